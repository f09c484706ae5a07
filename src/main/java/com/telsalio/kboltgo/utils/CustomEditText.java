/*
 * EditText that switches to the bundled OpenSans Semibold font when inflated from a layout.
 */
package com.telsalio.kboltgo.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.telsalio.kboltgo.R;

@SuppressLint("AppCompatCustomView")
public class CustomEditText extends AppCompatEditText {

    private static final String TAG = "TextView";

    /**
     * No font is set here, so an instance built in code keeps the theme's typeface.
     */
    public CustomEditText(Context context) {
        super(context);
    }

    public CustomEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setCustomFont(context, attrs);
    }

    public CustomEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setCustomFont(context, attrs);
    }

    private void setCustomFont(Context ctx, AttributeSet attrs) {
        // No attribute is read from the styled array; it is only obtained and recycled.
        TypedArray ta = ctx.obtainStyledAttributes(attrs, R.styleable.TextViewPlus);
        setCustomFont(ctx);
        ta.recycle();
    }

    /**
     * Loads a new Typeface from assets on each call, with no error handling, and always returns
     * true.
     */
    public boolean setCustomFont(Context ctx) {
        setTypeface(Typeface.createFromAsset(ctx.getAssets(), "fonts/OpenSans-Semibold.ttf"));
        return true;
    }
}

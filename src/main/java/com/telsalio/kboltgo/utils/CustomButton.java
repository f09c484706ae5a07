/*
 * Button that applies the OpenSans Semibold font from the app's assets when inflated from XML.
 */
package com.telsalio.kboltgo.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import com.telsalio.kboltgo.R;

public class CustomButton extends AppCompatButton {

    private static final String TAG = "TextView";

    /**
     * This constructor, used for buttons created in code, does not apply the font; only the
     * attribute-taking constructors do.
     */
    public CustomButton(Context context) {
        super(context);
    }

    public CustomButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setCustomFont(context, attrs);
    }

    public CustomButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setCustomFont(context, attrs);
    }

    private void setCustomFont(Context ctx, AttributeSet attrs) {
        // The TextViewPlus attributes are obtained and recycled but none is read, so the font is
        // fixed. An exception from loading the asset propagates out of the constructor.
        TypedArray ta = ctx.obtainStyledAttributes(attrs, R.styleable.TextViewPlus);
        setCustomFont(ctx);
        ta.recycle();
    }

    public boolean setCustomFont(Context ctx) {
        setTypeface(Typeface.createFromAsset(ctx.getAssets(), "fonts/OpenSans-Semibold.ttf"));
        return true;
    }
}

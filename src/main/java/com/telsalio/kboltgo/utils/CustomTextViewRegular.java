/*
 * A TextView that, when inflated from a layout, sets the OpenSans regular typeface loaded from the
 * app's assets; only the constructors that take an AttributeSet apply it, so the code-only
 * constructor keeps the default typeface unless setCustomFont(Context) is called.
 */
package com.telsalio.kboltgo.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.telsalio.kboltgo.R;

@SuppressLint("AppCompatCustomView")
public class CustomTextViewRegular extends AppCompatTextView
{
    private static final String TAG = "TextView";

    public CustomTextViewRegular(Context context)
    {
        super(context);
    }

    public CustomTextViewRegular(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        setCustomFont(context, attrs);
    }

    public CustomTextViewRegular(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        setCustomFont(context, attrs);
    }

    private void setCustomFont(Context ctx, AttributeSet attrs) {
        // The TextViewPlus attributes are obtained and then recycled after the font call, so the
        // TypedArray is released before the constructor returns.
        TypedArray ta = ctx.obtainStyledAttributes(attrs, R.styleable.TextViewPlus);
        setCustomFont(ctx);
        ta.recycle();
    }

    /**
     * Builds a new Typeface from the asset on every call and always returns true; a missing asset
     * makes createFromAsset throw rather than return false.
     */
    public boolean setCustomFont(Context ctx)
    {
        Typeface tf = null;
        tf = Typeface.createFromAsset(ctx.getAssets(), "fonts/OpenSans-Regular.ttf");

            setTypeface(tf);

        return true;
    }

}

/*
 * TextView that applies the OpenSans Semibold font from assets when created from XML attributes.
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
public class CustomTextView extends AppCompatTextView {

    private static final String TAG = "TextView";

    /**
     * Created in code, the view keeps its default typeface.
     */
    public CustomTextView(Context context) {
        super(context);
    }

    public CustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setCustomFont(context, attrs);
    }

    public CustomTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setCustomFont(context, attrs);
    }

    private void setCustomFont(Context ctx, AttributeSet attrs) {
        // The styled array is obtained and recycled without reading any attribute.
        TypedArray ta = ctx.obtainStyledAttributes(attrs, R.styleable.TextViewPlus);
        setCustomFont(ctx);
        ta.recycle();
    }

    public boolean setCustomFont(Context ctx) {
        // If the asset cannot be loaded the view keeps its previous typeface. Exceptions are
        // printed and other Throwables are swallowed silently, and the method still returns true,
        // so its result says nothing about success.
        try {
            Typeface typeface = Typeface.createFromAsset(ctx.getAssets(), "fonts/OpenSans-Semibold.ttf");
            setTypeface(typeface);
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Throwable e) {
        }
        return true;
    }

}

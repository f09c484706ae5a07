/*
 * Renders the view's text as one bulleted paragraph by wrapping it in a span when the view is
 * constructed. Each constructor runs init, which reads color, gap width and radius from XML
 * attributes, or falls back to fixed defaults, and passes them to addBullet.
 */
package com.telsalio.kboltgo.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.BulletSpan;
import android.util.AttributeSet;

import com.telsalio.kboltgo.R;
import com.telsalio.kboltgo.customviews.CustomTextView;

public class BulletTextView extends CustomTextView {
    private int mColor;
    private int mRadius;
    private int mGapwidth;

    public BulletTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    public BulletTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public BulletTextView(Context context) {
        super(context);
        init(context, null);
    }

    private void init(Context context, AttributeSet attrs) {
        // Without XML attributes the fields stay 0, and color 0 with radius 0 makes addBullet
        // choose a plain BulletSpan with a 10px gap.
        if(attrs == null)  {
            // then we should just leave the defaults
            addBullet(0, 0, 10);
            return;
        }

        // styleable indices: 0 = color, 1 = gap width, 2 = radius
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.BulletTextView);
        // Defaults are the current text color, a 3px radius and a 10px gap; dimensions come back
        // as whole pixels.
        mColor = ta.getColor(0, getCurrentTextColor());
        mRadius = ta.getDimensionPixelSize(2, 3);
        mGapwidth = ta.getDimensionPixelSize(1, 10);
        ta.recycle();
        addBullet(mColor, mRadius, mGapwidth);
    }

    private void addBullet(int color, int radius, int gapWidth) {
        CharSequence text = getText();
        // Only text present at construction is bulleted: empty text gets no span, and text set
        // later is not wrapped.
        if(TextUtils.isEmpty(text)) return;
        SpannableString spannableString = new SpannableString(text);
        if(color == 0 && radius == 0) {
            spannableString.setSpan(new BulletSpan(gapWidth), 0, text.length(), 0);
        } else {
            spannableString.setSpan(new CustomBulletSpan(color, radius, gapWidth), 0, text.length(), 0);
        }

        setText(spannableString);
    }
}

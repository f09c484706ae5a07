package com.andrognito.pinlockview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Replacement for pinlockview's IndicatorDots: one dot per PIN digit, filled as far as the PIN
 * typed so far goes.
 */
public class IndicatorDots extends LinearLayout {
    /**
     * Only FIXED here; the library also offers FILL and FILL_WITH_ANIMATION.
     */
    public enum IndicatorType { FIXED }

    private IndicatorType indicatorType = IndicatorType.FIXED;

    public IndicatorDots(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /**
     * The type is stored but changes nothing in this stub.
     */
    public void setIndicatorType(IndicatorType type) {
        indicatorType = type;
    }

    void initDots(int pinLength) {
        removeAllViews();
        int size = (int) (12 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < pinLength; i++) {
            View dot = new View(getContext());
            LayoutParams params = new LayoutParams(size, size);
            params.setMargins(size / 2, 0, size / 2, 0);
            addView(dot, params);
        }
        updateDot(0);
    }

    void updateDot(int length) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setBackgroundColor(i < length ? Color.WHITE : Color.GRAY);
        }
    }
}

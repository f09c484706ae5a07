/*
 * A ScrollView that reports every scroll position change to one optional listener, passing itself
 * plus the new and old offsets. The base ScrollView handles the change first, and the listener is
 * called only if one has been set.
 */
package com.telsalio.kboltgo.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class VerticalScroll extends ScrollView
{
    /**
     * Null until setScrollViewListener is called; setting a new listener replaces the previous
     * one.
     */
    private ScrollViewListener scrollViewListener = null;

    public VerticalScroll(Context context) {
        super(context);
    }

    public VerticalScroll(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public VerticalScroll(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollViewListener(ScrollViewListener scrollViewListener) {
        this.scrollViewListener = scrollViewListener;
    }

    @Override
    protected void onScrollChanged(int left,
                                   int top, int oldLeft, int oldTop) {
        super.onScrollChanged(left, top, oldLeft, oldTop);
        // Checked on every scroll change, so clearing the listener with null simply stops the
        // callbacks.
        if (scrollViewListener != null) {
            scrollViewListener.onScrollChanged(this, left, top, oldLeft,
                    oldTop);
        }
    }

    public interface ScrollViewListener {
        void onScrollChanged(VerticalScroll scrollView, int left, int top,
                             int oldLeft, int oldTop);
    }

}

/*
 * Reserves the same margin on every line of the span. It paints a filled circle only on the line
 * where the span begins, then restores the paint's colour and style so later text draws as before.
 */
package com.telsalio.kboltgo.ui;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.Spanned;
import android.text.style.LeadingMarginSpan;

/**
 * A bullet of the given colour and radius before the first line of its text, followed by a gap.
 */
public class CustomBulletSpan implements LeadingMarginSpan {
    private final int color;
    private final int radius;
    private final int gapWidth;

    public CustomBulletSpan(int color, int radius, int gapWidth) {
        this.color = color;
        this.radius = radius;
        this.gapWidth = gapWidth;
    }

    @Override
    public int getLeadingMargin(boolean first) {
        // The margin applies to every line, not only the first; with radius 4 and gap 10 each line
        // is indented by 18 pixels.
        return 2 * radius + gapWidth;
    }

    @Override
    public void drawLeadingMargin(Canvas canvas, Paint paint, int x, int dir, int top, int baseline,
                                  int bottom, CharSequence text, int start, int end, boolean first,
                                  Layout layout) {
        if (((Spanned) text).getSpanStart(this) != start) {
            return;
        }
        Paint.Style style = paint.getStyle();
        int oldColor = paint.getColor();
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
        // The centre sits one radius in from the margin edge x, in the layout direction dir, and
        // halfway between the line's top and bottom.
        canvas.drawCircle(x + dir * radius, (top + bottom) / 2f, radius, paint);
        paint.setColor(oldColor);
        paint.setStyle(style);
    }
}

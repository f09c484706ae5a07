package com.github.mikephil.charting.data;

import android.graphics.drawable.Drawable;

import java.util.List;

/** Stand-in for MPAndroidChart's LineDataSet. */
public class LineDataSet extends DataSet<Entry> {
    /**
     * Only LINEAR exists here, while MPAndroidChart's Mode also offers stepped and bezier lines.
     */
    public enum Mode { LINEAR }

    private Mode mode;

    public LineDataSet(List<Entry> entries, String label) {
        super(entries, label);
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    public void setLineWidth(float width) {
    }

    public void setDrawHorizontalHighlightIndicator(boolean enabled) {
    }

    public void setDrawVerticalHighlightIndicator(boolean enabled) {
    }

    public void setDrawFilled(boolean enabled) {
    }

    public void setCircleColor(int color) {
    }

    public void setCircleHoleColor(int color) {
    }

    public void setFillDrawable(Drawable drawable) {
    }

    public void setDrawCircles(boolean enabled) {
    }
}

package com.github.mikephil.charting.data;

import java.util.List;

import com.github.mikephil.charting.formatter.PercentFormatter;

/**
 * Stand-in for MPAndroidChart's data set: its entries, label and colours; drawing options are
 * accepted and not drawn.
 */
public abstract class DataSet<E extends Entry> {
    private final List<E> entries;
    private final String label;
    private int color;
    private List<Integer> colors;
    private PercentFormatter valueFormatter;

    public DataSet(List<E> entries, String label) {
        this.entries = entries;
        this.label = label;
    }

    public List<E> getValues() {
        return entries;
    }

    /**
     * Unlike MPAndroidChart, where setColor replaces the colour list, this leaves colors
     * untouched.
     */
    public void setColor(int color) {
        this.color = color;
    }

    public void setColors(List<Integer> colors) {
        this.colors = colors;
    }

    public void setValueTextColor(int color) {
    }

    public void setDrawValues(boolean enabled) {
    }

    public void setValueFormatter(PercentFormatter formatter) {
        valueFormatter = formatter;
    }
}

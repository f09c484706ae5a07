package com.github.mikephil.charting.formatter;

/** Stand-in for MPAndroidChart's IndexAxisValueFormatter: the label of an index. */
public class IndexAxisValueFormatter {
    private final String[] values;

    public IndexAxisValueFormatter(String[] values) {
        this.values = values;
    }

    public String getFormattedValue(float value) {
        int index = Math.round(value);
        return index >= 0 && index < values.length ? values[index] : "";
    }
}

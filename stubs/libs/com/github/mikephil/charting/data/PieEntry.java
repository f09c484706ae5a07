package com.github.mikephil.charting.data;

/** Stand-in for MPAndroidChart's PieEntry: a slice value with its data object. */
public class PieEntry extends Entry {
    private final Object data;

    public PieEntry(float value, Object data) {
        super(0, value);
        this.data = data;
    }

    public float getValue() {
        return getY();
    }
}

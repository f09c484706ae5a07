package com.github.mikephil.charting.components;

/** Stand-in for MPAndroidChart's y axis. */
public class YAxis extends AxisBase {
    public void setInverted(boolean inverted) {
    }
}

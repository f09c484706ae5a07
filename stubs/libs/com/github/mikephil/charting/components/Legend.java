package com.github.mikephil.charting.components;

/** Stand-in for MPAndroidChart's legend: keeps its form. */
public class Legend extends ComponentBase {
    public enum LegendForm { LINE }

    private LegendForm form;

    public void setForm(LegendForm form) {
        this.form = form;
    }
}

package com.github.mikephil.charting.data;

/** Stand-in for MPAndroidChart's chart data: the one data set the app gives it. */
public abstract class ChartData<S extends DataSet<?>> {
    private final S dataSet;

    public ChartData(S dataSet) {
        this.dataSet = dataSet;
    }

    public void setValueTextColor(int color) {
    }

    public void setValueTextSize(float size) {
    }

    public S getDataSet() {
        return dataSet;
    }
}

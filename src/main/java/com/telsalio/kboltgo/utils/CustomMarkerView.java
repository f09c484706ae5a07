package com.telsalio.kboltgo.utils;

import android.content.Context;

import com.github.mikephil.charting.components.MarkerView;

/**
 * The marker shown on a tapped point of the NAV graph, drawn from the given layout.
 */
public class CustomMarkerView extends MarkerView {

    public CustomMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);
    }
}

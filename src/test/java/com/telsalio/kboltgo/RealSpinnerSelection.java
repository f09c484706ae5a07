package com.telsalio.kboltgo;

import android.widget.AbsSpinner;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAdapterView;

/**
 * Spinner selections as on a device: Robolectric's own AbsSpinner shadow tells the listener of
 * setSelection(int) at once and without the row's view; here the real code runs, and the
 * listener hears of the selection on the next layout, with the row's view.
 */
@Implements(AbsSpinner.class)
public class RealSpinnerSelection extends ShadowAdapterView {
}

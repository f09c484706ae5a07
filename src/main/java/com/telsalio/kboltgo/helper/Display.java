/*
 * Static helpers for user feedback. Both showToastMust overloads show a toast at once, and the
 * two-argument form uses the long duration. The debug toast and the three Log methods have empty
 * bodies and drop their input.
 */
package com.telsalio.kboltgo.helper;

import android.content.Context;
import android.widget.Toast;

public class Display {

    public static void showToastMust(Context cntx, String message) {
        showToastMust(cntx, message, Toast.LENGTH_LONG);
    }


    public static void showToastMust(Context cntx, String message, int length) {
        Toast.makeText(cntx, message, length).show();
    }


    // Debug output is disabled
    public static void showDebugToast(Context cntx, String message) {
    }


    public static void LogD(String tag, String message) {
    }


    public static void LogE(String tag, String message) {
    }


    public static void LogV(String tag, String message) {
    }

}

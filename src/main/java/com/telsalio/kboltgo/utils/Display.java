/*
 * Static helpers that show a Toast, where the two-argument form uses a long duration; calls to
 * showDebugToast and the Log helpers return without showing or logging anything.
 */
package com.telsalio.kboltgo.utils;

import android.content.Context;
import android.widget.Toast;

public class Display {
    public static void showToastMust(Context context, String message) {
        showToastMust(context, message,
                Toast.LENGTH_LONG);
    }

    /**
     * The int goes straight to Toast.makeText as the duration, for example Toast.LENGTH_SHORT.
     */
    public static void showToastMust(Context context, String message,
                                     int toastTagSHORT) {
        Toast.makeText(context, message, toastTagSHORT).show();
    }

    public static void showDebugToast(Context context, String message) {
    }

    public static void LogE(String tag, String msg) {
    }

    public static void LogD(String tag, String msg) {
    }

    public static void LogV(String tag, String msg) {
    }
}

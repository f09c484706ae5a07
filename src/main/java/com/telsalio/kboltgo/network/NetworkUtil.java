/*
 * Checks whether the device has a connected network and reports the result through a
 * NetworkStatusListener. When no network is found, it can first show a poor-network alert.
 */
package com.telsalio.kboltgo.network;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;

import com.telsalio.kboltgo.R;
import com.telsalio.kboltgo.ui.CustomDialog;

public class NetworkUtil {

    public static void checkInternetConnection(final Activity activity, final NetworkStatusListener listener) {

        // A null activity makes this a no-op, so neither listener method runs.
        if(activity!=null) {
            checkInternetConnection(activity, listener, true);
        }
    }

    public static void checkInternetConnection(final Activity activity, final NetworkStatusListener listener, boolean isShowNotification) {

        ConnectivityManager connectivityManager
                = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // All three conditions must hold; a null active network is treated as offline.
        if (connectivityManager.getActiveNetworkInfo() != null
                && connectivityManager.getActiveNetworkInfo().isAvailable()
                && connectivityManager.getActiveNetworkInfo().isConnected()) {
            listener.onNetworkAvailable();
        } else {
            if(isShowNotification) {
                CustomDialog.showAlert(activity, activity.getString(R.string.poor_network_tryagain), activity.getString(R.string.ok));
            }
            listener.onNetworkNotAvailable();
        }
    }

    /**
     * An abstract class rather than an interface, so onNetworkNotAvailable can default to doing
     * nothing and callers override only what they need.
     */
    public static abstract class NetworkStatusListener {
        public abstract void onNetworkAvailable();
        public void onNetworkNotAvailable() {
        }
    }
}

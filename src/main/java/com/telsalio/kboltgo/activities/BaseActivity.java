/*
 * Base activity that gives subclasses shared helpers. It builds a non-cancelable progress dialog
 * in onCreate and offers keyboard hiding and message display. It caches ApplicationPreferences,
 * the login SharedPreferences and its editor, and one CustomNetworkCall per activity, each created
 * on first request. Subclasses must call super.onCreate before using the dialog, since it is null
 * until then. Show and dismiss check the dialog's state, so repeated calls do nothing.
 */
package com.telsalio.kboltgo.activities;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.telsalio.kboltgo.R;
import com.telsalio.kboltgo.helper.ApplicationPreferences;
import com.telsalio.kboltgo.network.CustomNetworkCall;
import com.telsalio.kboltgo.utils.Utils;

public class BaseActivity extends AppCompatActivity {
    private ApplicationPreferences applicationPreferences;

    private ProgressDialog progressdialog;

    private SharedPreferences.Editor loginPreferenceEditor;

    private SharedPreferences loginPreferences;

    private CustomNetworkCall networkCall;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        progressdialog = new ProgressDialog(this,R.style.AppCompatAlertDialogStyle);
        progressdialog.setMessage("Please Wait....");
        // Not cancelable, so the back key cannot close it; only dismissProgressDialog removes it.
        progressdialog.setCancelable(false);

        // Uses the application context rather than the activity itself.
        applicationPreferences = ApplicationPreferences.getInstance(this.getApplicationContext());

    }

    protected void hideKeyboard() {
        InputMethodManager inputManager = (InputMethodManager)
                getSystemService(INPUT_METHOD_SERVICE);

        View v = getCurrentFocus();

        // When nothing has focus, a new unattached View supplies the window token so the call
        // below has a non-null view.
        if (v == null)
            v = new View(this);
        inputManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    public void showMessage(String message) {
        Utils.showMessage(this, message);
    }

    public ApplicationPreferences getApplicationPreferences() {
        // Lazy lookup covers calls made before onCreate has set the field.
        if (applicationPreferences == null) {
            applicationPreferences = ApplicationPreferences.getInstance(this.getApplicationContext());
        }
        return applicationPreferences;
    }

    public SharedPreferences getLoginPreferences() {
        if (loginPreferences == null) {
            // Cached after the first call, so later calls return the same SharedPreferences
            // instance.
            loginPreferences = getApplicationPreferences().getLoginpreferences();
        }

        return loginPreferences;
    }

    protected SharedPreferences.Editor getLoginPreferenceEditor() {
        if (loginPreferenceEditor == null) {
            loginPreferenceEditor = getApplicationPreferences().getLoginPreferenceEditor();
        }

        return loginPreferenceEditor;
    }

    protected void showProgressDialog() {
        // Skips show when already visible, so nested callers do not stack calls.
        if (progressdialog != null && !progressdialog.isShowing()) {
            progressdialog.show();
        }
    }

    protected void dismissProgressDialog() {
        if (progressdialog != null && progressdialog.isShowing()) {
            progressdialog.dismiss();
        }
    }

    protected ProgressDialog getProgressdialog() {
        return progressdialog;
    }

    public CustomNetworkCall getNetworkCall() {
        if (networkCall == null) {
            // Created on first use and kept for the activity's lifetime, so all requests share one
            // instance bound to this activity.
            networkCall = new CustomNetworkCall(this);
        }
        return networkCall;
    }
}

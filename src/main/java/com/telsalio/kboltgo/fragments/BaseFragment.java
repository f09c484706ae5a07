/*
 * Base fragment that lazily builds and caches shared helpers for subclasses: the app-wide
 * preferences singleton, the login preferences and editor drawn from it, and a network-call helper
 * bound to the host activity. A non-cancelable "Please Wait" dialog is built in onViewCreated, and
 * the show and dismiss helpers act on it only after that point. The getters that reach getActivity
 * need the fragment attached on their first call.
 */
package com.telsalio.kboltgo.fragments;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.telsalio.kboltgo.R;
import com.telsalio.kboltgo.helper.ApplicationPreferences;
import com.telsalio.kboltgo.network.CustomNetworkCall;

public class BaseFragment extends Fragment {
    private ProgressDialog progressdialog;
    private ApplicationPreferences applicationPreferences;
    private SharedPreferences loginPreferences;
    private SharedPreferences.Editor loginPreferenceEditor;
    private CustomNetworkCall networkCall;

    /**
     * Passes the application context rather than the activity itself; the result is cached in the
     * field so later calls skip the lookup.
     */
    public ApplicationPreferences getApplicationPreferences() {
        if (applicationPreferences == null) {
            applicationPreferences = ApplicationPreferences.getInstance(getActivity().getApplicationContext());
        }
        return applicationPreferences;
    }

    public SharedPreferences getLoginPreferences() {
        if (loginPreferences == null) {
            loginPreferences = getApplicationPreferences().getLoginpreferences();
        }
        return loginPreferences;
    }

    /**
     * Cached after the first call, so every caller in this fragment gets the same editor and must
     * still apply or commit its own changes.
     */
    protected SharedPreferences.Editor getLoginPreferenceEditor() {
        if (loginPreferenceEditor == null) {
            loginPreferenceEditor = getApplicationPreferences().getLoginPreferenceEditor();
        }
        return loginPreferenceEditor;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        progressdialog = new ProgressDialog(getActivity(), R.style.AppCompatAlertDialogStyle);
        progressdialog.setMessage("Please Wait....");
        progressdialog.setCancelable(false);
    }

    /**
     * Does nothing before onViewCreated has built the dialog or while it is already on screen, so
     * repeated calls show it once.
     */
    protected void showProgressDialog() {
        if (progressdialog != null && !progressdialog.isShowing()) {
            progressdialog.show();
        }
    }

    /**
     * Does nothing if the dialog was never created or is already hidden.
     */
    protected void dismissProgressDialog() {
        if (progressdialog != null && progressdialog.isShowing()) {
            progressdialog.dismiss();
        }
    }

    protected ProgressDialog getProgressdialog()
    {
        return progressdialog;
    }
    public CustomNetworkCall getNetworkCall() {

        if (networkCall == null) {
            networkCall = new CustomNetworkCall(getActivity());
        }
        return networkCall;
    }


    /**
     * Leaves the screen by running the host activity's own back handling.
     */
    public void closefragment()
    {
        getActivity().onBackPressed();
    }
}

/*
 * Abstract fragment base that holds its host activity only while attached, lazily caches the login
 * preferences and their editor from the app preferences singleton, and makes subclasses supply
 * refreshData. The activity field is set in onAttach and cleared in onDetach, so subclasses see
 * null outside that window. The preference getters call getContext, so their first call must come
 * while the fragment is attached.
 */
package com.telsalio.kboltgo.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.telsalio.kboltgo.helper.ApplicationPreferences;

public abstract class CustomFragment extends Fragment {
    protected Activity activity;
    private SharedPreferences loginPreferences;
    private SharedPreferences.Editor loginPreferenceEditor;
    private String classname = this.getClass().getSimpleName();

    public CustomFragment() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = new Bundle();
        String username = ApplicationPreferences.getInstance(getContext()).getLoginpreferences().getString("username", "");
        bundle.putString("name", classname + " - " + username);

    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Only an Activity context is stored; any other context leaves the field null.
        if (context instanceof Activity) {
            this.activity = (Activity) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        activity = null;
    }

    /**
     * Each subclass supplies its own reload logic; nothing in this base class calls it.
     */
    public abstract void refreshData();


    /**
     * Built from the application context on first use and reused afterwards.
     */
    protected SharedPreferences getLoginPreferences() {
        if (loginPreferences == null) {
            loginPreferences = ApplicationPreferences.getInstance(getContext().getApplicationContext()).getLoginpreferences();
        }
        return loginPreferences;
    }

    protected SharedPreferences.Editor getLoginPreferenceEditor() {
        if (loginPreferenceEditor == null) {
            loginPreferenceEditor = ApplicationPreferences.getInstance(getContext().getApplicationContext()).getLoginPreferenceEditor();
        }
        return loginPreferenceEditor;
    }


    public interface ViewPagerPostion {
        void changeFrament(int position);
    }
}

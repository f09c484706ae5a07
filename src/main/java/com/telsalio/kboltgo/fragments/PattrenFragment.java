/*
 * Lets the user either set up a pattern lock or unlock with one, depending on the "isloggedIn"
 * argument. In setup mode the first Lock9View takes a pattern of at least four characters, hides
 * itself and shows the second view, whose callback saves the pattern only if the second drawing
 * matches. In unlock mode the first view's drawing is checked against the saved "loginpattern",
 * with failures counted in the fragment and a lockout time stored in login preferences. Either
 * success path clears "investor_pan" and replaces the host activity with the dashboard.
 */
package com.telsalio.kboltgo.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telsalio.kboltgo.R;
import com.telsalio.kboltgo.activities.DashboardActivity;
import com.telsalio.kboltgo.helper.ApplicationPreferences;
import com.telsalio.kboltgo.helper.Display;
import com.telsalio.kboltgo.helper.Utils;
import com.telsalio.kboltgo.ui.Lock9View;

import java.util.Calendar;

public class PattrenFragment extends CustomFragment {


    /**
     * Takes the first drawing in both modes and is hidden while the confirm view is shown.
     */
    private Lock9View lockViewFirstTry;
    private Lock9View lockViewConfirm;
    /**
     * Holds the first drawing between the two setup steps; refreshData empties it.
     */
    String patternKey;
    /**
     * Stays false when no arguments are passed, which selects setup mode.
     */
    private boolean isLoggedIn;
    private TextView tvMsg;

    /**
     * Failed unlock tries since this fragment instance was created or since the last lockout; it
     * lives only in memory, so a new instance starts again at zero.
     */
    private int noofAttempt = 0;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater i, @Nullable ViewGroup p, @Nullable Bundle b) {
        View v = i.inflate(R.layout.activity_pattern, p, false);

        tvMsg=v.findViewById(R.id.tvMsg);
        tvMsg.setText(R.string.draw_pattern);
        Bundle bundle=getArguments();
        if(bundle!=null)
            isLoggedIn=bundle.getBoolean("isloggedIn",false);
        lockViewFirstTry = (Lock9View) v.findViewById(R.id.lock_9_view);
        lockViewConfirm = (Lock9View) v.findViewById(R.id.lock_viewConfirm);
        lockViewFirstTry.setCallBack(new Lock9View.CallBack() {
            @Override
            public void onFinish(String password) {
                if (isLoggedIn){
                    Long timeInMilliSeconds =getLoginPreferences().getLong("failedLoginTime",0); //Retrive the failedLoginTime
                    Calendar c = Calendar.getInstance();
                    long currentDate = c.getTimeInMillis();
                    // Example: a lockout stored 45 seconds ago gives 45, so every drawing is
                    // refused until more than 60 seconds have passed; with no lockout stored the
                    // default 0 makes this the seconds since the epoch, far above 60.
                    long res = (int) ((currentDate - timeInMilliSeconds) / 1000); // seconds since the last lockout
                    if (res > 60){
                        // Counts 0 to 4 allow five wrong patterns; the next drawing, right or
                        // wrong, is not checked but starts a lockout and resets the count.
                        if (noofAttempt < 5)
                        {
                            if (getLoginPreferences().getString("loginpattern","").trim().equals(password)){
                                navigateToPortfolio();
                            }
                            else{
                                doInvalidAttempt();
                            }
                        }
                        else
                        {
                            // Saving the time lets the 60-second window above hold even for a new
                            // fragment instance.
                            getLoginPreferenceEditor().putLong("failedLoginTime", Calendar.getInstance().getTimeInMillis());
                            getLoginPreferenceEditor().commit();
                            noofAttempt = 0;
                            Utils.showMessage(getActivity(), getString(R.string.login_attempts_exceeded));
                        }
                    }else
                    {
                        Utils.showMessage(getActivity(), getString(R.string.login_attempts_exceeded));
                    }
                }else{
                    // Shorter patterns are rejected and the user stays on the first view.
                    if (password.length()>=4){
                        patternKey=password;
                        lockViewFirstTry.setVisibility(View.GONE);
                        lockViewConfirm.setVisibility(View.VISIBLE);
                        tvMsg.setText(R.string.confirm_pattern);
                    }else{
                        Utils.showMessage(getActivity(),getString(R.string.connect_atleast_4circles));
                    }
                }



            }
        });
        lockViewConfirm.setCallBack(new Lock9View.CallBack() {
            @Override
            public void onFinish(String password) {
                Display.LogE("Patterns","Pattern confirmation entered");
                // patternKey is set only by the first view's callback, so this view is reached
                // only after a valid first drawing.
                if (password.equals(patternKey)){
                    // The pattern is saved only here, once both drawings match.
                    getLoginPreferenceEditor().putString("loginpattern",password);
                    getLoginPreferenceEditor().commit();
                   navigateToPortfolio();
                }else{
                    Utils.showMessage(getActivity(),getString(R.string.pattern_not_ideal));
                    // A mismatch restarts setup from the first drawing.
                    refreshData();
                }

            }
        });

        return v;
    }

    @Override
    public void refreshData() {
        patternKey="";
        tvMsg.setText(R.string.draw_pattern);
        lockViewFirstTry.setVisibility(View.VISIBLE);
        lockViewConfirm.setVisibility(View.GONE);
    }

    /**
     * Removes the stored "investor_pan" entry, opens the dashboard and finishes the host, so back
     * navigation does not return to the lock screen.
     */
    private void navigateToPortfolio() {
        ApplicationPreferences.getInstance(getActivity()).distRemoveElement("investor_pan");
        Intent intent= new Intent(getActivity(), DashboardActivity.class);
        startActivity(intent);
        getActivity().finish();
    }

    private void doInvalidAttempt() {
        noofAttempt++;
        Utils.showMessage(getActivity(), getString(R.string.enter_valid_pattern));
    }
}

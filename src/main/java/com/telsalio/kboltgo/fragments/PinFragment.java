/*
 * Sets up or checks a four-digit PIN with a PinLockView whose entry is shown on one of two
 * IndicatorDots rows. When the "isloggedIn" argument is false, a first complete PIN is held in
 * memory, the confirm row is shown, and a matching second PIN is saved as "loginpin" before a
 * dialog asks about going on to a pattern. When it is true, each complete PIN is checked against
 * the saved one, with the same five-try limit and 60-second lockout kept in login preferences. The
 * isPinPasswordEntered flag decides which step onComplete runs, and addDotsToPinLockView must be
 * called whenever the visible row changes.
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
import androidx.core.content.ContextCompat;

import com.andrognito.pinlockview.IndicatorDots;
import com.andrognito.pinlockview.PinLockListener;
import com.andrognito.pinlockview.PinLockView;
import com.telsalio.kboltgo.R;
import com.telsalio.kboltgo.activities.DashboardActivity;
import com.telsalio.kboltgo.customviews.MyCustomDialog;
import com.telsalio.kboltgo.helper.ApplicationPreferences;
import com.telsalio.kboltgo.helper.Display;
import com.telsalio.kboltgo.helper.Utils;
import com.telsalio.kboltgo.interfaces.DialogClick;

import java.util.Calendar;

public class PinFragment extends CustomFragment {

    public static final String TAG = "PinFragment";

    private PinLockView mPinLockView;
    private IndicatorDots mIndicatorDots;
    String mPinPassword;
    /**
     * True only between the first and second setup entries; unlock mode never sets it, so
     * onComplete goes to the PIN check there.
     */
    boolean isPinPasswordEntered=false;
    private IndicatorDots mConfirmPassIndicator;
    private TextView mPinType;

    /**
     * Boxed, hence the null check below; stays false when no arguments are given.
     */
    Boolean isLoggedIn =false;
    private MyCustomDialog dialog;

    /**
     * Counts wrong PINs for this fragment instance; reset to zero when a lockout is stored.
     */
    private int noofAttempt = 0;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater i, @Nullable ViewGroup p, @Nullable Bundle b) {
        View v = i.inflate(R.layout.activity_pin, p, false);
        mPinLockView = (PinLockView) v.findViewById(R.id.pin_lock_view);
        mIndicatorDots = (IndicatorDots) v.findViewById(R.id.indicator_dots);
        Bundle bundle=getArguments();
        if(bundle!=null)
            isLoggedIn=bundle.getBoolean("isloggedIn",false);
        // In unlock mode the hint about entering four digits is hidden.
        if (isLoggedIn!=null && isLoggedIn){
            v.findViewById(R.id.enter_4digits).setVisibility(View.GONE);
        }
        mConfirmPassIndicator = (IndicatorDots) v.findViewById(R.id.confirm_indicator_dots);
        mPinType=(TextView) v.findViewById(R.id.tv_pin_type);

        mIndicatorDots.setIndicatorType(IndicatorDots.IndicatorType.FIXED);
        mConfirmPassIndicator.setIndicatorType(IndicatorDots.IndicatorType.FIXED);
        mPinLockView.setPinLockListener(mPinLockListener);
        mPinLockView.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
        // onComplete fires as soon as four digits are entered.
        mPinLockView.setPinLength(4);
        addDotsToPinLockView(mIndicatorDots);

        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void refreshData() {
        isPinPasswordEntered= false;
        mPinType.setText(R.string.enter_pin);
        mIndicatorDots.setVisibility(View.VISIBLE);
        mConfirmPassIndicator.setVisibility(View.GONE);
        addDotsToPinLockView(mIndicatorDots);
    }

    private PinLockListener mPinLockListener = new PinLockListener() {
        @Override
        public void onComplete(String pin) {
            Display.LogD(TAG, "Pin complete");
            // Checked before isLoggedIn, which works because this flag only becomes true in setup
            // mode.
            if (isPinPasswordEntered){
                // Case is ignored, which makes no difference for digits.
                if (pin.equalsIgnoreCase(mPinPassword)){
                    showAlertDialog();
                } else{
                    Utils.showMessage(getActivity(),getString(R.string.same_pin_confirmpin));
                    isPinPasswordEntered= false;
                    mPinType.setText(R.string.enter_pin);
                    mConfirmPassIndicator.setVisibility(View.GONE);
                    mIndicatorDots.setVisibility(View.VISIBLE);
                    addDotsToPinLockView(mIndicatorDots);
                }
            }else if (isLoggedIn) {
                Long timeInMilliSeconds =getLoginPreferences().getLong("failedLoginTime",0); //Retrive the failedLoginTime
                Calendar c = Calendar.getInstance();
                long currentDate = c.getTimeInMillis();
                // Same rule as the pattern screen: a lockout stored 30 seconds ago gives 30, and
                // the entry is refused with the attempts-exceeded message.
                long res = (int) ((currentDate - timeInMilliSeconds) / 1000); // seconds since the last lockout
                if (res > 60){
                    // Counts 0 to 4 allow five wrong PINs; the sixth completion is not compared
                    // but stores the lockout time.
                    if (noofAttempt < 5)
                    {
                        if (getLoginPreferences().getString("loginpin","").trim().equals(pin)){
                            navigateToProfilePage();
                        }
                        else{
                            doInvalidAttempt();
                        }
                    }
                    else
                    {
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
                // First setup entry: kept in memory while the confirm row takes over the dots.
                mPinPassword=pin;
                isPinPasswordEntered = true;
                mPinType.setText(R.string.confirm_pin);
                mIndicatorDots.setVisibility(View.GONE);
                mConfirmPassIndicator.setVisibility(View.VISIBLE);
                addDotsToPinLockView(mConfirmPassIndicator);
            }

        }

        @Override
        public void onEmpty() {
            Display.LogD(TAG, "Pin empty");
        }

        @Override
        public void onPinChange(int pinLength, String intermediatePin) {
            Display.LogD(TAG, "Pin changed, new length " + pinLength);
        }
    };

    private void addDotsToPinLockView(IndicatorDots mIndicatorDots2) {
        // Removing the previous indicator before attaching another keeps only the visible row
        // linked to the PIN view; the reset clears digits already typed.
        mPinLockView.removeAllViews();
        mPinLockView.attachIndicatorDots(mIndicatorDots2);
        mPinLockView.resetPinLockView();
    }


    private void doInvalidAttempt() {
        noofAttempt++;
        // Clears the typed digits so the user can try again at once.
        mPinLockView.resetPinLockView();
        Utils.showMessage(getActivity(), getString(R.string.enter_valid_pin));
    }

    private void showAlertDialog() {

        // The PIN is saved before the dialog appears, so it stays saved whichever button is
        // pressed.
        getLoginPreferenceEditor().putString("loginpin",mPinPassword);
        getLoginPreferenceEditor().commit();
        dialog = new MyCustomDialog(getActivity(), getString(R.string.wantto_set_pattern), getString(R.string.yes), getString(R.string.no), R.drawable.popup_sign, true,
                new DialogClick() {
                    @Override
                    public void okClick(boolean isSuccess) {
                        if (isSuccess) {
                            ((ViewPagerPostion) getActivity()).changeFrament(1);
                        } else {
                            // Declining stores an empty pattern and goes straight to the
                            // dashboard.
                            getLoginPreferenceEditor().putString("loginpattern", "");
                            getLoginPreferenceEditor().commit();
                            navigateToProfilePage();
                        }
                        dialog.dismiss();
                    }
                });
        dialog.show();
    }

    private void navigateToProfilePage() {
        // Same exit as the pattern screen: clears "investor_pan", opens the dashboard and finishes
        // the host activity.
        ApplicationPreferences.getInstance(getActivity()).distRemoveElement("investor_pan");
        Intent intent= new Intent(getActivity(), DashboardActivity.class);
        startActivity(intent);
        getActivity().finish();
    }


}

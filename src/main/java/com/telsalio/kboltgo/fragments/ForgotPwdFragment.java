/*
 * Drives a three-step password reset form inside one inflated layout. The steps are: enter a user
 * id, enter the id again with an OTP, then enter and confirm a new password. Each button click
 * runs that step's validator. Only if the check passes does it swap which of the three containers
 * is visible; a failed check shows a message through Utils.showMessage and leaves the screen as it
 * was. The shown steps only move the form forward, and the last step brings back the first
 * container.
 */
package com.telsalio.kboltgo.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telsalio.kboltgo.R;
import com.telsalio.kboltgo.helper.Utils;

/**
 * The fragment registers itself as the click listener for all three step buttons, so one onClick
 * handles every step.
 */
public class ForgotPwdFragment extends SignedFragment implements View.OnClickListener {
    /**
     * btn_crOTP is bound to the submit-OTP button and lay_createOTP to the new-password container,
     * as set in initilizeViews.
     */
    Button btn_crOTP, btn_genOTP, btn_crPWD;
    EditText etOTP, etPWD, etCPWD;
    LinearLayout lay_genOTP, lay_submitOTP, lay_createOTP;
    /**
     * Each of the first two steps has its own user id field, and the second step checks its own
     * field rather than reusing the first.
     */
    EditText userId_layoutGenOTP, userId_layoutSubmitOTP;
    TextView txt_reGenerateOTP;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment machinery adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_forgot_password, container, false);
        initilizeViews(view);
        return view;
    }

    /**
     * Must run before any click can arrive, since onClick and the validators read these fields
     * without null checks.
     */
    private void initilizeViews(View view) {
        userId_layoutGenOTP = view.findViewById(R.id.userId_layoutGenOTP);
        userId_layoutSubmitOTP = view.findViewById(R.id.userId_layoutSubmitOTP);

        etOTP = view.findViewById(R.id.etOTP);
        etPWD = view.findViewById(R.id.etPWD);
        etCPWD = view.findViewById(R.id.et_confirmPWD);


        txt_reGenerateOTP = view.findViewById(R.id.txt_reGenerateOTP);


        lay_genOTP = view.findViewById(R.id.lay_generateOTP);
        lay_submitOTP = view.findViewById(R.id.lay_submitOTP);
        lay_createOTP = view.findViewById(R.id.lay_createPWD);


        btn_genOTP = view.findViewById(R.id.btn_layoutGenOTP);
        btn_crOTP = view.findViewById(R.id.btn_layoutSubmitOTP);
        btn_crPWD = view.findViewById(R.id.btn_layoutCreatePWD);
        btn_genOTP.setOnClickListener(this);
        btn_crOTP.setOnClickListener(this);
        btn_crPWD.setOnClickListener(this);
    }


    @Override
    public void onClick(View view) {
        // Dispatches on the clicked view's id; a view with any other id falls through and changes
        // nothing.
        switch (view.getId()) {
            case R.id.btn_layoutGenOTP:
                // Moves from step one to step two only when the first user id field is not blank.
                if (validateGenOTPForm()) {
                    lay_genOTP.setVisibility(View.GONE);
                    lay_submitOTP.setVisibility(View.VISIBLE);
                    lay_createOTP.setVisibility(View.GONE);

                }
                break;
            case R.id.btn_layoutSubmitOTP:
                if (validateSubmitOTPForm()) {
                    lay_genOTP.setVisibility(View.GONE);
                    lay_submitOTP.setVisibility(View.GONE);
                    lay_createOTP.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.btn_layoutCreatePWD:
                if (validateCreatePWDForm()) {
                    // A valid new password returns the form to step one; the entered texts are not
                    // cleared here.
                    lay_genOTP.setVisibility(View.VISIBLE);
                    lay_submitOTP.setVisibility(View.GONE);
                    lay_createOTP.setVisibility(View.GONE);
                }

                break;

        }
    }

    private boolean validateGenOTPForm() {
        // The text is trimmed first, so a field holding only spaces counts as empty.
        if (userId_layoutGenOTP.getText().toString().trim().length() == 0) {
            Utils.showMessage(getActivity(), "Please Enter User Id / Email Id");
            return false;
        }
        return true;
    }

    private boolean validateSubmitOTPForm() {
        // The checks run in order and stop at the first failure, so only one message is shown per
        // click.
        if (userId_layoutSubmitOTP.getText().toString().trim().length() == 0) {
            Utils.showMessage(getActivity(), "Please Enter User Id / Email Id");
            return false;
        } else if (etOTP.getText().toString().trim().length() == 0) {
            Utils.showMessage(getActivity(), "Please Enter the Valid OTP");
            return false;
        }
        return true;
    }

    private boolean validateCreatePWDForm() {
        if (etPWD.getText().toString().trim().length() == 0) {
            Utils.showMessage(getActivity(), "Please Enter New Password");
            return false;
        } else if (etCPWD.getText().toString().trim().length() == 0) {
            Utils.showMessage(getActivity(), "Please Enter Confirm Password");
            return false;
        } else if (!etPWD.getText().toString().equals(etCPWD.getText().toString())) {
            Utils.showMessage(getActivity(), "Password and Confirm Password do not match");
            return false;
        }
        return true;
    }
}

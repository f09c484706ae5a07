/*
 * Lets the user change their password: the submit button runs a field check, then posts the old
 * and new password, together with the fund and user reference saved at login, to the
 * password-change service. The first Dtinformation entry of the reply decides the outcome. An
 * Error_code of 0 shows a dialog whose OK closes the screen. Any other code shows the server's
 * message and leaves the form open for another try.
 */
package com.telsalio.kboltgo.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import com.telsalio.kboltgo.R;
import com.telsalio.kboltgo.customviews.MyCustomDialog;
import com.telsalio.kboltgo.helper.Utils;
import com.telsalio.kboltgo.interfaces.ApiInterface;
import com.telsalio.kboltgo.interfaces.DialogClick;
import com.telsalio.kboltgo.network.NetworkClient;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

/**
 * This Activity is used to change the user password.
 * User have to provide the old password/current password and New password.
 */

public class ChangePasswordActivity extends SignedActivity implements View.OnClickListener {

    private EditText mEtOldPWD, mEtNewPWD, mEtConfirmPWD;
    private Button mBtnSubmit;
    /**
     * Held in a field so that the OK handler of the dialog built in showMessage can dismiss it.
     */
    MyCustomDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        Toolbar toolbar = findViewById(R.id.toolbarFPD);
        toolbar.setTitle("Change Password");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // The views are looked up only after setContentView, because findViewById needs the
        // inflated layout.
        initialiseViews();
    }

    private void initialiseViews() {
        mEtOldPWD = findViewById(R.id.etOldPWD);
        mEtNewPWD = findViewById(R.id.etNewPWD);
        mEtConfirmPWD = findViewById(R.id.etConfirmPWD);

        mBtnSubmit = findViewById(R.id.btnChangePWD);
        // Only the submit button is registered with this listener, so onClick needs no id check.
        mBtnSubmit.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {

        if(validateForm()) {
            changePwd();
        }

    }

    /**
     * Checks run in order and stop at the first failure, so only one message shows at a time. Each
     * value is trimmed, so a field of only spaces counts as empty and " abc " matches "abc".
     */
    private boolean validateForm() {

        if (mEtOldPWD.getText().toString().trim().length()==0){
            Utils.showMessage(ChangePasswordActivity.this, "Please enter Old Password");
            return false;
        }else
        if (mEtNewPWD.getText().toString().trim().length()==0){
            Utils.showMessage(ChangePasswordActivity.this, "Please enter New Password");
            return false;
        }else
        if (mEtConfirmPWD.getText().toString().trim().length()==0){
            Utils.showMessage(ChangePasswordActivity.this, "Please enter Confirm Password");
            return false;
        }else
        if (!mEtNewPWD.getText().toString().trim().equals(mEtConfirmPWD.getText().toString().trim())){
            Utils.showMessage(ChangePasswordActivity.this, "Password and Confirm Password should be match");

            return false;
        }


        return true;
    }


    @Override
    public boolean onSupportNavigateUp() {
        // Up in the toolbar behaves like the back key and closes this screen.
        onBackPressed();
        return super.onSupportNavigateUp();
    }

    private void changePwd() {

        // Values are trimmed the same way validateForm checked them.
        String oldPWD = mEtOldPWD.getText().toString().trim();
        String newPWD = mEtNewPWD.getText().toString().trim();
        String cnfrmPWD = mEtConfirmPWD.getText().toString().trim();


        try {

            // Starts from the shared request parameters and adds the stored fund and user
            // reference plus both passwords, each passed through Utils.getEncodedString.
            Map<String, String> params = Utils.getURLParams(ChangePasswordActivity.this);

            params.put("Fund", Utils.getEncodedString(getLoginPreferences().getString("login_fund", "")));
            params.put("LoginRef", Utils.getEncodedString(getLoginPreferences().getString("user_ref", "")));
            params.put("Oldpassword", Utils.getEncodedString(oldPWD));
            params.put("Newpassword", Utils.getEncodedString(newPWD));
            params.put("FromIP", "");
            params.put("Errno", Utils.getEncodedString("0"));

            ApiInterface serviceInterface = NetworkClient.getClient().create(ApiInterface.class);
            getNetworkCall().doNetworkCall(serviceInterface.changePWD(params), getNetworkCall().new CustomCallback<String>() {
                @Override
                public void onCustomResponse(Call<String> call, Response<String> response) {
                    // Escaped double quotes in the body become single quotes before the text is
                    // parsed as JSON.
                    String str = response.body().toString().replace("\\\"", "'");

                    try {
                        JSONObject jsonObject = new JSONObject(str);
                        JSONArray jsonArray = jsonObject.getJSONArray("Dtinformation");
                        // Only the first Dtinformation entry is read. Error_code arrives as a
                        // string and is parsed to an int.
                        int status_code = Integer.parseInt(jsonArray.getJSONObject(0).getString("Error_code"));
                        String msg = jsonArray.getJSONObject(0).getString("Error_Message");

                        // Code 0 goes to the dialog that closes the screen on OK. Any other code
                        // only shows the message, so the user can correct the form and submit
                        // again.
                        if (status_code == 0) {
                            showMessage(msg);
                        } else {
                            Utils.showMessage(ChangePasswordActivity.this, msg);
                        }

                    } catch (JSONException e) {
                        // A malformed reply, or one without Dtinformation, Error_code or
                        // Error_Message, lands here and shows a generic message.
                        e.printStackTrace();
                        Utils.showMessage(ChangePasswordActivity.this, "Unable to confirm the password change. Please try again.");
                    }

                }

                @Override
                public void onCustomFailure(Call<String> call, Throwable t) {
                    t.printStackTrace();
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showMessage(String message) {
        // Overrides the inherited showMessage, so a successful change shows this dialog; OK
        // dismisses it and then leaves the screen through onBackPressed.
        dialog = new MyCustomDialog(this, message, getString(R.string.ok), R.drawable.popup_sign,false, new DialogClick() {
            @Override
            public void okClick(boolean isCancelable) {
                dialog.dismiss();
                onBackPressed();
            }
        });
        dialog.show();
    }
}

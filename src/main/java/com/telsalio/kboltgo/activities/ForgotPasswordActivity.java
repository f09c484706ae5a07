/*
 * Walks a user through a three-step password reset shown as three layouts: enter a user id, then
 * the user id plus an OTP, then a new password with confirmation. Each button validates only its
 * own step and, when it passes, hides the current layout and shows the next; the final step goes
 * back. An SMS listener copies the first run of 4 to 8 digits from an incoming message into the
 * OTP field. generatePwd and changePassword send a request built from Utils.getURLParams and read
 * Error_Code and Error_Message from the first Dtinformation entry. showMessage is overridden so
 * that its dialog's OK button also navigates back.
 */
package com.telsalio.kboltgo.activities;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.telsalio.kboltgo.R;
import com.telsalio.kboltgo.customviews.MyCustomDialog;
import com.telsalio.kboltgo.helper.Utils;
import com.telsalio.kboltgo.interfaces.ApiInterface;
import com.telsalio.kboltgo.interfaces.DialogClick;
import com.telsalio.kboltgo.network.NetworkClient;
import com.telsalio.kboltgo.utils.SmsReceiver;

import java.util.Map;
import java.util.Objects;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public class ForgotPasswordActivity extends BaseActivity implements View.OnClickListener {
    private LinearLayout mLayGenOTP, mLaySubmitOTP, mLayCreateOTP;
    private EditText mUserIdLayoutGenOTP, mUserIdLayoutSubmitOTP, mETOTP, mETPWD, mETCPWD;
    private Button mBtnGenOTP, mBtnCrOTP, mBtnCrPWD;
    private TextView mTxtReGenerateOTP;
    /**
     * userId and randno are filled by generatePwd, from the step-one field and a time-seeded
     * random draw.
     */
    private String userId, randno,OTP;

    /**
     * Kept in a field so the OK handler created with the dialog can dismiss that same dialog.
     */
    MyCustomDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_pass);
        Toolbar myToolbar = findViewById(R.id.toolbarFPD);
        // Sets the title
        myToolbar.setTitle("Forgot Password");
        setSupportActionBar(myToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        initialiseViews();
    }

    //Initialising the all the views
    private void initialiseViews() {
        mUserIdLayoutGenOTP =  findViewById(R.id.userId_layoutGenOTP);
        mUserIdLayoutSubmitOTP =  findViewById(R.id.userId_layoutSubmitOTP);
        mETOTP = findViewById(R.id.etOTP);
        mETPWD = findViewById(R.id.etPWD);
        mETCPWD = findViewById(R.id.et_confirmPWD);

        mTxtReGenerateOTP = findViewById(R.id.txt_reGenerateOTP);

        mLayGenOTP = findViewById(R.id.lay_generateOTP);
        mLaySubmitOTP = findViewById(R.id.lay_submitOTP);
        mLayCreateOTP = findViewById(R.id.lay_createPWD);

        mBtnGenOTP = findViewById(R.id.btn_layoutGenOTP);
        mBtnCrOTP = findViewById(R.id.btn_layoutSubmitOTP);
        mBtnCrPWD = findViewById(R.id.btn_layoutCreatePWD);

        mBtnGenOTP.setOnClickListener(this);
        mTxtReGenerateOTP.setOnClickListener(this);

        mBtnCrOTP.setOnClickListener(this);
        mBtnCrPWD.setOnClickListener(this);

        // The OTP the SMS brings fills the OTP field.
        SmsReceiver.bindListener(messageText -> {
            // Takes the first run of 4 to 8 digits. For example, "Your code is 482913, valid 10
            // min" yields "482913"; the "10" is too short to match, and a 10-digit run would give
            // its first 8 digits. A message with no such run leaves the field unchanged.
            Matcher otp = Pattern.compile("\\d{4,8}").matcher(messageText);
            if (otp.find()) {
                mETOTP.setText(otp.group());
            }
        });
    }

    //Click events of the widgets
    @Override
    public void onClick(View v) {
        // A step advances only when its own validator returns true; otherwise the validator has
        // already shown a message and the layouts stay as they are.
        switch (v.getId()) {
            case R.id.btn_layoutGenOTP :
                if (validateGenOTPForm()) {
                    mLayGenOTP.setVisibility(View.GONE);
                    mLaySubmitOTP.setVisibility(View.VISIBLE);
                    mLayCreateOTP.setVisibility(View.GONE);
                }
                break;

            case R.id.txt_reGenerateOTP :
                break;

            case R.id.btn_layoutSubmitOTP :
                if (validateSubmitOTPForm()) {
                    mLayGenOTP.setVisibility(View.GONE);
                    mLaySubmitOTP.setVisibility(View.GONE);
                    mLayCreateOTP.setVisibility(View.VISIBLE);
                }
                break;

            case R.id.btn_layoutCreatePWD :
                if (validateCreatePWDForm()) {
                    // Back navigation ends the flow once both password fields are filled and
                    // match.
                    onBackPressed();
                }
                break;
        }
    }

    //Validation of forgot Pass Form
    private boolean validateGenOTPForm() {
        // Trimming first means a whitespace-only entry counts as empty.
        if (mUserIdLayoutGenOTP.getText().toString().trim().length() == 0) {
            Utils.showMessage(this, "Please Enter User Id / Email Id");
            return false;
        }
        return true;
    }

    //Validation of Submit OTP Form
    private boolean validateSubmitOTPForm() {
        // Step two checks its own user-id field, which is separate from the field in step one.
        if (mUserIdLayoutSubmitOTP.getText().toString().trim().length() == 0) {
            Utils.showMessage(this, "Please Enter User Id / Email Id");
            return false;
        }
        if (mETOTP.getText().toString().trim().length() == 0) {
            Utils.showMessage(this, "Please Enter the Valid OTP");
            return false;
        }
        return true;
    }

    //Validation of Create PWD Form
    private boolean validateCreatePWDForm() {
        String password = mETPWD.getText().toString().trim();
        String confirm = mETCPWD.getText().toString().trim();
        if (password.length() == 0) {
            Utils.showMessage(this, "Please Enter New Password");
            return false;
        }
        if (confirm.length() == 0) {
            Utils.showMessage(this, "Please Enter Confirm Password");
            return false;
        }
        // The comparison runs on trimmed text and is case-sensitive, so "abc " and "abc" match but
        // "Abc" and "abc" do not.
        if (!password.equals(confirm)) {
            Utils.showMessage(this, "Password and Confirm Password should be match");
            return false;
        }
        return true;
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar's Up arrow behaves like Back; returning true marks the event as handled.
        onBackPressed();
        return true;
    }

    //Generates a random number and requests the OTP
    public void generatePwd() {
        userId = mUserIdLayoutGenOTP.getText().toString().trim();
        Random generator = new Random(System.currentTimeMillis());
        // nextInt(40040) returns 0 to 40039, so randno always falls in 200080 to 240119, which is
        // always six digits.
        randno = Integer.toString(generator.nextInt(40040) + 200080);

        try {

            Map<String, String> queryMap = Utils.getURLParams(this);
            ApiInterface apiService = NetworkClient.getClient().create(ApiInterface.class);

            // doNetworkCall takes the Retrofit call plus a CustomCallback, which is an inner class
            // of that network-call object, hence the qualified new.
            getNetworkCall().doNetworkCall(apiService.login(queryMap), Objects.requireNonNull(getNetworkCall()).new CustomCallback<String>() {
                @Override
                public void onCustomResponse(Call<String> call, Response<String> response) {
                    String str_response = response.body().toString().replace("\\\"", "\'");

                    try {
                        JSONObject jObject = new JSONObject(str_response);
                        JSONArray Dtinformation = jObject.getJSONArray("Dtinformation");
                        // Only the first Dtinformation entry is read. Error_Code arrives as a
                        // string and is parsed to an int, so "0" means success.
                        int errorCode = Integer.parseInt(Dtinformation.getJSONObject(0).getString("Error_Code"));
                        String errorMessage = Dtinformation.getJSONObject(0).getString("Error_Message");

                        if (errorCode == 0) {
                            Utils.showMessage(ForgotPasswordActivity.this, errorMessage);
                            // On success, step one's field stops taking focus, the submit-OTP
                            // layout is shown and focus moves to the OTP field. The generate
                            // layout's visibility is left untouched here.
                            mUserIdLayoutGenOTP.setFocusable(false);
                            mLaySubmitOTP.setVisibility(View.VISIBLE);
                            mLayCreateOTP.setVisibility(View.GONE);
                            mETOTP.setFocusableInTouchMode(true);
                            mETOTP.requestFocus();

                            // requestFocus returns true only when the view actually took focus,
                            // and only then is the soft keyboard forced to stay visible.
                            if (mETOTP.requestFocus()) {
                                ForgotPasswordActivity.this.getWindow().setSoftInputMode(
                                        WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                            }
                        } else {
                            // On an error code, step one's field is cleared so the user enters the
                            // id again.
                            mUserIdLayoutGenOTP.setText("");
                            Utils.showMessage(ForgotPasswordActivity.this, errorMessage);
                        }

                    } catch (JSONException e) {
                        // Malformed JSON or a missing key is only logged; the user sees no
                        // message.
                        e.printStackTrace();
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

    //This method is used to change the Password
    private void changePassword() {
        String password = mETPWD.getText().toString().trim();
        String confirm = mETCPWD.getText().toString().trim();

        try {

            Map<String, String> queryMap = Utils.getURLParams(this);
            ApiInterface apiService = NetworkClient.getClient().create(ApiInterface.class);

            getNetworkCall().doNetworkCall(apiService.login(queryMap), Objects.requireNonNull(getNetworkCall()).new CustomCallback<String>() {
                @Override
                public void onCustomResponse(Call<String> call, Response<String> response) {
                    String str_response = response.body().toString().replace("\\\"", "\'");

                    try {
                        JSONObject jObject = new JSONObject(str_response);
                        JSONArray Dtinformation = jObject.getJSONArray("Dtinformation");
                        int errorCode = Integer.parseInt(Dtinformation.getJSONObject(0).getString("Error_Code"));
                        String errorMessage = Dtinformation.getJSONObject(0).getString("Error_Message");

                        if (errorCode == 0) {
                            // Success goes to the overridden showMessage, whose OK navigates back.
                            // An error uses Utils.showMessage and stays on this screen.
                            showMessage(errorMessage);

                        } else {
                            Utils.showMessage(ForgotPasswordActivity.this, errorMessage);
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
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

    //Shows the response message and goes back when OK is clicked
    @Override
    public void showMessage(String msg) {
        // A new dialog is built on each call and stored in dialog, so okClick dismisses the right
        // instance before going back.
        dialog = new MyCustomDialog(this, msg, getString(R.string.ok), R.drawable.popup_sign, false, new DialogClick() {
            @Override
            public void okClick(boolean confirmClick) {
                dialog.dismiss();
                onBackPressed();
            }
        });
        dialog.show();
    }
}

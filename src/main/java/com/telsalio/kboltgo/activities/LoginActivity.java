/*
 * Runs the sign-in screen. onCreate colours the status bar, binds the views and restores
 * remembered credentials and the terms and policy ticks from login preferences, then asks for
 * phone permissions; only a grant enables the sign-in button. A validated sign-in posts encoded
 * credentials to the login endpoint. On success, doAfterLogin writes the user profile to login
 * preferences and navigateToDashboard picks either the dashboard or the PIN/pattern setup screen.
 * hasSkipPinPatternSetUp reads the stored PIN and pattern and may clear them, so its result
 * depends on whether it runs before or after the profile is saved.
 */
package com.telsalio.kboltgo.activities;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.gson.GsonBuilder;
import com.telsalio.kboltgo.R;
import com.telsalio.kboltgo.helper.Display;
import com.telsalio.kboltgo.interfaces.ApiInterface;
import com.telsalio.kboltgo.model.LoginResponse;
import com.telsalio.kboltgo.network.NetworkClient;
import com.telsalio.kboltgo.ui.CustomDialog;
import com.telsalio.kboltgo.utils.Utils;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

public class LoginActivity extends BaseActivity implements View.OnClickListener {

    EditText input_userId, input_password;
    Button btn_signIn;
    TextView txt_forgotPWD;
    AppCompatCheckBox rememberMe, cbTermsNconditions, cbPrivacyPolicy;
    TextView txtTermsConditions, txtPrivacyPolicy;
    View pwdIconView;
    /**
     * Request code checked in onRequestPermissionsResult; both permissions are requested under it.
     */
    private final int REQUEST_READ_PHONE_STATE = 100;
    /**
     * Compared against an empty string in hasSkipPinPatternSetUp; loginCall resets it to empty
     * before each request.
     */
    private String loginmode = "";
    RelativeLayout lay_pattren, lay_pin;
    /**
     * Set once in initialisePinPatternView, so a PIN or pattern saved later is not seen by onClick
     * until the activity is created again.
     */
    private Boolean mHasPin, mHasPattern;
    RelativeLayout lay_pinPattern, lay_orView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        changeStatusBarColor();
        initilizeViews();
        setCheckViews();
        // initilizeViews disables btn_signIn, so getPermission has to run after it; otherwise an
        // immediate grant would enable the button and then be undone.
        getPermission();
        pinPatternVisibility();
    }

    private void setCheckViews() {
        // Both ticks are saved as true after a successful login, so a returning user finds them
        // already checked and validateForm lets them pass.
        cbTermsNconditions.setChecked(getLoginPreferences().getBoolean("is_check_terms", false));
        cbPrivacyPolicy.setChecked(getLoginPreferences().getBoolean("is_check_policy", false));
    }

    private void pinPatternVisibility() {
        // A PIN or pattern counts as set only if its stored string is non-empty after trimming, so
        // a stored value of only spaces counts as unset.
        boolean hasPin = !getLoginPreferences().getString("loginpin", "").trim()
                .equals("");
        boolean hasPattern = !getLoginPreferences().getString("loginpattern", "").trim()
                .equals("");
        if (!hasPin && !hasPattern) {
            // INVISIBLE rather than GONE keeps the space these views take in the layout.
            lay_orView.setVisibility(View.INVISIBLE);
            lay_pinPattern.setVisibility(View.INVISIBLE);
        } else {
            lay_orView.setVisibility(View.VISIBLE);
            lay_pinPattern.setVisibility(View.VISIBLE);
        }
    }

    private void changeStatusBarColor() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            // setStatusBarColor exists only from API 21, and the window must draw system bar
            // backgrounds for the colour to show.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.layout_blue));
        }
    }

    private void getPermission() {
        // READ_PHONE_STATE and CALL_PHONE are requested together when the first is missing; if
        // READ_PHONE_STATE is already granted, the button is enabled at once without checking
        // CALL_PHONE.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission
                .READ_PHONE_STATE) !=
                PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission
                    .READ_PHONE_STATE, Manifest.permission.CALL_PHONE}, REQUEST_READ_PHONE_STATE);
        } else {
            doAfterPermission();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[]
            grantResults) {
        if (requestCode == REQUEST_READ_PHONE_STATE) {
            // Only the first result, READ_PHONE_STATE, is checked; an empty result array, as when
            // the request is interrupted, counts as a denial and closes the screen.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                doAfterPermission();
            } else {
                finish();
            }
        }
    }

    private void doAfterPermission() {
        btn_signIn.setEnabled(true);
    }

    private void initilizeViews() {
        input_userId = (EditText) findViewById(R.id.input_userID);
        input_password = (EditText) findViewById(R.id.input_password);
        pwdIconView = (View) findViewById(R.id.pwdIconView);
        btn_signIn = (Button) findViewById(R.id.btn_signIn);
        txt_forgotPWD = (TextView) findViewById(R.id.txt_forgotPWD);
        lay_pin = (RelativeLayout) findViewById(R.id.lay_pin);
        lay_pattren = (RelativeLayout) findViewById(R.id.lay_pattren);
        rememberMe = findViewById(R.id.remember_me);
        cbTermsNconditions = findViewById(R.id.cb_TermsAndConditions);
        cbPrivacyPolicy = findViewById(R.id.cb_privacyPolicy);
        txtTermsConditions = findViewById(R.id.txtTermsCond);
        txtPrivacyPolicy = findViewById(R.id.txtPrivacyPolicy);
        lay_pinPattern = (RelativeLayout) findViewById(R.id.lay_pinPattern);
        lay_orView = (RelativeLayout) findViewById(R.id.lay_orView);
        // With remember-me set, both the user id and the password are filled in from login
        // preferences; otherwise the fields keep their layout defaults.
        boolean isRememberMe = getLoginPreferences().getBoolean("rememberme", false);
        if (isRememberMe) {
            rememberMe.setChecked(isRememberMe);
            input_userId.setText(getLoginPreferences().getString("username", ""));
            input_password.setText(getLoginPreferences().getString("password", ""));
        }

        txt_forgotPWD.setOnClickListener(this);
        btn_signIn.setOnClickListener(this);
        initialisePinPatternView();
        // Tints the password icon strip while the password field has focus and restores the tint
        // colour when focus leaves.
        input_password.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    pwdIconView.setBackgroundColor(getResources().getColor(R.color
                            .background_blue));
                } else {
                    pwdIconView.setBackgroundColor(getResources().getColor(R.color
                            .background_tint));
                }
            }
        });
        // Sign-in stays disabled until doAfterPermission runs after a phone-state grant.
        btn_signIn.setEnabled(false);
        // The terms and privacy links both open TermsAndConditions and differ only in their Title
        // and Link_URL extras.
        txtTermsConditions.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intentTAC = new Intent(LoginActivity.this, TermsAndConditions.class);
                intentTAC.putExtra("Title", "Terms & Conditions");
                intentTAC.putExtra("Link_URL", Utils.TERMS_CONDITIONS);
                startActivity(intentTAC);
            }
        });

        txtPrivacyPolicy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intentTAC = new Intent(LoginActivity.this, TermsAndConditions.class);
                intentTAC.putExtra("Title", "Privacy Policy");
                intentTAC.putExtra("Link_URL", Utils.PRIVACY_POLICY);
                startActivity(intentTAC);
            }
        });
    }

    /**
     * Applies the same trimmed, non-empty test as pinPatternVisibility, storing the results in
     * fields that onClick reads.
     */
    private void initialisePinPatternView() {
        mHasPin = !getLoginPreferences().getString("loginpin", "").trim()
                .equals("");
        mHasPattern = !getLoginPreferences().getString("loginpattern", "").trim()
                .equals("");
        lay_pin.setOnClickListener(this);
        lay_pattren.setOnClickListener(this);

    }

    /**
     * Login Call Function
     */
    private void loginCall() {
        // Reset before each attempt so that hasSkipPinPatternSetUp sees an empty mode during the
        // checks after login.
        loginmode = "";
        try {
            // Starts from the shared URL parameters and adds the fund saved by the previous
            // successful login (empty on first use) plus the trimmed user id and password, each
            // passed through getEncodedString.
            Map<String, String> params = com.telsalio.kboltgo.helper.Utils.getURLParams(this);
            params.put("Fund", com.telsalio.kboltgo.helper.Utils.getEncodedString(getLoginPreferences().getString
                    ("login_fund", "")));
            params.put("UserId", com.telsalio.kboltgo.helper.Utils.getEncodedString(input_userId.getText().toString().trim()));
            params.put("Password", com.telsalio.kboltgo.helper.Utils.getEncodedString(input_password.getText().toString()
                    .trim()));
            // These keys are sent with empty values.
            params.put("TPin", "");
            params.put("SessionId", "");
            params.put("IpAddress", "");
            params.put("ErrNo", "");

            ApiInterface api = NetworkClient.getClient().create(ApiInterface.class);
            Call<String> call = api.login(params);
            getNetworkCall().doNetworkCall(call, getNetworkCall().new CustomCallback<String>() {
                @Override
                public void onCustomResponse(Call<String> call, Response<String> response) {
                    // The body is parsed with Gson into LoginResponse. Success needs a non-empty
                    // Dtinformation list whose first error code equals "0" ignoring case, and a
                    // non-empty DtData list whose first entry is passed to doAfterLogin.
                    LoginResponse data = new GsonBuilder().serializeNulls().create().fromJson
                            (response.body(), LoginResponse.class);
                    if (data.getDtinformation().size() > 0) {
                        if (data.getDtinformation().get(0).getErrorCode().equalsIgnoreCase("0")) {
                            if (data.getDtData().size() > 0) {
                                LoginResponse.DtDatum mDtDatum = data.getDtData().get(0);
                                doAfterLogin(mDtDatum);
                            } else {
                                CustomDialog.showAlert(LoginActivity.this, getString(R.string
                                        .no_response), "Cancel");
                                emptyFields();
                            }
                        } else {
                            // A non-zero error code shows the server's own message; every failure
                            // path in this callback also clears both input fields.
                            CustomDialog.showAlert(LoginActivity.this, data.getDtinformation()
                                    .get(0).getErrorMessage(), "Cancel");
                            emptyFields();
                        }
                    } else {
                        CustomDialog.showAlert(LoginActivity.this, getString(R.string
                                .no_response), "Cancel");
                        emptyFields();
                    }
                }
                @Override
                public void onCustomFailure(Call<String> call, Throwable t) {
                }
            });

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void emptyFields() {
        input_userId.setText("");
        // Focus goes back to the user id so the user retypes from the start.
        input_userId.requestFocus();
        input_password.setText("");
    }

    /**
     * After Success Login
     */
    private void doAfterLogin(LoginResponse.DtDatum mDatum) {
        // Runs before username and first_time_login are written, so it compares against the
        // previous user: on a first login or a different user id it blanks the stored PIN and
        // pattern. Its return value is ignored here; navigateToDashboard calls it again after the
        // profile is saved.
        hasSkipPinPatternSetUp();
        getLoginPreferenceEditor().putBoolean("rememberme", rememberMe.isChecked());
        getLoginPreferenceEditor().commit();


        // Application preferences are reset on every successful login, separately from the login
        // preferences written below.
        getApplicationPreferences().resetDefaultPreferences();

        getLoginPreferenceEditor().putString("username", input_userId.getText().toString()
                .trim());
        getLoginPreferenceEditor().putBoolean("first_time_login", false);

        // Records acceptance so that setCheckViews ticks both boxes next time.
        getLoginPreferenceEditor().putBoolean("is_check_terms", true);
        getLoginPreferenceEditor().putBoolean("is_check_policy", true);

        // The password text is kept only while remember-me is ticked; unticking it removes any
        // copy saved earlier.
        if (rememberMe.isChecked()) {
            getLoginPreferenceEditor().putString("password", input_password.getText().toString());
        } else {
            getLoginPreferenceEditor().remove("password");
        }
        // user_ref and um_userref both take the same UMUSERREF value.
        getLoginPreferenceEditor().putString("user_ref", mDatum.getUMUSERREF());
        getLoginPreferenceEditor().putString("um_name", mDatum.getUMNAME());
        getLoginPreferenceEditor().putString("um_level", mDatum.getUMLEVEL());
        getLoginPreferenceEditor().putString("um_branch", mDatum.getUMBRANCH());
        getLoginPreferenceEditor().putString("um_department", mDatum.getUMDepartment());
        getLoginPreferenceEditor().putString("um_emailid", mDatum.getUMEMAILID());
        getLoginPreferenceEditor().putString("um_regid", mDatum.getUMREGID());
        getLoginPreferenceEditor().putString("um_branchname", mDatum.getUMBRANCHNAME());
        // login_fund is read back as the Fund parameter on the next loginCall.
        getLoginPreferenceEditor().putString("login_fund", mDatum.getFund());
        getLoginPreferenceEditor().putString("login_fund_desc", mDatum.getFund_description());
        getLoginPreferenceEditor().putString("um_userref", mDatum.getUMUSERREF());
        getLoginPreferenceEditor().putString("last_login", mDatum.getLast_login());
        getLoginPreferenceEditor().putString("enach_kotm", mDatum.getEnach_kotm());
        // commit writes synchronously, so the profile is stored before navigateToDashboard reads
        // preferences.
        getLoginPreferenceEditor().commit();

        navigateToDashboard();
    }


    /**
     * Navigate To Dashboard Screen
     */
    private void navigateToDashboard() {
        Intent intent;
        // After doAfterLogin, first_time_login is false, and with an empty mode the result turns
        // on skiplogin. If skiplogin is true the dashboard opens; otherwise the PIN/pattern setup
        // screen opens, unless a PIN or pattern survived the earlier check.
        if (hasSkipPinPatternSetUp()) {
            intent = new Intent(this, DashboardActivity.class);
        } else {
            intent = new Intent(this, SetUpPinPatternActivity.class);
            if (!getLoginPreferences().getString("loginpin", "").trim()
                    .equals("") || !getLoginPreferences().getString("loginpattern", "")
                    .trim().equals("")) {
                intent = new Intent(this, DashboardActivity.class);

            }
        }
        startActivity(intent);
        // finish removes the login screen from the back stack.
        finish();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_signIn:
                // loginCall runs only when every check in validateForm passes.
                if (validateForm()) {
                    loginCall();
                }
                break;

            case R.id.txt_forgotPWD:
                startActivity(new Intent(this, ForgotPasswordActivity.class));
                break;

            case R.id.lay_pattren:
                // The setup screen opens with isloggedIn set to true only when a pattern is
                // stored; otherwise the area is made unclickable.
                if (mHasPattern) {
                    lay_pattren.setClickable(true);
                    Intent intent = new Intent(LoginActivity.this, SetUpPinPatternActivity
                            .class);
                    intent.putExtra("isloggedIn", true);
                    startActivity(intent);
                } else {
                    lay_pattren.setClickable(false);
                }
                break;

            case R.id.lay_pin:
                // Same rule as the pattern area, keyed on a stored PIN.
                if (mHasPin) {
                    lay_pin.setClickable(true);
                    Intent intent = new Intent(LoginActivity.this, SetUpPinPatternActivity
                            .class);
                    intent.putExtra("isloggedIn", true);
                    startActivity(intent);
                } else {
                    lay_pin.setClickable(false);
                }
                break;
        }
    }

    /**
     * Decides whether PIN/pattern setup can be skipped, and may blank or rewrite the stored
     * loginpin and loginpattern while doing so. Because && binds tighter than ||, the first test
     * is first_time_login (true when absent) OR (stored username differs from the typed id
     * ignoring case AND mode is empty). The typed text is compared untrimmed, so " u1" against a
     * stored "u1" counts as different. Example: stored "u1", typed "U1", first_time_login false,
     * so the else branch runs.
     */
    private boolean hasSkipPinPatternSetUp() {
        getLoginPreferences();
        if (getLoginPreferences().getBoolean("first_time_login", true) || !getLoginPreferences()
                .getString("username", "").equalsIgnoreCase(input_userId.getText().toString())
                && loginmode.equalsIgnoreCase("")) {
            getLoginPreferenceEditor().putString("loginpin", "");
            getLoginPreferenceEditor().putString("loginpattern", "");
            getLoginPreferenceEditor().commit();
            Display.LogE("Entered if", "if");
            return false;
        } else {
            // With an empty mode, setup is skipped only if skiplogin is true.
            if (loginmode.equalsIgnoreCase("") && !getLoginPreferences().getBoolean
                    ("skiplogin", false)) {
                Display.LogE("Entered else", "else" + getLoginPreferences().getBoolean("skiplogin",
                        false));
                return false;
            } else {
                Display.LogE("Entered else if", "else if");
                // Writes loginpin and loginpattern back with their current values, so this branch
                // leaves the stored data as it was.
                getLoginPreferenceEditor().putString("loginpin",
                        getLoginPreferences().getString("loginpin", ""));
                getLoginPreferenceEditor().putString("loginpattern",
                        getLoginPreferences().getString("loginpattern", ""));
                getLoginPreferenceEditor().commit();
            }
            return true;
        }
    }


    private boolean validateForm() {
        // Checks run in order and stop at the first failure with one message; an id or password
        // made only of spaces counts as empty.
        if (input_userId.getText().toString().trim().length() == 0) {
            com.telsalio.kboltgo.helper.Utils.showMessage(this, "Please Enter User Id");
            return false;
        } else if (input_password.getText().toString().trim().length() == 0) {
            com.telsalio.kboltgo.helper.Utils.showMessage(this, "Please Enter Password");
            return false;
        } else if (!cbTermsNconditions.isChecked()) {
            com.telsalio.kboltgo.helper.Utils.showMessage(this, "Please accept Terms & Conditions");
            return false;
        } else if (!cbPrivacyPolicy.isChecked()) {
            com.telsalio.kboltgo.helper.Utils.showMessage(this, "Please accept Privacy Policy");
            return false;
        } else {
            return true;
        }
    }
}

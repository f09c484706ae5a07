/*
 * Exercises the login screen against the fake fund service. A first sign-in must store the
 * returned profile in the login preferences and open PIN set-up. A wrong password must show the
 * service's message. Form checks must refuse before any request is made. The file also covers
 * remember-me refill, the terms link, and the three-panel forgot-password flow. fill is the shared
 * starting point: it ticks both consent boxes, so each test only unticks what it wants refused.
 */
package com.telsalio.kboltgo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import com.telsalio.kboltgo.activities.ForgotPasswordActivity;
import com.telsalio.kboltgo.activities.LoginActivity;
import com.telsalio.kboltgo.activities.SetUpPinPatternActivity;
import com.telsalio.kboltgo.activities.TermsAndConditions;
import com.telsalio.kboltgo.utils.Utils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class SignInTest extends AppTest {

    /**
     * Opens a fresh login screen each call and fills it, so that only user, password and
     * remember-me vary between tests.
     */
    private LoginActivity fill(String user, String password, boolean rememberMe) {
        LoginActivity login = start(LoginActivity.class);
        type(login, R.id.input_userID, user);
        type(login, R.id.input_password, password);
        ((CheckBox) login.findViewById(R.id.remember_me)).setChecked(rememberMe);
        ((CheckBox) login.findViewById(R.id.cb_TermsAndConditions)).setChecked(true);
        ((CheckBox) login.findViewById(R.id.cb_privacyPolicy)).setChecked(true);
        return login;
    }

    /**
     * The preferences file the app reads and writes for the signed-in profile, opened with mode 0
     * (Context.MODE_PRIVATE).
     */
    private static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("kboltloginpref", 0);
    }

    @Test
    public void firstSignInStoresTheProfileAndOpensPinSetUp() {
        LoginActivity login = fill("dist01", "Secret@1", false);
        click(login, R.id.btn_signIn);
        awaitNext(login, SetUpPinPatternActivity.class);
        // These values come from the fake service's stored user record. The password itself must
        // not appear under the key password.
        assertEquals("dist01", prefs().getString("username", ""));
        assertEquals("RMF", prefs().getString("login_fund", ""));
        assertEquals("HYD", prefs().getString("um_branch", ""));
        assertEquals("Asha Menon", prefs().getString("um_name", ""));
        // last_login holds the "/Date(millis)/" string the service builds from the user's previous
        // login time.
        assertTrue(prefs().getString("last_login", "").startsWith("/Date("));
        assertFalse(prefs().contains("password"));
    }

    @Test
    public void wrongPasswordShowsTheServiceMessageAndClearsTheFields() {
        LoginActivity login = fill("dist01", "wrong", false);
        click(login, R.id.btn_signIn);
        // The dialog shows the service's error text verbatim. The failed attempt leaves both
        // fields empty and stores no username.
        assertEquals("Invalid Password", awaitMessage());
        assertEquals("", ((EditText) login.findViewById(R.id.input_userID)).getText().toString());
        assertEquals("", ((EditText) login.findViewById(R.id.input_password)).getText().toString());
        assertEquals("", prefs().getString("username", ""));
    }

    @Test
    public void formChecksComeBeforeAnyCall() {
        // An empty password is refused by a dialog before any sign-in call. The second case needs
        // a new screen because fill always starts a fresh login activity.
        LoginActivity login = fill("dist01", "", false);
        click(login, R.id.btn_signIn);
        assertEquals("Please Enter Password", dialogMessage());
        login = fill("dist01", "Secret@1", false);
        ((CheckBox) login.findViewById(R.id.cb_privacyPolicy)).setChecked(false);
        click(login, R.id.btn_signIn);
        assertEquals("Please accept Privacy Policy", dialogMessage());
    }

    @Test
    public void rememberMeFillsTheNextSignIn() {
        // Remember-me is ticked here, unlike the first test, so the next login screen must start
        // with both fields already filled.
        LoginActivity login = fill("dist01", "Secret@1", true);
        click(login, R.id.btn_signIn);
        awaitNext(login, SetUpPinPatternActivity.class);
        LoginActivity again = start(LoginActivity.class);
        assertEquals("dist01", ((EditText) again.findViewById(R.id.input_userID)).getText().toString());
        assertEquals("Secret@1", ((EditText) again.findViewById(R.id.input_password)).getText().toString());
    }

    @Test
    public void termsLinkOpensThePageUnderItsTitle() {
        LoginActivity login = start(LoginActivity.class);
        click(login, R.id.txtTermsCond);
        // The link passes its address in the Link_URL extra. Starting the page with that same
        // intent must show the page under its title.
        Intent intent = next(login, TermsAndConditions.class);
        assertEquals(Utils.TERMS_CONDITIONS, intent.getStringExtra("Link_URL"));
        TermsAndConditions terms = start(TermsAndConditions.class, intent);
        assertEquals("Terms & Conditions", ((Toolbar) terms.findViewById(R.id.toolbarlayout)).getTitle());
    }

    @Test
    public void forgotPasswordWalksItsThreePanels() {
        LoginActivity login = start(LoginActivity.class);
        click(login, R.id.txt_forgotPWD);
        // The intent the login screen fires is used to start the forgot-password screen directly.
        ForgotPasswordActivity forgot = start(ForgotPasswordActivity.class, next(login, ForgotPasswordActivity.class));
        // First panel: generating an OTP with no user id is refused. With an id, the submit-OTP
        // panel becomes visible.
        click(forgot, R.id.btn_layoutGenOTP);
        assertEquals("Please Enter User Id / Email Id", dialogMessage());
        type(forgot, R.id.userId_layoutGenOTP, "dist01");
        click(forgot, R.id.btn_layoutGenOTP);
        assertEquals(View.VISIBLE, forgot.findViewById(R.id.lay_submitOTP).getVisibility());
        type(forgot, R.id.userId_layoutSubmitOTP, "dist01");
        type(forgot, R.id.etOTP, "123456");
        // Submitting user id and OTP reveals the create-password panel.
        click(forgot, R.id.btn_layoutSubmitOTP);
        assertEquals(View.VISIBLE, forgot.findViewById(R.id.lay_createPWD).getVisibility());
        type(forgot, R.id.etPWD, "New@1");
        type(forgot, R.id.et_confirmPWD, "New@2");
        // Mismatched passwords show a dialog and keep the screen open. Matching ones finish it.
        click(forgot, R.id.btn_layoutCreatePWD);
        assertEquals("Password and Confirm Password should be match", dialogMessage());
        assertFalse(forgot.isFinishing());
        type(forgot, R.id.et_confirmPWD, "New@1");
        click(forgot, R.id.btn_layoutCreatePWD);
        assertTrue(forgot.isFinishing());
    }
}

/*
 * Exercises the eKYC flow: the verification form's checks and its routing by KYC status and chosen
 * option, the submission screen that opens the eKYC pages in a browser tab and reports the
 * registry outcome as a result code, the deep-link response screen, and e-NACH mandate upload. The
 * form() helper signs in, starts the form with optional extras and fills its fields. Tests then
 * inspect dialogs, the next started Intent, the saved investor PAN, and the records the service
 * store kept, such as mailed links and mandates.
 */
package com.telsalio.kboltgo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.Spinner;

import com.telsalio.kboltgo.activities.DashboardActivity;
import com.telsalio.kboltgo.activities.EKYCResponse;
import com.telsalio.kboltgo.activities.EKYCSubmission;
import com.telsalio.kboltgo.activities.EkycVerification;
import com.telsalio.kboltgo.activities.EnachActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

public class KycTest extends AppTest {

    /**
     * A null pan leaves the PAN field as the extras set it, which is how the investor-link tests
     * supply a PAN without typing it. The name is always the same fixed value, and the mailed-link
     * test checks it URL-encoded.
     */
    private static EkycVerification form(String pan, String email, String mobile, Intent extras) {
        signedIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EkycVerification.class);
        if (extras != null) {
            intent.putExtras(extras);
        }
        EkycVerification form = start(EkycVerification.class, intent);
        idle();
        if (pan != null) {
            type(form, R.id.input_pan, pan);
        }
        type(form, R.id.input_name, "Kavya Pillai");
        type(form, R.id.input_email, email);
        type(form, R.id.input_mobile, mobile);
        return form;
    }

    @Test
    public void compliantPanGoesToTheTransactTab() {
        // This PAN is seeded as compliant. After the confirmation the dashboard opens on the
        // "transact" fragment, and the PAN is saved in the investor preferences for the screens
        // that follow.
        EkycVerification form = form("FGHPK1234L", "kavya@example.com", "9812345678", null);
        click(form, R.id.btn_kyc_submit);
        assertEquals("The investor is KYC compliant", awaitMessage());
        answer(true);
        Intent dashboard = next(form, DashboardActivity.class);
        assertEquals("transact", dashboard.getStringExtra("fragment"));
        assertEquals("FGHPK1234L", investorPrefs().getString("investor_pan", ""));
    }

    @Test
    public void nonCompliantPanGoesOnToTheChosenKycOption() {
        EkycVerification form = form("GHJPM5678N", "rohan@example.com", "9812345678", null);
        ((Spinner) form.findViewById(R.id.spinner_kyc_by)).setSelection(1, false);
        // Spinner position 1 is the distributor option. idle() lets the selection take effect
        // before submit, so the submission Intent carries kyc_by "distributor" and the typed PAN.
        idle();
        click(form, R.id.btn_kyc_submit);
        Intent submission = awaitNext(form, EKYCSubmission.class);
        assertEquals("distributor", submission.getStringExtra("kyc_by"));
        assertEquals("GHJPM5678N", submission.getStringExtra("pan"));
    }

    @Test
    public void invalidValuesAreRefusedAndCleared() {
        EkycVerification form = form("ABC", "kavya@example.com", "9812345678", null);
        // The checks run in order (PAN, then e-mail, then mobile), and each stops at its first
        // failure. Because they run on the device, each dialog is read without waiting. For
        // example, "ABC" fails the PAN check before the e-mail is looked at.
        click(form, R.id.btn_kyc_submit);
        assertEquals("Please Enter Valid PAN Number", dialogMessage());
        answer(true);
        type(form, R.id.input_pan, "FGHPK1234L");
        type(form, R.id.input_email, "kavya.example.com");
        click(form, R.id.btn_kyc_submit);
        assertEquals("Please enter a valid e-mail ID", dialogMessage());
        answer(true);
        type(form, R.id.input_email, "kavya@example.com");
        type(form, R.id.input_mobile, "12345");
        click(form, R.id.btn_kyc_submit);
        assertEquals("Please enter a valid mobile number", dialogMessage());
        // A refused mobile number is cleared from its field, not just reported.
        assertEquals("", ((android.widget.EditText) form.findViewById(R.id.input_mobile)).getText().toString());
    }

    @Test
    public void investorOptionMailsTheEkycLink() {
        Intent extras = new Intent().putExtra("pan", "GHJPM5678N");
        EkycVerification form = form(null, "rohan@example.com", "9812345678", extras);
        // With the spinner left on its default option, submitting asks before it mails the link.
        click(form, R.id.btn_kyc_submit);
        assertEquals("Send the eKYC link to the investor?", dialogMessage());
        answer(true);
        assertEquals("eKYC link sent to rohan@example.com", awaitMessage());
        String url = service.store().all("ekycMails").get(0).get("Url").getAsString();
        assertTrue(url.contains("Pan=GHJPM5678N"));
        // The space in the name is encoded as %20. The surrounding "&" shows that PanName sits
        // between other query parameters.
        assertTrue(url.contains("&PanName=Kavya%20Pillai&"));
    }

    @Test
    public void anotherInvestorAfterASubmissionTakesANewPan() {
        EkycVerification form = form(null, "rohan@example.com", "9812345678", new Intent().putExtra("pan", "GHJPM5678N"));
        ((Spinner) form.findViewById(R.id.spinner_kyc_by)).setSelection(1, false);
        idle();
        click(form, R.id.btn_kyc_submit);
        // The successful submission result is delivered back to the form. Confirming the dialog
        // that follows enables the PAN field again, even though that PAN first came from the
        // extras.
        shadowOf(form).receiveResult(awaitNext(form, EKYCSubmission.class), EKYCSubmission.EKYC_SUCCESS, null);
        answer(true);
        assertTrue(form.findViewById(R.id.input_pan).isEnabled());
    }

    /**
     * Uses an ActivityController instead of start() so the test can drive the lifecycle itself.
     * Each call signs in again and builds a new submission screen for the given PAN. The opened
     * tab's data must carry that PAN.
     */
    private static int submissionResult(String pan) {
        signedIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EKYCSubmission.class)
                .putExtra("pan", pan).putExtra("kyc_by", "distributor").putExtra("fund", "RMF");
        ActivityController<EKYCSubmission> controller = Robolectric.buildActivity(EKYCSubmission.class, intent).setup();
        EKYCSubmission submission = controller.get();
        click(submission, R.id.btn_ekyc_submit);
        Intent tab = shadowOf(submission).getNextStartedActivity();
        assertTrue(tab.getData().toString().contains("Pan=" + pan));
        // back from the eKYC pages in the custom tab
        controller.pause().stop().restart().start().resume();
        // The outcome check is asynchronous, so the test waits for the screen to finish before it
        // reads the result code it set.
        await(submission::isFinishing);
        return shadowOf(submission).getResultCode();
    }

    @Test
    public void distributorEkycReportsTheRegistrysOutcome() {
        // Three seeded PANs map to the three outcomes, one each for success, failure and unknown.
        assertEquals(EKYCSubmission.EKYC_SUCCESS, submissionResult("HJKPN9012P"));
        assertEquals(EKYCSubmission.EKYC_FAILURE, submissionResult("GHJPM5678N"));
        assertEquals(EKYCSubmission.EKYC_UNKNOWN, submissionResult("JKLPQ3456R"));
    }

    @Test
    public void deepLinkLeadsToTransactOrBackToEkyc() {
        signedIn();
        // The deep link passes pan and status as query parameters. A true status for a PAN the
        // registry accepted opens the transact tab and saves that PAN.
        EKYCResponse passed = start(EKYCResponse.class, new Intent(Intent.ACTION_VIEW,
                Uri.parse("kboltgo://ekycresponse?pan=HJKPN9012P&status=true")));
        awaitMessage();
        answer(true);
        assertEquals("transact", next(passed, DashboardActivity.class).getStringExtra("fragment"));
        assertEquals("HJKPN9012P", investorPrefs().getString("investor_pan", ""));
        // a success link for a pan the registry has failed
        start(EKYCResponse.class, new Intent(Intent.ACTION_VIEW,
                Uri.parse("kboltgo://ekycresponse?pan=GHJPM5678N&status=true")));
        // The status in the link is not taken at face value: a PAN the registry failed still gets
        // "Submission Failed". Declining leaves the earlier saved PAN in place.
        assertTrue(awaitMessage().contains("Submission Failed"));
        answer(false);
        assertEquals("HJKPN9012P", investorPrefs().getString("investor_pan", ""));
        // A false status leads back to verification. FLAG_ACTIVITY_CLEAR_TASK drops the screens
        // stacked before it.
        EKYCResponse failed = start(EKYCResponse.class, new Intent(Intent.ACTION_VIEW,
                Uri.parse("kboltgo://ekycresponse?pan=HJKPN9012P&status=false")));
        awaitMessage();
        answer(true);
        Intent again = next(failed, EkycVerification.class);
        assertTrue((again.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }

    @Test
    public void enachRegistersTheLoadedInvestorsMandate() {
        // investorLoaded() opens a dashboard with an investor already chosen, and that investor's
        // mobile pre-fills the e-NACH form.
        DashboardActivity dashboard = investorLoaded("meera");
        click(dashboard, R.id.layout_enach);
        EnachActivity enach = start(EnachActivity.class, next(dashboard, EnachActivity.class));
        assertEquals("9876543210", ((android.widget.EditText) enach.findViewById(R.id.input_enach_mobile)).getText().toString());
        type(enach, R.id.input_enach_email, "meera.iyer");
        click(enach, R.id.btn_enach_submit);
        assertEquals("Please enter a valid e-mail ID", dialogMessage());
        answer(true);
        type(enach, R.id.input_enach_email, "meera.iyer@example.com");
        click(enach, R.id.btn_enach_submit);
        assertTrue(awaitMessage().startsWith("Enach uploaded successfully. Reference number: "));
        // The stored mandate carries the loaded investor's PAN even though the form only showed
        // mobile and e-mail. Confirming the success message finishes the screen.
        assertEquals("AKLPI4521Q", service.store().all("mandates").get(0).get("en_pan").getAsString());
        answer(true);
        assertTrue(enach.isFinishing());
    }
}

/*
 * Drives the signed-in app shell under Robolectric. It checks the transaction screen's single
 * hosted fragment, its title and its five-item bottom bar. It follows the account menu entries and
 * the logout confirmation, checks the home screen's options menu, and checks that an OTP arriving
 * by SMS is filled in. The SMS case builds a raw 3GPP SMS-DELIVER PDU by hand, so the broadcast
 * carries the same "pdus" and "format" extras the platform sends for an incoming message.
 */
package com.telsalio.kboltgo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;

import com.android.internal.telephony.GsmAlphabet;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.telsalio.kboltgo.activities.ChangePasswordActivity;
import com.telsalio.kboltgo.activities.ForgotPasswordActivity;
import com.telsalio.kboltgo.activities.HomeActivity;
import com.telsalio.kboltgo.activities.LoginActivity;
import com.telsalio.kboltgo.activities.ModeOfTransaction;
import com.telsalio.kboltgo.activities.SetUpPinPatternActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;

public class ShellTest extends AppTest {

    @Test
    public void modeOfTransactionShowsItsShell() {
        signedIn();
        ModeOfTransaction shell = start(ModeOfTransaction.class);
        assertEquals(1, ((ViewGroup) shell.findViewById(R.id.fragment_container)).getChildCount());
        assertEquals(shell.getString(R.string.mode_transaction), shell.getSupportActionBar().getTitle().toString());
        assertEquals(5, ((BottomNavigationView) shell.findViewById(R.id.bottom_navigation)).getMenu().size());
        // Each menu entry is checked by the screen it starts. The PIN reset entry must also pass
        // the frommenu extra as true.
        click(shell, R.id.change_password);
        next(shell, ChangePasswordActivity.class);
        click(shell, R.id.reset_mpin);
        assertTrue(next(shell, SetUpPinPatternActivity.class).getBooleanExtra("frommenu", false));
        // an investor picked on the shell's Transact tab opens the transaction menu over it
        ((BottomNavigationView) shell.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.navigation_upload);
        // Runs pending main-thread work so the Transact tab's search views exist before the search
        // is typed.
        idle();
        searchAndPick(shell, R.id.search_name, R.id.btn_search_name, "meera");
        shadowOf(shell).clickMenuItem(R.id.menu_logout);
        // Logout goes through a confirmation dialog, and only the positive answer is expected to
        // lead back to the login screen.
        assertEquals("Confirm Logout?", dialogMessage());
        answer(true);
        next(shell, LoginActivity.class);
    }

    @Test
    public void homeActivityOpensWithItsMenu() {
        HomeActivity home = start(HomeActivity.class);
        assertNotNull(shadowOf(home).getOptionsMenu().findItem(R.id.menu_logout));
    }

    /** An SMS-DELIVER PDU from an alphanumeric sender, GSM 7-bit text. */
    private static byte[] sms(String sender, String text) throws Exception {
        ByteArrayOutputStream pdu = new ByteArrayOutputStream();
        // stringToGsm7BitPacked puts the septet count in the first byte, followed by the packed
        // septets. The sender's count sizes the address field and is then skipped.
        byte[] from = GsmAlphabet.stringToGsm7BitPacked(sender);
        // No service-centre address (length 0), followed by the SMS-DELIVER first octet.
        pdu.write(0);
        pdu.write(4);
        // The address length is counted in semi-octets of packed data, ceil(7 × septets / 4). For
        // a six-character sender, (6×7+3)/4 = 45/4 = 11.
        pdu.write((from[0] * 7 + 3) / 4);
        // Type of address for an alphanumeric sender, then the packed sender without its leading
        // count byte.
        pdu.write(0xD0);
        pdu.write(from, 1, from.length - 1);
        // Protocol identifier 0, then data coding scheme 0, the GSM 7-bit default alphabet.
        pdu.write(0);
        pdu.write(0);
        // Seven-octet service-centre timestamp. Its content is fixed and nothing here reads it.
        pdu.writeBytes(new byte[]{0x62, 0x21, 0x71, 0x21, 0x43, 0x00, 0x00});
        // User data: the packed text keeps its leading septet count, which serves as the user-data
        // length.
        pdu.writeBytes(GsmAlphabet.stringToGsm7BitPacked(text));
        return pdu.toByteArray();
    }

    @Test
    public void otpSmsFillsTheForgotPasswordOtp() throws Exception {
        ForgotPasswordActivity forgot = start(ForgotPasswordActivity.class);
        // Sent as the platform delivers an incoming SMS. The receiver must pull the six-digit code
        // out of the body and put it into the OTP field.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("android.provider.Telephony.SMS_RECEIVED")
                .putExtra("pdus", new Object[]{sms("KTRACK", "Your OTP is 218345, valid for 10 minutes")})
                .putExtra("format", "3gpp"));
        // Lets the broadcast reach its receiver before the field is read.
        idle();
        assertEquals("218345", text(forgot, R.id.etOTP));
    }
}

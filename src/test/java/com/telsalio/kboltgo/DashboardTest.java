/*
 * Exercises the signed-in dashboard shell, the home counts, the authorised-transaction list,
 * password change, logout and the main screen under Robolectric, using the AppTest helpers to
 * start activities, type, click and wait. Each test first calls signedIn() and only then starts a
 * screen. It then reads views by id or checks the Intent the screen started next. The counts and
 * messages asserted here depend on the seeded data the tests run against, so a change to that seed
 * changes the expected values.
 */
package com.telsalio.kboltgo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import com.telsalio.kboltgo.activities.AuthorisedTransactions;
import com.telsalio.kboltgo.activities.ChangePasswordActivity;
import com.telsalio.kboltgo.activities.DashboardActivity;
import com.telsalio.kboltgo.activities.LoginActivity;
import com.telsalio.kboltgo.activities.MainActivity;
import com.telsalio.kboltgo.activities.NFOListActivity;
import com.telsalio.kboltgo.activities.NavHistory;
import com.telsalio.kboltgo.activities.SetUpPinPatternActivity;
import com.telsalio.kboltgo.fragments.HomeFragment;
import com.telsalio.kboltgo.fragments.ObjectionFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class DashboardTest extends AppTest {

    @Test
    public void shellShowsTheProfileInTheDrawerAndOpensItsScreens() {
        // The last-login value is written before the dashboard starts so the drawer header can
        // show it, and commit() makes the write synchronous. Only the "Last Login : " prefix is
        // asserted, so the date formatting can change without breaking the test.
        signedIn().edit().putString("last_login", "/Date(1765000000000)/").commit();
        DashboardActivity dashboard = start(DashboardActivity.class);
        idle();
        assertEquals("UserId : dist01", text(dashboard, R.id.txt_userid));
        assertEquals("Email : asha.menon@example.com", text(dashboard, R.id.txt_useremail));
        assertTrue(text(dashboard, R.id.txt_lastlogin).startsWith("Last Login : "));
        assertTrue(dashboard.getSupportFragmentManager().findFragmentById(R.id.fragment_frame) instanceof HomeFragment);
        // Each drawer click is followed at once by its next() check, so every started Intent is
        // matched to the entry that opened it; reordering these pairs would compare the wrong
        // screens.
        click(dashboard, R.id.menu_nav);
        next(dashboard, NavHistory.class);
        click(dashboard, R.id.menu_nfo);
        next(dashboard, NFOListActivity.class);
        click(dashboard, R.id.change_password);
        next(dashboard, ChangePasswordActivity.class);
        click(dashboard, R.id.reset_mpin);
        // The getBooleanExtra default of false means a PIN setup Intent without the frommenu extra
        // fails this check.
        assertTrue(next(dashboard, SetUpPinPatternActivity.class).getBooleanExtra("frommenu", false));
        // Back from another tab onto Transact marks Transact again
        BottomNavigationView tabs = dashboard.findViewById(R.id.bottom_navigation);
        // Calling idle() after each tab switch lets that switch finish, so the back press has a
        // real earlier tab to return to.
        tabs.setSelectedItemId(R.id.navigation_upload);
        idle();
        tabs.setSelectedItemId(R.id.navigation_objection);
        idle();
        dashboard.onBackPressed();
        idle();
        assertEquals(R.id.navigation_upload, tabs.getSelectedItemId());
        assertEquals("Transact", dashboard.getSupportActionBar().getTitle().toString());
    }

    @Test
    public void homeCountsTheDistributorsTransactionsOfThePeriod() {
        signedIn();
        DashboardActivity dashboard = start(DashboardActivity.class);
        // Home counts arrive asynchronously, so the test waits for the transaction figure before
        // reading any tile. With the default period the seed gives 2 transactions, 1 pending, 0
        // expired, 1 physical and 1 open objection.
        await(() -> text(dashboard, R.id.tv_transaction).length() > 0);
        assertEquals("2", text(dashboard, R.id.tv_transaction));
        assertEquals("1", text(dashboard, R.id.tv_pending));
        assertEquals("0", text(dashboard, R.id.tv_expired));
        assertEquals("1", text(dashboard, R.id.tv_physical));
        assertEquals("1", text(dashboard, R.id.txt_objections_open));
        ((Spinner) dashboard.findViewById(R.id.simpleSpinner)).setSelection(2, false);
        // The old numbers stay on screen until the reload finishes, so the wait is for the exact
        // new value "3" rather than for any text. Period position 2 widens the window to 3
        // transactions, 2 pending, 1 expired and 2 open plus 1 closed objections.
        await(() -> text(dashboard, R.id.tv_transaction).equals("3"));
        assertEquals("2", text(dashboard, R.id.tv_pending));
        assertEquals("1", text(dashboard, R.id.tv_expired));
        assertEquals("2", text(dashboard, R.id.txt_objections_open));
        assertEquals("1", text(dashboard, R.id.txt_objections_closed));
        click(dashboard, R.id.layout_auth_pend);
        // The pending tile opens the transaction list with type "P", and the list test below opens
        // it with "A".
        assertEquals("P", next(dashboard, AuthorisedTransactions.class).getStringExtra("type"));
    }

    @Test
    public void transactionListFiltersByInvestorNameAndClosesWhenEmpty() {
        signedIn();
        AuthorisedTransactions list = start(AuthorisedTransactions.class, new Intent(RuntimeEnvironment.getApplication(),
                AuthorisedTransactions.class).putExtra("type", "A"));
        RecyclerView rows = list.findViewById(R.id.authorisation_recycler);
        await(() -> rows.getAdapter() != null);
        // The seed holds five rows for this list type. The adapter is set asynchronously, so the
        // count is read only after the await.
        assertEquals(5, rows.getAdapter().getItemCount());
        type(list, R.id.search_name, "vikram");
        click(list, R.id.btn_search_name);
        // The name search reloads the list asynchronously, so the test waits for the narrowed
        // count of 3 instead of asserting it straight after the click.
        await(() -> rows.getAdapter().getItemCount() == 3);
        type(list, R.id.search_name, "nobody");
        click(list, R.id.btn_search_name);
        // A search that matches no row ends in this message, and confirming it finishes the list
        // activity.
        assertEquals("No Transactions were found, Please try again later", awaitMessage());
        answer(true);
        assertTrue(list.isFinishing());
    }

    /**
     * Starts a fresh change-password screen on every call, fills the old, new and confirm fields,
     * and submits. The activity is returned, but the callers here only read the resulting dialog.
     */
    private ChangePasswordActivity changePassword(String old, String password, String confirm) {
        ChangePasswordActivity change = start(ChangePasswordActivity.class);
        type(change, R.id.etOldPWD, old);
        type(change, R.id.etNewPWD, password);
        type(change, R.id.etConfirmPWD, confirm);
        click(change, R.id.btnChangePWD);
        return change;
    }

    @Test
    public void changedPasswordIsTheOneTheNextSignInTakes() {
        signedIn();
        changePassword("Secret@1", "Fresh@9", "Fresh@9");
        // The new password is used for a real sign-in below, with both consent boxes ticked.
        // Reaching the PIN setup screen shows that the service now accepts the new password.
        assertEquals("Password changed successfully", awaitMessage());
        LoginActivity login = start(LoginActivity.class);
        type(login, R.id.input_userID, "dist01");
        type(login, R.id.input_password, "Fresh@9");
        ((android.widget.CheckBox) login.findViewById(R.id.cb_TermsAndConditions)).setChecked(true);
        ((android.widget.CheckBox) login.findViewById(R.id.cb_privacyPolicy)).setChecked(true);
        click(login, R.id.btn_signIn);
        awaitNext(login, SetUpPinPatternActivity.class);
    }

    @Test
    public void wrongOldPasswordOrConfirmationIsRefused() {
        signedIn();
        changePassword("Secret@1", "Fresh@9", "Fresh@8");
        // A mismatched confirmation is caught on the device, so dialogMessage() reads it without
        // waiting. A wrong old password needs the service's reply, so that case uses
        // awaitMessage().
        assertEquals("Password and Confirm Password should be match", dialogMessage());
        answer(true);
        changePassword("Wrong@1", "Fresh@9", "Fresh@9");
        assertEquals("Old Password is incorrect", awaitMessage());
    }

    @Test
    public void logoutConfirmedReturnsToLoginWithTheTaskCleared() {
        signedIn();
        DashboardActivity dashboard = start(DashboardActivity.class);
        idle();
        shadowOf(dashboard).clickMenuItem(R.id.menu_logout);
        // Logout from the options menu asks for confirmation first. The login Intent carries
        // FLAG_ACTIVITY_CLEAR_TASK, so back cannot return to the dashboard.
        assertEquals("Confirm Logout?", dialogMessage());
        answer(true);
        Intent login = next(dashboard, LoginActivity.class);
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        DashboardActivity again = start(DashboardActivity.class);
        idle();
        // A back press on a fresh dashboard raises the same logout confirmation, so back from the
        // shell acts as a logout request.
        again.onBackPressed();
        assertEquals("Confirm Logout?", dialogMessage());
    }

    @Test
    public void mainActivityShowsHomeAfterTheFundSummary() {
        signedIn();
        MainActivity main = start(MainActivity.class);
        // The main screen first places home in frameLayout. Objection navigation then puts
        // ObjectionFragment in fragment_frame, a different container, which is why two ids are
        // checked.
        await(() -> main.getSupportFragmentManager().findFragmentById(R.id.frameLayout) instanceof HomeFragment);
        await(() -> text(main, R.id.txt_objections_open).equals("1"));
        click(main, R.id.navigate_objection);
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.fragment_frame) instanceof ObjectionFragment);
    }
}

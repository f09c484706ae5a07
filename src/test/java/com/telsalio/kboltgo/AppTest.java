package com.telsalio.kboltgo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.telsalio.fundservice.FundService;
import com.telsalio.kboltgo.activities.DashboardActivity;
import com.telsalio.kboltgo.fragments.TransactDashboardFragment;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

/**
 * Base of the app's tests: the fund-service replacement with its seed data, a fresh app state per
 * test, and the host's part of starting screens.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected FundService service;

    @Before
    public void freshApp() throws Exception {
        service = FundService.start();
        service.reset();
        // the app's singletons hold the previous test's application context
        reset("com.telsalio.kboltgo.helper.ApplicationPreferences", "_instance");
        reset("com.telsalio.kboltgo.utils.ApplicationPreference", "_instance");
        reset("com.telsalio.kboltgo.database.DataBaseUtils", "instance");
        reset("com.telsalio.kboltgo.database.DatabaseManager", "instance");
        // the file provider keeps the storage roots of the test that used it first
        Field roots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class);
        // a device has an id; Robolectric's has none
        android.provider.Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                android.provider.Settings.Secure.ANDROID_ID, "5f2a9c01d7e84b36");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.CALL_PHONE);
    }

    private static void reset(String className, String field) throws Exception {
        Field f = Class.forName(className).getDeclaredField(field);
        f.setAccessible(true);
        f.set(null, null);
    }

    /** The login preferences as sign-in leaves them for the seed's first user. */
    protected static SharedPreferences signedIn() {
        SharedPreferences prefs = RuntimeEnvironment.getApplication()
                .getSharedPreferences("kboltloginpref", 0);
        prefs.edit().putString("username", "dist01").putString("user_ref", "501")
                .putString("um_name", "Asha Menon").putString("um_branch", "HYD")
                .putString("um_emailid", "asha.menon@example.com").putString("login_fund", "RMF")
                .putString("login_fund_desc", "Riverside Mutual Fund").putString("enach_kotm", "Y")
                .putBoolean("first_time_login", false).commit();
        return prefs;
    }

    /** The default preferences, where the investor lookup keeps the investor's flags. */
    protected static SharedPreferences investorPrefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("kboltpref", 0);
    }

    protected static com.telsalio.kboltgo.database.DataBaseUtils database() {
        return com.telsalio.kboltgo.database.DataBaseUtils.getInstance(RuntimeEnvironment.getApplication());
    }

    /** The dashboard, signed in, on its Transact tab. */
    protected static DashboardActivity transactTab() {
        signedIn();
        DashboardActivity dashboard = start(DashboardActivity.class);
        ((BottomNavigationView) dashboard.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.navigation_upload);
        idle();
        return dashboard;
    }

    protected static Fragment shown(FragmentActivity dashboard) {
        return dashboard.getSupportFragmentManager().findFragmentById(R.id.fragment_frame);
    }

    /** Searches in the given field and picks the first investor listed; the menu opens. */
    protected static void searchAndPick(FragmentActivity dashboard, int field, int button, String query) {
        type(dashboard, field, query);
        click(dashboard, button);
        RecyclerView results = dashboard.findViewById(R.id.list_search);
        await(() -> results.getAdapter() != null && results.getChildCount() > 0);
        results.getChildAt(0).performClick();
        await(() -> shown(dashboard) instanceof TransactDashboardFragment);
        idle();
    }

    /** The transaction menu with the investor found by the name loaded. */
    protected static DashboardActivity investorLoaded(String name) {
        DashboardActivity dashboard = transactTab();
        searchAndPick(dashboard, R.id.search_name, R.id.btn_search_name, name);
        return dashboard;
    }

    protected static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    protected static <T extends Activity> T start(Class<T> type) {
        return start(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    /** The next screen the activity started, checked to be of the given class. */
    protected static Intent next(Activity activity, Class<?> expected) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertNotNull("no screen started", intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Runs what the main looper has due, frame callbacks (layout, spinner selections) included. */
    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
    }

    /** Lets the main looper run until the condition holds, as answers arrive from the service. */
    protected static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        fail("timed out waiting for the app; message shown: " + dialogMessage());
    }

    /** Lets answers still on their way arrive, where a screen sends a request twice. */
    protected static void settle() {
        for (int i = 0; i < 30; i++) {
            idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /** Waits for the activity to start its next screen. */
    protected static Intent awaitNext(Activity activity, Class<?> expected) {
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return next(activity, expected);
    }

    /** The message of the dialog shown last (the app's CustomDialog and MyCustomDialog). */
    protected static String dialogMessage() {
        java.util.List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            TextView message = dialogs.get(i).findViewById(R.id.txt_title);
            if (dialogs.get(i).isShowing() && message != null) {
                return message.getText().toString();
            }
        }
        return null;
    }

    /** Waits for a dialog with a message and answers it. */
    protected static String awaitMessage() {
        await(() -> dialogMessage() != null);
        return dialogMessage();
    }

    /** Clicks Yes (or OK) or No on the dialog shown last. */
    protected static void answer(boolean yes) {
        java.util.List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            android.view.View button = dialogs.get(i).findViewById(yes ? R.id.btn_yes : R.id.btn_no);
            if (dialogs.get(i).isShowing() && button != null) {
                button.performClick();
                idle();
                return;
            }
        }
        fail("no dialog to answer");
    }

    /** Picks a spinner row as a user would (its listener gets the row's view). */
    protected static void pick(Activity activity, int spinner, int position) {
        ((android.widget.Spinner) activity.findViewById(spinner)).setSelection(position, false);
        idle();
    }

    /** Waits for a spinner to hold at least the given number of rows. */
    protected static void awaitRows(Activity activity, int spinner, int rows) {
        android.widget.Spinner view = activity.findViewById(spinner);
        await(() -> view.getAdapter() != null && view.getAdapter().getCount() >= rows);
        idle();
    }

    /** Opens a menu tile of the loaded investor in digital mode; the screen it starts. */
    protected static Intent digital(DashboardActivity dashboard, int tile, Class<?> screen) {
        click(dashboard, tile);
        click(dashboard, R.id.btn_submit);
        return next(dashboard, screen);
    }

    /** The file behind a content Uri of the app's file provider, whose "external" root is the shared storage. */
    protected static java.io.File providedFile(android.net.Uri uri) {
        return new java.io.File(android.os.Environment.getExternalStorageDirectory(), uri.getPath().substring("/external/".length()));
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    protected static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }
}

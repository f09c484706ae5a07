/*
 * Tests the PIN and pattern screens by driving their widgets as a finger would. page finds the
 * ViewPager page on screen, pin clicks the keypad buttons whose labels match each digit, and draw
 * sends a touch gesture across the 3 by 3 pattern pad. Set-up asks for each code twice, entry then
 * confirmation, and stores the results in the signed-in SharedPreferences under "loginpin" and
 * "loginpattern". The same activity serves as the unlock screen when a PIN is stored, where failed
 * attempts lead to a lock time kept in those preferences.
 */
package com.telsalio.kboltgo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.viewpager.widget.ViewPager;

import com.andrognito.pinlockview.PinLockView;
import com.google.android.material.tabs.TabLayout;
import com.telsalio.kboltgo.activities.DashboardActivity;
import com.telsalio.kboltgo.activities.LoginActivity;
import com.telsalio.kboltgo.activities.MainActivity;
import com.telsalio.kboltgo.activities.NonLoginActivity;
import com.telsalio.kboltgo.activities.SetUpPinPatternActivity;
import com.telsalio.kboltgo.fragments.ForgotPwdFragment;
import com.telsalio.kboltgo.ui.Lock9View;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class PinPatternTest extends AppTest {

    private static View page(SetUpPinPatternActivity activity) {
        ViewPager pager = activity.findViewById(R.id.viewpager);
        for (int i = 0; i < pager.getChildCount(); i++) {
            View child = pager.getChildAt(i);
            // The shown page is the child whose left edge equals the pager's scroll offset: with
            // page 1 shown, scrollX is one page width, so page 0 at left 0 is passed over.
            if (child.getLeft() == pager.getScrollX()) {
                return child;
            }
        }
        throw new AssertionError("no page shown");
    }

    private static void pin(SetUpPinPatternActivity activity, String digits) {
        PinLockView keypad = page(activity).findViewById(R.id.pin_lock_view);
        for (char digit : digits.toCharArray()) {
            for (int i = 0; i < keypad.getChildCount(); i++) {
                // Each keypad child is cast to Button, so any other view type would throw
                // ClassCastException; a digit with no matching label is skipped silently.
                Button key = (Button) keypad.getChildAt(i);
                if (key.getText().toString().equals(String.valueOf(digit))) {
                    key.performClick();
                }
            }
        }
        idle();
    }

    /** Drags over the dots, numbered 1 to 9, of the pattern pad shown. */
    private static void draw(SetUpPinPatternActivity activity, String dots) {
        ViewGroup page = (ViewGroup) page(activity);
        // Draws on the first pad while it is visible, and on the confirmation pad once the first
        // is hidden.
        Lock9View pad = page.findViewById(R.id.lock_9_view).getVisibility() == View.VISIBLE
                ? page.findViewById(R.id.lock_9_view) : page.findViewById(R.id.lock_viewConfirm);
        long time = SystemClock.uptimeMillis();
        for (int i = 0; i < dots.length(); i++) {
            // Maps dots 1 to 9 row by row onto cell centres: dot 5 gives node 4, column 1 and row
            // 1, so x is width·3/6 and y height·3/6, the centre; dot 9 gives node 8 and x at 5/6
            // of the width.
            int node = dots.charAt(i) - '1';
            float x = pad.getWidth() * (2 * (node % 3) + 1) / 6f;
            float y = pad.getHeight() * (2 * (node / 3) + 1) / 6f;
            // The first point is ACTION_DOWN and the rest ACTION_MOVE, all at one timestamp; the
            // ACTION_UP after the loop ends the gesture.
            pad.onTouchEvent(MotionEvent.obtain(time, time, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, x, y, 0));
        }
        pad.onTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, 0, 0, 0));
        idle();
    }

    private static SetUpPinPatternActivity setUp(Intent extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SetUpPinPatternActivity.class);
        // Null extras start the plain set-up flow with no flags.
        if (extras != null) {
            intent.putExtras(extras);
        }
        return start(SetUpPinPatternActivity.class, intent);
    }

    @Test
    public void pinThenPatternAreStoredAndOpenTheDashboard() {
        SharedPreferences prefs = signedIn();
        SetUpPinPatternActivity setUp = setUp(null);
        pin(setUp, "1234");
        // The second entry is the confirmation; the PIN is stored only when both match.
        pin(setUp, "1234");
        assertEquals("1234", prefs.getString("loginpin", ""));
        assertEquals("Do you want to set a pattern too?", dialogMessage());
        answer(true);
        // Answering yes moves the pager to the pattern page, index 1.
        assertEquals(1, ((ViewPager) setUp.findViewById(R.id.viewpager)).getCurrentItem());
        draw(setUp, "1235");
        draw(setUp, "1235");
        assertEquals("1235", prefs.getString("loginpattern", ""));
        next(setUp, DashboardActivity.class);
    }

    @Test
    public void mismatchedConfirmationsAreRefused() {
        SharedPreferences prefs = signedIn();
        SetUpPinPatternActivity setUp = setUp(null);
        pin(setUp, "1234");
        pin(setUp, "4321");
        assertEquals("PIN and confirmation do not match", dialogMessage());
        assertEquals("", prefs.getString("loginpin", ""));
        ((ViewPager) setUp.findViewById(R.id.viewpager)).setCurrentItem(1, false);
        idle();
        // Three dots fall short of the four-dot minimum.
        draw(setUp, "123");
        assertEquals("Connect at least 4 dots", dialogMessage());
        draw(setUp, "1478");
        draw(setUp, "1479");
        assertEquals("Pattern and confirmation do not match", dialogMessage());
        assertEquals("", prefs.getString("loginpattern", ""));
    }

    @Test
    public void skipMarksTheSkipAndOpensTheDashboard() {
        SharedPreferences prefs = signedIn();
        SetUpPinPatternActivity setUp = setUp(null);
        click(setUp, R.id.tv_skip);
        assertTrue(prefs.getBoolean("skiplogin", false));
        next(setUp, DashboardActivity.class);
    }

    @Test
    public void storedPinUnlocksFromTheLoginScreen() {
        // commit writes synchronously, so the login screen started next already sees the stored
        // PIN.
        signedIn().edit().putString("loginpin", "2468").commit();
        LoginActivity login = start(LoginActivity.class);
        assertEquals(View.VISIBLE, login.findViewById(R.id.lay_pinPattern).getVisibility());
        click(login, R.id.lay_pin);
        SetUpPinPatternActivity unlock = start(SetUpPinPatternActivity.class, next(login, SetUpPinPatternActivity.class));
        assertEquals(1, ((TabLayout) unlock.findViewById(R.id.tabs)).getTabCount());
        pin(unlock, "2468");
        next(unlock, DashboardActivity.class);
        // Reuses the login activity's own intent with isloggedIn added; with that flag, skip leads
        // to MainActivity rather than the dashboard.
        SetUpPinPatternActivity byUserId = setUp(login.getIntent().putExtra("isloggedIn", true));
        click(byUserId, R.id.tv_skip);
        next(byUserId, MainActivity.class);
    }

    @Test
    public void fiveWrongPinsLockTheUnlockForAMinute() {
        SharedPreferences prefs = signedIn();
        prefs.edit().putString("loginpin", "2468").commit();
        Intent loggedIn = new Intent().putExtra("isloggedIn", true);
        SetUpPinPatternActivity unlock = setUp(loggedIn);
        for (int i = 0; i < 5; i++) {
            pin(unlock, "1111");
            assertEquals("Invalid PIN", dialogMessage());
        }
        // After five wrong PINs even the right one is refused, and the failure time is saved.
        pin(unlock, "2468");
        assertEquals("Too many attempts. Please try again after a minute.", dialogMessage());
        assertTrue(prefs.getLong("failedLoginTime", 0) > 0);
        // A fresh activity still refuses because the lock lives in preferences, and it starts
        // nothing.
        SetUpPinPatternActivity again = setUp(loggedIn);
        pin(again, "2468");
        assertEquals("Too many attempts. Please try again after a minute.", dialogMessage());
        assertEquals(null, org.robolectric.Shadows.shadowOf(again).getNextStartedActivity());
    }

    @Test
    public void resetFromTheMenuReplacesTheStoredPin() {
        SharedPreferences prefs = signedIn();
        prefs.edit().putString("loginpin", "1111").putString("loginpattern", "1478").commit();
        SetUpPinPatternActivity reset = setUp(new Intent().putExtra("frommenu", true));
        assertEquals(View.GONE, reset.findViewById(R.id.tv_skip).getVisibility());
        pin(reset, "9876");
        pin(reset, "9876");
        // Declining the pattern offer clears the old stored pattern, while the new PIN replaces
        // the old one.
        answer(false);
        assertEquals("9876", prefs.getString("loginpin", ""));
        assertEquals("", prefs.getString("loginpattern", ""));
        next(reset, DashboardActivity.class);
    }

    @Test
    public void nonLoginScreenHostsTheFragmentItIsGiven() {
        NonLoginActivity host = start(NonLoginActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                NonLoginActivity.class).putExtra("fragment", "Forgot Password"));
        idle();
        assertTrue(host.getSupportFragmentManager().findFragmentById(R.id.fragment_frame) instanceof ForgotPwdFragment);
        assertEquals("Forgot Password", host.getSupportActionBar().getTitle());
    }
}

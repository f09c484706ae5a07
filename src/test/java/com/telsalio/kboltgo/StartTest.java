/*
 * Checks the start path. The splash routes to the intro on first run and to login afterwards, and
 * denying the phone-state permission finishes it. Other tests check the login screen's initial
 * state and the intro's next and skip buttons. splashRoute advances the main looper three seconds,
 * so delayed work the splash posted within that window runs before the started intent is read.
 */
package com.telsalio.kboltgo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.telsalio.kboltgo.activities.KboltProIntroActivity;
import com.telsalio.kboltgo.activities.LoginActivity;
import com.telsalio.kboltgo.activities.SplashScreen;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import java.time.Duration;

public class StartTest extends AppTest {

    private Intent splashRoute() {
        SplashScreen splash = start(SplashScreen.class);
        // Advances the paused main looper by three seconds of clock time, so delayed posts due
        // within that span run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void grantedStartShowsTheIntroOnceThenLogin() {
        assertEquals(KboltProIntroActivity.class.getName(), splashRoute().getComponent().getClassName());
        // Opening the intro once is expected to mark it seen, so the next splash goes straight to
        // login.
        start(KboltProIntroActivity.class);
        assertEquals(LoginActivity.class.getName(), splashRoute().getComponent().getClassName());
    }

    @Test
    public void loginScreenOpensWithItsFieldsAndSignInEnabled() {
        LoginActivity login = start(LoginActivity.class);
        assertTrue(login.findViewById(R.id.btn_signIn).isEnabled());
        assertEquals(View.VISIBLE, login.findViewById(R.id.input_userID).getVisibility());
        assertEquals(View.VISIBLE, login.findViewById(R.id.cb_TermsAndConditions).getVisibility());
        // no PIN or pattern stored yet
        assertEquals(View.INVISIBLE, login.findViewById(R.id.lay_pinPattern).getVisibility());
    }

    @Test
    public void deniedPermissionClosesTheSplash() {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        app.denyPermissions(android.Manifest.permission.READ_PHONE_STATE);
        // Built with setup so the activity is fully created and resumed under the denied
        // permission before the result is delivered.
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        assertFalse(splash.isFinishing());
        // The permission result is delivered by hand, as the system would after a denial, and the
        // splash must finish in response.
        splash.onRequestPermissionsResult(100, new String[]{android.Manifest.permission.READ_PHONE_STATE},
                new int[]{PackageManager.PERMISSION_DENIED});
        assertTrue(splash.isFinishing());
    }

    @Test
    public void introNextWalksTheSlidesThenOpensLogin() {
        KboltProIntroActivity intro = start(KboltProIntroActivity.class);
        ViewPager pager = intro.findViewById(R.id.view_pager);
        // The pager starts on page 0, so three clicks land on pages 1, 2 and 3. A fourth click on
        // the last page opens login instead of paging.
        for (int page = 1; page < 4; page++) {
            intro.findViewById(R.id.btn_next).performClick();
            assertEquals(page, pager.getCurrentItem());
        }
        intro.findViewById(R.id.btn_next).performClick();
        next(intro, LoginActivity.class);
    }

    @Test
    public void introSkipOpensLogin() {
        KboltProIntroActivity intro = start(KboltProIntroActivity.class);
        intro.findViewById(R.id.btn_skip).performClick();
        next(intro, LoginActivity.class);
    }
}

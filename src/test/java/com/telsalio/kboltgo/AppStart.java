/*
 * Runs under the Robolectric runner so the app starts on the JVM. Each activity the previous one
 * started is built in turn. After each build, three seconds of main-looper time pass and the
 * activity's next started intent is taken. When none is left, the last activity's visible texts
 * are walked recursively.
 */
package com.telsalio.kboltgo;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telsalio.fundservice.FundService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * The host's start: starts the fund-service replacement on 127.0.0.1, launches the manifest's launcher activity, grants what it asks for, lets its
 * delay pass, follows the screens it opens and prints the one it reaches. Run by the README's
 * start command; not part of the test suite.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        System.out.println("Fund service: " + FundService.start().url());
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.CALL_PHONE);
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity activity = null;
        while (intent != null) {
            activity = Robolectric.buildActivity(
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
                    .setup().get();
            // Advances the main looper's clock by three seconds so that work posted with a delay
            // within that span runs, such as a timed move to the next screen.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            // Null once this screen starts nothing further, which ends the loop with this activity
            // as the one printed.
            intent = shadowOf(activity).getNextStartedActivity();
        }
        System.out.println("Screen: " + activity.getClass().getName());
        print(activity.getWindow().getDecorView());
    }

    private static void print(View view) {
        // A hidden or gone view is skipped together with all of its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // An empty field shows its hint instead, so empty input boxes still appear in the
            // output.
            CharSequence shown = text.getText().length() > 0 ? text.getText() : text.getHint();
            if (shown != null && shown.length() > 0) {
                System.out.println("  " + view.getClass().getSimpleName() + ": " + shown);
            }
        }
        // Recurses depth-first, so texts print in the order of the view tree.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}

/*
 * Shows the splash layout and asks for phone-state and call permissions if phone-state access is
 * not yet granted. After a fixed delay it routes to the intro or the login screen. Routing waits
 * on the permission: runHandler is called at once when the permission is already held, or from
 * onRequestPermissionsResult once it is granted. A refusal finishes this screen. Any pending route
 * is cancelled in onDestroy.
 */
package com.telsalio.kboltgo.activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.telsalio.kboltgo.R;
import com.telsalio.kboltgo.utils.ApplicationPreference;

public class SplashScreen extends BaseActivity {
    private SharedPreferences loginPreferences;
    private SharedPreferences.Editor loginPreferenceEditor;
    private Handler routeHandler;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_splash_screen);
        loginPreferenceEditor = getLoginPreferenceEditor();

        loginPreferences = getLoginPreferences();
        getPermission();
    }

    private void getPermission() {
        // Only READ_PHONE_STATE decides whether to ask. If it is already granted, CALL_PHONE is
        // not requested here.
        if (ContextCompat.checkSelfPermission(this,
                android.Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{
                            android.Manifest.permission.READ_PHONE_STATE,
                            android.Manifest.permission.CALL_PHONE}
                    , REQUEST_READ_PHONE_STATE);


        } else {
            runHandler();
        }
    }


    /**
     * Request code that onRequestPermissionsResult matches to recognise this request.
     */
    private final int REQUEST_READ_PHONE_STATE = 100;

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        switch (requestCode) {
            case REQUEST_READ_PHONE_STATE: {
                // Only the first result, READ_PHONE_STATE, is checked. An empty array, as returned
                // for a cancelled request, counts as a denial and finishes the activity.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    runHandler();


                } else {
                    finish();
                    // Permission request was denied.
                }
            }
            break;
        }
    }

    private void runHandler() {
        if (routeHandler == null) {
            routeHandler = new Handler();
        }
        // Clearing earlier posts keeps a repeated call from routing twice.
        routeHandler.removeCallbacksAndMessages(null);
        routeHandler.postDelayed(new Runnable() {
            @Override
            public void run() {


                String pin = getLoginPreferences().getString("loginpin", "").trim();
                String pattern = getLoginPreferences().getString("loginpattern", "").trim();
                // has_intro defaults to true, so when the permanent preferences lack the key the
                // intro is shown.
                if (ApplicationPreference.getInstance(SplashScreen.this).getPermenentPreferences().getBoolean("has_intro", true)) {

                    startActivity(new Intent(SplashScreen.this, KboltProIntroActivity.class));
                    finish();


                } else {
                    Intent intent = new Intent(SplashScreen.this, LoginActivity.class);
                    // REORDER_TO_FRONT brings an existing LoginActivity forward instead of
                    // stacking a new one.
                    intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    startActivity(intent);
                    finish();
                }

            }
        }, 3000);


    }

    @Override
    protected void onDestroy() {
        // Stops a pending route from starting a screen after this one is destroyed.
        if (routeHandler != null) {
            routeHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }


}

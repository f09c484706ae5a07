/*
 * Base for screens that need a signed-in user. When the login preferences hold no "username"
 * (missing or empty), it shows an authentication-problem toast, starts LoginActivity as the root
 * of a fresh task and finishes itself. Failures during that redirect are only printed.
 */
package com.telsalio.kboltgo.activities;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.telsalio.kboltgo.R;

public class SignedActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getLoginPreferences().getString("username", "").isEmpty()) {
            try {
                Toast.makeText(getApplicationContext(), getString(R.string.Authentication_problem), Toast.LENGTH_LONG).show();
                Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                finish();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


}

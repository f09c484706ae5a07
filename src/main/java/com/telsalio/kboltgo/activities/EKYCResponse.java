package com.telsalio.kboltgo.activities;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.widget.Toolbar;

import com.telsalio.kboltgo.R;
import com.telsalio.kboltgo.customviews.MyCustomDialog;
import com.telsalio.kboltgo.helper.ApplicationPreferences;
import com.telsalio.kboltgo.interfaces.DialogClick;
import com.telsalio.kboltgo.transaction.TransactionBaseActivity;

public class EKYCResponse extends TransactionBaseActivity {

    MyCustomDialog dialog;
    Uri deepLink = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_ekycresponse);
        Toolbar toolbar = findViewById(R.id.toolbarlayout);
        toolbar.setTitle("EKYC Status");
        toolbar.setTitleTextColor(Color.WHITE);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        showProgressDialog();
        getUriFromIntent();
    }

    private void getUriFromIntent() {

        Intent intent=getIntent();

        // Response uri carries the pan and status query parameters
        Uri uriData=intent.getData();

        showDialog(uriData);
    }

    private void showDialog(Uri deepLink) {

        Log.e("uri",deepLink.toString());

        final String pan = deepLink.getQueryParameter("pan");

        if (Boolean.parseBoolean(deepLink.getQueryParameter("status"))) {
            dialog = new MyCustomDialog(EKYCResponse.this,"Your client’s KYC documents have been submitted successfully. Please proceed to transact. ", "OK", R.drawable.popup_sign, false, new DialogClick() {
                @Override
                public void okClick(boolean isCancelable) {
                    dialog.dismiss();

                    String oldPAN = ApplicationPreferences.getInstance(EKYCResponse.this).getDefaultPreferences().getString("investor_pan", "");
                    Intent intent = new Intent(EKYCResponse.this, DashboardActivity.class);
                    intent.putExtra("fragment","transact");

                    if (!oldPAN.equalsIgnoreCase(pan)) {
                        ApplicationPreferences.getInstance(EKYCResponse.this).getDefaultPreferenceEditor().putString("investor_pan", pan);
                        ApplicationPreferences.getInstance(EKYCResponse.this).getDefaultPreferenceEditor().commit();
                        intent.putExtra("hasNewPAN", true);
                    }

                    startActivity(intent);
                    finish();

                }
            });

            dialog.show();
        } else {
            dialog = new MyCustomDialog(EKYCResponse.this, "Your client’s KYC documents Submission Failed, Do you want to submit again", "YES", "No",
                    R.drawable.popup_sign, true, true, new DialogClick() {
                @Override
                public void okClick(boolean confirmed) {

                    Intent intent;
                    if (confirmed) {
                        intent = new Intent(EKYCResponse.this, EkycVerification.class);
                    } else {
                        intent = new Intent(EKYCResponse.this, DashboardActivity.class);
                    }
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                    finish();
                    dialog.dismiss();
                }
            });

            dialog.show();
        }
    }
}

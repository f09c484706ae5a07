/*
 * Shows the outcome of a KYC submission when the app is opened with a response uri carrying pan
 * and status query values. A progress dialog is shown at start and handed to the network helper
 * while the pan is checked with the KYC service. The result dialog appears only after that call
 * returns a response. Success needs both a Pass status from the service and a status value of
 * true. It saves a changed pan in the default preferences and opens the dashboard on its transact
 * fragment. Otherwise the user can retry verification or return to the dashboard, both in a
 * cleared task.
 */
package com.telsalio.kboltgo.activities;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.widget.Toolbar;

import com.google.gson.GsonBuilder;
import com.telsalio.kboltgo.R;
import com.telsalio.kboltgo.customviews.MyCustomDialog;
import com.telsalio.kboltgo.helper.ApplicationPreferences;
import com.telsalio.kboltgo.interfaces.ApiInterface;
import com.telsalio.kboltgo.interfaces.DialogClick;
import com.telsalio.kboltgo.pojo.CheckClientRequestPANPojo;
import com.telsalio.kboltgo.transaction.TransactionBaseActivity;
import com.telsalio.kboltgo.utils.NetworkClient;
import com.telsalio.kboltgo.utils.Utils;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

public class EKYCResponse extends TransactionBaseActivity {

    /**
     * Held in a field so each dialog's click handler can dismiss it.
     */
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

        // Response uri carries the pan and status query parameters. Any app can send it, so the
        // KYC service is asked for the pan's status, as EKYCSubmission does after its tab.
        final Uri uriData=intent.getData();
        Map<String, String> postData = Utils.getURLParams(this);
        // The pan query value is encoded and added to the shared request parameters.
        postData.put("Pan", Utils.getEncodedString(uriData.getQueryParameter("pan")));
        // The progress dialog shown at start waits for this answer, and goes with it.
        getNetworkCall().setProgressDialog(getProgressdialog());
        getNetworkCall().doNetworkCall(NetworkClient.getClient().create(ApiInterface.class).checkClientPAN(postData),
                getNetworkCall().new CustomCallback<String>() {
                    @Override
                    public void onCustomResponse(Call<String> call, Response<String> response) {
                        // Gson with serializeNulls parses the body into the PAN-check pojo.
                        CheckClientRequestPANPojo checkClientRequestPANPojo = new GsonBuilder().serializeNulls().create().fromJson(response.body(), CheckClientRequestPANPojo.class);
                        // passed is true only when DtData is non-empty and its first entry's
                        // status equals "Pass", ignoring case. A null or empty list counts as a
                        // failure.
                        showDialog(uriData, checkClientRequestPANPojo.getDtData() != null && checkClientRequestPANPojo.getDtData().size() > 0
                                && checkClientRequestPANPojo.getDtData().get(0).getStatus().equalsIgnoreCase("Pass"));
                    }

                    @Override
                    public void onCustomFailure(Call<String> call, Throwable t) {

                    }
                });
    }

    private void showDialog(Uri deepLink, boolean passed) {

        Log.e("uri",deepLink.toString());

        // The pan is read once for the success handler. The status value is parsed with
        // Boolean.parseBoolean, so only "true" in any case counts, and a missing value fails.
        final String pan = deepLink.getQueryParameter("pan");

        // Success only when the service has passed the pan too.
        if (passed && Boolean.parseBoolean(deepLink.getQueryParameter("status"))) {
            dialog = new MyCustomDialog(EKYCResponse.this,"Your client’s KYC documents have been submitted successfully. Please proceed to transact. ", "OK", R.drawable.popup_sign, false, new DialogClick() {
                @Override
                public void okClick(boolean isCancelable) {
                    dialog.dismiss();

                    // Compared ignoring case. For example, a stored "abc" and an incoming "ABC"
                    // cause no write and no hasNewPAN flag.
                    String oldPAN = ApplicationPreferences.getInstance(EKYCResponse.this).getDefaultPreferences().getString("investor_pan", "");
                    Intent intent = new Intent(EKYCResponse.this, DashboardActivity.class);
                    // DashboardActivity opens its transact fragment for this extra.
                    intent.putExtra("fragment","transact");

                    if (!oldPAN.equalsIgnoreCase(pan)) {
                        ApplicationPreferences.getInstance(EKYCResponse.this).getDefaultPreferenceEditor().putString("investor_pan", pan);
                        // commit writes the new pan before the dashboard is started below.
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
                    // YES goes to EkycVerification to submit again; No goes to the dashboard with
                    // no extra, so it opens on home.
                    if (confirmed) {
                        intent = new Intent(EKYCResponse.this, EkycVerification.class);
                    } else {
                        intent = new Intent(EKYCResponse.this, DashboardActivity.class);
                    }
                    // Clears the task, so back cannot return to this result screen.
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

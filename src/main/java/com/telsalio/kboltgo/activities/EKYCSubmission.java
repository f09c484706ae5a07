/*
 * Lets a user start an eKYC check for an investor whose PAN, name, email, mobile and fund arrive
 * as intent extras. Depending on which documents option is checked, the submit button either posts
 * those details and a built eKYC link to the server to be mailed, or opens the link in a Custom
 * Tab. The reqestFromWebView flag links the two halves: it is set just before the tab opens, and
 * onRestart consumes it to ask the server for the PAN's status. That status becomes one of the
 * three result codes before the activity finishes. onCreate must call initializeViews before
 * registerListners, because the listeners attach to views that initializeViews looks up.
 */
package com.telsalio.kboltgo.activities;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.telsalio.kboltgo.R;
import com.telsalio.kboltgo.interfaces.ApiInterface;
import com.telsalio.kboltgo.interfaces.DialogDismissListner;
import com.telsalio.kboltgo.pojo.BasePojo;
import com.telsalio.kboltgo.pojo.CheckClientRequestPANPojo;
import com.telsalio.kboltgo.transaction.TransactionBaseActivity;
import com.telsalio.kboltgo.utils.Display;
import com.telsalio.kboltgo.utils.NetworkClient;
import com.telsalio.kboltgo.utils.Utils;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

public class EKYCSubmission extends TransactionBaseActivity {

    /**
     * Result codes given to setResult after the status check in onRestart. 1 means the status was
     * "Pass", 2 means "Fail", and 3 covers everything else, including errors and missing data.
     */
    public static int EKYC_FAILURE = 2 ;
    public static int EKYC_SUCCESS = 1 ;
    public static int EKYC_UNKNOWN = 3 ;

    private static final String TAG = "EKYCSubmission";
    RadioGroup radio_ipv, radio_docs;
    Button btn_eKYC_submit;
    /**
     * Filled from the intent extras bundle in initializeViews and left unset when there is no
     * bundle.
     */
    private String pan, name, email, mobNumber, fund;
    RadioButton ipv_yes, ipv_no, document_yes, document_no;
    Toolbar toolbar;


    private ApiInterface apiService;
    TextView id_ipvNote, id_docsNote;
    private Gson gson;
    /**
     * Overwritten in initializeViews by the "kyc_by" extra, so this default is never used for the
     * mode check.
     */
    private String kycBy = "investor";

    /**
     * Set true only just before the Custom Tab is launched. onRestart clears it, so the status
     * check runs once per launch and not on other restarts.
     */
    private boolean reqestFromWebView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ekyc_submission);

        toolbar = findViewById(R.id.toolbarlayout);
        toolbar.setTitle("EKYC");
        toolbar.setTitleTextColor(Color.WHITE);
        // Must come before the getSupportActionBar calls, which rely on the toolbar having been
        // installed as the action bar.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        initializeViews();
        registerListners();
    }



    //region PrivateMethods
    private void initializeViews() {
        ipv_yes = findViewById(R.id.ipv_yes);
        ipv_no = findViewById(R.id.ipv_no);
        document_yes = findViewById(R.id.document_yes);
        document_no = findViewById(R.id.document_no);
        kycBy = getIntent().getStringExtra("kyc_by");

        id_docsNote = findViewById(R.id.id_docsNote);
        // In investor mode, the no options are preselected and the yes options disabled. These
        // setChecked calls run before registerListners, so the listeners never fire for them, and
        // the docs note is made visible directly instead.
        if(kycBy.equalsIgnoreCase("investor")) {
            toolbar.setTitle("Video KYC");
            ipv_yes.setEnabled(false);
            ipv_no.setChecked(true);
            document_yes.setEnabled(false);
            document_no.setChecked(true);
            id_docsNote.setVisibility(View.VISIBLE);
        } else {
            toolbar.setTitle("EKYC");
            ipv_yes.setChecked(true);
            // In every other mode, IPV starts on yes and the documents no option is hidden.
            document_no.setVisibility(View.GONE);
        }

        // Reset on each creation, so a fresh activity never runs the onRestart status check until
        // a tab has been opened.
        reqestFromWebView = false;
        apiService = NetworkClient.getClient().create(ApiInterface.class);
        Bundle b = getIntent().getExtras();

        // investor details passed in the intent extras
        if (b != null) {
            pan = b.getString("pan");
            name = b.getString("name");
            email = b.getString("email");
            mobNumber = b.getString("mobNum");
            fund = b.getString("fund");
        }
        gson = new GsonBuilder().serializeNulls().create();
        radio_ipv = findViewById(R.id.radio_IPV);
        id_ipvNote = findViewById(R.id.id_ipvNote);

        radio_docs = findViewById(R.id.radio_docs);
        btn_eKYC_submit = findViewById(R.id.btn_ekyc_submit);
    }

    private void registerListners() {
        radio_ipv.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The checked id is turned into the button's position in the group: 0 is the first
                // option, 1 the second. If the selection is cleared (id -1), findViewById gives
                // null, indexOfChild returns -1, no case matches, and nothing changes.
                View radioButton = radio_ipv.findViewById(checkedId);
                int idx = radio_ipv.indexOfChild(radioButton);
                switch (idx) {
                    case 0:
                        id_ipvNote.setVisibility(View.GONE);
                        btn_eKYC_submit.setVisibility(View.VISIBLE);
                        break;

                    // Choosing the second IPV option hides the submit button, so no request can be
                    // sent until the first option is chosen again.
                    case 1:
                        id_ipvNote.setVisibility(View.VISIBLE);
                        btn_eKYC_submit.setVisibility(View.GONE);
                        break;
                }
            }
        });

        radio_docs.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                View radioButton = radio_docs.findViewById(checkedId);
                int idx = radio_docs.indexOfChild(radioButton);
                switch (idx) {
                    case 0:
                        id_docsNote.setVisibility(View.GONE);
                        // Only the label changes here. Both labels trigger eKYCRequest, which
                        // picks its branch from the docs group's checked state.
                        btn_eKYC_submit.setText("Next");
                        break;

                    case 1:
                        id_docsNote.setVisibility(View.VISIBLE);
                        btn_eKYC_submit.setText("Submit");
                        break;
                }
            }
        });

        btn_eKYC_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                eKYCRequest();
            }
        });
    }

    private void eKYCRequest() {
        String userName = getLoginPreferences().getString("username", "");
        // The link is built once for both branches. Each variable value goes through Uri.encode so
        // that spaces or ampersands cannot break the query; for example, a name "A B" becomes
        // "A%20B".
        String url = "https://mfs.ekyc.example/ckyc/eKyc.aspx?UserID=2703&AgencyCode="+Uri.encode(fund)+"&AgencyTransactionID=123"+"&Pan="+Uri.encode(pan)+"&PanName="+Uri.encode(name)+"&Mobile="+Uri.encode(mobNumber)+"&EmailID="+Uri.encode(email)+"&AuthType=3&ipv=y"+"&EmpName="+Uri.encode(userName)+"&EmpDesig=Manager"+"&EmpCode="+Uri.encode(userName)+"&EmpLoc=Hyderabad&FundCode="+Uri.encode(fund)+"&fromtype=dist";
        // Branch rule: when the docs group's second child is checked, the link is mailed through
        // the server; otherwise it is opened in a Custom Tab.
        if(((RadioButton) radio_docs.getChildAt(1)).isChecked())
        {
            Toast.makeText(getApplicationContext(), "No selected", Toast.LENGTH_SHORT).show();
            // Base parameters come from Utils.getURLParams, and each added field passes through
            // getEncodedString. The whole Url, whose parts are already percent-encoded, is encoded
            // again as one value.
            Map<String, String> postData = Utils.getURLParams(this);
            postData.put("InvName", Utils.getEncodedString(name));
            postData.put("InvEmail", Utils.getEncodedString(email));
            postData.put("InvPan", Utils.getEncodedString(pan));
            postData.put("InvMobile", Utils.getEncodedString(mobNumber));
            postData.put("InvFund", Utils.getEncodedString(fund));

            postData.put("Url", Utils.getEncodedString(url));
            postData.put("DistName", Utils.getEncodedString(userName));
            postData.put("DistUserId", Utils.getEncodedString(""));
            postData.put("ArnCode", Utils.getEncodedString(userName));

            getNetworkCall().doNetworkCall(
                    apiService.sendEKYCMail(postData),
                    getNetworkCall().new CustomCallback<String>() {

                        @Override
                        public void onCustomResponse(Call<String> call, Response<String> response) {
                            Display.LogE("response", response + "");
                            try {
                                // A null body makes Gson return null, and the following calls then
                                // throw. That case, an empty dtinformation list, or a missing
                                // field all land in the catch with a generic message.
                                BasePojo basePojo = new GsonBuilder().serializeNulls().create().fromJson(response.body(), BasePojo.class);
                                if (basePojo.getDtinformation().get(0).getErrorCode().equalsIgnoreCase("0")) {
                                    // On error code "0", the activity closes only after the user
                                    // dismisses the message. Any other code shows the message and
                                    // keeps the screen open so the user can try again.
                                    Utils.showMessage(EKYCSubmission.this, basePojo.getDtinformation().get(0).getErrorMessage(), new DialogDismissListner() {
                                        @Override
                                        public void afterDismiss() {
                                            EKYCSubmission.this.finish();
                                        }
                                    });
                                } else {
                                    Utils.showMessage(EKYCSubmission.this, basePojo.getDtinformation().get(0).getErrorMessage());
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                Utils.showMessage(EKYCSubmission.this, "Unable to send the mail. Please try again.");
                            }
                        }

                        @Override
                        public void onCustomFailure(Call<String> call, Throwable t) {

                        }
                    });

        }
        else {
            Display.LogD("url",url);
            CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
            builder.setToolbarColor(ContextCompat.getColor(this, R.color.colorPrimary));
            CustomTabsIntent customTabsIntent = builder.build();

            // Set before the launch so that returning from the tab drives onRestart into the
            // status check.
            reqestFromWebView = true;
            try {
                // Chrome is tried first. If it is not installed, launchUrl throws
                // ActivityNotFoundException and the package is cleared so any browser can handle
                // the link.
                customTabsIntent.intent.setPackage("com.android.chrome");
                customTabsIntent.launchUrl(this, Uri.parse(url));
            } catch (ActivityNotFoundException ex) {
                customTabsIntent.intent.setPackage(null);
                customTabsIntent.launchUrl(this, Uri.parse(url));
            }
        }

    }



    //endregion



    //region LifecycleMethods

    @Override
    protected void onRestart() {
        super.onRestart();
        Display.LogE(TAG, "onRestart");
        // onRestart runs when the activity comes back from the stopped state, as it does after the
        // Custom Tab is closed.
        if(reqestFromWebView) {
            reqestFromWebView = false;
            gson = new GsonBuilder().serializeNulls().create();
            Map<String, String> postData = Utils.getURLParams(this);
            // The status lookup sends only the PAN on top of the base parameters.
            postData.put("Pan", Utils.getEncodedString(pan));
            getNetworkCall().doNetworkCall(
                    apiService.checkClientPAN(postData),
                    getNetworkCall().new CustomCallback<String>() {

                        @Override
                        public void onCustomResponse(Call<String> call, Response<String> response) {
                            try {
                                // Case-insensitive mapping: error code "0" with a first dtData
                                // status of "Pass" gives EKYC_SUCCESS, and "Fail" gives
                                // EKYC_FAILURE. Any other status, a null or empty dtData, a
                                // nonzero error code, or any exception gives EKYC_UNKNOWN.
                                CheckClientRequestPANPojo checkClientRequestPANPojo = new GsonBuilder().serializeNulls().create().fromJson(response.body().toString(), CheckClientRequestPANPojo.class);
                                if (checkClientRequestPANPojo.getDtinformation().get(0).getErrorCode().equalsIgnoreCase("0")) {
                                    if(checkClientRequestPANPojo.getDtData() == null || checkClientRequestPANPojo.getDtData().size() <= 0) {
                                        setResult(EKYC_UNKNOWN);
                                    } else if(checkClientRequestPANPojo.getDtData().get(0).getStatus().equalsIgnoreCase("Pass")) {
                                        setResult(EKYC_SUCCESS);
                                    }
                                    else if(checkClientRequestPANPojo.getDtData().get(0).getStatus().equalsIgnoreCase("Fail")) {
                                        setResult(EKYC_FAILURE);
                                    } else {
                                        setResult(EKYC_UNKNOWN);
                                    }
                                } else {
                                    setResult(EKYC_UNKNOWN);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                setResult(EKYC_UNKNOWN);
                            }finally {
                                // Finishing in finally means every path through the response
                                // handler closes the activity after a result code has been set.
                                EKYCSubmission.this.finish();
                            }
                        }

                        @Override
                        public void onCustomFailure(Call<String> call, Throwable t) {
                            // A failed network call also reports EKYC_UNKNOWN, so the caller
                            // receives a result on both callback paths.
                            setResult(EKYC_UNKNOWN);
                            EKYCSubmission.this.finish();
                        }
                    });
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        Display.LogE(TAG, "onStart");
    }

    @Override
    protected void onResume() {
        super.onResume();
        Display.LogE(TAG, "onResume");
    }

    @Override
    protected void onPause() {
        super.onPause();
        Display.LogE(TAG, "onPause");
    }

    @Override
    protected void onStop() {
        super.onStop();
        Display.LogE(TAG, "onStop");
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only logs the call; no request code is handled here.
        Display.LogE(TAG, "onActivityResult" + " - "+requestCode+" - "+resultCode);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Display.LogE(TAG, "onDestroy");
    }

    //endregion


    //region ToolbarMethods
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The toolbar home arrow behaves like the back button, and finish is also called
                // directly.
                onBackPressed();
                finish();
                break;
        }
        // The superclass result is returned even after home has been handled.
        return super.onOptionsItemSelected(item);
    }
    //endregion


}

/*
 * Collects PAN, name, email and mobile for an eNACH request and submits them. On start, a PAN
 * saved in default preferences under "investor_pan" is shown locked, and the name, email and
 * mobile stored for it in the local database are filled in. Submit runs validateForm, which checks
 * the fields in a fixed order and stops at the first failure with a message. When every check
 * passes, it builds the query map and sends it through the shared network call with a progress
 * dialog. It then parses the JSON reply into EnachResponse; error code "0" shows a success dialog
 * whose dismissal returns RESULT_FIRST_USER and closes the screen.
 */
package com.telsalio.kboltgo.activities;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import com.google.gson.GsonBuilder;
import com.telsalio.kboltgo.R;
import com.telsalio.kboltgo.database.DataBaseUtils;
import com.telsalio.kboltgo.helper.ApplicationPreferences;
import com.telsalio.kboltgo.interfaces.ApiInterface;
import com.telsalio.kboltgo.interfaces.DialogDismissListner;
import com.telsalio.kboltgo.network.NetworkClient;
import com.telsalio.kboltgo.pojo.EnachResponse;
import com.telsalio.kboltgo.transaction.TransactionBaseActivity;
import com.telsalio.kboltgo.utils.Utils;
import com.telsalio.kboltgo.utils.Validations;

import java.util.Map;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Response;

public class EnachActivity extends TransactionBaseActivity {

    /**
     * Holds the stored investor PAN. It is empty when none is saved; the PAN field then stays
     * editable and no database lookup runs.
     */
    String pan = "";
    EditText edt_pan, edt_name, edt_email, edt_mobile;
    Button submit;

    /**
     * Snapshot of the four field texts, taken on each submit and read when the request is built.
     */
    String str_pan, str_name, str_email, str_mobile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enach);
        Toolbar myToolbar = findViewById(R.id.toolbarlayout);
        // Sets the title
        myToolbar.setTitle("eNACH");
        myToolbar.setTitleTextColor(Color.WHITE);
        setSupportActionBar(myToolbar);
        // getSupportActionBar returns the toolbar only after setSupportActionBar has installed it,
        // so these lines must follow that call.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        initializeViews();
        registerListners();
    }

    private void registerListners() {
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                validateForm();
            }
        });
    }

    private void initializeViews() {

        edt_pan = findViewById(R.id.input_enach_pan);
        edt_name = findViewById(R.id.input_enach_name);
        edt_email = findViewById(R.id.input_enach_email);
        edt_mobile = findViewById(R.id.input_enach_mobile);
        submit = findViewById(R.id.btn_enach_submit);

        pan = ApplicationPreferences.getInstance(this).getDefaultPreferences().getString("investor_pan", "");
        // The empty-PAN branch does nothing on purpose: the field stays enabled and the user types
        // the PAN.
        if (pan.equals(null) || pan.equals("")) {

        } else {
            edt_pan.setText(pan);
            // Locking the field keeps the submitted PAN equal to the one used for the lookups
            // below.
            edt_pan.setEnabled(false);
            // Must run after pan is assigned, because every lookup is keyed on it.
            panBasedInfo();

        }
    }

    public void panBasedInfo(){
        // Each lookup may return null, and only non-null values are written, so a missing record
        // leaves that field empty for the user to fill.
        String name = DataBaseUtils.getInstance(this).getNamebyPAN(pan);
        String email = DataBaseUtils.getInstance(this).getEmailbyPAN(pan);
        String mobileno = DataBaseUtils.getInstance(this).getMobilebyPAN(pan);
        if(name != null) {
            edt_name.setText(name);
        }
        if(email != null) {
            edt_email.setText(email);
        }
        if(mobileno != null) {
            edt_mobile.setText(mobileno);
        }
    }

    private void validateForm() {

        str_pan = edt_pan.getText().toString();
        str_name = edt_name.getText().toString();
        str_email = edt_email.getText().toString();
        str_mobile = edt_mobile.getText().toString();

        if(str_pan.equalsIgnoreCase("")){
            Utils.showMessage(this, "Please Enter PAN Number");
        } else if(str_pan.length()==10 && Validations.validatePANNumber(str_pan)) {
            if (str_name.equals("")) {
                Utils.showMessage(this, "Please Enter Investor Name");
            } else if (str_email.equals("")) {
                Utils.showMessage(this, getString(R.string.please_enter_emailid));
            } else if (!Validations.validateEmail(str_email)) {
                Utils.showMessage(this, getString(R.string.please_enter_valid_email_id));
                // Clearing forces a retype, so the next submit stops at the empty-email check
                // instead.
                edt_email.getText().clear();
            } else if (str_mobile.equals("")) {
                Utils.showMessage(this, getString(R.string.please_enter_phoneno));
            } else if (!Validations.validateMobileNumber(str_mobile)) {
                Utils.showMessage(this, getString(R.string.please_enter_valid_phone_no));
                edt_mobile.getText().clear();
            } else {

                // Starts from the common parameters returned by Utils.getURLParams and adds this
                // form's values. Every value, including the empty placeholders and "G" for
                // invdistflag, goes through Utils.getEncodedString.
                Map<String, String> queryMap = Utils.getURLParams(this);

                queryMap.put("Pan", Utils.getEncodedString(str_pan));
                queryMap.put("Name", Utils.getEncodedString(str_name));
                queryMap.put("Email", Utils.getEncodedString(str_email));
                queryMap.put("Contact", Utils.getEncodedString(str_mobile));
                queryMap.put("siamount", Utils.getEncodedString(""));
                queryMap.put("Fund", Utils.getEncodedString(""));
                queryMap.put("Bank_Code", Utils.getEncodedString(""));
                queryMap.put("TxnAmount", Utils.getEncodedString(""));
                queryMap.put("EndDate", Utils.getEncodedString(""));
                queryMap.put("StartDate", Utils.getEncodedString(""));
                queryMap.put("Bank_Acno", Utils.getEncodedString(""));
                queryMap.put("Bank_ifsc", Utils.getEncodedString(""));
                queryMap.put("UserId", Utils.getEncodedString(""));
                queryMap.put("entdt", Utils.getEncodedString(""));
                queryMap.put("euincode", Utils.getEncodedString(""));
                queryMap.put("invdistflag", Utils.getEncodedString("G"));
                queryMap.put("arncode", Utils.getEncodedString(""));

                ApiInterface apiService = NetworkClient.getClient().create(ApiInterface.class);
                // The progress dialog is attached before the call so doNetworkCall can show it
                // while the request is pending.
                getNetworkCall().setProgressDialog(getProgressdialog());
                getNetworkCall().doNetworkCall(apiService.enachSubmit(queryMap),Objects.requireNonNull(getNetworkCall()).new CustomCallback<String>() {

                    @Override
                    public void onCustomResponse(Call<String> call, Response<String> response) {
                        // Only the logged copy has escaped quotes turned into single quotes; the
                        // parse below uses the unmodified body.
                        Log.e("json response",response.body().toString().replace("\\\"", "\'") );

                        try {
                            EnachResponse enachResponse  = new GsonBuilder().serializeNulls().create().fromJson(response.body(), EnachResponse.class);
                            // An absent or empty Dtinformation list is treated the same as no
                            // response.
                            if(enachResponse.getDtinformation() != null && enachResponse.getDtinformation().size() > 0) {
                                // Only the first entry is checked: its error code is trimmed and
                                // compared to "0" ignoring case.
                                if(enachResponse.getDtinformation().get(0).getErrorCode().trim().equalsIgnoreCase("0")) {
                                    // The success text embeds EnIhno from the first DtData entry.
                                    // An empty DtData makes get(0) throw, which the catch below
                                    // turns into the no-response message.
                                    Utils.showMessage(EnachActivity.this, getString(R.string.transaction_successful_msg_physical,"Enach",""+enachResponse.getDtData().get(0).getEnIhno()), new DialogDismissListner() {
                                        @Override
                                        public void afterDismiss() {
                                            setResult(RESULT_FIRST_USER);
                                            finish();
                                        }
                                    });
                                } else {
                                    showMessage(enachResponse.getDtinformation().get(0).getErrorMessage());
                                }
                            } else {
                                showMessage(getString(R.string.no_response));
                            }

                        }catch (Exception e){
                            e.printStackTrace();
                            showMessage(getString(R.string.no_response));
                        }
                    }

                    @Override
                    public void onCustomFailure(Call<String> call, Throwable t)
                    {
                        // On failure the progress dialog is only dismissed; no message is shown.
                        dismissProgressDialog();
                    }
                });
            }
        } else {
            Utils.showMessage(this,"Please Enter Valid PAN Number");
            edt_pan.getText().clear();
        }
    }
}

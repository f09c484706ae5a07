/*
 * Collects an investor's PAN, name, email and mobile number, plus a fund and a KYC route, checks
 * them, and then starts e-KYC in one of three ways. Submitting runs validations(). If no PAN
 * arrived in the intent extras, the PAN is first checked with the KRA service through
 * checkKRAExists(). Then either showInvestorConfirmDialog() leads to sendEKYCRequest(), or
 * kycSubmission() opens EKYCSubmission, whose result comes back in onActivityResult(). The spinner
 * listeners and the submit path share state: str_fundCode is set when a fund is chosen, and pan
 * decides whether the KRA check runs. A finished submission clears the form so another investor
 * can be entered.
 */
package com.telsalio.kboltgo.activities;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.telsalio.kboltgo.R;
import com.telsalio.kboltgo.adapters.GenericViewAdapter;
import com.telsalio.kboltgo.customviews.MyCustomDialog;
import com.telsalio.kboltgo.helper.ApplicationPreferences;
import com.telsalio.kboltgo.interfaces.ApiInterface;
import com.telsalio.kboltgo.interfaces.DialogClick;
import com.telsalio.kboltgo.interfaces.DialogDismissListner;
import com.telsalio.kboltgo.pojo.BasePojo;
import com.telsalio.kboltgo.pojo.CheckKYCPanPojo;
import com.telsalio.kboltgo.pojo.DistributorFund;
import com.telsalio.kboltgo.pojo.EKYCOptions;
import com.telsalio.kboltgo.pojo.FundDetails;
import com.telsalio.kboltgo.transaction.TransactionBaseActivity;
import com.telsalio.kboltgo.utils.Display;
import com.telsalio.kboltgo.utils.NetworkClient;
import com.telsalio.kboltgo.utils.Utils;
import com.telsalio.kboltgo.utils.Validations;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

public class EkycVerification extends TransactionBaseActivity {

    /**
     * Request code matched in onRequestPermissionsResult(); when that request is granted,
     * validations() runs again so the submit attempt carries on.
     */
    private static final int PERMISSION_REQUEST_WRITE_EXTERNAL_STORAGE_RESULT = 1;
    /**
     * Request code for the EKYCSubmission screen; onActivityResult() reacts only to results
     * carrying this code.
     */
    private static final int REQUEST_CODE = 2;
    private ApiInterface apiService;
    Spinner spinner_Fund, spinner_kyc;
    EditText edt_pan, edt_name, edt_email, edt_mobile;
    /**
     * str_fundCode holds the AMC code of the chosen fund, or "" while the placeholder row is
     * selected. pan holds a PAN passed in the extras, and while it is non-empty validations()
     * skips the KRA check.
     */
    String str_fundCode,pan;
    /**
     * Kept as a field so the dialog's own click handler in checkKRAExists() can dismiss it.
     */
    MyCustomDialog KYCdialog;
    Button submit;
    private Gson gson;
    TextView kycNote, kycInstructions;
    /**
     * Filled by initializeKYCOptions() with the investor option at index 0 and the distributor
     * option at index 1, and used as the KYC spinner's data.
     */
    List<EKYCOptions> ekycoptions = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ekyc_verification);
        Toolbar toolbar = findViewById(R.id.toolbarlayout);
        toolbar.setTitle("EKYC");
        toolbar.setTitleTextColor(Color.WHITE);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        initializeViews();
    }

    private void initializeViews() {
        kycNote = (TextView) findViewById(R.id.kycNote);
        kycInstructions = (TextView) findViewById(R.id.txt_ekyc_instruction);
        spinner_kyc = findViewById(R.id.spinner_kyc_by);
        // kycNote and kycInstructions are assigned above this call because the KYC spinner's
        // selection listener writes into them.
        initializeKYCOptions();
        spinner_Fund = (Spinner) findViewById(R.id.spinner_Fund);
        edt_pan = (EditText) findViewById(R.id.input_pan);
        edt_name = (EditText) findViewById(R.id.input_name);
        edt_email = (EditText) findViewById(R.id.input_email);
        edt_mobile = (EditText) findViewById(R.id.input_mobile);
        submit = (Button) findViewById(R.id.btn_kyc_submit);

        // A PAN passed by the caller is shown and locked so it cannot be edited, and keeping it in
        // pan makes validations() bypass the KRA lookup.
        Bundle bundle = getIntent().getExtras();
        if(bundle != null)
        {
            pan = bundle.getString("pan");
            if(pan != null&&!pan.equals(""))
            {
                edt_pan.setText(pan);
                edt_pan.setEnabled(false);
            }
        }
        apiService = NetworkClient.getClient().create(ApiInterface.class);
        // serializeNulls only affects writing JSON; the fromJson calls in this class parse the
        // same way with or without it.
        gson = new GsonBuilder().serializeNulls().create();
        // The fund list comes from Utils.getCustomFund, so the fund spinner is filled without a
        // network call.
        List<FundDetails> funds = Utils.getCustomFund(this);

        loadFunds(funds);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                validations();
            }
        });

    }

    /**
     * The keys "investor" and "distributor" matter beyond display: validations() and
     * checkKRAExists() compare the key with "investor" to choose the confirm dialog, and
     * kycSubmission() passes it on as "kyc_by".
     */
    private void initializeKYCOptions() {
       EKYCOptions investorKyc = new EKYCOptions(
                "investor",
                "Online IPV with eSign",
                getString(R.string.investor_kyc_note),
                getString(R.string.investor_kyc_instructions)
        );
        EKYCOptions distributorKyc = new EKYCOptions(
                "distributor",
                "EKYC",
                getString(R.string.distributor_kyc_note),
                getString(R.string.distributor_kyc_instructions)
        );
        ekycoptions.add(investorKyc);
        ekycoptions.add(distributorKyc);

       GenericViewAdapter<EKYCOptions>  mAdapter =
               new GenericViewAdapter<>(this, R.layout.spinnerrow_transactions,ekycoptions);

       spinner_kyc.setAdapter(mAdapter);
       spinner_kyc.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
           @Override
           public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Each selection swaps in that option's note and instruction strings, so the text
                // always matches the chosen route.
                kycNote.setText(((EKYCOptions)parent.getSelectedItem()).getKycNote());
                kycInstructions.setText(((EKYCOptions)parent.getSelectedItem()).getKycInstructions());
           }

           @Override
           public void onNothingSelected(AdapterView<?> parent) {

           }
       });
    }

    /*
        Fetches the fund list and loads it into the fund spinner.
    */
    private void getFunds() {

        // When offline it returns without any message, leaving the fund spinner as it was.
        if(!Utils.isNetworkAvailable(this)){
            return;
        }
        try {
            Map<String,String> map = Utils.getURLParams(EkycVerification.this);
            // Asks for all funds ("A") with empty fund, scheme type and plan type filters.
            map.put("opt", Utils.getEncodedString("A"));
            map.put("fund", Utils.getEncodedString(""));
            map.put("schemetype", Utils.getEncodedString(""));
            map.put("plntype", Utils.getEncodedString(""));

            getNetworkCall().doNetworkCall(apiService.getFundsInfo(map), getNetworkCall().new CustomCallback<String>() {
                @Override
                public void onCustomResponse(Call<String> call, Response<String> response) {
                    Log.e("response url", response.raw().request().url().toString());
                    Log.d("responseGET", response.body().toString());
                    DistributorFund fundData = gson.fromJson(response.body().toString(), DistributorFund.class);
                    // Only a non-empty list replaces the spinner data; a null or empty list shows
                    // a retry message and keeps the current funds.
                    if ((fundData.getDtinformation() != null) && (fundData.getDtinformation().size() > 0)) {
                        List<FundDetails> funds = fundData.getDtinformation();
                        loadFunds(funds);
                    } else {
                        Utils.showMessage(EkycVerification.this, getString(R.string.please_try_again));
                    }
                }

                @Override
                public void onCustomFailure(Call<String> call, Throwable t) {
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    private void loadFunds(List<FundDetails> funds)
    {
        // The placeholder row with an empty code is added only when there is a choice to make. For
        // example, 3 funds become 4 rows with "select fund" at index 0, while a single fund stays
        // alone and is selected directly, so str_fundCode gets its real code. The caller's list is
        // changed in place.
        if(funds.size() > 1)
        {
            funds.add(0,new FundDetails("" ,getString(R.string.select_fund)));
        }

        GenericViewAdapter funddetailsAdapter=new GenericViewAdapter(EkycVerification.this,R.layout.spinnerrow_transactions,funds);
        spinner_Fund.setAdapter(funddetailsAdapter);

        spinner_Fund.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // Every selection, including the initial automatic one, hides the keyboard and
                // copies the row's AMC code into str_fundCode, which validations() then reads.
                hideKeyboard();
                ((TextView) view).setTextColor(Color.BLACK);
                FundDetails fund=(FundDetails)parent.getSelectedItem();
                str_fundCode = fund.getAmc_code();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

    }


    /**
     * Checks run in a fixed order and only the first failure is reported. A badly formatted PAN,
     * email or mobile number is also cleared from its field. When everything passes, a typed-in
     * PAN goes to the KRA check, a caller-supplied PAN with the investor option goes to the
     * confirm dialog, and any other case opens EKYCSubmission.
     */
    private void validations() {

        if( str_fundCode.equals("")){
            Utils.showMessage(this, "Please Select Fund");
        }
        else if( edt_pan.getText().toString().equalsIgnoreCase("")){
            Utils.showMessage(this, "Please Enter PAN Number");
        }
        else if(edt_pan.getText().length() != 10 || !Validations.validatePANNumber(edt_pan.getText().toString())){
            Utils.showMessage(this, "Please Enter Valid PAN Number");
            edt_pan.getText().clear();
        }
        else if(edt_name.getText().toString().equals("")){
            Utils.showMessage(this, "Please Enter Investor Name");

        }
        else if(edt_email.getText().toString().equals("")){
            Utils.showMessage(this, getString(R.string.please_enter_emailid));

        }
        else if(!Validations.validateEmail(edt_email.getText().toString())) {
            Utils.showMessage(this, getString(R.string.please_enter_valid_email_id));
            edt_email.getText().clear();
        }
        else if(edt_mobile.getText().toString().equals("")){
            Utils.showMessage(this,  getString(R.string.please_enter_phoneno));

        }
        else if(!Validations.validateMobileNumber(edt_mobile.getText().toString())) {
            Utils.showMessage(this, getString(R.string.please_enter_valid_phone_no));
            edt_mobile.getText().clear();
        }
        else if(pan == null || pan.equals(""))
        {
            checkKRAExists();
        }
        else if(((EKYCOptions)spinner_kyc.getSelectedItem()).getKey().equalsIgnoreCase("investor")){
            showInvestorConfirmDialog();
        }
        else {
           kycSubmission();
        }
    }

    /**
     * Sends only the PAN; userid and fund go as encoded empty strings.
     */
    private void checkKRAExists() {
        Map<String, String> map = Utils.getURLParams(this);
        map.put("i_pan", Utils.getEncodedString(edt_pan.getText().toString()));
        map.put("userid", Utils.getEncodedString(""));
        map.put("fund", Utils.getEncodedString(""));
        ApiInterface apiService = NetworkClient.getClient().create(ApiInterface.class);

        getNetworkCall().doNetworkCall(apiService.distCheckPanExistsInKRA(map),
                getNetworkCall().new CustomCallback() {
                    @Override
                    public void onCustomResponse(Call call, Response response) {
                        try {
                            Gson gson = new GsonBuilder().serializeNulls().create();
                            CheckKYCPanPojo checkKYCPan = gson.fromJson(response.body().toString(), CheckKYCPanPojo.class);
                            // An error code of "0" means the lookup succeeded. Even then, a first
                            // data row whose description contains "issue" (in any case) shows the
                            // service message and goes no further.
                            if (checkKYCPan.getDtinformation().get(0).getErrorCode().equalsIgnoreCase("0")) {
                                if(checkKYCPan.getDtData().get(0).getDescription().toLowerCase().contains("issue"))
                                {
                                    Utils.showMessage(EkycVerification.this,checkKYCPan.getDtinformation().get(0).getErrorMessage());
                                    return;
                                }
                                // KYC block "N" means the PAN is already KYC compliant, so instead
                                // of starting e-KYC the user is offered a move to the dashboard's
                                // transact screen. Any other value follows the same
                                // investor/distributor routing as the end of validations().
                                if (checkKYCPan.getDtData().get(0).getKYCBlock().equalsIgnoreCase("N")) {

                                    DialogClick dialogClick = new DialogClick() {
                                        @Override
                                        public void okClick(boolean flag) {
                                            if (flag) {
                                                Intent intent = new Intent(getApplicationContext(), DashboardActivity.class);
                                                intent.putExtra("fragment", "transact");
                                                // The PAN is stored under "investor_pan", and
                                                // commit() writes it synchronously before the
                                                // dashboard is started with hasNewPAN set.
                                                ApplicationPreferences.getInstance(EkycVerification.this).getDefaultPreferenceEditor().putString("investor_pan",edt_pan.getText().toString());
                                                ApplicationPreferences.getInstance(EkycVerification.this).getDefaultPreferenceEditor().commit();
                                                intent.putExtra("hasNewPAN",true);
                                                startActivity(intent);
                                                finish();
                                            }
                                            // Runs for both OK and Cancel, so the dialog is closed
                                            // whichever button is pressed.
                                            KYCdialog.dismiss();
                                        }
                                    };
                                    KYCdialog = new MyCustomDialog(EkycVerification.this, getString(R.string.kyc_compliant), "OK", "Cancel", R.drawable.popup_sign, true, dialogClick);
                                    KYCdialog.show();
                                } else {
                                   if(((EKYCOptions)spinner_kyc.getSelectedItem()).getKey().equalsIgnoreCase("investor")){
                                       showInvestorConfirmDialog();
                                   }
                                   else{
                                       kycSubmission();
                                   }
                                }
                            } else {
                                Utils.showMessage(EkycVerification.this, checkKYCPan.getDtinformation().get(0).getErrorMessage());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            Utils.showMessage(EkycVerification.this, getString(R.string.no_response));
                        }
                    }

                    @Override
                    public void onCustomFailure(Call call, Throwable t) {
                    }
                });
    }

    private void showInvestorConfirmDialog() {
        // Only the Yes button (true) sends the e-KYC request; No just closes the dialog.
        Utils.showMessage(this,
                getString(R.string.investor_kyc_confirmation),
                getString(R.string.yes),
                getString(R.string.no), new DialogClick() {
                @Override
                public void okClick(boolean id) {
                    if (id) {
                        sendEKYCRequest();
                    }
                }
            });
    }

    /**
     * The field values are appended to the page URL, with the names and email URI-encoded, and
     * each is also sent encoded as its own parameter. The whole URL is then encoded as the single
     * "Url" parameter. AgencyCode and FundCode both carry the selected fund code. Missing login
     * preferences give empty strings.
     */
    private void sendEKYCRequest() {
        // Both values come from the login preferences. "username" is used twice, as EmpCode in the
        // URL and as ArnCode in the request map.
        String agentName = getLoginPreferences().getString("um_name", "");
        String arnCode = getLoginPreferences().getString("username", "");

        String url = "https://ekyc.example/ckyc/eKyc.aspx?UserID=2703&AgencyCode="+ str_fundCode  +
                "&AgencyTransactionID=123&Pan=" + edt_pan.getText().toString() +
                "&PanName=" + Uri.encode(edt_name.getText().toString()) +
                "&Mobile=" + edt_mobile.getText().toString()+
                "&EmailID=" + Uri.encode(edt_email.getText().toString()) + "&AuthType=3&ipv=n" +
                "&EmpName=" + Uri.encode(agentName) + "&EmpDesig=Manager" +
                "&EmpCode=" + arnCode + "&EmpLoc=Hyderabad" +
                "&FundCode=" + str_fundCode + "&fromtype=dist";

        Map<String, String> map = Utils.getURLParams(this);
        map.put("InvName", Utils.getEncodedString(edt_name.getText().toString()));
        map.put("InvEmail", Utils.getEncodedString(edt_email.getText().toString()));
        map.put("InvPan", Utils.getEncodedString(edt_pan.getText().toString()));
        map.put("InvMobile", Utils.getEncodedString(edt_mobile.getText().toString()));
        map.put("InvFund", Utils.getEncodedString(str_fundCode));
        // The URL already holds the URI-encoded name and email, so inside "Url" those values are
        // encoded a second time.
        map.put("Url", Utils.getEncodedString(url));
        map.put("DistName", Utils.getEncodedString(agentName));
        map.put("DistUserId", Utils.getEncodedString(getLoginPreferences().getString("um_emailid", "")));
        map.put("ArnCode", Utils.getEncodedString(arnCode));

        getNetworkCall().doNetworkCall(apiService.sendEKYCMail(map), getNetworkCall().new CustomCallback<String>() {
            @Override
            public void onCustomResponse(Call<String> call, Response<String> response) {
                Display.LogE("response", "" + response);
                try {
                    Gson gson = new GsonBuilder().serializeNulls().create();
                    BasePojo pojo = gson.fromJson(response.body(), BasePojo.class);
                    // On code "0" the service message is shown and the activity closes once the
                    // message is dismissed; otherwise the message is shown and the form stays
                    // open. Parse exceptions are only logged, with no message to the user.
                    if (pojo.getDtinformation().get(0).getErrorCode().equalsIgnoreCase("0")) {
                        Utils.showMessage(EkycVerification.this, pojo.getDtinformation().get(0).getErrorMessage(), new DialogDismissListner() {
                            @Override
                            public void afterDismiss() {
                                EkycVerification.this.finish();
                            }
                        });
                    } else {
                        Utils.showMessage(EkycVerification.this, pojo.getDtinformation().get(0).getErrorMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onCustomFailure(Call<String> call, Throwable t) {

            }
        });
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull final String[] permissions, @NonNull int[] grantResults) {
        // Only this request code is handled, and a grant repeats the submit attempt through
        // validations() before the toast appears.
        if (requestCode == PERMISSION_REQUEST_WRITE_EXTERNAL_STORAGE_RESULT) {
            Log.d("anil permissions", grantResults.toString());
            // Check if the only required permission has been granted
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                validations();
                Toast.makeText(this, R.string.toast_permissions_given, Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(this, R.string.toast_insufficient_permissions, Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Passes the form values, the fund code and the KYC route key. Its outcome comes back to
     * onActivityResult() under REQUEST_CODE.
     */
    private void kycSubmission() {
        Intent kycSubmission = new Intent(this, EKYCSubmission.class);
        kycSubmission.putExtra("pan", edt_pan.getText().toString());
        kycSubmission.putExtra("name", edt_name.getText().toString());
        kycSubmission.putExtra("email", edt_email.getText().toString());
        kycSubmission.putExtra("mobNum", edt_mobile.getText().toString());
        kycSubmission.putExtra("fund", str_fundCode);
        kycSubmission.putExtra("kyc_by", ((EKYCOptions)spinner_kyc.getSelectedItem()).getKey());
        startActivityForResult(kycSubmission, REQUEST_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == REQUEST_CODE) {
            // Set only for the three known EKYCSubmission result codes; any other result code,
            // such as the screen being closed without a result, leaves the form as it was.
            boolean clearFields = false;
            if(resultCode == EKYCSubmission.EKYC_SUCCESS) {
                // Yes keeps this screen open for another investor, with the fields already cleared
                // below; No finishes the activity.
                Utils.showMessage(this, "EKYC Submitted successfully, Do you want to submit another investor PAN", "Yes", "No", new DialogClick() {
                    @Override
                    public void okClick(boolean id) {
                        if(!id) {
                            finish();
                        }
                    }
                });
                clearFields = true;
            }
            else if(resultCode == EKYCSubmission.EKYC_FAILURE) {
                Utils.showMessage(this, "There was a problem in submitting your KYC application. Please try again later");
                clearFields = true;
            }

            else if(resultCode == EKYCSubmission.EKYC_UNKNOWN) {
                Utils.showMessage(this, "There was a problem in submitting your KYC application. Please try again later");
                clearFields = true;
            }
            /*
             * Check if either success or failure happened and clear fields
             */
            if(clearFields) {
                edt_pan.setText("");
                // Re-enabling the PAN field and clearing pan means the next investor's PAN goes
                // through the KRA check in validations().
                edt_pan.setEnabled(true);
                pan = null;
                edt_name.setText("");
                edt_email.setText("");
                edt_mobile.setText("");
                // Index 0 is the placeholder when there are several funds, which resets
                // str_fundCode to ""; with a single fund it reselects that fund.
                spinner_Fund.setSelection(0);
            }
        }
    }
}

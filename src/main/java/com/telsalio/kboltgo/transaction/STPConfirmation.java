/*
 * Shows a read-only summary of a systematic transfer plan that an earlier screen passed in as
 * launch extras, then submits it to the server. onCreate fills the views from the extras and wires
 * the buttons. The submit button calls submitSTP, which Base64-encodes the same extras and device
 * details into a parameter map and hands it to confirmSTPData. confirmSTPData sends the map,
 * parses the reply into STPConfirmationPojo, and shows either the application number or the
 * server's error message. The extras bundle read at start-up is read again at submit time, so both
 * steps depend on the same keys being present.
 */
package com.telsalio.kboltgo.transaction;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.util.Base64;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.telsalio.kboltgo.R;
import com.telsalio.kboltgo.activities.DashboardActivity;
import com.telsalio.kboltgo.database.DataBaseUtils;
import com.telsalio.kboltgo.database.DatabaseHelper;
import com.telsalio.kboltgo.helper.ApplicationPreferences;
import com.telsalio.kboltgo.interfaces.ApiInterface;
import com.telsalio.kboltgo.interfaces.DialogDismissListner;
import com.telsalio.kboltgo.utils.NetworkClient;
import com.telsalio.kboltgo.utils.Utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

public class STPConfirmation extends TransactionBaseActivity {
    private String str_invemail, str_mobilenumber,str_mobileNo, str_invEmailid;
    private String IMEI = "", appVer = "", os = "";
    private String userId = "",randno = "", str_mobileNumber = "";
    private EditText edt_otp;
    private TextView tv_confFund, tv_confFolioNumber, tv_confSchemeValue, tv_confSwitchinSchVal;
    private TextView tv_pan, tv_email, tv_mobile,stp_invName, tv_euinno;
    TextView tv_option, summaryText,tv_redconfMessage,tv_amount,tv_frequency,tv_no_installments;
    TextView tv_stp_day,tv_stp_arn,tv_stp_sub_arn;
    RelativeLayout layout_distribution,summaryLayout;
    private DatabaseHelper db;
    private LinearLayout otpLayout,layout_confirmation;
    private Button btn_done, btn_genOTP;
    /**
     * Kept as text because it is both shown on screen and encoded into the request. It falls back
     * to "0" when the extra is missing or empty.
     */
    private String amount = "0";
    private TextView tv_start_date,tv_end_date,tv_resendOTP;
    Button btn_submit;
    /**
     * Read from the launch extra "fromFamily". It is passed back to the dashboard when the user
     * taps done.
     */
    boolean familyTransact;
    private String investorName = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stpconfirmation);

        Toolbar toolbar = findViewById(R.id.toolbarlayout);
        toolbar.setTitle("STP Confirmation");
        toolbar.setTitleTextColor(Color.WHITE);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        IMEI = Utils.getIMEI(getApplicationContext());
        os = Utils.getOS();
        appVer = Utils.getAPKVer();
        userId = getLoginPreferences().getString("username", "");
        db = new DatabaseHelper(getApplicationContext());
        try {
            // A launch with no extras makes getExtras() return null. The resulting
            // NullPointerException is caught here, so familyTransact keeps its default of false.
            familyTransact = getIntent().getExtras().getBoolean("fromFamily", false);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

        tv_confFund = findViewById(R.id.tv_confFund);
        tv_confFolioNumber = findViewById(R.id.tv_confFolioNumber);
        tv_confSchemeValue = findViewById(R.id.tv_confSchemeValue);
        tv_confSwitchinSchVal = findViewById(R.id.tv_confwitchinSchemeValue);
        tv_start_date=findViewById(R.id.tv_start_date);
        tv_end_date=findViewById(R.id.tv_end_date);
        tv_resendOTP=findViewById(R.id.tv_resendOTP);
        tv_option=findViewById(R.id.tv_option);
        tv_frequency=findViewById(R.id.textview_frequency);
        tv_no_installments=findViewById(R.id.tv_no_installments);
        tv_stp_day=findViewById(R.id.tv_stp_day);
        tv_stp_arn=findViewById(R.id.tv_arn_code);
        tv_stp_sub_arn=findViewById(R.id.tv_sub_arn_code);
        tv_amount=findViewById(R.id.tv_amount);
        tv_euinno=findViewById(R.id.tv_euin_no);
        tv_pan = findViewById(R.id.tv_pan);
        stp_invName=findViewById(R.id.stp_invName);
        tv_mobile = findViewById(R.id.tv_mobile);
        tv_email = findViewById(R.id.tv_emailid);
        otpLayout = findViewById(R.id.layout_otp);
        layout_confirmation = findViewById(R.id.layout_confirmation);
        layout_distribution = findViewById(R.id.distributor_layout);


        btn_done = findViewById(R.id.btn_done);
        summaryText = findViewById(R.id.tv_summary);
        summaryLayout = findViewById(R.id.layout_summary);


        btn_done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Goes back to the transaction menu, passing the family flag under the key
                // "familyTransact", not "fromFamily".
                Intent intent = new Intent(STPConfirmation.this, DashboardActivity.class);
                intent.putExtra("fragment", "transact");
                intent.putExtra("familyTransact", familyTransact);
                startActivity(intent);
                finish();
            }
        });


        tv_redconfMessage  = findViewById(R.id.tv_swpConfMsg);
        btn_submit=findViewById(R.id.btn_redemtiom_submit);
        Bundle b = getIntent().getExtras();
        if (b != null) {
            amount = b.getString("amount");
            // The same fallback value is used for the rupee label below and for the "Amount"
            // request parameter.
            if (amount == null || amount.isEmpty()) amount = "0";
            tv_confFund.setText(b.getString("fund_name"));
            tv_confFolioNumber.setText(b.getString("folio"));
            tv_confSchemeValue.setText(b.getString("scheme_out_des"));
            tv_confSwitchinSchVal.setText(b.getString("scheme_in_des"));
            str_mobileNumber = b.getString("mobile_number");

            tv_start_date.setText(b.getString("start_date"));
            tv_end_date.setText(b.getString("end_date"));
            tv_option.setText(b.getString("stp_option"));
            tv_frequency.setText(b.getString("frequency"));
            tv_no_installments.setText(b.getString("no_of_transfers"));
            tv_euinno.setText(b.getString("str_euinNo","-"));
            String stpday = b.getString("stp_day");

            try{
                // Integer.parseInt throws if stp_day is null or not a number. That exception and
                // any other failure while formatting end in the catch, which shows the raw extra
                // without a suffix.
                tv_stp_day.setText(Html.fromHtml(getString(R.string.sipday_with_suffix, stpday, Utils.getDayOfMonthSuffix(Integer.parseInt(stpday)))));
            }catch (Exception e){
                e.printStackTrace();
                tv_stp_day.setText(b.getString("stp_day"));
            }

            tv_pan.setText(b.getString("stp_pan"));

            tv_amount.setText(getString(R.string.amount_in_rupees, amount));

            String str_pan= b.getString("stp_pan");

            DataBaseUtils dbUtils = DataBaseUtils.getInstance(this);

            //getting value based on PAN
           investorName = dbUtils.getNamebyPAN(str_pan);

            stp_invName.setText(investorName);

            tv_email.setText(b.getString("invEmail"));
            tv_mobile.setText(b.getString("mobilenumber"));

            // Only the value "Regular" (in any letter case) shows the distributor block with the
            // ARN and sub-ARN codes. Every other value hides it.
            if (b.getString("investor_flag").equalsIgnoreCase("Regular")) {
                layout_distribution.setVisibility(View.VISIBLE);
                tv_stp_arn.setText(b.getString("distributor"));
                tv_stp_sub_arn.setText(b.getString("sub_arn_distributor"));
            } else {
                layout_distribution.setVisibility(View.GONE);
            }

        }
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The request is built and sent only when the network check passes; otherwise
                    // the click does nothing in this method.
                    if (Utils.isNetworkAvailable(STPConfirmation.this)) {
                        submitSTP();
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return super.onSupportNavigateUp();
    }
    /**
     * Builds the request from the launch extras. Any extra read here that is absent makes getBytes
     * throw; the catch at the end logs it and shows a message, and nothing is sent.
     */
    public void submitSTP() throws ParseException {
        disableKeypad();
        String enc_imei, enc_appver, enc_os, enc_userId, enc_fund;
        try {
            Bundle b = getIntent().getExtras();
            // Each value is turned into UTF-8 bytes and then Base64 text, because the server
            // expects every parameter in this encoded form.
            enc_imei = Base64.encodeToString(IMEI.getBytes("UTF-8"), Base64.DEFAULT);
            enc_appver = Base64.encodeToString(appVer.getBytes("UTF-8"), Base64.DEFAULT);
            enc_os = Base64.encodeToString(os.getBytes("UTF-8"), Base64.DEFAULT);
            enc_userId = Base64.encodeToString(userId.getBytes("UTF-8"), Base64.DEFAULT);

            String fund=b.getString("fund");
            String folio= b.getString("folio");

            enc_fund = Base64.encodeToString(fund.getBytes("UTF-8"), Base64.DEFAULT);

            // The folio is read from the extras a second time for encoding. The plain folio
            // variable is kept for the PAN lookup further down.
            String enc_folioNumber = Base64.encodeToString(b.getString("folio").getBytes("UTF-8"), Base64.DEFAULT);

            String enc_toSchemeCode=Base64.encodeToString(b.getString("scheme_in_code").getBytes("UTF-8"), Base64.DEFAULT);
            String enc_toSchemeplan=Base64.encodeToString(b.getString("scheme_in_plan").getBytes("UTF-8"),Base64.DEFAULT);
            String enc_toSchemeOption=Base64.encodeToString(b.getString("scheme_in_option").getBytes("UTF-8"),Base64.DEFAULT);
            // Encodes an empty value. The same result is reused for TargetSchPln, DividendOption,
            // Branch, Remarks, Barcode and Errno.
            String enc_Dividendoption=Base64.encodeToString("".getBytes("UTF-8"),Base64.DEFAULT);

            String enc_scheme_out_code=Base64.encodeToString(b.getString("scheme_out_code").getBytes("UTF-8"), Base64.DEFAULT);
            String enc_scheme_out_plan=Base64.encodeToString(b.getString("scheme_out_plan").getBytes("UTF-8"), Base64.DEFAULT);
            String enc_scheme_out_option=Base64.encodeToString(b.getString("scheme_out_option").getBytes("UTF-8"), Base64.DEFAULT);

            String enc_frequency=Base64.encodeToString(b.getString("frequency").getBytes("UTF-8"),Base64.DEFAULT);

            String StartDate = b.getString("start_date"),EndDate = b.getString("end_date");
            SimpleDateFormat error_sdf = new SimpleDateFormat("dd/MM/yyyy");
            SimpleDateFormat source_sdf = new SimpleDateFormat("MM/dd/yyyy");

            // The extras hold dates as day/month/year, while the request sends month/day/year. For
            // example, 07/03/YYYY is parsed and re-emitted as 03/07/YYYY before encoding. Text
            // that does not match the pattern throws ParseException, which the outer catch
            // handles.
            String enc_startDate =Base64.encodeToString(source_sdf.format(error_sdf.parse(StartDate)).getBytes("UTF-8"),Base64.DEFAULT);
            String enc_EndDate =Base64.encodeToString(source_sdf.format(error_sdf.parse(EndDate)).getBytes("UTF-8"),Base64.DEFAULT);

            String enc_no_of_installment=Base64.encodeToString(b.getString("no_of_transfers").getBytes("UTF-8"),Base64.DEFAULT);

            String enc_distributor_code=Base64.encodeToString(b.getString("distributor").getBytes("UTF-8"),Base64.DEFAULT);
            // The key "str_subArnCode" is sent as "Subbroker", while "broker_code" is sent as
            // "Subarncode". The on-screen sub-ARN comes from yet another key,
            // "sub_arn_distributor".
            String enc_sub_distributor_code=Base64.encodeToString(b.getString("str_subArnCode").getBytes("UTF-8"),Base64.DEFAULT);
            //SubBroker code

            String enc_strbrokercode=Base64.encodeToString(b.getString("broker_code").getBytes("UTF-8"),Base64.DEFAULT);
            String enc_flag=Base64.encodeToString(b.getString("euin_flag").getBytes("UTF-8"),Base64.DEFAULT);
            String enc_euin=Base64.encodeToString(b.getString("euin_no").getBytes("UTF-8"),Base64.DEFAULT);
            String enc_amt =Base64.encodeToString(amount.getBytes("UTF-8"),Base64.DEFAULT);
            String enc_trdate=Base64.encodeToString(b.getString("tr_date").getBytes("UTF-8"),Base64.DEFAULT);
            String enc_trtype=Base64.encodeToString(b.getString("tr_type").getBytes("UTF-8"),Base64.DEFAULT);
            String enc_STPDay=Base64.encodeToString(b.getString("stp_day").getBytes("UTF-8"),Base64.DEFAULT);
            String enc_stpoption=Base64.encodeToString(b.getString("stp_option").getBytes("UTF-8"),Base64.DEFAULT);

            // A fixed "G" is sent as InvDistFlag for every request from this screen.
            String enc_f_g="G";
            enc_f_g=Base64.encodeToString(enc_f_g.getBytes("UTF-8"),Base64.DEFAULT);

            // A fixed "0" is sent for Ihno, Refno and Batchno.
            String ihNo = "0";
            ihNo = Base64.encodeToString(ihNo.getBytes("UTF-8"), Base64.DEFAULT);

            // Starts from the common parameter map supplied by Utils.getURLParams; the STP fields
            // below are added on top of it.
            Map<String, String> param = Utils.getURLParams(STPConfirmation.this);
            param.put("Fund", enc_fund);
            param.put("Acno", enc_folioNumber);
            param.put("Scheme", enc_scheme_out_code);
            param.put("Plan", enc_scheme_out_plan);
            param.put("i_option", enc_scheme_out_option);
            param.put("TargetSchPln", enc_Dividendoption);
            param.put("Distributor", enc_distributor_code);
            param.put("Subbroker",enc_sub_distributor_code);
            param.put("Euin",enc_euin);
            param.put("Euinvalid",enc_flag);
            param.put("ToScheme",enc_toSchemeCode);
            param.put("Toplan",enc_toSchemeplan);
            param.put("Tooption",enc_toSchemeOption);
            param.put("DividendOption",enc_Dividendoption);
            param.put("Freq", enc_frequency);
            param.put("Stdt",enc_startDate);
            param.put("Enddt",enc_EndDate);
            param.put("NoofTransfer",enc_no_of_installment);
            param.put("Amount",enc_amt);
            param.put("Branch",enc_Dividendoption);
            param.put("Trdate",enc_trdate);
            param.put("Trtype",enc_trtype);
            param.put("Entby",enc_userId);
            param.put("Ihno", ihNo);
            param.put("Refno", ihNo);
            param.put("Batchno", ihNo);
            param.put("Remarks",enc_Dividendoption);
            param.put("Barcode",enc_Dividendoption);
            param.put("Errno",enc_Dividendoption);
            param.put("Stpday", enc_STPDay);
            param.put("Stpoption",enc_stpoption);
            param.put("InvDistFlag",enc_f_g);
            param.put("Subarncode",enc_strbrokercode);


              // The PAN sent is looked up from the folio in the local database, not taken from the
              // "stp_pan" extra that is shown on screen.
              param.put("PanNo", Utils.getEncodedString(DataBaseUtils.getInstance(this).getPANNumberFromFolio(folio)));

            // Guardian details are added only for a minor account whose folio PAN lookup comes
            // back blank. Both the guardian PAN and the guardian name, looked up by that PAN, come
            // from stored preferences and the database.
            if (ApplicationPreferences.getInstance(this).getDefaultPreferences().getString("minor_flag", "N").equalsIgnoreCase("Y")
                    && Utils.getEncodedString(DataBaseUtils.getInstance(this).getPANNumberFromFolio(folio)).trim().length() == 0) {
                param.put("guardianpan", Utils.getEncodedString(ApplicationPreferences.getInstance(this).getDefaultPreferences().getString("investor_guardian_pan", "")));
                param.put("guardianname", Utils.getEncodedString(DataBaseUtils.getInstance(this).getNamebyPAN(ApplicationPreferences.getInstance(this).getDefaultPreferences().getString("investor_guardian_pan", ""))));
            }
            confirmSTPData(param);


        } catch (Exception e) {
            e.printStackTrace();
            Utils.showMessage(STPConfirmation.this, "Unable to submit the STP request. Please try again.");
        }
    }
    private void confirmSTPData(Map param){
        // The reply arrives as a raw String and is parsed by hand below, not mapped to an object
        // by the call itself.
        Call<String> call = NetworkClient.getTestClient().create(ApiInterface.class).submitSTPDetails(param);
        getNetworkCall().doNetworkCall(call, getNetworkCall().new CustomCallback<String>() {
            @Override
            public void onCustomResponse(Call<String> call, Response<String> response) {
                try {

                    Gson gson = new GsonBuilder().serializeNulls().create();
                    // Gson returns null for a null body. That null, an empty Dtinformation list,
                    // or a missing Error_code all raise exceptions that fall into the catch and
                    // show the generic no-response message.
                    STPConfirmationPojo pojo = gson.fromJson(response.body(), STPConfirmationPojo.class);

                    STPConfirmationPojo.Dtinformation data = pojo.getDtinformation().get(0);

                    // An Error_code of "0" means success. The message then shows the appno from
                    // the first DtData entry.
                    if (data.getErrorCode().equalsIgnoreCase("0")) {
                        String msg = getString(R.string.transaction_successful_msg, "STP Transaction", "" + pojo.getDtData().get(0).getAppno());
                        Utils.showMessage(STPConfirmation.this, msg, new DialogDismissListner() {
                            @Override
                            public void afterDismiss() {
                                // Result code 1 tells the launching screen that the STP was
                                // submitted. The screen closes only after the user dismisses the
                                // success dialog.
                                setResult(1);
                                finish();
                            }
                        });
                    } else {
                        // On any non-zero code, the server's own message is shown and the screen
                        // stays open, so the user can retry.
                        Utils.showMessage(STPConfirmation.this, pojo.getDtinformation().get(0).getErrorMessage());
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                    Utils.showMessage(STPConfirmation.this, getString(R.string.no_response));
                }
            }

            @Override
            public void onCustomFailure(Call<String> call, Throwable t) {
            }
        });
    }


    /**
     * Hides the keyboard tied to the OTP field when that field exists. The window is also set to
     * keep the soft keyboard hidden, so it does not reappear while the request runs.
     */
    public void disableKeypad() {
        //hide the soft keyboard
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && edt_otp != null) {
            imm.hideSoftInputFromWindow(edt_otp.getWindowToken(), 0);
        }
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }


}

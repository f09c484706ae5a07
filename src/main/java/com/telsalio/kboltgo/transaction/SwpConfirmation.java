/*
 * Displays the SWP details passed in the launching Intent's extras and, on submit, sends them to a
 * server and reports the outcome. onCreate copies the extras into fields, fills the labels and
 * reads the minor flag. submitSWPConfirmation then reads those same fields, reformats the dates
 * and Base64-encodes each value into a URL parameter map. It hands the Retrofit call to the
 * network helper inherited from SignedActivity. The callback parses the JSON reply into
 * SwpSubmitDetails and either shows the application number and closes with result code 1, or shows
 * the server's error text.
 */
package com.telsalio.kboltgo.transaction;

import android.os.Bundle;
import android.text.Html;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.telsalio.kboltgo.R;
import com.telsalio.kboltgo.activities.SignedActivity;
import com.telsalio.kboltgo.database.DataBaseUtils;
import com.telsalio.kboltgo.database.DatabaseHelper;
import com.telsalio.kboltgo.helper.ApplicationPreferences;
import com.telsalio.kboltgo.interfaces.ApiInterface;
import com.telsalio.kboltgo.interfaces.DialogDismissListner;
import com.telsalio.kboltgo.pojo.SwpSubmitDetails;
import com.telsalio.kboltgo.utils.NetworkClient;
import com.telsalio.kboltgo.utils.Utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Map;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Everything submitted comes from fields that onCreate fills, so submitSWPConfirmation relies on
 * onCreate having run first.
 */
public class SwpConfirmation extends SignedActivity {

    private TextView tv_confFund,tv_confFolioNumber,tv_confScheme,tv_confOption,tv_confCount,tv_confFreq,tv_confDay,tv_confStartDate,tv_confEndDate;
    private TextView tv_confAmount,tv_panNumber,tv_payment_summary;
    private TextView tv_emailid,tv_mobile;
    private TextView tv_resendOTP,tv_type;
    private LinearLayout otpLayout;
    private TextView tv_redconfMessage,swp_invName,tv_Inv_guardName;
    private LinearLayout layout_confirmation;

    private EditText edt_otp;
    private Button btn_submit;
    String error_message;
    private LinearLayout SwpAmountLayout;
    private RelativeLayout summaryLayout;

    /**
     * All of these start as null and stay null when the Intent has no extras or lacks a key, since
     * Bundle.getString returns null for a missing key.
     */
    private String refNumber,IMEI,userId,str_mobilenumebr,str_mobileNumber,str_emailid,str_fundCode,str_fundName,
            str_folio,str_schemeCode,str_plan, str_option, str_amount, ihNumber, conf_IhNo, conf_RefNo, conf_Trdate;
    private String TAG = "SWP Confirm", conf_TrType, conf_Branch, randno;
    private String swpStartDate,swpEndDate,withdrawOption, withdrawFreq,withdrawCount,withdrawDay,withdrawAmount,SchemeDesc;
    private String FamilyPAN,PrimaryPAN,guardianName,os,appVer,investorName;

    private Button btn_genOTP;
    private Gson gson;
    private DatabaseHelper db;
    private Button btn_done;
    ImageView img_type;
    ApiInterface apiService;
    public Boolean isInternet_available = false;
    /**
     * minorTransact is set once in onCreate from preferences and read again in
     * submitSWPConfirmation to decide whether guardian fields are added.
     */
    boolean minorTransact, familyTransact;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_swp_confirmation);
        Toolbar toolbar = findViewById(R.id.toolbarlayout);
        toolbar.setTitle("SWP Confirmation");
        toolbar.setTitleTextColor(0xFFFFFFFF);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        db = new DatabaseHelper(getApplicationContext());
        // The Retrofit proxy is built once per activity instance and reused for every submit tap.
        apiService = NetworkClient.getTestClient().create(com.telsalio.kboltgo.interfaces.ApiInterface.class);
        // This Gson instance is not what parses the reply; the response callback builds its own
        // local Gson, which shadows this field. serializeNulls only affects serialization, so
        // parsing is the same either way.
        gson = new GsonBuilder().serializeNulls().create();

        // With no extras, every field read below stays null. The labels then show nothing, and a
        // later submit fails at the first Base64 step.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            refNumber = extras.getString("Reference Number");
            str_fundCode = extras.getString("Fund Code");
            str_fundName = extras.getString("Fund Name");
            str_folio = extras.getString("Folio Number");
            SchemeDesc = extras.getString("SchemeDesc");
            withdrawOption = extras.getString("WithdrawOpt");
            withdrawCount = extras.getString("WithdrawCount");
            withdrawFreq = extras.getString("WithdrawFreq");
            withdrawDay = extras.getString("WithdrawDay");
            swpStartDate = extras.getString("swpStDate");
            swpEndDate = extras.getString("swpEddate");
            withdrawAmount = extras.getString("WithdrawAmount");
            FamilyPAN = extras.getString("FamilyPAN");
            PrimaryPAN = extras.getString("PAN_Number");
            str_mobileNumber = extras.getString("Mobile Number");
            IMEI = extras.getString("IMEI");
            os = extras.getString("os");
            appVer = extras.getString("appVer");
            userId = extras.getString("UserId");
            str_schemeCode = extras.getString("SchemeCode");
            str_plan = extras.getString("SchemePlan");
            str_option = extras.getString("SchemeOption");
            ihNumber = extras.getString("IHNumber");
            str_amount = extras.getString("SchemeValue");
            guardianName = extras.getString("GuardianName");
            // str_mobileNumber was already read from "Mobile Number" above; this assignment from
            // the "MobileNumber" key replaces it, so this is the value the screen shows.
            str_mobileNumber = extras.getString("MobileNumber");
            str_emailid = extras.getString("InvEmail");

            Log.e("Bundle Parameters",refNumber + "\u00e2\u2122\u00a3\u00e2\u2122\u00a3\u00e2\u2122\u00a3" + str_fundCode  + "\u00e2\u2122\u00a3\u00e2\u2122\u00a3\u00e2\u2122\u00a3" + str_mobileNumber);
            Log.e("Bundle Parameters",os + "\u00e2\u2014\u02dc\u00e2\u2014\u02dc\u00e2\u2014\u02dc" +  appVer);
            Log.e("Bundle Parameters",SchemeDesc);
        }

        tv_confFund = (TextView) findViewById(R.id.tv_confFund);
        tv_confFolioNumber = (TextView) findViewById(R.id.tv_confFolioNumber);
        tv_confScheme = (TextView) findViewById(R.id.tv_confSchemeValue);
        tv_confOption = (TextView) findViewById(R.id.tv_option);
        tv_confCount = (TextView) findViewById(R.id.tv_drawcount);
        tv_confFreq = (TextView) findViewById(R.id.tv_frequency);
        tv_confDay = (TextView) findViewById(R.id.tv_swpDay);
        tv_confStartDate = (TextView) findViewById(R.id.tv_startDate);
        tv_confEndDate = (TextView) findViewById(R.id.tv_endDate);
        tv_confAmount = (TextView) findViewById(R.id.swp_amount);
        tv_panNumber = (TextView) findViewById(R.id.swp_pan);
        tv_payment_summary = (TextView) findViewById(R.id.tv_summary);
        swp_invName = (TextView) findViewById(R.id.swp_invName);
        tv_Inv_guardName = (TextView) findViewById(R.id.tv_swp_invName);
        tv_emailid = (TextView)findViewById(R.id.tv_emailid);
        tv_mobile = (TextView)findViewById(R.id.tv_mobile);
        SwpAmountLayout = (LinearLayout) findViewById(R.id.swpAmountLL);


        tv_confFund.setText(str_fundName);
        tv_confFolioNumber.setText(str_folio);
        tv_confScheme.setText(SchemeDesc);
        tv_confOption.setText(withdrawOption);
        tv_confCount.setText(withdrawCount);
        tv_confFreq.setText(withdrawFreq);
         // Integer.parseInt throws on null or non-numeric text, for example "5th". The catch then
         // shows the raw day string instead of the formatted day with suffix.
         try {
            tv_confDay.setText(Html.fromHtml(getString(R.string.sipday_with_suffix, withdrawDay, Utils.getDayOfMonthSuffix(Integer.parseInt(withdrawDay)))));
        } catch (Exception e) {
            tv_confDay.setText(withdrawDay);
        }
        tv_confStartDate.setText(swpStartDate);
        tv_confEndDate.setText(swpEndDate);
        // The amount is placed into the amount_in_rupees format resource as-is, without any
        // numeric parsing, so any text passes through.
        tv_confAmount.setText(getString(R.string.amount_in_rupees, withdrawAmount));
        tv_panNumber.setText(PrimaryPAN);
        tv_mobile.setText(str_mobileNumber);
        tv_emailid.setText(str_emailid);
        // The displayed name is looked up in the local database by the primary PAN, not taken from
        // the extras.
        investorName = db.getNamebyPAN(PrimaryPAN);
        swp_invName.setText(investorName);

        // The comparison ignores case, so "capital appreciation" also hides the amount row. A null
        // option leaves the row visible.
        if (withdrawOption != null && withdrawOption.equalsIgnoreCase("Capital Appreciation")) {
            SwpAmountLayout.setVisibility(View.GONE);
        }

        // The preference defaults to "N", so only a stored "Y" (in any case) marks the transaction
        // as a minor's. The same flag later adds guardian parameters to the request.
        minorTransact = ApplicationPreferences.getInstance(this).getDefaultPreferences()
                .getString("minor_flag", "N").equalsIgnoreCase("Y");
        if (minorTransact) {
            tv_Inv_guardName.setText("Guardian Name");
        } else {
            tv_Inv_guardName.setText("Investor Name");
        }

        tv_resendOTP = (TextView) findViewById(R.id.tv_resendOTP);
        tv_type = (TextView) findViewById(R.id.tv_type);

        otpLayout = (LinearLayout) findViewById(R.id.layout_otp);
        summaryLayout = (RelativeLayout) findViewById(R.id.layout_summary);
        edt_otp = (EditText) findViewById(R.id.input_otpnumber);

        btn_submit = (Button) findViewById(R.id.swp_submit);
        layout_confirmation = (LinearLayout) findViewById(R.id.layout_confirmation);

        // Submitting runs only when Utils.isNetworkAvailable returns true; otherwise this listener
        // does nothing further. Each tap starts a fresh request.
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Utils.isNetworkAvailable(SwpConfirmation.this)) {
                    submitSWPConfirmation();
                }
            }
        });
    }
    /**
     * Builds the request from the fields set in onCreate and sends it asynchronously. Any
     * exception thrown before the call is handed off, such as a null field, an unparseable date or
     * a null network helper, lands in the outer catch and shows the no-response message.
     */
    public void submitSWPConfirmation() {
        try {
            // The transaction date is the device's current date in its default time zone,
            // formatted month first to match the start and end dates sent below.
            final Calendar c = Calendar.getInstance();
            Date today = c.getTime();
            String pattern = "MM/dd/yyyy";
            SimpleDateFormat formatter = new SimpleDateFormat(pattern);
            String todaydate = formatter.format(today);
            System.out.println("Today : " + todaydate);

            String fund_code = str_fundCode;
            String scheme_code = str_schemeCode;
            String plan = str_plan;
            String option_code = str_option;
            String folio_number = str_folio;
            String withdrawType = withdrawOption;
            String freq = withdrawFreq;

            String trDate = todaydate;

            // Dates arrive as dd/MM/yyyy and are sent as MM/dd/yyyy
            Date inputDate = new SimpleDateFormat("dd/MM/yyyy").parse(swpStartDate);
            String swpstartdate = new SimpleDateFormat("MM/dd/yyyy").format(inputDate);

            inputDate = new SimpleDateFormat("dd/MM/yyyy").parse(swpEndDate);
            String swpenddate = new SimpleDateFormat("MM/dd/yyyy").format(inputDate);

            String NumberofDrawal = withdrawCount;
            String amount = withdrawAmount;
            String transType = "SWP";
            // These six values are fixed to "0" for every submission, whatever the user entered.
            String softCopy = "0";
            String empCode = userId;
            String ihno = "0";
            String refno = "0";
            String batchno = "0";
            String remarks = "0";
            String errno = "0";

            // Base64.DEFAULT ends every encoded value with a newline and wraps long output, so the
            // server receives e.g. "SWP" as "U1dQ\n". A null field throws here, and the outer
            // catch ends the submit with the no-response message.
            fund_code = Base64.encodeToString(fund_code.getBytes("UTF-8"),Base64.DEFAULT);
            scheme_code = Base64.encodeToString(scheme_code.getBytes("UTF-8"),Base64.DEFAULT);
            plan = Base64.encodeToString(plan.getBytes("UTF-8"),Base64.DEFAULT);
            option_code = Base64.encodeToString(option_code.getBytes("UTF-8"),Base64.DEFAULT);
            folio_number = Base64.encodeToString(folio_number.getBytes("UTF-8"),Base64.DEFAULT);
            withdrawType = Base64.encodeToString(withdrawType.getBytes("UTF-8"),Base64.DEFAULT);
            freq = Base64.encodeToString(freq.getBytes("UTF-8"),Base64.DEFAULT);
            trDate = Base64.encodeToString(trDate.getBytes("UTF-8"),Base64.DEFAULT);
            swpstartdate = Base64.encodeToString(swpstartdate.getBytes("UTF-8"),Base64.DEFAULT);
            swpenddate = Base64.encodeToString(swpenddate.getBytes("UTF-8"),Base64.DEFAULT);
            Log.e("stratDate \u263b\u263b\u263b\u263b\u263b",swpstartdate);
            Log.e("EndDate \u263b\u263b\u263b\u263b\u263b",swpenddate);
            NumberofDrawal = Base64.encodeToString(NumberofDrawal.getBytes("UTF-8"),Base64.DEFAULT);
            amount = Base64.encodeToString(amount.getBytes("UTF-8"),Base64.DEFAULT);
            transType = Base64.encodeToString(transType.getBytes("UTF-8"),Base64.DEFAULT);
            softCopy = Base64.encodeToString(softCopy.getBytes("UTF-8"),Base64.DEFAULT);
            empCode = Base64.encodeToString(empCode.getBytes("UTF-8"),Base64.DEFAULT);
            ihno = Base64.encodeToString(ihno.getBytes("UTF-8"),Base64.DEFAULT);
            refno = Base64.encodeToString(refno.getBytes("UTF-8"),Base64.DEFAULT);
            batchno = Base64.encodeToString(batchno.getBytes("UTF-8"),Base64.DEFAULT);
            remarks = Base64.encodeToString(remarks.getBytes("UTF-8"),Base64.DEFAULT);
            errno = Base64.encodeToString(errno.getBytes("UTF-8"),Base64.DEFAULT);


            // The base map from Utils.getURLParams is extended here; any key it already holds with
            // one of the names below is overwritten by these puts.
            Map<String, String> params = Utils.getURLParams(this);
            params.put("Fund", fund_code);
            params.put("Scheme", scheme_code);
            params.put("Plan", plan);
            params.put("Optn", option_code);
            params.put("Acno", folio_number);
            params.put("Withdrawaltype", withdrawType);
            params.put("Freq", freq);
            params.put("Trdate", trDate);
            params.put("Stdt", swpstartdate);
            params.put("Enddt", swpenddate);
            params.put("Noofwithdrawals", NumberofDrawal);
            params.put("Amount", amount);
            // The "Branch" parameter carries the softCopy value, which is always the encoded "0".
            params.put("Branch",softCopy);
            params.put("Trtype", transType);
            params.put("Entby", empCode);
            params.put("Ihno",ihno);
            params.put("Refno", refno);
            params.put("Batchno", batchno);
            params.put("Remarks", remarks);
            params.put("Errno", errno);
            String InvDistFlag = "G";
            // This value goes through Utils.getEncodedString rather than the Base64.DEFAULT calls
            // above, so its encoding follows that helper.
            params.put("InvDistFlag",Utils.getEncodedString(InvDistFlag));
            // The PAN sent is looked up from the folio in the local database, which can differ
            // from the PrimaryPAN shown on screen.
            String PAN_NUM = DataBaseUtils.getInstance(SwpConfirmation.this).getPANNumberFromFolio(str_folio);
            params.put("PanNo", Utils.getEncodedString(PAN_NUM));

            // Minor folios without their own PAN are submitted with the guardian's details
            if(minorTransact && Utils.getEncodedString(DataBaseUtils.getInstance(this).getPANNumberFromFolio(str_folio)).trim().length()==0){
                // The guardian PAN comes from preferences with a default of "". The guardian name
                // is looked up in the database by that same PAN.
                String guardianPan = ApplicationPreferences.getInstance(this).getDefaultPreferences().getString("investor_guardian_pan", "");
                params.put("guardianpan",Utils.getEncodedString(guardianPan));
                params.put("guardianname",Utils.getEncodedString(DataBaseUtils.getInstance(this).getNamebyPAN(ApplicationPreferences.getInstance(this).getDefaultPreferences()
                        .getString("investor_guardian_pan", ""))));
            }


            // getNetworkCall() is called twice: once for the receiver and once to create the inner
            // CustomCallback. If it returns null, the resulting NullPointerException is caught by
            // the outer catch.
            getNetworkCall()
                    .doNetworkCall(
                            apiService.getSwpSubmitDetails(params),
                            Objects.requireNonNull(getNetworkCall()).new CustomCallback<String>() {
                                @Override
                                public void onCustomResponse(Call<String> call, Response<String> response) {
                                    // A null body, an unparseable reply or an empty Table or
                                    // Table1 list throws here. The inner catch turns any of these
                                    // into the no-response message.
                                    try {
                                        Gson gson = new GsonBuilder().serializeNulls().create();
                                        SwpSubmitDetails objSwpSubmitDetails = gson.fromJson(response.body().toString(), SwpSubmitDetails.class);

                                        // The first row of Table decides the outcome: an error
                                        // code of "0", compared ignoring case, means success. The
                                        // application number is then read from the first row of
                                        // Table1.
                                        if(objSwpSubmitDetails.getTable().get(0).getError_code().equalsIgnoreCase("0")){
                                            Utils.showMessage(SwpConfirmation.this, getString(R.string.transaction_successful_msg, "SWP Transaction", objSwpSubmitDetails.getTable1().get(0).getAppno() + ""), new DialogDismissListner() {
                                                @Override
                                                public void afterDismiss() {
                                                    // The caller receives result code 1, which equals
                                                    // Activity.RESULT_FIRST_USER, and the screen closes
                                                    // only after the user dismisses the success dialog.
                                                    SwpConfirmation.this.setResult(1);
                                                    finish();
                                                }
                                            });
                                        } else {
                                            // On a non-zero code the server's message is shown and
                                            // the activity stays open, so the user can tap submit
                                            // again.
                                            Utils.showMessage(SwpConfirmation.this, objSwpSubmitDetails.getTable().get(0).getError_Message());
                                        }

                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        Utils.showMessage(SwpConfirmation.this, getString(R.string.no_response));
                                    }
                                }

                                @Override
                                public void onCustomFailure(Call<String> call, Throwable t) {
                                }
                            }
                    );
        } catch (Exception ex) {
            ex.printStackTrace();
            Utils.showMessage(SwpConfirmation.this, getString(R.string.no_response));
        }
    }

    /**
     * The toolbar's up arrow, enabled in onCreate, is routed to the back behaviour before the
     * superclass handles navigation.
     */
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return super.onSupportNavigateUp();
    }
}

/*
 * Builds an SWP request one step at a time on a single screen. Fund, folio and scheme come from
 * the local database. Option, frequency, day and the start and end dates come from server calls.
 * Each spinner's selection listener clears the fields below it, stores its choice in shared fields
 * and fills the next spinner, so the steps run in a fixed chain. submitSWPData checks the stored
 * choices in order and opens SwpConfirmation. A result code of 1 from that screen closes this one.
 */
package com.telsalio.kboltgo.transaction;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.telsalio.kboltgo.R;
import com.telsalio.kboltgo.activities.BaseActivity;
import com.telsalio.kboltgo.adapters.GenericViewAdapter;
import com.telsalio.kboltgo.database.DataBaseUtils;
import com.telsalio.kboltgo.database.DatabaseHelper;
import com.telsalio.kboltgo.helper.ApplicationPreferences;
import com.telsalio.kboltgo.helper.Display;
import com.telsalio.kboltgo.interfaces.ApiInterface;
import com.telsalio.kboltgo.interfaces.OnAPIResponse;
import com.telsalio.kboltgo.model.userdetails.UserDetailsTable15;
import com.telsalio.kboltgo.model.userdetails.UserDetailsTable8;
import com.telsalio.kboltgo.pojo.FamilyPan;
import com.telsalio.kboltgo.pojo.FolioDetails;
import com.telsalio.kboltgo.pojo.FundDetails;
import com.telsalio.kboltgo.pojo.PayBankDetails;
import com.telsalio.kboltgo.pojo.SchemeDetails;
import com.telsalio.kboltgo.pojo.StartEndDate;
import com.telsalio.kboltgo.pojo.SwpDayDetails;
import com.telsalio.kboltgo.pojo.SwpFreqDeatils;
import com.telsalio.kboltgo.pojo.SwpOptionDetails;
import com.telsalio.kboltgo.utils.DecimalDigitsInputFilter;
import com.telsalio.kboltgo.utils.NetworkClient;
import com.telsalio.kboltgo.utils.Utils;

import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Response;

/**
 * All form state lives in fields. Each listener writes the str_ and withdraw fields that later
 * listeners, the count watcher and submitSWPData read, so the spinners must be filled in chain
 * order for those reads to see real values.
 */
public class SWP extends BaseActivity implements OnAPIResponse {
    /**
     * Name of the private SharedPreferences file that onCreate reads for the stored user id and
     * mail.
     */
    public static final String MY_PREFS_NAME = "AppPref";
    Spinner swp_folio, swp_scheme, swp_withdrawOption, swp_withdrawFrequency, swp_day, swp_fund, swp_familyMember,
            swp_paymentBank;
    private LinearLayout layout_familyMember;
    LinearLayout minAmoinuntLayout;
    EditText et_FromDate, et_ToDate, et_withdrawCount, et_withdrawAmount;
    /**
     * fromFlag chooses where the scheme listener takes the minimum amount from: str_RedMinAmount
     * when true, the scheme's redemption minimum otherwise. familyTransact and minorTransact come
     * from the launching intent and default to false; minorTransact is passed on to the
     * confirmation screen.
     */
    boolean fromFlag = false, familyTransact, minorTransact;
    TextView BalanceUnits, CurrentValue, swp_minAmount, amount_header;
    private Gson gson;
    /**
     * Backing lists for the spinners. Each is cleared before it is refilled, so a new fund, folio
     * or scheme never shows rows left from the previous one.
     */
    ArrayList<FamilyPan> familyPans = new ArrayList<>();
    ArrayList<FundDetails> fundList = new ArrayList<>();
    ArrayList<FolioDetails> folioList = new ArrayList<>();
    ArrayList<SchemeDetails> schemeList = new ArrayList<>();
    ArrayList<SwpOptionDetails.DtInfo> swpOptionList = new ArrayList<>();
    ArrayList<SwpFreqDeatils.Dtinformation> swpFreqList = new ArrayList<>();
    ArrayList<SwpDayDetails.Dtinformation> swpDayList = new ArrayList<>();
    ArrayList<PayBankDetails> payBankList = new ArrayList<>();
    ApiInterface apiService;
    private String TAG = "SWP";
    private List<UserDetailsTable15> swp_userFolios, swp_userSchemes, swp_userFunds;
    private List<UserDetailsTable8> userbanks;
    private String Acno;
    /**
     * Scheme values are copied here from SchemeDetails by the scheme listener. str_CurrentValue
     * starts empty so the comma strip in submitSWPData can run before any scheme is picked.
     */
    private String str_folio, str_scheme, str_schemeCode, str_option, investmentFrequency = "",
            str_plan, str_lastNAV, str_BalanceUnits, str_CurrentValue = "", str_minAmount, str_redType = "units",
            str_amount, ttrtype = "P", str_portfolioSch, str_paybank = "", str_bankactype = "", str_bankcode = "",
            str_bnkacno = "",
            userName;
    private String str_fund;
    private String str_fundCode;
    /**
     * Start and end dates as the date service returns them, in dd/MM/yyyy. submitSWPData will not
     * continue while either is null or empty.
     */
    private String swpStartDate, swpEndDate;
    private String userMail;
    /**
     * Request code for the confirmation screen; onActivityResult only reacts to this value.
     */
    private int requestcode = 1;
    private String str_FamilyName;
    private String str_FamilyPAN;
    private String str_schtype;
    private String str_otp;
    SharedPreferences.Editor  editor;
    /**
     * Hold the chosen SWP option, frequency and day, or the prompt text when the prompt row is
     * picked. The watcher and submit checks reject the prompt strings by comparing against them.
     */
    private String withdrawOption, withdrawFreq, withdrawDay, withdrawCount, withdrawAmount, NoofWithdraws;
    private String str_RedMinAmount;
    private String loginMode;
    SharedPreferences prefs;
    SharedPreferences pinprefrences;
    Activity activity;
    Button submit_SWP;
    private DatabaseHelper db;
    private ProgressBar progressBar;
    RelativeLayout swpMainlayout;
    ScrollView mscrollView;

    private String IMEI;
    private String appVer;
    private String bankDetails;
    private String str_porfolioplan;
    private String str_PrimaryPAN = "";
    private String userId;
    private String usermail;
    private String str_mobileNumber = "";
    private String randno;
    private String os;
    private String pageName;
    private String enc_IMEI;
    private String enc_OS;
    private String enc_AppVer;

    /**
     * Binds views, reads user and device values, wires the submit button and count watcher, then
     * loads funds. displayFund comes last because the fund listener it installs touches every view
     * bound above.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_swp);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbarlayout);

        toolbar.setTitle("SWP");
        toolbar.setTitleTextColor(Color.WHITE);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        IMEI = Utils.getIMEI(getApplicationContext());
        os = Utils.getOS();
        appVer = Utils.getAPKVer();

        // Primary PAN that keys every local fund and folio lookup; an empty value is passed
        // through unchanged.
        str_PrimaryPAN = ApplicationPreferences.getInstance(this).getDefaultPreferences().getString("investor_pan", "");
        prefs = getSharedPreferences(MY_PREFS_NAME, Context.MODE_PRIVATE);
        // Stored user id and mail are used first; the encoded login username is only the fallback
        // when AppPref lacks them. submitSWPData later re-reads both from the login preferences.
        userId = prefs.getString("UserID", Utils.getEncodedString(getLoginPreferences().getString("username", "")));
        usermail = prefs.getString("userMail", Utils.getEncodedString(getLoginPreferences().getString("username", "")));

        apiService = NetworkClient.getClient().create(ApiInterface.class);
        // Shared parser for every server response body on this screen.
        gson = new GsonBuilder().serializeNulls().create();

        // Without extras both transaction flags stay false.
        Bundle b = getIntent().getExtras();
        if (b != null) {
            familyTransact = b.getBoolean("familyTransact", false);
            minorTransact = b.getBoolean("minorTransact", false);
        }

        layout_familyMember = (LinearLayout) findViewById(R.id.layout_familyMember);
        swp_familyMember = (Spinner) findViewById(R.id.swp_spinner_FamilyMember);
        swp_fund = (Spinner) findViewById(R.id.swp_spinner_Fund);
        swpMainlayout = (RelativeLayout) findViewById(R.id.swp_mainlayout);
        mscrollView = (ScrollView) findViewById(R.id.swpscrollview);
        swp_fund = (Spinner) findViewById(R.id.swp_spinner_Fund);
        // The fund spinner is disabled here, so the user cannot change it. Setting its adapter
        // selects the first entry, and that selection starts the fund, folio and scheme chain.
        swp_fund.setEnabled(false);
        swp_folio = (Spinner) findViewById(R.id.swp_spinner_Folio);
        swp_scheme = (Spinner) findViewById(R.id.swp_spinner_scheme);


        swp_withdrawOption = (Spinner) findViewById(R.id.swp_spinner_withdrawOption);

        swp_withdrawFrequency = (Spinner) findViewById(R.id.swp_spinner_withdrawFrequency);
        swp_day = (Spinner) findViewById(R.id.swp_spinner_swpDate);
        swp_paymentBank = (Spinner) findViewById(R.id.swp_spinner_paymentbank);
        minAmoinuntLayout = (LinearLayout) findViewById(R.id.layout_minimumAmount);
        BalanceUnits = (TextView) findViewById(R.id.swp_balanceUnits);
        CurrentValue = (TextView) findViewById(R.id.swp_currentValue);
        swp_minAmount = (TextView) findViewById(R.id.swp_minamount);
        amount_header = (TextView) findViewById(R.id.input_amount_header);
        et_FromDate = (EditText) findViewById(R.id.et_swp_fromDate);
        et_ToDate = (EditText) findViewById(R.id.et_swp_toDate);
        et_withdrawCount = (EditText) findViewById(R.id.swp_withdraw_count);
        et_withdrawAmount = (EditText) findViewById(R.id.swp_input_amount);
        // The amount field is filtered by DecimalDigitsInputFilter(10, 2); the text is still
        // parsed again by the click handler and by submitSWPData.
        et_withdrawAmount.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(10, 2)});
        submit_SWP = (Button) findViewById(R.id.btn_swp_submit);

        activity = this;
        db = new DatabaseHelper(getApplicationContext());

        // Submit only acts when Utils.isNetworkAvailable reports a connection.
        submit_SWP.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Utils.isNetworkAvailable(SWP.this)) {
                    // Commas are removed so a displayed value like "12,500.75" parses as 12500.75.
                    // Submit runs only when the amount, none counting as 0, does not exceed the
                    // current value; an equal amount is allowed.
                    String currentValue = CurrentValue.getText().toString().trim().replaceAll(",", "");
                    String amount = et_withdrawAmount.getText().toString().trim();
                    try {
                        // An empty current value skips the comparison, so submitSWPData reports
                        // the missing selection.
                        double curVal = currentValue.isEmpty() ? Double.MAX_VALUE : Double.parseDouble(currentValue);
                        double enteredVal = amount.isEmpty() ? 0 : Double.parseDouble(amount);
                        if (curVal < enteredVal) {
                            Utils.showMessage(SWP.this, "Amount cannot be greater than Current Value");
                        } else {
                            submitSWPData();
                        }
                    } catch (Exception e) {
                        // Every parse failure lands here, including a NumberFormatException thrown
                        // inside submitSWPData for the count, current value or amount.
                        showMessage("Please check the entered values");
                    }
                }
            }
        });

        // Recomputes the dates on every edit of the count once a real frequency and day are
        // chosen. Typing "12" sends one request for "1" and another for "12"; each successful
        // response overwrites the stored dates.
        et_withdrawCount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The count is stored on every change, even when the field is empty.
                withdrawCount = s.toString();
                if (withdrawFreq != null && !withdrawFreq.isEmpty() && !withdrawFreq.equalsIgnoreCase("Select SWP Frequency")) {
                    if (withdrawDay != null && !withdrawDay.isEmpty() && !withdrawDay.equalsIgnoreCase("Select SWP Day")) {
                        if (withdrawCount != null && !withdrawCount.isEmpty()) {
                            if (Utils.isNetworkAvailable(SWP.this)) {
                                getStartEndDates(withdrawFreq, withdrawCount, withdrawDay);
                                // Focus is kept on the count field while the count is typed.
                                et_withdrawCount.requestFocus();
                            }
                        }
                    }
                }
            }
        });

        // Starts the selection chain; nothing below the fund spinner is filled until a fund is
        // selected.
        displayFund();

    }

    /**
     * Up navigation acts like back.
     */
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return super.onSupportNavigateUp();
    }

    /**
     * Fills the fund spinner from the local database for the primary PAN. Only consecutive
     * duplicates are dropped, so descriptions A, A, B give A, B, while A, B, A keep all three. Its
     * listener resets everything below and calls displayFolio.
     */
    private void displayFund() {
        String FundDesc = "";
        fundList.clear();
        swp_userFunds = DataBaseUtils.getInstance(this).getMIFAUserFunds("swp", str_PrimaryPAN);
        // When no fund qualifies, a message is shown and the spinner still gets an empty adapter,
        // so no folio lookup follows.
        if (swp_userFunds.size() != 0) {
            for (UserDetailsTable15 asd : swp_userFunds) {
                Log.e("----------", "compare" + FundDesc + "==" + asd.getFundDesc());

                if (FundDesc.equals(asd.getFundDesc())) {

                } else {
                    fundList.add(new FundDetails(asd.getFund(), asd.getFundDesc()));
                    // Remember the last added fund to skip consecutive duplicates
                    FundDesc = asd.getFundDesc();

                }
            }
        } else showMessage("Your folios are not eligible for SWP");
        swp_fund.setAdapter(new GenericViewAdapter(SWP.this, R.layout.spinnerrow_transactions, fundList));
        // Each fund pick clears the choices below it and rebuilds the folio list.
        swp_fund.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // str_folio is cleared first, so submitSWPData reports a missing folio until a new
                // one is picked.
                hideKeyboard();
                str_folio = "";
                TextView textView = (TextView) view;

                if (textView != null) {
                    textView.setTextColor(Color.BLACK);
                }
                // The reset runs only when a fund was chosen before; on the first pick str_fund is
                // still null and the fields are already empty.
                if (str_fund != null && !str_fund.isEmpty()) {
                    swp_folio.setAdapter(null);
                    swp_scheme.setAdapter(null);
                    swp_withdrawOption.setAdapter(null);
                    swp_withdrawFrequency.setAdapter(null);
                    BalanceUnits.setText("");
                    CurrentValue.setText("");
                    swp_day.setAdapter(null);
                    et_withdrawCount.setText("");
                    et_withdrawAmount.setText("");
                    et_FromDate.setText("");
                    et_ToDate.setText("");
                    swp_minAmount.setText("");
                    swp_paymentBank.setAdapter(null);

                    // The amount field stays unfocusable until a date response succeeds. The
                    // layout takes focus and the view scrolls back to the top.
                    et_withdrawAmount.setFocusable(false);
                    swpMainlayout.setFocusable(true);
                    swpMainlayout.setFocusableInTouchMode(true);
                    mscrollView.scrollTo(0, 0);
                }
                // Compares the selected item's text with the prompt. displayFund adds no prompt
                // row, so any real fund passes.
                if (!swp_fund.getSelectedItem().toString().equalsIgnoreCase("Select Fund")) {

                    FundDetails fundDetails = (FundDetails) adapterView.getSelectedItem();
                    // The fund code keys every later database lookup and server request on this
                    // screen.
                    str_fundCode = fundDetails.getAmc_code();
                    str_fund = fundDetails.getAmc_name();
                    swp_folio.setAdapter(null);
                    swp_scheme.setAdapter(null);
                    swp_withdrawOption.setAdapter(null);
                    swp_withdrawFrequency.setAdapter(null);
                    BalanceUnits.setText("");
                    CurrentValue.setText("");
                    swp_day.setAdapter(null);
                    et_FromDate.setText("");
                    et_ToDate.setText("");
                    swp_minAmount.setText("");
                    swp_paymentBank.setAdapter(null);
                    displayFolio();
                } else {
                    // With both cleared, submitSWPData stops at "Please Select Fund".
                    str_fundCode = "";
                    str_fund = "";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

    }

    /**
     * Checks the form in a fixed order and stops at the first failing check with its message:
     * fund, folio, scheme, option, count, frequency, day, dates, then the amount rules. When all
     * pass it starts SwpConfirmation with the plain values and waits for its result. Parse errors
     * are not caught here; they reach the click handler's generic message.
     */
    private void submitSWPData() {

        // The login preferences replace the user id and mail read in onCreate; this userId is the
        // one sent to confirmation.
        userId = getLoginPreferences().getString("username", "");
        usermail = getLoginPreferences().getString("um_emailid", "");
        // Contact details are looked up by fund code and folio and passed on to the confirmation
        // screen.
        str_mobileNumber = DataBaseUtils.getInstance(this).getMobileNumber(str_fundCode, str_folio);
        String investorEmail = DataBaseUtils.getInstance(this).getInvestorEmail(str_fundCode, str_folio);
        Date cDate = Calendar.getInstance().getTime();
        // Today's date in MM/dd/yyyy, the same order as the converted SWP dates below.
        String currentDate = new SimpleDateFormat("MM/dd/yyyy").format(cDate);
        System.out.println("Today : " + currentDate);
        // Commas are removed so a value like "1,250.40" parses as 1250.40 in the balance check.
        if (str_CurrentValue.contains(","))
            str_CurrentValue = str_CurrentValue.replace(",", "");

        if (str_fund != null && !str_fund.isEmpty() && !str_fund.equals("Select Fund")) {
            if (str_folio != null && !str_folio.isEmpty() && !str_folio.equals("Select Folio")) {
                if (str_scheme != null && !str_scheme.isEmpty() && !str_scheme.equals("Select Scheme")) {
                    if (withdrawOption != null && !withdrawOption.isEmpty() && !withdrawOption.equals("Select SWP Option")) {
                        // An empty count gives "Please Enter No Of Withdrawals".
                        if (et_withdrawCount.getText().toString() != null && !et_withdrawCount.getText().toString().equals("")
                                && !et_withdrawCount.getText().toString().isEmpty()) {
                            // A count of 0 is reported as invalid and the field cleared. Otherwise
                            // the range is 2 to 500 inclusive: "1" gives the minimum message,
                            // "501" the maximum message, "2" and "500" continue. Non-numeric text
                            // throws to the click handler.
                            if (et_withdrawCount.getText().toString() != null && Integer.parseInt(et_withdrawCount.getText().toString()) != 0 && !et_withdrawCount.getText().toString().isEmpty()) {
                                if (Integer.parseInt(et_withdrawCount.getText().toString()) < 2)
                                    showMessage("Minimum Number of Withdrawals should be 2");
                                else if (Integer.parseInt(et_withdrawCount.getText().toString()) > 500)
                                    showMessage("No Of Withdrawals not more than 500");
                                else {
                                    if (withdrawFreq != null && !withdrawFreq.isEmpty() && !withdrawFreq.equals("Select SWP Frequency")) {
                                        if (withdrawDay != null && !withdrawDay.isEmpty() && !withdrawDay.equals("Select SWP Day")) {
                                            if (swpStartDate != null && swpEndDate != null && !swpStartDate.isEmpty() && !swpStartDate.equals("") && !swpEndDate.isEmpty() && !swpEndDate.equals("")) {
                                                // Each amount rule below applies only to Fixed, but
                                                // the balance rule applies to every option: a
                                                // current value of "0" gives the
                                                // insufficient-balance message whatever the option.
                                                if (withdrawOption.equals("Fixed") && et_withdrawAmount.getText().toString().equals("")) {
                                                    showMessage("Please Enter Amount");
                                                } else if (Double.parseDouble(str_CurrentValue) <= 0.0) {
                                                    showMessage("You don't have sufficient Balance. Please Invest some Amount.");
                                                } else if (withdrawOption.equals("Fixed") && Float.parseFloat(et_withdrawAmount.getText().toString()) < Float.parseFloat(str_minAmount)) {
                                                    showMessage("Minimum amount should be :" + str_minAmount);
                                                    et_withdrawAmount.getText().clear();
                                                } else if (withdrawOption.equals("Fixed") && Float.parseFloat(str_minAmount) <= 0.0 && Float.parseFloat(et_withdrawAmount.getText().toString()) <= 0.0) {
                                                    showMessage("Minimum amount should not be Zero. Please Enter a Valid Amount");
                                                    et_withdrawAmount.getText().clear();
                                                } else if (withdrawOption.equals("Fixed") && Double.parseDouble(et_withdrawAmount.getText().toString()) < 0.0) {
                                                    showMessage("Minimum amount should not be Zero. Please Enter a Valid Amount");
                                                    et_withdrawAmount.setText("");
                                                } else {
                                                    try {

                                                        withdrawAmount = et_withdrawAmount.getText().toString();
                                                        withdrawCount = et_withdrawCount.getText().toString();

                                                        // Capital Appreciation always sends "0", whatever
                                                        // the hidden amount field holds.
                                                        if (withdrawOption.equals("Capital Appreciation"))
                                                            withdrawAmount = "0";
                                                        //Base64 encode the user details

                                                        String enc_fundCode = Base64.encodeToString(str_fundCode.getBytes("UTF-8"), Base64.DEFAULT);
                                                        String enc_scheme = Base64.encodeToString(str_schemeCode.getBytes("UTF-8"), Base64.DEFAULT);
                                                        String enc_plan = Base64.encodeToString(str_plan.getBytes("UTF-8"), Base64.DEFAULT);
                                                        String enc_option = Base64.encodeToString(str_option.getBytes("UTF-8"), Base64.DEFAULT);
                                                        String enc_folio = Base64.encodeToString(str_folio.getBytes("UTF-8"), Base64.DEFAULT);
                                                        String enc_WithdrawOpt = Base64.encodeToString(withdrawOption.getBytes("UTF-8"), Base64.DEFAULT);
                                                        String enc_withdrawFreq = Base64.encodeToString(withdrawFreq.getBytes("UTF-8"), Base64.DEFAULT);
                                                        String enc_currentDate = Base64.encodeToString(currentDate.getBytes("UTF-8"), Base64.DEFAULT);
                                                        // Dates arrive as dd/MM/yyyy and are re-encoded as MM/dd/yyyy
                                                        SimpleDateFormat fromFormat = new SimpleDateFormat("dd/MM/yyyy");
                                                        SimpleDateFormat toFormat = new SimpleDateFormat("MM/dd/yyyy");
                                            // A stored date that does not match dd/MM/yyyy throws
                                            // ParseException. That exception is caught below and
                                            // only printed, so the confirmation screen does not
                                            // open.
                                            String enc_swpStDate = Base64.encodeToString(toFormat.format(fromFormat.parse(swpStartDate)).getBytes("UTF-8"), Base64.DEFAULT);
                                            String enc_swpEddate = Base64.encodeToString(toFormat.format(fromFormat.parse(swpEndDate)).getBytes("UTF-8"), Base64.DEFAULT);
                                                        Log.e("stratDate \u2665\u2665\u2665\u2665\u2665\u2665", enc_swpStDate);
                                                        Log.e("EndDate \u2665\u2665\u2665\u2665\u2665\u2665", enc_swpEddate);
                                            String enc_WithdrawCount = Base64.encodeToString(withdrawCount.getBytes("UTF-8"), Base64.DEFAULT);
                                            String enc_WithdrawAmount = Base64.encodeToString(withdrawAmount.getBytes("UTF-8"), Base64.DEFAULT);
                                                        String enc_trtype = Base64.encodeToString("SWP".getBytes("UTF-8"), Base64.DEFAULT);
                                                        String enc_hodvalue = Base64.encodeToString(userId.getBytes("UTF-8"), Base64.DEFAULT);
                                            String enc_MinorTransact = Base64.encodeToString("0".getBytes("UTF-8"), Base64.DEFAULT);


                                                        // Extras carry the plain, unencoded values; only
                                                        // IMEI, app version and OS go through
                                                        // Utils.getEncodedString. The result from this
                                                        // screen is handled in onActivityResult.
                                                        Intent i = new Intent(SWP.this, SwpConfirmation.class);
                                                        i.putExtra("minorTransact", minorTransact);
                                                        i.putExtra("PAN_Number", str_PrimaryPAN);
                                                        i.putExtra("Fund Code",str_fundCode);
                                                        i.putExtra("Fund Name",str_fund);
                                                        i.putExtra("SchemeDesc", str_scheme);
                                                        i.putExtra("SchemeCode", str_schemeCode);
                                                        i.putExtra("SchemePlan", str_plan);
                                                        i.putExtra("SchemeOption", str_option);
                                                        i.putExtra("Folio Number", str_folio);
                                                        i.putExtra("SchemeValue", withdrawAmount);
                                                        i.putExtra("IMEI", Utils.getEncodedString(Utils.getIMEI(this)));
                                            i.putExtra("appVer", Utils.getEncodedString(Utils.getAPKVer()));
                                            i.putExtra("os", Utils.getEncodedString(Utils.getOS()));
                                            i.putExtra("UserId", userId);
                                                        i.putExtra("WithdrawOpt", withdrawOption);
                                            i.putExtra("WithdrawFreq", withdrawFreq);
                                            i.putExtra("WithdrawDay", withdrawDay);
                                            i.putExtra("swpStDate", swpStartDate);
                                            i.putExtra("swpEddate", swpEndDate);
                                            i.putExtra("WithdrawAmount", withdrawAmount);
                                            i.putExtra("WithdrawCount", withdrawCount);
                                                        i.putExtra("MobileNumber", str_mobileNumber);
                                                        i.putExtra("InvEmail", investorEmail);
                                            // A result for requestcode decides in onActivityResult
                                            // whether this screen closes.
                                            startActivityForResult(i, requestcode);
                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                    }
                                                }
                                            } else showMessage("Get Swp Start and End Date by selecting SWP Day ");
                                        } else showMessage("Please Select SWP Day");
                                    } else showMessage("Please Select SWP Frequency");
                                }
                            } else {
                                showMessage("Please Enter valid No Of Withdrawals");
                                et_withdrawCount.setText("");
                            }
                        } else showMessage("Please Enter No Of Withdrawals");
                    } else showMessage("Please Select SWP Option");
                } else showMessage("Please Select Scheme");
            } else showMessage("Please Select Folio");
        } else showMessage("Please Select Fund");
    }

    /**
     * Builds the folio list for the chosen fund code. A prompt row is added only when there is
     * more than one folio: a single folio [A] is selected directly, while [Select Folio, A, B]
     * waits for a pick. The listener checks the folio and calls displayScheme.
     */
    public void displayFolio() {
        folioList.clear();
        // An empty fund code leaves the folio spinner as it was.
        if (!str_fundCode.equals("")) {
            swp_userFolios = DataBaseUtils.getInstance(this).getMIFAUserFolio(str_fundCode, str_PrimaryPAN);
            if (swp_userFolios.size() != 0) {
                if (swp_userFolios.size() > 1)
                    folioList.add(new FolioDetails("", "Select Folio"));
                String folioDesc = "";
                for (UserDetailsTable15 asd : swp_userFolios) {
                    Log.e("Folio Value", "compare" + folioDesc + "==" + asd.getAcno());
                    // As with funds, only consecutive repeats of the same folio number are
                    // skipped.
                    if (folioDesc.equals(asd.getAcno())) {

                    } else {
                        folioList.add(new FolioDetails("", asd.getAcno()));
                        // Remember the last added folio to skip consecutive duplicates
                        folioDesc = asd.getAcno();
                    }
                }
            }
            swp_folio.setAdapter(new GenericViewAdapter(SWP.this, R.layout.spinnerrow_transactions, folioList));
            swp_folio.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                    hideKeyboard();
                    // str_scheme is cleared first, so submitSWPData reports a missing scheme until
                    // a new one is picked.
                    str_scheme = "";
                    TextView textView = (TextView) view;
                    if (textView != null) {
                        textView.setTextColor(Color.BLACK);
                    }
                    // The reset runs only when a folio was chosen before.
                    if (str_folio != null && !str_folio.isEmpty()) {
                        swp_scheme.setAdapter(null);
                        swp_withdrawOption.setAdapter(null);
                        swp_withdrawFrequency.setAdapter(null);
                        swp_day.setAdapter(null);
                        BalanceUnits.setText("");
                        CurrentValue.setText("");
                        swp_day.setAdapter(null);
                        et_withdrawAmount.setText("");
                        et_withdrawCount.setText("");
                        et_withdrawAmount.setFocusable(false);
                        et_FromDate.setText("");
                        et_ToDate.setText("");
                        swp_minAmount.setText("");
                    }
                    // The prompt at position 0 is ignored unless the list has a single folio,
                    // which then sits at position 0 itself.
                    if ((position > 0) || (folioList.size() == 1)) {
                        FolioDetails folioDetails = (FolioDetails) adapterView.getSelectedItem();
                        // Text after the first "-" is dropped, so "12345-6" becomes "12345". The
                        // stripped value goes to the database checks, while hasMobileAndEmail
                        // below gets the full text.
                        if (folioList.get(position).getAccNo().contains("-"))
                            str_folio = folioList.get(position).getAccNo().split("-")[0];
                        else
                            str_folio = folioList.get(position).getAccNo();
                        String stat = db.validateFolio(str_fundCode, str_folio);
                        // The code treats a true result as a zero-balance folio.
                        boolean zeroBalance = db.getTotalUnitBalance(str_fundCode, str_folio);

                        FundDetails fundDetails = (FundDetails) swp_fund.getSelectedItem();
                        String amc_code = fundDetails.getAmc_code();
                        String folio_no = folioDetails.getAccNo();
                        boolean isRequiredConditionAvailable = DataBaseUtils.getInstance(SWP.this).hasMobileAndEmail(amc_code, folio_no);
                        // Without a mobile number and email on record, only the message is shown.
                        // No scheme list is built and the folio stays selected.
                        if (!isRequiredConditionAvailable) {
                            showMessage(getString(R.string.no_mobile_no_email));
                        } else {
                            // Checks run in order: zero balance, then status "J", then "d",
                            // matched ignoring case. Each clears the scheme list and moves the
                            // spinner back to position 0; with a prompt row present, that re-runs
                            // this listener and clears str_folio.
                            if (zeroBalance) {
                                schemeList.clear();
                                swp_scheme.setAdapter(null);
                                showMessage("SWP in zero balance folios is not allowed");
                                swp_folio.setSelection(0);
                            } else if (stat.equalsIgnoreCase("J")) {
                                schemeList.clear();
                                swp_scheme.setAdapter(null);
                                swp_folio.setSelection(0);
                                showMessage("SWP in joint account folios is not allowed");
                            } else if (stat.equalsIgnoreCase("d")) {
                                schemeList.clear();
                                swp_scheme.setAdapter(null);
                                swp_folio.setSelection(0);
                                showMessage("SWP in demat account folios is not allowed");
                            } else
                                displayScheme(str_fundCode, str_folio);
                        }
                        // Cleared after the scheme list is rebuilt, so the scheme listener skips
                        // its reset branch on the first pick for this folio.
                        str_scheme = "";
                    } else
                        str_folio = "";
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });
        }
    }

    /**
     * The parameters are the fund code and the stripped folio. Inside this method and its
     * listener, str_fund means this parameter, not the field.
     */
    public void displayScheme(final String str_fund, final String Folio) {
        schemeList.clear();
        if (!str_fund.equals("") && !Folio.equals("Select Folio")) {
            swp_userSchemes = DataBaseUtils.getInstance(this).getMIFASwitchScheme(str_fund, Folio, "SWP");


            // With two or more schemes, a prompt row comes first and rows show the scheme
            // description. Otherwise rows show the description and plan description joined by "-",
            // so "Alpha" and "Direct" show as "Alpha-Direct".
            if (swp_userSchemes != null && swp_userSchemes.size() >= 2) {
                schemeList.add(new SchemeDetails("", "", "", "Select Schemes", ""));
                for (UserDetailsTable15 asd : swp_userSchemes) {
                    Log.e("Scheme Value", "compare" + "==" + asd.getSchDesc() + ",mobile number" + asd.getMobile());
                    // Rows with an empty description are skipped, but they still count toward the
                    // two-scheme test above.
                    if ("".equals(asd.getSchDesc())) {

                    } else {
                        schemeList.add(new SchemeDetails(asd.getSchDesc(), asd.getPln(), asd.getCurValue(), asd.getBalUnits(), asd.getOpt(), asd.getSch(), asd.getSchType(),
                                asd.getMinAmt(), asd.getKyc1(), asd.getLastNAV(), asd.getMobile(),
                                asd.getRedMinAmt()));
                    }
                }
            } else {
                for (UserDetailsTable15 asd : swp_userSchemes) {
                    Log.e("Scheme Value", "compare" + "==" + asd.getSchDesc() + ",mobile number" + asd.getMobile());
                    if ("".equals(asd.getSchDesc())) {
                    } else
                        schemeList.add(new SchemeDetails(asd.getSchDesc() + "-" + asd.getPlnDesc(), asd.getPln(), asd.getCurValue(), asd.getBalUnits(), asd.getOpt(), asd.getSch(), asd.getSchType(),
                                asd.getMinAmt(), asd.getKyc1(), asd.getLastNAV(), asd.getMobile(),
                                asd.getRedMinAmt()));
                }
            }
        }
        swp_scheme.setAdapter(new GenericViewAdapter(SWP.this, R.layout.spinnerrow_transactions, schemeList));
        swp_scheme.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                hideKeyboard();
                withdrawOption = "";
                TextView textView = (TextView) view;
                textView.setTextColor(Color.BLACK);
                // The reset runs only when a scheme was chosen before for the same folio.
                if (str_scheme != null && !str_scheme.isEmpty()) {
                    swp_withdrawOption.setAdapter(null);
                    swp_withdrawFrequency.setAdapter(null);
                    swp_day.setAdapter(null);
                    BalanceUnits.setText("");
                    CurrentValue.setText("");
                    swp_day.setAdapter(null);
                    et_FromDate.setText("");
                    et_ToDate.setText("");
                    swp_minAmount.setText("");

                    et_withdrawAmount.setFocusable(false);
                    et_withdrawCount.setText("");
                }

                SchemeDetails schemeDetails = (SchemeDetails) adapterView.getSelectedItem();
                // Same position rule as the folio list: position 0 is the prompt unless the list
                // holds a single scheme.
                if (position != 0 || schemeList.size() == 1) {
                    // A zero-balance scheme, checked by fund, folio, scheme code and plan, sends
                    // the spinner back to position 0 and stops the chain.
                    boolean zeroBalance = DataBaseUtils.getInstance(getApplicationContext()).MIFAgetZeroBalanceScheme(str_fundCode, str_folio, schemeDetails.getFm_scheme(), schemeDetails.getFm_plan());
                    if (zeroBalance) {
                        swp_scheme.setSelection(0);
                        showMessage("SWP in zero balance scheme is not allowed");
                    } else {
                        // The first branch takes the minimum from getMinAmt and leaves the labels
                        // unchanged. The second takes the redemption minimum, or str_RedMinAmount
                        // when fromFlag is set, and shows minimum, balance and current value.
                        if (str_fund.equals("") || Folio.equals("Select Folio")) {
                            str_scheme = schemeDetails.getFm_schdesc();
                            str_plan = schemeDetails.getFm_plan();
                            str_option = schemeDetails.getFm_option();
                            str_schtype = schemeDetails.getSchType();
                            str_schemeCode = schemeDetails.getFm_scheme();
                            str_minAmount = schemeDetails.getMinAmt();
                            str_BalanceUnits = schemeDetails.getBalunits();
                            str_CurrentValue = schemeDetails.getCurval();
                            str_lastNAV = schemeDetails.getLastNAV();
                            str_mobileNumber = schemeDetails.getMobileNumber();

                        } else {
                            str_scheme = schemeDetails.getFm_schdesc();
                            str_plan = schemeDetails.getFm_plan();
                            str_option = schemeDetails.getFm_option();
                            str_schtype = schemeDetails.getSchType();
                            str_schemeCode = schemeDetails.getFm_scheme();
                            if (fromFlag == true) {
                                str_minAmount = str_RedMinAmount;

                            } else {
                                str_minAmount = schemeDetails.getRedMinAmount();
                            }

                            str_BalanceUnits = schemeDetails.getBalunits();
                            str_CurrentValue = schemeDetails.getCurval();
                            str_lastNAV = schemeDetails.getLastNAV();
                            str_mobileNumber = schemeDetails.getMobileNumber();
                            // The CurrentValue label set here is the text the click handler
                            // compares the amount against.
                            swp_minAmount.setText(str_minAmount);
                            BalanceUnits.setText(str_BalanceUnits);
                            CurrentValue.setText(str_CurrentValue);
                        }
                        if (zeroBalance == false)
                            if (Utils.isNetworkAvailable(SWP.this))
                                getSwpOptionsData();
                    }
                }
            }


            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });


    }


    /**
     * Requests the SWP options for the chosen fund with a fixed opt value and parses the reply
     * into SwpOptionDetails. It then fills the option spinner, whose listener shows or hides the
     * amount inputs and requests frequencies.
     */
    private void getSwpOptionsData() {
        swpOptionList.clear();
        try {
            String enc_fundcode = Base64.encodeToString(str_fundCode.getBytes("UTF-8"), Base64.DEFAULT);
            String enc_opt = Base64.encodeToString("SWPW".getBytes("UTF-8"), Base64.DEFAULT);
            // Utils.getURLParams supplies the common parameters; this call adds only fund and opt,
            // both Base64 encoded.
            Map<String, String> map = Utils.getURLParams(this);
            map.put("fund", enc_fundcode);
            map.put("opt", enc_opt);
            getNetworkCall().doNetworkCall(apiService.getSwpOptionDetails(map), Objects.requireNonNull(getNetworkCall()).new CustomCallback<String>() {
                @Override
                public void onCustomResponse(Call<String> call, Response<String> response) {
                    try {
                        Display.LogE("url", call.request().url().toString());
                        Display.LogE("data", response.body().toString());
                        SwpOptionDetails swpOptDetails = gson.fromJson(response.body().toString(), SwpOptionDetails.class);
                        // The prompt is added only when there is more than one option, so a single
                        // option is selected as soon as the adapter is set. A reply without a list
                        // throws at addAll and shows the no-response message.
                        if (swpOptDetails.getDtinformation() != null && swpOptDetails.getDtinformation().size() > 1)
                            swpOptionList.add(new SwpOptionDetails.DtInfo("Select SWP Option"));
                        swpOptionList.addAll(swpOptDetails.getDtinformation());
                        swp_withdrawOption.setAdapter(new GenericViewAdapter(SWP.this, R.layout.spinnerrow_transactions, swpOptionList, true));
                        swp_withdrawOption.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                                hideKeyboard();
                                if (!withdrawOption.isEmpty() && !withdrawOption.equals(null)) {
                                    swp_withdrawFrequency.setAdapter(null);
                                    swp_day.setAdapter(null);
                                    et_withdrawCount.setText("");
                                    et_withdrawAmount.setText("");
                                    et_FromDate.setText("");
                                    et_ToDate.setText("");
                                    et_withdrawAmount.setFocusable(false);
                                }
                                // The frequency is cleared, so the count watcher makes no date
                                // request until a new frequency is chosen.
                                withdrawFreq = "";
                                TextView textView = (TextView) view;
                                textView.setTextColor(Color.BLACK);
                                SwpOptionDetails.DtInfo swpDetails = (SwpOptionDetails.DtInfo) adapterView.getSelectedItem();
                                withdrawOption = swpDetails.getDescription();
                                if (!withdrawOption.equalsIgnoreCase("Select SWP Option")) {
                                    // Capital Appreciation hides the amount header, field and
                                    // minimum layout; any other option shows them again.
                                    if (withdrawOption.equals("Capital Appreciation")) {
                                        withdrawAmount = "0";
                                        amount_header.setVisibility(View.GONE);
                                        et_withdrawAmount.setVisibility(View.GONE);
                                        minAmoinuntLayout.setVisibility(View.GONE);
                                    } else {
                                        amount_header.setVisibility(View.VISIBLE);
                                        et_withdrawAmount.setVisibility(View.VISIBLE);
                                        minAmoinuntLayout.setVisibility(View.VISIBLE);
                                    }
                                    if (Utils.isNetworkAvailable(SWP.this))
                                        getswpFreq();
                                } else
                                    withdrawOption = ((SwpOptionDetails.DtInfo) adapterView.getSelectedItem()).getDescription();
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> adapterView) {

                            }
                        });

                    } catch (Exception e) {
                        e.printStackTrace();
                        showMessage(getString(R.string.no_response));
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

    /**
     * Routes every message on this screen through Utils.showMessage.
     */
    @Override
    public void showMessage(String message) {
        Utils.showMessage(this, message);
    }

    /**
     * Requests the withdrawal frequencies for the fund, with a fixed opt value and
     * investmentFrequency as astscheme; investmentFrequency starts empty. The listener stores the
     * chosen frequency and requests the days.
     */
    private void getswpFreq() {
        swpFreqList.clear();
        try {
            String enc_IMEI = Base64.encodeToString(IMEI.getBytes("UTF-8"), Base64.DEFAULT);
            String enc_appVer = Base64.encodeToString(appVer.getBytes("UTF-8"), Base64.DEFAULT);
            String enc_os = Base64.encodeToString(os.getBytes("UTF-8"), Base64.DEFAULT);
            String enc_amc = Base64.encodeToString(str_fundCode.getBytes("UTF-8"), Base64.DEFAULT);
            String enc_opt = Base64.encodeToString("SWF".getBytes("UTF-8"), Base64.DEFAULT);
            String enc_astscheme = Base64.encodeToString(investmentFrequency.getBytes("UTF-8"), Base64.DEFAULT);

            Map<String, String> map = Utils.getURLParams(this);
            map.put("fund", enc_amc);
            map.put("opt", enc_opt);
            map.put("astscheme", enc_astscheme);
            getNetworkCall().doNetworkCall(apiService.getSwpOptionDetails(map), Objects.requireNonNull(getNetworkCall()).new CustomCallback<String>() {
                @Override
                public void onCustomResponse(Call<String> call, Response<String> response) {
                    // Cleared again inside the callback, so the list holds only this response's
                    // rows.
                    swpFreqList.clear();
                    try {
                        Display.LogE("url", call.request().url().toString());
                        Display.LogE("data", response.body().toString());
                        SwpFreqDeatils swpFreqDeatils = gson.fromJson(response.body().toString(), SwpFreqDeatils.class);
                        if (swpFreqDeatils.getDtinformation() != null) {
                            // One leading row is always added: a placeholder when the list is
                            // empty, the prompt otherwise. Real frequencies therefore start at
                            // position 1, and position 0 never requests days.
                            if (swpFreqDeatils.getDtinformation().size() == 0)
                                swpFreqList.add(new SwpFreqDeatils.Dtinformation("No SWP Frequencies found,Try Again!"));
                            else
                                swpFreqList.add(new SwpFreqDeatils.Dtinformation("Select SWP Frequency"));
                            swpFreqList.addAll(swpFreqDeatils.getDtinformation());
                            swp_withdrawFrequency.setAdapter(new GenericViewAdapter(SWP.this, R.layout.spinnerrow_transactions, swpFreqList));
                            swp_withdrawFrequency.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                @Override
                                public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                                    hideKeyboard();
                                    // Picking a frequency clears the day, the amount and both date
                                    // fields.
                                    swp_day.setAdapter(null);
                                    et_withdrawAmount.setText("");
                                    et_FromDate.setText("");
                                    et_ToDate.setText("");
                                    withdrawDay = "";
                                    TextView textView = (TextView) view;
                                    textView.setTextColor(Color.BLACK);
                                    if (position != 0) {
                                        SwpFreqDeatils.Dtinformation swpFreqDetails = (SwpFreqDeatils.Dtinformation) adapterView.getSelectedItem();
                                        withdrawFreq = swpFreqDetails.getFrequencyDescription();
                                        if (Utils.isNetworkAvailable(SWP.this))
                                            getSwpDay();
                                    } else
                                        withdrawFreq = ((SwpFreqDeatils.Dtinformation) adapterView.getSelectedItem()).getFrequencyDescription();
                                }

                                @Override
                                public void onNothingSelected(AdapterView<?> adapterView) {

                                }
                            });
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        showMessage(getString(R.string.no_response));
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

    /**
     * Requests the withdrawal days for the fund, passing withdrawFreq as astscheme, so a frequency
     * must be chosen first. The listener records the day and may request the dates.
     */
    private void getSwpDay() {
        swpDayList.clear();
        try {
            String enc_IMEI = Base64.encodeToString(IMEI.getBytes("UTF-8"), Base64.DEFAULT);
            String enc_appVer = Base64.encodeToString(appVer.getBytes("UTF-8"), Base64.DEFAULT);
            String enc_os = Base64.encodeToString(os.getBytes("UTF-8"), Base64.DEFAULT);
            String enc_fundcode = Base64.encodeToString(str_fundCode.getBytes("UTF-8"), Base64.DEFAULT);
            String enc_opt = Base64.encodeToString("SWPD".getBytes("UTF-8"), Base64.DEFAULT);
            String enc_astscheme = Base64.encodeToString(withdrawFreq.getBytes("UTF-8"), Base64.DEFAULT);

            Map<String, String> map = Utils.getURLParams(this);
            map.put("fund", enc_fundcode);
            map.put("opt", enc_opt);
            map.put("astscheme", enc_astscheme);
            getNetworkCall().doNetworkCall(apiService.getSwpOptionDetails(map), Objects.requireNonNull(getNetworkCall()).new CustomCallback<String>() {
                @Override
                public void onCustomResponse(Call<String> call, Response<String> response) {
                    try {
                        Display.LogE("url", call.request().url().toString());
                        Display.LogE("data", response.body().toString());
                        SwpDayDetails swpDayDeatils = gson.fromJson(response.body().toString(), SwpDayDetails.class);
                        if (swpDayDeatils.getDtinformation() != null) {
                            // Leading row: a placeholder when the list is empty, the prompt when
                            // there is more than one day. A single day gets no prompt and is
                            // selected as soon as the adapter is set.
                            if (swpDayDeatils.getDtinformation().size() == 0)
                                swpDayList.add(new SwpDayDetails.Dtinformation("No SWP Frequencies found,Try Again!"));
                            else if (swpDayDeatils.getDtinformation().size() > 1)
                                swpDayList.add(new SwpDayDetails.Dtinformation("Select SWP Day"));
                            swpDayList.addAll(swpDayDeatils.getDtinformation());
                            swp_day.setAdapter(new GenericViewAdapter(SWP.this, R.layout.spinnerrow_transactions, swpDayList));
                            swp_day.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                @Override
                                public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                                    hideKeyboard();
                                    // The day is always recorded. Dates are requested here only
                                    // when at least 2 withdrawals are entered; with an empty count
                                    // the count watcher requests them later. A lower count is
                                    // cleared.
                                    withdrawDay = ((SwpDayDetails.Dtinformation) adapterView.getSelectedItem()).getSip_cycleid();
                                    if (!et_withdrawCount.getText().toString().equals("") && Integer.parseInt(et_withdrawCount.getText().toString()) >= 2) {
                                        // The payment bank choice is reset whenever new dates are
                                        // requested.
                                        str_paybank = "";
                                        TextView textView = (TextView) view;
                                        textView.setTextColor(Color.BLACK);
                                        if (!withdrawDay.equalsIgnoreCase("Select SWP Day")) {
                                            // The count is copied into NoofWithdraws, which
                                            // becomes the Installments parameter of the date
                                            // request.
                                            NoofWithdraws = et_withdrawCount.getText().toString();
                                            withdrawAmount = et_withdrawAmount.getText().toString();
                                            if (Utils.isNetworkAvailable(SWP.this))
                                                getStartEndDates(withdrawFreq, NoofWithdraws, withdrawDay);
                                        }
                                    } else if (!et_withdrawCount.getText().toString().equals("")) {
                                        showMessage("Please enter Number of Withdrawals (Minimum of 2)");
                                        et_withdrawCount.getText().clear();
                                    }
                                }

                                @Override
                                public void onNothingSelected(AdapterView<?> adapterView) {

                                }
                            });
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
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

    /**
     * Sends fund, frequency, the chosen day under the key StartDate, the count as Installments,
     * and trtype "SWP". On success it stores the returned dates and unlocks the amount field. Both
     * the count watcher and the day listener call it.
     */
    private void getStartEndDates(String Freq, String NoOfWdrwals, String wdrwDay) {
        try {
            // The encoded device values are kept in fields rather than locals.
            enc_IMEI = Base64.encodeToString(IMEI.getBytes("UTF-8"), Base64.DEFAULT);
            enc_AppVer = Base64.encodeToString(appVer.getBytes("UTF-8"), Base64.DEFAULT);
            enc_OS = Base64.encodeToString(os.getBytes("UTF-8"), Base64.DEFAULT);
            String enc_fundcode = Base64.encodeToString(str_fundCode.getBytes("UTF-8"), Base64.DEFAULT);
            String enc_wdrwDay = Base64.encodeToString(wdrwDay.getBytes("UTF-8"), Base64.DEFAULT);
            String enc_Freq = Base64.encodeToString(Freq.getBytes("UTF-8"), Base64.DEFAULT);
            String enc_NoOfWdrwals = Base64.encodeToString(NoOfWdrwals.getBytes("UTF-8"), Base64.DEFAULT);

            Map<String, String> map = Utils.getURLParams(this);
            map.put("Fund", enc_fundcode);
            map.put("Frequency", enc_Freq);
            map.put("StartDate", enc_wdrwDay);
            map.put("Installments", enc_NoOfWdrwals);
            map.put("trtype", Utils.getEncodedString("SWP"));
            getNetworkCall().doNetworkCall(apiService.getSwpEndDate(map), Objects.requireNonNull(getNetworkCall()).new CustomCallback<String>() {
                @Override
                public void onCustomResponse(Call<String> call, Response<String> response) {
                    try {
                        Display.LogE("url", call.request().url().toString());
                        Display.LogE("data", response.body().toString());
                        StartEndDate startEndDate = gson.fromJson(response.body().toString(), StartEndDate.class);
                        if (startEndDate.getDtinformation() != null && startEndDate.getDtinformation().size() > 0) {
                            // The error code is parsed as an integer; non-numeric text throws into
                            // the catch, which shows the no-response message.
                            int err_code = Integer.parseInt(startEndDate.getDtinformation().get(0).getError_code());
                            String err_Message = startEndDate.getDtinformation().get(0).getError_Message();
                            // Only the exact message "Success" counts. Any other message is shown
                            // as it is, and the stored dates keep their previous values.
                            if (err_Message.equals("Success")) {
                                et_withdrawAmount.setFocusable(true);
                                // Focus moves to the amount only when the count field lacks focus,
                                // so typing the count is not interrupted.
                                if (!et_withdrawCount.hasFocus())
                                    et_withdrawAmount.requestFocus();
                                et_withdrawAmount.setFocusableInTouchMode(true);
                                // Dates come from the first dtData row; submitSWPData converts
                                // them to MM/dd/yyyy.
                                swpStartDate = startEndDate.getDtData().get(0).getSIP_StartDate();
                                swpEndDate = startEndDate.getDtData().get(0).getSIP_EndDate();
                                // The date fields are disabled, so this response is the only thing
                                // that fills them.
                                et_FromDate.setEnabled(false);
                                et_ToDate.setEnabled(false);
                                et_FromDate.setText(swpStartDate);
                                et_ToDate.setText(swpEndDate);
                                withdrawAmount = et_withdrawAmount.getText().toString();

                            } else showMessage(err_Message);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                        showMessage(getString(R.string.no_response));
                    }
                }

                @Override
                public void onCustomFailure(Call<String> call, Throwable t) {
                }
            });
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Closes this screen when the confirmation returns result code 1 for requestcode; any other
     * result leaves the form filled.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == this.requestcode && resultCode == 1) {
            finish();
        }
    }

    /**
     * Left empty; every network call here reports through getNetworkCall's CustomCallback instead.
     */
    @Override
    public void onResponse(boolean _isSuccess, String _method, String _message) {
    }
}

/*
 * Collects the details of a scheduled transfer between two schemes of the same fund and folio,
 * then hands them to STPConfirmation. Input runs as a cascade: family member (optional), fund,
 * folio and out scheme come from the local database; category, in scheme, frequency, day, option,
 * start and end dates and EUIN list come from network calls whose callbacks fill the next spinner.
 * Each selection listener clears every later spinner and resets the shared fields, mainly stp_day,
 * mSTPFrequency and stpOptionList, so stale choices never reach submit. submitDetails then checks
 * every field in a fixed order and starts the confirmation screen, whose result code 1 closes this
 * screen.
 */
package com.telsalio.kboltgo.transaction;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.telsalio.kboltgo.R;
import com.telsalio.kboltgo.adapters.GenericViewAdapter;
import com.telsalio.kboltgo.customviews.SearchableSpinner;
import com.telsalio.kboltgo.database.DataBaseUtils;
import com.telsalio.kboltgo.database.DatabaseHelper;
import com.telsalio.kboltgo.helper.ApplicationPreferences;
import com.telsalio.kboltgo.interfaces.ApiInterface;
import com.telsalio.kboltgo.interfaces.OnAPIResponse;
import com.telsalio.kboltgo.model.userdetails.UserDetailsTable15;
import com.telsalio.kboltgo.network.NetworkClient;
import com.telsalio.kboltgo.pojo.ArnDetails;
import com.telsalio.kboltgo.pojo.AssetClass;
import com.telsalio.kboltgo.pojo.DtDataItem;
import com.telsalio.kboltgo.pojo.FamilyPan;
import com.telsalio.kboltgo.pojo.FolioDetails;
import com.telsalio.kboltgo.pojo.FrequencyDtinfo;
import com.telsalio.kboltgo.pojo.FundDetails;
import com.telsalio.kboltgo.pojo.InvestmentFrequencyDetails;
import com.telsalio.kboltgo.pojo.SIPDayDetails;
import com.telsalio.kboltgo.pojo.STPCatData;
import com.telsalio.kboltgo.pojo.STPCatDtinformation;
import com.telsalio.kboltgo.pojo.STPCategory;
import com.telsalio.kboltgo.pojo.STPDay;
import com.telsalio.kboltgo.pojo.STPFrequency;
import com.telsalio.kboltgo.pojo.STPInSchemeResponse;
import com.telsalio.kboltgo.pojo.STPOptionsResponse;
import com.telsalio.kboltgo.pojo.STPSchemeDetails;
import com.telsalio.kboltgo.pojo.TransactionOptions;
import com.telsalio.kboltgo.utils.Utils;

import java.io.UnsupportedEncodingException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Screen for one transfer request. The fields below hold the current selection at each step of the
 * cascade; submitDetails reads them and validates them in one pass.
 */
public class STP extends TransactionBaseActivity implements OnAPIResponse {

    public static final String MY_PREFS_NAME = "AppPref";
    Activity activity;
    SharedPreferences prefs;
    /**
     * Read from the launching intent's extras; when true the family member spinner must be used
     * first, because it supplies the PAN that the fund and folio queries filter by.
     */
    boolean familyTransact;
    EditText transfer_amount;
    ProgressDialog progressdialog;
    String userName, userMail, loginMode;
    private LinearLayout layout_familyMember;
    private Spinner spinner_fund, spinner_folio, spinner_scheme, spinner_category, spinner_InScheme, spinner_STPDay, spinner_stp_frequency, spinner_stp_option, spinner_FamilyMember;
    private Button stp_submit;
    private DatabaseHelper db;
    private String IMEI, os, appVer, mTrDate;
    private TextView tv_BalanceUnits, tv_CurrentValue, tv_minamount, no_of_transfers;
    private EditText input_NoOfInstallments, input_SIPStartDate, input_SIPEndDate, et_ArnCode, et_SubArnCode, et_subBrokerCode;
    private RadioGroup radioGroup_investThrough;
    private RadioButton rad_euinYes, rad_euinNo;
    private LinearLayout lay_ArnLayout;
    private LinearLayout euinNoLayout, ll_transfer_amount;
    /**
     * Selection state filled in by the spinner listeners and read by submitDetails. An empty
     * string or null means that step has not been completed, and the validation chain reports the
     * first such step.
     */
    private String str_fund, str_fundCode, str_folio, str_mobileNumber, str_scheme_desc, str_schemeCode, str_plan, str_option, str_in_scheme_desc, str_in_scheme_code, str_Category, str_in_plan, str_in_option, str_BalanceUnits, str_CurrentValue;
    private String str_PrimaryPAN, str_FamilyName, str_FamilyPAN;
    private String str_min_amount;
    /**
     * Raw rows from the local database, kept only until their adjacent duplicates are removed into
     * fundList, folioList and schemeList.
     */
    private List<UserDetailsTable15> userFunds, userFolios, userSchemes;
    private String userId;
    private String str_sch_type = "Direct";
    /**
     * EUIN flag starts at "Y", matching the "Yes" radio button that initializeEUIN checks; the
     * "No" button switches it to "N".
     */
    private String str_arnCode = "", str_subArnCode = "", str_subBrokerCode = "", str_euinNo = "", str_mEuinFlag = "Y";
    private String tr_type = "STP";
    /**
     * Frequency ID from the frequency spinner; empty means none chosen, which blocks the day
     * listener, the count watcher and submit.
     */
    private String mSTPFrequency = "";
    ImageView img_info;
    SearchableSpinner et_EuinNo;
    /**
     * stp_day holds the chosen day's cycle id and is sent as StartDate to the plan date service;
     * the two dates come back from that service and are passed on unchanged.
     */
    String stp_day = "", stpStartDate, stpEndDate;
    /**
     * Minimum count for the chosen frequency; parsed as an integer both when a day is chosen and
     * on submit.
     */
    private String minInstallments;
    String tat;
    /**
     * amountVal keeps "0" for option "C", which passes the current value check at submit because
     * any non-negative value is at least zero.
     */
    String noOfInstallments = "0", stp_option_code = "", stp_option_name = "", amountVal = "0";
    /**
     * Sent as the schtype parameter when in schemes are loaded, so changing the Direct or Regular
     * radio reloads that list.
     */
    private String investFlag = "Direct";
    /**
     * Request code for STPConfirmation; onActivityResult compares against it before finishing.
     */
    private int requestcode = 1;
    /**
     * Minimum amount of the chosen in scheme; option "F" amounts below it are rejected at submit.
     */
    private String stp_min_amount;
    ArrayList<FundDetails> fundList = new ArrayList<>();
    ArrayList<FolioDetails> folioList = new ArrayList<>();
    ArrayList<STPSchemeDetails> schemeList = new ArrayList<>();
    /**
     * In scheme candidates from the network; index 0 is always a placeholder or the "no scheme
     * available" row.
     */
    ArrayList<STPSchemeDetails> mOtherSchemeList = new ArrayList<>();
    /**
     * Index 0 is the "Select option" row whenever the list is non-empty, so the option listener
     * reads position i straight from this list.
     */
    ArrayList<TransactionOptions> stpOptionList = new ArrayList<>();
    ArrayList<FamilyPan> familyPans = new ArrayList<>();
    ArrayList<ArnDetails> arnList = new ArrayList<>();
    private ArrayList<AssetClass> categoryList = new ArrayList<>();
    ArrayList<InvestmentFrequencyDetails> stpFrequencyList = new ArrayList<>();
    ArrayList<SIPDayDetails> sipDayList = new ArrayList<>();

    /**
     * Builds the toolbar, loads user and device values, binds every view and attaches listeners,
     * then starts the cascade either at the family member spinner or directly at the fund list.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stp);
        Toolbar toolbar = findViewById(R.id.toolbarlayout);
        toolbar.setTitle("STP");
        toolbar.setTitleTextColor(Color.WHITE);
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        Objects.requireNonNull(getSupportActionBar()).setDisplayShowHomeEnabled(true);

        activity = this;
        db = new DatabaseHelper(getApplicationContext());

        // Extras can be absent, in which case familyTransact keeps its default of false.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            familyTransact = bundle.getBoolean("familyTransact", false);
        }

        // Two preference stores are used: "4digitpin" supplies the user id, email and login mode,
        // while the login preferences supply the user name.
        SharedPreferences prefs1 = this.getSharedPreferences("4digitpin", Context.MODE_PRIVATE);
        userName = prefs1.getString("userid", null);
        userMail = prefs1.getString("sp_userEmail", null);

        prefs = getLoginPreferences();
        userId = prefs.getString("username", null);
        loginMode = prefs1.getString("loginmode", null);

        // Device identifier, OS and app version are kept in fields that each request builder below
        // reads.
        Utils utils = new Utils();
        IMEI = utils.getIMEI(getApplicationContext());
        Utils utils2 = new Utils();
        os = utils2.getOS();
        Utils utils3 = new Utils();
        appVer = utils3.getAPKVer();

        // Not cancelable by the user; the catch blocks in submitDetails and getStpOptionsData
        // dismiss it.
        progressdialog = new ProgressDialog(this, R.style.AppCompatAlertDialogStyle);
        progressdialog.setMessage("Please Wait....");
        progressdialog.setCancelable(false);

        layout_familyMember = findViewById(R.id.layout_familyMember);

        spinner_fund = findViewById(R.id.spinner_Fund);
        // The user cannot open this spinner; its listener still fires for whichever item the
        // spinner selects when an adapter is set, which starts the folio load.
        spinner_fund.setEnabled(false);
        spinner_folio = findViewById(R.id.spinner_Folio);
        spinner_scheme = findViewById(R.id.spinner_Scheme);
        spinner_InScheme = findViewById(R.id.spinner_INScheme);
        spinner_category = findViewById(R.id.spinner_Category);
        spinner_STPDay = findViewById(R.id.spinner_day);
        spinner_stp_frequency = findViewById(R.id.spinner_stp_frequency);
        spinner_stp_option = findViewById(R.id.spinner_stp_option);
        spinner_FamilyMember = findViewById(R.id.spinner_FamilyMember);

        euinNoLayout = findViewById(R.id.euinNoLayout);
        et_ArnCode = findViewById(R.id.input_arncode);
        et_SubArnCode = findViewById(R.id.input_subarncode);
        et_subBrokerCode = findViewById(R.id.input_subBrokercode);
        input_NoOfInstallments = findViewById(R.id.et_count_transfer);
        no_of_transfers = findViewById(R.id.transfers_count);
        tv_minamount = findViewById(R.id.tv_minamount);
        input_SIPStartDate = findViewById(R.id.et_transfer_from);
        input_SIPEndDate = findViewById(R.id.et_transfer_to);

        tv_BalanceUnits = findViewById(R.id.tv_balunits);
        tv_CurrentValue = findViewById(R.id.tv_currentvalue);
        transfer_amount = findViewById(R.id.transfer_amount);
        et_EuinNo = findViewById(R.id.input_euinno);
        ll_transfer_amount = findViewById(R.id.ll_transfer_amount);

        img_info = findViewById(R.id.img_info);
        // Shows the EUIN declaration text from resources in a message dialog.
        img_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utils.showMessage(STP.this, getResources().getString(R.string.euinDeclaration));
            }
        });

        // Watches the number of transfers so the dates and the options stay in step with the
        // count.
        input_NoOfInstallments.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {


            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Runs on each edit, so typing "12" fires once for "1" and once for "12"; requests
                // are sent only when frequency, day and count are all non-empty and the network is
                // up.
                noOfInstallments = editable.toString();
                if (mSTPFrequency != null && stp_day != null && noOfInstallments != null) {
                    if (!mSTPFrequency.isEmpty() && !stp_day.isEmpty() && !noOfInstallments.isEmpty()) {
                        if (Utils.isNetworkAvailable(STP.this)) {
                            getSTPStartDateEndDate();
                            getStpOptionsData("STPW");
                        }
                    }
                }

            }
        });


        // Index 0 of this group means Regular and index 1 Direct, as the change listener below
        // maps them.
        radioGroup_investThrough = findViewById(R.id.radiogroup_investthrough);
        rad_euinNo = findViewById(R.id.radio_euinno);
        // Choosing "No" asks for the ARN's EUIN list; checkArn fills the EUIN spinner only while
        // this button is still checked when the response arrives.
        rad_euinNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                str_mEuinFlag = "N";

                String arnCode = et_ArnCode.getText().toString().trim();

                rad_euinYes.setChecked(false);
                rad_euinNo.setChecked(true);
                // false marks this as a main ARN check, so checkArn clears and rebuilds arnList.
                mValidateARN(false);
                euinNoLayout.setVisibility(View.VISIBLE);

            }
        });

        rad_euinYes = findViewById(R.id.radio_euinyes);
        // Choosing "Yes" drops the EUIN list from the spinner and hides it; submit then skips the
        // EUIN check.
        rad_euinYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                str_mEuinFlag = "Y";
                rad_euinYes.setChecked(true);
                rad_euinNo.setChecked(false);
                et_EuinNo.setAdapter(null);
                euinNoLayout.setVisibility(View.GONE);
            }
        });

        // Stores the chosen EUIN entry; submit rejects the value if it is empty or equals the
        // "Select EUIN" placeholder text.
        et_EuinNo.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                hideKeyboard();
                ((TextView) view).setTextColor(Color.BLACK);

                ArnDetails arn = (ArnDetails) adapterView.getSelectedItem();
                str_euinNo = arn.getArn_name();

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });


        lay_ArnLayout = findViewById(R.id.layout_arn);

        stp_submit = findViewById(R.id.btn_stp_submit);
        // Submit only runs with a network connection; any exception escaping submitDetails is
        // printed and ignored.
        stp_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                try {
                    if (Utils.isNetworkAvailable(STP.this)) {
                        submitDetails();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Leaving the sub-ARN field with a real value triggers a sub-ARN validation; entering it
        // resets the EUIN choice to "Yes".
        et_SubArnCode.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    str_subArnCode = et_SubArnCode.getText().toString().trim();
                    // An empty field or just "ARN-" counts as no sub-ARN, so no request is made.
                    if (str_subArnCode.equals("") || str_subArnCode.equals("ARN-")) {

                    } else {
                        et_subBrokerCode.setSelection(et_subBrokerCode.getText().toString().length());
                        if (Utils.isNetworkAvailable(STP.this)) {
                            // true tells checkArn to keep an already filled EUIN list and only act
                            // on error codes.
                            mValidateARN(true);
                        }
                    }
                } else {

                    rad_euinYes.setChecked(true);
                    euinNoLayout.setVisibility(View.GONE);
                    rad_euinNo.setChecked(false);
                    et_EuinNo.setAdapter(null);

                }
            }
        });

        // Maps the radio index to investFlag, shows the ARN section only for Regular, and reloads
        // the in schemes because schtype depends on the flag.
        radioGroup_investThrough.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int id) {
                View radioButton = radioGroup_investThrough.findViewById(id);
                int index = radioGroup_investThrough.indexOfChild(radioButton);
                switch (index) {
                    case 0:
                        investFlag = "Regular";

                        lay_ArnLayout.setVisibility(View.VISIBLE);
                        if (Utils.isNetworkAvailable(STP.this)) {
                            // Before any category is chosen str_Category is null; getOtherSchemes
                            // then throws inside its own try block, which only prints the trace,
                            // so no request is sent.
                            getOtherSchemes();
                        }

                        break;

                    case 1:
                        investFlag = "Direct";
                        lay_ArnLayout.setVisibility(View.GONE);
                        if (Utils.isNetworkAvailable(STP.this)) {
                            getOtherSchemes();
                        }
                        break;
                }
            }
        });

        // Family mode waits for a member to be picked; otherwise the investor's own PAN from
        // default preferences starts the fund list at once.
        if (familyTransact) {
            layout_familyMember.setVisibility(View.VISIBLE);
            displayFamilyMembers();
        } else {
            layout_familyMember.setVisibility(View.GONE);
            str_PrimaryPAN = ApplicationPreferences.getInstance(this).getDefaultPreferences().getString("investor_pan", "");
            displayFund();
        }

    }

    /**
     * Treats the toolbar up arrow like the back button.
     */
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return super.onSupportNavigateUp();
    }

    /**
     * Reads the form, builds the codes and transaction date, validates in a fixed order showing
     * only the first failure, and on success sends all values to STPConfirmation.
     */
    private void submitDetails() throws ParseException {

        // Removes thousands separators before parsing, e.g. "1,234.50" becomes "1234.50" for the
        // current value check.
        String str_CurrentValue = tv_CurrentValue.getText().toString().trim().replaceAll(",", "");
        String str_transferAmount = transfer_amount.getText().toString().trim();


        // The ARN string gets the R.string.arn prefix; a hidden ARN section or an empty field
        // stores "000000-0", which the ARN check below treats as missing.
        if (lay_ArnLayout.getVisibility() == View.VISIBLE && et_ArnCode.getText().toString().trim().length() > 0) {
            str_arnCode = getString(R.string.arn) + et_ArnCode.getText().toString().trim();
        } else {
            str_arnCode = "000000-0";
        }
        str_subBrokerCode = et_subBrokerCode.getText().toString().trim();

        // Sub-ARN gets the same prefix, or stays empty when the field is blank.
        if (et_SubArnCode.getText().toString().trim().length() > 0) {
            str_subArnCode = getString(R.string.arn) + et_SubArnCode.getText().toString().trim();
        } else {
            str_subArnCode = "";
        }
        noOfInstallments = input_NoOfInstallments.getText().toString();
        String amount = transfer_amount.getText().toString();
        // Only option "F" takes the typed amount; an empty field clears amountVal so the amount
        // check fails, and other options keep the "0" set by the option listener.
        if (!amount.isEmpty()) {
            if (stp_option_code.equals("F")) {
                amountVal = amount;
            }
        } else if (stp_option_code.equals("F")) {
            amountVal = "";
        }

        // Builds today's date as MM/dd/yyyy: Calendar months start at 0, so month index 2 becomes
        // 3 and is padded to "03", and day 5 becomes "05".
        Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);
        month = month + 1;
        String month_val = (month < 10) ? "0" + month : String.valueOf(month);
        String day_val = (day < 10) ? "0" + day : String.valueOf(day);
        mTrDate = month_val + "/" + day_val + "/" + year;

        // Each check below runs only if all earlier ones passed; any exception, including number
        // parsing errors, lands in the catch at the end.
        try {
            if (str_fundCode == null || str_fundCode.equals("")) {
                Utils.showMessage(STP.this, "Please Select Fund");
            } else if (str_folio == null || str_folio.equals("")) {
                Utils.showMessage(STP.this, "Please Select Folio");
            } else if (str_scheme_desc == null || str_scheme_desc.equals("")) {
                Utils.showMessage(STP.this, "Please Select STP Out Scheme");
            } else if (str_Category == null || str_Category.equals("")) {
                Utils.showMessage(STP.this, "Please Select Category");
            } else if (str_in_scheme_desc == null || str_in_scheme_desc.equals("")) {
                Utils.showMessage(STP.this, "Please Select STP In Scheme");
            } else if (lay_ArnLayout.getVisibility() == View.VISIBLE && (str_arnCode == null || str_arnCode.equals("ARN-") || str_arnCode.isEmpty() || str_arnCode.equals("000000-0"))) {
                Utils.showMessage(STP.this, "Please Enter ARN Code");
            } else if (lay_ArnLayout.getVisibility() == View.VISIBLE && str_arnCode.equalsIgnoreCase(str_subArnCode)) {
                Utils.showMessage(STP.this, "ARN and Sub-ARN cannot be same");
            } else if (lay_ArnLayout.getVisibility() == View.VISIBLE && rad_euinNo.isChecked() && (str_euinNo == null || str_euinNo.equals("Select EUIN") || str_euinNo.isEmpty())) {
                Utils.showMessage(STP.this, "Please Select EUIN");
            } else if (mSTPFrequency == null || mSTPFrequency.equals("")) {
                Utils.showMessage(STP.this, "Please Select Frequency");
            } else if (noOfInstallments == null || noOfInstallments.equals("")) {
                Utils.showMessage(STP.this, "Please enter number of transfers");
            } else if (Integer.parseInt(noOfInstallments) < Integer.parseInt(minInstallments)) {
                Utils.showMessage(STP.this, "Minimum Number of transfers should be :" + minInstallments);
            } else if (stp_day == null || stp_day.equals("")) {
                Utils.showMessage(STP.this, "Please Select STP Date");
            } else if (stp_option_code == null || stp_option_code.equals("")) {
                Utils.showMessage(STP.this, "Please select STP option");
            } else if (stp_option_code.equals("F") && (amountVal == null || amountVal.isEmpty() || amountVal.equals("0"))) {
                Utils.showMessage(STP.this, "Please Enter Transfer Amount per Instalment");
            } else if (stp_option_code.equals("F") && String.valueOf(transfer_amount.getText().toString().charAt(0)).equalsIgnoreCase("0")) {
                Utils.showMessage(STP.this, "Please Enter Transfer Amount per Instalment");
            } else if (stp_option_code.equals("F") && Double.parseDouble(amountVal) <= 0) {
                Utils.showMessage(STP.this, "Minimum amount should be greater than zero");
            } else if (stp_option_code.equals("F") && Double.parseDouble(amountVal) < Double.parseDouble(stp_min_amount)) {
                showMessage("Minimum Amount should be" + stp_min_amount);
            } else if ((Double.parseDouble(str_CurrentValue) < Double.parseDouble(amountVal))) {
                showMessage("Transfer Amount cannot be greater than Current Value");
            } else {
                // Mobile number and email are looked up again from the database for the chosen
                // fund and folio and sent alongside the rest.
                String mobileNo = DataBaseUtils.getInstance(this).getMobileNumber(str_fundCode, str_folio);
                String investorEmail = DataBaseUtils.getInstance(this).getInvestorEmail(str_fundCode, str_folio);
                Intent stp_details = new Intent(this, STPConfirmation.class);
                stp_details.putExtra("mobile_number", str_mobileNumber);
                stp_details.putExtra("fund_code", str_fundCode);
                stp_details.putExtra("fund_name", str_fund);
                stp_details.putExtra("scheme_in_des", str_in_scheme_desc);
                stp_details.putExtra("scheme_out_des", str_scheme_desc);
                stp_details.putExtra("fund", str_fundCode);
                stp_details.putExtra("folio", str_folio);
                stp_details.putExtra("scheme_in_plan", str_in_plan);
                stp_details.putExtra("scheme_in_option", str_in_option);
                stp_details.putExtra("scheme_in_code", str_in_scheme_code);
                stp_details.putExtra("scheme_out_plan", str_plan);
                stp_details.putExtra("scheme_out_option", str_option);
                stp_details.putExtra("scheme_out_code", str_schemeCode);
                stp_details.putExtra("frequency", mSTPFrequency);
                stp_details.putExtra("category", str_Category);
                stp_details.putExtra("investor_flag", investFlag);
                stp_details.putExtra("distributor", str_arnCode);
                stp_details.putExtra("sub_arn_distributor", str_subArnCode);
                stp_details.putExtra("broker_code", str_subBrokerCode);
                stp_details.putExtra("euin_flag", str_mEuinFlag);
                stp_details.putExtra("euin_no", str_euinNo);
                stp_details.putExtra("no_of_transfers", noOfInstallments);
                stp_details.putExtra("start_date", stpStartDate);
                stp_details.putExtra("end_date", stpEndDate);
                stp_details.putExtra("amount", amountVal);
                stp_details.putExtra("tr_date", mTrDate);
                stp_details.putExtra("tr_type", tr_type);
                stp_details.putExtra("stp_day", stp_day);
                stp_details.putExtra("stp_option", stp_option_name);
                stp_details.putExtra("stp_pan", str_PrimaryPAN);
                stp_details.putExtra("mobilenumber", mobileNo);
                stp_details.putExtra("invEmail", investorEmail);
                stp_details.putExtra("str_subArnCode", str_subArnCode);

                // Sends the selected EUIN entry's name, or "-" when the EUIN spinner has nothing
                // selected.
                String euinNo = et_EuinNo.getSelectedItem() != null ? ((ArnDetails) et_EuinNo.getSelectedItem()).getArn_name() : "-";
                stp_details.putExtra("str_euinNo", euinNo);
                // Result code 1 from the confirmation screen closes this screen in
                // onActivityResult.
                startActivityForResult(stp_details, requestcode);
            }
        } catch (Exception e) {
            // Keeps the non-cancelable dialog from staying on screen after an error.
            progressdialog.dismiss();
            e.printStackTrace();
        }
    }

    /**
     * Fills the fund spinner from the database for the current PAN and starts the folio load from
     * its listener.
     */
    public void displayFund() {

        userFunds = DataBaseUtils.getInstance(this).getMIFAUserFunds("stp", str_PrimaryPAN);
        fundList.clear();
        if (userFunds.size() != 0) {
            String str_fname = "";
            // Only adjacent rows with the same fund description are merged, so rows A, A, B give
            // A, B while A, B, A give A, B, A; the order returned by the query decides the result.
            for (UserDetailsTable15 userFundBean : userFunds) {
                Log.e("----------", "compare" + str_fname + "==" + userFundBean.getFundDesc());
                if (str_fname.equals(userFundBean.getFundDesc())) {

                } else {
                    FundDetails fundBean = new FundDetails(userFundBean.getFund(), userFundBean.getFundDesc());
                    fundList.add(fundBean);
                    str_fname = userFundBean.getFundDesc();
                }
            }

        } else {
            // With no funds the message is shown and the spinner still receives an empty adapter.
            showMessage(getResources().getString(R.string.stp_pop_no_funds));
        }

        GenericViewAdapter<FundDetails> adapter = new GenericViewAdapter<>(this, R.layout.spinnerrow_transactions, fundList);
        spinner_fund.setAdapter(adapter);
        // The fund spinner listener clears later steps and loads folios for the selected fund.
        spinner_fund.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long l) {
                hideKeyboard();
                if (adapterView.getChildCount() > 0) {
                    if (adapterView.getChildAt(0) != null) {
                        ((TextView) adapterView.getChildAt(0)).setTextColor(Color.BLACK);
                    }
                }

                // Clearing happens only if a fund was already chosen, so the first automatic
                // selection does not wipe anything.
                if (str_fund != null && !str_fund.isEmpty()) {
                    spinner_folio.setAdapter(null);
                    spinner_scheme.setAdapter(null);
                    spinner_category.setAdapter(null);
                    spinner_InScheme.setAdapter(null);
                    tv_BalanceUnits.setText("");
                    tv_CurrentValue.setText("");
                    spinner_STPDay.setAdapter(null);

                    et_EuinNo.setAdapter(null);
                    spinner_stp_frequency.setAdapter(null);
                    spinner_stp_option.setAdapter(null);
                    et_subBrokerCode.setText("");
                    input_SIPStartDate.setText("");
                    input_SIPEndDate.setText("");
                    stp_day = "";
                    mSTPFrequency = "";
                    stpOptionList.clear();
                }

                FundDetails fundDetails = (FundDetails) adapterView.getSelectedItem();
                str_fundCode = fundDetails.getAmc_code();
                str_fund = fundDetails.getAmc_name();
                // Folios come from the local database, but the load still waits for a network
                // connection.
                if (Utils.isNetworkAvailable(STP.this)) {
                    displayFolio(str_fundCode);
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    /**
     * Resets the EUIN choice, then fills the folio spinner for the fund and PAN; a placeholder row
     * is added only when there are two or more folios.
     */
    public void displayFolio(String fundCode) {
        spinner_folio.setEnabled(true);
        folioList.clear();
        initializeEUIN();
        // An empty fund code gives only the "Select Folio" row.
        if (!fundCode.equals("")) {

            userFolios = DataBaseUtils.getInstance(this).getMIFAUserFolio(fundCode, str_PrimaryPAN);
            if (userFolios.size() != 0) {
                if (userFolios.size() > 1) {
                    FolioDetails folioDetails = new FolioDetails("", "Select Folio");
                    folioList.add(folioDetails);
                }

                String str_acno = "";
                // Same adjacent-duplicate merging as the fund list, keyed on account number.
                for (UserDetailsTable15 userFolioBean : userFolios) {
                    Log.e("Folio Value", "compare" + str_acno + "==" + userFolioBean.getAcno());
                    if (str_acno.equals(userFolioBean.getAcno())) {

                    } else {
                        FolioDetails folioBean = new FolioDetails("", userFolioBean.getAcno());
                        folioList.add(folioBean);
                        str_acno = userFolioBean.getAcno();

                    }
                }
            } else {
                Utils.showMessage(this, getResources().getString(R.string.stp_pop_no_data));
            }
        } else {
            FolioDetails folioDetails = new FolioDetails("", "Select Folio");
            folioList.add(folioDetails);

        }
        GenericViewAdapter<FolioDetails> adapter = new GenericViewAdapter<>(this, R.layout.spinnerrow_transactions, folioList);
        spinner_folio.setAdapter(adapter);
        // Folio listener: checks whether the folio may be used and then loads its schemes.
        spinner_folio.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long l) {
                hideKeyboard();
                TextView selectedText = view.findViewById(R.id.fundName);
                if (selectedText != null) {
                    selectedText.setTextColor(Color.BLACK);
                }

                FolioDetails folioDetails = (FolioDetails) adapterView.getSelectedItem();
                str_folio = folioDetails.getAccNo();
                // Database flag for the folio; "J" and "d", case ignored, block the folio below.
                String flag = DataBaseUtils.getInstance(getApplicationContext()).MFIAvalidateFolio(str_fundCode, str_folio);

                // Empty or placeholder text counts as no folio and leaves str_folio empty.
                if (str_folio != null && !str_folio.isEmpty() && !str_folio.equalsIgnoreCase("Select Folio")) {
                    spinner_scheme.setAdapter(null);
                    spinner_category.setAdapter(null);
                    spinner_InScheme.setAdapter(null);
                    tv_BalanceUnits.setText("");
                    tv_CurrentValue.setText("");
                    spinner_STPDay.setAdapter(null);
                    spinner_stp_frequency.setAdapter(null);
                    spinner_stp_option.setAdapter(null);
                    et_subBrokerCode.setText("");
                    input_SIPStartDate.setText("");
                    input_SIPEndDate.setText("");
                    stp_day = "";
                    mSTPFrequency = "";
                    stpOptionList.clear();

                    FundDetails fundDetails = (FundDetails) spinner_fund.getSelectedItem();

                    // Checks run in this order: missing mobile or email, zero balance, flag "J",
                    // flag "d"; the last three reset the folio spinner to position 0 and clear the
                    // scheme list.
                    boolean isBalanceUnits = DataBaseUtils.getInstance(getApplicationContext()).getTotalUnitBalance(str_fundCode, str_folio);
                    boolean haveMobileAndEmail = DataBaseUtils.getInstance(STP.this).hasMobileAndEmail(fundDetails.getAmc_code(), folioDetails.getAccNo());
                    if (!haveMobileAndEmail) {
                        showMessage(getString(R.string.no_mobile_no_email));
                    } else if (isBalanceUnits) {
                        schemeList.clear();
                        spinner_scheme.setAdapter(null);
                        showMessage(getResources().getString(R.string.stp_pop_zero_balance));
                        spinner_folio.setSelection(0);
                    } else if (flag.equalsIgnoreCase("J")) {
                        schemeList.clear();

                        spinner_scheme.setAdapter(null);
                        spinner_folio.setSelection(0);
                        showMessage(getResources().getString(R.string.stp_pop_joint_account));


                    } else if (flag.equalsIgnoreCase("d")) {
                        schemeList.clear();
                        spinner_scheme.setAdapter(null);
                        spinner_folio.setSelection(0);
                        showMessage(getResources().getString(R.string.stp_pop_demat_folios));

                    } else {
                        displayScheme(str_fundCode, str_folio);
                    }


                    // Cleared so submit sees no out scheme until the scheme listener accepts one.
                    str_scheme_desc = "";

                } else {
                    str_folio = "";
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    /**
     * Puts the EUIN radios back on "Yes" and hides the EUIN spinner.
     */
    private void initializeEUIN() {
        rad_euinYes.setChecked(true);
        rad_euinNo.setChecked(false);
        euinNoLayout.setVisibility(View.GONE);
    }

    /**
     * Fills the out scheme spinner from folio rows for "STP", labelling each as scheme, plan and
     * option joined by "-".
     */
    public void displayScheme(String fundCode, String folioNo) {
        spinner_scheme.setEnabled(true);
        schemeList.clear();
        // An empty fund code or the folio placeholder gives only the "Select Scheme" row.
        if (!fundCode.equals("") && !folioNo.equals("Select Folio")) {
            userSchemes = DataBaseUtils.getInstance(this).getMIFASwitchScheme(fundCode, folioNo, "STP");
            if (userSchemes != null && userSchemes.size() != 0) {
                if (userSchemes.size() > 1) {
                    STPSchemeDetails schemeBean = new STPSchemeDetails("", "Select Scheme");
                    schemeList.add(schemeBean);

                }
                for (UserDetailsTable15 userSchemeBean : userSchemes) {
                    Log.e("Scheme Value", "compare" + "==" + userSchemeBean.getSchDesc());
                    // Rows with an empty scheme description are skipped.
                    if (!"".equals(userSchemeBean.getSchDesc())) {
                        STPSchemeDetails schemeBean = new STPSchemeDetails(userSchemeBean.getSchDesc() + "-" + userSchemeBean.getPlnDesc() + "-" + userSchemeBean.getOptDesc(), userSchemeBean.getPln(), userSchemeBean.getCurValue(), userSchemeBean.getBalUnits(), userSchemeBean.getOpt(), userSchemeBean.getSch(), userSchemeBean.getSchType(), userSchemeBean.getMinAmt(), userSchemeBean.getKyc1(), userSchemeBean.getLastNAV(), userSchemeBean.getMobile(), userSchemeBean.getRedMinAmt());
                        schemeList.add(schemeBean);
                    }
                }
            } else {
                showMessage(getResources().getString(R.string.stp_pop_scheme_eligibility));
            }
        } else {
            STPSchemeDetails schemeBean = new STPSchemeDetails("", "Select Scheme");
            schemeList.add(schemeBean);
        }
        GenericViewAdapter<STPSchemeDetails> adapter = new GenericViewAdapter<>(this, R.layout.spinnerrow_transactions, schemeList);
        spinner_scheme.setAdapter(adapter);
        // Scheme listener: resets every later step, then accepts the scheme only if it has a
        // balance and its plan applies.
        spinner_scheme.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view1, int pos, long l) {
                hideKeyboard();
                STPSchemeDetails schemeDetails = (STPSchemeDetails) adapterView.getSelectedItem();
                TextView textView = (TextView) view1;
                textView.setTextColor(Color.BLACK);
                // Both checks are database lookups for this fund, folio and scheme; balanceObj
                // true means a zero balance.
                boolean balanceObj = DataBaseUtils.getInstance(getApplicationContext()).MIFAgetZeroBalanceScheme(str_fundCode, str_folio, schemeDetails.getSch(), schemeDetails.getPln());
                boolean planObj = DataBaseUtils.getInstance(getApplicationContext()).MIFAcheckPlanApplicableToScheme(str_fundCode, str_folio, schemeDetails.getSch());
                str_scheme_desc = schemeDetails.getSchemeDesc();
                if (str_scheme_desc.equals(str_in_scheme_desc)) {
                    spinner_InScheme.setAdapter(null);
                }

                spinner_InScheme.setAdapter(null);
                spinner_category.setAdapter(null);
                tv_BalanceUnits.setText("");
                tv_CurrentValue.setText("");
                spinner_STPDay.setAdapter(null);
                spinner_stp_frequency.setAdapter(null);
                spinner_stp_option.setAdapter(null);
                et_subBrokerCode.setText("");
                input_SIPStartDate.setText("");
                input_SIPEndDate.setText("");
                stp_day = "";
                mSTPFrequency = "";
                stpOptionList.clear();

                // Accepting a scheme copies plan, option, balance units, current value, scheme
                // code and mobile number into fields and shows the first two, then asks the server
                // for categories.
                if (str_scheme_desc != null && !str_scheme_desc.isEmpty() && !str_scheme_desc.equals("Select Scheme")) {
                    if (balanceObj) {
                        spinner_scheme.setSelection(0);
                        showMessage(getResources().getString(R.string.stp_pop_zero_scheme));

                    } else if (!planObj) {
                        spinner_scheme.setSelection(0);
                        showMessage(getResources().getString(R.string.stp_pop_no_scheme));
                    } else {
                        str_plan = schemeDetails.getPln();
                        str_option = schemeDetails.getOpt();
                        str_BalanceUnits = schemeDetails.getBalunits();
                        str_CurrentValue = schemeDetails.getCurval();
                        str_schemeCode = schemeDetails.getSch();
                        str_mobileNumber = schemeDetails.getMobileNumber();

                        tv_BalanceUnits.setText(str_BalanceUnits);
                        tv_CurrentValue.setText(str_CurrentValue);
                        getCategory();
                    }
                } else {
                    // Placeholder or empty selection clears the out scheme fields so submit
                    // reports it.
                    str_scheme_desc = "";
                    str_plan = "";
                    str_option = "";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }


    /**
     * With no fund or the folio placeholder, shows local placeholder lists; otherwise requests
     * categories for the Base64 encoded fund and folio.
     */
    private void getCategory() {
        try {
            String str_fcode = "", str_mAccno = "";
            if (str_fundCode.equals("") || str_folio.equals("Select Folio")) {
                categoryList.clear();
                categoryList.add(new AssetClass("", "Select Category"));
                GenericViewAdapter<AssetClass> sipcycleadapter = new GenericViewAdapter<>(this, R.layout.spinnerrow_transactions, categoryList);
                spinner_category.setAdapter(sipcycleadapter);

                mOtherSchemeList.clear();
                mOtherSchemeList.add(new STPSchemeDetails("", "", "", "", "", "Select Scheme", "", ""));
                GenericViewAdapter<STPSchemeDetails> adapter = new GenericViewAdapter<>(this, R.layout.spinnerrow_transactions, mOtherSchemeList);
                spinner_InScheme.setAdapter(adapter);
            } else {

                Base64.encodeToString(IMEI.getBytes("UTF-8"), Base64.DEFAULT);
                Base64.encodeToString(appVer.getBytes("UTF-8"), Base64.DEFAULT);
                Base64.encodeToString(os.getBytes("UTF-8"), Base64.DEFAULT);
                // Base64.DEFAULT output ends with a newline, which stays part of the parameter
                // value.
                str_fcode = Base64.encodeToString(str_fundCode.getBytes("UTF-8"), Base64.DEFAULT);
                str_mAccno = Base64.encodeToString(str_folio.getBytes("UTF-8"), Base64.DEFAULT);
                // Utils.getURLParams supplies the base parameter map; fund and folio are added to
                // it.
                Map<String, String> params = Utils.getURLParams(this);
                params.put("Fund", str_fcode);
                params.put("Folio", str_mAccno);
                if (Utils.isNetworkAvailable(STP.this)) {
                    consumeCategoriesApi(params);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the category request through the shared network call helper and hands the body to
     * displayCategory.
     */
    private void consumeCategoriesApi(Map params) {
        ApiInterface apiService = NetworkClient.getClient().create(ApiInterface.class);
        Call<String> memberPANdata = apiService.getCategory(params);
        getNetworkCall().doNetworkCall(memberPANdata, Objects.requireNonNull(getNetworkCall()).new CustomCallback<String>() {
            @Override
            public void onCustomResponse(@NonNull Call<String> call, @NonNull Response<String> response) {
                displayCategory(response.body());
            }

            @Override
            public void onCustomFailure(@NonNull Call<String> call, @NonNull Throwable t) {
                Log.v("InvestorilsResponse==", t.getMessage());
            }
        });
    }

    /**
     * Parses the category response; only an error message of exactly "Success" in the first
     * information entry builds the list, anything else is shown to the user.
     */
    private void displayCategory(String response) {
        spinner_category.setEnabled(true);
        categoryList.clear();

        if (response != null) {
            // serializeNulls affects only output, so parsing behaves like a plain Gson instance.
            Gson gson = new GsonBuilder().serializeNulls().create();
            STPCategory getSTPData = gson.fromJson(response, STPCategory.class);
            Log.e("STP Response", "LOG" + response.length());

            try {
                ArrayList<STPCatDtinformation> dtinfoList = getSTPData.getDtinformation();
                String errorCode1 = dtinfoList.get(0).getErrorMessage();
                if (errorCode1.equals("Success")) {
                    ArrayList<STPCatData> dtData_list = getSTPData.getDtData();

                    // An empty list shows a message and leaves the spinner with no rows.
                    if (dtData_list.size() == 0) {
                        Utils.showMessage(this, "No Schemes found");
                    }
                    if (dtData_list.size() > 0) {
                        categoryList.add(new AssetClass("", "Select Category"));
                    }
                    for (int i = 0; i < dtData_list.size(); i++) {
                        categoryList.add(new AssetClass(dtData_list.get(i).getCatValue(), dtData_list.get(i).getCatDesc()));
                    }

                    GenericViewAdapter<AssetClass> adapter = new GenericViewAdapter<>(this, R.layout.spinnerrow_transactions, categoryList);
                    spinner_category.setAdapter(adapter);
                    spinner_category.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                        @Override
                        public void onItemSelected(AdapterView<?> adapterView, View view1, int position, long l) {
                            hideKeyboard();
                            TextView textView = (TextView) view1;
                            textView.setTextColor(Color.BLACK);

                            // Once a category has been chosen, any reselect clears in scheme,
                            // frequency, day and option state; the sub-broker code is cleared here
                            // only for Direct.
                            if (str_Category != null && !str_Category.isEmpty()) {

                                spinner_InScheme.setAdapter(null);
                                spinner_STPDay.setAdapter(null);
                                spinner_stp_frequency.setAdapter(null);
                                spinner_stp_option.setAdapter(null);
                                if (investFlag.equals("Direct")) {
                                    et_subBrokerCode.setText("");
                                }
                                input_SIPStartDate.setText("");
                                input_SIPEndDate.setText("");
                                stp_day = "";
                                mSTPFrequency = "";
                                stpOptionList.clear();
                            }

                            // Position 0 is the placeholder and is ignored, leaving str_Category
                            // at its previous value; a real pick stores the category description
                            // and reloads in schemes.
                            if (position > 0) {

                                AssetClass assetClass = (AssetClass) adapterView.getSelectedItem();
                                str_Category = assetClass.getCatDesc();

                                et_subBrokerCode.setText("");
                                if (Utils.isNetworkAvailable(STP.this)) {
                                    getOtherSchemes();
                                }
                            }
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> adapterView) {

                        }
                    });
                } else {
                    Utils.showMessage(this, errorCode1);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Requests in schemes for the chosen category, fund, folio and Direct or Regular flag; with no
     * category it only shows a placeholder row.
     */
    private void getOtherSchemes() {

        try {
            String str_category = "", str_fcode = "", str_mAccno = "", str_Flag = "";
            if (str_Category.equals("") || str_Category.equals("Select Category")) {
                mOtherSchemeList.clear();
                mOtherSchemeList.add(new STPSchemeDetails("", "", "", "", "", "Select Scheme", "", ""));
                GenericViewAdapter<STPSchemeDetails> adapter = new GenericViewAdapter<>(this, R.layout.spinnerrow_transactions, mOtherSchemeList);
                spinner_InScheme.setAdapter(adapter);
            } else {

                // Transaction type sent for this list, encoded through Utils.getEncodedString.
                String trantype = "T";
                Base64.encodeToString(IMEI.getBytes("UTF-8"), Base64.DEFAULT);
                Base64.encodeToString(appVer.getBytes("UTF-8"), Base64.DEFAULT);
                Base64.encodeToString(os.getBytes("UTF-8"), Base64.DEFAULT);
                str_fcode = Base64.encodeToString(str_fundCode.getBytes("UTF-8"), Base64.DEFAULT);
                str_mAccno = Base64.encodeToString(str_folio.getBytes("UTF-8"), Base64.DEFAULT);
                str_Flag = Base64.encodeToString(investFlag.getBytes("UTF-8"), Base64.DEFAULT);
                str_category = Base64.encodeToString(str_Category.getBytes("UTF-8"), Base64.DEFAULT);

                Map<String, String> mParam = Utils.getURLParams(this);
                mParam.put("category", str_category);
                mParam.put("fundCode", str_fcode);
                mParam.put("acno", str_mAccno);
                mParam.put("trantype", Utils.getEncodedString(trantype));
                // divflg is sent empty while every other value is encoded.
                mParam.put("divflg", "");
                mParam.put("schtype", str_Flag);
                ApiInterface apiService = NetworkClient.getClient().create(ApiInterface.class);
                Call<String> call = apiService.getNewSchemes(mParam);

                getNetworkCall().doNetworkCall(call, Objects.requireNonNull(getNetworkCall()).new CustomCallback<String>() {
                    @Override
                    public void onCustomResponse(@NonNull Call<String> call, @NonNull Response<String> response) {
                        displayOtherScheme(response.body());
                    }

                    @Override
                    public void onCustomFailure(@NonNull Call<String> call, @NonNull Throwable t) {
                        Log.v("InvestorilsResponse==", t.getMessage());
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the in scheme list when the first error code parses to 0; a non-zero code shows the
     * error message instead, and a parse failure is printed.
     */
    private void displayOtherScheme(String registeredRawData) {
        mOtherSchemeList.clear();

        if (registeredRawData != null) {
            Gson gson = new GsonBuilder().serializeNulls().create();
            STPInSchemeResponse stpInSchemeResponse = gson.fromJson(registeredRawData, STPInSchemeResponse.class);
            Log.v("STP Response==", registeredRawData);

            try {
                String errorMessage = stpInSchemeResponse.getDtinformation().get(0).getErrorMessage();
                int errorCode = Integer.parseInt(stpInSchemeResponse.getDtinformation().get(0).getErrorCode());
                if (errorCode == 0) {
                    // Non-empty data gives a placeholder plus one row per item carrying its
                    // minimum amount; empty data disables the spinner with a "no scheme available"
                    // row.
                    if (stpInSchemeResponse.getDtData().size() > 0) {
                        spinner_InScheme.setEnabled(true);
                        mOtherSchemeList.add(new STPSchemeDetails("", "", "", "", "", "Select Scheme", "", ""));
                        for (DtDataItem dtDataItem : stpInSchemeResponse.getDtData()) {
                            STPSchemeDetails schemeDetails = new STPSchemeDetails(dtDataItem.getFmFund(), dtDataItem.getFmNewpur(), dtDataItem.getFmOption(), dtDataItem.getFmPlan(), dtDataItem.getFmPlnmode(), dtDataItem.getFmSchdesc(), dtDataItem.getFmScheme(), dtDataItem.getKYC());
                            schemeDetails.setMinAmt(dtDataItem.getSIPminamt());
                            mOtherSchemeList.add(schemeDetails);
                        }
                    } else {
                        spinner_InScheme.setEnabled(false);
                        mOtherSchemeList.add(new STPSchemeDetails("", "", "", "", "", "no scheme available", "", ""));
                    }
                    GenericViewAdapter<STPSchemeDetails> sipcycleadapter = new GenericViewAdapter<>(this, R.layout.spinnerrow_transactions, mOtherSchemeList);
                    spinner_InScheme.setAdapter(sipcycleadapter);
                    spinner_InScheme.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> adapterView, View view1, int position, long id) {
                            hideKeyboard();
                            TextView textView2 = (TextView) view1;
                            textView2.setTextColor(Color.BLACK);

                            // In scheme listener: stores description and code, clears frequency,
                            // day, dates and options, and for a real scheme records plan, option,
                            // plan mode and minimum amount.
                            STPSchemeDetails schemeDetails = (STPSchemeDetails) adapterView.getSelectedItem();
                            str_in_scheme_desc = schemeDetails.getSchemeDesc();
                            str_in_scheme_code = schemeDetails.getFm_scheme();
                            spinner_STPDay.setAdapter(null);
                            spinner_stp_frequency.setAdapter(null);
                            spinner_stp_option.setAdapter(null);
                            input_SIPStartDate.setText("");
                            input_SIPEndDate.setText("");
                            stp_day = "";
                            mSTPFrequency = "";
                            stpOptionList.clear();


                            if (str_in_scheme_desc != null && !str_in_scheme_desc.isEmpty() && !str_in_scheme_desc.equals("Select Scheme")) {
                                str_in_plan = schemeDetails.getFm_plan();
                                str_in_option = schemeDetails.getFm_option();
                                str_sch_type = schemeDetails.getFm_plnmode();
                                // The minimum amount is shown and later used in the option "F"
                                // amount check.
                                stp_min_amount = schemeDetails.getMinAmt();
                                tv_minamount.setText(stp_min_amount);
                                Log.e("-minamount----------,", stp_min_amount);


                                if (!str_fundCode.equals("") && str_folio.equals("Select Folio") && str_in_scheme_desc.equals("Select Scheme")) {
                                    if (!str_sch_type.equalsIgnoreCase("Direct")) {
                                        lay_ArnLayout.setVisibility(View.GONE);
                                    } else {
                                        lay_ArnLayout.setVisibility(View.VISIBLE);
                                        et_subBrokerCode.setText("");
                                        rad_euinYes.setChecked(true);
                                        euinNoLayout.setVisibility(View.GONE);
                                    }
                                }

                                // Starts the frequency request for the chosen in scheme.
                                getSTPDayFrequency();
                            } else {
                                // Placeholder selection clears all in scheme fields so submit
                                // reports the missing scheme.
                                str_in_scheme_desc = "";
                                str_in_scheme_code = "";
                                str_in_plan = "";
                                str_in_option = "";
                            }
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> adapterView) {

                        }
                    });
                } else {
                    Utils.showMessage(this, errorMessage);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Requests each offering type in the array; with only "SF" this loads the frequency list.
     */
    void getSTPDayFrequency() {
        String[] offeringType = new String[]{"SF"};
        for (int i = 0; i < offeringType.length; i++) {
            getStpOptionsData(offeringType[i]);
        }
    }

    /**
     * Shared request builder for the three option types: "SF" loads frequencies, "STPD" days and
     * "STPW" transfer options; the current frequency is sent as astscheme, empty for "SF" since
     * the in scheme listener cleared it.
     */
    private void getStpOptionsData(String optionType) {
        // Cleared at once so the option spinner list never mixes old and new entries.
        stpOptionList.clear();
        try {
            String str_fcode = "", str_opt = "", str_frequency = "";
            Base64.encodeToString(IMEI.getBytes("UTF-8"), Base64.DEFAULT);
            Base64.encodeToString(appVer.getBytes("UTF-8"), Base64.DEFAULT);
            Base64.encodeToString(os.getBytes("UTF-8"), Base64.DEFAULT);
            str_fcode = Base64.encodeToString(str_fundCode.getBytes("UTF-8"), Base64.DEFAULT);
            str_opt = Base64.encodeToString(optionType.getBytes("UTF-8"), Base64.DEFAULT);
            str_frequency = Base64.encodeToString(mSTPFrequency.getBytes("UTF-8"), Base64.DEFAULT);
            Map<String, String> mParam = Utils.getURLParams(this);
            mParam.put("fund", str_fcode);
            mParam.put("opt", str_opt);
            mParam.put("astscheme", str_frequency);
            getSTPOptionsData(mParam, optionType);
        } catch (UnsupportedEncodingException e) {
            dismissProgressDialog();
            e.printStackTrace();
        } catch (NullPointerException nl) {
            progressdialog.dismiss();
            nl.printStackTrace();
        }
    }

    /**
     * The optionType captured here picks the result handler; any other type's response is dropped.
     */
    private void getSTPOptionsData(Map<String, String> params, String optionType) {
        ApiInterface apiService = NetworkClient.getClient().create(ApiInterface.class);
        Call<String> call = apiService.getSTPOptions(params);
        getNetworkCall().doNetworkCall(call, Objects.requireNonNull(getNetworkCall()).new CustomCallback<String>() {
            @Override
            public void onCustomResponse(@NonNull Call<String> call, @NonNull Response<String> response) {
                if (optionType.equals("STPW")) {
                    stpOptionResult(response.body());
                } else if (optionType.equals("SF")) {
                    mSTPFrequency(response.body());
                } else if (optionType.equals("STPD")) {
                    mSTPDayResult(response.body());
                }
            }

            @Override
            public void onCustomFailure(@NonNull Call<String> call, @NonNull Throwable t) {
                Log.v("InvestorilsResponse==", t.getMessage());

            }
        });
    }

    /**
     * Parses the frequency list; a placeholder is added only when there is more than one
     * frequency, so a single frequency is selected straight away and its listener runs.
     */
    private void mSTPFrequency(String response) {
        stpFrequencyList.clear();
        if (response == null) {
            Utils.showMessage(this, "Please try again later.");
        } else {
            // The quote-replaced text is only logged; Gson parses the original response.
            String text = response.replace("\\\"", "'");
            Log.e("STP frequency Response", text);
            Gson gson = new GsonBuilder().serializeNulls().create();
            STPFrequency getJson = gson.fromJson(response, STPFrequency.class);
            try {
                List<FrequencyDtinfo> dtinfo = getJson.getDtinformation();
                if (dtinfo.size() > 1) {
                    stpFrequencyList.add(new InvestmentFrequencyDetails("", "Select STP Frequency", ""));
                }
                for (int i = 0; i < dtinfo.size(); i++) {
                    stpFrequencyList.add(new InvestmentFrequencyDetails(dtinfo.get(i).getFrequencyID(), dtinfo.get(i).getFrequencyDescription(),
                            dtinfo.get(i).getMinimumInstalment()));
                }

                GenericViewAdapter<InvestmentFrequencyDetails> sipFrequencyAdapter = new GenericViewAdapter<>(this, R.layout.spinnerrow_transactions, stpFrequencyList);
                spinner_stp_frequency.setAdapter(sipFrequencyAdapter);
                spinner_stp_frequency.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    // Frequency listener: records the frequency ID and its minimum count, updates
                    // the count label and requests the day list.
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                        hideKeyboard();
                        InvestmentFrequencyDetails frequencyData = (InvestmentFrequencyDetails) adapterView.getSelectedItem();
                        mSTPFrequency = frequencyData.getFrequencyID();

                        no_of_transfers.setText("");


                        // A real frequency resets the day and dates, since they depend on it.
                        if (mSTPFrequency != null && !mSTPFrequency.isEmpty()) {
                            stp_day = "";
                            input_SIPStartDate.setText("");
                            input_SIPEndDate.setText("");
                            minInstallments = frequencyData.getMinimum_Instalment();
                            no_of_transfers.setText("Number of transfers (Minimum:" + minInstallments + ")");
                            getStpOptionsData("STPD");
                        }
                        TextView textView2 = (TextView) view;
                        textView2.setTextColor(Color.BLACK);
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {

                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Parses the day list, each row holding a cycle id and a TAT value; a placeholder is added
     * only for two or more days.
     */
    private void mSTPDayResult(String response) {
        sipDayList.clear();
        if (response == null) {
            Utils.showMessage(this, "Please try again later.");
        } else {

            Gson gson = new GsonBuilder().serializeNulls().create();
            STPDay getSTPData = gson.fromJson(response, STPDay.class);
            Log.e("Sip Day Response", "LOG" + response.length());

            try {
                if (getSTPData.getDtinformation().size() > 1) {
                    sipDayList.add(new SIPDayDetails("Select STP Day", ""));
                }
                for (int i = 0; i < getSTPData.getDtinformation().size(); i++) {
                    sipDayList.add(new SIPDayDetails(getSTPData.getDtinformation().get(i).getSipCycleid(), getSTPData.getDtinformation().get(i).getTAT()));
                }
                GenericViewAdapter<SIPDayDetails> adapter = new GenericViewAdapter<>(this, R.layout.spinnerrow_transactions, sipDayList);
                spinner_STPDay.setAdapter(adapter);
                spinner_STPDay.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                        hideKeyboard();
                        // Any earlier day choice clears the shown dates before the new choice is
                        // checked.
                        if (stp_day != null && !stp_day.isEmpty()) {
                            input_SIPStartDate.setText("");
                            input_SIPEndDate.setText("");
                        }

                        ((TextView) view).setTextColor(Color.BLACK);
                        // Only positions above 0 are acted on.
                        if (i > 0) {
                            noOfInstallments = input_NoOfInstallments.getText().toString();

                            if (mSTPFrequency != null && !mSTPFrequency.isEmpty()) {
                                // A day is accepted only with a frequency set and a count at or
                                // above the minimum; a low count is cleared and the spinner
                                // returns to position 0, e.g. count 4 with minimum 6.
                                if (noOfInstallments.equals("") || noOfInstallments == null) {
                                    showMessage("Please enter number of transfers");
                                    spinner_STPDay.setSelection(0);
                                } else if (Integer.parseInt(noOfInstallments) < Integer.parseInt(minInstallments)) {
                                    showMessage("Minimum Number of transfers should be :" + minInstallments);
                                    input_NoOfInstallments.getText().clear();
                                    spinner_STPDay.setSelection(0);
                                } else {

                                    // Stores the day's cycle id and TAT, then fetches the dates
                                    // and the transfer options, which need frequency, day and
                                    // count together.
                                    SIPDayDetails sipDayDetail = (SIPDayDetails) adapterView.getSelectedItem();
                                    stp_day = sipDayDetail.getSip_cycleid();
                                    tat = sipDayDetail.getTAT();

                                    if (Utils.isNetworkAvailable(STP.this)) {
                                        getSTPStartDateEndDate();
                                        getStpOptionsData("STPW");
                                    }

                                }
                            } else {
                                showMessage("Please select frequency");
                                spinner_STPDay.setSelection(0);
                            }
                        }

                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {

                    }
                });
            } catch (Exception e) {
                e.printStackTrace();

            }
        }
    }

    /**
     * Parses transfer options with org.json; the Gson parse above the JSON parse is only logged
     * around.
     */
    private void stpOptionResult(String response) {
        stpOptionList.clear();
        if (response == null) {
            showMessage("Please try again later.");
        } else {
            Gson gson = new GsonBuilder().serializeNulls().create();
            STPOptionsResponse getStpOption = gson.fromJson(response, STPOptionsResponse.class);
            Log.e("Swp Option Response", "LOG" + response.length());
            try {
                // Each escaped quote sequence in the body is replaced by a single quote before
                // parsing, so a value written as \"x\" is read as 'x'.
                String text = response.replace("\\\"", "'");
                Log.e("Swp Option Response", text);


                JSONObject mainJson = new JSONObject(text);
                JSONArray array = mainJson.getJSONArray("Dtinformation");


                if (array.length() > 0) {
                    stpOptionList.add(new TransactionOptions("Select option", ""));
                }
                // Each entry's "Description" goes in as the first constructor argument and its
                // "code" as the second; the listener then compares getOptionCode() with "C" and
                // "F".
                for (int i = 0; i < array.length(); i++) {
                    JSONObject object = array.getJSONObject(i);
                    String swOptionCode = object.getString("Description");
                    String swOptionName = object.getString("code");
                    stpOptionList.add(new TransactionOptions(swOptionCode, swOptionName));
                }
                GenericViewAdapter<TransactionOptions> adapter = new GenericViewAdapter<>(this, R.layout.spinnerrow_transactions, stpOptionList);
                spinner_stp_option.setAdapter(adapter);

                spinner_stp_option.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                        hideKeyboard();
                        ((TextView) view).setTextColor(Color.BLACK);
                        // Position 0 is the placeholder and clears the option code; "C" hides the
                        // amount field and sets amountVal to "0", any other option shows the
                        // field.
                        if (i > 0) {
                            stp_option_code = stpOptionList.get(i).getOptionCode();
                            stp_option_name = stpOptionList.get(i).getOptionName();
                            if (stp_option_code.equals("C")) {
                                amountVal = "0";
                                ll_transfer_amount.setVisibility(View.GONE);
                            } else {
                                ll_transfer_amount.setVisibility(View.VISIBLE);
                            }

                        } else {
                            stp_option_code = "";
                        }

                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {

                    }
                });

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Fills the family member spinner from the database; a placeholder is added only for two or
     * more members.
     */
    private void displayFamilyMembers() {
        familyPans.clear();
        List<FamilyPan> memberPans = DataBaseUtils.getInstance(this).getFamilyPans();
        if (memberPans.size() != 0) {
            if (memberPans.size() > 1) {
                FamilyPan familyPan = new FamilyPan("", "Select Family Member");
                familyPans.add(familyPan);
            }
            for (FamilyPan member : memberPans) {
                FamilyPan family = new FamilyPan(member.getPan(), member.getName());
                familyPans.add(family);
            }
        } else {
            showMessage(getResources().getString(R.string.stp_folio_pop_1));
        }
        GenericViewAdapter<FamilyPan> adapter = new GenericViewAdapter<>(this, R.layout.spinnerrow_transactions, familyPans);
        spinner_FamilyMember.setAdapter(adapter);
        spinner_FamilyMember.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long l) {

                hideKeyboard();

                ((TextView) view).setTextColor(Color.BLACK);

                // Once a member has been chosen, changing member wipes every later step, including
                // the amount and count fields.
                if (str_FamilyPAN != null && !str_FamilyPAN.isEmpty()) {
                    spinner_fund.setAdapter(null);
                    spinner_folio.setAdapter(null);
                    spinner_scheme.setAdapter(null);
                    spinner_category.setAdapter(null);
                    spinner_InScheme.setAdapter(null);
                    tv_BalanceUnits.setText("");
                    tv_CurrentValue.setText("");
                    spinner_STPDay.setAdapter(null);
                    spinner_stp_frequency.setAdapter(null);
                    spinner_stp_option.setAdapter(null);
                    et_subBrokerCode.setText("");
                    transfer_amount.setText("");
                    input_SIPStartDate.setText("");
                    input_SIPEndDate.setText("");
                    input_NoOfInstallments.setText("");
                    stp_day = "";
                    mSTPFrequency = "";
                    stpOptionList.clear();
                }

                FamilyPan familyPan = (FamilyPan) adapterView.getSelectedItem();

                // The member's PAN replaces str_PrimaryPAN, so the fund and folio queries and the
                // confirmation use it; an empty PAN from the placeholder stops before loading
                // funds.
                str_PrimaryPAN = familyPan.getPan();
                str_FamilyName = familyPan.getName();
                str_FamilyPAN = familyPan.getPan();
                if (!str_FamilyPAN.equalsIgnoreCase("")) {
                    displayFund();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    /**
     * Asks the plan date service for start and end dates from fund, frequency, day cycle id and
     * count, with transaction type "STP".
     */
    void getSTPStartDateEndDate() {
        try {
            String str_fcode = "", str_stpDay = "", str_stpFrequency = "", str_NoOfInstallments = "";
            Base64.encodeToString(IMEI.getBytes("UTF-8"), Base64.DEFAULT);
            Base64.encodeToString(appVer.getBytes("UTF-8"), Base64.DEFAULT);
            Base64.encodeToString(os.getBytes("UTF-8"), Base64.DEFAULT);
            str_fcode = Base64.encodeToString(str_fundCode.getBytes("UTF-8"), Base64.DEFAULT);

            str_stpDay = Base64.encodeToString(stp_day.getBytes("UTF-8"), Base64.DEFAULT);
            str_stpFrequency = Base64.encodeToString(mSTPFrequency.getBytes("UTF-8"), Base64.DEFAULT);
            str_NoOfInstallments = Base64.encodeToString(noOfInstallments.getBytes("UTF-8"), Base64.DEFAULT);

            Map<String, String> mParam = Utils.getURLParams(this);
            mParam.put("Fund", str_fcode);
            mParam.put("Frequency", str_stpFrequency);
            // The StartDate parameter carries the chosen day's cycle id, not a date.
            mParam.put("StartDate", str_stpDay);
            mParam.put("Installments", str_NoOfInstallments);
            mParam.put("trtype", Utils.getEncodedString("STP"));

            ApiInterface apiService = NetworkClient.getClient().create(ApiInterface.class);
            Call<String> call = apiService.getPlanDate(mParam);

            getNetworkCall().doNetworkCall(call, Objects.requireNonNull(getNetworkCall()).new CustomCallback<String>() {
                @Override
                public void onCustomResponse(@NonNull Call<String> call, @NonNull Response<String> response) {
                    String responseObj = response.body();
                    displaySTPStartEnd(responseObj);
                }

                @Override
                public void onCustomFailure(@NonNull Call<String> call, @NonNull Throwable t) {
                    Log.v("InvestorilsResponse==", t.getMessage());

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * On "Success" in the first information entry, takes the first data row's dates, stores them
     * for submit and shows them in read-only fields; otherwise shows the error message.
     */
    private void displaySTPStartEnd(String response) {
        if (response == null) {
            Utils.showMessage(this, "Please try again later.");
        } else {


            Log.e("Start End Response", "LOG" + response.length());
            try {
                String text = response.replace("\\\"", "'");
                Log.e("Start End Response", text);


                JSONObject resultObject = new JSONObject(text);
                JSONArray infoArray = resultObject.getJSONArray("Dtinformation");
                JSONObject infoObject = infoArray.getJSONObject(0);
                String errorMsg = infoObject.getString("Error_Message");
                if (errorMsg.equals("Success")) {
                    JSONArray data = resultObject.getJSONArray("DtData");
                    stpStartDate = data.getJSONObject(0).getString("SIP_StartDate");
                    stpEndDate = data.getJSONObject(0).getString("SIP_EndDate");
                    input_SIPStartDate.setEnabled(false);
                    input_SIPEndDate.setEnabled(false);
                    input_SIPStartDate.setText(stpStartDate);
                    input_SIPEndDate.setText(stpEndDate);
                } else {
                    Utils.showMessage(this, errorMsg);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Builds the ARN and sub-ARN codes as submitDetails does and sends them for validation; a
     * missing ARN shows a message and resets the EUIN choice instead.
     */
    private void mValidateARN(boolean isSubBroker) {
        if (et_ArnCode.getText().toString().trim().length() > 0) {
            str_arnCode = getString(R.string.arn) + et_ArnCode.getText().toString().trim();
        } else {
            str_arnCode = "000000-0";
        }
        str_subBrokerCode = et_subBrokerCode.getText().toString().trim();
        if (et_SubArnCode.getText().toString().trim().length() > 0) {
            str_subArnCode = getString(R.string.arn) + et_SubArnCode.getText().toString().trim();
        } else {
            str_subArnCode = "";
        }

        try {
            if (str_arnCode.equals("") || str_arnCode.equalsIgnoreCase("000000-0")) {
                Utils.showMessage(STP.this, "Please Enter Arn Code");
                initializeEUIN();
            } else {
                String str_FundCode = "", str_mArnCode = "", str_mSubArnCode = "";

                Base64.encodeToString(IMEI.getBytes("UTF-8"), Base64.DEFAULT);
                Base64.encodeToString(appVer.getBytes("UTF-8"), Base64.DEFAULT);
                Base64.encodeToString(os.getBytes("UTF-8"), Base64.DEFAULT);
                str_FundCode = Base64.encodeToString(str_fundCode.getBytes("UTF-8"), Base64.DEFAULT);
                str_mArnCode = Base64.encodeToString(str_arnCode.getBytes("UTF-8"), Base64.DEFAULT);
                str_mSubArnCode = Base64.encodeToString(str_subArnCode.getBytes("UTF-8"), Base64.DEFAULT);

                Map<String, String> mParams = Utils.getURLParams(this);
                mParams.put("fund", str_FundCode);
                mParams.put("AgentCd", str_mArnCode);
                mParams.put("SubAgentCd", str_mSubArnCode);
                // o_ErrNo is sent as an empty, unencoded value.
                mParams.put("o_ErrNo", "");
                validateTheData(mParams, isSubBroker);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the ARN validation request and passes the body and the sub-ARN flag to checkArn.
     */
    private void validateTheData(Map param, boolean isSubArn) {
        ApiInterface apiService = NetworkClient.getClient().create(ApiInterface.class);
        Call<String> call = apiService.validaARN(param);
        getNetworkCall().doNetworkCall(call, Objects.requireNonNull(getNetworkCall()).new CustomCallback<String>() {
            @Override
            public void onCustomResponse(@NonNull Call<String> call, @NonNull Response<String> response) {
                String responseobj = response.body();
                checkArn(responseobj, isSubArn);
            }

            @Override
            public void onCustomFailure(@NonNull Call<String> call, @NonNull Throwable t) {
                Log.v("InvestorilsResponse==", t.getMessage());

            }
        });

    }

    /**
     * Handles ARN validation: code 0 builds the EUIN list, 121 points at the ARN field, 122 at the
     * sub-ARN field, and any other code shows the message; every error resets the EUIN choice.
     */
    private void checkArn(String rawData, boolean isSubArn) {
        // A main ARN check starts a fresh list; a sub-ARN check keeps the existing one.
        if (!isSubArn) {
            arnList.clear();
        }
        if (rawData != null) {
            Log.e("STP Response", "LOG" + rawData.length());
            try {
                String text = rawData.replace("\\\"", "'");
                Log.e("STP Response", text);
                JSONObject mainJson = new JSONObject(text);
                JSONArray Dtinformation = mainJson.getJSONArray("Dtinformation");
                int o_errorstatus = Integer.parseInt(Dtinformation.getJSONObject(0).getString("Error_Code"));
                String o_errmsg = Dtinformation.getJSONObject(0).getString("Error_Message");
                if (o_errorstatus == 0) {
                    // A sub-ARN check rebuilds only an empty list, e.g. a list of three EUIN rows
                    // already built for "No" stays as it is.
                    if (!isSubArn || arnList.size() == 0) {
                        JSONArray array = mainJson.getJSONArray("DtData");
                        if (array.length() > 0) {
                            arnList.add(new ArnDetails("", "Select EUIN"));
                        }
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject object = array.getJSONObject(i);
                            String eNumber = object.getString("abm_name");
                            String agentCode = object.getString("abm_agent");
                            arnList.add(new ArnDetails(eNumber, agentCode));
                        }
                        // The adapter is set only while "No" is checked, so a late response after
                        // switching to "Yes" leaves the spinner empty.
                        if (rad_euinNo.isChecked()) {
                            GenericViewAdapter<ArnDetails> dataAdapter = new GenericViewAdapter<>(this, R.layout.spinnerrow_transactions, arnList);
                            et_EuinNo.setAdapter(dataAdapter);
                        }

                    }
                } else if (o_errorstatus == 121) {
                    et_ArnCode.setSelection(et_ArnCode.getText().toString().length());
                    Utils.showMessage(this, o_errmsg);
                    initializeEUIN();
                } else if (o_errorstatus == 122) {
                    et_SubArnCode.setSelection(et_SubArnCode.getText().toString().length());
                    Utils.showMessage(this, o_errmsg);
                    initializeEUIN();
                } else {
                    Utils.showMessage(this, o_errmsg);
                    et_ArnCode.setSelection(et_ArnCode.getText().toString().length());
                    initializeEUIN();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Closes this screen only when STPConfirmation returns result code 1 for this screen's request
     * code.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        if ((requestCode == requestcode) && (resultCode == 1)) {
            this.finish();
        }
    }


    /**
     * Left empty; each request here reports through its own callback instead.
     */
    @Override
    public void onResponse(boolean status, String title, String message) {

    }
}

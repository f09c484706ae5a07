/*
 * Runs the mutual fund switch screen. The investor picks a fund, folio and switch-out scheme from
 * the local database, then a category and switch-in scheme fetched from the server, and enters
 * units or an amount. Each spinner's selection listener fills the next spinner, so choices flow
 * fund, folio, scheme, category, switch-in scheme, and fields such as str_fundCode, str_folio and
 * str_schemeCode carry them between listeners. Distributor details (ARN, sub-ARN, EUIN) are
 * checked through ValidateARN and changeEUINCallback, with fromSubARN telling the callback which
 * field was checked. Submitting runs loadExit, which validates, asks for the exit load and, after
 * any needed confirmation, calls submitSwitch to start SwitchConfirmation; a result code of 1 from
 * it closes this screen.
 */
package com.telsalio.kboltgo.transaction;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputFilter;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.telsalio.kboltgo.R;
import com.telsalio.kboltgo.activities.BaseActivity;
import com.telsalio.kboltgo.adapters.GenericViewAdapter;
import com.telsalio.kboltgo.customviews.MyCustomDialog;
import com.telsalio.kboltgo.customviews.SearchableSpinner;
import com.telsalio.kboltgo.database.DataBaseUtils;
import com.telsalio.kboltgo.database.DatabaseHelper;
import com.telsalio.kboltgo.helper.ApplicationPreferences;
import com.telsalio.kboltgo.helper.Display;
import com.telsalio.kboltgo.helper.Utils;
import com.telsalio.kboltgo.utils.Validations;
import com.telsalio.kboltgo.interfaces.ApiInterface;
import com.telsalio.kboltgo.interfaces.DialogClick;
import com.telsalio.kboltgo.interfaces.OnAPIResponse;
import com.telsalio.kboltgo.model.userdetails.UserDetailsTable15;
import com.telsalio.kboltgo.network.NetworkClient;
import com.telsalio.kboltgo.pojo.AssetsDetails;
import com.telsalio.kboltgo.pojo.DistributorAssets;
import com.telsalio.kboltgo.pojo.Dtinformation;
import com.telsalio.kboltgo.pojo.EUIN;
import com.telsalio.kboltgo.pojo.ExitLoadPojo;
import com.telsalio.kboltgo.pojo.FamilyPan;
import com.telsalio.kboltgo.pojo.FolioDetails;
import com.telsalio.kboltgo.pojo.FundDetails;
import com.telsalio.kboltgo.pojo.SchemeDetails;
import com.telsalio.kboltgo.pojo.SwitchScemePojo;
import com.telsalio.kboltgo.pojo.ValidateARNResponse;
import com.telsalio.kboltgo.utils.DecimalDigitsInputFilter;
import com.telsalio.kboltgo.utils.NetworkUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements OnAPIResponse with an empty onResponse. Every request in this screen reports back
 * through a Retrofit Callback or a getNetworkCall() CustomCallback instead.
 */
public class Switch extends BaseActivity implements OnAPIResponse {

    /**
     * Name of the private preferences file from which onCreate reads the stored UserID and
     * userMail.
     */
    public static final String MY_PREFS_NAME = "AppPref";
    private final int FUND = 1;
    private final int CATEGORY = 2;
    private final int SCHEME = 3;
    /**
     * Category rows for the switch-in side. getCategory fills it from the server with a "Select
     * Category" row inserted at index 0. displayScheme's fallback branch refills it with only that
     * row.
     */
    private List<AssetsDetails> categoryList = new ArrayList<>();
    ArrayList<FamilyPan> familyPans = new ArrayList<>();
    private boolean familyTransact;
    ApiInterface apiService;
    ProgressDialog progressdialog;
    MyCustomDialog dialog;
    ImageView img_info;
    SearchableSpinner spinner_EuinNo;
    Activity activity;
    RelativeLayout layout_main;
    /**
     * Funds eligible for switch, as read by displayFund. A non-empty result is needed even in
     * Portfolio mode, where the single fund from the extras is shown only if this list has
     * entries.
     */
    private List<UserDetailsTable15> userFunds;
    String str_invEmail;
    SharedPreferences prefs;
    private String TAG = "Switch";
    /**
     * ARN sent to the server. "000000-0" is the value used when no distributor ARN applies:
     * rad_euinYes resets to it, the Direct option can reset to it, and loadExit forces it when the
     * ARN field is empty or Distributor is not checked. Otherwise loadExit stores the R.string.arn
     * prefix plus the field text.
     */
    private String str_arnCode = "000000-0";
    private String str_mobileNumber = "";
    private String str_schtype = "Direct";
    /**
     * Switch-out scheme description. It starts as "Select Scheme", which validateForm and
     * submitSwitch treat as no choice. validateForm also rejects a switch-in scheme with the same
     * description, compared ignoring case.
     */
    private String str_scheme = "Select Scheme";
    private String str_subBrokerCode = "";
    private String str_subArnCode = "";
    private String str_euinNo = "";
    /**
     * Stays null until a category row is selected. The invest-through listener reloads switch-in
     * schemes only when this is non-null and neither empty nor "Select Category", and validateForm
     * refuses null or the placeholder text.
     */
    private String str_Category;
    /**
     * Current value of the chosen switch-out scheme, kept as text. loadExit strips commas from it
     * before validateForm parses it with Float.parseFloat.
     */
    private String str_CurrentValue = "";
    /**
     * Passed to SwitchConfirmation. rad_euinYes sets it to "Y", and a rad_euinNo click with an ARN
     * entered sets it to "N".
     */
    private String str_euinflag = "Y";
    private String str_lastNAV;
    private String usermail;
    /**
     * Starts empty so the "Portfolio" comparisons work when the activity is started without
     * extras.
     */
    private String pageName = "";
    /**
     * Either "units" or "amount", set by the redemptionMode group. loadExit puts the entered text
     * into the units parameter or the amount parameter based on it and sends "0" for the other.
     * The wording of the exit-load message also depends on it.
     */
    private String str_redType = "units";
    /**
     * Partial or full marker sent with the exit-load request and to SwitchConfirmation. It starts
     * as lowercase "p"; the first redemptionType option and rad_euinYes set "P", and the second
     * option sets "F".
     */
    private String ttrtype = "p";
    private String userId;
    private Button submit_Switch;
    private EditText et_Amount;
    private EditText et_ArnCode;
    private EditText et_subBrokercode;
    private EditText et_SubArnCode;
    private TextView tv_MinimumAmount, tv_BalanceUnits, tv_CurrentValue, tv_lastNAV;
    private Spinner spinner_fund;
    private Spinner spinner_category;
    private Spinner spinner_scheme;
    private Spinner spinner_folio, spinner_InScheme, spinner_FMemberSwitch;
    private LinearLayout layout_familyMember;
    private LinearLayout euinNoLayout, layout_newscheme, tvlayout, lay_ArnLayout;
    private RadioGroup radioGroup_euin;
    private RadioButton rad_euinYes, rad_euinNo, full, partial, units, amount, rad_direct, rad_distributor;
    private RadioButton rad_New_Scheme, rad_Existing_Scheme;

    private RadioGroup redemptionType, switch_investthrough, redemptionMode;

    private String str_fundDesc = "";
    private String str_amount;
    /**
     * Request code used when starting SwitchConfirmation. onActivityResult closes this screen only
     * for this code together with resultCode 1.
     */
    private int requestcode = 1;
    /**
     * Plan type, "Direct" or "Regular", set by the invest-through radio group. It is sent as
     * plntype when loading categories and as schtype when loading switch-in schemes, so changing
     * it reloads the switch-in list.
     */
    private String investflag = "Direct";
    private String str_PrimaryPAN = "";
    private String Acno;
    private String str_fundCode, str_fund, str_folio, str_schemeCode, str_plan, str_bankcode, str_bankactype,
        str_option, str_minAmount, str_Inscheme, str_InschemeCode, str_Inplan, str_Inoption, str_PayModeVal,
        str_paybank, str_paymode, str_portfolioSch, str_porfolioplan, str_FamilyName, str_FamilyPAN,
        str_BalanceUnits, str_mobilenumber;
    /**
     * Rows for the fund spinner, cleared and rebuilt by displayFund on each call.
     */
    ArrayList<FundDetails> fundList = new ArrayList<>();
    private List<UserDetailsTable15> userFolios, userSchemes;
    ArrayList<FolioDetails> folioList = new ArrayList<>();
    /**
     * schemeList holds the switch-out schemes read from the database by displayScheme, and
     * OtherschemeList the switch-in schemes from getOtherSchemes. schemeList gets a placeholder
     * first only when the query returns several rows, while OtherschemeList always gets one.
     */
    ArrayList<SchemeDetails> schemeList = new ArrayList<>(), OtherschemeList = new ArrayList<>();
    private String os, IMEI, appVer;
    List<EUIN> arnList = new ArrayList<>();
    /**
     * Built with serializeNulls and used to parse the category and switch-in scheme replies. The
     * ARN and exit-load replies are parsed with their own GsonBuilder.
     */
    private Gson gson;
    private DatabaseHelper db;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_switch);
        Toolbar myToolbar = (Toolbar) findViewById(R.id.toolbarlayout);
        myToolbar.setTitle("Switch");
        myToolbar.setTitleTextColor(Color.WHITE);
        setSupportActionBar(myToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        activity = this;
        db = new DatabaseHelper(getApplicationContext());
        // The investor PAN from the default preferences selects whose funds and folios displayFund
        // and displayFolio read from the database. submitSwitch also passes it on as panNo.
        SharedPreferences preferences = ApplicationPreferences.getInstance(this).getDefaultPreferences();
        str_PrimaryPAN = preferences.getString("investor_pan", "");
        prefs = getSharedPreferences(MY_PREFS_NAME, MODE_PRIVATE);
        // Falls back to the encoded login username when the AppPref file has no stored UserID or
        // userMail.
        userId = prefs.getString("UserID",
            Utils.getEncodedString(getLoginPreferences().getString("username", "")));
        usermail = prefs.getString("userMail",
            Utils.getEncodedString(getLoginPreferences().getString("username", "")));
        // Without extras, pageName keeps its empty default, which makes every Portfolio check
        // below false.
        Bundle bun = getIntent().getExtras();
        if (bun != null) {
            pageName = bun.getString("pageName");
        }
        // Opening from the portfolio screen fixes fund, folio, scheme, plan, balance and value
        // from the extras. displayFund, displayFolio and displayScheme then offer just those
        // entries instead of every database row.
        if (pageName.equals("Portfolio")) {
            str_FamilyPAN = bun.getString("panNo", "");
            str_fundCode = bun.getString("Fund");
            Acno = bun.getString("Acno");
            str_fundDesc = bun.getString("FundDesc");
            str_schemeCode = bun.getString("Scheme");
            str_scheme = bun.getString("SchemeName");
            str_porfolioplan = bun.getString("Pln");
            str_BalanceUnits = bun.getString("UnitBalance");
            str_CurrentValue = bun.getString("CurrentValue");
        }

        // initializeViews must run first, because displayFund sets adapters and listeners on views
        // that initializeViews looks up.
        initializeViews();
        displayFund();
    }

    private void initializeViews() {
        progressdialog = new ProgressDialog(this, R.style.AppCompatAlertDialogStyle);
        progressdialog.setMessage("Please Wait....");
        progressdialog.setCancelable(false);
        layout_main = (RelativeLayout) findViewById(R.id.layout_main);

        spinner_fund = (Spinner) findViewById(R.id.spinner_Fund);
        // The fund spinner cannot be changed by hand. Android still reports its initial selection
        // once an adapter is set, so the first row of fundList starts the fund, folio and scheme
        // chain.
        spinner_fund.setEnabled(false);

        spinner_folio = (Spinner) findViewById(R.id.spinner_Folio);

        spinner_scheme = (Spinner) findViewById(R.id.spinner_Scheme);

        spinner_InScheme = (Spinner) findViewById(R.id.spinner_INScheme);

        spinner_category = (Spinner) findViewById(R.id.spinner_Category);

        spinner_FMemberSwitch = (Spinner) findViewById(R.id.spinner_FamilyMemberSwitch);
        layout_familyMember = (LinearLayout) findViewById(R.id.layout_familyMemberSwitch);

        euinNoLayout = (LinearLayout) findViewById(R.id.euinNoLayout);

        et_ArnCode = (EditText) findViewById(R.id.input_arncode);
        et_SubArnCode = (EditText) findViewById(R.id.input_subarncode);
        et_subBrokercode = (EditText) findViewById(R.id.input_subBrokercode);
        spinner_EuinNo = (SearchableSpinner) findViewById(R.id.input_euinno);
        et_Amount = (EditText) findViewById(R.id.input_amount);

        switch_investthrough = (RadioGroup) findViewById(R.id.switch_investthrough);
        redemptionType = (RadioGroup) findViewById(R.id.radiogroup_redemptiontype);
        redemptionMode = (RadioGroup) findViewById(R.id.radiogroup_redemptionmode);

        tvlayout = (LinearLayout) findViewById(R.id.tvlayout);
        layout_newscheme = (LinearLayout) findViewById(R.id.layout_newscheme);
        lay_ArnLayout = (LinearLayout) findViewById(R.id.layout_arn);
        tv_MinimumAmount = (TextView) findViewById(R.id.tv_minamount);
        tv_BalanceUnits = (TextView) findViewById(R.id.tv_balunits);
        tv_CurrentValue = (TextView) findViewById(R.id.tv_currentvalue);
        tv_lastNAV = (TextView) findViewById(R.id.tv_lastNAV);
        partial = (RadioButton) findViewById(R.id.radio_partial);
        full = (RadioButton) findViewById(R.id.radio_full);
        units = (RadioButton) findViewById(R.id.radio_units);
        amount = (RadioButton) findViewById(R.id.radio_amount);
        rad_distributor = (RadioButton) findViewById(R.id.radio_distributor);
        // The amount field starts in units mode with the (10, 3) decimal filter. The
        // redemptionMode listener swaps in (10, 2) for amounts and back to (10, 3) for units.
        et_Amount.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(10, 3)});

        img_info = (ImageView) findViewById(R.id.img_info);
        img_info = (ImageView) findViewById(R.id.img_info);
        // Shared service instance used by getCategory. ValidateARN, getOtherSchemes and loadExit
        // each create their own ApiInterface from NetworkClient.
        apiService = NetworkClient.getClient().create(ApiInterface.class);
        img_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                showEUINDeclaration();
            }
        });

        gson = new GsonBuilder().serializeNulls().create();

        rad_euinNo = (RadioButton) findViewById(R.id.radio_euinno);
        // Choosing "No" for the EUIN declaration needs an ARN first. With the ARN field empty or
        // holding only "ARN-", the radios go back to "Yes". Otherwise the EUIN list is shown and
        // filled by ValidateARN through changeEUINCallback, and the flag becomes "N".
        rad_euinNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                str_arnCode = et_ArnCode.getText().toString().trim();
                rad_euinYes.setChecked(false);
                rad_euinNo.setChecked(true);
                if (str_arnCode.isEmpty() || str_arnCode.equals("ARN-")) {
                    Toast.makeText(Switch.this, "Please enter ARN Code", Toast.LENGTH_SHORT).show();
                    rad_euinYes.setChecked(true);
                    rad_euinNo.setChecked(false);
                    et_ArnCode.setSelection(et_ArnCode.getText().toString().trim().length());
                } else {
                    if (!str_arnCode.equals("") && !str_arnCode.equals("ARN-")) {
                        spinner_EuinNo.setEnabled(true);
                        euinNoLayout.setVisibility(View.VISIBLE);
                        // ValidateARN returns after queuing the request, so str_euinflag is set
                        // here before the reply arrives. The EUIN spinner is filled later in
                        // changeEUINCallback, which does so because rad_euinNo is now checked.
                        ValidateARN(changeEUINCallback);
                        str_euinflag = "N";
                    } else {
                        rad_euinYes.setChecked(true);
                        rad_euinNo.setChecked(false);
                        Toast.makeText(Switch.this, "Please enter ARN Code", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
        // The EUIN list starts hidden and empty, matching the "Yes" declaration that rad_euinYes
        // restores.
        euinNoLayout.setVisibility(View.GONE);
        spinner_EuinNo.setAdapter(null);
        // rad_euinYes is looked up after the rad_euinNo listener that uses it. This works because
        // that listener runs only on a click, after initializeViews has finished.
        rad_euinYes = (RadioButton) findViewById(R.id.radio_euinyes);
        // Choosing "Yes" drops all distributor input. The ARN goes back to "000000-0", the ARN,
        // sub-ARN, sub-broker and amount fields are cleared, the EUIN list is hidden, and both
        // redemption groups return to their first option.
        rad_euinYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                str_arnCode = "000000-0";
                str_euinflag = "Y";
                euinNoLayout.setVisibility(View.GONE);
                rad_euinYes.setChecked(true);
                rad_euinNo.setChecked(false);
                spinner_EuinNo.setAdapter(null);
                et_Amount.setText("");
                et_ArnCode.setText("");
                et_subBrokercode.setText("");
                et_SubArnCode.setText("");
                et_Amount.setEnabled(true);
                et_Amount.setText("");
                et_Amount.setHint("Units");
                amount.setEnabled(true);
                // Same reset as the first redemptionType option: the partial marker and the
                // three-decimal units filter.
                ttrtype = "P";
                et_Amount.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(10, 3)});
                ((RadioButton) redemptionType.getChildAt(0)).setChecked(true);
                ((RadioButton) redemptionMode.getChildAt(0)).setChecked(true);
            }
        });

        // Distributor selects the "Regular" plan type and shows the ARN inputs; Direct selects
        // "Direct" and hides them. When a category is already chosen, the switch-in schemes are
        // reloaded for the new plan type; otherwise the spinner_scheme adapter is cleared.
        switch_investthrough.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(final RadioGroup group, final int checkedId) {
                switch (checkedId) {
                    case R.id.radio_distributor:
                        investflag = "Regular";
                        if (str_Category != null && !str_Category.equalsIgnoreCase("Select Category")
                            && !str_Category.equalsIgnoreCase("")) {
                            getOtherSchemes();
                        } else {
                            spinner_scheme.setAdapter(null);
                        }
                        lay_ArnLayout.setVisibility(View.VISIBLE);
                        break;
                    case R.id.radio_direct:
                        investflag = "Direct";
                        if (str_Category != null && !str_Category.equalsIgnoreCase("Select Category")
                            && !str_Category.equalsIgnoreCase("")) {
                            getOtherSchemes();
                            // Only reached with a category chosen. On submit, loadExit sets
                            // str_arnCode to "000000-0" anyway whenever Distributor is not
                            // checked.
                            str_arnCode = "000000-0";
                        } else {
                            spinner_scheme.setAdapter(null);
                        }
                        lay_ArnLayout.setVisibility(View.GONE);
                        break;
                }
            }
        });

        submit_Switch = (Button) findViewById(R.id.btn_purchase_submit);
        // Submit starts with loadExit, which validates and asks for the exit load before
        // submitSwitch can run.
        submit_Switch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                loadExit();

            }
        });

        // Leaving the ARN field with text in it validates the ARN when a network is available.
        // Entering the field resets the declaration to "Yes" and empties the EUIN list, so an EUIN
        // must be chosen again for the edited ARN.
        et_ArnCode.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    if (!et_ArnCode.getText().toString().trim().equals("")) {
                        if (com.telsalio.kboltgo.utils.Utils.isNetworkAvailable(Switch.this)) {
                            ValidateARN(changeEUINCallback);
                        }
                    }
                } else {
                    euinNoLayout.setVisibility(View.GONE);
                    rad_euinYes.setChecked(true);
                    rad_euinNo.setChecked(false);
                    spinner_EuinNo.setAdapter(null);
                }
            }
        });

        // Leaving the sub-ARN field with text validates it with fromSubARN set. That tells
        // changeEUINCallback to leave the EUIN list alone and, on an error, to clear the sub-ARN
        // field instead of the ARN field. Entering the field resets the EUIN declaration the same
        // way the ARN field does.
        et_SubArnCode.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    if (!et_SubArnCode.getText().toString().trim().equals("")) {
                        if (Utils.isNetworkAvailable(Switch.this)) {
                            fromSubARN = true;
                            ValidateARN(changeEUINCallback);
                        }
                    }
                } else {
                    rad_euinYes.setChecked(true);
                    rad_euinNo.setChecked(false);
                    spinner_EuinNo.setAdapter(null);
                    euinNoLayout.setVisibility(View.GONE);
                }
            }
        });

        // Index 0 is a partial switch: the amount field is editable and ttrtype is "P". Index 1 is
        // a full switch: ttrtype is "F", units mode is forced, and the field is locked to the
        // balance units of the chosen switch-out scheme.
        redemptionType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(final RadioGroup group, final int checkedId) {

                View radioButton = redemptionType.findViewById(checkedId);
                int index = redemptionType.indexOfChild(radioButton);
                // str_arnCode takes the raw ARN field text without a prefix on every change.
                // loadExit rebuilds it before validation.
                str_arnCode = et_ArnCode.getText().toString().trim();
                switch (index) {
                    case 0: // first button
                        et_Amount.setEnabled(true);
                        et_Amount.setText("");
                        et_Amount.setHint("Units");
                        amount.setEnabled(true);
                        ttrtype = "P";
                        et_Amount.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(10, 3)});

                        break;
                    case 1: // secondbutton
                        ttrtype = "F";
                        // Checking units can fire the redemptionMode listener, and both of its
                        // branches empty et_Amount. The balance must therefore be written after
                        // this call, or it would be wiped.
                        units.setChecked(true);
                        et_Amount.setText(str_BalanceUnits);
                        et_Amount.setEnabled(false);
                        amount.setEnabled(false);
                        break;
                }
            }
        });

        // Index 0 switches to units with the (10, 3) filter and index 1 to an amount with the (10,
        // 2) filter. Both branches empty the entry when the mode changes.
        redemptionMode.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(final RadioGroup group, final int checkedId) {

                View radioButton = redemptionMode.findViewById(checkedId);
                int index = redemptionMode.indexOfChild(radioButton);
                switch (index) {
                    case 0: // first button
                        et_Amount.setHint("Units");
                        str_redType = "units";
                        et_Amount.getText().clear();
                        et_Amount.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(10, 3)});


                        break;
                    case 1: // secondbutton
                        str_redType = "amount";
                        // An amount switch is always partial. Checking partial can fire the
                        // redemptionType listener, which rewrites the hint and filter; the lines
                        // after it run later, so "Amount" and the (10, 2) filter are what remain.
                        partial.setChecked(true);
                        et_Amount.setText("");
                        et_Amount.setEnabled(true);
                        et_Amount.setHint("Amount");
                        et_Amount.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(10, 2)});

                        break;

                }
            }
        });
    }

    /**
     * Fills the fund spinner from the database funds of the investor PAN. In Portfolio mode it
     * shows only the fund from the extras. Otherwise it skips a fund whose description equals the
     * one just before it, using str_fundDesc as the running previous value. For example,
     * descriptions A, A, B, A give the rows A, B, A, since only adjacent repeats are dropped.
     */
    public void displayFund() {
        fundList.clear();
        userFunds = DataBaseUtils.getInstance(this).getMIFAUserFunds("S", str_PrimaryPAN);
        if (userFunds.size() != 0) {
            if (pageName.equals("Portfolio")) {
                fundList.add(new FundDetails(this.str_fundCode, this.str_fundDesc));
            } else {
                for (UserDetailsTable15 msList : userFunds) {
                    if (!str_fundDesc.equals(msList.getFundDesc())) {
                        fundList.add(new FundDetails(msList.getFund(), msList.getFundDesc()));
                        // After the loop, str_fundDesc holds the last listed fund's description,
                        // not the selected one.
                        str_fundDesc = msList.getFundDesc();
                    }
                }
            }

        } else {
            // With no eligible funds, the message is shown and the spinner gets an empty adapter,
            // so the chain below never starts.
            Utils.showMessage(this, "Your folios are not eligible for Switch");
        }
        spinner_fund.setAdapter(new GenericViewAdapter(this, R.layout.spinnerrow_transactions, fundList));

        // An empty fund code clears every downstream spinner, label and the amount, and resets
        // both redemption groups. Any other fund loads its folios.
        spinner_fund.setOnItemSelectedListener(new OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int pos, long arg3) {
                hideKeyboard();
                TextView t = (TextView) arg1;
                if (t != null) {
                    t.setTextColor(Color.BLACK);
                }
                FundDetails currentItem = (FundDetails) arg0.getSelectedItem();
                str_fundCode = currentItem.getAmc_code();
                str_fund = currentItem.getAmc_name();
                if (str_fundCode.equalsIgnoreCase("")) {
                    tv_BalanceUnits.setText("");
                    tv_CurrentValue.setText("");
                    tv_lastNAV.setText("");
                    tv_MinimumAmount.setText("");
                    spinner_category.setAdapter(null);
                    spinner_InScheme.setAdapter(null);
                    spinner_scheme.setAdapter(null);
                    spinner_folio.setAdapter(null);
                    et_Amount.getText().clear();
                    et_Amount.getText().clear();
                    ((RadioButton) redemptionType.getChildAt(0)).setChecked(true);
                    ((RadioButton) redemptionMode.getChildAt(0)).setChecked(true);
                } else {
                    displayFolio(str_fundCode);
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });
    }

    /**
     * Set only by the sub-ARN focus listener just before ValidateARN, and cleared by
     * changeEUINCallback. While it is set, a reply is treated as a sub-ARN check.
     */
    private boolean fromSubARN = false;
    /**
     * Validates the ARN and sub-ARN with the server for the selected fund and hands the reply to
     * the given callback. The progress dialog shown first is dismissed by the callback, or here
     * when the request cannot be sent.
     */
    private void ValidateARN(retrofit2.Callback<String> changeEUINCallback) {
        showProgressDialog();
        String subArnCode = et_SubArnCode.getText().toString();
        // The ARN gets the literal "ARN-" prefix here, while the sub-ARN uses the R.string.arn
        // resource. With the ARN field empty, str_arnCode keeps whatever value it already had.
        if (et_ArnCode.getText().toString().trim().length() > 0) {
            str_arnCode = "ARN-" + et_ArnCode.getText().toString();
        }
        if (et_SubArnCode.getText().toString().trim().length() > 0) {
            str_subArnCode = getString(R.string.arn) + et_SubArnCode.getText().toString().trim();
        }

        if (!subArnCode.equalsIgnoreCase("")) {
            subArnCode = getString(R.string.arn) + subArnCode;
        }
        if (et_SubArnCode.getText().toString().trim().length() > 0) {
            str_subArnCode = getString(R.string.arn) + et_SubArnCode.getText().toString().trim();
        }

        Log.e("scheme request", "done");
        // This assignment decides the sub-ARN that is sent. It is the resource prefix plus the
        // untrimmed field text, or an empty string when the field is empty, regardless of what the
        // two trimmed assignments above produced.
        str_subArnCode = subArnCode;
        IMEI = Utils.getIMEI(getApplicationContext());
        os = Utils.getOS();
        appVer = Utils.getAPKVer();
        Map<String, String> params = Utils.getURLParams(getApplicationContext());
        try {

            // Only reached when an earlier step left str_arnCode empty. For example, the
            // redemptionType listener may have copied an empty ARN field into it before the
            // sub-ARN field lost focus.
            if (str_arnCode.equals("")) {
                Utils.showMessage(this, "Please Enter Arn Code");
                dismissProgressDialog();
                et_ArnCode.requestFocus();
                et_ArnCode.setSelection(et_ArnCode.getText().length());

            } else {
                // Each value is Base64-encoded with Base64.DEFAULT from its UTF-8 bytes. A null
                // str_fundCode makes getBytes throw, which the catch below records before
                // dismissing the dialog.
                params.put("fund", Base64.encodeToString(str_fundCode.getBytes("UTF-8"), Base64.DEFAULT));
                params.put("AgentCd", Base64.encodeToString(str_arnCode.getBytes("UTF-8"), Base64.DEFAULT));
                params.put("SubAgentCd", Base64.encodeToString(str_subArnCode.getBytes("UTF-8"), Base64.DEFAULT));
                params.put("o_ErrNo", Base64.encodeToString("".getBytes("UTF-8"), Base64.DEFAULT));
                // Clears any EUIN chosen for an earlier ARN, so a choice from the refreshed list
                // is needed.
                str_euinNo = "";
                ApiInterface apiInterface = NetworkClient.getClient().create(ApiInterface.class);
                Call<String> closingBalCall = apiInterface.validaARN(params);
                Utils.requestParameters(closingBalCall.request().url().toString());
                // The request runs asynchronously. This method returns at once, and the callback
                // receives the reply on the main thread.
                closingBalCall.enqueue(changeEUINCallback);
            }

        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
            dismissProgressDialog();
        }
    }

    /**
     * Reads an ARN validation reply. When the first information row has a non-zero error code, it
     * dismisses the dialog, resets the sub-ARN and EUIN through resetEUINDeclaration, and shows
     * the server's message. With a zero code nothing changes; a parse failure dismisses the dialog
     * and is recorded to Crashlytics.
     */
    Callback<String> submitcallback = new Callback<String>() {
        @Override
        public void onResponse(Call<String> call, Response<String> response) {
            if (response == null) {
                Utils.showMessage(Switch.this, "Please try again later.");
            }
            try {
                ValidateARNResponse euinResponse = new GsonBuilder().serializeNulls()
                    .create().fromJson(response.body().toString(), ValidateARNResponse.class);
                if (euinResponse.getDtInformation().size() > 0) {
                    Dtinformation dtinformation = euinResponse.getDtInformation().get(0);
                    if (dtinformation != null && dtinformation.getErrorCode() != 0) {
                        dismissProgressDialog();
                        resetEUINDeclaration();
                        String errorMessage = dtinformation.getErrorMessage();
                        Utils.showMessage(Switch.this, errorMessage);
                    }
                }
            } catch (Exception e) {
                dismissProgressDialog();
                e.printStackTrace();
                FirebaseCrashlytics.getInstance().recordException(e);
            }

        }

        @Override
        public void onFailure(Call<String> call, Throwable t) {

        }
    };

    /**
     * Shows the EUIN declaration text from resources in a one-button dialog whose OK only closes
     * it.
     */
    private void showEUINDeclaration() {
        dialog = new MyCustomDialog(this, getResources().getString(R.string.euinDeclaration), "OK", R.drawable.popup_sign, false, new DialogClick() {

            @Override
            public void okClick(boolean isYesClicked) {
                dialog.dismiss();
            }
        });
        dialog.show();

    }

    /**
     * Fills the folio spinner for a fund. Portfolio mode shows only the account from the extras.
     * Otherwise the database folios of the fund and PAN are listed, with "Select Folio" first when
     * there are several, and a folio equal to the one just before it is skipped. For example,
     * folios 101, 101, 202 give "Select Folio", 101, 202. A single folio is listed alone and,
     * being selected at once, moves straight on to its schemes.
     */
    public void displayFolio(String fund) {
        folioList.clear();
        String myaccno = "";
        if (pageName.equals("Portfolio")) {
            folioList.add(new FolioDetails("", this.Acno));
            myaccno = this.Acno;
        } else {
            if (!fund.equals("")) {
                userFolios = DataBaseUtils.getInstance(this).getMIFAUserFolio(fund, str_PrimaryPAN);
                if (userFolios.size() != 0) {
                    if (userFolios.size() > 1)
                        folioList.add(new FolioDetails("", "Select Folio"));
                    // Skip consecutive duplicate folio numbers
                    for (UserDetailsTable15 msList : userFolios) {
                        Log.e("Folio Value", "compare" + myaccno + "==" + msList.getAcno());
                        if (myaccno.equals(msList.getAcno())) {

                        } else {
                            folioList.add(new FolioDetails("", msList.getAcno()));
                            myaccno = msList.getAcno();
                        }
                    }
                } else {
                    Utils.showMessage(this, "Your folios are not eligible for Switch");
                }
            } else {
                // An empty fund code leaves only the placeholder, which the listener ignores.
                folioList.add(new FolioDetails("", "Select Folio"));
            }
        }

        spinner_folio.setAdapter(new GenericViewAdapter(this, R.layout.spinnerrow_transactions, folioList));

        spinner_folio.setOnItemSelectedListener(new OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int pos, long arg3) {
                hideKeyboard();
                TextView t = (TextView) arg1;
                if (t != null) {
                    t.setTextColor(Color.BLACK);
                }
                FolioDetails currentItem = (FolioDetails) arg0.getSelectedItem();
                str_folio = currentItem.getAccNo();
                // Placeholder and empty rows do nothing. A real folio first clears the scheme,
                // category, switch-in and amount inputs and the four labels, so nothing from a
                // previous folio remains.
                if (str_folio.isEmpty() || str_folio.equals("Select Folio")) {


                } else {
                    spinner_scheme.setAdapter(null);
                    tv_BalanceUnits.setText("");
                    tv_CurrentValue.setText("");
                    tv_lastNAV.setText("");
                    tv_MinimumAmount.setText("");
                    spinner_category.setAdapter(null);
                    spinner_InScheme.setAdapter(null);
                    et_Amount.getText().clear();
                    FundDetails currentItem1 = (FundDetails) spinner_fund.getSelectedItem();
                    // The missing mobile or email warning does not stop the flow. Only the folio
                    // status decides whether schemes are loaded.
                    String folioStatus = DataBaseUtils.getInstance(Switch.this)
                        .MFIAvalidateFolio(currentItem1.getAmc_code(), str_folio);
                    if (!DataBaseUtils.getInstance(Switch.this)
                        .hasMobileAndEmail(currentItem1.getAmc_code(), currentItem.getAccNo())) {
                        Utils.showMessage(Switch.this, getString(R.string.no_mobile_no_email));
                    }
                    // Status "d" ends with a not-eligible message. Status "J" offers
                    // PhysicalTransactions with tran_type "switch" and closes this screen if
                    // accepted; declining leaves the folio selected with no schemes loaded. Any
                    // other status loads the folio's schemes.
                    if (folioStatus.equalsIgnoreCase("d")) {
                        showMessage(getString(R.string.not_eligible_for_purchase, getString(R.string.demat_folio)));
                    } else if (folioStatus.equalsIgnoreCase("J")) {
                        com.telsalio.kboltgo.utils.Utils.showMessage(Switch.this, "Joint folio is not eligible for Digital purchase, Do you want to do the physical transaction", "Yes", "No", shouldNavigate -> {
                            if (shouldNavigate) {
                                Intent intent = new Intent(Switch.this, PhysicalTransactions.class);
                                intent.putExtra("pageName", pageName);
                                intent.putExtra("tran_type", "switch");
                                startActivity(intent);
                                finish();
                            }
                        });
                    } else {
                        // str_fundCode was set by the fund listener earlier in the chain, so it
                        // matches the fund whose folios are listed.
                        displayScheme(str_fundCode, str_folio);
                    }

                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });
    }

    /**
     * Handles the reply to ValidateARN. The dialog is dismissed first, and fromSubARN is cleared
     * at each return and in onFailure, so the next validation starts as an ARN check.
     */
    Callback<String> changeEUINCallback = new Callback<String>() {
        @Override
        public void onResponse(Call<String> call, Response<String> response) {
            dismissProgressDialog();
            if (response == null || response.body() == null) {
                Utils.showMessage(Switch.this, "Please try again later.");
                fromSubARN = false;
                return;
            }
            Log.e("reponseData", response.body().toString());
            ValidateARNResponse euinResponse = new GsonBuilder().serializeNulls()
                .create().fromJson(response.body().toString(), ValidateARNResponse.class);
            if (euinResponse.getDtInformation().size() > 0) {
                if (euinResponse.getDtInformation().get(0) != null) {
                    if (euinResponse.getDtInformation().get(0).getErrorCode() == 0) {
                        // Only a successful check made while "No" is chosen fills the EUIN list; a
                        // sub-ARN check never touches it. With more than one EUIN, a select row is
                        // inserted first. A single EUIN is listed alone and is selected at once.
                        if (rad_euinNo.isChecked() && !fromSubARN) {
                            List<EUIN> subARNDetails = euinResponse.getEUINDetails();
                            if (subARNDetails.size() > 1) {
                                subARNDetails.add(0, new EUIN(getString(R.string.select_euin), ""));
                            }
                            spinner_EuinNo.setAdapter(
                                new GenericViewAdapter(Switch.this, R.layout.spinnerrow_transactions, subARNDetails));
                            spinner_EuinNo.setOnItemSelectedListener(new OnItemSelectedListener() {
                                @Override
                                public void onItemSelected(AdapterView<?> parent, View view, int position,
                                                           long id) {
                                    hideKeyboard();
                                    if (view != null) {
                                        ((TextView)view).setTextColor(Color.BLACK);
                                    }
                                    EUIN currentItem = (EUIN) parent.getSelectedItem();
                                    // The chosen row's agent value becomes str_euinNo.
                                    // submitSwitch reads the spinner's selected item again when
                                    // building the confirmation extras.
                                    str_euinNo = currentItem.getAbm_agent();
                                }

                                @Override
                                public void onNothingSelected(AdapterView<?> parent) {

                                }
                            });
                        }
                    } else {
                        // A rejected code shows the server message and clears the field that was
                        // checked, sub-ARN or ARN, depending on fromSubARN.
                        if (fromSubARN) {
                            Utils.showMessage(Switch.this, euinResponse.getDtInformation().get(0).getErrorMessage());
                            et_SubArnCode.setText("");
                        } else {
                            Utils.showMessage(Switch.this, euinResponse.getDtInformation().get(0).getErrorMessage());
                            et_ArnCode.setText("");
                        }

                    }
                }
            }
            fromSubARN = false;
        }

        @Override
        public void onFailure(Call<String> call, Throwable t) {
            dismissProgressDialog();
            fromSubARN = false;
            Utils.showMessage(Switch.this, getString(R.string.please_try_again));
        }
    };

    /**
     * Fills the switch-out scheme spinner for a fund and folio. Portfolio mode asks the database
     * only for the scheme code and plan from the extras; otherwise getMIFASwitchScheme is called
     * with "R". Rows with a null or empty description are dropped, and a placeholder comes first
     * only when the query returns several rows.
     */
    public void displayScheme(String fund, String folioNo) {
        spinner_scheme.setEnabled(true);
        schemeList.clear();
        if (!fund.equals("") && !folioNo.equals("Select Folio")) {
            if (pageName.equals("Portfolio")) {
                userSchemes = DataBaseUtils.getInstance(this).getMIFASchemeOptionData(fund, folioNo, str_schemeCode, str_porfolioplan);

            } else {
                userSchemes = DataBaseUtils.getInstance(this).getMIFASwitchScheme(fund, folioNo, "R");
            }
            if (userSchemes != null && userSchemes.size() != 0) {
                if (userSchemes.size() > 1)
                    schemeList.add(new SchemeDetails("", "", "", "Select Schemes", ""));

                for (UserDetailsTable15 msList : userSchemes) {
                    Log.e("Scheme Value", "compare==" + msList.getSchDesc());
                    if (msList.getSchDesc() != null && !"".equals(msList.getSchDesc())) {
                        schemeList.add(new SchemeDetails(msList.getSchDesc(), msList.getPln(), msList.getCurValue(),
                            msList.getBalUnits(), msList.getOpt(), msList.getSch(), msList.getSchType(),
                            msList.getMinAmt(), msList.getKyc1(), msList.getLastNAV(), msList.getMobile()
                            , msList.getRedMinAmt()));
                    }
                }
            } else {
                // A null or empty query result shows the not-eligible message and leaves the
                // spinner empty.
                Utils.showMessage(this, "Your folios are not eligible for Switch");
            }
        } else {
            // With no fund, or with the folio placeholder, only the placeholder row is shown.
            schemeList.add(new SchemeDetails("", "", "", "Select Schemes", ""));
        }
        spinner_scheme.setAdapter(
            new GenericViewAdapter(this, R.layout.spinnerrow_transactions, schemeList,
                true));
        // The listener keeps the fund and folioNo of this call, so its branches test the values
        // this list was built for.
        spinner_scheme.setOnItemSelectedListener(new OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int pos, long arg3) {
                hideKeyboard();
                SchemeDetails currentItem = (SchemeDetails) arg0.getSelectedItem();
                TextView t = (TextView) arg1;
                t.setTextColor(Color.BLACK);
                str_scheme = currentItem.getFm_schdesc();
                str_mobileNumber = currentItem.getMobileNumber();
                // Position 0 is the placeholder only when the list has more rows. A one-row list
                // is handled as a real choice; for example, a folio with a single scheme goes
                // straight to the checks below.
                if (pos == 0 && schemeList.size() != 1) {

                } else {

                    // A scheme with zero balance cannot be switched out: the selection goes back
                    // to row 0 and a message is shown. Row 0 is then either the ignored
                    // placeholder, or the same row, for which Android reports no new selection.
                    boolean isZeroBalanceScheme = DataBaseUtils.getInstance(getApplicationContext())
                        .MIFAgetZeroBalanceScheme(str_fundCode, str_folio, currentItem.getFm_scheme(), currentItem.getFm_plan());
                    if (isZeroBalanceScheme) {
                        spinner_scheme.setSelection(0);
                        Utils.showMessage(Switch.this, "Switch out from zero balance scheme is not allowed");
                    } else if (!fund.equals("") && !folioNo.equals("Select Folio")) {

                        str_scheme = currentItem.getFm_schdesc();
                        str_plan = currentItem.getFm_plan();
                        str_option = currentItem.getFm_option();
                        str_schemeCode = currentItem.getFm_scheme();
                        str_minAmount = currentItem.getMinAmt();
                        str_BalanceUnits = currentItem.getBalunits();
                        str_CurrentValue = currentItem.getCurval();
                        str_lastNAV = currentItem.getLastNAV();
                        str_mobileNumber = currentItem.getMobileNumber();
                        et_Amount.getText().clear();
                        tv_MinimumAmount.setText(str_minAmount);
                        tv_BalanceUnits.setText(str_BalanceUnits);
                        tv_CurrentValue.setText(str_CurrentValue);
                        tv_lastNAV.setText(str_lastNAV);
                        // With the multibroker flag "Y", the balance units and current value
                        // labels and the units option are hidden. The stored values are still used
                        // by validateForm.
                        String multibrokerFlg = DataBaseUtils.getInstance(getApplicationContext())
                            .getMultibrokerFlg(folioNo, str_schemeCode);
                        if (multibrokerFlg.equalsIgnoreCase("Y")) {
                            tv_BalanceUnits.setVisibility(View.GONE);
                            tv_CurrentValue.setVisibility(View.GONE);
                            units.setVisibility(View.GONE);
                        } else {
                            tv_BalanceUnits.setVisibility(View.VISIBLE);
                            tv_CurrentValue.setVisibility(View.VISIBLE);
                            units.setVisibility(View.VISIBLE);
                        }

                        // Categories are fetched only when a network is available. Without one,
                        // the category spinner stays as the folio listener left it.
                        if (NetworkUtil.isNetworkAvailable(Switch.this)) {
                            getCategory();
                        }
                    } else {
                        // Reached when this list was built without a fund or with the folio
                        // placeholder. The scheme values are still copied and shown, but the
                        // category spinner gets only its placeholder row and no request is made.
                        str_scheme = currentItem.getFm_schdesc();
                        str_plan = currentItem.getFm_plan();
                        str_option = currentItem.getFm_option();
                        str_schemeCode = currentItem.getFm_scheme();
                        str_minAmount = currentItem.getMinAmt();
                        str_BalanceUnits = currentItem.getBalunits();
                        str_CurrentValue = currentItem.getCurval();
                        str_lastNAV = currentItem.getLastNAV();
                        str_mobileNumber = currentItem.getMobileNumber();
                        et_Amount.getText().clear();
                        tv_MinimumAmount.setText(str_minAmount);
                        tv_BalanceUnits.setText(str_BalanceUnits);
                        tv_CurrentValue.setText(str_CurrentValue);
                        tv_lastNAV.setText(str_lastNAV);
                        categoryList.clear();
                        AssetsDetails subcategory = new AssetsDetails("Select Category");
                        categoryList.add(subcategory);
                        spinner_category.setAdapter(new GenericViewAdapter(Switch.this, R.layout.spinnerrow_transactions, categoryList));
                    }

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });
    }

    /**
     * Loads the asset categories for the selected fund.
     */
    private void getCategory() {

        // Returns at once without a network, leaving the category spinner unchanged.
        if (!Utils.isNetworkAvailable(Switch.this))
            return;

        try {
            FundDetails currentItem1 = (FundDetails) this.spinner_fund.getSelectedItem();
            Map<String, String> params = Utils.getURLParams(getApplicationContext());
            // Requests option "AT" for the selected fund, with an empty scheme type and the
            // current plan type as plntype.
            params.put("opt", Utils.getEncodedString("AT"));
            params.put("fund", Utils.getEncodedString(currentItem1.getAmc_code()));
            params.put("schemetype", "");
            params.put("plntype", Utils.getEncodedString(investflag));

            getNetworkCall().doNetworkCall(apiService.getAssetInfo(params), Objects.requireNonNull(getNetworkCall())
                    .new CustomCallback<String>() {
                @Override
                public void onCustomResponse(Call<String> call, Response<String> response) {
                    // The list is rebuilt from the reply with a "Select Category" row at index 0.
                    // When the reply has no information rows, the list is only emptied and no new
                    // adapter or listener is set.
                    categoryList.clear();
                    Display.LogE("url", call.request().url().toString());
                    Display.LogE("data", response.body().toString());
                    DistributorAssets distributorAssets = gson.fromJson(
                            response.body().toString(), DistributorAssets.class);

                    if (distributorAssets.getDtinformation() != null && distributorAssets.getDtinformation().size() > 0) {
                        categoryList.addAll(distributorAssets.getDtinformation());
                        AssetsDetails subcategory = new AssetsDetails("Select Category");
                        categoryList.add(0, subcategory);

                        spinner_category.setAdapter(new GenericViewAdapter(Switch.this,
                                R.layout.spinnerrow_transactions, categoryList));

                        // Every category selection reloads the switch-in schemes, because no
                        // position is checked here. This includes the placeholder that Android
                        // reports right after the adapter is set.
                        spinner_category.setOnItemSelectedListener(new OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(final AdapterView<?> parent, final View view, final int position, final long id) {
                                hideKeyboard();
                                TextView t = (TextView) view;
                                t.setTextColor(Color.BLACK);

                                AssetsDetails currentItem2 = (AssetsDetails) spinner_category
                                        .getSelectedItem();
                                // str_Category takes the row's subcategory value, which later
                                // gates the invest-through reload and validateForm.
                                str_Category = currentItem2.getFmSubcategory();

                                getOtherSchemes();
                            }

                            @Override
                            public void onNothingSelected(final AdapterView<?> parent) {

                            }
                        });
                    }
                }

                @Override
                public void onCustomFailure(Call<String> call, Throwable t) {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        } finally {

        }
    }

    /**
     * Loads the switch-in schemes for the selected fund, category and folio with trantype "s" and
     * the current plan type, and fills spinner_InScheme with a placeholder row first. Any
     * exception while building the request, such as no selected fund or category, is recorded to
     * Crashlytics and nothing is sent.
     */
    private void getOtherSchemes() {
        try {
            FundDetails currentItem1 = (FundDetails) this.spinner_fund.getSelectedItem();
            AssetsDetails currentItem2 = (AssetsDetails) this.spinner_category.getSelectedItem();
            Map<String, String> params = Utils.getURLParams(getApplicationContext());
            params.put("IMEI", Utils.getEncodedString(Utils.getIMEI(this)));
            params.put("OS", Utils.getEncodedString(Utils.getOS()));
            params.put("APKVer", Utils.getEncodedString(Utils.getAPKVer()));
            params.put("fundCode", Utils.getEncodedString(currentItem1.getAmc_code()));
            params.put("category", Utils.getEncodedString(currentItem2.getFmSubcategory()));
            params.put("acno", Utils.getEncodedString(str_folio));
            params.put("trantype", Utils.getEncodedString("s"));
            params.put("divflg", Utils.getEncodedString(""));
            params.put("schtype", Utils.getEncodedString(investflag));
            ApiInterface apiInterface = NetworkClient.getClient().create(ApiInterface.class);
            // A separate Call is built only to log its URL. The request itself goes through the
            // fresh Call handed to doNetworkCall.
            Utils.requestParameters(apiInterface.getNewSchemes(params).request().url().toString());

            getNetworkCall().doNetworkCall(apiInterface.getNewSchemes(params), Objects.requireNonNull(getNetworkCall())
                    .new CustomCallback<String>() {
                @Override
                public void onCustomResponse(Call<String> call, Response<String> response) {
                    OtherschemeList.clear();
                    Display.LogE("url", call.request().url().toString());
                    Display.LogE("data", response.body().toString());
                    SwitchScemePojo distributorSchemes = gson.fromJson(response.body().toString(),
                            SwitchScemePojo.class);

                    // A new adapter and listener are set only when the first information row has
                    // error code 0. Any other reply sets nothing new on the spinner.
                    if (distributorSchemes.getDtinformation().size() > 0 && distributorSchemes.getDtinformation().get(0) != null) {
                        if (distributorSchemes.getDtinformation().get(0).getErrorCode() == 0) {
                            OtherschemeList.addAll(distributorSchemes.getDtData());
                            SchemeDetails subscheme = new SchemeDetails("", "", "", "Select Schemes", "");
                            OtherschemeList.add(0, subscheme);

                            spinner_InScheme.setAdapter(new GenericViewAdapter(Switch.this,
                                    R.layout.spinnerrow_transactions, OtherschemeList, true));

                            // Picking a switch-in scheme records its description, code, plan,
                            // option and plan mode. It then returns both redemption groups to
                            // their first option and clears the amount, so nothing typed for
                            // another scheme carries over.
                            spinner_InScheme.setOnItemSelectedListener(new OnItemSelectedListener() {
                                @Override
                                public void onItemSelected(final AdapterView<?> parent, final View view, final int position, final long id) {
                                    hideKeyboard();
                                    TextView t = (TextView) view;
                                    t.setTextColor(Color.BLACK);
                                    SchemeDetails currentItem2 = (SchemeDetails) parent.getSelectedItem();

                                    str_Inscheme = currentItem2.getFm_schdesc();
                                    str_InschemeCode = currentItem2.getFm_scheme();
                                    str_Inplan = currentItem2.getFm_plan();
                                    str_Inoption = currentItem2.getFm_option();
                                    str_schtype = currentItem2.getFm_plnmode();
                                    ((RadioButton) redemptionType.getChildAt(0)).setChecked(true);
                                    ((RadioButton) redemptionMode.getChildAt(0)).setChecked(true);
                                    et_Amount.getText().clear();
                                }

                                @Override
                                public void onNothingSelected(final AdapterView<?> parent) {

                                }
                            });
                        }
                    }
                }

                @Override
                public void onCustomFailure(Call<String> call, Throwable t) {

                }
            });

        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        } finally {

        }
    }


    /**
     * Below method will validate the form.
     */
    private boolean validateForm() {
        // Runs the checks in a fixed order and stops at the first failure, showing its message and
        // returning false: selections first, then the ARN, sub-ARN and EUIN rules, then the
        // entered value. The numeric checks at the end call Float.parseFloat, which throws on
        // non-numeric text. That exception leaves through loadExit's catch without a message.
        if (layout_familyMember.getVisibility() == View.VISIBLE && str_FamilyName.equals("Select Family Member")) {
            Utils.showMessage(this, "Please Select Family Member");
            return false;
        } else if (str_fundCode.equals("")) {
            Utils.showMessage(this, "Please Select Fund");
            return false;
        } else if (str_folio.equals("Select Folio")) {
            Utils.showMessage(this, "Please Select Folio");
            return false;
        } else if (str_scheme == null || str_scheme.equals("Select Scheme")) {
            Utils.showMessage(this, "Please Select Switch Out Scheme");
            return false;
        } else if (str_Category == null || str_Category.equals("Select Category")) {
            Utils.showMessage(this, "Please Select Category");
            return false;
        } else if (str_Inscheme == null || str_Inscheme.equals("Select Scheme")) {
            Utils.showMessage(this, "Please Select Switch In Scheme");
            return false;
        } else if (str_scheme.equalsIgnoreCase(str_Inscheme)) {
            Utils.showMessage(this, "SwitchIn and SwitchOut Schemes are not same");
            return false;
        } else if (rad_distributor.isChecked() && (str_arnCode.equals("ARN-") || str_arnCode.equals("") || str_arnCode.equals(null) || str_arnCode.equals("000000-0"))) {
            et_ArnCode.requestFocus();
            et_ArnCode.setSelection(et_ArnCode.getText().length());
            Utils.showMessage(this, "Please Enter ARN Code");
            return false;
        } else if (rad_euinNo.isChecked() && (str_arnCode.equals("ARN-") || str_arnCode.equals("") || str_arnCode.equals(null))) {
            et_ArnCode.requestFocus();
            et_ArnCode.setSelection(et_ArnCode.getText().length());
            Utils.showMessage(this, "Please Enter ARN Code");
            return false;
        } else if (!str_arnCode.equalsIgnoreCase("") && str_arnCode.equalsIgnoreCase(str_subArnCode)) {
            Utils.showMessage(this, "ARN and Sub-ARN cannot be same");
            return false;

        } else if (rad_euinNo.isChecked() && (spinner_EuinNo.getSelectedItem() == null
            || ((EUIN) spinner_EuinNo.getSelectedItem()).getSpinnerItem().equals("Select EUIN"))) {
            Utils.showMessage(this, "Please Select EUIN");
            return false;
        } else if (str_amount.equals("") || str_amount == null) {
            Utils.showMessage(this, "Please Enter Switch Value");
            return false;
        } else if (str_amount.equalsIgnoreCase("0") || str_amount.equalsIgnoreCase("0.000")) {
            Utils.showMessage(this, "Please Enter Valid Switch Value");
            et_Amount.setText("");
            return false;

        }
        // Units mode also runs Validations.validateFloatNumber on the text and clears the field
        // when it fails.
        if (str_redType.equals("units")) {
            if (!new Validations().validateFloatNumber(str_amount)) {
                Utils.showMessage(this, "Please Enter Valid Units");
                et_Amount.setText("");
                return false;
            }

        }
        // The entered number is compared with the current value in both modes; with a current
        // value of 1250.50, an entry of 1300 stops here. Only with the amount option checked is
        // the minimum then enforced: 400 against a minimum of 500 fails and clears the field.
        if (Float.parseFloat(str_CurrentValue) < Float.parseFloat(str_amount)) {
            Utils.showMessage(this, "You dont have enough Balance to Switch Plan!");
            return false;
        } else if (amount.isChecked()) {
            if (Float.parseFloat(str_amount) < Float.parseFloat(str_minAmount)) {
                Utils.showMessage(this, "Minimum amount Should be:" + str_minAmount);
                et_Amount.getText().clear();
                return false;
            }
        }
        if (units.isChecked()) {
            // With the units option checked, the units may not exceed the balance: 120.5 against
            // 100.000 fails. A full switch, which copies the balance into the field, passes
            // because equal values are allowed.
            if (Float.parseFloat(str_amount) > Float.parseFloat(str_BalanceUnits)) {
                Utils.showMessage(this, "You dont have enough Units to Switch Plan!");
                return false;
            }
        }
        return true;
    }

    /**
     * Collects the codes and the entered value, validates the form and asks the server for the
     * exit load of the planned switch. A non-zero load shows a dialog with the load and net value,
     * and submitSwitch runs only after OK. A zero load goes to submitSwitch directly. Both paths
     * call submitSwitch only when a network is available.
     */
    private void loadExit() {
        str_amount = et_Amount.getText().toString().trim();
        String arn_code = et_ArnCode.getText().toString().trim();
        // The ARN is the R.string.arn prefix plus the field text only when Distributor is checked
        // and the field is not empty. Every other case sends "000000-0".
        if (arn_code.equalsIgnoreCase("") || !rad_distributor.isChecked()) {
            str_arnCode = "000000-0";
        } else if (!arn_code.equalsIgnoreCase("")) {
            str_arnCode = getString(R.string.arn) + arn_code;
        }
        // A non-empty sub-ARN gets the same prefix, so validateForm can compare it with the ARN.
        String str_subArn_code = et_SubArnCode.getText().toString();
        if (!str_subArn_code.equalsIgnoreCase(""))
            str_subArnCode = getString(R.string.arn) + str_subArn_code;
        else
            str_subArnCode = str_subArn_code;
        str_subBrokerCode = et_subBrokercode.getText().toString().trim();

        str_amount = et_Amount.getText().toString().trim();
        String units = "0";
        String amount = "0";
        // Exactly one of units and amount carries the typed text, and the other is sent as "0".
        // For example, 25.5 in units mode sends units "25.5" and amount "0".
        if (str_redType.equals("amount")) {
            amount = et_Amount.getText().toString();
        } else
            units = et_Amount.getText().toString();


        //Date Time
        final Calendar c = Calendar.getInstance();
        int mYear = c.get(Calendar.YEAR); // current year
        int mMonth = c.get(Calendar.MONTH) + 1; // current month
        int mDay = c.get(Calendar.DAY_OF_MONTH); // current day
        // Trade date in month/day/year form with a zero-padded month and day. For month index 2
        // and day 5, mMonth is 3 and the text starts "03/05/".
        String data2 = "" + ((mMonth < 10 ? "0" : "") + mMonth + "/" + (mDay < 10 ? "0" + mDay : mDay) + "/" + mYear);
        final String trdt = data2;

        try {
            // Commas are removed first because validateForm parses the current value with
            // Float.parseFloat, which rejects text such as "1,250.50"; that becomes "1250.50". The
            // result is stored back in the field, so the checks in submitSwitch use it too.
            if (str_CurrentValue.contains(",")) {
                str_CurrentValue = str_CurrentValue.replace(",", "");

            }
            if (!validateForm()) {
                dismissProgressDialog();
            } else {
                Log.e("loadExit request", "done");
                IMEI = Utils.getIMEI(getApplicationContext());
                os = Utils.getOS();
                appVer = Utils.getAPKVer();
                Map<String, String> params = Utils.getURLParams(getApplicationContext());
                params.put("fund", Utils.getEncodedString(str_fundCode));
                params.put("scheme", Utils.getEncodedString(str_schemeCode));
                params.put("plan", Utils.getEncodedString(str_plan));
                params.put("acno", Utils.getEncodedString(str_folio));
                params.put("units", Utils.getEncodedString(units));
                params.put("amount", Utils.getEncodedString(amount));
                params.put("trdt", Utils.getEncodedString(trdt));
                // Sends the switch-out fund, scheme, plan and folio with the units, amount, trade
                // date and partial or full marker, each through Utils.getEncodedString.
                params.put("ttrtype", Utils.getEncodedString(ttrtype));

                ApiInterface apiInterface = NetworkClient.getClient().create(ApiInterface.class);
                Call<String> closingBalCall = apiInterface.getExitLoad(params);
                // The network call gets this screen's progress dialog before the request starts.
                getNetworkCall().setProgressDialog(getProgressdialog());
                getNetworkCall().doNetworkCall(closingBalCall,
                        Objects.requireNonNull(getNetworkCall()).new CustomCallback<String>() {
                    @Override
                    public void onCustomResponse(Call<String> call, Response<String> response) {
                        if (response == null) {
                            Utils.showMessage(Switch.this, "Please try again later");

                        } else {
                            try {
                                ExitLoadPojo exitLoadResponse = new GsonBuilder().serializeNulls()
                                        .create().fromJson(response.body().toString(), ExitLoadPojo.class);
                                if (exitLoadResponse.getDtInformation().size() > 0) {
                                    if (exitLoadResponse.getDtInformation().get(0) != null) {
                                        // Only the first data row is read. A parse failure, a
                                        // missing row or a null load lands in the catch below and
                                        // shows a retry message.
                                        if (exitLoadResponse.getDtInformation().get(0).getErrorCode() == 0) {
                                            Double loadAmount = exitLoadResponse.getDtData().get(0).getLoadAmount();
                                            Double redAmount = exitLoadResponse.getDtData().get(0).getRedAmount();
                                            // Any load other than 0 needs confirmation. Units mode
                                            // describes the values as approximate and based on the
                                            // applicable NAV; amount mode states them without that
                                            // qualifier.
                                            if (loadAmount != 0.00) {
                                                String message = "Your switch out transaction is subject to an approximate exit load of Rs." + loadAmount + " and net switch out  value will be Rs. " + redAmount
                                                        + " post application of STT. The actual values will be based on applicable NAV.";
                                                if (str_redType.equals("amount")) {
                                                    message = "Your switch out transaction is subject to exit load of Rs. " + loadAmount + " and net switch out value will be Rs. " + redAmount
                                                            + " post application of STT.";
                                                }
                                                dialog = new MyCustomDialog(Switch.this, message, "OK", "Cancel", R.drawable.popup_sign,
                                                        true, true, new DialogClick() {
                                                    @Override
                                                    public void okClick(boolean isYesClicked) {
                                                        // OK submits only when a network is available.
                                                        // Either button closes the dialog, and Cancel leaves
                                                        // the form as it is.
                                                        if (isYesClicked && NetworkUtil.isNetworkAvailable(Switch.this)) {
                                                            submitSwitch();
                                                        }
                                                        dialog.dismiss();
                                                    }
                                                });
                                                dialog.show();
                                            } else {
                                                if (NetworkUtil.isNetworkAvailable(Switch.this)) {
                                                    submitSwitch();
                                                }
                                            }
                                        } else {
                                            // A non-zero error code shows the server's message and
                                            // stops before submitSwitch.
                                            Utils.showMessage(Switch.this,
                                                    exitLoadResponse.getDtInformation().get(0).getErrorMessage());
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                FirebaseCrashlytics.getInstance().recordException(e);
                                Utils.showMessage(Switch.this, "Please try again later.");
                            }
                        }

                    }

                    @Override
                    public void onCustomFailure(Call<String> call, Throwable t) {
                        // A failed request is only logged here; no message is shown from this
                        // callback.
                        Log.v("ExitloadResponse==", t.getMessage());
                        t.printStackTrace();

                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }

    }

    /**
     * Checks the form a second time and, when it passes, starts SwitchConfirmation for a result
     * with the values the confirmation step receives. The checks follow validateForm's order with
     * two differences. The sub-ARN rule compares the ARN with str_subBrokerCode and applies only
     * while the ARN inputs are visible. The EUIN rule looks at str_euinNo.
     */
    private void submitSwitch() {
        try {
            if (layout_familyMember.getVisibility() == View.VISIBLE && str_FamilyName.equals("Select Family Member")) {
                Utils.showMessage(this, "Please Select Family Member");
            } else if (str_fundCode.equals("")) {
                Utils.showMessage(this, "Please Select Fund");
            } else if (str_folio.equals("Select Folio")) {
                Utils.showMessage(this, "Please Select Folio");
            } else if (str_scheme.equals("Select Scheme")) {
                Utils.showMessage(this, "Please Select Switch Out Scheme");
            } else if (str_Category.equals("Select Category")) {
                Utils.showMessage(this, "Please Select Category");
            } else if (str_Inscheme.equals("Select Scheme")) {
                Utils.showMessage(this, "Please Select Switch In Scheme");
            } else if (rad_euinNo.isChecked() && (str_arnCode.equals("ARN-") || str_arnCode.equals("") || str_arnCode.equals(null))) {
                Utils.showMessage(this, "Please Enter ARN Code");
                et_ArnCode.requestFocus();
                et_ArnCode.setSelection(et_ArnCode.getText().length());
            } else if (lay_ArnLayout.getVisibility() == View.VISIBLE && !str_arnCode.equalsIgnoreCase("") && str_arnCode.equalsIgnoreCase(str_subBrokerCode)) {
                et_ArnCode.requestFocus();
                et_ArnCode.setSelection(et_ArnCode.getText().length());
                Utils.showMessage(this, "ARN and Sub-ARN cannot be same");
            } else if (lay_ArnLayout.getVisibility() == View.VISIBLE && rad_euinNo.isChecked() && str_euinNo.equals("Select EUIN")) {
                Utils.showMessage(this, "Please Select EUIN");
                et_ArnCode.setSelection(et_ArnCode.getText().length());
            } else if (str_amount.equals("") || str_amount == null) {
                Utils.showMessage(this, "Please Enter Switch Value");
            } else if (str_amount.equalsIgnoreCase("0") || str_amount.equalsIgnoreCase("0.000")) {
                Utils.showMessage(this, "Please Enter Valid Switch Value");
                et_Amount.setText("");

            } else {
                if (str_redType.equals("units")) {
                    if (!new Validations().validateFloatNumber(str_amount)) {
                        Utils.showMessage(this, "Please Enter Valid Units");
                        et_Amount.setText("");
                        return;
                    }
                }

                // Applies the same balance, minimum-amount and units limits as validateForm. A
                // failure shows its message and nothing is started.
                if (Float.parseFloat(str_CurrentValue) < Float.parseFloat(str_amount)) {
                    Utils.showMessage(this, "You dont have enough Balance to Switch!");
                } else if (amount.isChecked() && Float.parseFloat(str_amount) < Float.parseFloat(str_minAmount)) {
                    Utils.showMessage(this, "Minimum amount Should be:" + str_minAmount);
                    et_Amount.getText().clear();
                } else if (units.isChecked() && Float.parseFloat(str_amount) > Float.parseFloat(str_BalanceUnits)) {
                    Utils.showMessage(this, "You dont have enough Units to Switch!");
                } else {
                    // bankId joins str_bankcode and str_bankactype with "~", and Desc joins "Yes",
                    // "G" and str_PayModeVal the same way. Both are passed on as extras.
                    final String bankId = str_bankcode + "~" + str_bankactype;
                    final String Desc = "Yes" + "~" + "G" + "~" + str_PayModeVal;
                    Log.e("submit request", "done");
                    IMEI = Utils.getIMEI(getApplicationContext());
                    os = Utils.getOS();
                    appVer = Utils.getAPKVer();

                    Map<String, String> params = Utils.getURLParams(getApplicationContext());
                    params.put("Desc", Utils.getEncodedString(Desc));
                    params.put("bankId", bankId);
                    // The mobile number and email are looked up for the fund and folio just before
                    // launching.
                    str_mobilenumber = DataBaseUtils.getInstance(this)
                        .getMobileNumber(str_fundCode, str_folio);
                    str_invEmail = DataBaseUtils.getInstance(this)
                        .getInvestorEmail(str_fundCode, str_folio);

                    Intent in = new Intent(Switch.this, SwitchConfirmation.class);
                    String strEuinNo = "";
                    // The EUIN sent is read from the spinner's current row, or left empty when the
                    // spinner has none.
                    if (spinner_EuinNo != null && spinner_EuinNo.getSelectedItem() != null) {
                        EUIN currentItem = (EUIN) spinner_EuinNo.getSelectedItem();
                        strEuinNo = currentItem.getAbm_agent();
                    }

                    in.putExtra("IMEI", IMEI);
                    in.putExtra("appVer", appVer);
                    in.putExtra("os", os);
                    in.putExtra("Desc", Desc);
                    in.putExtra("bankId", bankId);
                    in.putExtra("str_fundCode", str_fundCode);
                    in.putExtra("str_fundName", str_fund);
                    in.putExtra("str_folio", str_folio);
                    in.putExtra("investflag", investflag);
                    in.putExtra("str_InschemeDesc", str_Inscheme);
                    in.putExtra("i_Tscheme", str_InschemeCode);
                    in.putExtra("i_Tplan", str_Inplan);
                    in.putExtra("i_Toption", str_Inoption);
                    in.putExtra("str_OutschemeDesc", str_scheme);
                    in.putExtra("str_schemeCode", str_schemeCode);
                    in.putExtra("str_plan", str_plan);
                    in.putExtra("str_option", str_option);
                    in.putExtra("str_arnCode", str_arnCode);
                    in.putExtra("str_subArnCode", str_subArnCode);

                    in.putExtra("str_amount", str_amount);
                    in.putExtra("str_euinflag", str_euinflag);
                    in.putExtra("str_euinNo", strEuinNo);
                    // Both userId and usermail carry the login username here, not the values
                    // onCreate read from AppPref.
                    in.putExtra("userId", getLoginPreferences().getString("username", ""));
                    in.putExtra("usermail", getLoginPreferences().getString("username", ""));
                    in.putExtra("mobileNumber", str_mobileNumber);
                    in.putExtra("redTypeKey", str_redType);
                    in.putExtra("ttrtype", ttrtype);
                    in.putExtra("panNo", str_PrimaryPAN);
                    // This second "mobileNumber" entry replaces the one taken from the switch-out
                    // scheme, so the confirmation screen gets the number looked up for the folio.
                    in.putExtra("mobileNumber", str_mobilenumber);
                    in.putExtra("invEmail", str_invEmail);
                    in.putExtra("subbrokercode", str_subBrokerCode);
                    // The outcome comes back in onActivityResult under requestcode.
                    startActivityForResult(in, requestcode);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == requestcode) {
            // A result code of 1 from SwitchConfirmation closes this screen as well. Other results
            // return the user to the filled form.
            if (resultCode == 1) {
                finish();
            }
        }
    }

    @Override
    public void onResponse(final boolean isSuccess, final String message, final String callerName) {

    }

    /*
     *  Method will  help to go back to the previous activity.
     * */
    @Override
    public boolean onSupportNavigateUp() {
        // Up navigation behaves like the back button.
        onBackPressed();
        return super.onSupportNavigateUp();
    }

    /**
     * Method will clear the entered subarn and euin details.
     */
    public void resetEUINDeclaration() {
        // The declaration radios also go back to "Yes". The ARN field and str_arnCode are left
        // unchanged.
        et_SubArnCode.getText().clear();
        spinner_EuinNo.setAdapter(null);
        str_subArnCode = "";
        rad_euinYes.setChecked(true);
        rad_euinNo.setChecked(false);
    }

    /**
     * Checks "No" before validating, because changeEUINCallback fills the EUIN list only if
     * rad_euinNo is checked when the asynchronous reply arrives.
     */
    private void initializeEUIN() {
        rad_euinYes.setChecked(false);
        rad_euinNo.setChecked(true);
        ValidateARN(changeEUINCallback);
        euinNoLayout.setVisibility(View.VISIBLE);
    }

    @Override
    protected void hideKeyboard() {
        // Hides the soft keyboard using the focused view's window token. When nothing has focus, a
        // new View stands in, so getWindowToken always has an object to call.
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        View view = this.getCurrentFocus();
        if (view == null) {
            view = new View(this);
        }
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}

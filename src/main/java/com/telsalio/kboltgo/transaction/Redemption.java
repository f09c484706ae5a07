/*
 * Runs the redemption screen, where the user picks a fund, then a folio, then a scheme, then a
 * payout bank, and enters either units or an amount to redeem. Each spinner's selection listener
 * rebuilds the next spinner from local database queries through DataBaseUtils; the bank list alone
 * comes from a network call. The selections are kept in shared string fields that loadExit later
 * validates. When launched with pageName "Portfolio", the intent extras preset those fields and
 * the fund and folio lists shrink to that single entry. The OTP button runs loadExit, which checks
 * the input and asks the server for the exit load, then callConfirmation opens
 * RedemptionConfirmation and waits for its result.
 */
package com.telsalio.kboltgo.transaction;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.telsalio.kboltgo.R;
import com.telsalio.kboltgo.adapters.GenericViewAdapter;
import com.telsalio.kboltgo.customviews.MyCustomDialog;
import com.telsalio.kboltgo.database.DataBaseUtils;
import com.telsalio.kboltgo.database.DatabaseHelper;
import com.telsalio.kboltgo.helper.ApplicationPreferences;
import com.telsalio.kboltgo.interfaces.ApiInterface;
import com.telsalio.kboltgo.interfaces.DialogClick;
import com.telsalio.kboltgo.interfaces.OnAPIResponse;
import com.telsalio.kboltgo.model.userdetails.UserDetailsTable15;
import com.telsalio.kboltgo.model.userdetails.UserDetailsTable8;
import com.telsalio.kboltgo.network.NetworkClient;
import com.telsalio.kboltgo.pojo.Dtinformation;
import com.telsalio.kboltgo.pojo.EUIN;
import com.telsalio.kboltgo.pojo.ExitLoad;
import com.telsalio.kboltgo.pojo.ExitLoadResponse;
import com.telsalio.kboltgo.pojo.FolioDetails;
import com.telsalio.kboltgo.pojo.FundDetails;
import com.telsalio.kboltgo.pojo.PayBankDetails;
import com.telsalio.kboltgo.pojo.RedemptionBankDeatilsResponse;
import com.telsalio.kboltgo.pojo.SchemeDetails;
import com.telsalio.kboltgo.utils.DecimalDigitsInputFilter;
import com.telsalio.kboltgo.utils.Utils;
import com.telsalio.kboltgo.utils.Validations;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Every request value sent from here is UTF-8 text encoded with Base64.DEFAULT, so each encoded
 * value ends with a line break. onResponse reloads the fund list whatever its arguments are.
 */
public class Redemption extends TransactionBaseActivity implements OnAPIResponse {
    /**
     * These five lists back the spinner adapters. Each display method clears its list and refills
     * it before creating a new adapter, so stale rows never carry over from an earlier selection.
     */
    ArrayList<FundDetails> fundList = new ArrayList<>();
    ArrayList<FolioDetails> folioList = new ArrayList<>();
    ArrayList<SchemeDetails> schemeList = new ArrayList<>();
    ArrayList<EUIN> euinList = new ArrayList<>();
    ArrayList<PayBankDetails> payBankList = new ArrayList<>();

    /**
     * Raw database rows that the display methods convert into the adapter lists above.
     */
    private List<UserDetailsTable15> userFolios;
    private List<UserDetailsTable15> userSchemes;
    private List<UserDetailsTable8> userBanks;
    private List<UserDetailsTable15> userFunds;
    MyCustomDialog dialog;
    /**
     * Shared selection state. It is written by the spinner and radio listeners and read by
     * loadExit and callConfirmation. ttrtype is "P" for partial and "F" for full, and str_redMode
     * is "units" or "amount"; both start on partial units. folioNumber and str_fundDesc also serve
     * as scratch values inside the list-building loops, and the listeners then overwrite them with
     * the real selection.
     */
    private String pageName = "", str_PrimaryPAN = "", imei = "", os = "", appVer = "",
            str_fundCode = "", str_fundDesc = "", folioNumber = "", str_Category = "",
            str_scheme = "", str_plan = "", str_option = "", str_schemeCode = "", str_schtype = "", str_planmode = "", str_euinNo = "", str_arnCode = "",
            str_payBank = "", str_bankAcType = "", str_bankCode = "", str_bnkAcNo = "",
            str_bankDetails = "", str_minAmount = "",
            str_BalanceUnits = "", str_CurrentValue = "", str_lastNAV = "",
            str_mobileNumber = "",
            ttrtype = "P", str_redMode = "units", str_redValue = "";

    private Spinner spinner_fund, spinner_folio, spinner_scheme, spinner_category, spinner_paymentMode, spinner_EUIN, spinner_payBank;
    private EditText et_redValue, et_OTPNumber;
    private TextView tv_balUnits, tv_currVal, tv_nav, tv_minAmount;
    private RadioGroup radioGroup_rdType, radioGroup_redMode;
    private RadioButton radioButton_partial, radioButton_full, radioButton_units, radioButton_amount;
    private Button btn_genotp, btn_Redemption;
    private DatabaseHelper db;
    private static final String TAG = "Redemption";
    /**
     * Request code for the confirmation screen; onActivityResult compares the returned code
     * against it.
     */
    private int requestcode = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_redemption);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("Redemption");
        toolbar.setTitleTextColor(0xFFFFFFFF);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // Device details are read once here and Base64-encoded only when callConfirmation builds
        // its intent.
        db = new DatabaseHelper(getApplicationContext());
        imei = new Utils().getIMEI(getApplicationContext());
        os = new Utils().getOS();
        appVer = new Utils().getAPKVer();
        // The stored investor PAN filters every fund and folio query; a Portfolio launch replaces
        // it with the "panNo" extra further down.
        str_PrimaryPAN = ApplicationPreferences.getInstance(this).getDefaultPreferences().getString("investor_pan", "");

        spinner_fund = (Spinner) findViewById(R.id.spinner_Fund);
        // The fund spinner takes no user input, so the fund is whatever entry it selects on its
        // own, normally the first row of the list.
        spinner_fund.setEnabled(false);
        spinner_folio = (Spinner) findViewById(R.id.spinner_Folio);
        spinner_scheme = (Spinner) findViewById(R.id.spinner_Scheme);
        spinner_payBank = (Spinner) findViewById(R.id.spinner_redemPaybank);
        et_redValue = findViewById(R.id.input_amount);
        // Clears the field when the whole text becomes a lone "." typed at the start. For example,
        // typing "." into an empty field empties it, while "0.5" is kept.
        et_redValue.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int i1, int i2) {
                if (start == 0) {
                    if (charSequence.toString().equals(".")) {
                        et_redValue.setText("");
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        tv_balUnits = findViewById(R.id.tv_balunits);
        tv_currVal = findViewById(R.id.tv_currentvalue);
        tv_nav = findViewById(R.id.tv_lastNAV);
        tv_minAmount = findViewById(R.id.tv_minamount);
        radioGroup_rdType = findViewById(R.id.radiogroup_redemptiontype);
        radioGroup_redMode = findViewById(R.id.radiogroup_redemptionmode);
        radioButton_partial = findViewById(R.id.radio_partial);
        radioButton_full = findViewById(R.id.radio_full);
        radioButton_units = findViewById(R.id.radio_units);
        radioButton_amount = findViewById(R.id.radio_amount);
        et_OTPNumber = findViewById(R.id.input_otpnumber);
        btn_genotp = findViewById(R.id.generateOTP_submit);
        btn_Redemption = findViewById(R.id.btn_redemtiom_submit);
        // Units mode starts with the filter built from (10, 3); the mode listener swaps it for
        // (10, 2) in amount mode and back again, so the field's decimal limit follows the mode.
        et_redValue.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(10, 3)});
        // The OTP entry and the submit button stay hidden; the flow runs through btn_genotp and
        // then the confirmation screen.
        et_OTPNumber.setVisibility(View.GONE);
        btn_Redemption.setVisibility(View.GONE);

        // With no extras, pageName stays "", which puts every display method on its
        // database-driven branch.
        Bundle bnd = getIntent().getExtras();
        if (bnd != null) {
            pageName = bnd.getString("pageName");
        }


        // A Portfolio launch presets fund, folio, scheme code, plan, balances and the minimum
        // amount from the extras. displayFund and displayFolio then offer only that fund and
        // folio, and displayExistingScheme narrows its query to that scheme and plan.
        if (pageName.equals("Portfolio")) {
            //getfromMyPortfolio
            str_scheme = bnd.getString("SchemeName");
            folioNumber = bnd.getString("Acno");
            str_BalanceUnits = bnd.getString("UnitBalance");
            str_CurrentValue = bnd.getString("CurrentValue");
            str_fundCode = bnd.getString("Fund");
            str_fundDesc = bnd.getString("FundDesc");
            str_schemeCode = bnd.getString("Scheme");
            str_plan = bnd.getString("Pln");
            str_minAmount = bnd.getString("RedMinAmount");
            tv_minAmount.setText(str_minAmount);
            str_PrimaryPAN = bnd.getString("panNo", "");
        }

        // The listener picks its case from the checked button's position in the group, not its id:
        // 0 means partial, 1 means full.
        radioGroup_rdType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                View checkedRadioButton = radioGroup_rdType.findViewById(i);
                int index = radioGroup_rdType.indexOfChild(checkedRadioButton);
                switch (index) {
                    // Partial: the value field becomes editable again, amount mode is allowed,
                    // units mode is forced and the field is cleared. Resetting the bank spinner to
                    // position 0 makes the user pick the payout bank again.
                    case 0:
                        ttrtype = "P";
                        et_redValue.setEnabled(true);
                        et_redValue.setText("");
                        et_redValue.setHint("Units");
                        radioButton_amount.setEnabled(true);
                        radioButton_units.setChecked(true);
                        et_redValue.getText().clear();
                        spinner_payBank.setSelection(0);
                        break;
                    // Full: the field is filled with the whole unit balance and locked, and amount
                    // mode is disabled, so a full redemption is always sent as units.
                    case 1:
                        ttrtype = "F";
                        radioButton_units.setChecked(true);
                        et_redValue.setText(str_BalanceUnits);
                        et_redValue.setEnabled(false);
                        radioButton_amount.setEnabled(false);
                        spinner_payBank.setSelection(0);
                        break;
                }
            }
        });

        /**
         * Redemption mode radio group event
         * */
        radioGroup_redMode.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                View checkedRadioButton = radioGroup_redMode.findViewById(i);
                int index = radioGroup_redMode.indexOfChild(checkedRadioButton);
                switch (index) {
                    // Units mode clears the entered value and resets the bank choice, because a
                    // value typed for the other mode no longer applies.
                    case 0:
                        et_redValue.setHint("Units");
                        str_redMode = "units";
                        et_redValue.getText().clear();
                        spinner_payBank.setSelection(0);
                        et_redValue.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(10, 3)});
                        break;
                    // Amount mode forces a partial redemption, since full redemption is
                    // units-only, and unlocks the field that full mode had disabled.
                    case 1:
                        str_redMode = "amount";
                        radioButton_partial.setChecked(true);
                        et_redValue.setText("");
                        et_redValue.setEnabled(true);
                        et_redValue.setHint("Amount");
                        et_redValue.getText().clear();
                        spinner_payBank.setSelection(0);
                        et_redValue.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(10, 2)});
                        break;
                }
            }
        });

        /**
         * OTP generation button click event
         */
        btn_genotp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Utils.isNetworkAvailable(Redemption.this)) {
                    loadExit();
                }
            }
        });
        // Fills the fund spinner. Its first automatic selection sets off the whole fund, folio,
        // scheme and bank cascade.
        displayFund();
    }

    /**
     * Below function used to display Fund name
     * On selecting Fund>Folio list was displayed in Folio spinner
     * */
    public void displayFund() {
        fundList.clear();
        userFunds = DataBaseUtils.getInstance(this).getMIFAUserFunds("R", str_PrimaryPAN);

        if (userFunds.size() != 0) {
            if (pageName.equals("Portfolio")) {
                // Portfolio mode ignores the query rows and shows only the fund passed in the
                // extras, although it still needs the query to return at least one row.
                fundList.add(new FundDetails(str_fundCode, str_fundDesc));
            } else {

                for (UserDetailsTable15 users : userFunds) {
                    if (str_fundDesc.equals(users.getFundDesc())) {
                        continue;
                    }

                    fundList.add(new FundDetails(users.getFund(), users.getFundDesc()));
                    str_fundDesc = users.getFundDesc();
                }
            }
        } else {
            // With no eligible funds, the message appears and the spinner receives an empty
            // adapter, so no listener fires and the cascade never starts.
            Utils.showMessage(Redemption.this, "Your folios are not eligible for Redemption");
        }

        GenericViewAdapter adapter = new GenericViewAdapter(this, R.layout.spinnerrow_transactions, fundList);
        spinner_fund.setAdapter(adapter);
        spinner_fund.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                hideKeyboard();
                TextView textView = (TextView) view;

                if (textView != null) {
                    textView.setTextColor(Color.BLACK);
                }
                FundDetails fundDetails = (FundDetails) parent.getSelectedItem();
                str_fundCode = fundDetails.getAmc_code();
                str_fundDesc = fundDetails.getAmc_name();

                // An empty fund code resets every dependent view and forces the radios back to
                // partial and units, leaving nothing selectable further down.
                if (str_fundCode.equalsIgnoreCase("")) {
                    spinner_folio.setAdapter(null);
                    spinner_scheme.setAdapter(null);
                    tv_balUnits.setText("");
                    tv_currVal.setText("");
                    tv_nav.setText("");
                    tv_minAmount.setText("");
                    ((RadioButton) radioGroup_rdType.getChildAt(0)).setChecked(true);
                    ((RadioButton) radioGroup_redMode.getChildAt(0)).setChecked(true);
                    et_redValue.getText().clear();
                    spinner_payBank.setAdapter(null);
                } else {
                    displayFolio(str_fundCode);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Below function used to display Folio
     * Total folio list display in Folio dropdown
     * Existing folio scheme alone diplayed in scheme spinner
     * */
    public void displayFolio(String fundCode) {
        folioList.clear();

        if (pageName.equals("Portfolio")) {
            folioList.add(new FolioDetails("", folioNumber));
        } else {

            if (!fundCode.equals("")) {
                userFolios = DataBaseUtils.getInstance(this).getMIFAUserFolio(fundCode, str_PrimaryPAN);

                if (userFolios.size() != 0) {

                    if (userFolios.size() > 1) {
                        folioList.add(new FolioDetails("", "Select Folio"));
                    }

                    for (UserDetailsTable15 users : userFolios) {

                        Log.e("Folio Value", "compare" + folioNumber + "==" + users.getAcno());
                        folioList.add(new FolioDetails("", users.getAcno()));
                        // After this loop folioNumber holds the last folio listed; the selection
                        // listener overwrites it with the folio actually chosen.
                        folioNumber = users.getAcno();
                    }

                }
            }
        }

        GenericViewAdapter adapter = new GenericViewAdapter(this, R.layout.spinnerrow_transactions, folioList);
        spinner_folio.setAdapter(adapter);
        spinner_folio.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                hideKeyboard();
                TextView textView = (TextView) view;

                if (textView != null) {
                    textView.setTextColor(Color.BLACK);
                }

                FolioDetails folioDetails = (FolioDetails) parent.getSelectedItem();
                folioNumber = folioDetails.getAccNo();
                // Changing the folio always empties the scheme spinner first. Schemes come back
                // only when every check below passes.
                schemeList.clear();
                spinner_scheme.setAdapter(null);

                // A placeholder selection leaves the views as they are. A real folio clears the
                // balance views, the value field and the bank spinner, and resets str_scheme and
                // str_payBank, so loadExit cannot reuse the previous folio's scheme or bank.
                if (!folioNumber.isEmpty() && !folioNumber.equalsIgnoreCase("Select Folio")) {
                    tv_balUnits.setText("");
                    tv_currVal.setText("");
                    tv_nav.setText("");
                    tv_minAmount.setText("");

                    radioButton_partial.setChecked(true);
                    radioButton_units.setChecked(true);
                    et_redValue.getText().clear();
                    spinner_payBank.setAdapter(null);
                    str_scheme = "Select Scheme";
                    str_payBank = "";

                    // The account type code, the zero-balance flag and the mobile/email check are
                    // all read from the local database for this fund and folio.
                    String accountType = DataBaseUtils.getInstance(getApplicationContext()).MFIAvalidateFolio(str_fundCode, folioNumber);
                    boolean zeroBalFolio = DataBaseUtils.getInstance(getApplicationContext()).getMFIATotalUnitBalance(str_fundCode, folioNumber);
                    FundDetails fundDetails = (FundDetails) spinner_fund.getSelectedItem();

                    boolean mobileAndEmail = DataBaseUtils.getInstance(Redemption.this).hasMobileAndEmail(fundDetails.getAmc_code(), folioDetails.getAccNo());

                    // The checks run in a fixed order and only the first failure is reported:
                    // missing mobile or email, then zero balance, then a demat folio ("d"), then a
                    // joint folio ("J"). Only a folio that passes all four gets its scheme list.
                    if (!mobileAndEmail) {
                        showMessage(getString(R.string.no_mobile_no_email));
                    } else if (zeroBalFolio) {
                        Utils.showMessage(Redemption.this, "Redemption in zero balance folios is not allowed");
                    } else if (accountType.equalsIgnoreCase("d")) //checking for demat account
                    {
                        Utils.showMessage(Redemption.this, "Demat folio is not eligible for Redemption");
                        spinner_folio.setSelection(0);
                        schemeList.clear();
                        spinner_scheme.setAdapter(null);
                    } else if (accountType.equalsIgnoreCase("J")) //checking for joint account
                    {
                        // For a joint folio the user can choose to open the physical transaction
                        // screen with tran_type "red" instead; this screen then finishes. Choosing
                        // No moves the folio spinner back to position 0 and clears the schemes.
                        Utils.showMessage(Redemption.this, "Joint folio is not eligible for Digital purchase, Do you want to do the physical transaction", "Yes", "No", new DialogClick() {
                            @Override
                            public void okClick(boolean isOk) {
                                if (isOk) {
                                    Intent i = new Intent(Redemption.this, PhysicalTransactions.class);
                                    i.putExtra("pageName", pageName);
                                    i.putExtra("tran_type", "red");
                                    startActivity(i);
                                    finish();
                                } else {
                                    spinner_folio.setSelection(0);
                                    schemeList.clear();
                                    spinner_scheme.setAdapter(null);
                                }
                            }
                        });
                    } else {
                        displayExistingScheme(str_fundCode, folioNumber);
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Below function used to display Existing scheme
     * Scheme dropdown selection time active scheme only selected
     */
    public void displayExistingScheme(String fundCode, String folio) {
        showProgressDialog();
        schemeList.clear();

        if (fundCode.equals("") || folio.equals("Select Folio")) {
            schemeList.add(new SchemeDetails("Select Scheme", "", "", "", "", "", "", "", "", "", "", ""));
        } else {
            if (pageName.equals("Portfolio")) {
                userSchemes = DataBaseUtils.getInstance(this).getMIFASchemeOptionData(fundCode, folioNumber, str_schemeCode, str_plan);
            } else {
                userSchemes = DataBaseUtils.getInstance(this).getMIFASwitchScheme(fundCode, folio, "R");
            }

            if (userSchemes != null && userSchemes.size() != 0) {

                if (userSchemes.size() > 1) {
                    schemeList.add(new SchemeDetails("Select Scheme", "", "", "", "", "", "", "", "", "", "", ""));
                }

                for (UserDetailsTable15 users : userSchemes) {
                    Log.e("Scheme Value", "compare==" + users.getSchDesc() + ",mobile number" + users.getMobile());

                    // Rows with an empty scheme description are skipped, so they can never be
                    // chosen.
                    if ("".equals(users.getSchDesc())) {
                        continue;
                    }
                    // The display text joins the scheme, plan and option descriptions with "-".
                    // The remaining arguments carry the codes, balances, NAV, mobile number and
                    // both minimum amounts that the listener copies into the shared fields.
                    SchemeDetails schemeDetails = new SchemeDetails(users.getSchDesc() + "-" + users.getPlnDesc() + "-" + users.getOptDesc(), users.getPln(), users.getCurValue(), users.getBalUnits(), users.getOpt(), users.getSch(), users.getSchType(), users.getMinAmt(), users.getKyc1(), users.getLastNAV(), users.getMobile(), users.getRedMinAmt());
                    schemeList.add(schemeDetails);
                }
            } else {
                // No matching schemes leaves the spinner with an empty adapter, so no scheme can
                // be selected and loadExit stops at the scheme check.
                Utils.showMessage(this, "No Data Found");
            }
        }

        dismissProgressDialog();
        GenericViewAdapter adapter = new GenericViewAdapter(this, R.layout.spinnerrow_transactions, schemeList, true);
        spinner_scheme.setAdapter(adapter);
        spinner_scheme.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                hideKeyboard();
                TextView textView = (TextView) view;
                if (textView != null) {
                    textView.setTextColor(Color.BLACK);
                    textView.setEllipsize(TextUtils.TruncateAt.END);
                    textView.setSingleLine(false);
                }

                SchemeDetails schemeDetails = (SchemeDetails) parent.getSelectedItem();

                // Nothing is loaded while the fund is empty or the folio is still the placeholder.
                if (!str_fundCode.equals("") && !folioNumber.equals("Select Folio")) {
                    str_scheme = schemeDetails.getFm_schdesc();
                    str_plan = schemeDetails.getFm_plan();
                    str_option = schemeDetails.getFm_option();
                    str_schtype = schemeDetails.getSchType();
                    str_schemeCode = schemeDetails.getFm_scheme();

                    //here pos 0th position having tap to select record so avoiding this pos==0
                    if (pos == 0 && schemeList.size() != 1) {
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

                        et_redValue.getText().clear();
                        radioButton_units.setChecked(true);
                        radioButton_partial.setChecked(true);
                        tv_minAmount.setText(str_minAmount);
                        tv_balUnits.setText(str_BalanceUnits);
                        tv_currVal.setText(str_CurrentValue);
                        tv_nav.setText(str_lastNAV);
                    } else {

                        // A scheme with zero balance is rejected: the spinner returns to position
                        // 0 and the method returns before the balances or banks load.
                        boolean isZeroBalanceScheme = DataBaseUtils.getInstance(getApplicationContext()).MIFAgetZeroBalanceScheme(str_fundCode, folio, str_schemeCode, str_plan);

                        if (isZeroBalanceScheme) {
                            spinner_scheme.setSelection(0);

                            Utils.showMessage(Redemption.this, "Redemption in zero balance scheme is not allowed");
                            return;
                        } else {
                            // For a real scheme the minimum shown and later checked is the
                            // redemption minimum, not the general minimum the placeholder branch
                            // reads.
                            str_minAmount = schemeDetails.getRedMinAmount();
                            str_BalanceUnits = schemeDetails.getBalunits();
                            str_CurrentValue = schemeDetails.getCurval();
                            str_lastNAV = schemeDetails.getLastNAV();
                            str_mobileNumber = schemeDetails.getMobileNumber();

                            et_redValue.getText().clear();
                            radioButton_units.setChecked(true);
                            radioButton_partial.setChecked(true);
                            tv_balUnits.setText(str_BalanceUnits);
                            tv_currVal.setText(str_CurrentValue);
                            tv_nav.setText(str_lastNAV);
                            tv_minAmount.setText(str_minAmount);

                            // When the multibroker flag is "Y", the balance views and the units
                            // option are hidden, so only an amount can be entered. Any other value
                            // shows them again, which matters when the user switches between
                            // schemes.
                            String multibrokeflg = DataBaseUtils.getInstance(getApplicationContext()).getMultibrokerFlg(folio, str_schemeCode);

                            if (multibrokeflg.equalsIgnoreCase("Y")) {
                                tv_balUnits.setVisibility(View.GONE);
                                tv_currVal.setVisibility(View.GONE);
                                radioButton_units.setVisibility(View.GONE);
                            } else {
                                tv_balUnits.setVisibility(View.VISIBLE);
                                tv_currVal.setVisibility(View.VISIBLE);
                                radioButton_units.setVisibility(View.VISIBLE);
                            }
                            // Starts the asynchronous payout bank request; str_payBank stays empty
                            // until the user picks a bank from the response.
                            displayBanks();
                        }
                    }

                    // After any selection the radios go back to partial and units and the field is
                    // cleared. Their listeners also reset the bank spinner's position.
                    if (!str_scheme.isEmpty()) {
                        ((RadioButton) radioGroup_rdType.getChildAt(0)).setChecked(true);
                        ((RadioButton) radioGroup_redMode.getChildAt(0)).setChecked(true);
                        et_redValue.getText().clear();
                    }

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Below function used to display Banks
     * Fetches the payout banks of the selected folio and fills the bank dropdown
     */
    public void displayBanks() {
        payBankList.clear();

        Map<String, String> params = Utils.getURLParams(getApplicationContext());
        try {
            params.put("Fund", Base64.encodeToString(str_fundCode.getBytes("UTF-8"), Base64.DEFAULT));
            params.put("Acno", Base64.encodeToString(folioNumber.getBytes("UTF-8"), Base64.DEFAULT));
            params.put("Trtype", Base64.encodeToString("".getBytes("UTF-8"), Base64.DEFAULT));
            ApiInterface apiService = NetworkClient.getClient().create(ApiInterface.class);
            getNetworkCall().doNetworkCall(apiService.getPaymentBank(params), getNetworkCall().new CustomCallback<String>() {
                @Override
                public void onCustomResponse(Call<String> call, Response<String> response) {
                    if (response == null) {
                        Utils.showMessage(getApplicationContext(), "Please try again later.");
                    } else {
                        Log.e("reponseData", response.body().toString());
                        try {
                            Gson gson = new GsonBuilder().serializeNulls().create();
                            // The body is parsed from its string form. Only the first status entry
                            // is read; an error code of 0 means success.
                            RedemptionBankDeatilsResponse details = gson.fromJson(response.body().toString(), RedemptionBankDeatilsResponse.class);

                            Dtinformation dtinformation = null;
                            if (details.getDtInformation().size() > 0) {
                                dtinformation = details.getDtInformation().get(0);
                            }

                            if (dtinformation != null) {
                                if (dtinformation.getErrorCode() == 0) {
                                    // A "Select Payout Bank" placeholder goes in only when the
                                    // server returns more than one bank. A single bank is selected
                                    // automatically when the adapter is set.
                                    if (details.getDtData().size() > 1) {
                                        payBankList.add(new PayBankDetails("", "", "", "", "Select Payout Bank", "", ""));
                                    }

                                    for (int i = 0; i < details.getDtData().size(); i++) {
                                        PayBankDetails payBankDetails = details.getDtData().get(i);
                                        payBankList.add(payBankDetails);
                                    }

                                    GenericViewAdapter adapter = new GenericViewAdapter(Redemption.this, R.layout.spinnerrow_transactions, payBankList);
                                    spinner_payBank.setAdapter(adapter);
                                    spinner_payBank.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                        @Override
                                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                            hideKeyboard();
                                            TextView textView = (TextView) view;
                                            textView.setTextColor(Color.BLACK);
                                            PayBankDetails payBankDetails = (PayBankDetails) parent.getSelectedItem();

                                            if (payBankDetails != null) {
                                                str_payBank = payBankDetails.getBnkname();
                                                str_bankAcType = payBankDetails.getBnkactype();
                                                str_bankCode = payBankDetails.getBnkcode();
                                                str_bnkAcNo = payBankDetails.getBnkacno();
                                            }

                                            // Packs the chosen bank into the layout passed on as
                                            // i_multibankdet: name, account number and account
                                            // type, each followed by "~~ ", then eight empty
                                            // slots. For example, name N, account 123 and type SB
                                            // give "N~~ 123~~ SB~~ ~~ ~~ ~~ ~~ ~~ ~~ ~~ ".
                                            str_bankDetails = str_payBank + "~~ " + str_bnkAcNo + "~~ " + str_bankAcType + "~~ ~~ ~~ ~~ ~~ ~~ ~~ ~~ ";
                                        }

                                        @Override
                                        public void onNothingSelected(AdapterView<?> parent) {

                                        }
                                    });
                                } else {
                                    // A non-zero error code shows the server's message and leaves
                                    // the bank spinner empty, so loadExit will ask for a payout
                                    // bank.
                                    String msg = dtinformation.getErrorMessage();
                                    Utils.showMessage(Redemption.this, msg);
                                }
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onCustomFailure(Call<String> call, Throwable t) {
                    // On a transport failure the progress dialog is dismissed and the error is
                    // only logged; the bank list stays empty.
                    dismissProgressDialog();
                    Log.v("SchemeResponse==", t.getMessage());
                    t.printStackTrace();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * below finction is used for calculate Exit Load Details
     * exit load message box display otherwise direct redemption transaction performed
     */
    private void loadExit() {
        str_redValue = et_redValue.getText().toString().trim();
        String units, amount;
        if (str_redMode.equals("amount")) {
            units = "0";
            amount = et_redValue.getText().toString();
        } else {
            units = et_redValue.getText().toString();
            amount = "0";
        }
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);

        String monthString, dayString;
        // Builds the trade date as MM/dd/yyyy with zero-padded parts. Month 3, day 5 becomes
        // "03/05/" followed by the year.
        int month = calendar.get(Calendar.MONTH) + 1;
        if (month < 10) {
            monthString = "0" + month;
        } else {
            monthString = String.valueOf(month);
        }
        int day = calendar.get(Calendar.DAY_OF_MONTH);

        if (day < 10) {
            dayString = "0" + day;
        } else {
            dayString = String.valueOf(day);
        }
        String trdt = monthString + "/" + dayString + "/" + year;

        // The checks run in order and only the first failure is shown: fund, folio, scheme, a
        // non-empty non-zero value, a valid amount or unit format, the current value, the minimum
        // amount, the unit balance, then the payout bank. Some failures also clear the entered
        // value.
        if (str_fundCode.equals("")) {
            showMessage("Please Select Fund");
        } else if (folioNumber.equals("Select Folio")) {
            showMessage("Please Select Folio");
        } else if (str_scheme == null || str_scheme.equals("Select Scheme")) {
            showMessage("Please Select Scheme");
        } else if (str_redValue.equals("") || str_redValue.equals(null)) {
            showMessage("Please Enter Redemption Value");
        } else if (Float.parseFloat(str_redValue) == 0 || str_redValue.equalsIgnoreCase("0.0")) {
            showMessage("Please Enter Valid Redemption Value");
            et_redValue.setText("");
        } else if (str_redMode.equals("amount") && (str_redValue == null || str_redValue.equals("") || str_redValue.equalsIgnoreCase("0") || str_redValue.equalsIgnoreCase("0.0"))) {
            showMessage("Please Enter Valid Amount");
            et_redValue.setText("");
        } else if (str_redMode.equals("amount") && (!new Validations().validateAmount(str_redValue) || String.valueOf(et_redValue.getText().toString().charAt(0)).equalsIgnoreCase("0"))) {
            showMessage("Please Enter Valid Amount");
            et_redValue.setText("");
        } else if (str_redMode.equals("units") && (str_redValue == null || str_redValue.equals(""))) {
            showMessage("Please Enter Valid Units");
            et_redValue.setText("");
        } else if (str_redMode.equals("units") && (!new Validations().validateFloatNumber(str_redValue))) {
            showMessage("Please Enter Valid Units");
            et_redValue.setText("");
        } else if (str_CurrentValue.replaceAll("[-+^:,]", "").length() == 0 || (Float.parseFloat(str_CurrentValue.replaceAll("[-+^:,]", "")) < Float.parseFloat(str_redValue))) {
            showMessage("You don't have enough Balance To Redeem!");
        } else if (str_redMode.equals("amount") && (str_minAmount == null || Float.parseFloat(str_redValue) < Float.parseFloat(str_minAmount))) {
            showMessage("Minimum amount Should be:" + str_minAmount);
            et_redValue.getText().clear();
        } else if (str_redMode.equals("units") && (str_BalanceUnits == null || Float.parseFloat(str_redValue) > Float.parseFloat(str_BalanceUnits))) {
            showMessage("You don't have enough Units To Redeem!");
        } else if (str_payBank.equals("") || str_payBank.equals("Select Payout Bank")) {
            showMessage("Please Select Payout Bank");
        } else {
            Map<String, String> params = Utils.getURLParams(getApplicationContext());
            try {
                params.put("Fund", Base64.encodeToString(str_fundCode.getBytes("UTF-8"), Base64.DEFAULT));
                params.put("scheme", Base64.encodeToString(str_schemeCode.getBytes("UTF-8"), Base64.DEFAULT));
                params.put("plan", Base64.encodeToString(str_plan.getBytes("UTF-8"), Base64.DEFAULT));
                params.put("acno", Base64.encodeToString(folioNumber.getBytes("UTF-8"), Base64.DEFAULT));
                params.put("units", Base64.encodeToString(units.getBytes("UTF-8"), Base64.DEFAULT));
                params.put("amount", Base64.encodeToString(amount.getBytes("UTF-8"), Base64.DEFAULT));
                params.put("trdt", Base64.encodeToString(trdt.getBytes("UTF-8"), Base64.DEFAULT));
                params.put("ttrtype", Base64.encodeToString(ttrtype.getBytes("UTF-8"), Base64.DEFAULT));
                ApiInterface apiService = NetworkClient.getClient().create(ApiInterface.class);
                getNetworkCall().doNetworkCall(apiService.exitLoadCalc(params), getNetworkCall().new CustomCallback<String>() {
                    @Override
                    public void onCustomResponse(Call<String> call, Response<String> response) {
                        if (response == null) {
                            Utils.showMessage(getApplicationContext(), "Please try again later.");
                        } else {
                            Log.e("reponseData", response.body().toString());
                            try {
                                Gson gson = new GsonBuilder().serializeNulls().create();
                                ExitLoadResponse details = gson.fromJson(response.body().toString(), ExitLoadResponse.class);

                                Dtinformation dtinformation = null;
                                if (details.getDtinformation().size() > 0) {
                                    dtinformation = details.getDtinformation().get(0);
                                }

                                if (dtinformation != null) {
                                    if (dtinformation.getErrorCode() == 0) {
                                        // Only the first asset class entry is used: its load
                                        // amount decides whether the dialog appears, and its
                                        // redemption amount is shown as the net value.
                                        ExitLoad exitLoad = details.getAssetClass().get(0);
                                        String eqExitLoad = exitLoad.getLoadAmount();
                                        String netRedAmt = exitLoad.getLoadAmount();
                                        netRedAmt = exitLoad.getRedAmount();
                                        if (Float.valueOf(Float.parseFloat(eqExitLoad)) != 0) {
                                            String expLoadMessage = "";
                                            // The amount-mode message states the load outright,
                                            // while the units-mode message calls it approximate
                                            // because the value depends on the NAV that applies.
                                            if (str_redMode.equals("amount"))
                                                expLoadMessage = "Your redemption transaction is subject to exit load of Rs. " + eqExitLoad + " and net redemption value will be Rs. " + netRedAmt + " post application of STT. ";
                                            else
                                                expLoadMessage = "Your redemption transaction is subject to an approximate exit load of Rs." + eqExitLoad + " and net redemption value will be Rs. " + netRedAmt + " post application of STT. The actual values will be based on applicable NAV.";

                                            dialog = new MyCustomDialog(Redemption.this, expLoadMessage, "OK", "Cancel", R.drawable.popup_sign, true, true, new DialogClick() {
                                                @Override
                                                public void okClick(boolean click) {
                                                    // OK proceeds only if the network is still
                                                    // available; the dialog closes whichever button is
                                                    // pressed.
                                                    if (click) {
                                                        if (Utils.isNetworkAvailable(Redemption.this))
                                                            callConfirmation();
                                                    }
                                                    dialog.dismiss();
                                                }
                                            });

                                            dialog.show();
                                        } else {
                                            if (Utils.isNetworkAvailable(Redemption.this))
                                                callConfirmation();
                                        }
                                    } else {
                                        String msg = dtinformation.getErrorMessage();
                                        Utils.showMessage(Redemption.this, msg);
                                    }
                                }

                            } catch (Exception e) {
                                // Any parsing problem, such as an empty asset class list, ends
                                // here with a retry message and no confirmation.
                                e.printStackTrace();
                                Utils.showMessage(Redemption.this, "Please try again later.");
                            }
                        }
                    }

                    @Override
                    public void onCustomFailure(Call<String> call, Throwable t) {
                        // On a transport failure the progress dialog is dismissed and the error is
                        // logged, with no message shown.
                        dismissProgressDialog();
                        Log.v("SchemeResponse==", t.getMessage());
                        t.printStackTrace();
                    }
                });

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Below function is used for get mobile number from sqlite data base
     * pass values to Redemption Confirmation screen
     */
    public void callConfirmation() {
        str_mobileNumber = DataBaseUtils.getInstance(this).getMobileNumber(str_fundCode, folioNumber);
        String userMail = DataBaseUtils.getInstance(this).getInvestorEmailTable15(str_fundCode, folioNumber);
        try {
            String IMEI = Base64.encodeToString(imei.getBytes("UTF-8"), Base64.DEFAULT);
            String APPVer = Base64.encodeToString(appVer.getBytes("UTF-8"), Base64.DEFAULT);
            String OS = Base64.encodeToString(os.getBytes("UTF-8"), Base64.DEFAULT);
            Intent i = new Intent(this, RedemptionConfirmation.class);
            i.putExtra("IMEI", IMEI);
            i.putExtra("appVer", APPVer);
            i.putExtra("os", OS);
            i.putExtra("userId", getLoginPreferences().getString("username", ""));
            i.putExtra("str_fundCode", str_fundCode);
            i.putExtra("str_fundName", str_fundDesc);
            i.putExtra("str_folio", folioNumber);
            i.putExtra("str_schemeCode", str_schemeCode);
            i.putExtra("str_schemeDesc", str_scheme);
            i.putExtra("str_plan", str_plan);
            i.putExtra("str_option", str_option);
            i.putExtra("str_amount", str_redValue);
            i.putExtra("usermail", userMail);
            i.putExtra("mobileNumber", str_mobileNumber);
            i.putExtra("redTypeKey", str_redMode);
            i.putExtra("ttrtype", ttrtype);
            // The packed bank string built by the bank spinner listener is passed on as it was
            // stored.
            i.putExtra("i_multibankdet", str_bankDetails);
            i.putExtra("panNo", str_PrimaryPAN);
            startActivityForResult(i, requestcode);
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 1 from the confirmation screen closes this screen too; any other result
        // leaves the form open for another attempt.
        if (requestCode == requestcode && resultCode == 1) {
            finish();
        }
    }

    @Override
    public void onResponse(boolean isSuccess, String operation, String response) {
        displayFund();
    }

    @Override
    public void showMessage(String message) {
        Utils.showMessage(this, message);
    }
}

/*
 * Runs a step-by-step SIP registration form in which each choice fills the next spinner and the
 * submit button sends the result to a confirmation screen. SIP type key "2" takes the
 * existing-folio path, where funds, folios and schemes are read from the local database; keys "1"
 * and "3" take the new-folio path, where categories and schemes come from server calls. Pay mode,
 * investment frequency, SIP day and the start and end dates are loaded from the server in that
 * order. resetAllLayouts clears every level below a changed choice, so stale selections never
 * reach checkValidation. On submit, an existing-folio SIP goes straight to SIPConfirmation with
 * the form values as extras. A new-folio SIP first posts a purchase and passes on the returned
 * reference ID, and a confirmation result code of 1 finishes this activity.
 */
package com.telsalio.kboltgo.transaction;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.telsalio.kboltgo.R;
import com.telsalio.kboltgo.adapters.GenericViewAdapter;
import com.telsalio.kboltgo.customviews.MyCustomDialog;
import com.telsalio.kboltgo.database.DataBaseUtils;
import com.telsalio.kboltgo.helper.ApplicationPreferences;
import com.telsalio.kboltgo.interfaces.ApiInterface;
import com.telsalio.kboltgo.interfaces.DialogClick;
import com.telsalio.kboltgo.model.userdetails.UserDetailsTable15;
import com.telsalio.kboltgo.pojo.AssetClass;
import com.telsalio.kboltgo.pojo.AssetClassResponse;
import com.telsalio.kboltgo.pojo.BankDetails;
import com.telsalio.kboltgo.pojo.DistributorFund;
import com.telsalio.kboltgo.pojo.Dtinformation;
import com.telsalio.kboltgo.pojo.EUIN;
import com.telsalio.kboltgo.pojo.FolioDetails;
import com.telsalio.kboltgo.pojo.FundDetails;
import com.telsalio.kboltgo.pojo.InvestmentFrequencyDetails;
import com.telsalio.kboltgo.pojo.InvestmentFrequencyPojo;
import com.telsalio.kboltgo.pojo.KOTMStatus;
import com.telsalio.kboltgo.pojo.NewSchemeResponse;
import com.telsalio.kboltgo.pojo.PayModePojo;
import com.telsalio.kboltgo.pojo.SIPDayDetails;
import com.telsalio.kboltgo.pojo.SIPDayDetailsPojo;
import com.telsalio.kboltgo.pojo.SIPStartEndDates;
import com.telsalio.kboltgo.pojo.SIPStartEndDatesPojo;
import com.telsalio.kboltgo.pojo.SIPType;
import com.telsalio.kboltgo.pojo.SchemeDetails;
import com.telsalio.kboltgo.pojo.SentPurchaseEmailResponse;
import com.telsalio.kboltgo.pojo.SpinnerItem;
import com.telsalio.kboltgo.pojo.ValidateARNResponse;
import com.telsalio.kboltgo.utils.Display;
import com.telsalio.kboltgo.utils.NetworkClient;
import com.telsalio.kboltgo.utils.Utils;
import com.telsalio.kboltgo.utils.Validations;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Form activity for SIP registration. Helpers such as getNetworkCall, getLoginPreferences,
 * showMessage(String), hideKeyboard and the progress-dialog methods are not declared here and are
 * called as inherited members of TransactionBaseActivity. Spinners are filled in stages from
 * asynchronous callbacks, so every callback reads the current selections again instead of caching
 * them.
 */
public class SIP extends TransactionBaseActivity implements View.OnClickListener {
    /**
     * Holds the most recent MyCustomDialog so that its own okClick callback can dismiss it. Each
     * of showMessage(String, int), showEUINDeclaration and showConditionalMessage overwrites it
     * before showing.
     */
    MyCustomDialog dialog;
    private LinearLayout ll_bank_list, layout_newscheme,layout_newPurInfo,layout_existFolioScheme, layout_regular, layout_sipNewPayment, nomineeDetailsLayout, nominee1Layout, nominee2Layout, nominee3Layout, addNomineeLayout, euinNoLayout;
    private ProgressDialog progressdialog;
    private Spinner spinner_sipType, spinner_Fund, spinner_folio, spinner_category, spinner_scheme, spinner_InvestmentFrequency, spinner_SIPDay, spinner_payBank, spinner_ModeofRegistration, spinner_euin;
    private CheckBox allowNominee;
    private TextView tv_noInstallments, tv_UMRN, tv_MinimumAmount, tv_invAmount;
    private TextView addNominee;
    private EditText et_invName, et_invMail, et_invMobileNumber, et_ArnCode, et_SubArnCode, input_subBrokercode, input_NoOfInstallments, input_SIPStartDate, input_SIPEndDate, input_amount, input_invAmount;
    private RadioGroup radio_group_scheme, radioGroup_investThrough;
    private RadioButton rad_euinYes, rad_euinNo;
    private Button submit_SIP;
    private TextView nomineeName1, nomineeName2, nomineeName3;
    private EditText nomineePercentage1, nomineePercentage2, nomineePercentage3;
    /**
     * Indices ticked in the nominee multi-choice dialog. The list is cleared each time the dialog
     * opens; ticking adds an index and unticking removes the boxed Integer, so the list never
     * holds duplicates.
     */
    ArrayList<Integer> itemsSelected = new ArrayList<>();
    /**
     * Names offered in the nominee picker. The addNominee click builds the dialog only when this
     * array is non-null and non-empty; otherwise it shows please_add_nominee.
     */
    String[] nomineeItems;
    private Gson gson;
    private ApiInterface apiService;
    private ImageView img_info;

    /**
     * Either "Direct" or "Regular". It is sent as schtype when schemes are fetched, and it is
     * compared case-insensitively with "regular" to decide whether an ARN is required and whether
     * the typed ARN is submitted. Selecting a scheme can overwrite it from the scheme's SchType.
     */
    private String investflag = "Direct";
    /**
     * str_Category keeps the last real category description and is checked by the invest-through
     * radios before they refetch schemes. str_ARN starts at "000000-0". str_PrimaryPAN is read
     * from preferences in initializeViews and keys the database and server lookups.
     */
    private String pageName,str_Category = "",str_ARN = "000000-0",str_PrimaryPAN;
    /**
     * Levels in the order of the form's cascade. resetAllLayouts(level) clears that level and
     * every level with a higher number; for example, CATEGORY (3) clears category, scheme,
     * frequency and SIP day but keeps the fund and folio.
     */
    private final int FUND = 1, FOLIO = 2, CATEGORY = 3, SCHEME = 4, INV_FREQUENCY = 5, SIPDAY = 6;
    /**
     * Set when a scheme is selected. For an existing folio both values are read from the database
     * for the fund and folio; for a new folio only the mobile number is set. The existing-folio
     * submit path forwards both.
     */
    private String str_mobilenumber = "", str_email = "";

    /**
     * Request code used when starting SIPConfirmation; onActivityResult compares it before acting
     * on the result code.
     */
    private int requestcode = 1;

    /**
     * Views must be bound before listeners are registered, and getSipTypes runs last because the
     * selection callback of its spinner reaches into almost every view field.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sip);
        Toolbar toolbar = findViewById(R.id.toolbarlayout);
        toolbar.setTitle("SIP");
        toolbar.setTitleTextColor(Color.WHITE);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        initializeViews();
        registerListners();
        getSipTypes();

    }

    private void initializeViews() {

        // This non-cancellable dialog is dismissed only in the OK handler of showMessage(String,
        // int). The inherited showProgressDialog and dismissProgressDialog helpers are separate
        // calls.
        progressdialog = new ProgressDialog(SIP.this, R.style.AppCompatAlertDialogStyle);
        progressdialog.setMessage(getString(R.string.please_wait));
        progressdialog.setCancelable(false);

        spinner_sipType = findViewById(R.id.spinner_sipType);
        spinner_Fund = findViewById(R.id.spinner_Fund);
        // The fund spinner starts disabled; its adapter and selection are set later by
        // initialzeFundSpinner.
        spinner_Fund.setEnabled(false);
        spinner_folio = findViewById(R.id.spinner_Folio);
        spinner_category = findViewById(R.id.spinner_Category);
        spinner_scheme = findViewById(R.id.spinner_Scheme);
        spinner_InvestmentFrequency = findViewById(R.id.spinner_InvestmentFrequency);
        spinner_euin = findViewById(R.id.spinner_euinno);
        spinner_payBank = findViewById(R.id.spinner_payBank);
        radio_group_scheme = findViewById(R.id.radio_group_scheme);
        radioGroup_investThrough = findViewById(R.id.sip_investThrough);

        img_info = findViewById(R.id.img_info);
        // The info icon beside the EUIN choice opens the declaration text in a one-button dialog.
        img_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showEUINDeclaration();
            }
        });

        tv_UMRN = findViewById(R.id.tv_UMRN);
        et_ArnCode = findViewById(R.id.inv_input_arncode);
        et_SubArnCode = findViewById(R.id.inv_input_subarncode);
        input_subBrokercode = findViewById(R.id.input_subBrokercode);
        addNomineeLayout = findViewById(R.id.addNomineeLayout);
        allowNominee = findViewById(R.id.ckb_nominee);
        euinNoLayout = findViewById(R.id.euinNoLayout);
        rad_euinYes = findViewById(R.id.radio_euinyes);
        rad_euinNo = findViewById(R.id.radio_euinno);
        tv_noInstallments = findViewById(R.id.tv_noInstallments);
        input_NoOfInstallments = findViewById(R.id.input_NoOfInstallments);
        spinner_SIPDay = findViewById(R.id.spinner_SIPDay);
        input_SIPStartDate = findViewById(R.id.input_SIPStartDate);
        input_SIPEndDate = findViewById(R.id.input_SIPEndDate);
        et_invMail = findViewById(R.id.inv_email);
        et_invName = findViewById(R.id.investor_name);
        et_invMobileNumber = findViewById(R.id.inv_phone);
        tv_MinimumAmount = findViewById(R.id.tv_minamount);
        input_amount = findViewById(R.id.input_amount);
        input_invAmount = findViewById(R.id.inv_input_amount);
        spinner_ModeofRegistration = findViewById(R.id.spinner_ModeofRegistration);
        tv_invAmount = findViewById(R.id.tv_investmentamount);
        ll_bank_list = findViewById(R.id.ll_paybank);
        layout_newscheme = findViewById(R.id.layout_newscheme);
        layout_newPurInfo = findViewById(R.id.layout_newPurInfo);
        layout_existFolioScheme = findViewById(R.id.layout_existFolioScheme);
        // The pay-bank row stays hidden until getFunds shows it for SIP types "1" and "3".
        ll_bank_list.setVisibility(View.GONE);
        layout_regular = findViewById(R.id.layout_regular);
        layout_sipNewPayment = findViewById(R.id.sipNewPayment);

        nomineeDetailsLayout = findViewById(R.id.nomineeDetailsLayout);
        addNominee = findViewById(R.id.addNominee);
        nominee1Layout = findViewById(R.id.nominee1Layout);
        nominee2Layout = findViewById(R.id.nominee2Layout);
        nominee3Layout = findViewById(R.id.nominee3Layout);

        nomineePercentage1 = findViewById(R.id.nomineePercentage1);
        nomineePercentage2 = findViewById(R.id.nomineePercentage2);
        nomineePercentage3 = findViewById(R.id.nomineePercentage3);

        nomineeName1 = findViewById(R.id.nomineeName1);
        nomineeName2 = findViewById(R.id.nomineeName2);
        nomineeName3 = findViewById(R.id.nomineeName3);

        submit_SIP = findViewById(R.id.btn_sip_submit);
        // The primary PAN is read from the default preferences under "investor_pan" and falls back
        // to an empty string when missing. submitSIP then uses Utils.getInvestorPAN in its place
        // for the PanNo parameter.
        str_PrimaryPAN = ApplicationPreferences.getInstance(this).getDefaultPreferences().getString("investor_pan", "");

        // One Retrofit service is shared by every request in this screen. Gson is used here only
        // for fromJson on string response bodies, so the serializeNulls setting has no effect on
        // parsing.
        apiService = NetworkClient.getClient().create(ApiInterface.class);
        gson = new GsonBuilder().serializeNulls().create();

        // pageName stays null when the intent has no extras. It is forwarded only to
        // PhysicalTransactions when a joint folio is redirected there.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            pageName = extras.getString("pageName");
        }
    }

    private void registerListners() {

        findViewById(R.id.btn_sip_submit).setOnClickListener(this);

        // The EUIN radios go through onClick(View) instead of a group listener, so that choosing
        // "No" can be refused and reverted when no ARN has been typed.
        rad_euinNo.setOnClickListener(this);
        rad_euinYes.setOnClickListener(this);

        // Any toggle first clears all three nominee rows. Checking the box hides the add-nominee
        // link and the details block, and unchecking shows them again.
        allowNominee.setOnCheckedChangeListener((compoundButton, b) -> {

            resetNomineeLayout();

            addNominee.setVisibility(b ? View.GONE : View.VISIBLE);
            nomineeDetailsLayout.setVisibility(b ? View.GONE : View.VISIBLE);

        });

        addNominee.setOnClickListener(SIP.this);

        // Code for on ARN Code Focus Change and Enter key pressed

        et_ArnCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Any edit to the ARN resets EUIN to "Yes" and drops the EUIN list, because that list
            // belonged to the ARN that was last validated.
            @Override
            public void afterTextChanged(Editable s) {

                rad_euinYes.setChecked(true);
                rad_euinNo.setChecked(false);
                spinner_euin.setAdapter(null);
                euinNoLayout.setVisibility(View.GONE);
            }
        });
        et_ArnCode.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // When the ARN field loses focus with non-blank text, the ARN is checked on the
                // server with isSubARN false; that call can load the EUIN list if "No" is ticked.
                // Gaining focus resets EUIN in the same way as the text watcher.
                if (!hasFocus) // not focused
                {
                    if (!(et_ArnCode.getText().toString().trim().equals("")) ) {
                        if (Utils.isNetworkAvailable(SIP.this)) {
                            ValidateARN(false);
                        }
                    }
                }
                else
                {
                    rad_euinYes.setChecked(true);
                    rad_euinNo.setChecked(false);
                    spinner_euin.setAdapter(null);
                    euinNoLayout.setVisibility(View.GONE);
                }
            }
        });
        et_SubArnCode.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // When the sub-ARN field loses focus with non-blank text, validation runs with
                // isSubARN true. The request still carries the main ARN, but a success never loads
                // the EUIN list, and a failure clears both ARN fields.
                if (!hasFocus) // not focused
                {
                    if (!(et_SubArnCode.getText().toString().trim().equals(""))) {
                        if (Utils.isNetworkAvailable(SIP.this)) {
                            ValidateARN(true);
                        }
                    }
                }
            }
        });
        // Code Ends for on ARN Code Focus Change and Enter key pressed

        radio_group_scheme.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                // canProceed turns false when the chosen folio's status from validateFolio is "d"
                // (demat, refused) or "J" (joint, with an offer to move to the physical form). The
                // layout is still toggled in that case, but no scheme or category data is loaded.
                boolean canProceed = true;

                // Data is loaded only when a fund with an AMC code and a real folio (not the
                // select_folio placeholder) are both chosen. New-folio flows set the folio adapter
                // to null, so they always take the else branch below.
                if(spinner_Fund.getSelectedItem()!=null &&
                        ((FundDetails)spinner_Fund.getSelectedItem()).getAmc_code()!=null &&
                        spinner_folio.getSelectedItem()!= null &&
                        !((FolioDetails)spinner_folio.getSelectedItem())
                                .getAccNo()
                                .equalsIgnoreCase(getString(R.string.select_folio)))
                {
                    String fundCode = ((FundDetails)spinner_Fund.getSelectedItem()).getAmc_code();
                    String accNo = ((FolioDetails)spinner_folio.getSelectedItem())
                            .getAccNo();
                    String dematStatus =  DataBaseUtils.getInstance(SIP.this).validateFolio(fundCode,accNo);

                    if(dematStatus.equalsIgnoreCase("d"))
                    {
                        canProceed = false;
                        showMessage(getString(R.string.not_eligible_for_purchase,
                                getString(R.string.demat_folio)));
                    }
                    else if (dematStatus.equalsIgnoreCase("J"))
                    {
                        canProceed = false;
                        // Answering "Yes" opens PhysicalTransactions with tran_type "add" and the
                        // same pageName and finishes this activity, so the form is not kept on the
                        // back stack.
                        Utils.showMessage(SIP.this, "Joint folio is not eligible for Digital purchase, Do you want to do the physical transaction", "Yes",
                                "No", isOk -> {
                                    if (isOk) {
                                        Intent physicalTransaction = new Intent(SIP.this, PhysicalTransactions.class);
                                        physicalTransaction.putExtra("pageName", pageName);
                                        physicalTransaction.putExtra("tran_type", "add");
                                        startActivity(physicalTransaction);
                                        finish();
                                    }
                                });
                    }

                    // The existing-scheme option lists the folio's own schemes from the local
                    // database through displayScheme. The new-scheme option shows the category row
                    // and fetches categories from the server, and schemes then follow from the
                    // category selection.
                    switch (checkedId) {

                        case R.id.radio_existingscheme:
                            layout_newscheme.setVisibility(View.GONE);

                            if(canProceed) {
                                displayScheme();
                            }

                            break;
                        case R.id.radio_newscheme:
                            layout_newscheme.setVisibility(View.VISIBLE);
                            if(canProceed && Utils.isNetworkAvailable(SIP.this))
                            {
                                getCategory();
                            }
                            break;
                    }
                }
                else
                {

                    // Without a fund and folio the new-scheme option is refused. Checking the
                    // existing option calls this listener again with radio_existingscheme, which
                    // lands in this same branch and only hides the layout, so there is no loop.
                    switch (checkedId) {

                        case R.id.radio_existingscheme:
                            layout_newscheme.setVisibility(View.GONE);

                            break;
                        case R.id.radio_newscheme:
                            layout_newscheme.setVisibility(View.VISIBLE);
                            RadioButton rb_existing = findViewById(R.id.radio_existingscheme);
                            rb_existing.setChecked(true);
                            showMessage(getString(R.string.please_select_fund_folio));
                            break;
                    }
                }
            }
        });

        radioGroup_investThrough.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Both options need a real category first; otherwise clearCheck is called. That
                // call fires this listener with checkedId -1, which matches no case.
                switch (checkedId) {
                    case R.id.radio_direct:
                        if (spinner_category.getSelectedItem() == null ||
                                ((SpinnerItem) spinner_category.getSelectedItem()).getSpinnerItem()
                                        .equalsIgnoreCase(getString(R.string.select_category))) {
                            Utils.showMessage(SIP.this, getString(R.string.please_select_category));
                            group.clearCheck();
                        } else {
                            investflag = "Direct";
                            // When no category has been stored yet, the scheme list is emptied
                            // instead of fetched. Otherwise schemes are fetched again with the new
                            // schtype, because the server filters Direct and Regular plans
                            // separately.
                            if (str_Category.equalsIgnoreCase("Select Category") || str_Category.equalsIgnoreCase("")) {
                                spinner_scheme.setAdapter(null);
                            } else {
                                getSchemes();
                                // Direct uses the default ARN, as submitSIP does.
                                str_ARN = "000000-0";
                                layout_regular.setVisibility(View.GONE);
                            }
                        }
                        break;
                    case R.id.radio_distributor:
                        if (spinner_category.getSelectedItem() == null ||
                                ((SpinnerItem) spinner_category.getSelectedItem()).getSpinnerItem()
                                        .equalsIgnoreCase(getString(R.string.select_category))) {
                            Utils.showMessage(SIP.this, getString(R.string.please_select_category));
                            group.clearCheck();
                        } else {
                            // Regular shows layout_regular, which holds the ARN, sub-ARN and EUIN
                            // inputs that checkValidation then requires.
                            investflag = "Regular";
                            if (str_Category.equalsIgnoreCase("Select Category") || str_Category.equalsIgnoreCase("")) {
                                spinner_scheme.setAdapter(null);
                            } else {
                                getSchemes();
                                layout_regular.setVisibility(View.VISIBLE);
                            }
                        }
                        break;
                }
            }
        });

        submit_SIP.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The network check is repeated inside submitSIP; here it only avoids entering
                // submitSIP while offline.
                if (Utils.isNetworkAvailable(SIP.this))
                {
                    submitSIP();
                }
            }
        });

        // The start and end dates come from the server for a given installment count, so any
        // change to the count invalidates them. The SIP day goes back to index 0, and the user
        // must pick it again to refetch the dates. Index 0 is always the placeholder.
        input_NoOfInstallments.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // The guard skips the reset before getSipDay has filled the spinner. Selecting
                    // index 0 runs the SIP day listener with its placeholder item, and that
                    // listener then does nothing.
                    if (spinner_SIPDay.getAdapter() != null && spinner_SIPDay.getAdapter().getCount() > 0) {
                        spinner_SIPDay.setSelection(0);
                    }
                    clearStartEndDates();
                }
            }
        });
        input_NoOfInstallments.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // This runs after every keystroke, including the clears done by checkValidation,
                // checkinstval and resetAllLayouts, so the dates are wiped whenever the count
                // changes for any reason.
                if (spinner_SIPDay.getAdapter() != null && spinner_SIPDay.getAdapter().getCount() > 0) {
                    spinner_SIPDay.setSelection(0);
                }
                clearStartEndDates();
            }
        });
    }

    /**
     * Checks the fields in screen order and stops at the first failure: it shows one message,
     * sometimes clears or focuses the field at fault, and returns false. It returns true only when
     * every check for the chosen SIP type passes. Any exception, such as a non-numeric installment
     * count or a failed cast, is caught and reported as please_try_again.
     */
    private boolean checkValidation() {

        String mail = et_invMail.getText().toString().trim();
        // spinner_sipType is only ever given SIPType items, in getSipTypes, so this cast holds;
        // the result is null only when nothing is selected.
        SIPType selectedSipType = (SIPType) spinner_sipType.getSelectedItem();
        try {

            // The select_sip_type placeholder with key "" exists only when the intent extra
            // "isassociated" is true; without it the first entry is already SIP type "1".
            if (spinner_sipType.getSelectedItem() != null && !(((SpinnerItem) spinner_sipType.getSelectedItem()).getSpinnerItem().equalsIgnoreCase(getString(R.string.select_sip_type)))) {

                // New-folio types "1" and "3" need a name, an email and a mobile number, which
                // getFunds pre-fills from the database by PAN. Type "2" skips these because its
                // contact details come from the folio records.
                if (selectedSipType.getSipTypeKey().equalsIgnoreCase("1") || selectedSipType.getSipTypeKey().equalsIgnoreCase("3")) {
                    if (et_invName.getText().toString().equalsIgnoreCase("")) {
                        showMessage(getString(R.string.please_enter_investorName));
                        return false;
                    }
                }

                if (selectedSipType.getSipTypeKey().equalsIgnoreCase("1") || selectedSipType.getSipTypeKey().equalsIgnoreCase("3")) {
                    if (mail.equalsIgnoreCase("") || mail.equalsIgnoreCase(null)) {
                        showMessage(getString(R.string.please_enter_emailid));
                        return false;
                    }
                }
                if (selectedSipType.getSipTypeKey().equalsIgnoreCase("1") || selectedSipType.getSipTypeKey().equalsIgnoreCase("3")) {
                    if (!(Validations.validateEmail(et_invMail.getText().toString()))) {
                        showMessage(getString(R.string.please_enter_valid_email_id));
                        // An email that fails Validations.validateEmail is cleared so the user
                        // retypes it. A mobile number that fails validateMobileNumber is cleared
                        // below in the same way.
                        et_invMail.getText().clear();
                        return false;
                    }
                }
                if (selectedSipType.getSipTypeKey().equalsIgnoreCase("1") || selectedSipType.getSipTypeKey().equalsIgnoreCase("3")) {
                    if (et_invMobileNumber.getText().toString().equalsIgnoreCase("")) {
                        showMessage(getString(R.string.please_enter_phoneno));
                        return false;
                    }
                }
                if (selectedSipType.getSipTypeKey().equalsIgnoreCase("1") || selectedSipType.getSipTypeKey().equalsIgnoreCase("3")) {
                    if (!Validations.validateMobileNumber(et_invMobileNumber.getText().toString())) {
                        showMessage(getString(R.string.please_enter_valid_phone_no));
                        et_invMobileNumber.getText().clear();
                        return false;
                    }
                }
                if (spinner_Fund.getSelectedItem() == null || ((SpinnerItem) spinner_Fund.getSelectedItem()).getSpinnerItem().equalsIgnoreCase(getString(R.string.select_fund))) {
                    showMessage(getString(R.string.please_select_fund));
                    return false;
                }
                // This value is read here but parsed only after the frequency check below has
                // returned on a null selection or the placeholder, so the fallback "" is never
                // parsed.
                String minimum_Instalment;
                if (spinner_InvestmentFrequency.getSelectedItem() != null) {
                    minimum_Instalment = ((InvestmentFrequencyDetails) spinner_InvestmentFrequency.getSelectedItem()).getMinimum_Instalment();
                } else {
                    minimum_Instalment = "";
                }
                // The minimum installment amount prefers the scheme's MinAmt, then Fm_newpur, and
                // becomes "0" when the result is null or blank. For example, MinAmt null with
                // Fm_newpur "500" gives "500"; with both blank, any positive amount passes the
                // minimum check.
                SchemeDetails schemedetails = (SchemeDetails) spinner_scheme.getSelectedItem();
                String lyt_newpur = "";
                if (schemedetails != null) {
                    if (schemedetails.getMinAmt() != null) {
                        lyt_newpur = schemedetails.getMinAmt();
                    } else {
                        lyt_newpur = schemedetails.getFm_newpur();
                    }
                }
                if (lyt_newpur == null || lyt_newpur.trim().equals("")) {
                    lyt_newpur = "0";
                }
                // sipminamt is the minimum lump-sum amount for type "3". When it is null, the
                // lump-sum minimum check below is skipped.
                String sipminamt = "";
                if (schemedetails != null) {
                    sipminamt = schemedetails.getSIPminamt();
                }
                // Type "2" needs a folio, and a category only when the new-scheme option is
                // chosen. Types "1" and "3" always need a category, because their schemes come
                // only from the category list.
                if (selectedSipType.getSipTypeKey().equalsIgnoreCase("2")) {

                    if (spinner_folio.getSelectedItem() == null ||
                            ((SpinnerItem) spinner_folio.getSelectedItem()).getSpinnerItem()
                                    .equalsIgnoreCase(getString(R.string.select_folio))) {
                        showMessage(getString(R.string.please_select_folio));
                        return false;
                    }
                    if (radio_group_scheme.getCheckedRadioButtonId() == R.id.radio_newscheme) {
                        if (spinner_category.getSelectedItem() == null ||
                                ((SpinnerItem) spinner_category.getSelectedItem()).getSpinnerItem()
                                        .equalsIgnoreCase(getString(R.string.select_category))) {
                            showMessage(getString(R.string.please_select_category));
                            return false;
                        }
                    }
                } else {
                    if (spinner_category.getSelectedItem() == null ||
                            ((SpinnerItem) spinner_category.getSelectedItem()).getSpinnerItem()
                                    .equalsIgnoreCase(getString(R.string.select_category))) {
                        showMessage(getString(R.string.please_select_category));
                        return false;
                    }
                }

                // In Regular mode the ARN is rejected when it is empty or equals, ignoring case,
                // "ARN", "ARN-" or "000000-0".
                if (investflag.equalsIgnoreCase("regular") && (et_ArnCode.getText().toString().equalsIgnoreCase("") || (et_ArnCode.getText().toString().equalsIgnoreCase("ARN")) || (et_ArnCode.getText().toString().equalsIgnoreCase("ARN-")) || (et_ArnCode.getText().toString().equalsIgnoreCase("000000-0")))) {
                    showMessage("Please Enter ARN Code");
                    return false;
                }
                if (spinner_scheme.getSelectedItem() == null || ((SpinnerItem) spinner_scheme.getSelectedItem()).getSpinnerItem().equalsIgnoreCase(getString(R.string.select_scheme))) {
                    showMessage(getString(R.string.please_select_scheme));
                    return false;
                }

                // Both sides carry the same R.string.arn prefix, so this compares the typed ARN
                // and sub-ARN ignoring case; for example, sub-ARN "12345" with ARN "12345" is
                // refused.
                if (investflag.equalsIgnoreCase("regular") && et_SubArnCode.getText().length() != 0) {
                    if ((getString(R.string.arn) + et_ArnCode.getText().toString()).equalsIgnoreCase(getString(R.string.arn) + et_SubArnCode.getText().toString())) {
                        showMessage(getString(R.string.arn_subarn_not_same));
                        return false;
                    }
                }

                // EUIN "No" requires a real entry from the list that ValidateARN loaded into
                // spinner_euin.
                if (rad_euinNo.isChecked()) {
                    if (spinner_euin.getSelectedItem() == null
                            || ((SpinnerItem) spinner_euin.getSelectedItem()).getSpinnerItem()
                            .equalsIgnoreCase(getString(R.string.select_euin))) {
                        showMessage(getString(R.string.please_select_euin));
                        return false;
                    }
                }
                if (spinner_InvestmentFrequency.getSelectedItem() == null || ((SpinnerItem) spinner_InvestmentFrequency.getSelectedItem()).getSpinnerItem().equalsIgnoreCase(getString(R.string.select_investment_frequency))) {
                    showMessage(getString(R.string.please_select_investment_frequency));
                    return false;
                }
                if (input_NoOfInstallments.getText().toString().equals("")) {
                    showMessage(getString(R.string.please_enter_no_of_installments));
                    return false;
                }
                // The installment count must lie between the frequency's minimum and 500. With a
                // minimum of "6", typing "4" shows the minimum message, clears the field (which
                // the text watcher follows by clearing the dates) and resets the SIP day; "501" is
                // refused by the next check.
                if (Integer.parseInt(input_NoOfInstallments.getText().toString()) < Integer.parseInt(minimum_Instalment)) {
                    showMessage(getString(R.string.minimum_number_of_installments_should_be, minimum_Instalment));
                    input_NoOfInstallments.getText().clear();
                    spinner_SIPDay.setSelection(0);
                    return false;
                }
                if (Integer.parseInt(input_NoOfInstallments.getText().toString()) > 500) {
                    showMessage(getString(R.string.no_of_installments_not_more_than, "500"));
                    return false;
                }

                // The SIP day spinner is null before getSipDay returns and holds its placeholder
                // at index 0 after any reset.
                if (spinner_SIPDay.getSelectedItem() == null || ((SpinnerItem) spinner_SIPDay.getSelectedItem()).getSpinnerItem().equalsIgnoreCase(getString(R.string.select_sip_day))) {

                    showMessage(getString(R.string.please_select_sipday));
                    return false;
                }
                // Only getSIPStartEnddate fills these fields. They are empty after any change to
                // the count, the SIP day or the frequency, so the SIP day must be picked again.
                if (input_SIPStartDate.getText().toString().equalsIgnoreCase("") || input_SIPEndDate.getText().toString().equalsIgnoreCase("")) {
                    showMessage(getString(R.string.get_sip_start_end_date_by_select_sip_day));
                    return false;
                }
                // The amount must be non-empty, not "0", accepted by Validations.validateAmount
                // and not start with the digit 0, so "0500" and "0.5" are refused. Each refusal
                // empties and focuses the field.
                if (input_amount.getText().toString().equalsIgnoreCase("") || input_amount.getText().toString().equalsIgnoreCase("0")) {
                    showMessage(getString(R.string.please_enter_installment_amount));
                    input_amount.setText("");
                    input_amount.requestFocus();
                    return false;
                }
                if (!Validations.validateAmount(input_amount.getText().toString())) {
                    showMessage(getString(R.string.please_enter_valid_amount));
                    input_amount.setText("");
                    input_amount.requestFocus();
                    return false;
                }
                Character s = input_amount.getText().toString().charAt(0);
                if (String.valueOf(s).equalsIgnoreCase("0")) {
                    showMessage(getString(R.string.please_enter_valid_amount));
                    input_amount.setText("");
                    input_amount.requestFocus();
                    return false;
                }
                // The amount is compared as a float with the minimum worked out above; for
                // example, "499" against "500" fails and the message ends with "500".
                if (Float.parseFloat(input_amount.getText().toString()) < Float.parseFloat(lyt_newpur)) {
                    showMessage(getString(R.string.min_amount_msg) + lyt_newpur);
                    input_amount.setText("");
                    input_amount.requestFocus();
                    return false;
                }

                if (spinner_ModeofRegistration.getSelectedItem() == null || ((SpinnerItem) spinner_ModeofRegistration.getSelectedItem()).getSpinnerItem().equalsIgnoreCase(getString(R.string.select_paymode))) {
                    showMessage(getString(R.string.please_select_paymode));
                    return false;
                }
                // For types "1" and "3", type "3" also needs a lump-sum amount of at least
                // sipminamt. Both need a real payout bank whenever the bank spinner has a
                // selection; with no bank list loaded there is no selection and this check passes.
                if (((SIPType) spinner_sipType.getSelectedItem()).getSipTypeKey().equals("3") || (((SIPType) spinner_sipType.getSelectedItem()).getSipTypeKey().equals("1"))) {
                    if (((SIPType) spinner_sipType.getSelectedItem()).getSipTypeKey().equals("3")) {
                        if (input_invAmount.getText().toString().equalsIgnoreCase("")) {
                            showMessage(getString(R.string.please_enter_investment_amount));
                            return false;
                        }

                        if (sipminamt != null) {
                            if (Float.parseFloat(input_invAmount.getText().toString()) < Float.parseFloat(sipminamt)) {
                                showMessage(getString(R.string.minimum_investment_amount_should_be, sipminamt));
                                return false;
                            }
                        }
                    }
                    if (spinner_payBank.getSelectedItem() != null) {
                        if (((SpinnerItem) spinner_payBank.getSelectedItem()).getSpinnerItem().equalsIgnoreCase(getString(R.string.select_payout_bank))) {
                            showMessage(getString(R.string.please_select_payout_bank));
                            return false;
                        }
                    }

                }
                return true;
            } else {
                showMessage(getString(R.string.please_select_siptype));
                return false;
            }
        } catch (
                Exception e) {
            showMessage(getString(R.string.please_try_again));
            return false;
        }
    }

    /**
     * Rebuilds the broker values, checks the network and validation, then branches on the SIP
     * type. Type "2" builds the SIPConfirmation intent at once. Other types post a new purchase
     * and open confirmation only after the server returns error code "0".
     */
    private void submitSIP() {

        String subArn = et_SubArnCode.getText().toString();

        // The sub-ARN gets the R.string.arn prefix only when its trimmed text is non-empty;
        // otherwise the raw field text is kept as it is.
        if (et_SubArnCode.getText().toString().trim().length() > 0) {
            subArn = getString(R.string.arn) + et_SubArnCode.getText().toString().trim();
        }

        // str_ARN is rebuilt on every submit: the prefixed field text for Regular, otherwise
        // "000000-0", so values set earlier by the radio handlers do not reach the request.
        if (investflag.equalsIgnoreCase("regular") && et_ArnCode.getText().toString().trim().length() > 0) {
            str_ARN = getString(R.string.arn) + et_ArnCode.getText().toString().trim();
        } else {
            str_ARN = "000000-0";
        }

        if (!Utils.isNetworkAvailable(SIP.this)) {
            return;
        }

        // A failed validation has already shown its own message, so nothing further is done.
        if (!checkValidation()) {

        } else {

            FundDetails schemeFund = (FundDetails) spinner_Fund.getSelectedItem();
            FolioDetails selectedFolio = (FolioDetails) spinner_folio.getSelectedItem();
            AssetClass selectedCategory = (AssetClass) spinner_category.getSelectedItem();
            SchemeDetails selectedScheme = (SchemeDetails) spinner_scheme.getSelectedItem();
            InvestmentFrequencyDetails selectedInvestmentFreq = (InvestmentFrequencyDetails) spinner_InvestmentFrequency.getSelectedItem();
            SIPDayDetails selectedSIPDay = (SIPDayDetails) spinner_SIPDay.getSelectedItem();
            // The bank key joins bank code, account type and account number with "~"; it stays
            // empty when the bank spinner has no selection, as in the existing-folio flow.
            String bankKey = "";
            if (spinner_payBank.getSelectedItem() != null) {
                BankDetails.Table selectedBank = (BankDetails.Table) spinner_payBank.getSelectedItem();
                bankKey = selectedBank.getGbBankcode() + "~" + selectedBank.getKbAccounttype() + "~" + selectedBank.getKbBankAcNo();
            }

            PayModePojo.PayModeItem payModeItem = (PayModePojo.PayModeItem) spinner_ModeofRegistration.getSelectedItem();

            // For an existing folio no request is made here. Every value SIPConfirmation needs
            // travels as an intent extra, and the progress dialog only brackets this synchronous
            // build.
            if (((SIPType) spinner_sipType.getSelectedItem()).getSipTypeKey().equalsIgnoreCase("2")) {


                showProgressDialog();

                Intent intent = new Intent(SIP.this, SIPConfirmation.class);

                // Device ID, APK version and OS version are each passed through
                // Utils.getEncodedString before being added, in the same way as the request
                // parameters.
                String str_UIN = Utils.getIMEI(this);
                str_UIN = Utils.getEncodedString(str_UIN);
                intent.putExtra("IMEI", str_UIN);
                String str_APKVer = Utils.getAPKVer();
                str_APKVer = Utils.getEncodedString(str_APKVer);
                intent.putExtra("appVer", str_APKVer);
                String str_OSVer = Utils.getOS();
                str_OSVer = Utils.getEncodedString(str_OSVer);
                intent.putExtra("os", str_OSVer);
                intent.putExtra("i_id", "MQ==");
                intent.putExtra("i_fundval", schemeFund.getAmc_code());
                intent.putExtra("i_fundName", schemeFund.getAmc_name());
                intent.putExtra("i_folio", selectedFolio.getAccNo());
                // The category can be missing on the existing-scheme path, because selecting a
                // folio clears the category spinner and that path never reloads it.
                intent.putExtra("i_assettype", selectedCategory != null ? selectedCategory.getCatDesc() : "");
                // The scheme code sent on is the plan code followed directly by the scheme code.
                intent.putExtra("i_SchemeCode", selectedScheme.getFm_plan() + selectedScheme.getFm_scheme());
                intent.putExtra("i_SchemeName", selectedScheme.getFm_schdesc());
                intent.putExtra("i_brokercode", str_ARN);
                intent.putExtra("i_subbrokerarn", subArn);
                intent.putExtra("subbroker", input_subBrokercode.getText().toString());
                // The EUIN agent code is taken from the EUIN spinner when it has a selection and
                // is empty otherwise; str_euinNo below uses "-" for the same case.
                intent.putExtra("i_euinno", spinner_euin.getSelectedItem() != null ? ((EUIN) spinner_euin.getSelectedItem()).getAbm_agent() : "");
                intent.putExtra("EUINFlag", rad_euinYes.isChecked() ? "Y" : "N");

                intent.putExtra("i_frequency", selectedInvestmentFreq.getFrequencyID());
                intent.putExtra("i_SIPday", selectedSIPDay.getSip_cycleid());
                intent.putExtra("i_NoofInstalment", input_NoOfInstallments.getText().toString());
                intent.putExtra("i_SIPStartDate", input_SIPStartDate.getText().toString());
                // The SIP day's TAT value is passed as the perpetual-SIP extra.
                intent.putExtra("i_PerpetialSIP", selectedSIPDay.getTAT());
                intent.putExtra("i_SIPEndDate", input_SIPEndDate.getText().toString());
                intent.putExtra("i_ModeofPayment", payModeItem.getPayMode());
                intent.putExtra("str_PayModeVal", payModeItem.getPayMode());
                intent.putExtra("i_BankName", "");
                intent.putExtra("i_EntBy", getLoginPreferences().getString("username", ""));
                // The entry date is the device's current date in MM/dd/yyyy form, formatted in the
                // default locale.
                SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy");
                String str_EntDt = sdf.format(Calendar.getInstance().getTime());
                intent.putExtra("EntDt", str_EntDt);

                intent.putExtra("i_Amount", input_amount.getText().toString());
                intent.putExtra("Option", selectedScheme.getFm_option());
                intent.putExtra("o_ErrNo", "");
                intent.putExtra("o_ErrMsg", "");
                intent.putExtra("euinDeclaration", "");
                intent.putExtra("str_euinNo", spinner_euin.getSelectedItem() != null ? ((EUIN) spinner_euin.getSelectedItem()).getAbm_agent() : "-");
                intent.putExtra("str_mobileNumber", str_mobilenumber);
                intent.putExtra("userEmail", str_email);
                intent.putExtra("fromFamily", false);
                intent.putExtra("sipType", ((SIPType) spinner_sipType.getSelectedItem()).getSipTypeKey());

                dismissProgressDialog();
                startActivityForResult(intent, requestcode);
            } else {

                // New-folio SIPs must post a purchase first, so the network is checked again
                // before the request is built.
                if (!Utils.isNetworkAvailable(SIP.this))
                    return;

                String SIPStartDate, SIPEndDate;

                // The start and end dates from the server are split on "/" and their first two
                // parts swapped, so a value a/b/c is sent as b/a/c; the intent below still carries
                // the unswapped text.
                String[] dateParts = input_SIPStartDate.getText().toString().split("/");
                SIPStartDate = dateParts[1] + "/" + dateParts[0] + "/" + dateParts[2];
                dateParts = input_SIPEndDate.getText().toString().split("/");
                SIPEndDate = dateParts[1] + "/" + dateParts[0] + "/" + dateParts[2];

                String pan = str_PrimaryPAN;
                String name = DataBaseUtils.getInstance(SIP.this).getNamebyPAN(pan);

                // Utils.getURLParams supplies the shared base parameters, and the purchase fields
                // are added on top, most of them encoded with Utils.getEncodedString.
                Map<String, String> map = Utils.getURLParams(SIP.this);

                map.put("i_Fund", Utils.getEncodedString(schemeFund.getAmc_code()));
                map.put("i_Scheme", Utils.getEncodedString(selectedScheme.getFm_scheme()));
                map.put("i_Plan", Utils.getEncodedString(selectedScheme.getFm_plan()));
                map.put("i_Option", Utils.getEncodedString(selectedScheme.getFm_option()));
                map.put("i_Acno", Utils.getEncodedString("0"));
                map.put("i_RedFlg", "");
                map.put("i_UntAmtFlg", "");
                // The lump-sum amount field is sent for both new-folio types; for type "1" it is
                // whatever the hidden field holds, which is empty after any reset.
                map.put("i_UntAmtValue", Utils.getEncodedString(input_invAmount.getText().toString()));
                map.put("i_Userid", Utils.getEncodedString(getLoginPreferences().getString("username", "")));
                map.put("i_Tpin", "");
                map.put("i_Mstatus", "");
                map.put("i_oldihno", "MA");
                map.put("i_InvDistFlag", Utils.getEncodedString("G"));
                map.put("i_Tfund", "");
                map.put("i_Tscheme", "");
                map.put("i_Tplan", "");
                map.put("i_Toption", "");
                map.put("i_Tacno", "");
                map.put("i_Agent", "");
                map.put("i_Mapinid", "");
                map.put("i_entby", Utils.getEncodedString(getLoginPreferences().getString("username", "")));
                map.put("ARNCode", Utils.getEncodedString(str_ARN));
                map.put("EUINFlag", Utils.getEncodedString(rad_euinYes.isChecked() ? "Y" : "N"));
                map.put("Subbroker", Utils.getEncodedString(subArn));
                map.put("SubbrokerArn", Utils.getEncodedString(subArn));
                map.put("EuinCode", Utils.getEncodedString(spinner_euin.getSelectedItem() != null ? ((EUIN) spinner_euin.getSelectedItem()).getAbm_agent() : ""));
                map.put("EuinValid", Utils.getEncodedString(rad_euinYes.isChecked() ? "Y" : "N"));
                map.put("o_ErrNo", "");
                map.put("Otp", "");
                map.put("trtype", "UA");
                // PanNo falls back to Utils.getInvestorPAN when the stored primary PAN is empty.
                map.put("PanNo", Utils.getEncodedString(str_PrimaryPAN.length() == 0 ? Utils.getInvestorPAN(SIP.this) : str_PrimaryPAN));

                map.put("Desci", Utils.getEncodedString("Yes~A~"));
                map.put("IMEINO", Utils.getEncodedString(Utils.getIMEI(SIP.this)));
                map.put("Bankid", Utils.getEncodedString(bankKey));
                map.put("upiid", Utils.getEncodedString(""));
                map.put("paymenttype", Utils.getEncodedString(""));
                map.put("InvestorName", Utils.getEncodedString(et_invName.getText().toString()));
                map.put("InvestorDob", Utils.getEncodedString(""));
                // Nominee names and percentages are always sent. When the nominee section is
                // unused they are the empty strings left by resetNomineeLayout.
                map.put("nom1", Utils.getEncodedString(nomineeName1.getText().toString().trim()));
                map.put("nom2", Utils.getEncodedString(nomineeName2.getText().toString().trim()));
                map.put("nom3", Utils.getEncodedString(nomineeName3.getText().toString().trim()));
                map.put("nomper1", Utils.getEncodedString(nomineePercentage1.getText().toString().trim()));
                map.put("nomper2", Utils.getEncodedString(nomineePercentage2.getText().toString().trim()));
                map.put("nomper3", Utils.getEncodedString(nomineePercentage3.getText().toString().trim()));
                map.put("sipfrequency", Utils.getEncodedString(selectedInvestmentFreq.getFrequencyID()));
                map.put("sipstartdt", Utils.getEncodedString(SIPStartDate));
                map.put("sipenddt", Utils.getEncodedString(SIPEndDate));
                map.put("paymode", Utils.getEncodedString(payModeItem.getPayMode()));
                map.put("sipamount", Utils.getEncodedString(input_amount.getText().toString()));
                map.put("Email", Utils.getEncodedString(et_invMail.getText().toString()));
                map.put("Mobile", Utils.getEncodedString(et_invMobileNumber.getText().toString().trim()));

                // This first Call is used only to read its request URL for
                // Utils.requestParameters; a new Call is created for doNetworkCall, since a
                // Retrofit Call object can be executed only once.
                Call<String> call = apiService.submitNewPurchase(map);
                String url = call.request().url().toString();
                Utils.requestParameters(url);

                Objects.requireNonNull(getNetworkCall()).doNetworkCall(apiService.submitNewPurchase(map),
                        Objects.requireNonNull(getNetworkCall()).new CustomCallback<String>() {


                            @Override
                            public void onCustomResponse(Call<String> call, Response<String> response) {

                                Log.e("submitpurchase", response.body().toString());
                                SentPurchaseEmailResponse submitSIPResponse;
                                SentPurchaseEmailResponse.DtDatum sipdetails;
                                try {
                                    if (response != null && response.body() != null) {
                                        // Success is shown by the first dtinformation entry having
                                        // ErrorCode "0", compared as a string. An empty DtData
                                        // list makes the get(0) below throw, and the catch shows
                                        // no_response.
                                        submitSIPResponse = gson.fromJson(response.body().toString(), SentPurchaseEmailResponse.class);

                                        if (submitSIPResponse.getDtinformation().size() > 0) {
                                            SentPurchaseEmailResponse.DtInformation dtinfo = submitSIPResponse.getDtinformation().get(0);
                                            if (dtinfo.getErrorCode().equalsIgnoreCase("0")) {

                                                //Check Spinner Bank Selected Position
                                                String str_bankDetails = "";
                                                if (spinner_payBank.getSelectedItem() != null) {
                                                    BankDetails.Table selectedBank = (BankDetails.Table) spinner_payBank.getSelectedItem();
                                                    str_bankDetails = selectedBank.getGbBankcode() + "~" + selectedBank.getKbAccounttype() + "~" + selectedBank.getKbBankAcNo();
                                                }

                                                String refId = "";
                                                sipdetails = submitSIPResponse.getDtData().get(0);
                                                // The reference ID of the new purchase is the first
                                                // DtData row's ID turned into a string, and it is
                                                // forwarded as pur_refId.
                                                refId = sipdetails.getID() + "";


                                                // The confirmation intent repeats the form state,
                                                // plus the purchase reference and the fund code
                                                // needed to confirm the purchase. bankId and
                                                // bankDesc are left empty.
                                                Intent intent = new Intent(SIP.this, SIPConfirmation.class);
                                                String str_UIN = Utils.getIMEI(SIP.this);
                                                str_UIN = Utils.getEncodedString(str_UIN);
                                                intent.putExtra("IMEI", str_UIN);
                                                String str_APKVer = Utils.getAPKVer();
                                                str_APKVer = Utils.getEncodedString(str_APKVer);
                                                intent.putExtra("appVer", str_APKVer);
                                                String str_OSVer = Utils.getOS();
                                                str_OSVer = Utils.getEncodedString(str_OSVer);
                                                intent.putExtra("os", str_OSVer);

                                                intent.putExtra("sipType", ((SIPType) spinner_sipType.getSelectedItem()).getSipTypeKey());
                                                intent.putExtra("i_NoofInstalment", input_NoOfInstallments.getText().toString());
                                                intent.putExtra("i_frequency", ((InvestmentFrequencyDetails) spinner_InvestmentFrequency.getSelectedItem()).getFrequencyID());
                                                intent.putExtra("i_SIPStartDate", input_SIPStartDate.getText().toString());
                                                intent.putExtra("i_SIPEndDate", input_SIPEndDate.getText().toString());
                                                intent.putExtra("i_SIPday", ((SIPDayDetails) spinner_SIPDay.getSelectedItem()).getSip_cycleid());
                                                intent.putExtra("pur_refId", refId);
                                                intent.putExtra("pur_fundCode", ((FundDetails) spinner_Fund.getSelectedItem()).getAmc_code());
                                                intent.putExtra("bankId", "");
                                                intent.putExtra("bankDesc", "");
                                                intent.putExtra("Desc", "Yes~A~");
                                                intent.putExtra("str_PayModeVal", ((PayModePojo.PayModeItem) spinner_ModeofRegistration.getSelectedItem()).getPayMode());
                                                intent.putExtra("pur_plan", ((SchemeDetails) spinner_scheme.getSelectedItem()).getFm_plan());
                                                intent.putExtra("i_EntBy", getLoginPreferences().getString("username", ""));
                                                intent.putExtra("install_Amount", input_amount.getText().toString());
                                                intent.putExtra("userEmail", et_invMail.getText().toString().trim());
                                                intent.putExtra("str_mobileNumber", et_invMobileNumber.getText().toString());
                                                intent.putExtra("str_euinNo", spinner_euin.getSelectedItem() != null ? ((EUIN) spinner_euin.getSelectedItem()).getAbm_agent() : "-");
                                                intent.putExtra("p_Amount", input_invAmount.getText().toString());

                                                dismissProgressDialog();
                                                startActivityForResult(intent, requestcode);
                                            } else {
                                                // A non-zero error code shows the server's message
                                                // and leaves the form as it is, so the user can
                                                // correct it and submit again.
                                                showMessage(dtinfo.getErrorMessage());
                                            }
                                            return;
                                        } else {
                                            showMessage(getString(R.string.no_response));
                                            return;
                                        }
                                    } else {
                                        showMessage(getString(R.string.please_try_again));
                                        return;
                                    }
                                } catch (Exception e) {
                                    showMessage(getString(R.string.no_response));
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onCustomFailure(Call<String> call, Throwable t) {
                                // A failed request only closes the progress dialog; no message is
                                // shown here.
                                dismissProgressDialog();
                            }
                        });
            }
        }

    }


    /**
     * Fetches the scheme list for the fund, the folio (or "0" with no folio), the category and the
     * current investflag. A server error or an empty list clears the scheme level and everything
     * below it; a usable list goes to initializeSchemeSpinner.
     */
    private void getSchemes() {

        if (!Utils.isNetworkAvailable(this)) {
            return;
        }
        try {

            FundDetails selectedFund = (FundDetails) spinner_Fund.getSelectedItem();

            AssetClass selectedCategory = (AssetClass) spinner_category.getSelectedItem();
            // New-folio flows set the folio adapter to null, so they send account number "0".
            String acn = "0";
            if (spinner_folio.getSelectedItem() != null) {
                acn = ((FolioDetails) spinner_folio.getSelectedItem()).getAccNo();
            }
            Map<String, String> map = Utils.getURLParams(this);
            map.put("fundCode", Utils.getEncodedString(selectedFund.getAmc_code()));
            map.put("acno", Utils.getEncodedString(acn));
            map.put("category", Utils.getEncodedString(selectedCategory.getCatDesc()));
            map.put("trantype", "SQ==");
            map.put("divflg", "");
            map.put("schtype", Utils.getEncodedString(investflag));


            Objects.requireNonNull(getNetworkCall()).doNetworkCall(apiService.getNewSchemes(map), Objects.requireNonNull(getNetworkCall()).new CustomCallback<String>() {
                @Override
                public void onCustomResponse(Call<String> call, Response<String> response) {
                    NewSchemeResponse newSchemeResponse;
                    if (response == null) {
                        Utils.showMessage(getApplicationContext(), "Please try again later.");
                    } else {
                        newSchemeResponse = gson.fromJson(response.body(), NewSchemeResponse.class);
                        Dtinformation dtinformation = null;
                        // With no dtinformation entry the method shows stp_pop_no_schemes and
                        // stops, because dtinformation stays null.
                        if (newSchemeResponse.getDtinformations().size() > 0) {
                            dtinformation = newSchemeResponse.getDtinformations().get(0);
                        } else {
                            showMessage(getString(R.string.stp_pop_no_schemes));
                        }
                        if (dtinformation != null) {
                            if (dtinformation.getErrorCode() == 0) {
                                if (newSchemeResponse.getSchemeDetails().size() > 0) {
                                    initializeSchemeSpinner(newSchemeResponse.getSchemeDetails());
                                } else {
                                    resetAllLayouts(SCHEME);
                                    showMessage(getString(R.string.no_scheme_found));
                                }
                            } else {
                                resetAllLayouts(SCHEME);
                                Utils.showMessage(SIP.this, dtinformation.getErrorMessage());
                            }
                        }
                    }
                }

                // A network failure clears the scheme level and below so that no scheme from an
                // older category stays selectable.
                @Override
                public void onCustomFailure(Call<String> call, Throwable t) {
                    resetAllLayouts(SCHEME);
                    dismissProgressDialog();
                }
            });
        } catch (Exception e) {

        } finally {
        }
    }

    /**
     * Lists the schemes the user already holds in the chosen fund and folio, from the local
     * database with the "sip" filter. Each label is joined as description-plan-option, and rows
     * with an empty scheme description are skipped. Dates are cleared first because a new scheme
     * list invalidates them.
     */
    private void displayScheme() {

        Log.e("displayScheme", "Entered");
        FundDetails fundDetails = (FundDetails) spinner_Fund.getSelectedItem();
        FolioDetails folioDetails = (FolioDetails) spinner_folio.getSelectedItem();
        List<SchemeDetails> schemeDetailsList = new ArrayList<>();
        List<UserDetailsTable15> spn_items = new ArrayList<>();
        clearStartEndDates();
        Log.e("Entered", fundDetails.getAmc_code() + "\t" + folioDetails.getAccNo());

        // The database is read only for a real fund code and a folio that is not the placeholder;
        // otherwise an empty list goes to initializeSchemeSpinner, which then keeps the old
        // adapter.
        if (fundDetails.getAmc_code() != null && !folioDetails.getAccNo().equalsIgnoreCase(getString(R.string.select_folio))) {

            spn_items = DataBaseUtils.getInstance(SIP.this).getSchemeData(fundDetails.getAmc_code(), folioDetails.getAccNo(), "sip");

            Log.e("UserSchemes size", spn_items.size() + "");

            if (spn_items.size() != 0) {
                for (UserDetailsTable15 usertable : spn_items) {
                    Log.e("cn value", usertable.toString());
                    if (!usertable.getSchDesc().equalsIgnoreCase("")) {
                        schemeDetailsList.add(new SchemeDetails(usertable.getSchDesc() + "-" + usertable.getPlnDesc() + "-" + usertable.getOptDesc(), usertable.getPln(), usertable.getCurValue(),
                                usertable.getBalUnits(), usertable.getOpt(), usertable.getSch(), usertable.getSchType(), usertable.getMinAmt(), usertable.getKyc1(),
                                usertable.getLastNAV(), usertable.getMobile(), ""));

                    }

                }
            } else {
                // When the folio has no eligible schemes, this overload's OK handler also checks
                // the radio group's child at index 1, which runs the scheme radio listener again.
                showMessage(getString(R.string.existing_schems_not_eligible),1);
            }
        }
        Log.e("schemeDetailsList", schemeDetailsList.size() + "");
        initializeSchemeSpinner(schemeDetailsList);

    }

    /**
     * The select-scheme placeholder is inserted only when there are two or more schemes. With
     * exactly one, that scheme is at index 0 and is selected as soon as the spinner lays out, so
     * frequencies load without any user action. With none, the adapter is left as it was. The
     * fund, category, frequency, pay mode and EUIN lists follow the same rule.
     */
    private void initializeSchemeSpinner(List<SchemeDetails> schemDetailsList) {

        if (schemDetailsList.size() > 1) {
            schemDetailsList.add(0, new SchemeDetails(getString(R.string.select_scheme), "", "", "", "", "", "", "", "", "", "", ""));
        }
        if (schemDetailsList.size() > 0) {
            spinner_scheme.setAdapter(new GenericViewAdapter(SIP.this, R.layout.spinnerrow_transactions, schemDetailsList, true));
        }
        // The selection listener is attached even when the list is empty, so a scheme adapter set
        // earlier keeps working with this handler.
        spinner_scheme.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                hideKeyboard();
                SchemeDetails selectedScheme = (SchemeDetails) parent.getSelectedItem();

                // The SIP type, fund and folio are read at selection time, because they may have
                // changed since the scheme list was built.
                boolean existingFolio = ((SIPType) spinner_sipType.getSelectedItem()).getSipTypeKey().equalsIgnoreCase("2");
                String amcCode = ((FundDetails) spinner_Fund.getSelectedItem()).getAmc_code();
                String folio = spinner_folio.getSelectedItem() != null ? ((FolioDetails) spinner_folio.getSelectedItem()).getAccNo() : "";

                if (!selectedScheme.getSpinnerItem().equalsIgnoreCase(getString(R.string.select_scheme))) {

                    // A real scheme clears the frequency level and below before any new values are
                    // shown, so amounts and installments from the last scheme do not carry over.
                    resetAllLayouts(INV_FREQUENCY);

                    String newpur = "0";
                    if (selectedScheme.getMinAmt() != null) {
                        newpur = selectedScheme.getMinAmt();
                        newpur = newpur.trim();
                    } else if (selectedScheme.getFm_newpur() != null) {
                        newpur = selectedScheme.getFm_newpur();
                        newpur = newpur.trim();

                    }
                    if (newpur.equalsIgnoreCase(""))
                        newpur = "0";

                    // The minimum is shown with two decimals; for example, "500" is shown as
                    // "500.00". Text that is not a number shows no_minimumamonut_found and leaves
                    // the label empty from the reset above.
                    try {
                        newpur = String.format("%.2f", Float.parseFloat(newpur));
                        tv_MinimumAmount.setText(newpur);
                    } catch (NumberFormatException e) {
                        showMessage(getString(R.string.no_minimumamonut_found));
                    }
                    String str_SIPminamt = "";
                    if (selectedScheme.getSIPminamt() != null)
                        str_SIPminamt = selectedScheme.getSIPminamt();
                    tv_invAmount.setText(str_SIPminamt);

                    // Both paths read the contact details by AMC code and folio. Only the
                    // new-folio path also stores the mobile number on the scheme object.
                    if (existingFolio) {
                        str_mobilenumber = DataBaseUtils.getInstance(SIP.this).getMobileNumber(amcCode, folio);
                        str_email = DataBaseUtils.getInstance(SIP.this).getInvestorEmail(amcCode, folio);

                    } else {
                        str_mobilenumber = DataBaseUtils.getInstance(SIP.this).getMobileNumber(amcCode, folio);
                        selectedScheme.setMobileNumber(str_mobilenumber);
                    }

                    // The scheme's own type overrides the invest-through mode: "Direct" hides the
                    // ARN layout, and any other non-null value switches to Regular and shows it. A
                    // null type leaves both unchanged.
                    if (selectedScheme.getSchType() != null) {
                        if (selectedScheme.getSchType().equalsIgnoreCase("Direct")) {
                            investflag = "Direct";
                            layout_regular.setVisibility(View.GONE);
                        } else {
                            investflag = "Regular";
                            layout_regular.setVisibility(View.VISIBLE);
                        }
                    }
                    getInvFrequency();
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Fetches investment frequencies for the selected fund only (opt "IF"), so the result does not
     * depend on the scheme. A real frequency shows its minimum installment count and then loads
     * SIP days; the placeholder clears the SIP day level.
     */
    private void getInvFrequency() {

        clearStartEndDates();
        if (!Utils.isNetworkAvailable(this)) {
            return;
        }
        try {

            FundDetails fundDetails = (FundDetails) spinner_Fund.getSelectedItem();

            Map<String, String> map = Utils.getURLParams(this);
            map.put("fund", Utils.getEncodedString(fundDetails.getAmc_code()));
            map.put("opt", Utils.getEncodedString("IF"));
            map.put("astscheme", "");
            Objects.requireNonNull(getNetworkCall()).doNetworkCall(apiService.getSTPOptions(map), Objects.requireNonNull(getNetworkCall()).new CustomCallback<String>() {
                @Override
                public void onCustomResponse(Call<String> call, Response<String> response) {
                    Log.e("inv_response ", response.body().toString());
                    Log.e("GEt Funds response", response.body().toString());
                    InvestmentFrequencyPojo investmentFrequencyDetails = gson.fromJson(response.body().toString(), InvestmentFrequencyPojo.class);
                    if (investmentFrequencyDetails.getDtinformation() != null && investmentFrequencyDetails.getDtinformation().size() > 0) {
                        List<InvestmentFrequencyDetails> investmentFrequencyDetailsList = investmentFrequencyDetails.getDtinformation();
                        // The placeholder is added only when there are at least two frequencies; a
                        // single frequency sits at index 0 and is selected as soon as the spinner
                        // lays out, which loads SIP days at once.
                        if (investmentFrequencyDetailsList.size() > 1) {
                            String itemName = getString(R.string.select_investment_frequency);
                            investmentFrequencyDetailsList.add(0, new InvestmentFrequencyDetails("", itemName, ""));
                        }
                        spinner_InvestmentFrequency.setAdapter(new GenericViewAdapter(SIP.this, R.layout.spinnerrow_transactions, investmentFrequencyDetailsList));
                        spinner_InvestmentFrequency.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                hideKeyboard();
                                InvestmentFrequencyDetails inv_frequency = (InvestmentFrequencyDetails) parent.getSelectedItem();
                                // Null items and items with a null description also take the reset
                                // branch, as the placeholder does.
                                if (inv_frequency != null && inv_frequency.getFrequencyDescription() != null && (!(inv_frequency != null && inv_frequency.getFrequencyDescription().equalsIgnoreCase(getString(R.string.select_investment_frequency))))) {
                                    tv_noInstallments.setText(getString(R.string.no_of_installments_minimum, inv_frequency.getMinimum_Instalment()));
                                    getSipDay();
                                } else {
                                    resetAllLayouts(SIPDAY);
                                    dismissProgressDialog();
                                }
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> parent) {

                            }
                        });
                    } else {
                        // An empty or missing frequency list closes the progress dialog and asks
                        // the user to try again, leaving the spinner cleared by the earlier reset.
                        dismissProgressDialog();
                        showMessage(getString(R.string.please_try_again));
                    }
                }

                @Override
                public void onCustomFailure(Call<String> call, Throwable t) {

                }
            });
        } catch (Exception e) {

        }

    }

    /**
     * Loads the SIP days allowed for the selected fund and frequency (opt "D", with the frequency
     * ID sent in astscheme). Selecting a real day fetches the start and end dates once a valid
     * installment count is present.
     */
    private void getSipDay() {

        clearStartEndDates();
        if (!Utils.isNetworkAvailable(this)) {
            return;
        }
        try {
            try {

                FundDetails fundDetails = (FundDetails) spinner_Fund.getSelectedItem();
                InvestmentFrequencyDetails investmentFrequencyDetails = (InvestmentFrequencyDetails) spinner_InvestmentFrequency.getSelectedItem();

                Map<String, String> map = Utils.getURLParams(this);
                map.put("fund", Utils.getEncodedString(fundDetails.getAmc_code()));
                map.put("opt", Utils.getEncodedString("D"));
                map.put("astscheme", Utils.getEncodedString(investmentFrequencyDetails.getFrequencyID()));

                Objects.requireNonNull(getNetworkCall()).doNetworkCall(apiService.getSTPOptions(map), Objects.requireNonNull(getNetworkCall()).new CustomCallback<String>() {
                    @Override
                    public void onCustomResponse(Call<String> call, Response<String> response) {
                        Log.e("SPI DAY response", response.body().toString());
                        SIPDayDetailsPojo sipDayDetails = gson.fromJson(response.body().toString(), SIPDayDetailsPojo.class);
                        if (sipDayDetails.getDtinformation() != null && sipDayDetails.getDtinformation().size() > 0) {
                            List<SIPDayDetails> sipDayDetailsList = sipDayDetails.getDtinformation();
                            // Unlike the other lists, the SIP day list always gets the placeholder
                            // when it is non-empty, so index 0 is always select_sip_day, which the
                            // installment-count reset relies on.
                            if (sipDayDetailsList.size() > 0) {
                                String itemName = getString(R.string.select_sip_day);
                                sipDayDetailsList.add(0, new SIPDayDetails(itemName, ""));
                            }
                            spinner_SIPDay.setAdapter(new GenericViewAdapter(SIP.this, R.layout.spinnerrow_transactions, sipDayDetailsList));
                            spinner_SIPDay.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                @Override
                                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                    // The chosen row is drawn in black, and the amount field is
                                    // made focusable once a SIP day list exists.
                                    hideKeyboard();
                                    ((TextView) view).setTextColor(Color.BLACK);
                                    input_amount.setFocusable(true);
                                    String installmentNo = input_NoOfInstallments.getText().toString();
                                    SIPDayDetails selectedSIPDay = (SIPDayDetails) parent.getSelectedItem();
                                    // A real day needs an installment count that passes
                                    // checkinstval. Otherwise the spinner goes back to index 0,
                                    // and that call runs this listener again with the placeholder,
                                    // which does nothing.
                                    if (selectedSIPDay.getSpinnerItem() != null && !(selectedSIPDay.getSpinnerItem().equalsIgnoreCase(getString(R.string.select_sip_day)))) {
                                        if (!installmentNo.equalsIgnoreCase("")) {
                                            if (checkinstval()) {
                                                getSIPStartEnddate();
                                            } else {
                                                parent.setSelection(0);
                                            }
                                        } else {
                                            showMessage(getString(R.string.please_enter_no_of_installments));
                                            parent.setSelection(0);
                                        }
                                    }
                                }

                                @Override
                                public void onNothingSelected(AdapterView<?> parent) {

                                }
                            });
                        } else {
                            showMessage(getString(R.string.please_try_again));
                        }
                    }

                    @Override
                    public void onCustomFailure(Call<String> call, Throwable t) {
                        dismissProgressDialog();
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        } finally {
        }

    }

    /**
     * Asks the server for start and end dates from the fund, frequency, SIP day cycle ID,
     * installment count, trtype "SIP" and the scheme's plan code. On success both date fields are
     * filled and disabled, so only server dates can be submitted.
     */
    private void getSIPStartEnddate() {

        clearStartEndDates();

        if (!Utils.isNetworkAvailable(this)) {
            return;
        }
        try {
            try {

                FundDetails selectedFund = (FundDetails) spinner_Fund.getSelectedItem();
                InvestmentFrequencyDetails selectedInvestmentFreq = (InvestmentFrequencyDetails) spinner_InvestmentFrequency.getSelectedItem();
                SIPDayDetails selectedSIPDay = (SIPDayDetails) spinner_SIPDay.getSelectedItem();


                Map<String, String> map = Utils.getURLParams(this);
                map.put("fund", Utils.getEncodedString(selectedFund.getAmc_code()));
                map.put("Frequency", Utils.getEncodedString(selectedInvestmentFreq.getFrequencyID()));
                // The SIP day's cycle ID is sent under the StartDate key.
                map.put("StartDate", Utils.getEncodedString(selectedSIPDay.getSip_cycleid()));//selected cycleid value of SIP Day
                map.put("Installments", Utils.getEncodedString(input_NoOfInstallments.getText().toString()));
                map.put("trtype", Utils.getEncodedString("SIP"));
                SchemeDetails selectedScheme = (SchemeDetails) spinner_scheme.getSelectedItem();
                map.put("sch", Utils.getEncodedString(selectedScheme.getFm_plan()));

                Objects.requireNonNull(getNetworkCall()).doNetworkCall(apiService.getPlanDate(map), Objects.requireNonNull(getNetworkCall()).new CustomCallback<String>() {
                    @Override
                    public void onCustomResponse(Call<String> call, Response<String> response) {
                        Log.e("plan date response", response.body().toString());
                        dismissProgressDialog();
                        Dtinformation dtinformation = null;
                        SIPStartEndDatesPojo sipStartEndDatesPojo = gson.fromJson(response.body().toString(), SIPStartEndDatesPojo.class);
                        dtinformation = sipStartEndDatesPojo.getDtinformation().get(0);
                        // A non-zero error code shows the server's message and leaves the date
                        // fields empty from the clear at the start, so validation blocks
                        // submission.
                        if (dtinformation.getErrorCode() == 0) {
                            if (sipStartEndDatesPojo.getDtData().size() > 0) {
                                SIPStartEndDates sipStartEndDates = sipStartEndDatesPojo.getDtData().get(0);
                                input_SIPStartDate.setEnabled(false);
                                input_SIPEndDate.setEnabled(false);
                                input_SIPStartDate.setText(sipStartEndDates.getSIPStartDate());
                                input_SIPEndDate.setText(sipStartEndDates.getSIPEndDate());

                            } else {
                                showMessage(getString(R.string.please_try_again));
                            }
                        } else {
                            showMessage(dtinformation.getErrorMessage());
                        }
                    }

                    @Override
                    public void onCustomFailure(Call<String> call, Throwable t) {
                        dismissProgressDialog();
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        } finally {
        }
    }


    /**
     * Returns false without a message when the count is empty. It returns false and clears the
     * field when the count is below the frequency's minimum; for example, "3" against a minimum of
     * "6" shows the minimum message. Clearing the field also triggers the watcher, which wipes the
     * dates.
     */
    public boolean checkinstval() {

        String s = input_NoOfInstallments.getText().toString();
        InvestmentFrequencyDetails inv_frequency;
        inv_frequency = (InvestmentFrequencyDetails) spinner_InvestmentFrequency.getSelectedItem();
        String minimum_instmnts = inv_frequency.getMinimum_Instalment();
        if (s.equals("")) {

            return false;
        }
        if (Integer.parseInt(s) < Integer.parseInt(minimum_instmnts)) {

            showMessage(getString(R.string.minimum_number_of_installments_should_be, minimum_instmnts));
            input_NoOfInstallments.getText().clear();
            return false;
        } else {
            return true;
        }
    }

    /**
     * The int argument only selects this overload. Its OK handler closes the local progress dialog
     * and the message dialog, then checks the radio group's child at index 1, which runs the
     * scheme radio listener.
     */
    public void showMessage(String msg, int i) {

        dialog = new MyCustomDialog(SIP.this, msg, getString(R.string.ok), R.drawable.popup_sign, false, new DialogClick() {
            @Override
            public void okClick(boolean flag) {
                progressdialog.dismiss();
                dialog.dismiss();
                RadioButton rb_existing = (RadioButton) radio_group_scheme.getChildAt(1);
                rb_existing.setChecked(true);
            }
        });
        dialog.show();
    }

    /**
     * Both fields are emptied together; because checkValidation rejects either one being empty,
     * every caller forces the SIP day to be picked again.
     */
    private void clearStartEndDates() {
        input_SIPStartDate.setText("");
        input_SIPEndDate.setText("");
    }

    /**
     * The placeholder and the existing-folio type are offered only when the intent extra
     * "isassociated" is true; otherwise the list begins with type "1", which is selected at layout
     * and loads the new-folio flow at once. Any selection clears everything from the fund level
     * down and rebuilds it through getFunds.
     */
    private void getSipTypes() {

        List<SIPType> sipTypeList = new ArrayList<>();
        if (getIntent().getBooleanExtra("isassociated", false)) {
            sipTypeList.add(new SIPType("", getString(R.string.select_sip_type)));
            sipTypeList.add(new SIPType("2", getString(R.string.existing_folio_sip_reg)));
        }
        sipTypeList.add(new SIPType("1", getString(R.string.new_folio_sip_reg)));
        sipTypeList.add(new SIPType("3", getString(R.string.new_folio_sip_reg_with_payment)));

        spinner_sipType.setAdapter(new GenericViewAdapter(SIP.this, R.layout.spinnerrow_transactions, sipTypeList));

        spinner_sipType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                hideKeyboard();
                resetAllLayouts(FUND);
                getFunds();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * First hides the payment, nominee, bank and EUIN sections and sets EUIN back to "Yes", so no
     * section from the earlier SIP type stays visible. The placeholder key "" stops here with
     * every spinner already cleared.
     */
    private void getFunds() {

        SIPType siPType = (SIPType) spinner_sipType.getSelectedItem();

        Log.e("Siptype", siPType.getSipTypeKey());


        layout_sipNewPayment.setVisibility(View.GONE);
        addNomineeLayout.setVisibility(View.GONE);
        ll_bank_list.setVisibility(View.GONE);
        euinNoLayout.setVisibility(View.GONE);
        rad_euinYes.setChecked(true);
        rad_euinNo.setChecked(false);
        spinner_euin.setEnabled(false);
        spinner_euin.setAdapter(null);

        if (!siPType.getSipTypeKey().equalsIgnoreCase("")) {
            if (siPType.getSipTypeKey().equalsIgnoreCase("2")) {//For Existing Folio
                getExistingFunds();
                // The existing-scheme radio is checked next; with no fund chosen yet, its listener
                // takes the no-folio branch and only hides the new-scheme layout.
                layout_existFolioScheme.setVisibility(View.VISIBLE);
                ((RadioButton)radio_group_scheme.getChildAt(0)).setChecked(true);
                layout_newscheme.setVisibility(View.GONE);
                layout_newPurInfo.setVisibility(View.GONE);
            } else {
                // For new folios the name, email and mobile number are pre-filled from the
                // database by the primary PAN. Type "1" shows the bank list, and type "3" also
                // shows the lump-sum payment section.
                layout_newPurInfo.setVisibility(View.VISIBLE);
                String name, email, mobile;
                String panNumber = str_PrimaryPAN;
                name = DataBaseUtils.getInstance(this).getNamebyPAN(panNumber);
                email = DataBaseUtils.getInstance(this).getEmailbyPAN(panNumber);
                mobile = DataBaseUtils.getInstance(this).getMobilebyPAN(panNumber);

                et_invName.setText(name);
                et_invMail.setText(email);
                et_invMobileNumber.setText(mobile);

                addNomineeLayout.setVisibility(View.GONE);
                if (siPType.getSipTypeKey().equalsIgnoreCase("1")) {
                    ll_bank_list.setVisibility(View.VISIBLE);
                }
                if (siPType.getSipTypeKey().equalsIgnoreCase("3")) {  // For New Folio with payment
                    layout_sipNewPayment.setVisibility(View.VISIBLE);
                    ll_bank_list.setVisibility(View.VISIBLE);
                }
                // Banks are requested from the server, while the fund list comes from
                // Utils.getCustomFund and does not wait for the bank list.
                getPayBank();
                List<FundDetails> customFundList = Utils.getCustomFund(this);
                initialzeFundSpinner(customFundList);
                layout_existFolioScheme.setVisibility(View.GONE);
                // The folio adapter is set to null so that later requests send folio "0" or "" and
                // the scheme radio treats the form as having no folio.
                spinner_folio.setAdapter(null);
                layout_newscheme.setVisibility(View.VISIBLE);

            }
        }
    }

    private void getNewFunds() {
        if (!Utils.isNetworkAvailable(SIP.this)) {
            return;
        }
        try {

            List<FundDetails> fundDetailsList = new ArrayList<>();
            if (fundDetailsList.size() == 0) {
                Map<String, String> map = Utils.getURLParams(this);
                map.put("opt", Utils.getEncodedString("A"));
                map.put("fund", Utils.getEncodedString(""));
                map.put("astscheme", Utils.getEncodedString(""));


                Objects.requireNonNull(getNetworkCall()).doNetworkCall(apiService.getSTPOptions(map), Objects.requireNonNull(getNetworkCall()).new CustomCallback<String>() {
                    @Override
                    public void onCustomResponse(Call<String> call, Response<String> response) {
                        Log.e("GEt Funds response", response.body().toString());
                        DistributorFund fundDetails = gson.fromJson(response.body().toString(), DistributorFund.class);
                        if (fundDetails.getDtinformation() != null && fundDetails.getDtinformation().size() > 0) {
                            List<FundDetails> newfundDetailsList = fundDetails.getDtinformation();
                            initialzeFundSpinner(newfundDetailsList);
                        } else {
                            showMessage(getString(R.string.please_try_again));
                        }
                    }

                    @Override
                    public void onCustomFailure(Call<String> call, Throwable t) {

                    }
                });
            } else {
                initialzeFundSpinner(fundDetailsList);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the fund list from the user's database rows for "sip". A fund is added only when its
     * description differs from the previous row's, so only adjacent repeats are merged: rows A, A,
     * B give A, B, while A, B, A give A, B, A.
     */
    private void getExistingFunds() {
        List<UserDetailsTable15> spn_items = new ArrayList<>();
        List<FundDetails> fundDetailsList = new ArrayList<>();
        spn_items = DataBaseUtils.getInstance(SIP.this).getMIFAUserFunds("sip", str_PrimaryPAN);
        if (spn_items.size() > 0) {
            String fundDescValue = "";
            for (UserDetailsTable15 usertable : spn_items) {
                if (!usertable.getFundDesc().equalsIgnoreCase(fundDescValue)) {
                    fundDetailsList.add(new FundDetails(usertable.getFund(), usertable.getFundDesc()));
                    fundDescValue = usertable.getFundDesc();
                }
            }
            initialzeFundSpinner(fundDetailsList);
        } else {
            // When the user holds no eligible funds, the fund spinner stays as resetAllLayouts
            // left it.
            showMessage(getString(R.string.your_folios_not_eligible));
        }

    }

    private void initialzeFundSpinner(List<FundDetails> fundDetailsList) {

        // The select_fund placeholder is added only when there are two or more funds; a single
        // fund is selected at layout and its dependent lists load at once.
        if (fundDetailsList.size() > 1) {
            fundDetailsList.add(0, new FundDetails("", getString(R.string.select_fund)));
        }
        spinner_Fund.setAdapter(new GenericViewAdapter(SIP.this, R.layout.spinnerrow_transactions, fundDetailsList));

        spinner_Fund.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                hideKeyboard();
                // The row view can be null during layout, so it is only recoloured when present.
                TextView temp = ((TextView) view);
                if (temp != null)
                    temp.setTextColor(Color.BLACK);
                SIPType siPType = (SIPType) spinner_sipType.getSelectedItem();
                boolean existingFolio = siPType.getSipTypeKey().equalsIgnoreCase("2");
                // A real fund triggers the pay-mode request, clears the dates, then loads folios
                // for type "2" or categories for types "1" and "3". The placeholder clears from
                // FOLIO or from CATEGORY down, which for new folios leaves the folio spinner as it
                // is.
                if (parent.getSelectedItem() != null && ((FundDetails) parent.getSelectedItem()).getSpinnerItem() != null && !(((FundDetails) parent.getSelectedItem()).getSpinnerItem().equals(getString(R.string.select_fund)))) {

                    getPaymodeSIP();
                    clearStartEndDates();
                    if (existingFolio) {
                        getFolioDetails();
                    } else {
                        getCategory();
                    }
                } else {
                    if (existingFolio) {
                        resetAllLayouts(FOLIO);

                    } else {
                        resetAllLayouts(CATEGORY);

                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Fetches the pay modes for the selected fund (opt "PM", with the preference PAN in
     * astscheme). Choosing the mode matching R.string.kotm triggers a server check that shows the
     * UMRN; any other choice just hides the UMRN line.
     */
    private void getPaymodeSIP() {

        if (!Utils.isNetworkAvailable(this)) {
            return;
        }
        try {

            FundDetails fundDetails = (FundDetails) spinner_Fund.getSelectedItem();

            Map<String, String> map = Utils.getURLParams(this);
            map.put("APKVer", Utils.getEncodedString(Utils.getAPKVer()));
            map.put("Fund", Utils.getEncodedString(fundDetails.getAmc_code()));
            map.put("opt", Utils.getEncodedString("PM"));
            map.put("astscheme", Utils.getEncodedString(ApplicationPreferences.getInstance(this).getDefaultPreferences().getString("investor_pan", "")));

            Objects.requireNonNull(getNetworkCall()).doNetworkCall(apiService.getSTPOptions(map), Objects.requireNonNull(getNetworkCall()).new CustomCallback<String>() {

                @Override
                public void onCustomResponse(Call<String> call, Response<String> response) {

                    try {
                        Log.e("getPaymode sip", response.body().toString());
                        PayModePojo payModeDetails = gson.fromJson(response.body().toString(), PayModePojo.class);
                        if (payModeDetails.getDtinformation().size() > 0) {
                            // The select_paymode placeholder is added only when there is more than
                            // one mode; a single mode is selected at once, which can start the
                            // KOTM check without user action.
                            if (payModeDetails.getDtinformation().size() > 1) {
                                PayModePojo payModePojo = new PayModePojo();
                                PayModePojo.PayModeItem payModeItem = payModePojo.new PayModeItem();
                                payModeItem.setPayMode(getString(R.string.select_paymode));
                                payModeDetails.getDtinformation().add(0, payModeItem);
                            }
                            spinner_ModeofRegistration.setAdapter(new GenericViewAdapter(SIP.this, R.layout.spinnerrow_transactions, payModeDetails.getDtinformation()));

                            spinner_ModeofRegistration.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                @Override
                                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                    hideKeyboard();
                                    SIPType siPType;
                                    siPType = (SIPType) spinner_sipType.getSelectedItem();
                                    siPType.getSipTypeKey();

                                    PayModePojo.PayModeItem payModeItem = (PayModePojo.PayModeItem) parent.getSelectedItem();

                                    tv_UMRN.setVisibility(View.GONE);

                                    if (payModeItem != null && payModeItem.getPayMode() != null && payModeItem.getPayMode().equalsIgnoreCase(getString(R.string.kotm))) {

                                        validateKOTMPAN();
                                    }

                                }

                                @Override
                                public void onNothingSelected(AdapterView<?> parent) {

                                }
                            });
                        }

                    } catch (Exception e1) {
                        e1.printStackTrace();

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
     * Checks the selected fund and primary PAN on the server. An error code of 0 with at least one
     * row shows the UMRN from the first row when it is present; anything else shows the server
     * message and moves the pay mode back to index 0.
     */
    private void validateKOTMPAN() {

        if (!Utils.isNetworkAvailable(this)) {
            return;
        }
        try {
            FundDetails selectedFund = (FundDetails) spinner_Fund.getSelectedItem();

            Map<String, String> map = Utils.getURLParams(this);
            map.put("Fund", Utils.getEncodedString(selectedFund.getAmc_code()));
            map.put("PAN", Utils.getEncodedString(str_PrimaryPAN));

            Objects.requireNonNull(getNetworkCall()).doNetworkCall(apiService.checkKOTM(map),
                    Objects.requireNonNull(getNetworkCall()).new CustomCallback<String>() {
                        @Override
                        public void onCustomResponse(Call<String> call, Response<String> response) {

                            Display.LogE("KOTM RESPONSe", response.body().toString());
                            try {
                                if (response != null && response.body() != null) {
                                    KOTMStatus registerResponse = gson.fromJson(response.body().toString(), KOTMStatus.class);
                                    Dtinformation dtinformation = registerResponse.getDtInformation().get(0);
                                    List<KOTMStatus.Table1> table1s = registerResponse.getTable1();
                                    dismissProgressDialog();
                                    if (dtinformation.getErrorCode() == 0 && table1s.size() != 0) {
                                        tv_UMRN.setVisibility(View.VISIBLE);

                                        if (table1s.get(0).getGMUMRNNo() != null) {
                                            tv_UMRN.setText(getString(R.string.umrn_data, table1s.get(0).getGMUMRNNo()));
                                        }

                                    } else {
                                        showMessage(dtinformation.getErrorMessage());
                                        // Index 0 is the pay-mode placeholder only when more than
                                        // one mode was loaded; with a single mode it is that same
                                        // mode, so the selection does not change.
                                        if (spinner_ModeofRegistration.getAdapter().getCount() > 0) {
                                            spinner_ModeofRegistration.setSelection(0);
                                        }
                                    }
                                } else {
                                    showMessage(getString(R.string.please_try_again));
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
     * Loads the investor's banks for the primary PAN, with Fund sent empty, and always puts a
     * select_payout_bank row first when the list is non-empty. The row has only its name set, and
     * validation refuses it as a payout bank.
     */
    private void getPayBank() {
        if (!Utils.isNetworkAvailable(this)) {
            return;
        }
        try {
            FundDetails selectedFund = (FundDetails) spinner_Fund.getSelectedItem();
            Map<String, String> map = Utils.getURLParams(this);
            map.put("Fund", "");
            map.put("PAN", Utils.getEncodedString(str_PrimaryPAN));


            Objects.requireNonNull(getNetworkCall()).doNetworkCall(apiService.getInvestorBankDetails(map),
                    Objects.requireNonNull(getNetworkCall()).new CustomCallback<String>() {
                        @Override
                        public void onCustomResponse(Call<String> call, Response<String> response) {

                            BankDetails bankDetails;
                            Display.LogE("url", call.request().url().toString());
                            Display.LogE("data", response.body().toString());
                            bankDetails = gson.fromJson(response.body().toString(), BankDetails.class);
                            if (bankDetails.getTable() != null && bankDetails.getTable().size() > 0) {
                                List<BankDetails.Table> tableList = bankDetails.getTable();
                                BankDetails bankDetailsInstance = new BankDetails();
                                BankDetails.Table selectBank = bankDetailsInstance.new Table();
                                selectBank.setKbBankName(getString(R.string.select_payout_bank));
                                tableList.add(0, selectBank);

                                spinner_payBank.setAdapter(new GenericViewAdapter(SIP.this, R.layout.spinnerrow_transactions, tableList));
                                spinner_payBank.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                    @Override
                                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                        hideKeyboard();
                                        ((TextView) view).setTextColor(Color.BLACK);
                                        BankDetails.Table bankItem = (BankDetails.Table) parent.getSelectedItem();
                                        SIPType siPType;
                                        siPType = (SIPType) spinner_sipType.getSelectedItem();
                                        // A bank whose code is an empty string, as opposed to
                                        // null, asks a Yes/No question worded by SIP type;
                                        // answering "No" returns the spinner to the placeholder
                                        // through showConditionalMessage.
                                        if (bankItem.getGbBankcode() != null && bankItem.getGbBankcode().equalsIgnoreCase("")) {
                                            if (!(bankItem.getSpinnerItem().equalsIgnoreCase(getString(R.string.select_payout_bank)))) {
                                                if (siPType.getSipTypeKey().equalsIgnoreCase("1")) {
                                                    showConditionalMessage(getString(R.string.netbanking_not_supported_newfund_without_payment));
                                                } else if (siPType.getSipTypeKey().equalsIgnoreCase("3")) {
                                                    showConditionalMessage(getString(R.string.netbanking_not_supported_newfund_with_payment));
                                                }
                                            }
                                        }
                                    }

                                    @Override
                                    public void onNothingSelected(AdapterView<?> parent) {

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
        }
    }

    /**
     * Always starts the folio list with "Select Folio", then adds the user's folios for the
     * selected fund from the database, merging only adjacent repeats in the same way as
     * getExistingFunds. A placeholder fund with AMC code "" leaves only the placeholder row.
     */
    private void getFolioDetails() {
        List<FolioDetails> folioDetailsList = new ArrayList<>();
        folioDetailsList.add(0, new FolioDetails("", "Select Folio"));
        FundDetails selectedFund;
        selectedFund = (FundDetails) spinner_Fund.getSelectedItem();
        if (!(selectedFund.getAmc_code().equals(""))) {
            List<UserDetailsTable15> UserFolioList = DataBaseUtils.getInstance(SIP.this).getMIFAUserFolio(selectedFund.getAmc_code(), str_PrimaryPAN);
            if (UserFolioList.size() != 0) {
                String acno = "";

                for (UserDetailsTable15 usertable : UserFolioList) {
                    Log.e("Folio Value", "compare" + acno + "==" + usertable.getAcno());
                    if (!(acno.equals(usertable.getAcno()))) {
                        folioDetailsList.add(new FolioDetails("", usertable.getAcno()));
                    } else {
                        continue;
                    }
                    acno = usertable.getAcno();

                }
            } else {
                showMessage("Your folios are not eligible for SIP");
            }
        }
        spinner_folio.setAdapter(new GenericViewAdapter(SIP.this, R.layout.spinnerrow_transactions, folioDetailsList));
        spinner_folio.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                hideKeyboard();
                if (view != null) {
                    TextView temp = ((TextView) view);
                    temp.setTextColor(Color.BLACK);
                }
                // Every folio selection clears from the category level down, so schemes,
                // frequency, SIP day and amounts are rebuilt for the new folio.
                resetAllLayouts(CATEGORY);
                FolioDetails selected = (FolioDetails) parent.getSelectedItem();
                if (selected != null) {
                    if (!(selected.getAccNo()).equalsIgnoreCase(getString(R.string.select_folio))) {
                        String schemeFund = ((FundDetails) spinner_Fund.getSelectedItem()).getAmc_code();
                        String accNo = ((FolioDetails) parent.getSelectedItem()).getAccNo();
                        // Folio status comes from MFIAvalidateFolio here. "d" refuses the folio;
                        // "J" offers the physical form with tran_type "sip" and finishes this
                        // activity on "Yes".
                        String dematStatus = DataBaseUtils.getInstance(SIP.this).MFIAvalidateFolio(schemeFund, accNo);
                        if (dematStatus.equalsIgnoreCase("d")) {
                            showMessage(getString(R.string.not_eligible_for_purchase,
                                    getString(R.string.demat_folio)));
                        } else if (dematStatus.equalsIgnoreCase("J")) {
                            Utils.showMessage(SIP.this, "Joint folio is not eligible for Digital purchase, Do you want to do the physical transaction", "Yes",
                                    "No", isOk -> {
                                        if (isOk) {
                                            Intent physicalTransaction = new Intent(SIP.this, PhysicalTransactions.class);
                                            physicalTransaction.putExtra("pageName", pageName);
                                            physicalTransaction.putExtra("tran_type", "sip");
                                            startActivity(physicalTransaction);
                                            finish();
                                        }
                                    });
                        } else {
                            // An eligible folio loads its own schemes at once when the existing
                            // option is already checked; otherwise that option is checked, and the
                            // radio listener then runs its own status check before calling
                            // displayScheme.
                            if (((RadioButton) radio_group_scheme.getChildAt(0)).isChecked()) {
                                displayScheme();
                            } else {
                                ((RadioButton) radio_group_scheme.getChildAt(0)).setChecked(true);
                            }
                        }
                    }
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Fetches asset categories for the selected fund and folio, with folio "" when the folio
     * spinner has no selection. It is called after a new-folio fund selection and after the
     * new-scheme option on an existing folio.
     */
    private void getCategory() {

        if (!Utils.isNetworkAvailable(this)) {
            return;
        }
        try {

            FundDetails selectedFund = (FundDetails) spinner_Fund.getSelectedItem();
            String str_folio = "";
            if (spinner_folio.getSelectedItem() != null) {
                str_folio = ((FolioDetails) spinner_folio.getSelectedItem()).getAccNo();
            }

            Map<String, String> map = Utils.getURLParams(this);
            map.put("Fund", Utils.getEncodedString(selectedFund.getAmc_code()));
            map.put("Folio", Utils.getEncodedString(str_folio));

            Objects.requireNonNull(getNetworkCall()).doNetworkCall(apiService.getAssetClass(map), Objects.requireNonNull(getNetworkCall()).new CustomCallback<String>() {
                @Override
                public void onCustomResponse(Call<String> call, Response<String> response) {
                    Display.LogE("url", call.request().url().toString());
                    Display.LogE("data", response.body().toString());
                    AssetClassResponse assetClassResponse = null;
                    Dtinformation dtinformation = null;
                    assetClassResponse = gson.fromJson(response.body().toString(), AssetClassResponse.class);

                    if (assetClassResponse.getDtinformation().size() > 0) {
                        dtinformation = assetClassResponse.getDtinformation().get(0);
                    }


                    if (dtinformation != null) {
                        if (dtinformation.getErrorCode() == 0) {
                            List<AssetClass> assetClassList = assetClassResponse.getAssetClass();
                            // The placeholder is added only for two or more categories. Choosing a
                            // real category stores it in str_Category and fetches schemes; the
                            // placeholder clears from SCHEME down.
                            if (assetClassList.size() > 1) {
                                assetClassList.add(0, new AssetClass("", getString(R.string.select_category)));
                            }
                            spinner_category.setAdapter(new GenericViewAdapter(SIP.this, R.layout.spinnerrow_transactions, assetClassList));
                            spinner_category.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                @Override
                                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                    hideKeyboard();
                                    AssetClass assetClass = (AssetClass) parent.getSelectedItem();
                                    if (assetClass.getCatDesc().equalsIgnoreCase(getString(R.string.select_category))) {
                                        resetAllLayouts(SCHEME);
                                    } else {
                                        str_Category = assetClass.getCatDesc();
                                        getSchemes();
                                    }
                                }

                                @Override
                                public void onNothingSelected(AdapterView<?> parent) {

                                }
                            });
                        } else {
                            // A server error shows its message and leaves the category spinner as
                            // resetAllLayouts left it, so no schemes can be fetched.
                            showMessage(dtinformation.getErrorMessage());
                        }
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
     * Clears the form from a level down. For example, SCHEME (4) empties the scheme, frequency and
     * SIP day spinners, the amount fields, the installment count and the dates, but keeps the
     * fund, folio and category. Spinners with a null adapter return null from getSelectedItem,
     * which the null checks in checkValidation rely on.
     */
    private void resetAllLayouts(int level) {

        Log.e("resetAllLayouts", level + "");

        if (level <= FUND) {
            spinner_Fund.setAdapter(null);
        }
        if (level <= FOLIO) {
            spinner_folio.setAdapter(null);
        }
        if (level <= CATEGORY) {
            spinner_category.setAdapter(null);
        }
        if (level <= SCHEME) {
            spinner_scheme.setAdapter(null);
        }
        if (level <= INV_FREQUENCY) {
            // The frequency level also moves the payout bank back to index 0, which is its
            // placeholder whenever a list was loaded.
            if (spinner_payBank.getAdapter() != null && spinner_payBank.getAdapter().getCount() > 0) {
                spinner_payBank.setSelection(0);
            }
            spinner_InvestmentFrequency.setAdapter(null);
            tv_MinimumAmount.setText("");
            tv_invAmount.setText("");
            input_amount.setText("");
            input_invAmount.setText("");
        }
        if (level <= SIPDAY) {
            spinner_SIPDay.setAdapter(null);
            tv_noInstallments.setText(getString(R.string.no_of_installments));
            // Emptying the installment count also triggers its text watcher; the SIP day adapter
            // is already null by then, so the watcher only clears the dates again.
            input_NoOfInstallments.setText("");
            clearStartEndDates();
        }
    }

    /**
     * Hides all three nominee rows and empties their names and percentages, so the nominee
     * parameters in submitSIP become empty strings.
     */
    private void resetNomineeLayout() {
        nominee1Layout.setVisibility(View.GONE);
        nominee2Layout.setVisibility(View.GONE);
        nominee3Layout.setVisibility(View.GONE);
        nomineePercentage1.setText("");
        nomineePercentage2.setText("");
        nomineePercentage3.setText("");
        nomineeName1.setText("");
        nomineeName2.setText("");
        nomineeName3.setText("");
    }

    /**
     * Checks the ARN and sub-ARN on the server for the selected fund, with fund code "" when none
     * is chosen. The ARN is always sent with the R.string.arn prefix, and the sub-ARN only when it
     * is non-empty.
     */
    private void ValidateARN(final boolean isSubARN) {

        if (!Utils.isNetworkAvailable(this)) {
            return;
        }
        try {

            Map<String, String> map = Utils.getURLParams(this);
            map.put("Fund", Utils.getEncodedString(spinner_Fund.getSelectedItem() == null ? "" : ((FundDetails) spinner_Fund.getSelectedItem()).getAmc_code()));
            map.put("AgentCd", Utils.getEncodedString(getString(R.string.arn) + et_ArnCode.getText().toString()));
            String subarn = et_SubArnCode.getText().toString();
            map.put("SubAgentCd", Utils.getEncodedString(!subarn.equalsIgnoreCase("") ? (getString(R.string.arn) + subarn) : subarn));
            map.put("o_ErrNo", "");

            Objects.requireNonNull(getNetworkCall()).doNetworkCall(apiService.validaARN(map), Objects.requireNonNull(getNetworkCall()).new CustomCallback<String>() {
                @Override
                public void onCustomResponse(Call<String> call, Response<String> response) {
                    ValidateARNResponse eUINResponse;
                    if (response == null) {
                        Utils.showMessage(getApplicationContext(), getString(R.string.please_try_again));
                    } else {
                        Log.e("reponseData", response.body().toString());
                        eUINResponse = gson.fromJson(response.body().toString(), ValidateARNResponse.class);
                        if (eUINResponse.getDtInformation().size() > 0) {
                            if (eUINResponse.getDtInformation().get(0) != null) {
                                Dtinformation dtinformation = eUINResponse.getDtInformation().get(0);
                                if (dtinformation.getErrorCode() == 0) {

                                    // The EUIN list is loaded only when "No" is ticked and this
                                    // call checked the main ARN; its placeholder is added only for
                                    // two or more entries.
                                    if (rad_euinNo.isChecked() && !isSubARN) {

                                        List<EUIN> employeeList = eUINResponse.getEUINDetails();

                                        if (employeeList.size() > 1) {
                                            employeeList.add(0, new EUIN(getString(R.string.select_euin), ""));
                                        }

                                        spinner_euin.setEnabled(true);
                                        spinner_euin.setAdapter(new GenericViewAdapter(SIP.this, R.layout.spinnerrow_transactions, employeeList));

                                        spinner_euin.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                            @Override
                                            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                                hideKeyboard();
                                                ((TextView) view).setTextColor(Color.BLACK);

                                            }

                                            @Override
                                            public void onNothingSelected(AdapterView<?> parent) {

                                            }
                                        });
                                    }
                                } else { // For Invalid ARN
                                    // For an invalid response both the sub-ARN (refocused when it
                                    // started the call) and the ARN are cleared. Clearing the ARN
                                    // also triggers its text watcher, which resets EUIN as the
                                    // lines below do.
                                    if (isSubARN) {
                                        et_SubArnCode.setText("");
                                        et_SubArnCode.requestFocus();
                                    }
                                    et_ArnCode.setText("");
                                    euinNoLayout.setVisibility(View.GONE);
                                    rad_euinYes.setChecked(true);
                                    rad_euinNo.setChecked(false);
                                    spinner_euin.setEnabled(false);
                                    spinner_euin.setAdapter(null);
                                    Utils.showMessage(SIP.this, eUINResponse.getDtInformation().get(0).getErrorMessage());
                                }
                            }
                        }
                    }
                }

                @Override
                public void onCustomFailure(Call<String> call, Throwable t) {
                    Utils.showMessage(SIP.this, getString(R.string.please_try_again));
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Both the flag and non-flag paths only dismiss the declaration dialog.
     */
    private void showEUINDeclaration() {
        dialog = new MyCustomDialog(SIP.this, getResources().getString(R.string.euinDeclaration), getString(R.string.ok), R.drawable.popup_sign, false, new DialogClick() {
            @Override
            public void okClick(boolean flag) {
                if (flag) {
                    dialog.dismiss();
                } else {
                    dialog.dismiss();
                }
            }
        });
        dialog.show();
    }

    // Click Listeners Switch Function
    @Override
    public void onClick(View v) {

        // Handles the EUIN radios and the add-nominee link. Both EUIN choices empty the
        // installment amount, and "No" is allowed only with an ARN typed.
        switch (v.getId())
        {
            // "Yes" hides and disables the EUIN list and sets str_ARN back to "000000-0";
            // submitSIP rebuilds that value from investflag in any case.
            case R.id.radio_euinyes:
                euinNoLayout.setVisibility(View.GONE);
                rad_euinYes.setChecked(true);
                rad_euinNo.setChecked(false);
                spinner_euin.setEnabled(false);
                spinner_euin.setAdapter(null);
                input_amount.setText("");
                str_ARN = "000000-0";
                break;
            case R.id.radio_euinno:

                // With no ARN typed, "No" is refused and the radios go back to "Yes", since the
                // EUIN list can only be loaded for a validated ARN.
                if(et_ArnCode.getText().toString().length() == 0)
                {
                    Utils.showMessage(this,"Please enter ARN Code");
                    euinNoLayout.setVisibility(View.GONE);
                    rad_euinYes.setChecked(true);
                    rad_euinNo.setChecked(false);
                    spinner_euin.setEnabled(false);
                    spinner_euin.setAdapter(null);
                    input_amount.setText("");
                    break;
                }
                else {
                    // "No" shows the EUIN row and starts ARN validation, which fills the EUIN
                    // spinner asynchronously if the ARN is accepted.
                    euinNoLayout.setVisibility(View.VISIBLE);
                    Log.e("no", "clicked");
                    rad_euinYes.setChecked(false);
                    rad_euinNo.setChecked(true);
                    ValidateARN(false);
                    str_ARN = getString(R.string.arn) + et_ArnCode.getText().toString();
                    break;
                }

            case R.id.addNominee:
                // The multi-choice dialog starts with nothing ticked and the selection list
                // emptied, so each opening begins afresh.
                itemsSelected.clear();
                if (nomineeItems != null && nomineeItems.length > 0) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(SIP.this, R.style.datepicker);
                    builder.setTitle(getString(R.string.select_nominee));
                    builder.setMultiChoiceItems(nomineeItems, null, new DialogInterface.OnMultiChoiceClickListener() {

                        // indexSelected contains the index of item (of which checkbox checked)
                        @Override
                        public void onClick(DialogInterface dialog, int indexSelected,
                                            boolean isChecked) {

                            if (isChecked) {
                                itemsSelected.add(indexSelected);
                            } else if (itemsSelected.contains(indexSelected)) {
                                // Else, if the item is already in the array, remove it
                                itemsSelected.remove(Integer.valueOf(indexSelected));
                            }
                        }
                    })
                            .setPositiveButton(getString(R.string.done), new DialogInterface.OnClickListener() {

                                // On Done the nominee rows are cleared. More than three ticks
                                // shows max_nominee_msg and empties the selection; otherwise the
                                // details block is shown.
                                @Override
                                public void onClick(DialogInterface dialog, int id) {
                                    nomineePercentage1.setFocusable(true);
                                    nominee1Layout.setFocusableInTouchMode(true);
                                    resetNomineeLayout();
                                    if (itemsSelected.size() > 3) {
                                        showMessage(getString(R.string.max_nominee_msg));
                                        itemsSelected.clear();
                                    } else {
                                        nomineeDetailsLayout.setVisibility(View.VISIBLE);
                                    }
                                }
                            });
                    builder.create().show();
                } else {
                    showMessage(getString(R.string.please_add_nominee));
                }
                break;
        }
    }


    /**
     * Yes/No dialog for payout banks with an empty bank code. "Yes" keeps the selection, "No"
     * moves the bank spinner to index 0, and both close the dialog.
     */
    public void showConditionalMessage(String msg) {
        dialog = new MyCustomDialog(SIP.this, msg, "Yes", "No", R.drawable.popup_sign, true, new DialogClick() {
            @Override
            public void okClick(boolean flag) {
                if (flag) {

                } else {
                    if (spinner_payBank.getAdapter().getCount() > 0) {
                        spinner_payBank.setSelection(0);
                    }
                }
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Only a result code of 1 from the confirmation screen started with requestcode closes this
     * form; any other result leaves the form as it was, so the user can edit and submit again.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == requestcode) {
            if (resultCode == 1) {
                finish();
            }
        }
    }

    private void initializeEUIN() {
        rad_euinYes.setChecked(true);
        rad_euinNo.setChecked(false);
        euinNoLayout.setVisibility(View.VISIBLE);
    }

}

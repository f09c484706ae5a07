/*
 * Shows a systematic investment plan (SIP) for confirmation, then submits it to the server.
 * onCreate wires the views, then bindDataToViews reads the launching intent's extras. For sipType
 * "2" every detail comes from those extras and is shown at once. For any other type only a fund
 * code, a reference and a bank id arrive, and getSIPDetails fetches the rest from the server
 * before filling the same views. The submit button sends the SIP through submitSIP for type "2"
 * and a payment record through callPayment otherwise, and either success closes the screen with
 * result code 1.
 */
package com.telsalio.kboltgo.transaction;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.telsalio.kboltgo.R;
import com.telsalio.kboltgo.database.DataBaseUtils;
import com.telsalio.kboltgo.helper.ApplicationPreferences;
import com.telsalio.kboltgo.interfaces.ApiInterface;
import com.telsalio.kboltgo.interfaces.DialogDismissListner;
import com.telsalio.kboltgo.pojo.DtinformationItem;
import com.telsalio.kboltgo.pojo.NewPurchaseConfirmationPojo;
import com.telsalio.kboltgo.pojo.PurchaseConfirmationResponse;
import com.telsalio.kboltgo.pojo.SIPConfirmationPojo;
import com.telsalio.kboltgo.utils.ApplicationPreference;
import com.telsalio.kboltgo.utils.NetworkClient;
import com.telsalio.kboltgo.utils.Utils;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Relies on TransactionBaseActivity for getNetworkCall and getLoginPreferences. The string fields
 * below are shared by the two data paths, the view binding and the two submit paths.
 */
public class SIPConfirmation extends TransactionBaseActivity {

    private TextView tv_confFund, tv_confFolioNumber, tv_confSchemeValue, tv_confAmount;
    private TextView tv_frequency, tv_no_installments, tv_startDate, tv_endDate, tv_sipDay, tv_UMRN;
    private TextView tv_invName, tv_modeOfReg;
    private LinearLayout paymentsummary, layout_payment, arnLayout, otpLayout, layout_netBanking, layout_confirmation;
    private LinearLayout layout_genOTP, layout_debitCard, layout_upi;
    private RelativeLayout layout_lumpsum;
    private TextView tv_resendOTP, tv_lumpsum_amount, tv_arnCode, tv_subArnCode, tv_redconfMessage;
    private LinearLayout layout_netpaybank, layout_kotm;

    /**
     * These hold raw strings from the intent extras or the server reply. They stay null if the
     * activity starts without extras.
     */
    private String category, schemeCode, schemeName, fundCode, fundName, noOfInstallments,
            frequency, sipDay, sipStartDate, sipEndDate, arnCode, subArnCode, payMode, bankName, bankId;
    private String str_PayModeVal, str_email, str_mobileNumber, str_euinno, folio, fundVal, amount;
    private String sipType, entDate, plan, refNo, str_lumpsum_amount, str_bankCode, id, subbroker, option,
            euinflag, tat, euin, userId;


    /**
     * Built in initializeViews and used only by getSIPDetails. The submit paths create their own
     * client from NetworkClient.getTestClient.
     */
    private ApiInterface apiService;
    /**
     * Configured with serializeNulls and used to parse the getSIPDetails reply. The submit
     * callbacks build a local Gson of the same configuration.
     */
    private Gson gson;
    private String str_PAN, investorName;

    Spinner spinner_kotmpayBank;
    private LinearLayout layout_kotmpayment;
    EditText edt_otp;
    Button submit_Reedem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views and apiService must be initialised before bindDataToViews, because binding writes
        // into the TextViews and getSIPDetails uses apiService and gson; reversing the order would
        // throw NullPointerException.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sip_confirmation);
        Toolbar mActionBarToolbar = findViewById(R.id.toolbarlayout);
        mActionBarToolbar.setTitle("SIP Confirmation");
        mActionBarToolbar.setTitleTextColor(Color.WHITE);
        setSupportActionBar(mActionBarToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        initializeViews();
        registerListners();
        bindDataToViews();

    }

    private void bindDataToViews() {
        // If the intent carries no extras, nothing is bound and every field stays null.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            sipType = bundle.getString("sipType", "");
            noOfInstallments = bundle.getString("i_NoofInstalment", "");
            frequency = bundle.getString("i_frequency", "");
            sipStartDate = bundle.getString("i_SIPStartDate", "");
            sipEndDate = bundle.getString("i_SIPEndDate", "");
            sipDay = bundle.getString("i_SIPday", "");
            str_PayModeVal = bundle.getString("str_PayModeVal", "");
            userId = bundle.getString("i_EntBy", "");
            // These three default to "-" so the contact rows show a dash rather than blank text
            // when an extra is absent.
            str_mobileNumber = bundle.getString("str_mobileNumber", "-");
            str_email = bundle.getString("userEmail", "-");
            str_euinno = bundle.getString("str_euinNo", "-");
            // Type "2" carries the full fund, scheme, broker and payment detail in the extras, so
            // no server lookup is needed.
            if (sipType.equalsIgnoreCase("2")) {
                id = bundle.getString("i_id", "");
                fundVal = bundle.getString("i_fundval", "");
                fundName = bundle.getString("i_fundName", "");
                // The default "0" is the same marker that bindFundDataToViews renders as "-".
                folio = bundle.getString("i_folio", "0");
                category = bundle.getString("i_assettype", "");
                schemeCode = bundle.getString("i_SchemeCode", "");
                schemeName = bundle.getString("i_SchemeName", "");
                arnCode = bundle.getString("i_brokercode", "");
                subArnCode = bundle.getString("i_subbrokerarn", "");
                subbroker = bundle.getString("subbroker", "");
                euin = bundle.getString("i_euinno", "");
                // Sent later as i_euinDeclaration, so a missing extra declares "Y".
                euinflag = bundle.getString("EUINFlag", "Y");
                tat = bundle.getString("i_PerpetialSIP", "");
                payMode = bundle.getString("i_ModeofPayment", "");
                bankName = bundle.getString("i_BankName", "");
                entDate = bundle.getString("EntDt", "");
                amount = bundle.getString("i_Amount", "");
                option = bundle.getString("Option", "");

                // The PAN comes from the default preferences and the name from the local database.
                // If that lookup gives null or empty, bindFundDataToViews falls back to the
                // investor_name preference.
                str_PAN = ApplicationPreferences.getInstance(SIPConfirmation.this)
                        .getDefaultPreferences().getString("investor_pan", "");
                investorName = DataBaseUtils.getInstance(this).getNamebyPAN(str_PAN);
                tv_confFolioNumber.setVisibility(View.VISIBLE);
                layout_lumpsum.setVisibility(View.GONE);
                bindFundDataToViews();
            } else {
                // Among the non-"2" types, only "3" shows the lumpsum amount row.
                if (sipType.equalsIgnoreCase("3")) {
                    layout_lumpsum.setVisibility(View.VISIBLE);
                } else {
                    layout_lumpsum.setVisibility(View.GONE);
                }
                plan = bundle.getString("pur_plan", "");
                refNo = bundle.getString("pur_refId", "");
                fundCode = bundle.getString("pur_fundCode", "");
                bankId = bundle.getString("bankId", "");
                // Defaults to "-", so the lumpsum row then reads as the rupee string with a dash.
                str_lumpsum_amount = bundle.getString("p_Amount", "-");
                // bankId is "~"-separated and only its first part is kept, so "ABC~12" gives
                // str_bankCode "ABC". An empty id and the bare "~~" are skipped, which leaves
                // str_bankCode null.
                if (!bankId.equalsIgnoreCase("") && !bankId.equalsIgnoreCase("~~")) {
                    String[] bankData = bankId.split("~");
                    str_bankCode = bankData[0];
                }
                // Fund fields stay empty until the server reply arrives and the callback binds
                // them.
                getSIPDetails();
            }
        }
    }

    /**
     * All setters share one try block, so an exception stops the remaining lines. The SIP day
     * comes last, so a day that fails to parse as an integer (for example "") falls to the catch
     * after every other view is set and is shown as plain text.
     */
    private void bindFundDataToViews() {

        try {
            tv_confFund.setText(fundName);
            // Folio "0" means no folio, so a dash is shown instead.
            if (folio.equalsIgnoreCase("0")) {
                tv_confFolioNumber.setText("-");
            } else {
                tv_confFolioNumber.setText(folio);
            }
            tv_confSchemeValue.setText(schemeName);
            tv_arnCode.setText(arnCode);
            tv_subArnCode.setText(subArnCode);
            tv_confAmount.setText(getString(R.string.amount_in_rupees, amount));
            tv_frequency.setText(getString(R.string.installment_per_frequency, frequency));
            tv_no_installments.setText(noOfInstallments);
            tv_startDate.setText(sipStartDate);
            tv_endDate.setText(sipEndDate);
            // Covers both a null and an empty database lookup result.
            if (investorName == null || investorName.length() == 0) {
                investorName = ApplicationPreference.getInstance(SIPConfirmation.this)
                        .getPreferences().getString("investor_name", "");
            }
            tv_invName.setText(investorName);
            tv_modeOfReg.setText(str_PayModeVal);

            // The contact rows are looked up here on each bind rather than in initializeViews.
            TextView tv_cntMob, tv_cntMail, tv_cntEUIN;
            tv_cntMob = findViewById(R.id.tv_mobile);
            tv_cntMob.setText(str_mobileNumber);

            tv_cntMail = findViewById(R.id.tv_emailid);
            tv_cntMail.setText(str_email);

            tv_cntEUIN = findViewById(R.id.tv_euin_no);
            tv_cntEUIN.setText(str_euinno);

            // Set for every type, even when layout_lumpsum is hidden.
            tv_lumpsum_amount.setText(getString(R.string.amount_in_rupees, str_lumpsum_amount));
            // The string resource holds markup, so Html.fromHtml renders the day number with the
            // suffix from Utils.getDayOfMonthSuffix.
            tv_sipDay.setText(Html.fromHtml(getString(R.string.sipday_with_suffix, sipDay,
                    Utils.getDayOfMonthSuffix(Integer.parseInt(sipDay)))));

        } catch (Exception e) {
            e.printStackTrace();
            tv_sipDay.setText(sipDay);
        }
    }

    private void getSIPDetails() {
        // With no network the method returns silently, and the fund views keep their layout
        // defaults.
        if (!Utils.isNetworkAvailable(this)) {
            return;
        }
        // Utils.getURLParams supplies the base parameter map. Values pass through
        // Utils.getEncodedString, except Trtype, which is already given in encoded form.
        Map<String, String> fields = Utils.getURLParams(this);
        fields.put("fund", Utils.getEncodedString(fundCode));
        fields.put("Refno", Utils.getEncodedString(refNo));
        fields.put("Trtype", "UA==");

        getNetworkCall().doNetworkCall(apiService.showPurchaseConfirmationData(fields),
                getNetworkCall().new CustomCallback<String>() {
                    @Override
                    public void onCustomResponse(Call<String> call, Response<String> response) {
                        try {
                            // A null body throws here and is caught below, showing the no_response
                            // message.
                            PurchaseConfirmationResponse confirmationPojo = gson.fromJson(response.body().toString(), PurchaseConfirmationResponse.class);
                            // Only the first information entry and the first data row are used,
                            // and error code 0 means success.
                            if (confirmationPojo.getDtinformation().size() > 0) {
                                PurchaseConfirmationResponse.Dtinformation info = confirmationPojo.getDtinformation().get(0);
                                if (info.getErrorCode() == 0) {
                                    PurchaseConfirmationResponse.DtDatum data = confirmationPojo.getDtData().get(0);
                                    id = data.getID();
                                    // fundCode and fundVal both take IFund, so the same value
                                    // reaches the display and any later request.
                                    fundCode = data.getIFund();
                                    fundVal = data.getIFund();
                                    folio = data.getIAcno();
                                    fundName = data.getFdesc();
                                    schemeName = data.getSchdesc();
                                    arnCode = data.getARNCode();
                                    subArnCode = data.getSubbrokerArn();
                                    // The SIP amount is turned into a string by concatenation for
                                    // the amount_in_rupees resource.
                                    amount = "" + data.getSipAmt();

                                    str_PAN = data.getPanNo();
                                    // The name is looked up by the PAN returned from the server,
                                    // not the one in preferences.
                                    investorName = DataBaseUtils.getInstance(SIPConfirmation.this)
                                            .getNamebyPAN(str_PAN);
                                    // Binding runs only after every field above is refreshed from
                                    // the reply.
                                    bindFundDataToViews();
                                } else {
                                    showMessage(info.getErrorMessage());
                                }
                            } else {
                                showMessage(getString(R.string.no_response));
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
    }

    @Override
    public void showMessage(String message) {
        Utils.showMessage(this, message);
    }

    /**
     * Has no body; the only listener, on the submit button, is attached in initializeViews.
     */
    public void registerListners() {

    }

    private void initializeViews() {
        tv_confFund = findViewById(R.id.tv_confFund);
        tv_confFolioNumber = findViewById(R.id.tv_confFolioNumber);
        tv_confSchemeValue = findViewById(R.id.tv_confSchemeValue);
        tv_confAmount = findViewById(R.id.tv_confAmount);
        tv_frequency = findViewById(R.id.tv_frequency);
        tv_no_installments = findViewById(R.id.tv_no_installments);
        tv_startDate = findViewById(R.id.tv_startDate);
        tv_endDate = findViewById(R.id.tv_endDate);
        tv_sipDay = findViewById(R.id.tv_sipDay);
        tv_invName = findViewById(R.id.invName);
        tv_modeOfReg = findViewById(R.id.modeOfReg);
        tv_resendOTP = findViewById(R.id.tv_resendOTP);
        tv_lumpsum_amount = findViewById(R.id.tv_lumpsum_amount);
        layout_lumpsum = findViewById(R.id.layout_lumpsum_amount);
        paymentsummary = findViewById(R.id.paymentsummary);
        layout_genOTP = findViewById(R.id.layout_genOTP);
        layout_confirmation = findViewById(R.id.layout_confirmation);

        edt_otp = findViewById(R.id.input_otpnumber);

        arnLayout = findViewById(R.id.arnLayout);
        tv_arnCode = findViewById(R.id.tv_arnCode);
        tv_subArnCode = findViewById(R.id.tv_subArnCode);
        submit_Reedem = findViewById(R.id.submit_Reedem);
        tv_redconfMessage = findViewById(R.id.tv_redconfMessage);


        layout_netBanking = findViewById(R.id.layout_netBanking);
        layout_netpaybank = findViewById(R.id.layout_netpaybank);
        layout_kotm = findViewById(R.id.layout_kotm);


        tv_UMRN = findViewById(R.id.tv_UMRN);
        spinner_kotmpayBank = findViewById(R.id.spinner_kotmpayBank);
        layout_kotmpayment = findViewById(R.id.layout_kotmpayment);

        layout_debitCard = findViewById(R.id.layout_debitCard);
        layout_upi = findViewById(R.id.layout_upi);
        // Created here so it exists before bindDataToViews can call getSIPDetails.
        apiService = NetworkClient.getClient().create(ApiInterface.class);

        gson = new GsonBuilder().serializeNulls().create();

        // The branch reads sipType at click time, and sipType is set only by bindDataToViews.
        submit_Reedem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sipType.equalsIgnoreCase("2")) {
                    submitSIP();
                } else {
                    callPayment();
                }
            }
        });

    }

    /**
     * The outer try catches failures while building the request, such as a date with fewer than
     * three "/" parts, which throws ArrayIndexOutOfBoundsException. The error is only printed, so
     * nothing is sent and no message is shown.
     */
    public void submitSIP() {
        try {
            // Swap the first two date parts before sending
            String[] rdt1 = sipStartDate.split("/");
            // For example "AA/BB/CCCC" becomes "BB/AA/CCCC", and the year part is kept as is.
            String SIPSTDt = rdt1[1] + "/" + rdt1[0] + "/" + rdt1[2];

            String[] rdt2 = sipEndDate.split("/");
            String SIPEDt = rdt2[1] + "/" + rdt2[0] + "/" + rdt2[2];

            Map<String, String> fields = Utils.getURLParams(this);

            // i_id, i_PerpetialSIP and i_InvDistFlag are fixed values, whatever the extras held.
            fields.put("i_id", Utils.getEncodedString("1"));
            fields.put("i_fund", Utils.getEncodedString(fundVal));
            fields.put("i_folio", Utils.getEncodedString(folio));
            fields.put("i_assettype", Utils.getEncodedString(category));
            fields.put("i_SchemeCode", Utils.getEncodedString(schemeCode));
            fields.put("i_brokercode", Utils.getEncodedString(arnCode));
            fields.put("i_subbroker", Utils.getEncodedString(subArnCode));
            fields.put("i_euinno", Utils.getEncodedString(euin));
            fields.put("i_frequency", Utils.getEncodedString(frequency));
            fields.put("i_SIPday", Utils.getEncodedString(sipDay));
            fields.put("i_NoofInstalment", Utils.getEncodedString(noOfInstallments));

            fields.put("i_SIPStartDate", Utils.getEncodedString(SIPSTDt));
            fields.put("i_PerpetialSIP", Utils.getEncodedString("A"));
            fields.put("i_SIPEndDate", Utils.getEncodedString(SIPEDt));
            fields.put("i_ModeofPayment", Utils.getEncodedString(str_PayModeVal));
            // i_BankName, o_ErrNo and o_ErrMsg are sent as empty strings without encoding.
            fields.put("i_BankName", "");

            // Entered-by is the logged-in username.
            fields.put("i_EntBy", Utils.getEncodedString(getLoginPreferences().getString("username", "")));
            fields.put("EntDt", Utils.getEncodedString(entDate));
            fields.put("i_Amount", Utils.getEncodedString(amount));
            fields.put("Option", Utils.getEncodedString(option));
            fields.put("o_ErrNo", "");
            fields.put("o_ErrMsg", "");
            fields.put("i_euinDeclaration", Utils.getEncodedString(euinflag));

            fields.put("i_InvDistFlag", Utils.getEncodedString("G"));
            fields.put("SubArn", Utils.getEncodedString(subbroker));
            // The PAN is looked up in the local database by folio, not taken from the intent.
            fields.put("PanNo", Utils.getEncodedString(DataBaseUtils.getInstance(this).getPANNumberFromFolio(folio)));
            // Guardian fields are added only when minor_flag is "Y" and the encoded folio PAN
            // trims to empty. The guardian name is looked up by the guardian PAN from preferences.
            if (ApplicationPreferences.getInstance(this).getDefaultPreferences()
                    .getString("minor_flag", "N").equalsIgnoreCase("Y") && Utils.getEncodedString(DataBaseUtils.getInstance(this).getPANNumberFromFolio(folio)).trim().length() == 0) {
                fields.put("guardianpan", Utils.getEncodedString(ApplicationPreferences.getInstance(SIPConfirmation.this).getDefaultPreferences().getString("investor_guardian_pan", "")));
                fields.put("guardianname", Utils.getEncodedString(DataBaseUtils.getInstance(SIPConfirmation.this).getNamebyPAN(ApplicationPreferences.getInstance(SIPConfirmation.this).getDefaultPreferences().getString("investor_guardian_pan", ""))));
            }

            // The call is built first so its URL can go to Utils.requestParameters before
            // doNetworkCall runs it.
            Call<String> callSave = NetworkClient.getTestClient().create(ApiInterface.class).sipSave(fields);
            Utils.requestParameters(callSave.request().url().toString());
            getNetworkCall().doNetworkCall(callSave,
                    getNetworkCall().new CustomCallback<String>() {
                        @Override
                        public void onCustomResponse(Call<String> call, Response<String> response) {
                            try {
                                Gson gson = new GsonBuilder().serializeNulls().create();
                                SIPConfirmationPojo rdrString = gson.fromJson(response.body(), SIPConfirmationPojo.class);
                                SIPConfirmationPojo.Dtinformation dtinformation = rdrString.getDtinformation().get(0);
                                // The error code is compared as the string "0" here, while
                                // getSIPDetails compares an int.
                                if (dtinformation.getErrorCode().equalsIgnoreCase("0")) {
                                    SIPConfirmationPojo.DtDatum dtResponseData = rdrString.getDtData().get(0);
                                    // The returned application number is inserted into the
                                    // transaction_successful_msg resource.
                                    String id = "" + dtResponseData.getAppno();
                                    Utils.showMessage(SIPConfirmation.this,
                                            getString(R.string.transaction_successful_msg,
                                                    "SIP Transaction", id), new DialogDismissListner() {
                                                @Override
                                                public void afterDismiss() {
                                                    // Result code 1 is set only on success and only
                                                    // after the dialog is dismissed, and then the screen
                                                    // closes.
                                                    setResult(1);
                                                    finish();
                                                }
                                            });
                                } else {
                                    // Server-side errors show the server's message and leave the
                                    // screen open for another try.
                                    Utils.showMessage(SIPConfirmation.this, dtinformation.getErrorMessage());
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                // A body that fails to parse, or an empty list, lands here and
                                // shows the no_response message.
                                Utils.showMessage(SIPConfirmation.this, getString(R.string.no_response));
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
     * Posts a payment for the purchase reference fetched in getSIPDetails. It sends the whole
     * bankId, not the split str_bankCode, and paymenttype is always "DCB".
     */
    private void callPayment() {
        String arr = "Yes" + '~' + 'a' + "~";
        try {
            Map<String, String> postDataParams = Utils.getURLParams(this);
            postDataParams.put("fund", Utils.getEncodedString(fundCode));
            postDataParams.put("Refno", Utils.getEncodedString(refNo));
            postDataParams.put("Trtype", Utils.getEncodedString("P"));
            postDataParams.put("paymenttype", Utils.getEncodedString("DCB"));
            postDataParams.put("Bankid", Utils.getEncodedString(bankId));

            // Built first so its URL can be passed to Utils.requestParameters before the network
            // call.
            Call<String> callSave = NetworkClient.getTestClient().create(ApiInterface.class).SaveDTRWeb(postDataParams);
            Utils.requestParameters(callSave.request().url().toString());
            getNetworkCall().doNetworkCall(callSave,
                    getNetworkCall().new CustomCallback<String>() {
                        @Override
                        public void onCustomResponse(Call<String> call, Response<String> response) {
                            try {
                                Gson gson = new GsonBuilder().serializeNulls().create();
                                NewPurchaseConfirmationPojo rdrString = gson.fromJson(response.body(), NewPurchaseConfirmationPojo.class);
                                // Only the first information entry is checked, and its error code
                                // is compared as a string.
                                DtinformationItem dtinformation = rdrString.getDtinformation().get(0);
                                if (dtinformation.getErrorCode().equalsIgnoreCase("0")) {
                                    NewPurchaseConfirmationPojo.DtData dtResponseData = rdrString.getDtdata().get(0);
                                    // The application number comes from getDdAppno, not the Appno
                                    // field used in submitSIP.
                                    String id = "" + dtResponseData.getDdAppno();
                                    Utils.showMessage(SIPConfirmation.this, getString(R.string.transaction_successful_msg, "New Purchase With SIP Transaction", id), new DialogDismissListner() {
                                        @Override
                                        public void afterDismiss() {
                                            // As in submitSIP, result code 1 and finish follow
                                            // only the success dialog.
                                            setResult(1);
                                            finish();
                                        }
                                    });
                                } else {
                                    Utils.showMessage(SIPConfirmation.this, dtinformation.getErrorMessage());
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                Utils.showMessage(SIPConfirmation.this, getString(R.string.no_response));
                            }
                        }

                        @Override
                        public void onCustomFailure(Call<String> call, Throwable t) {

                        }
                    });
        } catch (Exception e) {
            // Only exceptions from building the request land here, and they are printed without a
            // message to the user.
            e.printStackTrace();
        }

    }
}

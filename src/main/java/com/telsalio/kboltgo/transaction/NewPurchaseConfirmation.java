/*
 * Shows the confirmation summary for a purchase the caller has already registered, then submits
 * its payment. The fund code, reference, bank id and contact details come from the launching
 * intent's extras and are shared by both network requests, so initializeViews must run before
 * getPurchaseDetails or callPayment. getPurchaseDetails fills the summary views from the server's
 * Dtinformation and DtData lists. callPayment sends the same fund and reference with a payment
 * type and the bank id. On success it closes the screen with result code 1 once the confirmation
 * dialog is dismissed.
 */
package com.telsalio.kboltgo.transaction;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.telsalio.kboltgo.R;
import com.telsalio.kboltgo.database.DataBaseUtils;
import com.telsalio.kboltgo.interfaces.ApiInterface;
import com.telsalio.kboltgo.interfaces.DialogDismissListner;
import com.telsalio.kboltgo.pojo.NewPurchaseConfirmationPojo;
import com.telsalio.kboltgo.pojo.PurchaseConfirmationResponse;
import com.telsalio.kboltgo.utils.NetworkClient;
import com.telsalio.kboltgo.utils.Utils;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

public class NewPurchaseConfirmation extends TransactionBaseActivity {

    TextView tv_tranType, tv_confFolioNumber, tv_confSchemeValue,
            tv_arnCode,tv_subArnCode, tv_pan, tv_confAmount, tv_confFund, tv_summary;
    LinearLayout arnLayout;
    /**
     * refNo, str_bankCode and str_investThrough start as empty strings; the other fields stay null
     * until initializeViews finds extras.
     */
    String refNo = "", pageName, fundCode, bankId, str_bankDesc, id, str_bankCode = "", folio,
            inv_emailID, inv_phone, str_euinno,str_investThrough="";

    /**
     * Built once in initializeViews and used only for the details request; callPayment creates its
     * own service.
     */
    private ApiInterface apiService;
    /**
     * Used here only to parse the two responses into their response classes.
     */
    private Gson gson;

    TextView tv_invName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_purchase_confirmation);

        // Order matters: initializeViews reads the extras and creates apiService and gson, and
        // getPurchaseDetails uses all of them immediately afterwards.
        initializeViews();
        registerListners();
        getPurchaseDetails();
        
    }


    private void initializeViews() {
        Bundle extras = getIntent().getExtras();
        Toolbar toolbar = findViewById(R.id.toolbarlayout);
        toolbar.setTitle("New Purchase");
        toolbar.setTitleTextColor(Color.WHITE);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        if (extras != null) {
            // Missing extras fall back to an empty string, except the EUIN number, which falls
            // back to "-" so the view never shows a blank.
            pageName = extras.getString("pagename", "");
            refNo = extras.getString("pur_refId", "");
            inv_emailID = extras.getString("userEmail", "");
            inv_phone = extras.getString("mobNumber", "");
            fundCode = extras.getString("pur_fundCode", "");
            str_bankDesc = extras.getString("bankDesc", "");
            bankId = extras.getString("bankId", "");
            str_euinno = extras.getString("str_euinNo", "-");
            str_investThrough = extras.getString("InvestThrough", "");

            // bankId is '~'-separated; the first part is the bank code
            if (!bankId.equalsIgnoreCase("") && !bankId.equalsIgnoreCase("~~") && !bankId.equalsIgnoreCase(null)) {
                // For a bankId of "A~B~C" this keeps "A". Excluding "~~" matters because
                // "~~".split("~") yields an empty array, so indexing [0] would throw.
                str_bankCode = bankId.split("~")[0];
            }
        }

        tv_summary = findViewById(R.id.tv_summary);
        // The heading depends on the launching flow ("newP" or "addP"). Any other value leaves the
        // layout's default text.
        if (pageName.equalsIgnoreCase("newP")) {
            tv_summary.setText(getString(R.string.new_purchase_payment_summary));
        } else if (pageName.equalsIgnoreCase("addP")) {
            tv_summary.setText(getString(R.string.add_purchase_payment_summary));
        }

        tv_confAmount = findViewById(R.id.tv_confAmount);
        tv_confFund = findViewById(R.id.tv_confFund);
        tv_confFolioNumber = findViewById(R.id.tv_confFolioNumber);
        tv_confSchemeValue = findViewById(R.id.tv_confSchemeValue);
        tv_tranType = findViewById(R.id.tv_tranType);
        tv_pan = findViewById(R.id.tv_pan);
        tv_arnCode = findViewById(R.id.tv_arnCode);
        tv_subArnCode = findViewById(R.id.tv_subArnCode);
        tv_invName = findViewById(R.id.invName);
        arnLayout = findViewById(R.id.arnLayout);

        // The ARN block is visible only when the investment route is exactly "Regular". Any other
        // value, including the empty default, hides it.
        if(!str_investThrough.equals("") && str_investThrough.equals("Regular")){
            arnLayout.setVisibility(View.VISIBLE);
        }else {
            arnLayout.setVisibility(View.GONE);
        }

        apiService = NetworkClient.getClient().create(ApiInterface.class);
        gson = new GsonBuilder().serializeNulls().create();

    }

    private void registerListners() {
        // Submitting does not wait for the details request, because callPayment rebuilds its
        // parameters from the extras rather than from the displayed values.
        findViewById(R.id.btn_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callPayment();
            }
        });
    }

    private void getPurchaseDetails(){
        // Starts from the common parameters returned by Utils.getURLParams and adds fund,
        // reference and transaction type "P", each passed through Utils.getEncodedString.
        Map<String, String> urlParams = Utils.getURLParams(this);
        urlParams.put("fund", Utils.getEncodedString(fundCode));
        urlParams.put("Refno", Utils.getEncodedString(refNo));
        urlParams.put("Trtype", Utils.getEncodedString("P"));
        getNetworkCall().doNetworkCall(apiService.showPurchaseConfirmationData(urlParams), getNetworkCall().new CustomCallback<String>() {
            @Override
            public void onCustomResponse(Call<String> call, Response<String> response) {
                try{
                    // Any exception here is caught below and reported as the no-response message.
                    // This includes a null body, an empty DtData list or a null field used in a
                    // comparison.
                    PurchaseConfirmationResponse purchaseResponse = gson.fromJson(response.body().toString(), PurchaseConfirmationResponse.class);
                    if (purchaseResponse.getDtinformation().size() > 0) {
                        PurchaseConfirmationResponse.Dtinformation dtInformation = purchaseResponse.getDtinformation().get(0);
                        // Only error code 0 fills the screen. Any other code shows the server's
                        // message and leaves the views with their layout text.
                        if (dtInformation.getErrorCode() == 0) {
                            PurchaseConfirmationResponse.DtDatum dtDatum = purchaseResponse.getDtData().get(0);

                            tv_confFund.setText(dtDatum.getFdesc());

                            // An account number of "0" is displayed as "-" rather than as a folio
                            // number.
                            if (dtDatum.getIAcno().equalsIgnoreCase("0")){
                                tv_confFolioNumber.setText("-");
                            }else {
                                tv_confFolioNumber.setText(dtDatum.getIAcno());
                            }
                            tv_confSchemeValue.setText(dtDatum.getSchdesc());
                            // When the ARN is "000000-0", the view is not written and keeps its
                            // layout text. The surrounding block's visibility was already decided
                            // from str_investThrough.
                            if (!dtDatum.getARNCode().equalsIgnoreCase("000000-0")){
                                tv_arnCode.setText(dtDatum.getARNCode());
                            }
                            tv_subArnCode.setText(dtDatum.getSubbrokerArn() != null && !dtDatum.getSubbrokerArn().isEmpty() ?
                                    dtDatum.getSubbrokerArn() : "-");
                            tv_pan.setText(dtDatum.getPanNo());

                            // The name is looked up first in the local database by PAN. If that
                            // gives null or empty, IFname is used when its trimmed text is
                            // non-empty (the untrimmed value is shown); otherwise the name is
                            // blank.
                            String investorName = DataBaseUtils.getInstance(NewPurchaseConfirmation.this).getNamebyPAN(dtDatum.getPanNo());
                            if (investorName == null || investorName.length() == 0){
                                if (dtDatum.getIFname().trim().length() > 0){
                                    investorName = dtDatum.getIFname();
                                }else {
                                    investorName = "";
                                }
                            }
                            tv_invName.setText(investorName);

                            // The amount is formatted through the amount_in_rupees string
                            // resource, which takes the raw value as its argument.
                            tv_confAmount.setText(getString(R.string.amount_in_rupees, dtDatum.getIUntAmtValue()));

                            ((TextView)findViewById(R.id.tv_mobile)).setText(inv_phone);
                            ((TextView)findViewById(R.id.tv_emailid)).setText(inv_emailID);
                            ((TextView)findViewById(R.id.tv_euin_no)).setText(str_euinno);

                        } else {
                            Utils.showMessage(NewPurchaseConfirmation.this, dtInformation.getErrorMessage());
                        }
                    } else {
                        Utils.showMessage(NewPurchaseConfirmation.this,getString(R.string.no_response));
                    }
                }catch (Exception e) {
                    e.printStackTrace();
                    Utils.showMessage(NewPurchaseConfirmation.this,getString(R.string.no_response));
                }
            }

            @Override
            public void onCustomFailure(Call<String> call, Throwable t) {

            }
        });
    }

    private void callPayment() {
        // Same base parameters as the details request, plus payment type "DCB" and the whole
        // '~'-separated bankId, not the parsed str_bankCode.
        Map<String, String> urlParams = Utils.getURLParams(this);
        urlParams.put("fund", Utils.getEncodedString(fundCode));
        urlParams.put("Refno", Utils.getEncodedString(refNo));
        urlParams.put("Trtype", Utils.getEncodedString("P"));
        urlParams.put("paymenttype", Utils.getEncodedString("DCB"));
        urlParams.put("Bankid", Utils.getEncodedString(bankId));

        // This service comes from NetworkClient.getTestClient() rather than the apiService used
        // for the details request.
        ApiInterface apiInterface = NetworkClient.getTestClient().create(ApiInterface.class);
        Call<String> call = apiInterface.SaveDTRWeb(urlParams);
        // The full request URL is passed to Utils.requestParameters and logged before the call is
        // enqueued.
        Utils.requestParameters(call.request().url().toString());
        Log.v("url",call.request().url().toString());
        getNetworkCall().doNetworkCall(call, getNetworkCall().new CustomCallback<String>() {
            @Override
            public void onCustomResponse(Call<String> call, Response<String> response) {
                try{
                    NewPurchaseConfirmationPojo purchaseConfirmationPojo = gson.fromJson(response.body(),
                            NewPurchaseConfirmationPojo.class);
                    // Here the error code is compared as the string "0", whereas the details
                    // response exposes it as an integer.
                    if (purchaseConfirmationPojo.getDtinformation().get(0).getErrorCode().equalsIgnoreCase("0")) {
                        Utils.showMessage(NewPurchaseConfirmation.this,
                                getString(R.string.transaction_successful_msg,
                                        "New Purchase Transaction",
                                        "" + purchaseConfirmationPojo.getDtdata().get(0).getDdAppno()),
                                new DialogDismissListner() {
                                    @Override
                                    public void afterDismiss() {
                                        // Result code 1 reaches the launching activity only after
                                        // the user dismisses the success dialog. An error message
                                        // leaves the screen open for another attempt.
                                        setResult(1);
                                        finish();
                                    }
                                });
                    } else {
                        Utils.showMessage(NewPurchaseConfirmation.this,
                                purchaseConfirmationPojo.getDtinformation().get(0).getErrorMessage());
                    }

                }catch (Exception e) {
                    // Reached on a null body or on an empty Dtinformation or Dtdata list.
                    Utils.showMessage(NewPurchaseConfirmation.this,getString(R.string.no_response));
                    e.printStackTrace();
                }
            }

            @Override
            public void onCustomFailure(Call<String> call, Throwable t) {

            }
        });
    }
}

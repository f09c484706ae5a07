/*
 * Shows the confirmation summary for an additional purchase identified by the fund code and
 * reference in the intent extras, and submits its payment. onCreate reads the extras, binds the
 * views and requests the details only when a network is available; the submit button is wired
 * either way. getPurchaseDetails parses its response with org.json, fills the summary and decides
 * whether the ARN block is visible from the returned ARN code. callPayment sends the fund,
 * reference and bank id, parses the reply with Gson, and finishes with result code 1 after the
 * success dialog is dismissed.
 */
package com.telsalio.kboltgo.transaction;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.telsalio.kboltgo.R;
import com.telsalio.kboltgo.customviews.MyCustomDialog;
import com.telsalio.kboltgo.database.DataBaseUtils;
import com.telsalio.kboltgo.database.DatabaseHelper;
import com.telsalio.kboltgo.interfaces.ApiInterface;
import com.telsalio.kboltgo.interfaces.DialogDismissListner;
import com.telsalio.kboltgo.model.userdetails.UserDetailsTable8;
import com.telsalio.kboltgo.network.NetworkClient;
import com.telsalio.kboltgo.pojo.NewPurchaseConfirmationPojo;
import com.telsalio.kboltgo.pojo.PayBankDetails;
import com.telsalio.kboltgo.utils.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public class Purchase_Confirmation extends TransactionBaseActivity {

    /**
     * Fields read from extras become null when their key is missing, except str_euinno, which
     * falls back to "-". When there are no extras at all, bankId keeps its empty default.
     */
    String refNo = "", SchemeName = "", str_PAN = "", str_payType = "",str_bankCode = "", pageName,str_PayModeVal, str_bankDesc,
            fundName, fundCode, bankId = "", str_paybank = "",  str_bankcode = "", str_bnkacno = "",
            str_bankactype = "", folioNumber, IMEI, os, appVer, amount, investorName = "", inv_emailID = "", inv_phone = "", str_euinno;
    TextView tv_tranType, tv_confFolioNumber, tv_confSchemeValue, tv_bankDetails, tv_UMRN, tv_arnCode, tv_pan, tv_subArnCode, tv_confAmount, tv_confFund, tv_summary, tv_invName,tv_mobile,tv_email;
    LinearLayout arnLayout, layout_payment, layout_payoutBank, layout_debitCard, layout_netBanking, layout_upi, layout_kotmpayment, layout_netpaybank, layout_kotm, layout_email, layout_phone;
    Button newsip_kotmsubmit, btn_submit;;
    private Spinner spinner_payBank,spinner_kotmpayBank;

    private Gson gson;
    private DatabaseHelper db;
    private List<UserDetailsTable8> userbanks;
    MyCustomDialog dialog;

    ArrayList<PayBankDetails> payBankList =  new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_purchase__confirmation);

        Bundle extras = getIntent().getExtras();
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("Purchase Confirmation");
        toolbar.setTitleTextColor(Color.WHITE);
        // The toolbar is not installed as the support action bar here, and its navigation icon is
        // removed, so the screen shows no up button.
        toolbar.setNavigationIcon(null);


        IMEI = new Utils().getIMEI(getApplicationContext());
        os = new Utils().getOS();
        appVer = new Utils().getAPKVer();


        db = new DatabaseHelper(getApplicationContext());
        // Used only by callPayment; getPurchaseDetails parses with org.json instead.
        gson = new GsonBuilder().serializeNulls().create();
        if (extras != null) {
            pageName = extras.getString("pageName", null);
            inv_emailID = extras.getString("userEmail", null);
            inv_phone = extras.getString("mobNumber", null);
            refNo = extras.getString("pur_refId", null);
            fundCode = extras.getString("pur_fundCode", null);
            str_bankDesc = extras.getString("bankDesc", null);
            bankId = extras.getString("bankId", null);
            // Reads the same key as the assignment a few lines above, so inv_phone holds the same
            // value either way.
            inv_phone = extras.getString("mobNumber", null);
            str_euinno = extras.getString("str_euinNo", "-");


            // bankId is '~'-separated; the first part is the bank code
            if (bankId != null && !bankId.equalsIgnoreCase("") && !bankId.equalsIgnoreCase("~~")) {
                // For a bankId of "A~B~C" this keeps "A". "~~" is excluded because "~~".split("~")
                // yields an empty array, so indexing [0] would throw.
                str_bankCode = bankId.split("~")[0];
            }
        }

        tv_summary = findViewById(R.id.tv_summary);
        // The heading text is fixed here and does not depend on pageName.
        tv_summary.setText("Add Purchase Payment Summary");

        tv_confAmount = findViewById(R.id.tv_confAmount);
        tv_confFund = findViewById(R.id.tv_confFund);
        tv_confFolioNumber = findViewById(R.id.tv_confFolioNumber);
        tv_confSchemeValue = findViewById(R.id.tv_confSchemeValue);
        tv_tranType = findViewById(R.id.tv_tranType);
        tv_pan = findViewById(R.id.tv_pan);
        tv_arnCode = findViewById(R.id.tv_arnCode);
        tv_subArnCode = findViewById(R.id.tv_subArnCode);
        tv_invName = findViewById(R.id.invName);
        tv_email = findViewById(R.id.tv_emailid);
        tv_mobile = findViewById(R.id.tv_mobile);
        arnLayout = findViewById(R.id.arnLayout);

        // Without a network no request is made and the views keep their layout text, but
        // submitting still calls callPayment.
        if (Utils.isNetworkAvailable(Purchase_Confirmation.this)) {
            getPurchaseDetails();
        }

        btn_submit = findViewById(R.id.btn_submit);

        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                callPayment();

            }
        });

    }


    private void getPurchaseDetails(){
        try{
            Map<String, String> urlParams = Utils.getURLParams(this);
            // Each value is Base64-encoded directly with Base64.DEFAULT, which adds a trailing
            // line break; callPayment uses Utils.getEncodedString instead. A null fundCode or
            // refNo throws here and is swallowed by the outer catch, so no request is sent.
            urlParams.put("fund", Base64.encodeToString(fundCode.getBytes("UTF-8"), Base64.DEFAULT));
            urlParams.put("Refno", Base64.encodeToString(refNo.getBytes("UTF-8"), Base64.DEFAULT));
            urlParams.put("Trtype", Base64.encodeToString("P".getBytes("UTF-8"), Base64.DEFAULT));
            Call<String> call = NetworkClient.getClient().create(ApiInterface.class).showPurchaseConfirmationData(urlParams);
            Utils.requestParameters(call.request().url().toString());
            getNetworkCall().doNetworkCall(call, getNetworkCall().new CustomCallback<String>() {
                @Override
                public void onCustomResponse(Call<String> call, Response<String> response) {
                    String ResponseStr = response.body().toString();
                    ResponseStr = ResponseStr.replace("\\\"", "\'"); // Replace escaped double quotes with single quotes
                    Log.e("Purchase Response", ResponseStr);
                    JSONObject jObjResponse = null;
                    try {
                        jObjResponse = new JSONObject(ResponseStr);
                        // Error_code is read as a string and parsed to an int, so both "0" and
                        // "00" count as success.
                        int errorCode = Integer.parseInt(jObjResponse.getJSONArray("Dtinformation").getJSONObject(0).getString("Error_code"));
                        String Message = jObjResponse.getJSONArray("Dtinformation").getJSONObject(0).getString("Error_Message");
                        if (errorCode == 0) {
                            JSONArray json_array = jObjResponse.getJSONArray("DtData");

                            // The results of the i_Fund and trtype reads are discarded. If either
                            // key is absent, getString still throws JSONException and aborts
                            // filling the screen.
                            json_array.getJSONObject(0).getString("i_Fund");
                            folioNumber = json_array.getJSONObject(0).getString("i_Acno");
                            String fundDesc = json_array.getJSONObject(0).getString("Fdesc");
                            SchemeName = json_array.getJSONObject(0).getString("Schdesc");
                            String amount = json_array.getJSONObject(0).getString("i_UntAmtValue");
                            String pan_no = json_array.getJSONObject(0).getString("PanNo");
                            String arn_code = json_array.getJSONObject(0).getString("ARNCode");
                            String arncode_associate = json_array.getJSONObject(0).getString("SubbrokerArn");
                            json_array.getJSONObject(0).getString("trtype");
                            str_PAN = json_array.getJSONObject(0).getString("PanNo");
                            // The name comes only from the local database lookup by PAN, with no
                            // fallback to the response.
                            investorName = DataBaseUtils.getInstance(Purchase_Confirmation.this).getNamebyPAN(str_PAN);
                            tv_invName.setText(investorName);
                            tv_confAmount.setText(getString(R.string.amount_in_rupees, amount));
                            tv_confFund.setText(fundDesc);

                            tv_mobile.setText(inv_phone);
                            tv_email.setText(inv_emailID);

                            // An account number of "0" is displayed as "-".
                            if (folioNumber.equalsIgnoreCase("0")) {
                                tv_confFolioNumber.setText("-");
                            } else {
                                tv_confFolioNumber.setText(folioNumber);
                            }

                            tv_confSchemeValue.setText(SchemeName);
                            tv_tranType.setText("Purchase");
                            tv_pan.setText(pan_no);
                            ((TextView)findViewById(R.id.tv_euin_no)).setText(str_euinno);

                            // An ARN of "000000-0" hides the whole ARN block. Otherwise the block
                            // is shown with the ARN, and the sub-broker ARN appears as "-" when
                            // empty.
                            if (arn_code.equals("000000-0")) {
                                arnLayout.setVisibility(View.GONE);
                            } else {
                                arnLayout.setVisibility(View.VISIBLE);
                                tv_arnCode.setText(arn_code);
                                tv_subArnCode.setText(!arncode_associate.isEmpty() ? arncode_associate : "-");
                            }
                        } else {
                            // The progress dialog is dismissed explicitly before the server's
                            // error message on this path.
                            dismissProgressDialog();
                            Utils.showMessage(Purchase_Confirmation.this, Message);
                        }
                    } catch (JSONException e) {
                        // Only malformed or incomplete JSON lands here; it is reported as the
                        // no-response message.
                        e.printStackTrace();
                        Utils.showMessage(Purchase_Confirmation.this, getString(R.string.no_response));
                    }
                }

                @Override
                public void onCustomFailure(Call<String> call, Throwable t) {

                }
            });

        }catch (Exception e) {
            // Catches encoding errors and a null fundCode or refNo before the request is built.
            // Nothing is shown to the user.
            e.printStackTrace();
        }
    }

    private void callPayment() {
        String paymentFlag = "Yes~a~" + str_payType;
        try {

            Map<String, String> urlParams = Utils.getURLParams(this);
            urlParams.put("fund", Utils.getEncodedString(fundCode));
            urlParams.put("Refno", Utils.getEncodedString(refNo));
            urlParams.put("Trtype", Utils.getEncodedString("P"));
            urlParams.put("paymenttype", Utils.getEncodedString("DCB"));
            // Sends the whole '~'-separated bankId, not str_bankCode, and it is empty when the
            // screen was opened without extras.
            urlParams.put("Bankid", Utils.getEncodedString(bankId));

            // Unlike the purchase screen for new purchases, this uses the same client as the
            // details request.
            Call<String> call = NetworkClient.getClient().create(ApiInterface.class).SaveDTRWeb(urlParams);
            Utils.requestParameters(call.request().url().toString());
            getNetworkCall().doNetworkCall(call, getNetworkCall().new CustomCallback<String>() {
                @Override
                public void onCustomResponse(Call<String> call, Response<String> response) {
                    try{
                        NewPurchaseConfirmationPojo purchaseConfirmationPojo = gson.fromJson(response.body(),
                                NewPurchaseConfirmationPojo.class);
                        // The error code is compared as the string "0" here, whereas
                        // getPurchaseDetails parses it to an int.
                        if (purchaseConfirmationPojo.getDtinformation().get(0).getErrorCode().equalsIgnoreCase("0")) {
                            Utils.showMessage(Purchase_Confirmation.this,
                                    getString(R.string.transaction_successful_msg,
                                            "Additional Purchase Transaction",
                                            "" + purchaseConfirmationPojo.getDtdata().get(0).getDdAppno()),
                                    new DialogDismissListner() {
                                        @Override
                                        public void afterDismiss() {
                                            // Result code 1 is returned only after the success
                                            // dialog is dismissed. An error keeps the screen open
                                            // so the user can submit again.
                                            setResult(1);
                                            finish();
                                        }
                                    });
                        } else {
                            Utils.showMessage(Purchase_Confirmation.this,
                                    purchaseConfirmationPojo.getDtinformation().get(0).getErrorMessage());
                        }

                    }catch (Exception e) {
                        // Reached on a null body or on an empty Dtinformation or Dtdata list.
                        Utils.showMessage(Purchase_Confirmation.this,getString(R.string.no_response));
                        e.printStackTrace();
                    }
                }

                @Override
                public void onCustomFailure(Call<String> call, Throwable t) {

                }
            });

        } catch (Exception e) {
            // Catches failures while building or sending the request. Nothing is shown to the
            // user.
            e.printStackTrace();
        }
    }
}

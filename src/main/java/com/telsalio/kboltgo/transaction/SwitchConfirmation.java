/*
 * Shows a confirmation screen for a mutual-fund switch from one scheme to another within the same
 * fund and folio, filled from the launching intent's extras, and submits it to the server when the
 * user taps submit. onCreate copies the extras into string fields, sets the labels and derives the
 * unit/amount flag from the redemption type. submitSwitch later reads those same fields, encodes
 * them into a request parameter map and sends it through the network helper inherited from
 * SignedActivity. A server error code of "0" shows the reference number and closes the screen; any
 * other code shows the server's message and leaves the screen open.
 */
package com.telsalio.kboltgo.transaction;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.gson.GsonBuilder;
import com.telsalio.kboltgo.R;
import com.telsalio.kboltgo.activities.SignedActivity;
import com.telsalio.kboltgo.database.DataBaseUtils;
import com.telsalio.kboltgo.database.DatabaseHelper;
import com.telsalio.kboltgo.helper.ApplicationPreferences;
import com.telsalio.kboltgo.interfaces.ApiInterface;
import com.telsalio.kboltgo.interfaces.DialogDismissListner;
import com.telsalio.kboltgo.pojo.SubmitSwitchResponse;
import com.telsalio.kboltgo.utils.NetworkClient;
import com.telsalio.kboltgo.utils.NetworkUtil;
import com.telsalio.kboltgo.utils.Utils;

import java.security.SecureRandom;
import java.util.Map;
import java.util.Objects;
import java.util.Random;

import retrofit2.Call;
import retrofit2.Response;

public class SwitchConfirmation extends SignedActivity {

    

    /**
     * Views are bound once in onCreate; tv_amount is bound to the switch unit/amount label and
     * ends up holding the raw value, not its header text.
     */
    private TextView tv_confFund, tv_confFolioNumber, tv_confSchemeValue, tv_arn_code, euin_header, unit_AmountHeader,
            tv_sub_arn_code, tv_euin_no, tv_mode_code, tv_type_code, tv_resendOTP, tv_mobile, tv_emailid, tv_pan,
            tv_confAmount, tv__switch_invName, tv_amount, tv_confSwitchinSchVal;
    /**
     * ArnLayout holds the distributor details and is made visible only for a "Regular" investflag.
     */
    private LinearLayout ArnLayout,otpLayout,layout_summary,layout_confirmation;
    private DatabaseHelper db;
    public Boolean isInternet_available = false;
    /**
     * Stays false when the intent carries no extras, because the NullPointerException from
     * getExtras() is caught and ignored.
     */
    boolean familyTransact;
     Button btn_submit;
    /**
     * Every field starts as an empty string, but onCreate replaces most with bundle values whose
     * default is null, so a missing extra leaves null (subbrokercode alone defaults to "").
     * str_untAmtFlg is set only in onCreate, to "A" or "U", and randno is replaced on each submit.
     */
    private String TAG = "Redemption Confirm", str_redType = "", IMEI = "", appVer = "", os = "", userId = "",
            str_fund = "", str_fundCode = "", str_schemeDesc = "", str_InSchemeDesc = "", str_InschemeCode = "", str_Inplan =  "",str_Inoption = "", str_OutSchemeDesc = "", str_folio = "", randno = "", str_schemeCode = "",
            str_plan = "", str_option = "", str_amount = "", usermail = "", Desc = "", bankId = "", investflag = "",
            str_arnCode = "", str_subArnCode = "", str_euinflag = "", str_euinNo = "", str_mobileNumber = "",
            str_redFlg = "", str_untAmtFlg = "",str_PAN = "",investorName = "",str_subbrokercode = "";
    private Button btn_genOTP, btn_done;
    private EditText edt_otp;
    private TextView tv_type, tv_redconfMessage;
    private ImageView img_type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_switch_confirmation);
        Toolbar toolbar = findViewById(R.id.toolbarlayout);
        toolbar.setTitle("Switch Confirmation");
        toolbar.setTitleTextColor(Color.WHITE);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        db = new DatabaseHelper(getApplicationContext());
        try {
            // getExtras() returning null makes this call throw NullPointerException, which the
            // empty catch absorbs, keeping familyTransact at false.
            familyTransact = getIntent().getExtras().getBoolean("fromFamily",
                    false);
        } catch (NullPointerException e) {
        }
        
        tv_confFund = (TextView) findViewById(R.id.tv_confFund);
        tv_confFolioNumber = (TextView) findViewById(R.id.tv_confFolioNumber);
        tv_confSchemeValue = (TextView) findViewById(R.id.tv_confSchemeValue);
        tv_confSwitchinSchVal = (TextView) findViewById(R.id.tv_confwitchinSchemeValue);
        tv_arn_code = (TextView) findViewById(R.id.tv_arn_code);
        tv_sub_arn_code = (TextView) findViewById(R.id.tv_sub_arn_code);
        tv_euin_no = (TextView) findViewById(R.id.tv_euin_no);
        tv_mode_code = (TextView) findViewById(R.id.tv_mode_code);
        tv_type_code = (TextView) findViewById(R.id.tv_type_code);
        tv_amount = (TextView) findViewById(R.id.switch_unit_amount);
        tv_confAmount = (TextView) findViewById(R.id.tv_confAmount);
        tv_pan = (TextView) findViewById(R.id.tv_pan);
        tv__switch_invName = (TextView) findViewById(R.id.switch_invName);
        tv_emailid = (TextView) findViewById(R.id.tv_emailid);
        tv_mobile = (TextView) findViewById(R.id.tv_mobile);
        euin_header = (TextView) findViewById(R.id.tv_euin);
        unit_AmountHeader = (TextView) findViewById(R.id.payamount_units);
        layout_summary = (LinearLayout) findViewById(R.id.layout_summary);
        ArnLayout = (LinearLayout) findViewById(R.id.ll_stp_distribution);
        tv_resendOTP = (TextView) findViewById(R.id.tv_resendOTP);
        otpLayout = (LinearLayout) findViewById(R.id.layout_otp);
        layout_confirmation= (LinearLayout) findViewById(R.id.layout_confirmation);
        btn_done = (Button) findViewById(R.id.btn_done);
        tv_redconfMessage = (TextView) findViewById(R.id.tv_redconfMessage);
        edt_otp = (EditText) findViewById(R.id.input_otpnumber);
        
        btn_submit = (Button) findViewById(R.id.button_submit);
        // All field values, labels and the submit listener are set only inside this check; with no
        // extras the screen shows empty labels and the button does nothing.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            IMEI = bundle.getString("IMEI", null);
            appVer = bundle.getString("appVer", null);
            os = bundle.getString("os", null);
            Desc = bundle.getString("Desc", null);
            bankId = bundle.getString("bankId", null);
            str_fundCode = bundle.getString("str_fundCode", null);
            str_fund = bundle.getString("str_fundName", null);
            str_folio = bundle.getString("str_folio", null);
            investflag = bundle.getString("investflag", null);
            str_OutSchemeDesc = bundle.getString("str_OutschemeDesc", null);
            str_InSchemeDesc = bundle.getString("str_InschemeDesc", null);
            str_schemeCode = bundle.getString("str_schemeCode", null);
            str_plan = bundle.getString("str_plan", null);
            str_option = bundle.getString("str_option", null);
            str_arnCode = bundle.getString("str_arnCode", null);
            str_subArnCode = bundle.getString("str_subArnCode", null);
            str_amount = bundle.getString("str_amount", null);
            str_euinflag = bundle.getString("str_euinflag", null);
            str_euinNo = bundle.getString("str_euinNo", null);
            userId = bundle.getString("userId", null);
            usermail = bundle.getString("usermail", null);
            str_mobileNumber = bundle.getString("mobileNumber", null);
            str_redType = bundle.getString("redTypeKey", null);
            str_redFlg = bundle.getString("ttrtype", null);
            str_subbrokercode = bundle.getString("subbrokercode","");
            str_InschemeCode = bundle.getString("i_Tscheme", null);
            str_Inplan = bundle.getString("i_Tplan", null);
            str_Inoption = bundle.getString("i_Toption", null);
            str_PAN = bundle.getString("panNo",null);
            tv_emailid.setText(bundle.getString("invEmail"));
            tv_mobile.setText(bundle.getString("mobileNumber"));
            // The investor name is not passed in; it is looked up in the local database by the PAN
            // taken from the "panNo" extra.
            investorName = DataBaseUtils.getInstance(this).getNamebyPAN(str_PAN);
            tv__switch_invName.setText(investorName);
            
            // Requires the "investflag" extra to be present; the match ignores case, so "regular"
            // also shows the distributor section.
            if (investflag.equalsIgnoreCase("Regular")) {
                ArnLayout.setVisibility(View.VISIBLE);
            } else {
                ArnLayout
                        .setVisibility(View.GONE);
            }
            
            tv_confFund.setText(str_fund);
            tv_confFolioNumber.setText(str_folio);
            tv_confSchemeValue.setText(str_OutSchemeDesc);
            tv_confSwitchinSchVal.setText(str_InSchemeDesc);
            tv_arn_code.setText(str_arnCode);
            tv_sub_arn_code.setText(Utils.getDisplayString(str_subArnCode));
            tv_euin_no.setText(Utils.getDisplayString(str_euinNo));
            // The redemption type picks the flag sent later as i_UntAmtFlg: "Amount" in any case
            // gives "A" and shows the value through the rupee amount string, while any other
            // value, such as "units", gives "U" and shows the value as it is.
            if (str_redType.equalsIgnoreCase("amount")) {
                str_untAmtFlg = "A";
                tv_mode_code.setText("Amount");
                tv_amount.setText("Amount");
                unit_AmountHeader.setText("Payment Amount");
                tv_confAmount.setText(getString(R.string.amount_in_rupees,str_amount));
            } else {
                str_untAmtFlg = "U";
                tv_mode_code.setText("Units");
                tv_amount.setText("Units");
                unit_AmountHeader.setText("Payment Units");
                tv_confAmount.setText(str_amount);
            }
            // Only "F" in either case is labelled Full and every other ttrtype is labelled
            // Partial; str_redFlg itself is sent unchanged as i_RedFlg.
            if (str_redFlg.equalsIgnoreCase("F")) {
                tv_type_code.setText("Full");
            } else {
                tv_type_code.setText("Partial");
            }
            // Replaces the "Amount"/"Units" text set just above, so tv_amount finally shows the
            // value itself.
            tv_amount.setText(str_amount);
            tv_pan.setText(str_PAN);

            btn_submit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The switch is submitted only when the network check passes; otherwise the
                    // tap has no effect here.
                    if (NetworkUtil.isNetworkAvailable(SwitchConfirmation.this)) {
                        submitSwitch();
                    }
                }
            });
        }
    }


    public void submitSwitch() {
        Random rnd = new Random();
        // randno is sent as the "Otp" parameter; nextInt(40040) returns 0 to 40039, so adding
        // 200080 gives a value from 200080 to 240119, always six digits.
        randno = Integer.toString(new SecureRandom()
                .nextInt(40040) + 200080);
        try {
            Log.e("scheme request", "done");
            final Utils utils = new Utils();
            // Device details are read again here, replacing any IMEI, os and appVer values that
            // came in the extras.
            IMEI = Utils.getIMEI(getApplicationContext());
            os = Utils.getOS();
            appVer = utils.getAPKVer();
            // Starts from the map Utils builds for the application context, then adds the switch
            // fields, each passed through Utils.getEncodedString unless marked static.
            final Map<String, String> params = utils.getURLParams(getApplicationContext());
            // The i_ fields describe the source scheme and the i_T fields the target; i_Tfund and
            // i_Tacno repeat the same fund code and folio, so only scheme, plan and option differ
            // between the two sides.
            params.put("i_Fund",Utils.getEncodedString(str_fundCode));
            params.put("i_Scheme",Utils.getEncodedString(str_schemeCode));
            params.put("i_Plan",Utils.getEncodedString(str_plan));
            params.put("i_Option",Utils.getEncodedString(str_option));
            params.put("i_Acno", Utils.getEncodedString(str_folio));
            params.put("i_RedFlg", Utils.getEncodedString(str_redFlg));
            params.put("i_UntAmtFlg", Utils.getEncodedString(str_untAmtFlg));
            params.put("i_UntAmtValue", Utils.getEncodedString(str_amount));
            params.put("i_Userid",Utils.getEncodedString(userId));
            params.put("i_Tpin", "");//Static
            params.put("i_Mstatus", ""); //Static
            params.put("i_oldihno", "MA=="); //Static
            params.put("i_InvDistFlag", Utils.getEncodedString("G")); //Static
            params.put("i_Tfund", Utils.getEncodedString(str_fundCode));
            params.put("i_Tscheme", Utils.getEncodedString(str_InschemeCode));
            params.put("i_Tplan", Utils.getEncodedString(str_Inplan));
            params.put("i_Toption",Utils.getEncodedString(str_Inoption));
            params.put("i_Tacno", Utils.getEncodedString(str_folio));
            params.put("i_Agent", ""); //Static
            params.put("i_Mapinid", ""); //Static
            params.put("i_entby",Utils.getEncodedString(usermail));
            params.put("ARNCode", Utils.getEncodedString(str_arnCode));
            // The same EUIN flag value is sent under both EUINFlag and EuinValid.
            params.put("EUINFlag",Utils.getEncodedString(str_euinflag));
            params.put("Subbroker",Utils.getEncodedString(str_subArnCode));
            params.put("SubbrokerArn", Utils.getEncodedString(str_subbrokercode));
            params.put("EuinCode", Utils.getEncodedString(str_euinNo));
            params.put("EuinValid", Utils.getEncodedString(str_euinflag));
            params.put("o_ErrNo", "");
            params.put("Otp", Utils.getEncodedString(randno));
            params.put("trtype", "Uw"); // Static
            // PanNo comes from the local lookup by folio, whereas InvestorName below is looked up
            // from the "panNo" extra.
            params.put("PanNo", Utils.getEncodedString(DataBaseUtils.getInstance(this).getPANNumberFromFolio(str_folio)));
            // Guardian details are added only when the minor_flag preference is "Y" and the
            // folio's PAN, after encoding and trimming, is empty; the guardian name is then found
            // by looking up the guardian PAN stored in preferences.
            if (ApplicationPreferences.getInstance(SwitchConfirmation.this).getDefaultPreferences().getString("minor_flag", "N")
                    .equalsIgnoreCase("Y")) {
                if (Utils.getEncodedString(DataBaseUtils.getInstance(this).getPANNumberFromFolio(str_folio)).trim().length() == 0) {
                    params.put("guardianpan",Utils.getEncodedString(ApplicationPreferences.getInstance(SwitchConfirmation.this).getDefaultPreferences().getString("investor_guardian_pan", "")));
                    params.put("guardianname",Utils.getEncodedString(DataBaseUtils.getInstance(this).getNamebyPAN(ApplicationPreferences.getInstance(SwitchConfirmation.this).getDefaultPreferences().getString("investor_guardian_pan", ""))));
                }
            }

            params.put("Desci", Utils.getEncodedString(Desc));
            params.put("IMEINO",Utils.getEncodedString(IMEI));
            params.put("Bankid",Utils.getEncodedString(bankId));
            params.put("InvestorName", Utils.getEncodedString(DataBaseUtils.getInstance(this).getNamebyPAN(str_PAN)));
            params.put("InvestorDob", "");
            // The full parameter map goes through NetworkClient.getTestClient() to
            // ApiInterface.submitNewPurchase, and the built request URL is handed to
            // Utils.requestParameters before the call runs.
            Call<String> call = NetworkClient.getTestClient().create(ApiInterface.class)
                    .submitNewPurchase(params);
            Utils.requestParameters(call.request().url().toString());
            // doNetworkCall runs the call and reports back through the CustomCallback methods of
            // the same network helper object.
            getNetworkCall().doNetworkCall(call, Objects.requireNonNull(getNetworkCall()).new CustomCallback<String>() {
                @Override
                public void onCustomFailure(Call<String> call, Throwable t) {

                }

                @Override
                public void onCustomResponse(Call<String> call, Response<String> response) {
                    try {
                        // The body is parsed with Gson, and the first Dtinformation entry carries
                        // the error code; a null body, an empty list or a parse error throws into
                        // the catch below, which shows the no_response message.
                        SubmitSwitchResponse submitSwitchResponse = new GsonBuilder().serializeNulls().create().fromJson(response.body(),SubmitSwitchResponse.class);
                        if (submitSwitchResponse.getDtinformation().get(0).getErrorCode().equalsIgnoreCase("0")) {
                            // On success the reference number from the first DtData entry is
                            // shown, and only after the dialog is dismissed does the screen return
                            // RESULT_FIRST_USER and finish, so the caller can tell that a switch
                            // went through.
                            Utils.showMessage(SwitchConfirmation.this, SwitchConfirmation.this.getString(R.string.transaction_successful_msg,"Switch Transaction", "" + submitSwitchResponse.getDtData().get(0).getREFNO()), new DialogDismissListner() {
                                @Override
                                public void afterDismiss() {
                                    setResult(RESULT_FIRST_USER);
                                    finish();
                                }
                            });
                        } else {
                            // On a server error the progress dialog is closed before the server's
                            // message is shown, and the screen stays open so the user can submit
                            // again.
                            dismissProgressDialog();
                            Utils.showMessage(SwitchConfirmation.this,submitSwitchResponse.getDtinformation().get(0).getErrorMessage());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Utils.showMessage(SwitchConfirmation.this, getString(R.string.no_response));
                    }
                }
            });
        } catch (Exception ex) {
            // Exceptions raised while building parameters or starting the call are only printed;
            // no message reaches the user.
            ex.printStackTrace();
        }
    }




    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar up arrow acts like the back button before the superclass result is returned.
        onBackPressed();
        return super.onSupportNavigateUp();
    }

}

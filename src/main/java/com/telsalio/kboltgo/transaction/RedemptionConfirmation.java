/*
 * Shows a mutual-fund redemption for confirmation from the launching intent's extras, then submits
 * it to the server. onCreate copies the extras into fields, fills the views and works out the
 * partial/full and amount/units flags. The generate-OTP button and the resend text both lead to
 * checkNetwork, which needs a registered mobile number or email before calling submitRedemption.
 * submitRedemption reads those same fields into a request map and sends it through the base
 * activity's network helper. A success dialog ends the screen with result code 1, and the Done
 * button returns to the dashboard.
 */
package com.telsalio.kboltgo.transaction;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.gson.GsonBuilder;
import com.telsalio.kboltgo.R;
import com.telsalio.kboltgo.database.DataBaseUtils;
import com.telsalio.kboltgo.database.DatabaseHelper;
import com.telsalio.kboltgo.activities.DashboardActivity;
import com.telsalio.kboltgo.helper.ApplicationPreferences;
import com.telsalio.kboltgo.interfaces.ApiInterface;
import com.telsalio.kboltgo.interfaces.DialogDismissListner;
import com.telsalio.kboltgo.pojo.SubmitSwitchResponse;
import com.telsalio.kboltgo.utils.ApplicationPreference;
import com.telsalio.kboltgo.utils.NetworkClient;
import com.telsalio.kboltgo.utils.Utils;

import java.util.Map;
import java.util.Random;

import retrofit2.Call;
import retrofit2.Response;

public class RedemptionConfirmation extends TransactionBaseActivity {

	private TextView	tv_redem_Amount_Type;
	private TextView	tv_redemAmount;
	private TextView	tv_resendOTP;
	private TextView	tv_payment_summary;
	private TextView	tv_type;
	private TextView	tv_confFund;
	private TextView	tv_confFolioNumber;
	private TextView	tv_confSchemeValue;
	private TextView	tv_redconfMessage;
	private EditText	edt_otp;
	private LinearLayout otpLayout;
	private TextView	tv_redemType;
	private TextView	tv_redemMode;
	private TextView	tv_confAmount;
	private TextView	tv_email;
	private TextView	tv_mobile;
	private TextView	tv_pan;
	private TextView	tv_red_invName;
	private Button		btn_genOTP;
	private Button		btn_submit;
	private ImageView	img_type;
	private LinearLayout layout_confirmation;
	private RelativeLayout summaryLayout;
	private Button		btn_done;
	private ImageView	newsipzero_submit;


	private DatabaseHelper				db;
	/**
	 * Refreshed on every checkNetwork call; submission only goes ahead while it is true.
	 */
	public Boolean						isInternet_available	= false;
	boolean familyTransact;
	private String						TAG						= "Redemption Confirm";
	private String						IMEI					= "";
	private String						appVer					= "";
	private String						os						= "";
	private String						userId					= "";
	private String						str_fundCode			= "";
	private String						str_fundName			= "";
	private String						str_schemeDesc			= "";
	private String						str_folio				= "";
	private String						randno					= "";
	private String						str_schemeCode			= "";
	private String						str_plan				= "";
	private String						str_option				= "";
	private String						str_amount				= "";
	private String						usermail				= "";
	private String						str_mobileNumber		= "";
	private String						str_redType				= "";
	private String						str_redFlg				= "";
	/**
	 * Either "A" (amount) or "U" (units), chosen in onCreate from the redemption mode and sent as
	 * i_UntAmtFlg.
	 */
	private String						str_untAmtFlg			= "";
	private String						i_multibankdet			= "";
	private String						str_PrimaryPAN			= "";
	private String						investorName			= "";
	/**
	 * Broker code sent as ARNCode. It comes from the i_brokercode extra, or from the saved login
	 * preference when that extra is absent.
	 */
	private String str_arnCode = "";

	/**
	 * Inflates the layout and binds the views. It copies every extra into the fields that
	 * submitRedemption later reads, so submission depends on this having run with a non-null
	 * extras bundle.
	 */
	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.redemption_confirmation);

		Toolbar toolbar = findViewById(R.id.toolbarlayout);
		toolbar.setTitle("Redemption Confirmation");
		toolbar.setTitleTextColor(Color.WHITE);
		toolbar.setNavigationIcon(null);
		db = new DatabaseHelper(getApplicationContext());
		tv_confFund = findViewById(R.id.redem_tv_confFund);
		tv_confFolioNumber = findViewById(R.id.redem_tv_confFolioNumber);
		tv_confSchemeValue = findViewById(R.id.redem_tv_confSchemeValue);
		tv_redemType = findViewById(R.id.tv_redem_type);
		tv_redemMode = findViewById(R.id.tv_redem_mode);
		tv_redem_Amount_Type = findViewById(R.id.tv_redem_amount);
		tv_redemAmount = findViewById(R.id.tv_confAmount);
		tv_pan = findViewById(R.id.redem_Pan);
		tv_red_invName = findViewById(R.id.red_invName);
		tv_email = findViewById(R.id.tv_emailid);
		tv_mobile = findViewById(R.id.tv_mobile);
		// Scheme, type and mode are shown in upper case whatever case the extras use.
		tv_confSchemeValue.setAllCaps(true);
		tv_redemType.setAllCaps(true);
		tv_redemMode.setAllCaps(true);
		tv_confAmount = findViewById(R.id.tv_confAmount);
		tv_resendOTP =  findViewById(R.id.tv_resendOTP);

		newsipzero_submit =  findViewById(R.id.newsipzero_submit);


		tv_payment_summary =  findViewById(R.id.tv_summary);

		tv_type =  findViewById(R.id.tv_redem_type);
		otpLayout =  findViewById(R.id.layout_otp);
		edt_otp =  findViewById(R.id.input_otpnumber);
		btn_genOTP =  findViewById(R.id.generateOTP_redem);
		btn_submit =  findViewById(R.id.btn_redeem_submit);
		layout_confirmation =  findViewById(R.id.layout_redem_confirmation);
		summaryLayout =  findViewById(R.id.layout_summary);
		btn_done =  findViewById(R.id.btn_done);
		tv_redconfMessage = findViewById(R.id.tv_redconfMessage);
		btn_done.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent;
				if(familyTransact){
					// Done opens the dashboard on its transaction menu and closes this screen. The
					// familyTransact extra is added only in family mode.
					intent = new Intent(RedemptionConfirmation.this,DashboardActivity.class);
					intent.putExtra("familyTransact",true);
				}else{
					intent = new Intent(RedemptionConfirmation.this,DashboardActivity.class);
				}
				intent.putExtra("fragment", "transact");
				startActivity(intent);
				finish();
			}
		});
		Typeface typeface = Typeface.createFromAsset(getApplicationContext().getAssets(), "fonts/Roboto-Regular.ttf");
		Typeface typeface1 = Typeface.createFromAsset(getApplicationContext().getAssets(), "fonts/Roboto-Bold.ttf");

		tv_resendOTP.setTypeface(typeface);
		tv_resendOTP.setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View v) {
				if (Utils.isNetworkAvailable(RedemptionConfirmation.this))
					checkNetwork();
			}
		});
		// With no extras the fields keep their empty-string defaults. Any extra that is missing
		// from a present bundle becomes null, because null is the fallback passed to getString.
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			IMEI = bundle.getString("IMEI", null);
			appVer = bundle.getString("appVer", null);
			os = bundle.getString("os", null);
			userId = bundle.getString("userId", null);
			str_fundCode = bundle.getString("str_fundCode", null);
			str_fundName = bundle.getString("str_fundName", null);
			str_folio = bundle.getString("str_folio", null);
			tv_confFolioNumber.setText(str_folio);
			str_PrimaryPAN = bundle.getString("panNo", null);
			str_schemeCode = bundle.getString("str_schemeCode", null);
			str_schemeDesc = bundle.getString("str_schemeDesc", null);
			tv_confSchemeValue.setText(str_schemeDesc);
			str_plan = bundle.getString("str_plan", null);
			str_option = bundle.getString("str_option", null);
			str_amount = bundle.getString("str_amount", null);
			tv_confAmount.setText(getString(R.string.amount_in_rupees, str_amount));
			usermail = bundle.getString("usermail", null);
			str_mobileNumber = bundle.getString("mobileNumber", null);
			str_redType = bundle.getString("redTypeKey", null);
			str_redFlg = bundle.getString("ttrtype", null);
			i_multibankdet = bundle.getString("i_multibankdet", null);
			// The fallback is read at once from the login preferences, even when the extra is
			// present.
			str_arnCode = bundle.getString("i_brokercode", ApplicationPreference.getInstance(this).getLoginPreferences().getString("arncode", ""));
			tv_confFund.setText(str_fundName);
			tv_confFolioNumber.setText(str_folio);
			tv_confSchemeValue.setText(str_schemeDesc);
			tv_redemMode.setText(str_redType);
			tv_pan.setText(str_PrimaryPAN);
			// The investor name shown is looked up in the local database by the PAN from the
			// extras, not taken from the intent.
			investorName = DataBaseUtils.getInstance(this).getNamebyPAN(str_PrimaryPAN);
			tv_red_invName.setText(investorName);
			tv_mobile.setText(str_mobileNumber);
			tv_email.setText(usermail);
			// Only "P" in any letter case counts as partial, and every other value is shown as
			// full. The ttrtype extra has to be present here, because equalsIgnoreCase is called
			// on it.
			if (str_redFlg.equalsIgnoreCase("P")) {
				tv_redemType.setText(R.string.title_redpartial);
			} else {
				tv_redemType.setText(R.string.title_redfull);
			}
			// Redemption mode "amount" (any case) gives flag "A" and a rupee-formatted value, for
			// example 500 shown through amount_in_rupees. Any other mode gives "U" and shows the
			// raw number as units.
			if (str_redType.equalsIgnoreCase("amount")) {
				tv_redem_Amount_Type.setText("Redemption Amount");
				str_untAmtFlg = "A";
				tv_redemAmount.setText(getString(R.string.amount_in_rupees, str_amount));
			}

			else {
				tv_redem_Amount_Type.setText("Redemption Units");
				str_untAmtFlg = "U";
				tv_redemAmount.setText(str_amount);

			}
		}
		// This and the resend text share the same path: a network check here, then checkNetwork
		// checks again.
		btn_genOTP.setOnClickListener(new View.OnClickListener() {
			@Override  public void onClick(View v) {
				if (Utils.isNetworkAvailable(RedemptionConfirmation.this))
					checkNetwork();
			}
		});
	}

	/**
	 * Chooses between submitting and warning. With a non-empty mobile number it submits without
	 * looking at email; with no mobile it needs a non-empty email. If neither is set, it shows the
	 * registration message, and with no network it does nothing.
	 */
	public void checkNetwork() {

		isInternet_available = Utils.isNetworkAvailable(this.getApplicationContext());
		if (isInternet_available) {
				if (str_mobileNumber != null && !str_mobileNumber.equals("")) {
					submitRedemption();

				}

				else {
				if (usermail != null && !usermail.equals("")) {
					submitRedemption();
				}

				else {
					Utils.showMessage(RedemptionConfirmation.this,"There is no registered email ID or mobile number. Kindly update your email ID / mobile number at the nearest Northwind branch");
				}
			}
		}
	}

	/**
	 * Builds the request map and posts it asynchronously, handling the reply in a callback. Any
	 * exception thrown while building or dispatching lands in the outer catch, and the user sees
	 * the generic retry message. One example is a null field from the extras reaching getBytes.
	 */
	public void submitRedemption(){
		try {
			Random rand = new Random();
			randno = Integer.toString(new Random(System.currentTimeMillis()).nextInt(40040) + 200080);
			Base64.encodeToString(IMEI.getBytes("UTF-8"), Base64.DEFAULT);
			Base64.encodeToString(appVer.getBytes("UTF-8"), Base64.DEFAULT);
			Base64.encodeToString(os.getBytes("UTF-8"), Base64.DEFAULT);
			Base64.encodeToString(userId.getBytes("UTF-8"), Base64.DEFAULT);
			Base64.encodeToString(str_fundCode.getBytes("UTF-8"), Base64.DEFAULT);
			Base64.encodeToString(str_folio.getBytes("UTF-8"), Base64.DEFAULT);
			Base64.encodeToString(str_schemeCode.getBytes("UTF-8"), Base64.DEFAULT);
			Base64.encodeToString(str_plan.getBytes("UTF-8"), Base64.DEFAULT);
			Base64.encodeToString(str_option.getBytes("UTF-8"), Base64.DEFAULT);
			Base64.encodeToString(str_amount.getBytes("UTF-8"), Base64.DEFAULT);
			Base64.encodeToString(usermail.getBytes("UTF-8"), Base64.DEFAULT);
			Base64.encodeToString(str_redFlg.getBytes("UTF-8"), Base64.DEFAULT);
			Base64.encodeToString(str_untAmtFlg.getBytes("UTF-8"), Base64.DEFAULT);
			Base64.encodeToString(i_multibankdet.getBytes("UTF-8"), Base64.DEFAULT);
			Base64.encodeToString(str_PrimaryPAN.getBytes("UTF-8"), Base64.DEFAULT);
			// Starts from the common parameters supplied by Utils and adds the redemption fields
			// on top. Each value passes through Utils.getEncodedString, except fields sent as
			// empty strings.
			Map<String,String> params = Utils.getURLParams(this);
			params.put("i_Fund", Utils.getEncodedString(str_fundCode));
			params.put("i_Scheme", Utils.getEncodedString(str_schemeCode));
			params.put("i_Plan", Utils.getEncodedString(str_plan));
			params.put("i_Option", Utils.getEncodedString(str_option));
			params.put("i_Acno", Utils.getEncodedString(str_folio));
			params.put("i_RedFlg", Utils.getEncodedString(str_redFlg));
			params.put("i_UntAmtFlg", Utils.getEncodedString(str_untAmtFlg));
			params.put("i_UntAmtValue", Utils.getEncodedString(str_amount));
			params.put("i_Userid", Utils.getEncodedString(userId));
			// The PAN sent is looked up from the folio in the local database rather than taken
			// from the panNo extra.
			params.put("i_pangno", Utils.getEncodedString(DataBaseUtils.getInstance(this).getPANNumberFromFolio(str_folio)));
			// Guardian PAN and name are added only when the saved minor_flag is "Y" in any case;
			// the flag defaults to "N" when unset. The guardian name is looked up by that PAN.
			if (ApplicationPreferences.getInstance(this).getDefaultPreferences().getString("minor_flag", "N").equalsIgnoreCase("Y")) {
				params.put("guardianpan", Utils.getEncodedString(ApplicationPreferences.getInstance(this).getDefaultPreferences().getString("investor_guardian_pan", "")));
				params.put("guardianname", Utils.getEncodedString(DataBaseUtils.getInstance(this).getNamebyPAN(ApplicationPreferences.getInstance(this).getDefaultPreferences().getString("investor_guardian_pan", ""))));
			}
			params.put("i_multibankdet", Utils.getEncodedString(i_multibankdet));
			params.put("ARNCode", Utils.getEncodedString(str_arnCode));
			// Fixed values follow. The bank, name and other blank fields go out as empty strings
			// without encoding, while i_oldihno is the literal "MA" and i_InvDistFlag is an
			// encoded "G".
			params.put("i_Tpin", "");
			params.put("i_Mstatus", "");
			params.put("i_oldihno", "MA");
			params.put("i_InvDistFlag", Utils.getEncodedString("G"));
			params.put("i_Fname", "");
			params.put("i_Mname", "");
			params.put("i_Lname", "");
			params.put("i_Cuttime","");
			params.put("i_IP","");
			params.put("i_bnkacname","");
			params.put("i_bnkacno","");
			params.put("i_bnkifsc","");
			params.put("i_bnkacctype","");
			params.put("i_bnkadd1","");
			params.put("i_bnkadd2","");
			params.put("i_bnkadd3","");
			params.put("i_bnkcity","");
			params.put("i_bnkpin","");
			params.put("i_micrcode","");
			params.put("o_ErrNo","");
			// The request URL, including the query built from params, is passed to
			// Utils.requestParameters before dispatch.
			Call<String> call = NetworkClient.getTestClient().create(ApiInterface.class).savetransaction_red(params);
			Utils.requestParameters(call.request().url().toString());
			// doNetworkCall comes from TransactionBaseActivity. Only the success path is handled
			// here, and the response is parsed inside its own try block.
			getNetworkCall().doNetworkCall(call,getNetworkCall().new CustomCallback<String>(){
				@Override
				public void onCustomResponse(Call<String> call, Response<String> response) {
					try {
						// The body is parsed as JSON into SubmitSwitchResponse. Only the first
						// dtinformation entry decides the outcome, and on success the first dtData
						// entry supplies the reference number.
						SubmitSwitchResponse submitResponse = new GsonBuilder().serializeNulls().create().fromJson(response.body(), SubmitSwitchResponse.class);
						// Error code "0" means success and any other code means failure. For
						// failures, the server's error message is shown as is.
						if (submitResponse.getDtinformation().get(0).getErrorCode().equalsIgnoreCase("0")) {
							Utils.showMessage(RedemptionConfirmation.this,getString(R.string.transaction_successful_msg,"Redemption Transaction",
									""+submitResponse.getDtData().get(0).getREFNO()), new DialogDismissListner() {

								// The activity closes only after the success dialog is dismissed,
								// and returns result code 1 to the caller.
								@Override public void afterDismiss() {
									setResult(1);
									finish();
								}
							});
						}else
							Utils.showMessage(RedemptionConfirmation.this,submitResponse.getDtinformation().get(0).getErrorMessage());
					}catch (Exception e){
						// A null body, empty lists or malformed JSON all end here, and the user
						// sees the generic no-response message.
						Utils.showMessage(RedemptionConfirmation.this,getString(R.string.no_response));
						e.printStackTrace();
					}
				}

				@Override
				public void onCustomFailure(Call<String> call, Throwable t) {

				}
			});
		}catch (Exception e){
			// Reached when building or dispatching the request fails, before any callback runs.
			Utils.showMessage(RedemptionConfirmation.this,"Unable to submit the redemption request. Please try again.");
			e.printStackTrace();
		}
	}
}

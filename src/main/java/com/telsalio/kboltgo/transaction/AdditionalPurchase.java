/*
 * Drives a screen for adding money to an investor's existing folio. The user picks a fund, folio,
 * scheme, paying bank and amount, and can route the order through a distributor ARN code with an
 * EUIN choice before the order is posted to the server. Funds, folios, held schemes and banks are
 * read through DataBaseUtils. New-scheme categories, new schemes and EUIN lists are fetched over
 * the network with Base64-encoded parameters. Each spinner selection fills the next spinner in the
 * chain, and every choice lands in shared string fields that validateForm checks and
 * submitPurchase sends. A successful submission opens a confirmation screen for a result, and this
 * screen closes when that screen returns 1.
 */
package com.telsalio.kboltgo.transaction;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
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
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.telsalio.kboltgo.R;
import com.telsalio.kboltgo.adapters.GenericViewAdapter;
import com.telsalio.kboltgo.customviews.MyCustomDialog;
import com.telsalio.kboltgo.customviews.SearchableSpinner;
import com.telsalio.kboltgo.database.DataBaseUtils;
import com.telsalio.kboltgo.database.DatabaseHelper;
import com.telsalio.kboltgo.helper.ApplicationPreferences;
import com.telsalio.kboltgo.interfaces.ApiInterface;
import com.telsalio.kboltgo.interfaces.DialogClick;
import com.telsalio.kboltgo.interfaces.DialogDismissListner;
import com.telsalio.kboltgo.interfaces.OnAPIResponse;
import com.telsalio.kboltgo.model.userdetails.UserDetailsTable15;
import com.telsalio.kboltgo.model.userdetails.UserDetailsTable8;
import com.telsalio.kboltgo.pojo.AssetClass;
import com.telsalio.kboltgo.pojo.AssetClassResponse;
import com.telsalio.kboltgo.pojo.Dtinformation;
import com.telsalio.kboltgo.pojo.EUIN;
import com.telsalio.kboltgo.pojo.FolioDetails;
import com.telsalio.kboltgo.pojo.FundDetails;
import com.telsalio.kboltgo.pojo.NewSchemeResponse;
import com.telsalio.kboltgo.pojo.PayBankDetails;
import com.telsalio.kboltgo.pojo.SchemeDetails;
import com.telsalio.kboltgo.pojo.ValidateARNResponse;
import com.telsalio.kboltgo.utils.NetworkClient;
import com.telsalio.kboltgo.utils.Utils;
import com.telsalio.kboltgo.utils.Validations;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Implements OnAPIResponse so that an outside API completion can rebuild the fund list through
 * onResponse.
 */
public class AdditionalPurchase extends TransactionBaseActivity implements OnAPIResponse {

	private Spinner spinner_fund, spinner_Folio, spinner_Category, spinner_Scheme, spinner_payBank;
	private SearchableSpinner spinner_EUIN;
	private LinearLayout layout_arn, euinNoLayout, layout_newScheme;
	private Button submit_Purchase, btn_submit;
	private RadioGroup radioGroup_scheme, radioGroup_investThrough;
	private RadioButton radio_yes, radio_no;
	private EditText et_ArnCode, et_SubArnCode, et_subBrokercode, et_Amount;
	private TextView tv_MinimumAmount;
	private ImageView img_info;
	private MyCustomDialog dialog;
	private DatabaseHelper db;
	/**
	 * Raw rows from the fund, folio and scheme lookups; each display method overwrites its own
	 * list before building spinner entries from it.
	 */
	private List<UserDetailsTable15> userFunds, userFolios, userSchemes;
	private List<UserDetailsTable8> userbanks;
	/**
	 * Backing lists for the spinners. Each is cleared and refilled before its adapter is rebuilt,
	 * and most get a prompt entry first when two or more real items are present.
	 */
	ArrayList<FundDetails> fundList = new ArrayList<>();
	ArrayList<FolioDetails> folioList = new ArrayList<>();
	ArrayList<SchemeDetails> schemeList = new ArrayList<>();
	ArrayList<EUIN> euinList = new ArrayList<>();
	ArrayList<PayBankDetails> payBankList = new ArrayList<>();

	private List<AssetClass> assetClassList = new ArrayList<AssetClass>();
	private ProgressDialog progressdialog;
	/**
	 * Request code for the confirmation screen; onActivityResult matches it before acting on the
	 * result.
	 */
	private int requestcode = 1;
	/**
	 * investThrough is "Direct" or "Regular". It is sent as schtype when new schemes are fetched,
	 * and it decides whether validateForm demands ARN details. A pageName of "Portfolio" means the
	 * screen opened with a preset fund, folio and scheme.
	 */
	private String investThrough = "Direct", pageName = "";
	private String str_PrimaryPAN = "", imei = "", os = "", appVer = "";
	/**
	 * Current selections shared by the spinner listeners, validateForm and submitPurchase.
	 * str_arnCode starts at "000000-0", the value used when no distributor code applies;
	 * validateForm rejects that value for regular investments. str_euinflag is sent as EuinValid.
	 */
	private String str_fundCode = "", str_fundDesc = "", folioNumber = "", str_Category = "", str_scheme = "",
			str_plan = "", str_option = "", str_schemeCode = "", str_schtype = "", str_minAmount = "", str_amount = "",
			str_planmode = "", str_euinNo = "", str_arnCode = "000000-0", str_subarnCode = "", str_subBrokerCode = "",
			str_euinflag = "Y";
	/**
	 * Bank choice from displayBank's spinner. str_bankDetails is assembled as code~type~account
	 * only at submission.
	 */
	private String str_payBank = "", str_bankAcType = "", str_bankCode = "", str_bnkAcNo = "", str_bankDetails = "",
			str_mobileNumber = "", invMail = "";

	/*
	 * EUIN API Declaration
	 */
	retrofit2.Callback<String> changeEUINCallback = new retrofit2.Callback<String>() {

		// Handles the ARN validation reply that fills the EUIN spinner. The body is parsed as
		// ValidateARNResponse, and only the first Dtinformation entry decides the outcome; an
		// empty information list changes nothing. Error code 0 rebuilds euinList, while any other
		// code clears the ARN entry and shows the server's message.
		@Override
		public void onResponse(Call<String> call, Response<String> response) {
			dismissProgressDialog();

			// A missing body gets a retry message instead of a parse.
			if (response == null || response.body() == null) {
				Utils.showMessage(getApplicationContext(), "Please try again later.");

			} else {
				Log.e("reponseData", response.body().toString());
				try {

					Gson gson = new GsonBuilder().serializeNulls().create();
					ValidateARNResponse validateARNResponse = gson.fromJson(response.body().toString(),
							ValidateARNResponse.class);
					Dtinformation dtinformation = null;
					if (validateARNResponse.getDtInformation().size() > 0) {
						dtinformation = validateARNResponse.getDtInformation().get(0);
					}

					if (dtinformation != null) {
						if (dtinformation.getErrorCode() == 0) {

							// Cleared first so repeated validations do not stack EUINs left over
							// from earlier ARN codes.
							euinList.clear();
							// The prompt entry is added only for two or more EUINs, so a single
							// EUIN ends up selected as soon as the adapter is set.
							if (validateARNResponse.getEUINDetails().size() > 1) {
								euinList.add(new EUIN("Select EUIN", ""));
							}

							for (int i = 0; i < validateARNResponse.getEUINDetails().size(); i++) {

								EUIN eUIN = validateARNResponse.getEUINDetails().get(i);
								euinList.add(eUIN);
							}
							GenericViewAdapter schemeAdapter = new GenericViewAdapter(AdditionalPurchase.this,
									R.layout.spinnerrow_transactions, euinList);
							spinner_EUIN.setAdapter(schemeAdapter);

							spinner_EUIN.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
								@Override
								public void onItemSelected(AdapterView<?> arg0, View v, int arg2, long row) {

									TextView textView = (TextView) v;
									textView.setTextColor(Color.BLACK);
									EUIN sel = (EUIN) arg0.getSelectedItem();

									// str_euinNo keeps the agent value of the chosen EUIN. When
									// radio_no is checked, validateForm treats an empty value or
									// "Select EUIN" as no choice.
									str_euinNo = sel.getAbm_agent();
								}

								@Override
								public void onNothingSelected(AdapterView<?> adapterView) {
								}
							});

						} else {
							// A rejected ARN wipes the ARN and sub-ARN boxes and returns the EUIN
							// radio to Yes before the message appears.
							resetEUINDeclaration();
							String errorMessage = dtinformation.getErrorMessage();
							Utils.showMessage(AdditionalPurchase.this, errorMessage);

						}
					}

				} catch (Exception ex) {
					ex.printStackTrace();

				}
			}

		}

		@Override
		public void onFailure(Call<String> call, Throwable t) {
			// A failure only closes the progress dialog opened by validateEUIN; no message is
			// shown.
			dismissProgressDialog();
			t.printStackTrace();

		}
	};

	/*
	 * ARN validation before submitting the purchase
	 */
	retrofit2.Callback<String> submitcallback = new retrofit2.Callback<String>() {

		// Re-validates the ARN and moves on to submitPurchase when the first Dtinformation entry
		// reports error code 0. Any other code closes the progress dialog, clears the ARN entry
		// and shows the server message. Parse errors are logged and also close the dialog.
		@Override
		public void onResponse(Call<String> call, Response<String> response) {
			if (response == null) {
				Utils.showMessage(getApplicationContext(), "Please try again later.");
			}
			try {

				Gson gson = new GsonBuilder().serializeNulls().create();
				ValidateARNResponse validateARNResponse = gson.fromJson(response.body().toString(),
						ValidateARNResponse.class);
				if (validateARNResponse.getDtInformation().size() > 0) {
					Dtinformation dtinformation = validateARNResponse.getDtInformation().get(0);
					if (dtinformation != null) {
						if (dtinformation.getErrorCode() == 0) {
							submitPurchase();
						} else {
							dismissProgressDialog();
							resetEUINDeclaration();
							String errorMessage = dtinformation.getErrorMessage();
							Utils.showMessage(AdditionalPurchase.this, errorMessage);
						}
					}
				}

			} catch (Exception ex) {
				ex.printStackTrace();
				dismissProgressDialog();
			}
		}

		@Override
		public void onFailure(Call<String> call, Throwable t) {
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_purchase);


		// The toolbar becomes the action bar with an up arrow, which onSupportNavigateUp turns
		// into a back press.
		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbarlayout);
		toolbar.setTitle("Additional Purchase");
		toolbar.setTitleTextColor(Color.WHITE);
		this.setSupportActionBar(toolbar);
		this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		this.getSupportActionBar().setDisplayShowHomeEnabled(true);

		db = new DatabaseHelper(getApplicationContext());
		Bundle extra = getIntent().getExtras();
		// pageName stays "" when no extras are given, and that selects the general flow that lists
		// every fund found for the investor.
		if (extra != null) {
			pageName = extra.getString("pageName");
		}

		// Opening from the portfolio carries the fund, folio, scheme and plan in the extras.
		// displayFund and displayFolio then show only that fund and folio, and
		// displayExistingScheme narrows its query by the preset scheme and plan.
		if (pageName.equals("Portfolio")) {
			folioNumber = extra.getString("Acno");
			str_fundCode = extra.getString("Fund");
			str_fundDesc = extra.getString("FundDesc");
			str_schemeCode = extra.getString("Scheme");
			str_scheme = extra.getString("SchemeName");
			str_plan = extra.getString("Pln");

			/* for display only their PAN or Default PAN */
			str_PrimaryPAN = extra.getString("panNo", "");
		}

		// Built non-cancelable, so the user cannot close it with the back key while a request
		// runs.
		progressdialog = new ProgressDialog(this, R.style.AppCompatAlertDialogStyle);
		progressdialog.setMessage("Please Wait....");
		progressdialog.setCancelable(false);

		Utils utils = new Utils();
		imei = utils.getIMEI(getApplicationContext());

		os = utils.getOS();

		appVer = utils.getAPKVer();

		// The investor PAN from preferences overwrites any panNo taken from the extras above, so
		// the fund and folio queries run with the stored PAN.
		str_PrimaryPAN = ApplicationPreferences.getInstance(this).getDefaultPreferences().getString("investor_pan", "");

		spinner_fund = (Spinner) findViewById(R.id.spinner_Fund);
		// The fund spinner is disabled, so its first entry stays selected and drives the rest of
		// the chain.
		spinner_fund.setEnabled(false);
		spinner_Folio = (Spinner) findViewById(R.id.spinner_Folio);
		radioGroup_scheme = (RadioGroup) findViewById(R.id.radio_group_scheme);
		radioGroup_investThrough = (RadioGroup) findViewById(R.id.radiogroup_investthrough);
		spinner_Category = (Spinner) findViewById(R.id.spinner_Category);
		spinner_Scheme = (Spinner) findViewById(R.id.spinner_Scheme);
		layout_newScheme = (LinearLayout) findViewById(R.id.layout_newscheme);
		spinner_EUIN = (SearchableSpinner) findViewById(R.id.spinner_euinno);
		spinner_payBank = (Spinner) findViewById(R.id.spinner_paybank);
		et_ArnCode = (EditText) findViewById(R.id.inv_input_arncode);
		et_ArnCode.setEnabled(true);
		et_SubArnCode = (EditText) findViewById(R.id.input_subarncode);
		et_subBrokercode = (EditText) findViewById(R.id.input_subBrokercode);
		euinNoLayout = (LinearLayout) findViewById(R.id.euinNoLayout);
		layout_arn = (LinearLayout) findViewById(R.id.layout_arn);
		radio_yes = (RadioButton) findViewById(R.id.radio_euinyes);
		radio_no = (RadioButton) findViewById(R.id.radio_euinno);
		tv_MinimumAmount = (TextView) findViewById(R.id.tv_minamount);
		et_Amount = (EditText) findViewById(R.id.input_amount);


		// Focusing the ARN box resets the EUIN choice to Yes and hides the EUIN list, because any
		// EUINs shown belong to the previous ARN. Leaving a non-empty box validates the code
		// online when a network is available, and the EUIN spinner is refilled through
		// changeEUINCallback.
		et_ArnCode.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					str_euinflag = "Y";
					radio_yes.setChecked(true);
					radio_no.setChecked(false);
					spinner_EUIN.setAdapter(null);
					euinNoLayout.setVisibility(View.GONE);
				} else {
					if (!et_ArnCode.getText().toString().trim().equals("")) {
						if (Utils.isNetworkAvailable(AdditionalPurchase.this))
							validateEUIN(changeEUINCallback);
					}
				}
			}
		});

		// Leaving the sub-ARN box also resets the EUIN choice, because validateEUIN sends the
		// sub-ARN along with the ARN.
		et_SubArnCode.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (!hasFocus) {
					radio_yes.setChecked(true);
					radio_no.setChecked(false);
					spinner_EUIN.setAdapter(null);
					euinNoLayout.setVisibility(View.GONE);
				}
			}
		});

		/*
		 * EUIN hide the layout as per RTA if provided then display
		 */
		layout_arn.setVisibility(View.GONE);
		resetEUINDeclaration();

		// Choosing No requires an ARN. With an empty box or just "ARN-", a toast appears, the
		// radio flips back to Yes and str_arnCode returns to "000000-0". Otherwise the EUIN
		// section is shown, the list for the typed ARN is requested, and str_euinflag becomes "N".
		radio_no.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				str_arnCode = et_ArnCode.getText().toString().trim();

				radio_yes.setChecked(false);
				radio_no.setChecked(true);
				if (str_arnCode.isEmpty() || str_arnCode.equals("ARN-")) {
					Toast.makeText(AdditionalPurchase.this, "Please enter ARN Code", Toast.LENGTH_SHORT).show();
					radio_yes.setChecked(true);
					radio_no.setChecked(false);
					et_ArnCode.setSelection(str_arnCode.length());
					str_arnCode = "000000-0";
				} else {
					if (str_arnCode.equals("") || str_arnCode.equals("ARN-")) {

						str_arnCode = "000000-0";
						radio_yes.setChecked(true);
						radio_no.setChecked(false);
						Toast.makeText(AdditionalPurchase.this, "Please enter ARN Code", Toast.LENGTH_SHORT).show();

					} else {
						spinner_EUIN.setEnabled(true);
						euinNoLayout.setVisibility(View.VISIBLE);
						validateEUIN(changeEUINCallback);
						str_euinflag = "N";
					}

				}

			}
		});

		// Choosing Yes clears the ARN boxes, hides and empties the EUIN list, and restores flag
		// "Y" and the "000000-0" ARN value.
		radio_yes.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				resetEUINDeclaration();
				euinNoLayout.setVisibility(View.GONE);
				spinner_EUIN.setAdapter(null);
				str_euinflag = "Y";
				radio_yes.setChecked(true);
				radio_no.setChecked(false);
				str_arnCode = "000000-0";

			}
		});

		/*
		 * Investment through (radio group)
		 */
		radioGroup_investThrough.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup radioGroup, int i) {
				// Switching between direct and regular reloads the new-scheme list with the
				// matching schtype. Direct hides the ARN section and clears any ARN entry. Regular
				// shows the section so that validateForm can demand an ARN code.
				switch (i) {
				case R.id.radio_direct:
					investThrough = "Direct";
					if (!str_Category.equalsIgnoreCase("Select Category") || !str_Category.equalsIgnoreCase("")) {
						displayNewSchemes();
						layout_arn.setVisibility(View.GONE);
						resetEUINDeclaration();
					} else {
						spinner_Scheme.setAdapter(null);
					}

					break;
				case R.id.radio_distributor:
					investThrough = "Regular";
					if (!str_Category.equalsIgnoreCase("Select Category") || !str_Category.equalsIgnoreCase("")) {
						displayNewSchemes();
						layout_arn.setVisibility(View.VISIBLE);

					} else {
						spinner_Scheme.setAdapter(null);
					}
					break;
				}
			}
		});

		/*
		 * Submit Purchase Button
		 */
		submit_Purchase = (Button) findViewById(R.id.btn_purchase_submit);
		// A tap submits only on API level 23 or higher with a network connection; in any other
		// case it does nothing. submitPurchase validates the form before anything is sent.
		submit_Purchase.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (Build.VERSION.SDK_INT >= 23 && Utils.isNetworkAvailable(AdditionalPurchase.this)) {
					submitPurchase();
				}
			}
		});
		
		/*
		 * Information
		 */
		img_info = (ImageView) findViewById(R.id.img_info);
		// The info icon shows the EUIN declaration text in a dialog.
		img_info.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				showEUINDeclaration();
			}
		});

		// Starts the selection chain; from here on the fund spinner's listener takes over.
		displayFund();

	}

	/*
	 * Fund Info
	 */
	public void displayFund() {
		// Fills the fund spinner from the funds queried with flag "P" for the primary PAN. In the
		// general flow a fund is added only when its description differs from the previous row's,
		// so consecutive duplicates collapse: descriptions A, A, B give the entries A and B. From
		// the portfolio only the fund from the extras is listed. With no rows a message is shown,
		// and the adapter is built from whatever fundList holds.
		userFunds = DataBaseUtils.getInstance(AdditionalPurchase.this).getMIFAUserFunds("P", str_PrimaryPAN);
		if (userFunds.size() != 0) {
			fundList.clear();
			if (pageName.equals("Portfolio")) {

				fundList.add(new FundDetails(str_fundCode, str_fundDesc));
			} else {
				for (UserDetailsTable15 table : userFunds) {
					if (!str_fundDesc.equals(table.getFundDesc())) {
						fundList.add(new FundDetails(table.getFund(), table.getFundDesc()));
						// str_fundDesc also serves as the last added description, so it ends the
						// loop holding the final fund's description.
						str_fundDesc = table.getFundDesc();
					}
				}
			}

		} else {
			Utils.showMessage(AdditionalPurchase.this, "Your folios are not eligible for purchase");
		}
		GenericViewAdapter schemeAdapter = new GenericViewAdapter(AdditionalPurchase.this,
				R.layout.spinnerrow_transactions, fundList);
		spinner_fund.setAdapter(schemeAdapter);

		
		spinner_fund.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> arg0, View v, int arg2, long row) {

				hideKeyboard();
				TextView textView = (TextView) v;
				if (textView != null) {
					textView.setTextColor(Color.BLACK);
				}
				// Selecting a fund empties the amount box and the minimum-amount label, because
				// both belonged to a scheme of the previous fund, and then loads that fund's
				// folios.
				FundDetails sel = (FundDetails) arg0.getSelectedItem();
				str_fundCode = sel.getAmc_code();
				/*
				 * empty the amount field and display minimum amount
				 */
				tv_MinimumAmount.setText("");
				et_Amount.setText("");

				displayFolio(str_fundCode);

			}

			@Override
			public void onNothingSelected(AdapterView<?> adapterView) {
			}
		});
	}

	/*
	 * Display Folio after Selecting Fund
	 */
	public void displayFolio(String fundCode) {
		// Rebuilds the folio spinner for the given fund. From the portfolio it holds only the
		// folio from the extras. Otherwise the folios for the fund and primary PAN are read, with
		// a "Select Folio" prompt when there are two or more and a message when there are none. An
		// empty fund code leaves the list empty.
		folioList.clear();
		if (pageName.equals("Portfolio")) {
			showProgressDialog();
			folioList.add(new FolioDetails("", folioNumber));
			dismissProgressDialog();
		} else {
			if (!fundCode.equals("")) {
				showProgressDialog();
				userFolios = DataBaseUtils.getInstance(AdditionalPurchase.this).getMIFAUserFolio(fundCode, str_PrimaryPAN);
				if (userFolios.size() > 1) {
					folioList.add(new FolioDetails("", "Select Folio"));
				}
				if (userFolios.size() == 0) {
					Utils.showMessage(getApplicationContext(), "Your folios are not eligible for purchase");
				} else {
					for (UserDetailsTable15 table : userFolios) {
						Log.e("Folio Value", "compare" + folioNumber + "==" + table.getAcno());

						folioList.add(new FolioDetails("", table.getAcno()));
						// folioNumber ends as the last folio read, and the spinner listener then
						// replaces it with the selected entry.
						folioNumber = table.getAcno();
					}
				}
				dismissProgressDialog();
			}
		}
		GenericViewAdapter sipFolioAdapter = new GenericViewAdapter(this, R.layout.spinnerrow_transactions,
				folioList);
		spinner_Folio.setAdapter(sipFolioAdapter);


		// Selecting a folio runs the eligibility checks before any scheme is offered, in this
		// order. The folio must have a mobile number and email on record and must not be demat
		// ("d"). A joint ("J") or minor folio leads to an offer of the physical transaction screen
		// instead. Only a folio that passes every check loads its held schemes. The prompt entry
		// and an empty value skip all checks.
		spinner_Folio.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@SuppressLint("SyntheticAccessor")
			@Override
			public void onItemSelected(AdapterView<?> arg0, View v, int arg2, long row) {

				TextView textView = (TextView) v;
				if (textView != null) {
					textView.setTextColor(Color.BLACK);
				}
				FolioDetails sel = (FolioDetails) arg0.getSelectedItem();
				folioNumber = sel.getAccNo();

				FundDetails fund = (FundDetails) spinner_fund.getSelectedItem();

				schemeList.clear();

				if (folioNumber != null && !folioNumber.equalsIgnoreCase("")
						&& !folioNumber.equalsIgnoreCase("Select Folio")) {
					// Each new folio starts on the existing-scheme option with the new-scheme
					// section hidden.
					layout_newScheme.setVisibility(View.GONE);
					radioGroup_scheme.clearCheck();
					((RadioButton) radioGroup_scheme.getChildAt(0)).setChecked(true);
					boolean isMinor;
					isMinor = DataBaseUtils.getInstance(getApplicationContext()).isMinorFolio(str_fundCode, folioNumber);
					String str = DataBaseUtils.getInstance(getApplicationContext()).MFIAvalidateFolio(str_fundCode, folioNumber);

					boolean isExists = DataBaseUtils.getInstance(AdditionalPurchase.this).hasMobileAndEmail(fund.getAmc_code(), sel.getAccNo());
					if (!isExists) {
						schemeList.clear();
						spinner_Scheme.setAdapter(null);
						showMessage(getString(R.string.no_mobile_no_email));
					} else {
						// For a demat folio the held schemes are loaded and then cleared again,
						// and the folio spinner returns to its first entry.
						if (str.equalsIgnoreCase("d")) {
							displayExistingScheme(str_fundCode, folioNumber);
							Utils.showMessage(AdditionalPurchase.this, "Demat folio is not eligible for Purchase");
							spinner_Folio.setSelection(0);
							((RadioButton) radioGroup_scheme.getChildAt(0)).setChecked(true);
							str_scheme = "";
							schemeList.clear();
							spinner_Scheme.setAdapter(null);
						} else if (str.equalsIgnoreCase("J")) {
							Utils.showMessage(AdditionalPurchase.this,
									"Joint folio is not eligible for Digital purchase, Do you want to do the physical transaction",
									"Yes", "No", confirm -> {
										if (confirm) {
											Intent phys = new Intent(AdditionalPurchase.this,
													PhysicalTransactions.class);
											phys.putExtra("pageName", pageName);
											phys.putExtra("tran_type", "add");
											startActivity(phys);
											finish();
										} else {
											spinner_Folio.setSelection(0);
											((RadioButton) radioGroup_scheme
													.getChildAt(0)).setChecked(true);
											str_scheme = "";
											schemeList.clear();
											spinner_Scheme.setAdapter(null);
											displayExistingScheme(str_fundCode, folioNumber);
										}
									});

						} else {
							if (isMinor) {
								Utils.showMessage(AdditionalPurchase.this,
										"Minor folio is not eligible for Digital purchase, Do you want to do the physical transaction",
										"Yes", "No", confirm -> {
											if (confirm) {
												Intent phys = new Intent(
														AdditionalPurchase.this,
														PhysicalTransactions.class);
												phys.putExtra("pageName", pageName);
												phys.putExtra("tran_type", "add");
												startActivity(phys);
												finish();
											} else {
												spinner_Folio.setSelection(0);
												((RadioButton) radioGroup_scheme
														.getChildAt(0)).setChecked(true);
												str_scheme = "";
												schemeList.clear();
												spinner_Scheme.setAdapter(null);
												displayExistingScheme(str_fundCode, folioNumber);
											}
										});

							} else {
								schemeList.clear();
								if (str_fundCode != null) {
									if (!folioNumber.equalsIgnoreCase("Select Folio")) {
										// Held schemes are loaded only while a network connection
										// is available.
										if (Utils.isNetworkAvailable(AdditionalPurchase.this)) {
											displayExistingScheme(str_fundCode, folioNumber);
										} else {
											if (folioList.size() == 1) {
												if (Utils.isNetworkAvailable(AdditionalPurchase.this)) {
													displayExistingScheme(str_fundCode, folioNumber);
												}
											}
										}
									}
								}
							}
						}
					}
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {

			}
		});

	}

	/**
	 * Fetches the categories offered for a new scheme in the selected fund and folio, and sends
	 * both Base64 encoded. On error code 0 the category spinner is rebuilt, with a "Select
	 * Category" prompt when there are two or more. Picking a real category stores it in
	 * str_Category and fetches the matching schemes, while the prompt or an empty value clears the
	 * scheme spinner. A non-zero code shows the server message.
	 */
	public void displayAssetClass() {
		assetClassList.clear();
		Map<String, String> requestData = Utils.getURLParams(getApplicationContext());
		try {
			requestData.put("Fund", Base64.encodeToString((str_fundCode).getBytes("UTF-8"), Base64.DEFAULT));
			requestData.put("Folio", Base64.encodeToString((folioNumber).getBytes("UTF-8"), Base64.DEFAULT));

			ApiInterface mApiService = NetworkClient.getClient().create(ApiInterface.class);
			// CustomCallback is an inner class of the getNetworkCall object, which is why it is
			// created with the qualified outer.new form.
			getNetworkCall().doNetworkCall(mApiService.getAssetClass(requestData),
					Objects.requireNonNull(getNetworkCall()).new CustomCallback<String>() {
						@Override
						public void onCustomResponse(Call<String> call, Response<String> response) {
							if (response == null) {

								Utils.showMessage(getApplicationContext(), "Please try again later.");
							} else {
								Log.e("reponseData", response.body().toString());
								try {

									Gson gson = new GsonBuilder().serializeNulls().create();
									AssetClassResponse assetClassResponse = gson.fromJson(response.body().toString(),
											AssetClassResponse.class);
									Dtinformation dtinformation = null;
									if (assetClassResponse.getDtinformation().size() > 0) {
										dtinformation = assetClassResponse.getDtinformation().get(0);
									}

									if (dtinformation != null) {
										if (dtinformation.getErrorCode() == 0) {

											if (assetClassResponse.getAssetClass().size() > 1) {
												assetClassList.add(new AssetClass("", "Select Category"));
											}

											for (int i = 0; i < assetClassResponse.getAssetClass().size(); i++) {
												AssetClass assetClass = assetClassResponse.getAssetClass().get(i);
												assetClassList.add(assetClass);
											}

											GenericViewAdapter them1 = new GenericViewAdapter(
													AdditionalPurchase.this, R.layout.spinnerrow_transactions,
													assetClassList);
											spinner_Category.setAdapter(them1);

											spinner_Category
													.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
														@Override
														public void onItemSelected(AdapterView<?> arg0, View v, int arg2,
																long row) {


															hideKeyboard();

															TextView textView = (TextView) v;
															if (textView != null) {
																textView.setTextColor(Color.BLACK);
															}

															AssetClass sel = (AssetClass) arg0.getSelectedItem();
															str_Category = sel.getCatValue();

															if (str_Category.equalsIgnoreCase("Select Category")
																	|| str_Category.equalsIgnoreCase("")) {
																spinner_Scheme.setAdapter(null);
															} else {
																displayNewSchemes();
															}
														}

														@Override
														public void onNothingSelected(AdapterView<?> adapterView) {
														}
													});

										} else {

											String errorMessage = dtinformation.getErrorMessage();
											Utils.showMessage(AdditionalPurchase.this, errorMessage);
										}

									}

								} catch (Exception ex) {
									ex.printStackTrace();

								}

							}
						}

						@Override
						public void onCustomFailure(Call<String> call, Throwable e) {
							dismissProgressDialog();
							Log.v("SchemeResponse==", e.getMessage());
							e.printStackTrace();

						}
					});

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/*
	 * SchemeDetails
	 */
	public void displayNewSchemes() {
		// Requests the new schemes for the current fund, folio, category and investThrough, with
		// trantype "P" and an empty divflg, each value Base64 encoded. On error code 0 the scheme
		// spinner gets a "Select Scheme" prompt when two or more schemes come back. Picking a
		// scheme stores its description, plan, option, code, minimum and plan mode, clears the
		// amount, shows the minimum and loads the paying banks.
		schemeList.clear();

		Map<String, String> requestData = Utils.getURLParams(getApplicationContext());

		try {
			requestData.put("divflg", Base64.encodeToString(("").getBytes("UTF-8"), Base64.DEFAULT));
			requestData.put("fundCode", Base64.encodeToString((str_fundCode).getBytes("UTF-8"), Base64.DEFAULT));
			requestData.put("acno", Base64.encodeToString((folioNumber).getBytes("UTF-8"), Base64.DEFAULT));
			requestData.put("category", Base64.encodeToString((str_Category).getBytes("UTF-8"), Base64.DEFAULT));
			requestData.put("trantype", Base64.encodeToString(("P").getBytes("UTF-8"), Base64.DEFAULT));
			// Because schtype carries "Direct" or "Regular", toggling the invest-through radio
			// changes which schemes come back.
			requestData.put("schtype", Base64.encodeToString((investThrough).getBytes("UTF-8"), Base64.DEFAULT));

			ApiInterface mApiService = NetworkClient.getClient().create(ApiInterface.class);
			getNetworkCall().doNetworkCall(mApiService.getNewSchemes(requestData),
					Objects.requireNonNull(getNetworkCall()).new CustomCallback<String>() {

						@Override
						public void onCustomResponse(Call<String> call, Response<String> response) {
							if (response == null) {
								Utils.showMessage(getApplicationContext(), "Please try again later.");
							} else {

								try {

									Gson gson = new GsonBuilder().serializeNulls().create();
									NewSchemeResponse newSchemeResponse = gson.fromJson(response.body().toString(),
											NewSchemeResponse.class);
									Dtinformation dtinformation = null;
									if (newSchemeResponse.getDtinformations().size() > 0) {
										dtinformation = newSchemeResponse.getDtinformations().get(0);
									}

									if (dtinformation != null) {
										if (dtinformation.getErrorCode() == 0) {

											if (newSchemeResponse.getSchemeDetails().size() > 1) {
												schemeList.add(new SchemeDetails("Select Scheme", "", "", "", "", "",
														"", "", "", "", "", ""));
											}

											for (int i = 0; i < newSchemeResponse.getSchemeDetails().size(); i++) {
												SchemeDetails newScheme = newSchemeResponse.getSchemeDetails().get(i);
												schemeList.add(newScheme);
											}

											GenericViewAdapter sipSchemeAdapter = new GenericViewAdapter(
													AdditionalPurchase.this, R.layout.spinnerrow_transactions,
													schemeList, true);
											spinner_Scheme.setAdapter(sipSchemeAdapter);

											spinner_Scheme.setOnItemSelectedListener(
													new AdapterView.OnItemSelectedListener() {
														@Override
														public void onItemSelected(AdapterView<?> arg0, View v, int arg2,
																long row) {
															hideKeyboard();
															TextView textView = (TextView) v;
															textView.setTextColor(Color.BLACK);

															// The prompt entry goes through this same listener;
															// validateForm's check of str_scheme for "Select
															// Scheme" or empty is what stops it from being
															// submitted.
															SchemeDetails sel = (SchemeDetails) arg0.getSelectedItem();
															str_scheme = sel.getFm_schdesc();
															str_plan = sel.getFm_plan();
															str_option = sel.getFm_option();
															str_schemeCode = sel.getFm_scheme();
															// The minimum here comes from getFm_newpur, whereas
															// displayExistingScheme takes it from getMinAmt.
															str_minAmount = sel.getFm_newpur();
															str_planmode = sel.getFm_plnmode();

															/*
															 * empty the amount field and display minimum amount
															 */
															et_Amount.getText().clear();
															tv_MinimumAmount.setText(str_minAmount);

															displayBank();
														}

														@Override
														public void onNothingSelected(AdapterView<?> adapterView) {
														}
													});

										} else {

											String errorMessage = dtinformation.getErrorMessage();
											Utils.showMessage(AdditionalPurchase.this, errorMessage);
										}
									}

								} catch (Exception ex) {
									ex.printStackTrace();
								}
							}
						}

						@Override
						public void onCustomFailure(Call<String> call, Throwable e) {
							Log.v("SchemeResponse==", e.getMessage());
							e.printStackTrace();
						}
					});

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/*
	 * Display Existing Schemes after Selecting
	 */
	public void displayExistingScheme(String fundCode, String folio) {
		// Lists the schemes the folio already holds. From the portfolio the query is narrowed by
		// the preset scheme code and plan; otherwise it asks for the fund and folio with flag "P".
		// No rows brings up "No Data Found", and dismissing that dialog resets the folio spinner,
		// scheme option and scheme choice. Nothing is queried for an empty fund code or the folio
		// prompt, and the adapter is replaced only when at least one scheme was collected.
		schemeList.clear();
		// The category list is emptied too; it is refilled only when the new-scheme option calls
		// displayAssetClass.
		assetClassList.clear();
		if (!fundCode.equals("") && !folio.equals("Select Folio")) {
			if (pageName.equals("Portfolio")) {
				userSchemes = DataBaseUtils.getInstance(AdditionalPurchase.this)
						.getMIFASchemeOptionData(fundCode, folio, str_schemeCode, str_plan);

			} else {
				userSchemes = DataBaseUtils.getInstance(AdditionalPurchase.this)
						.getMIFAUserSchemes(fundCode, folio, "P");

			}
			if (userSchemes != null && userSchemes.size() > 1) {
				schemeList.add(new SchemeDetails("Select Scheme", "", "", "", "", "", "", "", "", "", "", ""));
			}
			if (userSchemes == null || userSchemes.size() == 0) {
				Utils.showMessage(AdditionalPurchase.this, "No Data Found", new DialogDismissListner() {
					@Override
					public void afterDismiss() {
						spinner_Folio.setSelection(0);
						((RadioButton) radioGroup_scheme.getChildAt(0)).setChecked(true);

						str_scheme = "";
						schemeList.clear();
						spinner_Scheme.setAdapter(null);
					}
				});
			} else {
				for (UserDetailsTable15 table : userSchemes) {
					Log.e("Scheme Value", "compare==" + table.getSchDesc1());
					if (!"".equals(table.getSchDesc())) {
						// Each label joins the scheme, plan and option descriptions with hyphens:
						// "S1", "P1" and "O1" give "S1-P1-O1". Rows with an empty scheme
						// description are skipped.
						schemeList.add(new SchemeDetails(
								table.getSchDesc() + "-" + table.getPlnDesc() + "-" + table.getOptDesc(),
								table.getPln(), table.getCurValue(), table.getBalUnits(), table.getOpt(),
								table.getSch(), table.getSchType(), table.getMinAmt(), table.getKyc1(),
								table.getLastNAV(), table.getMobile(), table.getRedMinAmt()));
					}
				}
			}
		}
		if (schemeList.size() != 0) {
			GenericViewAdapter sipSchemeAdapter = new GenericViewAdapter(AdditionalPurchase.this,
					R.layout.spinnerrow_transactions, schemeList, true);
			spinner_Scheme.setAdapter(sipSchemeAdapter);

			spinner_Scheme.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

				@Override
				public void onItemSelected(AdapterView<?> arg0, View v, int arg2, long row) {
					hideKeyboard();
					TextView textView = (TextView) v;
					if (textView != null) {
						textView.setTextColor(Color.BLACK);
					}
					SchemeDetails sel = (SchemeDetails) arg0.getSelectedItem();

					// The prompt is recognised by comparing its label with the select_scheme
					// string resource, and picking it leaves the previous selection in place.
					if (!sel.getSpinnerItem().equalsIgnoreCase(getString(R.string.select_scheme))) {
						str_scheme = sel.getFm_schdesc();
						str_plan = sel.getFm_plan();
						str_option = sel.getFm_option();
						str_schtype = sel.getSchType();
						str_schemeCode = sel.getFm_scheme();
						str_minAmount = sel.getMinAmt();

						// The held scheme's type sets the invest-through mode. "Direct" in any
						// letter case hides the ARN section, and any other type counts as
						// "Regular" and shows it.
						if (sel.getSchType().equalsIgnoreCase("Direct")) {
							investThrough = "Direct";
							layout_arn.setVisibility(View.GONE);
						} else {
							investThrough = "Regular";
							layout_arn.setVisibility(View.VISIBLE);
						}

						Log.e("Selected Scheme Values",
								"Scheme : " + str_scheme + ", Plan :" + str_plan + ", Option :"
										+ str_option + ", Scheme Code :" + str_schemeCode + ","
										+ "Minimum Amount :" + str_minAmount);

						/*
						 * empty the amount field and display minimum amount
						 */
						et_Amount.getText().clear();
						tv_MinimumAmount.setText(str_minAmount);

						displayBank();
					}

				}

				@Override
				public void onNothingSelected(AdapterView<?> adapterView) {
				}
			});

		}

	}

	/*
	 * 
	 * VALIDATE EUIN
	 */
	public void validateEUIN(retrofit2.Callback<String> callback) {
		// Sends the fund code, ARN and sub-ARN for validation and hands the reply to the given
		// callback. The typed ARN gets an "ARN-" prefix, so "12345" becomes "ARN-12345"; the
		// values are Base64 encoded and o_ErrNo goes empty. The call is enqueued directly rather
		// than through getNetworkCall, so the callback has to close the progress dialog opened
		// here, as changeEUINCallback does.
		showProgressDialog();
		str_arnCode = et_ArnCode.getText().toString().trim();
		str_arnCode = "ARN-" + str_arnCode;
		str_subBrokerCode = et_subBrokercode.getText().toString().trim();
		// The sub-ARN is rebuilt only when something is typed; otherwise the earlier
		// str_subarnCode is sent, which resetEUINDeclaration sets to empty.
		if (et_SubArnCode.getText().toString().trim().length() > 0) {
			str_subarnCode = getString(R.string.arn) + et_SubArnCode.getText().toString().trim();
		}
		Map<String, String> requestData = Utils.getURLParams(getApplicationContext());
		try {
			requestData.put("Fund", Base64.encodeToString((str_fundCode).getBytes("UTF-8"), Base64.DEFAULT));
			requestData.put("AgentCd", Base64.encodeToString((str_arnCode).getBytes("UTF-8"), Base64.DEFAULT));
			requestData.put("SubAgentCd", Base64.encodeToString((str_subarnCode).getBytes("UTF-8"), Base64.DEFAULT));
			requestData.put("o_ErrNo", Base64.encodeToString(("").getBytes("UTF-8"), Base64.DEFAULT));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			dismissProgressDialog();
		}

		ApiInterface mApiService = NetworkClient.getClient().create(ApiInterface.class);
		Call<String> call = mApiService.validaARN(requestData);

		Utils.requestParameters(call.request().url().toString());
		call.enqueue(callback);
	}

	/*
	 * Display Bank Info after Selecting Scheme
	 */
	public void displayBank() {
		// Loads the banks for the selected fund and folio. A "Select Bank" prompt is added when
		// there are two or more, and it is the only entry when there are none. Rows with an empty
		// bank name are left out. For an empty fund code or the folio prompt nothing is read, and
		// the spinner is still rebound to the then empty list.
		payBankList.clear();
		if (!str_fundCode.equals("") && !folioNumber.equals("Select Folio")) {
			userbanks = DataBaseUtils.getInstance(AdditionalPurchase.this).getBankData(str_fundCode, folioNumber);
			if (userbanks.size() != 0) {
				if (userbanks.size() > 1) {
					payBankList.add(new PayBankDetails("", "", "", "", "Select Bank", "", ""));
				}
				for (UserDetailsTable8 table : userbanks) {
					Log.e("Bank List", "compare==" + table.getBnkname());
					if (!"".equals(table.getBnkname())) {
						payBankList.add(new PayBankDetails("", table.getBnkacno(), table.getBnkactype(),
								table.getBnkcode(), table.getBnkname(), table.getFoliono(), table.getFund()));
					}
				}
			} else {
				payBankList.clear();
				payBankList.add(new PayBankDetails("", "", "", "", "Select Bank", "", ""));
			}
		}
		GenericViewAdapter withdrawalbankadapter = new GenericViewAdapter(this, R.layout.spinnerrow_transactions,
				payBankList);
		spinner_payBank.setAdapter(withdrawalbankadapter);

		spinner_payBank.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> arg0, View v, int arg2, long row) {
				hideKeyboard();
				TextView textView = (TextView) v;
				textView.setTextColor(Color.BLACK);
				PayBankDetails sel = (PayBankDetails) arg0.getSelectedItem();

				// Only the text before the first hyphen is kept and later passed on as bankDesc:
				// "Bank1-Savings" gives "Bank1", and a name without a hyphen is kept whole.
				String[] bnkTypes = sel.getBnkname().split("-");

				str_payBank = bnkTypes[0];
				str_bankAcType = sel.getBnkactype();
				str_bankCode = sel.getBnkcode();
				str_bnkAcNo = sel.getBnkacno();

				Log.e("Bank details",
						"str_payBank" + str_payBank + "str_bankAcType" + str_bankAcType + "str_bankCode" + str_bankCode
								+ "str_bnkAcNo" + str_bnkAcNo);

			}

			@Override
			public void onNothingSelected(AdapterView<?> adapterView) {
			}
		});
	}

	/*
	 * Scheme RadioGroup
	 */
	public void onSchemeSelection(View v) {
		// Handles the two scheme radio buttons. Existing hides the category section and reloads
		// the held schemes. New first needs a chosen fund and folio; it then shows the category
		// section and fetches categories, and otherwise it reverts to the first option and asks
		// for fund and folio.
		boolean checked = ((RadioButton) v).isChecked();

		switch (v.getId()) {
		case R.id.radio_existingScheme:
			if (checked) {
				layout_newScheme.setVisibility(View.GONE);
			}
			displayExistingScheme(str_fundCode, folioNumber);
			break;
		case R.id.radio_newScheme:
			if (checked) {
				if (!str_fundCode.equals("") && !folioNumber.equals("Select Folio")
						&& !folioNumber.equalsIgnoreCase("")) {
					layout_newScheme.setVisibility(View.VISIBLE);
					displayAssetClass();

				} else {
					// Clearing the group and then checking its first child puts the selection back
					// on the existing-scheme option.
					radioGroup_scheme.clearCheck();
					((RadioButton) radioGroup_scheme.getChildAt(0)).setChecked(true);
					Toast.makeText(AdditionalPurchase.this, "\"Please Select Fund / Folio\"", Toast.LENGTH_SHORT).show();

				}
			}
			break;
		}

	}

	/*
	 * form validation
	 */
	private boolean validateForm() {
		// Checks the collected choices in a fixed order and stops at the first failure, showing
		// its message and returning false. Later checks rely on earlier ones, for example
		// charAt(0) runs only after the amount is known to be non-empty. A category is required
		// only when the second scheme radio is checked. ARN, a distinct sub-ARN and an EUIN are
		// required only for regular investments.
		if (str_fundCode.equals("")) {
			showMessage("Please Select Fund");
			return false;

		} else if (folioNumber.equals("Select Folio")) {
			showMessage("Please Select Folio");
			return false;

		} else if (((RadioButton) radioGroup_scheme.getChildAt(1)).isChecked()
				&& (str_Category.equals("Select Category") || str_Category.equals(""))) {
			showMessage("Please Select Category");
			return false;

		} else if (str_scheme.equals("Select Scheme") || str_scheme.equalsIgnoreCase("")) {
			showMessage("Please Select Scheme");
			return false;

		} else if (investThrough.equalsIgnoreCase("regular")
				&& (str_arnCode.equals("ARN-") || str_arnCode.equals("") || str_arnCode.equals(null)
						|| str_arnCode.equals("000000-0"))) {
			// For regular investments an empty ARN, a bare "ARN-" or "000000-0" all count as
			// missing.
			showMessage("Please Enter ARN Code");
			et_ArnCode.setSelection(et_ArnCode.getText().length());
			return false;

		}else if (investThrough.equalsIgnoreCase("regular") && !str_arnCode.equalsIgnoreCase("")&&str_arnCode.equalsIgnoreCase(str_subarnCode)) {
			// The sub-ARN box is cleared so that a different value has to be typed.
			showMessage("ARN and Sub-ARN cannot be same");
			et_SubArnCode.getText().clear();
			return false;

		}else if (investThrough.equalsIgnoreCase("regular")&&radio_no.isChecked() && (str_euinNo.equals("Select EUIN")
				|| str_euinNo.equals(""))) {
			showMessage("Please Select EUIN");
			return false;

		}  else if (str_amount.equals("")) {
			showMessage("Please Enter Amount");
			return false;
		} else if (!Validations.validateAmount(str_amount)) {
			showMessage("Please Enter Valid Amount");
			et_Amount.setText("");
			return false;
		} else if (String.valueOf(et_Amount.getText().toString().charAt(0)).equalsIgnoreCase("0")) {
			// A leading zero or decimal point is refused, so "0500" and ".5" both fail here.
			showMessage("Please Enter Valid Amount");
			et_Amount.setText("");
			return false;
		}else if (String.valueOf(et_Amount.getText().toString().charAt(0)).equalsIgnoreCase(".")) {
			showMessage("Please Enter Valid Amount");
			et_Amount.setText("");
			return false;
		} else if (!Validations.validateAmount(str_amount)) {
			showMessage("Please Enter Valid Amount");
			et_Amount.setText("");
			return false;
		} else if (Float.parseFloat(str_amount)<Float.parseFloat(str_minAmount)) {
			showMessage("Minimum Amount should be :" + str_minAmount);
			et_Amount.setText("");
			return false;
		}

		return true;
	}

	/*
	 * Submit purchase
	 */

	private void submitPurchase() {
		// Reads the folio's mobile number and email, sets the ARN fields from the text boxes,
		// reads the amount and validates. An invalid form only closes the progress dialog. A valid
		// form is sent through submitNewPurchase. The first Dtinformation entry decides success,
		// and the first DtData ID becomes the purchase reference passed to Purchase_Confirmation
		// together with the contact and bank details.
		str_mobileNumber = DataBaseUtils.getInstance(AdditionalPurchase.this).getMobileNumber(str_fundCode,
				folioNumber);
		invMail = DataBaseUtils.getInstance(AdditionalPurchase.this).getInvestorEmail(str_fundCode, folioNumber);
		// Regular investments send the ARN and sub-ARN with the arn string resource as prefix, or
		// an empty string when a box is blank; direct ones send "000000-0". These values replace
		// whatever validateEUIN built earlier.
		if (investThrough.equalsIgnoreCase("regular")) {

			if (et_SubArnCode.getText().toString().trim().length() > 0) {
				str_subarnCode = getString(R.string.arn) + et_SubArnCode.getText().toString().trim();
			} else {
				str_subarnCode = "";
			}
			if (et_ArnCode.getText().toString().trim().length() > 0) {
				str_arnCode = getString(R.string.arn) + et_ArnCode.getText().toString().trim();
			} else {
				str_arnCode = "";
			}
		} else {
			str_arnCode = "000000-0";
		}
		str_subBrokerCode = et_subBrokercode.getText().toString().trim();
		str_amount = et_Amount.getText().toString().trim();
		try {
			if (!validateForm()) {
				dismissProgressDialog();
			} else {

				// Joins the chosen bank's code, account type and number with tildes: "C1", "SB"
				// and "123" give "C1~SB~123".
				str_bankDetails = str_bankCode + "~" + str_bankAcType + "~" + str_bnkAcNo;

				String investorPan = ApplicationPreferences.getInstance(this).getDefaultPreferences().getString("investor_pan", "");
				String invName = DataBaseUtils.getInstance(AdditionalPurchase.this)
						.getNamebyPAN(investorPan);

				Log.e("inv name", invName);

				Map<String, String> requestParams = Utils.getURLParams(getApplicationContext());
				// The fund code is taken from the fund spinner's current item rather than from
				// str_fundCode.
				requestParams.put("i_Fund", Utils.getEncodedString(((FundDetails) spinner_fund.getSelectedItem()).getAmc_code()));
				requestParams.put("i_Scheme", Utils.getEncodedString(str_schemeCode));
				requestParams.put("i_Plan", Utils.getEncodedString(str_plan));
				requestParams.put("i_Option", Utils.getEncodedString(str_option));
				requestParams.put("i_Acno", Utils.getEncodedString(folioNumber));
				// Several fields are sent as raw empty strings without encoding, while the others
				// pass through Utils.getEncodedString.
				requestParams.put("i_RedFlg", "");
				requestParams.put("i_UntAmtFlg", "");
				requestParams.put("i_UntAmtValue", Utils.getEncodedString(et_Amount.getText().toString().trim()));
				requestParams.put("i_Userid",
						Utils.getEncodedString(getLoginPreferences().getString("username", "")));
				requestParams.put("i_Tpin", "");
				requestParams.put("i_Mstatus", "");
				requestParams.put("i_oldihno", "MA");
				requestParams.put("i_InvDistFlag", Utils.getEncodedString("G"));
				requestParams.put("i_Tfund", "");
				requestParams.put("i_Tscheme", "");
				requestParams.put("i_Tplan", "");
				requestParams.put("i_Toption", "");
				requestParams.put("i_Tacno", "");
				requestParams.put("i_Agent", "");
				requestParams.put("i_Mapinid", "");
				requestParams.put("Email", Utils.getEncodedString(invMail));
				requestParams.put("Mobile", Utils.getEncodedString(str_mobileNumber));
				requestParams.put("i_entby",
						Utils.getEncodedString(getLoginPreferences().getString("username", "")));
				requestParams.put("ARNCode", Utils.getEncodedString(str_arnCode));
				requestParams.put("SubbrokerArn", Utils.getEncodedString(str_subarnCode));
				requestParams.put("Subbroker", Utils.getEncodedString(str_subBrokerCode));
				// EUINFlag follows the radio state, Y for Yes. EuinCode is the selected EUIN's
				// spinner text or empty, and EuinValid is str_euinflag.
				requestParams.put("EUINFlag", Utils.getEncodedString((radio_yes.isChecked() ? "Y" : "N")));
				requestParams.put("EuinCode", Utils.getEncodedString(
						spinner_EUIN.getSelectedItem() != null ? ((EUIN) spinner_EUIN.getSelectedItem()).getSpinnerItem()
								: ""));
				requestParams.put("EuinValid", Utils.getEncodedString(str_euinflag));
				requestParams.put("o_ErrNo", "");
				requestParams.put("Otp", "");
				requestParams.put("trtype", "UA");
				requestParams.put("PanNo", Utils.getEncodedString(
						DataBaseUtils.getInstance(AdditionalPurchase.this).getPANNumberFromFolio(folioNumber)));
				// The guardian PAN and name are added only when the stored minor flag is "Y" and
				// the folio's PAN, after encoding and trimming, is empty.
				if (ApplicationPreferences.getInstance(this).getDefaultPreferences().getString("minor_flag", "N").equalsIgnoreCase("Y")
						&& Utils.getEncodedString(
						DataBaseUtils.getInstance(AdditionalPurchase.this).getPANNumberFromFolio(folioNumber))
						.trim().length() == 0) {

					requestParams.put("guardianpan", Utils.getEncodedString(
									ApplicationPreferences.getInstance(this).getDefaultPreferences().getString("investor_guardian_pan", "")));
					requestParams.put("guardianname",
							Utils.getEncodedString(
									DataBaseUtils.getInstance(AdditionalPurchase.this).getNamebyPAN(
											ApplicationPreferences.getInstance(this).getDefaultPreferences().getString("investor_guardian_pan", ""))));
				}

				requestParams.put("Desci", Utils.getEncodedString("Yes~a~"));
				requestParams.put("IMEINO", Utils.getEncodedString(Utils.getIMEI(AdditionalPurchase.this)));

				requestParams.put("Bankid", Utils.getEncodedString(str_bankDetails));
				requestParams.put("upiid", Utils.getEncodedString(""));
				requestParams.put("paymenttype", Utils.getEncodedString(""));
				requestParams.put("InvestorName", Utils.getEncodedString(invName));
				requestParams.put("InvestorDob", Utils.getEncodedString(""));
				requestParams.put("nom1", Utils.getEncodedString(""));
				requestParams.put("nom2", Utils.getEncodedString(""));
				requestParams.put("nom3", Utils.getEncodedString(""));
				requestParams.put("nomper1", Utils.getEncodedString(""));
				requestParams.put("nomper2", Utils.getEncodedString(""));
				requestParams.put("nomper3", Utils.getEncodedString(""));

				ApiInterface mApiService = NetworkClient.getClient().create(ApiInterface.class);
				getNetworkCall().setProgressDialog(getProgressdialog());
				getNetworkCall().doNetworkCall(mApiService.submitNewPurchase(requestParams),
						Objects.requireNonNull(getNetworkCall()).new CustomCallback<String>() {
							@Override
							public void onCustomResponse(Call<String> call, Response<String> response) {
								String json = response.body().toString();
								// Each backslash-quote pair in the raw text becomes a single quote
								// before parsing, so a value written as \"x\" arrives as 'x'.
								json = json.replace("\\\"", "'");
								Log.e("json response", json);

								try {
									JSONObject o = new JSONObject(json);

									JSONArray u = o.getJSONArray("Dtinformation");

									if (u.length() > 0) {
										JSONObject o1 = u.getJSONObject(0);
										// A missing Error_code counts as 0 and is taken as
										// success. Success then needs a DtData array whose first
										// object has an ID; otherwise a JSONException is logged
										// and nothing else happens.
										if (o1.optInt("Error_code", 0) == 0) {
											JSONArray dt = o.getJSONArray("DtData");
											JSONObject o2 = dt.getJSONObject(0);
											String purRefID = o2.getString("ID");
											Intent p = new Intent(AdditionalPurchase.this, Purchase_Confirmation.class);
											p.putExtra("pageName", "addP");
											p.putExtra("userEmail", invMail);
											p.putExtra("mobNumber", str_mobileNumber);
											p.putExtra("pur_refId", purRefID);
											p.putExtra("pur_fundCode", str_fundCode);
											p.putExtra("bankId", str_bankDetails);
											p.putExtra("bankDesc", str_payBank);
											p.putExtra("Desc", "Yes  ~a~");
											p.putExtra("str_PayModeVal", "");
											p.putExtra("str_euinNo",
													spinner_EUIN.getSelectedItem() != null
															? ((EUIN) spinner_EUIN.getSelectedItem()).getAbm_agent()
															: "-");
											// Started for a result so that onActivityResult can
											// close this screen when the confirmation returns 1.
											startActivityForResult(p, requestcode);

										} else {
											String errMsg = o1.optString("Error_Message");
											showMessage(errMsg);
										}
									} else {
										showMessage(getString(R.string.no_response));
									}
								} catch (JSONException jsonEx) {
									jsonEx.printStackTrace();
								}
							}

							@Override
							public void onCustomFailure(Call<String> call, Throwable e) {
								dismissProgressDialog();
							}
						});

			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Closes this screen only when the confirmation started with requestcode returns result
		// code 1; any other result keeps the form as it was.
		if (requestCode == this.requestcode) {
			if (resultCode == 1) {
				finish();
			}
		}
	}

	/**
	 * Shows the euinDeclaration text with an OK button that simply dismisses it. The dialog is
	 * kept in a field so that the click handler can reach it.
	 */
	public void showEUINDeclaration() {
		dialog = new MyCustomDialog(AdditionalPurchase.this, getResources().getString(R.string.euinDeclaration), "OK",
				R.drawable.popup_sign, false, new DialogClick() {
					@Override
					public void okClick(boolean isOk) {
						dialog.dismiss();
					}
				});
		dialog.show();
	}

	/**
	 * Reached through OnAPIResponse. Whatever the success flag, flag or message, it closes the
	 * progress dialog and rebuilds the fund list, which restarts the selection chain.
	 */
	@Override
	public void onResponse(boolean isSuccess, String flag, String message) {
		dismissProgressDialog();
		displayFund();

	}

	/**
	 * Returns the ARN section to its starting state: the EUIN list is hidden and emptied, both ARN
	 * boxes are cleared, str_arnCode goes back to "000000-0", str_subarnCode to empty and the EUIN
	 * radio to Yes. str_euinflag and str_euinNo keep their values.
	 */
	public void resetEUINDeclaration() {
		euinNoLayout.setVisibility(View.GONE);
		spinner_EUIN.setAdapter(null);
		et_SubArnCode.getText().clear();
		str_arnCode = "000000-0";
		str_subarnCode = "";
		et_ArnCode.setText("");
		radio_yes.setChecked(true);
		radio_no.setChecked(false);
	}

	/**
	 * Switches to the No option, requests the EUIN list for the typed ARN and shows the EUIN
	 * section; the list arrives through changeEUINCallback.
	 */
	private void initializeEUIN() {
		radio_yes.setChecked(false);
		radio_no.setChecked(true);
		validateEUIN(changeEUINCallback);
		euinNoLayout.setVisibility(View.VISIBLE);
	}

	@Override
	public boolean onSupportNavigateUp() {
		// The toolbar's up arrow behaves like the back key.
		onBackPressed();
		return super.onSupportNavigateUp();
	}

	@Override
	public void showMessage(String message) {
		Utils.showMessage(this, message);
	}

	/**
	 * Accepts whole numbers with no leading zero: "100" passes, while "0100", "10.5" and "" fail.
	 * validateForm calls Validations.validateAmount rather than this method.
	 */
	public boolean validateAmount(String amount) {
		String AmountPattern = "^[1-9][0-9]*$";
		if (amount.matches(AmountPattern)) {
			return true;
		} else {
			return false;
		}
	}
}

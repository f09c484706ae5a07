/*
 * Drives a new-purchase form where each choice triggers the next request: the preset fund list
 * fills a disabled fund spinner, a fund loads categories, a category loads schemes for the current
 * Direct or Regular plan, and a scheme shows its minimum amount. ARN and sub-ARN codes are
 * validated when their fields lose focus; the shared changeEUINCallback reads the fromARN and
 * fromSubARN flags to pick which field to clear on error and whether to fill the EUIN spinner.
 * Submitting validates the form, posts every value as encoded parameters and on success opens the
 * confirmation screen, whose result code 1 closes this one.
 */
package com.telsalio.kboltgo.transaction;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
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
import com.telsalio.kboltgo.network.NetworkClient;
import com.telsalio.kboltgo.pojo.AssetsDetails;
import com.telsalio.kboltgo.pojo.DistributorAssets;
import com.telsalio.kboltgo.pojo.DistributorFund;
import com.telsalio.kboltgo.pojo.DistributorSchemes;
import com.telsalio.kboltgo.pojo.Dtinformation;
import com.telsalio.kboltgo.pojo.EUIN;
import com.telsalio.kboltgo.pojo.FundDetails;
import com.telsalio.kboltgo.pojo.NewPurchasePojo;
import com.telsalio.kboltgo.pojo.SchemeDetails;
import com.telsalio.kboltgo.pojo.SpinnerItem;
import com.telsalio.kboltgo.pojo.ValidateARNResponse;
import com.telsalio.kboltgo.utils.Utils;
import com.telsalio.kboltgo.utils.Validations;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Holds the form widgets plus selection state that listeners and network callbacks share;
 * str_Category, investThrough and str_ARN are rewritten by several handlers, so their value at any
 * moment depends on which event ran last.
 */
public class NewPurchase extends TransactionBaseActivity implements View.OnClickListener {
  TextView tv_MinimumAmount, tv_UMRN;
  EditText et_ArnCode, et_SubArnCode, et_subbroker, et_Amount, inv_email, inv_phone,
      inv_guardianpan, et_UID, investorName;
  TextView txt_label_invName;
  private Spinner spinner_Fund, spinner_category, spinner_scheme, spinner_payBank;
  private SearchableSpinner spinner_euin;
  /**
   * Levels passed to resetAllSpinners; because its switch falls through, FUND clears the most and
   * SCHEME the least.
   */
  private final int FUND = 1, CATEGORY = 2, SCHEME = 3;
  private LinearLayout layout_regular, euinNoLayout;
  private RadioGroup radioGroup_investThrough;
  ArrayList<Integer> itemsSelected = new ArrayList<>();
  String[] nomineeItems;
  CheckBox allowNominee;
  /**
   * Sent as plntype when schemes are fetched; the investment radio listener switches it between
   * "Direct" and "Regular".
   */
  String investThrough = "Direct";
  ApiInterface apiService;
  private Gson gson;
  RadioButton rad_euinYes, rad_euinNo;
  private ImageView img_info;
  /**
   * Set just before an ARN validation request so changeEUINCallback knows which field started it;
   * the callback sets both back to false after every reply or failure.
   */
  private boolean fromARN, fromSubARN;
  MyCustomDialog dialog;
  private DatabaseHelper db;
  /**
   * str_Category stays empty until a category is picked, and the plan radio listener refetches
   * schemes only when it holds a real category; "000000-0" is the ARN value sent for Direct
   * purchases.
   */
  String str_Category = "", bankid = "", str_ARN = "000000-0", str_subarnCode = "";
  /**
   * Never changes in this class, so categories are always requested with plan type "Regular",
   * independent of the Direct/Regular radio.
   */
  private String investflag = "Regular";

  /**
   * Empties the sub-ARN field and returns the EUIN choice to Yes with no EUIN list; submitcallback
   * calls it when the server reports a non-zero error code.
   */
  public void resetEUINDeclaration() {
    et_SubArnCode.getText().clear();
    spinner_euin.setAdapter(null);
    rad_euinYes.setChecked(true);
    rad_euinNo.setChecked(false);
  }

  /**
   * Order matters: initializeViews must bind the widgets and create apiService before
   * registerListners attaches listeners, and loadFunds runs last because setting the fund adapter
   * can fire its selection listener, which then requests categories.
   */
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_new_purchase);
    Toolbar toolbar = (Toolbar) findViewById(R.id.toolbarlayout);
    toolbar.setTitle("New Purchase");
    toolbar.setTitleTextColor(Color.WHITE);
    setSupportActionBar(toolbar);
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    getSupportActionBar().setDisplayShowHomeEnabled(true);
    db = new DatabaseHelper(getApplicationContext());
    initializeViews();
    registerListners();
    // Funds come from the preset list in Utils.getCustomFund, so no fund request is made here.
    loadFunds(Utils.getCustomFund(this));
  }

  /**
   * Binds every widget, pre-fills name, email and mobile from the local database using the stored
   * investor PAN, and puts the EUIN section in its default state: Yes checked, spinner empty, EUIN
   * number layout hidden.
   */
  private void initializeViews() {
    inv_email = (EditText) findViewById(R.id.inv_email);
    inv_phone = (EditText) findViewById(R.id.inv_phone);
    txt_label_invName = (TextView) findViewById(R.id.txt_label_invName);
    investorName = (EditText) findViewById(R.id.investor_name);
    String investorPAN = Utils.getInvestorPAN(this);
    String namebyPAN = DataBaseUtils.getInstance(this).getNamebyPAN(investorPAN);
    String emailbyPAN = DataBaseUtils.getInstance(this).getEmailbyPAN(investorPAN);
    String mobilebyPAN = DataBaseUtils.getInstance(this).getMobilebyPAN(investorPAN);

    // With no stored name the label is hidden, while the editable name field stays blank for
    // manual entry.
    if (namebyPAN != null) {
      txt_label_invName.setText(namebyPAN);
      investorName.setText(namebyPAN);
    } else {
      txt_label_invName.setVisibility(View.GONE);
    }

    if (emailbyPAN != null) {
      inv_email.setText(emailbyPAN);
    }

    if (mobilebyPAN != null) {
      inv_phone.setText(mobilebyPAN);
    }

    spinner_Fund = (Spinner) findViewById(R.id.spinner_NewFund);
    spinner_Fund.setEnabled(false); // The fund spinner is not user-selectable.
    spinner_scheme = (Spinner) findViewById(R.id.schemename_spinner);
    spinner_category = (Spinner) findViewById(R.id.asstType_spinner);
    spinner_euin = (SearchableSpinner) findViewById(R.id.spinner_euinno);
    spinner_payBank = (Spinner) findViewById(R.id.spinner_payBank);

    img_info = findViewById(R.id.img_info);
    img_info.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        showEUINDeclaration();
      }
    });

    tv_UMRN = (TextView) findViewById(R.id.tv_UMRN);

    et_ArnCode = (EditText) findViewById(R.id.inv_input_arncode);
    // Read at bind time, so str_ARN holds the layout's initial text until a focus, click or submit
    // handler overwrites it.
    str_ARN = et_ArnCode.getText().toString();

    radioGroup_investThrough = (RadioGroup) findViewById(R.id.radiogroup_investthrough);
    et_SubArnCode = (EditText) findViewById(R.id.inv_input_subarncode);
    et_Amount = (EditText) findViewById(R.id.inv_input_amount);
    allowNominee = (CheckBox) findViewById(R.id.ckb_nominee);
    layout_regular = (LinearLayout) findViewById(R.id.layout_regular);
    euinNoLayout = (LinearLayout) findViewById(R.id.layout_euinNumber);
    rad_euinYes = (RadioButton) findViewById(R.id.inv_radio_euinyes);
    rad_euinNo = (RadioButton) findViewById(R.id.inv_radio_euinno);
    rad_euinYes.setChecked(true);
    rad_euinNo.setChecked(false);
    spinner_euin.setAdapter(null);
    euinNoLayout.setVisibility(View.GONE);
    // Changing the plan refetches schemes only when a real category is already selected; otherwise
    // the scheme spinner is emptied and the distributor section keeps its current visibility.
    // Example: with str_Category "" picking Regular just clears schemes and does not show
    // layout_regular.
    radioGroup_investThrough.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
          case R.id.radio_direct:
            investThrough = "Direct";
            if (!str_Category.equalsIgnoreCase("Select Category")
                && !str_Category.equalsIgnoreCase("")) {
              getOtherSchemes();
              // Direct puts back the placeholder ARN and hides the distributor fields, but only
              // inside the branch where a category is set.
              str_ARN = "000000-0";
              layout_regular.setVisibility(View.GONE);
            } else {
              spinner_scheme.setAdapter(null);
            }
            break;

          case R.id.radio_distributor:
            investThrough = "Regular";
            if (!str_Category.equalsIgnoreCase("Select Category")
                && !str_Category.equalsIgnoreCase("")) {
              getOtherSchemes();
              layout_regular.setVisibility(View.VISIBLE);
            } else {
              spinner_scheme.setAdapter(null);
            }
            break;
        }
      }
    });
    tv_MinimumAmount = (TextView) findViewById(R.id.inv_tv_minamount);

    et_subbroker = (EditText) findViewById(R.id.input_subBrokercode);
    // apiService and gson are created once here and shared by every request and callback below;
    // gson is built to keep null fields when serializing.
    apiService = NetworkClient.getClient().create(ApiInterface.class);
    gson = new GsonBuilder().serializeNulls().create();
  }

  /**
   * The dialog is stored in the field before show() so the OK handler can reach it to dismiss it.
   */
  private void showEUINDeclaration() {
    dialog = new MyCustomDialog(this, getResources().getString(R.string.euinDeclaration),
        getString(R.string.ok), R.drawable.popup_sign, false, new DialogClick() {
      @Override
      public void okClick(boolean logout) {
        dialog.dismiss();
      }
    });
    dialog.show();
  }

  /**
   * The submit button and both EUIN radios route to onClick; the ARN and sub-ARN fields validate
   * on losing focus and reset the EUIN choice on gaining focus.
   */
  private void registerListners() {
    findViewById(R.id.btn_purchase_submit).setOnClickListener(this);
    rad_euinNo.setOnClickListener(this);
    rad_euinYes.setOnClickListener(this);
    et_ArnCode.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View view, boolean isFocused) {
        if (!isFocused) {
          // Validation runs only for non-blank text while online; otherwise the focus loss does
          // nothing and fromARN stays false.
          if (!et_ArnCode.getText().toString().trim().equals("")) {
            if (Utils.isNetworkAvailable(NewPurchase.this)) {
              fromARN = true;
              ValidateARN(changeEUINCallback);
            }
          }
        } else {
          // Gaining focus drops any No choice and loaded EUIN list, so they have to be reloaded
          // after the edited code is validated again.
          rad_euinYes.setChecked(true);
          rad_euinNo.setChecked(false);
          spinner_euin.setAdapter(null);
          euinNoLayout.setVisibility(View.GONE);
        }
      }
    });
    et_SubArnCode.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View view, boolean isFocused) {
        if (!isFocused) {
          // The trimmed sub-ARN is stored before the request; if the server rejects it,
          // changeEUINCallback clears it again.
          str_subarnCode = et_SubArnCode.getText().toString().trim();
          if (!str_subarnCode.equals("")) {
            if (Utils.isNetworkAvailable(NewPurchase.this)) {
              fromSubARN = true;
              ValidateARN(changeEUINCallback);
            }
          }
        } else {
          rad_euinYes.setChecked(true);
          rad_euinNo.setChecked(false);
          spinner_euin.setAdapter(null);
          euinNoLayout.setVisibility(View.GONE);
        }
      }
    });
  }

  /**
   * Sends one validation request built from the selected fund's AMC code, the ARN and the sub-ARN,
   * and enqueues it with the given callback, which must dismiss the progress dialog shown here.
   * Returns at once when offline.
   */
  private void ValidateARN(Callback<String> callback) {
    if (!Utils.isNetworkAvailable(NewPurchase.this)) {
      return;
    }
    try {
      showProgressDialog();
      Map<String, String> params = Utils.getURLParams(this);
      // With no fund selected this throws; the catch below only prints the trace, so no request is
      // sent.
      FundDetails fundItem = (FundDetails) spinner_Fund.getSelectedItem();
      String fundCode = fundItem.getAmc_code();
      params.put("Fund", Utils.getEncodedString(fundCode));
      String arncode = et_ArnCode.getText().toString();
      // A non-empty field becomes the arn string resource plus the text; a blank field leaves
      // str_ARN as it was, for example the "000000-0" placeholder.
      if (!arncode.equalsIgnoreCase("")) {
        str_ARN = getString(R.string.arn) + arncode;
      }
      params.put("AgentCd", Utils.getEncodedString(str_ARN));
      String eqArncode = et_SubArnCode.getText().toString();
      if (!eqArncode.equalsIgnoreCase("")) {
        str_subarnCode = getString(R.string.arn) + eqArncode;
      }
      params.put("SubAgentCd", Utils.getEncodedString(eqArncode));
      params.put("o_ErrNo", "");
      Call<String> responseCall = apiService.validaARN(params);
      // The full request URL is handed to Utils.requestParameters before the call is enqueued.
      Utils.requestParameters(responseCall.request().url().toString());
      responseCall.enqueue(callback);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Requests every fund (opt "A" with blank fund, scheme type and plan type) and loads a non-empty
   * result into the fund spinner; an empty or missing list shows a retry message and a failure
   * does nothing.
   */
  private void getFunds() {
    if (!Utils.isNetworkAvailable(NewPurchase.this)) {
      return;
    }
    try {
      final List<FundDetails> fundList = new ArrayList<>();

      if (fundList.size() != 0) {
        initializeFundSpinner(fundList);
      } else {
        Map<String, String> params = Utils.getURLParams(NewPurchase.this);
        params.put("opt", Utils.getEncodedString("A"));
        params.put("fund", Utils.getEncodedString(""));
        params.put("schemetype", Utils.getEncodedString(""));
        params.put("plntype", Utils.getEncodedString(""));

        getNetworkCall().doNetworkCall(apiService.getFundsInfo(params),
            getNetworkCall().new CustomCallback<String>() {
              @Override
              public void onCustomResponse(Call<String> call, Response<String> response) {
                Log.e("response url", response.raw().request().url().toString());
                Log.d("responseGET", response.body().toString());
                DistributorFund distfund =
                    gson.fromJson(response.body().toString(), DistributorFund.class);
                if (distfund.getDtinformation() != null
                    && distfund.getDtinformation().size() > 0) {
                  List<FundDetails> fundList = distfund.getDtinformation();
                  loadFunds(fundList);
                } else {
                  Utils.showMessage(NewPurchase.this, getString(R.string.please_try_again));
                }
              }

              @Override
              public void onCustomFailure(Call<String> call, Throwable t) {
              }
            });
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Inserts a "select fund" placeholder at the top only for two or more funds, modifying the given
   * list. Example: [A] stays [A] and A, as the only entry, is selected and triggers getCategory;
   * [A, B] becomes [select, A, B] and waits for a choice.
   */
  private void loadFunds(List<FundDetails> fundList) {
    if (fundList.size() >= 2) {
      fundList.add(0, new FundDetails("", getString(R.string.select_fund)));
    }
    initializeFundSpinner(fundList);
  }

  /**
   * Any real fund selection requests categories; the placeholder or a null selection clears
   * category, scheme and amount through resetAllSpinners(FUND).
   */
  private void initializeFundSpinner(List<FundDetails> fundList) {
    spinner_Fund.setAdapter(
        new GenericViewAdapter(NewPurchase.this, R.layout.spinnerrow_transactions, fundList));
    spinner_Fund.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long l) {
        hideKeyboard();
        // The row view handed to the listener can be null, so the cast and colour change are
        // guarded.
        if (view != null) {
          ((TextView) view).setTextColor(Color.BLACK);
        }
        if (adapterView.getSelectedItem() != null) {
          if (((FundDetails) adapterView.getSelectedItem()).getSpinnerItem() != null
              && !((FundDetails) adapterView.getSelectedItem()).getSpinnerItem()
              .equals(getString(R.string.select_fund))) {
            getCategory();
          } else {
            resetAllSpinners(FUND);
          }
        } else {
          resetAllSpinners(FUND);
        }
      }

      @Override
      public void onNothingSelected(AdapterView<?> adapterView) {

      }
    });
  }

  /**
   * Requests asset categories (opt "AT") for the selected fund with plan type investflag, fills
   * the category spinner and installs the listener that drives getOtherSchemes.
   */
  private void getCategory() {
    if (!Utils.isNetworkAvailable(NewPurchase.this)) {
      return;
    }
    try {
      FundDetails fundItem = (FundDetails) spinner_Fund.getSelectedItem();
      Map<String, String> params = Utils.getURLParams(getApplicationContext());
      params.put("Adminusername", "c21hcnRzZXJ2aWNl");
      params.put("Adminpassword", "a2IpynewPzC1BKT4");
      // Device identity, OS name and app version are added to this request on top of the common
      // parameters from Utils.getURLParams.
      params.put("IMEI", Utils.getEncodedString(Utils.getIMEI(this)));
      params.put("OS", Utils.getEncodedString(Utils.getOS()));
      params.put("APKVer", Utils.getEncodedString(Utils.getAPKVer()));
      params.put("opt", Utils.getEncodedString("AT"));
      params.put("fund", Utils.getEncodedString(fundItem.getAmc_code()));
      params.put("schemetype", "");
      params.put("plntype", Utils.getEncodedString(investflag));
      getNetworkCall().doNetworkCall(apiService.getFundsInfo(params),
          getNetworkCall().new CustomCallback<String>() {
            @Override
            public void onCustomResponse(Call<String> call, Response<String> response) {
              DistributorAssets distAsset =
                  gson.fromJson(response.body().toString(), DistributorAssets.class);
              if (distAsset.getDtinformation() != null
                  && distAsset.getDtinformation().size() > 0) {
                List<AssetsDetails> categoryList = distAsset.getDtinformation();
                // Same placeholder rule as loadFunds: a single category gets no placeholder, so it
                // is selected at once and schemes load straight away.
                if (categoryList.size() > 1) {
                  categoryList.add(0, new AssetsDetails(getString(R.string.select_category)));
                }
                spinner_category.setAdapter(
                    new GenericViewAdapter(NewPurchase.this, R.layout.spinnerrow_transactions,
                        categoryList));
                spinner_category.setOnItemSelectedListener(
                    new AdapterView.OnItemSelectedListener() {
                      @Override
                      public void onItemSelected(AdapterView<?> parent, View view, int position,
                          long id) {
                        hideKeyboard();
                        ((TextView) view).setTextColor(Color.BLACK);
                        AssetsDetails assetItem = (AssetsDetails) parent.getSelectedItem();
                        // Recorded for the plan radio listener, which uses it to decide whether a
                        // Direct/Regular change should refetch schemes.
                        str_Category = assetItem.getFmSubcategory();
                        if (parent.getSelectedItem() != null) {
                          if (((AssetsDetails) parent.getSelectedItem()).getSpinnerItem() != null
                              && !((AssetsDetails) parent.getSelectedItem()).getSpinnerItem()
                              .equals(getString(R.string.select_category))) {
                            getOtherSchemes();
                          } else {
                            resetAllSpinners(CATEGORY);
                          }
                        } else {
                          resetAllSpinners(CATEGORY);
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
   * Requests schemes (opt "S") for the selected fund and the category's subcategory with
   * investThrough as plan type, so Direct and Regular can return different lists; called from the
   * category listener and the plan radio listener.
   */
  private void getOtherSchemes() {
    if (!Utils.isNetworkAvailable(NewPurchase.this)) {
      return;
    }
    try {
      FundDetails fundItem = (FundDetails) spinner_Fund.getSelectedItem();
      AssetsDetails assetItem = (AssetsDetails) spinner_category.getSelectedItem();
      Map<String, String> params = Utils.getURLParams(this);
      params.put("opt", Utils.getEncodedString("S"));
      params.put("fund", Utils.getEncodedString(fundItem.getAmc_code()));
      params.put("schemetype", Utils.getEncodedString(assetItem.getFmSubcategory()));
      params.put("plntype", Utils.getEncodedString(investThrough));
      getNetworkCall().doNetworkCall(apiService.getFundsInfo(params),
          getNetworkCall().new CustomCallback<String>() {
            @Override
            public void onCustomResponse(Call<String> call, Response<String> response) {
              try {
                DistributorSchemes distSchemes =
                    gson.fromJson(response.body().toString(), DistributorSchemes.class);
                if (distSchemes.getDtinformation() != null
                    && distSchemes.getDtinformation().size() > 0) {
                  List<SchemeDetails> schemesList = distSchemes.getDtinformation();
                  // A placeholder scheme is added only when more than one scheme comes back; its
                  // description is the select-scheme text that checkValidation rejects.
                  if (schemesList.size() > 1) {
                    SchemeDetails schemeDetails = new SchemeDetails();
                    schemeDetails.setFm_schdesc(getString(R.string.select_scheme));
                    schemesList.add(0, schemeDetails);
                  }
                  spinner_scheme.setAdapter(
                      new GenericViewAdapter(NewPurchase.this, R.layout.spinnerrow_transactions,
                          schemesList, true));

                  spinner_scheme.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position,
                        long id) {
                      hideKeyboard();
                      ((TextView) view).setTextColor(Color.BLACK);
                      SchemeDetails scheme = (SchemeDetails) parent.getSelectedItem();
                      // The reset must come before setting the minimum, because
                      // resetAllSpinners(SCHEME) blanks both the amount and the minimum label.
                      resetAllSpinners(SCHEME);
                      tv_MinimumAmount.setText(scheme.getMinAmt());
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                  });
                }
              } catch (Exception e) {
                e.printStackTrace();
                Utils.showMessage(NewPurchase.this, getString(R.string.no_response));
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
   * Sends validation with neither flag set, so a successful reply fills the EUIN spinner as long
   * as No is still checked.
   */
  private void initializeEUIN() {
    ValidateARN(changeEUINCallback);
  }

  /**
   * Handles each ARN validation reply. Error code 0 fills the EUIN spinner only when No is checked
   * and the call did not come from the ARN field; any other code clears the field that started the
   * call, resets EUIN to Yes and shows the server message.
   */
  Callback<String> changeEUINCallback = new Callback<String>() {
    @Override
    public void onResponse(Call<String> call, Response<String> response) {
      dismissProgressDialog();
      if (response != null && response.body() != null) {
        Log.e("reponseData", response.body().toString());
        ValidateARNResponse validateARN =
            gson.fromJson(response.body().toString(), ValidateARNResponse.class);
        // An empty dtInformation list shows nothing and leaves the form unchanged.
        if (validateARN.getDtInformation().size() > 0) {
          Dtinformation dtinformation = validateARN.getDtInformation().get(0);
          if (dtinformation != null) {
            if (dtinformation.getErrorCode() == 0) {
              // With Yes checked a successful reply changes nothing, so a code that passes
              // validation only confirms the field.
              if (rad_euinNo.isChecked()) {
                if (!fromARN) { // not triggered from the ARN code field
                  List<EUIN> euinList = validateARN.getEUINDetails();
                  // Placeholder added only when more than one EUIN is returned; checkValidation
                  // rejects it when No is checked.
                  if (euinList.size() > 1) {
                    euinList.add(0, new EUIN(getString(R.string.select_euin), ""));
                  }
                  spinner_euin.setEnabled(true);
                  spinner_euin.setAdapter(
                      new GenericViewAdapter(NewPurchase.this, R.layout.spinnerrow_transactions,
                          euinList));
                  spinner_euin.setOnItemSelectedListener(
                      new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position,
                            long id) {
                          ((TextView) view).setTextColor(Color.BLACK);
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {

                        }
                      });
                }
              }
            } else {
              // When neither flag is set, as for a call from initializeEUIN, no code field is
              // cleared but the EUIN choice is still reset.
              if (fromARN) {
                // triggered from the ARN code field
                et_ArnCode.setText("");
                str_ARN = "";
              } else if (fromSubARN) {
                // triggered from the sub-ARN code field
                et_SubArnCode.setText("");
                str_subarnCode = "";
              }
              rad_euinYes.setChecked(true);
              rad_euinNo.setChecked(false);
              spinner_euin.setAdapter(null);
              euinNoLayout.setVisibility(View.GONE);
              Utils.showMessage(NewPurchase.this, dtinformation.getErrorMessage());
            }
          }
        }
      } else {
        // A null response or body shows a retry message; the flags are still cleared below.
        Utils.showMessage(getApplicationContext(), getString(R.string.please_try_again));
      }
      fromARN = false;
      fromSubARN = false;
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
      dismissProgressDialog();
      fromARN = false;
      fromSubARN = false;
      t.printStackTrace();
    }
  };

  /**
   * The cases have no break, so each level clears everything below it: FUND empties category,
   * scheme, amount and minimum; CATEGORY empties scheme, amount and minimum; SCHEME only the
   * amount and minimum. Any other value only clears focus.
   */
  private void resetAllSpinners(int status) {
    clearFocus();
    switch (status) {
      case FUND:
        spinner_category.setAdapter(null);
      case CATEGORY:
        spinner_scheme.setAdapter(null);
      case SCHEME:
        et_Amount.getText().clear();
        tv_MinimumAmount.setText("");
    }
  }

  private void clearFocus() {
    View view = this.getCurrentFocus();
    if (view != null) {
      view.clearFocus();
    }
  }

  @Override
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.btn_purchase_submit:
        submitPurchase();
        break;

      // Choosing Yes hides and empties the EUIN spinner and also wipes the entered amount.
      case R.id.inv_radio_euinyes:
        euinNoLayout.setVisibility(View.GONE);
        rad_euinYes.setChecked(true);
        rad_euinNo.setChecked(false);
        spinner_euin.setEnabled(false);
        spinner_euin.setAdapter(null);
        et_Amount.setText("");
        break;
      case R.id.inv_radio_euinno:
        // The ARN is read from the field without the arn prefix; an empty value or just "ARN-"
        // shows a prompt, reverts the choice to Yes and places the cursor at the end of the field.
        str_ARN = et_ArnCode.getText().toString().trim();
        rad_euinYes.setChecked(false);
        rad_euinNo.setChecked(true);
        if (str_ARN.isEmpty() || str_ARN.equals("ARN-")) {
          Toast.makeText(this, "Please enter ARN Code", Toast.LENGTH_SHORT).show();
          rad_euinYes.setChecked(true);
          rad_euinNo.setChecked(false);
          et_ArnCode.setSelection(str_ARN.length());
          break;
        }
        if (str_ARN.equals("") || str_ARN.equals("ARN-")) {
          Toast.makeText(this, "Please enter ARN Code", Toast.LENGTH_SHORT).show();
          rad_euinYes.setChecked(true);
          rad_euinNo.setChecked(false);
        } else {
          // The EUIN area is shown before the reply arrives; the spinner itself is filled in
          // changeEUINCallback.
          spinner_euin.setEnabled(true);
          euinNoLayout.setVisibility(View.VISIBLE);
          initializeEUIN();
        }
        break;
    }
  }

  /**
   * Returns early when offline or when checkValidation fails, then builds the purchase parameters
   * from the form, posts them and on success opens the confirmation screen with the returned
   * reference number.
   */
  private void submitPurchase() {
    if (!Utils.isNetworkAvailable(NewPurchase.this)) {
      dismissProgressDialog();
      return;
    }
    if (!checkValidation()) {
      dismissProgressDialog();
      return;
    }

    try {
      showProgressDialog();
      String str_subarnCodeValue = "";
      // The sub-ARN is sent as the arn string resource plus the trimmed text, or empty when the
      // field is blank.
      if (et_SubArnCode.getText().toString().trim().length() > 0) {
        str_subarnCodeValue = getString(R.string.arn) + et_SubArnCode.getText().toString().trim();
      }
      // When Direct is chosen or the ARN field is blank, "000000-0" is sent as ARNCode. Otherwise
      // the prefixed field text is sent.
      if (radioGroup_investThrough.getCheckedRadioButtonId() == R.id.radio_distributor
          && et_ArnCode.getText().toString().trim().length() > 0) {
        str_ARN = getString(R.string.arn) + et_ArnCode.getText().toString().trim();
      } else {
        str_ARN = "000000-0";
      }

      Map<String, String> params = Utils.getURLParams(this);
      FundDetails fund = (FundDetails) spinner_Fund.getSelectedItem();
      params.put("i_Fund", Utils.getEncodedString(fund.getAmc_code()));
      SchemeDetails sch = (SchemeDetails) spinner_scheme.getSelectedItem();
      // Scheme_Plan is split on "~" and parts 1, 2 and 3 become scheme, plan and option; part 0 is
      // not sent and missing parts go as empty strings. Example: "X~S1~P1" gives i_Scheme S1,
      // i_Plan P1 and an empty i_Option.
      String[] scheme_plan = sch.getScheme_Plan().split("~");
      params.put("i_Scheme",
          Utils.getEncodedString(scheme_plan.length > 1 ? scheme_plan[1] : ""));
      params.put("i_Plan", Utils.getEncodedString(scheme_plan.length > 2 ? scheme_plan[2] : ""));
      params.put("i_Option", Utils.getEncodedString(scheme_plan.length > 3 ? scheme_plan[3] : ""));
      params.put("i_Acno", "MA");
      params.put("i_RedFlg", "");
      params.put("i_UntAmtFlg", "");
      params.put("i_UntAmtValue",
          Utils.getEncodedString(et_Amount.getText().toString().trim()));
      params.put("i_Userid",
          Utils.getEncodedString(getLoginPreferences().getString("username", "")));
      params.put("i_Tpin", "");
      params.put("i_Mstatus", "");
      params.put("i_oldihno", "MA");
      params.put("i_InvDistFlag", Utils.getEncodedString("G"));
      params.put("i_Tfund", "");
      params.put("i_Tscheme", "");
      params.put("i_Tplan", "");
      params.put("i_Toption", "");
      params.put("i_Tacno", "");
      params.put("i_Agent", "");
      params.put("i_Mapinid", "");
      params.put("Email", Utils.getEncodedString(inv_email.getText().toString()));
      params.put("Mobile", Utils.getEncodedString(inv_phone.getText().toString()));
      params.put("i_entby",
          Utils.getEncodedString(getLoginPreferences().getString("username", "")));
      params.put("ARNCode", Utils.getEncodedString(str_ARN));
      // EUINFlag and EuinValid both carry Y when Yes is checked and N otherwise.
      params.put("EUINFlag", Utils.getEncodedString(rad_euinYes.isChecked() ? "Y" : "N"));
      params.put("Subbroker", Utils.getEncodedString(et_subbroker.getText().toString()));
      params.put("SubbrokerArn", Utils.getEncodedString(str_subarnCodeValue));
      // EuinCode takes the selected EUIN's display text, or empty when nothing is selected;
      // goToConfirmationPage passes getAbm_agent of the same item instead.
      params.put("EuinCode", Utils.getEncodedString(spinner_euin.getSelectedItem() != null
          ? ((EUIN) spinner_euin.getSelectedItem()).getSpinnerItem() : ""));
      params.put("EuinValid", Utils.getEncodedString(rad_euinYes.isChecked() ? "Y" : "N"));
      params.put("o_ErrNo", "");
      params.put("Otp", "");
      params.put("trtype", "UA");
      params.put("PanNo", Utils.getEncodedString(ApplicationPreferences.getInstance(this).getDefaultPreferences().getString("investor_pan", "")));
      params.put("Desci", Utils.getEncodedString("Yes~A~"));
      params.put("IMEINO", Utils.getEncodedString(Utils.getIMEI(this)));
      params.put("Bankid", Utils.getEncodedString(bankid));
      params.put("upiid", Utils.getEncodedString(""));
      params.put("paymenttype", Utils.getEncodedString(""));
      params.put("InvestorName", Utils.getEncodedString(investorName.getText().toString()));
      params.put("InvestorDob", Utils.getEncodedString(""));

      Call<String> responseCall = apiService.submitNewPurchase(params);
      Utils.requestParameters(responseCall.request().url().toString());
      getNetworkCall().setProgressDialog(getProgressdialog());
      getNetworkCall().doNetworkCall(responseCall,
          getNetworkCall().new CustomCallback<String>() {
            @Override
            public void onCustomResponse(Call<String> call, Response<String> response) {
              try {
                // Success needs error code 0 in the first dtinformation entry, after which the
                // first data row's reference number is forwarded; a null body or an empty list
                // throws into the catch, which shows the no-response message.
                NewPurchasePojo pojo = gson.fromJson(response.body(), NewPurchasePojo.class);
                NewPurchasePojo.Dtinformation info = pojo.getDtinformation().get(0);
                if (info.getErrorCode() == 0) {
                  String refnumber = pojo.getDtData().get(0).getRefno();
                  goToConfirmationPage(refnumber);
                } else {
                  Utils.showMessage(NewPurchase.this, info.getErrorMessage());
                }
              } catch (Exception e) {
                e.printStackTrace();
                Utils.showMessage(NewPurchase.this, getString(R.string.no_response));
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
   * Passes contact details, reference number, fund code, plan choice and the EUIN value ("-" when
   * none is selected) to the confirmation screen, started with requestcode so onActivityResult can
   * close this form.
   */
  private void goToConfirmationPage(String refnumber) {
    Intent intent = new Intent(this, NewPurchaseConfirmation.class);
    intent.putExtra("pagename", "newP");
    intent.putExtra("userEmail", inv_email.getText().toString());
    intent.putExtra("mobNumber", inv_phone.getText().toString());
    intent.putExtra("pur_refId", refnumber);
    intent.putExtra("pur_fundCode", ((FundDetails) spinner_Fund.getSelectedItem()).getAmc_code());
    intent.putExtra("bankId", bankid);
    intent.putExtra("desc", "Yes~A~");
    intent.putExtra("str_euinNo", spinner_euin.getSelectedItem() != null
        ? ((EUIN) spinner_euin.getSelectedItem()).getAbm_agent() : "-");
    intent.putExtra("str_PayModeVal", "");
    intent.putExtra("InvestThrough", investThrough);
    startActivityForResult(intent, requestcode);
  }

  /**
   * Checks run in a fixed order and stop at the first failure, which shows its message and returns
   * false: email, mobile, fund, category, scheme, ARN for Regular, ARN against sub-ARN, EUIN when
   * No is checked, then amount. Invalid email, mobile and amount entries are also cleared and
   * refocused.
   */
  private boolean checkValidation() {
    Log.e("-----------------",
        et_ArnCode.getText().toString() + "------" + getString(R.string.arn)
            + et_SubArnCode.getText().toString());
    if (inv_email.getText().toString().equals("")) {
      showMessage(getString(R.string.please_enter_emailid));
      inv_email.requestFocus();
      return false;
    }
    if (!Validations.validateEmail(inv_email.getText().toString())) {
      showMessage(getString(R.string.please_enter_valid_email_id));
      inv_email.setText("");
      inv_email.requestFocus();
      return false;
    }

    if (inv_phone.getText().toString().equals("")) {
      showMessage(getString(R.string.please_enter_phoneno));
      inv_phone.requestFocus();
      return false;
    }
    if (!Validations.validateMobileNumber(inv_phone.getText().toString())) {
      showMessage(getString(R.string.please_enter_valid_phone_no));
      inv_phone.setText("");
      inv_phone.requestFocus();
      return false;
    }

    // Each spinner check treats both no selection and its placeholder entry as not chosen; the
    // comparison ignores case.
    if (spinner_Fund.getSelectedItem() == null || ((SpinnerItem) spinner_Fund.getSelectedItem())
        .getSpinnerItem()
        .equalsIgnoreCase(getString(R.string.select_fund))) {
      showMessage(getString(R.string.please_select_fund));
      return false;
    } else if (spinner_category.getSelectedItem() == null || ((SpinnerItem) spinner_category
        .getSelectedItem()).getSpinnerItem()
        .equalsIgnoreCase(getString(R.string.select_category))) {
      showMessage(getString(R.string.please_select_category));
      return false;
    } else if (spinner_scheme.getSelectedItem() == null || ((SpinnerItem) spinner_scheme
        .getSelectedItem()).getSpinnerItem()
        .equalsIgnoreCase(getString(R.string.select_scheme))) {
      showMessage(getString(R.string.please_select_scheme));
      return false;
    } else if (radioGroup_investThrough.getCheckedRadioButtonId() == R.id.radio_distributor
        && (et_ArnCode.getText().toString().equalsIgnoreCase("")
        || et_ArnCode.getText().toString().equalsIgnoreCase("ARN-")
        || et_ArnCode.getText().toString().equalsIgnoreCase("ARN"))) {
      // Applies only to Regular and rejects an ARN field that is blank, "ARN-" or "ARN" in any
      // case.
      showMessage("Please Enter ARN Code");
      return false;
    } else if (radioGroup_investThrough.getCheckedRadioButtonId() == R.id.radio_distributor
        && et_SubArnCode.getText().length() != 0 && (getString(R.string.arn)
        + et_ArnCode.getText().toString())
        .equalsIgnoreCase(getString(R.string.arn) + et_SubArnCode.getText().toString())) {
      // Prefixing both sides with the same arn string reduces this to a case-insensitive
      // comparison of the two field texts; it is skipped when the sub-ARN field is empty.
      showMessage(getString(R.string.arn_subarn_not_same));
      return false;
    } else if (rad_euinNo.isChecked() && (spinner_euin.getSelectedItem() == null
        || ((SpinnerItem) spinner_euin.getSelectedItem()).getSpinnerItem()
        .equalsIgnoreCase(getString(R.string.select_euin)))) {
      showMessage(getString(R.string.please_select_euin));
      return false;
    } else if (et_Amount.getText().toString().equals("")
        || et_Amount.getText().toString().equals("0")) {
      // Example: "" or "0" fails here; "05" passes this check but fails the next one because of
      // its leading zero.
      showMessage(getString(R.string.please_enter_amount));
      et_Amount.setText("");
      et_Amount.requestFocus();
      return false;
    } else if (!Validations.validateAmount(et_Amount.getText().toString())
        || String.valueOf(et_Amount.getText().toString().charAt(0)).equalsIgnoreCase("0")) {
      showMessage(getString(R.string.please_enter_valid_amount));
      et_Amount.setText("");
      et_Amount.requestFocus();
      return false;
    } else {
      // Amounts are compared as floats. Example: entering "500" against a minimum of "1000" fails
      // and appends "1000" to the message, while "1000" passes.
      float enteramt = Float.parseFloat(et_Amount.getText().toString());
      SchemeDetails sch = (SchemeDetails) spinner_scheme.getSelectedItem();
      float minamt = Float.parseFloat(sch.getMinAmt());
      if (enteramt < minamt) {
        showMessage(getString(R.string.min_amount_msg) + sch.getMinAmt());
        et_Amount.setText("");
        et_Amount.requestFocus();
        return false;
      }
    }
    return true;
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only result code 1 from the confirmation screen started with requestcode closes this form;
    // any other result keeps the entered data on screen.
    if (requestCode == requestcode) {
      if (resultCode == 1) {
        finish();
      }
    }
  }

  /**
   * Request code shared by goToConfirmationPage and onActivityResult.
   */
  private int requestcode = 1;
  /**
   * Parses a reply as an ARN validation response with a fresh Gson; a non-zero error code
   * dismisses the progress dialog, resets the EUIN declaration and sub-ARN field, and shows the
   * server message, while code 0 leaves the screen unchanged.
   */
  Callback<String> submitcallback = new Callback<String>() {
    @Override
    public void onResponse(Call<String> call, Response<String> response) {
      if (response == null) {
        Utils.showMessage(getApplicationContext(), "Please try again later.");
      }
      try {
        ValidateARNResponse validateARN =
            new GsonBuilder().serializeNulls().create().fromJson(response.body().toString(),
                ValidateARNResponse.class);
        if (validateARN.getDtInformation().size() > 0) {
          Dtinformation dtinformation = validateARN.getDtInformation().get(0);
          if (dtinformation != null) {
            if (dtinformation.getErrorCode() != 0) {
              dismissProgressDialog();
              resetEUINDeclaration();
              String alertMsg = dtinformation.getErrorMessage();
              Utils.showMessage(NewPurchase.this, alertMsg);
            }
          }
        }
      } catch (Exception e) {
        // A parsing error or missing body lands here, and the progress dialog is dismissed so the
        // screen is not left blocked.
        e.printStackTrace();
        dismissProgressDialog();
      }
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
      // A failed call only logs its stack trace and message; the form stays as it was.
      t.printStackTrace();
      Log.v("Error", t.getMessage());
    }
  };
}

/*
 * Runs a form for requesting a new fund offer link: the user picks a scheme loaded at start-up,
 * enters ARN, sub-ARN and sub-broker codes, and makes an EUIN declaration. onCreate wires the view
 * listeners and calls getNFOSchemes, whose callback fills the scheme spinner. Choosing "no" on the
 * declaration calls validateEUIN, and changeEUINCallback fills the EUIN spinner from its reply.
 * The spinner listeners store choices in shared string fields (str_scheme, str_schemeDesc,
 * str_euinNo), which validateForm checks before submitPurchase sends the request. On success the
 * activity returns the launch position with the new link and Pln as a RESULT_OK result, then
 * finishes.
 */
package com.telsalio.kboltgo.activities;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import com.google.gson.GsonBuilder;
import com.telsalio.kboltgo.R;
import com.telsalio.kboltgo.adapters.GenericViewAdapter;
import com.telsalio.kboltgo.customviews.SearchableSpinner;
import com.telsalio.kboltgo.helper.ApplicationPreferences;
import com.telsalio.kboltgo.interfaces.ApiInterface;
import com.telsalio.kboltgo.interfaces.DialogDismissListner;
import com.telsalio.kboltgo.network.NetworkClient;
import com.telsalio.kboltgo.pojo.Dtinformation;
import com.telsalio.kboltgo.pojo.EUIN;
import com.telsalio.kboltgo.pojo.NFOResponse;
import com.telsalio.kboltgo.pojo.ValidateARNResponse;
import com.telsalio.kboltgo.transaction.TransactionBaseActivity;
import com.telsalio.kboltgo.utils.Utils;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The progress dialog helpers, login preferences, network call helper, hideKeyboard and
 * showMessage used below come from TransactionBaseActivity or its ancestors, since this class does
 * not declare them.
 */
public class NFOFormActivity extends TransactionBaseActivity {

    private LinearLayout euinNoLayout,combo_layout;
    private List<NFOResponse.Table2> schemeList;
    private SearchableSpinner spinner_EUIN;
    private ProgressDialog progressdialog;
    private RadioButton radio_yes, radio_no;
    private RadioGroup radioGroup_scheme;
    private LinearLayout layout_newScheme;
    private EditText et_ArnCode, et_SubArnCode, et_subBrokercode;
    /**
     * Backs the EUIN spinner and is rebuilt from scratch on each successful EUIN lookup.
     */
    ArrayList<EUIN> euinList = new ArrayList<>();
    NFOResponse nfoSchemeResponse;
    private Spinner spinner_Scheme;
    /**
     * Read from the launch extras and handed back unchanged in the result, so the caller knows
     * which of its list entries to update.
     */
    int position;
    private Button submit;
    NFOResponse.DtDatum nfodtdata;
    /**
     * Handles the reply to validateEUIN; both the response and the failure path close the progress
     * dialog first.
     */
    Callback<String> changeEUINCallback = new Callback<String>() {
        @Override
        public void onResponse(@NonNull Call<String> call, @NonNull Response<String> response) {
            //hide the dialog
            dismissProgressDialog();
            if (response != null && response.body() != null) {
                Log.e("reponseData",response.body().toString());
                try {
                    //get the data
                    ValidateARNResponse validateARNResponse = new GsonBuilder().serializeNulls().create().fromJson(response.body().toString(), ValidateARNResponse.class);
                    Dtinformation informationList = null;
                    // With an empty Dtinformation list informationList stays null, so nothing
                    // below runs and the spinner keeps its previous state.
                    if (validateARNResponse.getDtInformation().size() > 0) {
                        //getting first value of from response(It is always a single row)
                        informationList = validateARNResponse.getDtInformation().get(0);
                    }
                    //initialize spinner
                    if (informationList != null) {
                        // Error code 0 means the ARN was accepted; any other code resets the
                        // declaration to "yes" and shows the server's message.
                        if (informationList.getErrorCode() == 0) {
                            //drop entries from an earlier lookup
                            euinList.clear();
                            // The placeholder row is added only for two or more EUINs, so three
                            // EUINs give four rows; a single EUIN becomes the first and only row.
                            if (validateARNResponse.getEUINDetails().size() > 1) {
                                euinList.add(new EUIN("Select EUIN", ""));
                            }

                            for (int i = 0; i < validateARNResponse.getEUINDetails().size(); i++) {
                                EUIN euinInformation = validateARNResponse.getEUINDetails().get(i);

                                euinList.add(euinInformation);

                            }

                            // A new adapter replaces any earlier one, so results from a previous
                            // ARN are not mixed in.
                            spinner_EUIN.setAdapter(new GenericViewAdapter(NFOFormActivity.this, R.layout.spinnerrow_transactions, euinList));
                            spinner_EUIN.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                                // Each selection overwrites str_euinNo, which validateForm checks
                                // while radio_no is checked; the submitted euincode is read from
                                // the spinner's selected item instead.
                                @Override
                                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                    //hide the keyboard
                                    hideKeyboard();

                                    //change the color of the selected item to Black
                                    ((TextView) view).setTextColor(Color.BLACK);

                                    //Get the selected euin code
                                    EUIN euinCode = (EUIN) parent.getSelectedItem();
                                    //Initialize the global variable
                                    str_euinNo = euinCode.getAbm_agent();


                                }

                                @Override
                                public void onNothingSelected(AdapterView<?> parent) {

                                }
                            });
                        } else {
                            // Clears the sub-ARN field and the EUIN spinner and checks "yes"; the
                            // EUIN layout visibility is left as it was.
                            resetEUINDeclaration();
                            String errorMessage = informationList.getErrorMessage();
                            Utils.showMessage(NFOFormActivity.this, errorMessage);
                        }

                    }

                } catch (Exception ex) {
                    // Parse errors are only logged, so the form stays in its current state with no
                    // message.
                    ex.printStackTrace();
                }
            } else {
                // A missing reply body gets a generic retry message.
                Utils.showMessage(getApplicationContext(), "Please try again later.");
            }

        }


        @Override
        public void onFailure(@NonNull Call<String> call, @NonNull Throwable t) {
            // A network failure closes the dialog but shows the user nothing.
            dismissProgressDialog();
            t.printStackTrace();
        }


    };
    private String pageName = "";
    private String imei = "";
    private String os = "";
    private String appVer = "";
    private String str_PrimaryPAN = "";
    private String fundcode = "";
    /**
     * str_euinflag is set by the radio handlers, but submitPurchase derives the euinflag parameter
     * from radio_yes.isChecked().
     */
    private String str_arnCode = "", str_subarnCode = "", str_subBrokerCode = "", str_euinflag = "Y", str_euinNo = "";
    private String str_scheme = "", str_schemeDesc = "";

    List<NFOResponse.Table2> filteredList = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nfo_form);
        Toolbar toolbar = findViewById(R.id.toolbarlayout);
        toolbar.setTitle("NFO Form");
        toolbar.setTitleTextColor(Color.WHITE);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // Login preferences give the default fund; when launch extras exist they replace it, and a
        // missing "fund" key makes Bundle.getString return null.
        fundcode = getLoginPreferences().getString("login_fund", "");

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            pageName = bundle.getString("pageName");
            fundcode = bundle.getString("fund");
            // Bundle.getInt gives 0 when "position" is absent.
            position = bundle.getInt("position");

        }
        // Not cancellable, so the back key cannot dismiss it while a request is running.
        progressdialog = new ProgressDialog(this, R.style.AppCompatAlertDialogStyle);
        progressdialog.setMessage("Please Wait....");
        progressdialog.setCancelable(false);

        //Get the IMEI number
        imei = new Utils().getIMEI(getApplicationContext());
        os = new Utils().getOS();
        appVer = new Utils().getAPKVer();
        //get the User PAN
        str_PrimaryPAN = ApplicationPreferences.getInstance(this).getDefaultPreferences().getString("investor_pan", "");
        spinner_Scheme = findViewById(R.id.spinner_Scheme);


        spinner_EUIN = findViewById(R.id.spinner_euinno);
        et_ArnCode = findViewById(R.id.inv_input_arncode);
        //Initialize the SubArnCode editText
        et_SubArnCode = findViewById(R.id.input_subarncode);
        //Initialize the subBrokerCode editText
        et_subBrokercode = findViewById(R.id.input_subBrokercode);
        //Initialize the EUIN Layout
        euinNoLayout = findViewById(R.id.euinNoLayout);
        radio_yes = findViewById(R.id.radio_euinyes);
        radio_no = findViewById(R.id.radio_euinno);


        submit=findViewById(R.id.nfo_submit);

        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitPurchase();

            }
        });



        // The EUIN list depends on the ARN and sub-ARN sent in validateEUIN, so focusing the
        // sub-ARN field drops the earlier lookup: "yes" is checked, the spinner is emptied and its
        // layout hidden.
        et_SubArnCode.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    radio_yes.setChecked(true);
                    radio_no.setChecked(false);
                    spinner_EUIN.setAdapter(null);
                    euinNoLayout.setVisibility(View.GONE);
                }
            }
        });
        // The radio states are set by hand here; the "no" choice is undone when the ARN field is
        // empty or holds only "ARN-".
        radio_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //Get the ARN code
                str_arnCode = et_ArnCode.getText().toString().trim();
                radio_yes.setChecked(false);
                radio_no.setChecked(true);

                if (str_arnCode.isEmpty() || str_arnCode.equals("ARN-")) {
                    Toast.makeText(NFOFormActivity.this, "Please enter ARN Code", Toast.LENGTH_SHORT).show();
                    radio_yes.setChecked(true);
                    radio_no.setChecked(false);
                    // Places the cursor after the trimmed length of the text, which is never past
                    // the end of the field.
                    et_ArnCode.setSelection(str_arnCode.length());
                } else {
                    //if ARN code is present
                    if (str_arnCode.equals("") || str_arnCode.equals("ARN-")) {
                        radio_yes.setChecked(true);
                        radio_no.setChecked(false);
                        Toast.makeText(NFOFormActivity.this, "Please enter ARN Code", Toast.LENGTH_SHORT).show();
                    } else {

                        // The layout is shown at once, and the spinner is filled later when
                        // changeEUINCallback receives the reply.
                        spinner_EUIN.setEnabled(true);
                        euinNoLayout.setVisibility(View.VISIBLE);
                        //initialize the EUIN by default
                        validateEUIN(changeEUINCallback);

                        str_euinflag = "N";

                    }
                }
            }

        });

        // Removing the adapter makes spinner_EUIN.getSelectedItem() return null, so submitPurchase
        // then sends an empty euincode.
        radio_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                euinNoLayout.setVisibility(View.GONE);
                spinner_EUIN.setAdapter(null);
                str_euinflag = "Y";
                radio_yes.setChecked(true);
                radio_no.setChecked(false);
            }
        });
        // Called after every view is found, since its callback binds spinner_Scheme.
        getNFOSchemes();


    }

    /*
    * This method is used to validate the EUIN
    * */
    public void validateEUIN(Callback<String> changeCallback) {
        //Show the progress dialog
        showProgressDialog();
        //Get the entered arn code
        str_arnCode = et_ArnCode.getText().toString().trim();
        // The sub-broker code is stored here but is not part of this request.
        str_subBrokerCode = et_subBrokercode.getText().toString().trim();
        //If an ARN code was entered, prefix it
        if (et_ArnCode.getText().toString().trim().length() > 0) {
            // The R.string.arn resource is put before the typed ARN; an empty field leaves
            // str_arnCode as "".
            str_arnCode = getString(R.string.arn) + et_ArnCode.getText().toString().trim();

        }
        //Same for the sub arn; an empty field sends ""
        str_subarnCode = "";
        if (et_SubArnCode.getText().toString().trim().length() > 0) {
            str_subarnCode = getString(R.string.arn) + et_SubArnCode.getText().toString().trim();
        }

        // Utils.getURLParams supplies the base parameters, and the four lookup values are added to
        // that map.
        Map<String, String> params = Utils.getURLParams(NFOFormActivity.this);
        try {
            //encode the params
            params.put("Fund", com.telsalio.kboltgo.helper.Utils.getEncodedString(getLoginPreferences().getString("login_fund", "")));
            // Base64.DEFAULT output ends with a newline and wraps long input, unlike the NO_WRAP
            // flag.
            params.put("AgentCd", Base64.encodeToString(str_arnCode.getBytes("UTF-8"), Base64.DEFAULT));
            params.put("SubAgentCd", Base64.encodeToString(str_subarnCode.getBytes("UTF-8"), Base64.DEFAULT));
            params.put("o_ErrNo", Base64.encodeToString("".getBytes("UTF-8"), Base64.DEFAULT));

        } catch (UnsupportedEncodingException ex) {
            // UTF-8 is always supported by Java, so this branch is not expected to run; if it did,
            // the request would still be sent with whatever parameters were already added.
            ex.printStackTrace();
            dismissProgressDialog();
        }
        //Create new api interface
        ApiInterface apiInterface = NetworkClient.getClient().create(ApiInterface.class);

        Call<String> call = apiInterface.validaARN(params);
        Utils.requestParameters(call.request().url().toString());


        //Set the response callback
        call.enqueue(changeCallback);
    }

    /*
    * This method is used to reset the EUIN Declaration
    * */
    public void resetEUINDeclaration() {
        //clear the subarn code
        et_SubArnCode.getText().clear();
        // The field was just cleared, so str_subarnCode is reset to match it.
        spinner_EUIN.setAdapter(null);
        str_subarnCode = "";
        radio_yes.setChecked(true);
        radio_no.setChecked(false);

    }

    /*
    *This method is Used to initialize the EUIN
    * */
    private void initializeEUIN() {
        // Checks "no", starts the lookup, and shows the EUIN layout before the reply arrives.
        radio_yes.setChecked(false);
        radio_no.setChecked(true);
        validateEUIN(changeEUINCallback);
        euinNoLayout.setVisibility(View.VISIBLE);
    }




    /**
     * Fetches the scheme list for fundcode and binds it to spinner_Scheme; on an error code or a
     * reply with no rows the spinner stays empty.
     */
    public void getNFOSchemes() {

        Map<String, String> params1 = Utils.getURLParams(this);
        params1.put("fund", Utils.getEncodedString(fundcode));
        ApiInterface apiInterface = NetworkClient.getClient().create(ApiInterface.class);
        getNetworkCall().doNetworkCall(apiInterface.getNFOSchemes(params1), getNetworkCall().new CustomCallback<String>() {
            @Override
            public void onCustomResponse(Call<String> call, Response<String> response) {
                Log.v("Data!!!", response.body().toString());
                nfoSchemeResponse = new GsonBuilder().serializeNulls().create().fromJson(response.body().toString(), NFOResponse.class);
                try {
                    // The error code is a string in this reply and is compared with "0" ignoring
                    // case; an empty Dtinformation list throws here and is caught below.
                    if (nfoSchemeResponse.getDtinformation().get(0).getErrorCode().equalsIgnoreCase("0")) {
                        if (nfoSchemeResponse.getDtData().size() > 0) {


                            // The spinner rows come from Table2, although the check above is on
                            // DtData being non-empty.
                            spinner_Scheme.setAdapter(new GenericViewAdapter(NFOFormActivity.this, R.layout.spinnerrow_transactions, nfoSchemeResponse.getTable2(),true));

                            spinner_Scheme.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                @Override
                                public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                                    //hide the soft keyboard
                                    hideKeyboard();
                                    //change the color of the selected item black

                                    ((TextView) view).setTextColor(Color.BLACK);
                                    //Get the selected schemes

                                    NFOResponse.Table2 scheme = (NFOResponse.Table2) adapterView.getSelectedItem();
                                    //Initialize the global variable
                                    str_scheme = scheme.getScheme();
                                    // The description is stored alongside the code on every
                                    // selection; str_scheme stays "" until the first selection
                                    // fires.
                                    str_schemeDesc = scheme.getScheme_desc();

                                }

                                @Override
                                public void onNothingSelected(AdapterView<?> adapterView) {

                                }
                            });
                        }


                    }


                } catch (Exception e) {
                    e.printStackTrace();
                }


            }

            // A failure leaves the scheme spinner empty without a message.
            @Override
            public void onCustomFailure(Call<String> call, Throwable t) {

            }

        });
    }
    /*
    * This method is used to request the nfo Link
    * */

    private void submitPurchase() {
        // Values are re-read from the fields on each submit. The ARN and the sub-ARN get the
        // R.string.arn prefix, as in validateEUIN.
        str_arnCode = et_ArnCode.getText().toString().trim();
        if (str_arnCode.length() > 0) {
            str_arnCode = getString(R.string.arn) + str_arnCode;
        }
        str_subarnCode = et_SubArnCode.getText().toString().trim();
        str_subBrokerCode = et_subBrokercode.getText().toString().trim();

if (et_SubArnCode.getText().toString().trim().length() > 0) {
            str_subarnCode = getString(R.string.arn) + et_SubArnCode.getText().toString().trim();

        }
        try {
            // validateForm shows its own message on failure; this method has not opened a dialog
            // at that point.
            if (!validateForm()) {
                dismissProgressDialog();
            } else {
                // Each value passes through Utils.getEncodedString before it goes into the
                // request.
                Map<String, String> params11 = Utils.getURLParams(this);
                params11.put("fund", Utils.getEncodedString(fundcode));
                params11.put("scheme", Utils.getEncodedString(str_scheme));
                params11.put("userid", Utils.getEncodedString(getLoginPreferences().getString("username", "")));
                params11.put("invdistflag", Utils.getEncodedString("A"));
                params11.put("arncode", Utils.getEncodedString(str_arnCode));
                params11.put("subarn", Utils.getEncodedString(str_subarnCode));


                params11.put("subbroker", Utils.getEncodedString(str_subBrokerCode));
                // Derived from the radio state at submit time, so it always matches what the user
                // sees.
                params11.put("euinflag", Utils.getEncodedString( radio_yes.isChecked() ? "Y" : "N"));
                // An emptied spinner returns a null item, which sends an empty code.
                params11.put("euincode", Utils.getEncodedString(spinner_EUIN.getSelectedItem() != null ? ((EUIN) spinner_EUIN.getSelectedItem()).getSpinnerItem() : ""));

                ApiInterface apiInterface = NetworkClient.getClient().create(ApiInterface.class);
                // Gives the network helper this activity's dialog for the duration of the link
                // request.
                getNetworkCall().setProgressDialog(getProgressdialog());
                getNetworkCall().doNetworkCall(apiInterface.sendNFOLink(params11), getNetworkCall().new CustomCallback<String>() {
                    @Override
                    public void onCustomResponse(Call<String> call, Response<String> response) {


                        String json_response = response.body().toString();
                        // Escaped double quotes inside values become single quotes before parsing,
                        // e.g. "a \"b\" c" becomes "a 'b' c".
                        json_response = json_response.replace("\\\"", "'");

                        Log.e("json response", json_response);
                        try {
                            JSONObject body = new JSONObject(String.valueOf(json_response));

                            JSONArray jsonArray = body.getJSONArray("Dtinformation");
                            if (jsonArray.length() > 0) {
                                JSONObject jsonObject = jsonArray.getJSONObject(0);

                                // optInt defaults to 0, so a reply without Error_code is treated
                                // as success.
                                if (jsonObject.optInt("Error_code", 0) == 0) {
                                    String[] listcheck= str_schemeDesc.split("-");

                                    JSONArray dtData = body.getJSONArray("DtData");


                                    // getString throws JSONException when DtData is empty or a key
                                    // is missing; that is caught below and only logged.
                                    final String shareLink = dtData.getJSONObject(0).getString("nfo_link");
                                    final String responseMessage = dtData.getJSONObject(0).getString("link");
                                    final String Pln = dtData.getJSONObject(0).getString("Pln");
                                    // The result is set only after the user dismisses the message;
                                    // the caller then reads "position", "link" and "Pln".
                                    Utils.showMessage(NFOFormActivity.this, responseMessage, new DialogDismissListner() {
                                        @Override
                                        public void afterDismiss() {
                                            Intent intent = new Intent();
                                            intent.putExtra("position", position);
                                            intent.putExtra("link", shareLink);
                                            intent.putExtra("Pln", Pln);
                                            setResult(Activity.RESULT_OK, intent);
                                            finish();


                                        }
                                    });
                                }
                                else {
                                    // optString gives "" when the key is absent, so an empty
                                    // message may be shown.
                                    String error_message = jsonObject.optString("Error_Message");
                                    showMessage(error_message);
                                }
                            } else {
                                // An empty Dtinformation array is reported as no response.
                                showMessage(getString(R.string.no_response));
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onCustomFailure(Call<String> call, Throwable t) {
                        // Closes the dialog set at setProgressDialog when the link request fails.
                        dismissProgressDialog();
                    }


                });


            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    /**
     * Checks run in order and stop at the first failure, showing one message each. For example,
     * ARN "12345" with sub-ARN "12345" gets the same prefix on both, so the same-code check
     * rejects it and clears the sub-ARN field.
     */
    private boolean validateForm() {
        // str_scheme is "" until the scheme spinner fires, so submitting before any selection
        // fails here.
        if (str_scheme.equals("Select Scheme") || str_scheme.equalsIgnoreCase("")) {
            showMessage("Please Select Scheme");
            return false;
        }
        // An empty ARN field stays "" because submitPurchase prefixes only non-empty text.
        if (str_arnCode.equals("ARN-") || str_arnCode.equals("") || str_arnCode.equals(null)) {
            showMessage("Please Enter ARN Code");
            et_ArnCode.setSelection(et_ArnCode.getText().length());
            return false;
        }
        // The comparison ignores case, and both values carry the same prefix when non-empty.
        if (str_arnCode.equalsIgnoreCase(str_subarnCode)) {
            showMessage("ARN and Sub-ARN cannot be same");
            et_SubArnCode.getText().clear();
            return false;
        }
        // An EUIN is required only for a "no" declaration; str_euinNo keeps its value from any
        // earlier lookup.
        if (radio_no.isChecked()) {
            if (str_euinNo.equals("Select EUIN") || str_euinNo.equals("")) {
                showMessage("Please Select EUIN");
                return false;
            }
        }

        return true;
    }


}

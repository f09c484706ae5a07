/*
 * Lists transactions for a one-letter type read from the launch intent, titling the toolbar by
 * that type ("A", "P", "E", "G", or a default title for anything else). onCreate sets up the
 * views, then requests data at once with empty filters. The search button repeats the request with
 * the typed investor name. initializeNetWorkCall stores the filters in fields and builds URL
 * params from Utils plus the logged-in username. It sends them through the activity's shared
 * CustomNetworkCall. The callback parses the JSON with Gson and either fills the RecyclerView or
 * shows a message that closes the activity when dismissed.
 */
package com.telsalio.kboltgo.activities;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.telsalio.kboltgo.R;
import com.telsalio.kboltgo.adapters.AuthorisedTransactionAdapter;
import com.telsalio.kboltgo.customviews.MyCustomDialog;
import com.telsalio.kboltgo.helper.ApplicationPreferences;
import com.telsalio.kboltgo.interfaces.ApiInterface;
import com.telsalio.kboltgo.interfaces.DialogDismissListner;
import com.telsalio.kboltgo.pojo.AuthorizedTransactionPojo;
import com.telsalio.kboltgo.transaction.TransactionBaseActivity;
import com.telsalio.kboltgo.utils.NetworkClient;
import com.telsalio.kboltgo.utils.Utils;

import java.util.Map;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Response;

public class AuthorisedTransactions extends TransactionBaseActivity {
    private Toolbar toolbar;
    private MyCustomDialog dialog;
    RecyclerView recyclerView;
    private EditText search_name;
    /**
     * Stays "A" when the intent has no extras or no "type" key.
     */
    String type = "A";
    /**
     * Filters from the last request; the search click reuses trtype and fund, which remain empty
     * because onCreate passes empty strings for them.
     */
    private String trtype = "", fund = "", invname = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_authorised_transactions);
        initializeViews();
        // initializeViews must run first because it reads type from the intent; called earlier,
        // the request would always use "A".
        initializeNetWorkCall("", "", "", type);
    }

    private void initializeViews() {
        toolbar = findViewById(R.id.toolbarlayout);
        if (getIntent().getExtras() != null) {
            // The default argument returns "A" when extras exist but lack the "type" key.
            type = getIntent().getExtras().getString("type", "A");
        }
        // equalsIgnoreCase lets "a", "p", "e" and "g" select the same titles as the uppercase
        // letters.
        if (type.equalsIgnoreCase("A"))
            toolbar.setTitle(getString(R.string.authorized_transactions));
        else if (type.equalsIgnoreCase("P"))
            toolbar.setTitle(getString(R.string.authorization_pending));
        else if (type.equalsIgnoreCase("E"))
            toolbar.setTitle(getString(R.string.authorization_expired));
        else if (type.equalsIgnoreCase("G")) {
            toolbar.setTitle(getString(R.string.phygital_transactions));
        } else {
            toolbar.setTitle("KFinkart - Transactions");
        }
        toolbar.setTitleTextColor(Color.WHITE);
        setSupportActionBar(toolbar);

        // getSupportActionBar returns the toolbar only after setSupportActionBar above, so these
        // two calls must stay after it.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        search_name = findViewById(R.id.search_name);
        recyclerView = findViewById(R.id.authorisation_recycler);
        LinearLayoutManager llm = new LinearLayoutManager(this);

        recyclerView.setLayoutManager(llm);

        findViewById(R.id.btn_search_name).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends the stored trtype and fund with the current text of the search box as the
                // investor name.
                initializeNetWorkCall(trtype, fund, search_name.getText().toString(), type);
            }
        });

    }

    private void initializeNetWorkCall(String trtype, String fund, String invname, String transflag) {
        // Fields are set before the request is built, so a later search reuses these values even
        // if this request fails.
        this.trtype = trtype;
        this.fund = fund;
        this.invname = invname;
        try {


            Map<String, String> urlParams = Utils.getURLParams(this);

            // The ARN is the "username" stored in login preferences, or empty if none is stored;
            // each value is passed through Utils.getEncodedString before being added.
            urlParams.put("Arn", Utils.getEncodedString(ApplicationPreferences.getInstance(this).getLoginpreferences().getString("username", "")));
            urlParams.put("Fund", Utils.getEncodedString(fund));
            urlParams.put("TrType", Utils.getEncodedString(trtype));
            urlParams.put("Invname", Utils.getEncodedString(invname));
            urlParams.put("transflag", Utils.getEncodedString(transflag));
            ApiInterface apiInterface = NetworkClient.getClient().create(ApiInterface.class);
            // getNetworkCall creates the CustomNetworkCall lazily and then reuses it, so every
            // request from this screen goes through the same instance.
            getNetworkCall().doNetworkCall(apiInterface.detailedTransaction(urlParams), Objects.requireNonNull(getNetworkCall()).new CustomCallback<String>() {
                @Override
                public void onCustomResponse(Call<String> call, Response<String> response) {
                    // serializeNulls only changes how Gson writes JSON; it has no effect on the
                    // fromJson parse below.
                    Gson gson = new GsonBuilder().serializeNulls().create();
                    AuthorizedTransactionPojo response_pojo = gson.fromJson(response.body(), AuthorizedTransactionPojo.class);
                    try {
                        // An error code of "0" counts as success, and only the first dtinformation
                        // entry is read; an empty list or a null parse result throws here and is
                        // handled by the catch below.
                        if (response_pojo.getDtinformation().get(0).getErrorCode().equals("0")) {
                            // A successful response with no rows shows a message and closes the
                            // screen instead of showing an empty list.
                            if (response_pojo.getDtData().size() > 0) {
                                recyclerView.setAdapter(new AuthorisedTransactionAdapter(AuthorisedTransactions.this, response_pojo.getDtData(), type));
                            } else {
                                Utils.showMessage(AuthorisedTransactions.this, "No Transactions were found, Please try again later", new DialogDismissListner() {
                                    @Override
                                    public void afterDismiss() {
                                        finish();
                                    }
                                });
                            }
                        } else {
                            // A non-zero code shows the server's error message from the first
                            // entry, then closes the activity when the message is dismissed.
                            Utils.showMessage(AuthorisedTransactions.this, response_pojo.getDtinformation().get(0).getErrorMessage(), new DialogDismissListner() {
                                @Override
                                public void afterDismiss() {
                                    finish();
                                }
                            });
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Any exception while reading the parsed response shows the no_response
                        // text and closes the activity on dismiss.
                        Utils.showMessage(AuthorisedTransactions.this, getString(R.string.no_response), new DialogDismissListner() {
                            @Override
                            public void afterDismiss() {
                                finish();
                            }
                        });
                    }

                }

                @Override
                public void onCustomFailure(Call<String> call, Throwable t) {
                    // On a failed call the progress dialog is hidden if showing and the error is
                    // only logged; the activity stays open and shows no message.
                    dismissProgressDialog();
                    Log.v("SchemeResponse==", String.valueOf(t.getMessage()));
                    t.printStackTrace();
                }
            });

        } catch (Exception e) {
            // Exceptions thrown while building or sending the request are only printed.
            e.printStackTrace();
        }
    }

}

/*
 * Lets the user pick a systematic transaction type (SIP, STP or SWP) and a fund, then fetches that
 * PAN's registrations for the pair and lists them through CancelTransactionAdapter. The PAN is
 * read from the default shared preferences when the activity is created. Choosing a type stores it
 * in str_tranType and fills the fund spinner through loadFunds. Choosing a fund stores its code
 * and name and calls getSIPData, which sends the PAN, fund and stored type. The fund request
 * therefore uses whatever type was last selected, so the type listener has to have fired first.
 */
package com.telsalio.kboltgo.cancellation;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.telsalio.kboltgo.R;
import com.telsalio.kboltgo.adapters.CancelTransactionAdapter;
import com.telsalio.kboltgo.adapters.GenericViewAdapter;
import com.telsalio.kboltgo.customviews.SearchableSpinner;
import com.telsalio.kboltgo.helper.ApplicationPreferences;
import com.telsalio.kboltgo.interfaces.ApiInterface;
import com.telsalio.kboltgo.network.NetworkClient;
import com.telsalio.kboltgo.pojo.DistributorFund;
import com.telsalio.kboltgo.pojo.Dtinformation;
import com.telsalio.kboltgo.pojo.FundDetails;
import com.telsalio.kboltgo.pojo.SIPCancellationPojo;
import com.telsalio.kboltgo.pojo.SpinnerString;
import com.telsalio.kboltgo.transaction.TransactionBaseActivity;
import com.telsalio.kboltgo.utils.Utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

public class CancellationActivity extends TransactionBaseActivity implements View.OnClickListener {

    SearchableSpinner spinner_tranType, spinner_fund;

    /**
     * The spinner position indexes straight into this array, which is how the type listener reads
     * back the selected code.
     */
    private SpinnerString[] transactionType = {new SpinnerString("SIP"), new SpinnerString("STP"),
            new SpinnerString("SWP")};

    RecyclerView recyclerView;
    List<FundDetails> reportList = new ArrayList<>();
    List<Dtinformation> folioList;
    /**
     * Backs the fund spinner's adapter; loadFunds refills it before attaching a new adapter.
     */
    List<FundDetails> totalFundsList = new ArrayList<>();
    TextView tv_noFund;
    /**
     * Current selections shared by the listeners and the request builder; str_tranType stays null
     * until the type spinner reports a selection.
     */
    String str_FundID, str_FundName, str_PrimaryPAN, str_tranType;


    /**
     * Binds the views, attaches a fund adapter over the current totalFundsList, and hides the
     * result list with no adapter, so nothing stale shows before a fund is chosen.
     */
    private void loadData() {
        spinner_tranType = findViewById(R.id.cancellation_spinner_tranType);
        recyclerView = findViewById(R.id.cancel_transact_recycler);
        spinner_fund = findViewById(R.id.cancellation_spinner_Fund);

        spinner_fund.setAdapter(new GenericViewAdapter(this, R.layout.spinnerrow_transactions, totalFundsList));
        // Position 0 is the SIP entry; with no PAN stored, the user is warned straight away.
        if (spinner_tranType.getSelectedItemPosition() == 0) {
            if (str_PrimaryPAN == null || str_PrimaryPAN.equalsIgnoreCase("")) {
                showMessage("Please Select Pan");
            }
        }
        recyclerView.setAdapter(null);
        recyclerView.setVisibility(View.GONE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cancellation);

        SharedPreferences pref = ApplicationPreferences.getInstance(this).getDefaultPreferences();

        // Falls back to an empty string when the key is absent, which every later check treats the
        // same as no PAN.
        str_PrimaryPAN = pref.getString("investor_pan", "");
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("Pause / Cancel Systematic Transactions");
        toolbar.setTitleTextColor(Color.WHITE);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        spinner_tranType = findViewById(R.id.cancellation_spinner_tranType);
        spinner_tranType.setAdapter(new GenericViewAdapter(this, R.layout.spinnerrow_transactions,
                Arrays.asList(transactionType)));
        // loadData does not touch tv_noFund, so it can run before that view is looked up below.
        loadData();
        tv_noFund = findViewById(R.id.tv_nfundTxt);
        recyclerView = findViewById(R.id.cancel_transact_recycler);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        spinner_fund = findViewById(R.id.cancellation_spinner_Fund);

        spinner_tranType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Recolours the shown selection text; the null check covers a spinner that has no
                // child view yet.
                if (parent.getChildAt(0) != null)
                    ((TextView) parent.getChildAt(0)).setTextColor(Color.BLACK);
                // Works because this spinner's adapter was built from the same transactionType
                // array, so positions match.
                str_tranType = transactionType[position].getSpinnerItem();
                if (str_PrimaryPAN != null && !str_PrimaryPAN.equalsIgnoreCase("")) {
                    // Fund choices come from Utils.getCustomFund rather than from a network call.
                    loadFunds(Utils.getCustomFund(CancellationActivity.this));
                } else {
                    showMessage("Please Select Pan");
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        spinner_fund.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (view != null)
                    ((TextView) view).setTextColor(Color.BLACK);

                // The cast holds because the fund spinner's adapter is always built over a list of
                // FundDetails.
                FundDetails selectedFund = (FundDetails) parent.getSelectedItem();
                str_FundID = selectedFund.getAmc_code();
                str_FundName = selectedFund.getAmc_name();
                // Requests data unless the selection is a "Select Fund" entry at position 0. For
                // example, position 0 with any other name still triggers a request, and "Select
                // Fund" at position 2 does too.
                if (position != 0 || !str_FundName.equalsIgnoreCase("Select Fund")) {
                    getSIPData(str_PrimaryPAN, str_FundID);
                } else {
                    if (str_FundName.equalsIgnoreCase("Select Fund"))
                        recyclerView.setAdapter(null);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    @Override
    public void onClick(View view) {
    }

    /**
     * Starts from the common parameters in Utils.getURLParams, then adds the encoded fund code,
     * PAN, stored type and the fixed flag "G". The JSON reply is parsed into SIPCancellationPojo.
     */
    private void getSIPData(final String str_pan, final String str_scheme_code) {
        Map<String, String> urlparams = Utils.getURLParams(this);
        urlparams.put("Fund", Utils.getEncodedString(str_scheme_code));
        urlparams.put("Pan", Utils.getEncodedString(str_pan));
        urlparams.put("Trtype", Utils.getEncodedString(str_tranType));
        urlparams.put("invdistflag", Utils.getEncodedString("G"));

        ApiInterface api = NetworkClient.getClient().create(ApiInterface.class);
        getNetworkCall().doNetworkCall(api.getFoliosForSIPCancelation(urlparams), getNetworkCall().new CustomCallback<String>() {
            @Override
            public void onCustomResponse(Call<String> call, Response<String> response) {
                Log.v("Data!!!", response.body().toString());
                Gson gson = new GsonBuilder().serializeNulls().create();
                SIPCancellationPojo transactionPojo = gson.fromJson(response.body().toString(), SIPCancellationPojo.class);
                // Any exception here, such as an empty dtinformation list making get(0) fail, is
                // printed and leaves the list as it was.
                try {
                    // An error code of "0" with at least one row shows the rows. Any other outcome
                    // shows the server's message and clears the list.
                    if (transactionPojo.getDtinformation().get(0).getErrorCode().equalsIgnoreCase("0")) {
                        if (transactionPojo.getDtData().size() > 0) {
                            // The adapter also receives the selected fund name and the PAN, taken
                            // from the shared fields at the time of the reply.
                            recyclerView.setAdapter(new CancelTransactionAdapter(CancellationActivity.this, transactionPojo.getDtData(), str_FundName, str_PrimaryPAN));
                            recyclerView.setVisibility(View.VISIBLE);
                            tv_noFund.setVisibility(View.GONE);
                        } else {
                            showMessage(transactionPojo.getDtinformation().get(0).getErrorMessage());
                            recyclerView.setAdapter(null);
                        }
                    } else {
                        showMessage(transactionPojo.getDtinformation().get(0).getErrorMessage());
                        recyclerView.setAdapter(null);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }


            @Override
            public void onCustomFailure(Call<String> call, Throwable t) {

            }
        });
    }

    /**
     * Asks for the fund list with option "CF", an empty fund, and the given scheme and plan types.
     * A non-empty reply is fed to loadFunds. An empty one clears the results and shows a
     * no-registrations message for the current type.
     */
    private void getFundsListAPI(String str_scheme, String str_plan) {
        Map<String, String> urlParams = Utils.getURLParams(this);
        urlParams.put("opt", Utils.getEncodedString("CF"));
        urlParams.put("fund", Utils.getEncodedString(""));
        urlParams.put("schemetype", Utils.getEncodedString(str_scheme));
        urlParams.put("plntype", Utils.getEncodedString(str_plan));
        ApiInterface api = NetworkClient.getClient().create(ApiInterface.class);
        getNetworkCall().doNetworkCall(api.getFundsInfo(urlParams), getNetworkCall().new CustomCallback<String>() {
            @Override
            public void onCustomResponse(Call<String> call, Response<String> response) {
                Gson gson = new GsonBuilder().serializeNulls().create();
                final DistributorFund reportPojo1 = gson.fromJson(response.body().toString(), DistributorFund.class);
                // Both lists are replaced before parsing is checked, so an empty reply leaves them
                // empty rather than holding the previous funds.
                reportList = new ArrayList<>();
                totalFundsList = new ArrayList<>();
                if (reportPojo1.getDtinformation() != null && reportPojo1.getDtinformation().size() > 0) {
                    reportList = reportPojo1.getDtinformation();
                    totalFundsList = new ArrayList<>();
                    loadFunds(reportList);
                } else {
                    recyclerView.setAdapter(null);
                    tv_noFund.setVisibility(View.VISIBLE);
                    if (str_tranType.equalsIgnoreCase("SIP")) {
                        tv_noFund.setText("Currently you do not have any active SIP Registrations");
                    } else if (str_tranType.equalsIgnoreCase("STP")) {
                        tv_noFund.setText("Currently you do not have any active STP Registrations");
                    } else if (str_tranType.equalsIgnoreCase("SWP")) {
                        tv_noFund.setText("Currently you do not have any active SWP Registrations");
                    }
                }
                // More than one fund entry means real choices exist, so the empty message is
                // hidden.
                if (totalFundsList.size() > 1) {
                    tv_noFund.setVisibility(View.GONE);
                }
            }


            @Override
            public void onCustomFailure(Call<String> call, Throwable t) {

            }
        });
    }

    /**
     * A non-empty list is copied into totalFundsList and a fresh adapter is attached. An empty
     * list gets a "No Data Available" placeholder with an empty code, inserted at the front of the
     * passed list and appended to totalFundsList. In that case no new adapter is set.
     */
    private void loadFunds(List<FundDetails> list) {
        if (list.size() > 0) {
            // Clearing first keeps earlier funds from piling up when the type changes several
            // times.
            totalFundsList.clear();
            totalFundsList.addAll(list);
            tv_noFund.setVisibility(View.GONE);
            spinner_fund.setAdapter(new GenericViewAdapter(CancellationActivity.this, R.layout.spinnerrow_transactions, totalFundsList));

        } else {
            FundDetails selected = new FundDetails("", "No Data Available");
            list.add(0, selected);
            totalFundsList.add(selected);
        }
    }

}

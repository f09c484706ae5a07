/*
 * Lists new fund offers for the logged-in fund and keeps them up to date with links returned by
 * the form screen. onCreate sets up the toolbar, user labels and RecyclerView, then getNFOData
 * loads the data and keeps the parsed reply in nfoResponse. onActivityResult writes the returned
 * link and Pln into that stored data at the returned position and refreshes the adapter.
 */
package com.telsalio.kboltgo.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.GsonBuilder;
import com.telsalio.kboltgo.R;
import com.telsalio.kboltgo.adapters.NFOAdapter;
import com.telsalio.kboltgo.interfaces.ApiInterface;
import com.telsalio.kboltgo.network.NetworkClient;
import com.telsalio.kboltgo.pojo.NFOResponse;
import com.telsalio.kboltgo.transaction.TransactionBaseActivity;
import com.telsalio.kboltgo.utils.Utils;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

public class NFOListActivity extends TransactionBaseActivity {
    RecyclerView nfo_recyclerView;
    private String fundcode;
    /**
     * Kept after loading so onActivityResult can update its DtData entries in place.
     */
    NFOResponse nfoResponse;
    NFOAdapter nfoAdapter;
    TextView userID, userName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.nfolayout);
        Toolbar toolbar = findViewById(R.id.toolbarlayout);

        toolbar.setTitle("NFO LIST");
        toolbar.setTitleTextColor(Color.WHITE);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);


        userID = findViewById(R.id.userID);
        userName = findViewById(R.id.userName);
        userName.setText("Logged as " + getLoginPreferences().getString("username", ""));
        userID.setText(getLoginPreferences().getString("username", ""));

        // The fund always comes from login preferences on this screen.
        fundcode = getLoginPreferences().getString("login_fund", "");
        nfo_recyclerView = findViewById(R.id.nfoList);
        LinearLayoutManager nfo_layoutManager = new LinearLayoutManager(this);
        nfo_recyclerView.setLayoutManager(nfo_layoutManager);
        getNFOData();
    }

    public void getNFOData() {
        Map<String, String> params1 = Utils.getURLParams(this);
        params1.put("fund", Utils.getEncodedString(fundcode));
        ApiInterface apiInterface = NetworkClient.getClient().create(ApiInterface.class);
        // Uses the same scheme service as the form; the adapter receives both the DtData rows and
        // the Table2 list.
        getNetworkCall().doNetworkCall(apiInterface.getNFOSchemes(params1), getNetworkCall().new CustomCallback<String>() {
            @Override
            public void onCustomResponse(Call<String> call, Response<String> response) {
                Log.v("Data!!!", response.body().toString());
                nfoResponse = new GsonBuilder().serializeNulls().create().fromJson(response.body().toString(), NFOResponse.class);
                try {
                    if (nfoResponse.getDtinformation().get(0).getErrorCode().equalsIgnoreCase("0")) {
                        if (nfoResponse.getDtData().size() > 0) {


                            // Creating The RecyclerViewAdapter Instance
                            nfoAdapter = new NFOAdapter(NFOListActivity.this, nfoResponse.getDtData(), nfoResponse.getTable2());
                            // Setting RecyclerViewAdapter inside RecyclerView
                            nfo_recyclerView.setAdapter(nfoAdapter);
                        } else {
                            // An empty reply or a non-"0" error code removes the adapter, so no
                            // rows are shown.
                            nfo_recyclerView.setAdapter(null);
                        }


                    } else {

                        nfo_recyclerView.setAdapter(null);
                    }


                } catch (Exception e) {
                    // Parse errors and an empty Dtinformation list are logged only, and the list
                    // keeps its previous state.
                    e.printStackTrace();
                }


            }

            @Override
            public void onCustomFailure(Call<String> call, Throwable t) {

            }

        });
    }

    /**
     * Sends the URL as plain-text body with an empty subject through a system chooser titled
     * "Share With".
     */
    public void shareApp(Context context, String myURL) {

        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, "");
        intent.putExtra(Intent.EXTRA_TEXT, myURL);
        startActivity(Intent.createChooser(intent, "Share With"));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Only request code 1 is handled; its extras match the "position", "link" and "Pln" keys
        // the form puts in its result.
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null && nfoResponse != null) {
                    // Position defaults to 0. It indexes the DtData list loaded in getNFOData; the
                    // update is skipped while that response is absent, and the index must lie within it.
                    int position = data.getIntExtra("position", 0);
                    String link = data.getStringExtra("link");
                    String pln = data.getStringExtra("Pln");
                    nfoResponse.getDtData().get(position).setShareurl(link);
                    nfoResponse.getDtData().get(position).setPln(pln);
                }



                // Runs for every OK result, even when no data was applied, and is skipped only if
                // no adapter was ever created.
                if (nfoAdapter != null)
                    nfoAdapter.notifyDataSetChanged();
            }

        }
    }
}

/*
 * Shows a dashboard of transaction and objection counts for a period picked in a spinner. Each
 * pick sets freType to a one-letter code and calls getDashboardCall. That call sends the stored
 * fund and branch, today's date and the code through NetworkClient and ApiInterface, parses the
 * JSON reply with Gson, and writes the first row's counts into the text views. The open-objection
 * count in the latest reply sets mNavigateCheck, which decides whether the navigation icon opens
 * ObjectionFragment. Four tiles open AuthorisedTransactions with a type code, and the lifecycle
 * overrides only write debug logs.
 */
package com.telsalio.kboltgo.fragments;

import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.telsalio.kboltgo.R;
import com.telsalio.kboltgo.activities.AuthorisedTransactions;
import com.telsalio.kboltgo.adapters.CustomImageSpinnerAdapter;
import com.telsalio.kboltgo.helper.FragmentUtils;
import com.telsalio.kboltgo.helper.Utils;
import com.telsalio.kboltgo.interfaces.ApiInterface;
import com.telsalio.kboltgo.interfaces.BottomMenuSelect;
import com.telsalio.kboltgo.model.DashboardResponse;
import com.telsalio.kboltgo.network.NetworkClient;
import com.telsalio.kboltgo.ui.CustomDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Map;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Response;

public class HomeFragment extends SignedFragment {
    /**
     * Spinner labels; their index order matches the cases in onItemSelected, which map 0 to 3 onto
     * the codes "T", "Y", "W" and "M".
     */
    String[] frequency = {
            "Today's Data",
            "Yesterday's Data",
            "Weekly Data",
            "Monthly Data"
    };
    /**
     * Holds the code for the last spinner pick and is sent as the Frequency parameter on every
     * dashboard request.
     */
    String freType;
    /**
     * Passed to CustomImageSpinnerAdapter alongside frequency, with one entry for each label.
     */
    int[] flags = {
            0,
            0,
            0,
            0};
    TextView closed_objections, open_objections, total_objections, transaction_processed, transaction_uploaded;
    TextView tv_transaction, tv_pending, tv_expired, tv_physical;
    TextView tv_day, tv_dateNow;
    Spinner spin;
    ProgressBar progressbar1, progressbar2, progressbar3;
    private ImageView mNavigateObjection;
    private int mOpenObjections;
    /**
     * Starts false and is reset from each successful reply, so the navigation icon shows a message
     * until a reply reports at least one open objection.
     */
    private boolean mNavigateCheck;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.DebugLog.e("fragment", "oncreate");
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Utils.DebugLog.e("fragment", "onAttach");

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Utils.DebugLog.e("fragment", "onCreateView");

        // Inflate the layout for this fragment
        View root = inflater.inflate(R.layout.fragment_home, container, false);

        // Views must be bound first, because the adapter setup uses spin and the click setup uses
        // mNavigateObjection.
        initializeViews(root);

        // A Spinner reports its initial selection (position 0) once it is laid out, so the first
        // "T" dashboard request is made without any user action.
        initializeAdapter();
        initializeClickEvent();
        registerListners(root);

        return root;
    }

    private void initializeViews(View rootView) {
        spin = rootView.findViewById(R.id.simpleSpinner);
        transaction_processed = rootView.findViewById(R.id.txt_transaction_processed);
        transaction_uploaded = rootView.findViewById(R.id.txt_transaction_uploaded);
        total_objections = rootView.findViewById(R.id.txt_objections_total);
        open_objections = rootView.findViewById(R.id.txt_objections_open);
        closed_objections = rootView.findViewById(R.id.txt_objections_closed);

        tv_transaction = rootView.findViewById(R.id.tv_transaction);
        tv_pending = rootView.findViewById(R.id.tv_pending);
        tv_physical = rootView.findViewById(R.id.tv_physical);
        tv_expired = rootView.findViewById(R.id.tv_expired);

        tv_day = rootView.findViewById(R.id.tv_day);
        tv_dateNow = rootView.findViewById(R.id.tv_dateNow);

        progressbar1 = rootView.findViewById(R.id.progressBar);
        progressbar2 = rootView.findViewById(R.id.progressBar1);
        progressbar3 = rootView.findViewById(R.id.progressBar2);

        // SRC_IN keeps each bar's drawable shape and replaces its color, giving each of the three
        // objection bars its own color.
        progressbar1.getProgressDrawable().setColorFilter(getResources().getColor(R.color.totalObjection), PorterDuff.Mode.SRC_IN);
        progressbar2.getProgressDrawable().setColorFilter(getResources().getColor(R.color.openObjection), PorterDuff.Mode.SRC_IN);
        progressbar3.getProgressDrawable().setColorFilter(getResources().getColor(R.color.closeObjection), PorterDuff.Mode.SRC_IN);
        mNavigateObjection = rootView.findViewById(R.id.navigate_objection);
        // Only a host activity that implements BottomMenuSelect is told to mark the home item;
        // other hosts are skipped.
        if(getActivity() instanceof BottomMenuSelect)
        ((BottomMenuSelect)getActivity()).onBottomMenuSelect(R.id.navigation_home);

    }

    private void initializeClickEvent(){
        mNavigateObjection.setOnClickListener(v -> {
            // Uses the value from the last successful reply; if no reply has arrived yet, the
            // message is shown instead.
            if(mNavigateCheck){
                FragmentUtils.navigateToFragment(getActivity(), new ObjectionFragment());
        }else{
                Utils.showMessage(getActivity(), "No Objections Found");
        }
        });
    }

    /**
     * The four tiles differ only in the "type" extra they pass to AuthorisedTransactions: "A",
     * "P", "E" and "G".
     */
    private void registerListners(View rootView) {

        rootView.findViewById(R.id.layout_auth_trans).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), AuthorisedTransactions.class);
                intent.putExtra("type", "A");
                startActivity(intent);
            }
        });
        rootView.findViewById(R.id.layout_auth_pend).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), AuthorisedTransactions.class);
                intent.putExtra("type", "P");
                startActivity(intent);
            }
        });
        rootView.findViewById(R.id.layout_auth_exp).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), AuthorisedTransactions.class);
                intent.putExtra("type", "E");
                startActivity(intent);
            }
        });
        rootView.findViewById(R.id.layout_auth_phy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), AuthorisedTransactions.class);
                intent.putExtra("type", "G");
                startActivity(intent);
            }
        });
    }

    private void initializeAdapter() {
        CustomImageSpinnerAdapter customAdapter = new CustomImageSpinnerAdapter(getActivity(), flags, frequency);
        spin.setAdapter(customAdapter);
        spin.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            // Each case updates the heading, sets the frequency code and starts a new request.
            // Only the today and yesterday options show a date line; the weekly and monthly
            // options hide it.
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1,
                                       int position, long id) {
                switch (position) {
                    case 0:
                        tv_day.setText(frequency[0]);
                        tv_dateNow.setText(Utils.dateToday(getActivity()));
                        tv_dateNow.setVisibility(View.VISIBLE);
                        //to call the api method that gives the data it depends on frequency string
                        freType = "T";
                        getDashboardCall();
                        break;
                    case 1:
                        tv_day.setText(frequency[1]);
                        tv_dateNow.setText(Utils.dateYesterday(getActivity()));
                        tv_dateNow.setVisibility(View.VISIBLE);
                        freType = "Y";
                        getDashboardCall();
                        break;
                    case 2:
                        tv_day.setText(frequency[2]);
                        tv_dateNow.setVisibility(View.GONE);
                        freType = "W";
                        getDashboardCall();
                        break;
                    case 3:
                        tv_day.setText(frequency[3]);
                        tv_dateNow.setVisibility(View.GONE);
                        freType = "M";
                        getDashboardCall();
                        break;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Utils.DebugLog.e("fragment", "onViewCreated");

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Utils.DebugLog.e("fragment", "onActivityCreated");

    }

    @Override
    public void onStart() {
        super.onStart();
        Utils.DebugLog.e("fragment", "onStart");

    }

    @Override
    public void onResume() {
        super.onResume();
        Utils.DebugLog.e("fragment", "onResume");

    }

    @Override
    public void onPause() {
        super.onPause();
        Utils.DebugLog.e("fragment", "onPause");

    }

    @Override
    public void onStop() {
        super.onStop();
        Utils.DebugLog.e("fragment", "onStop");

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Utils.DebugLog.e("fragment", "onDestroyView");

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Utils.DebugLog.e("fragment", "onDestroy");

    }

    @Override
    public void onDetach() {
        super.onDetach();
        Utils.DebugLog.e("fragment", "onDetach");

    }


    /**
     * Builds the request parameters, sends them, and on a reply fills the count views from the
     * first data row. Any exception while building or sending is caught and printed, so no request
     * goes out and the views keep their old values.
     */
    private void getDashboardCall() {
        try {

            // Starts from the shared parameters in Utils.getURLParams, then adds four fields, each
            // passed through Utils.getEncodedString.
            final Map<String, String> data = Utils.getURLParams(getActivity());
            data.put("Fund", Utils.getEncodedString(getLoginPreferences().getString("login_fund", "")));
            // DateVal always carries today's date from currentDate, even for the yesterday option;
            // the period is sent through Frequency.
            data.put("DateVal", Utils.getEncodedString(currentDate()));
            data.put("Branch", Utils.getEncodedString(getLoginPreferences().getString("um_branch", "")));
            data.put("Frequency", Utils.getEncodedString(freType));
            final ApiInterface apiService = NetworkClient
                    .getClient()
                    .create(ApiInterface.class);
            // If getNetworkCall() returns null, requireNonNull throws, the catch below prints the
            // trace, and no request is sent.
            Objects.requireNonNull(getNetworkCall()).doNetworkCall(apiService.getDashboardInfo(data), getNetworkCall().new CustomCallback<String>() {
                @Override
                public void onCustomResponse(Call<String> call, Response<String> response) {
                    Gson gson = new GsonBuilder().serializeNulls().create();
                    DashboardResponse dashboardResponse = gson.fromJson(response.body(), DashboardResponse.class);
                    // An empty data list shows a "No Data Found" alert and leaves the counts from
                    // the previous reply on screen.
                    if (dashboardResponse.getDtData().size() > 0) {
                        // Only the first row of the reply is shown.
                        DashboardResponse.DtDatum dashboardData = gson.fromJson(response.body(), DashboardResponse.class).getDtData().get(0);

                        tv_transaction.setText(String.valueOf(dashboardData.getAuthorisedTransaction()));
                        tv_pending.setText(String.valueOf(dashboardData.getAuthorisationPending()));
                        tv_physical.setText(String.valueOf(dashboardData.getPhysicalTransactions()));
                        tv_expired.setText(String.valueOf(dashboardData.getExpiredTransactions()));
                        transaction_processed.setText(dashboardData.getTotalTransactionsProcessed() + "");
                        transaction_uploaded.setText(dashboardData.getTotalImagesUploadedForTheDay() + "");
                        total_objections.setText(dashboardData.getTotalObjectionsOfTheDay() + "");

                        // A null open or closed count is shown as 0; for example, a null open
                        // count gives "0" and turns off navigation to the objection list.
                        int openObjection = (dashboardData.getOpenObjections() != null) ? dashboardData.getOpenObjections().intValue() : 0;
                        int closedObjection = (dashboardData.getClosedObjections() != null) ? dashboardData.getClosedObjections().intValue() : 0;

                        open_objections.setText(openObjection + "");
                        // For example, 3 open objections enable the navigation icon and 0 disables
                        // it until the next reply.
                        mNavigateCheck = openObjection > 0;
                        closed_objections.setText(closedObjection + "");

                    } else {
                        CustomDialog.showAlert(getActivity(), "No Data Found", "OK");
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
     * Formats the current device time as zero-padded month/day/four-digit year in the default
     * locale, which is the form sent as DateVal.
     */
    private String currentDate() {
        Calendar c = Calendar.getInstance();
        SimpleDateFormat df = new SimpleDateFormat("MM/dd/yyyy");
        return df.format(c.getTime()).trim();
    }

}

/*
 * Shows holdings and an allocation pie chart for whichever folio the parent fragment publishes.
 * The parent's ViewModelFolio is shared, so each value posted to its folio-number LiveData while
 * this view exists triggers a request built from the base URL parameters, today's date, the
 * folio's account number and the fund saved at login. A successful response fills the RecyclerView
 * through FolioAdapter and builds one pie slice per Table3 row; an error code other than "0" shows
 * the server's message instead.
 */
package com.telsalio.kboltgo.fragments;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.telsalio.kboltgo.R;
import com.telsalio.kboltgo.adapters.FolioAdapter;
import com.telsalio.kboltgo.helper.Utils;
import com.telsalio.kboltgo.interfaces.ApiInterface;
import com.telsalio.kboltgo.model.PanFolioResponse;
import com.telsalio.kboltgo.model.PortfolioResponse;
import com.telsalio.kboltgo.network.NetworkClient;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Response;

public class PortFolioFragment extends SignedFragment {

    public ApiInterface apiService;
    /**
     * Scoped to the parent fragment rather than this one, so fragments under the same parent see
     * the same selected folio.
     */
    PortFolioMainFragment.ViewModelFolio viewModelFolio;
    RecyclerView mRecyclerView;
    PieChart pieChart;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_port_folio, container, false);

        pieChart = view.findViewById(R.id.piechart);
        viewModelFolio = ViewModelProviders.of(getParentFragment()).get(PortFolioMainFragment.ViewModelFolio.class);
        mRecyclerView = view.findViewById(R.id.mRecyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // Observing with the view's lifecycle stops updates when the view is destroyed and
        // delivers the current folio again to a newly created view.
        viewModelFolio.getFolionumber().observe(getViewLifecycleOwner(), new Observer<PanFolioResponse.DtDatum>() {
            @Override
            public void onChanged(PanFolioResponse.DtDatum dtDatum) {
                getPortFolioDetails(dtDatum);
            }
        });

        return view;
    }

    private void getPortFolioDetails(PanFolioResponse.DtDatum dtDatum) {

        Map<String, String> parameters = Utils.getURLParams(getActivity());
        Date currentTime = Calendar.getInstance().getTime();
        // Sends month, day and four-digit year separated by slashes, using the device's default
        // locale and time zone.
        DateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy");
        String currentDate = dateFormat.format(currentTime);
        // Each value is passed through Utils.getEncodedString before it is added.
        parameters.put("DateVal", Utils.getEncodedString(currentDate));
        parameters.put("Acno", Utils.getEncodedString(dtDatum.getRacno()));
        // An empty string is sent when no fund was saved at login.
        parameters.put("Fund", Utils.getEncodedString(getLoginPreferences().getString("login_fund", "")));
        // A new service proxy is created on every request and stored in the public field.
        apiService = NetworkClient.getClient().create(ApiInterface.class);
        getNetworkCall().doNetworkCall(apiService.getPortFolioData(parameters), Objects.requireNonNull(getNetworkCall()).new CustomCallback<String>() {
            @Override
            public void onCustomResponse(Call<String> call, Response<String> response) {
                PortfolioResponse responseData;
                try {
                    Gson gson = new GsonBuilder().serializeNulls().create();
                    responseData = gson.fromJson(response.body(), PortfolioResponse.class);
                    // Success is judged by the first dtinformation entry alone; an empty list
                    // throws IndexOutOfBoundsException, which the catch below absorbs.
                    if (responseData.getDtinformation().get(0).getErrorCode().equalsIgnoreCase("0")) {
                        // The list is filled before the chart is built, so a failure while reading
                        // slice values leaves the new list showing with the chart unchanged.
                        setAdapter(responseData.getDtData());


                        ArrayList<PieEntry> entries = new ArrayList<>();
                        ArrayList<Integer> colors = new ArrayList<>();
                        List<PortfolioResponse.Table3> table3List = responseData.getTable3();
                        for (int i = 0; i < table3List.size(); i++) {
                            // Each Perc string becomes the slice value and the row index is
                            // attached as the entry's data; a Perc of "25.5" is drawn as 25.5 %,
                            // and a non-numeric one throws NumberFormatException.
                            entries.add(new PieEntry(Float.parseFloat(table3List.get(i).getPerc()), i));
                            // Colors are added in the same order as entries, so the i-th color
                            // paints the i-th slice; parseColor throws IllegalArgumentException
                            // for a string it cannot read, ending the chart build.
                            colors.add(Color.parseColor(table3List.get(i).getColor()));
                        }

                        PieDataSet pieDataSet = new PieDataSet(entries, "PortFolio");
                        pieDataSet.setColors(colors);
                        pieChart.setDrawHoleEnabled(true);
                        pieChart.setHoleColor(Color.TRANSPARENT);
                        PieData data = new PieData(pieDataSet);
                        data.setValueTextColor(Color.BLACK);
                        data.setValueTextSize(12f);
                        // Both labels and values sit outside each slice, joined to it by the black
                        // value lines set below.
                        pieDataSet.setXValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
                        pieDataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
                        pieDataSet.setValueLineColor(Color.BLACK);
                        pieDataSet.setValueFormatter(new PercentFormatter());
                        pieChart.setData(data);
                        // Slices animate in over 2000 milliseconds.
                        pieChart.animateY(2000);
                        pieChart.getDescription().setEnabled(false);
                        pieChart.getLegend().setEnabled(false);
                    } else {
                        Utils.showMessage(getActivity(), responseData.getDtinformation().get(0).getErrorMessage());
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

    private void setAdapter(List<PortfolioResponse.DtDatum> dtData) {
        // A fresh adapter is set for each response, replacing the previous list.
        FolioAdapter folioAdapter = new FolioAdapter(dtData);
        mRecyclerView.setAdapter(folioAdapter);
    }

}

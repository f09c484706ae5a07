/*
 * Draws a MPAndroidChart line chart of NAV values from a list of DistributorGraph.Table1 rows
 * passed in the fragment arguments under "data", using each row's from-date as its x-axis label.
 * onCreateView binds the views and hands the list to GraphData. GraphData maps row i to the point
 * (i, nav) and to label values[i], sets up the axes, and attaches a styled data set with a marker
 * view only when at least one point was built. The labels are also copied into the static dataX
 * list, which is shared by every instance of this class.
 */
package com.telsalio.kboltgo.fragments;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.telsalio.kboltgo.R;
import com.telsalio.kboltgo.pojo.DistributorGraph;
import com.telsalio.kboltgo.utils.CustomMarkerView;

import java.util.ArrayList;
import java.util.List;

public class GraphFragment extends CustomFragment {
    LineChart mChart;

    public static final String TITLE = "Nav Graph";
    /**
     * Static, so it is shared across instances; it is cleared only when a non-empty list is
     * loaded, and an empty load leaves the previous labels in place.
     */
    public static List<String> dataX = new ArrayList<>();
    TextView tapGraphTv;
    TextView txt_label_nav;
    TextView txt_label_date;
    /**
     * Read from the "week" argument in onCreateView.
     */
    String weekFlag;


    /**
     * Callers must attach an arguments Bundle with a "data" list before the fragment is shown,
     * because onCreateView reads getArguments() directly.
     */
    public static GraphFragment newInstance() {
        GraphFragment fragment = new GraphFragment();

        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_graph, container, false);


        mChart = view.findViewById(R.id.line_chart);

        getActivity().getIntent();
        tapGraphTv = view.findViewById(R.id.tapText);

        txt_label_nav = view.findViewById(R.id.txt_label_nav);
        txt_label_date = view.findViewById(R.id.txt_label_date);


        // Unchecked cast: the serializable stored under "data" must be a List of
        // DistributorGraph.Table1.
        List<DistributorGraph.Table1> dataset = (List<DistributorGraph.Table1>) getArguments().getSerializable("data");
        weekFlag = getArguments().getString("week");
        // Must run after mChart and the three label views are bound above, since GraphData uses
        // them all.
        GraphData(dataset);//-------------------------- to display graph data------------------

        return view;
    }


    /**
     * Converts each row into one chart point and one x label at the same index, then styles the
     * chart. Rows are plotted in list order, so the caller's order decides the left-to-right order
     * on the chart.
     */
    public void GraphData(List<DistributorGraph.Table1> dataset) {
        mChart.getDescription().setEnabled(false);
        mChart.setTouchEnabled(true);
        mChart.setDoubleTapToZoomEnabled(false);


        // enable scaling and dragging
        mChart.setDragEnabled(true);
        mChart.setScaleEnabled(true);

        XAxis x = mChart.getXAxis();
        x.setPosition(XAxis.XAxisPosition.BOTTOM);

        mChart.setPinchZoom(false);
        mChart.setDrawGridBackground(false);
        mChart.getXAxis().setDrawGridLines(false);
        mChart.getAxisLeft().setDrawGridLines(false);

        ArrayList<Entry> yVals = new ArrayList<Entry>();

        // dataset must be non-null on entry, since its size is read here, outside the try below.
        String values[] = new String[dataset.size()];
        try {
            if (dataset != null && dataset.size() > 0) {
                tapGraphTv.setVisibility(View.VISIBLE);
                txt_label_nav.setVisibility(View.VISIBLE);
                txt_label_date.setVisibility(View.VISIBLE);
                dataX.clear();
                for (int i = 0; i < dataset.size(); i++) {
                    // getFn_nav is printed with String.valueOf and parsed back as a float, so
                    // 12.34 becomes 12.34f. A non-numeric value throws inside the try, and the
                    // empty catch keeps only the points built so far. For example, if row 2 fails,
                    // yVals holds 2 points and values[2] onward stay null.
                    float m = Float.valueOf(String.valueOf(dataset.get(i).getFn_nav()));
                    yVals.add(new Entry(i, m));

                    // The x value i doubles as the index into values, which lets the
                    // IndexAxisValueFormatter below turn x=i back into row i's date.
                    values[i] = dataset.get(i).getFn_fromdt();

                    dataX.add(dataset.get(i).getFn_fromdt());

                }
            } else {
                tapGraphTv.setVisibility(View.GONE);
                txt_label_nav.setVisibility(View.GONE);
                txt_label_date.setVisibility(View.GONE);
            }
        } catch (Exception e) {

        }
        //-----------------------------------set Y Axis -----------------------------------------------
        YAxis leftAxis = mChart.getAxisLeft();
        leftAxis.setInverted(false);
        leftAxis.setTextColor(getResources().getColor(R.color.header_txt));

        //--------------------------------------------x Axis -------------------------------------------
        XAxis xAxis = mChart.getXAxis();
        xAxis.setTextColor(getResources().getColor(R.color.header_txt));
        xAxis.setTextSize(8f);
        xAxis.setLabelRotationAngle(-55);
        xAxis.setEnabled(true);
        xAxis.setDrawLabels(true);

        xAxis.setDrawAxisLine(true);
        // Caps the labels at five and forces them to be spread evenly. With 3 rows the axis shows
        // 3 labels; with 12 rows it shows 5.
        xAxis.setLabelCount((dataset.size() <= 5) ? dataset.size() : 5, true);

        xAxis.setGranularityEnabled(true);
        // A granularity of 1 keeps the axis from generating fractional positions between row
        // indices, which would repeat labels when zoomed in.
        xAxis.setGranularity(1f);


        // The formatter returns values[i] for x=i and an empty string for any index outside the
        // array.
        xAxis.setValueFormatter(new IndexAxisValueFormatter(values));

        //-----------------------------------------------right axis -----------------------------------
        YAxis rightAxis = mChart.getAxisRight();
        rightAxis.setEnabled(false);
        rightAxis.setTextSize(8f);
        rightAxis.setTextColor(getResources().getColor(R.color.header_txt));


        // The data set, marker and view range are applied only when at least one point exists;
        // otherwise the chart gets no data.
        if (yVals.size() > 0) {
            LineDataSet set1;
            set1 = new LineDataSet(yVals, "DataSet 1");

            set1.setLineWidth(1f);
            set1.setColor(getResources().getColor(R.color.theme_color1));
            set1.setValueTextColor(getResources().getColor(R.color.header_txt));
            set1.setDrawHorizontalHighlightIndicator(false);
            set1.setDrawVerticalHighlightIndicator(true);
            set1.setDrawValues(false);
            set1.setDrawFilled(false);


            set1.setMode(LineDataSet.Mode.LINEAR);
            // Circles are made transparent and also turned off, so only the line itself is drawn.
            set1.setCircleColor(Color.TRANSPARENT);
            set1.setCircleHoleColor(Color.TRANSPARENT);

            set1.setFillDrawable(ContextCompat.getDrawable(getActivity(), android.R.color.transparent));
            set1.setDrawCircles(false);


            // create a data object with the datasets
            LineData data = new LineData(set1);

            CustomMarkerView mv = new CustomMarkerView(getActivity(), R.layout.chart_xml);
            // The marker is registered on the chart and given the chart in return, so it can place
            // itself inside the chart's bounds when a point is tapped.
            mChart.setMarkerView(mv);

            mv.setChartView(mChart);
            Legend legend = mChart.getLegend();
            legend.setEnabled(false);
            mChart.getDescription().setEnabled(false);
            mChart.setNoDataText(null);

            // assign the data to the chart
            mChart.setData(data);

            // Shows between 5 and 15 x units at a time, so with 30 rows about half fit and the
            // rest are reached by dragging. moveViewToX(10) scrolls the left edge to x=10.
            mChart.setVisibleXRangeMaximum(15);
            mChart.moveViewToX(10);
            mChart.setMaxVisibleValueCount(10);
            mChart.setVisibleXRangeMinimum(5);

            mChart.invalidate();

            //legend
            Legend l = mChart.getLegend();

            // modify the legend ...
            l.setForm(Legend.LegendForm.LINE);
            l.setTextColor(getResources().getColor(R.color.blue_button));
        }

    }



    /**
     * Does nothing, so the chart is built only once, from the arguments, in onCreateView.
     */
    @Override
    public void refreshData() {

    }
}

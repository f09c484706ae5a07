/*
 * Checks the NAV history screen. Its category and scheme spinners load one after the other, and
 * the graph and table tabs show the chosen scheme's NAVs for the period picked in the days
 * spinner. pick() signs in, waits for each spinner's adapter and selects by position. shown() and
 * chartPoints() read whichever fragment currently fills the container, so the same checks work
 * after a tab switch.
 */
package com.telsalio.kboltgo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.LineChart;
import com.google.android.material.tabs.TabLayout;
import com.telsalio.kboltgo.activities.NavHistory;
import com.telsalio.kboltgo.pojo.NavDataPojo;
import com.telsalio.kboltgo.fragments.GraphFragment;
import com.telsalio.kboltgo.fragments.TableFragment;

import org.junit.Test;

public class NavHistoryTest extends AppTest {

    private static Fragment shown(NavHistory nav) {
        return nav.getSupportFragmentManager().findFragmentById(R.id.frame_container);
    }

    private static int chartPoints(NavHistory nav) {
        LineChart chart = shown(nav).getView().findViewById(R.id.line_chart);
        // Returns 0 while the chart has no data, so await() can poll before the first draw without
        // a null dereference. Only the chart's single data set is counted.
        return chart.getData() == null ? 0 : chart.getData().getDataSet().getValues().size();
    }

    /** Opens NAV history and picks the category and scheme at the given positions. */
    private static NavHistory pick(int category, int scheme) {
        signedIn();
        NavHistory nav = start(NavHistory.class);
        Spinner categories = nav.findViewById(R.id.asset_spinner);
        await(() -> categories.getAdapter() != null);
        // Checking the label at position 1 guards the positional arguments the tests pass, in case
        // the category list is reordered.
        assertEquals("Equity", ((TextView) categories.getAdapter().getView(1, null, categories)
                .findViewById(R.id.fundName)).getText().toString());
        categories.setSelection(category, false);
        Spinner schemes = nav.findViewById(R.id.scheme_spinner);
        // The wait requires more than one scheme so that the position selected next exists.
        await(() -> schemes.getAdapter() != null && schemes.getAdapter().getCount() > 1);
        schemes.setSelection(scheme, false);
        idle();
        return nav;
    }

    @Test
    public void schemeNavsShowInTheGraphAndTheTableForThePeriod() {
        NavHistory nav = pick(1, 1);
        await(() -> shown(nav) instanceof GraphFragment && chartPoints(nav) > 0);
        int week = chartPoints(nav);
        // The default one-week period yields 8 points from the seed.
        assertEquals(8, week);
        ((Spinner) nav.findViewById(R.id.days_spinner)).setSelection(1, false);
        // The month period must draw more points than the week. Its exact count is captured and
        // then compared against the table.
        await(() -> chartPoints(nav) > week);
        int month = chartPoints(nav);
        ((TabLayout) nav.findViewById(R.id.tab_layout)).getTabAt(1).select();
        // The table tab replaces the graph in the same container, and its row count must equal the
        // month's chart points.
        idle();
        assertTrue(shown(nav) instanceof TableFragment);
        RecyclerView table = shown(nav).getView().findViewById(R.id.nav_table);
        assertEquals(month, table.getAdapter().getItemCount());
        // newest first: the latest NAV of the scheme in the seed
        double latest = service.store().all("schemes").get(0).getAsJsonArray("nav").get(0).getAsJsonArray().get(1).getAsDouble();
        // Measuring and laying out the RecyclerView makes it bind its first rows, so getChildAt(0)
        // exists. The seeded value is cast to float so the expected text matches the
        // rupee-prefixed float the row shows.
        table.measure(0, 0);
        table.layout(0, 0, 1000, 2000);
        TextView first = table.getChildAt(0).findViewById(R.id.tv_nav_value);
        assertEquals("₹ " + (float) latest, first.getText().toString());
        // a scheme of another category (Debt: Liquid) is drawn for the period the picker shows again, the week
        ((TabLayout) nav.findViewById(R.id.tab_layout)).getTabAt(0).select();
        ((Spinner) nav.findViewById(R.id.asset_spinner)).setSelection(3, false);
        Spinner schemes = nav.findViewById(R.id.scheme_spinner);
        // The wait is for exactly two entries, so that position 1 is the category's only scheme.
        await(() -> schemes.getAdapter() != null && schemes.getAdapter().getCount() == 2);
        schemes.setSelection(1, false);
        settle();
        // Choosing a scheme from another category sets the period back to "1 Week", so the chart
        // shows the same 8 points again.
        assertEquals("1 Week", ((NavDataPojo) ((Spinner) nav.findViewById(R.id.days_spinner)).getSelectedItem()).getDays());
        assertEquals(week, chartPoints(nav));
    }

    @Test
    public void schemeWithoutNavsShowsTheServiceMessage() {
        // Scheme position 3 has no NAVs for the period. The service's message arrives
        // asynchronously, so dialogMessage() is polled.
        pick(1, 3);
        await(() -> "NAV not available for the selected period".equals(dialogMessage()));
    }
}

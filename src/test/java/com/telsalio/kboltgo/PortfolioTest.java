/*
 * Checks the dashboard's portfolio tab. Its fund rows show units times the latest NAV, and its
 * statement-of-account list mails or downloads statements for the schemes left ticked. portfolio
 * opens the tab for the loaded investor, soaRows finds the statement fragment among the shown
 * fragment's children and waits for its two scheme rows, and tick clicks the first child view of a
 * row.
 */
package com.telsalio.kboltgo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Environment;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonObject;
import com.telsalio.kboltgo.activities.DashboardActivity;
import com.telsalio.kboltgo.databinding.ItemPortfolioFundBinding;
import com.telsalio.kboltgo.fragments.SOAFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.Locale;

public class PortfolioTest extends AppTest {

    /** The portfolio tab with Meera loaded; her first folio, 1010101010, is chosen at once. */
    private static DashboardActivity portfolio() {
        DashboardActivity dashboard = investorLoaded("meera");
        ((BottomNavigationView) dashboard.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.navigation_portfolio);
        idle();
        return dashboard;
    }

    /** The rows of a list in the SOA tab once its schemes are loaded. */
    private static RecyclerView soaRows(DashboardActivity dashboard) {
        Fragment soa = null;
        for (Fragment page : shown(dashboard).getChildFragmentManager().getFragments()) {
            // Keeps the last SOAFragment found; if there is none, soa stays null and the next line
            // throws.
            soa = page instanceof SOAFragment ? page : soa;
        }
        RecyclerView rows = soa.getView().findViewById(R.id.mRecyclerView);
        await(() -> rows.getChildCount() == 2);
        return rows;
    }

    private static void tick(RecyclerView rows, int row) {
        ((ViewGroup) rows.getChildAt(row)).getChildAt(0).performClick();
        idle();
    }

    @Test
    public void folioValuesAreUnitsTimesTheLatestNav() {
        DashboardActivity dashboard = portfolio();
        RecyclerView rows = dashboard.findViewById(R.id.mRecyclerView);
        await(() -> rows.getChildCount() == 2);
        ItemPortfolioFundBinding equity = DataBindingUtil.getBinding(rows.getChildAt(0));
        // Element 1 of the first NAV entry of scheme 0 is the price the equity row must show.
        double nav = service.store().all("schemes").get(0).getAsJsonArray("nav").get(0).getAsJsonArray().get(1).getAsDouble();
        assertEquals("Riverside Equity Fund - Regular Plan - Growth", equity.fundName.getText().toString());
        assertEquals(String.valueOf(nav), equity.nav.getText().toString());
        // Locale.ROOT keeps the decimal point a dot; with 350.125 units and a NAV of 20 the row
        // would read 7002.50.
        assertEquals(String.format(Locale.ROOT, "%.2f", 350.125 * nav), equity.curValue.getText().toString());
    }

    @Test
    public void statementOfTheSchemesLeftTickedIsMailed() {
        DashboardActivity dashboard = portfolio();
        RecyclerView rows = soaRows(dashboard);
        // Select-all ticks both rows, then ticking row 0 clears it, leaving only the BA scheme for
        // the mail request.
        click(dashboard, R.id.selectall);
        tick(rows, 0);
        click(dashboard, R.id.btn_mailback);
        assertEquals("The statement will be mailed to meera.iyer@example.com", awaitMessage());
        JsonObject mail = service.store().all("statementMails").get(0);
        assertEquals("1010101010", mail.get("Acno").getAsString());
        assertEquals("BA", mail.get("Sch").getAsString());
    }

    @Test
    public void statementIsDownloadedAsAPdfAndOpened() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // a device's shared storage is mounted; Robolectric's starts out removed
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        DashboardActivity dashboard = portfolio();
        tick(soaRows(dashboard), 1);
        click(dashboard, R.id.btn_download);
        assertEquals(dashboard.getString(R.string.file_download_success), awaitMessage());
        // Answering yes to the success dialog opens the file with a viewing intent.
        answer(true);
        Intent view = shadowOf(dashboard).getNextStartedActivity();
        assertEquals("application/pdf", view.getType());
        File pdf = providedFile(view.getData());
        // A PDF begins with "%PDF-"; ISO-8859-1 maps each of the first five bytes to one
        // character.
        assertEquals("%PDF-", new String(Files.readAllBytes(pdf.toPath()), 0, 5, "ISO-8859-1"));
    }

    @Test
    public void specificPeriodWithoutDatesIsRefused() {
        DashboardActivity dashboard = portfolio();
        tick(soaRows(dashboard), 0);
        click(dashboard, R.id.toggle_details);
        click(dashboard, R.id.radio_specific_period);
        click(dashboard, R.id.btn_mailback);
        assertEquals("Please select From date", dialogMessage());
        // The refusal comes before any request is sent, so no mail is stored.
        assertTrue(service.store().all("statementMails").isEmpty());
    }
}

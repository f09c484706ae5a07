/*
 * Checks how an investor is found and loaded on the Transact tab and how the menu reacts to stored
 * flags. A name or folio search must put the investor's PAN, folios, funds, contacts, bank and
 * family into preferences and the local database. An unmatched or non-KYC PAN brings a
 * confirmation dialog, leading on as a new investor or to eKYC. A minor's folio carries the
 * guardian's PAN and hides some tiles. The enach_kotm, not_allowed_flag and is_panassociated
 * values decide which tiles and panels show.
 */
package com.telsalio.kboltgo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;
import com.telsalio.kboltgo.activities.DashboardActivity;
import com.telsalio.kboltgo.activities.EkycVerification;
import com.telsalio.kboltgo.database.DataBaseUtils;
import com.telsalio.kboltgo.fragments.ModeOfTransaction;
import com.telsalio.kboltgo.fragments.TransactDashboardFragment;
import com.telsalio.kboltgo.transaction.NewPurchase;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class TransactTest extends AppTest {

    @Test
    public void investorFoundByNameIsLoadedIntoTheDatabaseAndTheMenuOpens() {
        DashboardActivity dashboard = transactTab();
        searchAndPick(dashboard, R.id.search_name, R.id.btn_search_name, "meera");
        // After the pick, the PAN and association flag sit in the investor preferences. Folios,
        // funds, contacts and bank details are queryable from the database.
        assertEquals("AKLPI4521Q", investorPrefs().getString("investor_pan", ""));
        assertTrue(investorPrefs().getBoolean("is_panassociated", false));
        // Two folios under fund RMF, and four funds under key P, for this PAN.
        assertEquals(2, database().getMIFAUserFolio("RMF", "AKLPI4521Q").size());
        assertEquals(4, database().getMIFAUserFunds("P", "AKLPI4521Q").size());
        assertEquals("Meera Iyer", database().getNamebyPAN("AKLPI4521Q"));
        assertEquals("9876543210", database().getMobilebyPAN("AKLPI4521Q"));
        assertEquals("meera.iyer@example.com", database().getEmailbyPAN("AKLPI4521Q"));
        assertEquals("HDFC Bank", database().getBankData("RMF", "1010101010").get(0).getBnkname());
        assertEquals(1, database().getFamilyPans().size());
        click(dashboard, R.id.layout_newpurchase);
        // The new-purchase tile shows the mode-of-transaction fragment, whose submit starts
        // NewPurchase.
        assertTrue(shown(dashboard) instanceof ModeOfTransaction);
        click(dashboard, R.id.btn_submit);
        next(dashboard, NewPurchase.class);
    }

    @Test
    public void theOnlyFolioOfTheInvestorLoadedLastOpensTheMenu() {
        DashboardActivity dashboard = transactTab();
        // The search runs as user dist02, whose investor has a single folio.
        signedIn().edit().putString("username", "dist02").commit();
        searchAndPick(dashboard, R.id.search_name, R.id.btn_search_name, "sunil");
        // Backing out of the menu returns to the tabs. Tab 2 lists the last loaded investor's
        // folios, and picking its one folio must reopen the menu.
        dashboard.getOnBackPressedDispatcher().onBackPressed();
        idle();
        ((TabLayout) dashboard.findViewById(R.id.tab_layout)).getTabAt(2).select();
        idle();
        pick(dashboard, R.id.spinner_Folio, 1);
        assertTrue(shown(dashboard) instanceof TransactDashboardFragment);
    }

    @Test
    public void unmatchedPanCanGoOnAsANewKycCompliantInvestor() {
        DashboardActivity dashboard = transactTab();
        type(dashboard, R.id.search_pan, "FGHPK1234L");
        click(dashboard, R.id.btn_search_pan);
        // A PAN with no match asks before going on. Answering yes marks the investor KYC
        // compliant, so the KYC tile hides and new purchase shows.
        assertEquals("No investor was found for this PAN. Do you want to proceed?", awaitMessage());
        answer(true);
        await(() -> shown(dashboard) instanceof TransactDashboardFragment);
        assertTrue(investorPrefs().getBoolean("haskyc", false));
        assertEquals(View.GONE, dashboard.findViewById(R.id.layout_kyc_completed).getVisibility());
        assertEquals(View.VISIBLE, dashboard.findViewById(R.id.layout_newpurchase).getVisibility());
    }

    @Test
    public void newInvestorNotKycCompliantIsSentToEkyc() {
        DashboardActivity dashboard = transactTab();
        ((TabLayout) dashboard.findViewById(R.id.tab_layout)).getTabAt(1).select();
        idle();
        type(dashboard, R.id.input_investor_pan, "GHJPM5678N");
        click(dashboard, R.id.btn_investor_pan);
        assertEquals("The investor is not KYC compliant. Do you want to complete eKYC?", awaitMessage());
        answer(true);
        // The eKYC screen receives the typed PAN in the pan extra.
        Intent ekyc = next(dashboard, EkycVerification.class);
        assertEquals("GHJPM5678N", ekyc.getStringExtra("pan"));
    }

    @Test
    public void minorsFolioLoadsTheGuardiansDetailsWithPhysicalOnlyMenu() {
        DashboardActivity dashboard = transactTab();
        // This folio belongs to a minor, so the guardian's PAN is stored with the minor flag.
        searchAndPick(dashboard, R.id.search_folio, R.id.btn_search_folio, "3030303031");
        assertEquals("Y", investorPrefs().getString("minor_flag", ""));
        assertEquals("CWXPS1187M", investorPrefs().getString("investor_guardian_pan", ""));
        assertEquals(View.GONE, dashboard.findViewById(R.id.layout_swp).getVisibility());
        assertEquals(View.GONE, dashboard.findViewById(R.id.layout_stp).getVisibility());
        // Purchase for a minor must not offer the digital mode.
        click(dashboard, R.id.layout_purchase);
        assertEquals(View.GONE, dashboard.findViewById(R.id.radio_digital).getVisibility());
    }

    @Test
    public void menuTilesFollowTheStoredFlags() {
        // The flags are written before the dashboard starts, so the menu is built from them when
        // it opens.
        signedIn().edit().putString("enach_kotm", "N").commit();
        investorPrefs().edit().putBoolean("is_panassociated", true).putString("not_allowed_flag", "J").commit();
        DashboardActivity dashboard = start(DashboardActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                DashboardActivity.class).putExtra("fragment", "transact"));
        idle();
        assertEquals(View.GONE, dashboard.findViewById(R.id.layout_enach).getVisibility());
        assertEquals(View.GONE, dashboard.findViewById(R.id.layout_swp).getVisibility());
        assertEquals(View.VISIBLE, dashboard.findViewById(R.id.layout_kyc_completed).getVisibility());
        investorPrefs().edit().putBoolean("is_panassociated", false).commit();
        // Restarting with the same intent after clearing is_panassociated shows the no-investment
        // panel instead of the menu content.
        DashboardActivity none = start(DashboardActivity.class, dashboard.getIntent());
        idle();
        assertEquals(View.VISIBLE, none.findViewById(R.id.noInvestmentLo).getVisibility());
        assertEquals(View.GONE, none.findViewById(R.id.content_layout).getVisibility());
    }
}

/*
 * Covers digital new and additional purchases. Each test fills the purchase form, submits, follows
 * on to the confirmation activity, and checks both the screen and what the service store then
 * holds in "purchases", "folios" and "transactions". newPurchase and additional prepare the form,
 * and units reads a folio holding so balances can be compared before and after. Refusals are
 * checked by dialog text and by an unchanged purchases count.
 */
package com.telsalio.kboltgo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.telsalio.kboltgo.activities.DashboardActivity;
import com.telsalio.kboltgo.transaction.AdditionalPurchase;
import com.telsalio.kboltgo.transaction.NewPurchase;
import com.telsalio.kboltgo.transaction.NewPurchaseConfirmation;
import com.telsalio.kboltgo.transaction.PhysicalTransactions;
import com.telsalio.kboltgo.transaction.Purchase_Confirmation;

import org.junit.Test;

public class PurchaseTest extends AppTest {

    private NewPurchase newPurchase(String amount) {
        // An empty arn skips the Regular detour.
        return newPurchase(amount, "");
    }

    /** A non-empty arn is typed under Regular before Direct is chosen again. */
    private NewPurchase newPurchase(String amount, String arn) {
        DashboardActivity dashboard = investorLoaded("meera");
        NewPurchase purchase = start(NewPurchase.class, digital(dashboard, R.id.layout_newpurchase, NewPurchase.class));
        awaitRows(purchase, R.id.asstType_spinner, 2);
        pick(purchase, R.id.asstType_spinner, 1);
        awaitRows(purchase, R.id.schemename_spinner, 1);
        if (!arn.isEmpty()) {
            click(purchase, R.id.radio_distributor);
            type(purchase, R.id.inv_input_arncode, arn);
            // Switching back to Direct reloads the scheme list, so the wait below is needed before
            // the amount is typed.
            click(purchase, R.id.radio_direct);
            awaitRows(purchase, R.id.schemename_spinner, 1);
        }
        type(purchase, R.id.inv_input_amount, amount);
        click(purchase, R.id.btn_purchase_submit);
        return purchase;
    }

    private static double units(JsonObject folio, String scheme, String plan) {
        // Looks for the holding with both the scheme and the plan; a missing one reads as 0, so
        // "more than 0" proves the holding exists.
        for (JsonElement holding : folio.getAsJsonArray("holdings")) {
            JsonObject h = holding.getAsJsonObject();
            if (h.get("scheme").getAsString().equals(scheme) && h.get("plan").getAsString().equals(plan)) {
                return h.get("units").getAsDouble();
            }
        }
        return 0;
    }

    @Test
    public void newPurchaseIsRequestedConfirmedAndSaved() {
        NewPurchase purchase = newPurchase("6000");
        Intent confirmation = awaitNext(purchase, NewPurchaseConfirmation.class);
        JsonObject requested = service.store().all("purchases").get(0);
        // The purchase ID stored by the service travels to the confirmation as the pur_refId
        // extra.
        assertEquals(requested.get("ID").getAsString(), confirmation.getStringExtra("pur_refId"));
        NewPurchaseConfirmation confirm = start(NewPurchaseConfirmation.class, confirmation);
        await(() -> text(confirm, R.id.tv_confSchemeValue).length() > 0);
        assertEquals("Riverside Equity Fund - Direct Plan - Growth", text(confirm, R.id.tv_confSchemeValue));
        assertEquals("₹ 6000", text(confirm, R.id.tv_confAmount));
        click(confirm, R.id.btn_submit);
        assertTrue(awaitMessage().startsWith("New Purchase Transaction submitted successfully. Reference number: "));
        answer(true);
        // The confirmation finishes with result code 1 once the success dialog is answered.
        assertEquals(1, shadowOf(confirm).getResultCode());
        JsonObject folio = service.store().find("folios", "folio", requested.get("acno").getAsString());
        assertEquals("AKLPI4521Q", folio.get("pan").getAsString());
        assertTrue(units(folio, "EQ", "DR") > 0);
        // Exactly one pending NEW transaction for this PAN dated today shows the purchase was
        // logged once.
        assertEquals(1, service.store().where("transactions", t -> t.get("trtype").getAsString().equals("NEW")
                && t.get("status").getAsString().equals("P") && t.get("daysAgo").getAsInt() == 0
                && t.get("pan").getAsString().equals("AKLPI4521Q")).size());
    }

    @Test
    public void directPurchaseSendsNoArnTypedUnderRegular() {
        awaitNext(newPurchase("6000", "10101"), NewPurchaseConfirmation.class);
        // The arn typed under Regular is not sent; the request holds the value asserted here
        // instead of 10101.
        assertEquals("000000-0", service.store().all("purchases").get(0).get("arn").getAsString());
    }

    @Test
    public void amountBelowTheSchemeMinimumIsRefused() {
        newPurchase("4000");
        // 4000 is below the scheme's 5000 minimum, so nothing reaches the service.
        assertEquals("Minimum amount is ₹ 5000", dialogMessage());
        assertEquals(0, service.store().all("purchases").size());
    }

    private AdditionalPurchase additional(String investor, int folio) {
        DashboardActivity dashboard = investorLoaded(investor);
        AdditionalPurchase purchase = start(AdditionalPurchase.class, digital(dashboard, R.id.layout_purchase, AdditionalPurchase.class));
        // Waits for three folio rows so that the index passed in exists.
        awaitRows(purchase, R.id.spinner_Folio, 3);
        pick(purchase, R.id.spinner_Folio, folio);
        return purchase;
    }

    @Test
    public void additionalPurchaseAddsUnitsToTheFolio() {
        AdditionalPurchase purchase = additional("meera", 1);
        double before = units(service.store().find("folios", "folio", "1010101010"), "EQ", "RG");
        awaitRows(purchase, R.id.spinner_Scheme, 3);
        pick(purchase, R.id.spinner_Scheme, 1);
        type(purchase, R.id.inv_input_arncode, "10101");
        type(purchase, R.id.input_amount, "8450");
        click(purchase, R.id.btn_purchase_submit);
        Purchase_Confirmation confirm = start(Purchase_Confirmation.class, awaitNext(purchase, Purchase_Confirmation.class));
        await(() -> text(confirm, R.id.tv_confFolioNumber).equals("1010101010"));
        // The typed 10101 is shown with an ARN- prefix.
        assertEquals("ARN-10101", text(confirm, R.id.tv_arnCode));
        click(confirm, R.id.btn_submit);
        assertTrue(awaitMessage().startsWith("Additional Purchase Transaction submitted successfully."));
        double nav = service.store().all("schemes").get(0).getAsJsonArray("nav").get(0).getAsJsonArray().get(1).getAsDouble();
        // Units grow by amount divided by NAV: with a NAV of 26, the 8450 buys 325 units; the
        // tolerance absorbs rounding.
        assertEquals(before + 8450 / nav, units(service.store().find("folios", "folio", "1010101010"), "EQ", "RG"), 0.001);
    }

    @Test
    public void arnEqualToSubArnIsRefused() {
        AdditionalPurchase purchase = additional("meera", 1);
        awaitRows(purchase, R.id.spinner_Scheme, 3);
        pick(purchase, R.id.spinner_Scheme, 1);
        type(purchase, R.id.inv_input_arncode, "10101");
        type(purchase, R.id.input_subarncode, "10101");
        type(purchase, R.id.input_amount, "8450");
        click(purchase, R.id.btn_purchase_submit);
        // The check fires before any request, so purchases stays empty.
        assertEquals("ARN and Sub-ARN cannot be same", dialogMessage());
        assertEquals(0, service.store().all("purchases").size());
    }

    @Test
    public void minorFolioIsOfferedThePaperForm() {
        AdditionalPurchase purchase = additional("farah", 2);
        assertEquals("Minor folio is not eligible for Digital purchase, Do you want to do the physical transaction",
                dialogMessage());
        answer(true);
        // Accepting the offer opens the paper form with tran_type "add".
        assertEquals("add", next(purchase, PhysicalTransactions.class).getStringExtra("tran_type"));
    }
}

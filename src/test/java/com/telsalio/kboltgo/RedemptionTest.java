/*
 * Exercises redemptions and switches out of one folio's holdings. Helpers pick the folio and
 * scheme through the spinners, submit, pass through the confirmation activity, and then read the
 * resulting holdings from the service store. units looks up a holding and nav reads a scheme's
 * latest price by its index in the store, so expected balances are derived from fixture values.
 * Holdings that carry an exit load raise an extra dialog, which must be answered before the
 * confirmation.
 */
package com.telsalio.kboltgo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.google.gson.JsonObject;
import com.telsalio.kboltgo.activities.DashboardActivity;
import com.telsalio.kboltgo.transaction.Redemption;
import com.telsalio.kboltgo.transaction.RedemptionConfirmation;
import com.telsalio.kboltgo.transaction.Switch;
import com.telsalio.kboltgo.transaction.SwitchConfirmation;

import org.junit.Test;

public class RedemptionTest extends AppTest {

    private double units(String folio, String scheme, String plan) {
        for (com.google.gson.JsonElement h : service.store().find("folios", "folio", folio).getAsJsonArray("holdings")) {
            JsonObject holding = h.getAsJsonObject();
            if (holding.get("scheme").getAsString().equals(scheme) && holding.get("plan").getAsString().equals(plan)) {
                return holding.get("units").getAsDouble();
            }
        }
        // A holding that is absent counts as 0 units.
        return 0;
    }

    private double nav(int scheme) {
        // Element 1 of a scheme's first NAV entry is the price used; the tests read index 0 for
        // the equity holding and 2 for the BA one.
        return service.store().all("schemes").get(scheme).getAsJsonArray("nav").get(0).getAsJsonArray().get(1).getAsDouble();
    }

    /** Redemption with the folio and scheme picked; the scheme's payout bank loaded. */
    private Redemption redemption(int folio, int scheme) {
        DashboardActivity dashboard = investorLoaded("meera");
        Redemption redemption = start(Redemption.class, digital(dashboard, R.id.layout_redemption, Redemption.class));
        awaitRows(redemption, R.id.spinner_Folio, 3);
        pick(redemption, R.id.spinner_Folio, folio);
        awaitRows(redemption, R.id.spinner_Scheme, 2);
        pick(redemption, R.id.spinner_Scheme, scheme);
        // Returns only once a payout bank row is present.
        awaitRows(redemption, R.id.spinner_redemPaybank, 1);
        return redemption;
    }

    private void confirm(Redemption redemption, String what) {
        RedemptionConfirmation confirmation = start(RedemptionConfirmation.class, awaitNext(redemption, RedemptionConfirmation.class));
        click(confirmation, R.id.generateOTP_redem);
        // what is the message prefix, such as "Redemption Transaction"; answering then closes the
        // success dialog.
        assertTrue(awaitMessage().startsWith(what + " submitted successfully. Reference number: "));
        answer(true);
    }

    @Test
    public void partialRedemptionByUnitsReducesTheHolding() {
        Redemption redemption = redemption(1, 1);
        type(redemption, R.id.input_amount, "100.5");
        click(redemption, R.id.generateOTP_submit);
        confirm(redemption, "Redemption Transaction");
        // The holding starts at 350.125 units, so redeeming 100.5 leaves 249.625.
        assertEquals(249.625, units("1010101010", "EQ", "RG"), 0.0005);
        // The recorded transaction keeps units to three decimals, hence "100.500".
        assertEquals(1, service.store().where("transactions", t -> t.get("trtype").getAsString().equals("RED")
                && t.has("units") && t.get("units").getAsString().equals("100.500")).size());
    }

    @Test
    public void allUnitsOfAYoungHoldingPassTheExitLoadFirst() {
        Redemption redemption = redemption(1, 2);
        click(redemption, R.id.radio_full);
        click(redemption, R.id.generateOTP_submit);
        // All 1200 units are redeemed: the exit load is 1% of their value and the net is 99%, each
        // formatted to two decimals.
        double value = 1200 * nav(2);
        assertEquals("Your redemption transaction is subject to an approximate exit load of Rs."
                + String.format(java.util.Locale.ROOT, "%.2f", value / 100) + " and net redemption value will be Rs. "
                + String.format(java.util.Locale.ROOT, "%.2f", value * 0.99)
                + " post application of STT. The actual values will be based on applicable NAV.", awaitMessage());
        answer(true);
        confirm(redemption, "Redemption Transaction");
        assertEquals(0, units("1010101010", "BA", "RG"), 0.0005);
    }

    @Test
    public void redemptionAboveTheBalanceIsRefused() {
        Redemption redemption = redemption(1, 1);
        click(redemption, R.id.radio_amount);
        // An amount far above the holding's value is refused first; zero is then refused as
        // invalid.
        type(redemption, R.id.input_amount, "99999999");
        click(redemption, R.id.generateOTP_submit);
        assertEquals("You don't have enough Balance To Redeem!", dialogMessage());
        answer(true);
        type(redemption, R.id.input_amount, "0");
        click(redemption, R.id.generateOTP_submit);
        assertEquals("Please Enter Valid Redemption Value", dialogMessage());
    }

    @Test
    public void doneReturnsToTheTransactionMenu() {
        signedIn();
        RedemptionConfirmation confirmation = start(RedemptionConfirmation.class, new Intent()
                .putExtra("ttrtype", "P").putExtra("redTypeKey", "units"));
        click(confirmation, R.id.btn_done);
        assertEquals("transact", next(confirmation, DashboardActivity.class).getStringExtra("fragment"));
    }

    /** Switch of the given units out of Meera's scheme into the first scheme of the first category (Riverside Equity Direct), submitted. */
    private Switch switchOut(int scheme, String units) {
        DashboardActivity dashboard = investorLoaded("meera");
        Switch change = start(Switch.class, digital(dashboard, R.id.layout_switch, Switch.class));
        awaitRows(change, R.id.spinner_Folio, 3);
        pick(change, R.id.spinner_Folio, 1);
        awaitRows(change, R.id.spinner_Scheme, 2);
        pick(change, R.id.spinner_Scheme, scheme);
        awaitRows(change, R.id.spinner_Category, 2);
        settle();
        pick(change, R.id.spinner_Category, 1);
        awaitRows(change, R.id.spinner_INScheme, 2);
        pick(change, R.id.spinner_INScheme, 1);
        type(change, R.id.input_amount, units);
        click(change, R.id.btn_purchase_submit);
        return change;
    }

    private void confirm(Switch change) {
        SwitchConfirmation confirmation = start(SwitchConfirmation.class, awaitNext(change, SwitchConfirmation.class));
        click(confirmation, R.id.button_submit);
        assertTrue(awaitMessage().startsWith("Switch Transaction submitted successfully."));
    }

    @Test
    public void switchMovesUnitsIntoTheOtherSchemeAtItsNav() {
        confirm(switchOut(1, "50"));
        // 350.125 − 50 leaves 300.125 units, and the 50 units' value at scheme 0's NAV buys units
        // at scheme 1's NAV.
        assertEquals(300.125, units("1010101010", "EQ", "RG"), 0.0005);
        assertEquals(50 * nav(0) / nav(1), units("1010101010", "EQ", "DR"), 0.001);
    }

    @Test
    public void switchOfAYoungHoldingAllotsTheValueAfterItsExitLoad() {
        Switch change = switchOut(2, "10.5");
        assertTrue(awaitMessage().startsWith("Your switch out transaction is subject to an approximate exit load of Rs."));
        answer(true);
        confirm(change);
        // 1200 − 10.5 leaves 1189.5; the target receives 99% of the switched value after the 1%
        // exit load.
        assertEquals(1189.5, units("1010101010", "BA", "RG"), 0.0005);
        assertEquals(10.5 * nav(2) * 0.99 / nav(1), units("1010101010", "EQ", "DR"), 0.001);
    }
}

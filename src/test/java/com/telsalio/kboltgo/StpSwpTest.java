/*
 * Registers STP and SWP requests for loaded investors through their menu tiles and confirmation
 * screens, then checks the fields the fake service stores. stp and swp fill each form in
 * dependency order, waiting for every dropdown to load before choosing. They stop once the end
 * date is computed, so a test can add an amount or submit. End dates are checked against
 * SipTest.firstTenth: n monthly transfers end n−1 months after the first. A joint folio refuses
 * STP, and an SWP below the minimum is refused.
 */
package com.telsalio.kboltgo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.google.gson.JsonObject;
import com.telsalio.kboltgo.activities.DashboardActivity;
import com.telsalio.kboltgo.transaction.STP;
import com.telsalio.kboltgo.transaction.STPConfirmation;
import com.telsalio.kboltgo.transaction.SWP;
import com.telsalio.kboltgo.transaction.SwpConfirmation;

import org.junit.Test;

public class StpSwpTest extends AppTest {
    /** An STP of Meera's balanced fund into the direct equity scheme, monthly, 12 transfers on the 10th. */
    private STP stp(int option) {
        STP stp = start(STP.class, opened(investorLoaded("meera"), R.id.layout_stp, STP.class));
        awaitRows(stp, R.id.spinner_Folio, 3);
        pick(stp, R.id.spinner_Folio, 1);
        awaitRows(stp, R.id.spinner_Scheme, 3);
        pick(stp, R.id.spinner_Scheme, 2);
        awaitRows(stp, R.id.spinner_Category, 4);
        pick(stp, R.id.spinner_Category, 1);
        awaitRows(stp, R.id.spinner_INScheme, 2);
        pick(stp, R.id.spinner_INScheme, 1);
        awaitRows(stp, R.id.spinner_stp_frequency, 3);
        pick(stp, R.id.spinner_stp_frequency, 1);
        awaitRows(stp, R.id.spinner_day, 7);
        // The transfer count is typed before the day is picked. The test then waits for the
        // computed end date before choosing the option.
        type(stp, R.id.et_count_transfer, "12");
        pick(stp, R.id.spinner_day, 3);
        awaitRows(stp, R.id.spinner_stp_option, 3);
        await(() -> text(stp, R.id.et_transfer_to).length() > 0);
        // Option 1 is followed by a typed amount. Option 2 is capital appreciation, which is
        // stored with amount 0.
        pick(stp, R.id.spinner_stp_option, option);
        return stp;
    }

    /** The screen a menu tile of the loaded investor opens. */
    private static Intent opened(DashboardActivity dashboard, int tile, Class<?> screen) {
        click(dashboard, tile);
        return next(dashboard, screen);
    }

    /**
     * Submits and confirms, and waits for the success dialog before reading the first stored
     * registration.
     */
    private JsonObject registered(STP stp) {
        click(stp, R.id.btn_stp_submit);
        STPConfirmation confirmation = start(STPConfirmation.class, awaitNext(stp, STPConfirmation.class));
        click(confirmation, R.id.btn_redemtiom_submit);
        assertTrue(awaitMessage().startsWith("STP Transaction submitted successfully. Reference number: "));
        return service.store().all("registrations").get(0);
    }

    @Test
    public void stpIsRegisteredWithItsEndDate() {
        STP stp = stp(1);
        // Twelve transfers end eleven months after the first 10th.
        assertEquals(SipTest.firstTenth().plusMonths(11).format(SipTest.DAY), text(stp, R.id.et_transfer_to));
        type(stp, R.id.transfer_amount, "1000");
        JsonObject registration = registered(stp);
        assertEquals("STP", registration.get("trtype").getAsString());
        // Folio row 1, scheme row 2, category row 1 and in-scheme row 1 give these stored source
        // and target codes and target plan.
        assertEquals("BA", registration.get("sch").getAsString());
        assertEquals("EQ", registration.get("tsch").getAsString());
        assertEquals("DR", registration.get("tpln").getAsString());
        assertEquals("1000", registration.get("amt").getAsString());
        assertEquals(SipTest.firstTenth().plusMonths(11).format(SipTest.DAY), registration.get("todate").getAsString());
    }

    @Test
    public void capitalAppreciationStpTakesNoAmount() {
        JsonObject registration = registered(stp(2));
        assertEquals("Capital Appreciation", registration.get("option").getAsString());
        assertEquals("0", registration.get("amt").getAsString());
    }

    @Test
    public void stpFromAJointFolioIsRefused() {
        STP stp = start(STP.class, opened(investorLoaded("vikram"), R.id.layout_stp, STP.class));
        // This investor's folio list loads one row, and the refusal dialog follows.
        awaitRows(stp, R.id.spinner_Folio, 1);
        assertEquals("STP is not allowed for joint folios", dialogMessage());
    }

    /** An SWP of Meera's equity scheme with the given option, monthly, 6 withdrawals on the 10th. */
    private SWP swp(int option) {
        SWP swp = start(SWP.class, opened(investorLoaded("meera"), R.id.layout_swp, SWP.class));
        awaitRows(swp, R.id.swp_spinner_Folio, 3);
        pick(swp, R.id.swp_spinner_Folio, 1);
        awaitRows(swp, R.id.swp_spinner_scheme, 3);
        pick(swp, R.id.swp_spinner_scheme, 1);
        awaitRows(swp, R.id.swp_spinner_withdrawOption, 3);
        // The withdrawal option is picked before count and frequency. The end date appears only
        // after the day is chosen.
        pick(swp, R.id.swp_spinner_withdrawOption, option);
        type(swp, R.id.swp_withdraw_count, "6");
        awaitRows(swp, R.id.swp_spinner_withdrawFrequency, 2);
        pick(swp, R.id.swp_spinner_withdrawFrequency, 1);
        awaitRows(swp, R.id.swp_spinner_swpDate, 7);
        pick(swp, R.id.swp_spinner_swpDate, 3);
        await(() -> text(swp, R.id.et_swp_toDate).length() > 0);
        return swp;
    }

    @Test
    public void capitalAppreciationSwpIsRegistered() {
        SWP swp = swp(2);
        // Six withdrawals end five months after the first 10th.
        assertEquals(SipTest.firstTenth().plusMonths(5).format(SipTest.DAY), text(swp, R.id.et_swp_toDate));
        click(swp, R.id.btn_swp_submit);
        SwpConfirmation confirmation = start(SwpConfirmation.class, awaitNext(swp, SwpConfirmation.class));
        assertEquals("Meera Iyer", text(confirmation, R.id.swp_invName));
        click(confirmation, R.id.swp_submit);
        assertTrue(awaitMessage().startsWith("SWP Transaction submitted successfully. Reference number: "));
        JsonObject registration = service.store().all("registrations").get(0);
        assertEquals("SWP", registration.get("trtype").getAsString());
        assertEquals("EQ", registration.get("sch").getAsString());
        assertEquals("6", registration.get("installments").getAsString());
        // Capital appreciation stores amount 0, and no amount is typed.
        assertEquals("0", registration.get("amt").getAsString());
    }

    @Test
    public void swpBelowTheMinimumIsRefused() {
        SWP swp = swp(1);
        // 100 is below the 500 minimum.
        type(swp, R.id.swp_input_amount, "100");
        click(swp, R.id.btn_swp_submit);
        assertEquals("Minimum amount should be :500", dialogMessage());
    }
}

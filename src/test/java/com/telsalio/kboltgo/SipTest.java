/*
 * Covers SIP registration for an investor loaded through the transact menu: existing-folio and
 * new-folio SIPs, the minimum amount, and a folio whose schemes offer no SIP. The helpers build
 * the form in the order the screen fills its dropdowns: type, fund, folio and scheme, then
 * frequency, day, instalments and amount. Before each pick they wait for that dropdown's rows,
 * because each choice loads the next list. firstTenth and DAY are shared with StpSwpTest to
 * predict start and end dates.
 */
package com.telsalio.kboltgo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.google.gson.JsonObject;
import com.telsalio.kboltgo.transaction.SIP;
import com.telsalio.kboltgo.transaction.SIPConfirmation;

import org.junit.Test;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

public class SipTest extends AppTest {
    /**
     * Zero-padded day/month/year, the format both the screen's date fields and the stored
     * registrations use.
     */
    static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("dd/MM/yyyy");

    /**
     * Opens the SIP screen from the loaded investor's SIP tile and picks the SIP type by row.
     * Callers use 1 for existing folio and 2 for new folio.
     */
    private static SIP sip(int type) {
        SIP sip = start(SIP.class, digital(investorLoaded("meera"), R.id.layout_sip, SIP.class));
        pick(sip, R.id.spinner_sipType, type);
        return sip;
    }

    /** Existing-folio SIP in one of Meera's folios of the main fund. */
    private static SIP existingFolio(int folio) {
        SIP sip = sip(1);
        // Each list fills only after the previous pick, so the test waits for its row count before
        // choosing.
        awaitRows(sip, R.id.spinner_Fund, 3);
        pick(sip, R.id.spinner_Fund, 1);
        awaitRows(sip, R.id.spinner_Folio, 3);
        pick(sip, R.id.spinner_Folio, folio);
        return sip;
    }

    /** Existing-folio SIP in the regular equity scheme of folio 1010101010, through an ARN. */
    static SIP equityScheme() {
        // Folio row 1 is the folio stored as acno 1010101010, as the first test asserts.
        SIP sip = existingFolio(1);
        awaitRows(sip, R.id.spinner_Scheme, 3);
        pick(sip, R.id.spinner_Scheme, 1);
        type(sip, R.id.inv_input_arncode, "10101");
        return sip;
    }

    /** Monthly, 12 instalments on the 10th, with the amount and the first registration mode. */
    static void plan(SIP sip, String amount) {
        awaitRows(sip, R.id.spinner_InvestmentFrequency, 3);
        pick(sip, R.id.spinner_InvestmentFrequency, 1);
        // A monthly frequency yields seven selectable day rows.
        awaitRows(sip, R.id.spinner_SIPDay, 7);
        // The instalment count is typed before the day is picked. The end date is computed once
        // both are set, so the test waits for it to appear before typing the amount.
        type(sip, R.id.input_NoOfInstallments, "12");
        pick(sip, R.id.spinner_SIPDay, 3);
        await(() -> text(sip, R.id.input_SIPEndDate).length() > 0);
        type(sip, R.id.input_amount, amount);
        awaitRows(sip, R.id.spinner_ModeofRegistration, 3);
        pick(sip, R.id.spinner_ModeofRegistration, 1);
    }

    /** The first 10th at least seven days ahead: where a monthly SIP on the 10th starts. */
    static LocalDate firstTenth() {
        // The start lies at least seven days out. If today plus seven falls on day 4, that month's
        // 10th is used. If it falls on day 15, the following month's 10th is used.
        LocalDate day = LocalDate.now().plusDays(7);
        return day.getDayOfMonth() <= 10 ? day.withDayOfMonth(10) : day.plusMonths(1).withDayOfMonth(10);
    }

    @Test
    public void existingFolioSipIsRegisteredWithItsEndDate() {
        SIP sip = equityScheme();
        click(sip, R.id.radio_euinno);
        awaitRows(sip, R.id.spinner_euinno, 3);
        // EUIN row 2 is chosen after the no-EUIN radio. The stored euin must match what the
        // confirmation screen shows.
        pick(sip, R.id.spinner_euinno, 2);
        plan(sip, "1500");
        // Twelve monthly instalments end eleven months after the first 10th, because the first
        // instalment counts as one.
        assertEquals(firstTenth().plusMonths(11).format(DAY), text(sip, R.id.input_SIPEndDate));
        click(sip, R.id.btn_sip_submit);
        SIPConfirmation confirmation = start(SIPConfirmation.class, awaitNext(sip, SIPConfirmation.class));
        click(confirmation, R.id.submit_Reedem);
        assertTrue(awaitMessage().startsWith("SIP Transaction submitted successfully. Reference number: "));
        // Accepting the success dialog must leave result code 1 on the confirmation screen.
        answer(true);
        assertEquals(1, shadowOf(confirmation).getResultCode());
        JsonObject registered = service.store().all("registrations").get(0);
        assertEquals("1010101010", registered.get("acno").getAsString());
        assertEquals("EQ", registered.get("sch").getAsString());
        assertEquals(firstTenth().format(DAY), registered.get("fromdate").getAsString());
        assertEquals(firstTenth().plusMonths(11).format(DAY), registered.get("todate").getAsString());
        assertEquals("1500", registered.get("amt").getAsString());
        assertEquals("N", registered.get("euinDeclaration").getAsString());
        assertEquals(text(confirmation, R.id.tv_euin_no), registered.get("euin").getAsString());
        assertEquals("dist01", registered.get("user").getAsString());
    }

    @Test
    public void newFolioSipOpensTheFolioThroughConfirmation() {
        // Type 2 is the new-folio path. Category and scheme replace fund and folio, and a pay bank
        // is picked from the investor's banks.
        SIP sip = sip(2);
        awaitRows(sip, R.id.spinner_Category, 4);
        pick(sip, R.id.spinner_Category, 1);
        awaitRows(sip, R.id.spinner_Scheme, 1);
        plan(sip, "2000");
        awaitRows(sip, R.id.spinner_payBank, 2);
        pick(sip, R.id.spinner_payBank, 1);
        click(sip, R.id.btn_sip_submit);
        SIPConfirmation confirmation = start(SIPConfirmation.class, awaitNext(sip, SIPConfirmation.class));
        await(() -> text(confirmation, R.id.tv_confSchemeValue).length() > 0);
        assertEquals("Riverside Equity Fund - Direct Plan - Growth", text(confirmation, R.id.tv_confSchemeValue));
        assertEquals("₹ 2000", text(confirmation, R.id.tv_confAmount));
        click(confirmation, R.id.submit_Reedem);
        assertTrue(awaitMessage().startsWith("New Purchase With SIP Transaction submitted successfully."));
        // acno refers to a folio the service created for this SIP. That folio must carry the
        // investor's PAN and the chosen bank account.
        JsonObject registered = service.store().all("registrations").get(0);
        assertEquals("DR", registered.get("plan").getAsString());
        assertEquals("12", registered.get("installments").getAsString());
        JsonObject folio = service.store().find("folios", "folio", registered.get("acno").getAsString());
        assertEquals("AKLPI4521Q", folio.get("pan").getAsString());
        assertEquals("50100012345678", folio.getAsJsonObject("bank").get("bnkacno").getAsString());
    }

    @Test
    public void amountBelowTheSipMinimumIsRefused() {
        SIP sip = equityScheme();
        // 400 is under the 500 minimum, so submit shows a dialog and no further screen is started.
        plan(sip, "400");
        click(sip, R.id.btn_sip_submit);
        assertEquals("Minimum amount is ₹ 500", dialogMessage());
        assertEquals(null, shadowOf(sip).peekNextStartedActivity());
    }

    @Test
    public void schemeWithoutSipIsNotOffered() {
        // Folio row 2 has no SIP-eligible scheme, so the refusal appears as soon as the folio is
        // picked.
        existingFolio(2);
        assertEquals("The existing schemes are not eligible for this transaction", dialogMessage());
    }
}

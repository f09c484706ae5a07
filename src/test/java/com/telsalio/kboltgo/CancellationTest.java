/*
 * Drives cancellations through the app's screens against the fund-service replacement. Each test
 * puts a registration in the store, either through the SIP screens or written directly. It then
 * opens the cancellation list from the investor's transaction menu, acts on the first row and
 * submits the confirmation screen. Finally it checks both the message shown and the stored row.
 */
package com.telsalio.kboltgo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.telsalio.kboltgo.activities.DashboardActivity;
import com.telsalio.kboltgo.cancellation.CancelConfirmation;
import com.telsalio.kboltgo.cancellation.CancellationActivity;
import com.telsalio.kboltgo.transaction.SIP;
import com.telsalio.kboltgo.transaction.SIPConfirmation;

import org.junit.Test;

import java.time.LocalDate;

public class CancellationTest extends AppTest {
    /** The cancellation list of Meera's registrations of a type, from the transaction menu. */
    private static CancellationActivity list(int type) {
        DashboardActivity dashboard = investorLoaded("meera");
        click(dashboard, R.id.layout_cancelation);
        CancellationActivity list = start(CancellationActivity.class, next(dashboard, CancellationActivity.class));
        // Type 0 stays on the default SIP listing. Any other type first meets the no-live-SIP
        // message, which holds because those callers store only a non-SIP row. Then it picks that
        // spinner position, e.g. 2 for SWP.
        if (type != 0) {
            // the SIPs listed first: Meera has none here
            assertEquals("There are no live SIP registrations", awaitMessage());
            answer(true);
            pick(list, R.id.cancellation_spinner_tranType, type);
        }
        return list;
    }

    /** Clicks an action of the first listed registration; the confirmation screen it opens. */
    private static CancelConfirmation confirm(CancellationActivity list, int action) {
        RecyclerView rows = list.findViewById(R.id.cancel_transact_recycler);
        // Rows arrive from the service asynchronously, so the first row is clicked only once one
        // is laid out.
        await(() -> rows.getChildCount() > 0);
        rows.getChildAt(0).findViewById(action).performClick();
        idle();
        // Delete is followed by a dialog that must be answered Yes before the confirmation screen
        // starts; pause is not.
        if (action == R.id.transact_delete) {
            answer(true);
        }
        return start(CancelConfirmation.class, next(list, CancelConfirmation.class));
    }

    /** A live registration of Meera's folio 1010101010, ending 20 days from today. */
    private JsonObject registration(String trtype) {
        // The end date 20 days ahead allows a pause of one instalment but refuses two, which the
        // pause tests rely on.
        LocalDate end = LocalDate.now().plusDays(20);
        JsonObject row = new JsonObject();
        String[][] values = {{"ihno", "790001"}, {"trtype", trtype}, {"status", "Live"}, {"fund", "RMF"},
                {"acno", "1010101010"}, {"pan", "AKLPI4521Q"}, {"name", "Meera Iyer"}, {"sch", "EQ"}, {"plan", "RG"},
                {"opt", "G"}, {"Scheme", "Riverside Equity Fund - Regular Plan - Growth"}, {"freq", "M"}, {"amt", "2000"},
                {"fromdate", end.minusMonths(5).format(SipTest.DAY)}, {"todate", end.format(SipTest.DAY)},
                {"trdate", LocalDate.now().minusMonths(6).format(SipTest.DAY)}, {"mobile", "9876543210"}};
        for (String[] value : values) {
            row.addProperty(value[0], value[1]);
        }
        // The tests later read status and pause fields from the returned row after submitting.
        service.store().add("registrations", row);
        return row;
    }

    @Test
    public void sipRegisteredEarlierIsCancelledAndLeavesTheList() {
        // Registers a SIP through the app's own SIP screens, so the list holds a live registration
        // the app created.
        SIP sip = SipTest.equityScheme();
        SipTest.plan(sip, "1500");
        click(sip, R.id.btn_sip_submit);
        SIPConfirmation registration = start(SIPConfirmation.class, awaitNext(sip, SIPConfirmation.class));
        click(registration, R.id.submit_Reedem);
        awaitMessage();
        answer(true);
        CancellationActivity list = list(0);
        CancelConfirmation confirmation = confirm(list, R.id.transact_delete);
        click(confirmation, R.id.btnSubmit);
        // Reads the reference from the first stored registration so the expected message carries
        // the number the service holds.
        String ihno = service.store().all("registrations").get(0).get("ihno").getAsString();
        assertEquals("SIP registration " + ihno + " is cancelled", awaitMessage());
        JsonObject cancelled = service.store().all("registrations").get(0);
        assertEquals("Cancelled", cancelled.get("status").getAsString());
        assertEquals("dist01", cancelled.get("cancelledBy").getAsString());
        answer(true);
        // After OK, the confirmation screen reopens the list, which now finds no live SIP and sets
        // no adapter.
        CancellationActivity again = start(CancellationActivity.class, next(confirmation, CancellationActivity.class));
        assertEquals("There are no live SIP registrations", awaitMessage());
        assertEquals(null, ((RecyclerView) again.findViewById(R.id.cancel_transact_recycler)).getAdapter());
    }

    @Test
    public void swpIsCancelled() {
        JsonObject swp = registration("SWP");
        CancelConfirmation confirmation = confirm(list(2), R.id.transact_delete);
        click(confirmation, R.id.btnSubmit);
        assertTrue(awaitMessage().startsWith("SWP Cancellation Transaction submitted successfully. Reference number: "));
        assertEquals("Cancelled", swp.get("status").getAsString());
    }

    /** The pause screen of a live SIP, with the pause end date for the given number of instalments. */
    private CancelConfirmation pause(JsonObject sip, int instalments) {
        CancelConfirmation confirmation = confirm(list(0), R.id.transact_pause);
        // The end date fills in once the SIP's details load; its first value is kept to detect the
        // refresh after a new pick.
        await(() -> text(confirmation, R.id.tv_pause_endDate).length() > 0);
        String first = text(confirmation, R.id.tv_pause_endDate);
        // The spinner position is instalments minus one, e.g. position 1 for two instalments.
        pick(confirmation, R.id.pause_installments, instalments - 1);
        // Position 0 is already selected and leaves the date unchanged, so one instalment needs no
        // wait; larger counts wait for the date to change.
        await(() -> instalments == 1 || !text(confirmation, R.id.tv_pause_endDate).equals(first));
        click(confirmation, R.id.btnSubmit);
        return confirmation;
    }

    @Test
    public void sipIsPausedForItsLastInstalment() {
        JsonObject sip = registration("SIP");
        pause(sip, 1);
        assertTrue(awaitMessage().startsWith("Pause SIP Transaction submitted successfully. Reference number: "));
        assertEquals("dist01", sip.get("pausedBy").getAsString());
        // A one-instalment pause starts and ends on the same date.
        assertEquals(sip.get("pausedFrom").getAsString(), sip.get("pausedTo").getAsString());
    }

    @Test
    public void pauseBeyondTheSipsEndIsRefused() {
        JsonObject sip = registration("SIP");
        pause(sip, 2);
        assertTrue(awaitMessage().startsWith("The pause must cover instalments of the SIP"));
        // A refused pause leaves the row without any pause fields.
        assertFalse(sip.has("pausedFrom"));
    }
}

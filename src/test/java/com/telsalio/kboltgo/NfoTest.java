/*
 * Covers the NFO list and form. A list row opens the form, which checks the ARN and Sub-ARN,
 * fetches EUINs for the ARN and requests a pre-filled link. The link comes back to the list as an
 * activity result and enables sharing. The opened field links form() to the tests, because
 * delivering that result needs the exact Intent the list started.
 */
package com.telsalio.kboltgo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.telsalio.kboltgo.activities.NFOFormActivity;
import com.telsalio.kboltgo.activities.NFOListActivity;

import org.junit.Test;

public class NfoTest extends AppTest {
    /**
     * Set by form(). receiveResult matches the result to this request, so it must be the Intent
     * the list started.
     */
    private Intent opened;

    /**
     * Waits for the adapter, then measures and lays out the view so rows exist as children.
     * Calling it again after a result rebinds the updated row.
     */
    private static RecyclerView rows(NFOListActivity list) {
        RecyclerView rows = list.findViewById(R.id.nfoList);
        await(() -> rows.getAdapter() != null);
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 2000);
        return rows;
    }

    /** The form as a row of the list opens it, with its schemes loaded and the ARN typed. */
    private NFOFormActivity form(NFOListActivity list, String arn, String subArn) {
        // Only the first row is used. The scheme adapter must load before the ARN fields are
        // typed, so the form is complete when submitted.
        rows(list).getChildAt(0).findViewById(R.id.layout_nfo).performClick();
        opened = next(list, NFOFormActivity.class);
        NFOFormActivity form = start(NFOFormActivity.class, opened);
        Spinner schemes = form.findViewById(R.id.spinner_Scheme);
        await(() -> schemes.getAdapter() != null);
        idle();
        type(form, R.id.inv_input_arncode, arn);
        type(form, R.id.input_subarncode, subArn);
        return form;
    }

    @Test
    public void listShowsTheFundsOpenNfosUnderTheSignedInUser() {
        signedIn();
        NFOListActivity list = start(NFOListActivity.class);
        RecyclerView rows = rows(list);
        assertEquals("dist01", ((TextView) list.findViewById(R.id.userID)).getText().toString());
        // One open NFO is seeded. Its share area stays hidden until a link exists.
        assertEquals(1, rows.getAdapter().getItemCount());
        View row = rows.getChildAt(0);
        assertEquals("Riverside Innovation Fund - Regular Plan - Growth",
                ((TextView) row.findViewById(R.id.tv_scheme)).getText().toString());
        assertEquals(View.GONE, row.findViewById(R.id.shareLayout).getVisibility());
    }

    @Test
    public void linkRequestedWithoutEuinComesBackToTheListAndIsShared() {
        signedIn();
        NFOListActivity list = start(NFOListActivity.class);
        NFOFormActivity form = form(list, "10101", "");
        click(form, R.id.nfo_submit);
        String message = awaitMessage();
        // The link carries the ARN with an "ARN-" prefix.
        assertTrue(message.startsWith("NFO pre-filled link: https://nfo.fundservice.example/RMF/IN?arn=ARN-10101"));
        answer(true);
        Intent result = shadowOf(form).getResultIntent();
        // The form returns RESULT_OK with the same link the service stored. The test hands that
        // result to the list through opened, as the system would.
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
        JsonObject stored = service.store().all("nfoLinks").get(0);
        assertEquals(stored.get("link").getAsString(), result.getStringExtra("link"));
        shadowOf(list).receiveResult(opened, Activity.RESULT_OK, result);
        idle();
        View row = rows(list).getChildAt(0);
        // After the result, the row shows its share area. The share button starts a chooser
        // wrapping ACTION_SEND, with the link as text.
        assertEquals(View.VISIBLE, row.findViewById(R.id.shareLayout).getVisibility());
        row.findViewById(R.id.share_image).performClick();
        Intent chooser = shadowOf(list).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(result.getStringExtra("link"), send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void euinNoListsTheArnsEuinsAndSendsTheChosenOne() {
        signedIn();
        NFOFormActivity form = form(start(NFOListActivity.class), "10101", "");
        click(form, R.id.radio_euinno);
        Spinner euins = form.findViewById(R.id.spinner_euinno);
        await(() -> euins.getAdapter() != null);
        // The EUIN radio fetches the ARN's EUINs, giving three spinner entries. Submitting before
        // choosing one is refused on the device.
        assertEquals(3, euins.getAdapter().getCount());
        click(form, R.id.nfo_submit);
        assertEquals("Please Select EUIN", dialogMessage());
        answer(true);
        euins.setSelection(2, false);
        idle();
        click(form, R.id.nfo_submit);
        // The link ends with the euin parameter of the chosen entry.
        assertTrue(awaitMessage().endsWith("&euin=E101012"));
    }

    @Test
    public void unknownArnIsRefusedByTheService() {
        signedIn();
        NFOFormActivity form = form(start(NFOListActivity.class), "99999", "");
        click(form, R.id.radio_euinno);
        // An unknown ARN is only rejected when EUINs are requested, and the selection falls back
        // to the EUIN-yes radio.
        assertEquals("Invalid ARN Code", awaitMessage());
        assertTrue(((RadioButton) form.findViewById(R.id.radio_euinyes)).isChecked());
    }

    @Test
    public void formChecksArnBeforeSending() {
        signedIn();
        NFOFormActivity form = form(start(NFOListActivity.class), "", "");
        click(form, R.id.nfo_submit);
        // Both ARN checks run on the device before any request: the empty ARN first, then
        // identical ARN and Sub-ARN. The empty nfoLinks store confirms that nothing was sent.
        assertEquals("Please Enter ARN Code", dialogMessage());
        answer(true);
        type(form, R.id.inv_input_arncode, "10101");
        type(form, R.id.input_subarncode, "10101");
        click(form, R.id.nfo_submit);
        assertEquals("ARN and Sub-ARN cannot be same", dialogMessage());
        assertEquals(0, service.store().all("nfoLinks").size());
    }
}

/*
 * Drives the paper-form upload screen end to end. purchaseForm walks from the loaded dashboard to
 * that screen with a folio picked. choose feeds a file back through the system file chooser, and
 * each test then submits and reads what the test service stored. pdf writes a small real PDF with
 * iText so the upload can be compared byte for byte, and lastUpload returns the newest entry of
 * the "uploads" collection. The steps run in that order: form, then file, then submit.
 */
package com.telsalio.kboltgo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.google.gson.JsonObject;
import com.itextpdf.text.Document;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.pdf.PdfWriter;
import com.telsalio.kboltgo.activities.DashboardActivity;
import com.telsalio.kboltgo.transaction.PhysicalTransactions;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Base64;

public class PhysicalTest extends AppTest {

    /** The additional-purchase paper form of Meera's folio 1010101010. */
    private static PhysicalTransactions purchaseForm() {
        DashboardActivity dashboard = investorLoaded("meera");
        click(dashboard, R.id.layout_purchase);
        click(dashboard, R.id.radio_physical);
        click(dashboard, R.id.btn_submit);
        PhysicalTransactions form = start(PhysicalTransactions.class, next(dashboard, PhysicalTransactions.class));
        pick(form, R.id.spinner_Folio, 1);
        return form;
    }

    /** Picks the file as the user would, through the form's file chooser. */
    private static void choose(PhysicalTransactions form, File file) {
        // Granted up front so the storage permission is already held when the form reacts to the
        // upload click.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(form, R.id.upload_form);
        click(form, R.id.select_file);
        Intent picker = shadowOf(form).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        // Hands the file back as a file Uri with RESULT_OK, as a chooser would; idle then lets the
        // form process that result before the caller reads the file name.
        shadowOf(form).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        idle();
    }

    static File pdf() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "form.pdf");
        Document document = new Document();
        // The writer is tied to the document, so what is added between open and close ends up in
        // form.pdf; each call overwrites the same file.
        PdfWriter.getInstance(document, new FileOutputStream(file));
        document.open();
        document.add(new Paragraph("Signed form"));
        document.close();
        return file;
    }

    private JsonObject lastUpload() {
        java.util.List<JsonObject> uploads = service.store().all("uploads");
        // Takes the last element, so a test sees the upload its own submit added; an empty
        // collection makes get(-1) throw.
        return uploads.get(uploads.size() - 1);
    }

    @Test
    public void purchaseFormIsUploadedWithItsDetails() throws Exception {
        PhysicalTransactions form = purchaseForm();
        File pdf = pdf();
        choose(form, pdf);
        assertEquals("form.pdf", text(form, R.id.txtFileName));
        click(form, R.id.btn_purchase_submit);
        assertTrue(awaitMessage().startsWith("Additional Purchase Transaction uploaded successfully. Reference number: "));
        JsonObject upload = lastUpload();
        assertEquals("add", upload.get("TrType").getAsString());
        assertEquals("1010101010", upload.get("folio").getAsString());
        assertEquals("AKLPI4521Q", upload.get("Pan").getAsString());
        assertEquals("dist01", upload.get("user").getAsString());
        // The upload carries the file's bytes Base64 encoded, so encoding the same file here must
        // give an identical string.
        assertEquals(Base64.getEncoder().encodeToString(Files.readAllBytes(pdf.toPath())), upload.get("pdf").getAsString());
    }

    @Test
    public void fileThatIsNotAPdfIsRefused() throws Exception {
        PhysicalTransactions form = purchaseForm();
        File text = new File(RuntimeEnvironment.getApplication().getFilesDir(), "form.txt");
        Files.write(text.toPath(), "not a form".getBytes());
        choose(form, text);
        // The form answers a non-PDF with this dialog and keeps no file, which is why submitting
        // next asks for a file.
        assertEquals("Unable to process a password protected PDF", dialogMessage());
        // Counted before submit so the last assertion proves that no upload was added.
        int before = service.store().all("uploads").size();
        answer(true);
        click(form, R.id.btn_purchase_submit);
        assertEquals("Please Select File", dialogMessage());
        assertEquals(before, service.store().all("uploads").size());
    }

    @Test
    public void nctFormOfAListedTypeIsStored() throws Exception {
        DashboardActivity dashboard = investorLoaded("meera");
        click(dashboard, R.id.layout_nct);
        PhysicalTransactions form = start(PhysicalTransactions.class, next(dashboard, PhysicalTransactions.class));
        // Waits for the four NCT type rows to arrive before picking, since an empty spinner has
        // nothing to select.
        awaitRows(form, R.id.spinner_nctType, 4);
        pick(form, R.id.spinner_nctType, 1);
        pick(form, R.id.spinner_Folio, 1);
        choose(form, pdf());
        click(form, R.id.btn_purchase_submit);
        assertTrue(awaitMessage().startsWith("NCT  uploaded successfully. Reference number: "));
        JsonObject upload = lastUpload();
        // The picked NCT row stores both its code and its description with the upload.
        assertEquals("COA", upload.get("ncttype").getAsString());
        assertEquals("Change of address", upload.get("nctdescription").getAsString());
        assertEquals("1010101010", upload.get("folio").getAsString());
    }
}

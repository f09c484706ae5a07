/*
 * Covers the paperwork tabs: the objection list with its workbook export and PDF answers, the
 * daily deposit slip workbook, and a transaction image upload. tab() grants storage permission and
 * mounts shared storage before the dashboard starts, then selects a bottom tab. openedWorkbook()
 * confirms the file-saved dialog and reads the first sheet of the .xls that the following view
 * Intent points to, using Apache POI. Upload tests stand in for the picker by feeding the screen a
 * result whose Uri points at a local file.
 */
package com.telsalio.kboltgo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.telsalio.kboltgo.activities.DashboardActivity;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Sheet;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileInputStream;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.List;

import javax.imageio.ImageIO;

public class PaperworkTest extends AppTest {

    /** A bottom-navigation tab of the signed-in dashboard, with shared storage mounted and writable. */
    private static DashboardActivity tab(int item) {
        // Permission and storage state are set before the dashboard starts, so the tab sees
        // writable storage from its first use.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        signedIn();
        DashboardActivity dashboard = start(DashboardActivity.class);
        ((BottomNavigationView) dashboard.findViewById(R.id.bottom_navigation)).setSelectedItemId(item);
        idle();
        return dashboard;
    }

    /** The open objections of the signed-in user's branch, as the objection tab lists them. */
    private static DashboardActivity openObjections() {
        DashboardActivity dashboard = tab(R.id.navigation_objection);
        // The open toggle loads the branch's IH numbers asynchronously as checkboxes, so the
        // helper waits for at least one.
        click(dashboard, R.id.toggle_open);
        ViewGroup ihNumbers = dashboard.findViewById(R.id.ll_layoutC_main);
        await(() -> ihNumbers.getChildCount() > 0);
        return dashboard;
    }

    /** Answers the file-saved question with Yes; the sheet of the workbook the app opens. */
    private static Sheet openedWorkbook(DashboardActivity dashboard) throws Exception {
        // The dialog text must equal the app's own string resource. The HSSFWorkbook constructor
        // reads the whole stream, so the sheet can still be used after the try block closes the
        // stream.
        assertEquals(dashboard.getString(R.string.file_download_success), awaitMessage());
        answer(true);
        Intent view = shadowOf(dashboard).getNextStartedActivity();
        assertEquals("application/vnd.ms-excel", view.getType());
        try (FileInputStream in = new FileInputStream(providedFile(view.getData()))) {
            return new HSSFWorkbook(in).getSheetAt(0);
        }
    }

    @Test
    public void openObjectionsOfTheBranchAreListedAndExported() throws Exception {
        DashboardActivity dashboard = openObjections();
        ViewGroup ihNumbers = dashboard.findViewById(R.id.ll_layoutC_main);
        // Two open objections are seeded. The detail list stays empty until an IH number is
        // chosen.
        assertEquals(2, ihNumbers.getChildCount());
        assertEquals("620001", ((CheckBox) ihNumbers.getChildAt(0).findViewById(R.id.cb_ihNo)).getText().toString());
        assertEquals(0, ((androidx.recyclerview.widget.RecyclerView) dashboard.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
        click(dashboard, R.id.img_excel);
        Sheet sheet = openedWorkbook(dashboard);
        assertEquals("Objections", sheet.getSheetName());
        // getLastRowNum is zero-based, so 2 means a header plus two objections. Row 2 is the
        // second objection, and column 4 holds its reason.
        assertEquals(2, sheet.getLastRowNum());
        assertEquals("620002", sheet.getRow(2).getCell(0).getStringCellValue());
        assertEquals("Cheque not attached", sheet.getRow(2).getCell(4).getStringCellValue());
    }

    @Test
    public void pdfUploadedFromAnObjectionRowAnswersIt() throws Exception {
        DashboardActivity dashboard = openObjections();
        ViewGroup details = dashboard.findViewById(R.id.ll_layoutD_main);
        for (int result : new int[]{Activity.RESULT_CANCELED, Activity.RESULT_OK}) {
            // The same row is tried twice: first with a cancelled pick, then with one that returns
            // the PDF. The gallery option must start ACTION_GET_CONTENT.
            details.getChildAt(0).findViewById(R.id.obj_Row_ChooseFile).performClick();
            ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.txt_openGallery).performClick();
            idle();
            Intent picker = shadowOf(dashboard).getNextStartedActivity();
            assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
            shadowOf(dashboard).receiveResult(picker, result, new Intent().setData(Uri.fromFile(PhysicalTest.pdf())));
            settle();
            // a cancelled pick sends nothing, so nothing answers
            assertTrue(result == Activity.RESULT_OK || dialogMessage() == null);
        }
        assertTrue(awaitMessage().startsWith("New Purchase uploaded successfully. Reference number: "));
        // A successful upload marks that objection "Answered" in the store.
        assertEquals("Answered", service.store().find("objections", "ihno", "620001").get("status").getAsString());
    }

    @Test
    public void depositSlipOfTheDayIsDownloadedAsAWorkbook() throws Exception {
        DashboardActivity dashboard = tab(R.id.navigation_deposit);
        // Today's date in dd/MM/yyyy matches the purchases seeded for the day.
        type(dashboard, R.id.et_frmDate, LocalDate.now().format(DateTimeFormatter.ofPattern("dd/MM/yyyy")));
        click(dashboard, R.id.layout_viewclick);
        Sheet sheet = openedWorkbook(dashboard);
        assertEquals(4, sheet.getLastRowNum());
        assertEquals("610001", sheet.getRow(1).getCell(0).getStringCellValue());
        // Row 4 is the last: a header, three purchases, then a row whose column 4 holds their
        // summed amounts.
        assertEquals(25000 + 10000 + 50000, sheet.getRow(4).getCell(4).getNumericCellValue(), 0);
    }

    @Test
    public void depositSlipWithoutADateOrPurchasesIsRefused() {
        DashboardActivity dashboard = tab(R.id.navigation_deposit);
        click(dashboard, R.id.layout_viewclick);
        // A missing date is refused on the device, while a date with no purchases gets the
        // service's message.
        assertEquals("Please enter date", dialogMessage());
        answer(true);
        type(dashboard, R.id.et_frmDate, "01/01/2020");
        click(dashboard, R.id.layout_viewclick);
        assertEquals("No deposit slip for 01/01/2020", awaitMessage());
    }

    @Test
    public void transactionImageIsUploadedAndStored() throws Exception {
        DashboardActivity dashboard = transactTab();
        TabLayout tabs = dashboard.findViewById(R.id.tab_layout);
        // Tab 3 is the upload form. Spinner position 3 is the transaction type that is stored as
        // "red" and reported as a redemption.
        tabs.getTabAt(3).select();
        idle();
        pick(dashboard, R.id.spinner_transactions, 3);
        type(dashboard, R.id.input_folio, "1010101010");
        type(dashboard, R.id.input_mobile, "9876543210");
        click(dashboard, R.id.btn_upload);
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.txt_openGallery).performClick();
        idle();
        File image = new File(RuntimeEnvironment.getApplication().getFilesDir(), "form.png");
        // A small blank PNG is written to app storage and returned as the gallery result. The
        // preview must then be shown with a drawable.
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", image);
        shadowOf(dashboard).receiveResult(shadowOf(dashboard).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(image)));
        android.widget.ImageView chosen = dashboard.findViewById(R.id.img_upload);
        assertTrue(chosen.isShown() && chosen.getDrawable() != null);
        click(dashboard, R.id.btn_submit);
        assertTrue(awaitMessage().startsWith("Redemption uploaded successfully. Reference number: "));
        List<JsonObject> uploads = service.store().all("uploads");
        // The last upload record is taken because it is the one this test added, whatever the seed
        // already holds.
        JsonObject upload = uploads.get(uploads.size() - 1);
        assertEquals("dist01", upload.get("user").getAsString());
        assertEquals("1010101010", upload.get("folio").getAsString());
        assertEquals("red", upload.get("TrType").getAsString());
    }
}

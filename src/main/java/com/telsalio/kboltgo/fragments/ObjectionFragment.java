/*
 * Shows objection records fetched for a date range and an open or closed status, exports them to
 * an .xls workbook, and uploads a PDF for one chosen record. getObjectionData refills
 * objectionPojoList, and transactiondisplayData rebuilds pane C (IH numbers) and pane D (details)
 * from it, while the onScrollChanged callbacks keep the two panes' scroll views aligned. A row's
 * button stores its record and opens a chooser. The picker result arrives in onActivityResult,
 * which sets the shared path field and calls submitPdfData. saveExcelFile and CreatingPdf also
 * rewrite path, so the last writer decides what is opened or uploaded.
 */
package com.telsalio.kboltgo.fragments;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.itextpdf.text.Document;
import com.itextpdf.text.Image;
import com.itextpdf.text.PageSize;
import com.itextpdf.text.Rectangle;
import com.itextpdf.text.pdf.PdfWriter;
import com.telsalio.kboltgo.R;
import com.telsalio.kboltgo.adapters.ObjectionAdapter;
import com.telsalio.kboltgo.helper.ApplicationPreferences;
import com.telsalio.kboltgo.helper.Utils;
import com.telsalio.kboltgo.interfaces.ApiInterface;
import com.telsalio.kboltgo.interfaces.BottomMenuSelect;
import com.telsalio.kboltgo.interfaces.DialogDismissListner;
import com.telsalio.kboltgo.interfaces.ObjectionDataTransfer;
import com.telsalio.kboltgo.interfaces.OnAPIResponse;
import com.telsalio.kboltgo.model.ObjectDataModel;
import com.telsalio.kboltgo.network.NetworkClient;
import com.telsalio.kboltgo.pojo.FileUploadResponse;
import com.telsalio.kboltgo.pojo.ObjectionPojo;
import com.telsalio.kboltgo.pojo.PDFUploadPojo;
import com.telsalio.kboltgo.transaction.MultipleImages;
import com.telsalio.kboltgo.ui.CustomDialog;
import com.telsalio.kboltgo.utils.FileUtils;
import com.telsalio.kboltgo.utils.HorizontalScroll;
import com.telsalio.kboltgo.utils.VerticalScroll;
import com.telsalio.kboltgo.viewmodel.ObjectCheckViewModel;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Serves as its own click listener for every tapped control, as the scroll listener for both pane
 * pairs, and as the ObjectionDataTransfer implementation that initialiseData hands to
 * ObjectionAdapter.
 */
public class ObjectionFragment extends SignedFragment implements View.OnClickListener,
        ObjectionDataTransfer, HorizontalScroll.ScrollViewListener, VerticalScroll.ScrollViewListener, OnAPIResponse {
    public static final String TAG = "ObjectionFragment";
    public static int MAXIMAGEWIDTH = 700;
    Image image;
    /**
     * Pane pairs mirrored by the two onScrollChanged overloads. Horizontal B follows D and the
     * reverse, and vertical C follows D and the reverse, so each IH number stays level with its
     * detail row.
     */
    HorizontalScroll horizontalScrollViewB, horizontalScrollViewD;
    VerticalScroll verticalScrollC, verticalScrollD;
    LinearLayout ll_layoutC_main, ll_layoutD_main;
    LinearLayout layout_folio;
    ImageView iv_fundImage, img_excel;
    TextView tv_fundName, txt_noDataFound;
    RelativeLayout relativeLayoutmain, relativeLayoutC, relativeLayoutD, layout_chooser;
    TextView selectFile, selectImage;
    /**
     * Shared location string. It holds the export folder after saveExcelFile, the picked file path
     * or content URI string after onActivityResult, and the generated PDF's full name after
     * CreatingPdf. submitPdfData and the export dialogs read whatever value was written last.
     */
    String path;
    int error_code;
    /**
     * Created once in initilizeViews and afterwards only cleared and refilled, so it is never null
     * when transactiondisplayData or saveExcelFile walk it.
     */
    List<ObjectionPojo.DtDatum> objectionPojoList;
    private AlertDialog mAlertDialog;
    private FloatingActionButton floatBtnSave;
    /**
     * Readable date labels, written in openCalendar as month name, day and year.
     */
    private String mFromDate = "", mToDate = "";
    /**
     * Picked dates in epoch milliseconds, where 0 means not picked yet. openCalendar uses the
     * non-zero ones as the other picker's minimum or maximum date.
     */
    private long mFromMillis = 0, mToMillis = 0;
    private EditText et_fromDate, et_toDate;
    private Gson gson;
    private TextView toggle_open, toggle_close, mFirstDotText, mLastDotText;
    private ImageView mPrev, mNext;
    private SimpleDateFormat mDateFormatter;
    private HorizontalScrollView mHorizontalScroll;
    private LinearLayoutManager mLayoutManager;
    private ObjectionAdapter mRecyclerAdapter;
    private RecyclerView recyclerView;
    private ObjectDataModel mObjectDataModel;
    /**
     * Both lists are handed to ObjectionAdapter in initialiseData, together with the
     * activity-scoped view model.
     */
    private ArrayList<ObjectDataModel> mCheckData, mDatatoSend;
    private ObjectCheckViewModel mViewModel;
    View viewLine;
    private int mObjCamerBtnPos;
    private Bitmap mImageBitmap;

    /**
     * onActivityResult matches results against the literals 3, 4 and 5, which equal SELECT_PDF,
     * REQUEST_CAMERA and REQUEST_MULTIPLEIMAGES. The storage checks for the export use 101 and 102
     * instead of these constants.
     */
    private static final int SELECT_PDF = 3, REQUEST_CAMERA = 4, REQUEST_MULTIPLEIMAGES = 5,
            PERMISSION_REQUEST_WRITE_EXTERNAL_STORAGE_RESULT = 1,
            PERMISSION_REQUEST_CAMERA_WRITE_EXTERNAL_STORAGE_RESULT = 2;
    /**
     * imagePath is the camera file chosen by setImageUri and is read when code 4 returns. The two
     * upload fields are set by a row's button before the chooser opens, and submitPdfData sends
     * them.
     */
    private String imagePath, upload_IhNo, upload_TrType;
    private static int REQUEST_CODE = 10;
    /**
     * Every export writes this same name into the same folder, so each new export replaces the
     * previous file.
     */
    String exFileName = "demoFile.xls";
    /**
     * onActivityResult uploads only once this is set. After the first row tap it stays set, so
     * later picks, including ones started from the top-level select controls, go to that record
     * until another row is tapped.
     */
    ObjectionPojo.DtDatum selectedObjection;
    /**
     * True when the picked PDF could only be kept as a content URI string. It tells submitPdfData
     * to read the file through the content resolver instead of from the file system.
     */
    boolean isUri;
    /**
     * Image file paths fed to CreatingPdf, one page per entry; the list is emptied once the PDF
     * has been written.
     */
    ArrayList<String> imagesUri;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // The order matters. Views must be looked up before initialiseData sets the adapter and
        // the fund name, and this first transactiondisplayData call only clears the panes because
        // the list is still empty.
        View view = inflater.inflate(R.layout.fragment_objection, container, false);
        initilizeViews(view);
        initialiseData();
        initialiseClickEvents();
        transactiondisplayData();

        return view;
    }

    /**
     * Builds the workbook from objectionPojoList, with the header in row 0 and one row per record
     * below it, and writes it into a folder chosen here and stored in path for showExcelFile. It
     * returns true only when the write finished without an exception; any failure is logged and
     * recorded and yields false.
     */
    private boolean saveExcelFile(String fileName) {

        //1. Pick the target folder depending on whether an SD card is present
        if (Utils.isSDCardPresent()) {
            // With a card present, the file goes into a nested app folder under external storage;
            // otherwise it goes straight into the public Downloads folder.
            path = Environment.getExternalStorageDirectory() + "/Download/kboltgo/OBJECTIONS";
        } else {
            path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath();
        }

        //2. Create a New Workbook(Excel Sheet) by using Workbook class,
        //call its constructor HSSF(Horrible SpreadSheet Format)
        //The HSSFWorkbook class is high level representation of excel workbook.
        Workbook workbook = new HSSFWorkbook();

        // 3. To fill the sheet with color create a cell style
        CellStyle cellStyle = workbook.createCellStyle();
        // This style is applied only to the five header cells; data cells keep the default look.
        cellStyle.setFillForegroundColor((short) 48);
        cellStyle.setFillPattern((short) 1);

        //4. Create a Work sheet using Sheet class by calling createSheet() of workbook class.
        Sheet sheet = workbook.createSheet("Objections");

        //5. Create a row of excel sheet by using Row class with the help of cell index
        //call the createRow() of sheet class as Row x = createRow(cellindex)
        Row row = sheet.createRow((short) 0);

        //6. Now Fill the currently created row first with one cell using createCell() of Row class by passing index value of cell
        Cell cell = row.createCell((short) 0);

        //7.Set text of above cell using setCellValue()
        cell.setCellValue("IH No.");
        cell.setCellStyle(cellStyle);

        Cell cell1 = row.createCell((short) 1);
        cell1.setCellValue("Branch");
        cell1.setCellStyle(cellStyle);

        Cell cell2 = row.createCell((short) 2);
        cell2.setCellValue("Tr Type");
        cell2.setCellStyle(cellStyle);

        Cell cell3 = row.createCell((short) 3);
        cell3.setCellValue("Barcode");
        cell3.setCellStyle(cellStyle);

        Cell cell4 = row.createCell((short) 4);
        cell4.setCellValue("Objection Remarks");
        cell4.setCellStyle(cellStyle);

        // One data row per objection, below the header row
        for (int i = 1; i <= objectionPojoList.size(); i++) {
            Row row2 = sheet.createRow(i);

            Cell cell5 = row2.createCell(0);
            cell5.setCellValue((objectionPojoList.get(i - 1).getIHNo()));

            row2.createCell(1).setCellValue(objectionPojoList.get(i - 1).getBranch());

            row2.createCell(2).setCellValue(objectionPojoList.get(i - 1).getTrType());

            row2.createCell(3).setCellValue(objectionPojoList.get(i - 1).getBARCODE());

            row2.createCell(4).setCellValue(objectionPojoList.get(i - 1).getRemarks());
        }


        //8. At last to save all your work. . . that means sheet, row , cell and styles
        // to create a workbook call the write method of HSSFWorkbook class by passing FileOutputStream
        sheet.setColumnWidth(0, (15 * 200));
        sheet.setColumnWidth(1, (15 * 150));
        sheet.setColumnWidth(2, (15 * 100));
        sheet.setColumnWidth(3, (15 * 250));
        sheet.setColumnWidth(4, (15 * 500));

        // mkdirs builds every missing level of the nested folder. If the folder still cannot be
        // made, opening the stream below throws and the method returns false.
        File file2 = new File(path);
        if (!file2.exists()) {
            file2.mkdirs();
        }

        File file = new File(file2, fileName);
        FileOutputStream fileOutputStream = null;
        boolean success = false;

        // The IOException handler takes write errors, and the general handler takes anything else,
        // such as runtime errors from the workbook. Both record the error and leave success false.
        try {
            fileOutputStream = new FileOutputStream(file);
            workbook.write(fileOutputStream);
            Log.w("FileUtils", "Writing file" + file);
            success = true;
        } catch (IOException e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            Log.w("FileUtils", "Error writing " + file, e);
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            Log.w("FileUtils", "Failed to save file", e);
        } finally {
            // Closing runs whether or not the write succeeded. A close error is recorded but does
            // not change the returned result.
            try {
                if (null != fileOutputStream)
                    fileOutputStream.close();
            } catch (Exception ex) {
                ex.printStackTrace();
                FirebaseCrashlytics.getInstance().recordException(ex);
            }
        }

        return success;
    }

    public void showExcelFile(String dirPath, String fileNameWithExt) {
        Uri path = Build.VERSION.SDK_INT > 23
                ? FileProvider.getUriForFile(getActivity(), getActivity().getPackageName() + ".provider", new File(dirPath, fileNameWithExt))
                : Uri.fromFile(new File(dirPath, fileNameWithExt));

        try {
            Intent objIntent = new Intent(Intent.ACTION_VIEW);
            // FLAG_GRANT_READ_URI_PERMISSION lets the receiving viewer read the content URI, which
            // it could not open without the grant.
            objIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            objIntent.setDataAndType(path, "application/vnd.ms-excel");
            startActivity(objIntent);
        } catch (ActivityNotFoundException e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            Utils.showMessage(getActivity(), getString(R.string.noApplicationFound));
        }
    }

    /**
     * Rebuilds both panes from objectionPojoList. Pane C gets a checkbox row labelled with the IH
     * number, and pane D gets a detail row with branch, type, barcode, remarks and a choose-file
     * button. Clearing first keeps a refetch from stacking new rows under old ones. An empty or
     * null list leaves both panes empty.
     */
    private void transactiondisplayData() {

        ll_layoutC_main.removeAllViews();
        ll_layoutD_main.removeAllViews();
        if (objectionPojoList != null && objectionPojoList.size() > 0) {
            for (int i = 0; i < objectionPojoList.size(); i++) {

                // Inflated with a null parent and then added to its pane explicitly below, so each
                // row is attached exactly once.
                View tempView = getLayoutInflater().inflate(R.layout.row_ih_objection, null, false);
                CheckBox checkBox = tempView.findViewById(R.id.cb_ihNo);
                checkBox.setText(objectionPojoList.get(i).getIHNo());

                // The C row and the D row for one record share the id i, so the children at the
                // same index in both panes describe the same record.
                tempView.setId(i);
                ll_layoutC_main.addView(tempView);


                View details_View = getLayoutInflater().inflate(R.layout.objection_item_row, null, false);
                details_View.setId(i);
                TextView txt_Branch = details_View.findViewById(R.id.txt_branch);
                TextView txt_TrType = details_View.findViewById(R.id.txt_trType);
                TextView txt_Barcode = details_View.findViewById(R.id.txt_barCode);
                TextView txt_Remarks = details_View.findViewById(R.id.txt_remarks);
                Button button = details_View.findViewById(R.id.obj_Row_ChooseFile);

                txt_Branch.setText(objectionPojoList.get(i).getBranch());
                txt_TrType.setText(objectionPojoList.get(i).getTrType());
                txt_Barcode.setText(objectionPojoList.get(i).getBARCODE());
                txt_Remarks.setText(objectionPojoList.get(i).getRemarks());

                // The listener needs an effectively final copy of the loop index so that, when
                // tapped later, it finds its own record.
                final int finalI = i;
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // These three fields must be set before the chooser opens, because
                        // onActivityResult and submitPdfData read them after the picker returns.
                        upload_IhNo = objectionPojoList.get(finalI).getIHNo();
                        upload_TrType = objectionPojoList.get(finalI).getTrType();
                        selectedObjection = objectionPojoList.get(finalI);
                        picImageAlert();
                    }
                });

                ll_layoutD_main.addView(details_View);
            }
        }

        Log.e(TAG, "views size::" + ll_layoutC_main.getChildCount());
    }

    /**
     * Shows a two-choice dialog whose labels are set here, replacing the layout's own text. Take
     * Picture opens the MultipleImages activity, and Select PDF opens the system content picker.
     * When a permission is missing, the request goes out and the dialog stays open.
     * onRequestPermissionsResult does not act on codes 1 and 2, so the user taps the choice again
     * once access is granted.
     */
    private void picImageAlert() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View view = getLayoutInflater().inflate(R.layout.dialog_image_picker, null);
        builder.setView(view);
        mAlertDialog = builder.create();
        TextView mOpenCamera = view.findViewById(R.id.txt_openCamera);
        TextView mOpenGallery = view.findViewById(R.id.txt_openGallery);

        mOpenCamera.setText("Take Picture");
        mOpenGallery.setText("Select PDF");
        mOpenCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                /*--------------------Check and get permission for Android device versions M or higher so that app can take pictures-------------------------*/
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    /*---------Check whether the user has granted the required permission or not------------*/
                    if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA)
                            != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(getActivity(),
                            Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                                        Manifest.permission.CAMERA},
                                PERMISSION_REQUEST_CAMERA_WRITE_EXTERNAL_STORAGE_RESULT);
                    } else {
                        /*---------------If user has granted required permissions, open the image picker-----------------*/
                        openMultipleImages();
                        // The dialog closes only after the activity has been launched; on the
                        // permission branch it stays visible.
                        mAlertDialog.dismiss();

                    }
                } else {
                    openMultipleImages();
                    mAlertDialog.dismiss();

                }

            }
        });
        mOpenGallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                /*---------Check and get permission for Android device versions M or higher so that app can pick a PDF-----------*/
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (ContextCompat.checkSelfPermission(getActivity(),
                            Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE},
                                PERMISSION_REQUEST_WRITE_EXTERNAL_STORAGE_RESULT);
                    } else {
                        selectFile();
                        mAlertDialog.dismiss();
                    }
                } else {
                    selectFile();
                    mAlertDialog.dismiss();
                }
            }
        });
        mAlertDialog.show();
    }

    /**
     * Code 3 is SELECT_PDF, so the result lands in the case 3 branch of onActivityResult. The
     * picker is limited to the PDF MIME type.
     */
    private void selectFile() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("application/pdf");
        startActivityForResult(intent, 3);
    }

    /**
     * All of these controls route to onClick below, which switches on the view id.
     */
    private void initialiseClickEvents() {
        et_fromDate.setOnClickListener(this);
        et_toDate.setOnClickListener(this);
        toggle_open.setOnClickListener(this);
        toggle_close.setOnClickListener(this);

        mPrev.setOnClickListener(this);
        mNext.setOnClickListener(this);
        floatBtnSave.setOnClickListener(this);
        selectImage.setOnClickListener(this);
        selectFile.setOnClickListener(this);
    }

    private void initilizeViews(View view) {
        et_fromDate = view.findViewById(R.id.et_frmDate);
        et_toDate = view.findViewById(R.id.et_toDate);
        toggle_open = view.findViewById(R.id.toggle_open);
        toggle_close = view.findViewById(R.id.toggle_close);
        viewLine = view.findViewById(R.id.viewLine);
        mPrev = view.findViewById(R.id.objc_prev);
        mNext = view.findViewById(R.id.objc_next);
        mHorizontalScroll = view.findViewById(R.id.lay_head_hscr);
        mFirstDotText = view.findViewById(R.id.dot_firsttext);
        mLastDotText = view.findViewById(R.id.dot_lasttext);
        // Sets the text format of the date fields to US-style month/day/year. getObjectionData
        // sends that text, encoded, as Trdate and Todate.
        mDateFormatter = new SimpleDateFormat("MM/dd/yyyy", Locale.US);

        recyclerView = view.findViewById(R.id.recycler_view);
        mLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        floatBtnSave = view.findViewById(R.id.floatBtn_save);
        // Lets a hosting activity that implements BottomMenuSelect mark the objection item in its
        // bottom menu; other hosts are skipped.
        if (getActivity() instanceof BottomMenuSelect) {
            ((BottomMenuSelect) getActivity()).onBottomMenuSelect(R.id.navigation_objection);
        }

        relativeLayoutmain = view.findViewById(R.id.relativeLayoutMain);
        relativeLayoutD = view.findViewById(R.id.relativeLayoutD);

        ll_layoutC_main = view.findViewById(R.id.ll_layoutC_main);
        ll_layoutD_main = view.findViewById(R.id.ll_layoutD_main);
        horizontalScrollViewB = view.findViewById(R.id.horizontalScrollB);
        horizontalScrollViewD = view.findViewById(R.id.horizontalScrollD);
        verticalScrollD = view.findViewById(R.id.verticalScrollD);
        verticalScrollC = view.findViewById(R.id.verticalScrollC);


        iv_fundImage = view.findViewById(R.id.iv_fundImage);
        tv_fundName = view.findViewById(R.id.tv_fundName);
        txt_noDataFound = view.findViewById(R.id.txt_noDataFound);
        img_excel = view.findViewById(R.id.img_excel);


        layout_chooser = (RelativeLayout) view.findViewById(R.id.layout_chooser);
        selectFile = (TextView) view.findViewById(R.id.select_file);
        selectImage = (TextView) view.findViewById(R.id.select_image);

        // The excel icon and all four scroll views are wired here rather than in
        // initialiseClickEvents.
        img_excel.setOnClickListener(this);
        horizontalScrollViewB.setScrollViewListener(this);
        horizontalScrollViewD.setScrollViewListener(this);
        verticalScrollC.setScrollViewListener(this);
        verticalScrollD.setScrollViewListener(this);
        // Created here, before onCreateView's first transactiondisplayData call, so the list
        // exists from the start.
        objectionPojoList = new ArrayList<>();
    }

    private void initialiseData() {
        mCheckData = new ArrayList<>();
        mDatatoSend = new ArrayList<>();
        // The view model is scoped to the hosting activity, so other fragments of that activity
        // that ask for ObjectCheckViewModel get the same instance.
        mViewModel = ViewModelProviders.of(requireActivity()).get(ObjectCheckViewModel.class);
        // The adapter receives this fragment, the activity-scoped view model and the two lists
        // created above.
        mRecyclerAdapter = new ObjectionAdapter(this, mViewModel, mCheckData, mDatatoSend);
        recyclerView.setAdapter(mRecyclerAdapter);
        // Shows the fund description saved at login, or an empty label when none is stored.
        tv_fundName.setText(getLoginPreferences().getString("login_fund_desc", ""));
    }

    /**
     * The result comes back under code 5, carrying the chosen location in the "path" extra.
     */
    public void openMultipleImages() {
        Intent intent = new Intent(getActivity(), MultipleImages.class);
        startActivityForResult(intent, REQUEST_MULTIPLEIMAGES);
    }

    /**
     * Picks a timestamped PNG name in the DCIM folder, creating the folder if it is missing, and
     * returns the file's FileProvider URI. It records the absolute path in imagePath, which the
     * code 4 branch of onActivityResult turns into a PDF.
     */
    public Uri setImageUri() {
        // Store image in dcim
        File file;
        if (new File(Environment.getExternalStorageDirectory() + "/DCIM/").exists()) {
            file = new File(Environment.getExternalStorageDirectory() + "/DCIM/", "image" + new Date().getTime() + ".png");
        } else {
            // mkdir makes only the DCIM level itself.
            new File(Environment.getExternalStorageDirectory() + "/DCIM/").mkdir();
            file = new File(Environment.getExternalStorageDirectory() + "/DCIM/", "image" + new Date().getTime() + ".png");
        }
        Uri imgUri = FileProvider.getUriForFile(getActivity(), getActivity().getPackageName() + ".provider", file);
        this.imagePath = file.getAbsolutePath();
        return imgUri;
    }

    /**
     * Single handler for every control registered with this fragment; ids not listed fall through
     * to the empty default.
     */
    @SuppressLint("ResourceType")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.et_frmDate:
                fromDateOperation();
                break;
            case R.id.et_toDate:
                toDateOperation();
                break;
            // Highlights the chosen toggle, tells the adapter which state is active, and refetches
            // using the date fields' current text. That text may still be empty if no date has
            // been picked.
            case R.id.toggle_open:

                toggle_open.setBackground(getResources().getDrawable(R.drawable.open_toggle));
                toggle_close.setBackground(getResources().getDrawable(R.drawable.empty_toggle_button));
                toggle_close.setTextColor(getResources().getColor(R.color.warm_grey));
                toggle_open.setTextColor(getResources().getColor(R.color.white));
                viewLine.setBackgroundColor(getResources().getColor(R.color.openColor));
                mRecyclerAdapter.setBooleanState(true);
                getObjectionData(et_fromDate.getText().toString(), et_toDate.getText().toString(), "open");
                break;
            case R.id.toggle_close:
                toggle_close.setBackground(getResources().getDrawable(R.drawable.close_toggle));
                toggle_open.setBackground(getResources().getDrawable(R.drawable.empty_toggle_button));
                toggle_close.setTextColor(getResources().getColor(R.color.white));
                toggle_open.setTextColor(getResources().getColor(R.color.warm_grey));
                viewLine.setBackgroundColor(getResources().getColor(R.color.closeColor));
                mRecyclerAdapter.setBooleanState(false);
                getObjectionData(et_fromDate.getText().toString(), et_toDate.getText().toString(), "close");
                break;
            // Prev and Next jump pane D fully left or right and swap the two dots. The scroll
            // listener then moves header B to the same offset.
            case R.id.objc_prev:
                mRecyclerAdapter.setButtonClick("Prev");
                horizontalScrollViewD.fullScroll(HorizontalScrollView.FOCUS_LEFT);
                mFirstDotText.setBackgroundResource(R.drawable.dot_selected);
                mLastDotText.setBackgroundResource(R.drawable.dot_unselected);
                break;
            case R.id.objc_next:
                mRecyclerAdapter.setButtonClick("Next");
                horizontalScrollViewD.fullScroll(HorizontalScrollView.FOCUS_RIGHT);
                mFirstDotText.setBackgroundResource(R.drawable.dot_unselected);
                mLastDotText.setBackgroundResource(R.drawable.dot_selected);
                break;
            // Both export controls share one flow but use different request codes. If storage
            // access is missing, code 102 resumes in onRequestPermissionsResult with the
            // confirmation dialog, while code 101 opens the file straight away once access is
            // granted.
            case R.id.floatBtn_save:
                //Save file for download
                if (storagePermissionCheck(102)) {
                    if (saveExcelFile(exFileName)) {
                        // Asks whether to open the saved file; at this point path still holds the
                        // export folder set by saveExcelFile.
                        CustomDialog.showAlert(getActivity(), getString(R.string.file_download_success), getString(R.string.yes), getString(R.string.no), new CustomDialog.CustomDialogClick() {
                            @Override
                            public void onDialogClick(boolean yes) {
                                if (yes) {
                                    showExcelFile(path, exFileName);
                                }
                            }
                        });
                    }
                }
                break;
            case R.id.img_excel:
                if (storagePermissionCheck(101)) {
                    if (saveExcelFile(exFileName)) {
                        CustomDialog.showAlert(getActivity(), getString(R.string.file_download_success), getString(R.string.yes), getString(R.string.no), new CustomDialog.CustomDialogClick() {
                            @Override
                            public void onDialogClick(boolean yes) {
                                if (yes) {
                                    showExcelFile(path, exFileName);
                                }
                            }
                        });
                    }
                }
                break;
            // Same permission check as the dialog's Take Picture choice, but here there is no
            // dialog to dismiss.
            case R.id.select_image:
                /*--------------------Check and get permission for Android device versions M or higher so that app can take pictures-------------------------*/
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    /*---------Check whether the user has granted the required permission or not------------*/
                    if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA)
                            != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(getActivity(),
                            Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                                        Manifest.permission.CAMERA},
                                PERMISSION_REQUEST_CAMERA_WRITE_EXTERNAL_STORAGE_RESULT);
                    } else {
                        /*---------------If user has granted required permissions, open the image picker-----------------*/
                        openMultipleImages();
                    }
                } else {
                    openMultipleImages();

                }
                break;
            default:
                break;
        }
    }


    /**
     * Returns true only when write access is already granted. Otherwise it sends a request under
     * the passed code and returns false, leaving the export to resume in
     * onRequestPermissionsResult. The parameter hides the class constant of the same name; callers
     * pass 101 or 102.
     */
    private boolean storagePermissionCheck(int PERMISSION_REQUEST_WRITE_EXTERNAL_STORAGE_RESULT) {
        boolean isPermgiven = false;

        if (ContextCompat.checkSelfPermission(getActivity(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            isPermgiven = true;
        } else {
            if (ContextCompat.checkSelfPermission(getActivity(),
                    Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                // Should we show an explanation?
                if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(),
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    requestPermissions(
                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                            PERMISSION_REQUEST_WRITE_EXTERNAL_STORAGE_RESULT);
                } else {
                    // No explanation needed; request the permission
                    requestPermissions(
                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                            PERMISSION_REQUEST_WRITE_EXTERNAL_STORAGE_RESULT);
                }
            } else {
                if (ContextCompat.checkSelfPermission(getActivity(),
                        Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED) {

                    Toast.makeText(getActivity().getApplicationContext(), "Permission was denied, we are unable to download file", Toast.LENGTH_SHORT).show();

                }
            }
            isPermgiven = false;
        }
        return isPermgiven;
    }

    /**
     * Resumes an interrupted export. An empty permissions array, as from a cancelled request,
     * returns early. Only the current state of the first listed permission is checked, not
     * grantResults. A grant under 101 saves and opens the file, and a grant under 102 saves and
     * asks first. Grants under other codes do nothing here, while any denial shows the download
     * toast.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (permissions.length == 0) {
            return;
        }
        if (ActivityCompat.checkSelfPermission(getActivity(), permissions[0]) == PackageManager.PERMISSION_GRANTED) {
            if (requestCode == 101) {
                if (saveExcelFile(exFileName)) {
                    showExcelFile(path, exFileName);
                }
            } else if (requestCode == 102) {
                if (saveExcelFile(exFileName)) {
                    CustomDialog.showAlert(getActivity(), getString(R.string.file_download_success), getString(R.string.yes), getString(R.string.no), new CustomDialog.CustomDialogClick() {
                        @Override
                        public void onDialogClick(boolean yes) {
                            if (yes) {
                                showExcelFile(path, exFileName);
                            }
                        }
                    });
                }
            }
        } else {
            Toast.makeText(getActivity().getApplicationContext(), "Permission was denied, we are unable to download file", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Flag 1 marks the from-date picker; flag 2, below, marks the to-date picker.
     */
    private void fromDateOperation() {
        openCalendar(1);
    }

    private void toDateOperation() {
        openCalendar(2);
    }

    /**
     * Builds the query from the shared base parameters, adding fund and branch from the login
     * preferences, the two date strings and the status, each value encoded. The response is parsed
     * into ObjectionPojo. Any exception, such as from a null or malformed body, is recorded and
     * leaves the list cleared.
     */
    private void getObjectionData(String fromDate, String toDate, String status) {
        Map<String, String> params = com.telsalio.kboltgo.utils.Utils.getURLParams(getActivity());
        params.put("Fund", com.telsalio.kboltgo.utils.Utils.getEncodedString(getLoginPreferences().getString("login_fund", "")));
        params.put("Trdate", com.telsalio.kboltgo.utils.Utils.getEncodedString(fromDate));
        params.put("Todate", com.telsalio.kboltgo.utils.Utils.getEncodedString(toDate));
        params.put("Branch", com.telsalio.kboltgo.utils.Utils.getEncodedString(getLoginPreferences().getString("um_branch", "")));
        params.put("InvStatus", com.telsalio.kboltgo.utils.Utils.getEncodedString(status));
        params.put("btnflag", com.telsalio.kboltgo.utils.Utils.getEncodedString(""));

        // The request goes through the shared network helper, and its outcome arrives in one of
        // the two callbacks below.
        ApiInterface apiInterface = NetworkClient.getClient().create(ApiInterface.class);
        getNetworkCall().doNetworkCall(apiInterface.getObjection(params), Objects.requireNonNull(getNetworkCall()).new CustomCallback<String>() {
            @Override
            public void onCustomResponse(Call<String> call, Response<String> response) {
                if (response == null) {
                    com.telsalio.kboltgo.utils.Utils.showMessage(getActivity(), "Please try again");
                } else {
                    Log.v("Data_Objection", String.valueOf(response.body()));
                    try {
                        // Clearing before parsing means the old records are gone even if the new
                        // body cannot be parsed.
                        objectionPojoList.clear();
                        ObjectionPojo mObjectionPojo = new GsonBuilder().serializeNulls().create().fromJson(response.body(), ObjectionPojo.class);
                        // A non-empty first data entry shows the panes whatever the error code. An
                        // empty data list hides both panes and shows the no-data text instead.
                        if (mObjectionPojo.getDtData().size() > 0 && mObjectionPojo.getDtData().get(0) != null) {
                            // Error code "0" means success; any other code shows the server's
                            // message.
                            if (mObjectionPojo.getDtinformation().get(0).getErrorCode().equalsIgnoreCase("0")) {
                                objectionPojoList.addAll(mObjectionPojo.getDtData());
                                Log.e(TAG, "Data size::" + objectionPojoList.size());
                            } else {
                                // Adds nothing, so the list stays empty after the clear above, and
                                // the redraw below empties both panes.
                                objectionPojoList.addAll(new ArrayList<>());
                                com.telsalio.kboltgo.utils.Utils.showMessage(getActivity(), mObjectionPojo.getDtinformation().get(0).getErrorMessage());
                            }
                            verticalScrollC.setVisibility(View.VISIBLE);
                            horizontalScrollViewD.setVisibility(View.VISIBLE);
                            txt_noDataFound.setVisibility(View.GONE);

                            transactiondisplayData();
                        } else {
                            verticalScrollC.setVisibility(View.GONE);
                            horizontalScrollViewD.setVisibility(View.GONE);
                            txt_noDataFound.setVisibility(View.VISIBLE);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                        FirebaseCrashlytics.getInstance().recordException(e);
                    }
                }
            }

            @Override
            public void onCustomFailure(Call<String> call, Throwable t) {
                com.telsalio.kboltgo.utils.Utils.showMessage(getActivity(), t.getMessage());
            }
        });
    }

    /**
     * Turns a zero-based month index, as DatePicker reports it, into the full month name for the
     * default locale. In English, 0 gives "January" and 11 gives "December". An index past the end
     * of the array throws.
     */
    public static String monthNameFromNumber(int month) {
        DateFormatSymbols dfs = new DateFormatSymbols();
        String[] months = dfs.getMonths();
        String name = months[month];
        return name;
    }

    /**
     * Opens a date picker for the from date (flag 1) or the to date (flag 2), starting on today
     * unless that side already has a date. The bounds keep the from date no later than the to date
     * or today, and keep the to date between the from date and today.
     */
    public void openCalendar(final int dateflag) {
        final Calendar calendar = Calendar.getInstance();
        int mYear = calendar.get(Calendar.YEAR);
        int mMonth = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), R.style.DialogTheme,
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {
                        // For monthOfYear 2 and dayOfMonth 5, the field text from mDateFormatter
                        // starts with "03/05/". The label becomes "March 5 " followed by the year,
                        // in an English locale.
                        String month_name = monthNameFromNumber(monthOfYear);
                        Calendar selected = Calendar.getInstance();
                        selected.set(year, monthOfYear, dayOfMonth);
                        String sdate = mDateFormatter.format(selected.getTime());
                        if (dateflag == 1) {
                            mFromMillis = selected.getTimeInMillis();
                            mFromDate = month_name + " " + dayOfMonth + " " + year;
                            et_fromDate.setText(sdate);
                        } else {

                            // Picking the to date fetches at once with status "open"; picking only
                            // the from date fetches nothing.
                            mToMillis = selected.getTimeInMillis();
                            mToDate = month_name + " " + dayOfMonth + " " + year;
                            et_toDate.setText(sdate);
                            getObjectionData(et_fromDate.getText().toString(), et_toDate.getText().toString(), "open");
                        }

                        if (mFromMillis != 0 && mToMillis != 0) {
                            performNetworkOperation(mFromDate, mToDate);
                        }
                    }
                }, mYear, mMonth, day);


            // Reused below to split a saved millisecond value into the year, month and day that
            // DatePicker.init needs.
            final Calendar selected = Calendar.getInstance();

        if (dateflag == 1) {
            if (mToMillis != 0) {
                // The from date may not pass an already chosen to date; without one it is capped
                // at today.
                datePickerDialog.getDatePicker().setMaxDate(mToMillis);
            } else {
                datePickerDialog.getDatePicker().setMaxDate((new Date()).getTime());
            }

            if (mFromMillis != 0) {
                selected.setTimeInMillis(mFromMillis);
                // Reopens on the previously chosen from date. Passing null means no change
                // listener is set.
                datePickerDialog.getDatePicker().init(selected.get(Calendar.YEAR), selected.get(Calendar.MONTH),
                        selected.get(Calendar.DAY_OF_MONTH), null);
            }
        }

        if (dateflag == 2) {
            if (mFromMillis != 0) {
                // The to date may not fall before the from date and never passes today.
                datePickerDialog.getDatePicker().setMinDate(mFromMillis);
            }
            datePickerDialog.getDatePicker().setMaxDate((new Date()).getTime());

            if (mToMillis != 0) {
                selected.setTimeInMillis(mToMillis);
                datePickerDialog.getDatePicker().init(selected.get(Calendar.YEAR), selected.get(Calendar.MONTH),
                        selected.get(Calendar.DAY_OF_MONTH), null);
            }
        }

        datePickerDialog.show();
    }

    private void performNetworkOperation(String mFromDate, String mToDate) {
    }


    /**
     * Only stores the record and the button position passed in.
     */
    @Override
    public void onImageClick(ObjectDataModel mPeriodicPurchaseData, int xBtnPos) {
        mObjectDataModel = mPeriodicPurchaseData;
        mObjCamerBtnPos = xBtnPos;
    }


    /**
     * Handles every started activity's result. Code 3 resolves the picked PDF to a file path with
     * FileUtils.getPath. Code 5 takes the location from the "path" extra and shows it. Code 4
     * wraps imagePath in imagesUri and starts CreatingPdf, which writes a new path.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The chooser layout is hidden whatever the request or result.
        layout_chooser.setVisibility(View.GONE);
        switch (requestCode) {
            case 3:
                isUri = false;
                if (resultCode == Activity.RESULT_OK) {
                    path = FileUtils.getPath(getActivity(), data.getData());
                    // When the returned string equals the URI's own string, path holds URI text.
                    // isUri then tells submitPdfData to parse it back into a Uri instead of
                    // opening it as a file.
                    if (data.getData().toString().equals(path)) {
                        isUri = true;
                    }
                }
                break;
            case 5:
                isUri = false;
                if (resultCode == Activity.RESULT_OK) {
                    path = data.getStringExtra("path");
                    Toast.makeText(getActivity(), path, Toast.LENGTH_LONG).show();
                }
                break;
            case 4:
                isUri = false;
                if (resultCode == Activity.RESULT_OK) {
                    imagesUri = new ArrayList<>();
                    imagesUri.add(imagePath);
                    new CreatingPdf().execute();
                }
        }
        // Runs after every picked file once a row has been selected. It reads path, isUri,
        // selectedObjection and upload_TrType as they stand at this point.
        if (resultCode == Activity.RESULT_OK && selectedObjection != null) {
            submitPdfData();
        }
    }

    /**
     * Only closes the progress dialog, whatever the outcome.
     */
    @Override
    public void onResponse(boolean isSuccess, String message, String headerText) {
        dismissProgressDialog();
    }

    /**
     * Whichever horizontal pane moved, the other is scrolled to the same x and y, so header B and
     * body D stay in column alignment.
     */
    @Override
    public void onScrollChanged(HorizontalScroll scrollView, int x, int y, int oldx, int oldy) {
        if (scrollView == horizontalScrollViewB) {
            horizontalScrollViewD.scrollTo(x, y);
        } else if (scrollView == horizontalScrollViewD) {
            horizontalScrollViewB.scrollTo(x, y);
        }
    }

    /**
     * Same mirroring vertically: C and D stay on the same rows, keeping each IH number next to its
     * details.
     */
    @Override
    public void onScrollChanged(VerticalScroll scrollView, int x, int y, int oldx, int oldy) {
        if (scrollView == verticalScrollC) {
            verticalScrollD.scrollTo(x, y);
        } else if (scrollView == verticalScrollD) {
            verticalScrollC.scrollTo(x, y);
        }
    }

    /**
     * Renders imagesUri into an A4 PDF, one image per page, behind a non-cancelable progress
     * dialog. The dialog is built along with the task object and shown in onPreExecute.
     */
    public class CreatingPdf extends AsyncTask<String, String, String> {

        MaterialDialog.Builder builder = new MaterialDialog.Builder(getActivity())
                .title(R.string.please_wait)
                .content(R.string.creating_pdf)
                .cancelable(false)
                .progress(true, 0);

        MaterialDialog progressDialog = builder.build();

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog.show();

        }

        @Override
        protected String doInBackground(String... aurl) {
            // path is rewritten here to the PDF folder from the pdf_dir string, then below to the
            // full file name. path is the field shared with submitPdfData.
            path = Environment.getExternalStorageDirectory().getAbsolutePath() + getString(R.string.pdf_dir);

            File pdfFolder = new File(path);

            if (!pdfFolder.exists()) {
                // mkdir creates only the last folder level. If it fails, the task returns this
                // message, which onPostExecute shows.
                if (!pdfFolder.mkdir()) {
                    return "Error on creating application folder";
                }
            }

            // The file name is the current millisecond time plus the pdf_ext string, so each run
            // writes a new file.
            path = path + Calendar.getInstance().getTimeInMillis() + getString(R.string.pdf_ext);

            Log.v("stage 1", "store the pdf in sd card");

            // A4 page with margins of 38 points left and right, 50 top and 38 bottom, in iText's
            // left, right, top, bottom order.
            Document document = new Document(PageSize.A4, 38, 38, 50, 38);

            Log.v("stage 2", "Document Created");

            Rectangle pagesize = document.getPageSize();

            try {

                PdfWriter.getInstance(document, new FileOutputStream(path));

                Log.v("Stage 3", "Pdf writer");

                document.open();

                Log.v("Stage 4", "Document opened");

                for (int i = 0; i < imagesUri.size(); i++) {

                    // Decoded to learn the pixel size used for scaling; iText loads the image
                    // itself from the same path below.
                    Bitmap bitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), Uri.fromFile(new File(imagesUri.get(i))));

                    ByteArrayOutputStream stream = new ByteArrayOutputStream();

                    bitmap.compress(Bitmap.CompressFormat.PNG, 70, stream);

                    image = Image.getInstance(imagesUri.get(i));

                    // Images larger than the page are stretched to the page size
                    if (bitmap.getWidth() > pagesize.getWidth() || bitmap.getHeight() > pagesize.getHeight()) {
                        // Pixels are compared with points one to one. A 1200 x 1600 photo exceeds
                        // the 595 x 842 A4 page and is scaled to exactly 595 x 842, so its
                        // proportions are not kept.
                        image.scaleAbsolute(pagesize.getWidth(), pagesize.getHeight());
                    } else {
                        image.scaleAbsolute(bitmap.getWidth(), bitmap.getHeight());
                    }

                    Log.v("Stage 6", "Image path adding");

                    // Centres the image on the page. A 400 x 300 bitmap keeps its size and is
                    // placed at x = (595 - 400) / 2 = 97.5 and y = (842 - 300) / 2 = 271.
                    image.setAbsolutePosition((pagesize.getWidth() - image.getScaledWidth()) / 2, (pagesize.getHeight() - image.getScaledHeight()) / 2);

                    Log.v("Stage 7", "Image Alignments");

                    // Draws a 15-point box border around each placed image.
                    image.setBorder(Image.BOX);

                    image.setBorderWidth(15);

                    document.add(image);

                    // Each image ends its page, so the images each get a page of their own.
                    document.newPage();
                }

                Log.v("Stage 8", "Image adding");

                document.close();

                Log.v("Stage 7", "Document Closed" + path);

            } catch (Exception e) {
                e.printStackTrace();
            }

            // Closes the document also when an exception skipped the close inside the try.
            document.close();

            // Emptied once the pages are written.
            imagesUri.clear();

            // onPostExecute passes the returned text, either null or the folder error, to
            // showMessage and then closes the dialog.
            return null;
        }

        @Override
        protected void onPostExecute(String unused) {
            super.onPostExecute(unused);
            com.telsalio.kboltgo.utils.Utils.showMessage(getActivity(), unused);
            progressDialog.dismiss();
        }
    }

    /**
     * Builds the upload request for selectedObjection and sends it through the PDF Retrofit
     * client. The file named by path is read and base64-encoded, through the content resolver when
     * isUri is set and otherwise straight from the file system. Branch and fund come from the
     * selected record, and the IH number and request type come from the row button's fields. PAN,
     * email, mobile and folio are sent empty.
     */
    private void submitPdfData() {


            System.out.println("Test Log Heading Submit");
            PDFUploadPojo objPdfUpload = new PDFUploadPojo();
            objPdfUpload.setInvDistFlag("G");
            objPdfUpload.setReqSource("KboltGo");
            // The request id is the stored login username and the user id is the stored user
            // reference; each defaults to an empty string.
            objPdfUpload.setRequid(ApplicationPreferences.getInstance(getActivity()).getLoginpreferences().getString("username", ""));
            objPdfUpload.setReqtype(upload_TrType);
            objPdfUpload.setUserid(getLoginPreferences().getString("user_ref", ""));
            if (isUri)
                objPdfUpload.setPdffile(com.telsalio.kboltgo.utils.Utils.fileToBase64ConversionFromURI(getActivity(), Uri.parse(this.path)));
            else
                objPdfUpload.setPdffile(com.telsalio.kboltgo.utils.Utils.encodeFileToBase64Binary(this.path));

            objPdfUpload.setBranch(selectedObjection.getBranch());
            objPdfUpload.setPan("");
            objPdfUpload.setEmail("");
            objPdfUpload.setMobile("");
            objPdfUpload.setFund(selectedObjection.getFund());
            objPdfUpload.setFolio("");
            objPdfUpload.setFileType("pdf");
            objPdfUpload.setIhNo(upload_IhNo);


            ApiInterface apiInterface = com.telsalio.kboltgo.utils.NetworkClient.getTestPDFRetrofit().create(ApiInterface.class);
            // Passes "text/plain" as the first argument of savePDFData; the reply arrives in one
            // of the two callbacks below.
            getNetworkCall().doNetworkCall(apiInterface.savePDFData("text/plain", objPdfUpload), Objects.requireNonNull(getNetworkCall()).new CustomCallback<String>() {
                @Override
                public void onCustomResponse(Call<String> call, Response<String> response) {
                    System.out.println("Test Log Heading");
                    Log.e("response", response.body());

                    // Any failure while reading the reply, such as a null body or missing entries,
                    // shows the no_response message.
                    try {
                        FileUploadResponse mResponse = new GsonBuilder().serializeNulls().create().fromJson(response.body(), FileUploadResponse.class);

                        if (mResponse.getDtinformation().get(0).getErrorCode().equalsIgnoreCase("0")) {
                            // Maps the type, ignoring case, to a title. "SIN" gives "New SIP
                            // Purchase", "red" gives "Redemption", and an unlisted code keeps this
                            // default title.
                            String title = "Additional Purchase Transaction";
                            if (upload_TrType.equalsIgnoreCase("isip"))
                                title = "Existing SIP Purchase";
                            else if (upload_TrType.equalsIgnoreCase("new"))
                                title = "New Purchase";
                            else if (upload_TrType.equalsIgnoreCase("sin"))
                                title = "New SIP Purchase";
                            else if (upload_TrType.equalsIgnoreCase("swop"))
                                title = "Switch";
                            else if (upload_TrType.equalsIgnoreCase("red"))
                                title = "Redemption";

                            // The success message puts the title and the first returned IH number
                            // into the transaction_successful_msg_physical string; the dismiss
                            // listener does nothing.
                            com.telsalio.kboltgo.utils.Utils.showMessage(getActivity(), getString(R.string.transaction_successful_msg_physical, title, mResponse.getDtData().get(0).getIhno() + ""), new DialogDismissListner() {
                                @Override
                                public void afterDismiss() {

                                }
                            });
                        } else {
                            com.telsalio.kboltgo.utils.Utils.showMessage(getActivity(), mResponse.getDtinformation().get(0).getErrorMessage());
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        System.out.println("Test Log " + ex.toString());
                        com.telsalio.kboltgo.utils.Utils.showMessage(getActivity(), getString(R.string.no_response));
                    }
                }

                @Override
                public void onCustomFailure(Call<String> call, Throwable t) {
                    com.telsalio.kboltgo.utils.Utils.showMessage(getActivity(), t.getMessage());
                }
            });

    }
}

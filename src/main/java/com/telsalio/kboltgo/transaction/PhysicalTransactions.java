/*
 * Runs one screen where an investor submits a paper-style transaction form as a PDF. The
 * "tran_type" extra (purchase, NCT, new purchase, SIP, redemption or switch) decides which layouts
 * show and which fund list loads. Fund, folio, SIP-type and NCT-type spinners fill from the local
 * database, stored preferences or the server. Their listeners write shared fields such as
 * str_fundCode, folioNumber and str_nctCode. A PDF is attached by picking a file or by building
 * one from images, which sets path and isUri in onActivityResult. Submit then runs validateForm
 * and posts the base64 PDF with contact and PAN data through submitData or submitNCTData.
 */
package com.telsalio.kboltgo.transaction;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.itextpdf.text.Document;
import com.itextpdf.text.Image;
import com.itextpdf.text.PageSize;
import com.itextpdf.text.Rectangle;
import com.itextpdf.text.pdf.PdfWriter;
import com.telsalio.kboltgo.R;
import com.telsalio.kboltgo.adapters.GenericViewAdapter;
import com.telsalio.kboltgo.customviews.MyCustomDialog;
import com.telsalio.kboltgo.database.DataBaseUtils;
import com.telsalio.kboltgo.database.DatabaseHelper;
import com.telsalio.kboltgo.helper.ApplicationPreferences;
import com.telsalio.kboltgo.interfaces.ApiInterface;
import com.telsalio.kboltgo.interfaces.DialogDismissListner;
import com.telsalio.kboltgo.interfaces.OnAPIResponse;
import com.telsalio.kboltgo.model.userdetails.InvestorDtInformation;
import com.telsalio.kboltgo.model.userdetails.UserDetailsTable2;
import com.telsalio.kboltgo.pojo.DistributorFund;
import com.telsalio.kboltgo.pojo.FileUploadResponse;
import com.telsalio.kboltgo.pojo.FileUploadResponseNCT;
import com.telsalio.kboltgo.pojo.FolioDetails;
import com.telsalio.kboltgo.pojo.FundDetails;
import com.telsalio.kboltgo.pojo.NCT;
import com.telsalio.kboltgo.pojo.NCTPDFUploadPojo;
import com.telsalio.kboltgo.pojo.NCTResponse;
import com.telsalio.kboltgo.pojo.PDFUploadPojo;
import com.telsalio.kboltgo.pojo.SIPType;
import com.telsalio.kboltgo.utils.FileUtils;
import com.telsalio.kboltgo.utils.NetworkClient;
import com.telsalio.kboltgo.utils.Utils;
import com.telsalio.kboltgo.utils.Validations;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Receives onResponse callbacks through OnAPIResponse, which reload the held-fund list. Acts as
 * the click listener for the two scan buttons registered in onCreate.
 */
public class PhysicalTransactions extends TransactionBaseActivity implements OnAPIResponse, View.OnClickListener {

    private Spinner spinner_fund, spinner_Folio, spinner_nctType, spinner_sipType;
    private Button submit_Purchase, btn_submit;
    private DatabaseHelper db;
    private MyCustomDialog dialog;
    /**
     * Rows returned by the local database for the primary PAN: userFunds holds fund rows from
     * displayFund, userFolios holds folio rows from displayFolio.
     */
    private List<UserDetailsTable2> userFunds, userFolios;
    /**
     * Reused by displayFund, which clears it and refills it before handing it to the fund
     * spinner's adapter.
     */
    ArrayList<FundDetails> fundList = new ArrayList<FundDetails>();
    /**
     * Cleared at the start of every displayFolio call, so the folio spinner only ever shows folios
     * of the fund chosen last.
     */
    ArrayList<FolioDetails> folioList = new ArrayList<FolioDetails>();
    private Gson gson;
    /**
     * Absolute file path of the camera output chosen in setImageUri. The REQUEST_CAMERA branch of
     * onActivityResult reads it after the capture returns.
     */
    private String imagePath;
    private ProgressDialog progressdialog;
    private LinearLayout layoutUploadSucess, guardianpanlayout;
    /**
     * The activity request codes (3, 4, 5) differ from one another because onActivityResult
     * switches on them. The permission codes (1, 2) go through onRequestPermissionsResult instead.
     */
    private static final int SELECT_PDF = 3;
    private static final int PERMISSION_REQUEST_WRITE_EXTERNAL_STORAGE_RESULT = 1;
    private static final int PERMISSION_REQUEST_CAMERA_WRITE_EXTERNAL_STORAGE_RESULT = 2;
    /**
     * path holds either a filesystem path or, when isUri is true, the string form of a content
     * URI. validateForm requires it to be non-empty, and the submit methods read the PDF from it.
     */
    String filename, path = "";
    private int requestcode = 1;
    private String pageName = "";
    /**
     * Defaults to "add" when the launching intent carries no "tran_type" extra.
     */
    private String trtype = "add";
    RelativeLayout layout_chooser;
    TextView selectFile, selectImage;
    /**
     * Reused across loop iterations in CreatingPdf, holding the iText image of the page being
     * added.
     */
    Image image;
    /**
     * True only when the PDF picker returned a path equal to the URI string itself. The submit
     * methods then read the bytes through the URI conversion instead of as a plain file.
     */
    boolean isUri;
    private Button btnScanCheque, btnScanDetails;
    LinearLayout layout_folio;
    EditText invEmail, invMobile, inv_guardianpan;
    private TextView uploadedFileName;
    private CheckBox minorcheckbox;

    /**
     * Most of these start as "" so equality checks such as str_fundCode.equals("") in validateForm
     * work before any selection. str_nctCode starts as null, which validateForm checks for
     * explicitly.
     */
    private String str_PrimaryPAN = "", imei = "", os = "", appVer = "", str_fundCode = "", str_fundDesc = "",
            folioNumber = "", str_Category = "", str_scheme = "", str_plan = "", str_option = "", str_schemeCode = "",
            str_schtype = "", str_minAmount = "", str_amount = "", str_planmode = "", str_euinNo = "", str_arnCode = "",
            str_subarnCode = "", str_subBrokerCode = "", str_euinflag = "Y", str_payBank = "", str_bankAcType = "",
            str_bankCode = "", str_bnkAcNo = "", str_bankDetails = "", str_mobileNumber = "", invMail = "",
            str_nctDesc = "", str_nctCode;

    /**
     * Created in onCreate from the default NetworkClient. It serves the NCT-option and fund-list
     * lookups; the two submit methods build their own service from the PDF client.
     */
    ApiInterface apiService;
    /**
     * Starts as null and is assigned only in the REQUEST_CAMERA branch, holding the image files
     * that CreatingPdf turns into pages.
     */
    ArrayList<String> imagesUri;

    public PhysicalTransactions() {
    }

    private static final int REQUEST_CAMERA = 4;
    private static final int REQUEST_MULTIPLEIMAGES = 5;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.physical_transaction);
        // When extras exist but lack "tran_type", getString falls back to "add", the same value
        // the field starts with.
        if (getIntent().getExtras() != null) {
            trtype = getIntent().getExtras().getString("tran_type", "add");
        }
        String transactionLabel = "Purchase";
        // Each recognised type sets which rows are visible and the toolbar title. For example,
        // "new" hides the folio row because a new purchase has no existing folio, and "nct"
        // reveals the NCT type row. An unrecognised value keeps the "Purchase" title and leaves
        // the layout as inflated.
        if (trtype.equalsIgnoreCase("add")) {
            findViewById(R.id.layout_sip_type).setVisibility(View.GONE);

        } else if (trtype.equalsIgnoreCase("nct")) {
            findViewById(R.id.layout_sip_type).setVisibility(View.GONE);
            findViewById(R.id.layout_nctType).setVisibility(View.VISIBLE);
            transactionLabel = "NCT";

        } else if (trtype.equalsIgnoreCase("new")) {
            findViewById(R.id.layout_sip_type).setVisibility(View.GONE);
            findViewById(R.id.layout_folio).setVisibility(View.GONE);
            transactionLabel = "New Purchase";

        } else if (trtype.equalsIgnoreCase("sip")) {
            findViewById(R.id.layout_sip_type).setVisibility(View.VISIBLE);
            transactionLabel = "SIP";
        } else if (trtype.equalsIgnoreCase("red")) {
            findViewById(R.id.layout_sip_type).setVisibility(View.GONE);
            transactionLabel = "Redemption";
        } else if (trtype.equalsIgnoreCase("switch")) {
            findViewById(R.id.layout_sip_type).setVisibility(View.GONE);
            transactionLabel = "Switch";
        }

        Toolbar toolbarPhy = findViewById(R.id.toolbar_physical);
        toolbarPhy.setTitle(transactionLabel);
        toolbarPhy.setTitleTextColor(Color.WHITE);
        setSupportActionBar(toolbarPhy);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);


        layout_chooser = findViewById(R.id.layout_chooser);
        selectFile = findViewById(R.id.select_file);
        selectImage = findViewById(R.id.select_image);
        invEmail = findViewById(R.id.inv_email);
        invMobile = findViewById(R.id.inv_mobile);
        layoutUploadSucess = findViewById(R.id.layout_upload_sucess);
        uploadedFileName = findViewById(R.id.txtFileName);
        minorcheckbox = findViewById(R.id.cb_minor);
        guardianpanlayout = findViewById(R.id.guadian_pan_layout);
        inv_guardianpan = findViewById(R.id.inv_guardian_pan);

        btnScanCheque = findViewById(R.id.btnScanCheque);
        btnScanDetails = findViewById(R.id.btnScanDetails);

        btnScanCheque.setOnClickListener(this);
        btnScanDetails.setOnClickListener(this);

        // Prefills the contact fields from local records for the PAN saved in default preferences.
        // Later steps can replace them: displayFolio loads folio-specific contacts and
        // initializeFundSpinner clears them.
        String getinvpan = ApplicationPreferences.getInstance(this).getDefaultPreferences().getString("investor_pan", "");
        String mName = DataBaseUtils.getInstance(this).getNamebyPAN(getinvpan);
        String iEmail = DataBaseUtils.getInstance(this).getEmailbyPAN(getinvpan);
        String iMobile = DataBaseUtils.getInstance(this).getMobilebyPAN(getinvpan);
        if (mName != null && invEmail != null && iMobile != null) {
            invEmail.setText(iEmail);
            invMobile.setText(iMobile);
        }

        db = new DatabaseHelper(getApplicationContext());
        // serializeNulls only affects JSON output; this instance is used here to parse server
        // responses.
        gson = new GsonBuilder().serializeNulls().create();

        getIntent().getExtras();
        // Not cancelable, so the user cannot dismiss it while a database lookup or request is in
        // progress.
        progressdialog = new ProgressDialog(this, R.style.AppCompatAlertDialogStyle);
        progressdialog.setMessage("Please Wait....");
        progressdialog.setCancelable(false);
        imei = Utils.getIMEI(getApplicationContext());
        os = Utils.getOS();
        appVer = Utils.getAPKVer();
        // Key for the local fund and folio queries in displayFund and displayFolio.
        str_PrimaryPAN = ApplicationPreferences.getInstance(this).getDefaultPreferences().getString("investor_pan", "");
        spinner_sipType = findViewById(R.id.spinner_sipType);
        spinner_fund = findViewById(R.id.spinner_Fund);
        // The user cannot open the fund spinner. Its selection is whatever item the adapter places
        // first, and the item-selected listener still fires when an adapter with data is set.
        spinner_fund.setEnabled(false);
        spinner_Folio = findViewById(R.id.spinner_Folio);
        spinner_nctType = findViewById(R.id.spinner_nctType);
        submit_Purchase = findViewById(R.id.btn_purchase_submit);

        // Registered before setMinorCheckVisibility runs at the end of onCreate. Its programmatic
        // setChecked(true) for minors therefore also reveals the guardian PAN row.
        minorcheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    guardianpanlayout.setVisibility(View.VISIBLE);
                } else {
                    guardianpanlayout.setVisibility(View.GONE);
                }
            }
        });
        // Clears the app cache before showing the chooser overlay. onActivityResult and
        // onBackPressed hide that overlay again.
        findViewById(R.id.upload_form).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.deleteCache(PhysicalTransactions.this);
                layout_chooser.setVisibility(View.VISIBLE);

            }
        });
        // validateForm runs only when the network check passes, because && stops at the first
        // false. NCT submissions do not check the upload layout. Other types need the layout
        // visible, which only a successful file or image result sets.
        submit_Purchase.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Utils.isNetworkAvailable(PhysicalTransactions.this) && validateForm()) {
                    showProgressDialog();
                    if (trtype.equalsIgnoreCase("nct")) {
                        submitNCTData();
                    } else {
                        if (layoutUploadSucess.getVisibility() == View.VISIBLE) {
                            submitData();
                        } else {
                            Utils.showMessage(PhysicalTransactions.this, "Please Select File");
                        }
                    }
                }
            }
        });
        // Permissions are requested only when neither camera nor storage-write access is granted;
        // otherwise the picker opens directly. When the request returns with code 2,
        // onRequestPermissionsResult opens the picker if the first entry, storage write, was
        // granted.
        selectImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                    if (ContextCompat.checkSelfPermission(PhysicalTransactions.this,
                            android.Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
                            && ContextCompat.checkSelfPermission(PhysicalTransactions.this,
                            android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.CAMERA}, PERMISSION_REQUEST_CAMERA_WRITE_EXTERNAL_STORAGE_RESULT);

                    } else {
                        openMultipleImages();
                    }
                } else {
                    openMultipleImages();

                }
            }
        });
        // On API 23 and later the PDF picker opens only after storage-write permission is held.
        // Otherwise the request's result, handled in onRequestPermissionsResult under code 1,
        // opens it.
        selectFile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {

                    if (ContextCompat.checkSelfPermission(PhysicalTransactions.this,
                            android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                android.Manifest.permission.READ_EXTERNAL_STORAGE}, PERMISSION_REQUEST_WRITE_EXTERNAL_STORAGE_RESULT);
                    } else {
                        selectFile();
                    }
                } else {
                    selectFile();
                }
            }
        });
        apiService = NetworkClient.getClient().create(ApiInterface.class);
        gson = new GsonBuilder().serializeNulls().create();
        // Picks the first fund source. SIP waits for a SIP-type choice, with getSipTypes building
        // that spinner. "new" uses the custom fund list from Utils.getCustomFund. All other types
        // list funds the investor already holds, from the database.
        if (trtype.equalsIgnoreCase("sip")) {
            getSipTypes();
        } else if (trtype.equalsIgnoreCase("new")) {
            loadFunds(Utils.getCustomFund(this));
        } else {
            displayFund();
        }
        setMinorCheckVisibility();


    }

    /**
     * For a minor (minor_flag "Y") the checkbox is shown, ticked and locked. The guardian PAN
     * comes from preferences, and the listener set in onCreate makes its row visible. For anyone
     * else the checkbox is hidden, stays unticked and submitData sends the investor PAN.
     */
    private void setMinorCheckVisibility() {
        String minorFlag = ApplicationPreferences.getInstance(this).getDefaultPreferences().getString("minor_flag", "");
        if (minorFlag.equalsIgnoreCase("Y")) {
            minorcheckbox.setVisibility(View.VISIBLE);
            minorcheckbox.setChecked(true);
            minorcheckbox.setEnabled(false);
            inv_guardianpan.setText(ApplicationPreferences.getInstance(this).getDefaultPreferences().getString("investor_guardian_pan", ""));
            Log.d("GuardianName", DataBaseUtils.getInstance(this).getNamebyPAN(ApplicationPreferences.getInstance(this).getDefaultPreferences().getString("investor_guardian_pan", "")));
        } else {
            minorcheckbox.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the SIP-type choices, led by an empty-key placeholder that validateForm rejects. Key
     * "2" is offered only when "is_panassociated" is true, so the list has three or four entries.
     */
    private void getSipTypes() {
        findViewById(R.id.layout_folio).setVisibility(View.GONE);
        List<SIPType> sipTypes = new ArrayList<>();
        sipTypes.add(new SIPType("", getString(R.string.select_sip_type)));
        if (ApplicationPreferences.getInstance(this).getDefaultPreferences().getBoolean("is_panassociated", false))
            sipTypes.add(new SIPType("2", getString(R.string.existing_folio_sip_reg)));
        sipTypes.add(new SIPType("1", getString(R.string.new_folio_sip_reg)));
        sipTypes.add(new SIPType("3", getString(R.string.new_folio_sip_reg_with_payment)));

        spinner_sipType.setAdapter(new GenericViewAdapter(this, R.layout.spinnerrow_transactions, sipTypes));
        spinner_sipType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Empty key clears both fund and folio adapters, leaving nothing to submit. Key
                // "2" shows folios and lists held funds. Keys "1" and "3" hide folios, reset
                // folioNumber to "" so submitData sends "0", and list the custom funds.
                SIPType sipType = (SIPType) adapterView.getSelectedItem();
                if (sipType.getSipTypeKey().equalsIgnoreCase("")) {
                    spinner_fund.setAdapter(null);
                    spinner_Folio.setAdapter(null);
                } else if (sipType.getSipTypeKey().equalsIgnoreCase("2")) {
                    findViewById(R.id.layout_folio).setVisibility(View.VISIBLE);
                    displayFund();
                } else if (sipType.getSipTypeKey().equalsIgnoreCase("1") || sipType.getSipTypeKey().equalsIgnoreCase("3")) {
                    findViewById(R.id.layout_folio).setVisibility(View.GONE);
                    spinner_Folio.setAdapter(null);
                    folioNumber = "";
                    loadFunds(Utils.getCustomFund(PhysicalTransactions.this));
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    /**
     * Builds the upload request from the spinners, contact fields and preferences. It must run
     * after validateForm, which guarantees a fund selection and a non-empty path.
     */
    private void submitData() {
        System.out.println("Test Log Heading Submit");

        PDFUploadPojo uploadPojo = new PDFUploadPojo();
        uploadPojo.setFund(((FundDetails) spinner_fund.getSelectedItem()).getAmc_code());
        uploadPojo.setInvDistFlag("G");
        uploadPojo.setReqSource("KboltGo");
        uploadPojo.setRequid(ApplicationPreferences.getInstance(this).getLoginpreferences().getString("username", ""));
        // An empty or blank folio is sent as "0", the case for new purchases and new-folio SIPs.
        if (folioNumber != null && folioNumber.trim().length() > 0) {
            uploadPojo.setFolio(folioNumber);
        } else {
            uploadPojo.setFolio("0");
        }
        uploadPojo.setEmail(invEmail.getText().toString());
        uploadPojo.setMobile(invMobile.getText().toString());
        // Maps the screen type to the request type. "sip" becomes "sin", or "isip" when SIP-type
        // key "2" (existing folio) is chosen. "switch" becomes "swop". "add", "new" and "red" pass
        // through unchanged. The result is kept in the transactionType field for the response
        // callback.
        transactionType = trtype;
        if (transactionType.equalsIgnoreCase("sip")) {
            transactionType = "sin"; // new sip
            SIPType sipType = (SIPType) spinner_sipType.getSelectedItem();
            // set isip for existing sip
            if (sipType.getSipTypeKey().equalsIgnoreCase("2"))
                transactionType = "isip";
        } else if (trtype.equalsIgnoreCase("switch")) {
            transactionType = "swop";
        }
        uploadPojo.setReqtype(transactionType);
        uploadPojo.setUserid(getLoginPreferences().getString("user_ref", ""));
        // isUri was set when the file was picked: a content URI string is converted through the
        // URI helper, and a filesystem path through the file helper.
        if (isUri) {
            Uri uri = Uri.parse(path);
            String str = Utils.fileToBase64ConversionFromURI(this, uri);
            uploadPojo.setPdffile(str);
        } else {
            uploadPojo.setPdffile(Utils.encodeFileToBase64Binary(path));
        }
        uploadPojo.setBranch(ApplicationPreferences.getInstance(this).getLoginpreferences().getString("um_branch", ""));
        uploadPojo.setFileType("pdf");
        // Guardian PAN and name are sent, with an empty investor PAN, only when the box is ticked
        // and minor_flag is "Y". Every other combination sends the investor PAN.
        if (minorcheckbox.isChecked()) {
            String minorFlag = ApplicationPreferences.getInstance(this).getDefaultPreferences().getString("minor_flag", "");
            if (minorFlag.equalsIgnoreCase("Y")) {
                String guardianpan = ApplicationPreferences.getInstance(this).getDefaultPreferences().getString("investor_guardian_pan", "");
                uploadPojo.setGuardPan(guardianpan);
                uploadPojo.setGuardName(DataBaseUtils.getInstance(this).getNamebyPAN(guardianpan));
                uploadPojo.setPan("");
            } else {
                uploadPojo.setPan(ApplicationPreferences.getInstance(this).getDefaultPreferences().getString("investor_pan", ""));
            }
        } else {
            uploadPojo.setPan(ApplicationPreferences.getInstance(this).getDefaultPreferences().getString("investor_pan", ""));
        }
        dismissProgressDialog();

        // Uses the PDF Retrofit client rather than the default one behind apiService. The body is
        // posted with a "text/plain" content type.
        ApiInterface apiService = NetworkClient.getTestPDFRetrofit().create(ApiInterface.class);
        getNetworkCall().doNetworkCall(apiService.savePDFData("text/plain", uploadPojo), getNetworkCall()
                .new CustomCallback<String>() {

            @Override
            public void onCustomResponse(Call<String> call, Response<String> response) {
                System.out.println("Test Log Heading");
                Log.e("response", response.body());
                try {
                    FileUploadResponse fileUploadResponse = gson.fromJson(response.body(),
                            FileUploadResponse.class);

                    if (fileUploadResponse.getDtinformation().get(0).getErrorCode().equalsIgnoreCase("0")) {
                        // Reads the activity field, not a local, so the label matches the request
                        // type sent. For example, trtype "sip" with key "2" gives "isip", so
                        // "Existing SIP Purchase"; "add" keeps the default label.
                        String transactionType = PhysicalTransactions.this.transactionType;
                        String mssgType = "Additional Purchase Transaction";
                        if (transactionType.equalsIgnoreCase("isip"))
                            mssgType = "Existing SIP Purchase";
                        else if (transactionType.equalsIgnoreCase("new"))
                            mssgType = "New Purchase";
                        else if (transactionType.equalsIgnoreCase("sin"))
                            mssgType = "New SIP Purchase";
                        else if (transactionType.equalsIgnoreCase("swop"))
                            mssgType = "Switch";
                        else if (transactionType.equalsIgnoreCase("red"))
                            mssgType = "Redemption";
                        // The success text includes the first data row's ihno value. Dismissing
                        // the dialog sets result code 1 and closes the screen, so the caller can
                        // tell a submission went through.
                        Utils.showMessage(PhysicalTransactions.this, getString(R.string.transaction_successful_msg_physical, mssgType, fileUploadResponse.getDtData().get(0).getIhno() + ""), new DialogDismissListner() {
                            @Override
                            public void afterDismiss() {
                                setResult(1);
                                finish();
                            }
                        });
                    } else {
                        Utils.showMessage(PhysicalTransactions.this, fileUploadResponse.getDtinformation().get(0).getErrorMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    System.out.println("Test Log " + e.toString());
                    Utils.showMessage(PhysicalTransactions.this, getString(R.string.no_response));
                }
            }

            @Override
            public void onCustomFailure(Call<String> call, Throwable t) {
            }
        });
    }

    /**
     * Launches the system camera to write into the file prepared by setImageUri. It grants read
     * access on that URI; the result arrives under REQUEST_CAMERA.
     */
    public void Camera() {
        Intent imageCaptureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        imageCaptureIntent.putExtra(MediaStore.EXTRA_OUTPUT, setImageUri());
        imageCaptureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivityForResult(imageCaptureIntent, REQUEST_CAMERA);
    }

    /**
     * Clears path and hides the attached-file row first, so a cancelled picker cannot leave an
     * earlier file marked as attached. MultipleImages returns the built PDF's location in its
     * "path" extra.
     */
    public void openMultipleImages() {
        path = "";
        layoutUploadSucess.setVisibility(View.GONE);
        Intent camera = new Intent(PhysicalTransactions.this, MultipleImages.class);
        startActivityForResult(camera, REQUEST_MULTIPLEIMAGES);
    }


    /**
     * Names the file "image" followed by the current epoch milliseconds with a .png extension,
     * under external storage DCIM, creating that folder if missing. Exposes the file through the
     * FileProvider authority packageName + ".provider" and records its absolute path in imagePath.
     */
    public Uri setImageUri() {
        // Store image in dcim
        File file;
        String imageNo = "image" + new Date().getTime();

        File dir = new File(Environment.getExternalStorageDirectory() + "/DCIM/");
        if (dir.exists()) {
            file = new File(Environment.getExternalStorageDirectory() + "/DCIM/", imageNo + ".png");
        } else {
            dir.mkdir();
            file = new File(Environment.getExternalStorageDirectory() + "/DCIM/", imageNo + ".png");
        }
        Uri imgUri = FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".provider", file);
        imagePath = file.getAbsolutePath();
        return imgUri;
    }

    /**
     * Lists funds the investor holds by reading local rows for the primary PAN. Consecutive rows
     * with the same fund description collapse into one. The selection listener then loads that
     * fund's folios, and for NCT also fetches NCT types.
     */
    public void displayFund() {
        str_fundDesc = "";
        userFunds = DataBaseUtils.getInstance(this).getTableData("P",str_PrimaryPAN);
        // The list is cleared only when rows exist. On an empty result the message is shown and
        // the adapter receives fundList with whatever it already held.
        if (userFunds.size() != 0) {
            fundList.clear();
            for (UserDetailsTable2 userDetailsTable2 : userFunds) {
                // str_fundDesc remembers only the last description added, so only adjacent
                // duplicates are skipped. Descriptions A, A, B, A give A, B, A.
                if (str_fundDesc.equals(userDetailsTable2.getFundDesc()))
                    continue;
                else {
                    fundList.add(new FundDetails(userDetailsTable2.getFund(), userDetailsTable2.getFundDesc()));
                    str_fundDesc = userDetailsTable2.getFundDesc();
                }
            }
        } else {
            Utils.showMessage(this, "Your folios are not eligible for purchase");
        }
        spinner_fund.setAdapter(new GenericViewAdapter(this, R.layout.spinnerrow_transactions, fundList));
        spinner_fund.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                hideKeyboard();
                TextView mText = (TextView) view;
                if (mText != null) {
                    mText.setTextColor(Color.BLACK);
                }
                FundDetails mFundDetails = (FundDetails) adapterView.getSelectedItem();
                str_fundCode = mFundDetails.getAmc_code();
                displayFolio(str_fundCode);
                // NCT options are fetched only for a real fund code, not the empty or "Select
                // Fund" placeholder values.
                if(trtype.equalsIgnoreCase("nct")&& !str_fundCode.equalsIgnoreCase(null) && !str_fundCode.equalsIgnoreCase("") && !str_fundCode.equalsIgnoreCase("Select Fund")){
                    getNCTOptions();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

    }

    /**
     * Builds the NCT upload. It is only reached when trtype is "nct" (see the submit click
     * handler), so the SIP and switch mapping below leaves the request type as "nct". Unlike
     * submitData it sends no guardian fields, branch or file type. It takes the user id from
     * "username" rather than "user_ref".
     */
    private void submitNCTData() {
        System.out.println("Test Log Heading Submit");

        NCTPDFUploadPojo uploadPojo = new NCTPDFUploadPojo();
        uploadPojo.setFund(((FundDetails) spinner_fund.getSelectedItem()).getAmc_code());

        if (folioNumber != null && folioNumber.trim().length() > 0) {
            uploadPojo.setFolio(folioNumber);
        } else {
            uploadPojo.setFolio("0");
        }
        uploadPojo.setEmail(invEmail.getText().toString());
        uploadPojo.setMobile(invMobile.getText().toString());
        // Code and description come from the NCT-type listener in getNCTOptions; validateForm has
        // already rejected a null or empty code.
        uploadPojo.setNcttype(str_nctCode);
        uploadPojo.setNctdescription(str_nctDesc);


        transactionType = trtype;
        if (transactionType.equalsIgnoreCase("sip")) {
            transactionType = "isip";
            SIPType sipType = (SIPType) spinner_sipType.getSelectedItem();
            if (sipType.getSipTypeKey().equalsIgnoreCase("3"))
                transactionType = "sin";
        } else if (trtype.equalsIgnoreCase("switch")) {
            transactionType = "swop";
        }

        uploadPojo.setReqtype(transactionType);
        uploadPojo.setPan(ApplicationPreferences.getInstance(this).getDefaultPreferences().getString("investor_pan", ""));
        uploadPojo.setUserid(getLoginPreferences().getString("username", ""));
        if (isUri) {
            Uri uri = Uri.parse(path);
            String str = Utils.fileToBase64ConversionFromURI(this, uri);
            uploadPojo.setPdffile(str);
        } else
            uploadPojo.setPdffile(Utils.encodeFileToBase64Binary(path));


        dismissProgressDialog();

        ApiInterface apiService = NetworkClient.getTestPDFRetrofit().create(ApiInterface.class);
        getNetworkCall().doNetworkCall(apiService.savePDFNCTData("text/plain", uploadPojo), getNetworkCall()
                .new CustomCallback<String>() {

            @Override
            public void onCustomResponse(Call<String> call, Response<String> response) {
                System.out.println("Test Log Heading");
                Log.e("response", response.body());
                try {
                    FileUploadResponseNCT fileUploadResponse = gson.fromJson(response.body(),
                            FileUploadResponseNCT.class);

                    // Success is an error code of "0" in the first information row. Finishing
                    // after the dialog mirrors submitData, with "NCT " as the label.
                    if (fileUploadResponse.getDtinformation().get(0).getErrorCode().equalsIgnoreCase("0")) {

                        Utils.showMessage(PhysicalTransactions.this, getString(R.string.transaction_successful_msg_physical, "NCT ", fileUploadResponse.getDtData().get(0).getIhno() + ""), new DialogDismissListner() {
                            @Override
                            public void afterDismiss() {
                                setResult(1);
                                finish();
                            }
                        });
                    } else {
                        Utils.showMessage(PhysicalTransactions.this, fileUploadResponse.getDtinformation().get(0).getErrorMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    System.out.println("Test Log " + e.toString());
                    Utils.showMessage(PhysicalTransactions.this, getString(R.string.no_response));
                }
            }

            @Override
            public void onCustomFailure(Call<String> call, Throwable t) {
            }
        });
    }

    /**
     * Fetches the NCT types allowed for the selected fund and fills the NCT spinner. Offline it
     * returns silently, leaving the previous adapter and selection untouched.
     */
    public void getNCTOptions() {

        if (!Utils.isNetworkAvailable(this)) {

            return;
        }

        try {
            Map<String, String> params = Utils.getURLParams(this);
            params.put("fund", Utils.getEncodedString(str_fundCode));
            Call<String> call = apiService.getNCTInfo(params);
            getNetworkCall().doNetworkCall(call, getNetworkCall().new CustomCallback<String>() {
                @Override
                public void onCustomResponse(Call<String> call, Response<String> response) {
                    NCTResponse nctResponse = gson.fromJson(response.body().toString(),
                            NCTResponse.class);
                    // The spinner is rebuilt only when the information list is non-empty.
                    // Otherwise the earlier NCT choices, and str_nctCode, stay as they were.
                    if (nctResponse.getDtinformation() != null && nctResponse.getDtinformation().size() > 0) {
                        List<NCT> nctLists = nctResponse.getNctList();

                        // The placeholder is inserted only when there are at least two types. A
                        // single type becomes the initial selection, and the listener stores its
                        // code straight away.
                        if (nctLists.size() > 1) {
                            nctLists.add(0, new NCT("", "Select NCT Type"));
                        }

                        spinner_nctType.setAdapter(new GenericViewAdapter(PhysicalTransactions.this, R.layout.spinnerrow_transactions, nctLists));
                        spinner_nctType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                                hideKeyboard();
                                TextView mText = (TextView) view;
                                mText.setTextColor(Color.BLACK);
                                NCT nct = (NCT) adapterView.getSelectedItem();
                                // Selecting the placeholder stores its empty code, which
                                // validateForm answers with "Please Select NCT Type".
                                str_nctCode = nct.getNm_code();
                                str_nctDesc = nct.getNm_description();
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> adapterView) {

                            }
                        });

                    }
                }

                @Override
                public void onCustomFailure(Call<String> call, Throwable t) {

                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Sets the fund spinner for new investments. A single-fund investor gets that one fund without
     * a placeholder. Otherwise the server's fund list is requested with option "A" and the login
     * username in the "schemetype" parameter, and loadFunds adds a placeholder.
     */
    private void getNewFunds() {
        if (!Utils.isNetworkAvailable(this)) {

            return;
        }
        try {
            List<FundDetails> singleInvestorFunds = getInvetorSingleFund();
            if (singleInvestorFunds.size() == 0) {
                Map<String, String> params = Utils.getURLParams(getApplicationContext());
                params.put("opt", Utils.getEncodedString("A"));
                params.put("fund", Utils.getEncodedString(""));
                params.put("schemetype", Utils.getEncodedString(getLoginPreferences().getString("username", "")));
                params.put("plntype", Utils.getEncodedString(""));
                Call<String> call = apiService.getFundsInfo(params);
                getNetworkCall().doNetworkCall(call, getNetworkCall().new CustomCallback<String>() {

                    @Override
                    public void onCustomResponse(Call<String> call, Response<String> response) {
                        Log.e("response url", response.raw().request().url().toString());
                        Log.d("responseGET", response.body().toString());
                        DistributorFund distributorFunds = gson.fromJson(response.body().toString(),
                                DistributorFund.class);

                        // A missing or empty list from the server leaves the spinner unchanged and
                        // asks the user to retry.
                        if (distributorFunds.getDtinformation() != null
                                && distributorFunds.getDtinformation().size() > 0) {
                            List<FundDetails> fundList = distributorFunds.getDtinformation();
                            loadFunds(fundList);
                        } else {
                            Utils.showMessage(getApplicationContext(), getString(R.string.please_try_again));
                        }
                    }

                    @Override
                    public void onCustomFailure(Call<String> call, Throwable t) {

                    }
                });
            } else {
                initializeFundSpinner(singleInvestorFunds);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Inserts the placeholder into the caller's list itself, so the list passed in grows by one.
     * Three funds become four entries, the first with an empty code that validateForm rejects. A
     * single fund gets no placeholder and is selected automatically.
     */
    private void loadFunds(List<FundDetails> fundList) {
        if (fundList.size() > 1) {
            fundList.add(0, new FundDetails("", getString(R.string.select_fund)));
        }
        initializeFundSpinner(fundList);
    }

    /**
     * Unlike displayFund's listener, this one loads no folios. It only records the fund code and
     * clears the contact fields, since new-folio flows have no folio records to prefill from.
     */
    private void initializeFundSpinner(List<FundDetails> fundList) {
        spinner_fund.setAdapter(new GenericViewAdapter(this, R.layout.spinnerrow_transactions, fundList));
        spinner_fund.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                hideKeyboard();
                TextView mText = (TextView) view;
                if (mText != null) {
                    mText.setTextColor(Color.BLACK);
                }
                FundDetails mFundDetails = (FundDetails) adapterView.getSelectedItem();
                str_fundCode = mFundDetails.getAmc_code();
                invEmail.setText("");
                invMobile.setText("");
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    /**
     * Rebuilds the folio spinner for one fund from local rows for the primary PAN. An empty fund
     * value leaves only an empty list. The progress dialog brackets the synchronous database
     * query.
     */
    public void displayFolio(String fundValue) {

        folioList.clear();
        if (!fundValue.equals("")) {
            showProgressDialog();

            userFolios = DataBaseUtils.getInstance(PhysicalTransactions.this).getFolioData(fundValue,str_PrimaryPAN);

            // The placeholder is added only when there are at least two folios. Its account value
            // is the text "Select Folio", which the listener and validateForm compare against.
            if (userFolios.size() > 1) {
                folioList.add(new FolioDetails("", "Select Folio"));
            }

            if (userFolios.size() != 0) {
                for (UserDetailsTable2 userDetailsTable2 : userFolios) {
                    Log.e("Folio Value", "compare" + folioNumber + "==" + userDetailsTable2.getAcno());
                    folioList.add(new FolioDetails("", userDetailsTable2.getAcno()));
                    // Assigned for each row in turn, so folioNumber ends as the last folio listed.
                    // The spinner listener replaces it once a selection is reported.
                    folioNumber = userDetailsTable2.getAcno();
                }
            } else {
                Utils.showMessage(getApplicationContext(), "Your folios are not eligible for purchase");
            }

        }
        dismissProgressDialog();
        spinner_Folio.setAdapter(new GenericViewAdapter(this, R.layout.spinnerrow_transactions, folioList));
        spinner_Folio.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                hideKeyboard();
                TextView mText = (TextView) view;
                if (mText != null) {
                    mText.setTextColor(Color.BLACK);
                }
                // Re-reads the fund so the contact lookups use the fund that owns these folios.
                FundDetails mFundDetails = (FundDetails) spinner_fund.getSelectedItem();
                str_fundCode = mFundDetails.getAmc_code();

                FolioDetails mFolioDetails = (FolioDetails) spinner_Folio.getSelectedItem();
                folioNumber = mFolioDetails.getAccNo();
                // For a real folio, validateFolio runs first so eligibility messages appear at
                // selection time; its result is not used here. The contact fields are then
                // refilled from that fund and folio's records.
                if(folioNumber != null && !folioNumber.equalsIgnoreCase("") && !folioNumber.equalsIgnoreCase("Select Folio")){
                    validateFolio();
                    String getinvpan = ApplicationPreferences.getInstance(PhysicalTransactions.this).getDefaultPreferences().getString("investor_pan", "");
                    String mName = DataBaseUtils.getInstance(PhysicalTransactions.this).getNamebyPAN(getinvpan);
                    String iEmail = DataBaseUtils.getInstance(PhysicalTransactions.this).getInvestorEmailTable15(str_fundCode, folioNumber);
                    String iMobile = DataBaseUtils.getInstance(PhysicalTransactions.this).getMobileNumber(str_fundCode, folioNumber);
                    if (mName != null && invEmail != null && iMobile != null) {
                        invEmail.setText(iEmail);
                        invMobile.setText(iMobile);
                    }
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    /**
     * Checks run in a fixed order and the first failure shows its message and returns false. The
     * order is: SIP type, fund, folio placeholder, folio eligibility, NCT type, email present and
     * valid, mobile present and valid, attached file. For example, a SIP with the placeholder type
     * stops at "Please Select SIP Type" without checking anything else.
     */
    private boolean validateForm() {
        if ((trtype.equalsIgnoreCase("sip"))) {
            String sipType = ((SIPType)spinner_sipType.getSelectedItem() != null ? ((SIPType)spinner_sipType.getSelectedItem()).getSipTypeKey() : "");
            if (sipType.equalsIgnoreCase("")) {
                Utils.showMessage(this, "Please Select SIP Type");
                return false;
            }
        }
        if (str_fundCode.equals("")) {
            Utils.showMessage(this, "Please Select Fund");
            return false;
        }

        // New purchases skip the folio check because their folio row is hidden.
        if (folioNumber.equals("Select Folio") && !trtype.equalsIgnoreCase("new")) {
            Utils.showMessage(this, "Please Select Folio");
            return false;
        }
        // With no folio adapter, as after picking a new-folio SIP type, there is no selection, so
        // validateFolio is skipped.
        if (spinner_Folio.getSelectedItem() != null && !validateFolio()) {
            return false;
        }
        if((trtype.equalsIgnoreCase("nct")) && (str_nctCode == null || str_nctCode.equalsIgnoreCase(""))){
            showMessage("Please Select NCT Type");
            return false;
        }

        if (invEmail.getText().toString().length() == 0) {
            Utils.showMessage(this, "Please Enter Email");
            return false;
        }
        if (!Validations.validateEmail(invEmail.getText().toString())) {
            Utils.showMessage(this, getString(R.string.please_enter_valid_email_id));
            return false;
        }
        if (invMobile.getText().toString().length() == 0) {
            Utils.showMessage(this, "Please Enter Mobile");
            return false;
        }
        if (!Validations.validateMobileNumber(invMobile.getText().toString())) {
            Utils.showMessage(this, getString(R.string.please_enter_valid_phone_no));
            return false;
        }
        if (path == null || path.length() == 0) {
            Utils.showMessage(this, "Please Select File");
            return false;
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the first result is checked, which is storage write in both requests. On grant the
        // action that triggered the request continues.
        switch (requestCode) {

            case PERMISSION_REQUEST_WRITE_EXTERNAL_STORAGE_RESULT: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    selectFile();
                    Toast.makeText(this, R.string.toast_permissions_given, Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(this, R.string.toast_insufficient_permissions, Toast.LENGTH_LONG).show();
                }
                break;
            }
            case PERMISSION_REQUEST_CAMERA_WRITE_EXTERNAL_STORAGE_RESULT: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    openMultipleImages();
                    Toast.makeText(this, R.string.toast_permissions_given, Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(this, R.string.toast_insufficient_permissions, Toast.LENGTH_LONG).show();
                }
                break;
            }

        }
    }

    /**
     * Re-reads fund and folio from the spinners, overwriting the shared fields, then applies
     * type-specific rules; every other type passes. SIP rejects a folio whose type lookup returns
     * "d". Redemption rejects first when getTotalUnitBalance returns true, then a "d" type.
     */
    private boolean validateFolio() {
        boolean b;
        str_fundCode = ((FundDetails) spinner_fund.getSelectedItem()).getAmc_code();
        folioNumber = ((FolioDetails) spinner_Folio.getSelectedItem()).getAccNo();

        if (trtype.equalsIgnoreCase("sip")) {
            if ((folioNumber != null && !folioNumber.equalsIgnoreCase(""))
                    && !folioNumber.equalsIgnoreCase("Select Folio")) {

                // validateFolio returns a type string, and "d" here brings up the demat message.
                b = DataBaseUtils.getInstance(getApplicationContext()).validateFolio(str_fundCode, folioNumber).equalsIgnoreCase("d");
                if (b) {
                    Utils.showMessage(this, "Demat folio is not eligible for Purchase");
                    return false;
                }
            }
        } else if (trtype.equalsIgnoreCase("red")) {
            if ((folioNumber != null && !folioNumber.equalsIgnoreCase(""))
                    && !folioNumber.equalsIgnoreCase("Select Folio")) {

                String folioType = DataBaseUtils.getInstance(getApplicationContext()).validateFolio(str_fundCode, folioNumber);
                boolean totalbalance = DataBaseUtils.getInstance(getApplicationContext()).getTotalUnitBalance(str_fundCode, folioNumber);

                if (totalbalance) {
                    Utils.showMessage(this, "Redemption in zero balance folios is not allowed");
                    return false;
                }
                if (folioType.equalsIgnoreCase("d")) {
                    Utils.showMessage(this, "Demat folio is not eligible for Redemption");
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Clears any earlier attachment before opening the system content picker for PDF documents;
     * the result arrives under SELECT_PDF.
     */
    private void selectFile() {
        path = "";
        layoutUploadSucess.setVisibility(View.GONE);
        Intent photoPickerIntent = new Intent(Intent.ACTION_GET_CONTENT);
        photoPickerIntent.setType("application/pdf");
        startActivityForResult(photoPickerIntent, SELECT_PDF);
    }

    /**
     * Written by the submit methods just before the request and read back in the response
     * callbacks to label the success message.
     */
    String transactionType;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any returned result, including a cancel, hides the chooser overlay.
        layout_chooser.setVisibility(View.GONE);
        switch (requestCode) {
            case SELECT_PDF:
                isUri = false;
                path = "";
                if (resultCode == RESULT_OK) {
                    // FileUtils.getPath may hand back the URI string itself, which the following
                    // equality check detects to set isUri.
                    path = FileUtils.getPath(this, data.getData());
                    // A file rejected by Utils.isValidPdfToUpload keeps path set but hides the
                    // attached-file row, so a later submit of a non-NCT type stops with "Please
                    // Select File".
                    if (Utils.isValidPdfToUpload(this, path)) {
                        if (data.getData().toString().equals(path)) {
                            isUri = true;
                        }
                        layoutUploadSucess.setVisibility(View.VISIBLE);
                        if (path != null && !path.isEmpty())
                            try {
                                // For a URI string, File.getName returns the text after the last
                                // slash, which is what the row shows. Any exception is logged and
                                // reported to Crashlytics without detaching the file.
                                File file = new File(this.path);
                                String fileName = file.getName();
                                Log.d("FileName", fileName);
                                uploadedFileName.setText(fileName);

                            } catch (Exception e) {
                                e.printStackTrace();
                                FirebaseCrashlytics.getInstance().recordException(e);
                            }

                    } else {
                        layoutUploadSucess.setVisibility(View.GONE);
                        showMessage(getString(R.string.unableToProcessPwdProtectedPDF));
                    }
                } else {
                    layoutUploadSucess.setVisibility(View.GONE);
                }
                break;
            case REQUEST_CAMERA:
                isUri = false;
                // The captured photo becomes the only image; CreatingPdf then builds the PDF and
                // sets path itself.
                imagesUri.clear();
                if (resultCode == RESULT_OK) {
                    try {
                        imagesUri = new ArrayList<>();
                        imagesUri.add(imagePath);
                    } catch (Exception e) {
                        e.printStackTrace();
                        FirebaseCrashlytics.getInstance().recordException(e);
                    }
                    new CreatingPdf().execute();

                }
                break;
            case REQUEST_MULTIPLEIMAGES:
                isUri = false;
                path = "";
                if (resultCode == RESULT_OK) {
                    // MultipleImages supplies the finished PDF's location, so it is treated as a
                    // plain file path.
                    path = data.getStringExtra("path");
                    layoutUploadSucess.setVisibility(View.VISIBLE);
                    if (path != null && !path.isEmpty())
                        try {
                            File file = new File(this.path);
                            String fileName = file.getName();
                            Log.d("FileName", fileName);
                            uploadedFileName.setText(fileName);

                        } catch (Exception e) {
                            e.printStackTrace();
                            FirebaseCrashlytics.getInstance().recordException(e);
                        }
                } else {
                    layoutUploadSucess.setVisibility(View.GONE);
                }
                break;


        }
    }

    /**
     * Builds a PDF from imagesUri off the main thread with one image per A4 page. It stores the
     * output file in path and shows the attached-file row when done. The dialog is built when the
     * task is created, which happens in onActivityResult on the main thread.
     */
    public class CreatingPdf extends AsyncTask<String, String, String> {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(PhysicalTransactions.this)
                .title(R.string.please_wait)
                .content(R.string.creating_pdf)
                .cancelable(false)
                .progress(true, 0);

        MaterialDialog dialog = builder.build();

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dialog.show();
        }

        @Override
        protected String doInBackground(String... params) {

            // The output folder is external storage plus the pdf_dir resource. mkdir creates only
            // the last folder level, and failure aborts with a null result.
            path = Environment.getExternalStorageDirectory().getAbsolutePath() + getString(R.string.pdf_dir);
            File dir = new File(path);

            if (!dir.exists()) {
                if (!dir.mkdir()) {
                    Toast.makeText(PhysicalTransactions.this, "Error on creating application folder", Toast.LENGTH_SHORT).show();
                    return null;
                }
            }
            // File name is the current epoch milliseconds plus the pdf_ext resource, so each run
            // writes a new file.
            path = path + Calendar.getInstance().getTimeInMillis() + getString(R.string.pdf_ext);
            Log.v("stage 1", "store the pdf in sd card");

            // A4 with left, right, top and bottom margins of 38, 38, 50 and 38 points. The images
            // ignore these because they are placed at absolute positions.
            Document document = new Document(PageSize.A4, 38, 38, 50, 38);
            Log.v("stage 2", "Document Created");
            // obtain the width and height of the page
            Rectangle pageSize = document.getPageSize();
            try {
                PdfWriter.getInstance(document, new FileOutputStream(path));
                Log.v("Stage 3", "Pdf writer");
                document.open();
                Log.v("Stage 4", "Document opened");


                for (int i = 0; i < imagesUri.size(); i++) {
                    // The bitmap is decoded only to learn the image's pixel size; iText loads the
                    // file separately from its path.
                    Bitmap bmp = MediaStore.Images.Media.getBitmap(getContentResolver(), Uri.fromFile(new File(imagesUri.get(i))));
                    ByteArrayOutputStream stream = new ByteArrayOutputStream();
                    bmp.compress(Bitmap.CompressFormat.PNG, 70, stream);
                    image = Image.getInstance(imagesUri.get(i));

                    // If either side exceeds the page (A4 is 595 by 842 points), the image is
                    // stretched to exactly fill it, so a 1200 by 1600 photo becomes 595 by 842.
                    // Otherwise pixels map one to one to points.
                    if (bmp.getWidth() > pageSize.getWidth() || bmp.getHeight() > pageSize.getHeight()) {
                        image.scaleAbsolute(pageSize.getWidth(), pageSize.getHeight());
                    } else {
                        image.scaleAbsolute(bmp.getWidth(), bmp.getHeight());
                    }
                    Log.v("Stage 6", "Image path adding");
                    // Centres the image: a 400 by 300 image sits at ((595-400)/2, (842-300)/2),
                    // that is (97.5, 271).
                    image.setAbsolutePosition(
                            (pageSize.getWidth() - image.getScaledWidth()) / 2,
                            (pageSize.getHeight() - image.getScaledHeight()) / 2);
                    Log.v("Stage 7", "Image Alignments");
                    image.setBorder(Image.BOX);
                    image.setBorderWidth(15);
                    document.add(image);
                    // Each image ends its own page.
                    document.newPage();
                }

                Log.v("Stage 8", "Image adding");
                document.close();
                Log.v("Stage 7", "Document Closed" + path);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Closing again covers the exception path. Clearing imagesUri empties the list for the
            // next capture.
            document.close();
            imagesUri.clear();
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // Marks a file as attached for the submit check, after doInBackground has set path.
            layoutUploadSucess.setVisibility(View.VISIBLE);
            dialog.dismiss();

        }
    }

    @Override
    public void onResponse(boolean isSuccess, String requestId, String response) {
        dismissProgressDialog();
        displayFund();
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open chooser overlay and only otherwise leaves the screen.
        if (layout_chooser.getVisibility() == View.VISIBLE) {
            layout_chooser.setVisibility(View.GONE);
        } else
            super.onBackPressed();
    }


    @Override
    public void onClick(View view) {
        // Both scan buttons are routed here and neither case runs any action.
        switch (view.getId()) {
            case R.id.btnScanCheque:
                break;
            case R.id.btnScanDetails:
                break;

        }
    }
    /**
     * Returns the investor's single fund as a one-item list when hasSingleFundEnabled is true and
     * the stored investor_info has both a non-empty fund code and description. Otherwise it
     * returns an empty list, which makes getNewFunds query the server.
     */
    protected List<FundDetails> getInvetorSingleFund() {
        List<FundDetails> funds = new ArrayList<>();
        if (hasSingleFundEnabled()) {
            Gson gson = new GsonBuilder().serializeNulls().create();
            InvestorDtInformation investInfoDetails = gson.fromJson(getLoginPreferences().getString("investor_info", ""),
                    InvestorDtInformation.class);
            String code = investInfoDetails.getFund();
            String description = investInfoDetails.getFunddesc();
            if ((code != null && description != null) && (code.length() > 0 && description.length() > 0))
                funds.add(new FundDetails(code, description));
        }
        return funds;
    }

    /**
     * Parses investor_info from login preferences and reports whether its first-invest flag equals
     * "y", ignoring case. If the stored JSON is absent or the flag is missing, the exception is
     * caught, and the return in the finally block yields false.
     */
    protected boolean hasSingleFundEnabled() {
        boolean flag = false;
        Gson gson = new GsonBuilder().serializeNulls().create();
        InvestorDtInformation investInfoDetails = gson.fromJson(getLoginPreferences().getString("investor_info", ""),
                InvestorDtInformation.class);
        try {
            flag = investInfoDetails.getFirstInvestFlg().equalsIgnoreCase("y");
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            return flag;
        }
    }
}

/*
 * Lets the user pick schemes under a PAN folio and request an account statement, either mailed
 * back or downloaded as PDF files and opened in a viewer. A folio emitted by the shared view model
 * drives getSchemes, which fills dtDatum and the list adapter. The download and mailback buttons
 * check the scheme selection and dates, then doSubmission posts the statement request. For a
 * download, each returned FilePath is fetched by downloadPdfFile and written to disk by
 * DownloadZipFileTask through saveToDisk, which reports progress back to the task. showPdf opens
 * the file named by the shared filename and path fields, so it always opens the most recently
 * saved file.
 */
package com.telsalio.kboltgo.fragments;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.telsalio.kboltgo.R;
import com.telsalio.kboltgo.adapters.SchemeAdapter;
import com.telsalio.kboltgo.databinding.FragmentSoaBinding;
import com.telsalio.kboltgo.helper.Utils;
import com.telsalio.kboltgo.interfaces.ApiInterface;
import com.telsalio.kboltgo.model.PanFolioResponse;
import com.telsalio.kboltgo.model.SchemeResponse;
import com.telsalio.kboltgo.network.NetworkClient;
import com.telsalio.kboltgo.ui.CustomDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SOAFragment extends SignedFragment implements
        View.OnClickListener, DatePickerDialog.OnDateSetListener, SchemeAdapter.onCheckedItemChangeListner {


    private FragmentSoaBinding binding;
    SimpleDateFormat dateFormatter;
    Calendar myCalendar;
    DatePickerDialog datePickerDialog;
    String fromDate, toDate;
    PortFolioMainFragment.ViewModelFolio viewModelFolio;
    PanFolioResponse.DtDatum currentPANFolio;
    private boolean mCheckBoxState;
    private static final String TAG = "SOAFragment";
    private List<SchemeResponse.DtDatum> dtDatum;
    /**
     * Passed to requestPermissions and compared in onRequestPermissionsResult, so a granted
     * storage request resumes the download.
     */
    private static int REQUEST_CODE = 10;
    /**
     * Either "Summary" or "Detailed", set by the toggle buttons. It is sent as SoaType and decides
     * whether the date fields are read and validated.
     */
    private String reportType = "Summary";
    /**
     * Set here, then overwritten for each download in doInBackground. showPdf reads it together
     * with path.
     */
    private String filename;
    /**
     * Stays empty until saveToDisk picks a folder. showPdf builds its file from this folder.
     */
    private String path;
    ApiInterface apiInterface;
    /**
     * Reset to zero at each submission and counted up per completed file, so the success dialog
     * appears once even when several PDFs arrive.
     */
    private int progressCount;
    RadioGroup radio_group_period;
    /**
     * Holds the most recently started task. saveToDisk reports progress through this field rather
     * than through a parameter.
     */
    DownloadZipFileTask downloadZipFileTask;
    /**
     * Zero means no from date has been picked in openCalendar. A non-zero value becomes the
     * minimum of the to-date picker.
     */
    private long mFromMillis = 0;
    /**
     * Zero means no to date has been picked. A non-zero value becomes the maximum of the from-date
     * picker.
     */
    private long mToMillis = 0;

    /**
     * Read by onDateSet to decide whether the shared dialog's result goes to the from field or the
     * to field.
     */
    private boolean isSetFromDate;

    public SOAFragment() {
        // Gives showPdf a file name before any download, using the current epoch millis with a
        // .pdf suffix.
        filename = Calendar.getInstance().getTimeInMillis() + ".pdf";
        path = "";

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_soa, container, false);

        // Scoped to the parent fragment, so this fragment sees the folio chosen by whichever
        // sibling writes to the same view model.
        viewModelFolio = ViewModelProviders.of(getParentFragment()).get(PortFolioMainFragment.ViewModelFolio.class);
        binding.mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        dateFormatter = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
        myCalendar = Calendar.getInstance();
        // A single dialog reported to this fragment's onDateSet and opened at today. It is capped
        // at now and cannot be dismissed by tapping outside.
        datePickerDialog = new DatePickerDialog(getActivity(), R.style.DialogTheme, this, myCalendar.get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                myCalendar.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
        datePickerDialog.setCancelable(false);

        // The Retrofit service used for the scheme list, the statement request and the PDF
        // download.
        apiInterface = NetworkClient.getClient().create(ApiInterface.class);

        listners();
        return binding.getRoot();
    }

    private void listners() {
        binding.toggleSummary.setOnClickListener(this);
        binding.toggleDetails.setOnClickListener(this);
        binding.fromDate.setOnClickListener(this);
        binding.toDate.setOnClickListener(this);
        binding.btnDownload.setOnClickListener(this);
        binding.btnMailback.setOnClickListener(this);

        // Each folio emitted by the shared view model reloads its schemes. The observer is tied to
        // this fragment's view lifecycle.
        viewModelFolio.getFolionumber().observe(getViewLifecycleOwner(), item -> {

            currentPANFolio = item;
            getSchemes(item);

        });

        // Applies the select-all state to every scheme's check flag. Unticking a row also unticks
        // this box; that leaves the other rows as they are, so an untick clears the rows only
        // while all of them are ticked.
        binding.selectall.setOnCheckedChangeListener((compoundButton, b) -> {

            // dtDatum stays null until the first scheme response arrives, so ticking the box
            // before then does nothing.
            if (dtDatum == null) return;
            // Computed before any flag changes. Example: with three rows all ticked and the box
            // unticked, allChecked is true and all three are cleared. With one row unticked, the
            // rows keep their flags.
            boolean allChecked = true;
            for (SchemeResponse.DtDatum items : dtDatum)
                allChecked &= items.isChekedOption();
            for (SchemeResponse.DtDatum items : dtDatum)
                if (b || allChecked)
                    items.setChekedOption(b);

        });

        binding.radioGroupPeriod.setOnCheckedChangeListener((group, checkedId) -> {

            Log.e("current month", Calendar.getInstance().get(Calendar.MONTH) + "--" + Calendar.getInstance().get(Calendar.YEAR));

            // The financial year starts on April 1, so January to March belong to the previous year's period
            int offset = (Calendar.getInstance().get(Calendar.MONTH) > 2) ? 0 : 1;

            if (checkedId == R.id.radio_current_year) {
                // Hides the shared date dialog in case it is showing, because the dates are filled
                // in here.
                datePickerDialog.hide();

                binding.toDate.setText(dateFormatter.format(new Date()));

                Calendar mCalendar = Calendar.getInstance();
                // Month index 3 is April. Example: in February of year Y, offset is 1, so the from
                // date is April 1 of Y-1 and the to date is today.
                mCalendar.set(mCalendar.get(Calendar.YEAR) - (offset), 3, 1);

                binding.fromDate.setText(dateFormatter.format(mCalendar.getTime()));

                binding.fromDate.setTextColor(getResources().getColor(R.color.GRAY_TEXT));
                binding.toDate.setTextColor(getResources().getColor(R.color.GRAY_TEXT));

                binding.fromDate.setEnabled(false);
                binding.toDate.setEnabled(false);

            } else if (checkedId == R.id.radio_perivous_year) {

                Calendar mCalendar = Calendar.getInstance();
                int year = mCalendar.get(Calendar.YEAR);
                // Example: in May of year Y, offset is 0, so the from date is April 1 of Y-1. In
                // February of year Y it is April 1 of Y-2.
                mCalendar.set(Calendar.getInstance().get(Calendar.YEAR) - (offset + 1), 3, 1);

                binding.fromDate.setText(dateFormatter.format(mCalendar.getTime()));

                // Reuses the same Calendar with month index 2 (March), day 31, so the period
                // closes on March 31 of the year after its start.
                mCalendar.set(Calendar.getInstance().get(Calendar.YEAR) - (offset), 2, 31);

                binding.toDate.setText(dateFormatter.format(mCalendar.getTime()));

                binding.fromDate.setTextColor(getResources().getColor(R.color.GRAY_TEXT));
                binding.toDate.setTextColor(getResources().getColor(R.color.GRAY_TEXT));

                binding.fromDate.setEnabled(false);
                binding.toDate.setEnabled(false);

            } else if (checkedId == R.id.radio_specific_period) {
                // Clears both fields so checkValidation forces new picks. mFromMillis and
                // mToMillis are kept, so the pickers still open at the earlier choices.
                binding.fromDate.setText("");
                binding.toDate.setText("");

                binding.fromDate.setHint(R.string.select);
                binding.toDate.setHint(R.string.select);

                binding.fromDate.setEnabled(true);
                binding.toDate.setEnabled(true);
            }
        });

    }

    /**
     * Lets the caller go on only when at least one scheme is ticked, and shows a message
     * otherwise.
     */
    private boolean submitForm() {
        if (validateFields()) {
            return true;
        } else {
            Utils.showMessage(getActivity(), "Please Select Check Box");
            return false;
        }
    }

    /**
     * The result comes from the finally block, so a null dtDatum, whose NPE is caught and logged,
     * returns false. An empty list also returns false, after its own message.
     */
    private boolean validateFields() {
        try {
            mCheckBoxState = false;
            if (dtDatum.size() != 0) {
                for (SchemeResponse.DtDatum items : dtDatum) {
                    if (items.isChekedOption()) {
                        mCheckBoxState = true;
                        break;
                    }
                }
            } else {
                Utils.showMessage(getActivity(), "User Input is Empty");
            }
        } catch (Exception e) {
            Log.e(TAG, "~", e);
        } finally {
            return mCheckBoxState;

        }
    }

    /**
     * Unticks select-all first, so the new list starts with the box clear. The request carries the
     * fund from login preferences plus the folio's account number and PAN, each encoded.
     */
    private void getSchemes(PanFolioResponse.DtDatum item) {
        binding.selectall.setChecked(false);

        Map<String, String> data = Utils.getURLParams(getContext());

        data.put("Fund", Utils.getEncodedString(getLoginPreferences().getString("login_fund", "")));
        data.put("Acno", Utils.getEncodedString(item.getRacno()));
        data.put("Pan", Utils.getEncodedString(item.getRpangno()));

        // CustomCallback is an inner class of the object returned by getNetworkCall(), which is
        // why it is created through that instance.
        getNetworkCall().doNetworkCall(apiInterface.getSchemesFromPANFolio(data), Objects.requireNonNull(getNetworkCall()).new CustomCallback<String>() {
            @Override
            public void onCustomResponse(Call<String> call, Response<String> response) {
                // Starts from an empty list, so a failed parse or an error code shows the no-data
                // text instead of the previous folio's schemes.
                dtDatum = new ArrayList<>();
                try {
                    Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
                    String result = response.body();
                    SchemeResponse mSchemeResponse = gson.fromJson(result, SchemeResponse.class);

                    // Only the first Dtinformation entry is checked, and error code "0" means
                    // success. The name and email shown come from the first scheme row.
                    if (mSchemeResponse.getDtinformation().get(0).getErrorCode().equalsIgnoreCase("0")) {
                        if (mSchemeResponse.getDtData().size() > 0) {
                            dtDatum = mSchemeResponse.getDtData();
                            binding.name.setText(mSchemeResponse.getDtData().get(0).getInvName());
                            binding.email.setText(mSchemeResponse.getDtData().get(0).getEmail());
                        }

                    } else {

                        Utils.showMessage(getActivity(), mSchemeResponse.getDtinformation().get(0).getErrorMessage());
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                } finally {
                    // Runs even when parsing throws. A new adapter gets this fragment as its check
                    // listener, which calls onCheckBoxChecked.
                    if (dtDatum.size() > 0) {
                        binding.mRecyclerView.setVisibility(View.VISIBLE);
                        binding.mRecyclerView.setAdapter(new SchemeAdapter(dtDatum, SOAFragment.this));
                        binding.recyclerNodataText.setVisibility(View.GONE);

                    } else {
                        binding.recyclerNodataText.setVisibility(View.VISIBLE);
                        binding.mRecyclerView.setVisibility(View.GONE);
                    }
                }
            }

            // On failure nothing is updated, so the list and the select-all state stay as they
            // were.
            @Override
            public void onCustomFailure(Call<String> call, Throwable t) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.from_date:
                fromDateOperation();
                break;
            case R.id.to_date:
                toDateOperation();
                break;
            case R.id.btn_download:
                // Download needs both a ticked scheme and storage permission. If permission is
                // missing, the request is raised and the download continues from
                // onRequestPermissionsResult.
                if (submitForm()) {
                    if (storagePermissionCheck()) {
                        doSubmission(false);
                    }
                }
                break;
            case R.id.btn_mailback:
                // Mailback skips the storage check because the result is emailed, not written to
                // disk.
                if (submitForm()) {
                    doSubmission(true);
                }
                break;
            case R.id.toggle_summary:
                binding.toggleSummary.setBackground(getResources().getDrawable(R.drawable.on_toggle_button));
                binding.toggleDetails.setBackground(getResources().getDrawable(R.drawable.empty_toggle_button));
                binding.toggleDetails.setTextColor(getResources().getColor(R.color.warm_grey));
                binding.toggleSummary.setTextColor(getResources().getColor(R.color.white));
                binding.detailLayout.setVisibility(View.GONE);
                reportType = "Summary";
                break;
            case R.id.toggle_details:
                binding.detailLayout.setVisibility(View.VISIBLE);
                binding.toggleDetails.setBackground(getResources().getDrawable(R.drawable.on_toggle_button));
                binding.toggleSummary.setBackground(getResources().getDrawable(R.drawable.empty_toggle_button));
                binding.toggleDetails.setTextColor(getResources().getColor(R.color.white));
                binding.toggleSummary.setTextColor(getResources().getColor(R.color.warm_grey));
                reportType = "Detailed";
                // Checks the group's first child, which fires the period listener and prefills
                // both dates whenever that child was not already checked.
                RadioButton rbDate = (RadioButton) binding.radioGroupPeriod.getChildAt(0);
                rbDate.setChecked(true);
                break;
            case R.id.radio_current_year:
                datePickerDialog.hide();
                binding.toDate.setFocusable(false);
                break;
        }
    }

    /**
     * Returns true only when write permission is already granted. Otherwise it starts a permission
     * request and returns false, whether or not a rationale should be shown, since both branches
     * make the same call.
     */
    private boolean storagePermissionCheck() {

        if (ContextCompat.checkSelfPermission(getActivity(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            return true;

        } else if (ContextCompat.checkSelfPermission(getActivity(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(),
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                requestPermissions(
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        REQUEST_CODE);
            } else {
                requestPermissions(
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        REQUEST_CODE);
            }
        } else if (ContextCompat.checkSelfPermission(getActivity(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED) {
            Toast.makeText(getActivity().getApplicationContext(),
                    "Permission was denied, we are unable to download file", Toast.LENGTH_SHORT).show();
        }

        return false;
    }

    private void fromDateOperation() {
        openCalendar(1);
    }

    private void toDateOperation() {
        openCalendar(2);
    }

    // Translate a month number into its name; for example: position 0 -> "January".
    public static String monthNameFromNumber(int i) {
        // The index must be 0 to 11 as Calendar months are. Names follow the default locale.
        String[] months = new DateFormatSymbols().getMonths();
        return months[i];
    }

    // Opens a date picker; target 1 sets the from date, any other value the to date.
    public void openCalendar(final int target) {
        // Each call builds its own dialog, separate from the shared datePickerDialog. It opens at
        // today unless a previous pick for that field moves it.
        Calendar c = Calendar.getInstance();
        final SimpleDateFormat mDateFormatter = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
        int mYear = c.get(Calendar.YEAR);
        int mMonth = c.get(Calendar.MONTH);
        int mDay = c.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), R.style.DialogTheme,
                new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {

                        String monthName = monthNameFromNumber(monthOfYear);

                        Calendar mCalendar = Calendar.getInstance();
                        mCalendar.set(year, monthOfYear, dayOfMonth);

                        String date_in_unformat = mDateFormatter.format(mCalendar.getTime());
                        if (target == 1) {

                            // The millis kept here bound the other picker the next time it opens.
                            mFromMillis = mCalendar.getTimeInMillis();
                            binding.fromDate.setText(date_in_unformat);

                            binding.fromDate.setTextColor(getResources().getColor(R.color.blue_button));
                        } else {
                            mToMillis = mCalendar.getTimeInMillis();
                            binding.toDate.setText(date_in_unformat);
                            binding.toDate.setTextColor(getResources().getColor(R.color.blue_button));
                        }


                    }
                }, mYear, mMonth, mDay);

        Calendar c1 = Calendar.getInstance();

        if (target == 1) {

            // The from date may not pass the chosen to date, or today if no to date was picked.
            // Example: a to date picked ten days ago caps the from picker at that day.
            if (mToMillis != 0)
                datePickerDialog.getDatePicker().setMaxDate(mToMillis);
            else
                datePickerDialog.getDatePicker().setMaxDate(new Date().getTime());

            if (mFromMillis != 0) {
                c1.setTimeInMillis(mFromMillis);
                int year = c1.get(Calendar.YEAR);
                int month = c1.get(Calendar.MONTH);
                int day = c1.get(Calendar.DAY_OF_MONTH);
                // init with a null listener only moves the picker to the earlier pick, so
                // reopening starts from it.
                datePickerDialog.getDatePicker().init(year, month, day, null);
            }

        }

        if (target == 2) {
            // The to picker is limited to the from date through today. Example: a from date ten
            // days ago allows only the last eleven days.
            if (mFromMillis != 0)
                datePickerDialog.getDatePicker().setMinDate(mFromMillis);

            datePickerDialog.getDatePicker().setMaxDate(new Date().getTime());

            if (mToMillis != 0) {
                c1.setTimeInMillis(mToMillis);
                int year = c1.get(Calendar.YEAR);
                int month = c1.get(Calendar.MONTH);
                int day = c1.get(Calendar.DAY_OF_MONTH);

                datePickerDialog.getDatePicker().init(year, month, day, null);
            }

        }

        datePickerDialog.show();


    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only permissions[0] is checked, since the only request made here asks for a single
        // permission. A grant for REQUEST_CODE resumes as a download.
        if (ActivityCompat.checkSelfPermission(getActivity(), permissions[0]) == PackageManager.PERMISSION_GRANTED) {
            if (requestCode == REQUEST_CODE) {
                doSubmission(false);
            }
        } else {
            Toast.makeText(getActivity().getApplicationContext(),
                    "Permission was denied, we are unable to download file", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Builds the statement request from the current folio, the ticked schemes and the report type.
     * The HTTP call runs only after checkValidation passes.
     */
    private void doSubmission(final boolean mailback) {
        String emailId = "";
        // Reset before the request, so the first completed PDF of this submission opens the
        // success dialog.
        progressCount = 0;
        if (checkValidation()) {

            try {
                Map<String, String> data = Utils.getURLParams(getContext());
                data.put("Fund", Utils.getEncodedString(getLoginPreferences().getString("login_fund", "")));
                data.put("Acno", Utils.getEncodedString(currentPANFolio.getRacno()));
                data.put("Userid", Utils.getEncodedString(getLoginPreferences().
                        getString("username", "")));
                // A summary always uses the fixed start 01/01/1970 through today and ignores the
                // date fields. A detailed report sends the field text in MM/dd/yyyy.
                if (reportType.equalsIgnoreCase("Summary")) {
                    data.put("FromDate", Utils.getEncodedString("01/01/1970"));
                    data.put("ToDate", Utils.getEncodedString(dateFormatter.format(new Date())));
                } else {
                    data.put("FromDate", Utils.getEncodedString(binding.fromDate.getText().toString()));
                    data.put("ToDate", Utils.getEncodedString(binding.toDate.getText().toString()));
                }
                data.put("Remarks", Utils.getEncodedString(""));
                data.put("Detailed", Utils.getEncodedString(""));
                data.put("Refno", Utils.getEncodedString(""));
                data.put("RequestedBy", Utils.getEncodedString(""));
                data.put("IdProof", Utils.getEncodedString(""));
                data.put("IdproofSubmitted", Utils.getEncodedString(""));
                data.put("Source", Utils.getEncodedString(""));
                data.put("Macid", Utils.getEncodedString(""));
                data.put("Macip", Utils.getEncodedString(""));
                data.put("Branch", Utils.getEncodedString(getLoginPreferences().getString("um_branch", "")));
                data.put("Language", Utils.getEncodedString(""));
                data.put("SoaType", Utils.getEncodedString(reportType));
                data.put("mailback", Utils.getEncodedString(mailback ? "y" : "n"));

                List<String> mSchemes = new ArrayList<>();
                List<String> mPlans = new ArrayList<>();

                // The mail address comes from the last ticked row. Schemes and plans are collected
                // in the same order, so ticked rows (A, X) and (B, Y) give Sch "A,B" and Pln
                // "X,Y".
                for (SchemeResponse.DtDatum item : dtDatum) {
                    if (item.isChekedOption()) {
                        emailId = item.getEmail();
                        mSchemes.add(item.getScheme());
                        mPlans.add(item.getPln());
                    }
                }
                data.put("mailid", Utils.getEncodedString(emailId));
                data.put("Sch", Utils.getEncodedString(TextUtils.join(",", mSchemes)));
                data.put("Pln", Utils.getEncodedString(TextUtils.join(",", mPlans)));


                getNetworkCall().doNetworkCall(apiInterface.accountStatement(data), Objects.requireNonNull(getNetworkCall()).new CustomCallback<String>() {
                    @Override
                    public void onCustomResponse(Call<String> call, Response<String> response) {

                        if (response == null) {

                            Utils.showMessage(getActivity(), "Please try again later.");
                        } else {

                            // Turns each backslash-quote pair in the body into a single quote
                            // before it is parsed as a JSON object.
                            String url = response.body().toString().replace("\\\"", "'");
                            try {
                                JSONObject mJsonObject = new JSONObject(url);
                                JSONArray jArray = mJsonObject.getJSONArray("Dtinformation");
                                // Mailback shows only the first entry's message. A download
                                // handles each entry: code 0 starts a separate download of its
                                // FilePath, any other code shows its message.
                                if (mailback) {
                                    String error_msg = jArray.getJSONObject(0).getString("Error_Message");

                                    Utils.showMessage(getActivity(), error_msg);

                                } else {
                                    for (int i = 0; i < jArray.length(); i++) {
                                        int error_code = Integer.parseInt(jArray.getJSONObject(i).getString("Error_Code"));
                                        String error_message = jArray.getJSONObject(i).getString("Error_Message");
                                        if (error_code == 0) {
                                            downloadPdfFile(jArray.getJSONObject(i).getString("FilePath"));
                                            Log.d("PDF_Urls", jArray.getJSONObject(i).getString("FilePath"));

                                        } else {
                                            Utils.showMessage(getActivity(), error_message);

                                        }
                                    }

                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }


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

    }


    /**
     * On an HTTP success the body goes to a new task, replacing the downloadZipFileTask field. An
     * unsuccessful response or failure shows nothing and leaves the progress layout as it was.
     */
    private void downloadPdfFile(String url) {
        Call<ResponseBody> call = apiInterface.downloadFileByUrl(url);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    downloadZipFileTask = new DownloadZipFileTask(getActivity());
                    downloadZipFileTask.execute(response.body());
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
            }
        });
    }

    /**
     * Writes one response body to disk on a background thread and turns saveToDisk's reports into
     * UI updates. Each pair holds bytes so far and total length, with (100, 100) sent on
     * completion and (-1, -1) on failure.
     */
    private class DownloadZipFileTask extends AsyncTask<ResponseBody, Pair<Integer, Long>, String> {
        /**
         * The activity is held weakly for the success dialog, so a running download does not keep
         * it from being collected.
         */
        private WeakReference<Activity> activityWeakReference;

        private DownloadZipFileTask(Activity activity) {
            this.activityWeakReference = new WeakReference<>(activity);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(ResponseBody... urls) {
            // A fresh timestamped name per download, so one file does not overwrite another.
            // showPdf later reads whatever name was set last.
            filename = Calendar.getInstance().getTimeInMillis() + ".pdf";
            saveToDisk(urls[0]);
            return null;
        }

        @Override
        protected void onProgressUpdate(Pair<Integer, Long>... progress) {
            Log.d("API123", progress[0].second + " ");
            // The (100, 100) pair marks completion: the progress layout is hidden and the counter
            // goes up.
            if (progress[0].first == 100) {

                progressCount++;
                binding.layoutProgress.setVisibility(View.GONE);
                // Only the first completed file of a submission asks whether to open it, and a yes
                // calls showPdf.
                if (progressCount == 1)
                    CustomDialog.showAlert(activityWeakReference.get(), getString(R.string.file_download_success), getString(R.string.yes), getString(R.string.no), new CustomDialog.CustomDialogClick() {
                        @Override
                        public void onDialogClick(boolean status) {
                            if (status)
                                showPdf();

                        }
                    });


            }

            if (progress[0].second > 0) {
                // Percent is bytes over total. Example: 2048 of 8192 gives 25. A total of zero or
                // less, such as -1 for an unknown length or the failure pair, skips the update.
                binding.progressBar.setProgress((int) ((progress[0].first / (double) progress[0].second) * 100));
            }

            if (progress[0].first == -1) {
                Toast.makeText(getActivity().getApplicationContext(), "Download failed", Toast.LENGTH_SHORT).show();
                binding.layoutProgress.setVisibility(View.GONE);
            }
        }

        /**
         * Called by saveToDisk on the background thread. It exposes publishProgress, which is
         * protected, so progress is delivered to onProgressUpdate on the UI thread.
         */
        public void doProgress(Pair<Integer, Long> progressDetails) {
            publishProgress(progressDetails);
        }

        @Override
        protected void onPostExecute(String result) {
        }
    }

    /**
     * Runs on the task's background thread. It uses Download/kboltgo under external storage when
     * Utils.isSDCardPresent() is true, otherwise the public Downloads folder, and stores the
     * choice in path for showPdf.
     */
    private void saveToDisk(ResponseBody body) {
        try {

            if (Utils.isSDCardPresent())
                path = Environment.getExternalStorageDirectory() +
                        "/Download/kboltgo/";
            else
                path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath();

            File destinationFile = new File(path);

            if (!destinationFile.exists()) {
                destinationFile.mkdirs();
            }

            File newFile = new File(destinationFile,
                    filename);

            InputStream is = null;
            OutputStream os = null;
            try {
                is = body.byteStream();
                os = new FileOutputStream(newFile);
                // Copies in 4096-byte chunks and reports the running byte total after each chunk.
                // fileSize is -1 when the length is unknown.
                byte data[] = new byte[4096];
                int count;
                int progress = 0;
                long fileSize = body.contentLength();
                Log.d(TAG, "File Size=" + fileSize);
                while ((count = is.read(data)) != -1) {
                    os.write(data, 0, count);
                    progress += count;
                    downloadZipFileTask.doProgress(new Pair<>(progress, fileSize));
                    Log.d(TAG, "Progress: " + progress + "/" + fileSize + " >>>> " + (float) progress / fileSize);
                }
                os.flush();
                Log.d(TAG, newFile.getParent());
                // Sent after flush, so the completion pair arrives only once the bytes are
                // written.
                downloadZipFileTask.doProgress(new Pair<>(100, (long) 100));
            } catch (IOException e) {
                e.printStackTrace();
                // The failure pair makes onProgressUpdate show a toast and hide the progress
                // layout.
                downloadZipFileTask.doProgress(new Pair<>(-1, (long) -1));
                Log.d(TAG, "Failed to save the file!");
            } finally {
                // An IOException thrown while closing falls to the outer catch, which only logs
                // it.
                if (is != null) is.close();
                if (os != null) os.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
            Log.d(TAG, "Failed to save the file!");
        }
    }

    /**
     * Opens the file at path and filename, the last one written.
     */
    public void showPdf() {
        Uri path_uri;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            path_uri = FileProvider.getUriForFile(getActivity(), getActivity().getPackageName() + ".provider", new File(path, filename));
        } else {
            path_uri = Uri.fromFile(new File(path, filename));
        }

        try {
            Intent pdfIntent = new Intent(Intent.ACTION_VIEW);
            // The read grant lets the viewer open the content URI. When no app handles PDFs, a
            // toast is shown instead.
            pdfIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            pdfIntent.setDataAndType(path_uri, "application/pdf");
            startActivity(pdfIntent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(getActivity().getApplicationContext(),
                    "No application found to open PDF files", Toast.LENGTH_SHORT).show();

        }
    }

    /**
     * Only detailed reports are checked, so a summary always passes. The order of the two dates is
     * decided by Utils.isDateAfter, using the same pattern the fields are written in.
     */
    private boolean checkValidation() {

        if (reportType.equalsIgnoreCase("Detailed")) {

            if (binding.fromDate.getText().toString().isEmpty()) {

                Utils.showMessage(getActivity(), "Please select From date");

                return false;
            } else if (binding.toDate.getText().toString().isEmpty()) {

                Utils.showMessage(getActivity(), "Please select To date");

                return false;
            } else if (!Utils.isDateAfter(binding.fromDate.getText().toString(), binding.toDate.getText().toString(), "MM/dd/yyyy")) {

                Utils.showMessage(getActivity(), "From Date must be less than To Date");

                return false;
            }
        }

        return true;
    }

    /**
     * Callback of the shared dialog. isSetFromDate picks the field, and the text uses the same
     * MM/dd/yyyy pattern as the rest of the fragment.
     */
    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        Calendar c = Calendar.getInstance();
        c.set(year, month, dayOfMonth);
        SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
        if (isSetFromDate) {
            fromDate = sdf.format(c.getTime());
            binding.fromDate.setText(fromDate);
            binding.fromDate.setTextColor(getResources().getColor(R.color.blue_button));
        } else {
            toDate = sdf.format(c.getTime());
            binding.toDate.setText(toDate);
            binding.toDate.setTextColor(getResources().getColor(R.color.blue_button));
        }
    }


    /**
     * Called by the adapter on every row change. Select-all is recomputed from all rows, whatever
     * the status and position are.
     */
    @Override
    public void onCheckBoxChecked(boolean status, int position) {
        selectAllCheckBoxCheck();
    }


    /**
     * Ticks select-all only when every row is ticked, so an empty list also ticks it. setChecked
     * fires the select-all listener, which leaves the rows alone here because they already match.
     */
    private void selectAllCheckBoxCheck() {

        boolean selectAll = true;
        for (SchemeResponse.DtDatum items : dtDatum) {

            if (!items.isChekedOption()) {
                selectAll = false;
                break;
            }
        }
        binding.selectall.setChecked(selectAll);
    }


}

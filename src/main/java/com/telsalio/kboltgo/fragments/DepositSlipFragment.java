/*
 * Screen for fetching a deposit slip spreadsheet for one chosen date. The user picks a date no
 * later than today; tapping the view control validates it, requests storage permission where
 * needed, then sends fund, branch, date and reference values read from login preferences. A zero
 * Error_Code in the reply yields a file URL, which a second request downloads. DownloadZipFileTask
 * streams that body to storage through saveToDisk on a worker thread and reports progress to the
 * UI thread. When the completion marker arrives the user is offered to open the file, and
 * showXlsFile builds its URI from the path and filename fields that saveToDisk left set.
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
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.telsalio.kboltgo.R;
import com.telsalio.kboltgo.helper.Utils;
import com.telsalio.kboltgo.interfaces.ApiInterface;
import com.telsalio.kboltgo.interfaces.BottomMenuSelect;
import com.telsalio.kboltgo.network.NetworkClient;
import com.telsalio.kboltgo.ui.CustomDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DepositSlipFragment extends SignedFragment implements View.OnClickListener, DatePickerDialog.OnDateSetListener {

    public static final String TAG = DepositSlipFragment.class.getSimpleName();
    private static final int PERMISSION_REQUEST_WRITE_EXTERNAL_STORAGE_RESULT = 1;
    /**
     * Completion marker sent by saveToDisk; recognised by identity so that byte counts never match it.
     */
    private static final Pair<Integer, Long> DOWNLOAD_COMPLETE = new Pair<>(100, (long) 100);
    private EditText mDateET;
    private SimpleDateFormat mDateFormatter;
    private DatePickerDialog mDatePickerDialog;
    private String mFinalDate;
    private Calendar mMyCalendar;
    private RelativeLayout mViewClick;
    /**
     * Replaced with a fresh millisecond timestamp name in doInBackground, so each download writes
     * a new file; showXlsFile opens whatever name is current.
     */
    private String filename = Calendar.getInstance().getTimeInMillis() + ".xls";
    /**
     * Set by saveToDisk to the folder it wrote into and read by showXlsFile, so opening a file
     * depends on a save having run first.
     */
    private String path = "";

    /**
     * Assigned just before execute in downloadXlsFile; saveToDisk publishes progress through this
     * field, so it must point at the task that is running.
     */
    DownloadZipFileTask downloadZipFileTask;


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewInitialization(view);
        permissionCheck();
    }

    /**
     * On API 23 and later, asks for write and read storage together when write is not yet granted;
     * the request is asynchronous and does not wait for the user's answer.
     */
    private void permissionCheck() {
        if (Build.VERSION.SDK_INT >= 23) {
            if (ContextCompat.checkSelfPermission(getActivity(), android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED){
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, PERMISSION_REQUEST_WRITE_EXTERNAL_STORAGE_RESULT);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_deposit_slip, container, false);
        // Highlights the deposit item in the host's bottom navigation, but only when the host
        // implements BottomMenuSelect.
        if (getActivity() instanceof BottomMenuSelect) {
            ((BottomMenuSelect) getActivity()).onBottomMenuSelect(R.id.navigation_deposit);
        }
        return view;
    }

    private void viewInitialization(View view) {

        mDateET = view.findViewById(R.id.et_frmDate);
        mViewClick = view.findViewById(R.id.layout_viewclick);

        initialiseDatePickerDialog();
        mDateET.setOnClickListener(this);
        mViewClick.setOnClickListener(this);

    }

    /**
     * The dialog opens on today and its max date is the current time, so future days cannot be
     * picked; setCancelable(false) keeps back presses from dismissing it.
     */
    private void initialiseDatePickerDialog() {
        mDateFormatter = new SimpleDateFormat("dd/MM/yyyy", Locale.US);

        mMyCalendar = Calendar.getInstance();
        mDatePickerDialog = new DatePickerDialog(getActivity(), R.style.DialogTheme, this, mMyCalendar.get(Calendar.YEAR),
                mMyCalendar.get(Calendar.MONTH), mMyCalendar.get(Calendar.DAY_OF_MONTH));
        mDatePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
        mDatePickerDialog.setCancelable(false);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.et_frmDate:
                performDateOperations();

                break;
            case R.id.layout_viewclick:
                // Validation rejects only an empty date field; the permission request is sent and
                // the API call is made straight away, without waiting for a grant result.
                if (validateFields()) {
                    permissionCheck();
                    getDepositSlip();
                }
                break;
        }
    }

    private void performDateOperations() {
        mDatePickerDialog.show();
    }

    /**
     * Adds four values to the common parameters from getURLParams, each passed through
     * Utils.getEncodedString; a missing preference is sent as an empty string, and Trdate is the
     * field text in dd/MM/yyyy form.
     */
    private void getDepositSlip() {
        Map<String, String> params = Utils.getURLParams(getActivity());
        params.put("Fund", Utils.getEncodedString(getLoginPreferences().getString("login_fund", "")));
        params.put("Branch", Utils.getEncodedString(getLoginPreferences().getString("um_branch", "")));
        params.put("Trdate", Utils.getEncodedString(mDateET.getText().toString()));
        params.put("RefNo", Utils.getEncodedString(getLoginPreferences().getString("user_ref","")));

        ApiInterface apiInterface = NetworkClient.getClient().create(ApiInterface.class);
        Call<String> call = apiInterface.getDepositSlip(params);
        getNetworkCall().doNetworkCall(call, Objects.requireNonNull(getNetworkCall()).new CustomCallback<String>() {
            @Override
            public void onCustomResponse(Call<String> call, Response<String> response) {
                Log.v("Data_Objection", response.body().toString());
                if (response == null) {
                    com.telsalio.kboltgo.utils.Utils.showMessage(getActivity(), "Please try again");

                } else {
                    // Turns each backslash followed by a double quote into one single quote before
                    // the text is parsed as JSON.
                    String apiResponse = (response.body().toString()).replace("\\\"", "'");
                    try {
                        // Only the first Dtinformation entry is read. A missing key, an empty
                        // array or a non-numeric Error_Code lands in the catch, which records the
                        // error and asks the user to try again.
                        JSONArray dtInformationArray = new JSONObject(apiResponse).getJSONArray("Dtinformation");
                        int errorCode = Integer.parseInt(dtInformationArray.getJSONObject(0).getString("Error_Code"));
                        String errorMessage = dtInformationArray.getJSONObject(0).getString("Error_Message");
                        String url = dtInformationArray.getJSONObject(0).getString("Path");
                        // Only code 0 goes on to download the file at Path; any other code shows
                        // the server's Error_Message.
                        if (errorCode == 0) {
                            downloadXlsFile(url);

                        } else {
                            Utils.showMessage(getActivity(), errorMessage);

                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                        FirebaseCrashlytics.getInstance().recordException(e);
                        com.telsalio.kboltgo.utils.Utils.showMessage(getActivity(), "Please try again");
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
     * Second request fetches the file at the URL from the deposit slip reply; Retrofit runs these
     * callbacks on the main thread, which is where AsyncTask.execute must be called, and the body
     * is then read on the task's worker thread.
     */
    private void downloadXlsFile(String url) {

        ApiInterface apiInterface = NetworkClient.getClient().create(ApiInterface.class);
        Call<ResponseBody> call = apiInterface.downloadFileByUrl(url);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    downloadZipFileTask = new DownloadZipFileTask(getActivity());
                    downloadZipFileTask.execute(response.body());
                } else {
                    Utils.showMessage(getActivity(), response.code() + "\nSomething went wrong...");
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                com.telsalio.kboltgo.utils.Utils.showMessage(getActivity(), t.getMessage());
            }
        });

    }

    /**
     * Returns true only for a non-empty date; otherwise it prompts the user and returns false, and
     * it also returns false if reading the field throws.
     */
    private boolean validateFields() {
        try {
            String date = mDateET.getText().toString();
            if (!TextUtils.isEmpty(date)) {
                return true;
            } else {
                Utils.showMessage(getActivity(), "Please enter date");
            }

        } catch (Exception e) {
            Log.e(TAG, "~", e);
            FirebaseCrashlytics.getInstance().recordException(e);
        }

        return false;
    }


    /**
     * The picker's month is zero-based, as Calendar.set expects, so day 5 with month 2 formats as
     * 05/03 followed by the year; mFinalDate keeps the same text.
     */
    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        Calendar newDate = Calendar.getInstance();
        newDate.set(year, month, dayOfMonth);
        mDateET.setText(mDateFormatter.format(newDate.getTime()));
        mDateET.setTextColor(getResources().getColor(R.color.ink_blue));
        mFinalDate = mDateFormatter.format(newDate.getTime());
    }


    /**
     * Carries the response body into doInBackground and sends Pair values back: first is the bytes
     * written so far, or -1 on failure, and second is the content length.
     */
    private class DownloadZipFileTask extends AsyncTask<ResponseBody, Pair<Integer, Long>, String> {

        private WeakReference<Activity> activityWeakReference;

        private DownloadZipFileTask(Activity activity) {
            this.activityWeakReference = new WeakReference<>(activity);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        /**
         * Runs on a worker thread, where saveToDisk does the blocking read and write and publishes
         * progress as it goes; no result is returned.
         */
        @Override
        protected String doInBackground(ResponseBody... urls) {
            filename = Calendar.getInstance().getTimeInMillis() + ".xls";
            saveToDisk(urls[0]);
            return null;
        }

        @Override
        protected void onProgressUpdate(Pair<Integer, Long>... progress) {
            Log.d("API123", String.valueOf(progress[0].second) + " ");

            // DOWNLOAD_COMPLETE is the completion marker that saveToDisk sends after flushing.
            if (progress[0] == DOWNLOAD_COMPLETE) {
                CustomDialog.showAlert(getActivity(), getString(R.string.file_download_success), getString(R.string.yes), getString(R.string.no), new CustomDialog.CustomDialogClick() {
                    @Override
                    public void onDialogClick(boolean isok) {
                        if (isok) {
                            showXlsFile();
                        }
                    }
                });
            }

            // A first value of -1 is the failure signal sent from saveToDisk's IOException branch.
            if (progress[0].first == -1) {
                Toast.makeText(getActivity().getApplicationContext(), "Download failed", Toast.LENGTH_SHORT).show();
            }
        }

        /**
         * publishProgress is protected on AsyncTask, so this wrapper lets the enclosing fragment's
         * saveToDisk post updates from the worker thread.
         */
        public void doProgress(Pair<Integer, Long> progressDetails) {
            publishProgress(progressDetails);
        }

        @Override
        protected void onPostExecute(String result) {

        }
    }

    /**
     * Called on the task's worker thread. It picks a subfolder of external storage when Utils
     * reports an SD card and the public Downloads folder otherwise, creates the folder if missing,
     * then copies the body in 4096-byte chunks.
     */
    private void saveToDisk(ResponseBody body) {
        try {


            if (Utils.isSDCardPresent()) {
                this.path = Environment.getExternalStorageDirectory() + "/Download/kboltgo/DepositSlip";

            } else {
                this.path = Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_DOWNLOADS).getPath();
            }
            File folder = new File(this.path);
            if (!folder.exists())
                folder.mkdirs();

            File destinationFile = new File(folder, filename);

            InputStream is = null;
            OutputStream os = null;

            try {
                is = body.byteStream();
                os = new FileOutputStream(destinationFile);

                byte data[] = new byte[4096];
                int count;
                // Running byte total: a 10000-byte body gives pairs of 4096, 8192 and 10000
                // against a size of 10000. contentLength returns -1 when the length is unknown,
                // and the size is only logged on the UI side.
                int progress = 0;
                long fileSize = body.contentLength();
                Log.d(TAG, "File Size=" + fileSize);
                while ((count = is.read(data)) != -1) {
                    os.write(data, 0, count);
                    progress += count;
                    Pair<Integer, Long> pairs = new Pair<>(progress, fileSize);
                    downloadZipFileTask.doProgress(pairs);
                    Log.d(TAG, "Progress: " + progress + "/" + fileSize + " >>>> " + (float) progress / fileSize);
                }

                // Flushed before the completion marker is sent, so the bytes are handed to the
                // file before the user is offered to open it.
                os.flush();

                Log.d(TAG, destinationFile.getParent());
                downloadZipFileTask.doProgress(DOWNLOAD_COMPLETE);

            } catch (IOException e) {
                e.printStackTrace();
                FirebaseCrashlytics.getInstance().recordException(e);
                Pair<Integer, Long> pairs = new Pair<>(-1, (long) -1);
                downloadZipFileTask.doProgress(pairs);
                Log.d(TAG, "Failed to save the file!");
            } finally {
                if (is != null) is.close();
                if (os != null) os.close();
            }

        } catch (IOException e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
            Log.d(TAG, "Failed to save the file!");
        }
    }

    /**
     * Apps targeting Android N or later cannot hand file URIs to other apps, so a FileProvider
     * content URI is built with the package name plus .provider as its authority; older versions
     * pass the file URI directly.
     */
    private void showXlsFile() {

        Uri path;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            path = FileProvider.getUriForFile(getActivity(), getActivity().getPackageName() + ".provider", new File(this.path, filename));

        } else {
            path = Uri.fromFile(new File(this.path, filename));
        }
        try {

            Intent intent = new Intent(Intent.ACTION_VIEW);
            // The read grant lets the viewer app open the content URI.
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.setDataAndType(path, "application/vnd.ms-excel");
            startActivity(intent);

        } catch (ActivityNotFoundException e) {
            Utils.showMessage(getActivity(), getString(R.string.noApplicationFound));
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }
}

/*
 * Static helpers for request parameters, dates, Base64 encoding and device state. getURLParams
 * builds the common request map and encodes most values through getEncodedString. The date helpers
 * format with SimpleDateFormat and turn the month number into a name from a string array. The
 * file, URI and bitmap helpers each turn content into Base64 text. The network, keyboard and
 * dialog helpers act on an Activity, and showMessage keeps its dialog in a shared static field.
 */
package com.telsalio.kboltgo.helper;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Base64;
import android.util.Base64OutputStream;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.collection.ArrayMap;

import com.telsalio.kboltgo.R;
import com.telsalio.kboltgo.ui.CustomDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLEncoder;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class Utils {

    private static final String CHARSET_UTF = "UTF-8";
    /**
     * Holds only the dialog from the latest showMessage call, and each call replaces it.
     */
    private static CustomDialog dialog;

    public Utils() {
    }


    public static void showMessage(Activity activity, String message) {
        // Nothing is shown for a finishing activity, because a dialog cannot be attached to a
        // window that is going away.
        if (!activity.isFinishing()) {
            dialog = new CustomDialog(activity, message, "OK");
            dialog.show();
        }
    }

    /**
     * Holds only compile-time string constants, so they can be read as Utils.IntentKeys.NAME
     * without an instance, even though the class is not static.
     */
    public class IntentKeys {

        // Keys common to all intent calling activities
        public final static String PAGENAME = "pagename";
        public final static String PHONENO = "mobNumber";
        public final static String EMAIL_ID = "userEmail";
        // Purchase keys
        public final static String PUR_FUNCODE = "pur_fundCode";
        public final static String PUR_REF_ID = "pur_refId";
        public final static String EUIN_NO = "str_euinNo";
        public final static String STR_PAYMODE_VAL = "str_PayModeVal";

        // Cart keys
        public final static String DESC = "desc";

        // Bank keys
        public final static String BANKID = "bankId";
        public final static String BANKDESC = "bankDesc";

    }

    /**
     * The two admin entries go in as they are, while every other value is Base64-encoded with
     * DEFAULT flags. Requid is the USERNAME saved in the login preferences, or the empty string if
     * none is saved.
     */
    public static Map<String, String> getURLParams(Context context) {
        Map<String, String> map = new ArrayMap<>();
        map.put("Adminusername", "c21hcnRzZXJ2aWNl");
        map.put("Adminpassword", "a2IpynewPzC1BKT4");
        map.put("IMEI", getEncodedString(getIMEI(context)));
        map.put("OS", getEncodedString(getOS()));
        map.put("APKVer", getEncodedString(getAPKVer()));
        map.put("InvDistFlag", getEncodedString("G"));
        map.put("Requid", getEncodedString(ApplicationPreferences.getInstance(context).getLoginpreferences().getString(ApplicationPreferences.USERNAME,"")));
        map.put("ReqSource", getEncodedString("KboltGo"));
        return map;
    }

    // get device IMEI number, or the Android ID from Android 10 on
    public static String getIMEI(Context ctx) {
        // Below Android 10 the telephony device ID is read, which needs phone-state permission.
        // From Android 10 on, the ANDROID_ID setting is returned instead.
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {

            TelephonyManager mTelephonyMgr = (TelephonyManager) ctx
                    .getSystemService(Context.TELEPHONY_SERVICE);
            String deviceID = mTelephonyMgr.getDeviceId();
            // A null or empty ID is replaced by a fixed constant, so this branch never returns
            // null.
            if (deviceID == null || deviceID.isEmpty()) {
                deviceID = "0000000000000000";
            }
            return deviceID;
        }else{
            return getDeviceUniqueID(ctx);
        }
    }

    /**
     * Returns the Settings.Secure ANDROID_ID as it is, without the null fallback used in the
     * telephony branch.
     */
    public static String getDeviceUniqueID(Context context){
        String device_unique_id = Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ANDROID_ID);
        return device_unique_id;
    }

    // get device OS platform name
    public static String getOS() {
        return "Android";
    }

    // get APK version
    public static String getAPKVer() {
        // This is a fixed literal, not read from the package info, so it has to be updated by
        // hand.
        return "2.6";
    }

    /**
     * The comparison is strict: the same date on both sides gives false. A parse failure, a null
     * argument or a bad pattern is caught and also gives false, so false cannot tell invalid input
     * apart from an end that is not after the start.
     */
    public static boolean isDateAfter(String startDate, String endDate, String dateFormat) {
        try {
            SimpleDateFormat df = new SimpleDateFormat(dateFormat);
            return df.parse(endDate).after(df.parse(startDate));
        } catch (Exception e) {
            return false;
        }
    }


    /**
     * Focus is cleared first, then the keyboard is hidden using the window token of the view that
     * now has focus. If no view has focus, a new unattached View is used, and its token is null.
     */
    public static void hideKeyboard(Activity activityCtx, EditText editText) {
        editText.clearFocus();
        InputMethodManager inputManager = (InputMethodManager) activityCtx.getSystemService(Context.INPUT_METHOD_SERVICE);
        View view = activityCtx.getCurrentFocus();
        if (view == null) {
            view = new View(activityCtx);
        }
        inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Parses with the input pattern and formats with the output pattern, both in the default
     * locale; for example, yyyy-MM-dd input can become dd/MM/yyyy. Text that does not match the
     * input pattern throws ParseException to the caller.
     */
    public static String formatDate(String dateString, String dateInputFormat, String outputFormat) throws ParseException {
        SimpleDateFormat format = new SimpleDateFormat(dateInputFormat);
        Date date = format.parse(dateString);
        format = new SimpleDateFormat(outputFormat);
        return format.format(date);
    }

    //Encode base64 binary String
    public static String getEncodedString(String strMsg) {
        String strEncodedMsg = "";
        try {
            String inputMsg = "";
            // Null input is treated as empty. DEFAULT flags put line breaks into the output,
            // including one at the end. If encoding fails, the empty string is returned.
            if (strMsg != null && !strMsg.isEmpty()) {
                inputMsg = strMsg;
            }

            byte[] data = inputMsg.getBytes(CHARSET_UTF);

            strEncodedMsg = Base64.encodeToString(data, Base64.DEFAULT);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return strEncodedMsg;
    }

    /**
     * Streams the content through a Base64OutputStream, so only the encoded text builds up in
     * memory, not a raw copy of the file. Whatever has been encoded when the method ends is
     * returned.
     */
    public static String fileToBase64ConversionFromURI(Context context,Uri uri) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        try {
            InputStream inputStream = context.getContentResolver().openInputStream(uri);
            // The content is read in 8192-byte chunks.
            byte[] buffer = new byte[8192];
            int bytesRead;
            Base64OutputStream output = new Base64OutputStream(baos, Base64.DEFAULT);
            try {
                while ((bytesRead = inputStream.read(buffer)) != -1) {
                    output.write(buffer, 0, bytesRead);
                }
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                inputStream.close();
            }
            // Closing the Base64 stream writes the last partial group and its padding into baos;
            // without this, the final bytes would be missing.
            output.close();
        } catch (Exception e) {
            return new String(baos.toByteArray());
        } finally {
            return new String(baos.toByteArray());
        }
    }

    // Get current dates and yesterdays
    public static String dateToday(Context ctx){
        // Formats as day, month number and year separated by spaces, so dateCustomFormat can split
        // on spaces.
        DateFormat dateFormat = new SimpleDateFormat("dd MM yyyy");
        Date date = Calendar.getInstance().getTime();
        String todayDate = dateFormat.format(date);
        return dateCustomFormat(ctx, todayDate);
    }

    public static String dateYesterday(Context ctx){
        DateFormat dateFormat = new SimpleDateFormat("dd MM yyyy");
        // 24*60*60*1000 is 86,400,000 milliseconds, which fits in an int, so the time is exactly
        // 24 hours before now.
        Date date = new Date(System.currentTimeMillis()-24*60*60*1000);
        String todayDate = dateFormat.format(date);
        return dateCustomFormat(ctx, todayDate);
    }

    /**
     * Splits the "dd MM yyyy" text on spaces and reorders it as month name, day, year. Month "03"
     * parses to 3 and selects index 2 of R.array.month_array, so the array must hold twelve names
     * in month order.
     */
    private static String dateCustomFormat(Context ctx, String todayDate) {
        String date = todayDate.trim().split(" ")[0];
        String month= todayDate.trim().split(" ")[1];
        String year = todayDate.trim().split(" ")[2];

        List<String> listMonth = Arrays.asList(ctx.getResources().getStringArray(R.array.month_array));
        String todayMonth = listMonth.get(Integer.parseInt(month)-1);
        return todayMonth +" "+ date + " " +year;
    }

    /**
     * Reads the whole file into memory through loadFile, then encodes it with DEFAULT flags. Any
     * failure, such as a missing file, returns the empty string.
     */
    public static String encodeFileToBase64Binary(String path) {
        String encodedfile = "";
        try {
            File file = new File(path);
            byte[] buffer = loadFile(file);
            byte[] encoded = Base64.encode(buffer, Base64.DEFAULT);
            encodedfile = new String(encoded);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return encodedfile;

    }

    /**
     * Allocates exactly file.length() bytes, cast to int. It loops because read may return fewer
     * bytes than requested. If the stream ends before the array is full, it throws IOException.
     */
    private static byte[] loadFile(File file) throws IOException {
        InputStream is = new FileInputStream(file);
        try {
            long length = file.length();
            byte[] bytes = new byte[(int) length];

            int offset = 0;
            int numRead = 0;
            while (offset < bytes.length
                    && (numRead = is.read(bytes, offset, bytes.length - offset)) >= 0) {
                offset += numRead;
            }

            if (offset < bytes.length) {
                throw new IOException("Could not completely read file "
                        + file.getName());
            }
            return bytes;
        } finally {
            is.close();
        }
    }

    /**
     * Only logs. Everything after the first '?' is split into name=value pairs, and each value is
     * Base64-decoded for the log. A pair without '=' or with a value that cannot be decoded is
     * printed raw instead.
     */
    public static void requestParameters(String url) {
        Log.e("url", url);
        String[] params = url.split("\\?");
        String baseUrl = params[0];
        System.out.println("base URL" + baseUrl);
        if(params.length > 1) {
            String[] parameters = params[1].split("&");
            for (String parameter : parameters) {
                try {
                    String[] keyValue = parameter.split("=");
                    String valueDecode = new String(Base64.decode(keyValue[1], Base64.DEFAULT));
                    Log.e("----------", keyValue[0] + "=" + valueDecode);
                } catch (Exception e) {
                    System.out.println(parameter);
                }
            }
        }
    }

    /*SD card checking*/
    public static boolean isSDCardPresent() {

        // True only when the state is exactly MEDIA_MOUNTED, so a read-only mount counts as not
        // present.
        if (!Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {

            return false;
        }
        return true;
    }

    /**
     * Only call this with an Activity. When there is no connection, the context is cast to
     * Activity so the no_network dialog can be shown before false is returned, and any other
     * Context would throw ClassCastException.
     */
    public static boolean isNetworkAvailable(Context c) {
        ConnectivityManager cm = (ConnectivityManager) c
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        // if no network is available networkInfo will be null
        // otherwise check if we are connected
        if (networkInfo != null && networkInfo.isConnected()) {
            return true;
        }
        showMessage((Activity) c, c.getString(R.string.no_network));
        return false;
    }

    public static String getBase64FromBitmap(Bitmap bmp) {
        String encondedImage = "";
        try {
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            // JPEG at quality 100 drops any alpha channel. Any failure, including a null bitmap,
            // returns the empty string.
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, stream);
            byte[] image = stream.toByteArray();
            encondedImage = Base64.encodeToString(image, Base64.DEFAULT);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return encondedImage;
    }

    /**
     * URLEncoder form-encodes, turning spaces into '+', which suits query values. If encoding
     * fails, the input is returned unchanged.
     */
    public static String urlencode(String str_url) {
        String str_encode_url = str_url;
        try {

            str_encode_url = URLEncoder.encode(str_url, "utf-8");
        } catch (Exception e1) {
            e1.printStackTrace();
        }

        return str_encode_url;
    }

    // Debug logging is disabled
    public static class DebugLog {

        public static void e(String tag, String text) {
        }

        public static void w(String tag, String text) {
        }

        public static void d(String tag, String text) {
        }
    }
}

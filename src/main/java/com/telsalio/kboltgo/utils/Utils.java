/*
 * Static helpers shared across the app: number and date formatting, Base64 encoding of strings,
 * files and content URIs, device identification, request parameter building, cache deletion, PDF
 * permission checks, and modal message and progress dialogs. The dialog helpers share one static
 * dialog field and one cached progress dialog, so each call replaces the previous reference.
 * getURLParams builds on getIMEI, getOS, getAPKVer and getEncodedString, and isNetworkAvailable
 * calls showMessage when offline. Failures in most helpers are caught, reported to Crashlytics and
 * turned into an empty or default result rather than thrown.
 */
package com.telsalio.kboltgo.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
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
import android.widget.TextView;

import androidx.collection.ArrayMap;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.itextpdf.text.pdf.PdfReader;
import com.telsalio.kboltgo.R;
import com.telsalio.kboltgo.activities.DashboardActivity;
import com.telsalio.kboltgo.customviews.MyCustomDialog;
import com.telsalio.kboltgo.helper.ApplicationPreferences;
import com.telsalio.kboltgo.interfaces.DialogClick;
import com.telsalio.kboltgo.interfaces.DialogDismissListner;
import com.telsalio.kboltgo.pojo.FundDetails;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * * Utils util  class having common n various utility methods
 */

public class Utils {

    /**
     * Public, non-final global flags and settings: any caller can change them at any time and
     * nothing here synchronizes access.
     */
    public static boolean LOGIN_STATE = false;

    public static String APP_STATE = "";
    public static String IMAGE_BASE_URL = "https://www.registrar.example/portal";

    public static int REACHABLE_SOUND = 3;
    public static int UNREACHABLE_SOUND = 25;
    public static boolean TTS_AVAILABLE = true;
    public static boolean MSENSOR_FLAG = false;
    public static boolean IS_SENSOR_RUNNING = false;
    public static boolean IS_LISTENING = false;
    public static boolean IS_SPEAKING = false;
    /**
     * Copied from REACHABLE_SOUND once, when the class initializes; later changes to
     * REACHABLE_SOUND do not update it.
     */
    public static int MIN_THRESHOLD = REACHABLE_SOUND;
    public static int MAX_THRESHOLD = 16;
    public static String INTENT_DATA = "";
    public static String INTENT_DATA2 = "";
    public static String INTENT_DATA3 = "";


    public static String PRIVACY_POLICY = "https://www.registrar.example/privacy-policy-mobile-app/";
    public static String TERMS_CONDITIONS = "https://www.registrar.example/terms-of-use-mobile-app/";


    /**
     * Menu labels used as fixed string keys; being compile-time constants, they are inlined into
     * the classes that use them.
     */
    public static final String DASHBOARD_MENU_COMPARITIVE_ANALYSIS ="Comparative Analysis";
    public static final String DASHBOARD_MENU_EKYC = "EKYC";
    public static final String DASHBOARD_MENU_CAPITAL_GAINS_STATEMENT = "Capital Gains Statement";
    public static final String DASHBOARD_MENU_FEEDBACK = "Feedback";
    public static final String DASHBOARD_MENU_CAN_BASED_STATEMENT = "CAN Based Account Statement";
    public static final String DASHBOARD_MENU_CONSOLIDATED_ACCOUNT_STATEMENT = "Consolidated Account Statement";
    public static final String DASHBOARD_MENU_LOGOUT = "Logout";
    public static final String DASHBOARD_MENU_PORTFOLIO_OWN = "Your Portfolio";
    public static final String DASHBOARD_MENU_PORTFOLIO_INVESTER = "Investor's Portfolio";
    public static final String DASHBOARD_MENU_TRANSACT_NOW = "Transact";
    public static final String DASHBOARD_MENU_LATEST_TRANS = "Transaction History";
    public static final String DASHBOARD_MENU_PIN_PATTERN_SETUP = "PIN/Pattern Setup";
    public static final String DASHBOARD_MENU_CHANGE_PWD = "Change Password";
    public static final String DASHBOARD_MENU_NAV = "Nav";
    public static final String DASHBOARD_MENU_MAILBACKSOA ="Mail Back SOA";
    public static final String DASHBOARD_MENU_MAILBACKSTATUS ="Mail Back Request Status";
    public static final String DASHBOARD_MENU_MAILBACK_REQUEST ="Mail Back Request";
    public static final String DASHBOARD_MENU_GRAND_FATHER_STATEMENT ="Grandfathering Account Statement";
    public static final String DASHBOARD_MENU_CANCEL_SYSTEMATIC_TRANSACTIONS ="Pause / Cancel Systematic Transactions";
    public static final String DASHBOARD_MENU_MYPROFILE ="My Profile";
    public static final String DASHBOARD_MENU_CHANGE_BANK_MANDATE ="Change of Bank Mandate";
    public static final String DASHBOARD_MENU_MYEARNINGS ="My Earnings";
    public static final String DASHBOARD_MENU_RATEUS ="Rate Us";
    public static final String DASHBOARD_RAISE_A_QUERY ="Raise A Query";
    public static final String DASHBOARD_CALL_US ="Call Us";
    public static final String DASHBOARD_MENU_ELSS_STATEMENT ="ELSS Account Statement";
    public static final String DASHBOARD_MENU_NETWORTH_REPORT_STATEMENT ="Networth Report";
    public static final String DASHBOARD_FAQ ="FAQ";
    public static String NAV_FROM = "nav_from";
    public static String PAN_NUM = "";
    public static String PREF_NAME = "KTRACK";

    /**
     * Intent extra key names; as constants they can be read as Utils.IntentKeys.X without creating
     * an instance of this inner class.
     */
    public class IntentKeys {
        public static final String InvestThrough = "InvestThrough";
        public static final String PHONENO = "mobNumber";
        public static final String EMAIL_ID ="userEmail";
        public static final String EUIN_NO = "str_euinNo";
        public static final String PAGENAME="pagename";
        public static final String STR_PAYMODE_VAL = "str_PayModeVal";
        public static final String PUR_REF_ID = "pur_refId";
        public static final String PUR_FUNCODE = "pur_fundCode";
        public static final String BANKDESC = "bankDesc";
        public static final String BANKID = "bankId";
        public static final String DESC ="desc";
    }

    public class Constants {
        public static final String NEW_PURCHASE_CONF = "newP";
        public static final String ADD_PURCHASE_CONF = "addP";
    }

    public static boolean isInstalledAndEnabled(String packageName) {
        return false;
    }

    public static void vibrate(int time) {

    }

    public static Intent getDashboardIntent(Context aCtx) {
        Intent intent=null;
        if(Utils.hasFullAccess(aCtx) ) {
            intent = new Intent(aCtx, DashboardActivity.class);
        }else{
            intent = new Intent(aCtx, DashboardActivity.class);
        }
        return intent;
    }

    /**
     * True whenever the stored flag equals "N" ignoring case, which includes the case where the
     * key is absent, because the default is "N".
     */
    public static boolean hasFullAccess(Context ctx){
        String enabled = ApplicationPreference.getInstance(ctx.getApplicationContext()).getLoginPreferences().
                getString(ApplicationPreference.tran_enable_flag,"N");
        return ((enabled.equalsIgnoreCase("N")));
    }

    public static String getOS() {
        return "Android";
    }

    public static String getAPKVer() {
        return "1.0";
    }

    /**
     * Yields an empty list or a list with exactly one entry; the entry is added only when both
     * stored values are non-blank after trimming, though it keeps the untrimmed values.
     */
    public static List<FundDetails> getCustomFund(Context ctx){
        String fundCode = ApplicationPreferences.getInstance(ctx.getApplicationContext()).getLoginpreferences().getString("login_fund", "");
        String fundDesc = ApplicationPreferences.getInstance(ctx.getApplicationContext()).getLoginpreferences().getString("login_fund_desc", "");
        List<FundDetails> fundDetails = new ArrayList<>();
        if(fundCode != null && fundDesc != null){
            if(fundCode.trim().length() != 0
                    && fundDesc.trim().length() != 0) {
                fundDetails.add(new FundDetails(fundCode, fundDesc));
            }
        }
        return fundDetails;
    }

    /**
     * Falls back to the guardian PAN when the investor PAN is blank after trimming (for example "
     * "). Otherwise it re-reads and returns the investor PAN untrimmed.
     */
    public static String getInvestorPAN(Context ctx) {
        String inv_pan =   ApplicationPreferences.getInstance(ctx).getDefaultPreferences().getString("investor_pan", "").trim();
        if(inv_pan.length()==0){
            inv_pan =   ApplicationPreferences.getInstance(ctx).getDefaultPreferences().getString("investor_guardian_pan", "");
        }else{
            inv_pan =ApplicationPreferences.getInstance(ctx).getDefaultPreferences().getString("investor_pan", "");
        }
       return inv_pan;
    }
    /**
     * Expects a plain number string with at most one dot and returns the integer part in Indian
     * digit grouping, with any decimal part appended unchanged.
     */
    public static String currencyFormat(String amount) {
        String[] amountArr = amount.split("\\.");
        String whole = amountArr[0];
        String dec = null;
        try {
            // Input without a dot makes index 1 out of range; the exception is caught, recorded in
            // Crashlytics and dec stays null, so the result has no decimal part.
            dec = amount.split("\\.")[1];

        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        // Existing commas are removed first, so already-grouped input such as "1,00,000" is
        // regrouped rather than doubled.
        whole = whole.replace(",", "");
        // The last digit is kept separately and appended after grouping; an empty integer part
        // (input "" or ".5") makes charAt throw here uncaught.
        char currModifer = whole.charAt(whole.length() - 1);
        String amtFormat = "";
        int charCount = 0;
        // Indian grouping: last digit kept aside, then a comma every two digits
        for (int i = whole.length() - 1 - 1; i >= 0; i--) {
            char ch = whole.charAt(i);
            amtFormat = ch + amtFormat;
            charCount++;
            if ((charCount % 2) == 0 && i > 0) {
                amtFormat = "," + amtFormat;

            }
        }
        // Trace for "1234567.89": the digits 123456 become "12,34,56", the kept '7' gives
        // "12,34,567", and the decimal makes "12,34,567.89".
        if (dec != null) {
            return (amtFormat + currModifer).concat("." + dec);
        } else {
            return amtFormat + currModifer;
        }

    }

    /**
     * Below API 29 it returns the telephony device ID, using a fixed fallback string when that is
     * null or empty. From API 29 on it returns the Settings.Secure ANDROID_ID instead.
     */
    public static String getIMEI(Context ctx){
        if(Build.VERSION.SDK_INT  <29) {
            TelephonyManager telephonyManager = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
            String deviceId = telephonyManager.getDeviceId();
            return (deviceId == null || deviceId.isEmpty())?"0000000000000000":deviceId;
        } else	{
            return getDeviceUniqueID(ctx);
        }

    }

    public static String getDeviceUniqueID(Context context){
        String device_unique_id = Settings.Secure.getString(context.getContentResolver(),Settings.Secure.ANDROID_ID);
        return device_unique_id;

    }
    /**
     * Returns {amount, unit}. For example "2500000" gives {"2.5", "Lacs"}, "15000000" gives
     * {"1.5", "Crs"} and "500" gives {"500.0", ""}. Unparseable input is returned unchanged with
     * an empty unit.
     */
    public static String[] convertValues(String value) {
        String[] valuesArr = new String[2];
        String amount = "";
        String amountCode = "";
        float amntVal = 0;

        try {
            amntVal = Float.parseFloat(value);

            // Lakh range is 100000 inclusive up to 10000000 exclusive; from 10000000 upward the
            // value is expressed in crores.
            if (amntVal >= 100000 && amntVal < 10000000) {
                amntVal = amntVal / 100000;
                amountCode = "Lacs";

            } else if (amntVal >= 10000000) {
                amntVal = amntVal / 10000000;
                amountCode = "Crs";
            }
            amount = String.valueOf(amntVal);
            valuesArr[0] = amount;
            valuesArr[1] = amountCode;
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
            valuesArr[0] = value;
            valuesArr[1] = amountCode;
        }

        return valuesArr;
    }

    /**
     * Formats today's date as day, month name and year. The month name comes from
     * R.array.month_array, so that array must hold the twelve names in calendar order.
     */
    public static String asOnDate(Context ctx) {
        String assonDate = "";
        String day = "";
        String month = "";
        String year = "";
        Date now = Calendar.getInstance().getTime();
        SimpleDateFormat sdf = new SimpleDateFormat("dd MM yyyy");
        assonDate = sdf.format(now);
        day = assonDate.trim().split(" ")[0].toString();
        month = assonDate.trim().split(" ")[1].toString();
        year = assonDate.trim().split(" ")[2].toString();
        List<String> monthName = Arrays.asList(ctx.getResources()
                .getStringArray(R.array.month_array));

        // The numeric month is 1-based: "03" selects index 2 of the array.
        assonDate = day + " " + monthName.get(Integer.parseInt(month) - 1)
                + " " + year;
        return assonDate;
    }

    /**
     * Lowercases the whole string, then uppercases the first letter of each run of ASCII letters.
     * For example, "hELLO o'nEIL" becomes "Hello O'Neil", because the apostrophe ends a run and is
     * copied unchanged by appendTail.
     */
    public static String capitalize(String str) {
        StringBuffer ruffer = new StringBuffer();
        Pattern p = Pattern.compile("([a-z])([a-z]*)", Pattern.CASE_INSENSITIVE);
        Matcher m = p.matcher(str.toLowerCase());
        while (m.find()) {
            m.appendReplacement(ruffer, m.group(1).toUpperCase() + m.group(2).toLowerCase());
        }
        return m.appendTail(ruffer).toString();
    }

    /**
     * Remembers which context the cached progress dialog was built for; being static, it keeps
     * that context referenced until replaced.
     */
    private static Context context;
    public static ProgressDialog progressdialog;

    /**
     * Reuses the single cached dialog while callers pass an equal context. A different context, or
     * the first call, builds a new non-cancelable dialog and replaces the cache.
     */
    public static ProgressDialog getProgress(Context ctx) {
        if ((progressdialog == null) || (context == null) || !context.equals(ctx)) {
            context = ctx;
            progressdialog = new ProgressDialog(ctx, R.style.AppCompatAlertDialogStyle);
            progressdialog.setMessage("Please Wait....");
            progressdialog.setCancelable(false);
        }

        return progressdialog;
    }

    /**
     * Shared by every showMessage overload; each call reassigns it, and the OK handlers dismiss
     * whatever this field refers to when clicked.
     */
    static MyCustomDialog dialog;

    /**
     * Shows the dialog without checking that the context is a live Activity; on OK the given field
     * is cleared before the dialog closes.
     */
    public static void showMessage(final Context context, String msg, final TextView emptyfield) {
        dialog = new MyCustomDialog(context, msg, "OK",R.drawable.popup_sign,false, new DialogClick() {

            @Override
            public void okClick(boolean b) {
                emptyfield.setText("");
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    public static void showMessage(Context context, String msg) {
        // Shows nothing unless the context is an Activity that is not finishing, so calls with an
        // application context are silently ignored.
        if (!(context instanceof Activity) || ((Activity) context).isFinishing()) {
            // not good idea just to proceed
            return;
        }else {
            dialog = new MyCustomDialog(context, msg, "OK",R.drawable.popup_sign,false, new DialogClick() {

                @Override
                public void okClick(boolean b) {
                    dialog.dismiss();
                }
            });
            dialog.show();
        }

    }
    public static void showMessage(final Context context, String msg, final DialogDismissListner lisnet) {
        showMessage(context, msg,  "OK" , lisnet );
    }

    /**
     * Same Activity guard as above; when the guard returns early, the listener is never called.
     */
    public static void showMessage(final Context context, String msg, String buttonText, final DialogDismissListner lisnet) {
        if (!(context instanceof Activity) || ((Activity) context).isFinishing()) {
            // not good idea just to proceed
            return;
        }else {
            dialog = new MyCustomDialog(context, msg,buttonText,R.drawable.popup_sign,false, new DialogClick() {

                 @Override
                public void okClick(boolean b) {
                    dialog.dismiss();
                    lisnet.afterDismiss();
                }
            });
            // Non-cancelable, so the dialog can only close through the button, which guarantees
            // afterDismiss runs after it closes.
            dialog.setCancelable(false);
            dialog.show();
        }
    }
    /**
     * Two-button variant; the button flag is forwarded to the caller's DialogClick after the
     * dialog closes.
     */
    public static void showMessage(final Activity activity, String msg, String okButton,String cancelButton,final DialogClick dialogClick) {
        if(activity==null || activity.isFinishing()) {
            // not good idea just to proceed
            return;
        }else {
            dialog = new MyCustomDialog(activity, msg, okButton,cancelButton,R.drawable.popup_sign,true, new DialogClick() {
                @Override
                public void okClick(boolean b) {
                    dialog.dismiss();
                    dialogClick.okClick(b);
                }
            });
            dialog.setCancelable(false);
            dialog.show();
        }
    }

    public static boolean isSDCardPresent() {
        if (Environment.getExternalStorageState().equals(

                Environment.MEDIA_MOUNTED)) {

            return true;

        }

        return false;

    }

    /**
     * Checks the active network. When offline it also shows the no-network message, which appears
     * only if ctx is a non-finishing Activity.
     */
    public static boolean isNetworkAvailable(Context ctx) {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        if (null != activeNetworkInfo && activeNetworkInfo.isConnected()) {
            return true;
        } else {
            showMessage(ctx, ctx.getString(R.string.no_network));
            return false;
        }
    }

    public static String getDisplayString(String value) {
        if (value == null || value.equals("")) {
            value = "-";
        }
        return value;
    }

    /**
     * Logs the base URL and each query parameter with its value Base64-decoded. A parameter with
     * no '=' or an undecodable value is caught and printed raw.
     */
    public static void requestParameters(String request) {
        Log.e("url", request);
        String baseUrl = request.split("\\?")[0];

        System.out.println("base URL" + baseUrl);
        String urlString = ((request.split("\\?").length) > 1) ? request.split("\\?")[1] : null;
        if(urlString!=null) {
            String[] parameters = urlString.split("&");
            for (String parameter : parameters) {
                try {
                    String[] keyValue = parameter.split("=");
                    String decodedStr = new String(Base64.decode(keyValue[1], Base64.DEFAULT));
                    Log.e("----------", keyValue[0] + "=" + decodedStr);
                } catch (Exception e) {
                    FirebaseCrashlytics.getInstance().recordException(e);
                    System.out.println(parameter);
                }
            }
        }

    }

    // method  encode the string to base64
    private static final String CHARSET_UTF="UTF-8";
    /**
     * Null is treated as "", giving an empty result. Encoding uses UTF-8, and DEFAULT flags wrap
     * the output at 76 characters and end it with a newline.
     */
    public static String getEncodedString(String str){
        String enString="";
        try {
            if(str==null){
                str="";
            }
            enString=Base64.encodeToString(str.getBytes(CHARSET_UTF), Base64.DEFAULT);
        }catch(Exception ex){
            ex.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(ex);
        }
        return enString;
    }

    /**
     * Builds the common request fields: fixed admin fields plus the Base64-encoded device ID, OS,
     * app version, flag, stored username and source, each produced by getEncodedString.
     */
    public static Map<String, String> getURLParams(Context ctx) {
        Map<String, String> params = new ArrayMap<>();
        params.put("Adminusername", "c21hcnRzZXJ2aWNl");
        params.put("Adminpassword", "a2IpynewPzC1BKT4");
        params.put("IMEI", Utils.getEncodedString(Utils.getIMEI(ctx)));
        params.put("OS", Utils.getEncodedString(Utils.getOS()));
        params.put("APKVer", Utils.getEncodedString(Utils.getAPKVer()));
        params.put("InvDistFlag", Utils.getEncodedString("G"));
        params.put("Requid", Utils.getEncodedString(ApplicationPreferences.getInstance(ctx).getLoginpreferences().getString("username", "")));
        params.put("ReqSource", Utils.getEncodedString("KboltGo"));
        return params;
    }



    /**
     * 11 to 13 always take "th"; other values go by their last digit. For example, 1 gives "st",
     * 22 gives "nd", 23 gives "rd" and 12 gives "th". The method is meant for days 1 to 31.
     */
    public static String getDayOfMonthSuffix(int n) {
        if (n >= 11 && n <= 13) {
            return "th";
        }
        switch (n % 10) {
            case 1:  return "st";
            case 2:  return "nd";
            case 3:  return "rd";
            default: return "th";
        }
    }

    /** Encodes the file's contents into a base64 string
     *
     * @param filePath - String
     * @return String a {@link String}
     */

    public static String encodeFileToBase64Binary(String filePath){
        // Reads the whole file into memory through loadFile; any failure, including a missing
        // file, yields an empty string.
        String encodedfile ="";
        try{
            File file = new File(filePath);
            byte[] b = loadFile(file);
            byte[] encoded = Base64.encode(b, Base64.DEFAULT);
            encodedfile = new String(encoded);
        }catch(Exception ex){
            ex.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(ex);
        }
        return encodedfile;
    }

    /**
     * Streams the content in 8 KB chunks through a Base64 encoder, so the whole source is never
     * held as raw bytes.
     */
    public static String fileToBase64ConversionFromURI(Context ctx, Uri fileUri){
        String encodedfile ="";
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        try (InputStream inputStream = ctx.getContentResolver().openInputStream(fileUri)) {
            byte[] buffer = new byte[8192];
            int bytesRead;
            Base64OutputStream output64 = new Base64OutputStream(output, Base64.DEFAULT);
            try {
                while ((bytesRead = inputStream.read(buffer)) != -1) {

                    output64.write(buffer, 0, bytesRead);
                }
            } catch (IOException e) {
                e.printStackTrace();
                FirebaseCrashlytics.getInstance().recordException(e);
            }
            // Closing flushes the final Base64 block and padding into output; it must happen
            // before output is read.
            output64.close();

        }catch(Exception ex){
            ex.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(ex);
        }
        // If reading failed midway, this returns the encoding of the bytes read so far; if opening
        // failed, it returns an empty string.
        encodedfile = new String(output.toByteArray());
        return encodedfile;
    }

    /**
     * Sizes the buffer from the file length and loops because a single read may return fewer bytes
     * than requested.
     */
    private static byte[] loadFile(File file) throws IOException {
        try (InputStream is = new FileInputStream(file)) {

            long length = file.length();

            byte[] bytes = new byte[(int)length];

            int offset = 0;
            int numRead = 0;
            while (offset < bytes.length
                    && (numRead=is.read(bytes, offset, bytes.length-offset)) >= 0) {
                offset += numRead;
            }

            // Reaching end of stream before the buffer is full means the file shrank or was cut
            // short, which is reported as an error instead of returning padded zeros.
            if (offset < bytes.length) {
                throw new IOException("Could not completely read file "+file.getName());
            }

            return bytes;
        }
    }

    /**
     * Parses with inputFormat and re-renders with outPutFormat, for example turning a "yyyy-MM-dd"
     * string into "dd/MM/yyyy". Input that does not match propagates ParseException.
     */
    public static String formatDate(String OldDateFormat,String inputFormat,String outPutFormat) throws ParseException {
        Date old_date = new SimpleDateFormat(inputFormat).parse(OldDateFormat);
        SimpleDateFormat sdf_new = new SimpleDateFormat(outPutFormat);

        return sdf_new.format(old_date);

    }

    public static boolean isDateAfter(String startDate, String endDate, String dateFormat) {
        boolean valid = false;
        try {
            SimpleDateFormat dataFormat = new SimpleDateFormat(dateFormat);
            Date fromDate = dataFormat.parse(endDate);
            Date toDate = dataFormat.parse(startDate);
            // True only when endDate is strictly later than startDate; equal dates, null values
            // and parse failures all give false.
            valid = fromDate.after(toDate);
            if (valid)
                return true;
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
            return false;
        }
        return false;
    }

    /**
     * Renders only the 24-hour time of day in the device's default time zone; the date part is
     * dropped.
     */
    public static String dateFromTimeStamp(long timeStamp) {
        Calendar objCalendar = Calendar.getInstance();
        objCalendar.setTimeInMillis(timeStamp);
        Date objDate = objCalendar.getTime();
        String format = "HH:mm";
        SimpleDateFormat dateFormat = new SimpleDateFormat(format);
        return dateFormat.format(objDate);
    }

    public static void deleteCache(Context context) {
        try {
            File dir = context.getCacheDir();
            deleteDir(dir);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Deletes depth-first, because a directory can be deleted only once it is empty. The first
     * failing child stops the walk and leaves the remaining entries in place. A null or
     * nonexistent path gives false.
     */
    public static boolean deleteDir(File dir) {
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteDir(new File(dir, children[i]));
                if (!success) {
                    return false;
                }
            }
            return dir.delete();
        } else if(dir!= null && dir.isFile()) {
            return dir.delete();
        } else {
            return false;
        }
    }

    /**
     * True only when iText reports full permissions for the opened document; unreadable files,
     * non-PDF content and any exception give false.
     */
    public static boolean isValidPdfToUpload(Context context, String mFilePath) {
        boolean isValid = false;
        try (FileInputStream fileInputStream = new FileInputStream(new File(mFilePath))) {
            PdfReader pdfReader = new PdfReader(fileInputStream);
            isValid = pdfReader.isOpenedWithFullPermissions();
            pdfReader.close();

        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }

        return isValid;
    }

}

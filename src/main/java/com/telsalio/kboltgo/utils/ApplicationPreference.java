/*
 * Wraps access to the app's SharedPreferences files behind one process-wide instance. getInstance
 * creates it once from the application context, and the getters open each file on first use and
 * cache both the SharedPreferences and a single Editor per file. Setters and removers write
 * through the cached editor and commit synchronously, and the reset methods clear whole files.
 */
package com.telsalio.kboltgo.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class ApplicationPreference {
    /**
     * MyPREFERENCES, MyLoginPREFERENCES and MyPERMENENTPREFERENCES, with mPrefName below, are the
     * file names this class opens; the other public constants are key strings not read or written
     * within this class.
     */
    public static final String MyPREFERENCES = "MyPrefs";
    public static final String MyLoginPREFERENCES = "login";
    public static final String MyPERMENENTPREFERENCES = "permenent";
    public static final String isLoggedIn = "isloggedIn";
    public static final String Password = "password";
    public static final String Username = "username";
    public static final String kfintrackflag = "kfinkartflag";
    public static final String mPrefName = "investor";
    public static final String Dist_Username = "dist_username";
    public static final String failedLoginTime = "failedLoginTime";
    public static final String ARNCode = "arncode";
    public static final String dist_arn = "distributorARN";
    public static final String hasIntro = "has_intro";
    public static final String hasRememberMe = "rememberme";
    public static final String skipLogin = "skiplogin";
    public static final String mobile = "mobile";
    public static final String email_ids = "email_ids";
    public static final String HASKYC = "haskyc";
    public static final String IS_ASSOCIATEDPAN = "is_panassociated";
    public static final String INVESTOR_NAME = "investor_name";
    public static final String INVESTOR_INFO = "investor_info";
    public static final String INVESTOR_PAN = "investor_pan";
    public static final String loginPattern = "loginpattern";
    public static final String loginPin = "loginpin";
    public static final String login_mode = "login_mode";
    public static final String termsandconditions = "termsandconditions";
    public static final String isFirstTimeLogin = "first_time_login";
    public static final String isSecondTimeLogin = "second_time_login";
    public static final String appversion = "version";
    public static final String emandate = "emandate";
    public static final String INVESTOR_KYCINFO = "investor_kycInfo";
    public static String tran_enable_flag = "TransactionEnableFlag";

    private static ApplicationPreference _instance;
    Context mContext;
    private static final String IS_FIRST_TIME_LAUNCH = "IsFirstTimeLaunch";
    private static final String IS_SECOND_TIME_LAUNCH = "IsSecondTimeLaunch";
    private SharedPreferences pref;
    private SharedPreferences ppref;
    private SharedPreferences.Editor prefEditor;
    private SharedPreferences.Editor pprefEditor;
    private SharedPreferences loginpref;
    private SharedPreferences.Editor loginEditor;

    public ApplicationPreference(Context context) {
        // The constructor eagerly binds loginpref and loginEditor to the MyPREFERENCES file, so
        // the login getters below return that file rather than MyLoginPREFERENCES.
        mContext = context;
        loginpref = mContext.getSharedPreferences(MyPREFERENCES, 0);
        loginEditor=loginpref.edit();

    }

    /**
     * Creates the instance on the first call; later calls ignore their context argument and return
     * the same object. Passing getApplicationContext means the instance holds the application
     * context rather than the caller's activity.
     */
    public static ApplicationPreference getInstance(Context context) {
        if (_instance == null) {
            _instance = new ApplicationPreference(context.getApplicationContext());
        }
        return _instance;
    }


    public SharedPreferences getPreference(String PrefenceName) {

        // Mode 0 is Context.MODE_PRIVATE; the platform returns the same SharedPreferences object
        // for the same name.
        return mContext.getSharedPreferences(PrefenceName, 0);
    }


    public SharedPreferences getPreferences() {
        if (pref == null)
            pref = getPreference(mPrefName);
        return pref;
    }

    public SharedPreferences.Editor getPreferenceEditor() {
        // The editor is cached so that a put and the later commit, made through separate getter
        // calls, act on the same Editor; with a fresh editor per call the pending change would be
        // lost.
        if (prefEditor == null)
            prefEditor = getPreferences().edit();
        return prefEditor;
    }

    public SharedPreferences getLoginPreferences() {
        if (loginpref == null)
            loginpref = getPreference(MyLoginPREFERENCES);
        return loginpref;
    }

    public SharedPreferences.Editor getLoginPreferenceEditor() {
        if (loginEditor == null)
            loginEditor = getLoginPreferences().edit();
        return loginEditor;
    }

    public SharedPreferences getPermenentPreferences() {
        if (ppref == null)
            ppref = getPreference(MyPERMENENTPREFERENCES);
        return ppref;
    }

    public SharedPreferences.Editor getPermenenetPreferencesEditor() {
        if (pprefEditor == null)
            pprefEditor = getPermenentPreferences().edit();
        return pprefEditor;
    }

    public void resetLoginPreferences() {
        // clear() drops every key in the file, including the launch flags, and commit() writes to
        // disk before returning; its boolean result is ignored.
        getLoginPreferenceEditor().clear().commit();
    }

    public void resetDistributorPreferences() {
        getPreferenceEditor().clear().commit();
    }


    /**
     * Clears the login file and the investor file; the permanent file is left untouched.
     */
    public void resetPreferences() {
        resetLoginPreferences();
        resetDistributorPreferences();
    }

    public void setFirstTimeLaunch(boolean isFirstTime) {
        getLoginPreferenceEditor().putBoolean(IS_FIRST_TIME_LAUNCH, isFirstTime);
        getLoginPreferenceEditor().commit();
    }

    public boolean isFirstTimeLaunch() {
        // Defaults to true until a value has been saved, so a fresh install reads as a first
        // launch.
        return getLoginPreferences().getBoolean(IS_FIRST_TIME_LAUNCH, true);
    }

    public void setSecondTimeLaunch(boolean isSecondTime) {
        getLoginPreferenceEditor().putBoolean(IS_SECOND_TIME_LAUNCH, isSecondTime);
        getLoginPreferenceEditor().commit();
    }

    public boolean isSecondTimeLaunch() {
        return getLoginPreferences().getBoolean(IS_SECOND_TIME_LAUNCH, true);
    }

    public void distRemoveElement(String key_value) {
        getPreferenceEditor().remove(key_value);
        getPreferenceEditor().commit();
    }

    public void loginRemoveElement(String key_value) {
        getLoginPreferenceEditor().remove(key_value);
        getLoginPreferenceEditor().commit();
    }
}

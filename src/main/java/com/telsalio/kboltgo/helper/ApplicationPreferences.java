package com.telsalio.kboltgo.helper;

import android.content.Context;
import android.content.SharedPreferences;

public class ApplicationPreferences {

    /** Name of the private shared preference */
    final public static String KBOLTLOGINPREFERENCES = "kboltloginpref";
    final public static String mPrefName = "kboltpref";

    private static ApplicationPreferences _instance = null;
    private SharedPreferences pref;
    private SharedPreferences.Editor prefEditor;

    private SharedPreferences loginpref;
    private SharedPreferences.Editor loginPrefEditor;

    /** Application context used to open preference files */
    private Context mContext = null;

    /** Private constructor */
    private ApplicationPreferences(Context appContext) {
        // Multiple instances of this class are not allowed
        mContext = appContext;
        // --- get shared preference and its editor ---
        loginpref = appContext.getSharedPreferences(KBOLTLOGINPREFERENCES, Context.MODE_PRIVATE);
        // The login file and its editor are opened here, so the lazy branches in
        // getLoginpreferences and getLoginPreferenceEditor never run. The default file is opened
        // only on first use.
        loginPrefEditor = loginpref.edit();

    }


    public static ApplicationPreferences getInstance(Context appContext) {
        if (_instance == null) {
            // The application context is stored rather than the caller's, so the singleton does
            // not hold an Activity alive. Only the first caller's context is used; later arguments
            // are ignored.
            _instance = new ApplicationPreferences(appContext.getApplicationContext());
        }
        return _instance;
    }


    /**
     * Returns shared preference of the return type {@link SharedPreferences}
     *
     * @return {@link SharedPreferences}
     */
    public SharedPreferences getPreference(String prefName) {
        // Each call looks the file up by name. MODE_PRIVATE keeps it readable only by this app.
        return mContext.getSharedPreferences(prefName, Context.MODE_PRIVATE);
    }

    /**
     * Returns shared preference's editor of the return type
     * {@link SharedPreferences.Editor}
     *
     * @return {@link SharedPreferences.Editor}
     */
    public SharedPreferences.Editor getPreferenceEditor(String prefName) {
        return getPreference(prefName).edit();
    }


    public SharedPreferences getDefaultPreferences(){
        if(pref==null){
            pref=getPreference(mPrefName);
        }
        return pref;
    }

    public SharedPreferences getLoginpreferences(){
        if(loginpref==null){
            loginpref=getPreference(KBOLTLOGINPREFERENCES);
        }
        return loginpref;
    }

    public SharedPreferences.Editor getLoginPreferenceEditor(){
        if(loginPrefEditor==null){
            loginPrefEditor=getLoginpreferences().edit();
        }
        return loginPrefEditor;
    }

    public SharedPreferences.Editor getDefaultPreferenceEditor(){
        if(prefEditor==null){
            prefEditor=getDefaultPreferences().edit();
        }
        return prefEditor;
    }

    /**
     * Reset specific preferences
     **/
    public void resetLoginPreferences() {
        resetPreferences(KBOLTLOGINPREFERENCES);
    }


    /**
     * Clears all values in the named preference file
     *
     * @param prefName - name of the preference file
     */
    public void resetPreferences(String prefName) {
        SharedPreferences.Editor prefEdit = getPreferenceEditor(prefName);
        // This uses a fresh editor, so it removes every key in the named file without committing
        // changes pending on the cached editors.
        prefEdit.clear().commit();
    }


    /**
     * Clears all values in the default preferences
     */
    public void resetDefaultPreferences() {
        // This is the shared cached editor. Android applies clear() before the editor's other
        // changes, so puts still pending on it survive this reset.
        SharedPreferences.Editor prefEdit = getDefaultPreferenceEditor();
        prefEdit.clear().commit();
    }

    /**
     * store boolean for whether user launched first time or not
     * @param isFirstTime - boolean to set first time launch flag
     */
    public void setFirstTimeLaunch(boolean isFirstTime) {
        // Both calls return the same cached editor, so the commit on the next line also writes
        // this put. commit() writes synchronously before returning.
        getDefaultPreferenceEditor().putBoolean(IS_FIRST_TIME_LAUNCH, isFirstTime);
        getDefaultPreferenceEditor().commit();
    }

    /**
     * Always reports a first launch
     * @return boolean
     */

    public boolean isFirstTimeLaunch() {
        return true;
    }

    /**
     * This removes the key from the default file only and commits at once. A missing key is a
     * no-op.
     */
    public void distRemoveElement(String key){
        getDefaultPreferenceEditor().remove(key);
        getDefaultPreferenceEditor().commit();
    }

    /*preference key path
    * */

    public final static String isLoggedIn="isloggedIn";
    public final static String HASREMEMBER="rememberme";
    public final static String failedLoginTime="failedLoginTime";
    public final static String isFirstTimeLogin="first_time_login";
    public final static String USERNAME="username";
    public final static String PASSWORD="password";
    public final static String loginPin="loginpin";
    public final static String loginPattern="loginpattern";
    public final static String skipLogin="skiplogin";
    public final static String isCheckTerms="is_check_terms";
    public final static String isCheckPolicy="is_check_policy";
    private final static String IS_FIRST_TIME_LAUNCH = "IsFirstTimeLaunch";


//    User Information Keys
    public final static String INVESTOR_INFO="investor_info";

    public final static String INVESTOR_PAN="investor_pan";
    public final static String INVESTOR_GUARDIAN_PAN="investor_guardian_pan";

    public final static String UM_USERREF="um_userref";
    public final static String UM_NAME="um_name";
    public final static String UM_EMAILID="um_emailid";
    public final static String UM_REGID="um_regid";
    public final static String UM_LEVEL="um_level";
    public final static String UM_BRANCH="um_branch";
    public final static String UM_BRANCHNAME="um_branchname";
    public final static String UM_DEPARTMENT="um_department";

    public final static String ENACH_KOTM="enach_kotm";

    /***************** Non Minor keys **************/
    public final static String IS_PAN_EXEMPT = "is_pan_exempt";
    public final static String MINOR_FLAG = "minor_flag";
    public final static String NOT_ALLOWED_FLAG = "not_allowed_flag";
    public final static String LAST_LOGIN = "last_login";
    public final static String USER_REF = "user_ref";
    public final static String SEARCH_FOLIO = "search_folio";
    public final static String LOGIN_FUND_DESC = "login_fund_desc";
    public final static String LOGIN_FUND = "login_fund";

}

/*
 * Hosts the main screen: a drawer with user details and menu links, a toolbar, and a bottom
 * navigation bar that swaps fragments in one frame. Start-up picks the first fragment from the
 * "fragment" intent extra and defaults to home. Tab taps and fragments reporting their own tab go
 * through one switch. It sets the toolbar title, and only tab taps replace the fragment. Back with
 * one back-stack entry and the logout menu item both ask for confirmation before restarting at the
 * login screen in a cleared task.
 */
package com.telsalio.kboltgo.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.databinding.DataBindingUtil;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.telsalio.kboltgo.R;
import com.telsalio.kboltgo.customviews.MyCustomDialog;
import com.telsalio.kboltgo.databinding.ActivityDashboardBinding;
import com.telsalio.kboltgo.fragments.DepositSlipFragment;
import com.telsalio.kboltgo.fragments.HomeFragment;
import com.telsalio.kboltgo.fragments.ObjectionFragment;
import com.telsalio.kboltgo.fragments.PortFolioMainFragment;
import com.telsalio.kboltgo.fragments.TransactBottomNavigationFragment;
import com.telsalio.kboltgo.fragments.TransactDashboardFragment;
import com.telsalio.kboltgo.helper.FragmentUtils;
import com.telsalio.kboltgo.helper.Utils;
import com.telsalio.kboltgo.interfaces.BottomMenuSelect;
import com.telsalio.kboltgo.interfaces.DialogClick;
import com.telsalio.kboltgo.ui.BulletTextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * In the dashboard activity we are going to navigate all child activities
 * Also have implemented drawer menu, toolbar and bottom navigation overview.
 */
public class DashboardActivity extends SignedActivity implements BottomNavigationView.OnNavigationItemSelectedListener, View.OnClickListener, BottomMenuSelect {

    private BulletTextView mChangePassword, mChangePattern, mChangePin;
    /**
     * Kept in a field so the dialog's click handler can dismiss it; both logout paths reuse it.
     */
    private MyCustomDialog myDialog;
    private RelativeLayout rlSettings;
    private LinearLayout llMenuList, llMenuHeader;
    /**
     * Gives typed access to the toolbar, drawer, bottom navigation, drawer menu layout and
     * fragment frame.
     */
    ActivityDashboardBinding binding;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Utils.DebugLog.e("activity", "onCreate invoked");

        // Sets the content view and returns the binding; it must come before any use of binding
        // fields below.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_dashboard);
        setSupportActionBar(binding.toolbarlayout.toolbar);

        // Its findViewById calls need the content view set above.
        initialiseViews();

        // Puts the drawer indicator on the toolbar. The two string resources are the open and
        // close accessibility descriptions, here both the app name.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, binding.drawerLayout, binding.toolbarlayout.toolbar, R.string.app_name, R.string.app_name);

        // Makes the indicator match the drawer's current open or closed state.
        toggle.syncState();

        binding.bottomNavigation.setOnNavigationItemSelectedListener(this);

        // User id and email come from the login preferences and show as empty if absent.
        binding.menulayout.txtUserid.setText("UserId : " + getLoginPreferences().getString("username", ""));
        binding.menulayout.txtUseremail.setText("Email : " + getLoginPreferences().getString("um_emailid", ""));
        binding.menulayout.txtVersion.setText("App Version : " + "2.6");


        // Strips the "/Date(" and ")/" wrapper to leave a millisecond count, e.g. "/Date(123)/"
        // becomes "123".
        String lastlogin = getLoginPreferences().getString("last_login", "").replace("/Date(", "").replace(")/", "");

        if (lastlogin != null && !TextUtils.isEmpty(lastlogin)) {

            try {

                long timestamp = Long.parseLong(lastlogin.trim());
                Calendar cal = Calendar.getInstance();
                cal.setTimeInMillis(timestamp);
                Date date = cal.getTime();
                // Formats the instant in the device's default time zone as day/month/year with
                // 24-hour time.
                SimpleDateFormat format2 = new SimpleDateFormat("dd/MM/yyyy HH:mm");

                binding.menulayout.txtLastlogin.setText("Last Login : " + "\n" + format2.format(date));


            } catch (Exception ex) {
                // A non-numeric value is logged and reported to Crashlytics, and the last-login
                // text is left unchanged.
                ex.printStackTrace();
                FirebaseCrashlytics.getInstance().recordException(ex);
            }
        }

        // Without extras, or without a "fragment" key, the start fragment is home. EKYCResponse
        // sends "transact" here.
        String packName = getIntent().getExtras()!=null?getIntent().getExtras().getString("fragment","home"):"home";

        // Any value other than "transact" (ignoring case) falls back to the home fragment.
        if (packName.equalsIgnoreCase("transact")){
            FragmentUtils.navigateToFragment(this, new TransactDashboardFragment(), null, binding.fragmentFrame.getId(), false);
        }else
            FragmentUtils.navigateToFragment(this, new HomeFragment(), null, binding.fragmentFrame.getId(), false);


    }

    private void initialiseViews() {

        mChangePin = findViewById(R.id.reset_mpin);
        mChangePassword = findViewById(R.id.change_password);
        mChangePattern = findViewById(R.id.change_pattern);
        rlSettings = findViewById(R.id.rlSettings);
        llMenuList = findViewById(R.id.llMenuList);
        llMenuHeader = findViewById(R.id.llMenuHeader);

        mChangePin.setOnClickListener(this);
        mChangePassword.setOnClickListener(this);
        mChangePattern.setOnClickListener(this);
        rlSettings.setOnClickListener(this);
        llMenuList.setOnClickListener(this);
        llMenuHeader.setOnClickListener(this);

        findViewById(R.id.menu_nav).setOnClickListener(this);
        findViewById(R.id.menu_nfo).setOnClickListener(this);
        findViewById(R.id.menu_termsNcond).setOnClickListener(this);
        findViewById(R.id.menu_privPolicy).setOnClickListener(this);


    }

    /**
     * These lifecycle callbacks only log and add no behaviour.
     */
    @Override
    protected void onStart() {
        super.onStart();
        Utils.DebugLog.e("activity", "onStart invoked");
    }

    @Override
    protected void onResume() {
        super.onResume();
        Utils.DebugLog.e("activity", "onResume invoked");
    }

    @Override
    protected void onPause() {
        super.onPause();
        Utils.DebugLog.e("activity", "onPause invoked");
    }

    @Override
    protected void onStop() {
        super.onStop();
        Utils.DebugLog.e("activity", "onStop invoked");
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        Utils.DebugLog.e("activity", "onRestart invoked");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Utils.DebugLog.e("activity", "onDestroy invoked");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.home, menu);
        return true;
    }

    /**
     * Called by a fragment naming the tab it belongs to. Nothing happens when that tab is already
     * selected.
     */
    @Override
    public void onBottomMenuSelect(int itemId) {
        if (binding.bottomNavigation.getSelectedItemId()!=itemId){
            // The fragment shown reports itself: mark its tab without replacing it again.
            binding.bottomNavigation.getMenu().findItem(itemId).setChecked(true);
            onMenuItemSelectedFromNavigation(itemId, false);
        }
    }

    /**
     * For each of the five known tabs it sets the toolbar title and replaces the fragment only
     * when needReplace is true. It returns true so the bar shows that item as selected.
     */
    private boolean onMenuItemSelectedFromNavigation(int id, boolean needReplace) {

        switch (id) {

            case R.id.navigation_home:

                binding.toolbarlayout.toolbar.setTitle("Home");

                if (needReplace)
                    FragmentUtils.navigateToFragment(DashboardActivity.this, new HomeFragment(), false);

                return true;

            case R.id.navigation_portfolio:

                binding.toolbarlayout.toolbar.setTitle("Portfolio / SOA");
                if (needReplace)
                    FragmentUtils.navigateToFragment(DashboardActivity.this, new PortFolioMainFragment(), false);

                return true;

            case R.id.navigation_upload:

                binding.toolbarlayout.toolbar.setTitle("Transact");
                if (needReplace)
                    FragmentUtils.navigateToFragment(DashboardActivity.this, new TransactBottomNavigationFragment(), false);

                return true;


            case R.id.navigation_objection:

                binding.toolbarlayout.toolbar.setTitle("Objection");
                if (needReplace)
                    FragmentUtils.navigateToFragment(DashboardActivity.this, new ObjectionFragment(), false);

                return true;

            case R.id.navigation_deposit:

                binding.toolbarlayout.toolbar.setTitle("Deposit slip");

                if (needReplace)
                    FragmentUtils.navigateToFragment(DashboardActivity.this, new DepositSlipFragment(), false);

                return true;

            default:
                // Unknown ids change neither the title nor the fragment, and returning false
                // leaves the bar's selection as it was.
                return false;
        }

    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // A user tap passes needReplace true, so the tab's fragment replaces the current one.
        return onMenuItemSelectedFromNavigation(item.getItemId(), true);
    }

    @Override
    public void onBackPressed() {

        Utils.DebugLog.e("backstack count", "" + getSupportFragmentManager().getBackStackEntryCount());
        // With exactly one back-stack entry, back asks to log out instead of popping. With any
        // other count, the default back handling runs.
        if (getSupportFragmentManager().getBackStackEntryCount() == 1) {


            // Confirmation dialog with YES and No; okClick receives which one was chosen.
            myDialog = new MyCustomDialog(DashboardActivity.this, "Confirm Logout?", "YES",
                    "No", R.drawable.popup_sign, true, true, new DialogClick() {
                @Override
                public void okClick(boolean confirmed) {

                    if (confirmed) {
                        Intent intent = new Intent(DashboardActivity.this, LoginActivity.class);
                        // NEW_TASK with CLEAR_TASK removes every activity in the task, so the
                        // login screen becomes the only one and back cannot return here.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                        finish();
                    }

                    // Dismissed on both answers, so a No only closes the dialog.
                    myDialog.dismiss();
                }
            });

            myDialog.show();
        } else
            super.onBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        // Same confirmation as the back path; returning true marks the item as handled.
        if (id == R.id.menu_logout) {

            myDialog = new MyCustomDialog(DashboardActivity.this, "Confirm Logout?", "YES",
                    "No", R.drawable.popup_sign, true, true, new DialogClick() {
                @Override
                public void okClick(boolean confirmed) {

                    if (confirmed) {
                        Intent intent = new Intent(DashboardActivity.this, LoginActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                        finish();
                    }

                    myDialog.dismiss();
                }
            });

            myDialog.show();
            return true;
        }

        // Other menu items get the default handling.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View view) {
        // reset_mpin and change_pattern both open the same setup screen.
        switch (view.getId()) {

            case R.id.reset_mpin:
                callPinPattern();
                break;

            case R.id.change_password:
                callChangePwd();
                break;

            case R.id.change_pattern:
                callPinPattern();
                break;
            // The NAV and NFO entries close the drawer after starting their screen; the policy and
            // terms entries leave it open.
            case R.id.menu_nav:
                callNav();
                binding.drawerLayout.closeDrawers();
                break;
            case R.id.menu_nfo:
                callNFO();
                binding.drawerLayout.closeDrawers();
                break;
            case R.id.menu_privPolicy:
                displayWebView("Privacy Policy", com.telsalio.kboltgo.utils.Utils.PRIVACY_POLICY);
                break;
            case R.id.menu_termsNcond:
                displayWebView("Terms & Conditions", com.telsalio.kboltgo.utils.Utils.TERMS_CONDITIONS);
                break;

        }

    }

    /**
     * TermsAndConditions receives the title and address under the "Title" and "Link_URL" extras.
     */
    private void displayWebView(String title,String url) {
        Intent intent=new Intent(this, TermsAndConditions.class);
        intent.putExtra("Title",title);
        intent.putExtra("Link_URL",url);
        startActivity(intent);
    }

    private void callPinPattern() {
        Intent intent = new Intent(this, SetUpPinPatternActivity.class);
        // Passes "frommenu" as true for the setup screen to read.
        intent.putExtra("frommenu", true);
        startActivity(intent);
    }

    private void callChangePwd() {
        Intent intent = new Intent(this, ChangePasswordActivity.class);
        startActivity(intent);
    }

    private void callNav() {
        Intent intent = new Intent(this, NavHistory.class);
        startActivity(intent);
    }

    private void callNFO() {
        Intent intent = new Intent(this, NFOListActivity.class);
        startActivity(intent);
    }

}

/*
 * Base screen with a drawer, a toolbar and a bottom navigation bar that swaps fragments into
 * fragment_container. onCreate only inflates the binding. loadGenericValues has to be called
 * afterwards to install the toolbar and title, the drawer toggle, the drawer links and the
 * bottom-bar listener, since those steps read binding and the inflated views. Picking a bottom-bar
 * item sets the title and replaces the container's fragment. The drawer links open the password or
 * PIN/pattern screens, and the options menu offers a confirmed logout to LoginActivity. The
 * lifecycle callbacks only write debug logs.
 */
package com.telsalio.kboltgo.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.telsalio.kboltgo.R;
import com.telsalio.kboltgo.customviews.MyCustomDialog;
import com.telsalio.kboltgo.databinding.ActivityTransactBottomSuperBinding;
import com.telsalio.kboltgo.fragments.DepositSlipFragment;
import com.telsalio.kboltgo.fragments.HomeFragment;
import com.telsalio.kboltgo.fragments.ObjectionFragment;
import com.telsalio.kboltgo.fragments.PortFolioMainFragment;
import com.telsalio.kboltgo.fragments.SignedFragment;
import com.telsalio.kboltgo.fragments.TransactBottomNavigationFragment;
import com.telsalio.kboltgo.helper.Utils;
import com.telsalio.kboltgo.interfaces.DialogClick;
import com.telsalio.kboltgo.ui.BulletTextView;

public class TransactBottomSuperActivity extends SignedActivity implements BottomNavigationView.OnNavigationItemSelectedListener, View.OnClickListener {
    ActivityTransactBottomSuperBinding binding;
    private BulletTextView mChangePin;
    private BulletTextView mChangePassword;
    private BulletTextView mChangePattern;
    private FrameLayout mFrameLayout;
    private MyCustomDialog myDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.DebugLog.e("activity", "onCreate invoked");
        // binding is assigned here, so loadGenericValues works only after this has run.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_transact_bottom_super);
    }

    public void loadGenericValues(Activity activity, int title) {


        setSupportActionBar(binding.toolbarlayout.toolbar);

        getSupportActionBar().setTitle(getString(title));

        initialiseViews();

        // The title resource id doubles as the toggle's open and close descriptions. syncState
        // makes the toolbar icon match the drawer's current state.
        ActionBarDrawerToggle t = new ActionBarDrawerToggle(this, binding.drawerLayout, binding.toolbarlayout.toolbar, title, title);//Drawerlayout toggle added
        t.syncState();

        binding.bottomNavigation.setOnNavigationItemSelectedListener(this);
        // The first bottom item starts uncheckable, so no tab looks selected at first. Each case
        // in onNavigationItemSelected makes the chosen item checkable again.
        binding.bottomNavigation.getMenu().getItem(0).setCheckable(false);
    }

    private void initialiseViews() {
        mChangePin = findViewById(R.id.reset_mpin);
        mChangePassword = findViewById(R.id.change_password);
        mChangePattern = findViewById(R.id.change_pattern);
        mFrameLayout = findViewById(R.id.fragment_container);
        // All three drawer links are handled in onClick.
        mChangePin.setOnClickListener(this);
        mChangePassword.setOnClickListener(this);
        mChangePattern.setOnClickListener(this);
    }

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

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {

        // Stays null for an unmatched item id. loadFragment then returns false, and the bar does
        // not mark that item selected.
        SignedFragment fragment = null;

        switch (item.getItemId()) {
            case R.id.navigation_home:
                item.setCheckable(true);
                binding.toolbarlayout.toolbar.setTitle("Home");
                fragment = new HomeFragment();
                break;

            case R.id.navigation_upload:
                item.setCheckable(true);
                binding.toolbarlayout.toolbar.setTitle("Transact");

                fragment = new TransactBottomNavigationFragment();
                break;

            case R.id.navigation_portfolio:
                item.setCheckable(true);
                binding.toolbarlayout.toolbar.setTitle("Portfolio / SOA");
                fragment = new PortFolioMainFragment();
                break;

            case R.id.navigation_objection:
                item.setCheckable(true);
                binding.toolbarlayout.toolbar.setTitle("Objection");
                fragment = new ObjectionFragment();
                break;

            case R.id.navigation_deposit:
                item.setCheckable(true);
                binding.toolbarlayout.toolbar.setTitle("Deposit slip");
                fragment = new DepositSlipFragment();
                break;


        }

        return loadFragment(fragment);

    }

    private boolean loadFragment(Fragment fragment) {
        // The container's views are cleared first. The replace below is not added to the back
        // stack, so back does not return to the previous tab's fragment.
        mFrameLayout.removeAllViews();
        if (fragment != null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.fragment_container, fragment);
            transaction.commit();

            return true;
        }
        return false;
    }

    @Override
    public void onBackPressed() {

        Utils.DebugLog.e("backstack count", "" + getSupportFragmentManager().getBackStackEntryCount());
        // With exactly one back-stack entry the activity finishes instead of popping it. Any other
        // count uses the default back handling.
        if (getSupportFragmentManager().getBackStackEntryCount() == 1) {
            finish();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {


        switch (item.getItemId()) {
            case R.id.menu_logout:
                // When okClick receives true, the user is logged out. In either case the dialog is
                // then dismissed.
                myDialog = new MyCustomDialog(this, "Confirm Logout?", "YES", "No",
                        R.drawable.popup_sign, true, true, new DialogClick() {
                    @Override
                    public void okClick(boolean ok) {
                        if (ok) {
                            Intent appLinkIntent = new Intent(TransactBottomSuperActivity.this, LoginActivity.class);
                            // CLEAR_TASK with NEW_TASK drops every activity in the task, so back
                            // cannot return to these screens after logout.
                            appLinkIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);

                            startActivity(appLinkIntent);
                            finish();
                        }
                        // Runs for both answers, so a refusal just closes the dialog.
                        myDialog.dismiss();

                    }
                });
                myDialog.show();

                break;


            default:
                return super.onOptionsItemSelected(item);

        }
        // Returning true marks the logout item as handled.
        return true;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.change_password:
                callChangePwd();
                break;
            case R.id.change_pattern:
                // Change pattern and reset PIN open the same setup screen.
                callPinPattern();
                break;
            case R.id.reset_mpin:
                callPinPattern();
                break;
        }
    }


    private void callPinPattern() {
        Intent intent = new Intent(this, SetUpPinPatternActivity.class);
        // "frommenu" hides the skip link there. No "isloggedIn" extra is passed, so that screen
        // reads false and opens in setup mode with both tabs.
        intent.putExtra("frommenu", true);
        startActivity(intent);
    }

    private void callChangePwd() {
        Intent intent = new Intent(this, ChangePasswordActivity.class);
        startActivity(intent);
    }
}

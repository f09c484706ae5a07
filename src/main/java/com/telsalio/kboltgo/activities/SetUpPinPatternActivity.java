/*
 * Lets the user set up, or sign in with, a PIN and/or a pattern, each shown as a tab in a
 * non-swipeable pager. The "isloggedIn" extra picks the mode. In sign-in mode there are tabs only
 * for the credentials stored under "loginpin" and "loginpattern" in the login preferences, and
 * with neither stored the user goes straight to MainActivity. In setup mode both tabs are offered.
 * Fragments switch tabs through changeFrament, and the skip link opens MainActivity, or records
 * "skiplogin" and opens DashboardActivity. Since this extends SignedActivity, the stored-username
 * check runs first in super.onCreate.
 */
package com.telsalio.kboltgo.activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.telsalio.kboltgo.R;
import com.telsalio.kboltgo.adapters.ViewPagerAdapter;
import com.telsalio.kboltgo.customviews.CustomViewPager;
import com.telsalio.kboltgo.fragments.CustomFragment;
import com.telsalio.kboltgo.fragments.PattrenFragment;
import com.telsalio.kboltgo.fragments.PinFragment;
import com.telsalio.kboltgo.helper.ApplicationPreferences;
import com.telsalio.kboltgo.helper.Display;

public class SetUpPinPatternActivity extends SignedActivity implements CustomFragment.ViewPagerPostion {
    private final String TAG = SetUpPinPatternActivity.class.getSimpleName();
    Toolbar toolbar;
    private CustomViewPager viewPager;
    private ViewPagerAdapter adapter;
    TextView tv_skip;
    SharedPreferences loginPreferences;

    /**
     * Read once from the intent in onCreate. It selects which tabs are built and where the skip
     * link leads.
     */
    boolean isloggedin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_set_up_pin_pattern);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        // Must be read before setupViewPager runs, because that method copies it into the
        // fragments' arguments and chooses the tabs from it.
        isloggedin = getIntent().getBooleanExtra("isloggedIn", false);
        tv_skip = (TextView) findViewById(R.id.tv_skip);
        // When opened from the menu (TransactBottomSuperActivity sets "frommenu"), the skip link
        // is hidden.
        if (getIntent().getBooleanExtra("frommenu", false)) {
            tv_skip.setVisibility(View.GONE);
        }

        toolbar.setTitleTextColor(Color.WHITE);
        toolbar.setNavigationIcon(null);
        viewPager = (CustomViewPager) findViewById(R.id.viewpager);
        // With swiping off, pages change only through the tabs or changeFrament.
        viewPager.setSwipeable(false);

        // Runs after toolbar and tv_skip are looked up, because setupViewPager sets the title and
        // the skip text on them.
        setupViewPager(viewPager);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Whichever page is selected, the first adapter item is asked to refresh its data.
                if (adapter != null) {
                    adapter.getItem(0).refreshData();
                }
            }


            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        TabLayout tabLayout = (TabLayout) findViewById(R.id.tabs);
        // Tabs take their labels from the titles passed to adapter.addFragment.
        tabLayout.setupWithViewPager(viewPager);
        findViewById(R.id.tv_skip).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (isloggedin) {
                    startActivity(new Intent(SetUpPinPatternActivity.this, MainActivity.class));
                    finish();
                } else {


                        // Records in the login preferences that sign-in was skipped, then leaves
                        // for DashboardActivity.
                        ApplicationPreferences.getInstance(getApplicationContext()).getLoginPreferenceEditor().putBoolean("skiplogin",true);
                        ApplicationPreferences.getInstance(getApplicationContext()).getLoginPreferenceEditor().apply();
                        ApplicationPreferences.getInstance(getApplicationContext()).getLoginPreferenceEditor().commit();
                        Display.LogE("SetUpPInPattern",""+ ApplicationPreferences.getInstance(getApplicationContext()).getLoginpreferences().getBoolean("skiplogin",false));
                        Intent intent = new Intent(SetUpPinPatternActivity.this, DashboardActivity.class);
                        startActivity(intent);
                        finish();


                }

            }
        });
    }


    private void setupViewPager(ViewPager viewPager) {
        adapter = new ViewPagerAdapter(getSupportFragmentManager());
        PinFragment pinfragment = new PinFragment();
        // One bundle holding "isloggedIn" becomes the arguments of both fragments.
        Bundle bundle = new Bundle();
        bundle.putBoolean("isloggedIn", isloggedin);
        PattrenFragment pattrenFragment = new PattrenFragment();
        pinfragment.setArguments(bundle);
        pattrenFragment.setArguments(bundle);
        if (isloggedin) {
            findViewById(R.id.terms_layout).setVisibility(View.VISIBLE);
            String loginpin = getLoginPreferences().getString("loginpin", "").trim();
            String loginpattern = getLoginPreferences().getString("loginpattern", "").trim();


            // Values are trimmed, so whitespace-only entries count as not stored. With neither
            // credential there is nothing to sign in with, so MainActivity is opened and this
            // screen finishes; the adapter is still attached empty below.
            if (loginpin.equals("") && loginpattern.equals("")) {
                startActivity(new Intent(SetUpPinPatternActivity.this, MainActivity.class));
                finish();
            } else {
                // In sign-in mode the skip link is relabelled to offer sign-in with the user id.
                tv_skip.setText(getText(R.string.signin_user_id));
                // With both credentials the order is PIN then pattern. With only one, that
                // credential's tab is the only page and the title names it.
                if (!loginpin.equals("") && !loginpattern.equals("")) {
                    toolbar.setTitle(getString(R.string.login_pin_pattern));
                    adapter.addFragment(pinfragment, getString(R.string.pin));
                    adapter.addFragment(pattrenFragment, getString(R.string.pattern));
                } else if (!loginpin.equals("")) {
                    adapter.addFragment(pinfragment, getString(R.string.pin));
                    toolbar.setTitle(getString(R.string.login_pin));
                } else {
                    adapter.addFragment(pattrenFragment, getString(R.string.pattern));
                    toolbar.setTitle(getString(R.string.login_pattern));
                }
            }

        } else {
            // Setup mode always offers both tabs and hides the terms layout.
            findViewById(R.id.terms_layout).setVisibility(View.GONE);

            adapter.addFragment(pinfragment, getString(R.string.pin));
            adapter.addFragment(pattrenFragment, getString(R.string.pattern));
            toolbar.setTitle(getString(R.string.set_pin_pattern));
        }

        viewPager.setAdapter(adapter);

    }


    @Override
    public void changeFrament(int pos) {
        Display.LogE("changeFragment", pos + "\t" + adapter.getCount());
        // Positions at or past the tab count are ignored. For example, with only the PIN tab the
        // count is 1, so changeFrament(1) does nothing. Passing false jumps to the page without
        // animation.
        if (pos < adapter.getCount()) {
            viewPager.setCurrentItem(pos, false);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Display.LogE(TAG, "onDestroy");
    }
}

/*
 * Shows a four-page intro pager with dot indicators and Skip and Next buttons, then opens
 * LoginActivity. onCreate first checks the stored first-launch flag; when it is already cleared,
 * launchHomeScreen runs at once. Otherwise the content is laid out full-screen under a transparent
 * status bar, and the pager gets an adapter over the slide layouts. Each page change redraws the
 * dots and relabels the buttons. Skip, or Next on the last page, clears the flag, starts login and
 * finishes.
 */
package com.telsalio.kboltgo.activities;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.telsalio.kboltgo.R;
import com.telsalio.kboltgo.adapters.MyViewPagerAdapterIntro;
import com.telsalio.kboltgo.helper.ApplicationPreferences;
import com.telsalio.kboltgo.utils.ApplicationPreference;

public class KboltProIntroActivity extends BaseActivity implements View.OnClickListener {

    private ViewPager mViewPager;
    private MyViewPagerAdapterIntro mMYViewPagerAdapter;
    private LinearLayout mDotsLayout;
    private TextView[] mDots;
    /**
     * The order of these layouts defines the pages; the array's length sets the number of dots and
     * the last-page index.
     */
    private int[] mLayouts;
    private Button mbtnSkip, mbtnNext;
    private ApplicationPreferences mPrefManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mPrefManager = ApplicationPreferences.getInstance(this);

        // Checking App first launch or not
        if (!mPrefManager.isFirstTimeLaunch()) {
            launchHomeScreen();
            finish();
        }
        // Writes has_intro as false to the permanent preferences on every creation; commit writes
        // synchronously.
        ApplicationPreference.getInstance(this).getPermenenetPreferencesEditor().putBoolean("has_intro",false);
        ApplicationPreference.getInstance(this).getPermenenetPreferencesEditor().commit();
        // Laying the content out behind the status bar
        if (Build.VERSION.SDK_INT >= 21) {
            // These flags let the layout extend behind the status bar while keeping the system
            // insets stable.
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }

        setContentView(R.layout.activity_kbolt_pro_intro);

        initialiseViews();

        handlingEvents();

    }

    private void initialiseViews() {

        mViewPager = (ViewPager) findViewById(R.id.view_pager);
        mDotsLayout = (LinearLayout) findViewById(R.id.layoutDots);
        mbtnNext = (Button) findViewById(R.id.btn_next);
        mbtnSkip = (Button) findViewById(R.id.btn_skip);

        // layouts of all welcome sliders
        mLayouts = new int[]{
                R.layout.welcome_slide1,
                R.layout.welcome_slide2,
                R.layout.welcome_slide3,
                R.layout.welcome_slide4};
    }

    private void handlingEvents() {
        // Initialising bottoms dots
        addBottomDots(0);

        // Changes the status bar color to transparent
        changeStatusBarColor();

        // Initialising and setting the view pager adapter
        mMYViewPagerAdapter = new MyViewPagerAdapterIntro(this, mLayouts);
        mViewPager.setAdapter(mMYViewPagerAdapter);
        mViewPager.addOnPageChangeListener(viewPagerPageChangeListener);
        mbtnSkip.setOnClickListener(this);
        mbtnNext.setOnClickListener(this);
    }

    //        view pager page listener to add the bottom dots
    ViewPager.OnPageChangeListener viewPagerPageChangeListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageSelected(int position) {

            addBottomDots(position);

            // Changing the next button text on the last page
            if (position == mLayouts.length - 1) {
                // Last page, hide skip
                mbtnNext.setText(getString(R.string.start));
                mbtnSkip.setVisibility(View.GONE);
            } else {
                // Still pages are left
                mbtnNext.setText(getString(R.string.next));
                mbtnSkip.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        @Override
        public void onPageScrollStateChanged(int arg0) {

        }
    };

    private void changeStatusBarColor() {
        // LOLLIPOP is API 21. setStatusBarColor takes effect only with the system-bar-background
        // flag added first.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
    }

    private void addBottomDots(int currentPage) {
        // Every dot is rebuilt on each call after the old views are removed, so the row never
        // accumulates duplicate dots.
        mDots = new TextView[mLayouts.length];
        int[] colorsActive = getResources().getIntArray(R.array.array_dot_active);
        int[] colorsInactive = getResources().getIntArray(R.array.array_dot_inactive);

        mDotsLayout.removeAllViews();
        for (int i = 0; i < mDots.length; i++) {
            mDots[i] = new TextView(this);
            // The HTML entity renders as a bullet character.
            mDots[i].setText(Html.fromHtml("&#8226;"));
            mDots[i].setTextSize(35);
            // Both color arrays are indexed by page number, so each needs at least as many entries
            // as there are slides. For example, on page 1 all four dots take colorsInactive[1],
            // then dot 1 is set to colorsActive[1].
            mDots[i].setTextColor(colorsInactive[currentPage]);
            mDotsLayout.addView(mDots[i]);
        }

        if (mDots.length > 0)
            mDots[currentPage].setTextColor(colorsActive[currentPage]);
    }

    private int getItem(int i) {
        // Returns the current page plus an offset; on page 2, getItem(+1) gives 3.
        return mViewPager.getCurrentItem() + i;
    }

    private void launchHomeScreen() {
        // Clearing the flag makes later launches skip the intro through the check in onCreate.
        mPrefManager.setFirstTimeLaunch(false);
        startActivity(new Intent(KboltProIntroActivity.this, LoginActivity.class));
        finish();
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.btn_skip:
                launchHomeScreen();
                break;

            case R.id.btn_next:
                // checking for last page
                // if last page home screen will be launched
                int current = getItem(+1);
                // For example, on page 3 of four, current is 4, which is not less than 4, so login
                // opens instead of another page.
                if (current < mLayouts.length) {
                    // move to next screen
                    mViewPager.setCurrentItem(current);
                } else {
                    launchHomeScreen();
                }
                break;
        }
    }
}

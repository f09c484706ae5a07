/*
 * Feeds a ViewPager from two parallel lists that addFragment fills, one of fragments and one of
 * titles, so index i pairs each page with its title. The page count is the number of fragments
 * added.
 */
package com.telsalio.kboltgo.adapters;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.telsalio.kboltgo.fragments.CustomFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of titled fragments; page i shows the i-th fragment added, under its title.
 */
public class ViewPagerAdapter extends FragmentStatePagerAdapter {
    private final List<CustomFragment> mFragmentList = new ArrayList<>();
    private final List<String> mFragmentTitleList = new ArrayList<>();

    public ViewPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    @Override
    public CustomFragment getItem(int i) {
        return mFragmentList.get(i);
    }

    @Override
    public int getCount() {
        return mFragmentList.size();
    }

    /**
     * Both lists are appended together so they stay the same length and stay aligned by index.
     */
    public void addFragment(CustomFragment fragment, String title) {
        mFragmentList.add(fragment);
        mFragmentTitleList.add(title);
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return mFragmentTitleList.get(position);
    }
}

/*
 * Builds four fixed tabs and shows the fragment for the selected tab in a child frame: search, new
 * investor, folios or image upload. showTab maps tab position to fragment class, and restore maps
 * the class back to a position, so the two mappings must keep the same order. When the hosting
 * activity implements BottomMenuSelect, the fragment also reports the upload menu id to it.
 */
package com.telsalio.kboltgo.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.telsalio.kboltgo.R;
import com.telsalio.kboltgo.interfaces.BottomMenuSelect;

/**
 * The Transact tab: finds the investor to transact for, by search (name, PAN, e-mail, mobile or
 * folio), as a new investor by PAN, or by a folio of the investor loaded last; or uploads a
 * transaction image.
 */
public class TransactBottomNavigationFragment extends SignedFragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_transact_bottom_navigation, container, false);
        TabLayout tabLayout = view.findViewById(R.id.tab_layout);
        tabLayout.addTab(tabLayout.newTab().setText(R.string.search_investor));
        tabLayout.addTab(tabLayout.newTab().setText(R.string.new_investor));
        tabLayout.addTab(tabLayout.newTab().setText(R.string.investor_folios));
        tabLayout.addTab(tabLayout.newTab().setText(R.string.upload_image));
        // After recreation, the child manager has already restored the fragment that was shown, so
        // the tab is chosen from its class instead of replacing it, and any other class falls back
        // to tab 0. This runs before the listener is added, so selecting the tab does not replace
        // the restored fragment.
        if (savedInstanceState != null) {
            Fragment current = getChildFragmentManager().findFragmentById(R.id.transact_frame);
            int position = current instanceof NewInvestorFragment ? 1
                    : current instanceof SearchFolioFragment ? 2
                    : current instanceof UploadImgFragment ? 3 : 0;
            tabLayout.getTabAt(position).select();
        }
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                showTab(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // On a fresh start, the first tab was selected when it was added, before the listener
        // existed, so its fragment is shown directly here.
        if (savedInstanceState == null) {
            showTab(0);
        }
        if (getActivity() instanceof BottomMenuSelect) {
            ((BottomMenuSelect) getActivity()).onBottomMenuSelect(R.id.navigation_upload);
        }
        return view;
    }

    private void showTab(int position) {
        Fragment fragment = position == 0 ? new SearchInvestorFragment()
                : position == 1 ? new NewInvestorFragment() : position == 2 ? new SearchFolioFragment()
                : new UploadImgFragment();
        // replace removes whatever fragment the frame held, so only one tab's fragment exists at a
        // time.
        getChildFragmentManager().beginTransaction().replace(R.id.transact_frame, fragment).commit();
    }
}

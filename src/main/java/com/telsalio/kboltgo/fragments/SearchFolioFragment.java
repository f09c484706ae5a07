/*
 * Lists the current investor's folios in a spinner and opens the transaction dashboard for the one
 * picked. getFolios reads the fund and investor PAN from preferences, loads matching folios from
 * the local database and puts them after a placeholder row. displaySpinnerFolios then attaches the
 * adapter and the selection listener. On a pick, getNotAllowedStatus looks up the folio's status,
 * stores "J" or an empty value as not_allowed_flag, then navigates and resets the spinner.
 */
package com.telsalio.kboltgo.fragments;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telsalio.kboltgo.R;
import com.telsalio.kboltgo.adapters.GenericViewAdapter;
import com.telsalio.kboltgo.database.DataBaseUtils;
import com.telsalio.kboltgo.helper.ApplicationPreferences;
import com.telsalio.kboltgo.helper.FragmentUtils;
import com.telsalio.kboltgo.model.userdetails.UserDetailsTable15;
import com.telsalio.kboltgo.pojo.FolioDetails;

import java.util.ArrayList;
import java.util.List;

public class SearchFolioFragment extends SignedFragment {
    private String fundId;
    private Spinner spinner_Folio;
    private String str_PrimaryPAN;
    private List<UserDetailsTable15> userFolios;
    /**
     * After getFolios, index 0 holds the placeholder and index i holds the folio at userFolios
     * index i-1.
     */
    ArrayList<FolioDetails> folioList = new ArrayList<FolioDetails>();


    public SearchFolioFragment() {
        // Required empty public constructor
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_search_folio, container, false);
        initilizeViews(view);
        getFolios();
        return view;
    }

    private void initilizeViews(View view) {
        spinner_Folio = (Spinner) view.findViewById(R.id.spinner_Folio);
    }

    private void getFolios() {
        // Cleared first so a repeated call does not stack a second placeholder and duplicate
        // folios.
        folioList.clear();
        SharedPreferences loginPref = ApplicationPreferences.getInstance(getActivity()).getLoginpreferences();
        fundId = loginPref.getString("login_fund", "");
        str_PrimaryPAN = ApplicationPreferences.getInstance(getActivity()).getDefaultPreferences()
                .getString("investor_pan","");
        userFolios = DataBaseUtils.getInstance(getContext()).getMIFAUserFolio(fundId, str_PrimaryPAN);
        // The "Select Folio" placeholder sits at position 0, which the listener ignores, so even a
        // single folio can be picked.
        folioList.add(new FolioDetails("", "Select Folio"));
        // With no stored folios the adapter is never attached, so the spinner shows nothing and no
        // listener is set.
        if (userFolios.size() != 0) {
            for (UserDetailsTable15 item : userFolios) {
                folioList.add(new FolioDetails("", item.getAcno()));
            }
            displaySpinnerFolios();
        }
    }

    private void displaySpinnerFolios() {
        GenericViewAdapter sortadapter = new GenericViewAdapter(getContext(), R.layout.spinnerrow_transactions, folioList);
        spinner_Folio.setAdapter(sortadapter);
        spinner_Folio.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position != 0) {
                    getNotAllowedStatus(folioList.get(position).getSpinnerItem(), position);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    private void getNotAllowedStatus(String folionumber, int position) {
        // Only the status "J", in any case, sets the flag; every other value writes an empty flag,
        // clearing one left by an earlier folio. commit writes synchronously, so
        // TransactDashboardFragment reads the new flag when it lays out its SWP and STP tiles.
        String notAllowedStatus = DataBaseUtils.getInstance(getContext()).MFIAvalidateFolio(fundId, folionumber);
        if (notAllowedStatus.equalsIgnoreCase("J")) {
            ApplicationPreferences.getInstance(getContext()).getDefaultPreferenceEditor().putString(
                    "not_allowed_flag", "J");
            ApplicationPreferences.getInstance(getContext()).getDefaultPreferenceEditor().commit();
        } else {
            ApplicationPreferences.getInstance(getContext()).getDefaultPreferenceEditor().putString(
                    "not_allowed_flag", "");
            ApplicationPreferences.getInstance(getContext()).getDefaultPreferenceEditor().commit();
        }
        if (position != 0) {
            moveToTransact();
        }
    }

    /**
     * Resetting to the placeholder after navigating makes the listener fire with position 0, which
     * it ignores. It also lets the same folio be chosen again later, since reselecting the current
     * item raises no event.
     */
    private void moveToTransact() {
        FragmentUtils.navigateToFragment(getActivity(), new TransactDashboardFragment());
        spinner_Folio.setSelection(0);
    }


}

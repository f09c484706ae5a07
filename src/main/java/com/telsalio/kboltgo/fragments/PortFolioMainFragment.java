/*
 * Lets a signed-in user look up folios by PAN and browse them in two tabs, Portfolio and SOA.
 * onCreateView wires the views and installs the tab pager. If a PAN was saved earlier, it prefills
 * that PAN and fetches at once; otherwise the arrow button saves, validates and fetches.
 * getPanFolios posts the PAN with the login fund and branch and fills the folio spinner from the
 * reply. Picking a spinner row pushes that DtDatum into ViewModelFolio, which is scoped to this
 * fragment, and swaps the message text for the pager.
 */
package com.telsalio.kboltgo.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.telsalio.kboltgo.R;
import com.telsalio.kboltgo.adapters.FolioAdapter;
import com.telsalio.kboltgo.adapters.GenericViewAdapter;
import com.telsalio.kboltgo.helper.Utils;
import com.telsalio.kboltgo.utils.Validations;
import com.telsalio.kboltgo.interfaces.ApiInterface;
import com.telsalio.kboltgo.interfaces.BottomMenuSelect;
import com.telsalio.kboltgo.model.PanFolioResponse;
import com.telsalio.kboltgo.network.NetworkClient;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Response;

public class PortFolioMainFragment extends SignedFragment implements View.OnClickListener {
    List<String> folioList;
    ArrayAdapter spinnerArrayAdapter;
    EditText inputPanNo;
    Button btn_arrow;
    Spinner spinner_folio;
    ViewPager viewPager;
    ViewPagerAdapter adapter;
    TabLayout tabLayout;
    FolioAdapter folioAdapter = null;
    TextView txt_panTxt;
    /**
     * Obtained from ViewModelProviders with this fragment as owner, so the same instance survives
     * configuration changes.
     */
    ViewModelFolio viewModelFolio;

    public PortFolioMainFragment() {
        // Required empty public constructor
    }


    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_portfolio_soa, container, false);
        inputPanNo = view.findViewById(R.id.panNo);
        btn_arrow = view.findViewById(R.id.btn_arrow);
        spinner_folio = view.findViewById(R.id.spinner_folio);
        viewPager = view.findViewById(R.id.pager);
        tabLayout = view.findViewById(R.id.tab_layout);
        // Linked before setupViewPager installs the adapter; TabLayout follows the pager's
        // adapter, so the tabs take their titles from ViewPagerAdapter.getPageTitle once it is
        // set.
        tabLayout.setupWithViewPager(viewPager);
        txt_panTxt = view.findViewById(R.id.txt_panTxt);
        btn_arrow.setOnClickListener(this);
        viewModelFolio = ViewModelProviders.of(this).get(ViewModelFolio.class);
        viewModelFolio.getFolionumber().observe(this, new Observer<PanFolioResponse.DtDatum>() {
            @Override
            public void onChanged(PanFolioResponse.DtDatum dtDatum) {

            }
        });
        spinner_folio.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The cast holds because getPanFolios hands GenericViewAdapter the response's
                // DtDatum list; the chosen row then becomes the ViewModel value.
                PanFolioResponse.DtDatum selectedRow = (PanFolioResponse.DtDatum) parent.getSelectedItem();
                viewModelFolio.setFolionumber(selectedRow);
                // Any selection replaces the no-folios message with the tab pager.
                viewPager.setVisibility(View.VISIBLE);
                txt_panTxt.setVisibility(View.GONE);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        setupViewPager(viewPager);
        // A PAN saved by an earlier arrow press is fetched straight away, without going through
        // validateForm; an empty or blank value leaves the form waiting for input.
        String sPan = getApplicationPreferences().getDefaultPreferences().getString("investor_pan", "");
        if (!sPan.trim().isEmpty()) {
            inputPanNo.setText(sPan);
            getPanFolios();
        }

        // Only hosts that implement BottomMenuSelect are told to mark the portfolio tab; other
        // activities are left alone.
        if (getActivity() instanceof BottomMenuSelect) {
            ((BottomMenuSelect) getActivity()).onBottomMenuSelect(R.id.navigation_portfolio);
        }

        return view;
    }

    private void setupViewPager(ViewPager viewPager) {
        adapter = new ViewPagerAdapter(getChildFragmentManager());
        // Insertion order fixes page order: Portfolio is page 0 and SOA page 1, each title at the
        // same index as its fragment.
        adapter.addFragment(new PortFolioFragment(), "Portfolio");
        adapter.addFragment(new SOAFragment(), "SOA");
        viewPager.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_arrow:
                // The typed PAN is committed before validateForm runs, and the next onCreateView
                // prefills and fetches whatever was stored.
                getApplicationPreferences().getDefaultPreferenceEditor().putString("investor_pan", inputPanNo.getText().toString());
                getApplicationPreferences().getDefaultPreferenceEditor().commit();
                if (validateForm()) {
                    getPanFolios();
                }
        }
    }
    /**
     * Returns true only for a trimmed PAN of at least 10 characters that
     * Validations.validatePANNumber accepts, showing a message otherwise: blank input gives
     * "Please Enter PAN", while a 9-character entry fails the length test and gives "Please Enter
     * Valid PAN".
     */
    private boolean validateForm(){

        if (inputPanNo.getText().toString().trim().length()==0){
            Utils.showMessage(getActivity(), "Please Enter PAN");
            return false;
        }
        // The length test uses the trimmed text, but validatePANNumber receives the text as typed.
        if (inputPanNo.getText().toString().trim().length()>=10
                && Validations.validatePANNumber(inputPanNo.getText().toString())){
            return true;
        }
        Utils.showMessage(getActivity(), "Please Enter Valid PAN");
        return false;
    }

    /**
     * Builds the request from Utils.getURLParams plus the encoded login fund, branch and trimmed
     * PAN, then runs it through the inherited network call helper and parses the reply in the
     * callback.
     */
    private void getPanFolios() {
        Utils.hideKeyboard(getActivity(), inputPanNo);
        Map<String, String> params = Utils.getURLParams(getActivity());
        String sFund = getLoginPreferences().getString("login_fund", "");
        String sBranch = getLoginPreferences().getString("um_branch", "");
        params.put("Fund", Utils.getEncodedString(sFund));
        params.put("NBranch", Utils.getEncodedString(sBranch));
        String sPan = inputPanNo.getText().toString().trim();
        params.put("Pan", Utils.getEncodedString(sPan));
        ApiInterface apiInterface = NetworkClient.getClient().create(ApiInterface.class);
        getNetworkCall().doNetworkCall(apiInterface.getPanFolioData(params), Objects.requireNonNull(getNetworkCall()).new CustomCallback<String>() {
            @Override
            public void onCustomResponse(Call<String> call, Response<String> response) {
                try {
                    Gson gson = new GsonBuilder().serializeNulls().create();
                    // For reading, serializeNulls has no effect; a null body makes fromJson return
                    // null, which the next check skips.
                    PanFolioResponse panFolioResponse = gson.fromJson(response.body(), PanFolioResponse.class);
                    if (panFolioResponse != null) {
                        // Error code "0" in the first dtinformation entry marks success; any other
                        // code shows that entry's message. A null or empty dtinformation list
                        // throws, and the catch below only logs it.
                        if (panFolioResponse.getDtinformation().get(0).getErrorCode().equalsIgnoreCase("0")) {
                            if (panFolioResponse.getDtData().size() > 0) {
                                GenericViewAdapter sortadapter = new GenericViewAdapter(getActivity(), R.layout.spinnerrow_transactions, panFolioResponse.getDtData());
                                spinner_folio.setAdapter(sortadapter);
                                spinner_folio.setVisibility(View.VISIBLE);
                            }else {
                                // No folios for the PAN: the pager gives way to the message text,
                                // and the spinner loses its old rows.
                                viewPager.setVisibility(View.GONE);
                                txt_panTxt.setVisibility(View.VISIBLE);
                                spinner_folio.setAdapter(null);
                            }
                        } else {
                            Utils.showMessage(getActivity(), panFolioResponse.getDtinformation().get(0).getErrorMessage());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }


            }

            @Override
            public void onCustomFailure(Call<String> call, Throwable t) {
            }
        });
    }

    /**
     * Builds a plain string adapter with a "select" placeholder first; an empty list leaves the
     * spinner unchanged. Example: rows with account numbers 101 and 102 give "select", "101",
     * "102".
     */
    private void setFolioData(List<PanFolioResponse.DtDatum> dtData) {
        folioList = new ArrayList<>();
        folioList.add("select");
        if (dtData.size() > 0) {
            for (int i = 0; i < dtData.size(); i++) {
                folioList.add(dtData.get(i).getRacno().toString());
            }
            spinnerArrayAdapter = new ArrayAdapter(getActivity(), android.R.layout.simple_spinner_dropdown_item, folioList);
            spinner_folio.setAdapter(spinnerArrayAdapter);
            spinner_folio.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Serves the tab pages from parallel lists; addFragment keeps each fragment and its title at
     * the same index, and getCount follows the fragment list.
     */
    class ViewPagerAdapter extends FragmentStatePagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public Fragment getItem(int i) {
            return mFragmentList.get(i);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        public void addFragment(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitleList.get(position);
        }
    }

    /**
     * Holds the selected DtDatum and a select-all flag. setFolionumber uses setValue, so it must
     * be called on the main thread. setSelectAllCheck uses postValue, so it may be called from any
     * thread, with the value delivered later.
     */
    public static class ViewModelFolio extends ViewModel {
        private MutableLiveData<PanFolioResponse.DtDatum> panFolioData = new MutableLiveData<>();
        private MutableLiveData<Boolean> selectAllCheck = new MutableLiveData<>();

        public MutableLiveData<Boolean> getSelectAllCheck() {
            return selectAllCheck;
        }

        public void setSelectAllCheck(Boolean check) {
            this.selectAllCheck.postValue(check);
        }

        public MutableLiveData<PanFolioResponse.DtDatum> getFolionumber() {
            return panFolioData;
        }

        public void setFolionumber(PanFolioResponse.DtDatum folionumber) {
            this.panFolioData.setValue(folionumber);
        }
    }
}

/*
 * Shows the transaction menu and routes each tile to its flow. onCreateView binds every tile, sets
 * their visibility from stored preferences and registers this fragment as click handler;
 * initilizeViews must run first because arrangeLayouts and initilizeListeners use its fields. The
 * purchase, redemption, switch and SIP tiles open ModeOfTransaction with a transaction code. The
 * cancellation, NCT, eNACH, SWP and STP tiles launch their own activities.
 */
package com.telsalio.kboltgo.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telsalio.kboltgo.R;
import com.telsalio.kboltgo.activities.EnachActivity;
import com.telsalio.kboltgo.cancellation.CancellationActivity;
import com.telsalio.kboltgo.helper.ApplicationPreferences;
import com.telsalio.kboltgo.helper.FragmentUtils;
import com.telsalio.kboltgo.transaction.PhysicalTransactions;
import com.telsalio.kboltgo.transaction.STP;
import com.telsalio.kboltgo.transaction.SWP;

public class TransactDashboardFragment extends SignedFragment implements View.OnClickListener {
    /**
     * The two KYC tiles are only shown or hidden; they get no click listener, so taps on them do
     * nothing here.
     */
    LinearLayout lay_newPurchase, lay_addPurchase, lay_redemption, lay_switch,
            lay_sip, lay_cancelation, lay_kyc,lay_sys_kyc, noInvestorPan_layout, parent_layout, lay_nct, lay_enach,swpLayout,mSTPLayout;

    public TransactDashboardFragment() {
        // Required empty public constructor
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_transact_dashboard, container, false);
        initilizeViews(view);
        initilizeListeners();
        return view;
    }

    private void initilizeViews(View view) {
        parent_layout = (LinearLayout) view.findViewById(R.id.content_layout);
        noInvestorPan_layout = (LinearLayout) view.findViewById(R.id.noInvestmentLo);
        lay_newPurchase = (LinearLayout) view.findViewById(R.id.layout_newpurchase);
        lay_addPurchase = (LinearLayout) view.findViewById(R.id.layout_purchase);
        lay_redemption = (LinearLayout) view.findViewById(R.id.layout_redemption);
        lay_switch = (LinearLayout) view.findViewById(R.id.layout_switch);
        lay_sip = (LinearLayout) view.findViewById(R.id.layout_sip);
        lay_cancelation = (LinearLayout) view.findViewById(R.id.layout_cancelation);
        lay_kyc = (LinearLayout) view.findViewById(R.id.layout_kyc_completed);
        lay_sys_kyc = (LinearLayout) view.findViewById(R.id.layout_sys_kyc_completed);
        lay_nct = (LinearLayout) view.findViewById(R.id.layout_nct);
        lay_enach = (LinearLayout) view.findViewById(R.id.layout_enach);
        swpLayout = (LinearLayout) view.findViewById(R.id.layout_swp);
        mSTPLayout = (LinearLayout) view.findViewById(R.id.layout_stp);
        arrangeLayouts();
    }

    private void arrangeLayouts() {
        // The eNACH tile appears only when the login preference enach_kotm equals "y" in any case;
        // a missing value defaults to "n" and hides it.
        String enach_kotm = ApplicationPreferences.getInstance(getContext().getApplicationContext()).getLoginpreferences().getString("enach_kotm","n");
        if(enach_kotm.equalsIgnoreCase("y")){
            lay_enach.setVisibility(View.VISIBLE);
        }else{
            lay_enach.setVisibility(View.GONE);
        }
        // Three cases: an investor with a linked PAN sees all content plus both KYC tiles. One
        // without a linked PAN but with KYC sees the content without the KYC tiles. Anyone else
        // sees only the no-investment layout. Both flags default to false, which gives the last
        // case.
        boolean isPANassociated = ApplicationPreferences.getInstance(getContext()).getDefaultPreferences().getBoolean("is_panassociated", false);
        if (isPANassociated) {
            parent_layout.setVisibility(View.VISIBLE);
            noInvestorPan_layout.setVisibility(View.GONE);
            lay_kyc.setVisibility(View.VISIBLE);
            lay_sys_kyc.setVisibility(View.VISIBLE);
        }
        else {
            boolean haskyc = ApplicationPreferences.getInstance(getContext()).getDefaultPreferences().getBoolean("haskyc", false);
            if (haskyc){
                parent_layout.setVisibility(View.VISIBLE);
                noInvestorPan_layout.setVisibility(View.GONE);
                lay_kyc.setVisibility(View.GONE);
                lay_sys_kyc.setVisibility(View.GONE);
            }
            else {
                parent_layout.setVisibility(View.GONE);
                noInvestorPan_layout.setVisibility(View.VISIBLE);
            }
        }
        //Show SWP/STP only when minor flag != Y && PAN exempt != Y && not allowed flag != J
        if (ApplicationPreferences.getInstance(getActivity()).getDefaultPreferences().getString("minor_flag","").equalsIgnoreCase("Y")
            || ApplicationPreferences.getInstance(getActivity()).getDefaultPreferences().getString("is_pan_exempt","").equalsIgnoreCase("Y")
            || ApplicationPreferences.getInstance(getActivity()).getDefaultPreferences().getString("not_allowed_flag","").equalsIgnoreCase("J")) {

            // not_allowed_flag is the value SearchFolioFragment commits just before opening this
            // fragment, so the folio picked there decides these two tiles; missing flags default
            // to empty and leave them shown.
            swpLayout.setVisibility(View.GONE);
            mSTPLayout.setVisibility(View.GONE);

        }
        else {
            swpLayout.setVisibility(View.VISIBLE);
            mSTPLayout.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Listeners go on exactly the ten tiles handled in onClick; parent_layout,
     * noInvestorPan_layout and the KYC tiles get none.
     */
    private void initilizeListeners() {
        lay_newPurchase.setOnClickListener(this);
        lay_addPurchase.setOnClickListener(this);
        lay_redemption.setOnClickListener(this);
        lay_switch.setOnClickListener(this);
        lay_sip.setOnClickListener(this);
        lay_cancelation.setOnClickListener(this);
        swpLayout.setOnClickListener(this);
        mSTPLayout.setOnClickListener(this);
        lay_nct.setOnClickListener(this);
        lay_enach.setOnClickListener(this);
    }


    @Override
    public void onClick(View view) {

        // Tile ids map to transaction codes: new, add, red, switch and sip go through
        // moveToModeOfTransact; ids without a case fall to default and are ignored.
        switch (view.getId()) {
            case R.id.layout_newpurchase:
                moveToModeOfTransact("new");
                break;
            case R.id.layout_purchase:
                moveToModeOfTransact("add");
                break;
            case R.id.layout_redemption:
                moveToModeOfTransact("red");
                break;
            case R.id.layout_switch:
                moveToModeOfTransact("switch");
                break;
            case R.id.layout_sip:
                moveToModeOfTransact("sip");
                break;
            case R.id.layout_cancelation:
                // Cancellation, SWP and STP start their activities with no extras.
                startActivity(new Intent(getActivity(),CancellationActivity.class));
                break;
            case R.id.layout_nct:
                // NCT and eNACH carry the same keys as a ModeOfTransaction bundle, pageName
                // "Transactions" and a tran_type, here "nct" or "enach".
                Intent nctIntent = new Intent(getActivity(), PhysicalTransactions.class);
                nctIntent.putExtra("pageName","Transactions");
                nctIntent.putExtra("tran_type","nct");
                startActivity(nctIntent);
                break;
            case R.id.layout_enach:
                Intent Intent=new Intent(getActivity(), EnachActivity.class);
                Intent.putExtra("pageName","Transactions");
                Intent.putExtra("tran_type","enach");
                startActivity(Intent);
                break;
            case R.id.layout_swp:
                startActivity(new Intent(getActivity(), SWP.class));
                break;
            case R.id.layout_stp:
                startActivity(new Intent(getActivity(), STP.class));
                break;
            default:
                break;

        }
    }

    /**
     * Wraps the code in a Bundle under tran_type with pageName "Transactions" and hands a fresh
     * ModeOfTransaction to FragmentUtils; for the redemption tile the bundle holds tran_type
     * "red".
     */
    public void moveToModeOfTransact(String purchase){
        Bundle mBundle = new Bundle();
        mBundle.putString("pageName","Transactions");
        mBundle.putString("tran_type",purchase);
        ModeOfTransaction modeOfTransaction = new ModeOfTransaction();
        modeOfTransaction.setArguments(mBundle);
        FragmentUtils.navigateToFragment(getActivity(), modeOfTransaction,false);
    }

}

/*
 * Lets the user pick digital or physical handling for the transaction type passed in the
 * arguments, then opens the matching screen. The digital option is hidden, with physical
 * preselected, when stored preferences mark a minor, a PAN-exempt investor, or a folio flagged
 * "J". Physical always opens PhysicalTransactions. Digital picks a purchase, redemption, switch,
 * SIP or eKYC activity by transaction type and blocks minors with a message.
 */
package com.telsalio.kboltgo.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telsalio.kboltgo.R;
import com.telsalio.kboltgo.activities.EkycVerification;
import com.telsalio.kboltgo.helper.ApplicationPreferences;
import com.telsalio.kboltgo.transaction.AdditionalPurchase;
import com.telsalio.kboltgo.transaction.NewPurchase;
import com.telsalio.kboltgo.transaction.PhysicalTransactions;
import com.telsalio.kboltgo.transaction.Redemption;
import com.telsalio.kboltgo.transaction.SIP;
import com.telsalio.kboltgo.transaction.Switch;
import com.telsalio.kboltgo.utils.Utils;

public class ModeOfTransaction extends SignedFragment {

    private String modeOfTran = "Digital";
    RadioButton rBtn_digital, rBtn_physical;
    Button btn_submit;
    private String tran_type, pageName;
    RadioGroup rg_modeOfTransact;
    /**
     * Filled only for the "ekyc" type, from the "pan" argument, and passed on to EkycVerification.
     */
    String pan = "";

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mode_of_transaction, container, false);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // pageName is forwarded to the next screen, and tran_type selects both the instruction
            // text and the branch taken on submit.
            pageName = bundle.getString("pageName");
            tran_type = bundle.getString("tran_type");

        }
        initilizeViews(view);
        return view;
    }

    private void initilizeViews(View view) {

        rBtn_digital = view.findViewById(R.id.radio_digital);
        rBtn_physical = view.findViewById(R.id.radio_physical);

        // Any one of minor_flag "Y", is_pan_exempt "Y" or not_allowed_flag "J" removes the digital
        // choice. NewInvestorFragment and InvestorFragment write these keys.
        if (ApplicationPreferences.getInstance(getActivity()).getDefaultPreferences().getString("minor_flag", "")
                .equalsIgnoreCase("Y") || ApplicationPreferences.getInstance(getActivity()).getDefaultPreferences().getString("is_pan_exempt", "")
                .equalsIgnoreCase("Y") || ApplicationPreferences.getInstance(getActivity()).getDefaultPreferences().getString("not_allowed_flag", "")
                .equalsIgnoreCase("J")) {

            // Physical is checked and digital is set to GONE, so physical is the only mode the
            // user can submit.
            rBtn_digital.setChecked(false);
            rBtn_physical.setChecked(true);
            rBtn_digital.setVisibility(View.GONE);

        } else {
            rBtn_digital.setChecked(true);
            rBtn_physical.setChecked(false);
            rBtn_digital.setVisibility(View.VISIBLE);

        }

        // For eKYC an instruction text is shown and the PAN is read from the arguments, with an
        // empty string as default.
        if (tran_type.equalsIgnoreCase("ekyc")) {
            view.findViewById(R.id.txt_ekyc_instruction).setVisibility(View.VISIBLE);
            pan = getArguments().getString("pan", "");
        } else {
            view.findViewById(R.id.txt_ekyc_instruction).setVisibility(View.GONE);
        }
        btn_submit = view.findViewById(R.id.btn_submit);
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Physical is tested first. It passes pageName and the type to
                // PhysicalTransactions and then closes this fragment.
                if (rBtn_physical.isChecked()) {
                    Intent intent = new Intent(getActivity(), PhysicalTransactions.class);
                    intent.putExtra("pageName", pageName);
                    // "ekyc" is sent to the physical screen as "new". The field itself changes, so
                    // a later tap in this fragment also sees "new".
                    if (tran_type.equalsIgnoreCase("ekyc")) {
                        tran_type = "new";
                    }
                    intent.putExtra("tran_type", tran_type);
                    startActivity(intent);
                    closefragment();
                } else if (rBtn_digital.isChecked()) {
                    // A type that matches none of the cases does nothing, and the fragment stays
                    // open.
                    switch (tran_type) {
                        case "new":
                            // For each purchase-type case a minor gets a message and stays on this
                            // screen. Otherwise the activity starts and the fragment closes.
                            if (ApplicationPreferences.getInstance(getActivity()).getDefaultPreferences().getString("minor_flag", "")
                                    .equalsIgnoreCase("Y")) {
                                Utils.showMessage(getActivity(), "Minor transaction is allowed for Phygital mode only");
                            } else {
                                Intent intent = new Intent(getActivity(), NewPurchase.class);
                                startActivity(intent);
                                closefragment();
                            }
                            break;
                        case "add":
                            if (ApplicationPreferences.getInstance(getActivity()).getDefaultPreferences().getString("minor_flag", "")
                                    .equalsIgnoreCase("Y")) {
                                Utils.showMessage(getActivity(), "Minor transaction is allowed for Phygital mode only");
                            } else {
                                Intent intent = new Intent(getActivity(), AdditionalPurchase.class);
                                startActivity(intent);
                                closefragment();
                            }
                            break;
                        case "red":
                            if (ApplicationPreferences.getInstance(getActivity()).getDefaultPreferences().getString("minor_flag", "")
                                    .equalsIgnoreCase("Y")) {
                                Utils.showMessage(getActivity(), "Minor transaction is allowed for Phygital mode only");
                            } else {
                                Intent intent2 = new Intent(getActivity(), Redemption.class);
                                startActivity(intent2);
                                closefragment();
                            }
                            break;
                        case "switch":
                            if (ApplicationPreferences.getInstance(getActivity()).getDefaultPreferences().getString("minor_flag", "")
                                    .equalsIgnoreCase("Y")) {
                                Utils.showMessage(getActivity(), "Minor transaction is allowed for Phygital mode only");
                            } else {
                                Intent intent3 = new Intent(getActivity(), Switch.class);
                                startActivity(intent3);
                                closefragment();
                            }
                            break;
                        case "sip":
                            if (ApplicationPreferences.getInstance(getActivity()).getDefaultPreferences().getString("minor_flag", "")
                                    .equalsIgnoreCase("Y")) {
                                Utils.showMessage(getActivity(), "Minor transaction is allowed for Phygital mode only");
                            } else {
                                Intent intent = new Intent(getActivity(), SIP.class);
                                // SIP is the only target that receives an extra, isassociated set
                                // to true.
                                intent.putExtra("isassociated", true);
                                startActivity(intent);
                                closefragment();
                            }

                            break;
                        // eKYC skips the minor check and passes pageName and the PAN read at
                        // setup.
                        case "ekyc":
                            Intent ekyc = new Intent(getContext(), EkycVerification.class);
                            ekyc.putExtra("pageName", pageName);
                            ekyc.putExtra("pan", pan);
                            startActivity(ekyc);
                            closefragment();
                            break;
                    }
                }
            }
        });

    }
}

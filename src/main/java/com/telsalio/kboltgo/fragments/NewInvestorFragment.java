/*
 * Takes a PAN typed by the user, starts a fresh investor session in preferences, and hands the PAN
 * to the inherited callInvestorApi. Before the lookup it stores the trimmed, uppercase PAN and
 * sets is_pan_exempt, which ModeOfTransaction uses to hide digital transactions.
 */
package com.telsalio.kboltgo.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.Nullable;

import com.telsalio.kboltgo.R;
import com.telsalio.kboltgo.helper.ApplicationPreferences;
import com.telsalio.kboltgo.utils.Utils;

public class NewInvestorFragment extends InvestorFragment {

    private EditText mInputPan;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_new_investor, container, false);
        initializeViews(view);
        return view;
    }

    private void initializeViews(View parent) {
        mInputPan = parent.findViewById(R.id.input_investor_pan);

        parent.findViewById(R.id.btn_investor_pan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The reset runs before validation, so even an empty submission clears the
                // previous investor's state.
                resetCurrentPreferences();
                // Only a completely empty field is rejected. Text of only spaces passes this
                // check.
                if (mInputPan.getText().toString().equalsIgnoreCase("")) {
                    Utils.showMessage(getContext(), "Please Enter PAN Number");
                } else {

                    ApplicationPreferences.getInstance(getContext()).getDefaultPreferenceEditor()
                            .putString("investor_pan", mInputPan.getText().toString().trim().toUpperCase());
                    ApplicationPreferences.getInstance(getContext()).getDefaultPreferenceEditor().commit();

                    // Exempt means a case-insensitive "EX" or "KEX" prefix and more than four
                    // characters. For example, "ex123" has 5 characters and gives "Y", while
                    // "KEX1" has 4 and gives "N".
                    if (mInputPan.getText().toString().toUpperCase().startsWith("EX") ||
                            mInputPan.getText().toString().toUpperCase().startsWith("KEX")
                    ) {
                        if (mInputPan.getText().toString().length() > 4) {
                            ApplicationPreferences.getInstance(getContext()).getDefaultPreferenceEditor()
                                    .putString("is_pan_exempt", "Y");
                            ApplicationPreferences.getInstance(getContext()).getDefaultPreferenceEditor().commit();
                        } else {
                            ApplicationPreferences.getInstance(getContext()).getDefaultPreferenceEditor()
                                    .putString("is_pan_exempt", "N");
                            ApplicationPreferences.getInstance(getContext()).getDefaultPreferenceEditor().commit();

                        }
                    } else {
                        ApplicationPreferences.getInstance(getContext()).getDefaultPreferenceEditor().putString("is_pan_exempt", "N");
                        ApplicationPreferences.getInstance(getContext()).getDefaultPreferenceEditor().commit();
                    }

                    // The service receives the text as typed, untrimmed and in its original case,
                    // while investor_pan holds the trimmed uppercase form.
                    callInvestorApi(mInputPan.getText().toString());

                }
            }
        });
    }

    /**
     * Clears the investor-specific keys in both preference stores and commits each store, so no
     * earlier investor's folio, flags or info remain.
     */
    private void resetCurrentPreferences() {
        ApplicationPreferences.getInstance(getContext()).getDefaultPreferenceEditor().putString("search_folio", "");
        ApplicationPreferences.getInstance(getContext()).getDefaultPreferenceEditor().putString("is_pan_exempt", "N");
        ApplicationPreferences.getInstance(getContext()).getDefaultPreferenceEditor().putString("minor_flag", "N");
        ApplicationPreferences.getInstance(getContext()).getDefaultPreferenceEditor().putString("investor_guardian_pan", "");
        ApplicationPreferences.getInstance(getContext()).getDefaultPreferenceEditor().putString("investor_pan", "");
        ApplicationPreferences.getInstance(getContext()).getLoginPreferenceEditor().putString("investor_info", "");
        ApplicationPreferences.getInstance(getContext()).getDefaultPreferenceEditor().putString("not_allowed_flag", "");
        ApplicationPreferences.getInstance(getContext()).getDefaultPreferenceEditor().commit();
        ApplicationPreferences.getInstance(getContext()).getLoginPreferenceEditor().commit();
    }

}

/*
 * Shows radio options for an existing folio: five top-level radio buttons are kept to a single
 * selection by hand, and picking any option in the first child group reveals the second child
 * group. Each top-level button's listener calls clrPrvChecked, which unchecks the last remembered
 * button and records the new one in previousChecked.
 */
package com.telsalio.kboltgo.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telsalio.kboltgo.R;

public class ExistingFolioFragment extends SignedFragment {

    RadioGroup rg_parent;
    RadioGroup rg_child_1;
    RadioGroup rg_child_2;

    RadioButton rb_purchase;
    RadioButton rb_purchaseWithOTM;
    RadioButton rb_onlyOTM;
    RadioButton rb_otmWithSIP;
    RadioButton rb_onlySIP;

    /**
     * Resource id of the last top-level button whose listener fired; 0 means none yet, which
     * clrPrvChecked treats as nothing to uncheck.
     */
    int previousChecked;

    /**
     * Ids covered by the manual single-choice logic; each button listed here gets the same
     * listener.
     */
    int[] parentRadios = { R.id.rb_purchase, R.id.rb_purchaseWithOTM, R.id.rb_onlyOTM, R.id.otmWithSIP, R.id.onlySIP};

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_existing_folio, container, false);
        initilizeViews(view);
        return view;
    }

    private void initilizeViews(View view) {
        rg_parent = (RadioGroup) view.findViewById(R.id.rg_parent);
        rg_child_1 = (RadioGroup) view.findViewById(R.id.rg_child_1);
        rg_child_2 = (RadioGroup) view.findViewById(R.id.rg_child_2);

        for (int i = 0; i < parentRadios.length; i++) {
            // Copy of the loop index that stays unchanged, so the anonymous listener can capture
            // it.
            int finalI = i;
            ((RadioButton) view.findViewById(parentRadios[i])).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Fires for both checking and unchecking and ignores isChecked;
                    // clrPrvChecked's ordering still leaves the tapped button recorded.
                    clrPrvChecked(view , parentRadios[finalI]);
                }
            });

        }
        rg_child_1.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                enableChild_2();
            }
        });

        rg_child_2.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

            }
        });

    }

    /**
     * Reveals the second child group; nothing in this class hides it again.
     */
    private void enableChild_2() {
        rg_child_2.setVisibility(View.VISIBLE);
    }

    /**
     * Trace with A remembered and B tapped: B's call unchecks A, so A's listener re-enters with A,
     * finds previousChecked equal to A and only stores A again. Control then returns and the outer
     * call stores B. Storing after the uncheck is what lets the outer call win.
     */
    private void clrPrvChecked(View view , int chckedView) {
        if(previousChecked != 0 && previousChecked != chckedView){
            ((RadioButton) view.findViewById(previousChecked)).setChecked(false);
        }
        previousChecked = chckedView;
    }
    private void setChecked(View view ,int chckedView) {
        for(int i =0; i< parentRadios.length; i++){
            ((RadioButton) view.findViewById(parentRadios[i])).setChecked(false);

        }
        ((RadioButton) view.findViewById(chckedView)).setChecked(true);

    }
}

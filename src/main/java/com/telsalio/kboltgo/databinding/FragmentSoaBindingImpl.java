/*
 * Builds the concrete binding for the fragment_soa layout by locating its 23 views once and
 * handing them to the base class fields. None of its views get values from bound expressions:
 * there are no variables and no observed fields. After the constructor's first pass, the dirty
 * flags stay clear until invalidateAll is called. The static maps drive the lookup, the private
 * constructor does the wiring, and executeBindings only resets the flags.
 */
package com.telsalio.kboltgo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telsalio.kboltgo.R;

public class FragmentSoaBindingImpl extends FragmentSoaBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The layout has no included layouts, so no include table is needed.
        sIncludes = null;
        // Each of the 22 ids maps to a slot from 1 to 22. Slot 0 is kept for the root FrameLayout,
        // which is found by its tag, so mapBindings needs 23 slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.lay_toggle, 1);
        sViewsWithIds.put(R.id.toggle_summary, 2);
        sViewsWithIds.put(R.id.toggle_details, 3);
        sViewsWithIds.put(R.id.view1, 4);
        sViewsWithIds.put(R.id.name, 5);
        sViewsWithIds.put(R.id.email, 6);
        sViewsWithIds.put(R.id.detailLayout, 7);
        sViewsWithIds.put(R.id.llayout_period, 8);
        sViewsWithIds.put(R.id.radio_group_period, 9);
        sViewsWithIds.put(R.id.radio_current_year, 10);
        sViewsWithIds.put(R.id.radio_perivous_year, 11);
        sViewsWithIds.put(R.id.radio_specific_period, 12);
        sViewsWithIds.put(R.id.detailed_date_llayout, 13);
        sViewsWithIds.put(R.id.from_date, 14);
        sViewsWithIds.put(R.id.to_date, 15);
        sViewsWithIds.put(R.id.btn_download, 16);
        sViewsWithIds.put(R.id.btn_mailback, 17);
        sViewsWithIds.put(R.id.selectall, 18);
        sViewsWithIds.put(R.id.mRecyclerView, 19);
        sViewsWithIds.put(R.id.recycler_nodata_text, 20);
        sViewsWithIds.put(R.id.layout_progress, 21);
        sViewsWithIds.put(R.id.progressBar, 22);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public FragmentSoaBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 23 is the highest slot, 22, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private FragmentSoaBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are no observable fields, hence 0. Arguments follow the base constructor's order,
        // not slot order: btnDownload comes first although it sits in slot 16, and view1 comes
        // last from slot 4.
        super(bindingComponent, root, 0
            , (com.telsalio.kboltgo.customviews.CustomButton) bindings[16]
            , (com.telsalio.kboltgo.customviews.CustomButton) bindings[17]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[13]
            , (com.telsalio.kboltgo.customviews.CustomTextView) bindings[6]
            , (com.telsalio.kboltgo.customviews.CustomEditText) bindings[14]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[19]
            , (com.telsalio.kboltgo.customviews.CustomTextView) bindings[5]
            , (android.widget.ProgressBar) bindings[22]
            , (android.widget.RadioButton) bindings[10]
            , (android.widget.RadioGroup) bindings[9]
            , (android.widget.RadioButton) bindings[11]
            , (android.widget.RadioButton) bindings[12]
            , (com.telsalio.kboltgo.customviews.CustomTextView) bindings[20]
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[18]
            , (com.telsalio.kboltgo.customviews.CustomEditText) bindings[15]
            , (com.telsalio.kboltgo.customviews.CustomTextView) bindings[3]
            , (com.telsalio.kboltgo.customviews.CustomTextView) bindings[2]
            , (android.view.View) bindings[4]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Only the root was found by tag, so it is the only view whose tag is cleared; the other
        // views were found by id.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Resets the all-ones starting flags to the single flag 0x1 and schedules the one pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag in this binding.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Nothing is stored, and every id is reported as set.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0, no field is observed, so no case exists and every change
        // is ignored.
        switch (localFieldId) {
        }
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing the flags is all the pass does, which lets hasPendingBindings
        // return false afterwards.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}

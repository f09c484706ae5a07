/*
 * Binding for one scheme row. setModel registers the DtDatum as observed field 0 and marks it
 * dirty. Change callbacks from the model set bits in mDirtyFlags, and executeBindings tests those
 * bits to push the check state and the scheme description into the check box. Bit 0x1 stands for a
 * new model, 0x2 for a chekedOption change and 0x4 for a full invalidate.
 */
package com.telsalio.kboltgo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ItemSchemesSoaBindingImpl extends ItemSchemesSoaBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The check box is bound by its tag binding_1; the root takes slot 0.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ItemSchemesSoaBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ItemSchemesSoaBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The model is observed as field 0, so its chekedOption changes reach the check box.
        super(bindingComponent, root, 1
            , (android.widget.CheckBox) bindings[1]
            );
        this.checkScheme.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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
        boolean variableSet = true;
        // 1 is the generated id of the "model" variable
        if (com.telsalio.kboltgo.BR.model == variableId) {
            setModel((com.telsalio.kboltgo.model.SchemeResponse.DtDatum) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.telsalio.kboltgo.model.SchemeResponse.DtDatum Model) {
        // updateRegistration swaps the object observed in slot 0, so property changes from the old
        // model stop reaching this row and those of the new model start to.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Reports the new model to anyone observing this binding, then schedules executeBindings
        // for the next frame.
        notifyPropertyChanged(com.telsalio.kboltgo.BR.model);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModel((com.telsalio.kboltgo.model.SchemeResponse.DtDatum) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(com.telsalio.kboltgo.model.SchemeResponse.DtDatum Model, int fieldId) {
        // BR._all means the model signalled that every property may have changed, so it is treated
        // like a new model.
        if (fieldId == com.telsalio.kboltgo.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == com.telsalio.kboltgo.BR.chekedOption) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so changes that arrive while the
            // views update set fresh bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.telsalio.kboltgo.model.SchemeResponse.DtDatum model = mModel;
        boolean modelChekedOption = false;
        java.lang.String modelSchemedesc = null;

        // Both values are read for any dirty bit. With a null model they stay false and null,
        // which unchecks the box and clears its text.
        if ((dirtyFlags & 0x7L) != 0) {
                if (model != null) {
                    // read model.chekedOption
                    modelChekedOption = model.isChekedOption();
                    // read model.schemedesc
                    modelSchemedesc = model.getSchemedesc();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkScheme, modelChekedOption);
        }
        // 0x5 leaves out the chekedOption bit, so a change to the check state alone updates the
        // check mark without rewriting the text. For example, flags 0x2 pass the 0x7 test above
        // but fail this one.
        if ((dirtyFlags & 0x5L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.checkScheme, modelSchemedesc);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): model.chekedOption
        flag 2 (0x4L): null
    flag mapping end*/
}

/*
 * Builds the concrete row binding for item_portfolio_fund and fills six text views from a
 * PortfolioResponse.DtDatum. setModel stores the model, sets dirty flag 0x1 and requests a rebind.
 * executeBindings later takes and clears the flags; if the model flag or the invalidate-all flag
 * 0x2 is set, it reads six getters and writes their values to the views. The icon, yield,
 * appreciation and dividend views are only looked up and never written here.
 */
package com.telsalio.kboltgo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telsalio.kboltgo.R;

public class ItemPortfolioFundBindingImpl extends ItemPortfolioFundBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // These four views are found by id in slots 7 to 10. Slots 1 to 6 are the tagged text
        // views fed by the model, and slot 0 is the root, so mapBindings needs 11 slots.
        sViewsWithIds.put(R.id.fundIcon, 7);
        sViewsWithIds.put(R.id.amountYield, 8);
        sViewsWithIds.put(R.id.appreciationValue, 9);
        sViewsWithIds.put(R.id.divAmount, 10);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ItemPortfolioFundBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ItemPortfolioFundBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are no observable fields, hence 0. The casts follow the base constructor's order:
        // amountYield comes first from slot 8, while fundName is in slot 1.
        super(bindingComponent, root, 0
            , (com.telsalio.kboltgo.customviews.CustomTextView) bindings[8]
            , (com.telsalio.kboltgo.customviews.CustomTextView) bindings[9]
            , (com.telsalio.kboltgo.customviews.CustomTextView) bindings[3]
            , (com.telsalio.kboltgo.customviews.CustomTextView) bindings[5]
            , (com.telsalio.kboltgo.customviews.CustomTextView) bindings[10]
            , (android.widget.ImageView) bindings[7]
            , (com.telsalio.kboltgo.customviews.CustomTextView) bindings[1]
            , (com.telsalio.kboltgo.customviews.CustomTextView) bindings[6]
            , (com.telsalio.kboltgo.customviews.CustomTextView) bindings[4]
            , (com.telsalio.kboltgo.customviews.CustomTextView) bindings[2]
            );
        // Only the six model-fed views and the root were found by tag, so only their tags are
        // cleared.
        this.costValue.setTag(null);
        this.curValue.setTag(null);
        this.fundName.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.nav.setTag(null);
        this.navDate.setTag(null);
        this.unitValue.setTag(null);
        setRootTag(root);
        // First pass: the flags become 0x2, so the next executeBindings writes the texts even if
        // no model has been set, leaving them null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 forces a full pass and is the flag with no variable behind it.
                mDirtyFlags = 0x2L;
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
        // An unknown id returns false, so the caller can tell the variable is not part of this
        // layout. A value of the wrong type throws ClassCastException at the cast.
        boolean variableSet = true;
        // 1 is the generated id of the "model" variable
        if (1 == variableId) {
            setModel((com.telsalio.kboltgo.model.PortfolioResponse.DtDatum) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.telsalio.kboltgo.model.PortfolioResponse.DtDatum Model) {
        // There is no equality check, so setting the same model again still marks it dirty and
        // rebinds. The field is written before the flag, so the pass reads the new model.
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners of property 1, the same id that setVariable uses for the model.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so changes inside the model do not trigger a rebind; only a new
        // setModel call or invalidateAll does.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing the flags under the lock keeps any flags set during the pass
            // for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The model is read once into a local, so all six texts come from the same object.
        com.telsalio.kboltgo.model.PortfolioResponse.DtDatum model = mModel;
        java.lang.String modelAvgcost = null;
        java.lang.String modelCuramt = null;
        java.lang.String modelBalunits = null;
        java.lang.String modelCurnav = null;
        java.lang.String modelNavdt = null;
        java.lang.String modelSchdesc = null;

        // 0x3 covers both the model flag and invalidate-all. For example, a fresh binding given a
        // model has flags 0x2 | 0x1 = 0x3, so the texts are written and the flags end at 0.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null model the six strings stay null, and the views are set to null text.
                if (model != null) {
                    // read model.avgcost
                    modelAvgcost = model.getAvgcost();
                    // read model.curamt
                    modelCuramt = model.getCuramt();
                    // read model.balunits
                    modelBalunits = model.getBalunits();
                    // read model.curnav
                    modelCurnav = model.getCurnav();
                    // read model.navdt
                    modelNavdt = model.getNavdt();
                    // read model.schdesc
                    modelSchdesc = model.getSchdesc();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // TextViewBindingAdapter.setText leaves a view alone when its text already matches, so
            // rebinding an unchanged row does little work.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.costValue, modelAvgcost);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.curValue, modelCuramt);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.fundName, modelSchdesc);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nav, modelCurnav);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.navDate, modelNavdt);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.unitValue, modelBalunits);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): null
    flag mapping end*/
}

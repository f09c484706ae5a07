/*
 * Wires the views of an activity layout that has a drawer, bottom navigation and two included
 * layouts to typed fields, and keeps the included toolbar and menu bindings in step with this one.
 * The public constructor collects every view into an 8-slot array through mapBindings, and the
 * private one hands those slots to the base class and claims the menu binding as a child.
 * Invalidation, pending-binding checks, the lifecycle owner and execution are each passed on to
 * the toolbar and menu bindings, because this binding writes no values of its own.
 */
package com.telsalio.kboltgo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.telsalio.kboltgo.R;

public class ActivityTransactBottomSuperBindingImpl extends ActivityTransactBottomSuperBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The array has 8 slots: 0 to 2 are tagged views in the layout, 3 and 4 hold the included
        // bindings, and 5 to 7 are the views found only by id.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(8);
        // The view in slot 1 hosts the toolbar include, whose binding mapBindings places in slot
        // 3.
        sIncludes.setIncludes(1, 
            new String[] {"toolbar"},
            new int[] {3},
            new int[] {com.telsalio.kboltgo.R.layout.toolbar});
        // The view in slot 2 hosts the menu include, whose binding goes into slot 4.
        sIncludes.setIncludes(2, 
            new String[] {"activity_menu"},
            new int[] {4},
            new int[] {com.telsalio.kboltgo.R.layout.activity_menu});
        // Views with these ids carry no binding tag, so mapBindings finds them by id and stores
        // them in the slots given here.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.include_background, 5);
        sViewsWithIds.put(R.id.fragment_container, 6);
        sViewsWithIds.put(R.id.bottom_navigation, 7);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView1;
    /**
     * The menu include's binding, which the constructor registers as a contained binding so it
     * belongs to this binding's tree.
     */
    @Nullable
    private final com.telsalio.kboltgo.databinding.ActivityMenuBinding mboundView2;

    public ActivityTransactBottomSuperBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityTransactBottomSuperBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves one observable slot, the toolbar binding, which
        // onFieldChange handles as field 0. The casts must follow the base constructor's parameter
        // order, not slot order.
        super(bindingComponent, root, 1
            , (com.google.android.material.bottomnavigation.BottomNavigationView) bindings[7]
            , (androidx.drawerlayout.widget.DrawerLayout) bindings[0]
            , (android.widget.FrameLayout) bindings[6]
            , (android.view.View) bindings[5]
            , (android.widget.LinearLayout) bindings[2]
            , (com.telsalio.kboltgo.databinding.ToolbarBinding) bindings[3]
            );
        // mapBindings located these views through their layout tags, and clearing those tags
        // leaves them free once the views are mapped.
        this.drawerLayout.setTag(null);
        this.mLeftDrawer.setTag(null);
        this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (com.telsalio.kboltgo.databinding.ActivityMenuBinding) bindings[4];
        // Registering the menu binding as contained ties it to this binding, so it takes part in
        // this layout's rebinds.
        setContainedBinding(this.mboundView2);
        // Stores this binding on the root view so the library can return it for that view later.
        setRootTag(root);
        // Replaces the all-ones starting flags with 0x2 and schedules the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the invalidate-all flag. The included bindings are invalidated as well,
                // because executeBindings only forwards to them.
                mDirtyFlags = 0x2L;
        }
        toolbarlayout.invalidateAll();
        mboundView2.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Own flags are checked under the lock, and the children are checked after the lock is
        // released; work in any one of them makes the answer true.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbarlayout.hasPendingBindings()) {
            return true;
        }
        if (mboundView2.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Nothing is stored, yet true is returned for every id.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner to both included bindings so they observe on the same lifecycle as this
        // one.
        toolbarlayout.setLifecycleOwner(lifecycleOwner);
        mboundView2.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeToolbarlayout((com.telsalio.kboltgo.databinding.ToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbarlayout(com.telsalio.kboltgo.databinding.ToolbarBinding ToolbarLayout, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // A change reported with field id 0 on the toolbar binding sets flag 0x1
                        // and returns true, which tells the library to schedule a rebind.
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and reset under the lock so that changes made during the pass are
            // kept for the next one. The pass then only runs the pending bindings of the two
            // includes.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ViewDataBinding.executeBindingsOn(toolbarlayout);
        ViewDataBinding.executeBindingsOn(mboundView2);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): toolbarlayout
        flag 1 (0x2L): null
    flag mapping end*/
}

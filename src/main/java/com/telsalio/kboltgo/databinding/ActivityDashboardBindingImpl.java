/*
 * Binding for the dashboard layout. A static table maps layout positions to binding slots, the
 * constructor casts those slots into the typed fields, and mDirtyFlags keeps dirty state as bits.
 * The layout binds no expressions of its own, so executeBindings only clears the flags and
 * forwards to the two included bindings. Invalidation, pending checks and the lifecycle owner are
 * passed down to them as well.
 */
package com.telsalio.kboltgo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telsalio.kboltgo.R;

public class ActivityDashboardBindingImpl extends ActivityDashboardBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The drawer menu include sits under the root (slot 0) in slot 2; the toolbar include
        // sits under the content layout (slot 1) in slot 3.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, 
            new String[] {"activity_menu"},
            new int[] {2},
            new int[] {com.telsalio.kboltgo.R.layout.activity_menu});
        sIncludes.setIncludes(1, 
            new String[] {"toolbar"},
            new int[] {3},
            new int[] {com.telsalio.kboltgo.R.layout.toolbar});
        sViewsWithIds = new android.util.SparseIntArray();
        // Views with ids but no include take slots 4 and 5. The count of 6 covers slots 0 through
        // 5.
        sViewsWithIds.put(R.id.fragment_frame, 4);
        sViewsWithIds.put(R.id.bottom_navigation, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public ActivityDashboardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and fills a six-element array by slot, using the
        // include and id tables above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityDashboardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The two includes are observed as fields 0 (menulayout) and 1 (toolbarlayout).
        super(bindingComponent, root, 2
            , (com.google.android.material.bottomnavigation.BottomNavigationView) bindings[5]
            , (androidx.drawerlayout.widget.DrawerLayout) bindings[0]
            , (android.widget.FrameLayout) bindings[4]
            , (com.telsalio.kboltgo.databinding.ActivityMenuBinding) bindings[2]
            , (com.telsalio.kboltgo.databinding.ToolbarBinding) bindings[3]
            );
        // The tags on the views this binding owns are cleared once the views are mapped, so the
        // layout's binding markers do not stay on them.
        this.drawerLayout.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is this binding's own bit. It marks a full rebind without setting the
                // include bits, because the includes invalidate themselves on the next lines.
                mDirtyFlags = 0x4L;
        }
        menulayout.invalidateAll();
        toolbarlayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either include counts as pending here too, because executeBindings runs
        // theirs.
        if (menulayout.hasPendingBindings()) {
            return true;
        }
        if (toolbarlayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        menulayout.setLifecycleOwner(lifecycleOwner);
        toolbarlayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field id 0 is the catch-all "any property" id of an include.
        if (fieldId == 0 && (localFieldId == 0 || localFieldId == 1)) {
            synchronized(this) {
                    // Field 0 maps to bit 0x1 and field 1 to 0x2, as in the flag mapping below.
                    // Returning true tells the base class that a rebind is needed.
                    mDirtyFlags |= localFieldId == 0 ? 0x1L : 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The flags are cleared before the includes run, so a change that arrives during their
            // bindings sets a new bit for another pass.
            mDirtyFlags = 0;
        }
        executeBindingsOn(menulayout);
        executeBindingsOn(toolbarlayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): menulayout
        flag 1 (0x2L): toolbarlayout
        flag 2 (0x4L): null
    flag mapping end*/
}

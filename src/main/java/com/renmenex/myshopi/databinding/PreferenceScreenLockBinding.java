/*
 * Exposes the views of the screen lock preference: a switch and three text views inside a
 * LinearLayout root. Nothing in the layout is data bound, so callers set the state of these views
 * directly through the public fields. The binding only keeps a dirty bit, which invalidateAll sets
 * and executeBindings clears. The four inner views are located by id through sViewsWithIds.
 */
package com.renmenex.myshopi.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.renmenex.moncaddy.R;

/**
 * Binding for preference_screen_lock: the switch that keeps the screen on, its status, and the
 * texts shown when it is on or off.
 */
public class PreferenceScreenLockBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    /**
     * Filled in the static block with the four views that have an id but no binding expression.
     */
    private static final SparseIntArray sViewsWithIds;

    private final LinearLayout mboundView0;

    public final Switch screenLockSwitch;

    public final TextView screenLockStatus;

    public final TextView screenLockActivated;

    public final TextView screenLockBenefits;

    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 4 follow the order in which the constructor assigns the fields; slot 0 is the
        // root.
        sViewsWithIds.put(R.id.screenLockSwitch, 1);
        sViewsWithIds.put(R.id.screenLockStatus, 2);
        sViewsWithIds.put(R.id.screenLockActivated, 3);
        sViewsWithIds.put(R.id.screenLockBenefits, 4);
    }

    public PreferenceScreenLockBinding(DataBindingComponent bindingComponent, View root) {
        // The 0 means no observable fields are tracked.
        super(bindingComponent, root, 0);
        // Five slots are needed: the root plus the four views found by id.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // The tag is cleared only on the root, the one view mapped here without an id.
        this.mboundView0.setTag(null);
        this.screenLockSwitch = (Switch) bindings[1];
        this.screenLockStatus = (TextView) bindings[2];
        this.screenLockActivated = (TextView) bindings[3];
        this.screenLockBenefits = (TextView) bindings[4];
        setRootTag(root);
        // Sets the one dirty bit, so the binding counts as pending until its first pass.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only bit in use, so assigning it marks everything.
            this.mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // There are no variables, so every id returns false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing was registered, so no field change matters.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // There are no bound expressions, so the pass just empties the flags.
            this.mDirtyFlags = 0;
        }
    }

    public static PreferenceScreenLockBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent held by DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static PreferenceScreenLockBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // The cast assumes that preference_screen_lock is inflated into this binding class.
        return (PreferenceScreenLockBinding) DataBindingUtil.inflate(inflater, R.layout.preference_screen_lock, root, attachToRoot, bindingComponent);
    }

    public static PreferenceScreenLockBinding bind(View view, DataBindingComponent bindingComponent) {
        // A null tag or another layout's tag leads to a RuntimeException instead of a binding.
        if (!"layout/preference_screen_lock_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new PreferenceScreenLockBinding(bindingComponent, view);
    }
}

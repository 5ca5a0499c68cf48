/*
 * Gives typed access to the preference_list layout: a LinearLayout root holding a RecyclerView and
 * a FrameLayout. Nothing in it is data bound, so the only state is the dirty bit that
 * invalidateAll sets and executeBindings clears. The two inner views are found by id through
 * sViewsWithIds and exposed as public fields for callers to drive. The class name differs from the
 * layout name, so inflate and bind refer to preference_list explicitly.
 */
package com.renmenex.myshopi.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.renmenex.moncaddy.R;

/**
 * Binding for preference_list: the settings list, and the detail pane beside it. frameLayout is
 * null in a layout without the pane.
 */
public class FrameRecyclerViewBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    /**
     * Sends the list to slot 1 and the frame to slot 2, found by id since neither has a binding
     * expression.
     */
    private static final SparseIntArray sViewsWithIds;

    private final LinearLayout mboundView0;

    public final RecyclerView recyclerView;

    public final FrameLayout frameLayout;

    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recyclerView, 1);
        sViewsWithIds.put(R.id.frameLayout, 2);
    }

    public FrameRecyclerViewBinding(DataBindingComponent bindingComponent, View root) {
        // The 0 means no observable fields are watched.
        super(bindingComponent, root, 0);
        // Three slots are needed: the root, the list and the frame.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.recyclerView = (RecyclerView) bindings[1];
        // The binding stores this slot without touching it, so a null frame does no harm here.
        // Callers must check it before use.
        this.frameLayout = (FrameLayout) bindings[2];
        setRootTag(root);
        // Sets the only dirty bit so that hasPendingBindings is true until the first pass.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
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
        // There are no variables, so every id gets false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no change ever calls for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // There is nothing to write to the views, so the pass only resets the bits.
            this.mDirtyFlags = 0;
        }
    }

    public static FrameRecyclerViewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FrameRecyclerViewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // Inflates preference_list, the layout whose tag bind checks for below.
        return (FrameRecyclerViewBinding) DataBindingUtil.inflate(inflater, R.layout.preference_list, root, attachToRoot, bindingComponent);
    }

    public static FrameRecyclerViewBinding bind(View view, DataBindingComponent bindingComponent) {
        // The expected tag comes from the layout name, preference_list, and not from this class's
        // name. A null or different tag throws.
        if (!"layout/preference_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FrameRecyclerViewBinding(bindingComponent, view);
    }
}

/*
 * Concrete leaflets-with-location binding whose slots put the CurrentLocationView at 1 and the
 * RecyclerView at 2. It maps five slots and hands them to the base class in its fixed parameter
 * order, with the root from slot 0. It then clears the root tag, stores itself on the root and
 * queues a first rebind.
 */
package com.renmenex.myshopi.databinding;

import android.databinding.DataBindingComponent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import com.renmenex.moncaddy.R;
import com.renmenex.myshopi.leaflets.common.views.LeafletEmptyView;
import com.renmenex.myshopi.widgets.CurrentLocationView;

public class LeafletsWithLocationBinding extends LeafletsWithLocationBaseBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long mDirtyFlags = -1;

    static {
        sViewsWithIds.put(R.id.current_location_view, 1);
        sViewsWithIds.put(R.id.leafletsRecyclerView, 2);
        sViewsWithIds.put(R.id.placeholder, 3);
        sViewsWithIds.put(R.id.progressBar, 4);
    }

    public LeafletsWithLocationBinding(DataBindingComponent bindingComponent, View root) {
        // Five slots: the root plus four ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private LeafletsWithLocationBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 1 to 4 already match the base parameter order, so the arguments read 1, 2, 3, 4
        // and then 0 for the root.
        super(bindingComponent, root, 0, (CurrentLocationView) bindings[1], (RecyclerView) bindings[2], (LeafletEmptyView) bindings[3], (ProgressBar) bindings[4], (SwipeRefreshLayout) bindings[0]);
        this.swipeRefreshLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Marks the binding dirty under the lock and asks for a rebind.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * Takes and clears the flags in one locked step, so an invalidateAll that runs afterwards
     * still leaves a pending pass.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int variableId) {
        return false;
    }

    /**
     * The layout has no variables, so this returns false for every id.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}

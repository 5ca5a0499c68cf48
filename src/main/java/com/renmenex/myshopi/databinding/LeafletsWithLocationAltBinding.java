/*
 * Concrete leaflets-with-location binding that places the RecyclerView at slot 1 and the
 * CurrentLocationView at slot 2, the reverse of LeafletsWithLocationBinding. It maps five slots
 * and passes them to LeafletsWithLocationBaseBinding, with the SwipeRefreshLayout root taken from
 * slot 0. It then clears the root tag and queues a first rebind.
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

public class LeafletsWithLocationAltBinding extends LeafletsWithLocationBaseBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long mDirtyFlags = -1;

    static {
        sViewsWithIds.put(R.id.leafletsRecyclerView, 1);
        sViewsWithIds.put(R.id.current_location_view, 2);
        sViewsWithIds.put(R.id.placeholder, 3);
        sViewsWithIds.put(R.id.progressBar, 4);
    }

    public LeafletsWithLocationAltBinding(DataBindingComponent bindingComponent, View root) {
        // The mapped array is built in the this(...) call so it exists before the base constructor
        // runs.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private LeafletsWithLocationAltBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base parameters run location view, recycler, placeholder, progress bar, root, so the
        // slots are read in the order 2, 1, 3, 4, 0.
        super(bindingComponent, root, 0, (CurrentLocationView) bindings[2], (RecyclerView) bindings[1], (LeafletEmptyView) bindings[3], (ProgressBar) bindings[4], (SwipeRefreshLayout) bindings[0]);
        // Uses the base field that super has just set to clear the root's layout tag.
        this.swipeRefreshLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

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
     * Clears the flags under the lock; there are no expressions to evaluate.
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
     * Returns false for every id.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}

/*
 * Gives typed access to a refreshable retailers list, its empty placeholder and a progress bar,
 * with no variables or observables bound. Views are placed into slots by id at construction. A
 * single invalidate-all bit is then the only state, and the binding pass only clears it.
 */
package com.renmenex.myshopi.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.renmenex.moncaddy.R;

public class LeafletsRetailersFragmentBinding extends ViewDataBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slots 1 to 3 come from resource ids. The placeholder id's view is cast to
        // LeafletEmptyView and exposed as emptyView.
        sViewsWithIds.put(R.id.retailersRecyclerView, 1);
        sViewsWithIds.put(R.id.placeholder, 2);
        sViewsWithIds.put(R.id.progressBar, 3);
    }
    // views
    public final com.renmenex.myshopi.leaflets.common.views.LeafletEmptyView emptyView;
    public final android.widget.ProgressBar progressBar;
    public final android.support.v7.widget.RecyclerView retailersRecyclerView;
    public final android.support.v4.widget.SwipeRefreshLayout swipeRefreshLayout;

    public LeafletsRetailersFragmentBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.emptyView = (com.renmenex.myshopi.leaflets.common.views.LeafletEmptyView) bindings[2];
        this.progressBar = (android.widget.ProgressBar) bindings[3];
        this.retailersRecyclerView = (android.support.v7.widget.RecyclerView) bindings[1];
        // Slot 0 is the root, exposed as the SwipeRefreshLayout, and only its tag is cleared.
        this.swipeRefreshLayout = (android.support.v4.widget.SwipeRefreshLayout) bindings[0];
        this.swipeRefreshLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override

    public void invalidateAll() {
        synchronized(this) {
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
    public boolean setVariable(int variableId, Object variable) {
        // With no variables, every id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The pass clears the bit and writes nothing to the views.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): invalidate all
    flag mapping end*/
    public static LeafletsRetailersFragmentBinding bind(View view, DataBindingComponent bindingComponent) {
        // Any tag other than this layout's tag, null included, throws RuntimeException.
        if (!"layout/leaflets_retailers_fragment_0".equals(view.getTag())) { throw new RuntimeException("view tag isn't correct on view:" + view.getTag()); }
        return new LeafletsRetailersFragmentBinding(bindingComponent, view);
    }

}

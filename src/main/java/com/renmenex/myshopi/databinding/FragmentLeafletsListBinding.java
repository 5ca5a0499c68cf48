/*
 * Binds the fragment_leaflets_list layout, a SwipeRefreshLayout root that holds a RecyclerView.
 * The class declares no inflate helper, so it is created through bind or the public constructor.
 * The constructor maps two slots, casts the RecyclerView from slot 1 and the root from slot 0, and
 * queues a first rebind. That rebind changes no view because the layout has no variables.
 */
package com.renmenex.myshopi.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;

import com.renmenex.moncaddy.R;

public class FragmentLeafletsListBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final RecyclerView leafletsRecyclerView;
    private long mDirtyFlags = -1;
    public final SwipeRefreshLayout swipeRefreshLayout;

    static {
        sViewsWithIds.put(R.id.leafletsRecyclerView, 1);
    }

    public FragmentLeafletsListBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Two slots: the root at 0 and leafletsRecyclerView at 1.
        Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.leafletsRecyclerView = (RecyclerView) bindings[1];
        this.swipeRefreshLayout = (SwipeRefreshLayout) bindings[0];
        // The root is itself a public field here, so its layout tag is cleared through
        // swipeRefreshLayout.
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

    /**
     * Pending while mDirtyFlags is non-zero.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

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

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    /**
     * Wraps only a view tagged layout/fragment_leaflets_list_0 and throws for any other tag.
     */
    public static FragmentLeafletsListBinding bind(View view, DataBindingComponent bindingComponent) {
        if ("layout/fragment_leaflets_list_0".equals(view.getTag())) {
            return new FragmentLeafletsListBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}

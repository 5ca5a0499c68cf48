/*
 * Wraps an inflated search tree and hands out three views: the result RecyclerView, the
 * ProgressBar and the PromoSearchEmptyView. The static id table puts them in slots 1 to 3, and the
 * FrameLayout root takes slot 0. The constructor casts each slot and calls invalidateAll, and
 * binding passes then only clear the dirty flag, since the layout has no variables.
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
import android.widget.ProgressBar;

import com.renmenex.moncaddy.R;
import com.renmenex.myshopi.promosearch.common.views.PromoSearchEmptyView;

/**
 * Binding for search: the result list, the loading indicator and the empty view.
 */
public class SearchBinding extends ViewDataBinding {

    /**
     * No layout is included here, so no include table is needed.
     */
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    private final FrameLayout mboundView0;

    public final RecyclerView searchResults;

    public final ProgressBar loadingIndicator;

    public final PromoSearchEmptyView empty;

    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        // The order of these ids fixes the slot numbers the constructor casts: results 1,
        // indicator 2, empty view 3.
        sViewsWithIds.put(R.id.searchResults, 1);
        sViewsWithIds.put(R.id.loadingIndicator, 2);
        sViewsWithIds.put(R.id.empty, 3);
    }

    public SearchBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Four slots: the root and the three views found by id.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mboundView0 = (FrameLayout) bindings[0];
        // The root's binding tag is cleared once mapping is done.
        this.mboundView0.setTag(null);
        this.searchResults = (RecyclerView) bindings[1];
        this.loadingIndicator = (ProgressBar) bindings[2];
        // The cast succeeds only if the view with id empty in the layout is a
        // PromoSearchEmptyView.
        this.empty = (PromoSearchEmptyView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets the single pending bit and then asks for a binding pass.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // A nonzero flag means a pass has been requested but has not yet run.
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables are declared, so every call returns false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Takes the flags and zeroes them under the lock; nothing further is bound.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    public static SearchBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static SearchBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // R.layout.search must map to this class, or the cast throws.
        return (SearchBinding) DataBindingUtil.inflate(inflater, R.layout.search, root, attachToRoot, bindingComponent);
    }

    public static SearchBinding bind(View view, DataBindingComponent bindingComponent) {
        // The tag check makes sure the view is the root of this layout before the slots are cast.
        if (!"layout/search_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new SearchBinding(bindingComponent, view);
    }
}

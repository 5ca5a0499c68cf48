/*
 * Wraps an inflated store_loc_main tree and hands out the CoordinatorLayout root, the search box,
 * the clear and filter buttons, the suggestion ListView and the no-suggestion text. The static id
 * table places the five child views in slots 1 to 5, and the root takes slot 0. The constructor
 * casts each slot and calls invalidateAll, and binding passes only clear the dirty flag, since
 * nothing is bound by expression.
 */
package com.renmenex.myshopi.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.design.widget.CoordinatorLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.renmenex.moncaddy.R;

/**
 * Binding for store_loc_main: the retailer search box with its clear and filter buttons, the list
 * of suggestions and the text shown when there is none.
 */
public class StoreLocMainBinding extends ViewDataBinding {

    /**
     * No layout is included, so there is no include table.
     */
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    public final CoordinatorLayout rootView;

    public final EditText searchBox;

    public final ImageButton clearButton;

    public final ImageButton filterButton;

    public final ListView searchResultsListView;

    public final TextView noSuggestionText;

    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        // These ids set the slot numbers: search box 1, clear 2, filter 3, list 4, no-suggestion
        // text 5.
        sViewsWithIds.put(R.id.searchBox, 1);
        sViewsWithIds.put(R.id.clearButton, 2);
        sViewsWithIds.put(R.id.filterButton, 3);
        sViewsWithIds.put(R.id.searchResultsListView, 4);
        sViewsWithIds.put(R.id.noSuggestionText, 5);
    }

    public StoreLocMainBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Six slots are mapped: the root and the five views found by id.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.rootView = (CoordinatorLayout) bindings[0];
        // Unlike the other roots, this one is public as rootView; its layout tag is cleared after
        // mapping.
        this.rootView.setTag(null);
        this.searchBox = (EditText) bindings[1];
        this.clearButton = (ImageButton) bindings[2];
        this.filterButton = (ImageButton) bindings[3];
        this.searchResultsListView = (ListView) bindings[4];
        this.noSuggestionText = (TextView) bindings[5];
        setRootTag(root);
        // Schedules the first pass, which only clears the flag.
        invalidateAll();
    }

    /**
     * The flag is set under the lock before the rebind request, so the pass cannot miss it.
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
            // The lock pairs this read with the read and clear in executeBindings.
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // There is no variable to set, so false is returned for every id.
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
            // Flags are zeroed under the lock; a later invalidateAll sets them again and schedules
            // another pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    public static StoreLocMainBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static StoreLocMainBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // The cast relies on R.layout.store_loc_main being registered with this class.
        return (StoreLocMainBinding) DataBindingUtil.inflate(inflater, R.layout.store_loc_main, root, attachToRoot, bindingComponent);
    }

    public static StoreLocMainBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view whose tag is not this layout's root tag, including an untagged view, throws a
        // RuntimeException.
        if (!"layout/store_loc_main_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new StoreLocMainBinding(bindingComponent, view);
    }
}

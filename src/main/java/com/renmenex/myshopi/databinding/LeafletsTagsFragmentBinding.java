/*
 * Gives typed access to the leaflet tags screen: a SwipeRefreshLayout root containing a
 * RecyclerView, a LeafletEmptyView and a ProgressBar. No layout expressions are bound, so callers
 * drive these views through the public final fields. The binding itself only keeps a dirty bit,
 * which invalidateAll sets and executeBindings clears. The three inner views are located by id
 * through sViewsWithIds.
 */
package com.renmenex.myshopi.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.renmenex.moncaddy.R;
import com.renmenex.myshopi.leaflets.common.views.LeafletEmptyView;

/**
 * Binding for leaflets_tags_fragment: the pull-to-refresh list of leaflet tags, its placeholder and
 * its progress bar.
 */
public class LeafletsTagsFragmentBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    /**
     * Gives the list slot 1, the placeholder slot 2 and the progress bar slot 3; slot 0 is left
     * for the root.
     */
    private static final SparseIntArray sViewsWithIds;

    public final SwipeRefreshLayout swipeRefreshLayout;

    public final RecyclerView tagsRecyclerView;

    public final LeafletEmptyView placeholder;

    public final ProgressBar progressBar;

    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tagsRecyclerView, 1);
        sViewsWithIds.put(R.id.placeholder, 2);
        sViewsWithIds.put(R.id.progressBar, 3);
    }

    public LeafletsTagsFragmentBinding(DataBindingComponent bindingComponent, View root) {
        // The 0 means no observable fields are tracked.
        super(bindingComponent, root, 0);
        // Four slots are needed: the root plus the three views found by id.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        // Slot 0 is the root view, so the swipe layout is the same object as the view passed in.
        this.swipeRefreshLayout = (SwipeRefreshLayout) bindings[0];
        this.swipeRefreshLayout.setTag(null);
        this.tagsRecyclerView = (RecyclerView) bindings[1];
        this.placeholder = (LeafletEmptyView) bindings[2];
        this.progressBar = (ProgressBar) bindings[3];
        setRootTag(root);
        // Sets the single dirty bit, so the binding reports pending work until executeBindings
        // runs.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only bit this binding ever uses.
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
        // No variables are declared, so every id is refused with false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field was ever registered, so there is never a change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // Nothing is bound, so clearing the bits is the whole pass.
            this.mDirtyFlags = 0;
        }
    }

    public static LeafletsTagsFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Falls back to the default component that DataBindingUtil holds.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static LeafletsTagsFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // The result is cast on the assumption that leaflets_tags_fragment maps to this binding
        // class.
        return (LeafletsTagsFragmentBinding) DataBindingUtil.inflate(inflater, R.layout.leaflets_tags_fragment, root, attachToRoot, bindingComponent);
    }

    public static LeafletsTagsFragmentBinding bind(View view, DataBindingComponent bindingComponent) {
        // The tag must name leaflets_tags_fragment; a null or different tag throws a
        // RuntimeException.
        if (!"layout/leaflets_tags_fragment_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LeafletsTagsFragmentBinding(bindingComponent, view);
    }
}

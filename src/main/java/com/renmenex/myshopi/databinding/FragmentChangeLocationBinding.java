/*
 * Gives typed access to the views of fragment_change_location: title and info texts, a checkbox, a
 * plain View and a current-location text, under a ConstraintLayout root. The constructor fills a
 * six-slot array through mapBindings, casts each slot into its field and queues a first rebind.
 * The layout has no variables, so after that the dirty flag only moves between 1 and 0 without
 * touching any view.
 */
package com.renmenex.myshopi.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.renmenex.moncaddy.R;

public class FragmentChangeLocationBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final CheckBox checkBox;
    public final TextView currentLocationText;
    public final TextView infoText;
    private long mDirtyFlags = -1;
    private final ConstraintLayout rootLayout;
    public final TextView titleText;
    public final View view;

    static {
        sViewsWithIds.put(R.id.textview_title, 1);
        sViewsWithIds.put(R.id.textview_info, 2);
        // Fully qualified, but it names the same R class as the import, so this id lands in the
        // same table.
        sViewsWithIds.put(com.renmenex.moncaddy.R.id.checkbox, 3);
        sViewsWithIds.put(R.id.view, 4);
        sViewsWithIds.put(R.id.textViewCurrentLocation, 5);
    }

    public FragmentChangeLocationBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Six slots: root at 0, ids at 1 to 5; for example textViewCurrentLocation goes to slot 5
        // and becomes currentLocationText.
        Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.checkBox = (CheckBox) bindings[3];
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.currentLocationText = (TextView) bindings[5];
        this.infoText = (TextView) bindings[2];
        this.titleText = (TextView) bindings[1];
        // Cast only to View, so any widget type with the id view fits this field.
        this.view = (View) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    /**
     * A long write is not atomic in Java without a lock, so the synchronized block stops
     * hasPendingBindings or executeBindings from reading a half-written value.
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
     * Reads and clears the flags in one locked step; a later invalidateAll sets them again and
     * schedules another pass.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    public static FragmentChangeLocationBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentChangeLocationBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (FragmentChangeLocationBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_change_location, root, attachToRoot, bindingComponent);
    }

    /**
     * The tag check makes bind fail on a view from another layout before the constructor's casts
     * run.
     */
    public static FragmentChangeLocationBinding bind(View view, DataBindingComponent bindingComponent) {
        if ("layout/fragment_change_location_0".equals(view.getTag())) {
            return new FragmentChangeLocationBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int variableId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}

/*
 * Wraps the NavigationView at the root of the drawer layout so that callers reach it through a
 * typed field. There are no variables or observed fields, so executeBindings only clears the dirty
 * bit that invalidateAll sets. inflate builds the binding from the layout, and bind checks an
 * existing view's tag before wrapping it.
 */
package com.renmenex.myshopi.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.design.widget.NavigationView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renmenex.moncaddy.R;

/**
 * Binding for navigation_drawer, the drawer's NavigationView that activity_base_menu includes.
 */
public class NavigationDrawerBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    /**
     * There are no includes or id-only views, so both tables are null.
     */
    private static final SparseIntArray sViewsWithIds = null;

    public final NavigationView navigationView;

    private long mDirtyFlags = -1L;

    public NavigationDrawerBinding(DataBindingComponent bindingComponent, View root) {
        // The 0 means nothing here is observed.
        super(bindingComponent, root, 0);
        // One slot, because the NavigationView is the whole layout.
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        // Slot 0 is always the root, so this field is the same view that was passed in.
        this.navigationView = (NavigationView) bindings[0];
        this.navigationView.setTag(null);
        setRootTag(root);
        // Raises the single dirty bit, so hasPendingBindings is true until the first pass.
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
        // Every id returns false, because this binding has no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is registered, so no change needs a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // The pass has no views to update, so it only resets the bits.
            this.mDirtyFlags = 0;
        }
    }

    public static NavigationDrawerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static NavigationDrawerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // Inflates navigation_drawer through DataBindingUtil and casts the result to this class.
        return (NavigationDrawerBinding) DataBindingUtil.inflate(inflater, R.layout.navigation_drawer, root, attachToRoot, bindingComponent);
    }

    public static NavigationDrawerBinding bind(View view, DataBindingComponent bindingComponent) {
        // A null tag or a mismatched tag throws instead of mapping the wrong view.
        if (!"layout/navigation_drawer_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new NavigationDrawerBinding(bindingComponent, view);
    }
}

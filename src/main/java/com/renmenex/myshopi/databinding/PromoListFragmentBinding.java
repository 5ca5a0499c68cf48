/*
 * Binds the promo list layout, which is a single FrameLayout with no id-only views, variables or
 * observed fields. The frame is private, so callers reach it only through the root of the binding.
 * The one dirty bit is set by invalidateAll and cleared by executeBindings, which writes nothing
 * to the view. inflate creates the binding from the layout, and bind wraps an existing view after
 * checking its tag.
 */
package com.renmenex.myshopi.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.renmenex.moncaddy.R;

/**
 * Binding for promo_list_fragment, the frame that holds the cashback list fragment.
 */
public class PromoListFragmentBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    /**
     * Both tables are null because the root frame is the only view mapped.
     */
    private static final SparseIntArray sViewsWithIds = null;

    private final FrameLayout mboundView0;

    private long mDirtyFlags = -1L;

    public PromoListFragmentBinding(DataBindingComponent bindingComponent, View root) {
        // The 0 means no observable fields are watched.
        super(bindingComponent, root, 0);
        // One slot, holding the root frame.
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.mboundView0 = (FrameLayout) bindings[0];
        // Clears the root's tag once it has been mapped.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the single dirty bit, so the binding stays pending until its first pass.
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
        // With no variables declared, every id returns false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is registered, so a change never calls for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // The pass only resets the bits, because the frame has nothing bound to it.
            this.mDirtyFlags = 0;
        }
    }

    public static PromoListFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Passes on the default component held by DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static PromoListFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (PromoListFragmentBinding) DataBindingUtil.inflate(inflater, R.layout.promo_list_fragment, root, attachToRoot, bindingComponent);
    }

    public static PromoListFragmentBinding bind(View view, DataBindingComponent bindingComponent) {
        // A tag other than promo_list_fragment's, including null, throws a RuntimeException.
        if (!"layout/promo_list_fragment_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new PromoListFragmentBinding(bindingComponent, view);
    }
}

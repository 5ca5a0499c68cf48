/*
 * Collects six views spread over several root views as public fields: an image, three texts, a
 * pending-state button and a divider. Nothing is bound to them. Construction maps and types the
 * views, then sets one invalidate-all bit that the otherwise empty binding pass clears.
 */
package com.renmenex.myshopi.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

public class PendingStateButtonItemBinding extends ViewDataBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    public final android.widget.ImageView image;
    public final android.widget.TextView title;
    public final android.widget.TextView subtitle;
    public final com.renmenex.myshopi.leaflets.common.views.PendingStateButton pendingButton;
    public final android.widget.TextView detail;
    public final android.view.View divider;

    /**
     * roots[0] becomes the base root. mapBindings searches all roots for 6 slots: 0 image, 1
     * divider, 2 detail, 3 title, 4 subtitle, 5 pendingButton. Every view's tag is cleared once it
     * has been found.
     */
    public PendingStateButtonItemBinding(DataBindingComponent bindingComponent, View[] roots) {
        super(bindingComponent, roots[0], 0);
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, roots, 6, sIncludes, sViewsWithIds);
        this.image = (android.widget.ImageView) bindings[0];
        this.image.setTag(null);
        this.title = (android.widget.TextView) bindings[3];
        this.title.setTag(null);
        this.subtitle = (android.widget.TextView) bindings[4];
        this.subtitle.setTag(null);
        this.pendingButton = (com.renmenex.myshopi.leaflets.common.views.PendingStateButton) bindings[5];
        this.pendingButton.setTag(null);
        this.detail = (android.widget.TextView) bindings[2];
        this.detail.setTag(null);
        this.divider = (android.view.View) bindings[1];
        this.divider.setTag(null);
        setRootTag(roots);
        invalidateAll();
    }

    @Override

    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x1 exists, so hasPendingBindings is true just between invalidation and
                // the next pass.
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
        // With no variables, any id returns false.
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
            // Clearing the mask is the whole pass, and no view is written.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): invalidate all
    flag mapping end*/

}

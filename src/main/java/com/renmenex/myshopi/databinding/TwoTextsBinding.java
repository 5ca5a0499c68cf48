/*
 * Holds a title and a subtitle text view taken from an array of root views, with no variables or
 * observers. The binding pass only clears the single invalidate-all bit set at construction.
 */
package com.renmenex.myshopi.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

public class TwoTextsBinding extends ViewDataBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    public final android.widget.TextView title;
    public final android.widget.TextView subtitle;

    public TwoTextsBinding(DataBindingComponent bindingComponent, View[] roots) {
        super(bindingComponent, roots[0], 0);
        // Two slots are filled by searching all roots: 0 is the title and 1 the subtitle. Only
        // roots[0] is passed to the base class as the root.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, roots, 2, sIncludes, sViewsWithIds);
        this.title = (android.widget.TextView) bindings[0];
        this.title.setTag(null);
        this.subtitle = (android.widget.TextView) bindings[1];
        this.subtitle.setTag(null);
        setRootTag(roots);
        invalidateAll();
    }

    @Override

    public void invalidateAll() {
        synchronized(this) {
                // This is the only dirty bit, and executeBindings zeroes it under the same lock.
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
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): invalidate all
    flag mapping end*/

}

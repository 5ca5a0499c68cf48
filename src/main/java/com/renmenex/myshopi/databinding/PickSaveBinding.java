/*
 * Binds the pick-and-save layout, exposing its RecyclerView and keeping the root LinearLayout
 * private. No variables exist, so passes only clear dirtyFlags. Unlike the other inflate() methods
 * here, this one inflates the layout itself with no parent and runs the result through bind(), so
 * the tag check applies to fresh inflations too.
 */
package com.renmenex.myshopi.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.renmenex.moncaddy.R;

public class PickSaveBinding extends ViewDataBinding {

    private static final IncludedLayouts includes = null;

    private static final SparseIntArray viewsWithIds = new SparseIntArray();

    private final LinearLayout rootLayout;

    public final RecyclerView recyclerView;

    /**
     * Set to -1, so the binding counts as pending until the first pass.
     */
    private long dirtyFlags = -1L;

    static {
        // The list takes slot 1; slot 0 is the root, the only view whose tag is cleared.
        viewsWithIds.put(R.id.recyclerView, 1);
    }

    public PickSaveBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, includes, viewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.recyclerView = (RecyclerView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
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
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }


    public static PickSaveBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static PickSaveBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // With a null parent and attachToRoot false, the root's layout_ attributes are not
        // resolved against any parent and the view is not added anywhere; a tag mismatch throws
        // from bind().
        return bind(inflater.inflate(R.layout.fragment_pick_save, null, false), bindingComponent);
    }

    public static PickSaveBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/fragment_pick_save_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new PickSaveBinding(bindingComponent, view);
    }

}

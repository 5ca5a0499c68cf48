/*
 * Binds the filters layout onto the view fields declared by FragmentLeafletsSortingBinding and
 * keeps only its root layout locally. It has no variables, so setVariable() rejects every id and a
 * binding pass only clears the dirty flag that hasPendingBindings() reports.
 */
package com.renmenex.myshopi.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renmenex.moncaddy.R;

public class FiltersBinding extends FragmentLeafletsSortingBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;

    private static final SparseIntArray viewsWithIds = new SparseIntArray();

    private final RelativeLayout rootLayout;

    private long dirtyFlags = -1L;

    static {
        // Title, OK button and list take slots 1 to 3; the root is slot 0.
        viewsWithIds.put(R.id.title, 1);
        viewsWithIds.put(com.renmenex.moncaddy.R.id.button_ok, 2);
        viewsWithIds.put(com.renmenex.moncaddy.R.id.filtersList, 3);
    }

    public FiltersBinding(DataBindingComponent bindingComponent, View root) {
        // The views are mapped inside the argument list because the this(...) call must come
        // first, so the private constructor receives the finished array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includes, viewsWithIds));
    }

    private FiltersBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 (the OK button, cast to TextView), slot 3 and slot 1 go to the parent in that
        // order.
        super(bindingComponent, root, 0, (TextView) bindings[2], (RecyclerView) bindings[3], (TextView) bindings[1]);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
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
}

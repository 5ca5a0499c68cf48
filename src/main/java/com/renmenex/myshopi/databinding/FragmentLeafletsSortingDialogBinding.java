/*
 * Concrete binding for the sorting layout with a RelativeLayout root. It maps four slots and hands
 * the OK button, filters list and title to FragmentLeafletsSortingBinding in that class's
 * parameter order. It keeps the root itself, stores itself on the root and queues a first rebind
 * that touches no views.
 */
package com.renmenex.myshopi.databinding;

import android.databinding.DataBindingComponent;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renmenex.moncaddy.R;

public class FragmentLeafletsSortingDialogBinding extends FragmentLeafletsSortingBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long mDirtyFlags = -1;
    private final RelativeLayout rootLayout;

    static {
        // The unqualified R here is the imported com.renmenex.moncaddy.R. The other two ids use the app's R
        // class.
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(com.renmenex.moncaddy.R.id.button_ok, 2);
        sViewsWithIds.put(com.renmenex.moncaddy.R.id.filtersList, 3);
    }

    public FragmentLeafletsSortingDialogBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings must run before super(), which Java allows only inside an argument list, so
        // the array is passed through the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private FragmentLeafletsSortingDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from parameter order: slot 2 becomes buttonOk, slot 3 filtersList,
        // slot 1 title.
        super(bindingComponent, root, 0, (TextView) bindings[2], (RecyclerView) bindings[3], (TextView) bindings[1]);
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clears the root's layout tag once every slot is mapped.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets the dirty bit, then schedules a rebind.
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

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int variableId) {
        return false;
    }

    /**
     * Every id is refused because the layout declares no variables.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}

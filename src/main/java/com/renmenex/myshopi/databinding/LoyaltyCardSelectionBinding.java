/*
 * Wraps the loyalty card selection layout, whose root view is the RecyclerView itself. With no
 * variables or expressions, dirtyFlags only records whether a pass is pending, and
 * executeBindings() clears it without touching any view. Instances come from inflate(), which goes
 * through DataBindingUtil with the layout resource, or from bind(), which checks the root's tag
 * first.
 */
package com.renmenex.myshopi.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renmenex.moncaddy.R;

public class LoyaltyCardSelectionBinding extends ViewDataBinding {

    private static final IncludedLayouts includes = null;

    /**
     * No id map is needed: the only mapped view is the root in slot 0.
     */
    private static final SparseIntArray viewsWithIds = null;

    public final RecyclerView recyclerView;

    /**
     * Set to -1 so the binding is pending from construction until the first pass.
     */
    private long dirtyFlags = -1L;

    public LoyaltyCardSelectionBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 1, includes, viewsWithIds);
        this.recyclerView = (RecyclerView) bindings[0];
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * A single flag bit; it keeps the binding pending until executeBindings() clears it.
     */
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
        // Every variable id is rejected; this layout declares none.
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


    /**
     * Delegates to the four-argument form with DataBindingUtil.getDefaultComponent() as the component.
     */
    public static LoyaltyCardSelectionBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The cast relies on DataBindingUtil resolving fragment_loyalty_card_selection to this class;
     * with attachToRoot true the inflated view is added to root.
     */
    public static LoyaltyCardSelectionBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (LoyaltyCardSelectionBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_loyalty_card_selection, root, attachToRoot, bindingComponent);
    }

    /**
     * Throws RuntimeException when the view's tag does not match this layout, before any view is
     * mapped.
     */
    public static LoyaltyCardSelectionBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/fragment_loyalty_card_selection_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LoyaltyCardSelectionBinding(bindingComponent, view);
    }

}

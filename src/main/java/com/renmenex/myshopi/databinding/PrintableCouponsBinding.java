/*
 * Gives typed access to the printable coupons layout: a FrameLayout root holding a GridView, a
 * ProgressBar and an empty-state TextView. No expressions are bound, so callers switch between
 * these views through the public fields. The binding only tracks one dirty bit, which
 * invalidateAll sets and executeBindings clears. The three inner views are found by id through
 * sViewsWithIds.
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
import android.widget.GridView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.renmenex.moncaddy.R;

/**
 * Binding for printable_coupons: the grid of coupons, the progress bar and the empty text.
 */
public class PrintableCouponsBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps the grid, the progress bar and the empty text by id to slots 1 to 3, leaving slot 0 for
     * the root.
     */
    private static final SparseIntArray sViewsWithIds;

    private final FrameLayout mboundView0;

    public final GridView couponsGridView;

    public final ProgressBar progressBar;

    public final TextView textViewEmpty;

    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.couponsGridView, 1);
        sViewsWithIds.put(R.id.progressBar, 2);
        sViewsWithIds.put(R.id.textViewEmpty, 3);
    }

    public PrintableCouponsBinding(DataBindingComponent bindingComponent, View root) {
        // The 0 means no observable fields are watched.
        super(bindingComponent, root, 0);
        // Four slots: the root and the three views found by id.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mboundView0 = (FrameLayout) bindings[0];
        // Clears the tag only on the root, the one view mapped here without an id.
        this.mboundView0.setTag(null);
        this.couponsGridView = (GridView) bindings[1];
        this.progressBar = (ProgressBar) bindings[2];
        this.textViewEmpty = (TextView) bindings[3];
        setRootTag(root);
        // Raises the single dirty bit, so hasPendingBindings is true until a pass runs.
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
        // No variables exist, so every id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so there is never a rebind to request.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // There are no bindings to apply, so taking the bits simply empties them.
            this.mDirtyFlags = 0;
        }
    }

    public static PrintableCouponsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument form with DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static PrintableCouponsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates printable_coupons and builds the binding, which is cast to this
        // class.
        return (PrintableCouponsBinding) DataBindingUtil.inflate(inflater, R.layout.printable_coupons, root, attachToRoot, bindingComponent);
    }

    public static PrintableCouponsBinding bind(View view, DataBindingComponent bindingComponent) {
        // The tag must name printable_coupons; anything else, including null, throws.
        if (!"layout/printable_coupons_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new PrintableCouponsBinding(bindingComponent, view);
    }
}

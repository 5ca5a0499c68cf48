/*
 * Wraps an inflated show_barcode tree and hands out the card image, the card name, the barcode
 * image, the barcode number and the warning text. The static id table places these five views in
 * slots 1 to 5, and the LinearLayout root takes slot 0. Unlike the other bindings, this one can
 * also be inflated with no parent at all. The constructor calls invalidateAll, and binding passes
 * then only clear the flag, since there are no variables to apply.
 */
package com.renmenex.myshopi.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renmenex.moncaddy.R;

/**
 * Binding for show_barcode, the bottom sheet of one loyalty card: its image and name, the barcode
 * and its number, and a warning.
 */
public class ShowBarcodeBinding extends ViewDataBinding {

    /**
     * Null because the layout includes no other layout.
     */
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    private final LinearLayout mboundView0;

    public final ImageView loyaltyCardImageView;

    public final TextView cardName;

    public final ImageView barcodeImageView;

    public final TextView barcodeText;

    public final TextView warningText;

    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        // Each id fixes its view's slot: card image 1, name 2, barcode image 3, barcode text 4,
        // warning 5.
        sViewsWithIds.put(R.id.loyaltyCardImageView, 1);
        sViewsWithIds.put(R.id.cardName, 2);
        sViewsWithIds.put(R.id.barcodeImageView, 3);
        sViewsWithIds.put(R.id.barcodeText, 4);
        sViewsWithIds.put(R.id.warningText, 5);
    }

    public ShowBarcodeBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Six slots: the root plus the five views found by id.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // The root's layout tag is cleared so that it no longer marks the view for binding.
        this.mboundView0.setTag(null);
        this.loyaltyCardImageView = (ImageView) bindings[1];
        this.cardName = (TextView) bindings[2];
        this.barcodeImageView = (ImageView) bindings[3];
        this.barcodeText = (TextView) bindings[4];
        this.warningText = (TextView) bindings[5];
        setRootTag(root);
        // Requests the first pass, so hasPendingBindings is true until it runs.
        invalidateAll();
    }

    /**
     * Raises the single pending bit, then requests the pass that will clear it.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero flag, including the initial -1, counts as pending.
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variable, so the id is always refused.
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
            // The flags are read and zeroed in one locked step; no view values are set afterwards.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    public static ShowBarcodeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ShowBarcodeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ShowBarcodeBinding) DataBindingUtil.inflate(inflater, R.layout.show_barcode, root, attachToRoot, bindingComponent);
    }

    /**
     * Inflates without a parent, using the default DataBindingComponent.
     */
    public static ShowBarcodeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ShowBarcodeBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // With a null parent and attachToRoot false, the returned root is attached nowhere, and
        // the caller must add it to a container itself.
        return (ShowBarcodeBinding) DataBindingUtil.inflate(inflater, R.layout.show_barcode, null, false, bindingComponent);
    }

    public static ShowBarcodeBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a view tagged as this layout's root is accepted; any other tag throws a
        // RuntimeException that names it.
        if (!"layout/show_barcode_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ShowBarcodeBinding(bindingComponent, view);
    }
}

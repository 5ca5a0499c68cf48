/*
 * Exposes the views of fragment_edit_loyalty_card under a ScrollView root: name texts and a
 * RoundedImageView for the card, edit fields for another card name and a barcode number, two scan
 * buttons, two container layouts and negative and positive buttons. mapBindings fills twelve
 * slots, the root at 0 and the eleven ids at 1 to 11. The constructor casts each slot into its
 * field before queuing a first rebind. No variables are bound, so any view state has to be set
 * through the public fields.
 */
package com.renmenex.myshopi.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.renmenex.moncaddy.R;
import com.makeramen.RoundedImageView;

public class FragmentEditLoyaltyCardBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final LinearLayout predefinedLayout;
    public final EditText barcodeNumberEdit;
    public final Button negativeButton;
    public final Button positiveButton;
    public final RoundedImageView cardImage;
    public final LinearLayout cardCreationLayout;
    public final Button createScanButton;
    public final Button editScanButton;
    /**
     * Starts at -1; the constructor's invalidateAll sets it to 1 and executeBindings to 0, so
     * after construction it holds only 1 or 0.
     */
    private long mDirtyFlags = -1;
    public final EditText otherCardNameEdit;
    public final TextView nameText;
    private final ScrollView rootScrollView;
    public final TextView secondaryNameText;

    static {
        // Slot 1 (based_on_predefined_loyalty_card) feeds predefinedLayout, slot 5 (other_card_name)
        // feeds otherCardNameEdit, and slot 9 (is_card_creation) feeds cardCreationLayout.
        sViewsWithIds.put(R.id.based_on_predefined_loyalty_card, 1);
        sViewsWithIds.put(R.id.name, 2);
        sViewsWithIds.put(R.id.secondary_name, 3);
        sViewsWithIds.put(R.id.card_image, 4);
        sViewsWithIds.put(R.id.other_card_name, 5);
        sViewsWithIds.put(R.id.barcode_number, 6);
        sViewsWithIds.put(R.id.edit_scan_button, 7);
        sViewsWithIds.put(R.id.create_scan_button, 8);
        sViewsWithIds.put(R.id.is_card_creation, 9);
        sViewsWithIds.put(R.id.button_negative, 10);
        sViewsWithIds.put(R.id.button_positive, 11);
    }

    public FragmentEditLoyaltyCardBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Twelve slots; for example button_positive maps to 11 and is cast to Button for
        // positiveButton, and a different widget type at that id would fail the cast with
        // ClassCastException.
        Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.barcodeNumberEdit = (EditText) bindings[6];
        this.predefinedLayout = (LinearLayout) bindings[1];
        this.negativeButton = (Button) bindings[10];
        this.positiveButton = (Button) bindings[11];
        // The view with id card_image must be a RoundedImageView for this cast to succeed.
        this.cardImage = (RoundedImageView) bindings[4];
        this.createScanButton = (Button) bindings[8];
        this.editScanButton = (Button) bindings[7];
        this.cardCreationLayout = (LinearLayout) bindings[9];
        // Slot 0 is the ScrollView root; its layout tag is cleared just after it is stored.
        this.rootScrollView = (ScrollView) bindings[0];
        this.rootScrollView.setTag(null);
        this.nameText = (TextView) bindings[2];
        this.otherCardNameEdit = (EditText) bindings[5];
        this.secondaryNameText = (TextView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets the single dirty bit and asks the base class to schedule executeBindings.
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

    /**
     * Empties the flags so hasPendingBindings turns false; with no variables there is nothing to
     * push to the views.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    public static FragmentEditLoyaltyCardBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * attachToRoot decides whether the inflated tree is added to root; with false, root only
     * supplies layout params.
     */
    public static FragmentEditLoyaltyCardBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (FragmentEditLoyaltyCardBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_edit_loyalty_card, root, attachToRoot, bindingComponent);
    }

    /**
     * Wraps an already inflated view only when its tag is layout/fragment_edit_loyalty_card_0;
     * otherwise throws with the tag it found.
     */
    public static FragmentEditLoyaltyCardBinding bind(View view, DataBindingComponent bindingComponent) {
        if ("layout/fragment_edit_loyalty_card_0".equals(view.getTag())) {
            return new FragmentEditLoyaltyCardBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int variableId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}

/*
 * Holds typed references to the views of a savings details screen and runs the bind cycle for that
 * layout and its included toolbar. The constructor lets mapBindings walk the inflated hierarchy
 * into a 20-slot array, casts each slot into a field, then tags the root with this binding and
 * marks everything dirty. invalidateAll sets dirtyFlags and schedules a pass. executeBindings
 * later clears the flags under the same lock and forwards the pass to the toolbar binding. The
 * static bind method is the entry point for an already inflated view and rejects any root whose
 * tag does not match this layout.
 */
package com.renmenex.myshopi.databinding;

import android.databinding.DataBindingComponent;
import android.support.design.widget.CoordinatorLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renmenex.moncaddy.R;
import com.renmenex.piechart.PieGraphView;

public class SavingsDetailsBinding extends android.databinding.ViewDataBinding {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    public final Button addPromoButton;
    public final Button checkBeforePurchaseButton;
    public final LinearLayout contentLayout;
    public final TextView detailsText;
    public final TextView endOfLifeText;
    public final Button getMoneyButton;
    public final Button howThisWorksButton;
    public final TextView label1Text;
    public final ImageView logoImage;
    public final TextView acceptedText;
    public final TextView inProgressText;
    public final ImageView participatingProductsImage;
    public final PieGraphView pieGraph;
    public final TextView pieQuantityText;
    public final TextView priceText;
    public final RelativeLayout relativeLayout;
    public final TextView rejectedText;
    public final CoordinatorLayout rootCoordinator;
    public final LinearLayout sloganLayout;
    private final ToolbarBinding toolbarBinding;
    /**
     * Nonzero means a bind pass is due; -1 has every bit set until the constructor's invalidateAll
     * narrows it to 1. It is read and written only while holding this object's lock.
     */
    private long dirtyFlags = -1L;

    static {
        sIncludes = new IncludedLayouts(20);
        // Slot 1, the content LinearLayout, hosts one include named "toolbar" whose child binding
        // is placed in slot 2 and inflated from R.layout.toolbar, which is why slot 2 is cast to
        // ToolbarBinding below.
        sIncludes.setIncludes(1, new String[]{"toolbar"}, new int[]{2}, new int[]{R.layout.toolbar});
        // Each view id maps to a fixed slot; for example R.id.pieGraph maps to 9, so bindings[9]
        // becomes pieGraph. Slots 0 to 2 are filled without an entry here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.relativeLayout, 3);
        sViewsWithIds.put(R.id.imageView, 4);
        sViewsWithIds.put(R.id.linearLayout_Slogan, 5);
        sViewsWithIds.put(R.id.text_Price, 6);
        sViewsWithIds.put(R.id.text_EndOfLife, 7);
        sViewsWithIds.put(R.id.bt_AddPromoToList, 8);
        sViewsWithIds.put(R.id.pieGraph, 9);
        sViewsWithIds.put(R.id.textView_PieQuantityToBuy, 10);
        sViewsWithIds.put(R.id.textView1, 11);
        sViewsWithIds.put(R.id.textView_Accepted, 12);
        sViewsWithIds.put(R.id.textView_InProgress, 13);
        sViewsWithIds.put(R.id.textView_Rejected, 14);
        sViewsWithIds.put(R.id.text_Details, 15);
        sViewsWithIds.put(R.id.bt_GetMyMoney, 16);
        sViewsWithIds.put(R.id.imageView_ParticipatingProducts, 17);
        sViewsWithIds.put(R.id.bt_CheckBeforePurchase, 18);
        sViewsWithIds.put(R.id.bt_HowThisWorks, 19);
    }

    public SavingsDetailsBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The length 20 must exceed the highest slot used, 19. A view whose class does not match
        // the cast on its slot fails with ClassCastException during construction.
        Object[] bindings = mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds);
        addPromoButton = (Button) bindings[8];
        checkBeforePurchaseButton = (Button) bindings[18];
        getMoneyButton = (Button) bindings[16];
        howThisWorksButton = (Button) bindings[19];
        logoImage = (ImageView) bindings[4];
        participatingProductsImage = (ImageView) bindings[17];
        contentLayout = (LinearLayout) bindings[1];
        // Slots 0 and 1 have no id entry and are located through their tags, so each tag is
        // cleared once the reference is held.
        contentLayout.setTag(null);
        sloganLayout = (LinearLayout) bindings[5];
        toolbarBinding = (ToolbarBinding) bindings[2];
        // Registers the toolbar as a child of this binding; its own bind pass is driven from
        // executeBindings.
        setContainedBinding(toolbarBinding);
        pieGraph = (PieGraphView) bindings[9];
        relativeLayout = (RelativeLayout) bindings[3];
        rootCoordinator = (CoordinatorLayout) bindings[0];
        // The root's tag is cleared here and then replaced by setRootTag below; reversing the two
        // steps would wipe out the stored binding.
        rootCoordinator.setTag(null);
        detailsText = (TextView) bindings[15];
        endOfLifeText = (TextView) bindings[7];
        priceText = (TextView) bindings[6];
        label1Text = (TextView) bindings[11];
        acceptedText = (TextView) bindings[12];
        inProgressText = (TextView) bindings[13];
        pieQuantityText = (TextView) bindings[10];
        rejectedText = (TextView) bindings[14];
        setRootTag(root);
        // Schedules the first bind pass for both this binding and the toolbar.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value is enough for hasPendingBindings to report true.
            dirtyFlags = 1L;
        }
        toolbarBinding.invalidateAll();
        // requestRebind schedules executeBindings rather than binding inside this call.
        requestRebind();
    }

    /**
     * Reports true while either this binding's flags or the toolbar's are set. The toolbar is
     * queried after this lock is released.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        if (toolbarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Returns false for every id, because this layout takes no variables.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    /**
     * No observable fields are watched (the constructor passed 0 as their count), so every change
     * report is ignored.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The flags are read and zeroed in one synchronized step; an invalidateAll arriving
            // after this sets them again and schedules a fresh pass instead of being lost.
            long dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Runs any pending bindings of the included toolbar as part of this pass.
        executeBindingsOn(toolbarBinding);
    }

    public static SavingsDetailsBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a view tagged exactly "layout/savings_details_0" is accepted. Any other tag, or
        // none, throws; a null tag, for example, yields the message "view tag isn't correct on
        // view:null".
        if ("layout/savings_details_0".equals(view.getTag())) {
            return new SavingsDetailsBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}

/*
 * Maps the views of a shopping lists screen, such as a grid, a drag-sortable edit list, an
 * empty-state panel and a promo badge, into typed fields. Unlike the sibling bindings it has no
 * include, so sIncludes is null and there is no child binding to forward to. The constructor fills
 * a 9-slot array, stores this binding on the root and schedules a pass. A pass only clears
 * dirtyFlags, and hasPendingBindings looks at those flags alone.
 */
package com.renmenex.myshopi.databinding;

import android.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renmenex.moncaddy.R;
import com.mobeta.android.dslv.DragSortListView;

public class ShoppingListsBinding extends android.databinding.ViewDataBinding {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    public final DragSortListView editModeListView;
    public final ImageView emptyCaddyImage;
    public final TextView label1Text;
    public final RelativeLayout promoLayout;
    public final TextView promoCountText;
    public final LinearLayout noListsLayout;
    public final LinearLayout rootLayout;
    public final GridView shoppingListsGridView;
    public final TextView welcomeText;
    /**
     * Nonzero means a pass is due; -1 has every bit set until invalidateAll sets it to 1. It is
     * guarded by this object's lock.
     */
    private long dirtyFlags = -1L;

    static {
        // No layout is included, so mapBindings receives null here.
        sIncludes = null;
        // Slot 0 is the root LinearLayout; the eight ids fill slots 1 to 8. For example,
        // R.id.textView_PromoCount maps to 8, which becomes promoCountText.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.shoppingListsGridView, 1);
        sViewsWithIds.put(R.id.listView_EditMode, 2);
        sViewsWithIds.put(R.id.no_lists_layout, 3);
        sViewsWithIds.put(R.id.select_shopping_lists_empty_Caddy, 4);
        sViewsWithIds.put(R.id.Text_Welcome_in_myShopi, 5);
        sViewsWithIds.put(R.id.bt_Promo, 6);
        sViewsWithIds.put(R.id.textView1, 7);
        sViewsWithIds.put(R.id.textView_PromoCount, 8);
    }

    public ShoppingListsBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The length 9 must exceed the highest slot, 8.
        Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        welcomeText = (TextView) bindings[5];
        promoLayout = (RelativeLayout) bindings[6];
        rootLayout = (LinearLayout) bindings[0];
        // The root's tag is cleared before setRootTag puts this binding on it; the other order
        // would erase the binding.
        rootLayout.setTag(null);
        editModeListView = (DragSortListView) bindings[2];
        noListsLayout = (LinearLayout) bindings[3];
        emptyCaddyImage = (ImageView) bindings[4];
        shoppingListsGridView = (GridView) bindings[1];
        label1Text = (TextView) bindings[7];
        promoCountText = (TextView) bindings[8];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // There is no child binding here, so only this flag and the scheduled rebind matter.
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    /**
     * The answer comes from dirtyFlags alone, read under the lock.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    /**
     * No variables are declared, so each id is refused.
     */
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
        synchronized (this) {
            // A pass consists only of zeroing the flags under the lock, with no views updated and
            // no child to forward to.
            long dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
    }

    public static ShoppingListsBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only the tag "layout/shopping_lists_0" is accepted; any other tag, including null,
        // throws.
        if ("layout/shopping_lists_0".equals(view.getTag())) {
            return new ShoppingListsBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}

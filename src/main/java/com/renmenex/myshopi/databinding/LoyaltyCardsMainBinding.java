/*
 * Binds the loyalty cards main layout: a custom coordinator root, toolbar, card list, create
 * button and placeholder, exposed as fields. No variables are declared, so setVariable() refuses
 * every id and each pass only clears dirtyFlags. Callers get an instance through inflate(), backed
 * by DataBindingUtil, or through bind() on a view that already carries the layout's tag.
 */
package com.renmenex.myshopi.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.renmenex.moncaddy.R;
import com.renmenex.myshopi.widgets.CoordinatorLayoutActionMode;

public class LoyaltyCardsMainBinding extends ViewDataBinding {

    private static final IncludedLayouts includes = null;

    /**
     * Toolbar, list, create button and placeholder take slots 1 to 4; slot 0 is the root.
     */
    private static final SparseIntArray viewsWithIds = new SparseIntArray();

    public final FloatingActionButton createCardButton;

    public final LinearLayout placeholderLayout;

    public final RecyclerView recyclerView;

    public final CoordinatorLayoutActionMode rootLayout;

    public final Toolbar toolbar;

    /**
     * Starts at -1, so the binding is pending until the first pass clears it.
     */
    private long dirtyFlags = -1L;

    static {
        viewsWithIds.put(R.id.toolbar, 1);
        viewsWithIds.put(R.id.recyclerView, 2);
        viewsWithIds.put(R.id.createCard, 3);
        viewsWithIds.put(R.id.placeholder, 4);
    }

    public LoyaltyCardsMainBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, includes, viewsWithIds);
        this.createCardButton = (FloatingActionButton) bindings[3];
        this.placeholderLayout = (LinearLayout) bindings[4];
        this.recyclerView = (RecyclerView) bindings[2];
        // Only the root's tag is cleared; the other four views keep theirs.
        this.rootLayout = (CoordinatorLayoutActionMode) bindings[0];
        this.rootLayout.setTag(null);
        this.toolbar = (Toolbar) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    /**
     * A single bit suffices, as there are no expressions; it only keeps hasPendingBindings() true
     * until executeBindings() runs.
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
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Taking and clearing the flag under the lock is the whole pass; no view changes here.
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }


    public static LoyaltyCardsMainBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil.getDefaultComponent() as the binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates fragment_loyalty_cards_main; the cast relies on DataBindingUtil mapping that layout
     * to this class.
     */
    public static LoyaltyCardsMainBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (LoyaltyCardsMainBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_loyalty_cards_main, root, attachToRoot, bindingComponent);
    }

    /**
     * Rejects with RuntimeException any view whose tag is not this layout's.
     */
    public static LoyaltyCardsMainBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/fragment_loyalty_cards_main_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LoyaltyCardsMainBinding(bindingComponent, view);
    }

}

/*
 * Binds an AdPresenter to the landing screen by passing it to the binding of the included
 * double-click layout, and exposes the screen's linear layout, search list and scroll view.
 * setViewModel stores the presenter and sets bit 0x2, and invalidateAll sets 0x4. executeBindings
 * passes the presenter to the included binding whenever either bit is set, then runs that
 * binding's own pending work. The included binding is also observed in local slot 0.
 */
package com.renmenex.myshopi.databinding;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.renmenex.moncaddy.R;
import com.renmenex.myshopi.landing.presenter.AdPresenter;

public class ActivityLandingBinding extends android.databinding.ViewDataBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Five slots: the root at 0, the included layout at 1 and the three id-mapped views at 2
        // to 4.
        sIncludes = new IncludedLayouts(5);
        sIncludes.setIncludes(
                0, new String[]{"include_double_click"}, new int[]{1}, new int[]{R.layout.include_double_click});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.content_frame, 2);
        sViewsWithIds.put(R.id.linearLayout, 3);
        sViewsWithIds.put(R.id.recyclerViewSearch, 4);
    }

    /**
     * Bit 0x1 marks a change reported by the included binding, 0x2 a new view model and 0x4 a full
     * invalidation. The initial -1 lasts until the constructor resets it.
     */
    private long mDirtyFlags = -1;
    @NonNull
    private final FrameLayout mboundView0;
    @Nullable
    public final IncludeDoubleClickBinding mboundView01;
    @NonNull
    public final LinearLayout linearLayout;
    @NonNull
    public final RecyclerView recyclerViewSearch;
    @NonNull
    public final ScrollView scrollView;
    @Nullable
    private AdPresenter viewModel;

    public ActivityLandingBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One observable slot, used for the included binding that onFieldChange handles.
        super(bindingComponent, root, 1);
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        // Slot 2 is the view registered under R.id.content_frame.
        this.scrollView = (ScrollView) bindings[2];
        this.mboundView01 = (IncludeDoubleClickBinding) bindings[1];
        setContainedBinding(this.mboundView01);
        this.linearLayout = (LinearLayout) bindings[3];
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.recyclerViewSearch = (RecyclerView) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        // The included binding is invalidated separately because this binding's flags do not cover
        // its views.
        this.mboundView01.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false || this.mboundView01.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        switch (variableId) {
            case 5:
                setViewModel((AdPresenter) variable);
                return true;
        }
        return false;
    }

    /**
     * Sets 0x2 so that the next executeBindings passes the new presenter to the included binding.
     */
    public void setViewModel(@Nullable AdPresenter viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeMboundView01((IncludeDoubleClickBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeMboundView01(IncludeDoubleClickBinding mboundView01, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    // Bit 0x1 is outside the 0x6 mask, so a change from the included binding alone
                    // does not pass the view model again; it only leaves this binding pending.
                    mDirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;

        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        AdPresenter viewModel = this.viewModel;
        // 0x6 covers a new view model or a full invalidation. Example: after the constructor the
        // flags are 0x4, so the included binding receives the current presenter, which may still
        // be null.
        if ((dirtyFlags & 0x6L) != 0) {

            this.mboundView01.setViewModel(viewModel);
        }
        // Runs after setViewModel so the included binding applies the presenter in the same pass.
        executeBindingsOn(mboundView01);
    }

    @NonNull
    public static ActivityLandingBinding bind(@NonNull View view, @NonNull DataBindingComponent bindingComponent) {
        // Only a root inflated from this layout carries this tag; any other view makes bind throw.
        if (!"layout/activity_landing_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityLandingBinding(bindingComponent, view);
    }
}

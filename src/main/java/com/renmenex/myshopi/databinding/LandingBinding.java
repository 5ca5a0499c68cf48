/*
 * Connects a landing screen's root frame to an included double-click overlay binding and hands one
 * AdPresenter down to it. Setting the presenter only marks a bit. executeBindings later forwards
 * the presenter to the overlay and then runs the overlay's own pass. The scroll view, linear
 * layout and list are only exposed as fields found by id.
 */
package com.renmenex.myshopi.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.renmenex.moncaddy.R;
import com.renmenex.myshopi.landing.presenter.AdPresenter;

public class LandingBinding extends ViewDataBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(5);
    private static final SparseIntArray sViewsWithIds;
    static {
        // The overlay layout is included inside the view in slot 0, and its binding is stored in
        // slot 1.
        sIncludes.setIncludes(0, 
            new String[] {"include_double_click"},
            new int[] {1},
            new int[] {R.layout.include_double_click});
        sViewsWithIds = new SparseIntArray();
        // The content_frame id maps to slot 2, which the constructor casts to ScrollView and
        // exposes as scrollView.
        sViewsWithIds.put(R.id.content_frame, 2);
        sViewsWithIds.put(R.id.linearLayout, 3);
        sViewsWithIds.put(R.id.recyclerViewSearch, 4);
    }
    // views
    public final android.widget.ScrollView scrollView;
    public final com.renmenex.myshopi.databinding.IncludeDoubleClickBinding doubleClickInclude;
    public final android.support.v7.widget.RecyclerView recyclerViewSearch;
    public final android.widget.LinearLayout linearLayout;
    private final android.widget.FrameLayout mboundView0;
    // variables
    private AdPresenter mViewModel;

    public LandingBinding(DataBindingComponent bindingComponent, View root) {
        // One observable slot, id 0, which onFieldChange treats as the included overlay binding.
        super(bindingComponent, root, 1);
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.scrollView = (android.widget.ScrollView) bindings[2];
        this.doubleClickInclude = (com.renmenex.myshopi.databinding.IncludeDoubleClickBinding) bindings[1];
        // Marks this binding as the overlay binding's container.
        setContainedBinding(this.doubleClickInclude);
        this.linearLayout = (android.widget.LinearLayout) bindings[3];
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.recyclerViewSearch = (android.support.v7.widget.RecyclerView) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    @Override

    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        // The overlay tracks its own dirty bits, so full invalidation has to reach it separately.
        doubleClickInclude.invalidateAll();
        requestRebind();
    }

    @Override

    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The overlay's pending work counts as pending here, because this binding's pass is what
        // runs it.
        if (doubleClickInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            switch (variableId) {
            case 5 : // viewModel
                setViewModel((com.renmenex.myshopi.landing.presenter.AdPresenter) variable);
            break;
            default:
                variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(AdPresenter ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x2 is inside the 0x6 mask, so the next pass forwards the new presenter to the
            // overlay.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeDoubleClickInclude((com.renmenex.myshopi.databinding.IncludeDoubleClickBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDoubleClickInclude(com.renmenex.myshopi.databinding.IncludeDoubleClickBinding DoubleClickInclude, int fieldId) {
        switch (fieldId) {
            case 0: { // any property
                synchronized(this) {
                    // 0x1 is outside the 0x6 mask, so this bit alone does not forward the
                    // presenter again. It still makes hasPendingBindings true until the next pass.
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.renmenex.myshopi.landing.presenter.AdPresenter viewModel = mViewModel;
        // For example, after setViewModel(p) the snapshot is 0x2. 0x2 & 0x6 is nonzero, so the
        // overlay receives p, and that sets the overlay's own presenter bit.
        if ((dirtyFlags & 0x6L) != 0) {

            this.doubleClickInclude.setViewModel((viewModel));
        }
        // Forwarding happens before this call, so the overlay's pass reads the presenter it was
        // just given. A null presenter is forwarded as null.
        executeBindingsOn(doubleClickInclude);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): doubleClickInclude
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): invalidate all
    flag mapping end*/
    public static LandingBinding bind(View view, DataBindingComponent bindingComponent) {
        // Any tag other than this layout's tag, null included, throws RuntimeException.
        if (!"layout/landing_0".equals(view.getTag())) { throw new RuntimeException("view tag isn't correct on view:" + view.getTag()); }
        return new LandingBinding(bindingComponent, view);
    }

}

/*
 * Keeps an overlay's views in step with an AdPresenter through a three-bit dirty mask. One bit is
 * for a new presenter, one for a change to its observable visibility field and one for full
 * invalidation. Setters and observer callbacks only set bits under the object lock and ask for a
 * rebind. executeBindings later copies and clears the mask, reads the presenter, moves the field
 * watch, and pushes visibility and one shared click listener to the views. The static bind checks
 * the root's layout tag before it builds the binding.
 */
package com.renmenex.myshopi.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.renmenex.moncaddy.R;
import com.renmenex.myshopi.landing.presenter.AdPresenter;
import com.renmenex.myshopi.utils.ViewUtils;

/**
 * Binds the double-click overlay to an AdPresenter. The root fades in or out with the presenter's
 * adVisible field, and clicks on the button and on the image both go to onCloseClicked.
 */
public class IncludeDoubleClickBinding extends ViewDataBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // adContainer is looked up by its resource id into slot 3. Unlike slots 0 to 2, its tag is
        // not cleared in the constructor.
        sViewsWithIds.put(R.id.adContainer, 3);
    }
    // views
    public final android.widget.FrameLayout adContainer;
    private final android.widget.FrameLayout mboundView0;
    private final android.widget.Button mboundView1;
    private final android.widget.ImageView mboundView2;
    // variables
    private AdPresenter mViewModel;
    // listeners
    private OnClickListenerImpl mViewModelOnCloseClickedAndroidViewViewOnClickListener;

    public IncludeDoubleClickBinding(DataBindingComponent bindingComponent, View root) {
        // 1 is the number of observables this binding can watch. Only viewModel.adVisible is
        // watched, under local field id 0.
        super(bindingComponent, root, 1);
        // There are 4 slots: 0 is the root frame, 1 the button, 2 the image and 3 adContainer.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.adContainer = (android.widget.FrameLayout) bindings[3];
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.Button) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override

    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the invalidate-all bit. It falls in both the 0x7 and 0x6 masks, so the
                // next pass redoes both the visibility and the click listeners.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override

    public boolean hasPendingBindings() {
        synchronized(this) {
            // This is true from any setter or field change until executeBindings clears the mask,
            // whichever of the three bits was set.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            switch (variableId) {
            // The case label marks id 5 as the viewModel. Unknown ids change nothing and return
            // false.
            case 5 : // viewModel
                setViewModel((com.renmenex.myshopi.landing.presenter.AdPresenter) variable);
            break;
            default:
                variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(AdPresenter ViewModel) {
        // The field is written outside the lock, and only the dirty bit is set under it.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x2 is also in both masks, so a new presenter re-reads adVisible and replaces the
            // click listener.
            mDirtyFlags |= 0x2L;
        }
        // Reports the viewModel property (id 5) to property-change listeners. It then asks for a
        // rebind instead of updating the views right away.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local id 0 is the adVisible field that executeBindings registers. Other ids are ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelEnabled((android.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelEnabled(android.databinding.ObservableField<java.lang.Boolean> ViewModelEnabled, int fieldId) {
        switch (fieldId) {
            // Field id 0 means any property of the observable changed. Only then is 0x1 set, and
            // returning true makes the library schedule a rebind.
            case 0: { // any property
                synchronized(this) {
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
            // The mask is copied and zeroed under the lock. A change that arrives during this pass
            // therefore sets fresh bits for the next pass and is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean viewModelEnabledGet = null;
        OnClickListenerImpl viewModelOnCloseClickedAndroidViewViewOnClickListener = null;
        ObservableField<java.lang.Boolean> viewModelEnabled = null;
        com.renmenex.myshopi.landing.presenter.AdPresenter viewModel = mViewModel;

        // Mask 0x7 covers all three bits. For example, if adVisible flips, the snapshot is 0x1.
        // 0x1 & 0x7 is nonzero, so the value is read again and faded in or out. 0x1 & 0x6 is zero,
        // so the listeners are left alone.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.adVisible
                    viewModelEnabled = viewModel.adVisible;
                }
                // This registration runs on every pass, so a replaced adVisible field is watched in
                // place of the old one. Passing null drops the watch on id 0.
                updateRegistration(0, viewModelEnabled);


                // With no presenter or no field, the value stays null, and that null is what
                // fadeVisibility receives.
                if (viewModelEnabled != null) {
                    // read viewModel.adVisible.get()
                    viewModelEnabledGet = viewModelEnabled.get();
                }
        }
        // Only a new presenter (0x2) or full invalidation (0x4) rebuilds the listener.
        if ((dirtyFlags & 0x6L) != 0) {

                if (viewModel != null) {
                    // One OnClickListenerImpl is created on first use and then reused on later
                    // passes. setModel points it at the current presenter and returns it. If
                    // viewModel is null, this branch is skipped and the local stays null, so both
                    // views get a null listener below.
                    viewModelOnCloseClickedAndroidViewViewOnClickListener = (((mViewModelOnCloseClickedAndroidViewViewOnClickListener == null) ? (mViewModelOnCloseClickedAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mViewModelOnCloseClickedAndroidViewViewOnClickListener).setModel(viewModel));
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            ViewUtils.fadeVisibility(this.mboundView0, viewModelEnabledGet);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // The button and the image share one listener, so clicks on either reach the same
            // presenter.
            this.mboundView1.setOnClickListener(viewModelOnCloseClickedAndroidViewViewOnClickListener);
            this.mboundView2.setOnClickListener(viewModelOnCloseClickedAndroidViewViewOnClickListener);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.adVisible
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): invalidate all
    flag mapping end*/
public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The presenter that clicks are forwarded to. It is swapped on each rebuild instead of a
         * new listener being made.
         */
        private AdPresenter value;
        public OnClickListenerImpl setModel(AdPresenter value) {
            this.value = value;
            // Returns null for a null presenter, so the caller installs a null listener rather
            // than this one.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Passes the clicked view on to the presenter.
            this.value.onCloseClicked(arg0); 
        }
    }

    public static IncludeDoubleClickBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry exactly this layout tag. Any other tag, null included, throws before
        // a binding is built.
        if (!"layout/include_double_click_0".equals(view.getTag())) { throw new RuntimeException("view tag isn't correct on view:" + view.getTag()); }
        return new IncludeDoubleClickBinding(bindingComponent, view);
    }

}

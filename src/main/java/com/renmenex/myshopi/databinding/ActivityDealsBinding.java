/*
 * Binds the deals screen to a DealsListViewModel so that the progress bar follows the model's
 * loading flag. The constructor maps the three views and marks everything dirty. After that,
 * setViewModel and changes to the observed loading field each set a bit in mDirtyFlags.
 * executeBindings takes and clears those bits under the lock, re-registers on the current model's
 * loading field and sets the bar's visibility. inflate and bind are the entry points, and bind
 * refuses any view whose tag does not name this layout.
 */
package com.renmenex.myshopi.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableBoolean;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.renmenex.moncaddy.R;
import com.renmenex.myshopi.bonsplans.viewmodels.DealsListViewModel;

/**
 * Binding for activity_deals: the list of deals, and a progress bar shown while the view model
 * loads them (viewModel.loading, observed as local field 0).
 */
public class ActivityDealsBinding extends ViewDataBinding {

    /**
     * There are no included layouts, so null is passed on to mapBindings.
     */
    private static final IncludedLayouts sIncludes = null;
    /**
     * Lists the views that have an id but no binding expression, with the slot each one gets in
     * the array that mapBindings returns.
     */
    private static final SparseIntArray sViewsWithIds;

    private final FrameLayout mboundView0;

    private final ProgressBar mboundView1;

    public final RecyclerView dealsList;

    private DealsListViewModel mViewModel;

    /**
     * Starts with every bit set, and the constructor's invalidateAll then narrows it to 0x4. Reads
     * and writes happen under this object's lock, so a setter and a binding pass cannot overwrite
     * each other's bits.
     */
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        // dealsList takes slot 2, because slots 0 and 1 hold the root frame and the progress bar.
        sViewsWithIds.put(R.id.dealsList, 2);
    }

    public ActivityDealsBinding(DataBindingComponent bindingComponent, View root) {
        // The 1 is how many observable fields this binding can watch: only viewModel.loading, as
        // local field 0.
        super(bindingComponent, root, 1);
        // The 3 is the array size, one slot for each view assigned below.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ProgressBar) bindings[1];
        this.mboundView1.setTag(null);
        this.dealsList = (RecyclerView) bindings[2];
        setRootTag(root);
        // Marks everything dirty so that the first pass sets the progress bar even before any view
        // model is set.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs, because 0x4 on its own already passes the 0x7 test in
            // executeBindings.
            this.mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending, whether it came from a setter, a field change or
            // invalidateAll.
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            // 5 is this binding's id for the viewModel variable. Any other id returns false, which
            // tells the caller the variable was not set.
            case 5:
                setViewModel((DealsListViewModel) variable);
                return true;
        }
        return false;
    }

    /**
     * Bit layout: 0x1 means viewModel.loading changed, 0x2 means viewModel changed, 0x4 means
     * everything.
     */
    public void setViewModel(DealsListViewModel viewModel) {
        // Null is accepted; executeBindings then treats loading as false and hides the progress
        // bar.
        this.mViewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 0x2L;
        }
        // Tells listeners on this binding that variable 5 changed.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    public DealsListViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Local field 0 is the ObservableBoolean that executeBindings registers through
            // updateRegistration(0, loading).
            case 0:
                return onChangeViewModelLoading((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelLoading(ObservableBoolean loading, int fieldId) {
        // Field id 0 stands for a change to the whole observable. Other ids leave the flags alone
        // and return false, so they cause no rebind.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The bits are copied and zeroed inside one lock, so a change that arrives during the
            // pass sets fresh bits and triggers its own rebind instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        final DealsListViewModel viewModel = this.mViewModel;
        // 0x7 covers loading (0x1), viewModel (0x2) and everything (0x4). For example, after
        // setViewModel the flags are 0x2, and 0x2 & 0x7 = 2, so the block runs.
        if ((dirtyFlags & 0x7L) != 0) {
            final ObservableBoolean loading = viewModel != null ? viewModel.loading : null;
            // Re-registering on every pass moves the listener from a previous model's field to the
            // current one; a null field just drops the registration.
            updateRegistration(0, loading);
            // A null model or a null field counts as not loading.
            final boolean isLoading = loading != null && loading.get();
            // GONE is used rather than INVISIBLE, so the hidden bar takes up no space in the
            // frame.
            this.mboundView1.setVisibility(isLoading ? View.VISIBLE : View.GONE);
        }
    }

    public static ActivityDealsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent that DataBindingUtil holds.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityDealsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates activity_deals and creates its binding, which the cast takes to
        // be this class.
        return (ActivityDealsBinding) DataBindingUtil.inflate(inflater, R.layout.activity_deals, root, attachToRoot, bindingComponent);
    }

    public static ActivityDealsBinding bind(View view, DataBindingComponent bindingComponent) {
        // Calling equals on the constant also handles a null tag, which fails the check and
        // throws.
        if (!"layout/activity_deals_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityDealsBinding(bindingComponent, view);
    }
}

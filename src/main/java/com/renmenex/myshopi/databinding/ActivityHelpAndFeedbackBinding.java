/*
 * Gives typed access to the RecyclerView that makes up the whole help and feedback layout, with no
 * variables or observed fields. The constructor maps that single view and sets the one dirty bit,
 * and executeBindings only clears it because there is nothing to write. inflate builds the binding
 * from the layout, while bind wraps a view that already exists after checking its tag.
 */
package com.renmenex.myshopi.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renmenex.moncaddy.R;

/**
 * Binding for activity_help_and_feedback, whose only view is the root list of help entries.
 */
public class ActivityHelpAndFeedbackBinding extends ViewDataBinding {

    /**
     * There are no includes and no id-only views, so both lookups are null and the root is the
     * only mapped view.
     */
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    public final RecyclerView helpList;

    private long mDirtyFlags = -1L;

    public ActivityHelpAndFeedbackBinding(DataBindingComponent bindingComponent, View root) {
        // The 0 means this binding watches no observable fields.
        super(bindingComponent, root, 0);
        // Only one slot is needed, and it holds the root list itself.
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.helpList = (RecyclerView) bindings[0];
        this.helpList.setTag(null);
        setRootTag(root);
        // Sets the single dirty bit, so hasPendingBindings reports true until the first
        // executeBindings runs.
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
        // No variables are declared, so every id is refused with false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is registered, so no field change can call for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // Clearing the bits is all a pass does here, and afterwards hasPendingBindings returns
            // false.
            this.mDirtyFlags = 0;
        }
    }

    public static ActivityHelpAndFeedbackBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Passes on the default component that DataBindingUtil holds.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityHelpAndFeedbackBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ActivityHelpAndFeedbackBinding) DataBindingUtil.inflate(inflater, R.layout.activity_help_and_feedback, root, attachToRoot, bindingComponent);
    }

    public static ActivityHelpAndFeedbackBinding bind(View view, DataBindingComponent bindingComponent) {
        // A null tag or another layout's tag throws instead of wrapping views that do not match
        // the fields.
        if (!"layout/activity_help_and_feedback_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityHelpAndFeedbackBinding(bindingComponent, view);
    }
}

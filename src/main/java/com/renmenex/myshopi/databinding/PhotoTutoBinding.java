/*
 * Binds the photo tutorial layout (steps pager, show-no-more checkbox, next step button) and an
 * included toolbar that lives as its own ToolbarBinding. This binding passes invalidation and
 * pending checks on to the toolbar and runs the toolbar's bindings inside its own pass. A change
 * the toolbar reports under field id 0 sets bit 0x1 here, while invalidateAll() sets 0x2.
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
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.renmenex.moncaddy.R;
import com.renmenex.myshopi.widgets.NonSwipeableViewPager;

public class PhotoTutoBinding extends ViewDataBinding {

    /**
     * Sized to the five binding slots that mapBindings() fills.
     */
    private static final IncludedLayouts includes = new IncludedLayouts(5);

    private static final SparseIntArray viewsWithIds;

    public final Button nextStepButton;

    public final CheckBox showNoMoreCheckBox;

    private final LinearLayout rootLayout;

    public final NonSwipeableViewPager stepsPager;

    public final ToolbarBinding toolbar;

    private long dirtyFlags = -1L;

    static {
        // The include tagged toolbar inside slot 0 is bound into slot 1 from R.layout.toolbar,
        // which is why slot 1 is cast to ToolbarBinding below.
        includes.setIncludes(0, new String[]{"toolbar"}, new int[]{1}, new int[]{R.layout.toolbar});
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.steps_pager, 2);
        viewsWithIds.put(R.id.check_box_show_no_more, 3);
        viewsWithIds.put(R.id.button_next_step, 4);
    }

    public PhotoTutoBinding(DataBindingComponent bindingComponent, View root) {
        // One local field: the toolbar binding, reported to onFieldChange() as local field 0.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, includes, viewsWithIds);
        this.nextStepButton = (Button) bindings[4];
        this.showNoMoreCheckBox = (CheckBox) bindings[3];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.stepsPager = (NonSwipeableViewPager) bindings[2];
        this.toolbar = (ToolbarBinding) bindings[1];
        // Registers the toolbar as a binding contained in this one.
        setContainedBinding(this.toolbar);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 0x2L;
        }
        // The toolbar is invalidated too, so a full refresh reaches the included layout.
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // The toolbar is checked after the lock is released; either side being pending makes the
        // result true.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = false;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeToolbar((ToolbarBinding) object, fieldId);
        }
        return false;
    }

    /**
     * Field id 0 sets bit 0x1 and returns true, so the change counts as handled; any other id
     * returns false.
     */
    private boolean onChangeToolbar(ToolbarBinding Toolbar, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Runs the toolbar's pending bindings within this pass.
        executeBindingsOn(this.toolbar);
    }


    public static PhotoTutoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static PhotoTutoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (PhotoTutoBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_photo_tuto, root, attachToRoot, bindingComponent);
    }

    /**
     * Fails with RuntimeException unless the view carries this layout's tag.
     */
    public static PhotoTutoBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/fragment_photo_tuto_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new PhotoTutoBinding(bindingComponent, view);
    }

}

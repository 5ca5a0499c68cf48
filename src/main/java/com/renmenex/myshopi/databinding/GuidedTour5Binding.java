package com.renmenex.myshopi.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.renmenex.moncaddy.R;
import com.renmenex.myshopi.guidedtour.GuidedTourFragment;

/**
 * Binding for guided_tour_5, one page of the guided tour. Its one variable, id 2, is the
 * GuidedTourFragment, whose onSkipClicked the skip button calls.
 */
public class GuidedTour5Binding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    private final LinearLayout mboundView0;

    private final Button mboundView1;

    private GuidedTourFragment mFragment;

    private long mDirtyFlags = -1L;

    public GuidedTour5Binding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (Button) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 0x2L;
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
        switch (variableId) {
            case 2:
                setFragment((GuidedTourFragment) variable);
                return true;
        }
        return false;
    }

    /**
     * Bit layout: 0x1 means fragment changed, 0x2 means everything.
     */
    public void setFragment(GuidedTourFragment fragment) {
        this.mFragment = fragment;
        synchronized (this) {
            this.mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        final GuidedTourFragment fragment = this.mFragment;
        if ((dirtyFlags & 0x3L) != 0) {
            this.mboundView1.setOnClickListener(fragment != null ? fragment::onSkipClicked : null);
        }
    }

    public static GuidedTour5Binding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static GuidedTour5Binding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (GuidedTour5Binding) DataBindingUtil.inflate(inflater, R.layout.guided_tour_5, root, attachToRoot, bindingComponent);
    }

    public static GuidedTour5Binding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/guided_tour_5_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new GuidedTour5Binding(bindingComponent, view);
    }
}

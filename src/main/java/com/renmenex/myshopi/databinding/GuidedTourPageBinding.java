/*
 * Connects a guided tour page to the GuidedTourFragment that shows it, so that pressing the page's
 * button calls the fragment's onSkipClicked. setFragment stores the fragment, sets bit 0x1 and
 * asks for a rebind. executeBindings then attaches a new click listener, or removes it when the
 * fragment is null. The only factory is bind, which accepts a view whose tag matches any of the
 * five page layouts.
 */
package com.renmenex.myshopi.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.renmenex.myshopi.guidedtour.GuidedTourFragment;

/**
 * Binding for guided_tour_1 to guided_tour_5, the pages of the guided tour (same views). Its one variable, id 2, is the
 * GuidedTourFragment, whose onSkipClicked the skip button calls.
 */
public class GuidedTourPageBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    /**
     * There are no id-only views; the root and the button are the two mapped views.
     */
    private static final SparseIntArray sViewsWithIds = null;

    private final LinearLayout mboundView0;

    private final Button mboundView1;

    private GuidedTourFragment mFragment;

    private long mDirtyFlags = -1L;

    public GuidedTourPageBinding(DataBindingComponent bindingComponent, View root) {
        // The 0 means the fragment is a plain variable, so no observable field is watched.
        super(bindingComponent, root, 0);
        // Two slots: the root layout in slot 0 and the button in slot 1.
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
            // 0x2 alone is enough to pass the 0x3 test in executeBindings, so the first pass sets
            // the listener.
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
            // 2 is this binding's id for the fragment variable, and any other id returns false.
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
        // The field is stored before the bit is raised, so the pass that follows reads the new
        // fragment.
        this.mFragment = fragment;
        synchronized (this) {
            this.mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so every change is reported as not needing a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The bits are taken and zeroed under one lock, so a setFragment that lands during the
            // pass is not lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        final GuidedTourFragment fragment = this.mFragment;
        // 0x3 covers the fragment bit (0x1) and the everything bit (0x2). After setFragment the
        // flags are 0x1, and 0x1 & 0x3 = 1, so the listener is reset.
        if ((dirtyFlags & 0x3L) != 0) {
            // The method reference is bound to this fragment instance, so a later setFragment
            // replaces it. A null fragment removes the listener.
            this.mboundView1.setOnClickListener(fragment != null ? fragment::onSkipClicked : null);
        }
    }

    public static GuidedTourPageBinding bind(View view, DataBindingComponent bindingComponent) {
        // String.valueOf turns a null tag into "null", which fails the match and throws. For
        // example, "layout/guided_tour_3_0" passes but "layout/guided_tour_6_0" does not.
        if (!String.valueOf(view.getTag()).matches("layout/guided_tour_[1-5]_0")) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new GuidedTourPageBinding(bindingComponent, view);
    }
}

/*
 * Ties the menu screen's drawer layout to its two included bindings, the toolbar and the
 * navigation drawer, and exposes the content frame. The binding has no variables of its own.
 * invalidateAll, hasPendingBindings and executeBindings each forward to both included bindings, so
 * the whole tree is refreshed together. The static block sets up the include table and the content
 * frame's id once, and the constructor passes them to mapBindings.
 */
package com.renmenex.myshopi.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v4.widget.DrawerLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.renmenex.moncaddy.R;

/**
 * Binding for activity_base_menu: the drawer layout around the toolbar and the content frame that
 * BaseMenuActivity fills, and the navigation drawer.
 */
public class ActivityBaseMenuBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    public final DrawerLayout drawerLayout;

    private final LinearLayout mboundView1;

    public final LinearLayout contentFrame;

    public final ToolbarBinding toolbarBinding;

    public final NavigationDrawerBinding navigationDrawer;

    private long mDirtyFlags = -1L;

    static {
        // There are five slots: 0 is the drawer root, 1 the inner layout, 2 the toolbar include, 3
        // the navigation drawer include and 4 the content frame. The drawer include sits under
        // view 0 and the toolbar include under view 1.
        sIncludes = new IncludedLayouts(5);
        sIncludes.setIncludes(0, new String[]{"navigation_drawer"}, new int[]{3}, new int[]{R.layout.navigation_drawer});
        sIncludes.setIncludes(1, new String[]{"toolbar"}, new int[]{2}, new int[]{R.layout.toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.content_frame, 4);
    }

    public ActivityBaseMenuBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.drawerLayout = (DrawerLayout) bindings[0];
        this.drawerLayout.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Included bindings are read from the array and registered with setContainedBinding; the
        // forwarding methods below depend on both being present.
        this.toolbarBinding = (ToolbarBinding) bindings[2];
        setContainedBinding(this.toolbarBinding);
        this.navigationDrawer = (NavigationDrawerBinding) bindings[3];
        setContainedBinding(this.navigationDrawer);
        // contentFrame is found through sViewsWithIds rather than through an include, and stays
        // public for the activity to fill.
        this.contentFrame = (LinearLayout) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 0x1L;
        }
        // Invalidating the children here means one invalidateAll on this binding schedules a full
        // redraw of the toolbar and drawer as well.
        toolbarBinding.invalidateAll();
        navigationDrawer.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either child counts as pending here, even when this binding's own flag
        // is 0.
        if (toolbarBinding.hasPendingBindings()) {
            return true;
        }
        if (navigationDrawer.hasPendingBindings()) {
            return true;
        }
        return false;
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
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // This binding has nothing of its own to bind; it only drives the toolbar first, then the
        // navigation drawer.
        executeBindingsOn(toolbarBinding);
        executeBindingsOn(navigationDrawer);
    }

    public static ActivityBaseMenuBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityBaseMenuBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ActivityBaseMenuBinding) DataBindingUtil.inflate(inflater, R.layout.activity_base_menu, root, attachToRoot, bindingComponent);
    }

    public static ActivityBaseMenuBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view from any other layout is rejected with a RuntimeException that shows the tag it
        // found.
        if (!"layout/activity_base_menu_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityBaseMenuBinding(bindingComponent, view);
    }
}

/*
 * Holds typed references to a members screen: a view switcher wrapping a contacts list, a floating
 * invite button, and an included toolbar. mapBindings fills a 6-slot array with the coordinator
 * root in slot 0, the toolbar host in slot 1, the toolbar binding in slot 2 and the id-table views
 * in slots 3 to 5. The constructor stores this binding on the root and calls invalidateAll. That
 * call schedules a pass, and executeBindings then clears dirtyFlags and runs the toolbar's
 * bindings.
 */
package com.renmenex.myshopi.databinding;

import android.databinding.DataBindingComponent;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ViewSwitcher;

import com.renmenex.moncaddy.R;

public class ShareListMembersBinding extends android.databinding.ViewDataBinding {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    public final ListView contactsListView;
    public final ViewSwitcher contactsViewSwitcher;
    public final FloatingActionButton inviteFriendButton;
    public final CoordinatorLayout rootCoordinator;
    /**
     * Only referenced in the constructor, where its lookup tag is cleared.
     */
    private final LinearLayout rootContainer;
    private final ToolbarBinding toolbarBinding;
    /**
     * Nonzero means a bind pass is pending; it starts with every bit set and is guarded by this
     * object's lock.
     */
    private long dirtyFlags = -1L;

    static {
        sIncludes = new IncludedLayouts(6);
        // The container at slot 1 holds the "toolbar" include, whose binding is placed in slot 2.
        sIncludes.setIncludes(1, new String[]{"toolbar"}, new int[]{2}, new int[]{R.layout.toolbar});
        sViewsWithIds = new SparseIntArray();
        // The switcher (3) and the list (4) get adjacent slots; the cast order in the constructor
        // does not depend on this.
        sViewsWithIds.put(R.id.contacts_view_switcher, 3);
        sViewsWithIds.put(R.id.contacts_list, 4);
        sViewsWithIds.put(R.id.bt_InviteFriend, 5);
    }

    public ShareListMembersBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The length 6 must exceed the highest slot, 5, taken by the invite button.
        Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        inviteFriendButton = (FloatingActionButton) bindings[5];
        contactsListView = (ListView) bindings[4];
        contactsViewSwitcher = (ViewSwitcher) bindings[3];
        rootContainer = (LinearLayout) bindings[1];
        rootContainer.setTag(null);
        toolbarBinding = (ToolbarBinding) bindings[2];
        setContainedBinding(toolbarBinding);
        rootCoordinator = (CoordinatorLayout) bindings[0];
        // This tag is cleared first because setRootTag then stores this binding on the same view.
        rootCoordinator.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // A nonzero value keeps hasPendingBindings true until executeBindings runs.
            dirtyFlags = 1L;
        }
        toolbarBinding.invalidateAll();
        requestRebind();
    }

    /**
     * True if this binding or its toolbar still has work; the toolbar is queried outside the lock.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        if (toolbarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * No variables exist for this layout, so each id returns false.
     */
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
        synchronized (this) {
            // The flags are cleared under the lock so an invalidateAll arriving later schedules a
            // new pass.
            long dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        executeBindingsOn(toolbarBinding);
    }

    public static ShareListMembersBinding bind(View view, DataBindingComponent bindingComponent) {
        // Accepts only a root tagged "layout/share_list_members_0"; anything else raises a
        // RuntimeException that includes the tag.
        if ("layout/share_list_members_0".equals(view.getTag())) {
            return new ShareListMembersBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}

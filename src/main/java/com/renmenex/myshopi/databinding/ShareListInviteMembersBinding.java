/*
 * Binds the views of an invite-members screen, with its edit text, members list, share-request
 * panel and included toolbar, to typed fields. mapBindings fills an 8-slot array: slot 0 is the
 * coordinator root, slot 1 the container holding the toolbar include, slot 2 the toolbar binding,
 * and slots 3 to 7 come from the id table. After construction the binding sits on the root's tag
 * and a first pass is scheduled. executeBindings clears dirtyFlags under the lock and forwards to
 * the toolbar.
 */
package com.renmenex.myshopi.databinding;

import android.databinding.DataBindingComponent;
import android.support.design.widget.CoordinatorLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.renmenex.moncaddy.R;

public class ShareListInviteMembersBinding extends android.databinding.ViewDataBinding {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    public final Button shareRequestButton;
    public final EditText inviteEditText;
    public final ListView membersListView;
    public final CoordinatorLayout rootCoordinator;
    /**
     * Only referenced in the constructor, to clear its lookup tag.
     */
    private final LinearLayout rootContainer;
    public final LinearLayout shareRequestLayout;
    public final TextView titleText;
    private final ToolbarBinding toolbarBinding;
    /**
     * Nonzero means a bind pass is due; it starts with all bits set and is guarded by this
     * object's lock.
     */
    private long dirtyFlags = -1L;

    static {
        sIncludes = new IncludedLayouts(8);
        // The container at slot 1 includes "toolbar", whose binding goes to slot 2.
        sIncludes.setIncludes(1, new String[]{"toolbar"}, new int[]{2}, new int[]{R.layout.toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.editText, 3);
        sViewsWithIds.put(R.id.listView, 4);
        sViewsWithIds.put(R.id.linearLayout_ShareRequestSent, 5);
        sViewsWithIds.put(R.id.textView, 6);
        sViewsWithIds.put(R.id.bt_ShareRequestSent, 7);
    }

    public ShareListInviteMembersBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The length 8 must exceed the highest slot, 7. For example, R.id.bt_ShareRequestSent maps
        // to slot 7, which is cast to a Button.
        Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        shareRequestButton = (Button) bindings[7];
        inviteEditText = (EditText) bindings[3];
        shareRequestLayout = (LinearLayout) bindings[5];
        membersListView = (ListView) bindings[4];
        rootContainer = (LinearLayout) bindings[1];
        rootContainer.setTag(null);
        toolbarBinding = (ToolbarBinding) bindings[2];
        setContainedBinding(toolbarBinding);
        rootCoordinator = (CoordinatorLayout) bindings[0];
        // The root's tag is cleared before setRootTag stores this binding there; the reverse order
        // would lose the binding.
        rootCoordinator.setTag(null);
        titleText = (TextView) bindings[6];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value makes hasPendingBindings report true until the next pass.
            dirtyFlags = 1L;
        }
        toolbarBinding.invalidateAll();
        requestRebind();
    }

    /**
     * Checks this binding's flags under the lock, then the toolbar's outside it.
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
     * The layout takes no variables, so every id is refused with false.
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
            // Reading and clearing the flags in one synchronized step keeps a concurrent
            // invalidateAll from being lost.
            long dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        executeBindingsOn(toolbarBinding);
    }

    public static ShareListInviteMembersBinding bind(View view, DataBindingComponent bindingComponent) {
        // A root without the exact tag "layout/share_list_invite_members_0" throws.
        if ("layout/share_list_invite_members_0".equals(view.getTag())) {
            return new ShareListInviteMembersBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}

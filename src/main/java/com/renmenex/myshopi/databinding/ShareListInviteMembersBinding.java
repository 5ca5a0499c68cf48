package com.renmenex.myshopi.databinding;

import android.databinding.d_2;
import android.support.design.widget.CoordinatorLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.renmenex.moncaddy.R;

public class ShareListInviteMembersBinding extends android.databinding.l {

    private static final b_2 sIncludes;
    private static final SparseIntArray sViewsWithIds;
    public final Button shareRequestButton;
    public final EditText inviteEditText;
    public final ListView membersListView;
    public final CoordinatorLayout rootCoordinator;
    private final LinearLayout rootContainer;
    public final LinearLayout shareRequestLayout;
    public final TextView titleText;
    private final ToolbarBinding toolbarBinding;
    private long dirtyFlags = -1L;

    static {
        sIncludes = new b_2(8);
        sIncludes.a(1, new String[]{}, new int[]{}, new int[]{});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.editText, 3);
        sViewsWithIds.put(R.id.listView, 4);
        sViewsWithIds.put(R.id.linearLayout_ShareRequestSent, 5);
        sViewsWithIds.put(R.id.textView, 6);
        sViewsWithIds.put(R.id.bt_ShareRequestSent, 7);
    }

    public ShareListInviteMembersBinding(d_2 bindingComponent, View root) {
        super(bindingComponent, root, 0);
        Object[] bindings = a(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        shareRequestButton = (Button) bindings[7];
        inviteEditText = (EditText) bindings[3];
        shareRequestLayout = (LinearLayout) bindings[5];
        membersListView = (ListView) bindings[4];
        rootContainer = (LinearLayout) bindings[1];
        rootContainer.setTag(null);
        toolbarBinding = (ToolbarBinding) bindings[2];
        b(toolbarBinding);
        rootCoordinator = (CoordinatorLayout) bindings[0];
        rootCoordinator.setTag(null);
        titleText = (TextView) bindings[6];
        a(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        toolbarBinding.invalidateAll();
        f();
    }

    @Override
    public boolean d() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        if (toolbarBinding.d()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean a(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean a(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void c() {
        synchronized (this) {
            long dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        a(toolbarBinding);
    }

    public static ShareListInviteMembersBinding bind(View view, d_2 bindingComponent) {
        if ("layout/share_list_invite_members_0".equals(view.getTag())) {
            return new ShareListInviteMembersBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}

/*
 * Wraps an inflated sync_status tree and hands out the five value TextViews and the repair and
 * send-report rows. The static id table places these seven views in slots 1 to 7, and the
 * LinearLayout root takes slot 0. The constructor casts each slot and calls invalidateAll, and the
 * binding pass that follows only clears the flag, because the layout declares no variables or
 * observable fields.
 */
package com.renmenex.myshopi.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renmenex.moncaddy.R;

/**
 * Binding for sync_status: the values of the synchronisation status and the repair and send-report
 * rows.
 */
public class SyncStatusBinding extends ViewDataBinding {

    /**
     * No included layout, so there is no include table.
     */
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    private final LinearLayout mboundView0;

    public final TextView emailValue;

    public final TextView lastSyncValue;

    public final TextView internetValue;

    public final TextView networkValue;

    public final TextView serverValue;

    public final LinearLayout repairLayout;

    public final LinearLayout sendReportLayout;

    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        // The slot order follows these entries: the five values take 1 to 5, the repair row 6 and
        // the send-report row 7.
        sViewsWithIds.put(R.id.emailValue, 1);
        sViewsWithIds.put(R.id.lastSyncValue, 2);
        sViewsWithIds.put(R.id.internetValue, 3);
        sViewsWithIds.put(R.id.networkValue, 4);
        sViewsWithIds.put(R.id.serverValue, 5);
        sViewsWithIds.put(R.id.repairLayout, 6);
        sViewsWithIds.put(R.id.sendReportLayout, 7);
    }

    public SyncStatusBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Eight slots: the root and seven views found by id; changing the table without changing
        // this count breaks the casts.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // The root's tag is cleared once the binding has been built.
        this.mboundView0.setTag(null);
        this.emailValue = (TextView) bindings[1];
        this.lastSyncValue = (TextView) bindings[2];
        this.internetValue = (TextView) bindings[3];
        this.networkValue = (TextView) bindings[4];
        this.serverValue = (TextView) bindings[5];
        this.repairLayout = (LinearLayout) bindings[6];
        this.sendReportLayout = (LinearLayout) bindings[7];
        setRootTag(root);
        // Marks the binding dirty and requests the first pass.
        invalidateAll();
    }

    /**
     * Sets the pending bit to 0x1 and then asks for a binding pass.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the first pass clears the flag.
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables, so every call is refused with false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change ever asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Reads and zeroes the flags under the lock; no views are updated.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    public static SyncStatusBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static SyncStatusBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // R.layout.sync_status must map to this class, or the cast throws.
        return (SyncStatusBinding) DataBindingUtil.inflate(inflater, R.layout.sync_status, root, attachToRoot, bindingComponent);
    }

    public static SyncStatusBinding bind(View view, DataBindingComponent bindingComponent) {
        // This check rejects any view that is not the tagged root of sync_status before any slot
        // is cast.
        if (!"layout/sync_status_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new SyncStatusBinding(bindingComponent, view);
    }
}

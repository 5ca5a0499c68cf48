/*
 * Holds the three views of the zip selection layout so callers can reach them without
 * findViewById. The layout has no variables, so setVariable and onFieldChange always return false
 * and executeBindings only clears the dirty flag. The views are found through mapBindings using
 * the id-to-index table built in the static block. bind checks the root's tag before it constructs
 * anything.
 */
package com.renmenex.myshopi.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.renmenex.moncaddy.R;

/**
 * Binding for account_zip_select: the zip code field above the list of matching places, and
 * the text shown when the list is empty.
 */
public class AccountZipSelectBinding extends ViewDataBinding {

    /**
     * There are no included layouts here, so mapBindings receives null for includes.
     */
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    private final LinearLayout mboundView0;

    public final EditText editText;

    public final ListView listView;

    public final TextView textViewEmpty;

    private long mDirtyFlags = -1L;

    static {
        // Indices 1 to 3 map view ids into the bindings array; index 0 is the root, which is why
        // mapBindings is asked for 4 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.editText, 1);
        sViewsWithIds.put(R.id.listView, 2);
        sViewsWithIds.put(R.id.textViewEmpty, 3);
    }

    public AccountZipSelectBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.editText = (EditText) bindings[1];
        this.listView = (ListView) bindings[2];
        this.textViewEmpty = (TextView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // The single bit 0x1 is the only dirty state this layout has; it keeps
            // hasPendingBindings true until executeBindings clears it.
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
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are read and zeroed under the lock, and that is all; no view is updated.
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    public static AccountZipSelectBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static AccountZipSelectBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (AccountZipSelectBinding) DataBindingUtil.inflate(inflater, R.layout.account_zip_select, root, attachToRoot, bindingComponent);
    }

    public static AccountZipSelectBinding bind(View view, DataBindingComponent bindingComponent) {
        // The tag check rejects a view inflated from any other layout with a RuntimeException that
        // shows the tag it found.
        if (!"layout/account_zip_select_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new AccountZipSelectBinding(bindingComponent, view);
    }
}

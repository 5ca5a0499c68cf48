/*
 * Wraps an inflated promo_web_activity tree and hands out its web view. The static id table puts
 * the web view in slot 1 and the root LinearLayout takes slot 0. Binding passes only clear the
 * dirty flag, because the layout declares no variables and includes no other layout.
 */
package com.renmenex.myshopi.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.renmenex.moncaddy.R;

/**
 * Binding for promo_web_activity, whose only content is a web view.
 */
public class PromoWebActivityBinding extends ViewDataBinding {

    /**
     * Null because this layout includes no other layout.
     */
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    private final LinearLayout mboundView0;

    public final WebView webView;

    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        // The web view is found by its id and lands in slot 1.
        sViewsWithIds.put(R.id.webView, 1);
    }

    public PromoWebActivityBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // There are two slots: 0 for the root and 1 for the web view.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's layout tag now that the binding has been built.
        this.mboundView0.setTag(null);
        this.webView = (WebView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Setting the flag before requesting a rebind means the scheduled pass finds the flag set.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // The lock pairs this read with the read and clear in executeBindings.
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
        long dirtyFlags;
        // Clears the flags atomically; there are no expressions to apply afterwards.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    public static PromoWebActivityBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static PromoWebActivityBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // The cast holds only when DataBindingUtil maps R.layout.promo_web_activity to this class.
        return (PromoWebActivityBinding) DataBindingUtil.inflate(inflater, R.layout.promo_web_activity, root, attachToRoot, bindingComponent);
    }

    public static PromoWebActivityBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view without this layout's tag is refused with a RuntimeException that shows the tag
        // it found.
        if (!"layout/promo_web_activity_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new PromoWebActivityBinding(bindingComponent, view);
    }
}

/*
 * Exposes the web view and progress bar of a web-page screen layout that has no bound variables.
 * The constructor resolves both views by id through mapBindings and clears the root's tag. After
 * that, the binding cycle only sets and clears one dirty bit.
 */
package com.renmenex.myshopi.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.renmenex.moncaddy.R;

public class QuotyWebviewBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    /**
     * Gives the web view slot 1 and the progress bar slot 2; slot 0 is the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long mDirtyFlags = -1L;
    private final RelativeLayout rootLayout;
    public final ProgressBar progressBar;
    public final WebView webView;

    static {
        sViewsWithIds.put(R.id.webView, 1);
        sViewsWithIds.put(R.id.progressBar, 2);
    }

    public QuotyWebviewBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Three slots: the root plus the two ids registered above. The casts below depend on those
        // indexes.
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.progressBar = (ProgressBar) bindings[2];
        this.webView = (WebView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 is the only flag. executeBindings has nothing to apply and just resets it,
            // after which hasPendingBindings returns false.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // With no layout variables, every id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    public static QuotyWebviewBinding inflate(View view, DataBindingComponent bindingComponent) {
        // Only a view whose tag names this layout is wrapped; a different or null tag raises the
        // exception below.
        if ("layout/activity_quoty_webview_0".equals(view.getTag())) {
            return new QuotyWebviewBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}

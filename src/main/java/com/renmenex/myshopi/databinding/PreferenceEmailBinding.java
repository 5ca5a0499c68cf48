/*
 * Binds the email preference form: description, input layout, input field, privacy policy link and
 * subscribe button become typed fields over a private root. No variables or expressions exist, so
 * setVariable() refuses every id and executeBindings() only clears the pending flag. inflate()
 * delegates to DataBindingUtil; bind() checks the root's tag before mapping.
 */
package com.renmenex.myshopi.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renmenex.moncaddy.R;

public class PreferenceEmailBinding extends ViewDataBinding {

    private static final IncludedLayouts includes = null;

    /**
     * Ids map to slots 1 to 5 in the order listed; slot 0 is the root.
     */
    private static final SparseIntArray viewsWithIds = new SparseIntArray();

    public final Button subscribeButton;

    public final TextView descriptionText;

    public final TextInputEditText emailInput;

    public final TextInputLayout emailInputLayout;

    private final LinearLayout rootLayout;

    public final TextView privacyPolicyLink;

    /**
     * -1 keeps the binding pending from construction to the first pass.
     */
    private long dirtyFlags = -1L;

    static {
        viewsWithIds.put(R.id.description_text, 1);
        viewsWithIds.put(R.id.email_input_layout, 2);
        viewsWithIds.put(R.id.email_input, 3);
        viewsWithIds.put(R.id.privacy_policy_link, 4);
        viewsWithIds.put(R.id.bt_SubscribeEmail, 5);
    }

    public PreferenceEmailBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Six slots: the root plus five identified views.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, includes, viewsWithIds);
        this.subscribeButton = (Button) bindings[5];
        this.descriptionText = (TextView) bindings[1];
        this.emailInput = (TextInputEditText) bindings[3];
        this.emailInputLayout = (TextInputLayout) bindings[2];
        this.rootLayout = (LinearLayout) bindings[0];
        // Only the root's tag is cleared; the five identified views keep theirs.
        this.rootLayout.setTag(null);
        this.privacyPolicyLink = (TextView) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    /**
     * One bit is enough, since nothing is bound; it only marks a pass as pending.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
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
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }


    /**
     * Falls back to DataBindingUtil.getDefaultComponent() for the binding component.
     */
    public static PreferenceEmailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The cast relies on DataBindingUtil returning this class for fragment_preference_email.
     */
    public static PreferenceEmailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (PreferenceEmailBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_preference_email, root, attachToRoot, bindingComponent);
    }

    /**
     * Throws RuntimeException when the tag differs, so no view mapping happens.
     */
    public static PreferenceEmailBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/fragment_preference_email_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new PreferenceEmailBinding(bindingComponent, view);
    }

}

/*
 * Holds typed references to the views of an authentication screen layout that has no bound
 * variables. The constructor finds each view through mapBindings, using a static table from view
 * ids to slot indexes, and copies each slot into a final field. Callers then work with those
 * fields directly. Because nothing is bound, the dirty-flag cycle of invalidateAll,
 * hasPendingBindings and executeBindings only sets and clears a single bit.
 */
package com.renmenex.myshopi.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.renmenex.moncaddy.R;

public class AuthenticationBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array that mapBindings returns. Slot 0 is the layout
     * root, so the ids take slots 1 to 13.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts at -1 so every bit reads dirty until the constructor's invalidateAll narrows it to
     * the single bit 1.
     */
    private long mDirtyFlags = -1L;
    public final Button facebookButton;
    public final TextView forgotPasswordText;
    public final Button googleButton;
    public final TextInputEditText passwordInput;
    public final TextInputEditText usernameInput;
    public final Button mainButton;
    private final ConstraintLayout rootLayout;
    public final TextInputLayout passwordWrapper;
    public final View separatorLeft;
    public final View separatorRight;
    public final TextView separatorText;
    public final TextView subButton;
    public final TextView termsText;
    public final TextInputLayout usernameWrapper;

    static {
        sViewsWithIds.put(R.id.username_wrapper, 1);
        sViewsWithIds.put(R.id.input_username, 2);
        sViewsWithIds.put(R.id.password_wrapper, 3);
        sViewsWithIds.put(R.id.input_password, 4);
        sViewsWithIds.put(R.id.forgot_password, 5);
        sViewsWithIds.put(R.id.main_button, 6);
        sViewsWithIds.put(R.id.sub_button, 7);
        sViewsWithIds.put(R.id.separator_left, 8);
        sViewsWithIds.put(R.id.separator_textview, 9);
        sViewsWithIds.put(R.id.separator_right, 10);
        sViewsWithIds.put(R.id.facebook_button, 11);
        sViewsWithIds.put(R.id.google_button, 12);
        sViewsWithIds.put(R.id.textView_cgu, 13);
    }

    public AuthenticationBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Fourteen slots: the root at index 0 plus the thirteen ids registered in the static
        // block. Each field below casts the slot of its id, so any index change in the table must
        // be mirrored here.
        Object[] bindings = mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds);
        this.facebookButton = (Button) bindings[11];
        this.forgotPasswordText = (TextView) bindings[5];
        this.googleButton = (Button) bindings[12];
        this.passwordInput = (TextInputEditText) bindings[4];
        this.usernameInput = (TextInputEditText) bindings[2];
        this.mainButton = (Button) bindings[6];
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the root's tag, which inflate matched against the layout name before this
        // constructor ran.
        this.rootLayout.setTag(null);
        this.passwordWrapper = (TextInputLayout) bindings[3];
        this.separatorLeft = (View) bindings[8];
        this.separatorRight = (View) bindings[10];
        this.separatorText = (TextView) bindings[9];
        this.subButton = (TextView) bindings[7];
        this.termsText = (TextView) bindings[13];
        this.usernameWrapper = (TextInputLayout) bindings[1];
        // setRootTag links this binding to the root view, and invalidateAll queues the first
        // binding pass, which has nothing to apply.
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 is the only flag this class uses; any non-zero value makes hasPendingBindings
            // report work.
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
        // No layout variables exist, so every variable id is rejected with false.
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
            // Resetting to 0 is the whole binding pass. After it, hasPendingBindings returns false
            // until invalidateAll runs again.
            this.mDirtyFlags = 0;
        }
    }

    public static AuthenticationBinding inflate(View view, DataBindingComponent bindingComponent) {
        // Accepts only a view already inflated from the authentication layout. The literal is on
        // the left, so a null tag falls through to the exception instead of failing inside equals.
        if ("layout/fragment_authentication_0".equals(view.getTag())) {
            return new AuthenticationBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}

/*
 * Binds the account profile layout's views into typed fields and drives their visibility from two
 * boolean variables. Setters, reached directly or through setVariable(), store the value, set one
 * dirty bit and request a rebind; executeBindings() later takes and clears the bits under the lock
 * and touches only the views whose group is dirty. The constructor maps 17 views by slot, clears
 * the tags of slots 0 to 4 and invalidates all, so the first pass sets every managed visibility.
 */
package com.renmenex.myshopi.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.renmenex.moncaddy.R;

public class AccountProfileBinding extends ViewDataBinding {

    private static final IncludedLayouts includes = null;

    /**
     * Maps view ids to slots in the bindings array; slots 0 to 4 have no entry here, and they are
     * the views whose tags the constructor resets to null.
     */
    private static final SparseIntArray viewsWithIds = new SparseIntArray();

    /**
     * Read by executeBindings() for the content layout and separator together.
     */
    private boolean showDetails;

    /**
     * Read by executeBindings() for both buttons, which it shows in opposite states.
     */
    private boolean showButtons;

    public final Button deleteButton;

    public final Button logoutButton;

    public final ImageView addressIcon;

    public final ImageView bankAccountIcon;

    public final ImageView birthdateIcon;

    public final ImageView emailIcon;

    public final ImageView firstNameIcon;

    public final ImageView genderIcon;

    private final RelativeLayout contentLayout;

    public final ScrollView scrollView;

    public final TextView addressText;

    public final TextView bankAccountText;

    public final TextView birthdateText;

    public final TextView emailText;

    public final TextView firstNameText;

    public final TextView genderText;

    public final View separator;

    /**
     * Starts with every bit set, so the binding counts as pending from construction; the
     * constructor's invalidateAll() then replaces it with 0x4.
     */
    private long dirtyFlags = -1L;

    static {
        viewsWithIds.put(R.id.imageView_FirstName, 5);
        viewsWithIds.put(R.id.textView_FirstName, 6);
        viewsWithIds.put(R.id.imageView_Email, 7);
        viewsWithIds.put(R.id.textView_Email, 8);
        viewsWithIds.put(R.id.imageView_Gender, 9);
        viewsWithIds.put(R.id.textView_Gender, 10);
        viewsWithIds.put(R.id.imageView_Birthdate, 11);
        viewsWithIds.put(R.id.textView_Birthdate, 12);
        viewsWithIds.put(R.id.imageView_Address1, 13);
        viewsWithIds.put(R.id.textView_Address1, 14);
        viewsWithIds.put(R.id.imageView_BankAccount, 15);
        viewsWithIds.put(R.id.textView_BankAccount, 16);
    }

    public AccountProfileBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Seventeen slots, one per index from 0 to 16 cast below; slot 0 is the root scroll view.
        final Object[] bindings = mapBindings(bindingComponent, root, 17, includes, viewsWithIds);
        this.deleteButton = (Button) bindings[4];
        this.deleteButton.setTag(null);
        this.logoutButton = (Button) bindings[3];
        this.logoutButton.setTag(null);
        this.addressIcon = (ImageView) bindings[13];
        this.bankAccountIcon = (ImageView) bindings[15];
        this.birthdateIcon = (ImageView) bindings[11];
        this.emailIcon = (ImageView) bindings[7];
        this.firstNameIcon = (ImageView) bindings[5];
        this.genderIcon = (ImageView) bindings[9];
        this.contentLayout = (RelativeLayout) bindings[2];
        this.contentLayout.setTag(null);
        this.scrollView = (ScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.addressText = (TextView) bindings[14];
        this.bankAccountText = (TextView) bindings[16];
        this.birthdateText = (TextView) bindings[12];
        this.emailText = (TextView) bindings[8];
        this.firstNameText = (TextView) bindings[6];
        this.genderText = (TextView) bindings[10];
        this.separator = (View) bindings[1];
        this.separator.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Bit layout: 0x1 means showDetails changed, 0x2 means showButtons changed, 0x4 means
     * everything. executeBindings() tests 0x5 and 0x6, so a full invalidation refreshes both groups.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 0x4L;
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
        boolean variableSet = true;
        // Variable ids 3 and 4 reach the two setters; the cast unboxes, so a null or non-Boolean
        // value throws. Any other id leaves the result false, telling the caller this layout does
        // not use it.
        switch (variableId) {
            case 3:
                setShowDetails((boolean) variable);
                break;
            case 4:
                setShowButtons((boolean) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setShowDetails(boolean showDetails) {
        // The field is written before its dirty bit, so the next executeBindings() pass reads the new value.
        this.showDetails = showDetails;
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding under id 3, the same id setVariable() routes to this
        // setter.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    /**
     * Same sequence as setShowDetails(): field first, then bit 0x2 under the lock, then
     * notification under id 4 and a rebind request.
     */
    public void setShowButtons(boolean showButtons) {
        this.showButtons = showButtons;
        synchronized (this) {
            this.dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Copying and clearing the flags in one locked step means a setter running during this
        // pass sets fresh bits for a later pass instead of having them wiped.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        final boolean showDetails = this.showDetails;
        final boolean showButtons = this.showButtons;
        // When a group is clean its value stays 0, but that value is never applied, because the
        // matching if below skips those views.
        final int contentLayoutVisibility = ((dirtyFlags & 0x5L) != 0) ? (showDetails) ? View.VISIBLE : View.GONE : 0;
        final int logoutButtonShowButtons = ((dirtyFlags & 0x6L) != 0) ? (showButtons) ? View.VISIBLE : View.GONE : 0;
        // The delete button is shown exactly when showButtons is false: true gives logout VISIBLE
        // and delete GONE, false gives the reverse.
        final boolean hideButtons = (dirtyFlags & 0x6L) != 0 ? !showButtons : false;
        final int deleteButtonShowButtons = ((dirtyFlags & 0x6L) != 0) ? (hideButtons) ? View.VISIBLE : View.GONE : 0;
        if ((dirtyFlags & 0x6L) != 0) {
            this.deleteButton.setVisibility(deleteButtonShowButtons);
            this.logoutButton.setVisibility(logoutButtonShowButtons);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            this.contentLayout.setVisibility(contentLayoutVisibility);
            this.separator.setVisibility(contentLayoutVisibility);
        }
    }

    /**
     * Throws RuntimeException before mapping anything if the view's tag is not this layout's
     * expected tag.
     */
    public static AccountProfileBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/account_profil_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new AccountProfileBinding(bindingComponent, view);
    }
}

/*
 * Holds typed references to the views of the fragment_backup_restore layout: a save block and a
 * restore block, each a ConstraintLayout with an image, a title and a paragraph, under a
 * LinearLayout root. The static table gives each view id a slot. The constructor lets mapBindings
 * fill a nine-slot array from the view tree, casts each slot into its field, then marks the
 * binding dirty. The layout binds no variables, so a rebind only clears the dirty flag.
 */
package com.renmenex.myshopi.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renmenex.moncaddy.R;

public class FragmentBackupRestoreBinding extends ViewDataBinding {

    /**
     * No included layouts, so mapBindings receives null for that table.
     */
    private static final IncludedLayouts sIncludes = null;
    /**
     * Id-to-slot table, filled once in the static block; slot 0 is kept for the root view, so the
     * ids use slots 1 to 8.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final ImageView restoreImage;
    public final ConstraintLayout restoreLayout;
    public final TextView restoreNowParagraph;
    public final TextView restoreNowTitle;
    public final ImageView saveImage;
    public final ConstraintLayout saveLayout;
    public final TextView saveNowParagraph;
    public final TextView saveNowTitle;
    /**
     * -1 sets every bit; the constructor's invalidateAll replaces it with 1 and executeBindings
     * resets it to 0.
     */
    private long mDirtyFlags = -1;
    private final LinearLayout rootLayout;

    static {
        sViewsWithIds.put(R.id.save, 1);
        sViewsWithIds.put(R.id.imageview_save, 2);
        sViewsWithIds.put(R.id.textview_save_title, 3);
        sViewsWithIds.put(R.id.textview_save_description, 4);
        sViewsWithIds.put(R.id.restore, 5);
        sViewsWithIds.put(R.id.imageview_restore, 6);
        sViewsWithIds.put(R.id.textview_restore_title, 7);
        sViewsWithIds.put(R.id.textview_restore_description, 8);
    }

    public FragmentBackupRestoreBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Nine slots: the root at 0 plus the eight ids above; a listed id missing from the tree
        // leaves its slot, and so its final field, null.
        Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.restoreImage = (ImageView) bindings[6];
        this.saveImage = (ImageView) bindings[2];
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the root's layout tag once mapping is done, so bind() on this same view no longer
        // passes its tag check.
        this.rootLayout.setTag(null);
        this.restoreLayout = (ConstraintLayout) bindings[5];
        this.saveLayout = (ConstraintLayout) bindings[1];
        this.restoreNowParagraph = (TextView) bindings[8];
        this.restoreNowTitle = (TextView) bindings[7];
        this.saveNowParagraph = (TextView) bindings[4];
        this.saveNowTitle = (TextView) bindings[3];
        // Stores this binding on the root view so the library can find it from the view later.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets the flag under the lock, then calls requestRebind outside it; requestRebind schedules
     * executeBindings instead of running it here.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    /**
     * True from construction or invalidateAll until the next executeBindings clears the flags.
     */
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
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    public static FragmentBackupRestoreBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentBackupRestoreBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (FragmentBackupRestoreBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_backup_restore, root, attachToRoot, bindingComponent);
    }

    /**
     * Only a view tagged layout/fragment_backup_restore_0 is wrapped; any other tag, null
     * included, ends in a RuntimeException that shows the tag.
     */
    public static FragmentBackupRestoreBinding bind(View view, DataBindingComponent bindingComponent) {
        if ("layout/fragment_backup_restore_0".equals(view.getTag())) {
            return new FragmentBackupRestoreBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int variableId) {
        return false;
    }

    /**
     * No layout variables exist, so every id is refused with false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}

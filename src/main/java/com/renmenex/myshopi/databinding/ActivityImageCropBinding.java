/*
 * Holds typed references to the image-crop screen's views so callers can reach them without
 * lookups, and binds no data. The constructor resolves each view through mapBindings, using the
 * id-to-slot table built in the static block, then tags the root and marks the binding dirty.
 * Since setVariable and onFieldChange accept nothing, the invalidateAll, hasPendingBindings and
 * executeBindings cycle only ever sets and clears bit 0x1.
 */
package com.renmenex.myshopi.databinding;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.renmenex.moncaddy.R;
import com.edmodo.cropper.CropImageView;

public class ActivityImageCropBinding extends android.databinding.ViewDataBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Each entry maps a view id to its slot in the array that mapBindings returns. Slot 0 is
        // the root FrameLayout, which needs no id, so the ids start at slot 1.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imageView, 1);
        sViewsWithIds.put(R.id.cancel, 2);
        sViewsWithIds.put(R.id.save, 3);
        sViewsWithIds.put(R.id.progressBar, 4);
        sViewsWithIds.put(R.id.options_bar, 5);
        sViewsWithIds.put(R.id.rotate_left, 6);
        sViewsWithIds.put(R.id.rotate_right, 7);
    }

    /**
     * Starts with every bit set, so the binding counts as pending until invalidateAll at the end
     * of the constructor replaces the value with 0x1.
     */
    private long mDirtyFlags = -1;
    @NonNull
    private final FrameLayout mboundView0;
    @NonNull
    public final ImageButton cancelButton;
    @NonNull
    public final CropImageView cropImageView;
    @NonNull
    public final LinearLayout optionsBar;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final ImageButton rotateLeftButton;
    @NonNull
    public final ImageButton rotateRightButton;
    @NonNull
    public final Button saveButton;

    public ActivityImageCropBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 8 slots: the root plus the seven ids registered in the static block.
        Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        cancelButton = (ImageButton) bindings[2];
        cropImageView = (CropImageView) bindings[1];
        mboundView0 = (FrameLayout) bindings[0];
        // Clears the root's layout tag once the view is resolved; setRootTag then attaches this
        // binding to the root.
        mboundView0.setTag(null);
        optionsBar = (LinearLayout) bindings[5];
        progressBar = (ProgressBar) bindings[4];
        rotateLeftButton = (ImageButton) bindings[6];
        rotateRightButton = (ImageButton) bindings[7];
        saveButton = (Button) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Taking the flags and zeroing them under the lock is all this pass does, because the
        // layout has no bound expressions; it marks the pending work as consumed.
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ActivityImageCropBinding bind(@NonNull View view, @NonNull DataBindingComponent bindingComponent) {
        // Only a root inflated from this layout carries this tag. Any other view, including one
        // with no tag, makes bind throw before any cast is attempted.
        if (!"layout/activity_image_crop_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityImageCropBinding(bindingComponent, view);
    }
}

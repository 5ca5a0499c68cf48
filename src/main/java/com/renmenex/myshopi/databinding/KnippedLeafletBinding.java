/*
 * Binds a leaflet card's two images and two texts to a KnippedLeafletPresenter, and hosts an
 * included toolbar binding. Each of six observable presenter fields has its own dirty bit, and two
 * more bits mark a new presenter and full invalidation. Observer callbacks set one bit each.
 * executeBindings then reads and re-registers only the fields whose masks match, and writes only
 * the matching views. Invalidation, pending checks and each binding pass are also passed on to the
 * toolbar, so the two act as one unit.
 */
package com.renmenex.myshopi.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.renmenex.moncaddy.R;
import com.renmenex.myshopi.leaflets.knippedleaflet.KnippedLeafletPresenter;
import com.renmenex.myshopi.utils.ViewUtils;

public class KnippedLeafletBinding extends ViewDataBinding  {

    /**
     * Sized for 6 slots. setIncludes below states that the view in slot 0 contains the toolbar
     * layout, whose binding is stored in slot 5.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(6);
    private static final SparseIntArray sViewsWithIds = null;
    static {
        sIncludes.setIncludes(0, 
            new String[] {"toolbar"},
            new int[] {5},
            new int[] {R.layout.toolbar});
    }
    // views
    public final com.renmenex.myshopi.databinding.ToolbarBinding toolbar;
    private final android.widget.LinearLayout mboundView0;
    private final android.widget.ImageView mboundView1;
    private final android.widget.ImageView mboundView2;
    private final android.widget.TextView mboundView3;
    private final android.widget.TextView mboundView4;
    // variables
    private KnippedLeafletPresenter mViewModel;

    public KnippedLeafletBinding(DataBindingComponent bindingComponent, View root) {
        // 6 observables are watched: showRetailerImage, smallImage, title, image, subtitle and
        // showSubtitle. They use local ids 0 to 5, matching the cases in onFieldChange.
        super(bindingComponent, root, 6);
        // Slot 0 is the root LinearLayout. Slot 1 is the image view for viewModel.image and slot 2
        // the one for smallImage. Slot 3 holds the title text, slot 4 the subtitle text and slot 5
        // the toolbar's binding.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.toolbar = (com.renmenex.myshopi.databinding.ToolbarBinding) bindings[5];
        // Links the toolbar binding to this binding as its container.
        setContainedBinding(this.toolbar);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override

    public void invalidateAll() {
        synchronized(this) {
                // 0x80 alone is enough here, because every field mask in executeBindings includes
                // it. The next pass therefore reads all six fields again.
                mDirtyFlags = 0x80L;
        }
        // The toolbar keeps its own dirty flags, so it has to be invalidated separately.
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override

    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the toolbar counts as pending here, since this binding's pass runs the
        // toolbar's pass.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            switch (variableId) {
            // The case label marks id 5 as the viewModel. Any other id returns false and changes
            // nothing.
            case 5 : // viewModel
                setViewModel((com.renmenex.myshopi.leaflets.knippedleaflet.KnippedLeafletPresenter) variable);
            break;
            default:
                variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(KnippedLeafletPresenter ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x40 marks a new presenter. It is in every field mask, so all six fields are read
            // again and re-registered against the new object.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids follow the updateRegistration calls in executeBindings: 0 showRetailerImage, 1
        // smallImage, 2 title, 3 image, 4 subtitle, 5 showSubtitle. Each handler sets the bit 1 <<
        // id, so id 3 sets 0x8.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelVisible((android.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelBadge((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelTitle((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelThumbnail((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelSubtitle((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelSubtitleVisible((android.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelVisible(android.databinding.ObservableBoolean ViewModelVisible, int fieldId) {
        switch (fieldId) {
            // Like the other five handlers, this one reacts only to field id 0 (any property). It
            // returns true so that a rebind is scheduled.
            case 0: { // any property
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelBadge(android.databinding.ObservableField<java.lang.String> ViewModelBadge, int fieldId) {
        switch (fieldId) {
            case 0: { // any property
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelTitle(android.databinding.ObservableField<java.lang.String> ViewModelTitle, int fieldId) {
        switch (fieldId) {
            case 0: { // any property
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelThumbnail(android.databinding.ObservableField<java.lang.String> ViewModelThumbnail, int fieldId) {
        switch (fieldId) {
            case 0: { // any property
                synchronized(this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelSubtitle(android.databinding.ObservableField<java.lang.String> ViewModelSubtitle, int fieldId) {
        switch (fieldId) {
            case 0: { // any property
                synchronized(this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelSubtitleVisible(android.databinding.ObservableBoolean ViewModelSubtitleVisible, int fieldId) {
        switch (fieldId) {
            case 0: { // any property
                synchronized(this) {
                    mDirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The mask is copied and zeroed under the lock, so bits set while the views are being
            // updated are kept for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults stand for a missing presenter or field: null text and image URLs, and
        // false for both flags. An absent showRetailerImage therefore gives INVISIBLE.
        android.databinding.ObservableBoolean viewModelVisible = null;
        java.lang.String viewModelBadgeGet = null;
        java.lang.String viewModelSubtitleGet = null;
        com.renmenex.myshopi.leaflets.knippedleaflet.KnippedLeafletPresenter viewModel = mViewModel;
        int viewModelVisibleViewVISIBLEViewINVISIBLE = 0;
        java.lang.String viewModelThumbnailGet = null;
        android.databinding.ObservableField<java.lang.String> viewModelBadge = null;
        boolean viewModelVisibleGet = false;
        java.lang.String viewModelTitleGet = null;
        android.databinding.ObservableField<java.lang.String> viewModelSubtitle = null;
        android.databinding.ObservableField<java.lang.String> viewModelThumbnail = null;
        android.databinding.ObservableField<java.lang.String> viewModelTitle = null;
        android.databinding.ObservableBoolean viewModelSubtitleVisible = null;
        boolean viewModelSubtitleVisibleGet = false;

        // 0xff covers the six field bits plus the presenter and invalidate-all bits. Each inner
        // block then tests its own mask, made of one field bit plus 0xc0.
        if ((dirtyFlags & 0xffL) != 0) {


            // 0xc1 is 0x80 | 0x40 | 0x1. For example, if only smallImage changed, the snapshot is
            // 0x2. 0x2 & 0xc1 is zero, so showRetailerImage is neither read again nor
            // re-registered.
            if ((dirtyFlags & 0xc1L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.showRetailerImage
                        viewModelVisible = viewModel.showRetailerImage;
                    }
                    // Re-registering on each matching pass moves the watch to whatever field the
                    // presenter holds now. Registering null removes the watch on id 0.
                    updateRegistration(0, viewModelVisible);


                    if (viewModelVisible != null) {
                        // read viewModel.showRetailerImage.get()
                        viewModelVisibleGet = viewModelVisible.get();
                    }
                // The true/false outcome bits are set only in the local copy, never in
                // mDirtyFlags.
                if((dirtyFlags & 0xc1L) != 0) {
                    if(viewModelVisibleGet) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
                    // read viewModel.showRetailerImage.get() ? View.VISIBLE : View.INVISIBLE
                    viewModelVisibleViewVISIBLEViewINVISIBLE = ((viewModelVisibleGet) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
            }
            if ((dirtyFlags & 0xc2L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.smallImage
                        viewModelBadge = viewModel.smallImage;
                    }
                    updateRegistration(1, viewModelBadge);


                    if (viewModelBadge != null) {
                        // read viewModel.smallImage.get()
                        viewModelBadgeGet = viewModelBadge.get();
                    }
            }
            if ((dirtyFlags & 0xc4L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.title
                        viewModelTitle = viewModel.title;
                    }
                    updateRegistration(2, viewModelTitle);


                    if (viewModelTitle != null) {
                        // read viewModel.title.get()
                        viewModelTitleGet = viewModelTitle.get();
                    }
            }
            if ((dirtyFlags & 0xc8L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.image
                        viewModelThumbnail = viewModel.image;
                    }
                    updateRegistration(3, viewModelThumbnail);


                    if (viewModelThumbnail != null) {
                        // read viewModel.image.get()
                        viewModelThumbnailGet = viewModelThumbnail.get();
                    }
            }
            // 0xd0 is 0x80 | 0x40 | 0x10. The subtitle text and showSubtitle have separate bits,
            // so either one can update without the other.
            if ((dirtyFlags & 0xd0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.subtitle
                        viewModelSubtitle = viewModel.subtitle;
                    }
                    updateRegistration(4, viewModelSubtitle);


                    if (viewModelSubtitle != null) {
                        // read viewModel.subtitle.get()
                        viewModelSubtitleGet = viewModelSubtitle.get();
                    }
            }
            // 0xe0 is 0x80 | 0x40 | 0x20, which adds the showSubtitle bit.
            if ((dirtyFlags & 0xe0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.showSubtitle
                        viewModelSubtitleVisible = viewModel.showSubtitle;
                    }
                    updateRegistration(5, viewModelSubtitleVisible);


                    if (viewModelSubtitleVisible != null) {
                        // read viewModel.showSubtitle.get()
                        viewModelSubtitleVisibleGet = viewModelSubtitleVisible.get();
                    }
                if((dirtyFlags & 0xe0L) != 0) {
                    if(viewModelSubtitleVisibleGet) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }
            }
        }
        // Views are written only after all the reads, using the same masks. A view is touched only
        // when one of its inputs changed, the presenter changed, or on full invalidation.
        if ((dirtyFlags & 0xc8L) != 0) {

            // viewModel.image goes to the first image view. smallImage goes to the second, whose
            // visibility depends on showRetailerImage.
            ViewUtils.loadImage(this.mboundView1, viewModelThumbnailGet);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            // showRetailerImage controls only the badge image view, not the whole card.
            this.mboundView2.setVisibility(viewModelVisibleViewVISIBLEViewINVISIBLE);
        }
        if ((dirtyFlags & 0xc2L) != 0) {

            ViewUtils.loadImage(this.mboundView2, viewModelBadgeGet);
        }
        if ((dirtyFlags & 0xc4L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelTitleGet);
        }
        if ((dirtyFlags & 0xd0L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, viewModelSubtitleGet);
        }
        if ((dirtyFlags & 0xe0L) != 0) {

            // When showSubtitle is false or absent, the subtitle view is made INVISIBLE, so its
            // space stays in the layout.
            this.mboundView4.setVisibility((viewModelSubtitleVisibleGet) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
        }
        // The toolbar's pending pass runs last, after this binding's own views are set.
        executeBindingsOn(toolbar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.showRetailerImage
        flag 1 (0x2L): viewModel.smallImage
        flag 2 (0x4L): viewModel.title
        flag 3 (0x8L): viewModel.image
        flag 4 (0x10L): viewModel.subtitle
        flag 5 (0x20L): viewModel.showSubtitle
        flag 6 (0x40L): viewModel
        flag 7 (0x80L): invalidate all
        flag 8 (0x100L): viewModel.showRetailerImage.get() is false
        flag 9 (0x200L): viewModel.showRetailerImage.get() is true
        flag 10 (0x400L): viewModel.showSubtitle.get() is false
        flag 11 (0x800L): viewModel.showSubtitle.get() is true
    flag mapping end*/
    public static KnippedLeafletBinding bind(View view, DataBindingComponent bindingComponent) {
        // Any tag other than this layout's tag, null included, throws RuntimeException.
        if (!"layout/knipped_leaflet_0".equals(view.getTag())) { throw new RuntimeException("view tag isn't correct on view:" + view.getTag()); }
        return new KnippedLeafletBinding(bindingComponent, view);
    }

}

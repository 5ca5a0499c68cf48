/*
 * Keeps the barcode deal screen's views in step with a DealBarcodeViewModel. setViewModel stores
 * the model and marks bit 0x80, and a change to an observable field marks that field's bit through
 * onFieldChange. executeBindings reads and clears the flags under the lock, then updates only the
 * views whose bits are set. Each update block also re-registers the field it reads, so replacing
 * the view model moves listening to the new model's fields. A null view model clears the texts and
 * images and hides the barcode views.
 */
package com.renmenex.myshopi.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.graphics.Bitmap;
import android.databinding.ViewDataBinding;
import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.renmenex.moncaddy.R;
import com.renmenex.myshopi.bonsplans.viewmodels.DealBarcodeViewModel;
import com.renmenex.myshopi.utils.ViewUtils;

/**
 * Binding for activity_barcode_deal: the retailer logo, the deal's title, expiry and description,
 * and its barcode image and number (shown only when the deal has a barcode). The view model's
 * observable fields are local fields 0 to 6, in the order of the bits below.
 */
public class ActivityBarcodeDealBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    private final ScrollView mboundView0;

    private final ImageView mboundView1;

    private final TextView mboundView2;

    private final TextView mboundView3;

    private final ImageView mboundView4;

    private final TextView mboundView5;

    private final TextView mboundView6;

    /**
     * executeBindings reads this once into a local; it is null until setViewModel is called.
     */
    private DealBarcodeViewModel mViewModel;

    private long mDirtyFlags = -1L;

    public ActivityBarcodeDealBinding(DataBindingComponent bindingComponent, View root) {
        // 7 is the number of observable slots this binding can register, matching localFieldId 0
        // to 6.
        super(bindingComponent, root, 7);
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.mboundView0 = (ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (ImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (TextView) bindings[6];
        this.mboundView6.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // 0x100 is part of every mask in executeBindings, so this forces all seven update
            // blocks to run.
            this.mDirtyFlags = 0x100L;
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
        // 5 is the variable id for viewModel, the same id setViewModel passes to
        // notifyPropertyChanged; any other id is refused with false.
        switch (variableId) {
            case 5:
                setViewModel((DealBarcodeViewModel) variable);
                return true;
        }
        return false;
    }

    /**
     * Bit layout: 0x1 to 0x40 mean that local field 0 to 6 changed (title, expirationText,
     * barcodeText, logoUrl, description, barcodeImage, hasBarcode), 0x80 means viewModel changed,
     * 0x100 means everything.
     */
    public void setViewModel(DealBarcodeViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    public DealBarcodeViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
                // Example: localFieldId 3 (logoUrl) gives flag 1 << 3 = 0x8, which the 0x188 mask
                // in executeBindings picks up.
                return onChangeViewModelField(1L << localFieldId, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelField(long flag, int fieldId) {
        // Only fieldId 0, a change of the whole observable, marks the bit; any other id returns
        // false and leaves the flags unchanged.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= flag;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        final DealBarcodeViewModel viewModel = this.mViewModel;
        // Each mask is 0x180 plus one field bit. A new view model or a full invalidation redraws
        // every view, while a single field change redraws only its own view.
        if ((dirtyFlags & 0x181L) != 0) {
            final ObservableField<String> title = viewModel != null ? viewModel.title : null;
            // Slot 0 is pointed at the current model's title, or at nothing when there is no
            // model, before the value is read.
            updateRegistration(0, title);
            this.mboundView2.setText(title != null ? title.get() : null);
        }
        if ((dirtyFlags & 0x182L) != 0) {
            final ObservableField<String> expirationText = viewModel != null ? viewModel.expirationText : null;
            updateRegistration(1, expirationText);
            this.mboundView3.setText(expirationText != null ? expirationText.get() : null);
        }
        if ((dirtyFlags & 0x184L) != 0) {
            final ObservableField<String> barcodeText = viewModel != null ? viewModel.barcodeText : null;
            updateRegistration(2, barcodeText);
            this.mboundView5.setText(barcodeText != null ? barcodeText.get() : null);
        }
        if ((dirtyFlags & 0x188L) != 0) {
            final ObservableField<String> logoUrl = viewModel != null ? viewModel.logoUrl : null;
            updateRegistration(3, logoUrl);
            // The logo goes through ViewUtils.loadImage rather than a direct setter, and receives
            // null when there is no URL.
            ViewUtils.loadImage(this.mboundView1, logoUrl != null ? logoUrl.get() : null);
        }
        if ((dirtyFlags & 0x190L) != 0) {
            final ObservableField<Spanned> description = viewModel != null ? viewModel.description : null;
            updateRegistration(4, description);
            this.mboundView6.setText(description != null ? description.get() : null);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {
            final ObservableField<Bitmap> barcodeImage = viewModel != null ? viewModel.barcodeImage : null;
            updateRegistration(5, barcodeImage);
            this.mboundView4.setImageBitmap(barcodeImage != null ? barcodeImage.get() : null);
        }
        if ((dirtyFlags & 0x1c0L) != 0) {
            final ObservableBoolean hasBarcode = viewModel != null ? viewModel.hasBarcode : null;
            updateRegistration(6, hasBarcode);
            // The barcode image and number share one visibility: VISIBLE only when hasBarcode
            // exists and is true, otherwise GONE, so they take no space.
            final int barcodeVisibility = hasBarcode != null && hasBarcode.get() ? View.VISIBLE : View.GONE;
            this.mboundView4.setVisibility(barcodeVisibility);
            this.mboundView5.setVisibility(barcodeVisibility);
        }
    }

    public static ActivityBarcodeDealBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityBarcodeDealBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ActivityBarcodeDealBinding) DataBindingUtil.inflate(inflater, R.layout.activity_barcode_deal, root, attachToRoot, bindingComponent);
    }

    public static ActivityBarcodeDealBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view from any other layout is rejected with a RuntimeException that shows the tag it
        // found.
        if (!"layout/activity_barcode_deal_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityBarcodeDealBinding(bindingComponent, view);
    }
}

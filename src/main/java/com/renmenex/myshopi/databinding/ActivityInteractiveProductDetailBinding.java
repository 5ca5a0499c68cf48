/*
 * Binds an InteractiveProductDetailPresenter to the product detail screen. Six observable string
 * fields on the presenter feed the image, the text views and the add button's label, and two click
 * listeners route taps back to the presenter. setProduct, and field changes arriving through
 * onFieldChange, each set a bit in mDirtyFlags and request a rebind. executeBindings then takes
 * the flags under the lock, re-reads and re-registers only the fields whose bits are set, and
 * pushes those values to the views. The included toolbar binding is invalidated, checked and
 * executed together with this one.
 */
package com.renmenex.myshopi.databinding;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renmenex.moncaddy.R;
import com.renmenex.myshopi.promosearch.interactiveproductdetail.InteractiveProductDetailPresenter;
import com.renmenex.myshopi.utils.ViewUtils;

public class ActivityInteractiveProductDetailBinding extends android.databinding.ViewDataBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Ten slots in all: the root, seven tagged views, the included toolbar at slot 8 and the
        // price layout, found by id, at slot 9.
        sIncludes = new IncludedLayouts(10);
        sIncludes.setIncludes(
                0, new String[]{"toolbar"}, new int[]{8}, new int[]{R.layout.toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.price, 9);
    }

    /**
     * Bits 0x1 to 0x20 mark changes to the six observed presenter fields in slots 0 to 5, 0x40
     * marks a new presenter and 0x80 a full invalidation. The initial -1 keeps everything pending
     * until the constructor's invalidateAll.
     */
    private long mDirtyFlags = -1;
    @NonNull
    private final LinearLayout mboundView0;
    @Nullable
    private final ToolbarBinding mboundView8;
    @NonNull
    public final Button actionButton;
    @NonNull
    private final Button addButton;
    @NonNull
    private final TextView descriptionText;
    @NonNull
    public final LinearLayout priceLayout;
    @NonNull
    public final TextView priceText;
    @NonNull
    private final ImageView productImage;
    @Nullable
    private InteractiveProductDetailPresenter product;
    @NonNull
    private final TextView subtitleText;
    @NonNull
    private final TextView titleText;
    private ProductClickListenerA mProductAListener;
    private ProductClickListenerB mProductBListener;

    public ActivityInteractiveProductDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the number of observable registration slots, matching cases 0 to 5 in
        // onFieldChange.
        super(bindingComponent, root, 6);
        Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.actionButton = (Button) bindings[7];
        this.actionButton.setTag(null);
        this.mboundView8 = (ToolbarBinding) bindings[8];
        // Marks the included toolbar binding as part of this one.
        setContainedBinding(this.mboundView8);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.productImage = (ImageView) bindings[1];
        this.productImage.setTag(null);
        this.subtitleText = (TextView) bindings[3];
        this.subtitleText.setTag(null);
        this.titleText = (TextView) bindings[4];
        this.titleText.setTag(null);
        this.descriptionText = (TextView) bindings[5];
        this.descriptionText.setTag(null);
        this.addButton = (Button) bindings[6];
        this.addButton.setTag(null);
        this.priceLayout = (LinearLayout) bindings[9];
        this.priceText = (TextView) bindings[2];
        this.priceText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x80 is part of every mask tested in executeBindings, so every view is refreshed.
            // The toolbar is invalidated separately because these flags do not cover its views.
            mDirtyFlags = 0x80L;
        }
        this.mboundView8.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending if this binding has any dirty bit or the toolbar binding still has work.
        return false || this.mboundView8.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        switch (variableId) {
            case 5:
                setProduct((InteractiveProductDetailPresenter) variable);
                return true;
        }
        return false;
    }

    /**
     * Bit 0x40 makes the next executeBindings read every field from the new presenter, move each
     * field registration to it and rebuild both click listeners.
     */
    public void setProduct(@Nullable InteractiveProductDetailPresenter product) {
        this.product = product;
        synchronized (this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // The local field id is the slot that was passed to updateRegistration. Each
                // handler turns a change in its slot into that slot's own dirty bit.
                return onChangeField0((android.databinding.ObservableField<String>) object, fieldId);
            case 1:
                return onChangeField1((android.databinding.ObservableField<String>) object, fieldId);
            case 2:
                return onChangeField2((android.databinding.ObservableField<String>) object, fieldId);
            case 3:
                return onChangeField3((android.databinding.ObservableField<String>) object, fieldId);
            case 4:
                return onChangeField4((android.databinding.ObservableField<String>) object, fieldId);
            case 5:
                return onChangeField5((android.databinding.ObservableField<String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeField0(android.databinding.ObservableField<String> field, int fieldId) {
        switch (fieldId) {
            // Only fieldId 0 counts as a change. Any other id returns false and sets no bit.
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }

    private boolean onChangeField1(android.databinding.ObservableField<String> field, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
        }
        return false;
    }

    private boolean onChangeField2(android.databinding.ObservableField<String> field, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
        }
        return false;
    }

    private boolean onChangeField3(android.databinding.ObservableField<String> field, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
        }
        return false;
    }

    private boolean onChangeField4(android.databinding.ObservableField<String> field, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
        }
        return false;
    }

    private boolean onChangeField5(android.databinding.ObservableField<String> field, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 0x20L;
                }
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once, so that every branch below works on the same presenter.
        InteractiveProductDetailPresenter presenter = product;
        String imageUrl = null;
        String title = null;
        String subtitle = null;
        String description = null;
        String price = null;
        String buyButtonLabel = null;
        ProductClickListenerA productClickListenerA = null;
        ProductClickListenerB productClickListenerB = null;

        // Each mask combines one field's own bit with 0xc0, the new-presenter and
        // full-invalidation bits. Example: a title change sets 0x2, so only the 0xc2 tests pass
        // and only the title view is updated. A new presenter sets 0x40, and every branch runs.
        if ((dirtyFlags & 0xffL) != 0) {
            if ((dirtyFlags & 0xc1L) != 0) {
                android.databinding.ObservableField<String> imageUrlField = null;
                if (presenter != null) {
                    imageUrlField = presenter.image;
                }
                // Points the listener in slot 0 at the current image field, or drops it when the
                // field is null, so that later changes to the image set bit 0x1.
                updateRegistration(0, imageUrlField);
                if (imageUrlField != null) {
                    imageUrl = imageUrlField.get();
                }
            }
            if ((dirtyFlags & 0xc2L) != 0) {
                android.databinding.ObservableField<String> titleField = null;
                if (presenter != null) {
                    titleField = presenter.title;
                }
                updateRegistration(1, titleField);
                if (titleField != null) {
                    title = titleField.get();
                }
            }
            if ((dirtyFlags & 0xc4L) != 0) {
                android.databinding.ObservableField<String> subtitleField = null;
                if (presenter != null) {
                    // The subtitle text comes from the presenter's price field, observed in slot 2
                    // under bit 0x4.
                    subtitleField = presenter.price;
                }
                updateRegistration(2, subtitleField);
                if (subtitleField != null) {
                    subtitle = subtitleField.get();
                }
            }
            // The listeners depend only on which presenter is bound, not on any field value, so
            // only 0x40 or 0x80 rebuilds them. Each instance is created once and reused with the
            // new presenter.
            if ((dirtyFlags & 0xc0L) != 0) {
                if (presenter != null) {
                    if (mProductAListener == null) {
                        mProductAListener = new ProductClickListenerA();
                    }
                    productClickListenerA = mProductAListener.withProduct(presenter);

                    if (mProductBListener == null) {
                        mProductBListener = new ProductClickListenerB();
                    }
                    productClickListenerB = mProductBListener.withProduct(presenter);
                }
            }
            if ((dirtyFlags & 0xc8L) != 0) {
                android.databinding.ObservableField<String> descriptionField = null;
                if (presenter != null) {
                    descriptionField = presenter.description;
                }
                updateRegistration(3, descriptionField);
                if (descriptionField != null) {
                    description = descriptionField.get();
                }
            }
            if ((dirtyFlags & 0xd0L) != 0) {
                android.databinding.ObservableField<String> priceField = null;
                if (presenter != null) {
                    // priceText shows the presenter's oldPrice field, observed in slot 4 under bit
                    // 0x10.
                    priceField = presenter.oldPrice;
                }
                updateRegistration(4, priceField);
                if (priceField != null) {
                    price = priceField.get();
                }
            }
            if ((dirtyFlags & 0xe0L) != 0) {
                android.databinding.ObservableField<String> buyButtonLabelField = null;
                if (presenter != null) {
                    buyButtonLabelField = presenter.buyButtonLabel;
                }
                updateRegistration(5, buyButtonLabelField);
                if (buyButtonLabelField != null) {
                    buyButtonLabel = buyButtonLabelField.get();
                }
            }
        }
        // With a null presenter both listeners stay null, which clears the click handlers on both
        // buttons.
        if ((dirtyFlags & 0xc0L) != 0) {
            this.actionButton.setOnClickListener(productClickListenerB);
            this.addButton.setOnClickListener(productClickListenerA);
        }
        if ((dirtyFlags & 0xc1L) != 0) {
            // The URL passed here is null when there is no presenter or no image field.
            ViewUtils.loadImage(this.productImage, imageUrl);
        }
        if ((dirtyFlags & 0xc4L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, subtitle);
        }
        if ((dirtyFlags & 0xc2L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, title);
        }
        if ((dirtyFlags & 0xc8L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.descriptionText, description);
        }
        if ((dirtyFlags & 0xe0L) != 0) {
            // The add button's label comes from buyButtonLabel, while its click goes through
            // listener A to onBuyOnWebsiteClicked.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.addButton, buyButtonLabel);
        }
        if ((dirtyFlags & 0xd0L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.priceText, price);
        }
        // Runs the included toolbar's pending work after this binding's own views are set.
        executeBindingsOn(mboundView8);
    }

    @NonNull
    public static ActivityInteractiveProductDetailBinding bind(@NonNull View view, @NonNull DataBindingComponent bindingComponent) {
        // Only a root inflated from this layout carries this tag. Any other view makes bind throw
        // instead of mapping the wrong slots.
        if (!"layout/activity_interactive_product_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityInteractiveProductDetailBinding(bindingComponent, view);
    }

    /**
     * Attached to addButton; forwards each click to the presenter's onBuyOnWebsiteClicked.
     */
    public static class ProductClickListenerA implements View.OnClickListener {
        private InteractiveProductDetailPresenter product;

        public ActivityInteractiveProductDetailBinding.ProductClickListenerA withProduct(InteractiveProductDetailPresenter product) {
            this.product = product;
            // Returns null for a null presenter, so the result can go straight to
            // setOnClickListener and clear the handler.
            return (product == null) ? null : this;
        }

        @Override
        public void onClick(View view) {
            this.product.onBuyOnWebsiteClicked(view);
        }
    }

    /**
     * Attached to actionButton; forwards each click to the presenter's onAddToListClicked.
     */
    public static class ProductClickListenerB implements View.OnClickListener {
        private InteractiveProductDetailPresenter product;

        public ActivityInteractiveProductDetailBinding.ProductClickListenerB withProduct(InteractiveProductDetailPresenter product) {
            this.product = product;
            return (product == null) ? null : this;
        }

        @Override
        public void onClick(View view) {
            this.product.onAddToListClicked(view);
        }
    }
}

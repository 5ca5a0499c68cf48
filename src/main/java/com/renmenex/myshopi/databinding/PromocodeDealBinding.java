/*
 * Binds a promo-code deal screen: five observable fields of a DealPromoViewModel feed one image
 * view and four text views, and an included toolbar binding is driven alongside. Calling setDeal,
 * or a change in any registered ObservableField, sets a bit in mDirtyFlags and requests a rebind.
 * executeBindings then takes and clears the flags under the lock and refreshes only the views
 * whose bits are set. Each field is re-registered on every refresh under a fixed local id, so
 * onFieldChange can turn a later change notice back into the matching bit. The toolbar is
 * invalidated, checked and executed together with this binding.
 */
package com.renmenex.myshopi.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renmenex.moncaddy.R;
import com.renmenex.myshopi.bonsplans.viewmodels.DealPromoViewModel;
import com.renmenex.myshopi.utils.ViewUtils;

public class PromocodeDealBinding extends ViewDataBinding {
    /**
     * Nine binding slots. The static block records that the toolbar layout is included under the
     * root (slot 0), with its binding placed in slot 6.
     */
    private static final IncludedLayouts sIncludes = new IncludedLayouts(9);
    private static final SparseIntArray sViewsWithIds;
    private DealPromoViewModel mDeal;
    /**
     * Bits 1, 2, 4, 8 and 16 mark description, logoUrl, expirationText, title and promoCode as
     * changed; 32 marks a new deal and 64 a full invalidation. The initial -1 keeps all bits set
     * until the constructor's invalidateAll replaces it with 64.
     */
    private long mDirtyFlags = -1L;
    public final ImageView imageView;
    private final ToolbarBinding toolbar;
    private final LinearLayout rootLayout;
    private final TextView titleView;
    public final TextView textView;
    public final TextView subtitleView;
    public final TextView priceView;
    public final TextView codeView;
    public final View separatorView;

    static {
        sIncludes.setIncludes(0, new String[]{"toolbar"}, new int[]{6}, new int[]{R.layout.toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view_Separator, 7);
        // Slots 7 and 8 hold views found by id that receive no bound values.
        sViewsWithIds.put(R.id.textView, 8);
    }

    public PromocodeDealBinding(DataBindingComponent bindingComponent, View root) {
        // The 5 is the number of observable fields this binding can listen to, matching the
        // registration ids 0 to 4 used in executeBindings.
        super(bindingComponent, root, 5);
        Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.imageView = (ImageView) bindings[1];
        // Each view that receives bound values has its tag cleared once captured; textView and
        // separatorView are left as they are.
        this.imageView.setTag(null);
        this.toolbar = (ToolbarBinding) bindings[6];
        // Marks the toolbar binding as contained in this one, which is why this class also
        // invalidates, checks and executes it.
        setContainedBinding(this.toolbar);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleView = (TextView) bindings[5];
        this.titleView.setTag(null);
        this.textView = (TextView) bindings[8];
        this.subtitleView = (TextView) bindings[3];
        this.subtitleView.setTag(null);
        this.priceView = (TextView) bindings[2];
        this.priceView.setTag(null);
        this.codeView = (TextView) bindings[4];
        this.codeView.setTag(null);
        this.separatorView = (View) bindings[7];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // 64 alone is enough for a full pass, because every mask tested in executeBindings
            // includes 64. All five fields are therefore refetched and all five views rewritten.
            this.mDirtyFlags = 64;
        }
        this.toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included toolbar counts as pending for this screen too.
        if (this.toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            // 5 is the variable id of the deal. Any other id returns false, telling the caller the
            // variable was not handled.
            case 5:
                setDeal((DealPromoViewModel) variable);
                return true;
            default:
                return false;
        }
    }

    public void setDeal(DealPromoViewModel Deal) {
        this.mDeal = Deal;
        synchronized (this) {
            // Bit 32 is in every field mask (97, 98, 100, 104, 112), so a new deal, or null,
            // refreshes all five views on the next pass.
            this.mDirtyFlags |= 32;
        }
        // Tells property observers of this binding that variable id 5 changed, then schedules the
        // rebind.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id given to updateRegistration in executeBindings: 0 description, 1
        // logoUrl, 2 expirationText, 3 title, 4 promoCode.
        switch (localFieldId) {
            case 0:
                return onChangeDealTitle((ObservableField<Spanned>) object, fieldId);
            case 1:
                return onChangeDealName((ObservableField<String>) object, fieldId);
            case 2:
                return onChangeDealCode((ObservableField<String>) object, fieldId);
            case 3:
                return onChangeDealPrice((ObservableField<String>) object, fieldId);
            case 4:
                return onChangeDealImage((ObservableField<String>) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeDealTitle(ObservableField<Spanned> field, int fieldId) {
        switch (fieldId) {
            // fieldId 0 is the whole-object change an ObservableField sends from set; only then is
            // bit 1 marked, which rewrites titleView from description.
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 1;
                }
                return true;
            default:
                return false;
        }
    }

    /**
     * Local id 1 is logoUrl, so this marks bit 2, and the next pass reloads the image rather than
     * any text.
     */
    private boolean onChangeDealName(ObservableField<String> field, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 2;
                }
                return true;
            default:
                return false;
        }
    }

    /**
     * Local id 2 is expirationText; bit 4 refreshes subtitleView.
     */
    private boolean onChangeDealCode(ObservableField<String> field, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 4;
                }
                return true;
            default:
                return false;
        }
    }

    /**
     * Local id 3 is title; bit 8 refreshes priceView.
     */
    private boolean onChangeDealPrice(ObservableField<String> field, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 8;
                }
                return true;
            default:
                return false;
        }
    }

    /**
     * Local id 4 is promoCode; bit 16 refreshes codeView.
     */
    private boolean onChangeDealImage(ObservableField<String> field, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 16;
                }
                return true;
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are swapped out under the lock, so changes arriving during this pass set
            // fresh bits and need another pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        DealPromoViewModel dealPromoViewModel = this.mDeal;
        String dealPromoImageGet = null;
        Spanned dealPromoTitleGet = null;
        String dealPromoSubtitleGet = null;
        String dealPromoPriceGet = null;
        String dealPromoCodeGet = null;
        // 127 covers all seven bits, so any pending change enters this block.
        if ((127 & dirtyFlags) != 0) {
            // Each mask is the field's own bit plus 32 and 64. For example, a promoCode change
            // leaves dirtyFlags at 16: 16 & 112 is non-zero while 97, 98, 100 and 104 all give 0,
            // so only codeView is touched.
            if ((97 & dirtyFlags) != 0) {
                ObservableField<Spanned> dealTitle = dealPromoViewModel != null ? dealPromoViewModel.description : null;
                // Re-registering on each refresh moves the listener to the current deal's field.
                // With a null deal the registration is cleared and the view later receives null.
                updateRegistration(0, dealTitle);
                if (dealTitle != null) {
                    dealPromoTitleGet = dealTitle.get();
                }
            }
            if ((98 & dirtyFlags) != 0) {
                ObservableField<String> dealImage = dealPromoViewModel != null ? dealPromoViewModel.logoUrl : null;
                updateRegistration(1, dealImage);
                if (dealImage != null) {
                    dealPromoImageGet = dealImage.get();
                }
            }
            if ((100 & dirtyFlags) != 0) {
                ObservableField<String> dealSubtitle = dealPromoViewModel != null ? dealPromoViewModel.expirationText : null;
                updateRegistration(2, dealSubtitle);
                if (dealSubtitle != null) {
                    dealPromoSubtitleGet = dealSubtitle.get();
                }
            }
            if ((104 & dirtyFlags) != 0) {
                ObservableField<String> dealPrice = dealPromoViewModel != null ? dealPromoViewModel.title : null;
                updateRegistration(3, dealPrice);
                if (dealPrice != null) {
                    dealPromoPriceGet = dealPrice.get();
                }
            }
            if ((112 & dirtyFlags) != 0) {
                ObservableField<String> dealCode = dealPromoViewModel != null ? dealPromoViewModel.promoCode : null;
                updateRegistration(4, dealCode);
                if (dealCode != null) {
                    dealPromoCodeGet = dealCode.get();
                }
            }
        }
        if ((98 & dirtyFlags) != 0) {
            // The URL passed here is null when the deal or its logoUrl field is null.
            ViewUtils.loadImage(this.imageView, dealPromoImageGet);
        }
        if ((97 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.titleView, dealPromoTitleGet);
        }
        if ((100 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.subtitleView, dealPromoSubtitleGet);
        }
        if ((104 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.priceView, dealPromoPriceGet);
        }
        if ((112 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.codeView, dealPromoCodeGet);
        }
        // Runs the toolbar's pending bindings after this screen's own views are updated.
        executeBindingsOn(this.toolbar);
    }

    public static PromocodeDealBinding inflate(View view, DataBindingComponent bindingComponent) {
        // Accepts only a view already inflated from the promo deal layout; a different or null tag
        // throws.
        if ("layout/activity_promocode_deal_0".equals(view.getTag())) {
            return new PromocodeDealBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}

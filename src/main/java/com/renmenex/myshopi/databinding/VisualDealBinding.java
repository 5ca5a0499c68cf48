/*
 * Binds a visual deal screen: six observable fields of a DealVisualViewModel feed two image views,
 * two text views and two web views, with an included toolbar binding driven alongside. Calling
 * setDeal, or a change in a registered ObservableField, sets a bit in mDirtyFlags and requests a
 * rebind. executeBindings then takes and clears the flags under the lock and refreshes only the
 * views whose bits are set. Every refresh re-registers each field under a fixed local id, which
 * onFieldChange uses to map a later change back to its bit. The toolbar is invalidated, checked
 * and executed together with this binding.
 */
package com.renmenex.myshopi.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renmenex.moncaddy.R;
import com.renmenex.myshopi.bonsplans.viewmodels.DealVisualViewModel;
import com.renmenex.myshopi.utils.ViewUtils;

public class VisualDealBinding extends ViewDataBinding {
    /**
     * Nine slots. The toolbar layout is included under the root (slot 0), and its binding goes in
     * slot 7.
     */
    private static final IncludedLayouts sIncludes = new IncludedLayouts(9);
    private static final SparseIntArray sViewsWithIds;
    private DealVisualViewModel mDeal;
    /**
     * Bits 1 description, 2 expirationText, 4 logoUrl, 8 optionalDescription, 16 imageUrl and 32
     * title mark a changed field; 64 marks a new deal and 128 a full invalidation. The initial -1
     * holds until invalidateAll sets 128.
     */
    private long mDirtyFlags = -1L;
    public final ImageView sponsorImage;
    public final ImageView logoImage;
    private final ToolbarBinding toolbar;
    private final LinearLayout rootLayout;
    public final TextView titleView;
    public final TextView subtitleView;
    public final View separatorView;
    public final WebView descriptionWebView;
    public final WebView termsWebView;

    static {
        sIncludes.setIncludes(0, new String[]{"toolbar"}, new int[]{7}, new int[]{R.layout.toolbar});
        sViewsWithIds = new SparseIntArray();
        // Slot 8 is the separator view, found by id but given no bound value.
        sViewsWithIds.put(R.id.view_Separator, 8);
    }

    public VisualDealBinding(DataBindingComponent bindingComponent, View root) {
        // Six observable fields can be listened to, matching registration ids 0 to 5 in
        // executeBindings.
        super(bindingComponent, root, 6);
        Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.sponsorImage = (ImageView) bindings[4];
        this.sponsorImage.setTag(null);
        this.logoImage = (ImageView) bindings[1];
        this.logoImage.setTag(null);
        this.toolbar = (ToolbarBinding) bindings[7];
        // Marks the toolbar binding as contained in this one, which is why this class also
        // invalidates, checks and executes it.
        setContainedBinding(this.toolbar);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleView = (TextView) bindings[3];
        this.titleView.setTag(null);
        this.subtitleView = (TextView) bindings[2];
        this.subtitleView.setTag(null);
        this.separatorView = (View) bindings[8];
        this.descriptionWebView = (WebView) bindings[5];
        this.descriptionWebView.setTag(null);
        this.termsWebView = (WebView) bindings[6];
        this.termsWebView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // 128 is in every mask tested in executeBindings, so this bit alone refetches all six
            // fields and rewrites all six views.
            this.mDirtyFlags = 128;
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
        // Pending work in the included toolbar counts as pending for this screen.
        if (this.toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            // 5 is the deal variable id; any other id returns false as not handled.
            case 5:
                setDeal((DealVisualViewModel) variable);
                return true;
            default:
                return false;
        }
    }

    public void setDeal(DealVisualViewModel Deal) {
        this.mDeal = Deal;
        synchronized (this) {
            // 64 is in every field mask (193, 194, 196, 200, 208, 224), so a new deal, or null,
            // refreshes all six views.
            this.mDirtyFlags |= 64;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id given to updateRegistration in executeBindings: 0 description, 1
        // expirationText, 2 logoUrl, 3 optionalDescription, 4 imageUrl, 5 title.
        switch (localFieldId) {
            case 0:
                return onChangeDealName((ObservableField<String>) object, fieldId);
            case 1:
                return onChangeDealLogo((ObservableField<String>) object, fieldId);
            case 2:
                return onChangeDealSponsor((ObservableField<String>) object, fieldId);
            case 3:
                return onChangeDealSubtitle((ObservableField<String>) object, fieldId);
            case 4:
                return onChangeDealTitle((ObservableField<String>) object, fieldId);
            case 5:
                return onChangeDealTerms((ObservableField<String>) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeDealName(ObservableField<String> field, int fieldId) {
        switch (fieldId) {
            // fieldId 0 is the whole-object change an ObservableField sends from set. For local id
            // 0 (description) it marks bit 1, which reloads descriptionWebView.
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
     * Local id 1 is expirationText; bit 2 refreshes subtitleView.
     */
    private boolean onChangeDealLogo(ObservableField<String> field, int fieldId) {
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
     * Local id 2 is logoUrl; bit 4 reloads logoImage.
     */
    private boolean onChangeDealSponsor(ObservableField<String> field, int fieldId) {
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
     * Local id 3 is optionalDescription; bit 8 reloads termsWebView.
     */
    private boolean onChangeDealSubtitle(ObservableField<String> field, int fieldId) {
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
     * Local id 4 is imageUrl; bit 16 reloads sponsorImage.
     */
    private boolean onChangeDealTitle(ObservableField<String> field, int fieldId) {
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

    /**
     * Local id 5 is title; bit 32 refreshes titleView.
     */
    private boolean onChangeDealTerms(ObservableField<String> field, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 32;
                }
                return true;
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // These four start unassigned, so every path below assigns them, including the else
        // branches, to satisfy Java's definite-assignment rule.
        String dealTitleGet;
        String dealSponsorGet;
        String dealTermsGet;
        String dealLogoGet;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // The flags are swapped out under the lock, so changes arriving during this pass set
            // fresh bits and need another pass.
            this.mDirtyFlags = 0;
        }
        DealVisualViewModel dealVisualViewModel = this.mDeal;
        String dealDescriptionGet = null;
        String dealSubtitleGet = null;
        // 255 covers all eight bits, so any pending change enters this block.
        if ((255 & dirtyFlags) != 0) {
            // Each mask is one field bit plus 64 and 128. For example, an optionalDescription
            // change leaves dirtyFlags at 8: only 8 & 200 is non-zero, so only termsWebView is
            // reloaded.
            if ((193 & dirtyFlags) != 0) {
                ObservableField<String> dealDescription = dealVisualViewModel != null ? dealVisualViewModel.description : null;
                // Re-registering moves the listener to the current deal's field. With a null deal
                // the registration is cleared and null flows to the view.
                updateRegistration(0, dealDescription);
                if (dealDescription != null) {
                    dealDescriptionGet = dealDescription.get();
                }
            }
            if ((194 & dirtyFlags) != 0) {
                ObservableField<String> dealSubtitle = dealVisualViewModel != null ? dealVisualViewModel.expirationText : null;
                updateRegistration(1, dealSubtitle);
                if (dealSubtitle != null) {
                    dealSubtitleGet = dealSubtitle.get();
                }
            }
            if ((196 & dirtyFlags) != 0) {
                ObservableField<String> dealLogo = dealVisualViewModel != null ? dealVisualViewModel.logoUrl : null;
                updateRegistration(2, dealLogo);
                if (dealLogo != null) {
                    dealLogoGet = dealLogo.get();
                } else {
                    dealLogoGet = null;
                }
            } else {
                dealLogoGet = null;
            }
            if ((200 & dirtyFlags) != 0) {
                ObservableField<String> dealTerms = dealVisualViewModel != null ? dealVisualViewModel.optionalDescription : null;
                updateRegistration(3, dealTerms);
                if (dealTerms != null) {
                    dealTermsGet = dealTerms.get();
                } else {
                    dealTermsGet = null;
                }
            } else {
                dealTermsGet = null;
            }
            if ((208 & dirtyFlags) != 0) {
                ObservableField<String> dealSponsor = dealVisualViewModel != null ? dealVisualViewModel.imageUrl : null;
                updateRegistration(4, dealSponsor);
                if (dealSponsor != null) {
                    dealSponsorGet = dealSponsor.get();
                } else {
                    dealSponsorGet = null;
                }
            } else {
                dealSponsorGet = null;
            }
            if ((224 & dirtyFlags) != 0) {
                ObservableField<String> dealTitle = dealVisualViewModel != null ? dealVisualViewModel.title : null;
                updateRegistration(5, dealTitle);
                if (dealTitle != null) {
                    dealTitleGet = dealTitle.get();
                } else {
                    dealTitleGet = null;
                }
            } else {
                dealTitleGet = null;
            }
        } else {
            dealLogoGet = null;
            dealSubtitleGet = null;
            dealTitleGet = null;
            dealSponsorGet = null;
            dealDescriptionGet = null;
            dealTermsGet = null;
        }
        // Each view update uses the same mask as the fetch that produced its value, so a view is
        // only rewritten when its value was actually refetched.
        if ((208 & dirtyFlags) != 0) {
            ViewUtils.loadImage(this.sponsorImage, dealSponsorGet);
        }
        if ((196 & dirtyFlags) != 0) {
            ViewUtils.loadImage(this.logoImage, dealLogoGet);
        }
        if ((224 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.titleView, dealTitleGet);
        }
        if ((194 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.subtitleView, dealSubtitleGet);
        }
        if ((dirtyFlags & 193) != 0) {
            // The description and optionalDescription strings are handed to ViewUtils.loadHtml for
            // the two web views, rather than set as plain text.
            ViewUtils.loadHtml(this.descriptionWebView, dealDescriptionGet);
        }
        if ((dirtyFlags & 200) != 0) {
            ViewUtils.loadHtml(this.termsWebView, dealTermsGet);
        }
        // Runs the toolbar's pending bindings after this screen's own views are updated.
        executeBindingsOn(this.toolbar);
    }

    public static VisualDealBinding inflate(View view, DataBindingComponent bindingComponent) {
        // Accepts only a view already inflated from the visual deal layout; a different or null
        // tag throws.
        if ("layout/activity_visual_deal_0".equals(view.getTag())) {
            return new VisualDealBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}

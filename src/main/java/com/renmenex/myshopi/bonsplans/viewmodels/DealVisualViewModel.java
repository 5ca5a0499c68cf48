/*
 * Backs the detail screen of a visual, image-based deal with data-binding fields. Its dependencies
 * are injected in the constructor. load() first fills the logo from the matching local loyalty
 * card, if one exists, and then copies the name, expiry text, plain description, image URL and
 * optional description from the deal. openLoyaltyCard() and trackDetailsView() report the deal to
 * the card API and to analytics.
 */
package com.renmenex.myshopi.bonsplans.viewmodels;

import android.databinding.ObservableField;

import com.renmenex.myshopi.analytics.EventTracker;
import com.renmenex.myshopi.bonsplans.models.Deal;
import com.renmenex.myshopi.database.dao.LoyaltyCardDao;
import com.renmenex.myshopi.loyaltycards.common.api.FidallApi;
import com.renmenex.myshopi.loyaltycards.common.api.FidallApiClient;
import com.renmenex.myshopi.loyaltycards.common.models.LoyaltyCard;
import com.renmenex.myshopi.utils.App;

public class DealVisualViewModel {
    FidallApi cardRepository;

    EventTracker analytics;

    LoyaltyCardDao loyaltyCardManager;


    public ObservableField<String> title = new ObservableField<>();
    public ObservableField<String> expirationText = new ObservableField<>();
    /**
     * The description here is a plain String and is not parsed as HTML, unlike in the barcode and
     * promo view models.
     */
    public ObservableField<String> description = new ObservableField<>();
    public ObservableField<String> logoUrl = new ObservableField<>();
    public ObservableField<String> imageUrl = new ObservableField<>();

    public ObservableField<String> optionalDescription = new ObservableField<>();


    private final Deal deal;
    private final Navigator navigator;

    public DealVisualViewModel(Deal deal, Navigator navigator) {
        // The injected fields are used by every other method, so injection has to happen before
        // anything else in the constructor.
        App.getInstance().getAppComponent().inject(this);
        this.deal = deal;
        this.navigator = navigator;

    }

    public void openLoyaltyCard() {
        // Marks the deal as read in FULL mode through the card API.
        cardRepository.readDeal(deal.getId(), FidallApiClient.ReadMode.FULL);
    }

    public void trackDetailsView() {
        analytics.trackEvent("Deals", "Deal_details", deal.getName());
    }


    public void load() {
        // The logo comes from the local card whose external ID matches the deal, and stays unset
        // when the lookup returns null.
        LoyaltyCard card = loyaltyCardManager.getByExternalId(deal.getCardExternalId());
        if (card != null) {
            logoUrl.set(card.category);
        }
        title.set(deal.getName());
        expirationText.set("Valable jusqu'au " + deal.getExpirationDate());
        description.set(deal.getDescription());
        // The image URL and the optional description are passed through unchanged. Any formatting
        // is left to the bound view.
        imageUrl.set(deal.getImageURL());
        optionalDescription.set(deal.getOptionalDescription());
    }

    public interface Navigator {

    }


}

/*
 * Backs the detail screen of a promo-code deal with data-binding fields. The constructor injects
 * three dependencies through the app component. load() fills the title, expiry text, promo code
 * and HTML-parsed description from the deal and, when a matching local loyalty card exists, the
 * logo. openLoyaltyCard() and trackDetailsView() report the deal to the card API and to analytics.
 */
package com.renmenex.myshopi.bonsplans.viewmodels;

import android.databinding.ObservableField;
import android.text.Html;
import android.text.Spanned;

import com.renmenex.myshopi.analytics.EventTracker;
import com.renmenex.myshopi.bonsplans.models.Deal;
import com.renmenex.myshopi.database.dao.LoyaltyCardDao;
import com.renmenex.myshopi.loyaltycards.common.api.FidallApi;
import com.renmenex.myshopi.loyaltycards.common.api.FidallApiClient;
import com.renmenex.myshopi.loyaltycards.common.models.LoyaltyCard;
import com.renmenex.myshopi.utils.App;

public class DealPromoViewModel {
    FidallApi cardRepository;

    EventTracker analytics;

    LoyaltyCardDao loyaltyCardManager;

    /**
     * Unlike the barcode view model, these fields start as null and keep that value until load()
     * sets them.
     */
    public ObservableField<String> title = new ObservableField<>();
    public ObservableField<String> expirationText = new ObservableField<>();
    public ObservableField<String> promoCode = new ObservableField<>();
    public ObservableField<Spanned> description = new ObservableField<>();
    public ObservableField<String> logoUrl = new ObservableField<>();


    private final Deal deal;
    private final Navigator navigator;

    public DealPromoViewModel(Deal deal, Navigator navigator) {
        // The injected fields must be in place before load or the tracking methods are called, so
        // injection comes first.
        App.getInstance().getAppComponent().inject(this);
        this.deal = deal;
        this.navigator = navigator;

    }

    public void openLoyaltyCard() {
        cardRepository.readDeal(deal.getId(), FidallApiClient.ReadMode.FULL);
    }

    public void trackDetailsView() {
        analytics.trackEvent("Deals", "Deal_details", deal.getName());
    }


    public void load() {
        // The card lookup by external ID may return null. In that case logoUrl is left unset.
        LoyaltyCard card = loyaltyCardManager.getByExternalId(deal.getCardExternalId());

        title.set(deal.getName());
        expirationText.set("Valable jusqu'au " + deal.getExpirationDate());
        // Appending an empty string turns whatever getCode returns into text for the promoCode
        // field.
        promoCode.set(deal.getCode() + "");
        // Html.fromHtml turns the deal's HTML description into a Spanned, so the bound view shows
        // its formatting.
        description.set(Html.fromHtml(deal.getDescription()));
        if (card != null) {
            logoUrl.set(card.category);
        }
    }

    public interface Navigator {

    }


}

/*
 * Backs the detail screen of a barcode deal with data-binding fields. The constructor first fills
 * three package-private dependencies through the app component. load() then copies the deal's
 * name, expiry, code and HTML description into the fields, looks up the matching loyalty card for
 * a logo, and renders a barcode bitmap when the deal has a barcode format. openLoyaltyCard() and
 * trackDetailsView() report the deal to the card API and to analytics.
 */
package com.renmenex.myshopi.bonsplans.viewmodels;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.graphics.Bitmap;
import android.text.Html;
import android.text.Spanned;

import com.renmenex.myshopi.analytics.EventTracker;
import com.renmenex.myshopi.bonsplans.models.Deal;
import com.renmenex.myshopi.database.dao.LoyaltyCardDao;
import com.renmenex.myshopi.helpers.BitmapUtils;
import com.renmenex.myshopi.loyaltycards.common.api.FidallApi;
import com.renmenex.myshopi.loyaltycards.common.api.FidallApiClient;
import com.renmenex.myshopi.loyaltycards.common.models.LoyaltyCard;
import com.renmenex.myshopi.utils.App;

public class DealBarcodeViewModel {
    /**
     * The three fields below are package-private and get their values from member injection, not
     * from this class. They are null until the constructor's inject call runs.
     */
    FidallApi cardRepository;

    EventTracker analytics;

    LoyaltyCardDao loyaltyCardManager;

    /**
     * These fields start as empty strings rather than null, so bound views show blank text until
     * load() runs.
     */
    public ObservableField<String> title = new ObservableField<>("");
    public ObservableField<String> expirationText = new ObservableField<>("");
    public ObservableField<String> barcodeText = new ObservableField<>("");
    public ObservableField<String> logoUrl = new ObservableField<>("");
    public ObservableField<Spanned> description = new ObservableField<>();

    public ObservableField<Bitmap> barcodeImage = new ObservableField<>();
    public ObservableBoolean hasBarcode = new ObservableBoolean();

    private final Deal deal;
    private final Navigator navigator;

    public DealBarcodeViewModel(Deal deal, Navigator navigator) {
        // Injection must happen before any other method runs, because load, openLoyaltyCard and
        // trackDetailsView all use the injected fields.
        App.getInstance().getAppComponent().inject(this);
        this.deal = deal;
        this.navigator = navigator;
    }

    public void openLoyaltyCard() {
        // Reports the deal with FULL read mode. DealsListViewModel uses LIST mode for deals that
        // are only shown in the list.
        cardRepository.readDeal(deal.getId(), FidallApiClient.ReadMode.FULL);
    }

    public void trackDetailsView() {
        analytics.trackEvent("Deals", "Deal_details", deal.getName());
    }

    public void load() {
        LoyaltyCard card = loyaltyCardManager.getByExternalId(deal.getCardExternalId());

        title.set(deal.getName());
        expirationText.set("Valable jusqu'au " + deal.getExpirationDate());
        // Concatenating with an empty string turns whatever getBarcodeCode returns into its text
        // form for the bound field.
        barcodeText.set(deal.getBarcodeCode() + "");
        description.set(Html.fromHtml(deal.getDescription()));
        // The logo is set only when a local card matches the deal's card external ID. Otherwise
        // logoUrl keeps its previous value, which is an empty string on first load.
        if (card != null) {
            logoUrl.set(card.category);
        }

        // The barcode format decides both the rendered image and the hasBarcode flag. Without a
        // format, barcodeImage is left untouched and hasBarcode becomes false.
        if (deal.getBarcodeFormat() != null) {
            // The barcode is encoded at 600 by 300 pixels, using the deal's code and format.
            Bitmap barcode = BitmapUtils.encodeBarcode(deal.getBarcodeCode(), deal.getBarcodeFormat(), 600, 300);
            barcodeImage.set(barcode);
            hasBarcode.set(true);
        } else {
            hasBarcode.set(false);
        }
    }

    public interface Navigator {
    }
}

/*
 * Declares the two sides of the edit screen: what the presenter may ask the view to show or
 * enable, and the events the view reports back. The view receives its presenter through the
 * ResultCallback2 callback it extends.
 */
package com.renmenex.myshopi.loyaltycards.editloyaltycard;

import com.renmenex.myshopi.loyaltycards.common.models.LoyaltyCard;
import com.renmenex.myshopi.utils.LifecycleListener;
import com.renmenex.myshopi.utils.ResultCallback2;

public class EditLoyaltyCardContract {

    public interface EditLoyaltyCardView extends ResultCallback2<EditLoyaltyCardPresenter> {
        void showLoyaltyCard(LoyaltyCard m);

        void openMainScreen();

        void setLoadingState(boolean loadingState, boolean isPredefined);

        void setSaveEnabled(boolean enabled);

        void setScanEnabled(boolean enabled);

        void showCardNumber(String cardNumber);

        void showCardName(String cardName);

        void showBarcodeText(String barcodeText);
    }

    /**
     * Package-private, so only classes in this package can implement it.
     */
    interface EditLoyaltyCardPresenter extends LifecycleListener {

        void onLoad();

        void onCardSaved(String cardNumber, String barcodeFormat);

        void onBarcodeScanned(String barcode);
    }
}

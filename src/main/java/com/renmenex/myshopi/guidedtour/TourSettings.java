package com.renmenex.myshopi.guidedtour;

import com.renmenex.myshopi.helpers.DataHelper;
import com.renmenex.myshopi.utils.App;

/**
 * Which optional pages the guided tour shows: each presents a feature, so it is shown only when
 * the application's DataHelper offers that feature.
 */
final class TourSettings {

    private TourSettings() {
    }

    private static DataHelper features() {
        return App.getInstance().getAppComponent().dataHelper();
    }

    /** The leaflets page. */
    static boolean showsFirstTourPage() {
        return features().isLeafletAvailable();
    }

    /** The cashbacks page. */
    static boolean showsThirdTourPage() {
        return features().canShowPromo();
    }

    /** The loyalty cards page. */
    static boolean showsFourthTourPage() {
        return features().isLoyaltyCardsAvailable();
    }

    /** The closing authentication page, offered only with the profile feature. */
    static boolean isAuthenticationEnabled() {
        return features().isProfileEnabled();
    }
}

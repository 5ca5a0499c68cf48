/*
 * A key/value row of the "Parameters" table. The StorIO resolvers in this package read and write
 * it by setting the package-private key and value fields directly. The string constants are values
 * of the Name column, which callers such as Currency use to look up a value. The class itself
 * offers only getters.
 */
package com.renmenex.myshopi.shoppinglist.models;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class CommonParameter {

    /**
     * The table and column names are shared by the get, put and delete resolvers, so they must
     * match the existing schema.
     */
    public static final String TABLE_NAME = "Parameters";

    public static final String COLUMN_KEY = "Name";
    public static final String COLUMN_VALUE = "Value";

    /**
     * From here on the constants are row keys, not column names, and each must equal the stored
     * Name exactly, including case.
     */
    public static final String LEAFLETS_SERVICES_URL = "LeafletsServicesUrl";
    public static final String PRINTABLE_COUPON_AVAILABLE = "PrintableCouponAvailable";
    public static final String PUBLITAS_AVAILABLE = "IsPublitasAvailable";
    public static final String STORE_LOCATOR_AVAILABLE = "StoreLocatorAvailable";
    public static final String GEOLOCATED_LEAFLET_AVAILABLE = "GeolocatedLeafletAvailable";
    public static final String SCAN_AVAILABLE = "ScanAvailable";
    public static final String WEB_COUPON_AVAILABLE = "WebCouponAvailable";
    public static final String LOYALTYCARDS_AVAILABLE = "LoyaltyCardsAvailable";
    public static final String STORE_LOCATOR_DEFAULT_LATITUDE = "StoreLocatorDefaultLatitude";
    public static final String STORE_LOCATOR_DEFAULT_LONGITUDE = "StoreLocatorDefaultLongitude";
    public static final String SERVICES_URL = "ServicesUrl";
    public static final String BBAN_REGEX = "BBANRegEx";
    public static final String IBAN_LENGTH = "IBANLength";
    public static final String IBAN_REGEX = "IBANRegEx";
    public static final String ZIP_FORMAT = "ZipFormat";
    public static final String ZIP_REGEX = "ZipRegEx";
    /**
     * The value is a "|"-separated list of symbol-image pairs joined by "-", which
     * Currency.loadCurrencies parses.
     */
    public static final String CURRENCIES = "Currencies";

    public static final String PROMO_EMAIL = "PromoEmail";
    public static final String PROMO_AVAILABLE = "PromoAvailable";
    public static final String LANDING_PAGE_AVAILABLE = "LandingPageAvailable";
    public static final String INFO_EMAIL = "InfoEmail";

    public static final String GOOGLE_ANALYTICS_TRACKING_ID = "GoogleAnalyticsTrackingIDSmartphoneSide";
    public static final String DOUBLE_CLICK_ID = "DoubleClickID";

    public static final String ENVIRONMENT = "Environment";
    public static final String ENVIRONMENT_COLOR = "EnvironmentUIColor";

    public static final String WEBSITE_URL = "WebsiteUrl";
    public static final String FACEBOOK_URL = "FacebookUrl";
    public static final String TWITTER_ID = "TwitterID";
    public static final String GOOGLE_PLUS_ID = "GooglePlusID";
    public static final String FACEBOOK_PAGE_ID = "FacebookPageID";
    public static final String YOUTUBE_URL = "YoutubeUrl";

    public static final String LEAFLET_AVAILABLE = "LeafletAvailable";

    public static final String SPONSORINGS_URL = "SponsoringSDUrl";

    public static final String SYNCHRO_AVAILABLE = "SynchroAvailable";
    public static final String SYNCHRO_URL = "SynchroURL";

    /**
     * The get resolver uses this constructor and then fills the fields from the cursor, so key and
     * value stay null until then.
     */
    public CommonParameter() {

    }

    /**
     * Package-private so that the resolvers in this package can set and read them without setters.
     */
    String value;
    String key;

    public String getValue() {
        return value;
    }

    public String getKey() {
        return key;
    }


    /**
     * With SOURCE retention this annotation is dropped at compile time and has no effect at
     * runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ParametersType {
    }


}

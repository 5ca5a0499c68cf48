/*
 * Holds only the nested parametersType enum, whose constants name application settings, among them
 * language and country, sync times and counters, tutorial flags and usage dates.
 */
package com.renmenex.myshopi.shoppinglist.models;

public class Parameters {

    /**
     * The constants carry no values, so each one is identified only by its name and ordinal, and
     * reordering them changes the ordinals.
     */
    public enum parametersType {
        langue,
        country,
        zoneID,
        productsDBVersion,
        DbGenerationDate,
        wakeLock,
        showScanner,
        prices,
        currency,
        voiceRecognitionEnabled,
        news,
        promoStaging,
        showPromoPhotoTutorialAgain,
        isGeneralConditionsAccepted,
        emailNewsletter,
        GeolocatedLeafletMode,

        SYNC_LAST_FAILED_TIME,
        SYNC_LAST_SUCCEEDED_TIME,
        SYNC_SUCCEEDED_COUNT,
        SYNC_FAILED_COUNT,
        SYNC_REVISIONS,
        SYNC_FIX_SYNCHRO,

        LOYALTY_WARNING_SAW,

        TUTORIAL_SYNCHRO_SAW,
        TUTORIAL_MYSHOPI_SAW,
        DYNAMIC_IMAGES_LAST_XML_UPDATE,

        PROMOTIONS_DONE_COUNT,

        CLEAR_AFTER_2_HOURS_COUNT,
        BUTLER_KNIP_KNOWN,

        DID_NOT_USE_SHOPPING_LISTS_DATE,
        DID_NOT_USE_LOYALTY_CARDS_DATE,
        GA_WEAR_ACTIVATION_ALREADY_NOTIFIED
    }
}

/*
 * Typed getters and setters over one SharedPreferences instance, each pair tied to a fixed string
 * key. They cover locale, location, database metadata, display options, tutorial flags, sync
 * statistics and usage timestamps. Every setter writes through its own editor with apply, so later
 * reads see the value at once while the disk write happens in the background. Each getter supplies
 * its own default: absent numbers mostly read as -1, absent strings mostly as null, and a few
 * flags default to true. The Context is used only to resolve the default city string.
 */
package com.renmenex.myshopi.preferences;

import android.content.Context;
import android.content.SharedPreferences;

import com.renmenex.moncaddy.R;

public class AppPreferences {

    /**
     * Used only to resolve the default city resource in getGeolocatedCity.
     */
    private final Context context;
    private final SharedPreferences preferences;

    public AppPreferences(Context context, SharedPreferences preferences) {
        this.context = context;
        this.preferences = preferences;
    }

    /**
     * Removes every key in this SharedPreferences instance, including keys that other code may
     * have written to it, not only the ones defined here; afterwards each getter returns its
     * default.
     */
    public void clear() {
        SharedPreferences.Editor editor = preferences.edit();
        editor.clear();
        editor.apply();
    }

    public void setLanguage(String language) {
        preferences.edit().putString("LANGUAGE", language).apply();
    }

    /**
     * Language and country read null when unset, so callers must handle a missing locale.
     */
    public String getLanguage() {
        return preferences.getString("LANGUAGE", null);
    }

    public void setCountry(String country) {
        preferences.edit().putString("COUNTRY", country).apply();
    }

    public String getCountry() {
        return preferences.getString("COUNTRY", null);
    }

    public void setZoneId(int zoneId) {
        preferences.edit().putInt("ZONE_ID", zoneId).apply();
    }

    /**
     * Returns -1 when no zone was ever stored.
     */
    public int getZoneId() {
        return preferences.getInt("ZONE_ID", -1);
    }

    public void setDatabaseVersion(int databaseVersion) {
        preferences.edit().putInt("DATABASE_VERSION", databaseVersion).apply();
    }

    /**
     * Defaults to 0, unlike the other counters here, so an unset version compares lower than any
     * positive stored version.
     */
    public int getDatabaseVersion() {
        return preferences.getInt("DATABASE_VERSION", 0);
    }

    public void setDatabaseGenerationDate(long databaseGenerationDate) {
        preferences.edit().putLong("DATABASE_GENERATION_DATE", databaseGenerationDate).apply();
    }

    public long getDatabaseGenerationDate() {
        // Reads -1 until a generation date is first stored.
        return preferences.getLong("DATABASE_GENERATION_DATE", -1);
    }

    public void setWakelock(boolean wakelock) {
        preferences.edit().putBoolean("WAKELOCK", wakelock).apply();
    }

    public boolean isWakelock() {
        return preferences.getBoolean("WAKELOCK", false);
    }

    public void setShowScanner(boolean showScanner) {
        preferences.edit().putBoolean("SHOW_SCANNER", showScanner).apply();
    }

    public Boolean getShowScanner() {
        // Returns a boxed Boolean with three states: null when the key was never written,
        // otherwise the stored value, so callers can tell an unset choice from false. Unboxing it
        // to boolean throws NullPointerException when unset.
        return preferences.contains("SHOW_SCANNER") ? preferences.getBoolean("SHOW_SCANNER", false) : null;
    }

    public void setShowPrice(boolean showPrice) {
        preferences.edit().putBoolean("SHOW_PRICE", showPrice).apply();
    }

    public boolean isShowPrice() {
        return preferences.getBoolean("SHOW_PRICE", false);
    }

    public void setCurrency(String currency) {
        preferences.edit().putString("CURRENCY", currency).apply();
    }

    public String getCurrency() {
        return preferences.getString("CURRENCY", null);
    }

    public void setVoiceRecognition(boolean voiceRecognition) {
        preferences.edit().putBoolean("VOICE_RECOGNITION", voiceRecognition).apply();
    }

    public boolean isVoiceRecognition() {
        return preferences.getBoolean("VOICE_RECOGNITION", false);
    }

    public void setNews(String news) {
        preferences.edit().putString("NEWS", news).apply();
    }

    public String getNews() {
        return preferences.getString("NEWS", null);
    }

    public void setPromoStaging(boolean promoStaging) {
        preferences.edit().putBoolean("PROMO_STAGING", promoStaging).apply();
    }

    public boolean isPromoStaging() {
        return preferences.getBoolean("PROMO_STAGING", false);
    }

    public void setShowPromoTutorial(boolean showPromoTutorial) {
        preferences.edit().putBoolean("SHOW_PROMO_TUTORIAL", showPromoTutorial).apply();
    }

    public boolean isShowPromoTutorial() {
        // Reads true until false is stored.
        return preferences.getBoolean("SHOW_PROMO_TUTORIAL", true);
    }

    public void setGeneralConditionsAccepted(boolean generalConditionsAccepted) {
        preferences.edit().putBoolean("GENERAL_CONDITIONS_ACCEPTED", generalConditionsAccepted).apply();
    }

    public boolean isGeneralConditionsAccepted() {
        return preferences.getBoolean("GENERAL_CONDITIONS_ACCEPTED", false);
    }

    public void setEmailNewsletter(String emailNewsletter) {
        preferences.edit().putString("EMAIL_NEWSLETTER", emailNewsletter).apply();
    }

    public String getEmailNewsletter() {
        return preferences.getString("EMAIL_NEWSLETTER", null);
    }

    public boolean isLocationAutomatic() {
        // Automatic location is on by default.
        return preferences.getBoolean("IS_LOCATION_AUTOMATIC", true);
    }

    public void setLocationAutomatic(boolean locationAutomatic) {
        preferences.edit().putBoolean("IS_LOCATION_AUTOMATIC", locationAutomatic).apply();
    }

    public void setGeolocatedLongitude(double geolocatedLongitude) {
        // SharedPreferences has no double type, so the raw 64-bit pattern is stored in a long
        // slot; doubleToLongBits and longBitsToDouble round-trip the exact value, for example 2.35
        // reads back as 2.35.
        preferences.edit().putLong("GEOLOCATED_LONGITUDE", Double.doubleToLongBits(geolocatedLongitude)).apply();
    }

    public double getGeolocatedLongitude() {
        // When unset, the default long -1 has every bit set, which decodes to NaN rather than
        // -1.0, so an unset coordinate shows up through Double.isNaN.
        return Double.longBitsToDouble(preferences.getLong("GEOLOCATED_LONGITUDE", -1));
    }

    public void setGeolocatedLatitude(double geolocatedLatitude) {
        preferences.edit().putLong("GEOLOCATED_LATITUDE", Double.doubleToLongBits(geolocatedLatitude)).apply();
    }

    public double getGeolocatedLatitude() {
        // Same encoding and NaN default as the longitude.
        return Double.longBitsToDouble(preferences.getLong("GEOLOCATED_LATITUDE", -1));
    }

    public void setGeolocatedCity(String geolocatedcity) {
        preferences.edit().putString("GEOLOCATED_CITY", geolocatedcity).apply();
    }

    public String getGeolocatedCity() {
        // The fallback is a localized string resource read through the context, so an unset city
        // returns display text instead of null.
        return preferences.getString("GEOLOCATED_CITY", context.getString(R.string.default_location));
    }

    public void setGeolocatedZip(String geolocatedzip) {
        preferences.edit().putString("GEOLOCATED_ZIP", geolocatedzip).apply();
    }

    public String getGeolocatedZip() {
        // Unlike the other string getters, this returns an empty string instead of null when
        // unset.
        return preferences.getString("GEOLOCATED_ZIP", "");
    }

    public void setSyncLastFailedTime(long syncLastFailedTime) {
        preferences.edit().putLong("SYNC_LAST_FAILED_TIME", syncLastFailedTime).apply();
    }

    public long getSyncLastFailedTime() {
        // Sync times and counts all read -1 until first written, which sets "never recorded" apart
        // from a real count or time of 0.
        return preferences.getLong("SYNC_LAST_FAILED_TIME", -1);
    }

    public void setSyncLastSucceededTime(long syncLastSucceededTime) {
        preferences.edit().putLong("SYNC_LAST_SUCCEEDED_TIME", syncLastSucceededTime).apply();
    }

    public long getSyncLastSucceededTime() {
        return preferences.getLong("SYNC_LAST_SUCCEEDED_TIME", -1);
    }

    public void setSyncSucceededCount(int syncSucceededCount) {
        preferences.edit().putInt("SYNC_SUCCEEDED_COUNT", syncSucceededCount).apply();
    }

    public int getSyncSucceededCount() {
        return preferences.getInt("SYNC_SUCCEEDED_COUNT", -1);
    }

    public void setSyncFailedCount(int syncFailedCount) {
        preferences.edit().putInt("SYNC_FAILED_COUNT", syncFailedCount).apply();
    }

    public int getSyncFailedCount() {
        return preferences.getInt("SYNC_FAILED_COUNT", -1);
    }

    public void setSyncRevisions(String syncRevisions) {
        preferences.edit().putString("SYNC_REVISIONS", syncRevisions).apply();
    }

    public String getSyncRevisions() {
        // Stored as one string; any structure inside it is left to the caller.
        return preferences.getString("SYNC_REVISIONS", null);
    }

    public void setSyncFixSynchro(boolean syncFixSynchro) {
        preferences.edit().putBoolean("SYNC_FIX_SYNCHRO", syncFixSynchro).apply();
    }

    public boolean isSyncFixSynchro() {
        return preferences.getBoolean("SYNC_FIX_SYNCHRO", false);
    }

    public void setLoyaltyWarningSaw(boolean loyaltyWarningSaw) {
        preferences.edit().putBoolean("LOYALTY_WARNING_SAW", loyaltyWarningSaw).apply();
    }

    public void setTutorialSynchroSaw(boolean tutorialSynchroSaw) {
        preferences.edit().putBoolean("TUTORIAL_SYNCHRO_SAW", tutorialSynchroSaw).apply();
    }

    public boolean isTutorialSynchroSaw() {
        return preferences.getBoolean("TUTORIAL_SYNCHRO_SAW", false);
    }

    public void setTutorialMyshopiSaw(boolean tutorialMyshopiSaw) {
        preferences.edit().putBoolean("TUTORIAL_MYSHOPI_SAW", tutorialMyshopiSaw).apply();
    }

    public boolean isTutorialMyshopiSaw() {
        return preferences.getBoolean("TUTORIAL_MYSHOPI_SAW", false);
    }

    public void setDynamicImagesLastUpdate(long dynamicImagesLastUpdate) {
        preferences.edit().putLong("DYNAMIC_IMAGES_LAST_UPDATE", dynamicImagesLastUpdate).apply();
    }

    public long getDynamicImagesLastUpdate() {
        // Reads -1 until a first update time is stored.
        return preferences.getLong("DYNAMIC_IMAGES_LAST_UPDATE", -1);
    }

    public void setCashbacksDoneCount(int cashbacksDoneCount) {
        preferences.edit().putInt("CASHBACKS_DONE_COUNT", cashbacksDoneCount).apply();
    }

    public int getCashbacksDoneCount() {
        // The cashback and clear counters also read -1 until first written.
        return preferences.getInt("CASHBACKS_DONE_COUNT", -1);
    }

    public void setClearAfterTwoHoursCount(int clearAfterTwoHoursCount) {
        preferences.edit().putInt("CLEAR_AFTER_TWO_HOURS_COUNT", clearAfterTwoHoursCount).apply();
    }

    public int getClearAfterTwoHoursCount() {
        return preferences.getInt("CLEAR_AFTER_TWO_HOURS_COUNT", -1);
    }

    public void setTutorialKnipSaw(boolean tutorialKnipSaw) {
        preferences.edit().putBoolean("TUTORIAL_KNIP_SAW", tutorialKnipSaw).apply();
    }

    public boolean isTutorialKnipSaw() {
        return preferences.getBoolean("TUTORIAL_KNIP_SAW", false);
    }

    public void setShoppinglistUsedLastTime(long shoppinglistUsedLastTime) {
        preferences.edit().putLong("SHOPPINGLIST_USED_LAST_TIME", shoppinglistUsedLastTime).apply();
    }

    public long getShoppinglistUsedLastTime() {
        // The last-use times for the shopping list and loyalty card read -1 until first stored.
        return preferences.getLong("SHOPPINGLIST_USED_LAST_TIME", -1);
    }

    public void setLoyaltycardUsedLastTime(long loyaltycardUsedLastTime) {
        preferences.edit().putLong("LOYALTYCARD_USED_LAST_TIME", loyaltycardUsedLastTime).apply();
    }

    public long getLoyaltycardUsedLastTime() {
        return preferences.getLong("LOYALTYCARD_USED_LAST_TIME", -1);
    }

    public void setWearActivationAlreadyNotified(boolean wearActivationAlreadyNotified) {
        preferences.edit().putBoolean("WEAR_ACTIVATION_ALREADY_NOTIFIED", wearActivationAlreadyNotified).apply();
    }

    public void setNotificationsTokenSent(boolean notificationsTokenSent) {
        preferences.edit().putBoolean("NOTIFICATIONS_TOKEN_SENT", notificationsTokenSent).apply();
    }

    public boolean isNotificationsTokenSent() {
        // Defaults to false, so a flag that was never written reads as token not sent.
        return preferences.getBoolean("NOTIFICATIONS_TOKEN_SENT", false);
    }
}

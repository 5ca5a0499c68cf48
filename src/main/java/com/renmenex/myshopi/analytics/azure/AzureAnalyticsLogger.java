package com.renmenex.myshopi.analytics.azure;

import android.content.Context;

import com.renmenex.myshopi.preferences.AppPreferences;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

/**
 * Sends each promotion event once, as one action counted on the promotion, for the user's zone.
 */
public class AzureAnalyticsLogger implements AzureLogger {

    private final AppPreferences settings;
    private final AzureApiClient apiClient;

    public AzureAnalyticsLogger(Context context, AppPreferences settings, AzureApiClient apiClient) {
        this.settings = settings;
        this.apiClient = apiClient;
    }

    @Override
    public void log(String event, String value) {
        try {
            JSONObject body = new JSONObject()
                    .put("Action", event)
                    .put("PromoGuid", value)
                    .put("Count", 1)
                    .put("ZoneID", settings.getZoneId());
            apiClient.postEvent(body);
        } catch (JSONException e) {
            Timber.e(e, "Promotion event %s not built", event);
        }
    }
}

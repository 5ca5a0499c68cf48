package com.renmenex.myshopi.analytics.azure;

/**
 * Logs promotion events (such as a promotion being viewed) to the app's own server.
 */
public interface AzureLogger {

    /**
     * @param event what happened, e.g. "PromotionView"
     * @param value what it happened to, e.g. the promotion id
     */
    void log(String event, String value);

}

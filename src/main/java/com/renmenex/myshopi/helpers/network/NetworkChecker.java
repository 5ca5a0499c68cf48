/*
 * Answers connectivity questions for a Context: whether Android reports an active network, the
 * type name of that network, and whether a URL answers an HTTP request. JsonHttpClient calls the
 * static isCaptivePortal when a reply is not JSON.
 */
package com.renmenex.myshopi.helpers.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import logging.reporting.ErrorReporter;

import java.net.HttpURLConnection;
import java.net.URL;

public class NetworkChecker {
    private final Context context;

    public NetworkChecker(Context context) {
        this.context = context;
    }

    public boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnectedOrConnecting();
    }

    /**
     * With no active network, getActiveNetworkInfo returns null, getTypeName throws, and the catch
     * keeps "NotAvailable".
     */
    public String getNetworkTypeName() {
        String res = "NotAvailable";
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            res = cm.getActiveNetworkInfo().getTypeName();
        } catch (Exception e) {

        }
        return res;
    }

    /**
     * Only 200 and 302 count as reachable; other codes, a 5 s connect timeout or any exception
     * give false, and the connection is disconnected in finally.
     */
    public boolean isUrlReachable(String urlStr) {
        try {
            URL url = new URL(urlStr);
            HttpURLConnection urlc = (HttpURLConnection) url.openConnection();
            try {
                urlc.setConnectTimeout(5000);
                int responseCode = urlc.getResponseCode();
                return responseCode == HttpURLConnection.HTTP_OK || responseCode == HttpURLConnection.HTTP_MOVED_TEMP;
            } finally {
                urlc.disconnect();
            }
        } catch (Exception e) {
            ErrorReporter.report(e);
            return false;
        }
    }

    /**
     * Matches keywords in the lowercased page text, and null text never counts as a portal.
     */
    public static boolean isCaptivePortal(String string) {
        if (string == null) {
            return false;
        } else {
            string = string.toLowerCase();
            return string.contains("wifree") || string.contains("wi-free") || string.contains("belgacom") ||
                    string.contains("gratis") || string.contains("gratuit") || string.contains("your internet connection is up");
        }
    }
}

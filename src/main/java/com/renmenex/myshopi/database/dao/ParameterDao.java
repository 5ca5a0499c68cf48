/*
 * Reads name/value rows from the Parameters table and derives typed values and site addresses from
 * them. The boolean, number and URL helpers all go through getParameterValue, and the page URLs
 * add language and country from the app preferences.
 */
package com.renmenex.myshopi.database.dao;

import com.renmenex.myshopi.preferences.AppPreferences;
import com.renmenex.myshopi.shoppinglist.models.CommonParameter;
import com.renmenex.myshopi.utils.App;
import com.pushtorefresh.storio.sqlite.StorIOSQLite;
import com.pushtorefresh.storio.sqlite.queries.RawQuery;

public class ParameterDao {

    private StorIOSQLite storIO;

    public ParameterDao(StorIOSQLite storIOSQLite) {
        this.storIO = storIOSQLite;
    }

    /**
     * Returns the Value of the row whose Name equals key, or null when no row matches.
     */
    public String getParameterValue(String key) {
        RawQuery rawQuery = RawQuery.builder()
                .query("SELECT * FROM Parameters WHERE Name = ?")
                .args(new String[]{key})
                .build();
        CommonParameter parameter = storIO.get().object(CommonParameter.class)
                .withQuery(rawQuery)
                .prepare()
                .executeAsBlocking();

        return parameter == null ? null : parameter.getValue();
    }

    /**
     * True only for "1" or a case-insensitive "yes" or "true". For example, "TRUE" gives true,
     * while "0", "y" or a missing key give false.
     */
    public Boolean getParameterBoolean(String key) {
        String parameter = getParameterValue(key);

        return parameter != null && (parameter.equals("1") || parameter.equalsIgnoreCase("yes") || parameter.equalsIgnoreCase("true"));
    }

    public Double getParameterDouble(String key) {
        String parameter = getParameterValue(key);

        // The pattern allows an optional minus and an optional fraction with digits on both sides.
        // So "-3.25" gives -3.25, while ".5", "+2" and "1e3" give null, as does a missing key.
        return parameter != null && parameter.matches("-?\\d+(\\.\\d+)?") ? Double.valueOf(Double.parseDouble(parameter)) : null;
    }

    public String getSecureWebsiteUrl() {
        return "https://" + getParameterValue("WebsiteUrl");
    }

    public String getFaqUrl() {
        AppPreferences appPreferences = App.getInstance().getAppComponent().settings();

        // The language and country are lowercased into a locale segment. For example, "FR" and
        // "BE" yield "/fr-be/pages/faq/4" after the site host.
        return "http://" + getParameterValue("WebsiteUrl") + "/" + appPreferences.getLanguage().toLowerCase() + "-" + appPreferences.getCountry().toLowerCase() + "/pages/faq/4";
    }

    public String getTermsUrl() {
        AppPreferences appPreferences = App.getInstance().getAppComponent().settings();

        return "http://" + getParameterValue("WebsiteUrl") + "/" + appPreferences.getLanguage().toLowerCase() + "-" + appPreferences.getCountry().toLowerCase() + "/pages/cgu/4";
    }

    public String getPrivacyUrl() {
        AppPreferences appPreferences = App.getInstance().getAppComponent().settings();

        return "http://" + getParameterValue("WebsiteUrl") + "/" + appPreferences.getLanguage().toLowerCase() + "-" + appPreferences.getCountry().toLowerCase() + "/pages/privacy/4";
    }
}

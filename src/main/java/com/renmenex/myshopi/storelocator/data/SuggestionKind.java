/*
 * Defines the Type2 suggestion kinds with the numbers the service uses, and fetches autocomplete
 * suggestions for a typed prefix from "retailers/suggestions" under the stored services URL. Each
 * reply entry becomes a LocatorItem with its text and kind. Any failure returns null.
 */
package com.renmenex.myshopi.storelocator.data;

import com.renmenex.myshopi.helpers.DeviceHelper2;
import com.renmenex.myshopi.helpers.network.JsonHttpClient;
import com.renmenex.myshopi.helpers.network.JsonReader;
import com.renmenex.myshopi.storelocator.model.LocatorItem;
import com.renmenex.myshopi.utils.App;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import timber.log.Timber;

public class SuggestionKind {

    /**
     * Each value is the number carried in ShopInfoSuggestionType, both in requests and in replies.
     */
    public enum Type2 {
        Unknown(0), Address(1), Retailer(2), Shop(3);

        public int value;

        Type2(int value) {
            this.value = value;
        }

        /**
         * Linear scan over the values; an unmatched number such as 7 returns null, not Unknown, so
         * a LocatorItem can get a null kind.
         */
        public static Type2 fromValue(int value) {
            for (Type2 type : values()) {
                if (type.value == value) {
                    return type;
                }
            }
            return null;
        }
    }

    public static ArrayList<LocatorItem> searchSuggestions(String prefix) {
        try {
            // org.json drops a key whose value is null, so a null prefix sends no Prefix field at
            // all.
            JSONObject query = new JSONObject()
                    .put("Prefix", prefix)
                    .put("ApiKey", "YOUR_API_KEY")
                    .put("Udid", DeviceHelper2.getUdid(App.instance))
                    .put("UserID", App.getInstance().getAppComponent().personalInfoDataAccess().getInfoValue("UserID"))
                    .put("ZoneID", App.getInstance().getAppComponent().settings().getZoneId())
                    .put("ApplicationVersion", DeviceHelper2.getAppVersion(App.instance));
            String url = App.getInstance().getAppComponent().parameterDao().getParameterValue("LeafletsServicesUrl") + "retailers/suggestions";
            JSONObject result = JsonHttpClient.postJson(query, url, null, false);

            return parseSuggestions(result);
        } catch (Exception e) {
            // Network and JSON failures are printed and produce null, not an empty list.
            e.printStackTrace();
            return null;
        }
    }

    private static ArrayList<LocatorItem> parseSuggestions(JSONObject data) {
        try {
            ArrayList<LocatorItem> results = new ArrayList<LocatorItem>();
            JSONArray suggestions = data.getJSONArray("Suggestions");
            for (int i = 0; i < suggestions.length(); i++) {
                JSONObject json2 = suggestions.getJSONObject(i);
                JsonReader r = new JsonReader(json2);
                // Each suggestion's numeric type is mapped back through fromValue.
                results.add(new LocatorItem(r.getString("Text"), Type2.fromValue(r.getInt("ShopInfoSuggestionType"))));
            }
            return results;
        } catch (Exception exception) {
            Timber.e(exception);
            return null;
        }
    }
}

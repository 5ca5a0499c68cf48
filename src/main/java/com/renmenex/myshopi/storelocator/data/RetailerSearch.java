/*
 * Runs a shop search and converts the reply into map markers. The JSON query carries the client
 * location, all four corners of the visible map bounds, the device, user and zone identifiers and
 * the app version, plus the search text and suggestion type when given. It is posted to
 * "retailers/search" under the stored services URL, and the result is returned directly instead of
 * through a callback. Any failure yields null instead of an exception, so callers must handle null
 * as well as an empty list.
 */
package com.renmenex.myshopi.storelocator.data;

import android.location.Location;

import com.renmenex.myshopi.helpers.DeviceHelper2;
import com.renmenex.myshopi.helpers.network.JsonHttpClient;
import com.renmenex.myshopi.helpers.network.JsonReader;
import com.renmenex.myshopi.storelocator.model.MapMarker;
import com.renmenex.myshopi.utils.App;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import timber.log.Timber;

public class RetailerSearch {

    public static ArrayList<MapMarker> searchRetailers(String text, Location currentLocation, LatLngBounds bounds, SuggestionKind.Type2 type) {
        try {
            JSONObject loc = new JSONObject();
            // With no location, ClientLocation is still sent, as an empty object.
            if (currentLocation != null) {
                loc.put("Latitude", currentLocation.getLatitude());
                loc.put("Longitude", currentLocation.getLongitude());
            }

            // NE and SW come straight from the bounds; NW pairs the north latitude with the west
            // longitude and SE the south latitude with the east longitude. For example, NE (50.9,
            // 4.5) and SW (50.7, 4.2) give NW (50.9, 4.2) and SE (50.7, 4.5).
            JSONObject ne = new JSONObject();
            ne.put("Latitude", bounds.northeast.latitude);
            ne.put("Longitude", bounds.northeast.longitude);
            JSONObject sw = new JSONObject();
            sw.put("Latitude", bounds.southwest.latitude);
            sw.put("Longitude", bounds.southwest.longitude);
            JSONObject nw = new JSONObject();
            nw.put("Latitude", bounds.northeast.latitude);
            nw.put("Longitude", bounds.southwest.longitude);
            JSONObject se = new JSONObject();
            se.put("Latitude", bounds.southwest.latitude);
            se.put("Longitude", bounds.northeast.longitude);

            JSONObject mapBounds = new JSONObject();
            mapBounds.put("NorthEast", ne);
            mapBounds.put("NorthWest", nw);
            mapBounds.put("SouthEast", se);
            mapBounds.put("SouthWest", sw);

            JSONObject query = new JSONObject()
                    .put("ClientLocation", loc)
                    .put("MapBounds", mapBounds)
                    .put("ApiKey", "YOUR_API_KEY")
                    .put("Udid", DeviceHelper2.getUdid(App.instance))
                    .put("UserID", App.getInstance().getAppComponent().personalInfoDataAccess().getInfoValue("UserID"))
                    .put("ZoneID", App.getInstance().getAppComponent().settings().getZoneId())
                    .put("ApplicationVersion", DeviceHelper2.getAppVersion(App.instance));
            // Text and type are left out of the query entirely when null.
            if (text != null) {
                query.put("Text", text);
            }
            if (type != null) {
                // The enum's numeric value is sent, so Shop goes out as 3.
                query.put("ShopInfoSuggestionType", type.value);
            }
            // Plain concatenation, so the stored URL must end with "/" for the path to join
            // correctly.
            String url = App.getInstance().getAppComponent().parameterDao().getParameterValue("LeafletsServicesUrl") + "retailers/search";
            JSONObject result = JsonHttpClient.postJson(query, url, null, false);

            return parseRetailers(result);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * One malformed entry makes the whole list null rather than just skipping that shop, and a
     * null reply ends up the same way.
     */
    private static ArrayList<MapMarker> parseRetailers(JSONObject data) {
        try {
            ArrayList<MapMarker> results = new ArrayList<MapMarker>();
            JSONArray shops = data.getJSONArray("Shops");
            for (int i = 0; i < shops.length(); i++) {
                JSONObject json2 = shops.getJSONObject(i);
                JsonReader r = new JsonReader(json2);
                // The LatLng is built from the entry's nested Location object; the string
                // arguments must stay in the order the MapMarker constructor expects.
                results.add(new MapMarker(
                        new LatLng(r.getObject("Location").getDouble("Latitude"), r.getObject("Location").getDouble("Longitude")),
                        r.getString("PinImageUrl"),
                        r.getString("LeafletShopSlug"),
                        r.getString("RetailerName"),
                        r.getString("Street"),
                        r.getString("City"),
                        r.getString("Zip"))
                );
            }
            return results;
        } catch (Exception exception) {
            Timber.e(exception);
            return null;
        }
    }
}

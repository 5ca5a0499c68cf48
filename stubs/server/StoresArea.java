package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import java.io.IOException;
import java.net.URLDecoder;
import java.text.Normalizer;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The store locator: LeafletsServicesUrl + retailers/search, retailers/suggestions and
 * retailers/shopdetail (as RetailerSearch, SuggestionKind and RetailerRepository call them), the
 * stores' pin images, and the geocoder the app names literally
 * (http://maps.google.com/maps/api/geocode/json). Stores in data/stores.json, their retailers (by
 * id) and the places the geocoder knows (zip codes) in data/leaflets.json. A search with a
 * ShopInfoSuggestionType of 2 (retailer) keeps that retailer's stores in the map bounds, 3 (shop)
 * the store of that name, 0 (unknown) every store whose name, retailer, city or zip holds the
 * text, none the stores in the map bounds; the answer is ordered by distance from the client's
 * location (else the map's centre).
 */
final class StoresArea extends Area {
    private final JsonArray stores = Data.load("stores.json", JsonObject.class).getAsJsonArray("stores");
    private final JsonObject leaflets = Data.load("leaflets.json", JsonObject.class);

    @Override String[] paths() {
        return new String[] {"/leaflets/retailers/", "/maps/api/geocode/"};
    }

    @Override void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        boolean post = "POST".equals(exchange.getRequestMethod());
        if (post && path.equals("/leaflets/retailers/search")) {
            reply(exchange, 200, search(exchange, body(exchange, JsonObject.class)));
        } else if (post && path.equals("/leaflets/retailers/suggestions")) {
            reply(exchange, 200, suggestions(body(exchange, JsonObject.class)));
        } else if (post && path.equals("/leaflets/retailers/shopdetail")) {
            JsonObject store = store(body(exchange, JsonObject.class).get("LeafletShopSlug").getAsString());
            if (store == null) {
                reply(exchange, 404, new Message("no such shop"));
            } else {
                reply(exchange, 200, detail(store));
            }
        } else if (path.startsWith("/leaflets/retailers/pins/") && retailerName(path.substring(25).replace(".png", "")) != null) {
            pin(exchange);
        } else if (path.equals("/maps/api/geocode/json")) {
            reply(exchange, 200, geocode(exchange.getRequestURI().getRawQuery()));
        } else {
            reply(exchange, 404, new Message("no such endpoint: " + path));
        }
    }

    private JsonObject search(HttpExchange exchange, JsonObject request) {
        String text = request.has("Text") ? plain(request.get("Text").getAsString()) : "";
        Integer type = request.has("ShopInfoSuggestionType") ? request.get("ShopInfoSuggestionType").getAsInt() : null;
        JsonObject bounds = request.getAsJsonObject("MapBounds");
        double north = bounds.getAsJsonObject("NorthEast").get("Latitude").getAsDouble();
        double east = bounds.getAsJsonObject("NorthEast").get("Longitude").getAsDouble();
        double south = bounds.getAsJsonObject("SouthWest").get("Latitude").getAsDouble();
        double west = bounds.getAsJsonObject("SouthWest").get("Longitude").getAsDouble();
        JsonObject client = request.getAsJsonObject("ClientLocation");
        boolean located = client != null && client.has("Latitude");
        double fromLat = located ? client.get("Latitude").getAsDouble() : (north + south) / 2;
        double fromLng = located ? client.get("Longitude").getAsDouble() : (east + west) / 2;
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement element : stores) {
            JsonObject store = element.getAsJsonObject();
            double lat = store.get("Latitude").getAsDouble();
            double lng = store.get("Longitude").getAsDouble();
            boolean inBounds = lat >= south && lat <= north && lng >= west && lng <= east;
            String retailer = plain(retailerName(store.get("RetailerID").getAsString()));
            boolean match;
            if (type == null || type == 1) {
                match = inBounds;
            } else if (type == 2) {
                match = inBounds && retailer.equals(text);
            } else if (type == 3) {
                match = plain(store.get("Name").getAsString()).equals(text);
            } else {
                match = !text.isEmpty() && (plain(store.get("Name").getAsString()).contains(text) || retailer.contains(text)
                        || plain(store.get("City").getAsString()).contains(text) || store.get("Zip").getAsString().equals(text));
            }
            if (match) {
                found.add(store);
            }
        }
        found.sort((a, b) -> Double.compare(
                distance(fromLat, fromLng, a.get("Latitude").getAsDouble(), a.get("Longitude").getAsDouble()),
                distance(fromLat, fromLng, b.get("Latitude").getAsDouble(), b.get("Longitude").getAsDouble())));
        String pins = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/leaflets/retailers/pins/";
        JsonArray shops = new JsonArray();
        for (JsonObject store : found) {
            JsonObject shop = new JsonObject();
            JsonObject location = new JsonObject();
            location.add("Latitude", store.get("Latitude"));
            location.add("Longitude", store.get("Longitude"));
            shop.add("Location", location);
            shop.addProperty("PinImageUrl", pins + store.get("RetailerID").getAsString() + ".png");
            shop.add("LeafletShopSlug", store.get("Slug"));
            shop.addProperty("RetailerName", retailerName(store.get("RetailerID").getAsString()));
            shop.add("Street", store.get("Street"));
            shop.add("City", store.get("City"));
            shop.add("Zip", store.get("Zip"));
            shops.add(shop);
        }
        JsonObject answer = new JsonObject();
        answer.add("Shops", shops);
        return answer;
    }

    /** Retailers (2), stores (3) and places (1) whose name, or a word of it, starts with the prefix. */
    private JsonObject suggestions(JsonObject request) {
        String prefix = plain(request.get("Prefix").getAsString());
        JsonArray suggestions = new JsonArray();
        for (JsonElement retailer : leaflets.getAsJsonArray("retailers")) {
            JsonObject r = retailer.getAsJsonObject();
            if (r.has("ShopInfo") && r.get("ShopInfo").getAsBoolean()) {
                suggest(suggestions, r.get("Name").getAsString(), 2, prefix);
            }
        }
        for (JsonElement store : stores) {
            suggest(suggestions, store.getAsJsonObject().get("Name").getAsString(), 3, prefix);
        }
        for (JsonElement place : leaflets.getAsJsonArray("zipCodes")) {
            suggest(suggestions, place.getAsJsonObject().get("Name").getAsString(), 1, prefix);
        }
        JsonObject answer = new JsonObject();
        answer.add("Suggestions", suggestions);
        return answer;
    }

    private static void suggest(JsonArray suggestions, String text, int type, String prefix) {
        String name = plain(text);
        if (!prefix.isEmpty() && (name.startsWith(prefix) || name.contains(" " + prefix))) {
            JsonObject suggestion = new JsonObject();
            suggestion.addProperty("Text", text);
            suggestion.addProperty("ShopInfoSuggestionType", type);
            suggestions.add(suggestion);
        }
    }

    /** The Store the app reads: its hours ("08:30-12:00 14:00-19:00", "" closed) as OpenningHours. */
    private static JsonObject detail(JsonObject store) {
        JsonObject detail = store.deepCopy();
        detail.remove("Hours");
        JsonArray hours = new JsonArray();
        for (JsonElement day : store.getAsJsonArray("Hours")) {
            JsonObject slot = new JsonObject();
            String[] parts = day.getAsString().isEmpty() ? new String[0] : day.getAsString().split(" ");
            if (parts.length > 0) {
                slot.addProperty("AMOpening", parts[0].split("-")[0] + ":00");
                slot.addProperty("AMClosing", parts[0].split("-")[1] + ":00");
            }
            if (parts.length > 1) {
                slot.addProperty("PMOpening", parts[1].split("-")[0] + ":00");
                slot.addProperty("PMClosing", parts[1].split("-")[1] + ":00");
            }
            hours.add(slot);
        }
        detail.add("OpenningHours", hours);
        return detail;
    }

    /** The geocoder's answer: the zip code places and the stores' streets it knows, by name. */
    private JsonObject geocode(String query) throws IOException {
        // Only the address parameter is read, and it must equal a zip place's name or zip code, or
        // begin with a store's street, once lower-cased and stripped of accents. The Google
        // geocoder instead resolves free-form addresses.
        String address = "";
        for (String pair : query == null ? new String[0] : query.split("&")) {
            if (pair.startsWith("address=")) {
                address = plain(URLDecoder.decode(pair.substring(8), "UTF-8"));
            }
        }
        JsonArray results = new JsonArray();
        for (JsonElement element : leaflets.getAsJsonArray("zipCodes")) {
            JsonObject place = element.getAsJsonObject();
            if (address.equals(plain(place.get("Name").getAsString())) || address.equals(place.get("Zip").getAsString())) {
                results.add(result(place.getAsJsonObject("GeoCoordinate").get("Latitude").getAsDouble(),
                        place.getAsJsonObject("GeoCoordinate").get("Longitude").getAsDouble()));
            }
        }
        for (JsonElement element : stores) {
            JsonObject store = element.getAsJsonObject();
            if (address.startsWith(plain(store.get("Street").getAsString()))) {
                results.add(result(store.get("Latitude").getAsDouble(), store.get("Longitude").getAsDouble()));
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("results", results);
        // The status here is only ever OK or ZERO_RESULTS, whereas the Google geocoder can also
        // answer with statuses such as OVER_QUERY_LIMIT, REQUEST_DENIED or INVALID_REQUEST.
        answer.addProperty("status", results.size() > 0 ? "OK" : "ZERO_RESULTS");
        return answer;
    }

    /**
     * Each result here carries only geometry.location. The Google geocoder's results also hold
     * fields such as formatted_address, address_components, place_id and types, and their geometry
     * also has location_type and viewport.
     */
    private static JsonObject result(double lat, double lng) {
        JsonObject location = new JsonObject();
        location.addProperty("lat", lat);
        location.addProperty("lng", lng);
        JsonObject geometry = new JsonObject();
        geometry.add("location", location);
        JsonObject result = new JsonObject();
        result.add("geometry", geometry);
        return result;
    }

    private JsonObject store(String slug) {
        for (JsonElement store : stores) {
            if (store.getAsJsonObject().get("Slug").getAsString().equals(slug)) {
                return store.getAsJsonObject();
            }
        }
        return null;
    }

    private String retailerName(String id) {
        for (JsonElement retailer : leaflets.getAsJsonArray("retailers")) {
            if (retailer.getAsJsonObject().get("LeafletRetailerID").getAsString().equals(id)) {
                return retailer.getAsJsonObject().get("Name").getAsString();
            }
        }
        return null;
    }

    private static void pin(HttpExchange exchange) throws IOException {
        send(exchange, "image/png", Data.read("data/deal-image.png"));
    }

    /** Lower case without accents, trimmed, for matching typed text. */
    private static String plain(String text) {
        return text == null ? "" : Normalizer.normalize(text, Normalizer.Form.NFD).replaceAll("\\p{M}", "").toLowerCase(Locale.ROOT).trim();
    }

    /** Great-circle distance in km. */
    private static double distance(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }
}

/*
 * Every answer is built from the catalogue read once into a final field when the area is created.
 * Edits to data/leaflets.json therefore show only in a new instance, and the favourites kept in
 * memory are lost with the old one.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The leaflets service (LeafletsServicesUrl = http://127.0.0.1:8765/leaflets/), as
 * LeafletServiceClient and FavoritesClient call it, with the page images and web pages its
 * answers point at. Catalogue in data/leaflets.json: dates there are days from today; a leaflet
 * is served while it runs, in the request's zone, its popularity (LeafletsOrder) being its rank
 * among those served. The geolocated answer keeps the leaflets within {@link #NEARBY_KM} of the
 * request's position (and those without a position) and names the nearest zip code. Favourite
 * retailers are kept per user (the body's UserID) in memory. The retailers' logos (their
 * ImageSmallUrl and ImageNormalUrl, /leaflets/logos/…) are served from data/logos.
 */
final class LeafletsArea extends Area {
    static final double NEARBY_KM = 50;
    private static final Pattern PAGE = Pattern.compile("/leaflets/pages/([^/]+)/([0-9]+)_(thumbnail|small|normal|large)\\.png");

    private final JsonObject data = Data.load("leaflets.json", JsonObject.class);
    /** User id to the ids of the retailers followed. */
    final Map<String, Set<String>> favorites = new HashMap<>();

    @Override String[] paths() {
        return new String[] {"/leaflets/"};
    }

    @Override void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        boolean post = "POST".equals(exchange.getRequestMethod());
        if (post && path.equals("/leaflets/api/v2/leaflets")) {
            reply(exchange, 200, bundle(exchange, body(exchange, JsonObject.class), null));
        } else if (post && path.equals("/leaflets/api/v3/leaflets/geolocated/coordinate")) {
            JsonObject request = body(exchange, JsonObject.class);
            JsonObject at = request.getAsJsonObject("GeoCoordinate");
            if (at == null) {
                reply(exchange, 400, new Message("missing GeoCoordinate"));
            } else {
                reply(exchange, 200, bundle(exchange, request, at));
            }
        } else if (post && path.startsWith("/leaflets/api/v2/favorites/retailers")) {
            favorite(exchange, path.substring("/leaflets/api/v2/favorites/retailers".length()), body(exchange, JsonObject.class));
        } else if (PAGE.matcher(path).matches()) {
            page(exchange, PAGE.matcher(path));
        } else if (path.startsWith("/leaflets/web/")) {
            web(exchange, path.substring("/leaflets/web/".length()));
        } else if (path.startsWith("/leaflets/logos/") && isLogo(path)) {
            send(exchange, "image/png", Data.read("data/logos/" + path.substring("/leaflets/logos/".length())));
        } else {
            reply(exchange, 404, new Message("no such endpoint: " + path));
        }
    }

    /** The LeafletBundle answer for the request's zone, near {@code at} when given. */
    private JsonObject bundle(HttpExchange exchange, JsonObject request, JsonObject at) {
        int zone = request.has("ZoneID") ? request.get("ZoneID").getAsInt() : 0;
        String pages = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/leaflets/";
        Set<String> served = new LinkedHashSet<>();
        Set<String> retailers = new LinkedHashSet<>();
        JsonArray leaflets = new JsonArray();
        JsonArray interactive = new JsonArray();
        for (String kind : new String[] {"leaflets", "interactiveLeaflets"}) {
            for (JsonElement element : data.getAsJsonArray(kind)) {
                JsonObject leaflet = element.getAsJsonObject().deepCopy();
                if (leaflet.get("ZoneID").getAsInt() != zone || !running(leaflet) || !near(leaflet, at)) {
                    continue;
                }
                String id = leaflet.get("LeafletID").getAsString();
                dates(leaflet);
                if (kind.equals("leaflets")) {
                    JsonObject retailer = retailer(leaflet.get("LeafletRetailerID").getAsString());
                    if (retailer != null && retailer.has("WebsiteUrl")) {
                        JsonObject infos = new JsonObject();
                        infos.add("WebsiteUrl", retailer.get("WebsiteUrl"));
                        infos.add("WebsiteUrlDescription", retailer.get("WebsiteUrlDescription"));
                        leaflet.add("ExtenderFolderInfos", infos);
                    }
                    leaflet.addProperty("AssetsPathUrl", pages + "pages/" + id + "/");
                    leaflet.addProperty("ImageFileFormat", "{PageNumber}_{Resolution}.png");
                    leaflet.addProperty("LeafletUrl", pages + "web/" + id);
                    leaflets.add(leaflet);
                } else {
                    leaflet.addProperty("CoverUrl", pages + "pages/" + id + "/1_small.png");
                    leaflet.addProperty("LeafletUrl", pages + "web/" + id);
                    interactive.add(leaflet);
                }
                served.add(id);
                retailers.add(leaflet.get("LeafletRetailerID").getAsString());
            }
        }
        JsonObject answer = new JsonObject();
        JsonArray retailerArray = new JsonArray();
        for (JsonElement retailer : data.getAsJsonArray("retailers")) {
            retailerArray.add(retailer);
        }
        answer.add("LeafletRetailers", retailerArray);
        answer.add("Leaflets", leaflets);
        answer.add("InteractiveLeaflets", interactive);
        // popularity: the served leaflets numbered 1, 2 … in the order of their rank
        List<JsonObject> ranked = new ArrayList<>();
        for (JsonArray list : new JsonArray[] {leaflets, interactive}) {
            for (JsonElement leaflet : list) {
                ranked.add(leaflet.getAsJsonObject());
            }
        }
        ranked.sort((a, b) -> Integer.compare(a.get("Rank").getAsInt(), b.get("Rank").getAsInt()));
        JsonArray order = new JsonArray();
        int position = 1;
        for (JsonObject leaflet : ranked) {
            JsonObject entry = new JsonObject();
            entry.add("LeafletID", leaflet.get("LeafletID"));
            entry.addProperty("Position", position++);
            order.add(entry);
        }
        answer.add("LeafletsOrder", order);
        JsonArray areas = new JsonArray();
        for (JsonElement element : data.getAsJsonArray("areas")) {
            JsonObject area = element.getAsJsonObject().deepCopy();
            area.add("Leaflets", references(area.getAsJsonArray("Leaflets"), served));
            areas.add(area);
        }
        answer.add("LeafletAreas", areas);
        JsonArray top = new JsonArray();
        for (JsonElement id : data.getAsJsonArray("topRetailers")) {
            JsonObject entry = new JsonObject();
            entry.add("LeafletRetailerID", id);
            top.add(entry);
        }
        answer.add("TopLeafletRetailers", top);
        JsonArray tags = new JsonArray();
        for (JsonElement element : data.getAsJsonArray("tags")) {
            JsonObject tag = element.getAsJsonObject().deepCopy();
            tag.add("Leaflets", references(leafletsTagged(tag.get("TagID").getAsString(), leaflets, interactive), served));
            tags.add(tag);
        }
        answer.add("LeafletTags", tags);
        JsonArray coupons = new JsonArray();
        for (JsonElement element : data.getAsJsonArray("coupons")) {
            JsonObject coupon = element.getAsJsonObject().deepCopy();
            if (coupon.get("ZoneID").getAsInt() == zone && running(coupon) && retailers.contains(coupon.get("LeafletRetailerID").getAsString())) {
                dates(coupon);
                coupons.add(coupon);
            }
        }
        answer.add("PrintableCoupons", coupons);
        if (at != null) {
            answer.add("ZipCode", nearestZipCode(at));
        }
        return answer;
    }

    /** The served leaflets among the ids, as [{"LeafletID": …}]. */
    private static JsonArray references(JsonArray ids, Set<String> served) {
        JsonArray references = new JsonArray();
        for (JsonElement id : ids) {
            if (served.contains(id.getAsString())) {
                JsonObject entry = new JsonObject();
                entry.add("LeafletID", id);
                references.add(entry);
            }
        }
        return references;
    }

    /** Ids of the leaflets whose retailer carries the tag. */
    private JsonArray leafletsTagged(String tagId, JsonArray... lists) {
        Set<String> tagged = new LinkedHashSet<>();
        for (JsonElement element : data.getAsJsonArray("retailers")) {
            JsonObject retailer = element.getAsJsonObject();
            for (JsonElement tag : retailer.getAsJsonArray("Tags")) {
                if (tag.getAsJsonObject().get("TagID").getAsString().equals(tagId)) {
                    tagged.add(retailer.get("LeafletRetailerID").getAsString());
                }
            }
        }
        JsonArray ids = new JsonArray();
        for (JsonArray list : lists) {
            for (JsonElement leaflet : list) {
                if (tagged.contains(leaflet.getAsJsonObject().get("LeafletRetailerID").getAsString())) {
                    ids.add(leaflet.getAsJsonObject().get("LeafletID"));
                }
            }
        }
        return ids;
    }

    private static boolean running(JsonObject item) {
        return item.get("StartDays").getAsInt() <= 0 && item.get("EndDays").getAsInt() >= 0;
    }

    /** Replaces the day offsets by the service's dates, "/Date(ms)/". */
    private static void dates(JsonObject item) {
        long today = System.currentTimeMillis() / TimeUnit.DAYS.toMillis(1) * TimeUnit.DAYS.toMillis(1);
        item.addProperty("StartDate", "/Date(" + (today + TimeUnit.DAYS.toMillis(item.remove("StartDays").getAsInt())) + ")/");
        item.addProperty("EndDate", "/Date(" + (today + TimeUnit.DAYS.toMillis(item.remove("EndDays").getAsInt())) + ")/");
    }

    private static boolean near(JsonObject leaflet, JsonObject at) {
        JsonObject position = leaflet.getAsJsonObject("GeoCoordinate");
        return at == null || position == null || kilometres(at, position) <= NEARBY_KM;
    }

    private JsonObject nearestZipCode(JsonObject at) {
        JsonObject nearest = null;
        for (JsonElement element : data.getAsJsonArray("zipCodes")) {
            JsonObject zip = element.getAsJsonObject();
            if (nearest == null || kilometres(at, zip.getAsJsonObject("GeoCoordinate")) < kilometres(at, nearest.getAsJsonObject("GeoCoordinate"))) {
                nearest = zip;
            }
        }
        return nearest;
    }

    /** Great-circle distance between two {"Latitude", "Longitude"} objects. */
    static double kilometres(JsonObject a, JsonObject b) {
        double lat1 = Math.toRadians(a.get("Latitude").getAsDouble());
        double lat2 = Math.toRadians(b.get("Latitude").getAsDouble());
        double dLon = Math.toRadians(b.get("Longitude").getAsDouble() - a.get("Longitude").getAsDouble());
        double h = Math.pow(Math.sin((lat2 - lat1) / 2), 2) + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin(dLon / 2), 2);
        return 2 * 6371 * Math.asin(Math.min(1, Math.sqrt(h)));
    }

    /** "" (the list), "/subscribe" or "/unsubscribe", for the request's user. */
    private void favorite(HttpExchange exchange, String action, JsonObject request) throws IOException {
        JsonElement user = request.get("UserID");
        if (user == null || user.isJsonNull() || user.getAsString().isEmpty()) {
            reply(exchange, 401, new Message("not signed in"));
            return;
        }
        synchronized (this) {
            Set<String> followed = favorites.computeIfAbsent(user.getAsString(), k -> new LinkedHashSet<>());
            if (action.isEmpty()) {
                JsonObject answer = new JsonObject();
                answer.add("LeafletRetailerIDs", GSON.toJsonTree(new ArrayList<>(followed)));
                reply(exchange, 200, answer);
                return;
            }
            JsonElement retailer = request.get("LeafletRetailerID");
            if (retailer == null || retailer.isJsonNull() || !knownRetailer(retailer.getAsString())) {
                reply(exchange, 404, new Message("unknown retailer"));
            } else if (action.equals("/subscribe")) {
                followed.add(retailer.getAsString());
                reply(exchange, 200, new JsonObject());
            } else if (action.equals("/unsubscribe")) {
                followed.remove(retailer.getAsString());
                reply(exchange, 200, new JsonObject());
            } else {
                reply(exchange, 404, new Message("no such endpoint: " + action));
            }
        }
    }

    private boolean knownRetailer(String id) {
        return retailer(id) != null;
    }

    private JsonObject retailer(String id) {
        for (JsonElement retailer : data.getAsJsonArray("retailers")) {
            if (retailer.getAsJsonObject().get("LeafletRetailerID").getAsString().equals(id)) {
                return retailer.getAsJsonObject();
            }
        }
        return null;
    }

    /** Whether the path is that of a retailer's logo address. */
    private boolean isLogo(String path) {
        for (JsonElement retailer : data.getAsJsonArray("retailers")) {
            for (String field : new String[] {"ImageSmallUrl", "ImageNormalUrl"}) {
                JsonElement url = retailer.getAsJsonObject().get(field);
                if (url != null && url.getAsString().endsWith(path)) {
                    return true;
                }
            }
        }
        return false;
    }

    private JsonObject leaflet(String id) {
        for (String kind : new String[] {"leaflets", "interactiveLeaflets"}) {
            for (JsonElement element : data.getAsJsonArray(kind)) {
                if (element.getAsJsonObject().get("LeafletID").getAsString().equals(id)) {
                    return element.getAsJsonObject();
                }
            }
        }
        return null;
    }

    /** A page image for a page the leaflet has: a sheet in the leaflet's own colour, with its title and the page number. */
    private void page(HttpExchange exchange, Matcher page) throws IOException {
        page.matches();
        JsonObject leaflet = leaflet(page.group(1));
        int number = Integer.parseInt(page.group(2));
        int pages = leaflet == null ? 0 : leaflet.has("TotalPages") ? leaflet.get("TotalPages").getAsInt() : 1;
        if (number < 1 || number > pages) {
            reply(exchange, 404, new Message("no such page"));
            return;
        }
        // Sent untyped: ImageCache reads pages through URL.getContent(), which is the stream on
        // Android but an AWT image producer for image/* on the JVM the tests run on.
        String words = leaflet.get("Title").getAsString() + " – page " + number;
        send(exchange, "application/octet-stream", block(page.group(1).hashCode() & 0xffffff, 827, 1169, "png", words));
    }

    /** The web page of an interactive leaflet ("id" or "id/page/n") or a retailer's site: its title. */
    private void web(HttpExchange exchange, String path) throws IOException {
        String id = path.replaceFirst("/page/[0-9]+$", "");
        JsonObject leaflet = leaflet(id);
        String title = leaflet != null ? leaflet.get("Title").getAsString() + (id.equals(path) ? "" : " – page " + path.substring(id.length() + 6)) : null;
        for (JsonElement retailer : data.getAsJsonArray("retailers")) {
            if (retailer.getAsJsonObject().get("Slug").getAsString().equals(id)) {
                title = retailer.getAsJsonObject().get("Name").getAsString();
            }
        }
        if (title == null) {
            reply(exchange, 404, new Message("no such page"));
            return;
        }
        send(exchange, "text/html; charset=utf-8", ("<html><head><title>" + title + "</title></head><body><h1>" + title + "</h1></body></html>").getBytes(StandardCharsets.UTF_8));
    }
}

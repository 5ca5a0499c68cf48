/*
 * Serves search POSTs under /leaflets/api/ from products.json and leaflets.json, keeping only
 * items of the request's ZoneID and matching terms word by word, and serves GET pictures drawn
 * from each product's title. Product ImageUrls point back at this area through the request's Host
 * header.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import java.io.IOException;
import java.text.Normalizer;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The promotion search of the leaflets service (LeafletsServicesUrl + api/v1/universalsearch/suggest,
 * api/v1/products/search, api/v2/leaflets/search, api/v1/products/retailer), as SearchService
 * calls it. Products are in data/products.json (each for one retailer and zone, some printed on a
 * page of a leaflet); retailers and leaflets are the leaflets service's, in data/leaflets.json
 * (a leaflet is found while it runs, in the request's zone). A term matches a text when each of
 * its words begins a word of the text, accents and case aside. A product's picture (its ImageUrl,
 * /leaflets/products/n.png for the n-th of products.json) is a plain block of a colour drawn from
 * its title, with the title written on it; its retailer's logo is the leaflets' one.
 */
final class SearchArea extends Area {
    private static final String BASE = "/leaflets/api/";
    private static final String PICTURES = "/leaflets/products/";

    private final JsonArray products = Data.load("products.json", JsonObject.class).getAsJsonArray("products");
    private final JsonObject leaflets = Data.load("leaflets.json", JsonObject.class);

    @Override String[] paths() {
        return new String[] {BASE + "v1/universalsearch/", BASE + "v1/products/", BASE + "v2/leaflets/search", PICTURES};
    }

    @Override void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if ("GET".equals(exchange.getRequestMethod()) && path.startsWith(PICTURES)) {
            picture(exchange, path.substring(PICTURES.length()));
            return;
        }
        if (!"POST".equals(exchange.getRequestMethod())) {
            reply(exchange, 405, new Message("POST only"));
            return;
        }
        JsonObject request = body(exchange, JsonObject.class);
        // A request without ZoneID searches zone 0, so only items whose ZoneID is 0 are found.
        int zone = request.has("ZoneID") ? request.get("ZoneID").getAsInt() : 0;
        String host = "http://" + exchange.getRequestHeaders().getFirst("Host");
        if (path.equals(BASE + "v1/universalsearch/suggest")) {
            reply(exchange, 200, suggest(text(request, "Prefix"), zone));
        } else if (path.equals(BASE + "v1/products/search")) {
            JsonObject answer = new JsonObject();
            answer.add("Products", page(request, foundProducts(text(request, "SearchText"), zone, host)));
            reply(exchange, 200, answer);
        } else if (path.equals(BASE + "v2/leaflets/search")) {
            JsonObject answer = new JsonObject();
            answer.add("Leaflets", page(request, foundLeafletPages(text(request, "SearchText"), zone)));
            reply(exchange, 200, answer);
        } else if (path.equals(BASE + "v1/products/retailer")) {
            reply(exchange, 200, page(request, retailerProducts(text(request, "RetailerId"), zone, host)));
        } else {
            reply(exchange, 404, new Message("no such endpoint: " + path));
        }
    }

    /** Retailers whose name and running leaflets whose title match the prefix. */
    private JsonObject suggest(String prefix, int zone) {
        JsonArray retailers = new JsonArray();
        for (JsonElement element : leaflets.getAsJsonArray("retailers")) {
            JsonObject retailer = element.getAsJsonObject();
            if (matches(prefix, retailer.get("Name").getAsString())) {
                JsonObject suggestion = new JsonObject();
                suggestion.add("RetailerId", retailer.get("LeafletRetailerID"));
                suggestion.add("Text", retailer.get("Name"));
                retailers.add(suggestion);
            }
        }
        JsonArray found = new JsonArray();
        for (JsonObject leaflet : runningLeaflets(zone)) {
            if (matches(prefix, leaflet.get("Title").getAsString())) {
                JsonObject suggestion = new JsonObject();
                suggestion.add("LeafletId", leaflet.get("LeafletID"));
                suggestion.add("Text", leaflet.get("Title"));
                found.add(suggestion);
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("RetailerSuggestions", retailers);
        answer.add("LeafletSuggestions", found);
        return answer;
    }

    private JsonArray foundProducts(String term, int zone, String host) {
        JsonArray found = new JsonArray();
        for (int i = 0; i < products.size(); i++) {
            JsonObject product = products.get(i).getAsJsonObject();
            if (zone(product) == zone && (matches(term, product.get("Title").getAsString())
                    || matches(term, product.get("Description").getAsString()))) {
                found.add(item(i, host));
            }
        }
        return found;
    }

    private JsonArray retailerProducts(String retailerId, int zone, String host) {
        JsonArray found = new JsonArray();
        for (int i = 0; i < products.size(); i++) {
            JsonObject product = products.get(i).getAsJsonObject();
            if (zone(product) == zone && product.get("RetailerID").getAsString().equals(retailerId)) {
                found.add(item(i, host));
            }
        }
        return found;
    }

    /**
     * The running leaflets of the zone whose title matches (at their cover page) or that print a
     * matching product (at its page), a leaflet page once.
     */
    private JsonArray foundLeafletPages(String term, int zone) {
        Map<String, JsonObject> pages = new LinkedHashMap<>();
        for (JsonObject leaflet : runningLeaflets(zone)) {
            String id = leaflet.get("LeafletID").getAsString();
            if (matches(term, leaflet.get("Title").getAsString())) {
                // Keying by leafletId/pageNumber makes a cover page that also prints a matching
                // product appear once, at its first position.
                pages.put(id + "/" + leaflet.get("CoverPageNumber").getAsInt(), leafletPage(id, leaflet.get("CoverPageNumber").getAsInt()));
            }
            for (JsonElement element : products) {
                JsonObject product = element.getAsJsonObject();
                if (product.has("LeafletID") && product.get("LeafletID").getAsString().equals(id)
                        && (matches(term, product.get("Title").getAsString()) || matches(term, product.get("Description").getAsString()))) {
                    int number = product.get("PageNumber").getAsInt();
                    pages.put(id + "/" + number, leafletPage(id, number));
                }
            }
        }
        JsonArray found = new JsonArray();
        for (JsonObject page : pages.values()) {
            found.add(page);
        }
        return found;
    }

    private List<JsonObject> runningLeaflets(int zone) {
        List<JsonObject> running = new ArrayList<>();
        for (JsonElement element : leaflets.getAsJsonArray("leaflets")) {
            JsonObject leaflet = element.getAsJsonObject();
            // StartDays and EndDays are day offsets from today: a leaflet runs when it started on
            // or before today and ends on or after it, for example -3 and 2.
            if (leaflet.get("ZoneID").getAsInt() == zone && leaflet.get("StartDays").getAsInt() <= 0 && leaflet.get("EndDays").getAsInt() >= 0) {
                running.add(leaflet);
            }
        }
        return running;
    }

    private static JsonObject leafletPage(String leafletId, int number) {
        JsonObject page = new JsonObject();
        page.addProperty("LeafletID", leafletId);
        page.addProperty("PageNumber", number);
        return page;
    }

    /** The n-th product as ProductItem reads it, with its picture, its retailer's logo and web shop page. */
    private JsonObject item(int n, String host) {
        JsonObject product = products.get(n).getAsJsonObject();
        JsonObject item = new JsonObject();
        item.addProperty("ImageUrl", host + PICTURES + n + ".png");
        for (String field : new String[] {"Title", "Description", "Price", "DiscountedPrice", "RetailerID"}) {
            if (product.has(field)) {
                item.add(field, product.get(field));
            }
        }
        for (JsonElement element : leaflets.getAsJsonArray("retailers")) {
            JsonObject retailer = element.getAsJsonObject();
            if (retailer.get("LeafletRetailerID").equals(product.get("RetailerID"))) {
                item.addProperty("WebshopUrl", host + "/leaflets/web/" + retailer.get("Slug").getAsString());
                item.add("RetailerImageUrl", retailer.get("ImageSmallUrl"));
            }
        }
        return item;
    }

    /** "n.png": the n-th product's picture. */
    private void picture(HttpExchange exchange, String name) throws IOException {
        for (int n = 0; n < products.size(); n++) {
            if (name.equals(n + ".png")) {
                String title = products.get(n).getAsJsonObject().get("Title").getAsString();
                send(exchange, "image/png", block(title.hashCode() & 0xffffff, 400, 200, "png", title));
                return;
            }
        }
        reply(exchange, 404, new Message("no such picture: " + name));
    }

    /** The request's Skip and Top applied to the list. */
    private static JsonArray page(JsonObject request, JsonArray all) {
        int skip = request.has("Skip") ? request.get("Skip").getAsInt() : 0;
        int top = request.has("Top") ? request.get("Top").getAsInt() : all.size();
        JsonArray page = new JsonArray();
        // Skip 2 and Top 3 over five items give items 2 to 4; an absent Top means all the rest,
        // and a Skip past the end gives an empty list.
        for (int i = skip; i < all.size() && i < skip + top; i++) {
            page.add(all.get(i));
        }
        return page;
    }

    private static int zone(JsonObject product) {
        return product.get("ZoneID").getAsInt();
    }

    private static String text(JsonObject request, String name) {
        return request.has(name) && !request.get(name).isJsonNull() ? request.get(name).getAsString() : "";
    }

    /** Each word of the term begins a word of the text; a blank term matches nothing. */
    static boolean matches(String term, String text) {
        String[] wanted = words(term);
        if (wanted.length == 0) {
            return false;
        }
        String[] words = words(text);
        for (String w : wanted) {
            boolean found = false;
            for (String word : words) {
                // Each term word need only begin some word: "cafe lai" matches "Café au lait",
                // because words() drops the accent and lowercases.
                found |= word.startsWith(w);
            }
            if (!found) {
                return false;
            }
        }
        return true;
    }

    private static String[] words(String text) {
        String plain = Normalizer.normalize(text, Normalizer.Form.NFD).replaceAll("\\p{M}", "").toLowerCase(Locale.ROOT);
        plain = plain.replaceAll("[^\\p{L}\\p{N}]+", " ").trim();
        return plain.isEmpty() ? new String[0] : plain.split(" ");
    }
}

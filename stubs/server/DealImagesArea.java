/*
 * Answers GET requests under /img/ with the same placeholder PNG for any path listed as an
 * image_path in data/deals.json, and with 404 otherwise.
 */
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import java.io.IOException;

/**
 * The deals' images (https://www.deals.example/img/…, Deal.getImageURL): the image_path of each
 * deal in data/deals.json is served, as a plain placeholder picture (data/deal-image.png).
 */
final class DealImagesArea extends Area {
    private final JsonObject deals = Data.load("deals.json", JsonObject.class);

    @Override String[] paths() {
        return new String[] {"/img/"};
    }

    @Override void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if (!"GET".equals(exchange.getRequestMethod()) || !isDealImage(path)) {
            reply(exchange, 404, new Message("no such image: " + path));
            return;
        }
        send(exchange, "image/png", Data.read("data/deal-image.png"));
    }

    private boolean isDealImage(String path) {
        for (JsonElement deal : deals.getAsJsonArray("deals")) {
            JsonElement image = deal.getAsJsonObject().get("image_path");
            if (image != null && image.getAsString().equals(path)) {
                return true;
            }
        }
        return false;
    }
}

package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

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
        byte[] bytes = picture();
        exchange.getResponseHeaders().set("Content-Type", "image/png");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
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

    private static byte[] picture() throws IOException {
        try (InputStream in = Data.open("data/deal-image.png")) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                bytes.write(buffer, 0, n);
            }
            return bytes.toByteArray();
        }
    }
}

package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import java.awt.Color;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * The sponsored category pictures (the catalog's SponsoringSDUrl, here /sponsorings.xml) as
 * DynamicImagesManager reads them: a blob-container listing (EnumerationResults/Blobs/Blob with
 * Name, Url and Properties/Last-Modified, written without whitespace between elements, as the
 * app walks every child node), and each blob under /sponsorings/. A name "lang-cc/x.jpg" is a
 * picture for that zone only. Catalogue in data/sponsorings.json; a picture is a block of its
 * colour.
 */
final class SponsoringArea extends Area {
    private static final String LISTING = "/sponsorings.xml";
    private static final String BLOBS = "/sponsorings/";

    private final JsonObject data = Data.load("sponsorings.json", JsonObject.class);

    @Override String[] paths() {
        return new String[] {LISTING, BLOBS};
    }

    @Override void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if (path.equals(LISTING)) {
            String host = "http://" + exchange.getRequestHeaders().getFirst("Host");
            StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?><EnumerationResults><Blobs>");
            for (JsonElement element : data.getAsJsonArray("blobs")) {
                JsonObject blob = element.getAsJsonObject();
                String name = blob.get("Name").getAsString();
                xml.append("<Blob><Name>").append(name).append("</Name><Url>").append(host).append(BLOBS).append(name)
                        .append("</Url><Properties><Last-Modified>").append(blob.get("LastModified").getAsString())
                        .append("</Last-Modified></Properties></Blob>");
            }
            xml.append("</Blobs></EnumerationResults>");
            send(exchange, "application/xml", xml.toString().getBytes(StandardCharsets.UTF_8));
        } else {
            picture(exchange, path.substring(BLOBS.length()));
        }
    }

    /** The blob of that name: a block of its colour. */
    private void picture(HttpExchange exchange, String name) throws IOException {
        for (JsonElement element : data.getAsJsonArray("blobs")) {
            JsonObject blob = element.getAsJsonObject();
            if (blob.get("Name").getAsString().equals(name)) {
                JsonArray rgb = blob.getAsJsonArray("Colour");
                int colour = new Color(rgb.get(0).getAsInt(), rgb.get(1).getAsInt(), rgb.get(2).getAsInt()).getRGB() & 0xffffff;
                // Served as blob storage serves an upload without a type. The app reads the picture
                // through URL.getContent(), an InputStream on Android; a JVM would hand an image
                // type to its own AWT image decoder instead.
                send(exchange, "application/octet-stream", block(colour, 200, 200, "jpg"));
                return;
            }
        }
        reply(exchange, 404, new Message("no such picture: " + name));
    }
}

package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import javax.imageio.ImageIO;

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
            byte[] bytes = xml.toString().getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/xml");
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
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
                BufferedImage image = new BufferedImage(200, 200, BufferedImage.TYPE_INT_RGB);
                int colour = new Color(rgb.get(0).getAsInt(), rgb.get(1).getAsInt(), rgb.get(2).getAsInt()).getRGB();
                for (int y = 0; y < image.getHeight(); y++) {
                    for (int x = 0; x < image.getWidth(); x++) {
                        image.setRGB(x, y, colour);
                    }
                }
                ByteArrayOutputStream jpg = new ByteArrayOutputStream();
                ImageIO.write(image, "jpg", jpg);
                // Served as blob storage serves an upload without a type. The app reads the picture
                // through URL.getContent(), an InputStream on Android; a JVM would hand an image
                // type to its own AWT image decoder instead.
                exchange.getResponseHeaders().set("Content-Type", "application/octet-stream");
                exchange.sendResponseHeaders(200, jpg.size());
                try (OutputStream out = exchange.getResponseBody()) {
                    jpg.writeTo(out);
                }
                return;
            }
        }
        reply(exchange, 404, new Message("no such picture: " + name));
    }
}

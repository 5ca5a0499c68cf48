package server;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import javax.imageio.ImageIO;

/**
 * One area of the stand-in (Fidall, accounts, leaflets, sync …): the path prefixes it serves and
 * how it answers them. Each area lives in its own file and is listed once in
 * {@link StandInServer#areas}. Replies are computed from the request and the area's state.
 */
abstract class Area implements HttpHandler {
    static final Gson GSON = new Gson();

    /** Path prefixes this area answers, e.g. "/api/v6/device/". */
    abstract String[] paths();

    /** Answers one request; a RuntimeException thrown here becomes a 500 reply. */
    abstract void serve(HttpExchange exchange) throws IOException;

    @Override public final void handle(HttpExchange exchange) throws IOException {
        try {
            serve(exchange);
        } catch (RuntimeException e) {
            reply(exchange, 500, new Message(e.toString()));
        } finally {
            exchange.close();
        }
    }

    /** The request body read as JSON into the given type. */
    static <T> T body(HttpExchange exchange, Class<T> type) throws IOException {
        try (Reader reader = new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)) {
            return GSON.fromJson(reader, type);
        }
    }

    /** Sends the object as a JSON reply with the given status. */
    static void reply(HttpExchange exchange, int status, Object answer) throws IOException {
        send(exchange, status, "application/json; charset=utf-8", GSON.toJson(answer).getBytes(StandardCharsets.UTF_8));
    }

    /** Sends the bytes as a 200 reply of the given content type. */
    static void send(HttpExchange exchange, String type, byte[] bytes) throws IOException {
        send(exchange, 200, type, bytes);
    }

    /** A picture of one colour (0xRRGGBB), width × height, in the given ImageIO format ("png", "jpg"). */
    static byte[] block(int colour, int width, int height, String format) throws IOException {
        return block(colour, width, height, format, "");
    }

    /**
     * The same picture with the words written once across its middle, as large as fits its width,
     * in black or white, whichever stands out more from the colour.
     */
    static byte[] block(int colour, int width, int height, String format, String words) throws IOException {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D graphics = image.createGraphics();
        Color background = new Color(colour);
        graphics.setColor(background);
        graphics.fillRect(0, 0, width, height);
        if (!words.isEmpty()) {
            int light = background.getRed() * 299 + background.getGreen() * 587 + background.getBlue() * 114;
            graphics.setColor(light > 128000 ? Color.BLACK : Color.WHITE);
            graphics.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
            Font font = new Font(Font.SANS_SERIF, Font.BOLD, height / 3);
            int wide = graphics.getFontMetrics(font).stringWidth(words);
            graphics.setFont(wide > width * 9 / 10 ? font.deriveFont(font.getSize2D() * width * 9 / 10 / wide) : font);
            FontMetrics metrics = graphics.getFontMetrics();
            graphics.drawString(words, (width - metrics.stringWidth(words)) / 2, (height - metrics.getHeight()) / 2 + metrics.getAscent());
        }
        graphics.dispose();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ImageIO.write(image, format, bytes);
        return bytes.toByteArray();
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** A reply carrying only a text, in the shape the app's clients read ({"value": …}). */
    static final class Message {
        final String value;

        Message(String value) {
            this.value = value;
        }
    }
}

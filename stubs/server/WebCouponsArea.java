package server;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.Base64;
import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;

/**
 * The web coupons and samples partner's profile exchange ({WebsiteUrl}/fr-fr/webcoupons/…), as
 * QuotyWebviewActivity calls it: the signed-in user's profile ({"user": {civ, nom, prenom, email,
 * cp, ville, …}}) comes back encrypted for the partner's page, {"success": true, "data": …}, the
 * data being URL-safe Base64 of an IV and the AES/CBC cipher text under this stand-in's own key.
 */
final class WebCouponsArea extends Area {
    private final SecretKey key;
    private final SecureRandom random = new SecureRandom();

    WebCouponsArea() {
        try {
            KeyGenerator generator = KeyGenerator.getInstance("AES");
            generator.init(128);
            key = generator.generateKey();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override String[] paths() {
        return new String[] {"/site/fr-fr/webcoupons/"};
    }

    @Override void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String query = exchange.getRequestURI().getQuery();
        if (!path.equals("/site/fr-fr/webcoupons/getencryptedprofile") || !"POST".equals(exchange.getRequestMethod())) {
            reply(exchange, 404, new Message("no such endpoint: " + path));
        } else if (query == null || !query.matches("(.*&)?apiKey=[^&]+(&.*)?")) {
            reply(exchange, 403, new Message("missing apiKey"));
        } else {
            JsonObject body = body(exchange, JsonObject.class);
            JsonObject answer = new JsonObject();
            boolean hasUser = body != null && body.has("user") && body.get("user").isJsonObject();
            answer.addProperty("success", hasUser);
            if (hasUser) {
                answer.addProperty("data", encrypt(body.getAsJsonObject("user").toString()));
            }
            reply(exchange, 200, answer);
        }
    }

    private String encrypt(String profile) {
        try {
            byte[] iv = new byte[16];
            random.nextBytes(iv);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, key, new IvParameterSpec(iv));
            byte[] text = cipher.doFinal(profile.getBytes(StandardCharsets.UTF_8));
            byte[] data = new byte[iv.length + text.length];
            System.arraycopy(iv, 0, data, 0, iv.length);
            System.arraycopy(text, 0, data, iv.length, text.length);
            return Base64.getUrlEncoder().withoutPadding().encodeToString(data);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}

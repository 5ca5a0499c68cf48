package server;

import com.sun.net.httpserver.HttpExchange;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Fidall's device API (https://www.fidall.com/api/v6/device/…), as FidallApiClient calls it.
 * Every signed request carries a millisecond id and the SHA-1 of id + "-" + the app's salt; the
 * apps and their salts are in data/fidall.json. An id is taken once: a replayed one is refused.
 */
final class FidallArea extends Area {
    private final Apps apps = Data.load("fidall.json", Apps.class);
    private final Set<String> usedIds = new HashSet<>();
    /** Registered devices: device id to the environment it registered in. */
    final Map<String, String> devices = new HashMap<>();

    @Override String[] paths() {
        return new String[] {"/api/v6/device/"};
    }

    @Override void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if (!"6.0".equals(exchange.getRequestHeaders().getFirst("X-Version"))) {
            reply(exchange, 400, new Message("unsupported API version"));
        } else if (path.equals("/api/v6/device/register") && "POST".equals(exchange.getRequestMethod())) {
            register(exchange, body(exchange, Signed.class));
        } else {
            reply(exchange, 404, new Message("no such endpoint: " + path));
        }
    }

    /** Body (first, second, third, fourth) = (environment, app id, verify hash, id). */
    private void register(HttpExchange exchange, Signed body) throws IOException {
        App app = apps.find(body.second);
        if (app == null || !app.environments.contains(body.first)) {
            reply(exchange, 403, new Message("unknown application"));
            return;
        }
        String refusal = checkSignature(app, body.fourth, body.third);
        if (refusal != null) {
            reply(exchange, 403, new Message(refusal));
            return;
        }
        String deviceId;
        synchronized (this) {
            deviceId = "device-" + (devices.size() + 1);
            devices.put(deviceId, body.first);
        }
        reply(exchange, 200, new Message(deviceId));
    }

    /** Null when the id is fresh and the hash is id + "-" + salt's; else why not. */
    synchronized String checkSignature(App app, String id, String verify) {
        if (id == null || !id.matches("[0-9]+")) {
            return "missing id";
        }
        if (!sha1(id + "-" + app.salt).equals(verify)) {
            return "invalid signature";
        }
        if (!usedIds.add(app.appId + "/" + id)) {
            return "replayed request";
        }
        return null;
    }

    private static String sha1(String text) {
        try {
            byte[] bytes = MessageDigest.getInstance("SHA-1").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : bytes) {
                hex.append(String.format(Locale.US, "%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The four-value body the client signs (CardModels.QuadValueHolder). */
    static final class Signed {
        String first;
        String second;
        String third;
        String fourth;
    }

    static final class App {
        String appId;
        String salt;
        List<String> environments;
    }

    static final class Apps {
        List<App> apps;

        App find(String appId) {
            for (App app : apps) {
                if (app.appId.equals(appId)) {
                    return app;
                }
            }
            return null;
        }
    }
}

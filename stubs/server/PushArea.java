package server;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * The push registration service (ServicesUrl + example-app-ria-Web-PushNotificationDevicesDomainService
 * .svc/json/PushInformations), as RetrofitSubscribeService posts to it: {"pushInformations": {ApiKey,
 * RegistrationID, DeviceID, UserID, ZoneID}}. It keeps the latest registration of each device (a
 * new token replaces the old one) and answers {"PushInformationsResult": 1}, or 0 with a 400 when
 * the token or the device is missing. A GET with ?DeviceID= reads back what it keeps for a device.
 */
final class PushArea extends Area {
    private static final String SERVICE = "/example-app-ria-Web-PushNotificationDevicesDomainService.svc/json/";

    /** DeviceID to its last pushInformations. */
    private final Map<String, JsonObject> devices = new HashMap<>();

    @Override String[] paths() {
        return new String[] {SERVICE};
    }

    @Override void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if (!path.equals(SERVICE + "PushInformations")) {
            reply(exchange, 404, new Message("no such endpoint: " + path));
        } else if ("POST".equals(exchange.getRequestMethod())) {
            register(exchange, body(exchange, JsonObject.class));
        } else if ("GET".equals(exchange.getRequestMethod())) {
            String query = exchange.getRequestURI().getQuery();
            String device = query != null && query.startsWith("DeviceID=") ? query.substring("DeviceID=".length()) : "";
            JsonObject kept;
            synchronized (this) {
                kept = devices.get(device);
            }
            if (kept == null) {
                reply(exchange, 404, new Message("no registration for device " + device));
            } else {
                reply(exchange, 200, kept);
            }
        } else {
            reply(exchange, 405, new Message("method not allowed"));
        }
    }

    private void register(HttpExchange exchange, JsonObject request) throws IOException {
        JsonObject informations = request == null ? null : request.getAsJsonObject("pushInformations");
        JsonObject answer = new JsonObject();
        if (informations == null || !has(informations, "RegistrationID") || !has(informations, "DeviceID")) {
            answer.addProperty("PushInformationsResult", 0);
            reply(exchange, 400, answer);
            return;
        }
        synchronized (this) {
            devices.put(informations.get("DeviceID").getAsString(), informations);
        }
        answer.addProperty("PushInformationsResult", 1);
        reply(exchange, 200, answer);
    }

    private static boolean has(JsonObject object, String name) {
        return object.has(name) && !object.get(name).isJsonNull() && !object.get(name).getAsString().isEmpty();
    }
}

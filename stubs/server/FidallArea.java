package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Fidall's device API (https://www.fidall.com/api/v6/device/…), as FidallApiClient calls it.
 * Every signed request carries a millisecond id and the SHA-1 of id + "-" + the app's salt; the
 * apps and their salts are in data/fidall.json. An id is taken once: a replayed one is refused.
 * A device is told apart by its X-Device header: the loyalty cards it sent (their external ids)
 * choose its deals (data/deals.json, a deal for each campaign's linked cards), and the deals it
 * read are kept ("list" when seen in the list, "full" once opened).
 */
final class FidallArea extends Area {
    private final Apps apps = Data.load("fidall.json", Apps.class);
    private final Set<String> usedIds = new HashSet<>();
    /** Registered devices: device id to the environment it registered in. */
    final Map<String, String> devices = new HashMap<>();
    private final JsonArray deals = Data.load("deals.json", JsonObject.class).getAsJsonArray("deals");
    private static final Pattern READ_PATH = Pattern.compile("/api/v6/device/deal/([0-9]+)/read");
    /** X-Device to the external ids of the cards it sent. */
    private final Map<String, Set<String>> cards = new HashMap<>();
    /** X-Device to deal id to how far it was read. */
    private final Map<String, Map<Integer, String>> reads = new HashMap<>();

    @Override String[] paths() {
        return new String[] {"/api/v6/device/"};
    }

    @Override void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if (!"6.0".equals(exchange.getRequestHeaders().getFirst("X-Version"))) {
            reply(exchange, 400, new Message("unsupported API version"));
        } else if (path.equals("/api/v6/device/register") && "POST".equals(exchange.getRequestMethod())) {
            register(exchange, body(exchange, Signed.class));
        } else if (path.equals("/api/v6/device/setcards") && "POST".equals(exchange.getRequestMethod())) {
            setCards(exchange, body(exchange, CardNumbers.class));
        } else if (path.equals("/api/v6/device/deals") && "GET".equals(exchange.getRequestMethod())) {
            deals(exchange);
        } else if (READ_PATH.matcher(path).matches() && "POST".equals(exchange.getRequestMethod())) {
            Matcher matcher = READ_PATH.matcher(path);
            matcher.matches();
            readDeal(exchange, Integer.parseInt(matcher.group(1)), body(exchange, Read.class));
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

    /** Body (label, number, value) = (the cards' external ids joined by ':', verify hash, id). */
    private void setCards(HttpExchange exchange, CardNumbers body) throws IOException {
        String refusal = checkSignature(body.value, body.number, "setcards");
        if (refusal != null) {
            reply(exchange, 403, new Message(refusal));
            return;
        }
        Set<String> sent = new LinkedHashSet<>();
        for (String externalId : (body.label == null ? "" : body.label).split(":")) {
            if (!externalId.isEmpty()) {
                sent.add(externalId);
            }
        }
        synchronized (this) {
            cards.put(device(exchange), sent);
        }
        reply(exchange, 200, new Message(String.valueOf(sent.size())));
    }

    /** {"group": {"entries": [{"deal": {…}, "read": …}]}}: the deals linked to the device's cards. */
    private void deals(HttpExchange exchange) throws IOException {
        JsonArray entries = new JsonArray();
        synchronized (this) {
            Set<String> held = cards.getOrDefault(device(exchange), new HashSet<>());
            Map<Integer, String> read = reads.getOrDefault(device(exchange), new HashMap<>());
            for (JsonElement deal : deals) {
                if (linksOneOf(deal.getAsJsonObject(), held)) {
                    JsonObject entry = new JsonObject();
                    entry.add("deal", deal.deepCopy());
                    entry.addProperty("read", read.get(deal.getAsJsonObject().get("id").getAsInt()));
                    entries.add(entry);
                }
            }
        }
        JsonObject group = new JsonObject();
        group.add("entries", entries);
        JsonObject answer = new JsonObject();
        answer.add("group", group);
        reply(exchange, 200, answer);
    }

    private static boolean linksOneOf(JsonObject deal, Set<String> held) {
        for (JsonElement campaign : deal.getAsJsonArray("campaigns")) {
            for (JsonElement card : campaign.getAsJsonObject().getAsJsonArray("linked_cards")) {
                if (held.contains(card.getAsString())) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Body (first, second, third) = ("list" or "full", verify hash, id); "full" is never lowered to "list". */
    private void readDeal(HttpExchange exchange, int dealId, Read body) throws IOException {
        String refusal = checkSignature(body.third, body.second, "deal/" + dealId + "/read");
        if (refusal != null) {
            reply(exchange, 403, new Message(refusal));
            return;
        }
        if (!"list".equals(body.first) && !"full".equals(body.first)) {
            reply(exchange, 400, new Message("unknown read mode: " + body.first));
            return;
        }
        if (!dealExists(dealId)) {
            reply(exchange, 404, new Message("no such deal: " + dealId));
            return;
        }
        String state;
        synchronized (this) {
            Map<Integer, String> read = reads.computeIfAbsent(device(exchange), key -> new HashMap<>());
            state = "full".equals(read.get(dealId)) ? "full" : body.first;
            read.put(dealId, state);
        }
        reply(exchange, 200, new Message(state));
    }

    private boolean dealExists(int dealId) {
        for (JsonElement deal : deals) {
            if (deal.getAsJsonObject().get("id").getAsInt() == dealId) {
                return true;
            }
        }
        return false;
    }

    private static String device(HttpExchange exchange) {
        String device = exchange.getRequestHeaders().getFirst("X-Device");
        return device == null ? "" : device;
    }

    /**
     * As below, for a request that names no app (signed with the salt of one of the apps); its id is
     * taken once per request, as the app signs several requests (a read of each deal shown) in the
     * same millisecond.
     */
    private synchronized String checkSignature(String id, String verify, String request) {
        if (id == null || !id.matches("[0-9]+")) {
            return "missing id";
        }
        for (App app : apps.apps) {
            if (sha1(id + "-" + app.salt).equals(verify)) {
                return usedIds.add(app.appId + "/" + id + " " + request) ? null : "replayed request";
            }
        }
        return "invalid signature";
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

    /** The body of setcards (CardModels.LabeledValueHolder). */
    static final class CardNumbers {
        String label;
        String number;
        String value;
    }

    /** The body of deal/%d/read (CardModels.TripleValueHolder). */
    static final class Read {
        String first;
        String second;
        String third;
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

package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Cashbacks and savings actions: the current promotions (ServicesUrl + example-app-ria-Web-
 * PromotionDomainService.svc/json/GetCurrentPromotions3, as CashbacksDataAccess posts it) and the
 * requests for a refund (…CashbackDomainService.svc/json/RequestCashback from Finalize,
 * …SavingsActionDomainService.svc/json/RequestSavingsAction from SavingsActionFinalize, both
 * wrapped as {"request": …} and sent with the signed-in session's token).
 * The device (udid) is optional; without it no status is given.
 * Catalogue in data/promotions.json: dates there are days from today; a promotion is served from
 * its start on, in the request's zone, with the clubs, banners and partner bank link of that zone. Each accepted request is kept
 * (REQUESTS) and counts as "in progress" in the UserStatus of its promotion for that device.
 * A request is refused (result "1") when its promotion is unknown or not running, its EAN is not one
 * of the promotion's when the EAN is mandatory, or a ticket, an e-mail or an IBAN is missing;
 * without a known session it gets 401. The banners' pictures (their CreativeUrl, /banners/…) are
 * served from data/banners. An offer's four pictures (ImageSmall …, /offers/id_field.png) are
 * plain blocks of a colour drawn from its title, with the title written on them.
 */
final class CashbacksArea extends Area {
    private static final String PROMOTIONS = "/example-app-ria-Web-PromotionDomainService.svc/json/";
    private static final String CASHBACK = "/examplecorp-shopapp-ria-Web-CashbackDomainService.svc/json/";
    private static final String SAVINGS = "/acme-cartapp-ria-Web-SavingsActionDomainService.svc/json/";
    private static final String BANNERS = "/banners/";
    private static final String OFFERS = "/offers/";

    /** An offer's picture fields and the size of each picture (width, height). */
    private static final String[] PICTURES = {"ImageSmall", "ImageFull", "ImageProduct", "ImageParticipatingProductsSmartphone"};
    private static final int[][] SIZES = {{450, 150}, {480, 320}, {400, 400}, {720, 240}};

    /** The service writes its empty fields as null, and the app reads them so (JsonReader). */
    private static final Gson NULLS = new GsonBuilder().serializeNulls().create();

    /** The accepted requests, in arrival order, with "Kind" set to "cashback" or "savings". */
    static final List<JsonObject> REQUESTS = Collections.synchronizedList(new ArrayList<>());

    private final JsonObject data = Data.load("promotions.json", JsonObject.class);

    CashbacksArea() {
        REQUESTS.clear();
    }

    @Override String[] paths() {
        return new String[] {PROMOTIONS, CASHBACK, SAVINGS, BANNERS, OFFERS};
    }

    @Override void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if ("GET".equals(exchange.getRequestMethod()) && path.startsWith(BANNERS) && isBannerPicture(path)) {
            send(exchange, "image/png", Data.read("data/banners/" + path.substring(BANNERS.length())));
        } else if ("GET".equals(exchange.getRequestMethod()) && path.startsWith(OFFERS)) {
            picture(exchange, path.substring(OFFERS.length()));
        } else if (!"POST".equals(exchange.getRequestMethod())) {
            reply(exchange, 405, new Message("POST only"));
        } else if (path.equals(PROMOTIONS + "GetCurrentPromotions3")) {
            JsonObject request = body(exchange, JsonObject.class);
            if (request == null || !request.has("zoneID")) {
                reply(exchange, 400, new Message("missing zoneID"));
                return;
            }
            JsonObject answer = new JsonObject();
            String host = "http://" + exchange.getRequestHeaders().getFirst("Host");
            answer.add("GetCurrentPromotions3Result", promotions(request.get("zoneID").getAsInt(), text(request, "udid"), host));
            send(exchange, "application/json; charset=utf-8", NULLS.toJson(answer).getBytes(StandardCharsets.UTF_8));
        } else if (path.equals(CASHBACK + "RequestCashback")) {
            request(exchange, "cashback", "RequestCashbackResult");
        } else if (path.equals(SAVINGS + "RequestSavingsAction")) {
            request(exchange, "savings", "RequestSavingsActionResult");
        } else {
            reply(exchange, 404, new Message("no such endpoint: " + path));
        }
    }

    /** The running promotions of the zone with the device's status, its clubs and banners. */
    private JsonObject promotions(int zone, String udid, String host) {
        long today = System.currentTimeMillis() / TimeUnit.DAYS.toMillis(1) * TimeUnit.DAYS.toMillis(1);
        JsonArray promotions = new JsonArray();
        for (JsonElement element : data.getAsJsonArray("promotions")) {
            JsonObject promotion = element.getAsJsonObject().deepCopy();
            int start = promotion.remove("StartDays").getAsInt();
            int end = promotion.remove("EndDays").getAsInt();
            if (promotion.remove("ZoneID").getAsInt() != zone || start > 0) {
                continue;
            }
            promotion.addProperty("StartDate", "/Date(" + (today + TimeUnit.DAYS.toMillis(start)) + ")/");
            promotion.addProperty("EndDate", "/Date(" + (today + TimeUnit.DAYS.toMillis(end)) + ")/");
            for (String field : PICTURES) {
                promotion.addProperty(field, host + OFFERS + promotion.get("PromotionID").getAsString() + "_" + field + ".png");
            }
            int inProgress = 0;
            synchronized (REQUESTS) {
                for (JsonObject request : REQUESTS) {
                    if (!udid.isEmpty() && udid.equals(text(request, "Udid")) && promotion.get("PromotionID").getAsString().equals(text(request, "PromotionID"))) {
                        inProgress++;
                    }
                }
            }
            if (inProgress > 0) {
                JsonObject status = new JsonObject();
                status.addProperty("InProgress", inProgress);
                status.addProperty("Accepted", 0);
                status.addProperty("Refused", 0);
                promotion.add("UserStatus", status);
            }
            promotions.add(promotion);
        }
        JsonArray clubs = new JsonArray();
        for (JsonElement element : data.getAsJsonArray("clubs")) {
            JsonObject club = element.getAsJsonObject().deepCopy();
            if (club.remove("ZoneID").getAsInt() == zone) {
                clubs.add(club);
            }
        }
        JsonArray banners = new JsonArray();
        for (JsonElement element : data.getAsJsonArray("banners")) {
            JsonObject banner = element.getAsJsonObject().deepCopy();
            int start = banner.remove("StartDays").getAsInt();
            int end = banner.remove("EndDays").getAsInt();
            if (banner.remove("ZoneID").getAsInt() == zone && start <= 0) {
                banner.addProperty("StartDate", "/Date(" + (today + TimeUnit.DAYS.toMillis(start)) + ")/");
                banner.addProperty("EndDate", "/Date(" + (today + TimeUnit.DAYS.toMillis(end)) + ")/");
                banners.add(banner);
            }
        }
        JsonObject result = new JsonObject();
        result.addProperty("TotalCountRefundedPromotions", 0);
        JsonElement helloBank = data.getAsJsonObject("helloBankSmartphoneUrls").get(String.valueOf(zone));
        result.add("HelloBankSmartphoneUrl", helloBank == null ? JsonNull.INSTANCE : helloBank);
        result.add("Clubs", clubs);
        result.add("Banners", banners);
        result.add("Promotions", promotions);
        return result;
    }

    /** One refund request: kept and answered "0" when complete, answered "1" otherwise. */
    private void request(HttpExchange exchange, String kind, String resultName) throws IOException {
        String token = exchange.getRequestHeaders().getFirst("token");
        if (token == null || !AccountArea.SESSIONS.containsKey(token)) {
            reply(exchange, 401, new Message("no session"));
            return;
        }
        JsonObject wrapped = body(exchange, JsonObject.class);
        JsonObject request = wrapped == null || !wrapped.has("request") ? null : wrapped.getAsJsonObject("request");
        JsonObject answer = new JsonObject();
        if (request != null && complete(request)) {
            request.addProperty("Kind", kind);
            REQUESTS.add(request);
            answer.addProperty(resultName, "0");
        } else {
            answer.addProperty(resultName, "1");
        }
        reply(exchange, 200, answer);
    }

    private boolean complete(JsonObject request) {
        if (text(request, "TicketUrl").isEmpty() || text(request, "Email").isEmpty() || text(request, "IBAN").isEmpty()) {
            return false;
        }
        for (JsonElement element : data.getAsJsonArray("promotions")) {
            JsonObject promotion = element.getAsJsonObject();
            if (promotion.get("PromotionID").getAsString().equals(text(request, "PromotionID"))) {
                boolean running = promotion.get("StartDays").getAsInt() <= 0 && promotion.get("EndDays").getAsInt() >= 0
                        && promotion.get("ZoneID").getAsInt() == (request.has("ZoneID") ? request.get("ZoneID").getAsInt() : -1);
                boolean eanMandatory = !promotion.has("EANMandatory") || promotion.get("EANMandatory").getAsBoolean();
                boolean eanKnown = false;
                for (JsonElement ean : promotion.getAsJsonArray("EANS")) {
                    eanKnown |= ean.getAsString().equals(text(request, "EAN")) || ean.getAsString().equals("0" + text(request, "EAN"));
                }
                return running && (eanKnown || !eanMandatory);
            }
        }
        return false;
    }

    /**
     * "id_field.png": the offer's picture for that field. Served as blob storage serves an upload
     * without a type: the app reads ImageSmall through URL.getContent(), an InputStream on Android,
     * where a JVM would hand an image type to its own AWT image decoder.
     */
    private void picture(HttpExchange exchange, String name) throws IOException {
        for (JsonElement element : data.getAsJsonArray("promotions")) {
            JsonObject promotion = element.getAsJsonObject();
            for (int i = 0; i < PICTURES.length; i++) {
                if (name.equals(promotion.get("PromotionID").getAsString() + "_" + PICTURES[i] + ".png")) {
                    String title = promotion.get("Title").getAsString();
                    send(exchange, "application/octet-stream", block(title.hashCode() & 0xffffff, SIZES[i][0], SIZES[i][1], "png", title));
                    return;
                }
            }
        }
        reply(exchange, 404, new Message("no such picture: " + name));
    }

    /** Whether the path is that of a banner's CreativeUrl. */
    private boolean isBannerPicture(String path) {
        for (JsonElement banner : data.getAsJsonArray("banners")) {
            if (text(banner.getAsJsonObject(), "CreativeUrl").endsWith(path)) {
                return true;
            }
        }
        return false;
    }

    private static String text(JsonObject object, String name) {
        return object.has(name) && !object.get(name).isJsonNull() ? object.get(name).getAsString() : "";
    }
}

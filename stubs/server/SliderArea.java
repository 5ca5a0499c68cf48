package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import java.awt.Color;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

/**
 * The home slider service (ServicesUrl + renmenex-myshopi-ria-Web-SliderDomainService.svc/json/
 * GetCurrentSliders), as SlidersDataAccess posts to it, and the slide pictures its answer points at.
 * Catalogue in data/sliders.json: dates there are days from today; a slider is served while it
 * runs, in the request's zone. A slide's picture is a plain block of its colour with its Name written
 * on it, wide for a phone (750x406) and flatter for a tablet (1024x300), as the request's isTablet asks.
 */
final class SliderArea extends Area {
    private static final String SERVICE = "/renmenex-myshopi-ria-Web-SliderDomainService.svc/json/";
    private static final String PICTURES = "/sliders/";

    private final JsonObject data = Data.load("sliders.json", JsonObject.class);

    @Override String[] paths() {
        return new String[] {SERVICE, PICTURES};
    }

    @Override void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if ("POST".equals(exchange.getRequestMethod()) && path.equals(SERVICE + "GetCurrentSliders")) {
            JsonObject request = body(exchange, JsonObject.class);
            if (request == null || !request.has("zoneID")) {
                reply(exchange, 400, new Message("missing zoneID"));
                return;
            }
            String host = "http://" + exchange.getRequestHeaders().getFirst("Host");
            boolean tablet = request.has("isTablet") && request.get("isTablet").getAsBoolean();
            JsonObject result = new JsonObject();
            result.add("Sliders", sliders(request.get("zoneID").getAsInt(), host, tablet));
            JsonObject answer = new JsonObject();
            answer.add("GetCurrentSlidersResult", result);
            reply(exchange, 200, answer);
        } else if (path.startsWith(PICTURES)) {
            picture(exchange, path.substring(PICTURES.length()));
        } else {
            reply(exchange, 404, new Message("no such endpoint: " + path));
        }
    }

    /** The running sliders of the zone, in the service's shape. */
    private JsonArray sliders(int zone, String host, boolean tablet) {
        long today = System.currentTimeMillis() / TimeUnit.DAYS.toMillis(1) * TimeUnit.DAYS.toMillis(1);
        JsonArray sliders = new JsonArray();
        for (JsonElement element : data.getAsJsonArray("sliders")) {
            JsonObject slider = element.getAsJsonObject().deepCopy();
            int start = slider.remove("StartDays").getAsInt();
            int end = slider.remove("EndDays").getAsInt();
            if (slider.remove("ZoneID").getAsInt() != zone || start > 0 || end < 0) {
                continue;
            }
            slider.remove("Colour");
            slider.addProperty("StartDate", "/Date(" + (today + TimeUnit.DAYS.toMillis(start)) + ")/");
            slider.addProperty("EndDate", "/Date(" + (today + TimeUnit.DAYS.toMillis(end)) + ")/");
            slider.addProperty("CreativeUrl", host + PICTURES + slider.get("SliderID").getAsString() + (tablet ? "_tablet" : "_phone") + ".png");
            sliders.add(slider);
        }
        return sliders;
    }

    /** "id_phone.png" or "id_tablet.png": a block of the slider's colour with its name. */
    private void picture(HttpExchange exchange, String name) throws IOException {
        int cut = name.lastIndexOf('_');
        String id = cut > 0 ? name.substring(0, cut) : "";
        String size = cut > 0 ? name.substring(cut + 1) : "";
        for (JsonElement element : data.getAsJsonArray("sliders")) {
            JsonObject slider = element.getAsJsonObject();
            if (slider.get("SliderID").getAsString().equals(id) && (size.equals("phone.png") || size.equals("tablet.png"))) {
                JsonArray rgb = slider.getAsJsonArray("Colour");
                boolean tablet = size.equals("tablet.png");
                int colour = new Color(rgb.get(0).getAsInt(), rgb.get(1).getAsInt(), rgb.get(2).getAsInt()).getRGB() & 0xffffff;
                send(exchange, "image/png", block(colour, tablet ? 1024 : 750, tablet ? 300 : 406, "png", slider.get("Name").getAsString()));
                return;
            }
        }
        reply(exchange, 404, new Message("no such picture: " + name));
    }
}

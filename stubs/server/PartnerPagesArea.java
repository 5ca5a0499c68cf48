package server;

import com.sun.net.httpserver.HttpExchange;
import java.io.IOException;

/**
 * The partners' conditions pages on www.retail-app.example (http): the partner bank's offer
 * conditions that HelloBank_Description opens, at a French (/fr-be/…) and a Dutch (/nl-be/…)
 * address, and the Club Nestlé terms that R.string.Nestle_CGU_Link names. Each is a plain HTML
 * page, data/pages/partner/<name>.html.
 */
final class PartnerPagesArea extends Area {
    @Override String[] paths() {
        return new String[] {"/fr-be/partner/", "/nl-be/partner/", "/fr-fr/partner/"};
    }

    @Override void serve(HttpExchange exchange) throws IOException {
        String page = page(exchange.getRequestURI().getPath());
        if (!"GET".equals(exchange.getRequestMethod()) || page == null) {
            reply(exchange, 404, new Message("no such page: " + exchange.getRequestURI().getPath()));
            return;
        }
        send(exchange, "text/html; charset=utf-8", Data.read("data/pages/partner/" + page + ".html"));
    }

    /** The name of the page at that address, or null. */
    private static String page(String path) {
        switch (path) {
            case "/fr-be/partner/conditions-action":
            case "/nl-be/partner/actievoorwaarden":
                return "bank-conditions";
            case "/fr-fr/partner/club-nestle-terms":
                return "club-nestle-terms";
            default:
                return null;
        }
    }
}

package server;

import com.sun.net.httpserver.HttpExchange;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The partners' conditions pages on www.retail-app.example (http): the partner bank's offer
 * conditions that HelloBank_Description opens, in French (/fr-be/partner/conditions-action) and
 * Dutch (/nl-be/partner/actievoorwaarden), and the Club Nestlé terms that R.string.Nestle_CGU_Link
 * names (/fr-fr/partner/club-nestle-terms). Each is a plain HTML page, data/pages/partner/<name>.html.
 */
final class PartnerPagesArea extends Area {
    private static final Pattern PAGE = Pattern.compile("/(?:fr-be|nl-be|fr-fr)/partner/(conditions-action|actievoorwaarden|club-nestle-terms)");

    @Override String[] paths() {
        return new String[] {"/fr-be/partner/", "/nl-be/partner/", "/fr-fr/partner/"};
    }

    @Override void serve(HttpExchange exchange) throws IOException {
        Matcher page = PAGE.matcher(exchange.getRequestURI().getPath());
        if (!"GET".equals(exchange.getRequestMethod()) || !page.matches()) {
            reply(exchange, 404, new Message("no such page: " + exchange.getRequestURI().getPath()));
            return;
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (InputStream in = Data.open("data/pages/partner/" + page.group(1) + ".html")) {
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                bytes.write(buffer, 0, n);
            }
        }
        exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.size());
        try (OutputStream out = exchange.getResponseBody()) {
            bytes.writeTo(out);
        }
    }
}

package server;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

/**
 * Facebook's Graph API, as the Facebook SDK (4.38.1) calls it for GraphRequest.newMeRequest:
 * GET https://graph.facebook.com/v3.2/me?fields=…&access_token=…. "me" is the person the access
 * token names in data/accounts.json (the people the /facebook/ sign-in of AccountArea knows): their
 * id, e-mail and name. An unknown token, or another Graph path, gets Graph's error shape.
 */
final class FacebookGraphArea extends Area {
    private final AccountArea.Catalogue catalogue = Data.load("accounts.json", AccountArea.Catalogue.class);

    @Override String[] paths() {
        return new String[] {"/v3.2/"};
    }

    @Override void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if (!path.equals("/v3.2/me") || !"GET".equals(exchange.getRequestMethod())) {
            reply(exchange, 400, error("Unknown path components: " + path, 2500));
            return;
        }
        AccountArea.Person person = catalogue.person("facebook", parameter(exchange.getRequestURI().getRawQuery(), "access_token"));
        if (person == null) {
            reply(exchange, 400, error("Invalid OAuth access token.", 190));
            return;
        }
        JsonObject me = new JsonObject();
        me.addProperty("id", person.id);
        me.addProperty("email", person.email);
        me.addProperty("name", person.firstName + " " + person.lastName);
        reply(exchange, 200, me);
    }

    private static String parameter(String query, String name) throws UnsupportedEncodingException {
        for (String pair : query == null ? new String[0] : query.split("&")) {
            if (pair.startsWith(name + "=")) {
                return URLDecoder.decode(pair.substring(name.length() + 1), "UTF-8");
            }
        }
        return "";
    }

    /** {"error": {"message", "type": "OAuthException", "code"}}, as Graph reports a failed request. */
    private static JsonObject error(String message, int code) {
        JsonObject error = new JsonObject();
        error.addProperty("message", message);
        error.addProperty("type", "OAuthException");
        error.addProperty("code", code);
        JsonObject answer = new JsonObject();
        answer.add("error", error);
        return answer;
    }
}

package server;

import com.sun.net.httpserver.HttpExchange;
import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The web site's help pages, as ParameterDao builds their addresses for the FAQ, the terms of use
 * and the privacy policy: {WebsiteUrl}/<language>-<country>/pages/faq|cgu|privacy/<n>. Each is a
 * plain HTML page, data/pages/<name>.html, the same for every language and country.
 */
final class HelpPagesArea extends Area {
    private static final Pattern PAGE = Pattern.compile("/site/[a-z]{2}-[a-z]{2}/pages/(faq|cgu|privacy)/\\d+");

    @Override String[] paths() {
        return new String[] {"/site/"};
    }

    @Override void serve(HttpExchange exchange) throws IOException {
        Matcher page = PAGE.matcher(exchange.getRequestURI().getPath());
        if (!"GET".equals(exchange.getRequestMethod()) || !page.matches()) {
            reply(exchange, 404, new Message("no such page: " + exchange.getRequestURI().getPath()));
            return;
        }
        send(exchange, "text/html; charset=utf-8", Data.read("data/pages/" + page.group(1) + ".html"));
    }
}

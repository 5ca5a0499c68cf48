/*
 * Only images listed in data/imagesearch.json are returned, and only when a tag equals a
 * lower-cased word of q; Bing searches the web for any query, and its answer also carries fields
 * such as totalEstimatedMatches and, for each image, its name, size and host page, which this stub
 * leaves out.
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import java.io.IOException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The web image search ImageSearchService calls (https://api.cognitive.microsoft.com/bing/v7.0/
 * images/search?q=…, key in the Ocp-Apim-Subscription-Key header): the images of
 * data/imagesearch.json whose tags hold a word of the query, as {"value": [{contentUrl,
 * thumbnailUrl}]}; a missing or unknown key is refused (401). The pictures themselves are served
 * beside it, under /th/.
 */
final class ImageSearchArea extends Area {
    private static final String PICTURES = "/th/";
    private final Images images = Data.load("imagesearch.json", Images.class);

    @Override String[] paths() {
        return new String[] {"/bing/v7.0/images/", PICTURES};
    }

    @Override void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if (path.startsWith(PICTURES) && path.endsWith(".png") && images.find(path.substring(PICTURES.length(), path.length() - 4)) != null) {
            EanArea.picture(exchange, path);
        } else if (path.equals("/bing/v7.0/images/search") && "GET".equals(exchange.getRequestMethod())) {
            if (!images.keys.contains(exchange.getRequestHeaders().getFirst("Ocp-Apim-Subscription-Key"))) {
                reply(exchange, 401, new Message("missing or unknown subscription key"));
                return;
            }
            String query = query(exchange.getRequestURI().getRawQuery(), "q");
            String base = "https://" + exchange.getRequestHeaders().getFirst("Host") + PICTURES;
            Answer answer = new Answer();
            for (Image image : images.images) {
                if (image.matches(query)) {
                    answer.value.add(new Result(base + image.id + ".png", base + image.id + ".png?w=120"));
                }
            }
            reply(exchange, 200, answer);
        } else {
            reply(exchange, 404, new Message("no such endpoint: " + path));
        }
    }

    private static String query(String rawQuery, String name) throws IOException {
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                int equals = pair.indexOf('=');
                if (equals > 0 && pair.substring(0, equals).equals(name)) {
                    return URLDecoder.decode(pair.substring(equals + 1), "UTF-8");
                }
            }
        }
        return "";
    }

    static final class Answer {
        final List<Result> value = new ArrayList<>();
    }

    static final class Result {
        final String contentUrl;
        final String thumbnailUrl;

        Result(String contentUrl, String thumbnailUrl) {
            this.contentUrl = contentUrl;
            this.thumbnailUrl = thumbnailUrl;
        }
    }

    static final class Image {
        String id;
        List<String> tags;

        boolean matches(String query) {
            for (String word : query.toLowerCase(Locale.ROOT).split("\\s+")) {
                if (tags.contains(word)) {
                    return true;
                }
            }
            return false;
        }
    }

    static final class Images {
        List<String> keys;
        List<Image> images;

        Image find(String id) {
            for (Image image : images) {
                if (image.id.equals(id)) {
                    return image;
                }
            }
            return null;
        }
    }
}

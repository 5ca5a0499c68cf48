package server;

import com.sun.net.httpserver.HttpExchange;
import java.io.IOException;
import java.util.List;

/**
 * The EAN service (ServicesUrl + ClientBin/sample-app-ria-Web-EANService.svc/JSON/GetProduct), as
 * EanDataAccess calls it: the body {"request": {EAN, Language, Country, ApiKey}}, the reply
 * {"GetProductResult": {CategoryParentID, ImageURL, Name}} for a product of data/ean.json sold in
 * that country, or no GetProductResult for a code it doesn't know. The product's picture
 * (ImageURL) is served beside it: a small PNG of one colour drawn from the code.
 */
final class EanArea extends Area {
    private static final String IMAGES = "/ClientBin/ean-images/";
    private final Products products = Data.load("ean.json", Products.class);

    @Override String[] paths() {
        return new String[] {"/ClientBin/sample-app-ria-Web-EANService.svc/JSON/", IMAGES};
    }

    @Override void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if (path.endsWith("/JSON/GetProduct") && "POST".equals(exchange.getRequestMethod())) {
            Request request = body(exchange, Wrapped.class).request;
            Product product = products.find(request.EAN, request.Country);
            Answer answer = new Answer();
            if (product != null) {
                String host = exchange.getRequestHeaders().getFirst("Host");
                answer.GetProductResult = new Result(product, "http://" + host + IMAGES + product.ean + ".png");
            }
            reply(exchange, 200, answer);
        } else if (path.startsWith(IMAGES) && path.endsWith(".png") && products.known(path.substring(IMAGES.length(), path.length() - 4))) {
            picture(exchange, path.substring(IMAGES.length(), path.length() - 4));
        } else {
            reply(exchange, 404, new Message("no such endpoint: " + path));
        }
    }

    /** Sends an 8×8 PNG of one colour drawn from the text (the image search serves its pictures so too). */
    static void picture(HttpExchange exchange, String ean) throws IOException {
        send(exchange, "image/png", block(ean.hashCode() & 0xffffff, 8, 8, "png"));
    }

    static final class Wrapped {
        Request request;
    }

    static final class Request {
        String EAN;
        String Language;
        String Country;
        String ApiKey;
    }

    static final class Answer {
        Result GetProductResult;
    }

    static final class Result {
        final String CategoryParentID;
        final String ImageURL;
        final String Name;

        Result(Product product, String imageUrl) {
            CategoryParentID = product.parent;
            ImageURL = imageUrl;
            Name = product.name;
        }
    }

    static final class Product {
        String ean;
        String country;
        String name;
        String parent;
    }

    static final class Products {
        List<Product> products;

        Product find(String ean, String country) {
            for (Product product : products) {
                if (product.ean.equals(ean) && product.country.equalsIgnoreCase(country)) {
                    return product;
                }
            }
            return null;
        }

        boolean known(String ean) {
            for (Product product : products) {
                if (product.ean.equals(ean)) {
                    return true;
                }
            }
            return false;
        }
    }
}

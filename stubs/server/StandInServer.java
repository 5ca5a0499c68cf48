package server;

import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.List;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * A stand-in for the app maker's servers (and the few other hosts the app names), which can't be
 * had here. It listens on 127.0.0.1 only and keeps its state in memory; its catalogue data are the
 * files in data/. Each area of the API is one {@link Area} in its own file, listed in
 * {@link #areas}; every area is served on each listener:
 * <ul>
 * <li>http on the given port (8765 by default): the catalog's Parameters (ServicesUrl,
 * LeafletsServicesUrl, SponsoringSDUrl) point there; WebsiteUrl names 127.0.0.1 without a
 * port, its pages (http) served on 80 and its web coupons profile (https) on 443; SynchroURL is
 * https://127.0.0.1/sync/ (the image upload opens an https connection);</li>
 * <li>https on 443, under the test certificate tls/standin.p12, and http on 80: the hosts that are
 * literal in the code (www.fidall.com, social-auth.example, samples.example, www.deals.example,
 * maps.google.com, api.cognitive.microsoft.com; www.retail-app.example on http only) and the Facebook SDK's graph.facebook.com, which the file "hosts" maps to 127.0.0.1 for a JVM started with
 * -Djdk.net.hosts.file=stubs/server/hosts and -Djavax.net.ssl.trustStore=stubs/server/tls/truststore.p12
 * (password "standin"). The system properties standin.httpsPort and standin.webPort move them.</li>
 * </ul>
 * Tests start it in-process ({@link #start(int)} / {@link #stop()}); a run starts it with
 * {@link #main}.
 */
public final class StandInServer {
    public static final int DEFAULT_PORT = 8765;
    private static final char[] KEY_PASSWORD = "standin".toCharArray();

    private static StandInServer running;

    private final List<HttpServer> listeners = new ArrayList<>();

    /** The areas served, one per file; a new area is one more line here. */
    static List<Area> areas() {
        List<Area> areas = new ArrayList<>();
        areas.add(new FidallArea());
        areas.add(new AccountArea());
        areas.add(new LeafletsArea());
        areas.add(new SyncArea());
        areas.add(new SearchArea());
        areas.add(new EanArea());
        areas.add(new ImageSearchArea());
        areas.add(new SliderArea());
        areas.add(new CashbacksArea());
        areas.add(new WebCouponsArea());
        areas.add(new DealImagesArea());
        areas.add(new SponsoringArea());
        areas.add(new StoresArea());
        areas.add(new PushArea());
        areas.add(new FacebookGraphArea());
        areas.add(new HelpPagesArea());
        areas.add(new PartnerPagesArea());
        return areas;
    }

    private StandInServer() {
    }

    /** Starts the stand-in (a fresh state) if it is not running; the http port for the Parameters. */
    public static synchronized StandInServer start(int port) throws IOException {
        if (running == null) {
            StandInServer server = new StandInServer();
            try {
                server.listen(port);
            } catch (IOException | RuntimeException e) {
                server.close();
                throw e;
            }
            running = server;
        }
        return running;
    }

    /** Stops the stand-in and forgets its state. */
    public static synchronized void stop() {
        if (running != null) {
            running.close();
            running = null;
        }
    }

    private void listen(int port) throws IOException {
        InetAddress loopback = InetAddress.getByAddress(new byte[] {127, 0, 0, 1});
        HttpsServer https = HttpsServer.create(new InetSocketAddress(loopback, Integer.getInteger("standin.httpsPort", 443)), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(testCertificateContext()));
        listeners.add(HttpServer.create(new InetSocketAddress(loopback, port), 0));
        listeners.add(https);
        listeners.add(HttpServer.create(new InetSocketAddress(loopback, Integer.getInteger("standin.webPort", 80)), 0));
        for (Area area : areas()) {
            for (String path : area.paths()) {
                for (HttpServer listener : listeners) {
                    listener.createContext(path, area);
                }
            }
        }
        for (HttpServer listener : listeners) {
            listener.start();
        }
    }

    private void close() {
        for (HttpServer listener : listeners) {
            listener.stop(0);
        }
        listeners.clear();
    }

    private static SSLContext testCertificateContext() throws IOException {
        try (InputStream in = Data.open("tls/standin.p12")) {
            KeyStore keys = KeyStore.getInstance("PKCS12");
            keys.load(in, KEY_PASSWORD);
            KeyManagerFactory factory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            factory.init(keys, KEY_PASSWORD);
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(factory.getKeyManagers(), null, null);
            return context;
        } catch (GeneralSecurityException e) {
            throw new IOException("stand-in test certificate", e);
        }
    }

    /** Runs the stand-in until the JVM ends: {@code server.StandInServer [port]}. */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        start(port);
        Runtime.getRuntime().addShutdownHook(new Thread(StandInServer::stop));
        System.out.println("stand-in for the app's servers on 127.0.0.1:" + port);
    }
}

package server;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;

/**
 * The stand-in's catalogue data: plain JSON files in stubs/server/data (retailers, leaflets,
 * stores, products, promotions, Fidall apps …), read once when an area starts. Files beside the
 * stand-in are found on the class path under server/, else in the directory named by the system
 * property "standin.dir" (default stubs/server, relative to the project root where Maven runs).
 */
final class Data {
    private Data() {
    }

    static <T> T load(String name, Class<T> type) {
        try (Reader reader = new InputStreamReader(open("data/" + name), StandardCharsets.UTF_8)) {
            return Area.GSON.fromJson(reader, type);
        } catch (IOException e) {
            throw new IllegalStateException("stand-in data " + name, e);
        }
    }

    /** A file beside the stand-in, e.g. "data/fidall.json" or "tls/standin.p12". */
    static InputStream open(String path) throws IOException {
        InputStream in = Data.class.getResourceAsStream("/server/" + path);
        if (in != null) {
            return in;
        }
        return new FileInputStream(new File(System.getProperty("standin.dir", "stubs/server"), path));
    }

    /** The bytes of a file beside the stand-in, e.g. "data/logos/retailer_hyper.png". */
    static byte[] read(String path) throws IOException {
        try (InputStream in = open(path)) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                bytes.write(buffer, 0, n);
            }
            return bytes.toByteArray();
        }
    }
}

/*
 * Stand-in for the hotels' back end (the real one can't be had), written from the app's side of the
 * protocol (io/ZeusHotelsApi.kt: POST https://<host>/<Endpoint>, JSON bodies, Basic auth). An HTTPS
 * server on the JDK's com.sun.net.httpserver with the keystore beside it (its certificate is the one the
 * app trusts in src/main/assets/certificates/); HotelState holds the state and the rules.
 *
 * Start: java -cp <classes>:<gson jar> hotelserver.HotelServer [port]   (from the repository root;
 * -Dhotelserver.seed and -Dhotelserver.keystore name other files).
 */
package hotelserver;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.Base64;
import java.util.Collections;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class HotelServer {

    public static final int PORT = 47443;
    private static final String AUTHORIZATION = "Basic " + Base64.getEncoder()
            .encodeToString("zeushotels:hotel-server-stand-in".getBytes(StandardCharsets.UTF_8));
    private static final char[] KEYSTORE_PASSWORD = "stand-in".toCharArray();

    private final Gson gson = new Gson();
    private final int port;
    private final Path seed;
    private HotelState state;
    private HttpsServer server;

    /** A server on 127.0.0.1:port (0: any free port) seeded from stubs/hotel-server/seed.json. */
    public HotelServer(int port) {
        this(port, Paths.get(System.getProperty("hotelserver.seed", "stubs/hotel-server/seed.json")));
    }

    public HotelServer(int port, Path seed) {
        this.port = port;
        this.seed = seed;
    }

    /** Loads the seed (fresh state) and starts listening. */
    public void start() throws IOException, GeneralSecurityException {
        state = new HotelState(seed);
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(
                Paths.get(System.getProperty("hotelserver.keystore", "stubs/hotel-server/hotel-server.p12")))) {
            keyStore.load(in, KEYSTORE_PASSWORD);
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(keyStore, KEYSTORE_PASSWORD);
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(keys.getKeyManagers(), null, null);
        server = HttpsServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(tls));
        server.createContext("/", this::handle);
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    /** The port it listens on. */
    public int port() {
        return server.getAddress().getPort();
    }

    private void handle(HttpExchange exchange) throws IOException {
        HotelState.Reply reply;
        try (InputStream in = exchange.getRequestBody()) {
            String body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            if (!AUTHORIZATION.equals(exchange.getRequestHeaders().getFirst("Authorization"))) {
                exchange.getResponseHeaders().put("WWW-Authenticate", Collections.singletonList("Basic realm=\"hotel\""));
                throw new HotelState.Failure(401, "Unauthorized");
            }
            if (!"POST".equals(exchange.getRequestMethod())) throw new HotelState.Failure(405, "POST only");
            JsonObject request = gson.fromJson(body, JsonObject.class);
            if (request == null) throw new HotelState.Failure(400, "Empty request");
            String path = exchange.getRequestURI().getPath();
            reply = state.handle(path.substring(path.lastIndexOf('/') + 1), request);
        } catch (HotelState.Failure f) {
            reply = new HotelState.Reply(f.code, Collections.singletonMap("errorDescr", f.getMessage()));
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply = new HotelState.Reply(400, Collections.singletonMap("errorDescr", "Invalid request"));
        }
        if (reply.body == null) {
            exchange.sendResponseHeaders(reply.code, -1);
            exchange.close();
            return;
        }
        byte[] bytes = gson.toJson(reply.body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().put("Content-Type", Collections.singletonList("application/json; charset=utf-8"));
        exchange.sendResponseHeaders(reply.code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void main(String[] args) throws Exception {
        HotelServer server = new HotelServer(args.length > 0 ? Integer.parseInt(args[0]) : PORT);
        server.start();
        System.out.println("Hotel server stand-in listening on https://127.0.0.1:" + server.port() + "/");
    }
}

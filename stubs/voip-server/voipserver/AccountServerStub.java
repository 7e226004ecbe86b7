// Stand-in for the VoIP provider's account server (the REST server of jx_config.xml): an HTTP
// server on loopback taking POST /{org}/{app}/users with {"username","name","password"} and keeping
// the users in memory. It answers HTTP 200 with {"code","message"}: 200 a new user, 409 a known
// user with the same password, 403 a known user with another password, 400 a field missing.
package voipserver;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * In tests: AccountServerStub s = new AccountServerStub(0).start(); ... s.getPort() ... s.stop();
 * Alone: java -cp target/classes:gson.jar voipserver.AccountServerStub 18080
 */
public class AccountServerStub {

    public static final int DEFAULT_PORT = 18080;

    private final int port;
    private HttpServer server;
    /** "org/app/username" to password. */
    private final Map<String, String> users = new ConcurrentHashMap<>();

    public AccountServerStub(int port) {
        this.port = port;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        AccountServerStub stub = new AccountServerStub(port).start();
        System.out.println("account server stand-in on 127.0.0.1:" + stub.getPort());
    }

    public synchronized AccountServerStub start() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
        return this;
    }

    public synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    /** Whether a user of that org and app exists. */
    public boolean hasUser(String org, String app, String username) {
        return users.containsKey(org + "/" + app + "/" + username);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String[] path = exchange.getRequestURI().getPath().split("/");
            if (path.length != 4 || !"users".equals(path[3])) {
                exchange.sendResponseHeaders(404, -1);
                return;
            }
            if (!"POST".equals(exchange.getRequestMethod())) {
                exchange.sendResponseHeaders(405, -1);
                return;
            }
            JsonObject body;
            try (InputStream in = exchange.getRequestBody()) {
                body = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8))
                        .getAsJsonObject();
            } catch (RuntimeException e) {
                body = new JsonObject();
            }
            String username = field(body, "username");
            String password = field(body, "password");
            if (username == null || password == null || field(body, "name") == null) {
                reply(exchange, 400, "username, name and password are required");
                return;
            }
            String known = users.putIfAbsent(path[1] + "/" + path[2] + "/" + username, password);
            if (known == null) {
                reply(exchange, 200, "created");
            } else if (known.equals(password)) {
                reply(exchange, 409, "user already exists");
            } else {
                reply(exchange, 403, "user exists with another password");
            }
        } finally {
            exchange.close();
        }
    }

    private static String field(JsonObject body, String name) {
        if (!body.has(name) || body.get(name).isJsonNull()) {
            return null;
        }
        String value = body.get(name).getAsString();
        return value.isEmpty() ? null : value;
    }

    private static void reply(HttpExchange exchange, int code, String message) throws IOException {
        JsonObject json = new JsonObject();
        json.addProperty("code", code);
        json.addProperty("message", message);
        byte[] bytes = json.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}

/*
 * Stand-in for the install-attribution service the SDK client (app.device.SdkClient) reports to and
 * decodes from. The real service is not rebuilt: this small HTTP server on loopback answers from
 * what it is sent. "decode" reads the channel "c" and data "d" from the query of the link it is
 * sent (or, for clipboard share data, of the text after its last '?') and answers them as the JSON
 * {"c":..., "d":...}; "register", "wakeup" and "event" are recorded and answered with success.
 * Every answer is {"status": "SUCCESS"|"FAIL", "message", "data"}.
 *
 * Start: java -cp <classes>:gson.jar attribution.AttributionStub [port]   (default 8093)
 * In tests: AttributionStub s = new AttributionStub(0).start(); ... s.getBaseUrl() ... s.stop();
 */
package attribution;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class AttributionStub {

    public static final int DEFAULT_PORT = 8093;

    private final int requestedPort;
    private HttpServer server;
    /** path (register, wakeup, event) -> params of each report */
    private final Map<String, List<Map<String, String>>> reports = new HashMap<>();

    public AttributionStub(int port) {
        this.requestedPort = port;
    }

    public static void main(String[] args) throws IOException {
        AttributionStub stub = new AttributionStub(args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT).start();
        System.out.println("attribution stand-in on " + stub.getBaseUrl());
    }

    public synchronized AttributionStub start() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), requestedPort), 0);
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

    public String getBaseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** The params of each report sent to path (register, wakeup, event), oldest first. */
    public synchronized List<Map<String, String>> getReports(String path) {
        List<Map<String, String>> list = reports.get(path);
        return list == null ? new ArrayList<Map<String, String>>() : new ArrayList<>(list);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        Map<String, String> params = parseQuery(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8));
        Map<String, Object> answer = new LinkedHashMap<>();
        if ("decode".equals(path)) {
            String source = params.containsKey("uri") ? params.get("uri") : params.get("text") != null ? params.get("text") : params.get("html");
            int query = source == null ? -1 : source.lastIndexOf('?');
            Map<String, String> shared = query < 0 ? new HashMap<String, String>() : parseQuery(source.substring(query + 1));
            if (shared.containsKey("c") || shared.containsKey("d")) {
                Map<String, String> data = new LinkedHashMap<>();
                data.put("c", shared.get("c"));
                data.put("d", shared.get("d"));
                answer.put("status", "SUCCESS");
                answer.put("data", new Gson().toJson(data));
            } else {
                answer.put("status", "FAIL");
                answer.put("message", "no share data");
            }
        } else if ("register".equals(path) || "wakeup".equals(path) || "event".equals(path)) {
            synchronized (this) {
                List<Map<String, String>> list = reports.get(path);
                if (list == null) {
                    list = new ArrayList<>();
                    reports.put(path, list);
                }
                list.add(params);
            }
            answer.put("status", "SUCCESS");
        } else {
            answer.put("status", "FAIL");
            answer.put("message", "unknown path " + path);
        }
        byte[] body = new Gson().toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static Map<String, String> parseQuery(String query) throws IOException {
        Map<String, String> params = new LinkedHashMap<>();
        for (String pair : query.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            params.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"),
                    eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return params;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
        return out.toByteArray();
    }
}

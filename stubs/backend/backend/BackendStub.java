/*
 * Stand-in backend for tests and local runs. The real game, billing and sign-in server is not
 * rebuilt: this small HTTP server on loopback answers the paths the app's code calls, in the
 * envelope the app reads ({"status", "code", "message", "data"}), from what the request sends and
 * from its in-memory state (BackendState). Signing params (app_token, signature) are not checked.
 * user_token must name a session made by login, else the answer is code 405 (not logged in).
 * Unknown paths answer status false, code 404.
 *
 * Start: java -cp <classes>:gson.jar backend.BackendStub [port]   (default 8090)
 * In tests: BackendStub s = new BackendStub(0).start(); ... s.getBaseUrl() ... s.stop();
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BackendStub {

    public static final int DEFAULT_PORT = 8090;
    /** Push (UDP) address handed out as public config public_ips_ip. */
    public static final String PUSH_ADDRESS = "127.0.0.1:8091";

    /** Path of the domain (DNS) list; the app's settings name it. */
    public static final String DNS_PATH = "public/domain/dnsList";

    static final int OK = 200, BAD_REQUEST = 400, BAD_LOGIN = 401, NOT_FOUND = 404, NOT_LOGGED_IN = 405;

    /** An answer with status false. */
    static class ApiError extends Exception {
        private static final long serialVersionUID = 1L;
        final int code;

        ApiError(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** One API request: path without leading '/', query + form params, remote ip. */
    static class Call {
        String path;
        Map<String, String> params;
        String ip;

        String param(String name) {
            String v = params.get(name);
            return v == null ? "" : v.trim();
        }

        String required(String name) throws ApiError {
            String v = param(name);
            if (v.isEmpty()) {
                throw new ApiError(BAD_REQUEST, "缺少参数: " + name);
            }
            return v;
        }
    }

    interface Route {
        Object answer(Call call) throws ApiError;
    }

    private final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private final Map<String, Route> routes = new HashMap<>();
    private final BackendState state = new BackendState();
    public final GameRoutes games = new GameRoutes(this, routes, state);
    private final Random random = new Random();
    private final int requestedPort;
    private HttpServer server;
    private ExecutorService executor;
    private volatile long versionDelayMillis;
    private volatile boolean verbose;

    public BackendStub(int port) {
        this.requestedPort = port;
        routes.put("public/app/getPublicConfig", this::publicConfig);
        routes.put(DNS_PATH, this::dnsList);
        routes.put("public/app/areaLimit", this::areaLimit);
        routes.put("public/app/versionUpdate", this::versionUpdate);
        routes.put("A05/app/hotUpdate", this::hotUpdate);
        routes.put("public/users/loginV2", this::login);
        routes.put("public/users/userInfo", this::userInfo);
        routes.put("public/credits/totalAvailable", this::balance);
        routes.put("public/verify/send", this::sendVerify);
        routes.put("public/verify/check", this::checkVerify);
        routes.put("public/verify/isNewBind", this::isNewBind);
        routes.put("A05/game/login", this::gameLogin);
        routes.put("public/wms/indexBanner", this::indexBanner);
        routes.put("public/wms/promotionByType", this::promotionByType);
        routes.put("A05/apply/getPromotionBanner", this::recommend);
        routes.put("A05/app/indexLogs", this::rewardLogs);
        routes.put("A05/apply/isFirstPromotion", this::isFirstPromotion);
        routes.put("public/app/appStartUpCollect", this::collect);
        routes.put("public/app/flurrylogCollect", this::collect);
        routes.put("public/app/collectRate", this::collect);
        state.loginRoutes = new LoginRoutes(state, routes);
        new WithdrawRoutes(state).register(routes);
        AccountRoutes.register(state, routes);
        new RechargeRoutes(this, routes, state);
        new TabRoutes(routes, state);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        BackendStub stub = new BackendStub(port);
        stub.verbose = true;
        stub.start();
        System.out.println("backend stand-in on " + stub.getBaseUrl() + " (demo user: demo / demo123)");
    }

    public synchronized BackendStub start() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), requestedPort), 0);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-stub");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/", this::handle);
        seed();
        server.start();
        return this;
    }

    public synchronized void stop() {
        if (server != null) {
            server.stop(0);
            executor.shutdownNow();
            server = null;
        }
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public String getBaseUrl() {
        return "http://127.0.0.1:" + getPort();
    }

    public BackendState getState() {
        return state;
    }

    /** Delay of each version.txt answer (speed checks), to make one base slower than another. */
    public void setVersionDelayMillis(long millis) {
        versionDelayMillis = millis;
    }

    /** Starting state: own base as domain, CDN and GC host; one demo user; a small home feed. */
    private void seed() {
        String base = getBaseUrl();
        synchronized (state) {
            state.putPublicConfig("GC_Host", base);
            state.putPublicConfig("public_ips_ip", PUSH_ADDRESS);
            state.domains.add(base);
            state.cdnHost = base;
            state.wmsPath.put("host", base);
            state.addUser("demo", "demo123", "13800000000");
            state.addFeedItem("banner", "3", "新手指南", "images/banner_guide.png", "player_guide.htm", false);
            state.addFeedItem("promotion", "index_f12019", "首存优惠", "images/promo_first.png", "promotion.htm?id=1", true);
            state.addFeedItem("promotion", "index_f12019", "每日返水", "images/promo_rebate.png", "promotion.htm?id=2", false);
            state.addFeedItem("recommend", "AGQJ", "真人娱乐", "images/agqj.png", "agqj.htm", true);
            state.addRewardLog("AGQJ", "demo", "百家乐", "88.00");
        }
    }

    // ---------------------------------------------------------------- HTTP plumbing

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (verbose) {
                System.out.println(ex.getRequestMethod() + " " + ex.getRequestURI());
            }
            if (path.endsWith("/version.txt")) {
                if (versionDelayMillis > 0) {
                    Thread.sleep(versionDelayMillis);
                }
                send(ex, 200, "text/plain", "1.0".getBytes(StandardCharsets.UTF_8));
                return;
            }
            if (path.startsWith("/files/")) {
                byte[] file = state.getFile(path.substring("/files/".length()));
                if (file == null) {
                    send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                } else {
                    send(ex, 200, "application/octet-stream", file);
                }
                return;
            }
            Call call = new Call();
            call.path = path.replaceAll("^/+", "");
            call.params = parseParams(ex);
            call.ip = ex.getRemoteAddress().getAddress().getHostAddress();
            Map<String, Object> envelope = new LinkedHashMap<>();
            Route route = routes.get(call.path);
            try {
                if (route == null) {
                    throw new ApiError(NOT_FOUND, "未知接口: " + call.path);
                }
                Object data = route.answer(call);
                envelope.put("status", true);
                envelope.put("code", OK);
                envelope.put("message", "success");
                envelope.put("data", data);
            } catch (ApiError e) {
                envelope.put("status", false);
                envelope.put("code", e.code);
                envelope.put("message", e.getMessage());
                envelope.put("data", null);
            }
            send(ex, 200, "application/json; charset=utf-8", gson.toJson(envelope).getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int httpCode, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        boolean head = "HEAD".equals(ex.getRequestMethod());
        ex.sendResponseHeaders(httpCode, head ? -1 : body.length);
        if (!head) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
    }

    /** Query params, then url-encoded form params of the body (form wins). */
    private static Map<String, String> parseParams(HttpExchange ex) throws IOException {
        Map<String, String> params = new LinkedHashMap<>();
        decodeInto(ex.getRequestURI().getRawQuery(), params);
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type == null || type.startsWith("application/x-www-form-urlencoded")) {
            decodeInto(new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8), params);
        }
        return params;
    }

    private static void decodeInto(String raw, Map<String, String> params) throws IOException {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            params.put(key, value);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static Map<String, Object> val(Object value) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("val", value == null ? null : String.valueOf(value));
        return m;
    }

    private String fileUrl(String name) {
        return getBaseUrl() + "/files/" + name;
    }

    /** The session user of user_token, or code 405. */
    private BackendState.User loggedIn(Call call) throws ApiError {
        BackendState.User user = state.userOfToken(call.param("user_token"));
        if (user == null) {
            throw new ApiError(NOT_LOGGED_IN, "请先登录");
        }
        return user;
    }

    // ---------------------------------------------------------------- start-up paths

    /** [{config, value}]; "config" param (comma separated) narrows the keys. */
    private Object publicConfig(Call call) {
        List<String> wanted = new ArrayList<>();
        for (String k : call.param("config").split(",")) {
            if (!k.trim().isEmpty()) {
                wanted.add(k.trim());
            }
        }
        List<Map<String, String>> list = new ArrayList<>();
        synchronized (state) {
            for (Map.Entry<String, String> e : state.publicConfig.entrySet()) {
                if (wanted.isEmpty() || wanted.contains(e.getKey())) {
                    Map<String, String> item = new LinkedHashMap<>();
                    item.put("config", e.getKey());
                    item.put("value", e.getValue());
                    list.add(item);
                }
            }
        }
        return list;
    }

    /** DnsCNDModel: {dns: [{domain}], cdnHost, wmsPath}. */
    private Object dnsList(Call call) {
        Map<String, Object> data = new LinkedHashMap<>();
        synchronized (state) {
            List<Map<String, String>> dns = new ArrayList<>();
            for (String d : state.domains) {
                Map<String, String> item = new LinkedHashMap<>();
                item.put("domain", d);
                dns.add(item);
            }
            data.put("dns", dns);
            data.put("cdnHost", state.cdnHost);
            data.put("wmsPath", new LinkedHashMap<>(state.wmsPath));
        }
        return data;
    }

    /** {val: page} when the sent domain (or its host) is limited, else {val: ""}. */
    private Object areaLimit(Call call) throws ApiError {
        String domain = call.required("domain");
        String host = domain.replaceFirst("^[a-zA-Z]+://", "").replaceFirst("[/:].*$", "");
        synchronized (state) {
            String page = state.areaLimits.get(domain);
            if (page == null) {
                page = state.areaLimits.get(host);
            }
            return val(page == null ? "" : page);
        }
    }

    /** AutoUpdateModel, comparing the sent version / delta_version with the published release. */
    private Object versionUpdate(Call call) throws ApiError {
        String version = call.required("version");
        String delta = call.param("delta_version");
        Map<String, Object> data = new LinkedHashMap<>();
        synchronized (state) {
            BackendState.Release r = state.release;
            boolean remind = r != null && compareVersions(version, r.version) < 0;
            boolean force = r != null && compareVersions(version, r.requiredVersion) < 0;
            boolean isDelta = r != null && !remind && r.deltaVersion != null
                    && compareVersions(delta, r.deltaVersion) < 0;
            data.put("content", r == null ? "" : r.content);
            data.put("src", r == null ? "" : fileUrl(r.apkFile));
            data.put("version_num", r == null ? version : r.version);
            data.put("version_num_required", r == null ? version : r.requiredVersion);
            data.put("is_update", String.valueOf(force));
            data.put("is_remaind", String.valueOf(remind));
            data.put("is_delta", isDelta);
            data.put("delta_link", isDelta ? fileUrl(r.deltaFile) : "");
            data.put("delta_version", isDelta ? r.deltaVersion : delta);
        }
        return data;
    }

    /**
     * HotfixUpdateModel: a release the app is below the required version of wins over a patch for
     * the sent base version; with neither, the app's own update check runs (useDefaultUpgrade).
     */
    private Object hotUpdate(Call call) throws ApiError {
        String appVersion = call.required("packageVersionName");
        String build = call.param("buildVersionName");
        Map<String, Object> data = new LinkedHashMap<>();
        synchronized (state) {
            BackendState.Release r = state.release;
            BackendState.Patch p = state.patch;
            boolean main = r != null && compareVersions(appVersion, r.requiredVersion) < 0;
            boolean patch = !main && p != null && p.baseVersion.equals(appVersion)
                    && compareVersions(build, p.patchVersion) < 0;
            data.put("useDefaultUpgrade", !main && !patch);
            data.put("needUpdateMain", main);
            data.put("needUpdate", patch);
            data.put("version", main ? r.version : patch ? p.patchVersion : build);
            data.put("updateUrl", main ? fileUrl(r.apkFile) : patch ? fileUrl(p.file) : "");
        }
        return data;
    }

    /** Dotted numeric compare; missing or non-numeric parts count as 0. */
    static int compareVersions(String a, String b) {
        String[] x = (a == null ? "" : a).split("\\."), y = (b == null ? "" : b).split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int c = Integer.compare(num(x, i), num(y, i));
            if (c != 0) {
                return c;
            }
        }
        return 0;
    }

    private static int num(String[] parts, int i) {
        try {
            return i < parts.length ? Integer.parseInt(parts[i].replaceAll("\\D", "")) : 0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    // ---------------------------------------------------------------- users

    /** login_name + password; a new session token comes back as user_token. */
    private Object login(Call call) throws ApiError {
        String name = call.required("login_name");
        String password = call.required("password");
        synchronized (state) {
            BackendState.User user = state.getUser(name);
            if (user == null || !user.password.equals(password)) {
                throw new ApiError(BAD_LOGIN, "账号或密码错误");
            }
            String token = state.newSession(user);
            if (!call.param("device_data").isEmpty()) {
                state.deviceData.put(token, call.param("device_data"));
            }
            Map<String, Object> model = userModel(user, token);
            user.loginTimes++;
            user.lastLoginDate = now();
            user.lastLoginIp = call.ip;
            return model;
        }
    }

    private Object userInfo(Call call) throws ApiError {
        BackendState.User user = loggedIn(call);
        synchronized (state) {
            return userModel(user, call.param("user_token"));
        }
    }

    /** UserModel fields (JSON names as the app's model reads them). */
    private static Map<String, Object> userModel(BackendState.User user, String token) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("customer_id", user.customerId);
        m.put("login_name", user.loginName);
        m.put("real_name", user.realName);
        m.put("phone", maskPhone(user.phone));
        m.put("phone_flag", user.phone.isEmpty() ? "0" : "1");
        m.put("email", user.email);
        m.put("customer_level", user.level);
        m.put("credit", money(user.balance));
        m.put("integral", String.valueOf(user.points));
        m.put("currency", "CNY");
        m.put("created_date", user.createdDate);
        m.put("login_times", String.valueOf(user.loginTimes));
        m.put("before_login_date", user.lastLoginDate);
        m.put("before_login_ip", user.lastLoginIp);
        m.put("user_token", token);
        return m;
    }

    static String money(BigDecimal amount) {
        return amount.setScale(2, RoundingMode.DOWN).toPlainString();
    }

    static String maskPhone(String phone) {
        if (phone == null || phone.length() < 7) {
            return phone == null ? "" : phone;
        }
        return phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4);
    }

    private Object balance(Call call) throws ApiError {
        BackendState.User user = loggedIn(call);
        synchronized (state) {
            return val(money(user.balance));
        }
    }

    /** Keeps a 6-digit code for the sent phone (or the session user's); no SMS is sent. */
    private Object sendVerify(Call call) throws ApiError {
        String phone = phoneOf(call);
        String code = String.format("%06d", random.nextInt(1000000));
        synchronized (state) {
            state.verifyCodes.put(phone, code);
        }
        return val(maskPhone(phone));
    }

    /** Checks the sent code against the pending one; a match binds the phone to the session user. */
    private Object checkVerify(Call call) throws ApiError {
        String phone = phoneOf(call);
        String code = call.param("code").isEmpty() ? call.param("verify_code") : call.param("code");
        synchronized (state) {
            String pending = state.verifyCodes.get(phone);
            if (pending == null) {
                throw new ApiError(2002, "没有正在等待确认中的验证码");
            }
            if (!pending.equals(code)) {
                throw new ApiError(2003, "验证码不正确");
            }
            state.verifyCodes.remove(phone);
            BackendState.User user = state.userOfToken(call.param("user_token"));
            if (user != null) {
                user.phone = phone;
            }
        }
        return val("true");
    }

    private String phoneOf(Call call) throws ApiError {
        if (!call.param("phone").isEmpty()) {
            return call.param("phone");
        }
        String phone = loggedIn(call).phone;
        if (phone.isEmpty()) {
            throw new ApiError(BAD_REQUEST, "缺少参数: phone");
        }
        return phone;
    }

    /** NewBindModel {status: 1|0}: is each of typeList (only "phone" is kept) bound. */
    private Object isNewBind(Call call) throws ApiError {
        BackendState.User user = loggedIn(call);
        boolean bound = true;
        for (String type : call.param("typeList").split(",")) {
            if (type.trim().equals("phone")) {
                bound &= !user.phone.isEmpty();
            }
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("status", bound ? 1 : 0);
        return m;
    }

    // ---------------------------------------------------------------- games

    /** GameModel {url}: the game page of platform (and gameType, gameId) for the session user. */
    private Object gameLogin(Call call) throws ApiError {
        BackendState.User user = loggedIn(call);
        String platform = call.required("platform");
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("url", fileUrl("game.htm") + "?platform=" + platform + "&gameType=" + call.param("gameType")
                + "&gameId=" + call.param("gameId") + "&user=" + user.loginName);
        return m;
    }

    // ---------------------------------------------------------------- home feed

    /** BannBaseModel list. */
    private Object indexBanner(Call call) {
        List<Map<String, Object>> list = new ArrayList<>();
        synchronized (state) {
            for (Map<String, String> item : state.feed) {
                if (!"banner".equals(item.get("kind"))) {
                    continue;
                }
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("imgurl", item.get("image"));
                m.put("t_imgurl", item.get("image"));
                m.put("title", item.get("title"));
                m.put("intro", item.get("title"));
                Map<String, String> action = new LinkedHashMap<>();
                // 1 and 2: an app action or a link, 3: a link (HomeFragment.showBanner)
                action.put("type", item.get("type"));
                action.put("detail", item.get("link"));
                m.put("action", action);
                m.put("bgcolor", "#ffffff");
                m.put("begin_time", "");
                m.put("end_time", "");
                list.add(m);
            }
        }
        return list;
    }

    /** PromotionModel list of the sent type. */
    private Object promotionByType(Call call) throws ApiError {
        return promotions("promotion", call.required("type"));
    }

    /** PromotionModel list of recommended games. */
    private Object recommend(Call call) {
        return promotions("recommend", null);
    }

    private Object promotions(String kind, String type) {
        List<Map<String, Object>> list = new ArrayList<>();
        synchronized (state) {
            for (Map<String, String> item : state.feed) {
                if (kind.equals(item.get("kind")) && (type == null || type.equals(item.get("type")))) {
                    Map<String, Object> m = new LinkedHashMap<>();
                    m.put("title", item.get("title"));
                    m.put("imageUrl", item.get("image"));
                    m.put("linkUrl", item.get("link"));
                    m.put("hotFlag", item.get("hot"));
                    m.put("type", item.get("type"));
                    list.add(m);
                }
            }
        }
        return list;
    }

    /** RewardModel list, newest first, login names masked. */
    private Object rewardLogs(Call call) {
        List<Map<String, String>> list = new ArrayList<>();
        synchronized (state) {
            for (Map<String, String> log : state.rewardLogs) {
                Map<String, String> m = new LinkedHashMap<>(log);
                String name = log.get("loginName");
                m.put("loginName", name.length() <= 2 ? name + "***" : name.substring(0, 2) + "***");
                list.add(m);
            }
        }
        return list;
    }

    /** {val: "1"} while the session user has made no deposit. */
    private Object isFirstPromotion(Call call) throws ApiError {
        BackendState.User user = loggedIn(call);
        synchronized (state) {
            return val(user.deposits == 0 ? "1" : "0");
        }
    }

    // ---------------------------------------------------------------- log uploads

    /** Stores the sent params under the path; {val: number stored}. */
    private Object collect(Call call) {
        synchronized (state) {
            List<Map<String, String>> list = state.collected.get(call.path);
            if (list == null) {
                list = new ArrayList<>();
                state.collected.put(call.path, list);
            }
            list.add(new LinkedHashMap<>(call.params));
            return val(list.size());
        }
    }
}

/*
 * In-memory state of the stand-in backend (see BackendStub): users, sessions, pending SMS codes,
 * public config, domain list, home feed, releases and downloadable files. Nothing is persisted.
 * All methods are synchronized on this object.
 */
package backend;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class BackendState {

    /** One account. Balance is kept as BigDecimal and shown with two decimals; points are VIP points. */
    public static class User {
        public final String loginName;
        public String password;
        public String phone;
        public String realName = "";
        public String email = "";
        public String level = "1";
        public BigDecimal balance = BigDecimal.ZERO;
        public int points;
        public int deposits;
        public int loginTimes;
        public String lastLoginDate = "";
        public String lastLoginIp = "";
        public final String customerId;
        public final String createdDate;

        User(String loginName, String password, String phone, String customerId, String createdDate) {
            this.loginName = loginName;
            this.password = password;
            this.phone = phone;
            this.customerId = customerId;
            this.createdDate = createdDate;
        }
    }

    /** A published app release; apk and delta are served from files by name. */
    public static class Release {
        public String version;
        public String requiredVersion;
        public String content;
        public String apkFile;
        public String deltaVersion;
        public String deltaFile;
    }

    /** A Tinker patch for one base app version. */
    public static class Patch {
        public String baseVersion;
        public String patchVersion;
        public String file;
    }

    final Map<String, User> users = new LinkedHashMap<>();
    /** user_token -> login name */
    final Map<String, String> sessions = new HashMap<>();
    /** user_token -> last device_data sent with it */
    final Map<String, String> deviceData = new HashMap<>();
    /** phone -> pending verify code */
    final Map<String, String> verifyCodes = new HashMap<>();
    final Map<String, String> publicConfig = new LinkedHashMap<>();
    final List<String> domains = new ArrayList<>();
    String cdnHost;
    final Map<String, String> wmsPath = new LinkedHashMap<>();
    /** checked domain -> page to open (area limit) */
    final Map<String, String> areaLimits = new HashMap<>();
    /** each item: kind (banner/promotion/recommend), type, title, image, link, hot */
    final List<Map<String, String>> feed = new ArrayList<>();
    /** each item: type (platform), loginName, gameName, amount */
    final List<Map<String, String>> rewardLogs = new ArrayList<>();
    /** path -> params of each upload (log collection) */
    final Map<String, List<Map<String, String>>> collected = new HashMap<>();
    final Map<String, byte[]> files = new HashMap<>();
    Release release;
    Patch patch;
    /** The account paths (login, registration, passwords, phone binding); tests read codes there. */
    public LoginRoutes loginRoutes;
    private int nextCustomerId = 100001;

    public synchronized User addUser(String loginName, String password, String phone) {
        String name = loginName.toLowerCase();
        User user = new User(name, password, phone == null ? "" : phone,
                String.valueOf(nextCustomerId++), BackendStub.now());
        users.put(name, user);
        return user;
    }

    public synchronized User getUser(String loginName) {
        return loginName == null ? null : users.get(loginName.toLowerCase());
    }

    public synchronized void setBalance(String loginName, String amount) {
        getUser(loginName).balance = new BigDecimal(amount);
    }

    public synchronized void setPoints(String loginName, int points) {
        getUser(loginName).points = points;
    }

    synchronized String newSession(User user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, user.loginName);
        return token;
    }

    synchronized User userOfToken(String token) {
        if (token == null || token.isEmpty()) {
            return null;
        }
        String name = sessions.get(token);
        return name == null ? null : users.get(name);
    }

    public synchronized void putPublicConfig(String key, String value) {
        publicConfig.put(key, value);
    }

    public synchronized void setDomains(List<String> list) {
        domains.clear();
        domains.addAll(list);
    }

    public synchronized void setCdnHost(String host) {
        cdnHost = host;
    }

    public synchronized void setAreaLimit(String domain, String page) {
        areaLimits.put(domain, page);
    }

    public synchronized void addFeedItem(String kind, String type, String title, String image, String link, boolean hot) {
        Map<String, String> item = new LinkedHashMap<>();
        item.put("kind", kind);
        item.put("type", type);
        item.put("title", title);
        item.put("image", image);
        item.put("link", link);
        item.put("hot", hot ? "1" : "0");
        feed.add(item);
    }

    public synchronized void addRewardLog(String platform, String loginName, String gameName, String amount) {
        Map<String, String> log = new LinkedHashMap<>();
        log.put("type", platform);
        log.put("loginName", loginName);
        log.put("gameName", gameName);
        log.put("amount", amount);
        rewardLogs.add(0, log);
    }

    /** The code "sent" to a phone; tests read it here (no SMS leaves the machine). */
    public synchronized String getVerifyCode(String phone) {
        return verifyCodes.get(phone);
    }

    public synchronized String getDeviceData(String token) {
        return deviceData.get(token);
    }

    public synchronized List<Map<String, String>> getCollected(String path) {
        List<Map<String, String>> list = collected.get(path);
        return list == null ? new ArrayList<Map<String, String>>() : new ArrayList<>(list);
    }

    public synchronized void putFile(String name, byte[] content) {
        files.put(name, content);
    }

    synchronized byte[] getFile(String name) {
        return files.get(name);
    }

    /** Publishes a release: apk (and optional delta zip) are then served under /files/. */
    public synchronized void setRelease(String version, String requiredVersion, String content, byte[] apk,
                                        String deltaVersion, byte[] deltaZip) {
        Release r = new Release();
        r.version = version;
        r.requiredVersion = requiredVersion;
        r.content = content;
        r.apkFile = "app-" + version + ".apk";
        files.put(r.apkFile, apk);
        if (deltaVersion != null && deltaZip != null) {
            r.deltaVersion = deltaVersion;
            r.deltaFile = "delta-" + deltaVersion + ".zip";
            files.put(r.deltaFile, deltaZip);
        }
        release = r;
    }

    /** Publishes a hot-fix patch for apps of version baseVersion (a null file withdraws it). */
    public synchronized void setPatch(String baseVersion, String patchVersion, byte[] patchFile) {
        Patch p = new Patch();
        p.baseVersion = baseVersion;
        p.patchVersion = patchVersion;
        p.file = "patch-" + baseVersion + "-" + patchVersion + ".patch";
        files.put(p.file, patchFile);
        patch = patchFile == null ? null : p;
    }
}

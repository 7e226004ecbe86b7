// Stand-in (part of the backend stand-in, see BackendStub): the account paths of the Mine and Home
// tabs' screens (letters, balances, deposit/withdraw records, SMS notices, suggestions, bet limit,
// rebate, level, announcements) and the service dialog's call-backs, answered from in-memory state.
package backend;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import backend.BackendStub.ApiError;
import backend.BackendStub.Call;
import backend.BackendStub.Route;

/**
 * Registered by BackendStub's constructor; tests reach one stand-in's instance by {@link #of}.
 * Record status: "0" pending, "1" done, "2" failed, "3" cancelled. Record type codes as the app's
 * log filter sends them: "02" deposit, "01" withdraw, "04" rebate, "03" promotion.
 */
public class AccountRoutes {

    public static final String PENDING = "0", DONE = "1", FAILED = "2", CANCELLED = "3";
    /** Game platforms with a wallet of their own. */
    public static final String[] PLATFORMS = {"AGQJ", "AGIN", "KENO", "SHABA", "AS", "QG"};
    private static final long DAY = 24L * 3600 * 1000;
    private static final Map<BackendState, AccountRoutes> INSTANCES = new WeakHashMap<>();

    /** One deposit, withdrawal, rebate or promotion record. */
    public static class Record {
        public String billNo, type, title, status, amount, depositor = "", resultCode = "";
        public long time;
        public boolean urged;
    }

    /** Per-user state, made with some starting data on first use. */
    public static class Account {
        /** each letter: announcement_id, message_title, content, created_date, type ("0" unread, "1" read) */
        public final List<Map<String, String>> letters = new ArrayList<>();
        public final List<Record> records = new ArrayList<>();
        /** SMS notice id -> on */
        public final Map<String, Boolean> sms = new LinkedHashMap<>();
        /** each: receiver, type, content, created_date */
        public final List<Map<String, String>> suggestions = new ArrayList<>();
        public final Map<String, BigDecimal> platformBalances = new HashMap<>();
        /** each rebate row: name, betAmount (total), currBet (not yet settled), rate (percent) */
        public final List<Map<String, String>> rebates = new ArrayList<>();
        public String betLimit = "5000";
        public boolean otherApplied;
        public BigDecimal totalBet = new BigDecimal("12000");
    }

    private final BackendState state;
    private final Map<String, Account> accounts = new HashMap<>();
    /** each: announcement_id, content, created_date */
    private final List<Map<String, String>> announcements = new ArrayList<>();
    /** each requested call-back: phone, kind ("custom" or the phone_type sent), user (login name, "" for a guest), created_date */
    public final List<Map<String, String>> callBacks = new ArrayList<>();
    private int nextId = 1;

    private AccountRoutes(BackendState state) {
        this.state = state;
        addAnnouncement("系统维护通知：周二 02:00-04:00 维护");
        addAnnouncement("新用户首存优惠进行中");
    }

    static void register(BackendState state, Map<String, Route> routes) {
        AccountRoutes r = new AccountRoutes(state);
        synchronized (INSTANCES) {
            INSTANCES.put(state, r);
        }
        routes.put("public/wms/getAnnouments", r::announcements);
        routes.put("public/letter/isUnviewed", r::unviewed);
        routes.put("public/letter/getList", r::letters);
        routes.put("public/letter/viewed", r::viewLetter);
        routes.put("public/letter/delete", r::deleteLetter);
        routes.put("public/credits/local", r::localBalance);
        routes.put("public/credits/game", r::gameBalance);
        routes.put("A05/logs/switchLog", r::records);
        routes.put("A05/payment/cancelOrder", r::cancelOrder);
        routes.put("A05/payment/areditAppeal", r::urge);
        routes.put("A05/payment/createBillAgain", r::billAgain);
        routes.put("subscription/smsList", r::smsList);
        routes.put("subscription/smsOrder", r::smsOrder);
        routes.put("public/suggest/send", r::sendSuggest);
        routes.put("public/suggest/getList", r::suggestList);
        routes.put("public/phones/customCall", call -> r.callBack(call, call.required("phone_number"), "custom"));
        routes.put("public/phones/memberCall", call -> r.callBack(call, call.required("phone"), call.required("phone_type")));
        routes.put("public/apply/isOtherApplied", r::isOtherApplied);
        routes.put("public/apply/betLimit", r::betLimit);
        routes.put("A05/xm/query", r::rebates);
        routes.put("A05/xm/billout", r::billout);
        routes.put("A05/lifelongLevel/getUserLevelInfo", r::levelInfo);
    }

    public static AccountRoutes of(BackendState state) {
        synchronized (INSTANCES) {
            return INSTANCES.get(state);
        }
    }

    /** The account of a user (made on first use). */
    public Account account(String loginName) {
        synchronized (state) {
            String name = loginName.toLowerCase();
            Account a = accounts.get(name);
            if (a == null) {
                a = new Account();
                accounts.put(name, a);
                addLetter(a, "欢迎", "欢迎加入，祝您游戏愉快。");
                addLetter(a, "首存优惠", "首次存款可获赠 10% 彩金。");
                addRecord(a, "02", PENDING, "100.00", 0);
                addRecord(a, "01", DONE, "50.00", 2);
                addRecord(a, "02", FAILED, "300.00", 10);
                for (String id : new String[] {"1", "2", "3", "4"}) {
                    a.sms.put(id, false);
                }
                addRebate(a, "真人娱乐", "2000", "0.8");
                addRebate(a, "电子游戏", "1000", "1.0");
            }
            return a;
        }
    }

    public void addAnnouncement(String content) {
        synchronized (state) {
            Map<String, String> m = new LinkedHashMap<>();
            m.put("announcement_id", String.valueOf(nextId++));
            m.put("content", content);
            m.put("created_date", BackendStub.now());
            announcements.add(m);
        }
    }

    public Map<String, String> addLetter(Account a, String title, String content) {
        synchronized (state) {
            Map<String, String> m = new LinkedHashMap<>();
            m.put("announcement_id", String.valueOf(nextId++));
            m.put("message_title", title);
            m.put("content", content);
            m.put("created_date", BackendStub.now());
            m.put("type", "0");
            a.letters.add(0, m);
            return m;
        }
    }

    /** A record of the given type code and status, made daysAgo days before now. */
    public Record addRecord(Account a, String type, String status, String amount, int daysAgo) {
        synchronized (state) {
            Record r = new Record();
            r.billNo = "B" + (nextId++);
            r.type = type;
            r.title = titleOf(type);
            r.status = status;
            r.amount = amount;
            r.time = System.currentTimeMillis() - daysAgo * DAY;
            if (FAILED.equals(status)) {
                r.depositor = "张三";
                r.resultCode = "name";
            }
            a.records.add(r);
            return r;
        }
    }

    public void addRebate(Account a, String name, String bet, String rate) {
        synchronized (state) {
            Map<String, String> m = new LinkedHashMap<>();
            m.put("name", name);
            m.put("betAmount", bet);
            m.put("currBet", bet);
            m.put("rate", rate);
            a.rebates.add(m);
        }
    }

    private static String titleOf(String type) {
        switch (type) {
            case "02":
                return "存款";
            case "01":
                return "取款";
            case "04":
                return "洗码";
            default:
                return "优惠";
        }
    }

    private BackendState.User user(Call call) throws ApiError {
        BackendState.User user = state.userOfToken(call.param("user_token"));
        if (user == null) {
            throw new ApiError(BackendStub.NOT_LOGGED_IN, "请先登录");
        }
        return user;
    }

    private Account accountOf(Call call) throws ApiError {
        return account(user(call).loginName);
    }

    private static Map<String, Object> val(Object value) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("val", String.valueOf(value));
        return m;
    }

    // ---------------------------------------------------------------- announcements, letters

    private Object announcements(Call call) {
        synchronized (state) {
            List<Map<String, String>> list = new ArrayList<>();
            for (Map<String, String> m : announcements) {
                list.add(new LinkedHashMap<>(m));
            }
            return list;
        }
    }

    private Object unviewed(Call call) throws ApiError {
        Account a = accountOf(call);
        synchronized (state) {
            int n = 0;
            for (Map<String, String> m : a.letters) {
                n += "0".equals(m.get("type")) ? 1 : 0;
            }
            return val(n);
        }
    }

    private Object letters(Call call) throws ApiError {
        Account a = accountOf(call);
        synchronized (state) {
            List<Map<String, String>> list = new ArrayList<>();
            for (Map<String, String> m : a.letters) {
                list.add(new LinkedHashMap<>(m));
            }
            return list;
        }
    }

    private Map<String, String> letter(Account a, Call call) throws ApiError {
        String id = call.required("announcement_id");
        for (Map<String, String> m : a.letters) {
            if (id.equals(m.get("announcement_id"))) {
                return m;
            }
        }
        throw new ApiError(BackendStub.BAD_REQUEST, "消息不存在");
    }

    private Object viewLetter(Call call) throws ApiError {
        Account a = accountOf(call);
        synchronized (state) {
            letter(a, call).put("type", "1");
            return val(true);
        }
    }

    private Object deleteLetter(Call call) throws ApiError {
        Account a = accountOf(call);
        synchronized (state) {
            a.letters.remove(letter(a, call));
            return val(true);
        }
    }

    // ---------------------------------------------------------------- balances

    private Object localBalance(Call call) throws ApiError {
        BackendState.User user = user(call);
        synchronized (state) {
            return val(BackendStub.money(user.balance));
        }
    }

    private Object gameBalance(Call call) throws ApiError {
        Account a = accountOf(call);
        String platform = call.required("platform");
        synchronized (state) {
            BigDecimal b = a.platformBalances.get(platform);
            return val(BackendStub.money(b == null ? BigDecimal.ZERO : b));
        }
    }

    // ---------------------------------------------------------------- records

    /** DepositRecordsModel rows of the type code sent, within the last days days, newest first. */
    private Object records(Call call) throws ApiError {
        Account a = accountOf(call);
        String type = call.required("type");
        int days;
        try {
            days = Integer.parseInt(call.required("days"));
        } catch (NumberFormatException e) {
            throw new ApiError(BackendStub.BAD_REQUEST, "days 无效");
        }
        long since = System.currentTimeMillis() - days * DAY;
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        List<Map<String, String>> list = new ArrayList<>();
        synchronized (state) {
            List<Record> sorted = new ArrayList<>(a.records);
            sorted.sort((x, y) -> Long.compare(y.time, x.time));
            for (Record r : sorted) {
                if (!type.equals(r.type) || r.time < since) {
                    continue;
                }
                Map<String, String> m = new LinkedHashMap<>();
                m.put("id", r.billNo);
                m.put("title", r.title);
                m.put("time", format.format(new Date(r.time)));
                m.put("status", r.status);
                m.put("amount", r.amount);
                m.put("flag", r.urged ? "1" : "0");
                m.put("result_code", r.resultCode);
                m.put("depositor", r.depositor);
                list.add(m);
            }
        }
        return list;
    }

    /** The record of the sent billno, which must be in one of the given states. */
    private Record record(Account a, Call call, String... states) throws ApiError {
        String billNo = call.required("billno");
        for (Record r : a.records) {
            if (billNo.equals(r.billNo)) {
                if (!Arrays.asList(states).contains(r.status)) {
                    throw new ApiError(BackendStub.BAD_REQUEST, "订单状态不允许此操作");
                }
                return r;
            }
        }
        throw new ApiError(BackendStub.BAD_REQUEST, "订单不存在");
    }

    private Object cancelOrder(Call call) throws ApiError {
        Account a = accountOf(call);
        synchronized (state) {
            record(a, call, PENDING, FAILED).status = CANCELLED;
            return val(true);
        }
    }

    private Object urge(Call call) throws ApiError {
        Account a = accountOf(call);
        synchronized (state) {
            record(a, call, PENDING).urged = true;
            return val(true);
        }
    }

    /** A failed deposit made again, with the name and amount sent, as a new pending one (the app
     * then cancels the failed one). */
    private Object billAgain(Call call) throws ApiError {
        Account a = accountOf(call);
        String depositor = call.required("depositor");
        String amount = call.required("amount");
        synchronized (state) {
            Record failed = record(a, call, FAILED);
            Record r = addRecord(a, failed.type, PENDING, amount, 0);
            r.depositor = depositor;
            return val(r.billNo);
        }
    }

    // ---------------------------------------------------------------- SMS notices

    private Object smsList(Call call) throws ApiError {
        Account a = accountOf(call);
        synchronized (state) {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map.Entry<String, Boolean> e : a.sms.entrySet()) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("id", e.getKey());
                m.put("checked", e.getValue());
                list.add(m);
            }
            return list;
        }
    }

    /** ids: the comma-separated ids to turn on; every other one goes off. */
    private Object smsOrder(Call call) throws ApiError {
        Account a = accountOf(call);
        List<String> on = new ArrayList<>();
        for (String id : call.param("ids").split(",")) {
            on.add(id.trim());
        }
        synchronized (state) {
            for (Map.Entry<String, Boolean> e : a.sms.entrySet()) {
                e.setValue(on.contains(e.getKey()));
            }
            return val(true);
        }
    }

    // ---------------------------------------------------------------- suggestions

    private Object sendSuggest(Call call) throws ApiError {
        Account a = accountOf(call);
        Map<String, String> m = new LinkedHashMap<>();
        m.put("receiver", call.required("receiver"));
        m.put("type", call.required("type"));
        m.put("content", call.required("content"));
        m.put("created_date", BackendStub.now());
        synchronized (state) {
            a.suggestions.add(0, m);
        }
        return val(true);
    }

    /** The suggestions sent from startTime to endTime (yyyy-MM-dd, both days included). */
    private Object suggestList(Call call) throws ApiError {
        Account a = accountOf(call);
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
        String start, end;
        try {
            start = day.format(day.parse(call.required("startTime")));
            end = day.format(day.parse(call.required("endTime")));
        } catch (ParseException e) {
            throw new ApiError(BackendStub.BAD_REQUEST, "日期格式错误");
        }
        List<Map<String, String>> list = new ArrayList<>();
        synchronized (state) {
            for (Map<String, String> m : a.suggestions) {
                String d = m.get("created_date").substring(0, 10);
                if (d.compareTo(start) >= 0 && d.compareTo(end) <= 0) {
                    list.add(new LinkedHashMap<>(m));
                }
            }
        }
        return list;
    }

    // ---------------------------------------------------------------- call-backs

    /** Keeps a call-back for customer service to make, with the user when one is logged in. */
    private Object callBack(Call call, String phone, String kind) {
        BackendState.User user = state.userOfToken(call.param("user_token"));
        Map<String, String> m = new LinkedHashMap<>();
        m.put("phone", phone);
        m.put("kind", kind);
        m.put("user", user == null ? "" : user.loginName);
        m.put("created_date", BackendStub.now());
        synchronized (state) {
            callBacks.add(m);
        }
        return val(true);
    }

    // ---------------------------------------------------------------- bet limit

    private Object isOtherApplied(Call call) throws ApiError {
        Account a = accountOf(call);
        synchronized (state) {
            return val(a.otherApplied);
        }
    }

    /** Without limit: the current one; with limit (a positive number): sets it. */
    private Object betLimit(Call call) throws ApiError {
        Account a = accountOf(call);
        String limit = call.param("limit");
        synchronized (state) {
            if (!limit.isEmpty()) {
                try {
                    if (new BigDecimal(limit).signum() <= 0) {
                        throw new NumberFormatException();
                    }
                } catch (NumberFormatException e) {
                    throw new ApiError(BackendStub.BAD_REQUEST, "限额无效");
                }
                a.betLimit = limit;
            }
            return val(a.betLimit);
        }
    }

    // ---------------------------------------------------------------- rebate, level

    private static BigDecimal rebateOf(Map<String, String> m) {
        return new BigDecimal(m.get("currBet")).multiply(new BigDecimal(m.get("rate")))
                .divide(new BigDecimal(100), 2, RoundingMode.DOWN);
    }

    private Object rebates(Call call) throws ApiError {
        Account a = accountOf(call);
        synchronized (state) {
            List<Map<String, String>> list = new ArrayList<>();
            for (Map<String, String> m : a.rebates) {
                Map<String, String> row = new LinkedHashMap<>(m);
                row.put("rebateAmount", BackendStub.money(rebateOf(m)));
                list.add(row);
            }
            return list;
        }
    }

    /** Settles every unsettled rebate into the wallet; nothing to settle is an error. */
    private Object billout(Call call) throws ApiError {
        BackendState.User user = user(call);
        Account a = account(user.loginName);
        synchronized (state) {
            BigDecimal total = BigDecimal.ZERO;
            for (Map<String, String> m : a.rebates) {
                total = total.add(rebateOf(m));
            }
            if (total.signum() == 0) {
                throw new ApiError(BackendStub.BAD_REQUEST, "暂无可结算的洗码");
            }
            for (Map<String, String> m : a.rebates) {
                m.put("currBet", "0");
            }
            user.balance = user.balance.add(total);
            return val(BackendStub.money(total));
        }
    }

    /** BitAmountModel2: level n+1 needs (n+1) x 10000 of total valid bets. */
    private Object levelInfo(Call call) throws ApiError {
        BackendState.User user = user(call);
        Account a = account(user.loginName);
        synchronized (state) {
            int now = Integer.parseInt(user.level);
            BigDecimal need = new BigDecimal((now + 1) * 10000);
            int progress = Math.min(100, a.totalBet.multiply(new BigDecimal(100)).divide(need, 0, RoundingMode.DOWN).intValue());
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("totalBetAmount", BackendStub.money(a.totalBet));
            m.put("totalBetAmountTxt", a.totalBet.divide(new BigDecimal(10000), 2, RoundingMode.DOWN).toPlainString() + " 万");
            m.put("nowLevel", now);
            m.put("nextLevel", now + 1);
            m.put("progress", progress);
            m.put("progressTxt", progress + "%");
            return m;
        }
    }
}

/*
 * Stand-in for the deposit part of the app's backend (no real payment): channel statuses, payment
 * domains, online and bank-transfer bills, answered from the request and the in-memory channels
 * and bills below. Registered by BackendStub.
 */
package backend;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Each channel code of isShutdown ("online-8", "quickBank", ...) has a status and an amount range;
 * each user has at most one pending bill: a second one is refused with code -111111 and the
 * message "billno||text" until the first is cancelled.
 */
public class RechargeRoutes {

    /** The code the app reads as "an earlier bill is still pending". */
    static final int PENDING_BILL = -111111;
    static final String PAY_PAGE = "pay.htm";
    static final String DOMAIN_CHECK = "PaymentDomainCheck.do";

    private static final Map<BackendStub, RechargeRoutes> ALL = Collections.synchronizedMap(new WeakHashMap<>());

    /** One payment channel as isShutdown reports it. */
    public static class Channel {
        public final String code;
        public final String payId;
        public boolean open = true;
        public String min = "10";
        public String max = "50000";
        public List<String> amountList = new ArrayList<>();
        public String bqAction = "";

        Channel(String code, String payId) {
            this.code = code;
            this.payId = payId;
        }
    }

    /** A deposit order. */
    public static class Bill {
        public final String billNo;
        public final String loginName;
        public final String amount;
        public final String payCode;
        public final String depositor;
        public final String date = BackendStub.now();
        public boolean cancelled;

        Bill(String billNo, String loginName, String amount, String payCode, String depositor) {
            this.billNo = billNo;
            this.loginName = loginName;
            this.amount = amount;
            this.payCode = payCode;
            this.depositor = depositor;
        }
    }

    private final BackendStub stub;
    private final BackendState state;
    private final Map<String, Channel> channels = new LinkedHashMap<>();
    private final List<Bill> bills = new ArrayList<>();
    /** path -> number of requests answered or refused */
    private final Map<String, Integer> requests = new LinkedHashMap<>();
    /** login name -> depositor names used in bank transfers (their reference_id is the index). */
    private final Map<String, List<String>> depositors = new LinkedHashMap<>();
    private int nextBill = 1;
    /** The records' cancelOrder (AccountRoutes): a bill number that is no bill here is one of those. */
    private final BackendStub.Route recordCancel;

    RechargeRoutes(BackendStub stub, Map<String, BackendStub.Route> routes, BackendState state) {
        this.stub = stub;
        this.state = state;
        this.recordCancel = routes.get("A05/payment/cancelOrder");
        ALL.put(stub, this);
        List<String> codes = Arrays.asList("bimerchant", "online-27", "online-22", "online-9-1", "online-19", "online-1",
                "online-8", "online-6", "online-9", "online-5", "online-11", "online-7", "online-15", "online-17",
                "online-16", "quickBank", "online-20");
        for (int i = 0; i < codes.size(); i++) {
            channels.put(codes.get(i), new Channel(codes.get(i), String.valueOf(1001 + i)));
        }
        state.putFile(PAY_PAGE, ("<html><head><meta charset=\"utf-8\"><title>支付</title></head>"
                + "<body><p>支付页面（本机替身，不会真实扣款）</p></body></html>").getBytes(StandardCharsets.UTF_8));
        put(routes, "A05/payment/depositPretreatment", this::depositPretreatment);
        put(routes, "A05/payment/isShutdown", this::isShutdown);
        put(routes, "A05/payment/paymentDomainList", this::paymentDomainList);
        put(routes, DOMAIN_CHECK, call -> "ok");
        put(routes, "public/payment/onlinePay", this::onlinePay);
        put(routes, "public/payment/btcPay", this::onlinePay);
        put(routes, "A05/payment/cancelOrder", this::cancelOrder);
        put(routes, "A05/payment/getQuickBankDeposit", this::quickBankDeposit);
        put(routes, "A05/payment/quickBankList", this::quickBankList);
        put(routes, "A05/payment/quickBankPay", this::quickBankPay);
    }

    private void put(Map<String, BackendStub.Route> routes, String path, BackendStub.Route route) {
        routes.put(path, call -> {
            synchronized (this) {
                Integer n = requests.get(path);
                requests.put(path, n == null ? 1 : n + 1);
            }
            return route.answer(call);
        });
    }

    /** How many requests of the path came in. */
    public synchronized int requestCount(String path) {
        Integer n = requests.get(path);
        return n == null ? 0 : n;
    }

    /** The deposit routes of a started stand-in. */
    public static RechargeRoutes of(BackendStub stub) {
        return ALL.get(stub);
    }

    /** The channel of an isShutdown code, to open or close it or change its range. */
    public synchronized Channel channel(String code) {
        return channels.get(code);
    }

    public synchronized List<Bill> getBills() {
        return new ArrayList<>(bills);
    }

    private BackendState.User loggedIn(BackendStub.Call call) throws BackendStub.ApiError {
        BackendState.User user = state.userOfToken(call.param("user_token"));
        if (user == null) {
            throw new BackendStub.ApiError(BackendStub.NOT_LOGGED_IN, "请先登录");
        }
        return user;
    }

    /** Deposits need a bound phone. */
    private Object depositPretreatment(BackendStub.Call call) throws BackendStub.ApiError {
        BackendState.User user = loggedIn(call);
        if (user.phone.isEmpty()) {
            throw new BackendStub.ApiError(BackendStub.BAD_REQUEST, "请先绑定手机号");
        }
        return null;
    }

    /** PaymentShutDownModel list, one per code of "list", in its order. */
    private synchronized Object isShutdown(BackendStub.Call call) throws BackendStub.ApiError {
        loggedIn(call);
        List<Map<String, Object>> list = new ArrayList<>();
        for (String code : call.required("list").split(";")) {
            Channel c = channels.get(code);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("status", c != null && c.open);
            m.put("minamount", c == null ? "0" : c.min);
            m.put("maxamount", c == null ? "0" : c.max);
            m.put("vcoinrate", 0);
            m.put("amountList", c == null ? new ArrayList<>() : c.amountList);
            m.put("paymentcode", code);
            m.put("payid", c == null ? "" : c.payId);
            m.put("bankcode", "");
            m.put("bqAction", c == null ? "" : c.bqAction);
            m.put("bankList", "online-1".equals(code) ? banks() : new ArrayList<>());
            list.add(m);
        }
        return list;
    }

    private static List<Map<String, Object>> banks() {
        List<Map<String, Object>> list = new ArrayList<>();
        String[][] banks = {{"ICBC", "工商银行", "6222020200001234567"}, {"CMB", "招商银行", "6225880200007654321"}};
        for (String[] b : banks) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("bankcode", b[0]);
            m.put("bankname", b[1]);
            m.put("bank_account_no", b[2]);
            m.put("bank_account_name", "收款公司");
            m.put("bank_city", "深圳");
            m.put("province", "广东");
            list.add(m);
        }
        return list;
    }

    /** The pay domains: this stand-in, with the check path the app strips and probes. */
    private Object paymentDomainList(BackendStub.Call call) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("status", 1);
        m.put("urlList", new ArrayList<>(Collections.singletonList(stub.getBaseUrl() + "/" + DOMAIN_CHECK)));
        return m;
    }

    private Channel channelOfPayId(String payId) throws BackendStub.ApiError {
        for (Channel c : channels.values()) {
            if (c.payId.equals(payId) && c.open) {
                return c;
            }
        }
        throw new BackendStub.ApiError(BackendStub.BAD_REQUEST, "支付通道已关闭");
    }

    /** A new pending bill of the session user, if the amount fits the channel and none is pending. */
    private Bill newBill(BackendStub.Call call, String payCode, String depositor) throws BackendStub.ApiError {
        BackendState.User user = loggedIn(call);
        Channel channel = channelOfPayId(call.required("payId"));
        double amount;
        try {
            amount = Double.parseDouble(call.required("amount"));
        } catch (NumberFormatException e) {
            throw new BackendStub.ApiError(BackendStub.BAD_REQUEST, "金额格式不正确");
        }
        double min = Double.parseDouble(channel.min);
        double max = Double.parseDouble(channel.max);
        if (amount < min || (max > min && amount > max)) {
            throw new BackendStub.ApiError(BackendStub.BAD_REQUEST, "金额超出范围: " + channel.min + "-" + channel.max);
        }
        for (Bill b : bills) {
            if (b.loginName.equals(user.loginName) && !b.cancelled) {
                throw new BackendStub.ApiError(PENDING_BILL, b.billNo + "||您有一笔存款尚未完成");
            }
        }
        Bill bill = new Bill("B" + (100000 + nextBill++), user.loginName, call.param("amount"), payCode, depositor);
        bills.add(bill);
        return bill;
    }

    /** OnlinePayModel of a new bill; its url is the pay page of this stand-in. */
    private synchronized Object onlinePay(BackendStub.Call call) throws BackendStub.ApiError {
        String payCode = call.path.endsWith("btcPay") ? "20" : call.required("type");
        Bill bill = newBill(call, payCode, "");
        String url = stub.getBaseUrl() + "/files/" + PAY_PAGE;
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("paycode", payCode);
        m.put("amount", bill.amount);
        m.put("billno", bill.billNo);
        m.put("billdate", bill.date);
        m.put("message", "");
        m.put("status", 0);
        m.put("url", url);
        m.put("des_url", url);
        m.put("product", "deposit");
        m.put("currency", "CNY");
        m.put("keycode", "");
        m.put("urlList", Collections.singletonList(url));
        return m;
    }

    /** Cancels the session user's pending bill "billno". */
    private synchronized Object cancelOrder(BackendStub.Call call) throws BackendStub.ApiError {
        BackendState.User user = loggedIn(call);
        String billNo = call.required("billno");
        for (Bill b : bills) {
            if (b.billNo.equals(billNo) && b.loginName.equals(user.loginName) && !b.cancelled) {
                b.cancelled = true;
                return null;
            }
        }
        if (recordCancel != null) {
            return recordCancel.answer(call);
        }
        throw new BackendStub.ApiError(BackendStub.BAD_REQUEST, "订单不存在: " + billNo);
    }

    /** ManualDepositModel list: the depositor names the user has transferred under. */
    private synchronized Object quickBankDeposit(BackendStub.Call call) throws BackendStub.ApiError {
        BackendState.User user = loggedIn(call);
        List<Map<String, Object>> list = new ArrayList<>();
        List<String> names = depositors.get(user.loginName);
        for (int i = 0; names != null && i < names.size(); i++) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("deposit_by", names.get(i));
            m.put("reference_id", String.valueOf(i + 1));
            list.add(m);
        }
        return list;
    }

    /** BankListModel: the receiving banks for a depositor (Alipay transfers: bqpaytype 2). */
    private synchronized Object quickBankList(BackendStub.Call call) throws BackendStub.ApiError {
        loggedIn(call);
        Channel c = channels.get("quickBank");
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("minamount", Double.parseDouble(c.min));
        m.put("maxamount", Double.parseDouble(c.max));
        m.put("depositor", call.required("depositor"));
        m.put("bankList", "2".equals(call.param("bqpaytype")) ? banks().subList(0, 1) : banks());
        return m;
    }

    /** QuikBankPayModel of a new bill: the account to transfer to; for bqpaytype 2 also a QR text. */
    private synchronized Object quickBankPay(BackendStub.Call call) throws BackendStub.ApiError {
        BackendState.User user = loggedIn(call);
        String depositor = call.required("depositor");
        String bankCode = call.required("bankcode");
        Map<String, Object> bank = null;
        for (Map<String, Object> b : banks()) {
            if (b.get("bankcode").equals(bankCode)) {
                bank = b;
            }
        }
        if (bank == null) {
            throw new BackendStub.ApiError(BackendStub.BAD_REQUEST, "银行不存在: " + bankCode);
        }
        Bill bill = newBill(call, "quickBank-" + call.param("bqpaytype"), depositor);
        List<String> names = depositors.get(user.loginName);
        if (names == null) {
            names = new ArrayList<>();
            depositors.put(user.loginName, names);
        }
        if (!names.contains(depositor)) {
            names.add(depositor);
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("amount", bill.amount);
        m.put("accountname", bank.get("bank_account_name"));
        m.put("billno", bill.billNo);
        m.put("bankcode", bankCode);
        m.put("bankname", bank.get("bankname"));
        m.put("bankprovince", bank.get("province"));
        m.put("bankcity", bank.get("bank_city"));
        m.put("accountnumber", bank.get("bank_account_no"));
        m.put("postscript", bill.billNo);
        m.put("qrcode", "2".equals(call.param("bqpaytype"))
                ? "alipay-transfer:" + bank.get("bank_account_no") + "?amount=" + bill.amount + "&memo=" + bill.billNo : null);
        return m;
    }
}

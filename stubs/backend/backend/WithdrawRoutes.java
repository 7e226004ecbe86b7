/*
 * Stand-in backend routes (part of backend.BackendStub): bank cards, BTC wallets, withdrawals and
 * completing the profile, answered from per-user cards and the user's balance in BackendState.
 */
package backend;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Bank cards (flag 9) and BTC wallets (flag 1) per user; a withdrawal takes its amount off the
 * balance. The BTC rate is fixed (BTC_RATE yuan a BTC); each rate answer is a quote (uuid) that a
 * BTC withdrawal must name.
 */
class WithdrawRoutes {

    static final String BTC_RATE = "300000.00";
    /** Card number prefix (BIN) -> bank name, logo path. */
    private static final String[][] BANKS = {
            {"622202", "中国工商银行", "images/bank/icbc.png"},
            {"622700", "中国建设银行", "images/bank/ccb.png"},
            {"622848", "中国农业银行", "images/bank/abc.png"},
            {"621661", "中国银行", "images/bank/boc.png"},
            {"622588", "招商银行", "images/bank/cmb.png"},
    };

    private final BackendState state;
    /** login name -> cards in the order added */
    private final Map<String, List<Map<String, String>>> cards = new HashMap<>();
    private final List<String> quotes = new ArrayList<>();
    private int nextCardId = 1;
    private int nextRequestId = 1;

    WithdrawRoutes(BackendState state) {
        this.state = state;
    }

    void register(Map<String, BackendStub.Route> routes) {
        routes.put("public/bankcard/getList", this::cardList);
        routes.put("public/bankmatch/match", this::bankMatch);
        routes.put("public/bankcard/addAuto", this::addCard);
        routes.put("public/bankcard/addBtcAuto", this::addBtcWallet);
        routes.put("public/bankcard/delAuto", this::deleteCard);
        routes.put("public/payment/btcRate", this::btcRate);
        routes.put("public/withdraws/newCreate", call -> withdraw(call, false));
        routes.put("public/withdraws/btc", call -> withdraw(call, true));
        routes.put("public/users/completeInfo", this::completeInfo);
        routes.put("public/users/completeInfoPhone", this::completeInfoPhone);
    }

    private BackendState.User user(BackendStub.Call call) throws BackendStub.ApiError {
        BackendState.User user = state.userOfToken(call.param("user_token"));
        if (user == null) {
            throw new BackendStub.ApiError(BackendStub.NOT_LOGGED_IN, "请先登录");
        }
        return user;
    }

    private static BackendStub.ApiError bad(String message) {
        return new BackendStub.ApiError(BackendStub.BAD_REQUEST, message);
    }

    private static Map<String, Object> val(Object value) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("val", String.valueOf(value));
        return m;
    }

    private List<Map<String, String>> cardsOf(BackendState.User user) {
        List<Map<String, String>> list = cards.get(user.loginName);
        if (list == null) {
            list = new ArrayList<>();
            cards.put(user.loginName, list);
        }
        return list;
    }

    /** Cards whose flag is one of the sent "flag" list (";" separated; all when none sent). */
    private Object cardList(BackendStub.Call call) throws BackendStub.ApiError {
        BackendState.User user = user(call);
        List<String> flags = Arrays.asList(call.param("flag").split(";"));
        List<Map<String, String>> list = new ArrayList<>();
        synchronized (state) {
            for (Map<String, String> card : cardsOf(user)) {
                if (call.param("flag").isEmpty() || flags.contains(card.get("flag"))) {
                    list.add(new LinkedHashMap<>(card));
                }
            }
        }
        return list;
    }

    private static String[] bankOf(String cardNo) {
        for (String[] bank : BANKS) {
            if (cardNo.startsWith(bank[0])) {
                return bank;
            }
        }
        return null;
    }

    private static String checkedCardNo(BackendStub.Call call) throws BackendStub.ApiError {
        String cardNo = call.required("bank_account_no").replace(" ", "");
        if (!cardNo.matches("\\d{16,19}")) {
            throw bad("银行卡号格式不正确");
        }
        return cardNo;
    }

    /** The bank of a card number: bank_name, banklogo, bank_account_type. */
    private Object bankMatch(BackendStub.Call call) throws BackendStub.ApiError {
        user(call);
        String[] bank = bankOf(checkedCardNo(call));
        if (bank == null) {
            throw bad("无法识别该银行卡");
        }
        Map<String, String> m = new LinkedHashMap<>();
        m.put("bank_name", bank[1]);
        m.put("banklogo", bank[2]);
        m.put("bank_account_type", "储蓄卡");
        return m;
    }

    private static String masked(String number) {
        return "**** " + number.substring(number.length() - 4);
    }

    private Map<String, String> newCard(BackendState.User user, String flag, String number) {
        Map<String, String> card = new LinkedHashMap<>();
        card.put("customer_bank_id", String.valueOf(nextCardId++));
        card.put("login_name", user.loginName);
        card.put("flag", flag);
        card.put("bank_account_no", masked(number));
        card.put("created_date", BackendStub.now());
        cardsOf(user).add(card);
        return card;
    }

    /** A bank card of the user's own name; the bank is matched from the number. */
    private Object addCard(BackendStub.Call call) throws BackendStub.ApiError {
        BackendState.User user = user(call);
        String name = call.required("bank_account_name");
        String cardNo = checkedCardNo(call);
        String province = call.required("bank_province");
        String city = call.required("bank_city");
        String[] bank = bankOf(cardNo);
        if (bank == null) {
            throw bad("无法识别该银行卡");
        }
        synchronized (state) {
            Map<String, String> card = newCard(user, "9", cardNo);
            card.put("bank_account_name", name);
            card.put("bank_name", bank[1]);
            card.put("banklogo", bank[2]);
            card.put("bank_account_type", call.param("bank_account_type").isEmpty() ? "储蓄卡" : call.param("bank_account_type"));
            card.put("bank_province", province);
            card.put("bank_city", city);
            card.put("branch_name", call.param("branch_name"));
            return val(card.get("customer_bank_id"));
        }
    }

    /** A BTC wallet address (26 to 62 letters and digits). */
    private Object addBtcWallet(BackendStub.Call call) throws BackendStub.ApiError {
        BackendState.User user = user(call);
        String address = call.required("bank_account_no");
        if (!address.matches("[a-zA-Z0-9]{26,62}")) {
            throw bad("钱包地址格式不正确");
        }
        synchronized (state) {
            Map<String, String> card = newCard(user, "1", address);
            card.put("bank_name", "BTC钱包");
            card.put("bank_account_type", "BTC");
            return val(card.get("customer_bank_id"));
        }
    }

    private Map<String, String> cardOf(BackendState.User user, String id) throws BackendStub.ApiError {
        for (Map<String, String> card : cardsOf(user)) {
            if (card.get("customer_bank_id").equals(id)) {
                return card;
            }
        }
        throw bad("银行卡不存在");
    }

    private Object deleteCard(BackendStub.Call call) throws BackendStub.ApiError {
        BackendState.User user = user(call);
        String id = call.required("customer_bank_id");
        synchronized (state) {
            cardsOf(user).remove(cardOf(user, id));
            return val("true");
        }
    }

    /** BtcRateModel: the rate, a quote uuid and, for a sent amount, its BTC value. */
    private Object btcRate(BackendStub.Call call) throws BackendStub.ApiError {
        user(call);
        String uuid = UUID.randomUUID().toString();
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("status", 1);
        m.put("uuid", uuid);
        m.put("currency", "CNY");
        m.put("btccurrency", "BTC");
        m.put("btcrate", BTC_RATE);
        if (!call.param("amount").isEmpty()) {
            BigDecimal amount = amount(call);
            m.put("amount", BackendStub.money(amount));
            m.put("btcamount", btc(amount));
        }
        synchronized (state) {
            quotes.add(uuid);
        }
        return m;
    }

    private static String btc(BigDecimal amount) {
        return amount.divide(new BigDecimal(BTC_RATE), 8, RoundingMode.DOWN).toPlainString();
    }

    private static BigDecimal amount(BackendStub.Call call) throws BackendStub.ApiError {
        try {
            BigDecimal amount = new BigDecimal(call.required("amount"));
            if (amount.signum() <= 0) {
                throw bad("提款金额须大于0");
            }
            return amount;
        } catch (NumberFormatException e) {
            throw bad("提款金额格式不正确");
        }
    }

    /** WithDrawsModel; the amount must not pass the balance and the card must be the user's. */
    private Object withdraw(BackendStub.Call call, boolean btc) throws BackendStub.ApiError {
        BackendState.User user = user(call);
        BigDecimal amount = amount(call);
        synchronized (state) {
            Map<String, String> card = cardOf(user, call.required("customer_bank_id"));
            if (!card.get("flag").equals(btc ? "1" : "9")) {
                throw bad(btc ? "请选择BTC钱包" : "请选择银行卡");
            }
            if (btc && !quotes.remove(call.required("uuid"))) {
                throw bad("汇率已过期，请重新获取");
            }
            if (amount.compareTo(user.balance) > 0) {
                throw bad("提款金额超过可提余额");
            }
            user.balance = user.balance.subtract(amount);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("request_id", "W" + (nextRequestId++));
            m.put("login_name", user.loginName);
            m.put("customer_id", user.customerId);
            m.put("amount", BackendStub.money(amount));
            m.put("bank_name", card.get("bank_name"));
            m.put("bank_account_no", card.get("bank_account_no"));
            m.put("flag", "0");
            m.put("created_date", BackendStub.now());
            if (btc) {
                m.put("rate", BTC_RATE);
                m.put("btc_amount", btc(amount));
            }
            return m;
        }
    }

    /** Real name (and, when sent, email) of the session user. */
    private Object completeInfo(BackendStub.Call call) throws BackendStub.ApiError {
        BackendState.User user = user(call);
        String realName = call.required("real_name");
        String email = call.param("email");
        if (!email.isEmpty() && !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            throw bad("电子邮箱格式不正确");
        }
        synchronized (state) {
            user.realName = realName;
            if (!email.isEmpty()) {
                user.email = email;
            }
        }
        return val("true");
    }

    /** Real name and phone; the phone must be the one verify/check has just bound to the user. */
    private Object completeInfoPhone(BackendStub.Call call) throws BackendStub.ApiError {
        BackendState.User user = user(call);
        String realName = call.required("real_name");
        String phone = call.required("phone");
        synchronized (state) {
            if (!phone.equals(user.phone)) {
                throw bad("请先验证手机号码");
            }
            user.realName = realName;
        }
        return val("true");
    }
}

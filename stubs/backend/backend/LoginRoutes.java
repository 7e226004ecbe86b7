// Stand-in (part of the backend stand-in, see BackendStub): the account paths of the login,
// registration, forgotten-password, phone-binding and password screens, from in-memory state.
package backend;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

import javax.imageio.ImageIO;

/**
 * Registers the account paths on a BackendStub: quick (device) login, captcha, SMS codes for
 * registration, registration by phone and quick registration, the three forgot-password steps,
 * password change / expired password / first password, phone binding with the accounts a phone is
 * bound to. Login by a phone shared by several accounts answers their list. A wrong code, captcha
 * or old password is refused. Codes are readable by tests (getCaptchaCode, BackendState.getVerifyCode).
 */
public class LoginRoutes {

    static final int WRONG_CODE = 2003;

    private final BackendState state;
    private final Map<String, BackendStub.Route> routes;
    private final Random random = new Random();
    /** device_id -> login name of its quick-login account */
    private final Map<String, String> devices = new HashMap<>();
    /** captcha uuid -> code */
    private final Map<String, String> captchas = new HashMap<>();
    private String lastCaptcha;
    /** forgot-password access id -> login name */
    private final Map<String, String> accessIds = new HashMap<>();
    /** login names whose password has expired */
    private final Set<String> expired = new HashSet<>();

    public LoginRoutes(BackendState state, Map<String, BackendStub.Route> routes) {
        this.state = state;
        this.routes = routes;
        BackendStub.Route login = routes.get("public/users/loginV2");
        routes.put("public/users/loginV2", call -> login(call, login));
        BackendStub.Route userInfo = routes.get("public/users/userInfo");
        routes.put("public/users/userInfo", call -> withDevice(userInfo.answer(call)));
        routes.put("users/uuidLogin", this::uuidLogin);
        routes.put("public/otherVerify/captcha", this::captcha);
        routes.put("public/otherVerify/validateCaptcha", this::validateCaptcha);
        routes.put("public/otherVerify/send", this::sendCode);
        routes.put("public/users/create", this::create);
        routes.put("A05/users/fastRegister", this::fastRegister);
        routes.put("public/forgot/customerByName", this::customerByName);
        routes.put("public/forgot/stepOneSendCode", this::forgotSendCode);
        routes.put("public/forgot/stepTwoCheckCode", this::forgotCheckCode);
        routes.put("public/forgot/stepThreeUpdatePassword", this::forgotUpdatePassword);
        routes.put("public/users/updatePassword", this::updatePassword);
        routes.put("public/users/updateExpirePassword", this::updateExpirePassword);
        routes.put("public/users/setPassword", this::setPassword);
        routes.put("A05/verify/bindPhone", this::bindPhone);
        routes.put("public/users/bondCount", this::bondCount);
        routes.put("A05/users/unBindAndBindPhone", this::unBindAndBindPhone);
    }

    /** The code of the captcha handed out last. */
    public synchronized String getCaptchaCode() {
        return lastCaptcha;
    }

    /** Marks a password as expired: its next login answers a past pwd_expiry_date. */
    public synchronized void expirePassword(String loginName) {
        expired.add(loginName.toLowerCase());
    }

    // ---------------------------------------------------------------- login

    /** A phone shared by several accounts (same password) answers {list}; one account logs in. */
    @SuppressWarnings("unchecked")
    private Object login(BackendStub.Call call, BackendStub.Route login) throws BackendStub.ApiError {
        String name = call.required("login_name");
        String password = call.param("password");
        List<BackendState.User> owners = new ArrayList<>();
        synchronized (state) {
            if (state.getUser(name) == null) {
                for (BackendState.User u : state.users.values()) {
                    if (u.phone.equals(name) && u.password.equals(password)) {
                        owners.add(u);
                    }
                }
            }
        }
        if (owners.size() > 1) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("list", accounts(owners));
            return m;
        }
        if (owners.size() == 1) {
            call.params.put("login_name", owners.get(0).loginName);
        }
        Map<String, Object> model = (Map<String, Object>) login.answer(call);
        synchronized (this) {
            if (expired.contains(String.valueOf(model.get("login_name")))) {
                model.put("pwd_expiry_date", "2000-01-01 00:00:00");
            }
        }
        return model;
    }

    /** UUIDRegisterModel {code, msg, WSCustomers}: the device's account, made on its first login. */
    @SuppressWarnings("unchecked")
    private Object uuidLogin(BackendStub.Call call) throws BackendStub.ApiError {
        String device = call.required("device_id");
        BackendState.User user;
        synchronized (this) {
            String name = devices.get(device);
            user = name == null ? null : state.getUser(name);
            if (user == null) {
                user = newUser("", randomDigits(8));
                devices.put(device, user.loginName);
            }
        }
        Map<String, Object> model = (Map<String, Object>) session(user);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", "0");
        m.put("msg", "success");
        m.put("WSCustomers", model);
        return m;
    }

    /** A quick-login account's user model carries its device_id. */
    @SuppressWarnings("unchecked")
    private synchronized Object withDevice(Object userModel) {
        Map<String, Object> model = (Map<String, Object>) userModel;
        for (Map.Entry<String, String> e : devices.entrySet()) {
            if (e.getValue().equals(model.get("login_name"))) {
                model.put("device_id", e.getKey());
            }
        }
        return model;
    }

    /** UserModel of a new session of the user (as userInfo answers it). */
    private Object session(BackendState.User user) throws BackendStub.ApiError {
        BackendStub.Call info = new BackendStub.Call();
        info.path = "public/users/userInfo";
        info.params = new HashMap<>();
        info.params.put("user_token", state.newSession(user));
        return routes.get(info.path).answer(info);
    }

    private BackendState.User newUser(String phone, String password) {
        synchronized (state) {
            String name;
            do {
                name = "u" + randomDigits(7);
            } while (state.getUser(name) != null);
            return state.addUser(name, password, phone);
        }
    }

    private String randomDigits(int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) {
            sb.append(random.nextInt(10));
        }
        return sb.toString();
    }

    private static List<Map<String, String>> accounts(List<BackendState.User> users) {
        List<Map<String, String>> list = new ArrayList<>();
        for (BackendState.User u : users) {
            Map<String, String> m = new LinkedHashMap<>();
            m.put("login_name", u.loginName);
            m.put("customer_level", u.level);
            list.add(m);
        }
        return list;
    }

    private static Map<String, Object> val(Object value) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("val", String.valueOf(value));
        return m;
    }

    private BackendState.User loggedIn(BackendStub.Call call) throws BackendStub.ApiError {
        BackendState.User user = state.userOfToken(call.param("user_token"));
        if (user == null) {
            throw new BackendStub.ApiError(BackendStub.NOT_LOGGED_IN, "请先登录");
        }
        return user;
    }

    private BackendState.User named(String name) throws BackendStub.ApiError {
        BackendState.User user = state.getUser(name);
        if (user == null) {
            throw new BackendStub.ApiError(BackendStub.BAD_REQUEST, "账号不存在");
        }
        return user;
    }

    // ---------------------------------------------------------------- captcha and codes

    /** BitmapVerifyModels {src: Base64 PNG of 4 digits, uuid}. */
    private Object captcha(BackendStub.Call call) {
        String code = randomDigits(4);
        String uuid = UUID.randomUUID().toString();
        synchronized (this) {
            captchas.put(uuid, code);
            lastCaptcha = code;
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("src", Base64.getEncoder().encodeToString(digitsPng(code)));
        m.put("uuid", uuid);
        return m;
    }

    /** 3x5 pixel digits, bit 14 = top left. */
    private static final int[] DIGITS = {0x7B6F, 0x2C97, 0x73E7, 0x73CF, 0x5BC9, 0x79CF, 0x79EF, 0x7249, 0x7BEF, 0x7BCF};

    private static byte[] digitsPng(String code) {
        int scale = 4;
        BufferedImage img = new BufferedImage((code.length() * 4 + 1) * scale, 7 * scale, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < img.getWidth(); x++) {
            for (int y = 0; y < img.getHeight(); y++) {
                int cx = x / scale - 1, cy = y / scale - 1;
                int digit = cx < 0 ? -1 : cx / 4;
                boolean on = false;
                if (digit >= 0 && digit < code.length() && cx % 4 < 3 && cy >= 0 && cy < 5) {
                    on = (DIGITS[code.charAt(digit) - '0'] >> (14 - cy * 3 - cx % 4) & 1) == 1;
                }
                img.setRGB(x, y, on ? 0x333333 : 0xF5F5F5);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    private Object validateCaptcha(BackendStub.Call call) throws BackendStub.ApiError {
        String code = call.param("code");
        synchronized (this) {
            if (code.isEmpty() || !code.equals(captchas.get(call.param("uuid")))) {
                throw new BackendStub.ApiError(WRONG_CODE, "图形验证码不正确");
            }
            captchas.remove(call.param("uuid"));
        }
        return val("true");
    }

    /** A 6-digit code for the phone (read by tests through BackendState.getVerifyCode). */
    private Object sendCode(BackendStub.Call call) throws BackendStub.ApiError {
        String phone = call.required("phone");
        synchronized (state) {
            // The code is only stored in state.verifyCodes for tests to read, and no SMS goes out
            // to the phone, whereas the backend this stands in for sends SMS codes.
            state.verifyCodes.put(phone, randomDigits(6));
        }
        return val(BackendStub.maskPhone(phone));
    }

    /** Consumes the pending code of the phone, or refuses. */
    private void checkCode(String phone, String code) throws BackendStub.ApiError {
        synchronized (state) {
            String pending = state.verifyCodes.get(phone);
            if (pending == null || !pending.equals(code)) {
                throw new BackendStub.ApiError(WRONG_CODE, "验证码不正确");
            }
            state.verifyCodes.remove(phone);
        }
    }

    // ---------------------------------------------------------------- registration

    /** phone + code + password: AccountRegistModel of a new account bound to the phone. */
    private Object create(BackendStub.Call call) throws BackendStub.ApiError {
        String phone = call.required("phone");
        String password = call.required("password");
        checkCode(phone, call.param("code"));
        return account(newUser(phone, password));
    }

    /** AccountRegistModel (with pwd) of a new account with a made-up password. */
    private Object fastRegister(BackendStub.Call call) {
        return account(newUser("", randomDigits(8)));
    }

    private Map<String, Object> account(BackendState.User user) {
        Map<String, Object> m = new LinkedHashMap<>();
        synchronized (state) {
            m.put("login_name", user.loginName);
            m.put("pwd", user.password);
            m.put("customer_id", user.customerId);
            m.put("customer_level", user.level);
            m.put("created_date", user.createdDate);
        }
        return m;
    }

    // ---------------------------------------------------------------- forgot password

    /** BindingPhoneOrEmail of the account. */
    private Object customerByName(BackendStub.Call call) throws BackendStub.ApiError {
        BackendState.User user = named(call.required("login_name"));
        Map<String, Object> m = new LinkedHashMap<>();
        synchronized (state) {
            m.put("isBindPhone", !user.phone.isEmpty());
            m.put("isBindEmail", false);
            m.put("phone", BackendStub.maskPhone(user.phone));
            m.put("email", "");
        }
        return m;
    }

    private Object forgotSendCode(BackendStub.Call call) throws BackendStub.ApiError {
        BackendState.User user = named(call.required("login_name"));
        synchronized (state) {
            if (user.phone.isEmpty()) {
                throw new BackendStub.ApiError(BackendStub.BAD_REQUEST, "账号没有绑定手机号");
            }
            state.verifyCodes.put(user.phone, randomDigits(6));
            return val(BackendStub.maskPhone(user.phone));
        }
    }

    /** {val: access id} for the right code. */
    private Object forgotCheckCode(BackendStub.Call call) throws BackendStub.ApiError {
        BackendState.User user = named(call.required("login_name"));
        checkCode(user.phone, call.param("code"));
        String accessId = UUID.randomUUID().toString().replace("-", "");
        synchronized (this) {
            accessIds.put(accessId, user.loginName);
        }
        return val(accessId);
    }

    private Object forgotUpdatePassword(BackendStub.Call call) throws BackendStub.ApiError {
        String pwd = call.required("pwd");
        synchronized (this) {
            String name = accessIds.get(call.param("access_id"));
            if (name == null || !name.equals(call.param("login_name").toLowerCase())) {
                throw new BackendStub.ApiError(BackendStub.BAD_REQUEST, "请重新验证手机");
            }
            accessIds.remove(call.param("access_id"));
            named(name).password = pwd;
            expired.remove(name);
        }
        return val("true");
    }

    // ---------------------------------------------------------------- passwords

    private Object updatePassword(BackendStub.Call call) throws BackendStub.ApiError {
        return changePassword(loggedIn(call), call);
    }

    private Object updateExpirePassword(BackendStub.Call call) throws BackendStub.ApiError {
        return changePassword(named(call.required("login_name")), call);
    }

    private Object changePassword(BackendState.User user, BackendStub.Call call) throws BackendStub.ApiError {
        String pwd = call.required("pwd");
        synchronized (this) {
            if (!user.password.equals(call.param("old_pwd"))) {
                throw new BackendStub.ApiError(BackendStub.BAD_REQUEST, "原密码不正确");
            }
            user.password = pwd;
            expired.remove(user.loginName);
        }
        return val("true");
    }

    private Object setPassword(BackendStub.Call call) throws BackendStub.ApiError {
        BackendState.User user = loggedIn(call);
        user.password = call.required("pwd");
        return val("true");
    }

    // ---------------------------------------------------------------- phone binding

    /** UserModel list of the accounts bound to the phone. */
    private Object bondCount(BackendStub.Call call) throws BackendStub.ApiError {
        String phone = call.required("phone");
        List<BackendState.User> owners = new ArrayList<>();
        synchronized (state) {
            for (BackendState.User u : state.users.values()) {
                if (u.phone.equals(phone)) {
                    owners.add(u);
                }
            }
        }
        return accounts(owners);
    }

    /** Binds a phone no other account holds to the session user. */
    private Object bindPhone(BackendStub.Call call) throws BackendStub.ApiError {
        BackendState.User user = loggedIn(call);
        String phone = call.required("phone");
        if (!((List<?>) bondCount(call)).isEmpty()) {
            throw new BackendStub.ApiError(BackendStub.BAD_REQUEST, "该手机号已绑定其他账号");
        }
        checkCode(phone, call.param("code"));
        user.phone = phone;
        return val("true");
    }

    /** Takes the phone from the named account and binds it to the session user. */
    private Object unBindAndBindPhone(BackendStub.Call call) throws BackendStub.ApiError {
        BackendState.User user = loggedIn(call);
        String phone = call.required("phone");
        BackendState.User old = named(call.required("unbind_login_name"));
        if (!old.phone.equals(phone)) {
            throw new BackendStub.ApiError(BackendStub.BAD_REQUEST, "该账号没有绑定此手机号");
        }
        checkCode(phone, call.param("code"));
        synchronized (state) {
            old.phone = "";
            user.phone = phone;
        }
        return val("true");
    }
}

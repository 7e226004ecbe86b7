/*
 * Stores the gesture pattern and the lock switch in CacheManager under keys ending with the
 * current login user, so each user has separate values. Changing the login user in AppSettings
 * changes which values are read. The locked flag lives only in memory on the singleton: entering
 * background sets it, and a skip or an unlock clears it.
 */
package gesturestore;

import android.text.TextUtils;

import app.config.AppSettings;
import cache.CacheManager;
import core.AppContext;

/**
 * 手势锁的本地数据：登录用户的手势密码和手势锁开关，存在 cache.CacheManager 里（按登录名区分）。
 * 另记录本次是否处于待解锁状态（进入后台后待解锁，跳过或解锁后不再待解锁）。
 */
public class GestureConfig {

    /**
     * Key prefixes; key() appends the login user name.
     */
    private static final String KEY_PASSWORD = "gesture_password_";
    private static final String KEY_LOCK_ENABLED = "gesture_lock_enabled_";

    private static GestureConfig instance;

    private boolean locked;

    public static synchronized GestureConfig getInstance() {
        if (instance == null) {
            instance = new GestureConfig();
        }
        return instance;
    }

    private GestureConfig() {
    }

    /**
     * Looked up on every access rather than kept in a field.
     */
    private CacheManager cache() {
        return CacheManager.getInstance(AppContext.getContext());
    }

    private String key(String prefix) {
        // For example, login user "u1" gives "gesture_password_u1".
        return prefix + AppSettings.getLoginUser();
    }

    public boolean hasPassword() {
        // An empty stored string counts as no password.
        return !TextUtils.isEmpty(cache().getString(key(KEY_PASSWORD)));
    }

    public void savePassword(String pattern) {
        cache().putString(key(KEY_PASSWORD), pattern);
    }

    public boolean checkPassword(String pattern) {
        String saved = cache().getString(key(KEY_PASSWORD));
        // An empty or missing saved pattern never matches, not even an empty input.
        return !TextUtils.isEmpty(saved) && saved.equals(pattern);
    }

    /**
     * 手势锁开关，默认打开（GestureManager 以它判断手势功能是否可用）。
     */
    public boolean isLockEnabled() {
        // True when the switch was never stored.
        return cache().getBoolean(key(KEY_LOCK_ENABLED), true);
    }

    public void setLockEnabled(boolean enabled) {
        cache().put(key(KEY_LOCK_ENABLED), enabled);
    }

    public void onEnterBackground() {
        // The flag is kept only in memory, so a process restart loses it.
        locked = true;
    }

    public void onLockSkipped() {
        locked = false;
    }

    public void onUnlocked() {
        locked = false;
    }
}

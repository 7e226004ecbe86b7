/*
 * Keeps one process-wide instance holding a map of per-session values. reset empties that map
 * while holding the instance's lock.
 */
package session;

import java.util.HashMap;
import java.util.Map;

/**
 * Values that last for one login session; AppConfig's login receiver resets them on login and
 * logout.
 */
public class SessionData {

    private static final SessionData instance = new SessionData();

    private final Map<String, Object> values = new HashMap<>();

    public static SessionData getInstance() {
        return instance;
    }

    public synchronized void reset() {
        values.clear();
    }
}

/*
 * Supplies the connection settings shared by concrete push configs. Host and port are picked by
 * the RunMode given to the constructor, while the heartbeat interval, click notifications and
 * auto-reconnect are fixed here. Subclasses still provide the app key, secret, icon and debug
 * flag.
 */
package push.config;

import com.valvonex.push.mode.RunMode;

public abstract class BaseConfig implements PushConfig {

    private RunMode mode;

    public BaseConfig(RunMode mode) {
        this.mode = mode;
    }

    @Override
    public String getHost() {
        // A mode not listed falls through to null. A null mode makes the switch throw
        // NullPointerException.
        switch (mode) {
            case RUNTIME:
                return "203.0.113.1";
            case LOCAL_TEST:
                return "10.180.3.88";
            case RUNTIME_TEST:
                return "203.0.113.2";
        }
        return null;
    }

    @Override
    public int getPort() {
        // A mode not listed yields port 0.
        switch (mode) {
            case RUNTIME:
                return 28721;
            case LOCAL_TEST:
                return 8090;
            case RUNTIME_TEST:
                return 8090;
        }
        return 0;
    }

    @Override
    public long getTimeout() {
        // In milliseconds; TaskScheduler uses it as the heartbeat period.
        return 15000L;
    }

    @Override
    public boolean isClickNotifyEnabled() {
        return true;
    }

    @Override
    public boolean isAutoReconnect() {
        return true;
    }
}

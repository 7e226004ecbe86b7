/*
 * Callback contract for the app moving between foreground and background.
 */
package app.watcher;

public interface ForegroundListener {

    /**
     * 设置当前为前台
     */
    void onForeground();

    /**
     * 设置当前为后台
     */
    void onBackground();
}

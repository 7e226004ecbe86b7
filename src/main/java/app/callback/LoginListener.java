/*
 * Callback contract notified when the user logs in or logs out.
 */
package app.callback;

public interface LoginListener {

    /**
     * 登录成功回调
     */
    void onLogin();

    /**
     * 退出登录回调
     */
    void onLoginOut();
}

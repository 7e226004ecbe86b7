/*
 * Checks a verification code with the server and returns the response's value string to the caller
 * on success.
 */
package app.api2;

import android.content.Context;

import app.callback.NetCallback;

import toast.ToastUtil;

import com.in.net.HttpClient;
import com.in.net.exception.NetException;
import com.valvonex.hybrid.ui.models.CommonValModel;

import java.util.Map;

public class VerifyCodeApi {
    public interface VerifyCodeCallback {
        void onSuccess(String ret);
        void onError(NetException error);
    }

    public static void checkVerifyCode(Context context, Map<String, String> params, VerifyCodeCallback callback) {
        HttpClient httpClient = HttpClient.with(context);
        httpClient.post("public/verify/check", params, new NetCallback<CommonValModel>(false, false) {
            @Override
            public void handleData(CommonValModel model) {
                // Only the value string of the response is passed on.
                callback.onSuccess(model.getValue());
            }

            @Override
            public void handleError(NetException error) {
                super.handleError(error);
                callback.onError(error);
                // One specific server message is replaced by a different fixed toast, and any
                // other message is shown as received. This toast appears after both the default
                // handling in super and the caller's onError.
                if ("没有正在等待确认中的验证码".equals(error.message)) {
                    ToastUtil.showMessage("验证码不正确");
                } else {
                    ToastUtil.showMessage(error.message);
                }
            }
        });
    }
}

/*
 * Requests the total available credit from the server and passes the parsed value to a
 * BalanceCallback.
 */
package app.api2;

import android.content.Context;

import app.callback.NetCallback;

import com.in.net.HttpClient;
import com.in.net.exception.NetException;
import com.valvonex.hybrid.ui.models.CommonValModel;

public class BalanceApi {
    public interface BalanceCallback {
        void successBalanceRequest(CommonValModel value);
        void failBalanceReqeust(NetException exception);
    }


    public static void fetchBalance(Context context, BalanceCallback callback) {

        HttpClient httpClient = HttpClient.with(context);
        httpClient.post("public/credits/totalAvailable", null, new NetCallback<CommonValModel>(false, true) {
            @Override
            public void handleData(CommonValModel model) {
                // A null body ends here without reporting success or failure, so the caller gets
                // no callback at all.
                if (model == null) {
                    return;
                }
                callback.successBalanceRequest(model);
            }

            @Override
            public void handleError(NetException error) {
                // The default error handling runs first, and then the caller is told of the
                // failure.
                super.handleError(error);
                callback.failBalanceReqeust(error);
            }
        });
    }

}

/*
 * Asks the server whether the user has a bound phone. It records the answer in shared user state
 * and then reports it to the caller.
 */
package app.api2;

import android.content.Context;

import app.callback.NetCallback;

import com.in.net.HttpClient;
import com.in.net.exception.NetException;
import com.selsavan.app.helper.UserHelper;
import com.selsavan.app.takemoney.models.NewBindModel;

import java.util.HashMap;
import java.util.Map;

public class NewBindApi {
    public interface NewBindCallback {
        void onResult(boolean isBind);
        void onError();
    }

    public static void checkNewBind(Context context, NewBindCallback callback, boolean force) {
        Map<String, String> params = new HashMap<>();
        // Only the phone type is queried.
        params.put("typeList", "phone");

        HttpClient httpClient = HttpClient.with(context);
        // The caller's force value becomes the second NetCallback flag, which the other requests
        // here set to fixed values.
        httpClient.post("public/verify/isNewBind", params, new NetCallback<NewBindModel>(false, force) {
            @Override
            public void handleData(NewBindModel model) {
                // Status 1 means bound. The flag is stored as the string "true" or "false" before
                // the callback runs, so code inside onResult already sees the new value in
                // UserHelper.
                UserHelper.INSTANT.setBoundPhone(String.valueOf(model.getStatus() == 1));
                callback.onResult(model.getStatus() == 1);
            }

            @Override
            public void handleError(NetException error) {
                super.handleError(error);
                callback.onError();
            }
        });
    }
}

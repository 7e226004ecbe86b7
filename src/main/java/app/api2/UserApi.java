/*
 * Fetches a user model from an endpoint the caller chooses. Any non-null result is cached under
 * the key "customer" before it is passed on. The two methods differ only in the second NetCallback
 * flag, which is true in fetchUserCached and false in fetchUser.
 */
package app.api2;

import android.content.Context;

import app.callback.NetCallback;

import cache.CacheManager;

import com.in.net.HttpClient;
import com.in.net.exception.NetException;
import com.selsavan.app.LikeApp;
import com.selsavan.app.models.UserModel;

import java.util.Map;

public class UserApi {

    public interface UserCallback {
        void onSuccess(UserModel user);
        void onError(NetException error);
    }

    public static void fetchUserCached(String method, Context context, Map<String, String> params,
                                       UserCallback callback) {
        HttpClient httpClient = HttpClient.with(context);
        httpClient.post(method, params, new NetCallback<UserModel>(false, true) {
            @Override
            public void handleData(UserModel user) {
                if (user != null) {
                    // The cache is written before onSuccess, so code that reacts to the callback
                    // can read the new entry.
                    CacheManager.getInstance(LikeApp.get()).put("customer", user);
                }
                // Runs even for a null user, in which case the previous cache entry stays in
                // place.
                callback.onSuccess(user);
            }

            @Override
            public void handleError(NetException error) {
                // Errors go through the default handling first and never touch the cache.
                super.handleError(error);
                callback.onError(error);
            }
        });
    }

    public static void fetchUser(String method, Context context,
                                  Map<String, String> params, UserCallback callback) {
        HttpClient httpClient = HttpClient.with(context);
        httpClient.post(method, params, new NetCallback<UserModel>(false, false) {
            @Override
            public void handleData(UserModel user) {
                if (user != null) {
                    CacheManager.getInstance(LikeApp.get()).put("customer", user);
                }
                callback.onSuccess(user);
            }

            @Override
            public void handleError(NetException error) {
                super.handleError(error);
                callback.onError(error);
            }
        });
    }
}

/*
 * Keeps a per-user map of game URLs keyed by platform and game type. requestGameLogin fills it
 * from the game-login POST and reads it back when the caller allows the cache. Each login records
 * the last platform, type and id, so getGameUrl and the one-argument requestGameLogin act on the
 * most recent game. clear empties the map on logout; refresh empties it and, if a user is logged
 * in, fetches the user info again.
 */
package game;

import android.text.TextUtils;

import app.api.ApiPaths;
import app.api2.UserApi;
import app.callback.NetCallback;

import core.AppContext;

import com.in.net.HttpClient;
import com.in.net.exception.NetException;
import com.selsavan.app.helper.UserHelper;
import com.selsavan.app.models.UserModel;
import com.valvonex.gamecache.callback.GameLoginCallback;
import com.valvonex.gamecache.manager.BaseGameCacheManager;
import com.valvonex.gamecache.models.GameModel;

import java.util.HashMap;
import java.util.Map;

/**
 * Data that belongs to the logged-in user: the game addresses got by logging in to the games that
 * have no cache manager of their own (AS, SHABA, KENO, QG, AGIN fishing ...). Dropped on logout,
 * dropped and the user info fetched again on login.
 */
public class UserDataCache {

    /**
     * Created lazily on the first getInstance call.
     */
    private static UserDataCache instance;

    /**
     * 游戏地址，key 为 platform + gameType
     */
    private final Map<String, String> gameUrls = new HashMap<>();
    /**
     * platform, gameType and gameId of the last game login: the game screen shows (and logs in again to) that game
     */
    private String lastPlatform, lastGameType, lastGameId;

    public static synchronized UserDataCache getInstance() {
        if (instance == null) {
            instance = new UserDataCache();
        }
        return instance;
    }

    /**
     * Logs in to the game and hands its URL to the callback. With useCache an address already got
     * for this user is handed over without a request (fromCache true). Empty strings are not sent.
     */
    public void requestGameLogin(String platform, String gameCode, String gameId, String gameType,
                                 boolean useCache, boolean showError, final GameLoginCallback callback) {
        // For example, platform "AG" and gameType "fish" give "AG_fish"; string concatenation
        // turns a null part into "null".
        final String key = platform + "_" + gameType;
        // Recorded before the cache check, so a cache hit also becomes the last game.
        lastPlatform = platform;
        lastGameType = gameType;
        lastGameId = gameId;
        String cachedUrl = gameUrls.get(key);
        // An empty cached URL counts as missing and leads to a request.
        if (useCache && !TextUtils.isEmpty(cachedUrl)) {
            // On a cache hit onGameLoginStartRequest is never called and fromCache is true.
            callback.onGameLoginSuccess(null, cachedUrl, true);
            return;
        }
        // Called before the request is sent.
        callback.onGameLoginStartRequest(null);
        Map<String, String> params = new HashMap<>();
        params.put("platform", platform);
        // platform is always sent; the other fields are sent only when non-empty.
        putIfNotEmpty(params, "gameCode", gameCode);
        putIfNotEmpty(params, "gameId", gameId);
        putIfNotEmpty(params, "gameType", gameType);
        HttpClient.with(AppContext.getContext()).post(BaseGameCacheManager.GAME_LOGIN_PATH, params,
                new NetCallback<GameModel>(false, showError) {
                    @Override
                    public void handleData(GameModel data) {
                        // A missing URL goes through handleError, so the callback gets
                        // onGameLoginError rather than success.
                        if (data == null || TextUtils.isEmpty(data.getUrl())) {
                            handleError(new NetException("", "no game url"));
                            return;
                        }
                        // Cached only after a response with a URL; errors leave any older entry in
                        // place.
                        gameUrls.put(key, data.getUrl());
                        callback.onGameLoginSuccess(null, data.getUrl(), false);
                    }

                    @Override
                    public void handleError(NetException e) {
                        super.handleError(e);
                        callback.onGameLoginError(e);
                    }
                });
    }

    /**
     * The address got by the last game login, or null.
     */
    public String getGameUrl() {
        // Null before any login or after clear.
        return gameUrls.get(lastPlatform + "_" + lastGameType);
    }

    /**
     * Logs in again to the last game, without the cached address.
     */
    public void requestGameLogin(GameLoginCallback callback) {
        // putIfNotEmpty drops the empty gameCode, so this request sends platform, gameId and
        // gameType only; useCache false forces a fresh login and errors are shown.
        requestGameLogin(lastPlatform, "", lastGameId, lastGameType, false, true, callback);
    }

    private static void putIfNotEmpty(Map<String, String> params, String key, String value) {
        if (!TextUtils.isEmpty(value)) {
            params.put(key, value);
        }
    }

    /**
     * Logout: the game addresses belonged to the old user.
     */
    public void clear() {
        // The last-game fields are kept, so the no-argument login still knows which game to
        // repeat.
        gameUrls.clear();
    }

    /**
     * Login: drops the old user's game addresses and fetches the user info again (cached as
     * "customer" by UserApi).
     */
    public void refresh() {
        clear();
        // When logged out, only the clear happens.
        if (!UserHelper.INSTANT.isLoggedIn()) {
            return;
        }
        // Both callbacks do nothing; only UserApi's own caching of the result matters here.
        UserApi.fetchUser(ApiPaths.userInfo, AppContext.getContext(), null,
                new UserApi.UserCallback() {
                    @Override
                    public void onSuccess(UserModel user) {
                    }

                    @Override
                    public void onError(NetException error) {
                    }
                });
    }
}

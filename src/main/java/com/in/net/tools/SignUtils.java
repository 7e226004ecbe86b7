/*
 * Builds request signatures. withSignature adds the app token, signs the map through sign, and
 * adds the user token only after that, so the user token is never part of the hash.
 */
package com.in.net.tools;

import android.text.TextUtils;

import com.in.net.AppConfig;
import com.valvonex.utils.AppLogger;
import com.valvonex.utils.Md5Utils;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class SignUtils {

    // user_token is left out of the signature and put back afterwards
    public static String sign(Map<String, String> param) {
        String token = null;
        if(param.containsKey("user_token")) {
            token = param.remove("user_token");
        }
        // The map passed in is read and changed in place; its keys are copied out so they can be
        // sorted.
        String[] keys = new String[param.size()];
        int index = 0;
        for (Map.Entry entry : param.entrySet()) {
            keys[index] = (String) entry.getKey();
            index ++;
        }
        // Sorting makes the result independent of map order: {b=2, a=1} gives
        // "a=1&b=2&app_key=<key>" before MD5.
        Arrays.sort(keys);
        StringBuilder sb = new StringBuilder();

        for(String key : keys) {
            sb.append(key).append("=").append(param.get(key)).append("&");
        }

        sb.append("app_key=" + AppConfig.getConfig().getAppKey());
        AppLogger.debug("sign:" + Arrays.toString(keys));
        if(token != null) {
            param.put("user_token", token);
        }
        return Md5Utils.md5(sb.toString());
    }

    public static Map<String, String> withSignature(Map<String, String> param) {

        // A null map is replaced by a new HashMap, so the caller always gets a map back.
        if(param == null) {
            param = new HashMap<>();
        }
        // app_token is added before signing, so it is covered by the signature; an empty token is
        // left out.
        String token = AppTokenHelper.INSTANT.getAppToken();
        if(!TextUtils.isEmpty(token)) {
            param.put("app_token", token);
        }
        param.put("signature", sign(param));

        // user_token goes in after the signature is computed, so it travels with the request but
        // is not signed.
        String userToken = AppConfig.getConfig().getUserToken();
        if(!TextUtils.isEmpty(userToken)) {
            param.put("user_token", userToken);
        }
        return param;
    }
}

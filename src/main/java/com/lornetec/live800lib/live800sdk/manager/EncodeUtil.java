/*
 * Package-private static helpers; each builds its input by plain string concatenation, so a null
 * argument becomes "null" in the hashed text and time appears in decimal form.
 */
package com.lornetec.live800lib.live800sdk.manager;

import com.valvonex.utils.Md5Utils;

import java.util.UUID;

/**
 * Signs the connect request when LIVChaterData holds a key. All values are lowercase MD5 hex:
 * nonce = md5(random uuid + appKey + userId + time), v1 = md5(appKey + userId + time),
 * signature = md5("appKey=..&nonce=..&timestamp=..&userId=..&key=..").
 */
class EncodeUtil {

    static String getNonce(String appKey, String userId, long time) {
        // The random uuid makes each nonce differ even for the same key, user and time.
        return Md5Utils.md5(UUID.randomUUID().toString() + appKey + userId + time);
    }

    static String getSignature(String nonce, String appKey, String userId, String key, long time) {
        return Md5Utils.md5("appKey=" + appKey + "&nonce=" + nonce + "&timestamp=" + time
                + "&userId=" + userId + "&key=" + key);
    }

    static String getV1(String appKey, String userId, long time) {
        return Md5Utils.md5(appKey + userId + time);
    }
}

/*
 * Success hands over the parsed LIVConnectResponse; failure gives a LIVError instead, with code
 * and content.
 */
package com.lornetec.live800lib.live800sdk.listener;

import com.lornetec.live800lib.live800sdk.error.LIVError;
import com.lornetec.live800lib.live800sdk.response.LIVConnectResponse;

/**
 * Result of the init/getInfo request that fetches the user's chat configuration.
 */
public interface LIVGetUserConfigtListener {
    void onGetUserConfigSuccess(LIVConnectResponse response);

    void onGetUserConfigError(LIVError e);
}

/*
 * Base string callback that reacts to a failed request by handing its exception to the gateway
 * checker.
 */
package com.in.net;

import com.in.net.gateway.GatewayCheckManager;

public abstract class GatewayCallback extends com.lzy.okgo.callback.StringCallback {
    @Override
    public void onError(com.lzy.okgo.model.Response<String> response) {
        GatewayCheckManager.INSTANT.startCheck(response.getException(),null);
    }
}

/*
 * Routes response bodies to subclass hooks using a cache flag fixed at construction. With caching
 * allowed, a non-null body from onCacheSuccess goes to onGatewaySuccess, and any later network
 * body goes to onRequestGatewayResponse. Otherwise, network bodies go to onGatewaySuccess.
 */
package com.valvonex.hybrid.core.modules.net;

import com.in.net.GatewayCallback;
import com.lzy.okgo.model.Response;


public abstract class JSRequestCallBack extends GatewayCallback {
	private boolean isAllowUserCache;

	private boolean hasCache;

	public JSRequestCallBack(boolean isAllowUserCache) {
		this.isAllowUserCache = isAllowUserCache;
	}

	@Override
	public void onSuccess(Response<String> response) {
		if (isAllowUserCache && hasCache) {
			onRequestGatewayResponse(response.body());
		} else {
			onGatewaySuccess(response.body());
		}
	}

	@Override
	public void onCacheSuccess(Response<String> response) {
		super.onCacheSuccess(response);
		if (!isAllowUserCache){
			return;
		}
		if (response == null) {
			hasCache = false;
		} else {
			hasCache = true;
			onGatewaySuccess(response.body());
		}
	}

	/**
	 * Empty by default, so a subclass that does not override it keeps only the cached result.
	 */
	public void onRequestGatewayResponse(String result) {

	}

	public abstract void onGatewaySuccess(String result);

}

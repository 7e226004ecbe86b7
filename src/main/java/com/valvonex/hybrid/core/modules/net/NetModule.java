/*
 * Carries a network request from page script to the gateway and back. invoke parses the JSON
 * params, lets the dispatcher's params handler rewrite the form fields, and posts them with
 * optional caching. It returns an acknowledgement at once, and the real result arrives later
 * through JsCallHelper under the same requestId. Failures become a ResultModel with status false
 * and a localized message, so the page receives a JSON body either way.
 */
package com.valvonex.hybrid.core.modules.net;

import json.JsonUtil;

import core.AppContext;
import com.lansabex.R;
import com.in.net.HttpClient;
import com.in.net.models.ResultModel;
import com.valvonex.hybrid.core.bridge.BridgeDispatcher;
import com.valvonex.hybrid.core.bridge.BridgeParamsHandler;
import com.valvonex.hybrid.core.call.JsCallHelper;
import com.valvonex.utils.AppLogger;
import com.valvonex.webview.x5.GameWebView;
import com.lzy.okgo.model.Response;
import dialog.ProgressDialogUtils;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.Map;

public class NetModule {

	private boolean hasCache;
	private BridgeParamsHandler listener;
	public String invoke(final String requestId, String params,
			final GameWebView webView) {
		// Re-read on every call, so a handler registered after this module was created still
		// applies.
		listener = BridgeDispatcher.getParamsHandler();
		AppLogger.debug("js调用app网络模块：requestid->"+requestId+"  数据："+params);
		final NetParamsModel model = JsonUtil.fromJson(params, NetParamsModel.class);
		// Unparseable params return null before any request is sent, so no callback to the page
		// will follow.
		if (model == null) {
			return null;
		}
		if (model.isShowLoading()){
			ProgressDialogUtils.show(webView.getContext());
		}
		final Map<String,String> params1;
		// The transformed map replaces the page's fields only when a handler exists and returns
		// non-null. Otherwise the page's own fields are posted.
		if (this.listener!=null) {
			Map<String, String> map=listener.transformParams(model.getParams(),model.getApiUrl());
			if (map!=null){
				params1=map;
			}else {
				params1=model.getParams();
			}

		}else {
			params1=model.getParams();
		}
		// The same flag turns caching on for the post and in the callback, so both agree on
		// whether a cached body is expected.
		final boolean needCache=model.isNeedCache();
		AppLogger.debug("js调用app网络模块：requestid->  model："+params1);
		AppLogger.debug("js调用app网络模块：是否使用缓存->"+needCache);
		HttpClient.with(AppContext.getContext()).postCacheable(model.getApiUrl(), params1, needCache,
				new JSRequestCallBack(needCache) {


					@Override
					public void onGatewaySuccess(String result) {
						// The dialog is dismissed only if this request showed it. If
						// onCacheSuccess delivered a body before the network response, the network
						// body goes to the empty onRequestGatewayResponse, and the page sees only
						// the cached result.
						if (model.isShowLoading()) {
							ProgressDialogUtils.dismiss();
						}
						JsCallHelper.callbackToJs(webView, result, requestId);
					}

					@Override
					public void onError(Response<String> response) {
						super.onError(response);
						if (model.isShowLoading()) {
							ProgressDialogUtils.dismiss();
						}

						AppLogger.debug("js调用app网络模块::出错原因：：：->"+response.getException().toString());
						// The error JSON is sent under the same requestId so the page can match it
						// to its request.
						JsCallHelper.callbackToJs(webView, JsonUtil.toJson(getErrorModel(response.getException())), requestId);

					}
				});

		// Returned before any response arrives, so success here only means the request was issued.
		return BridgeDispatcher.buildResponse(requestId, true, "");
	}
	/**
	 * Unknown-host and refused-connection failures get the connect-error text. Every other
	 * throwable, timeouts included, gets the timeout text.
	 */
	private String createErrorMessage(Throwable throwable) {
		if (throwable instanceof UnknownHostException || throwable instanceof ConnectException) {
			return AppContext.getContext().getString(R.string.hybrid_connect_error);
		} else if (throwable instanceof SocketTimeoutException) {
			return AppContext.getContext().getString(R.string.hybrid_connect_timeout);
		} else {
			return AppContext.getContext().getString(R.string.hybrid_connect_timeout);
		}
	}
	private ResultModel getErrorModel(Throwable throwable){
		ResultModel resultModel = new ResultModel();
		String msg = createErrorMessage(throwable);
		resultModel.status = false;
		resultModel.message = msg;
		return resultModel;
	}

}

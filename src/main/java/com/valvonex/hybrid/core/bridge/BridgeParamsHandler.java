/*
 * Declares the single hook through which a page's net call params can be rewritten before sending,
 * keyed by its api path.
 */
package com.valvonex.hybrid.core.bridge;

import java.util.Map;

/**
 * Lets the app add its own values to the params of a page's net call (app.config.HybridConfig
 * implements it with processParams). A null result keeps the params as they were.
 */
public interface BridgeParamsHandler {

    Map<String, String> transformParams(Map<String, String> params, String apiUrl);
}

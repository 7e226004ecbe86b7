/*
 * Checks the JavaScript bridge of the hybrid web screen: a page opened from the backend has a
 * BridgeDispatcher registered under JS_INTERFACE_NAME, which the test calls with JSON requests. A
 * net.invoke call returns a reply naming its request id at once. The backend's answer then comes
 * back later as a window.nativeCallback script evaluated in the WebView. A call from another
 * thread for an unknown module gets a failure answer directly.
 */
package com.valvonex.hybrid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.valvonex.hybrid.core.bridge.BridgeDispatcher;
import com.valvonex.hybrid.ui.activitys.HybridWebViewActivity;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import java.util.concurrent.atomic.AtomicReference;

import cache.CacheManager;
import testsupport.TestServers;

@RunWith(RobolectricTestRunner.class)
public class HybridBridgeTest {

    @BeforeClass
    public static void servers() {
        TestServers.start();
    }

    @Test
    public void netCallFromThePageReachesTheBackendAndItsAnswerGoesBack() throws Exception {
        // The gateway is pointed at the backend before the page opens, so the net module's request
        // reaches it.
        CacheManager.get().put("cache_key_gateway", TestServers.backend.getBaseUrl());
        HybridWebViewActivity screen = HybridWebScreenTest.openPage(TestServers.backend.getBaseUrl() + "/page.htm", "");
        ShadowWebView page = shadowOf(HybridWebScreenTest.findWebView(screen.getWindow().getDecorView()));
        BridgeDispatcher bridge = (BridgeDispatcher) page.getJavascriptInterface(BridgeDispatcher.JS_INTERFACE_NAME);

        String answer = bridge.call("{\"module\":\"net\",\"method\":\"invoke\",\"requestId\":\"r7\","
                + "\"params\":{\"apiUrl\":\"public/users/loginV2\",\"params\":{\"login_name\":\"demo\",\"password\":\"demo123\"}}}");
        // The direct return only acknowledges the call with its requestId; the login's real answer
        // arrives later as evaluated script.
        assertTrue(answer, answer.contains("r7"));

        TestServers.await(() -> page.getLastEvaluatedJavascript() != null);
        String script = page.getLastEvaluatedJavascript();
        assertTrue(script, script.startsWith("window.nativeCallback(\"r7\","));
        assertTrue(script, script.contains("demo"));
        assertTrue(script, script.contains("user_token"));

        // a page calls from the WebView's own thread, not the main one, and gets dispatch's answer
        AtomicReference<String> threadAnswer = new AtomicReference<>();
        // The unknown pay.open module gives status false with data naming the module and method.
        new Thread(() -> threadAnswer.set(bridge.call("{\"module\":\"pay\",\"method\":\"open\",\"requestId\":\"r8\"}"))).start();
        TestServers.await(() -> threadAnswer.get() != null);
        JSONObject json = new JSONObject(threadAnswer.get());
        assertFalse(json.getBoolean("status"));
        assertEquals("no module pay.open", json.getString("data"));
    }
}

/*
 * Opens a page through BridgeCalls, as app code does, then builds the web screen activity from the
 * intent that call recorded and checks its title bar and loaded URL. The two helpers, openPage and
 * findWebView, are package-visible so HybridBridgeTest can reach the screen and its WebView in the
 * same way.
 */
package com.valvonex.hybrid;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.selsavan.app.LikeApp;
import com.valvonex.hybrid.core.call.BridgeCalls;
import com.valvonex.hybrid.ui.activitys.HybridWebViewActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.config.HybridConfig;
import testsupport.TestServers;

/**
 * One page a test class: the activity stack the web screen opens from is one per process.
 */
@RunWith(RobolectricTestRunner.class)
public class HybridWebScreenTest {

    @BeforeClass
    public static void servers() {
        TestServers.start();
    }

    /**
     * Searches the view tree depth first and returns the first WebView it finds, or null if there
     * is none. The loop stops as soon as a child's subtree yields a WebView.
     */
    static WebView findWebView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = findWebView(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Robolectric only records startActivity calls, so this takes the recorded intent and builds
     * the activity from it. setup runs create, start and resume. It asserts that the intent
     * targets the configured web screen class before building anything.
     */
    static HybridWebViewActivity openPage(String url, String title) {
        BridgeCalls.openInsideWithTitle(url, title);
        // getNextStartedActivity removes the intent it returns, so a second openPage in the same
        // test would see the next recorded start.
        Intent next = shadowOf(LikeApp.get()).getNextStartedActivity();
        // the app's web screen (AppHybridConfig's, a HybridWebViewActivity)
        assertEquals(HybridConfig.webViewActivity().getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(HybridConfig.webViewActivity(), next).setup().get();
    }

    @Test
    public void pageOpenedThroughBridgeCallsShowsWithItsTitle() {
        String url = TestServers.backend.getBaseUrl() + "/page.htm";
        HybridWebViewActivity screen = openPage(url, "活动");

        TextView title = screen.findViewById(com.lansabex.R.id.tv_title);
        assertEquals("活动", title.getText().toString());
        // The shadow records the last loadUrl call, and that URL must be exactly the one passed to
        // openPage.
        assertEquals(url, shadowOf(findWebView(screen.getWindow().getDecorView())).getLastLoadedUrl());
    }
}

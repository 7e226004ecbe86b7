/*
 * Checks that the promotion list and the games list each open the hybrid web view at the chosen
 * item's page address. It uses AccountScreensTest's open, binding and row helpers against
 * TestServers.backend. openedUrl finds the started web view intent, asserts its target class and
 * returns the URL from its WebViewBundleModel extra.
 */
package com.selsavan.app.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;

import com.selsavan.app.LikeApp;
import com.selsavan.app.R;
import com.selsavan.app.activitys.ProcessActivity;
import com.selsavan.app.activitys.PromotionListActivity;
import com.valvonex.hybrid.core.modules.forward.WebViewBundleModel;
import com.valvonex.hybrid.ui.activitys.HybridWebViewActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.databinding2.PromotionBinding;
import cache.CacheManager;
import app.config.HybridConfig;
import testsupport.TestServers;

/**
 * The home tab's promotion and game lists (one test in its own class: a web page opens from the
 * top activity, which the activity stack keeps for the whole process).
 */
@RunWith(RobolectricTestRunner.class)
public class PromotionScreensTest {

    @BeforeClass
    public static void servers() {
        TestServers.start();
    }

    @Before
    public void useFastGateway() {
        CacheManager.get().put("cache_key_gateway", TestServers.backend.getBaseUrl());
    }

    private static String openedUrl(AppCompatActivity screen) {
        // The page may be started from the screen or, through the top activity, from the
        // application, so both shadows are checked in that order.
        Intent next = shadowOf(screen).getNextStartedActivity();
        if (next == null) {
            next = shadowOf(LikeApp.get()).getNextStartedActivity();
        }
        // The intent must target the configured web view activity before its bundle is read.
        assertEquals(HybridConfig.webViewActivity().getName(), next.getComponent().getClassName());
        return ((WebViewBundleModel) next.getSerializableExtra(HybridWebViewActivity.EXTRA_BUNDLE)).getUrl();
    }

    @Test
    public void promotionsAndGamesOpenTheirPages() {
        PromotionListActivity promotions = AccountScreensTest.open(PromotionListActivity.class);
        PromotionBinding p = AccountScreensTest.binding(promotions);
        // The backend offers one promotion, whose page address ends with agqj.htm.
        TestServers.await(() -> p.promotionList.getAdapter().getCount() == 1);
        p.promotionList.performItemClick(null, 0, 0);
        assertTrue(openedUrl(promotions).endsWith("/agqj.htm"));

        ProcessActivity games = AccountScreensTest.open(ProcessActivity.class);
        RecyclerView list = games.findViewById(R.id.recycle_list);
        // There are two games, and the second opens the promotion page with id 2.
        TestServers.await(() -> list.getAdapter().getItemCount() == 2);
        AccountScreensTest.row(list, 1).performClick();
        assertTrue(openedUrl(games).endsWith("/promotion.htm?id=2"));
    }

}

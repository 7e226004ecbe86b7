/*
 * Shows a game in a ProgressWebView added at run time. toOtherGame starts the screen with a title.
 * initPage loads the address UserDataCache kept from its last game login, so that login has to
 * happen before this screen opens. The refresh button asks UserDataCache for a new login and loads
 * the address it returns; onDestroy destroys the web view.
 */
package com.selsavan.app.activitys;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import app.databinding2.GameWebviewBinding;

import game.UserDataCache;

import toast.ToastUtil;

import com.in.net.exception.NetException;
import com.selsavan.app.R;
import com.valvonex.gamecache.callback.GameLoginCallback;
import com.valvonex.hybrid.ui.activitys.UIActivity;
import com.valvonex.webview.x5.ProgressWebView;

/**
 * Game screen of the games without a cache manager (AS, SHABA, KENO, QG, AGIN fishing): shows the
 * address the last game login of UserDataCache got. The refresh button logs in again.
 */
public class OtherGameWebViewActivity extends UIActivity<GameWebviewBinding> {

    private static final String EXTRA_TITLE = "title";

    private ProgressWebView webView;

    public static void toOtherGame(Context context, String title) {
        Intent intent = new Intent(context, OtherGameWebViewActivity.class);
        intent.putExtra(EXTRA_TITLE, title);
        // Starting an activity from a context that is not an Activity requires
        // FLAG_ACTIVITY_NEW_TASK; without it, startActivity throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_game_webview;
    }

    @Override
    protected void initPage() {
        immersionBar.statusBarView(binding.viewStatus).init();
        binding.tvTitle.setText(getIntent().getStringExtra(EXTRA_TITLE));
        binding.tvBack.setOnClickListener(v -> finish());
        // the web view shows its own load progress
        binding.pbGameLoading.setVisibility(View.GONE);
        webView = new ProgressWebView(this);
        // The web view fills the whole content container.
        binding.viewContent.addView(webView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        webView.getWebView().loadUrl(UserDataCache.getInstance().getGameUrl());
        binding.ivRefreshGame.setOnClickListener(v -> UserDataCache.getInstance().requestGameLogin(new GameLoginCallback() {
            // The refresh shows nothing while the new login is requested.
            @Override
            public void onGameLoginStartRequest(ProgressWebView view) {
            }

            @Override
            public void onGameLoginSuccess(ProgressWebView view, String url, boolean fromCache) {
                // The new address replaces the current page in the same web view; whether it came
                // from the cache does not matter here.
                webView.getWebView().loadUrl(url);
            }

            @Override
            public void onGameLoginError(NetException error) {
                // On a failed login the page already shown stays loaded.
                ToastUtil.show("游戏进入失败，请稍后重试");
            }
        }));
    }

    @Override
    protected void onDestroy() {
        // The web view created in initPage is destroyed before super.onDestroy, so its page stops
        // together with the screen.
        webView.getWebView().destroy();
        super.onDestroy();
    }
}

/*
 * Hosts the single game view owned by AGINCacheWebViewManager. initPage moves that view into this
 * screen's container, and onResume and onPause forward to the manager so the view follows this
 * screen's visibility. onDestroy detaches the view again so a later screen can attach it. The
 * refresh button calls manager.start, and only a login error reaches the user, as a toast.
 */
package com.selsavan.app.activitys;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import app.databinding2.GameWebviewBinding;

import toast.ToastUtil;

import com.in.net.exception.NetException;
import com.selsavan.app.R;
import com.valvonex.gamecache.callback.GameLoginCallback;
import com.valvonex.gamecache.manager.AGINCacheWebViewManager;
import com.valvonex.gamecache.manager.GameContentView;
import com.valvonex.hybrid.ui.activitys.UIActivity;
import com.valvonex.webview.x5.ProgressWebView;

/**
 * Game screen of AGIN: shows the cached game view of AGINCacheWebViewManager, loaded by its login.
 * The refresh button logs in again through the manager, which reloads the view.
 */
public class AGINGameWebViewActivity extends UIActivity<GameWebviewBinding> {

    private GameContentView contentView;

    public static void toAGINGame(Activity activity) {
        activity.startActivity(new Intent(activity, AGINGameWebViewActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_game_webview;
    }

    @Override
    protected void initPage() {
        immersionBar.statusBarView(binding.viewStatus).init();
        binding.tvBack.setOnClickListener(v -> finish());
        // the game view shows its own load progress
        binding.pbGameLoading.setVisibility(View.GONE);
        final AGINCacheWebViewManager manager = AGINCacheWebViewManager.getInstance();
        contentView = manager.getContentView();
        // the cached view may still hang in an earlier screen
        if (contentView.getParent() != null) {
            ((ViewGroup) contentView.getParent()).removeView(contentView);
        }
        // addView throws IllegalStateException for a view that still has a parent, which is why
        // the detach above must come first.
        binding.viewContent.addView(contentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // The start and success callbacks are empty: nothing happens here when the login works,
        // and only the error path shows a message.
        binding.ivRefreshGame.setOnClickListener(v -> manager.start(this, new GameLoginCallback() {
            @Override
            public void onGameLoginStartRequest(ProgressWebView view) {
            }

            @Override
            public void onGameLoginSuccess(ProgressWebView view, String url, boolean fromCache) {
            }

            @Override
            public void onGameLoginError(NetException error) {
                ToastUtil.show("游戏进入失败，请稍后重试");
            }
        }));
    }

    @Override
    protected void onResume() {
        super.onResume();
        AGINCacheWebViewManager.getInstance().onResumeWebView();
    }

    @Override
    protected void onPause() {
        super.onPause();
        AGINCacheWebViewManager.getInstance().onPauseWebView();
    }

    @Override
    protected void onDestroy() {
        // the view is kept by the manager for the next visit
        binding.viewContent.removeView(contentView);
        // Detaching happens before super.onDestroy, while the binding's container still holds the
        // view.
        super.onDestroy();
    }
}

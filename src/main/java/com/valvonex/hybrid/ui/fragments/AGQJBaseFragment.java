/*
 * Hosts one shared game view, taken from AGQJCacheWebViewManager, inside this fragment's layout
 * and swaps it between a lobby layout (status bar, status view and refresh button shown) and a
 * full-screen game layout (all hidden). Game state events from the manager drive the swap through
 * onStateChanged, and gameDeskShown remembers the last one so onResume and configuration changes
 * can rebuild the full-screen layout. Login is started by initData and repeated from
 * onFragmentVisible or onResume only when the manager reports no game. Login and transfer
 * callbacks stop the refresh animation and dismiss the progress dialog.
 */
package com.valvonex.hybrid.ui.fragments;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import core.AppContext;
import app.config.AppSettings;
import listener.GameCallbackHolder;
import display.DisplayUtil;
import util.RefreshAnimation;

import com.gyf.barlibrary.BarHide;
import com.lansabex.R;
import com.in.net.exception.NetException;
import com.in.net.tools.OkHttpClientProvider;
import com.valvonex.gamecache.callback.AGQJState;
import com.valvonex.gamecache.callback.AGQJStateListener;
import com.valvonex.gamecache.callback.GameInvokeListener;
import com.valvonex.gamecache.callback.GameLoginCallback;
import com.valvonex.gamecache.callback.GameTransferCallback;
import com.valvonex.gamecache.manager.AGQJCacheWebViewManager;
import com.valvonex.webview.x5.ProgressWebView;
import com.lzy.okgo.OkGo;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import dialog.ProgressDialogUtils;

@NBSInstrumented
public abstract class AGQJBaseFragment extends BaseFragment implements View.OnClickListener, AGQJStateListener, GameInvokeListener, GameLoginCallback, GameTransferCallback {

    /**
     * True after a toGameDesk event and false after toGameLobby; read by onResume and
     * onConfigurationChanged to restore the full-screen layout.
     */
    private boolean gameDeskShown = false;

    /**
     * Set by initData, which logs in itself at the first showing, just before onFragmentVisible.
     */
    private boolean loginStarted = false;

    protected View statusView;

    protected RelativeLayout contentLayout;

    protected ImageView refreshButton;

    @Override
    protected int getLayoutId() {
        return R.layout.sdk_fragment_agqj;
    }

    @Override
    protected void initView() {
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        refreshButton = (ImageView) view.findViewById(R.id.iv_refresh_game);
        contentLayout = (RelativeLayout) view.findViewById(R.id.content);
        statusView = view.findViewById(R.id.view_status);
        // The content width is fixed to the screen width measured now; showGameFullScreen measures
        // it again, so a rotation can give a new width there.
        contentLayoutParams = new LinearLayout.LayoutParams(DisplayUtil.getScreenWidth(getContext()), ViewGroup.LayoutParams.MATCH_PARENT);
        // The game view belongs to the manager and may still sit in another parent, so addGameView
        // and the layout switches detach it before adding it here.
        gameView = AGQJCacheWebViewManager.getInstance().getContentView();
        refreshButton.setOnClickListener(this);
        contentLayout.setLayoutParams(contentLayoutParams);
        gameView.setLayoutParams(contentLayoutParams);
        // Listeners are registered here and again in onResume and initData, so repeated
        // registration must be tolerated by the registry.
        GameCallbackHolder.registerStateListener((AGQJStateListener) this);
        GameCallbackHolder.registerInvokeListener((GameInvokeListener) this);
        updateRefreshButtonLayout();
    }

    /**
     * Applies the four computed values in the order width, height, left margin, top margin, as the
     * comment on computeButtonBounds lists them.
     */
    private void updateRefreshButtonLayout() {
        int[] bounds = new int[4];
        computeButtonBounds(bounds);
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) refreshButton.getLayoutParams();
        lp.leftMargin = bounds[2];
        lp.topMargin = bounds[3];
        lp.width = bounds[0];
        lp.height = bounds[1];
        refreshButton.setLayoutParams(lp);
    }

    // bounds: width, height, left margin, top margin
    private void computeButtonBounds(int[] bounds) {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        float screenW = dm.widthPixels;
        float screenH = dm.heightPixels;

        // The first two values scale fixed offsets from a 750 by 1137 reference screen: on a 1080
        // by 1920 screen, 1080/750*63 = 90.72 gives 90 and 1920/1137*68 = 114.8 gives 114.
        int left = (int) (screenW / 750f * 63f);
        int top = (int) (screenH / 1137f * 68f);
        int width = DisplayUtil.dp2px(AppContext.get(), 36);
        int topMargin = DisplayUtil.dp2px(AppContext.get(), 48);

        bounds[0] = left;
        bounds[1] = top;
        // The third value is the first one plus the 36dp size scaled by screenW/750; if that size
        // is 108 px on a 1080-wide screen, 90 + 108*1080/750 = 245.52 gives 245.
        bounds[2] = (int) (left + (width * screenW / 750));
        bounds[3] = topMargin;
    }

    @Override
    protected void addGameView() {
        // The view must have no parent before addView, or Android throws IllegalStateException.
        detachFromParent(gameView);
        contentLayout.addView(gameView, 0, contentLayoutParams);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (gameDeskShown)
            showGameFullScreen();
        GameCallbackHolder.registerStateListener((AGQJStateListener) this);
        GameCallbackHolder.registerInvokeListener((GameInvokeListener) this);
        // The web view is resumed and login retried only while the fragment counts as visible, so
        // a resumed activity with this tab hidden leaves the game paused.
        if (visible) {
            AGQJCacheWebViewManager.getInstance().onResumeWebView();
            loginGameIfDropped();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        AGQJCacheWebViewManager.getInstance().onPauseWebView();
    }

    @Override
    protected void initData() {
        super.initData();
        // Set before any login starts so the loginGameIfDropped call that follows this first
        // showing skips its own login.
        loginStarted = true;
        if (immersionBar != null && statusView != null)
            statusView.postDelayed(this::setupStatusBar, 50);
        if (!TextUtils.isEmpty(AppSettings.getToken())) {
            // Login runs only when a token is stored; the class name is passed as the tag that
            // onFragmentHide cancels.
            AGQJCacheWebViewManager.getInstance().loginGame(getActivity(), getClass().getName(), this);
        }
        AGQJCacheWebViewManager.getInstance().onResumeWebView();
        GameCallbackHolder.registerStateListener((AGQJStateListener) this);
        GameCallbackHolder.registerInvokeListener((GameInvokeListener) this);
    }

    private void setupStatusBar() {
        immersionBar.statusBarDarkFont(false).statusBarView(statusView).init();
    }

    @Override
    protected void onFragmentVisible() {
        super.onFragmentVisible();
        loginGameIfDropped();
    }

    /**
     * A later showing, or a return to the shown tab, logs in again when a login or logout dropped
     * the game (refresh). The first showing's check, and its onResume if it comes next, are skipped:
     * initData has just logged in.
     */
    private void loginGameIfDropped() {
        // While the flag is set a call only clears it, and only once the fragment reports resumed;
        // after that, calls log in whenever a token exists and the manager has no game.
        if (loginStarted) {
            loginStarted = !isResumed();
        } else if (!TextUtils.isEmpty(AppSettings.getToken()) && !AGQJCacheWebViewManager.getInstance().hasGame()) {
            AGQJCacheWebViewManager.getInstance().loginGame(getActivity(), getClass().getName(), this);
        }
    }

    @Override
    protected void onFragmentHide() {
        super.onFragmentHide();
        // Without a game view nothing was set up, so hiding changes nothing.
        if (gameView == null) return;
        // Cancels the pending OkGo requests tagged with this class name, the same tag passed to
        // loginGame.
        OkGo.cancelTag(OkHttpClientProvider.getDefaultClient(), getClass().getName());
        immersionBar.hideBar(BarHide.FLAG_SHOW_BAR).init();
        AGQJCacheWebViewManager.getInstance().onPauseWebView();
    }

    private View gameView;
    private LinearLayout.LayoutParams contentLayoutParams;

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        if (v.getId() == R.id.iv_refresh_game) {
            // Restarts the game through the manager; the animation runs until onGameLoginSuccess
            // or onGameLoginError stops it.
            AGQJCacheWebViewManager.getInstance().start(null, this);
            RefreshAnimation.start(v);
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    @Override
    public void onGameTrandferSuccess() {
        ProgressDialogUtils.dismiss();
    }

    @Override
    public void onGameTrandferFail(NetException e) {
        ProgressDialogUtils.dismiss();
    }

    //从父容器移除view
    private void detachFromParent(View gameView) {
        if (gameView != null) {
            ViewParent parent = gameView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(gameView);
            }
        }
    }

    @Override
    public void onGameLoginSuccess(ProgressWebView mWebView, String myUrl, boolean isAgQj) {
        refreshButton.setVisibility(View.VISIBLE);
        RefreshAnimation.stop(refreshButton);
        ProgressDialogUtils.dismiss();
    }

    @Override
    public void onGameLoginError(NetException e) {
        refreshButton.setVisibility(View.VISIBLE);
        RefreshAnimation.stop(refreshButton);
        ProgressDialogUtils.dismiss();
    }

    private void showGameFullScreen() {
        // Hidden fragments keep their layout; onResume or a configuration change rebuilds it later
        // while gameDeskShown stays true.
        if (!visible)
            return;
        detachFromParent(gameView);
        refreshButton.setVisibility(View.GONE);
        immersionBar.hideBar(BarHide.FLAG_HIDE_BAR).init();
        statusView.setVisibility(View.GONE);
        // Measured from the activity at each call, so after a rotation the content gets the new
        // screen width instead of the one stored in onViewCreated.
        LinearLayout.LayoutParams contentLayoutParams = new LinearLayout.LayoutParams(DisplayUtil.getScreenWidth((Context) getActivity()), ViewGroup.LayoutParams.MATCH_PARENT);
        contentLayout.setLayoutParams(contentLayoutParams);
        contentLayout.addView(gameView, 0, contentLayoutParams);
        onShowGame();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (gameDeskShown) {
            showGameFullScreen();
        }
    }

    public void showLobbyLayout() {
        // As in showGameFullScreen, a hidden fragment skips the swap and the onShowLobby hook.
        if (!visible)
            return;
        refreshButton.setVisibility(View.VISIBLE);
        detachFromParent(gameView);
        immersionBar.hideBar(BarHide.FLAG_SHOW_BAR).init();
        refreshButton.setVisibility(View.VISIBLE);
        statusView.setVisibility(View.VISIBLE);
        contentLayout.setLayoutParams(contentLayoutParams);
        contentLayout.addView(gameView, 0, contentLayoutParams);
        onShowLobby();
    }

    public abstract void onShowLobby();

    public abstract void onShowGame();

    @Override
    public void onStateChanged(AGQJState state) {
        // start_refresh only shows the refresh button; disconnect restores the lobby chrome and
        // calls onShowLobby without re-adding the game view.
        switch (state) {
            case start_refresh:
                refreshButton.setVisibility(View.VISIBLE);
                break;
            case disconnect:
                if (!visible)
                    return;
                refreshButton.setVisibility(View.VISIBLE);
                immersionBar.hideBar(BarHide.FLAG_SHOW_BAR).init();
                statusView.setVisibility(View.VISIBLE);
                onShowLobby();
                break;
            case toGameLobby:
                // Cleared before the layout swap so a later onResume or rotation does not bring
                // back full screen.
                gameDeskShown = false;
                showLobbyLayout();
                if (!visible)
                    AGQJCacheWebViewManager.getInstance().getProgressWebView().getWebView().onPause();
                break;
            case toGameDesk:
                gameDeskShown = true;
                showGameFullScreen();
                break;

        }
    }

}

/*
 * Hosts the AGQJ game page inside MainActivity by reacting to callbacks from AGQJBaseFragment.
 * Showing the lobby or a game toggles MainActivity's tab bar, and requests from the game page open
 * the withdraw, deposit, login or live chat screens. An entry timing in StatisticsTracker is
 * marked at initView, at initData and on a start_refresh state, and finished when the lobby is
 * reached. A deposit first posts a pretreatment request and picks the recharge screen or the
 * bind-phone screen from its outcome, with a flag that blocks a second request while one is
 * pending.
 */
package com.selsavan.app.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import app.callback.NetCallback;

import com.lornetec.live800lib.live800sdk.request.LIVUserInfo;
import com.in.net.HttpClient;
import com.in.net.exception.NetException;
import com.valvonex.gamecache.callback.AGQJState;
import com.valvonex.gamecache.callback.GameInvokeType;
import com.valvonex.hybrid.ui.fragments.AGQJBaseFragment;
import com.valvonex.live800.LiveChatHelper;
import com.valvonex.webview.x5.ProgressWebView;
import com.selsavan.app.activitys.BindPhoneAndSetPasswordActivity;
import com.selsavan.app.activitys.MainActivity;
import com.selsavan.app.helper.UserHelper;
import com.selsavan.app.loginregiste.activity.LoginActivity;
import com.selsavan.app.recharge.activity.RechargeActivity;
import com.selsavan.app.takemoney.activity.GetMoneyActivity;
import com.selsavan.app.utils.StatisticsTracker;

import lifecycle.ActivityUtils;

public class NewAGQJFragment extends AGQJBaseFragment {

    /**
     * Set in onAttach and null before it, which is why the tab calls check it.
     */
    private MainActivity mainActivity;

    /**
     * Blocks overlapping deposit requests; it is cleared in the callbacks after the next screen
     * has been started.
     */
    private boolean depositInProgress = false;

    @Override
    protected void initView() {
        super.initView();

        // Starts the entry timing; initData and a start_refresh state set the same mark again.
        StatisticsTracker.getInstance().markAgqjEnterStart();

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast requires the host to be MainActivity; any other host throws ClassCastException
        // here.
        this.mainActivity = (MainActivity) context;
    }

    @Override
    public void onGameLoginStartRequest(ProgressWebView webView) {

    }

    @Override
    public void onShowLobby() {
        if (mainActivity != null) {
            // Returning to the lobby brings back MainActivity's tab bar; onShowGame hides it
            // again.
            mainActivity.showTab();
        }
    }

    @Override
    public void onShowGame() {
        if (mainActivity != null) {
            mainActivity.hideTab();
        }
    }

    @Override
    public boolean onAGQJInvoke(GameInvokeType gameInvokeType) {
        switch (gameInvokeType) {
            case withDraw:
                startActivity(new Intent(getContext(), GetMoneyActivity.class));
                break;
            case deposit:
                startDeposit();
                break;
            case reg:
                startActivity(new Intent(getContext(), LoginActivity.class));
                break;
            case customerService:
                // When logged out the info stays empty, so the chat starts with no user id or
                // name; logged in with name "abc" and level "3", the name becomes "会员abc,3星级".
                LIVUserInfo info = new LIVUserInfo();
                if (UserHelper.INSTANT.isLoggedIn()) {
                    info.setUserId(UserHelper.INSTANT.getUserId());
                    //传入会员用户名和等级
                    info.setName("会员" + UserHelper.INSTANT.getUserName() + "," + UserHelper.INSTANT.getUserLevel() + "星级");
                }
                LiveChatHelper.startLiveChat(getActivity(), info, "", "");
                break;
        }
        return false;
    }

    @Override
    public void onStateChanged(AGQJState state) {
        switch (state) {
            case start_refresh:
                StatisticsTracker.getInstance().markAgqjEnterStart();
                break;
            case toGameLobby:
                // Reaching the lobby closes the timing that the start marks opened.
                StatisticsTracker.getInstance().finishAgqjEnter(false);
                break;
        }
        // Called after the tracking, so the base class still handles every state.
        super.onStateChanged(state);
    }

    @Override
    protected void initData() {
        super.initData();
        StatisticsTracker.getInstance().markAgqjEnterStart();
    }

    private void startDeposit() {
        // Does nothing when ActivityUtils reports the host activity as not alive.
        if (!ActivityUtils.isAlive(getActivity())) {
            return;
        }
        // A second request while one is pending returns here, so only one pretreatment call is in
        // flight.
        if (depositInProgress) {
            return;
        }
        depositInProgress = true;
        // Posts with no params; success leads to RechargeActivity, and any error leads to
        // BindPhoneAndSetPasswordActivity with type "recharge".
        HttpClient.with(getActivity())
                .post("A05/payment/depositPretreatment", null, new NetCallback<Object>() {
                    @Override
                    public void handleData(Object o) {
                        // The response can arrive after the screen has gone, and starting an
                        // activity from a detached fragment throws, so the check is repeated in
                        // each callback.
                        if (!ActivityUtils.isAlive(getActivity())) {
                            return;
                        }
                        startActivity(new Intent(getActivity(), RechargeActivity.class));

                        depositInProgress = false;
                    }

                    @Override
                    public void handleError(NetException error) {
                        if (!ActivityUtils.isAlive(getActivity())) {
                            return;
                        }

                        startActivity(new Intent(getActivity(), BindPhoneAndSetPasswordActivity.class)
                                .putExtra("type", "recharge"));

                        depositInProgress = false;
                    }
                });
    }
}

/*
 * Shows a paged grid of slot games with a live jackpot counter, and can switch the same grid to
 * the user's favorites list. The pull-to-refresh view drives paging through the page field, which
 * both load methods read for the request and in their callbacks, and roll back on error. Filter
 * values come in through applyFilter and are kept in fields that every slot request sends.
 * Favorite toggles from either adapter go to addFavorite or removeFavorite, which call the server
 * and then update the adapter in use. loadJackpot seeds a Timer that counts the shown amount
 * upward until onDestroy cancels it.
 */
package com.selsavan.app.videogames.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.callback.NetCallback;
import app.databinding2.FragmentVideoGamesMainBinding;

import json.JsonUtil;

import toast.ToastUtil;

import com.andview.refreshview.XRefreshView;
import com.in.net.HttpClient;
import com.in.net.exception.NetException;
import com.valvonex.hybrid.ui.fragments.BaseFragment;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.selsavan.app.R;
import com.selsavan.app.helper.UserHelper;
import com.selsavan.app.loginregiste.activity.LoginActivity;
import com.selsavan.app.utils.AppUtils;
import com.selsavan.app.videogames.activity.VideoGameSearchActivity;
import com.selsavan.app.videogames.model.FavoriteGameModel;
import com.selsavan.app.videogames.model.FavoritesModel;
import com.selsavan.app.videogames.model.GameJackpotModel;
import com.selsavan.app.videogames.model.SoltGameModel;
import com.selsavan.app.widget.refreshhreader.AdHeader;

import dialog.ProgressDialogUtils;

import listener.FavoriteListener;
import listener.VideoGamesCallback;

import adapter.SoltGameAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

@NBSInstrumented
public class VideoGamesMainFragment extends BaseFragment<FragmentVideoGamesMainBinding> implements View.OnClickListener, SoltGameAdapter.OnFavoriteClickListener {
    /**
     * Rows asked for per request; a shorter response marks the list as fully loaded.
     */
    private static final int PAGE_SIZE = 16;
    private TextView jackpotView;
    private TextView emptyView;
    private ImageView loveIcon;
    /**
     * One-based page of whichever list is showing. It is reset to 1 on refresh, on a mode switch
     * and on a filter change, raised on load more, and lowered again when that request fails.
     */
    private int page = 1;
    /**
     * normalAdapter holds slot games and favoriteAdapter holds favorites; only the one matching
     * favoriteMode is attached to the grid.
     */
    private SoltGameAdapter normalAdapter, favoriteAdapter;
    private boolean favoriteMode;

    private VideoGamesCallback listener;

    /**
     * Current filter, empty until applyFilter runs; these fields, not loadSlotGames' arguments,
     * are what the request sends.
     */
    private String gameType = "", platform = "", line = "";
    private Timer timer;
    /**
     * Jackpot counter split into whole units and two-digit cents; onRefresh reloads the jackpot
     * only while cents is 0, as it is before the first jackpot response.
     */
    private int cents;
    private long amount;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_video_games_main;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        bindViews();
        normalAdapter = new SoltGameAdapter(getActivity());
        binding.gridView.setAdapter(normalAdapter);
        favoriteAdapter = new SoltGameAdapter(getActivity());
        binding.refreshView.setAutoRefresh(true);
        binding.refreshView.setCustomHeaderView(new AdHeader(getContext()));
        binding.refreshView.setPullLoadEnable(true);
        binding.refreshView.setPullRefreshEnable(true);
        binding.refreshView.setEmptyView(R.layout.layout_empty);
        // Refresh resets to page 1 and reloads whichever list is showing; load more pages it.
        binding.refreshView.setXRefreshViewListener(new XRefreshView.XRefreshViewListener() {
            @Override
            public void onRefresh(boolean isSilence) {
                page = 1;
                // Clears the fully-loaded flag so load more works again after a fresh first page.
                binding.refreshView.setLoadComplete(false);
                if (favoriteMode) {
                    loadFavoriteGames();
                } else {
                    // The loading indicator shows only for a non-silent refresh; empty filter
                    // arguments mean this response is never dropped as stale.
                    loadSlotGames(!isSilence, "", "", "");
                    if (cents == 0) {
                        loadJackpot();
                    }
                }
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                // Raised before the request; the error handler lowers it back.
                page++;
                if (favoriteMode) {
                    loadFavoriteGames();
                } else {
                    loadSlotGames(false, "", "", "");
                }
            }

            @Override
            public void onRefresh() {

            }

            @Override
            public void onRelease(float direction) {

            }

            @Override
            public void onHeaderMove(double headerMovePercent, int offsetY) {

            }
        });

        // Both adapters route to the same methods, which pick the adapter to update from
        // favoriteMode when the response arrives.
        normalAdapter.setFavoriteListener(new FavoriteListener() {
            @Override
            public void addFavorite(SoltGameModel game, int position) {
                VideoGamesMainFragment.this.addFavorite(game, position);
            }

            @Override
            public void removeFavorite(SoltGameModel game, int position) {
                VideoGamesMainFragment.this.removeFavorite(game, position);
            }
        });

        favoriteAdapter.setFavoriteListener(new FavoriteListener() {
            @Override
            public void addFavorite(SoltGameModel game, int position) {
                VideoGamesMainFragment.this.addFavorite(game, position);
            }

            @Override
            public void removeFavorite(SoltGameModel game, int position) {
                VideoGamesMainFragment.this.removeFavorite(game, position);
            }
        });
        loadJackpot();
    }

    private void bindViews() {
        jackpotView = binding.getRoot().findViewById(R.id.tv_bonus_pool_size);
        emptyView = binding.getRoot().findViewById(R.id.tv_empty);
        loveIcon = binding.getRoot().findViewById(R.id.iv_love);
        binding.getRoot().findViewById(R.id.tv_select).setOnClickListener(this);
        binding.getRoot().findViewById(R.id.rl_search).setOnClickListener(this);
        binding.getRoot().findViewById(R.id.rl_love).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        int id = view.getId();
        switch (id) {
            case R.id.rl_love:
                // Favorites need a login; without one the login screen opens and the mode stays as
                // it was.
                if (!UserHelper.INSTANT.isLoggedIn()) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                    // The early return exits the trace itself, so each enter is matched by one
                    // exit.
                    NBSEventTraceEngine.onClickEventExit();
                    return;
                }
                // Switching modes starts at page 1 and empties both adapters; the progress dialog
                // shown here is dismissed by the load callback.
                page = 1;
                favoriteMode = !favoriteMode;
                favoriteAdapter.clear();
                normalAdapter.clear();
                ProgressDialogUtils.show(getActivity());
                if (favoriteMode) {
                    loveIcon.setBackgroundResource(R.drawable.videogames_love_selected);
                    binding.gridView.setAdapter(favoriteAdapter);
                    loadFavoriteGames();
                } else {
                    loveIcon.setBackgroundResource(R.drawable.videogames_love_normal);
                    binding.gridView.setAdapter(normalAdapter);
                    // No loading flag is passed because the progress dialog is already showing.
                    loadSlotGames(false, "", "", "");
                }
                break;
            case R.id.rl_search:
                startActivity(new Intent(getActivity(), VideoGameSearchActivity.class));
                break;
            case R.id.tv_select:
                if (listener != null) {
                    listener.openDrawer();
                }
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    // Non-empty filter arguments drop responses that arrive after the filter has changed again
    private void loadSlotGames(boolean showLoading, String gameType, String platform, String line) {
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("type", this.gameType);
        paramsMap.put("line", this.line);
        paramsMap.put("platform", this.platform);
        paramsMap.put("page", page + "");
        paramsMap.put("limit", PAGE_SIZE + "");
        HttpClient.with(this)
                .setTag(activity.getLocalClassName())
                .post("A05/game/slotGame", paramsMap, new NetCallback<List<SoltGameModel>>(showLoading) {
                    @Override
                    public void handleData(List<SoltGameModel> soltGameModels) {
                        binding.refreshView.stopRefresh();
                        ProgressDialogUtils.dismiss();
                        // For example, a request sent with type "hot" whose response arrives after
                        // the user picked "new" finds this.gameType is "new" and is dropped.
                        // Refresh and load more pass empty strings, so their responses are never
                        // dropped.
                        if (!TextUtils.isEmpty(gameType) && !TextUtils.equals(VideoGamesMainFragment.this.gameType, gameType)) {
                            return;
                        }
                        if (!TextUtils.isEmpty(platform) && !TextUtils.equals(VideoGamesMainFragment.this.platform, platform)) {
                            return;
                        }
                        if (!TextUtils.isEmpty(line) && !TextUtils.equals(VideoGamesMainFragment.this.line, line)) {
                            return;
                        }
                        // Null, or fewer than PAGE_SIZE rows (say 10 of 16), means no further
                        // page, so load more is turned off.
                        if (soltGameModels == null || soltGameModels.size() < PAGE_SIZE) {
                            binding.refreshView.setLoadComplete(true);
                        } else {
                            binding.refreshView.setLoadComplete(false);
                        }
                        // Page 1 replaces the adapter data even when the result is empty, so the
                        // grid is cleared before the empty view shows.
                        if (page == 1) {
                            normalAdapter.setData(soltGameModels);
                            if (soltGameModels == null || soltGameModels.size() == 0) {
                                emptyView.setVisibility(View.VISIBLE);
                                return;
                            }
                            emptyView.setVisibility(View.GONE);
                            normalAdapter.setData(soltGameModels);
                        } else {
                            if (soltGameModels != null && soltGameModels.size() > 0) {
                                normalAdapter.appendData(soltGameModels);
                            }
                        }
                    }

                    @Override
                    public void handleError(NetException t) {
                        super.handleError(t);
                        binding.refreshView.stopRefresh();
                        ProgressDialogUtils.dismiss();
                        // Undoes the page++ from onLoadMore, so the next load more asks for the
                        // same page again; page 1 is never lowered.
                        if (page > 1) {
                            page--;
                        }
                        // After a failure, load more stays on only if the grid already holds at
                        // least one full page.
                        binding.refreshView.setLoadComplete(normalAdapter.getCount() < PAGE_SIZE);
                    }
                });
    }

    private void loadFavoriteGames() {
        Map<String, String> paramsMap = new HashMap<>();
        // The favorites endpoint names its paging fields differently and returns the newest
        // entries first.
        paramsMap.put("page_num", page + "");
        paramsMap.put("page_size", PAGE_SIZE + "");
        paramsMap.put("order", "created_date desc");
        HttpClient.with(this)
                .post("public/game/getFavoriteList", paramsMap, new NetCallback<List<FavoriteGameModel>>(false) {
                    @Override
                    public void handleData(List<FavoriteGameModel> favoriteGameModels) {
                        ProgressDialogUtils.dismiss();
                        binding.refreshView.stopRefresh();
                        if (favoriteGameModels == null || favoriteGameModels.size() < PAGE_SIZE) {
                            binding.refreshView.setLoadComplete(true);
                        } else {
                            binding.refreshView.setLoadComplete(false);
                        }
                        // Converted before branching; the conversion returns null for a null or
                        // empty list.
                        List<SoltGameModel> soltGameModels = toSoltGames(favoriteGameModels);
                        if (page == 1) {
                            favoriteAdapter.setData(soltGameModels);
                            if (soltGameModels == null || soltGameModels.size() == 0) {
                                emptyView.setVisibility(View.VISIBLE);
                                return;
                            }
                            emptyView.setVisibility(View.GONE);
                            favoriteAdapter.setData(soltGameModels);
                        } else {
                            if (favoriteGameModels != null && favoriteGameModels.size() > 0) {
                                favoriteAdapter.appendData(soltGameModels);
                            }
                        }

                    }

                    @Override
                    public void handleError(NetException t) {
                        super.handleError(t);
                        binding.refreshView.stopRefresh();
                        binding.refreshView.setLoadComplete(favoriteAdapter.getCount() < PAGE_SIZE);
                        ProgressDialogUtils.dismiss();
                        if (page > 1) {
                            page--;
                        }
                    }
                });
    }

    /**
     * Rebuilds games from the JSON that addFavorite sent as remarks. An entry is kept only if its
     * remarks gameId is non-empty and equals the favorite's own gameId, and each kept game is
     * marked with isFav 1. Null or empty input gives null, but input whose entries are all skipped
     * gives an empty list.
     */
    private List<SoltGameModel> toSoltGames(List<FavoriteGameModel> favoriteGameModels) {
        if (favoriteGameModels == null || favoriteGameModels.size() == 0) {
            return null;
        }
        List<SoltGameModel> games = new ArrayList<>();
        for (FavoriteGameModel favoriteGameModel : favoriteGameModels) {
            if (favoriteGameModel.remarks != null && !TextUtils.isEmpty(favoriteGameModel.remarks.gameId)
            && favoriteGameModel.remarks.gameId.equals(favoriteGameModel.gameId)){
                favoriteGameModel.remarks.isFav = 1;
                games.add(favoriteGameModel.remarks);
            }
        }
        return games;
    }

    private void addFavorite(SoltGameModel game, int position) {
        if (!UserHelper.INSTANT.isLoggedIn()) {
            startActivity(new Intent(getActivity(), LoginActivity.class));
            return;
        }
        ProgressDialogUtils.show(getActivity());
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("game_id", game.gameId);
        // The whole game goes along as JSON, so the favorites list can later rebuild it through
        // toSoltGames.
        paramsMap.put("remarks", JsonUtil.toJson(game));
        HttpClient.with(this)
                .post("public/game/addFavorites", paramsMap, new NetCallback<FavoritesModel>(false) {
                    @Override
                    public void handleData(FavoritesModel favoritesModel) {
                        ProgressDialogUtils.dismiss();
                        ToastUtil.showSuccess(getString(R.string.add_favorite_success));
                        // The row at position is updated in the adapter for the mode in effect
                        // when the response arrives.
                        if (favoriteMode){
                            favoriteAdapter.addFavorite(game.gameId, position);
                        }else {
                            normalAdapter.addFavorite(game.gameId, position);
                        }

                    }

                    @Override
                    public void handleError(NetException t) {
                        super.handleError(t);
                        ProgressDialogUtils.dismiss();
                        ToastUtil.showError(getString(R.string.add_favorite_fail));
                    }
                });
    }

    private void removeFavorite(SoltGameModel game, int position) {
        if (!UserHelper.INSTANT.isLoggedIn()) {
            startActivity(new Intent(getActivity(), LoginActivity.class));
            return;
        }
        ProgressDialogUtils.show(getActivity());
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("game_id", game.gameId);
        HttpClient.with(this)
                .post("public/game/cancelFavorites", paramsMap, new NetCallback<FavoritesModel>(false) {
                    @Override
                    public void handleData(FavoritesModel favoritesModel) {
                        ProgressDialogUtils.dismiss();
                        ToastUtil.showSuccess(getString(R.string.cancel_favorite_success));
                        if (favoriteMode){
                            // Passes this fragment as the listener whose onListEmpty shows the
                            // empty view.
                            favoriteAdapter.removeFavorite(game.gameId, position, VideoGamesMainFragment.this);
                        }else {
                            normalAdapter.removeFavorite(game.gameId, position);
                        }

                    }

                    @Override
                    public void handleError(NetException t) {
                        super.handleError(t);
                        ProgressDialogUtils.dismiss();
                        ToastUtil.showError(getString(R.string.cancel_favorite_fail));
                    }
                });
    }

    public void setListener(VideoGamesCallback listener) {
        this.listener = listener;
    }

    public void applyFilter(String gameType, String platform, String line) {
        // In-flight requests of the host activity are cancelled before the new filter is stored. A
        // filter change always returns to the slot list and leaves favorites mode.
        HttpClient.cancelActivityRequests(activity);
        this.gameType = gameType;
        this.platform = platform;
        this.line = line;

        page = 1;
        favoriteAdapter.clear();
        normalAdapter.clear();
        favoriteMode = false;
        loveIcon.setBackgroundResource(R.drawable.videogames_love_normal);
        binding.gridView.setAdapter(normalAdapter);
        // Passing the stored values turns on the stale-response check in handleData.
        loadSlotGames(false, this.gameType, this.platform, this.line);
    }

    private void loadJackpot() {
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("game_name", "PT");
        paramsMap.put("jackpot_id", "_jackpot_all");
        HttpClient.with(this)
                .post("game/jackpot", paramsMap, new NetCallback<GameJackpotModel>(false) {
                    @Override
                    public void handleData(GameJackpotModel gameJackpotModel) {
                        // The counter starts only for a non-empty value; a reply without one
                        // leaves it as it was.
                        if (gameJackpotModel != null && !TextUtils.isEmpty(gameJackpotModel.value)) {
                            startCounter(gameJackpotModel.value);
                        }
                    }
                });
    }

    private void startCounter(String value) {

        if (TextUtils.isEmpty(value)) {
            return;
        }
        // For "1234.5" the parts are "1234" and "5"; padding gives "50", so amount is 1234 and
        // cents 50. For "1234.567" the padded "5670" is cut to "56". A value with no dot, such as
        // "1234", sets cents to 0.
        if (value.contains(".")) {
            String[] split = value.split("\\.");
            amount = Long.parseLong(split[0]);
            String cents = split[1];
            this.cents = Integer.parseInt((cents + "0").substring(0, 2));
        } else {
            this.cents = 0;
            amount = Long.parseLong(value);
        }
        // Cancels any earlier timer so that only one task moves the counter.
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();
        // The first tick comes after 1000 ms with a 1 ms period; because each run sleeps 10 ms and
        // the schedule is fixed-delay, ticks are spaced roughly 11 ms apart.
        timer.schedule(new JackpotTimerTask(), 1000, 1);
    }

    @Override
    public void onListEmpty() {
        emptyView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the ticks once the fragment is destroyed.
        if (timer != null) {
            timer.cancel();
        }
    }

    // Counts the displayed jackpot upward two cents per tick
    class JackpotTimerTask extends TimerTask {

        @Override
        public void run() {
            cents += 2;
            // Rollover example: at 1234.98 the next tick makes cents 100, which becomes 0 while
            // amount goes to 1235.
            if (cents >= 100) {
                cents = 0;
                amount++;
            }
            // Cents are zero-padded: 4 cents is written as "amount.04".
            String text = "CNY " + AppUtils.formatCurrencyText(amount + "." + (cents < 10 ? "0" : "") + cents);

            // run() is on the timer thread, so the view is touched only through runOnUiThread, and
            // only while the fragment is still added to an activity.
            if (getActivity() != null && isAdded()) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        jackpotView.setText(text);
                    }
                });
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {

            }
        }
    }
}

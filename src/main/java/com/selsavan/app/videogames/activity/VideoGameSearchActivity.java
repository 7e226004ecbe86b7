/*
 * Searches slot games by name with paged loading and keeps a history of searched names. search
 * stores the name, moves it to the front of history, saves history, resets to page 1 with an empty
 * adapter and calls loadGames. The load-more listener calls loadGames with the next page for the
 * same name. Both result paths in loadGames end in showResult, which swaps the history panel for
 * the results and shows either the list or the empty view. history is read from the cache in
 * initPage and written back on every change.
 */
package com.selsavan.app.videogames.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import app.callback.NetCallback;
import app.databinding2.ActivityVideoGameSearchBinding;

import cache.CacheManager;

import json.JsonUtil;

import com.andview.refreshview.XRefreshView;
import com.google.gson.reflect.TypeToken;
import com.in.net.HttpClient;
import com.in.net.exception.NetException;
import com.selsavan.app.R;
import com.selsavan.app.videogames.model.SoltGameModel;
import com.valvonex.hybrid.ui.activitys.UIActivity;

import adapter.SoltGameAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Finds slot games by name (A05/game/slotGame with the name typed), 16 a page. The names searched
 * are kept on the device, newest first, and shown until a search is made.
 */
public class VideoGameSearchActivity extends UIActivity<ActivityVideoGameSearchBinding> {

    private static final int PAGE_SIZE = 16;
    private static final int MAX_HISTORY = 10;
    /**
     * Cache key under which history is stored as a JSON list of strings.
     */
    private static final String HISTORY_KEY = "video_game_search_history";

    private SoltGameAdapter adapter;
    private final List<String> history = new ArrayList<>();
    private final HistoryAdapter historyAdapter = new HistoryAdapter();
    /**
     * Name of the current search. Load-more reuses it, so later pages always belong to the last
     * search, not to whatever is typed now.
     */
    private String name = "";
    /**
     * The 1-based page of the last request. It is incremented before a load-more request and
     * rolled back when that request fails.
     */
    private int page = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_game_search;
    }

    @Override
    protected void initPage() {
        immersionBar.statusBarView(binding.titleBarView).init();
        binding.ivBack.setOnClickListener(v -> finish());
        adapter = new SoltGameAdapter(this);
        binding.listView.setAdapter(adapter);
        // Only loading more at the bottom is enabled; pull-down refresh is off.
        binding.refreshView.setPullRefreshEnable(false);
        binding.refreshView.setPullLoadEnable(true);
        binding.refreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onLoadMore(boolean isSilence) {
                page++;
                loadGames();
            }
        });
        binding.tvSearchResult.setOnClickListener(v -> search(binding.edSearch.getText().toString().trim()));
        binding.edSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                search(binding.edSearch.getText().toString().trim());
                return true;
            }
            return false;
        });
        List<String> saved = JsonUtil.fromJson(CacheManager.getInstance(this).getString(HISTORY_KEY),
                new TypeToken<List<String>>() {
                }.getType());
        // When fromJson returns null, history starts empty.
        if (saved != null) {
            history.addAll(saved);
        }
        binding.recycleHistory.setLayoutManager(new LinearLayoutManager(this));
        binding.recycleHistory.setAdapter(historyAdapter);
        // Clearing also stores the empty list and refreshes the history list.
        binding.btnClean.setOnClickListener(v -> {
            history.clear();
            saveHistory();
        });
    }

    /**
     * An empty name sends nothing.
     */
    private void search(String text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        name = text;
        // Removing first and then inserting at 0 moves a repeated name to the front instead of
        // duplicating it; for example, [b, a] followed by a search for a gives [a, b].
        history.remove(text);
        history.add(0, text);
        // Each call adds at most one name, so removing index 10 is enough to keep the newest ten.
        if (history.size() > MAX_HISTORY) {
            history.remove(MAX_HISTORY);
        }
        saveHistory();
        page = 1;
        adapter.clear();
        // Turns load-more back on, since a short earlier page may have marked it complete.
        binding.refreshView.setLoadComplete(false);
        loadGames();
    }

    private void saveHistory() {
        CacheManager.getInstance(this).putString(HISTORY_KEY, JsonUtil.toJson(history));
        historyAdapter.notifyDataSetChanged();
    }

    private void loadGames() {
        Map<String, String> paramsMap = new HashMap<>();
        // type, line and platform are sent empty, and name, page and limit carry the search.
        paramsMap.put("type", "");
        paramsMap.put("line", "");
        paramsMap.put("platform", "");
        paramsMap.put("name", name);
        paramsMap.put("page", page + "");
        paramsMap.put("limit", PAGE_SIZE + "");
        HttpClient.with(this).post("A05/game/slotGame", paramsMap, new NetCallback<List<SoltGameModel>>(false) {
            @Override
            public void handleData(List<SoltGameModel> games) {
                binding.refreshView.stopRefresh();
                // A null page, or one shorter than 16, marks loading complete. A full page of 16
                // leaves load-more on, even if the next request brings fewer or none.
                binding.refreshView.setLoadComplete(games == null || games.size() < PAGE_SIZE);
                if (games != null) {
                    adapter.appendData(games);
                }
                showResult();
            }

            @Override
            public void handleError(NetException t) {
                super.handleError(t);
                // Rolls back the load-more increment so the next attempt asks for the same page
                // again; page 1 stays at 1.
                if (page > 1) {
                    page--;
                }
                binding.refreshView.stopRefresh();
                showResult();
            }
        });
    }

    private void showResult() {
        binding.llSearchHistory.setVisibility(View.GONE);
        binding.llSearchResult.setVisibility(View.VISIBLE);
        // The count is the adapter's total over all pages loaded so far.
        binding.tvNumResult.setText(getString(R.string.video_game_search_num_result, adapter.getCount()));
        // rlEmpty and refreshView are always set to opposite visibilities.
        binding.rlEmpty.setVisibility(adapter.getCount() == 0 ? View.VISIBLE : View.GONE);
        binding.refreshView.setVisibility(adapter.getCount() == 0 ? View.GONE : View.VISIBLE);
    }

    /**
     * Names searched before; a tap searches again.
     */
    private class HistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_history, parent, false);
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            final String text = history.get(position);
            ((TextView) holder.itemView).setText(text);
            // A tap puts the name into the field and runs search, which also moves the name to the
            // front of history.
            holder.itemView.setOnClickListener(v -> {
                binding.edSearch.setText(text);
                search(text);
            });
        }

        @Override
        public int getItemCount() {
            return history.size();
        }
    }
}

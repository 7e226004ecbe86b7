/*
 * Builds the filter panel shown in the drawer: three grids of three columns each, for category,
 * platform and pay lines. A tap on any entry reads the current choice from all three adapters and
 * sends them together through the callback's applyFilter, so the list reloads on each change. The
 * submit button only closes the drawer.
 */
package com.selsavan.app.videogames.fragment;

import android.support.v7.widget.GridLayoutManager;
import android.view.View;

import app.databinding2.FragmentVideoGamesRightBinding;

import com.valvonex.hybrid.ui.fragments.BaseFragment;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.selsavan.app.R;
import com.selsavan.app.videogames.model.FilterModel;

import listener.VideoGamesCallback;

import adapter.FilterAdapter;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class VideoGamesRightFragment extends BaseFragment<FragmentVideoGamesRightBinding> implements View.OnClickListener {
    private FilterAdapter categoryAdapter, platformAdapter, lineAdapter;
    private VideoGamesCallback listener;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_video_games_right;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        List<FilterModel> categoryModels = new ArrayList<>();
        // Each entry pairs a request value with a display label. The first entry in each list has
        // an empty value, the same value the game list sends before any filter is chosen.
        categoryModels.add(new FilterModel("", "所有类别"));
        categoryModels.add(new FilterModel("hot", "热门游戏"));
        categoryModels.add(new FilterModel("moneypool", "彩金池游戏"));
        categoryModels.add(new FilterModel("new", "最新游戏"));

        categoryAdapter = new FilterAdapter(getActivity(), categoryModels);
        binding.recyclerViewGameType.setAdapter(categoryAdapter);
        // Three columns per row for each of the three filter grids.
        binding.recyclerViewGameType.setLayoutManager(new GridLayoutManager(getActivity(), 3));

        categoryAdapter.setOnFilterSelectedListener(new FilterAdapter.OnFilterSelectedListener() {
            @Override
            public void onSelected(int position) {
                // The tapped position is not used; dispatchFilter reads the choice back from the
                // adapters.
                dispatchFilter();
            }
        });

        List<FilterModel> platformModels = new ArrayList<>();
        platformModels.add(new FilterModel("", "全部平台"));
        platformModels.add(new FilterModel("PT", "PT"));
        platformModels.add(new FilterModel("MG", "MG"));
        platformModels.add(new FilterModel("TTG", "TTG"));
        platformModels.add(new FilterModel("AG", "AG"));
        platformModels.add(new FilterModel("AG捕鱼王", "捕鱼王2"));
        platformModels.add(new FilterModel("PP", "PP"));

        platformAdapter = new FilterAdapter(getActivity(), platformModels);
        binding.recyclerViewPlatform.setAdapter(platformAdapter);
        binding.recyclerViewPlatform.setLayoutManager(new GridLayoutManager(getActivity(), 3));

        platformAdapter.setOnFilterSelectedListener(new FilterAdapter.OnFilterSelectedListener() {
            @Override
            public void onSelected(int position) {
                dispatchFilter();
            }
        });

        List<FilterModel> lineModels = new ArrayList<>();
        lineModels.add(new FilterModel("", "全部赔付线"));
        lineModels.add(new FilterModel("1-4", "1-4线"));
        lineModels.add(new FilterModel("5-9", "5-9线"));
        lineModels.add(new FilterModel("15-25", "15-25线"));
        lineModels.add(new FilterModel("30-50", "30-50线"));
        lineModels.add(new FilterModel("51-243", "51-243线"));

        lineAdapter = new FilterAdapter(getActivity(), lineModels);
        binding.recyclerViewLine.setAdapter(lineAdapter);
        binding.recyclerViewLine.setLayoutManager(new GridLayoutManager(getActivity(), 3));

        lineAdapter.setOnFilterSelectedListener(new FilterAdapter.OnFilterSelectedListener() {
            @Override
            public void onSelected(int position) {
                dispatchFilter();
            }
        });

        binding.tvSubmit.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        switch (view.getId()) {
            case R.id.tv_submit:
                if (listener != null) {
                    // Submit sends nothing, since every selection has already been applied when it
                    // was tapped.
                    listener.closeDrawer();
                }
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    private void dispatchFilter() {
        // All three choices are read on each change, so a new pick in one list keeps the current
        // picks in the other two.
        String gameType = categoryAdapter.getSelectedValue();
        String platform = platformAdapter.getSelectedValue();
        String line = lineAdapter.getSelectedValue();
        if (listener != null) {
            listener.applyFilter(gameType, platform, line);
        }
    }

    /**
     * Until this is called the listener is null, and both selections and submit do nothing beyond
     * updating the panel.
     */
    public void setListener(VideoGamesCallback listener) {
        this.listener = listener;
    }
}

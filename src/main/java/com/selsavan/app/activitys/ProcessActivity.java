/*
 * Lists the games of the promotion type index_f12019 in a RecyclerView. initPage posts
 * promotionByType once; the reply refills games, and the adapter, which reads the same list,
 * redraws. Each row shows the game's title and its image loaded from the CDN address. A tap opens
 * the game's link under the main domain through BridgeCalls.openOutside.
 */
package com.selsavan.app.activitys;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.in.net.HttpClient;
import com.in.net.domain.DomainUtils;
import com.selsavan.app.R;
import com.selsavan.app.models.PromotionModel;
import com.selsavan.app.utils.AppUtils;
import com.valvonex.hybrid.core.call.BridgeCalls;

import app.callback.NetCallback;
import app.databinding2.ProcessBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * All games of the home tab's strip (promotionByType index_f12019); an item opens its page as the
 * home tab does.
 */
public class ProcessActivity extends CommonActivity<ProcessBinding> {

    private final List<PromotionModel> games = new ArrayList<>();
    private final GameAdapter adapter = new GameAdapter();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_process;
    }

    @Override
    protected String getPageTitle() {
        return "更多游戏";
    }

    @Override
    protected void initPage() {
        binding.recycleList.setLayoutManager(new LinearLayoutManager(this));
        binding.recycleList.setAdapter(adapter);
        Map<String, String> params = new HashMap<>();
        params.put("type", "index_f12019");
        HttpClient.with(this).post("public/wms/promotionByType", params, new NetCallback<List<PromotionModel>>(true) {
            @Override
            public void handleData(List<PromotionModel> list) {
                // The list is cleared even for a null answer, which leaves the screen empty rather
                // than showing old rows.
                games.clear();
                if (list != null) {
                    games.addAll(list);
                }
                adapter.notifyDataSetChanged();
            }
        });
    }

    private class GameAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // The holder is an empty anonymous subclass because RecyclerView.ViewHolder is
            // abstract; it keeps no view references.
            View row = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_game_history, parent, false);
            return new RecyclerView.ViewHolder(row) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            PromotionModel game = games.get(position);
            // Views are looked up by id on every bind, since the plain holder stores none.
            ImageView image = holder.itemView.findViewById(R.id.game_img);
            ((TextView) holder.itemView.findViewById(R.id.game_title)).setText(game.getTitle());
            // The image path is joined to the CDN base, while the tap link is joined to the main
            // domain. The placeholder shows until Glide loads the image.
            Glide.with(ProcessActivity.this).load(AppUtils.joinUrl(DomainUtils.getCdnUrl(), game.getImageUrl()))
                    .placeholder(R.drawable.defult_home3).into(image);
            holder.itemView.setOnClickListener(v ->
                    BridgeCalls.openOutside(AppUtils.joinUrl(DomainUtils.getDomain(), game.getLinkUrl())));
        }

        @Override
        public int getItemCount() {
            return games.size();
        }
    }
}

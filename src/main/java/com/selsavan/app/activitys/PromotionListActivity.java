/*
 * Lists the recommended promotions with pull-to-refresh. load posts getPromotionBanner with no
 * params, refills promotions, redraws the ListItemAdapter and stops the refresh. It runs once on
 * open and again on each refresh. Each item shows its CDN image and a hot marker, and a tap opens
 * its link under the main domain.
 */
package com.selsavan.app.activitys;

import android.view.View;
import android.widget.ImageView;

import com.andview.refreshview.XRefreshView;
import com.bumptech.glide.Glide;
import com.in.net.HttpClient;
import com.in.net.domain.DomainUtils;
import com.selsavan.app.R;
import com.selsavan.app.models.PromotionModel;
import com.selsavan.app.utils.AppUtils;
import com.valvonex.hybrid.core.call.BridgeCalls;

import app.callback.NetCallback;
import app.databinding2.PromotionBinding;
import app.ui.ListItemAdapter;
import app.ui.ListViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * The recommended promotions (getPromotionBanner); an item opens its page as the home tab does.
 */
public class PromotionListActivity extends CommonActivity<PromotionBinding> {

    private final List<PromotionModel> promotions = new ArrayList<>();
    private ListItemAdapter<PromotionModel> adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_promotion;
    }

    @Override
    protected String getPageTitle() {
        return "优惠活动";
    }

    @Override
    protected void initPage() {
        // The adapter is given the same promotions list, so load only has to call
        // notifyDataSetChanged after changing it.
        adapter = new ListItemAdapter<PromotionModel>(this, promotions, R.layout.item_hori_recommend) {
            @Override
            public void convert(ListViewHolder holder, PromotionModel item, int position) {
                ImageView image = (ImageView) holder.findView(R.id.recommend_img);
                // A hot flag of "1" shows the marker. INVISIBLE rather than GONE keeps the
                // marker's space, so items line up the same either way.
                holder.findView(R.id.flag).setVisibility("1".equals(item.getHotFlag()) ? View.VISIBLE : View.INVISIBLE);
                Glide.with(PromotionListActivity.this).load(AppUtils.joinUrl(DomainUtils.getCdnUrl(), item.getImageUrl()))
                        .placeholder(R.drawable.defult_home1).into(image);
            }
        };
        binding.promotionList.setAdapter(adapter);
        // The tapped position indexes promotions directly.
        binding.promotionList.setOnItemClickListener((parent, view, position, id) ->
                BridgeCalls.openOutside(AppUtils.joinUrl(DomainUtils.getDomain(), promotions.get(position).getLinkUrl())));
        binding.xRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh(boolean isPullDown) {
                // A pull reloads the whole list; isPullDown is not used.
                load();
            }
        });
        load();
    }

    private void load() {
        HttpClient.with(this).post("A05/apply/getPromotionBanner", null, new NetCallback<List<PromotionModel>>(true) {
            @Override
            public void handleData(List<PromotionModel> list) {
                // The list is cleared even for a null answer, so the screen empties rather than
                // keeping old items.
                promotions.clear();
                if (list != null) {
                    promotions.addAll(list);
                }
                adapter.notifyDataSetChanged();
                // Ends the pull-down animation once the list has been redrawn.
                binding.xRefreshView.stopRefresh();
            }
        });
    }
}

/*
 * Lists the user's letters from public/letter/getList in a RecyclerView with pull-to-refresh, and
 * switches between a list container and a detail container within this one screen. The letters
 * list is shared state, and every change to it calls notifyDataSetChanged. loadLetters replaces
 * the whole list. deleteLetter removes one entry after the server confirms. openLetter flips an
 * unread entry to READ after public/letter/viewed succeeds. Back navigation goes through exit,
 * which closes the detail before it finishes the activity.
 */
package com.selsavan.app.activitys;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.andview.refreshview.XRefreshView;
import com.in.net.HttpClient;
import com.selsavan.app.R;
import com.selsavan.app.models.ADInfo;
import com.valvonex.hybrid.ui.models.CommonValModel;

import app.callback.NetCallback;
import app.databinding2.ActivityAnnouncementBinding;
import app.databinding2.ItemAnnouncementBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The user's messages (站内信). A message opened shows in the second container and turns read; a
 * long press deletes it. Type "0" marks an unread message.
 */
public class AnnouncementActivity extends CommonActivity<ActivityAnnouncementBinding> {

    /**
     * Compared with equals against the server's type string, so any other value, null included,
     * counts as read.
     */
    private static final String UNREAD = "0";
    private static final String READ = "1";

    private final List<ADInfo> letters = new ArrayList<>();
    private final LetterAdapter adapter = new LetterAdapter();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_announcement;
    }

    @Override
    protected String getPageTitle() {
        return "我的消息";
    }

    @Override
    protected void initPage() {
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(adapter);
        binding.refreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh(boolean isPullDown) {
                loadLetters();
            }
        });
        loadLetters();
    }

    private void loadLetters() {
        HttpClient.with(this).post("public/letter/getList", null, new NetCallback<List<ADInfo>>(false, true) {
            @Override
            public void handleData(List<ADInfo> list) {
                letters.clear();
                // A null list empties the screen instead of keeping the old rows.
                if (list != null) {
                    letters.addAll(list);
                }
                adapter.notifyDataSetChanged();
                // The pull-to-refresh spinner is stopped only from this success handler.
                binding.refreshView.stopRefresh();
            }
        });
    }

    private Map<String, String> idParams(ADInfo letter) {
        Map<String, String> params = new HashMap<>();
        params.put("announcement_id", letter.getAnnouncementId());
        return params;
    }

    private void openLetter(ADInfo letter) {
        binding.titleText.setText(letter.getMessageTitle());
        binding.contentText.setText(letter.getContent());
        binding.rltLetterList.setVisibility(View.GONE);
        binding.rltLetterDetail.setVisibility(View.VISIBLE);
        // The detail is shown first. Only an unread letter triggers the viewed request, so
        // reopening a read letter sends nothing.
        if (!UNREAD.equals(letter.getType())) {
            return;
        }
        HttpClient.with(this).post("public/letter/viewed", idParams(letter), new NetCallback<CommonValModel>() {
            @Override
            public void handleData(CommonValModel data) {
                // Changing the local object hides the unread dot on the next bind without
                // reloading the list.
                letter.setType(READ);
                adapter.notifyDataSetChanged();
            }
        });
    }

    private void deleteLetter(ADInfo letter) {
        // A long press deletes at once, without confirmation. The row stays until the server
        // answers and is then taken out with List.remove(Object).
        HttpClient.with(this).post("public/letter/delete", idParams(letter), new NetCallback<CommonValModel>(false, true) {
            @Override
            public void handleData(CommonValModel data) {
                letters.remove(letter);
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Back from an opened message returns to the list.
     */
    @Override
    protected void exit() {
        // Whether the detail container is visible decides if back closes the detail or finishes
        // the screen.
        if (binding.rltLetterDetail.getVisibility() == View.VISIBLE) {
            binding.rltLetterDetail.setVisibility(View.GONE);
            binding.rltLetterList.setVisibility(View.VISIBLE);
        } else {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        exit();
    }

    private class LetterAdapter extends RecyclerView.Adapter<LetterHolder> {

        @NonNull
        @Override
        public LetterHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new LetterHolder(ItemAnnouncementBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull LetterHolder holder, int position) {
            ADInfo letter = letters.get(position);
            holder.binding.tvTitle.setText(letter.getMessageTitle());
            holder.binding.tvDate.setText(letter.getCreatedDate());
            holder.binding.tvContent.setText(letter.getContent());
            // INVISIBLE rather than GONE keeps the row layout the same whether or not the dot
            // shows.
            holder.binding.viewDelFlag.setVisibility(UNREAD.equals(letter.getType()) ? View.VISIBLE : View.INVISIBLE);
            // Both listeners capture the letter at bind time, and each rebind after
            // notifyDataSetChanged replaces them.
            holder.itemView.setOnClickListener(v -> openLetter(letter));
            holder.itemView.setOnLongClickListener(v -> {
                deleteLetter(letter);
                return true;
            });
        }

        @Override
        public int getItemCount() {
            return letters.size();
        }
    }

    private static class LetterHolder extends RecyclerView.ViewHolder {
        final ItemAnnouncementBinding binding;

        LetterHolder(ItemAnnouncementBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}

/*
 * Sends feedback and lists earlier feedback for a date range. The date fields start from seven
 * days ago to today and are kept as "yyyy-MM-dd" text. search reads them back as its parameters.
 * send collects the receiver, type and trimmed text, and after a successful post clears the text
 * and calls search. The shared suggestions list is filled by search and read by the adapter.
 */
package com.selsavan.app.activitys;

import android.app.DatePickerDialog;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.in.net.HttpClient;
import com.selsavan.app.R;
import com.valvonex.hybrid.ui.models.CommonValModel;

import app.callback.NetCallback;
import app.databinding2.ActivitySuggestBinding;

import toast.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Sends a suggestion (receiver, type, text) and lists the ones sent between two dates.
 * Receiver 0/1 and type 8/7/4/5 are the numbers in the radio buttons' ids.
 */
public class SuggestActivity extends CommonActivity<ActivitySuggestBinding> {

    /**
     * Shown in the counter as "length/500".
     */
    private static final int MAX_LENGTH = 500;
    /**
     * One formatter writes the date labels, parses them back in pickDate, and so sets the format
     * the server gets.
     */
    private final SimpleDateFormat dayFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    /**
     * Rows from the last search. Each one is a map read for "content" and "created_date".
     */
    private final List<Map<String, String>> suggestions = new ArrayList<>();
    private final SuggestAdapter adapter = new SuggestAdapter();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_suggest;
    }

    @Override
    protected String getPageTitle() {
        return "意见反馈";
    }

    @Override
    protected void initPage() {
        binding.etText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after each edit, so the counter always matches the text length.
                binding.tvMax.setText(s.length() + "/" + MAX_LENGTH);
            }
        });
        Calendar start = Calendar.getInstance();
        // Start date is today minus seven days. For example, when today is the 10th, the start is
        // the 3rd of the same month.
        start.add(Calendar.DAY_OF_MONTH, -7);
        binding.tvDateStart.setText(dayFormat.format(start.getTime()));
        binding.tvDateEnd.setText(dayFormat.format(Calendar.getInstance().getTime()));
        binding.rltDateStart.setOnClickListener(v -> pickDate(binding.tvDateStart));
        binding.rltDateEnd.setOnClickListener(v -> pickDate(binding.tvDateEnd));
        binding.btnSubmit.setOnClickListener(v -> send());
        binding.btnSearch.setOnClickListener(v -> search());
        binding.recycleList.setLayoutManager(new LinearLayoutManager(this));
        binding.recycleList.setAdapter(adapter);
    }

    private void pickDate(TextView target) {
        // Defaults to today, which is what the dialog opens on if the label cannot be parsed.
        Calendar c = Calendar.getInstance();
        try {
            // A parse failure is swallowed, so the dialog still opens on today.
            c.setTime(dayFormat.parse(target.getText().toString()));
        } catch (Exception ignored) {
        }
        new DatePickerDialog(this, (view, year, month, day) -> {
            Calendar picked = Calendar.getInstance();
            // DatePickerDialog and Calendar both count months from 0, so month passes through
            // unchanged.
            picked.set(year, month, day);
            target.setText(dayFormat.format(picked.getTime()));
        }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH)).show();
    }

    private String receiver() {
        // "1" only when rb_receiver1 is checked. Any other choice, or none, sends "0".
        return binding.rgReceiver.getCheckedRadioButtonId() == R.id.rb_receiver1 ? "1" : "0";
    }

    private String type() {
        // Maps the checked type button to its code. rb_type8, or no choice at all, falls through
        // to "8".
        int id = binding.rgType.getCheckedRadioButtonId();
        if (id == R.id.rb_type7) {
            return "7";
        } else if (id == R.id.rb_type4) {
            return "4";
        } else if (id == R.id.rb_type5) {
            return "5";
        }
        return "8";
    }

    private void send() {
        // Text that is blank after trimming is refused with a warning and not sent.
        String text = binding.etText.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            ToastUtil.showWarning("请输入反馈内容");
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("receiver", receiver());
        params.put("type", type());
        params.put("content", text);
        HttpClient.with(this).post("public/suggest/send", params, new NetCallback<CommonValModel>(false, true) {
            @Override
            public void handleData(CommonValModel data) {
                ToastUtil.showSuccess("提交成功");
                // Clearing the text also resets the counter through the watcher. search then
                // reloads the list so the new entry can appear.
                binding.etText.setText("");
                search();
            }
        });
    }

    /**
     * Sends both date labels as they are shown. The server answer replaces the list.
     */
    private void search() {
        Map<String, String> params = new HashMap<>();
        params.put("startTime", binding.tvDateStart.getText().toString());
        params.put("endTime", binding.tvDateEnd.getText().toString());
        HttpClient.with(this).post("public/suggest/getList", params, new NetCallback<List<Map<String, String>>>(false, true) {
            @Override
            public void handleData(List<Map<String, String>> list) {
                // The old rows are dropped even when the answer is null, so a null answer shows
                // the empty state.
                suggestions.clear();
                if (list != null) {
                    suggestions.addAll(list);
                }
                adapter.notifyDataSetChanged();
                // The no-data view shows only when no rows remain.
                binding.tvNoData.setVisibility(suggestions.isEmpty() ? View.VISIBLE : View.GONE);
            }
        });
    }

    private class SuggestAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // The platform two-line row: text1 holds the content and text2 the creation date.
            View row = LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_2, parent, false);
            // An empty anonymous subclass, because RecyclerView.ViewHolder is abstract.
            return new RecyclerView.ViewHolder(row) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            Map<String, String> suggestion = suggestions.get(position);
            ((TextView) holder.itemView.findViewById(android.R.id.text1)).setText(suggestion.get("content"));
            ((TextView) holder.itemView.findViewById(android.R.id.text2)).setText(suggestion.get("created_date"));
        }

        @Override
        public int getItemCount() {
            return suggestions.size();
        }
    }
}

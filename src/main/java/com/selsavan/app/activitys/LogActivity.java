/*
 * Lists the user's transaction records for a type and a day span, and acts on single records.
 * loadRecords maps the current type through LogFilterDialog.typeToCode, posts it with the days to
 * switchLog and refills records. The filter dialog, cancel and urge all end by calling loadRecords
 * again, so the list shows the server's state after each action. type and days are the shared
 * state every reload reads. RecordAdapter reads the same records list, so each change to it is
 * followed by notifyDataSetChanged.
 */
package com.selsavan.app.activitys;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.in.net.HttpClient;
import com.selsavan.app.R;
import com.selsavan.app.models.DepositRecordsModel;
import com.selsavan.app.utils.AppUtils;
import com.selsavan.app.widget.DepositFailedDialog;
import com.selsavan.app.widget.LogFilterDialog;
import com.valvonex.hybrid.ui.models.CommonValModel;

import app.callback.NetCallback;
import app.databinding2.ActivityLogBinding;
import app.databinding2.ItemLogBinding;

import toast.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Deposit, withdraw, rebate and promotion records of the last days, filtered by LogFilterDialog.
 * A pending record can be urged or cancelled; a failed deposit opens DepositFailedDialog to be made
 * again. Status: "0" pending, "1" done, "2" failed, "3" cancelled.
 */
public class LogActivity extends CommonActivity<ActivityLogBinding> {

    /**
     * Compared with DepositRecordsModel.getStatus(). In statusText, any other value, including
     * null, counts as cancelled.
     */
    static final String STATUS_PENDING = "0";
    static final String STATUS_DONE = "1";
    static final String STATUS_FAILED = "2";

    /**
     * The filter choice starts at the payment type and seven days. It is kept between dialog
     * openings, so the dialog reopens on the last choice, and every loadRecords reads it.
     */
    private String type = LogFilterDialog.PAYMENT_TYPE;
    private int days = LogFilterDialog.DAYS_7;
    private final List<DepositRecordsModel> records = new ArrayList<>();
    private final RecordAdapter adapter = new RecordAdapter();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_log;
    }

    @Override
    protected String getPageTitle() {
        return "交易记录";
    }

    @Override
    protected void initPage() {
        binding.recycleList.setLayoutManager(new LinearLayoutManager(this));
        binding.recycleList.setAdapter(adapter);
        binding.tvFilter.setOnClickListener(v -> showFilter());
        loadRecords();
    }

    private void showFilter() {
        LogFilterDialog dialog = new LogFilterDialog();
        // The choice is stored before reloading, so the reloads that follow a cancel or urge keep
        // the same filter.
        dialog.setListener((selectedType, selectedDays) -> {
            type = selectedType;
            days = selectedDays;
            loadRecords();
        });
        dialog.showFilter(getSupportFragmentManager(), type, days);
    }

    void loadRecords() {
        Map<String, String> params = new HashMap<>();
        params.put("type", LogFilterDialog.typeToCode(type));
        params.put("days", String.valueOf(days));
        HttpClient.with(this).post("A05/logs/switchLog", params, new NetCallback<List<DepositRecordsModel>>(false, true) {
            @Override
            public void handleData(List<DepositRecordsModel> list) {
                // The list is cleared even when the answer is null, so a null list shows the
                // no-data text instead of older rows.
                records.clear();
                if (list != null) {
                    records.addAll(list);
                }
                adapter.notifyDataSetChanged();
                // The no-data text shows only when the refilled list is empty.
                binding.tvNoData.setVisibility(records.isEmpty() ? View.VISIBLE : View.GONE);
            }
        });
    }

    /**
     * Both order actions name the record by its id, sent as billno. Callers may add further keys
     * to the returned map.
     */
    private Map<String, String> billParams(DepositRecordsModel record) {
        Map<String, String> params = new HashMap<>();
        params.put("billno", record.getId());
        return params;
    }

    private void cancelOrder(DepositRecordsModel record) {
        Map<String, String> params = billParams(record);
        // Cancel sends an empty remark along with the bill number.
        params.put("remark", "");
        HttpClient.with(this).post("A05/payment/cancelOrder", params, new NetCallback<CommonValModel>(false, true) {
            @Override
            public void handleData(CommonValModel data) {
                ToastUtil.showSuccess("已取消");
                // The reload refreshes the row's status, so a cancelled record loses its cancel
                // and urge buttons.
                loadRecords();
            }
        });
    }

    private void urgeOrder(DepositRecordsModel record) {
        HttpClient.with(this).post("A05/payment/areditAppeal", billParams(record), new NetCallback<CommonValModel>(false, true) {
            @Override
            public void handleData(CommonValModel data) {
                ToastUtil.showSuccess("已催单");
                loadRecords();
            }
        });
    }

    /**
     * result_code names what was wrong with the failed deposit: "name", "amount" or both.
     */
    private void showDepositFailed(DepositRecordsModel record) {
        // A null result code becomes "", so both contains checks are false rather than throwing. A
        // code such as "name,amount" flags both fields.
        String code = record.getResultCode() == null ? "" : record.getResultCode();
        new DepositFailedDialog().showDialog(getSupportFragmentManager(), code.contains("name"), code.contains("amount"),
                record.getId(), record.getDepositor(), record.getAmount(), record.getTime());
    }

    private static String statusText(String status) {
        // Null is mapped to "" because a switch on a null String throws a NullPointerException.
        switch (status == null ? "" : status) {
            case STATUS_PENDING:
                return "处理中";
            case STATUS_DONE:
                return "成功";
            case STATUS_FAILED:
                return "失败";
            // This covers "3" and also any unknown or missing status.
            default:
                return "已取消";
        }
    }

    private class RecordAdapter extends RecyclerView.Adapter<RecordHolder> {

        @NonNull
        @Override
        public RecordHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new RecordHolder(ItemLogBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull RecordHolder holder, int position) {
            DepositRecordsModel record = records.get(position);
            ItemLogBinding b = holder.binding;
            b.tvTitle.setText(record.getTitle());
            b.tvDate.setText(record.getTime());
            b.tvNumber.setText(record.getId());
            b.tvAmount.setText("¥ " + record.getAmount());
            b.tvStatus.setText(statusText(record.getStatus()));
            // Cancel shows for every pending record; urge also needs a flag other than "1". For
            // example, status "0" with flag "1" shows cancel alone.
            boolean pending = STATUS_PENDING.equals(record.getStatus());
            b.tvCancel.setVisibility(pending ? View.VISIBLE : View.GONE);
            b.tvUrge.setVisibility(pending && !"1".equals(record.getFlag()) ? View.VISIBLE : View.GONE);
            // Listeners are set on every bind because holders are reused for other records.
            b.tvCancel.setOnClickListener(v -> cancelOrder(record));
            b.tvUrge.setOnClickListener(v -> urgeOrder(record));
            b.tvCopy.setOnClickListener(v -> AppUtils.copyToClipboard("billno", record.getId()));
            // Rows that are not failed get a null listener, so a recycled holder does not keep a
            // failed row's action.
            holder.itemView.setOnClickListener(STATUS_FAILED.equals(record.getStatus()) ? v -> showDepositFailed(record) : null);
        }

        @Override
        public int getItemCount() {
            return records.size();
        }
    }

    /**
     * Keeps the inflated item binding so onBindViewHolder reaches its views without lookups.
     */
    private static class RecordHolder extends RecyclerView.ViewHolder {
        final ItemLogBinding binding;

        RecordHolder(ItemLogBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}

/*
 * load posts the query, fills the adapter and sets the total label. Pull-to-refresh and the
 * success dialog's button both call load again. submit posts the settle request and shows the
 * dialog with the amount from the reply. The activity is the dialog's listener, so closing the
 * dialog reloads the list.
 */
package com.selsavan.app.rebate.activity;

import android.support.v7.widget.LinearLayoutManager;

import com.andview.refreshview.XRefreshView;
import com.in.net.HttpClient;
import com.selsavan.app.R;
import com.selsavan.app.activitys.CommonActivity;
import com.selsavan.app.models.RebateModel;
import com.selsavan.app.rebate.dialog.RebateSuccessDialog;
import com.valvonex.hybrid.ui.models.CommonValModel;

import app.callback.NetCallback;
import app.databinding2.RebateBinding;
import app.ui.rebate.RebateAdapter;

import java.math.BigDecimal;
import java.util.List;

/**
 * Rebate (洗码): each platform's unsettled rebate and their total; submit settles them all.
 */
public class RebateActivity extends CommonActivity<RebateBinding> implements RebateSuccessDialog.ButtonClickListener {

    /**
     * One adapter lives as long as the activity, and each load replaces its rows.
     */
    private final RebateAdapter adapter = RebateAdapter.create();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_rebate;
    }

    @Override
    protected String getPageTitle() {
        return "洗码";
    }

    @Override
    protected void initPage() {
        binding.recycleList.setLayoutManager(new LinearLayoutManager(this));
        binding.recycleList.setAdapter(adapter);
        binding.xRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh(boolean isPullDown) {
                load();
            }
        });
        binding.tvRebateSubmit.setOnClickListener(v -> submit());
        load();
    }

    private void load() {
        HttpClient.with(this).post("A05/xm/query", null, new NetCallback<List<RebateModel>>(false, true) {
            @Override
            public void handleData(List<RebateModel> list) {
                // Refresh stops before the list is checked, so the spinner ends on both outcomes.
                binding.xRefreshView.stopRefresh();
                // A null list empties the rows but leaves the total label as it was.
                if (list == null) {
                    adapter.clear();
                    return;
                }
                adapter.setRebates(list);
                // BigDecimal adds the string amounts without binary rounding. For example, "1.235"
                // and "2.5" sum to 3.735, shown as 3.73 because ROUND_DOWN cuts at two places.
                BigDecimal total = BigDecimal.ZERO;
                for (RebateModel m : list) {
                    total = total.add(new BigDecimal(m.getRebateAmount()));
                }
                binding.tvRebateAmount.setText("可领取返水：" + total.setScale(2, BigDecimal.ROUND_DOWN).toPlainString());
            }
        });
    }

    private void submit() {
        HttpClient.with(this).post("A05/xm/billout", null, new NetCallback<CommonValModel>(false, true) {
            @Override
            public void handleData(CommonValModel data) {
                RebateSuccessDialog dialog = new RebateSuccessDialog();
                dialog.setButtonClickListener(RebateActivity.this);
                // The reply's value string is parsed to a double for the dialog.
                dialog.showWithAmount(getSupportFragmentManager(), Double.parseDouble(data.getValue()));
            }
        });
    }

    @Override
    public void onRebateSuccessDialogButtonClick() {
        // Reloads so the rows and the total show the server's state once the dialog is closed.
        load();
    }
}

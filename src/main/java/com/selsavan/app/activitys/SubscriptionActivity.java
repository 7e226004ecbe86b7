/*
 * Keeps four notice check boxes and a select-all box in step, loads their saved states from
 * "subscription/smsList", and posts them to "subscription/smsOrder". The arrays boxes and ids are
 * parallel: boxes[i] holds the state for ids[i]. Every box change recomputes select-all. The
 * updatingAll flag stops that recompute from being taken as a user tap that would reset all the
 * boxes.
 */
package com.selsavan.app.activitys;

import android.widget.CheckBox;

import com.in.net.HttpClient;
import com.selsavan.app.R;
import com.selsavan.app.models.SwitchLogModel;
import com.selsavan.app.widget.LogFilterDialog;
import com.valvonex.hybrid.ui.models.CommonValModel;

import app.callback.NetCallback;
import app.databinding2.SubscriptionBinding;

import toast.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * SMS notices to receive: balance changes (id 1), promotions (2), account data changes (3) and
 * logins (4), with a select-all box. The choices saved are the ids turned on.
 */
public class SubscriptionActivity extends CommonActivity<SubscriptionBinding> {

    /**
     * Same order as ids, so index i links a box to its server id.
     */
    private CheckBox[] boxes;
    private final String[] ids = {"1", "2", "3", "4"};
    /**
     * True only while refreshSelectAll sets select-all itself, so that the select-all listener
     * ignores the change.
     */
    private boolean updatingAll;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_subscription;
    }

    @Override
    protected String getPageTitle() {
        return "短信订阅";
    }

    @Override
    protected void initPage() {
        boxes = new CheckBox[] {binding.chSmsBalanceChanges, binding.chSmsPromotionsChanges, binding.chSmsDataChanges, binding.chSmsLoginChanges};
        for (CheckBox box : boxes) {
            // Also fires when load or the select-all loop sets a box, so select-all always matches
            // the four boxes.
            box.setOnCheckedChangeListener((b, checked) -> refreshSelectAll());
        }
        // Pushes select-all's new state to every box. When select-all is checked, the first box's
        // refresh briefly unchecks select-all under the guard, but the loop keeps using the
        // captured true, and the last refresh sets it back.
        binding.chSmsSelectAll.setOnCheckedChangeListener((b, checked) -> {
            if (updatingAll) {
                return;
            }
            for (CheckBox box : boxes) {
                box.setChecked(checked);
            }
        });
        binding.submit.setOnClickListener(v -> save());
        load();
    }

    /**
     * Select-all is checked only when all four boxes are checked. The flag is set around the call
     * so the select-all listener returns early.
     */
    private void refreshSelectAll() {
        boolean all = true;
        for (CheckBox box : boxes) {
            all &= box.isChecked();
        }
        updatingAll = true;
        binding.chSmsSelectAll.setChecked(all);
        updatingAll = false;
    }

    private void load() {
        HttpClient.with(this).post("subscription/smsList", null, new NetCallback<List<SwitchLogModel>>(false, true) {
            @Override
            public void handleData(List<SwitchLogModel> list) {
                // A null answer leaves the boxes as they were.
                if (list == null) {
                    return;
                }
                for (SwitchLogModel model : list) {
                    for (int i = 0; i < ids.length; i++) {
                        // Entries whose id is not 1 to 4 are ignored. A repeated id is applied
                        // again, and the last entry wins.
                        if (ids[i].equals(model.getId())) {
                            boxes[i].setChecked(model.getChecked());
                        }
                    }
                }
            }
        });
    }

    private void save() {
        List<SwitchLogModel> choices = new ArrayList<>();
        // All four ids are sent, each with its current checked state, not just the checked ones.
        for (int i = 0; i < ids.length; i++) {
            choices.add(new SwitchLogModel(ids[i], boxes[i].isChecked()));
        }
        Map<String, String> params = new HashMap<>();
        params.put("ids", LogFilterDialog.joinSelectedTypes(choices));
        HttpClient.with(this).post("subscription/smsOrder", params, new NetCallback<CommonValModel>(false, true) {
            @Override
            public void handleData(CommonValModel data) {
                ToastUtil.showSuccess("保存成功");
            }
        });
    }
}

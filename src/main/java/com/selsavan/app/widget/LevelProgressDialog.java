/*
 * Dialog fragment that fetches the user's level data once per view creation and fills labels and a
 * progress bar from it. onCreateView inflates the layout, wires the close icon and starts the
 * request; the callback writes into binding when the answer arrives.
 */
package com.selsavan.app.widget;

import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.callback.NetCallback;
import app.databinding2.DialogLevelProgressBinding;

import com.in.net.HttpClient;
import com.selsavan.app.R;
import com.selsavan.app.models.BitAmountModel2;

/**
 * The user's lifelong level: current and next level, progress towards the next, total valid bets.
 */
public class LevelProgressDialog extends DialogFragment {

    DialogLevelProgressBinding binding;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_level_progress, container, false);
        binding.ivClose.setOnClickListener(v -> dismissAllowingStateLoss());
        // The request starts after binding exists, since the callback writes into it.
        loadLevelInfo();
        return binding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    private void loadLevelInfo() {
        HttpClient.with(this).post("A05/lifelongLevel/getUserLevelInfo", null, new NetCallback<BitAmountModel2>(false, true) {
            @Override
            public void handleData(BitAmountModel2 o) {
                // Skips an empty answer, and one that arrives while binding is null.
                if (o == null || binding == null) {
                    return;
                }
                // Level numbers are appended after a fixed prefix, e.g. nowLevel 3 gives a label
                // ending in Lv.3.
                binding.tvNowLevel.setText("当前等级：Lv." + o.getNowLevel());
                binding.tvNextLevel.setText("下一等级：Lv." + o.getNextLevel());
                // The bar takes the server's progress value unchanged, with no scaling here.
                binding.progressBar.setProgress(o.getProgress());
                binding.tvProgress.setText(o.getProgressTxt());
                binding.tvBetAmount.setText("总投注额：" + o.getTotalBetAmountTxt());
            }
        });
    }
}

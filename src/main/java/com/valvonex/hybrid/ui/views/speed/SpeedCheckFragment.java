/*
 * Runs a route check in a dialog and shares SpeedCheckRunner with SpeedCheckActivity. The
 * arguments from setCheckParams are read in onCreateView, which builds a runner on that view's
 * widgets, registers it and starts it. onDestroyView unregisters it, so each recreated view gets a
 * new runner and a new run. Unlike the activity, a missing current route is not looked up, so no
 * row is then tagged current.
 */
package com.valvonex.hybrid.ui.views.speed;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.databinding.SpeedCheckFragmentBindingImpl;

import com.lansabex.R;

/**
 * 线路检测对话框：setCheckParams 给出检测类型和当前线路，显示后即开始检测。
 */
public class SpeedCheckFragment extends DialogFragment {

    private SpeedCheckFragmentBindingImpl binding;
    private SpeedCheckRunner runner;

    /**
     * 在 show 之前调用。
     */
    public void setCheckParams(CheckType checkType, String currentUrl) {
        // Replaces any earlier arguments.
        Bundle args = new Bundle();
        args.putSerializable(SpeedCheckActivity.EXTRA_CHECK_TYPE, checkType);
        args.putString(SpeedCheckActivity.EXTRA_CURRENT_URL, currentUrl);
        setArguments(args);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Removes the dialog's title bar; theme 0 keeps the default dialog theme.
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.hybrid_fragment_speedcheck, container, false);
        Bundle args = getArguments();
        // With no arguments the type falls back to DOMAIN and the current route stays null.
        CheckType checkType = args == null ? null : (CheckType) args.getSerializable(SpeedCheckActivity.EXTRA_CHECK_TYPE);
        String currentUrl = args == null ? null : args.getString(SpeedCheckActivity.EXTRA_CURRENT_URL);
        binding.tvCurrent.setText(getString(R.string.hybrid_speed_current, currentUrl == null ? "" : currentUrl));

        runner = new SpeedCheckRunner(getContext(), checkType == null ? CheckType.DOMAIN : checkType, currentUrl,
                binding.llItems, binding.tvResult);
        binding.btnRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                runner.start();
            }
        });
        binding.btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Allows state loss, so a tap that arrives after the state is saved does not
                // throw.
                dismissAllowingStateLoss();
            }
        });
        // Registered before start, the same order as in the activity.
        runner.register();
        runner.start();
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // Unregisters the runner that was built for the view being destroyed.
        runner.unregister();
        super.onDestroyView();
    }
}

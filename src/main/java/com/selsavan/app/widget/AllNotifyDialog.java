/*
 * Dialog fragment that lists announcements. setData hands it the records, onCreateView wraps them
 * in an AllNotifyAdapter on the layout's list, and the close view dismisses it. setData has to
 * come before the view is created, since the adapter takes the list only then.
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

import app.databinding2.DialogAllNotifyBinding;

import com.selsavan.app.R;
import com.selsavan.app.models.ADInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists every announcement of the Mine tab's marquee, one row each (AllNotifyAdapter).
 */
public class AllNotifyDialog extends DialogFragment {

    DialogAllNotifyBinding binding;
    private List<ADInfo> data = new ArrayList<>();

    public void setData(List<ADInfo> list) {
        this.data = list;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_allnotify, container, false);
        binding.listView.setAdapter(new AllNotifyAdapter(this, getContext(), data, R.layout.item_allnotify));
        // Dismissing with state loss allowed avoids the exception a plain dismiss throws once the
        // activity has saved its state.
        binding.popClose.setOnClickListener(v -> dismissAllowingStateLoss());
        return binding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        // A transparent window background lets the layout's own background and edges show instead
        // of the default dialog frame.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }
}

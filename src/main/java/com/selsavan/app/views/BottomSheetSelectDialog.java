/*
 * Bottom sheet offering one choice from a list of BottomModel rows. The caller sets items and a
 * listener before showing it, because onCreateView turns the items into adapter text only once.
 * onOkClicked reads the ListView's checked row and reports it, and onStart stretches the window to
 * full width at the bottom.
 */
package com.selsavan.app.views;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.selsavan.app.R;

import java.util.ArrayList;
import java.util.List;

import app.databinding2.DialogBottomSelectBinding;

/**
 * A single-choice list shown at the bottom of the screen. "确定" hands the checked item to the
 * listener and closes; "取消" only closes.
 */
public class BottomSheetSelectDialog extends DialogFragment {

    public interface OnSelectListener {
        void onSelect(int position, BottomModel model);
    }

    /**
     * One row: value is what the caller sends, text what the user sees (HTML when isHtml).
     */
    public static class BottomModel {
        public String value;
        public String text;
        public boolean isHtml;

        public BottomModel(String value, String text) {
            this.value = value;
            this.text = text;
        }

        /**
         * Returns this so the call chains, e.g. new BottomModel("1", "<b>A</b>").setHtml(true).
         */
        public BottomModel setHtml(boolean html) {
            this.isHtml = html;
            return this;
        }
    }

    private DialogBottomSelectBinding binding;
    private List<BottomModel> items = new ArrayList<>();
    private OnSelectListener onSelectListener;

    public void setItems(List<BottomModel> items) {
        // A null list becomes an empty one, so onCreateView and onOkClicked never see null.
        this.items = items == null ? new ArrayList<>() : items;
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_bottom_select, container, false);
        List<CharSequence> texts = new ArrayList<>();
        for (BottomModel model : items) {
            // HTML rows become styled Spanned text; all other rows show their plain string.
            texts.add(model.isHtml ? Html.fromHtml(model.text) : model.text);
        }
        binding.listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        binding.listView.setAdapter(new ArrayAdapter<>(inflater.getContext(),
                android.R.layout.simple_list_item_single_choice, texts));
        // Pre-checking row 0 means OK with no tap still picks the first item; an empty list leaves
        // nothing checked.
        if (!items.isEmpty()) {
            binding.listView.setItemChecked(0, true);
        }
        binding.tvCancel.setOnClickListener(v -> dismissAllowingStateLoss());
        binding.tvOk.setOnClickListener(this::onOkClicked);
        return binding.getRoot();
    }

    private void onOkClicked(View view) {
        int position = binding.listView.getCheckedItemPosition();
        // The bounds check drops ListView.INVALID_POSITION (-1) and a list shortened by setItems
        // after the view was built; the dialog closes either way.
        if (onSelectListener != null && position >= 0 && position < items.size()) {
            onSelectListener.onSelect(position, items.get(position));
        }
        dismissAllowingStateLoss();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Gravity and width are set here because the dialog's window exists by onStart;
        // MATCH_PARENT makes the sheet span the screen width.
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }
}

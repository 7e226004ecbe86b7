/*
 * Binds announcement records to list rows: ListItemAdapter calls convert for each position, and
 * convert writes the record's content into the row's text view.
 */
package com.selsavan.app.widget;

import android.content.Context;
import android.widget.TextView;

import com.selsavan.app.R;
import com.selsavan.app.models.ADInfo;

import app.ui.ListItemAdapter;
import app.ui.ListViewHolder;

import java.util.List;

/**
 * Row adapter for AllNotifyDialog. Each row shows an ADInfo's content in the R.id.text view.
 */
class AllNotifyAdapter extends ListItemAdapter<ADInfo> {
    final AllNotifyDialog dialog;

    AllNotifyAdapter(AllNotifyDialog dialog, Context context, List list, int layoutRes) {
        super(context, list, layoutRes);
        this.dialog = dialog;
    }

    /**
     * Called for each row. It only sets the text, so the row layout must contain R.id.text.
     */
    @Override
    public void convert(ListViewHolder holder, ADInfo item, int position) {
        // The cast assumes the row's R.id.text is a TextView; any other view type fails with
        // ClassCastException.
        TextView textView = (TextView) holder.findView(R.id.text);
        textView.setText(item.getContent());
    }
}

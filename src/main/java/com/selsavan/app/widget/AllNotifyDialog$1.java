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
class AllNotifyDialog$1 extends ListItemAdapter<ADInfo> {
    final AllNotifyDialog this$0;

    AllNotifyDialog$1(AllNotifyDialog dialog, Context context, List list, int i) {
        super(context, list, i);
        this.this$0 = dialog;
    }

    /**
     * Called for each row. It only sets the text, so the row layout must contain R.id.text.
     */
    @Override
    public void convert(ListViewHolder listViewHolder, ADInfo aDInfo, int i) {
        TextView textView = (TextView) listViewHolder.findView(R.id.text);
        textView.setText(aDInfo.getContent());
    }
}

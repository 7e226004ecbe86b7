/*
 * Lists rating options, one row per EvaluateEntily, showing its content text and a selected or
 * unchecked background chosen by its click flag. Layouts, ids and drawables are resolved by name
 * through MResource, and each row's holder is kept in the view tag so recycled rows skip the
 * lookups. The adapter reads the click flag but never changes it, so callers must update the
 * entities and then notify the adapter for a new selection to appear.
 */
package com.lornetec.live800lib.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lornetec.live800lib.live800sdk.data.LIVChaterData;
import com.lornetec.live800lib.ui.entily.EvaluateEntily;
import com.lornetec.live800lib.util.MResource;

import java.util.ArrayList;

/**
 * 评分 适配器
 */
public class EvaluateAdapter extends BaseAdapter {

	private ArrayList<EvaluateEntily> list = null;
	private Context context = null;
	/**
	 * Holder of the row being bound, reused as scratch across getView calls.
	 */
	private ViewHolder viewHolder = null;

	public EvaluateAdapter(ArrayList<EvaluateEntily> list, Context context) {
		super();
		this.list = list;
		this.context = context;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
       
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			viewHolder = new ViewHolder();
			LayoutInflater inflater = LayoutInflater.from(context);
			convertView = inflater.inflate(MResource.getIdByName(LIVChaterData.getInstance().getContext(),"layout","liv_adapter_evaluate_item"), null);
			viewHolder.iv = (ImageView) convertView.findViewById(MResource.getIdByName(LIVChaterData.getInstance().getContext(), "id", "liv_iv"));
			viewHolder.tv = (TextView) convertView.findViewById(MResource.getIdByName(LIVChaterData.getInstance().getContext(),"id","liv_tv"));
			viewHolder.view1 = (View) convertView.findViewById(MResource.getIdByName(LIVChaterData.getInstance().getContext(), "id", "liv_view1"));
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		EvaluateEntily key = list.get(position);
		viewHolder.tv.setText(key.getContent());
		// Visibility is set in both branches because a recycled row may carry the state of another
		// position; with three items only position 2 shows liv_view1.
		if (position == list.size() - 1) {
			viewHolder.view1.setVisibility(View.VISIBLE);
		} else {
			viewHolder.view1.setVisibility(View.GONE);
		}
		// The background is reset on every bind for the same reason, so a recycled row never keeps
		// another option's selection mark.
		int id = 0;
		if (key.isIsclick()) {
			id = MResource.getIdByName(LIVChaterData.getInstance().getContext(),"drawable","liv_selected");
		} else {
			id = MResource.getIdByName(LIVChaterData.getInstance().getContext(),"drawable","liv_unchecked");
		}
		viewHolder.iv.setBackgroundResource(id);
		return convertView;
	}

	class ViewHolder {
		public TextView tv = null;
		public ImageView iv = null;
		public View view1 = null;
	}

}

/*
 * Supplies a grid with one cell per bitmap from the given list, sizing each cell as a square of
 * screen width divided by columnsNumber and the image inside it as a square of half that side.
 * Layouts and ids are resolved by name through MResource using the context held by LIVChaterData,
 * while inflation uses the constructor's context. Each new cell stores its holder in the view tag,
 * so sizing runs only when a cell is first inflated and recycled cells just get a new bitmap.
 */
package com.lornetec.live800lib.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.lornetec.live800lib.live800sdk.data.LIVChaterData;
import com.lornetec.live800lib.util.MResource;

import java.util.List;

/**
 * 表情适配器
 */
public class EmotionAdapter extends BaseAdapter {
	
	private List<Bitmap> list = null;
	private Context context = null;
	/**
	 * Holder of the cell being bound, reused as scratch across getView calls and only meaningful
	 * within one call.
	 */
	private ViewHolder viewHolder = null;
	/**
	 * Cells assumed per grid row; it only divides the screen width, so it must match the grid's
	 * real column count and must not be zero.
	 */
	private int columnsNumber = 6;

	public EmotionAdapter(List<Bitmap> list, Context context) {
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
		int titleW = 0;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			LayoutInflater inflater = LayoutInflater.from(context);
			convertView = inflater.inflate(MResource.getIdByName(LIVChaterData.getInstance().getContext(), "layout", "liv_emtion_gridview_item"), null);
               			
			int width = getScreenWidth(context);
			// For example a 1080-pixel-wide screen gives 1080 / 6 = 180 pixels per cell and 90 for
			// the image; integer division drops any remainder.
			titleW = width / columnsNumber;
			
			viewHolder.rl = (RelativeLayout) convertView.findViewById(MResource.getIdByName(LIVChaterData.getInstance().getContext(), "id", "liv_rl"));
			// The cast assumes the item layout puts liv_rl inside a LinearLayout; any other parent
			// type would throw ClassCastException here.
			LinearLayout.LayoutParams rlParams = (LinearLayout.LayoutParams) viewHolder.rl.getLayoutParams();
			rlParams.width = titleW;
			rlParams.height = titleW;
			viewHolder.rl.setLayoutParams(rlParams);
			
			
			viewHolder.iv = (ImageView) convertView.findViewById(MResource.getIdByName(LIVChaterData.getInstance().getContext(), "id", "liv_iv"));
			RelativeLayout.LayoutParams ivParams = (RelativeLayout.LayoutParams) viewHolder.iv.getLayoutParams();
			ivParams.width = titleW / 2;
			ivParams.height = titleW / 2;
			viewHolder.iv.setLayoutParams(ivParams);
			
			convertView.setTag(viewHolder);
		} else {
			// No resizing is needed here because this view was sized when it was first inflated.
			viewHolder = (ViewHolder) convertView.getTag();
		}
		viewHolder.iv.setImageBitmap(list.get(position));

		return convertView;
	}
	
	/**
	 * 获取手机屏幕宽度
	 */
	private int getScreenWidth(Context context) {
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics dm = new DisplayMetrics();
		wm.getDefaultDisplay().getMetrics(dm);
		int width = dm.widthPixels;
		return width;
	}

	class ViewHolder {
		RelativeLayout rl;
		ImageView iv;
	}

}

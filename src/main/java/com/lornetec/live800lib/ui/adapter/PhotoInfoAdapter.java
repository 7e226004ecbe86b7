/*
 * Shows an album grid of local images, one cell per PhotoEntity, loading each from its path as a
 * file URI through Universal Image Loader. Both the photo and the check-mark image are sized to a
 * square of screen width divided by item, and the check mark shows checked or unchecked according
 * to the entity's getIsHave flag. No holder is kept, so views are looked up, resized and reset on
 * every bind, recycled or not, and a reused view never keeps another position's state.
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

import com.lornetec.live800lib.live800sdk.data.LIVChaterData;
import com.lornetec.live800lib.ui.entily.PhotoEntity;
import com.lornetec.live800lib.util.MResource;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

/**
 * 相册 适配器
 */
public class PhotoInfoAdapter extends BaseAdapter {
	/**
	 * Built once in the constructor and passed to every displayImage call: a placeholder while
	 * loading, memory and disk caching, and RGB_565 bitmaps that use two bytes per pixel and carry
	 * no alpha.
	 */
	private DisplayImageOptions options = null;
	private ArrayList<PhotoEntity> list;
	Context context;
	/**
	 * Cells per row used for sizing; a 1080-pixel screen gives 1080 / 5 = 216 pixels a side, and
	 * it must not be zero.
	 */
	private int item = 5;

	public PhotoInfoAdapter(ArrayList<PhotoEntity> list, Context context) {
		this.list = list;
		this.context = context;

		options = new DisplayImageOptions.Builder().showImageOnLoading(MResource.getIdByName(LIVChaterData.getInstance().getContext(), "drawable","liv_default_photo")).cacheInMemory(true)
				.cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565).build();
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
		String path = list.get(position).getPath();
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(MResource.getIdByName(LIVChaterData.getInstance().getContext(),
					"layout", "liv_activity_photo_info_item"), null);
		}
		ImageView iv = (ImageView) convertView.findViewById(MResource.getIdByName(LIVChaterData.getInstance().getContext(), "id", "liv_iv"));
		ImageView pitchOnImageView = (ImageView) convertView.findViewById(MResource.getIdByName(LIVChaterData.getInstance().getContext(),
				"id", "liv_pitch_on_iv"));
		// The layout params are changed in place and set back so the view requests a new layout
		// with the square size.
		ViewGroup.LayoutParams layoutParams = pitchOnImageView.getLayoutParams();
		layoutParams.width = getScreenWidth(context) / item;
		layoutParams.height = getScreenWidth(context) / item;
		pitchOnImageView.setLayoutParams(layoutParams);
		if (list.get(position).getIsHave()) {
			pitchOnImageView.setImageResource(MResource.getIdByName(LIVChaterData.getInstance().getContext(), "drawable", "liv_icon_check"));
		} else {
			pitchOnImageView.setImageResource(MResource.getIdByName(LIVChaterData.getInstance().getContext(), "drawable", "liv_icon_nocheck"));
		}

		android.view.ViewGroup.LayoutParams para = iv.getLayoutParams();
		para.width = getScreenWidth(context) / item;
		para.height = getScreenWidth(context) / item;
		iv.setLayoutParams(para);

		iv.setTag(path);
		ImageLoader.getInstance().displayImage(
				"file://" + list.get(position).getPath(),
				iv, options);

		return convertView;
	}
	

	/**
	 * 获取手机屏幕宽度
	 */
	private int getScreenWidth(Context context) {
		WindowManager wm = (WindowManager) context.getSystemService(
				Context.WINDOW_SERVICE);
		DisplayMetrics dm = new DisplayMetrics();
		wm.getDefaultDisplay().getMetrics(dm);
		int width = dm.widthPixels;
		return width;
	}

}

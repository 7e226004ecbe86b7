/*
 * Shows a fixed list of prebuilt views as ViewPager pages, adding a page's view to the container
 * when the page is created and removing it when destroyed; each page's key object is the view
 * itself, matched by identity.
 */
package com.lornetec.live800lib.ui.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * 表情Adapter
 */
public class EmotionPagerAdapter extends PagerAdapter {

	ArrayList<View> list;
	Context context;

	public EmotionPagerAdapter(ArrayList<View> list, Context context) {
		this.list = list;
		this.context = context;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView(list.get(position));
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// A view still attached elsewhere has its old parent emptied first, since adding a view
		// that already has a parent throws.
		ViewGroup vp = (ViewGroup) list.get(position).getParent();
		if (vp != null) {
			vp.removeAllViews();
		}
		container.addView(list.get(position));
		return list.get(position);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

}

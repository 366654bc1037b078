/*
 * Feeds a ViewPager from a fixed list of prebuilt views. Each page is the view at its position: it
 * is added to the pager when instantiated and removed when destroyed, and the page object is the
 * view itself, so isViewFromObject compares by identity.
 */
package com.telsano.rrjiazheng.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.ArrayList;

/**
 * ViewPager 页面适配器
 *
 */
public class BannerPagerAdapter extends PagerAdapter {
	private ArrayList<View> views;
	Context context;
	String label;

	public BannerPagerAdapter(ArrayList<View> views, Context context) {
		this.views = views;
		this.context = context;
	}

	@Override
	public int getCount() {
		// A null list gives zero pages.
		return views != null ? views.size() : 0;
	}

	@Override
	public Object instantiateItem(View v, int position) {
		// The listener goes on the first view whatever position is built, replacing the previous
		// one each time.
		views.get(0).setOnClickListener(new BannerClickListener(this));
		((ViewPager) v).addView(views.get(position), 0);
		return views.get(position);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public void destroyItem(View v, int position, Object object) {
		((ViewPager) v).removeView(views.get(position));
	}

}

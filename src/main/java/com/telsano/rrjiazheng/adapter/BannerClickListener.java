/*
 * Click listener that BannerPagerAdapter attaches to its first banner view, keeping a reference
 * back to that adapter.
 */
package com.telsano.rrjiazheng.adapter;

import android.view.View;

class BannerClickListener implements View.OnClickListener {
	final BannerPagerAdapter adapter;

	BannerClickListener(BannerPagerAdapter bannerPagerAdapter) {
		adapter = bannerPagerAdapter;
	}

	@Override
	public void onClick(View v) {

	}
}

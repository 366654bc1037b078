/*
 * Fills up to three hot city labels on the main thread once HotCityLoader has read the stored
 * cities.
 */
package com.telsano.rrjiazheng.activity.switchcity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class HotCityHandler extends Handler {
	
	final SwitchCityA activity;

	HotCityHandler(SwitchCityA activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message message) {
		// Hot cities are shown newest-first by reversing the stored order; a null or empty list
		// hides the whole block.
		if (activity.hotCities != null && !activity.hotCities.isEmpty()) {
			int size = activity.hotCities.size();
			if (size == 3) {
				activity.city1View.setText(activity.hotCities.get(2));
				activity.city2View.setText(activity.hotCities.get(1));
				activity.city3View.setText(activity.hotCities.get(0));
			} else if (size == 2) {
				activity.city1View.setText(activity.hotCities.get(1));
				activity.city2View.setText(activity.hotCities.get(0));
				activity.city3View.setVisibility(View.INVISIBLE);
			} else {
				activity.city1View.setText(activity.hotCities.get(0));
				activity.city2View.setVisibility(View.INVISIBLE);
				activity.city3View.setVisibility(View.INVISIBLE);
			}
		} else {
			activity.hotCityLayout.setVisibility(View.GONE);
		}
	}

}

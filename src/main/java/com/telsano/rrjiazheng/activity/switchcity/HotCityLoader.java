/*
 * Reads the stored hot cities off the main thread, stores them on the activity, then signals
 * hotCityHandler to draw them.
 */
package com.telsano.rrjiazheng.activity.switchcity;

import com.telsano.rrjiazheng.util.CityDataLoader;

class HotCityLoader implements Runnable {
	
	final SwitchCityA activity;

	HotCityLoader(SwitchCityA activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.hotCities = CityDataLoader.readCities(activity);
		// The value 1 does not matter, because HotCityHandler does not check what.
		activity.hotCityHandler.sendEmptyMessage(1);
	}

}

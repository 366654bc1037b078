/*
 * Saves the chosen city through CityDataLoader, run on a separate thread started by persistCity.
 */
package com.telsano.rrjiazheng.activity.switchcity;

import com.telsano.rrjiazheng.util.CityDataLoader;

class CityPersistTask implements Runnable {
	
	final SwitchCityA activity;
	private final String city;

	CityPersistTask(SwitchCityA activity, String city) {
		this.activity = activity;
		this.city = city;
	}

	@Override
	public void run() {
		CityDataLoader.saveCity(activity, city);
	}

}

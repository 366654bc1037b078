/*
 * Handles taps on the city list in one of two modes set by the launching intent. With the
 * searchMap extra it stores the city and opens the map search; otherwise it returns the name to
 * the caller and closes.
 */
package com.telsano.rrjiazheng.activity.switchcity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.telsano.rrjiazheng.R;

class CityItemClickListener implements AdapterView.OnItemClickListener {
	
	final SwitchCityA activity;

	CityItemClickListener(SwitchCityA activity) {
		this.activity = activity;
	}

	/**
	 * ListView的点击事件
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
		long id) {
		Intent intent;
		Bundle extras = activity.getIntent().getExtras();
		if (extras != null && extras.getBoolean("searchMap")) {
			// The position indexes the adapter's current list, which after filtering is the
			// filtered list, not the full one.
			String cityName = ((City) activity.adapter.getItem(position)).getName();
			// 保存选择的城市信息
			activity.persistCity(cityName);
			// The int extra "returnResul" becomes the request code for the map search, so the map
			// result can be told apart when it returns.
			int requestCode = extras.getInt("returnResul");
			activity.startMapSearch(requestCode, cityName);
		} else {
			String cityName = ((City) activity.adapter.getItem(position)).getName();
			intent = new Intent();
			intent.putExtra("listItemValue", cityName);
			activity.persistCity(cityName);
			// Result code 1 with "listItemValue" carries the chosen name back to the caller.
			activity.setResult(1, intent);
			activity.finish();
			activity.overridePendingTransition(R.anim.tran_previous_in,
				R.anim.tran_previous_out);
		}

	}

}

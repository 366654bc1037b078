/*
 * Filters the city list again on every edit of the search field through filterCities; the other
 * two callbacks do nothing.
 */
package com.telsano.rrjiazheng.activity.switchcity;

import android.text.Editable;
import android.text.TextWatcher;

class FilterTextWatcher implements TextWatcher {
	
	final SwitchCityA activity;

	FilterTextWatcher(SwitchCityA activity) {
		this.activity = activity;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		activity.filterCities(s.toString());
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void afterTextChanged(Editable s) {
	}

}

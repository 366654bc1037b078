/*
 * Scrolls the city list to the first city under the letter touched on the side bar.
 */
package com.telsano.rrjiazheng.activity.switchcity;

class SideBarListener implements SideBar.OnTouchingLetterChangedListener {
	
	final SwitchCityA activity;

	SideBarListener(SwitchCityA activity) {
		this.activity = activity;
	}

	@Override
	public void onTouchingLetterChanged(String s) {
		// The char is passed as the section code, matching the codes CityAdapter compares; -1
		// leaves the list where it is.
		int position = activity.adapter.getPositionForSection(s.charAt(0));
		if (position != -1) {
			activity.cityListView.setSelection(position);
		}

	}

}

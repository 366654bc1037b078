/*
 * Keeps the city and county spinners in step with the province spinner. The selected province
 * index picks that province's city names from AppConstants.DISTRICT_NAMES, and the counties of its
 * first city from AREA_NAMES.
 */
package com.telsano.rrjiazheng.activity.mine;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.telsano.rrjiazheng.util.AppConstants;

/**
 * 选中省份后，城市和区县换成该省的
 */
class ProvinceSelectListener implements AdapterView.OnItemSelectedListener {
    final ApplyCourierA activity;

    ProvinceSelectListener(ApplyCourierA activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        activity.cityAdapter = new ArrayAdapter<String>(activity, android.R.layout.simple_spinner_item,
                AppConstants.DISTRICT_NAMES[position]);
        activity.citySpinner.setAdapter(activity.cityAdapter);
        // Uses the counties of the first city in the new list; for example, province 3 gives
        // AREA_NAMES[3][0].
        activity.countyAdapter = new ArrayAdapter<String>(activity, android.R.layout.simple_spinner_item,
                AppConstants.AREA_NAMES[position][0]);
        activity.countySpinner.setAdapter(activity.countyAdapter);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}

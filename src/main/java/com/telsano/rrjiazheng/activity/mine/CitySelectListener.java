/*
 * Rebuilds the county list from AREA_NAMES, indexed by the province spinner's position and then
 * this city position; province 2 with city 1 uses AREA_NAMES[2][1]. The province spinner must
 * already hold the matching selection, or the index can go out of range.
 */
package com.telsano.rrjiazheng.activity.mine;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.telsano.rrjiazheng.util.AppConstants;

/**
 * 选中城市后，区县换成该城市的
 */
class CitySelectListener implements AdapterView.OnItemSelectedListener {
    final ApplyCourierA activity;

    CitySelectListener(ApplyCourierA activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        activity.countyAdapter = new ArrayAdapter<String>(activity, android.R.layout.simple_spinner_item,
                AppConstants.AREA_NAMES[activity.provinceSpinner.getSelectedItemPosition()][position]);
        activity.countySpinner.setAdapter(activity.countyAdapter);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}

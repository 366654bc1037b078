/*
 * Reads the three spinners' selected items into provinceName, cityName and countyName and shows
 * them with no separator, so A, B and C give "ABC". The casts assume String items.
 */
package com.telsano.rrjiazheng.activity.mine;

import android.content.DialogInterface;

/**
 * 确定所选的省、市、区县，填入联系地址
 */
class ConfirmListener implements DialogInterface.OnClickListener {
    final ApplyCourierA activity;

    ConfirmListener(ApplyCourierA activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.provinceName = (String) activity.provinceSpinner.getSelectedItem();
        activity.cityName = (String) activity.citySpinner.getSelectedItem();
        activity.countyName = (String) activity.countySpinner.getSelectedItem();
        activity.tv_address.setText(activity.provinceName + activity.cityName + activity.countyName);
        dialog.dismiss();
    }
}

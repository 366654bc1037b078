/*
 * Reapplies the adapter's stored checked states to TrafficTag's grid, setting child i's btn_item
 * radio button to checkedStates entry i. The grid needs at least as many children as there are
 * entries.
 */
package com.telsano.rrjiazheng.activity.homepage;

import android.widget.RadioButton;

import com.telsano.rrjiazheng.R;

class RestoreCheckedRunnable implements Runnable {
    final TrafficTag.CheckableAdapter adapter;

    RestoreCheckedRunnable(TrafficTag.CheckableAdapter adapter) {
        this.adapter = adapter;
    }

    public void run() {
        for (int i = 0; i < adapter.checkedStates.size(); i++) {
            final RadioButton button = (RadioButton) adapter.trafficTag.gridView.getChildAt(i).findViewById(R.id.btn_item);
            button.setChecked(adapter.checkedStates.get(i));
        }
    }
}

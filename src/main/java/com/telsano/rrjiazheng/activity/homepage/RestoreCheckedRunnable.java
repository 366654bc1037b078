package com.telsano.rrjiazheng.activity.homepage;

import android.widget.RadioButton;

import com.telsano.rrjiazheng.R;

class RestoreCheckedRunnable implements Runnable {
    final TrafficTag.CheckableAdapter tag;

    RestoreCheckedRunnable(TrafficTag.CheckableAdapter tag) {
        this.tag = tag;
    }

    public void run() {
        for (int i = 0; i < tag.checkedStates.size(); i++) {
            final RadioButton button = (RadioButton) tag.trafficTag.gridView.getChildAt(i).findViewById(R.id.btn_item);
            button.setChecked(tag.checkedStates.get(i));
        }
    }
}

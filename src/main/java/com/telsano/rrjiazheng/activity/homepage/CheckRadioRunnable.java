/*
 * Restores the default radio selection in TrafficTag's grid once its children exist. The child at
 * checkedPositions[selectedIndex] gets its btn_item button checked, and that button is stored in
 * typeButtons.
 */
package com.telsano.rrjiazheng.activity.homepage;

import android.view.View;
import android.widget.RadioButton;

import com.telsano.rrjiazheng.R;

class CheckRadioRunnable implements Runnable {
    final TrafficTag tag;

    CheckRadioRunnable(TrafficTag tag) {
        this.tag = tag;
    }

    public void run() {
        // With no children laid out yet there is nothing to check, so the call has no effect.
        if (tag.gridView.getChildCount() != 0) {
            if (tag.checkedPositions[tag.selectedIndex] == -1) {
                //如果默认选项为空
            } else {
                View view = tag.gridView.getChildAt(tag.checkedPositions[tag.selectedIndex]);
                RadioButton button = (RadioButton) view.findViewById(R.id.btn_item);
                button.setChecked(true);
                tag.typeButtons[tag.selectedIndex] = button;
            }
        }
    }
}

/*
 * Copies the checkbox state into TongCheng.fullDismantle, then shows spec mode when checked or
 * hides it when unchecked, so the flag is already set when either method runs.
 */
package com.telsano.rrjiazheng.activity.homepage;

import android.widget.CompoundButton;

class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    final TongCheng tongCheng;

    CheckedChangeListener(TongCheng tongCheng) {
        this.tongCheng = tongCheng;
    }

    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        tongCheng.fullDismantle = isChecked;
        if (tongCheng.fullDismantle) {
            tongCheng.showSpecMode();
        } else {
            tongCheng.hideSpecMode();
        }
    }
}

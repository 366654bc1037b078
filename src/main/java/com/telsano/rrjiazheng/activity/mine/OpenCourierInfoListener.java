/*
 * Click listener that opens the courier information screen, passing courierUserId as the "userId"
 * extra; the id is read at click time, so it reflects the latest loaded order.
 */
package com.telsano.rrjiazheng.activity.mine;

import android.content.Intent;
import android.view.View;

class OpenCourierInfoListener implements android.view.View.OnClickListener {

    OpenCourierInfoListener(MineHelpMeBuyInfo activity) {
        buyInfo = activity;
    }

    @Override
    public void onClick(View v) {
        Intent in = new Intent(buyInfo, KuaiDiRen_Information.class);
        in.putExtra("userId", buyInfo.courierUserId);
        buyInfo.startActivity(in);
    }

    final MineHelpMeBuyInfo buyInfo;
}

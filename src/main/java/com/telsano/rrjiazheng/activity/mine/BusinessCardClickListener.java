/*
 * Opens KuaiDiRen_Information for this order's taker, passing MineHelpMeBuyInfoTG.takerUserId as
 * the "userId" extra.
 */
package com.telsano.rrjiazheng.activity.mine;

import android.content.Intent;
import android.view.View;

class BusinessCardClickListener implements View.OnClickListener {

    BusinessCardClickListener(MineHelpMeBuyInfoTG activity) {
        tgInfo = activity;
    }

    @Override
    public void onClick(View v) {
        Intent in = new Intent(tgInfo, KuaiDiRen_Information.class);
        in.putExtra("userId", tgInfo.takerUserId);
        tgInfo.startActivity(in);
    }

    final MineHelpMeBuyInfoTG tgInfo;
}

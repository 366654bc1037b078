/*
 * Gives the shared staff-count screen the cleaning-service title and background, and opens the
 * BaoJie booking screen from next.
 */
package com.telsano.rrjiazheng.activity.homepage;

import android.content.Intent;
import android.view.View;

import com.telsano.rrjiazheng.R;

/**
 * 保洁推送人员活动类
 */
public class BaojieSendCourierAct extends BaseSendCourier {
    @Override
    protected String getTitleText() {
        return "保洁服务";
    }

    @Override
    protected int getBackgroundRes() {
        return R.drawable.baojie_bg;
    }

    @Override
    public void next(View view){
        // Passes on the city that BaseSendCourier loaded from UserPrefs.
        Intent intent = new Intent(this, BaoJie.class);
        intent.putExtra("city", city);
        startActivity(intent);
        overridePendingTransition(R.anim.tran_in, R.anim.tran_out);
    }
}

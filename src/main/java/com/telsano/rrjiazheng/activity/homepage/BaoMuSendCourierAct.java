/*
 * Gives the shared staff-count screen the nanny and maternity-care title and background, and opens
 * the BaoMu booking screen from next.
 */
package com.telsano.rrjiazheng.activity.homepage;

import android.content.Intent;
import android.view.View;

import com.telsano.rrjiazheng.R;

/**
 * 保姆月嫂推送人员活动类
 */
public class BaoMuSendCourierAct extends BaseSendCourier {
    @Override
    protected String getTitleText() {
        return "保姆月嫂";
    }

    @Override
    protected int getBackgroundRes() {
        return R.drawable.baomu_bg;
    }

    @Override
    public void next(View view) {
        // 跳转到保姆月嫂具体预约界面
        Intent intent = new Intent(this, BaoMu.class);
        // city is the value BaseSendCourier read from UserPrefs in loadLocation.
        intent.putExtra("city", city);
        startActivity(intent);
        overridePendingTransition(R.anim.tran_in, R.anim.tran_out);
    }
}

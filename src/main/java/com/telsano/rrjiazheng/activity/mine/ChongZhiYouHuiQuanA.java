/*
 * Displays the recharge coupon screen and binds six views: back button, validity, area, money,
 * amount and submit. onClick acts only on the back button id and finishes with the previous-page
 * transition.
 */
package com.telsano.rrjiazheng.activity.mine;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.telsano.rrjiazheng.R;

/**
 * 充值优惠券界面
 */
public class ChongZhiYouHuiQuanA extends Activity implements View.OnClickListener {
    private ImageView backButton;//返回
    private TextView validityText;//此优惠券的有效期
    private TextView areaText;//区域
    private TextView moneyText;//金额
    private TextView amountText;//要充值的金额
    private TextView submitText;//提交

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chongzhiyouhuiquan);

        initViews();
    }

    private void initViews() {
        backButton = (ImageView) findViewById(R.id.iv_back);
        validityText = (TextView) findViewById(R.id.tv_youxiaoqi);
        areaText = (TextView) findViewById(R.id.tv_area);
        moneyText = (TextView) findViewById(R.id.tv_money);
        amountText = (TextView) findViewById(R.id.tv_amount);
        submitText = (TextView) findViewById(R.id.tv_submit);

    }

    @Override
    public void onClick(View v) {
        // Dispatch is by view id; any id other than iv_back falls through and does nothing.
        switch (v.getId()) {
            case R.id.iv_back:
            finish();
            // This is called after finish so that this pair of animations is used for leaving the
            // screen.
            overridePendingTransition(R.anim.tran_previous_in,R.anim.tran_previous_out);
            break;


        }

    }
}

/*
 * UI-thread handler for the recharge screen that turns three background results into user
 * feedback, keyed by msg.what. Code 1 carries the Alipay SDK result map from RechargePayTask, 2
 * follows BalanceQueryTask and 3 follows CouponQueryTask. For 2 and 3 it reads the activity's
 * queryHelper, which the sending task filled before signalling. Any other code is ignored.
 */
package com.telsano.rrjiazheng.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.telsano.rrjiazheng.R;
import com.telsano.rrjiazheng.alipay.AlipayResult;
import com.telsano.rrjiazheng.main.MainActivityA;
import com.telsano.rrjiazheng.model.UserCoupon;
import com.telsano.rrjiazheng.service.api.RequestApi;
import com.telsano.rrjiazheng.util.StringUtil;

import java.util.Map;

class RechargeHandler extends Handler {
    final MineChongZhiA activity;

    RechargeHandler(MineChongZhiA activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        UserCoupon coupon;
        if (msg.what == 1) {
            // msg.obj is the map returned by PayTask.payV2, and AlipayResult extracts its
            // resultStatus from it.
            String resultStatus = new AlipayResult((Map) msg.obj).getResultStatus();
            // 9000 is Alipay's success status
            if (StringUtil.isEqual(resultStatus, "9000")) {
                Log.i("mAlipayAddThread", "");
                Toast.makeText(this.activity, "", Toast.LENGTH_SHORT).show();
                // On success the user is sent to the main screen with the slide animation. Unlike
                // the failure path, this activity is not finished here.
                Intent intent = new Intent(this.activity, MainActivityA.class);
                this.activity.startActivity(intent);
                this.activity.overridePendingTransition(R.anim.tran_in, R.anim.tran_out);
                return;
            }
            // Any other status shows a toast and closes the recharge screen, then logs the status
            // for diagnosis.
            Toast.makeText(this.activity, "", Toast.LENGTH_SHORT).show();
            this.activity.finish();
            Log.i("mAlipayAddThread", "" + resultStatus);
        } else if (msg.what == 2) {
            // Only a matching code saves anything. The value goes under "balance" in the private
            // "loading" preferences, and commit() writes it synchronously on this thread.
            if (this.activity.queryHelper.getCode().equals("")) {
                this.activity.prefs = this.activity.getSharedPreferences("loading", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = this.activity.prefs.edit();
                editor.putString("balance", this.activity.queryHelper.getValue());
                editor.commit();
            }
        } else if (msg.what == 3) {
            if (this.activity.queryHelper.getCode().equals("")) {
                coupon = RequestApi.parseCoupon(this.activity.queryHelper);
                // intValue truncates, so an amount of 0.5 becomes 0 and is treated as no coupon.
                // An amount of 5 with name X shows "恭喜您获取到5X".
                if (coupon.getAmount().intValue() >= 1) {
                    this.activity.showCouponDialog("恭喜您获取到" + coupon.getAmount() + coupon.getName(), "");
                } else {
                    this.activity.showCouponDialog("充值大于一百元才能获取优惠券哦!", "");
                }
            } else {
                // On a non-matching code, the server's value text is shown in the dialog as is.
                this.activity.showCouponDialog(this.activity.queryHelper.getValue(), "");
            }
        }
    }
}

/*
 * Applies payment-flow results to OlinePay on the handler's thread. Message 1 shows the balance,
 * may reveal the coupon area and closes the progress dialog. Message 2 carries the result map from
 * PayRunnable's payV2 call and either opens MainActivityA or finishes the screen.
 */
package com.telsano.rrjiazheng.activity.homepage;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.telsano.rrjiazheng.R;
import com.telsano.rrjiazheng.alipay.AlipayResult;
import com.telsano.rrjiazheng.main.MainActivityA;
import com.telsano.rrjiazheng.service.user.LoginCheck;
import com.telsano.rrjiazheng.util.StringUtil;

import java.util.Map;

class PayResultHandler extends Handler {
    final OlinePay olinePay;

    PayResultHandler(OlinePay olinePay) {
        this.olinePay = olinePay;
    }

    @Override
    public void handleMessage(Message msg) {

        switch (msg.what) {
            case 1:
                olinePay.balanceText.setText(olinePay.balance + "");
                // Coupons show only when the user is logged in, reward is at least 10.0, payInfo's
                // status is "S" and its count is not "0". For example, reward 12.5 with count "2"
                // shows "有2张可用"; any failed check leaves the coupon views as they were.
                if (LoginCheck.isLoggedIn()) {
                    if (olinePay.reward >= 10.0) {
                        if (olinePay.payInfo.getStatus().equals("S")) {
                            if (!olinePay.payInfo.getCount().equals("0")) {
                                olinePay.couponLayout.setVisibility(View.VISIBLE);
                                olinePay.couponView.setVisibility(View.VISIBLE);
                                olinePay.couponAmountText.setText("有" + olinePay.payInfo.getCount() + "张可用");
                            }
                        }
                    }
                }
                // Dismissed on every message-1 pass, whether or not coupons were shown.
                olinePay.progressDialog.dismiss();
                break;

            case 2: {
                @SuppressWarnings("unchecked")
                AlipayResult payResult = new AlipayResult((Map<String, String>) msg.obj);
                payResult.parse();
                String resultStatus = payResult.getResultStatus();
                // 判断resultStatus 为“9000”则代表支付成功
                if (StringUtil.containsCode(resultStatus,"9000")) {
                    Toast.makeText(olinePay, "订单发布成功!", Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent(olinePay, MainActivityA.class);
                    // The success path starts MainActivityA without finishing this activity,
                    // unlike the failure path.
                    olinePay.startActivity(intent);
                    olinePay.overridePendingTransition(R.anim.tran_in, R.anim.tran_out);
                    Log.i("mAlipayThread", "支付成功");
                } else {
                    Toast.makeText(olinePay, "操作失败!", Toast.LENGTH_SHORT).show();
                    olinePay.finish();
                    // 判断resultStatus 为非“9000”则代表可能支付失败
                    Log.i("mAlipayThread", "支付失败,返回码：" + resultStatus);
                }
            }
            break;
            default:
                break;
        }

    }
}

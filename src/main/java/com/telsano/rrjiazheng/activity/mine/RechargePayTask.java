/*
 * Background payment job for the recharge screen, branching on the activity's payType. For Alipay
 * it asks PayApi for a recharge order and reads the app id, signing key, notify URL and order
 * number from the response. It then builds and signs the order string and runs the SDK's payV2,
 * sending the result to RechargeHandler as what = 1. Any other payType hands off to WxPayManager
 * on the UI thread, with PayCallbackListener closing the progress dialog. couponCode is reset
 * before use on both paths.
 */
package com.telsano.rrjiazheng.activity.mine;

import android.os.Message;
import android.util.Log;

import com.alipay.sdk.app.PayTask;
import com.telsano.rrjiazheng.alipay.AlipaySignUtil;
import com.telsano.rrjiazheng.service.pay.PayApi;
import com.telsano.rrjiazheng.service.wxpay.WxPayManager;
import com.telsano.rrjiazheng.util.AppConstants;

import java.util.Map;

import org.json.JSONObject;

class RechargePayTask implements Runnable {
    final MineChongZhiA activity;

    RechargePayTask(MineChongZhiA activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // "1" selects Alipay, anything else goes through the WeChat payment
        if (this.activity.payType.equals("1")) {
            this.activity.couponCode = "";
            // cashAmount is parsed with Double.valueOf outside the try, so a non-numeric amount
            // throws NumberFormatException and ends this thread.
            this.activity.payHelper = PayApi.requestAlipayRecharge(this.activity.userName, this.activity.couponCode, Double.valueOf(this.activity.cashAmount));
            if (this.activity.payHelper.getCode().equals("")) {
                try {
                    // The order fields sit under messageHelper.entity. A missing key throws
                    // JSONException, which is caught below.
                    JSONObject jsonObj = new JSONObject(this.activity.payHelper.getBody()).getJSONObject("messageHelper").getJSONObject("entity");
                    String strAppId = jsonObj.getString("appId");
                    String privateKey = jsonObj.getString("privateKey");
                    jsonObj.getString("partner");
                    String strNotifyUrl = jsonObj.getString("returnUrl");
                    String orderNum = jsonObj.getString("orderNumber");
                    Map<String, String> param = AlipaySignUtil.createParams(strAppId);
                    // total_amount is written with Double's string form, so an amount of "100"
                    // appears as "100.0". The order times out after 90 minutes.
                    param.put("biz_content", "{\"body\": \"示例平台余额充值\",\"subject\": \"示例平台余额充值\",\"out_trade_no\":\"" + orderNum + "\",\"timeout_express\": \"90m\",\"total_amount\": \"" + Double.valueOf(this.activity.cashAmount) + "\",\"notify_url\": \"" + strNotifyUrl + "\",\"product_code\": \"QUICK_MSECURITY_PAY\"}");
                    String strParam = AlipaySignUtil.buildQueryString(param);
                    String sig = AlipaySignUtil.sign(param, privateKey);
                    // The signature is appended after an ampersand to the unsigned query string,
                    // so the SDK receives the parameters followed by their signature.
                    strParam = strParam + "&" + sig;
                    Log.d("mAlipayAddThread", "" + this.activity.cashAmount);
                    Log.d("mAlipayAddThread", strAppId);
                    Log.d("mAlipayAddThread", "" + strParam);
                    // The dialog is closed before payV2 because payV2 blocks this thread while the
                    // Alipay UI is shown. The true flag asks the SDK to show its own loading
                    // indicator.
                    this.activity.runOnUiThread(new DismissDialogTask(this));
                    Map<String, String> result = new PayTask(this.activity).payV2(strParam, true);
                    Message message = new Message();
                    message.what = 1;
                    message.obj = result;
                    this.activity.handler.sendMessage(message);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // On a non-matching code only the dialog closes, and no message reaches the
                // handler.
                this.activity.runOnUiThread(new DismissDialogTask(this));
            }
        } else {
            this.activity.couponCode = "";
            // WeChat pay starts on the UI thread, where it may show its toast
            this.activity.runOnUiThread(() -> new WxPayManager(new PayCallbackListener(this)).startPayment(this.activity.cashAmount));
            // runOnUiThread only posts from this background thread, so the flag may be set before
            // startPayment has run.
            AppConstants.defaultPFlag = "";
        }
    }
}

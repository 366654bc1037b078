/*
 * Runs the Alipay payment on a worker thread. It requests payment data for OlinePay's order, then
 * builds and signs an order string from the returned app id, key, partner, notify URL and order
 * number. It calls PayTask.payV2 and forwards the result map as message 2 to OlinePay's handler.
 * When payInfo's status is not "S", it shows a failure toast instead.
 */
package com.telsano.rrjiazheng.activity.homepage;

import android.os.Message;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.telsano.rrjiazheng.alipay.AlipaySignUtil;
import com.telsano.rrjiazheng.service.pay.PayApi;

import java.util.Map;

import org.json.JSONObject;

class PayRunnable implements Runnable {
    final OlinePay olinePay;

    PayRunnable(OlinePay olinePay) {
        this.olinePay = olinePay;
    }

    public void run() {

        // The same reward passed here also becomes total_amount below.
        olinePay.payInfo = PayApi.requestAlipayInfo(olinePay.orderId, olinePay.orderCategory, olinePay.payChannel, olinePay.reward);
        if (olinePay.payInfo.getStatus().equals("S")) {
            try {
                JSONObject jo = new JSONObject(olinePay.payInfo.getBody());
                JSONObject mh = jo.getJSONObject("messageHelper");
                JSONObject entity = mh.getJSONObject("entity");
                String appId = entity.getString("appId");
                String privateKey = entity.getString("privateKey");
                String partner = entity.getString("partner");
                String returnUrl = entity.getString("returnUrl");
                String orderNumber = entity.getString("orderNumber");
                Map<String, String> params = AlipaySignUtil.createParams(appId);
                // biz_content is built by concatenation, so total_amount is reward's Java string
                // form; for example, 12.5 gives "12.5".
                String content =
                        "{"
                                + "\"body\": \"示例服务订单\","
                                + "\"subject\": \"示例服务订单\","
                                + "\"out_trade_no\":" + "\"" + orderNumber + "\"" + ","
                                + "\"timeout_express\": \"" + "90m" + "\","
                                + "\"total_amount\": \"" + olinePay.reward + "\","
                                + "\"seller_id\": " + "\"" + partner + "\"" + ","
                                + "\"notify_url\": " + "\"" + returnUrl + "\"" + ","
                                + "\"product_code\": \"QUICK_MSECURITY_PAY\""
                                + "}";
                params.put("biz_content", content);
                String orderParam = AlipaySignUtil.buildQueryString(params);

                // The signature covers params as they stand, including biz_content, matching the
                // query string built just above.
                String sign = AlipaySignUtil.sign(params, privateKey);
                final String orderInfo = orderParam + "&" + sign;

                final Runnable dismissDialog = new DismissDialogRunnable(this);

                // The progress dialog is closed on the main thread before payV2, which blocks this
                // thread until the payment screen returns.
                olinePay.runOnUiThread(dismissDialog);

                // 构造PayTask 对象
                PayTask alipay = new PayTask(olinePay);
                // 调用支付接口，获取支付结果
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Message msg = new Message();
                msg.what = 2;
                msg.obj = result;
                olinePay.handler.sendMessage(msg);
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            // The toast is posted to the main thread because this code runs on a worker thread.
            olinePay.runOnUiThread(() -> Toast.makeText(olinePay, "操作失败!", Toast.LENGTH_SHORT).show());
        }
    }
}

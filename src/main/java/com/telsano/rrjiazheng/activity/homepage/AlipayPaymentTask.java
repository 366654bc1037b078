/*
 * Runs off the UI thread to pay the year fee through Alipay, using the activity it was given for
 * input, UI calls and the result handler. It requests the payment from PayApi with the activity's
 * userId and yearFee, and stores the reply on the activity before checking it. On status "S" it
 * reads the signing fields from the reply, builds the biz_content order JSON, signs the parameter
 * map with the returned private key, and hides the progress UI on the UI thread. It then blocks in
 * the SDK's payV2 call and posts the result map to payHandler. Any other status, or any exception
 * while parsing, signing or paying, ends the run without posting a message.
 */
package com.telsano.rrjiazheng.activity.homepage;

import android.os.Message;

import com.alipay.sdk.app.PayTask;
import com.telsano.rrjiazheng.alipay.AlipaySignUtil;
import com.telsano.rrjiazheng.service.pay.PayApi;

import java.util.Map;

import org.json.JSONObject;

/**
 * Background runnable that calls the PayApi to obtain Alipay signing parameters,
 * builds the signed payment string, and launches the Alipay SDK.
 */
class AlipayPaymentTask implements Runnable {

    final OlinePayYearFee fee;

    AlipayPaymentTask(OlinePayYearFee activity) {
        fee = activity;
    }

    @Override
    public void run() {
        fee.yearPayResult = PayApi.requestYearPay(
                fee.userId, Double.valueOf(fee.yearFee));

        // Only status "S" continues; every other status returns silently, so payHandler gets
        // nothing.
        if (fee.yearPayResult.getStatus().equals("S")) {
            try {
                // The body must hold {"messageHelper":{"entity":{...}}} with all five string keys
                // below; a missing key throws JSONException, which the catch below handles.
                JSONObject jsonObject = new JSONObject(fee.yearPayResult.getBody()).getJSONObject("messageHelper");
                JSONObject aliPay = jsonObject.getJSONObject("entity");

                String appId = aliPay.getString("appId");
                String privateKey = aliPay.getString("privateKey");
                String partner = aliPay.getString("partner");
                String returnUrl = aliPay.getString("returnUrl");
                String orderNumber = aliPay.getString("orderNumber");

                Map<String, String> params = AlipaySignUtil.createParams(appId);
                // total_amount is yearFee as text, and the order expires 90 minutes after
                // creation; partner is sent as seller_id and returnUrl as notify_url.
                String content = "{\"body\": \"人人家政年服务费\"," +
                        "\"subject\": \"人人家政年服务费\"," +
                        "\"out_trade_no\":\"" + orderNumber + "\"," +
                        "\"timeout_express\": \"90m\"," +
                        "\"total_amount\": \"" + fee.yearFee + "\"," +
                        "\"seller_id\": \"" + partner + "\"," +
                        "\"notify_url\": \"" + returnUrl + "\"," +
                        "\"product_code\": \"QUICK_MSECURITY_PAY\"}";
                params.put("biz_content", content);

                String orderInfo = AlipaySignUtil.buildQueryString(params);
                String sign = AlipaySignUtil.sign(params, privateKey);
                // The signer's output is appended after an '&' to the unsigned query string, and
                // that whole string is what payV2 receives.
                orderInfo = orderInfo + "&" + sign;

                // The dialog must be dismissed before payV2, because that call blocks this thread
                // until the Alipay flow returns.
                fee.runOnUiThread(new DismissTask(this));

                PayTask alipay = new PayTask(fee);
                Map<String, String> result = alipay.payV2(orderInfo, true);

                // what=1 tags the message as an Alipay result, and obj carries the SDK's result
                // map.
                Message msg = new Message();
                msg.what = 1;
                msg.obj = result;
                fee.payHandler.sendMessage(msg);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}

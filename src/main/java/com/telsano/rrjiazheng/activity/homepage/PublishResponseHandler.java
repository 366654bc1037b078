/*
 * Turns a publish response into feedback for OlinePay. The byte-array override parses the body as
 * JSON and checks messageHelper.result against "S". Both outcomes open MainActivityA with the back
 * animation and differ only in the toast. The override that also takes a Throwable shows a
 * network-error toast, and both overrides close the progress dialog.
 */
package com.telsano.rrjiazheng.activity.homepage;

import android.content.Intent;
import android.widget.Toast;

import com.telsano.rrjiazheng.R;
import com.telsano.rrjiazheng.main.MainActivityA;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class PublishResponseHandler extends com.b.a.a.g {
    final OlinePay olinePay;

    PublishResponseHandler(OlinePay olinePay) {
        this.olinePay = olinePay;
    }

    @Override
    public void a(int i, Header[] headers, byte[] bytes) {
        // Decoded with the platform default charset.
        String responseBody = new String(bytes);
        try {
            JSONObject response = new JSONObject(responseBody);
            JSONObject messageHelper = response.getJSONObject("messageHelper");
            if ("S".equals(messageHelper.getString("result"))) {
                Toast.makeText(olinePay, "发布成功！", Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(olinePay, MainActivityA.class);
                olinePay.startActivity(intent);
                olinePay.overridePendingTransition(R.anim.tran_previous_in, R.anim.tran_previous_out);
            } else {
                Toast.makeText(olinePay, "发布失败,请进入我的订单查看状态！", Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(olinePay, MainActivityA.class);
                olinePay.startActivity(intent);
                olinePay.overridePendingTransition(R.anim.tran_previous_in, R.anim.tran_previous_out);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        olinePay.progressDialog.dismiss();
    }

    @Override
    public void a(int i, Header[] headers, byte[] bytes, Throwable throwable) {
        Toast.makeText(olinePay, "网络错误，请检查网络！", Toast.LENGTH_SHORT).show();
        olinePay.progressDialog.dismiss();
    }
}

/*
 * Builds the query from activity.location and city, reads messageHelper.message from the JSON body
 * and sends it to activity.handler. A missing result, bad JSON or a missing field is caught. In
 * those cases obj stays null, but the message is still sent.
 */
package com.telsano.rrjiazheng.activity.mine;

import android.os.Message;

import com.telsano.rrjiazheng.util.HttpResult;
import com.telsano.rrjiazheng.util.HttpUtil;

import org.json.JSONObject;

/**
 * 查询附近的自由家政人数，交给 ApplyCourierHandler
 */
class ApplyCourierLoadTask implements Runnable {
    final ApplyCourierA1 activity;

    ApplyCourierLoadTask(ApplyCourierA1 activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        HttpResult result = HttpUtil.get("http://203.0.113.10:80/jiaz/findNumber.action?weizhi="
                + activity.location + "&city=" + activity.city);
        Message msg = new Message();
        try {
            msg.obj = new JSONObject(result.getBody()).getJSONObject("messageHelper").getString("message");
        } catch (Exception e) {
            e.printStackTrace();
        }
        activity.handler.sendMessage(msg);
    }
}

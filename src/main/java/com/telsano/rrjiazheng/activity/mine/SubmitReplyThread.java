/*
 * Thread that sends a GET request carrying the order id and courier user id through Apache
 * HttpClient. It reads messageHelper.result from the JSON body and posts ReplySuccessTask or
 * ReplyFailTask to the activity's uiHandler. The network work runs off the UI thread, and the
 * screen is touched only through those posted tasks.
 */
package com.telsano.rrjiazheng.activity.mine;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONException;
import org.json.JSONObject;

import com.telsano.rrjiazheng.util.HttpUtil;
import com.telsano.rrjiazheng.util.StringUtil;

class SubmitReplyThread extends Thread {
    final MineHelpMeBuyInfo activity;

    SubmitReplyThread(MineHelpMeBuyInfo activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // id and userid are concatenated into the query as they are. The full path then passes
        // through HttpUtil.serverUrl before the request is built.
        String path = "http://203.0.113.10:80/jiaz/Rsend.action?id=" + this.activity.orderIdForPay + "&userid=" + this.activity.courierUserId;
        HttpClient httpClient = new DefaultHttpClient();
        HttpGet request = new HttpGet(HttpUtil.serverUrl(path));
        try {
            HttpResponse response = httpClient.execute(request);
            // Only status 200 reads the body; any other status goes straight to the failure task.
            if (response.getStatusLine().getStatusCode() == 200) {
                JSONObject jsonObject = new JSONObject(StringUtil.streamToString(response.getEntity().getContent())).getJSONObject("messageHelper");
                // A result matching the compared literal means success, and any other text means
                // failure. A missing result key throws JSONException, which is handled below.
                if (jsonObject.getString("result").equals("")) {
                    this.activity.uiHandler.post(new ReplySuccessTask(this));
                } else {
                    this.activity.uiHandler.post(new ReplyFailTask(this));
                }
            } else {
                this.activity.uiHandler.post(new ReplyFailTask(this));
            }
        } catch (ClientProtocolException e) {
            e.printStackTrace();
            this.activity.uiHandler.post(new ReplyFailTask(this));
        } catch (IOException e) {
            e.printStackTrace();
            this.activity.uiHandler.post(new ReplyFailTask(this));
        } catch (JSONException e) {
            e.printStackTrace();
            this.activity.uiHandler.post(new ReplyFailTask(this));
        }
    }
}

/*
 * Worker thread that sends the receipt request for the activity's orderNumber and takerId. It
 * issues one HTTP GET, reads a JSON reply and posts either a success or a failure runnable to the
 * activity's UI handler. Only the posted runnables touch views, so the network call stays off the
 * UI thread.
 */
package com.telsano.rrjiazheng.activity.mine;

import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONException;
import org.json.JSONObject;

import com.telsano.rrjiazheng.util.HttpUtil;
import com.telsano.rrjiazheng.util.StringUtil;

class SendReceiptThread extends Thread {

    SendReceiptThread(MineHelpMeBuyInfoTG activity) {
        tgInfo = activity;
    }

    @Override
    public void run() {
        // The query carries orderNumber as id and takerId as userid, and the string is passed
        // through HttpUtil.serverUrl before the request is built.
        String url = "http://203.0.113.10:80/jiaz/Rsend.action?id=" + tgInfo.orderNumber + "&userid=" + tgInfo.takerId;
        HttpClient httpClient = new DefaultHttpClient();
        HttpGet get = new HttpGet(HttpUtil.serverUrl(url));
        HttpResponse response;
        try {
            response = httpClient.execute(get);
            int statusCode = response.getStatusLine().getStatusCode();
            // Only a 200 reply is read; any other status, or an exception caught below, posts
            // nothing, so the loading dialog stays up.
            if(statusCode == 200) {
                HttpEntity entity = response.getEntity();
                InputStream inputStream = entity.getContent();
                String body = StringUtil.streamToString(inputStream);
                JSONObject json = new JSONObject(body);
                // The reply must be a JSON object whose "messageHelper" object holds a "result"
                // string; a missing key throws JSONException, which is caught below.
                JSONObject jsonMessage = json.getJSONObject("messageHelper");
                String result = jsonMessage.getString("result");
                if(result.equals("S")) {
                    tgInfo.uiHandler.post(new ReceiptSuccessRunnable(this));
                } else {
                    tgInfo.uiHandler.post(new ReceiptFailRunnable(this));
                }
            }
        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    final MineHelpMeBuyInfoTG tgInfo;
}

/*
 * Fetches the number of available couriers for BaseSendCourier's location and city. It hands that
 * number to the courier handler as a message with what = 8, where CourierCountHandler counts up to
 * it. The HTTP GET blocks while waiting for the server, so run belongs on a worker thread. Only a
 * 200 response with a body produces a message; other statuses, a missing body, and network or JSON
 * errors end the run after printing the stack trace.
 */
package com.telsano.rrjiazheng.activity.homepage;

import android.net.Uri;
import android.os.Message;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import com.telsano.rrjiazheng.util.HttpUtil;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONException;
import org.json.JSONObject;

class FetchNumberRunnable implements Runnable {
    final BaseSendCourier courier;

    FetchNumberRunnable(BaseSendCourier base) {
        courier = base;
    }

    public void run() {
        String baseUrl = "http://203.0.113.10:80/jiaz/";
        // Location and city are percent-encoded so spaces or non-ASCII text stay inside their
        // query values. The full URL is then passed through HttpUtil.serverUrl.
        String url = baseUrl + "findNumber.action" + "?weizhi=" + Uri.encode(courier.location) + "&city=" + Uri.encode(courier.city);
        HttpClient httpClient = new DefaultHttpClient();
        HttpGet get = new HttpGet(HttpUtil.serverUrl(url));
        try {
            HttpResponse response = httpClient.execute(get);
            if (response.getStatusLine().getStatusCode() == 200) {
                HttpEntity entity = response.getEntity();
                if (entity != null) {
                    InputStream ais = entity.getContent();
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    byte[] buffer = new byte[1024];
                    int len = 0;
                    while ((len = ais.read(buffer)) != -1) {
                        baos.write(buffer, 0, len);
                    }
                    ais.close();
                    baos.close();
                    // Decodes the collected bytes with the platform default charset.
                    String jsonString = baos.toString();
                    JSONObject jObject = new JSONObject(jsonString);
                    JSONObject messageH = jObject.getJSONObject("messageHelper");
                    String messgae = messageH.getString("message");
                    // Falls back to 100 when the message field is not an integer, for example
                    // "abc", so the counter still gets a target.
                    int count = 100;
                    try {
                        count = Integer.parseInt(messgae);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    Message message = courier.handler.obtainMessage();
                    message.what = 8;
                    message.obj = count;
                    // Delivered 300 ms later, with the count boxed as an Integer in obj, which
                    // CourierCountHandler casts back.
                    courier.handler.sendMessageDelayed(message, 300);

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
}

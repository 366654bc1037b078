/*
 * Receives JPush broadcasts and branches on the intent action. Registration ids, custom messages,
 * rich-push callbacks and connection changes are only logged. A received notification may queue
 * its alert text for speech through SpeechQueue. An opened notification's extra JSON chooses which
 * screen to launch. bundleToString builds the first log line, expanding the JSON extra into one
 * line per field.
 */
package com.telsano.rrjiazheng.receiver;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.telsano.rrjiazheng.activity.mine.MineFaDanA;
import com.telsano.rrjiazheng.activity.orders.OrdersA;
import com.telsano.rrjiazheng.model.HelpItem;
import com.telsano.rrjiazheng.main.MainActivityA;
import com.telsano.rrjiazheng.util.AppConstants;
import com.telsano.rrjiazheng.util.SpeechQueue;
import com.telsano.rrjiazheng.util.ToastUtil;
import com.telsano.rrjiazheng.util.TtsSpeaker;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class MyPushMessageReceiver extends BroadcastReceiver {
    private static final String TAG = "JPush";
    private ProgressDialog progressDialog;
    /**
     * Copied into each order that parseOrderMessage builds, as its extra data.
     */
    private String pendingData;
    /**
     * Origin read from the last opened notification; kept on this receiver instance.
     */
    private String whatFrom;

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        // Every broadcast is logged with all of its extras before the action is dispatched.
        Log.d(TAG, "[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + bundleToString(bundle));

        // The else-if chain runs exactly one branch per action, and unknown actions fall through
        // to the final log.
        if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
            Log.d(TAG, "[MyReceiver] 接收Registration Id : " + bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID));
        } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
            Log.d(TAG, "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString(JPushInterface.EXTRA_MESSAGE));
        } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
            Log.d(TAG, "[MyReceiver] 接收到推送下来的通知");
            // Bundle.getInt returns 0 when the id extra is absent.
            int notificationId = bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID);
            Log.d(TAG, "[MyReceiver] 接收到推送下来的通知的ID: " + notificationId);
            String title = bundle.getString(JPushInterface.EXTRA_NOTIFICATION_TITLE);
            String content = bundle.getString(JPushInterface.EXTRA_ALERT);
            Log.d(TAG, "[MyReceiver] 接收到消息标题" + title);
            Log.d(TAG, "[MyReceiver] 接收到消息内容" + content);
            // Speech is queued only when the login's defaultNoFlag is "Y". The queue thread is still
            // started below either way.
            if (AppConstants.defaultNoFlag.equals("Y")) {
                // Each qualifying notification adds one TtsSpeaker built from its alert text.
                SpeechQueue.queue.offer(new TtsSpeaker(context, content));
            }
            // The flag works as a one-shot gate: the first notification that sees it true clears
            // it and starts the queue thread, and later ones skip this step until the flag is set
            // true again.
            if (SpeechQueue.isSpeakEnabled) {
                SpeechQueue.isSpeakEnabled = false;
                SpeechQueue.startQueueThread();
            }
        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            Log.d(TAG, "[MyReceiver] 用户点击打开了通知" + bundle.getString(JPushInterface.EXTRA_EXTRA));
            String data = bundle.getString(JPushInterface.EXTRA_EXTRA);
            handleOpenedNotification(data, context);
        } else if (JPushInterface.ACTION_RICHPUSH_CALLBACK.equals(intent.getAction())) {
            Log.d(TAG, "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString(JPushInterface.EXTRA_EXTRA));
        } else if (JPushInterface.ACTION_CONNECTION_CHANGE.equals(intent.getAction())) {
            boolean connected = intent.getBooleanExtra(JPushInterface.EXTRA_CONNECTION_CHANGE, false);
            Log.w(TAG, "[MyReceiver]" + intent.getAction() + " connected state change to " + connected);
        } else {
            Log.d(TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
        }
    }

    // 打印所有的 intent extra 数据
    private static String bundleToString(Bundle bundle) {
        // Each key adds one line, read with the type its key implies: the notification id as int,
        // the connection change as boolean, everything else as string.
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            if (key.equals(JPushInterface.EXTRA_NOTIFICATION_ID)) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else if (key.equals(JPushInterface.EXTRA_CONNECTION_CHANGE)) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else if (key.equals(JPushInterface.EXTRA_EXTRA)) {
                // An empty JSON extra adds nothing to the output and only logs a note.
                if (bundle.getString(JPushInterface.EXTRA_EXTRA).isEmpty()) {
                    Log.i(TAG, "This message has no Extra data");
                    continue;
                }

                try {
                    // Each top-level field becomes its own line under the same extra key; e.g.
                    // {"type":"Z","Id":"7"} yields one line containing "[type - Z]" and another
                    // containing "[Id - 7]".
                    JSONObject json = new JSONObject(bundle.getString(JPushInterface.EXTRA_EXTRA));
                    Iterator<String> it = json.keys();

                    while (it.hasNext()) {
                        String extraKey = it.next();
                        sb.append("\nkey:" + key + ", value: [" +
                                extraKey + " - " + json.optString(extraKey) + "]");
                    }
                } catch (JSONException e) {
                    // Malformed JSON is logged and the loop moves on to the next key; lines
                    // already appended for this extra are kept.
                    Log.e(TAG, "Get message extra JSON error!");
                }

            } else {
                sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
            }
        }
        return sb.toString();
    }

    // Opens the screen that matches the notification's "what_from" origin
    private void handleOpenedNotification(String extraJson, Context context) {
        try {
            JSONObject json = new JSONObject(extraJson);
            // The type is remapped before use: Z becomes R, B becomes H, T becomes B, and other
            // values pass through unchanged. Because this is an else-if chain, each value is
            // mapped at most once, so T ends as B, not H.
            String type = json.getString("type");

            if (type.equals("Z")) {
                type = "R";
            } else if (type.equals("B")) {
                type = "H";
            } else if (type.equals("T")) {
                type = "B";
            }
            // The value is discarded, but the call still throws if "Id" is missing, which ends the
            // method before any screen opens.
            json.getString("Id");
            whatFrom = json.getString("what_from");
            if (whatFrom.equals("Home")) {
                Intent orderIntent = new Intent(context, OrdersA.class);
                orderIntent.putExtra("type", type);
                // NEW_TASK is required because a receiver's context is not an Activity.
                orderIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(orderIntent);
            } else if (whatFrom.equals("MineFaDanA")) {
                Intent orderIntent = new Intent(context, MineFaDanA.class);
                // Passes its own what_from value "MineFadan" together with the mapped type.
                orderIntent.putExtra("what_from", "MineFadan");
                orderIntent.putExtra("type", type);
                orderIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(orderIntent);
            } else {
                // Any other what_from, including unknown values, opens MainActivityA; a launch
                // failure is shown as a toast with the exception message.
                try {
                    Intent intent = new Intent(context, MainActivityA.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.show(context, "error" + e.getMessage());
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads fields from json.messageHelper.entity into a HelpItem with typed getters; the first
     * missing or mistyped field throws, leaving the later fields unset.
     */
    private void parseOrderMessage(String jSon, Context context) {
        HelpItem order = new HelpItem();
        try {
            JSONObject json = new JSONObject(jSon);
            JSONObject mHeader = json.getJSONObject("messageHelper");
            JSONObject mContent = mHeader.getJSONObject("entity");
            order.setArea(mContent.getString("area"));
            order.setCancel(mContent.getString("cancel"));
            order.setCity(mContent.getString("city"));
            order.setGoodsName(mContent.getString("goodsname"));
            order.setId(mContent.getInt("id"));
            order.setJingwei(mContent.getString("jingwei"));
            order.setJpingjia(mContent.getString("jpingjia"));
            order.setLiuyan(mContent.getString("liuyan"));
            order.setPaymentType(mContent.getString("paymenttype"));
            order.setPhone(mContent.getString("phone"));
            order.setPurchaseAsk(mContent.getString("purchaseAsk"));
            order.setPurchaseLand(mContent.getString("purchaseLand"));
            order.setReceivingLand(mContent.getString("receivingLand"));
            // org.json's getDouble and getInt also accept numeric strings, so "12.5" works for
            // reward.
            order.setReward(mContent.getDouble("reward"));
            order.setRemark(mContent.getString("remark"));
            order.setSendTime(mContent.getString("sendTime"));
            order.setStatus(mContent.getString("status"));
            order.setTime(mContent.getString("time"));
            order.setType(mContent.getString("type"));
            // The extra data comes from the pendingData field, not from the JSON.
            order.setExtraData(pendingData);
            order.setYuying(mContent.getString("yuying"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}

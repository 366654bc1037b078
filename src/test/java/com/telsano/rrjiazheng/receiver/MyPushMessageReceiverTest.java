/*
 * Sends JPush broadcasts into the app under Robolectric and checks what the receiver does with
 * them. A received notification's alert text is put on SpeechQueue. An opened notification's JSON
 * extra chooses, by its type field, the screen to start. broadcast() delivers the intent and idles
 * the main looper so the receiver runs before the started activity is read.
 */
package com.telsano.rrjiazheng.receiver;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import cn.jpush.android.api.JPushInterface;

import com.telsano.rrjiazheng.activity.mine.MineFaDanA;
import com.telsano.rrjiazheng.activity.orders.OrdersA;
import com.telsano.rrjiazheng.main.MainActivityA;
import com.telsano.rrjiazheng.util.AppConstants;
import com.telsano.rrjiazheng.util.SpeechQueue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MyPushMessageReceiverTest {

    /** Broadcasts to the app as the JPush service does, and returns the screen it opened, if any. */
    private static Intent broadcast(String action, Bundle extras) {
        Application app = RuntimeEnvironment.getApplication();
        // The package name goes in as a category and as the target package, so the broadcast
        // reaches the app's receiver the way the JPush service addresses it.
        app.sendBroadcast(new Intent(action).addCategory(app.getPackageName()).setPackage(app.getPackageName()).putExtras(extras));
        shadowOf(Looper.getMainLooper()).idle();
        // null when the receiver started nothing.
        return shadowOf(app).getNextStartedActivity();
    }

    private static Intent opened(String extra) {
        Bundle extras = new Bundle();
        extras.putString(JPushInterface.EXTRA_EXTRA, extra);
        return broadcast(JPushInterface.ACTION_NOTIFICATION_OPENED, extras);
    }

    @Test
    public void aReceivedNotificationIsQueuedForSpeech() {
        // Static settings written before the broadcast; the queued text is then read straight from
        // SpeechQueue.queue.
        AppConstants.defaultNoFlag = "Y";
        SpeechQueue.isSpeakEnabled = false;
        Bundle extras = new Bundle();
        extras.putInt(JPushInterface.EXTRA_NOTIFICATION_ID, 7);
        extras.putString(JPushInterface.EXTRA_NOTIFICATION_TITLE, "好帮手");
        extras.putString(JPushInterface.EXTRA_ALERT, "您有新的订单");

        broadcast(JPushInterface.ACTION_NOTIFICATION_RECEIVED, extras);

        assertEquals("您有新的订单", SpeechQueue.queue.poll().text);
    }

    @Test
    public void anOpenedNotificationGoesToTheScreenOfItsType() {
        // type Z opens OrdersA with type "R", type B opens MineFaDanA with type "H", and type T
        // opens MainActivityA.
        Intent hall = opened("{\"type\":\"Z\",\"Id\":\"3\",\"what_from\":\"Home\"}");
        assertEquals(OrdersA.class.getName(), hall.getComponent().getClassName());
        assertEquals("R", hall.getStringExtra("type"));

        Intent mine = opened("{\"type\":\"B\",\"Id\":\"4\",\"what_from\":\"MineFaDanA\"}");
        assertEquals(MineFaDanA.class.getName(), mine.getComponent().getClassName());
        assertEquals("H", mine.getStringExtra("type"));

        Intent main = opened("{\"type\":\"T\",\"Id\":\"5\",\"what_from\":\"push\"}");
        assertEquals(MainActivityA.class.getName(), main.getComponent().getClassName());
    }
}

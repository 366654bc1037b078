/*
 * Handler for the send-order detail screen. Message 2 comes from CheckRunnerTask: with a matching
 * runnerStatus it starts activity.acceptTask on a new thread unless the order belongs to the
 * current user; otherwise it shows a not-a-free-runner toast. Message 1 follows
 * AcceptSendOrderTask storing activity.response, and the response code decides between finishing
 * the screen and a toast; one branch shows the server's message.
 */
package com.telsano.rrjiazheng.activity.orders;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class SendInfoHandler extends Handler {
    final HelpSendOrderInfoA activity;

    SendInfoHandler(HelpSendOrderInfoA activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        if (message.what == 1) {
            System.out.println("" + activity.response.getCode());
            // activity.response and its code must already be set and non-null when message 1
            // arrives.
            if (activity.response.getCode().equals("")) {
                System.out.println("");
                // The screen finishes before the toast, and the application context lets the toast
                // outlive it.
                activity.finish();
                Toast.makeText(activity.getApplicationContext(), "", Toast.LENGTH_LONG).show();
            } else if (activity.response.getCode().equals("")) {
                System.out.println("");
                Toast.makeText(activity.getApplicationContext(), activity.response.getMessage(), Toast.LENGTH_LONG)
                        .show();
            } else {
                System.out.println("");
                Toast.makeText(activity.getApplicationContext(), "", Toast.LENGTH_LONG).show();
            }
        } else if (message.what == 2) {
            System.out.println(activity.userId + "<---->" + activity.currentUserId);
            // CheckRunnerTask must have stored runnerStatus before sending message 2.
            if (activity.runnerStatus.equals("")) {
                // A null userId skips the self check and lets the accept job start.
                if (activity.userId != null && activity.userId.equals(activity.currentUserId)) {
                    Toast.makeText(activity, "您不能接自己的单！", Toast.LENGTH_SHORT).show();
                } else {
                    System.out.println(activity.userId + "<---->" + activity.currentUserId);
                    new Thread(activity.acceptTask).start();
                }
            } else {
                Toast.makeText(activity.getApplicationContext(), "你不是自由跑腿人了，无法接单！", Toast.LENGTH_LONG).show();
            }
        }
    }
}

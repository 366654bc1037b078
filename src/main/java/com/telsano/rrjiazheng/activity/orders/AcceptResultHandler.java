/*
 * Handler for the buy-order detail screen. Message 1 arrives after AcceptBuyOrderTask has stored
 * activity.response. If the order belongs to the current user it refuses with a toast; otherwise
 * the response code decides between finishing the screen and a toast, one of which says the order
 * was already taken. Message 2 starts activity.acceptTask on a new thread only when the user's
 * runner status is "Y"; otherwise a toast says the user is not yet a free runner.
 */
package com.telsano.rrjiazheng.activity.orders;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class AcceptResultHandler extends Handler {
    final HelpBuyOrdersInfoA activity;

    AcceptResultHandler(HelpBuyOrdersInfoA activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        if (message.what == 1) {
            // A null userId skips the self check and goes straight to reading the response, which
            // must then be non-null.
            if ((activity.userId != null) && activity.userId.equals(activity.currentUserId)) {
                System.out.println(activity.userId + "__   _" + activity.currentUserId);
                Toast.makeText(activity, "您不能接自己的单！", Toast.LENGTH_SHORT).show();
            } else {
                System.out.println("" + activity.response.getCode());
                // On a matching code the screen finishes before the toast. The application context
                // lets the toast outlive the activity.
                if (activity.response.getCode().equals("")) {
                    System.out.println("");
                    activity.finish();
                    Toast.makeText(activity.getApplicationContext(), "", Toast.LENGTH_LONG).show();
                } else if (activity.response.getCode().equals("")) {
                    System.out.println("");
                    Toast.makeText(activity.getApplicationContext(), "您已接单，请不要重复接取！", Toast.LENGTH_LONG).show();
                } else {
                    System.out.println("");
                    Toast.makeText(activity.getApplicationContext(), "", Toast.LENGTH_LONG).show();
                }
            }
        } else if (message.what == 2) {
            // The runner status is null when the login failed, and then counts as not a runner.
            if ("Y".equals(activity.userInfo.getRunnerStatus())) {
                new Thread(activity.acceptTask).start();
            } else {
                Toast.makeText(activity.getApplicationContext(),
                        "由于您目前还不是自由跑腿人，所以暂时不能接单！", Toast.LENGTH_LONG)
                        .show();
            }
        }
    }
}

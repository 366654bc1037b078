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
            if ((activity.userId != null) && activity.userId.equals(activity.token)) {
                System.out.println(activity.userId + "__   _" + activity.token);
                Toast.makeText(activity, "您不能接自己的单！", 0).show();
            } else {
                System.out.println("" + activity.response.getCode());
                if (activity.response.getCode().equals("")) {
                    System.out.println("");
                    activity.finish();
                    Toast.makeText(activity.getApplicationContext(), "", 1).show();
                } else if (activity.response.getCode().equals("")) {
                    System.out.println("");
                    Toast.makeText(activity.getApplicationContext(), "您已接单，请不要重复接取！", 1).show();
                } else {
                    System.out.println("");
                    Toast.makeText(activity.getApplicationContext(), "", 1).show();
                }
            }
        }
    }
}

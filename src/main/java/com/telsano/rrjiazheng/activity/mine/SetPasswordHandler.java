/*
 * Handles the password update result on the main thread. Code 100 shows a toast, dismisses the
 * loading dialog and closes the screen. Any other code shows a toast and dismisses the dialog,
 * leaving the screen open.
 */
package com.telsano.rrjiazheng.activity.mine;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class SetPasswordHandler extends Handler {
    final MineSetPasswordA activity;

    SetPasswordHandler(MineSetPasswordA activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        if (message.what == 100) {
            Toast.makeText(activity.getApplicationContext(), "", Toast.LENGTH_SHORT)
                 .show();
            activity.loadingDialog.dismiss();
            activity.finish();
        } else {
            Toast.makeText(activity.getApplicationContext(), "", Toast.LENGTH_SHORT)
                 .show();
            activity.loadingDialog.dismiss();
        }

        super.handleMessage(message);
    }
}

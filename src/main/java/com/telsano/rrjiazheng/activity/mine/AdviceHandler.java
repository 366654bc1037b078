/*
 * Reacts to the completion message from AdviceLoadTask by reading the submitResult that task
 * stored on the activity. If submitResult matches the compared code, it closes the loading dialog,
 * shows a long toast confirming that the feedback was submitted, and finishes the activity. Any
 * other result returns without further action.
 */
package com.telsano.rrjiazheng.activity.mine;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class AdviceHandler extends Handler {
    final MineAdviceA activity;

    AdviceHandler(MineAdviceA activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message m) {
        super.handleMessage(m);
        // Dispatches on arg1 rather than what, because AdviceLoadTask marks its message through
        // arg1. Any other arg1 value is ignored.
        switch (m.arg1) {
            case 1:
                if (!"".equals(this.activity.submitResult)) {
                    if ("".equals(this.activity.submitResult)) {
                        Toast.makeText(this.activity.getApplicationContext(), "", Toast.LENGTH_LONG).show();
                        this.activity.loadingDialog.dismiss();
                        return;
                    }
                    return;
                }
                // Reached only when submitResult matches the compared code. The dialog is
                // dismissed before finish() so it does not stay attached to a closing window.
                this.activity.loadingDialog.dismiss();
                Toast.makeText(this.activity.getApplicationContext(), "您的建议反馈提交成功！", Toast.LENGTH_LONG).show();
                this.activity.finish();
                return;
            default:
                return;
        }
    }
}

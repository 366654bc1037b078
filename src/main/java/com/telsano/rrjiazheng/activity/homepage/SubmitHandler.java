/*
 * Handles Submit's publish result. It dismisses loadingDialog and, on what 1, shows a toast, opens
 * MainActivityA with the back animation and finishes Submit. Every other what value is treated as
 * a failure, not only 2.
 */
package com.telsano.rrjiazheng.activity.homepage;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.telsano.rrjiazheng.R;
import com.telsano.rrjiazheng.main.MainActivityA;

/**
 * what 1: the order is published, back to the main screen; what 2: publishing failed.
 */
class SubmitHandler extends Handler {
    final Submit submit;

    SubmitHandler(Submit submit) {
        this.submit = submit;
    }

    @Override
    public void handleMessage(Message msg) {
        submit.loadingDialog.dismiss();
        if (msg.what == 1) {
            Toast.makeText(submit, "发布成功！", Toast.LENGTH_SHORT).show();
            submit.startActivity(new Intent(submit, MainActivityA.class));
            // This must come right after startActivity so the animation applies to that switch.
            submit.overridePendingTransition(R.anim.tran_previous_in, R.anim.tran_previous_out);
            submit.finish();
        } else {
            Toast.makeText(submit, "发布失败，请检查网络后重试！", Toast.LENGTH_SHORT).show();
        }
    }
}

package com.telsano.rrjiazheng.activity.homepage;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Toast;

import com.telsano.rrjiazheng.R;
import com.telsano.rrjiazheng.main.MainActivityA;
import com.telsano.rrjiazheng.service.user.LoginCheck;

/**
 * AlertDialog click listener that switches to cash-pay mode and returns to MainActivityA.
 * Used when closing OlinePay while an order is still unpaid.
 */
class UnpaidOrderExitListener implements DialogInterface.OnClickListener {

    final OlinePay pay;

    UnpaidOrderExitListener(OlinePay activity) {
        pay = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // Switching the order to cash happens only for a logged-in user. switchToCashTask runs on
        // its own thread, and the exit below does not wait for it.
        if (LoginCheck.isLoggedIn()) {
            Toast.makeText(pay, "订单还未支付！已经帮您自动转换为现金支付订单！", 3000).show();
            new Thread(pay.switchToCashTask).start();
        }
        // The user always returns to MainActivityA, whether or not the switch ran.
        pay.startActivity(new Intent(pay, MainActivityA.class));
        pay.overridePendingTransition(R.anim.tran_previous_in, R.anim.tran_previous_out);
        pay.finish();
    }
}

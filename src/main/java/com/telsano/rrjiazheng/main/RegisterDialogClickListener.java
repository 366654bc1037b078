/*
 * Closes the given AlertDialog on click and then runs RegisterA's registerTask on a new background
 * thread, so the registration work does not run on the UI thread.
 */
package com.telsano.rrjiazheng.main;

import android.app.AlertDialog;
import android.view.View;

class RegisterDialogClickListener implements View.OnClickListener {

    final RegisterA activity;
    private final AlertDialog dialog;

    RegisterDialogClickListener(RegisterA registerA, AlertDialog dialog) {
        this.activity = registerA;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        new Thread(this.activity.registerTask).start();
    }

}

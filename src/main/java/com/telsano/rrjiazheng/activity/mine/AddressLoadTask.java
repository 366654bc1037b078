/*
 * Reads the address held by JiaZhengApplication and posts to the UI thread to show it in
 * tv_address. A null address leaves the field as it was.
 */
package com.telsano.rrjiazheng.activity.mine;

import com.telsano.rrjiazheng.JiaZhengApplication;

/**
 * 把定位到的地址填入联系地址
 */
class AddressLoadTask implements Runnable {
    final ApplyCourierA activity;

    AddressLoadTask(ApplyCourierA activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        final String address = ((JiaZhengApplication) activity.getApplicationContext()).address;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (address != null) {
                    activity.tv_address.setText(address);
                }
            }
        });
    }
}

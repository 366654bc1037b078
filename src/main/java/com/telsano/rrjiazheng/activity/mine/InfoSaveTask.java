/*
 * Saves one profile field off the main thread, chosen by the activity's inforType, and leaves the
 * server reply in the activity's httpHelper. On success the new value is also copied into the
 * "loading" preferences. Message 1 then goes to the activity's handler so the result is shown on
 * the UI side.
 */
package com.telsano.rrjiazheng.activity.mine;

import com.telsano.rrjiazheng.service.api.RequestApi;

/**
 * 保存修改后的昵称、签名或职业
 */
class InfoSaveTask implements Runnable {
    final MineInforUpdateA activity;

    InfoSaveTask(MineInforUpdateA activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        String key, value;
        // Any inforType other than "nickname" or "qianming" falls through to occupation; key is
        // the preference name the value is cached under.
        if ("nickname".equals(activity.inforType)) {
            key = "nickname";
            value = activity.nickName;
            activity.httpHelper = RequestApi.updateNickname(activity, value);
        } else if ("qianming".equals(activity.inforType)) {
            key = "signature";
            value = activity.signature;
            activity.httpHelper = RequestApi.updateSignature(activity, value);
        } else {
            key = "occupation";
            value = activity.job;
            activity.httpHelper = RequestApi.updateOccupation(activity, value);
        }
        if (activity.httpHelper.getStatus().equals("S")) {
            activity.prefs = activity.getSharedPreferences("loading", MineInforUpdateA.MODE_PRIVATE);
            // commit() writes to storage before returning, which runs on this worker thread rather
            // than the UI thread.
            activity.prefs.edit().putString(key, value).commit();
        }
        // Sent whether or not the save succeeded, so the UI side is told in both cases.
        activity.handler.sendEmptyMessage(1);
    }
}

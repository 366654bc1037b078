/*
 * Reports the outcome of a share with a short toast for success, error and cancel. The platform
 * and any error message are passed to g.c.
 */
package com.telsano.rrjiazheng.activity.mine;

import android.widget.Toast;

import com.umeng.socialize.UMShareListener;

/**
 * 友盟分享结果既能监听器
 */
class MessageShareResultListener implements UMShareListener {
    final MineMessageA activity;

    MessageShareResultListener(MineMessageA activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(com.umeng.socialize.bean.SHARE_MEDIA platform) {
        com.umeng.socialize.utils.g.c("plat", "platform" + platform);

        if (platform.name().equals("WEIXIN_FAVORITE")) {
            Toast.makeText(activity, platform + "", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(activity, platform + "", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onError(com.umeng.socialize.bean.SHARE_MEDIA platform, Throwable t) {
        Toast.makeText(activity, platform + "", Toast.LENGTH_SHORT).show();
        // The Throwable may be null, so its message is read only when one is present.
        if (t != null) {
            com.umeng.socialize.utils.g.c("throw", "throw:" + t.getMessage());
        }

    }

    @Override
    public void onCancel(com.umeng.socialize.bean.SHARE_MEDIA platform) {
        Toast.makeText(activity, platform + "", Toast.LENGTH_SHORT).show();
    }
}

/*
 * Receives the share outcome for the personal page and shows a short toast naming the platform for
 * success, error or cancel.
 */
package com.telsano.rrjiazheng.activity.mine;

import android.widget.Toast;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.utils.g;

//分享之后的回调
class ShareResultListener implements UMShareListener {

    //该Activity
    final MineA activity;

    //锁定指定的Activity
    ShareResultListener(MineA mineActivity) {
        activity = mineActivity;
    }

    //分享成功
    @Override
    public void onResult(SHARE_MEDIA platform) {
        g.c("plat", "platform" + platform);
        // A WEIXIN_FAVORITE result gets the wording for saving to favourites; all other platforms
        // get the wording for sharing.
        if (platform.name().equals("WEIXIN_FAVORITE")) {
            Toast.makeText(activity, platform + " " + "收藏成功啦", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(activity, platform + " " + "分享成功啦", Toast.LENGTH_SHORT).show();
        }
    }

    //分享错误
    @Override
    public void onError(SHARE_MEDIA platform, Throwable throwable) {
        Toast.makeText(activity, platform + " " + "分享失败啦", Toast.LENGTH_SHORT).show();
        // The throwable may be null, so its message is logged only when one is present.
        if (throwable != null) {
            g.c("throw", "throw:" + throwable.getMessage());
        }
    }

    //取消分享
    @Override
    public void onCancel(SHARE_MEDIA platform) {
        Toast.makeText(activity, platform + " " + "分享取消了", Toast.LENGTH_SHORT).show();
    }
}

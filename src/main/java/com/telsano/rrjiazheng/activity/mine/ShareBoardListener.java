/*
 * Share board callback: when the user picks a platform, it starts a share of a fixed text on that
 * platform and reports the outcome through the activity's shareListener.
 */
package com.telsano.rrjiazheng.activity.mine;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

//分享按钮的监听器
class ShareBoardListener implements ShareBoardlistener {

    //锁定Activity
    final MineA activity;

    ShareBoardListener(MineA mineActivity) {
        activity = mineActivity;
    }

    //分享按钮的回调函数
    @Override
    public void onclick(SnsPlatform shareBoard, SHARE_MEDIA platform) {
        new ShareAction(activity).setPlatform(platform)
                .setCallback(activity.shareListener)
                .withText("多平台分享")
                .share();
    }
}

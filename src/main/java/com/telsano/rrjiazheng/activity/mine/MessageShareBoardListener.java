/*
 * When a platform is picked on the share board, builds a share action for that platform with text
 * and the activity's share result listener, then starts the share.
 */
package com.telsano.rrjiazheng.activity.mine;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

/**
 * 友盟分享监听器
 */
class MessageShareBoardListener implements ShareBoardlistener {
    final MineMessageA activity;

    MessageShareBoardListener(MineMessageA activity) {
        this.activity = activity;
    }

    @Override
    public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
        new ShareAction(activity).setPlatform(share_media)
                .setCallback(activity.shareListener).withText("")
                .share();
    }
}

/*
 * Plays the order's voice recording on click: voicePath is appended to a server base address,
 * passed through HttpUtil.serverUrl, and streamed by a new MediaPlayer.
 */
package com.telsano.rrjiazheng.activity.mine;

import android.media.MediaPlayer;
import android.net.Uri;
import android.view.View;

import com.telsano.rrjiazheng.util.HttpUtil;

class PlayClickListener implements View.OnClickListener {

    PlayClickListener(MineHelpMeBuyInfoTG activity) {
        tgInfo = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            MediaPlayer player = new MediaPlayer();
            player.setDataSource(tgInfo, Uri.parse(HttpUtil.serverUrl("http://203.0.113.10:80/jiaz/" + tgInfo.voicePath)));
            // prepare() blocks the calling thread until the stream is ready; any exception is
            // printed and nothing plays.
            player.prepare();
            player.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    final MineHelpMeBuyInfoTG tgInfo;
}

/*
 * Click listener that streams the order's voice note from the server. It builds a URI from
 * orderTag, and a new MediaPlayer plays it on the music stream. Any setup failure is printed and
 * nothing plays.
 */
package com.telsano.rrjiazheng.activity.mine;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.View;

import com.telsano.rrjiazheng.util.HttpUtil;

import java.io.IOException;

class VoicePlayListener implements android.view.View.OnClickListener {

    VoicePlayListener(MineHelpMeBuyInfo activity) {
        buyInfo = activity;
    }

    @Override
    public void onClick(View v) {
        // The log drops the first character of orderTag, while the played URI keeps the whole tag.
        System.out.println("Define.Server+VoiceExplain:http://203.0.113.10:80/jiaz/" + buyInfo.orderTag.substring(1, buyInfo.orderTag.length()));
        Uri uri = Uri.parse(HttpUtil.serverUrl("http://203.0.113.10:80/jiaz/" + buyInfo.orderTag));
        MediaPlayer mMediaPlayer = new MediaPlayer();
        try {
            mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mMediaPlayer.setDataSource(buyInfo, uri);
            // prepare() is the blocking call, so the click handler waits until the stream is ready
            // before start().
            mMediaPlayer.prepare();
            mMediaPlayer.start();
            System.out.println("bofang ing");
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    final MineHelpMeBuyInfo buyInfo;
}

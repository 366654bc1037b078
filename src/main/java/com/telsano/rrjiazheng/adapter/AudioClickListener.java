package com.telsano.rrjiazheng.adapter;

import android.media.MediaPlayer;
import android.util.Log;
import android.view.View;

import com.telsano.rrjiazheng.model.HelpItem;
import com.telsano.rrjiazheng.util.HttpUtil;

import java.io.IOException;

/**
 * 语音播放监听器
 *
 */
class AudioClickListener implements View.OnClickListener{
	final OrderAdapter adapter;
	private final HelpItem order;
	
	AudioClickListener(OrderAdapter orderAdapter, HelpItem order) {
		adapter = orderAdapter;
		this.order = order;
	}
	
	@Override
	public void onClick(View v) {
		// The audio path from the order is appended to a fixed server prefix.
		String myAudioUrl = "http://203.0.113.10:80/jiaz/" + order.getAudioPath();
		// A new player is created on each click, so repeated clicks start overlapping playback.
		MediaPlayer mediaPlayer = new MediaPlayer();
		try {
			mediaPlayer.setDataSource(HttpUtil.serverUrl(myAudioUrl));
			// prepare() blocks until the stream is ready; an IOException only logs and nothing
			// plays.
			mediaPlayer.prepare();
			mediaPlayer.start();
		} catch (IOException e) {
			Log.v("AUDIOHTTPPLAYER", e.getMessage());
		}
	}
}

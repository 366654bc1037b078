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
		String audioUrl = "http://203.0.113.10:80/jiaz/" + order.getAudioPath();
		// A new player is created on each click; the list's earlier one is released first, so
		// repeated clicks do not overlap playback.
		if (adapter.mediaPlayer != null) {
			adapter.mediaPlayer.release();
		}
		MediaPlayer mediaPlayer = new MediaPlayer();
		adapter.mediaPlayer = mediaPlayer;
		try {
			mediaPlayer.setDataSource(HttpUtil.serverUrl(audioUrl));
			// The stream is prepared off the UI thread and starts once ready. The player is
			// released when it ends, or fails (with no error listener a failure ends there too);
			// an IOException only logs, releases it and nothing plays.
			mediaPlayer.setOnPreparedListener(MediaPlayer::start);
			mediaPlayer.setOnCompletionListener(MediaPlayer::release);
			mediaPlayer.prepareAsync();
		} catch (IOException e) {
			mediaPlayer.release();
			Log.v("AUDIOHTTPPLAYER", e.getMessage());
		}
	}
}

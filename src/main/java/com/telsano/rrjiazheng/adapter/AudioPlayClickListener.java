package com.telsano.rrjiazheng.adapter;

import android.media.MediaPlayer;
import android.util.Log;
import android.view.View;

import com.telsano.rrjiazheng.model.HelpItem;
import com.telsano.rrjiazheng.util.HttpUtil;

import java.io.IOException;

/**
 * Plays the audio attached to one order when its icon is tapped.
 */
class AudioPlayClickListener implements View.OnClickListener {
    final OrderListAdapter adapter;
	private final HelpItem orderItem;

	@Override
	public void onClick(View v) {
		// The audio path is appended directly to a fixed base URL, so it must be relative to that
		// base.
		String audioUrl = "http://203.0.113.10:80/jiaz/"
				+ orderItem.getAudioPath();
		// A new player is created on every click; the list's earlier one is released first.
		if (adapter.mediaPlayer != null) {
			adapter.mediaPlayer.release();
		}
		MediaPlayer mediaPlayer = new MediaPlayer();
		adapter.mediaPlayer = mediaPlayer;
		try {
			mediaPlayer.setDataSource(HttpUtil.serverUrl(audioUrl));
			// prepareAsync() returns at once and the player starts when the stream is ready. It
			// is released when it ends, or fails (with no error listener a failure ends there too).
			mediaPlayer.setOnPreparedListener(MediaPlayer::start);
			mediaPlayer.setOnCompletionListener(MediaPlayer::release);
			mediaPlayer.prepareAsync();
		} catch (IOException e) {
			mediaPlayer.release();
			Log.v("AUDIOHTTPPLAYER", e.getMessage());
		}
	}

	AudioPlayClickListener(OrderListAdapter adapter, HelpItem orderItem) {
        this.adapter = adapter;
		this.orderItem = orderItem;
	}
}

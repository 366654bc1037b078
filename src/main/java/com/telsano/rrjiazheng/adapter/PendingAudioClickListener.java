package com.telsano.rrjiazheng.adapter;

import android.media.MediaPlayer;
import android.util.Log;
import android.view.View;

import com.telsano.rrjiazheng.model.HelpItem;
import com.telsano.rrjiazheng.util.HttpUtil;

import java.io.IOException;

/**
 * Plays the audio for one pending order when its icon is tapped.
 */
class PendingAudioClickListener implements View.OnClickListener {
    final PendingOrderAdapter adapter;
	private final HelpItem orderItem;

	@Override
	public void onClick(View v) {
		// The audio path is concatenated onto a fixed base URL and must be relative to it.
		String audioUrl = "http://203.0.113.10:80/jiaz/"
				+ orderItem.getAudioPath();
		// Each click constructs a new player; the list's earlier one is released first.
		if (adapter.mediaPlayer != null) {
			adapter.mediaPlayer.release();
		}
		MediaPlayer mediaPlayer = new MediaPlayer();
		adapter.mediaPlayer = mediaPlayer;
		try {
			mediaPlayer.setDataSource(HttpUtil.serverUrl(audioUrl));
			// prepareAsync() does not block; the player starts when the stream is ready and is
			// released when it ends, or fails (with no error listener a failure ends there too).
			mediaPlayer.setOnPreparedListener(MediaPlayer::start);
			mediaPlayer.setOnCompletionListener(MediaPlayer::release);
			mediaPlayer.prepareAsync();
		} catch (IOException e) {
			mediaPlayer.release();
			Log.v("AUDIOHTTPPLAYER", e.getMessage());
		}
	}

	PendingAudioClickListener(PendingOrderAdapter adapter, HelpItem orderItem) {
        this.adapter = adapter;
		this.orderItem = orderItem;
	}
}

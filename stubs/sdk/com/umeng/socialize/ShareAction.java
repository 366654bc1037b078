// Stand-in for the UMeng share SDK's com.umeng.socialize.ShareAction (a social service, plain):
// share() logs what would be shared and reports success to the callback on the main looper.
package com.umeng.socialize;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class ShareAction {
	private SHARE_MEDIA platform;
	private UMShareListener callback;
	private String text;

	/**
	 * The activity is ignored here; the UMeng class shares from it.
	 */
	public ShareAction(Activity activity) {
	}

	public ShareAction setPlatform(SHARE_MEDIA platform) {
		this.platform = platform;
		return this;
	}

	public ShareAction setCallback(UMShareListener callback) {
		this.callback = callback;
		return this;
	}

	public ShareAction withText(String text) {
		this.text = text;
		return this;
	}

	public void share() {
		final SHARE_MEDIA p = platform;
		final UMShareListener l = callback;
		Log.i("ShareAction", "share to " + p + ": " + text);
		if (l == null) {
			return;
		}
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				l.onResult(p);
			}
		});
	}
}

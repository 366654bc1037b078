/*
 * Shows a dialog listing share targets and shares a fixed promotional text to the chosen platform
 * through the Umeng ShareAction. One listener reports success, failure or cancel as a short toast
 * in the given context.
 */
package com.telsano.rrjiazheng.service.share;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.Toast;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * 分享：选择平台后通过友盟分享应用，并提示分享结果
 */
public class ShareHelper {

	/**
	 * Matches NAMES by index, so the two arrays must keep the same order and length.
	 */
	private static final SHARE_MEDIA[] PLATFORMS = { SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE,
			SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.SINA, SHARE_MEDIA.SMS };

	/**
	 * Dialog labels. Label i shares to PLATFORMS[i].
	 */
	private static final String[] NAMES = { "微信好友", "微信朋友圈", "QQ", "QQ空间", "新浪微博", "短信" };

	public void share(final Context context, final Activity activity) {
		// Built once per share call and reused for whichever platform the user picks. Its messages
		// prefix the platform enum's string form.
		final UMShareListener listener = new UMShareListener() {
			@Override
			public void onResult(SHARE_MEDIA platform) {
				Toast.makeText(context, platform + " 分享成功啦", Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onError(SHARE_MEDIA platform, Throwable t) {
				Toast.makeText(context, platform + " 分享失败啦", Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onCancel(SHARE_MEDIA platform) {
				Toast.makeText(context, platform + " 分享取消了", Toast.LENGTH_SHORT).show();
			}
		};
		new AlertDialog.Builder(activity).setTitle("分享到").setItems(NAMES, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// which is the index of the tapped label and selects the same-index platform.
				new ShareAction(activity).setPlatform(PLATFORMS[which]).setCallback(listener)
						.withText("家政服务，上门保洁、保姆、家电清洗、同城货运").share();
			}
		}).show();
	}
}

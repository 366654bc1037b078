package com.telsano.rrjiazheng.service.share;

import android.app.Activity;
import android.content.Context;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * 分享本应用（友盟分享）
 */
public class ShareHelper {

	public void share(Context context, Activity activity) {
		new ShareAction(activity).setPlatform(SHARE_MEDIA.WEIXIN).withText("多平台分享").share();
	}
}

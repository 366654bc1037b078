// Stand-in for the UMeng share SDK's com.umeng.socialize.UMShareAPI (a social service). No
// platform app is opened by ShareAction, so no activity result comes back for it to handle.
package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;

public class UMShareAPI {
	private static final UMShareAPI INSTANCE = new UMShareAPI();

	public static UMShareAPI get(Context context) {
		return INSTANCE;
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}
}

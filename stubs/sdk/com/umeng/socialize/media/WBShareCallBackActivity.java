// Stand-in for the UMeng share SDK's com.umeng.socialize.media.WBShareCallBackActivity: the
// screen Weibo returns to after a share. No Weibo share is ever made here, so it only closes.
package com.umeng.socialize.media;

import android.app.Activity;
import android.os.Bundle;

public class WBShareCallBackActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		finish();
	}
}

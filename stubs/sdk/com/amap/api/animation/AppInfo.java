// Stand-in for the AMap SDK's app and network information: the proxy to use (none here).
package com.amap.api.animation;

import android.content.Context;

import java.net.Proxy;

public class AppInfo {
	public static Proxy getNetworkSetting(Context context) {
		return null;
	}
}

// Stand-in for the AMap SDK's (obfuscated) store of authentication keys (a sign-in service): plain.
package com.amap.api.a;

import android.content.Context;

import com.amap.api.animation.RequestConfig;

public class kj {
	public static void a(Context context, ki keys, RequestConfig config) {
	}
}

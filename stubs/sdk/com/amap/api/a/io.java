// Stand-in for the AMap SDK's (obfuscated) authentication request, a sign-in service: plain, it
// gives no answer (null), so the auth thread stores no keys.
package com.amap.api.a;

import android.content.Context;

import com.amap.api.animation.RequestConfig;

public class io {
	public static a_2 a(Context context, RequestConfig config, String product, Object extra) {
		return null;
	}

	public static class a_2 {
		public a_3 p;
		public d q;

		public static class a_3 {
			public String[] a;
		}

		public static class d {
			public String a, b, c;
		}
	}
}

// Stand-in for the AMap SDK's start-up of its native libraries: none to load here.
package com.amap.api.animation;

import android.content.Context;

public class SdkInitializer {
	public static void init(Context context) {
	}
}

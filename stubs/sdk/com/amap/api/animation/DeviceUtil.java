// Stand-in for the AMap SDK's device helper: a stable id of the app on this device.
package com.amap.api.animation;

import android.content.Context;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class DeviceUtil {
	public static String getUuid(Context context) {
		return UUID.nameUUIDFromBytes((context.getPackageName() + CryptoUtil.getDeviceId(context)).getBytes(StandardCharsets.UTF_8)).toString();
	}
}

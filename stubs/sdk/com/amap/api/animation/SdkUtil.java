// Stand-in for the AMap SDK's request helpers: the X-INFO header, the timestamp and the request
// signature (an MD5 of timestamp and data; the route-server stand-in does not check it).
package com.amap.api.animation;

import android.content.Context;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class SdkUtil {
	public static String getXInfo(Context context) {
		return "package=" + context.getPackageName();
	}

	public static String getTimestamp() {
		return String.valueOf(System.currentTimeMillis());
	}

	public static String getScode(Context context, String timestamp, String data) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest((timestamp + data).getBytes(StandardCharsets.UTF_8));
			return String.format("%032x", new BigInteger(1, digest));
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}
}

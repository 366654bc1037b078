// Stand-in for the AMap SDK's key, device and geometry helpers of navigation. The API key is the
// manifest's meta-data "com.amap.api.v2.apikey" (none is set, so the engine's key check fails
// and reports onInitNaviFailure, as the SDK does without a key); request signing and
// encryption are not needed by the route-server stand-in (HttpClient).
package com.amap.api.animation;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.provider.Settings;

import com.amap.api.navi.model.NaviLatLng;

import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CryptoUtil {
	/** The last known position (none is kept by this stand-in). */
	public static NaviLatLng lastLocation;
	/** Set once the auth thread has run. */
	static volatile boolean authDone;

	public static String[] getSdkParams() {
		return new String[] { "navi" };
	}

	public static String getApiKey(Context context) {
		try {
			ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
			return info.metaData == null ? "" : info.metaData.getString("com.amap.api.v2.apikey", "");
		} catch (PackageManager.NameNotFoundException e) {
			return "";
		}
	}

	public static String getKey(Context context) {
		return getApiKey(context);
	}

	public static String getDeviceId(Context context) {
		return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
	}

	/** What goes to AMap's proxy: the request's url (its query holds the route points); not encrypted here. */
	public static byte[] encryptRequest(String url, String type, byte[] body, String tag) {
		return url.getBytes(StandardCharsets.UTF_8);
	}

	public static void reportError(Throwable e) {
		ErrorLogger.log(e, "CryptoUtil", "reportError");
	}

	/** Great-circle metres. */
	public static double calculateDistance(NaviLatLng from, NaviLatLng to) {
		double dLat = Math.toRadians(to.getLatitude() - from.getLatitude());
		double dLng = Math.toRadians(to.getLongitude() - from.getLongitude());
		double h = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(from.getLatitude()))
				* Math.cos(Math.toRadians(to.getLatitude())) * Math.pow(Math.sin(dLng / 2), 2);
		return 2 * 6371000 * Math.asin(Math.min(1, Math.sqrt(h)));
	}

	public static NaviLatLng getCenter(double minLatitude, double minLongitude, double maxLatitude, double maxLongitude) {
		return new NaviLatLng((minLatitude + maxLatitude) / 2, (minLongitude + maxLongitude) / 2);
	}

	/** The status and info code of a short (error) answer of the route server; status 1 for route data. */
	static RouteStatus parseStatus(byte[] data) {
		String text = new String(data, StandardCharsets.UTF_8);
		Matcher status = Pattern.compile("\"status\":\"(\\d+)\"").matcher(text);
		Matcher code = Pattern.compile("\"infocode\":\"(\\d+)\"").matcher(text);
		return new RouteStatus(status.find() ? Integer.parseInt(status.group(1)) : 1, code.find() ? Integer.parseInt(code.group(1)) : 0);
	}

	static class RouteStatus {
		private final int status;
		private final int infoCode;

		RouteStatus(int status, int infoCode) {
			this.status = status;
			this.infoCode = infoCode;
		}

		int getStatus() {
			return status;
		}

		int getInfoCode() {
			return infoCode;
		}
	}
}

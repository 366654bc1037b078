/*
 * Keeps a most-recent-last list of up to three city names as one comma-joined "hotCity" setting.
 */
package com.telsano.rrjiazheng.util;

import android.content.Context;
import android.text.TextUtils;

import com.telsano.rrjiazheng.service.user.UserApi;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 最近选择的城市（最多 3 个，按选择先后保存在设置 hotCity 中）
 */
public class CityDataLoader {

	public static List<String> readCities(Context context) {
		String saved = UserApi.getSetting(context, "hotCity");
		// A missing or empty setting gives an empty, modifiable list, so callers can add to it.
		return TextUtils.isEmpty(saved) ? new ArrayList<String>() : new ArrayList<String>(Arrays.asList(saved.split(",")));
	}

	/**
	 * Synchronized so that two saves cannot interleave their read, change and write and lose a
	 * city.
	 */
	public static synchronized void saveCity(Context context, String city) {
		List<String> cities = readCities(context);
		// Removing an existing entry first moves it to the end without a duplicate. Saving B into
		// [A,B,C] gives [A,C,B].
		cities.remove(city);
		cities.add(city);
		if (cities.size() > 3) {
			// Drops the oldest entry. Saving D into [A,C,B] gives [C,B,D].
			cities.remove(0);
		}
		UserApi.saveSetting(context, "hotCity", TextUtils.join(",", cities));
	}
}

/*
 * Reads and writes address search history in the preferences file "history". Each value is one
 * place with fields joined by "@@", and loading splits it into a map of named fields.
 */
package com.telsano.rrjiazheng.util;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 地址搜索的历史记录：每个地点一条（名称@@地址@@区@@纬度,经度@@门牌号），保存在设置 history 中
 */
public class HistoryUtils {

	private static final String[] KEYS = { "name", "address", "district", "point", "append" };

	public static List<HashMap<String, String>> loadHistory(Context context) {
		List<HashMap<String, String>> rows = new ArrayList<HashMap<String, String>>();
		// Only the values are read, and keys are ignored. Rows follow the iteration order of the
		// map that getAll returns, not save order.
		for (Object value : context.getSharedPreferences("history", Context.MODE_PRIVATE).getAll().values()) {
			// A limit of -1 keeps trailing empty fields. "A@@B@@@@1,2@@" splits into five parts
			// with empty district and append fields.
			String[] parts = String.valueOf(value).split("@@", -1);
			HashMap<String, String> row = new HashMap<String, String>();
			for (int i = 0; i < KEYS.length; i++) {
				// Fields missing from a shorter value become "", so every row has all five keys.
				row.put(KEYS[i], i < parts.length ? parts[i] : "");
			}
			rows.add(row);
		}
		return rows;
	}

	/**
	 * Saving under an existing key replaces that entry.
	 */
	public static void saveHistory(Context context, String key, String value) {
		context.getSharedPreferences("history", Context.MODE_PRIVATE).edit().putString(key, value).commit();
	}
}

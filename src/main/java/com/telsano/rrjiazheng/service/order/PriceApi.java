/*
 * Fetches one city's price table for one top-level category from the backend, makes a ServiceItem
 * from each row, and groups the items by the row's code field. groupPricesWithUnitPrice calls
 * groupPricesByType and then sets each item's quantity in place. Both return a map of code to
 * items, which is empty when the request fails.
 */
package com.telsano.rrjiazheng.service.order;

import com.telsano.rrjiazheng.model.ServiceItem;
import com.telsano.rrjiazheng.util.HttpResult;
import com.telsano.rrjiazheng.util.HttpUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 家政服务价格：按城市和大类（R 保洁、B 保姆月嫂、J 家电清洗）取价格表，按服务类别分组
 */
public class PriceApi {

	/**
	 * 按服务类别分组的价格，每项的数量为起步价按单价能买到的数量（至少 1）
	 */
	public static HashMap<String, ArrayList<ServiceItem>> groupPricesWithUnitPrice(String city, String type) {
		HashMap<String, ArrayList<ServiceItem>> groups = groupPricesByType(city, type);
		for (ArrayList<ServiceItem> items : groups.values()) {
			for (ServiceItem item : items) {
				// Integer division, then a floor of 1. minPrice 100 and unitPrice 30 give 3.
				// minPrice 20 and unitPrice 30 give 0, which is raised to 1.
				item.setQuantity(Math.max(1, item.getMinPrice() / item.getUnitPrice()));
			}
		}
		return groups;
	}

	/**
	 * 按服务类别分组的价格，数量为 0；取不到时为空表
	 */
	public static HashMap<String, ArrayList<ServiceItem>> groupPricesByType(String city, String type) {
		HashMap<String, ArrayList<ServiceItem>> groups = new HashMap<String, ArrayList<ServiceItem>>();
		HttpResult result = HttpUtil.get("http://203.0.113.10:80/jiaz/findPriceList.action?city=" + city + "&bigType=" + type);
		// Only "S" counts as success. HttpUtil gives "S" for an HTTP 200 whose messageHelper
		// status is "S" or missing.
		if (!result.getStatus().equals("S")) {
			return groups;
		}
		try {
			// If any row lacks a key or has a wrong type, the loop stops there, and the map keeps
			// only the rows parsed before it.
			JSONArray list = new JSONObject(result.getBody()).getJSONObject("messageHelper").getJSONArray("list");
			for (int i = 0; i < list.length(); i++) {
				JSONObject json = list.getJSONObject(i);
				ServiceItem item = new ServiceItem();
				item.setType(json.getString("type"));
				item.setName(json.getString("name"));
				item.setTypeName(json.getString("typeName"));
				item.setUnit(json.getString("unit"));
				item.setUnitPrice(json.getInt("unitPrice"));
				item.setMinPrice(json.getInt("minPrice"));
				String code = json.getString("code");
				// Each code gets its list on first sight, and items keep the server's row order
				// within their group.
				if (!groups.containsKey(code)) {
					groups.put(code, new ArrayList<ServiceItem>());
				}
				groups.get(code).add(item);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return groups;
	}
}

// Stand-in for the AMap SDK's query-string helper.
package com.amap.api.animation;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;
import java.util.TreeMap;

public class ParamUtil {
	/** The parameters as "k=v&k=v", sorted by name, values URL-encoded. */
	public static String toQueryString(Map<String, String> params) {
		StringBuilder query = new StringBuilder();
		try {
			for (Map.Entry<String, String> e : new TreeMap<String, String>(params).entrySet()) {
				query.append(query.length() == 0 ? "" : "&").append(e.getKey()).append('=')
						.append(URLEncoder.encode(String.valueOf(e.getValue()), "UTF-8"));
			}
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
		return query.toString();
	}
}

/*
 * Sends GET and POST requests to the backend and wraps each reply in an HttpResult. Every request
 * passes through serverUrl, which can swap the built-in host for the jiaz.server system property,
 * and then escape. request maps the outcome to a status: messageHelper's status on HTTP 200, "F"
 * on any other code, and "E" when an exception is thrown.
 */
package com.telsano.rrjiazheng.util;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 后台接口的 GET/POST 请求。设置了系统属性 jiaz.server 时，地址中的服务器换成它。
 */
public class HttpUtil {

	private static final String SERVER = "http://203.0.113.10:80";

	/** 把代码中的服务器地址换成 jiaz.server 指向的地址 */
	public static String serverUrl(String url) {
		// Read on each call, so the property can be changed at runtime.
		String server = System.getProperty("jiaz.server");
		if (server != null && url.startsWith(SERVER)) {
			return server + url.substring(SERVER.length());
		}
		return url;
	}

	public static HttpResult get(String url) {
		return request(url, null);
	}

	public static HttpResult post(String url, Map<String, String> params) {
		StringBuilder form = new StringBuilder();
		try {
			// Keys and values are form-encoded in UTF-8 and joined with '&'. A null value is sent
			// as "null", and a null map throws here and becomes an "E" result.
			for (Map.Entry<String, String> e : params.entrySet()) {
				if (form.length() > 0) {
					form.append('&');
				}
				form.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
						.append(URLEncoder.encode(String.valueOf(e.getValue()), "UTF-8"));
			}
		} catch (Exception e) {
			return new HttpResult("E", e.toString());
		}
		return request(url, form.toString());
	}

	/** 地址中的空格和中文按 UTF-8 编码，其余字符不变 */
	private static String escape(String url) throws Exception {
		StringBuilder sb = new StringBuilder();
		for (char c : url.toCharArray()) {
			// Each such character is encoded on its own into %XX bytes. URLEncoder turns a space
			// into "+", which is replaced with "%20" for the path.
			if (c > 127 || c == ' ') {
				sb.append(URLEncoder.encode(String.valueOf(c), "UTF-8").replace("+", "%20"));
			} else {
				sb.append(c);
			}
		}
		return sb.toString();
	}

	/** 正常应答的状态：正文 messageHelper 中的 status（如 "S"、"T"、"Z"、"Y"），没有时为 "S" */
	private static String status(String body) {
		try {
			// A 200 reply whose body is not JSON or lacks messageHelper still counts as success.
			return new JSONObject(body).getJSONObject("messageHelper").optString("status", "S");
		} catch (JSONException e) {
			return "S";
		}
	}

	private static HttpResult request(String url, String form) {
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(escape(serverUrl(url))).openConnection();
			// Connect timeout is 10 s and read timeout is 20 s. A timeout throws and becomes "E".
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(20000);
			if (form != null) {
				conn.setDoOutput(true);
				conn.setRequestMethod("POST");
				conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
				OutputStream out = conn.getOutputStream();
				out.write(form.getBytes("UTF-8"));
				out.close();
			}
			int code = conn.getResponseCode();
			// Codes of 400 and above read the error stream, which can be null. The loop then skips
			// and the body is "".
			InputStream in = code < 400 ? conn.getInputStream() : conn.getErrorStream();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			for (int n; in != null && (n = in.read(buf)) > 0;) {
				body.write(buf, 0, n);
			}
			String text = body.toString("UTF-8");
			// Any code other than 200, including other 2xx codes and redirects, is "F" with the
			// body that was read.
			return new HttpResult(code == 200 ? status(text) : "F", text);
		} catch (Exception e) {
			// The body holds the exception's text, for example for a malformed URL or an
			// unreachable host.
			return new HttpResult("E", e.toString());
		} finally {
			if (conn != null) {
				// Runs after both success and failure.
				conn.disconnect();
			}
		}
	}
}

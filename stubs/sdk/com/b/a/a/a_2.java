// Stand-in for the obfuscated async HTTP client (com.b.a.a.a_2): b(url, handler) makes the GET for
// real through Apache httpclient on a background thread and reports to the handler on the main
// looper. When the system property jiaz.server is set, it replaces the backend address
// http://203.0.113.10:80 at the start of the URL (the same rewrite the app's own HTTP code does).
package com.b.a.a;

import android.os.Handler;
import android.os.Looper;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpResponseException;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

public class a_2 {
	private static final String BACKEND = "http://203.0.113.10:80";

	public void b(final String url, final g handler) {
		final Handler main = new Handler(Looper.getMainLooper());
		new Thread(new Runnable() {
			@Override
			public void run() {
				String target = url;
				String server = System.getProperty("jiaz.server");
				if (server != null && target.startsWith(BACKEND)) {
					target = server + target.substring(BACKEND.length());
				}
				int status = 0;
				Header[] headers = null;
				byte[] body = null;
				Throwable error = null;
				DefaultHttpClient client = new DefaultHttpClient();
				try {
					HttpResponse response = client.execute(new HttpGet(target));
					status = response.getStatusLine().getStatusCode();
					headers = response.getAllHeaders();
					body = response.getEntity() == null ? null : EntityUtils.toByteArray(response.getEntity());
					if (status < 200 || status >= 300) {
						error = new HttpResponseException(status, response.getStatusLine().getReasonPhrase());
					}
				} catch (Exception e) {
					error = e;
				} finally {
					client.getConnectionManager().shutdown();
				}
				final int s = status;
				final Header[] h = headers;
				final byte[] bytes = body;
				final Throwable t = error;
				main.post(new Runnable() {
					@Override
					public void run() {
						if (t == null) {
							handler.a(s, h, bytes);
						} else {
							handler.a(s, h, bytes, t);
						}
					}
				});
			}
		}).start();
	}
}

// Stand-in for the response handler of the obfuscated async HTTP client (com.b.a.a.g): the first
// a is called with the status, headers and body of a 2xx answer, the second with whatever there is
// (status 0 and no headers or body when no answer came) and the failure. Both on the main looper.
package com.b.a.a;

import org.apache.http.Header;

public abstract class g {
	public abstract void a(int statusCode, Header[] headers, byte[] body);

	public abstract void a(int statusCode, Header[] headers, byte[] body, Throwable error);
}

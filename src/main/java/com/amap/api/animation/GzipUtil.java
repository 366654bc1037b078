/*
 * Decompresses gzip data. gunzip wraps a byte array in in-memory streams and hands them to
 * gunzipTo, which copies the inflated bytes in 1024-byte chunks until the end of the stream.
 * Malformed input surfaces as an exception from the read loop.
 */
package com.amap.api.animation;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.GZIPInputStream;

public class GzipUtil {
	public GzipUtil() {
	}

	public static byte[] gunzip(final byte[] gzip) throws Exception {
		final ByteArrayInputStream in = new ByteArrayInputStream(gzip);
		final ByteArrayOutputStream out = new ByteArrayOutputStream();
		gunzipTo(in, out);
		// The bytes are taken before the streams are closed. Closing in-memory streams has no
		// effect on them.
		final byte[] ret = out.toByteArray();
		out.flush();
		out.close();
		in.close();
		return ret;
	}


	// Decompresses gzip data from the input stream into the output stream.
	public static void gunzipTo(final InputStream in, final OutputStream out) throws Exception {
		final GZIPInputStream ungzip = new GZIPInputStream(in);
		final byte[] buffer = new byte[1024];
		int n;
		while ((n = ungzip.read(buffer, 0, 1024)) != -1) {
			out.write(buffer, 0, n);
		}
		// Closing the GZIPInputStream also closes the stream it wraps.
		ungzip.close();
	}
}

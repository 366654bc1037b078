package com.telsano.rrjiazheng.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Dates as the backend stores them.
 */
public class DateUtil {

	/** Now, as "yyyy-MM-dd HH:mm:ss". */
	public static String getCurrentDateTime() {
		// A new formatter is made per call because SimpleDateFormat is not thread-safe. The device
		// time zone applies.
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
	}
}

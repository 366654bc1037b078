package com.telsano.rrjiazheng.util;

import java.math.BigDecimal;

/**
 * Exact decimal arithmetic for prices and distances (no binary rounding errors such as
 * 0.1 + 0.2 = 0.30000000000000004).
 */
public class PriceCalculator {

	public static double add(double v1, double v2) {
		return decimal(v1).add(decimal(v2)).doubleValue();
	}

	public static double subtract(double v1, double v2) {
		return decimal(v1).subtract(decimal(v2)).doubleValue();
	}

	public static double multiply(double v1, double v2) {
		return decimal(v1).multiply(decimal(v2)).doubleValue();
	}

	/** v1 / v2 rounded half up to scale decimals, e.g. divide(2534, 1000, 2) = 2.53. */
	public static double divide(double v1, double v2, int scale) {
		// A v2 of 0 throws ArithmeticException.
		return decimal(v1).divide(decimal(v2), scale, BigDecimal.ROUND_HALF_UP).doubleValue();
	}

	private static BigDecimal decimal(double v) {
		// Double.toString gives the shortest decimal form, so 0.1 stays exactly 0.1 rather than
		// the binary value that new BigDecimal(0.1) would keep.
		return new BigDecimal(Double.toString(v));
	}
}

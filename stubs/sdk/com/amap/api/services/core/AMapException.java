// Stand-in for the AMap SDK's com.amap.api.services.core.AMapException: the status of a search.
package com.amap.api.services.core;

public class AMapException extends Exception {
	/** The search succeeded. */
	public static final int CODE_SUCCESS = 1000;
	/** The stand-in's code for a query that names nothing in its place list. */
	public static final int CODE_NO_MATCH = 1800;

	private final int errorCode;

	public AMapException(int errorCode) {
		super("AMap search status " + errorCode);
		this.errorCode = errorCode;
	}

	public int getErrorCode() {
		return errorCode;
	}
}

// Stand-in for the AMap SDK's exception of a failed request or setting, with its error code.
package com.amap.api.animation;

public class NaviException extends Exception {
	private final int errorCode;

	public NaviException(String message, int errorCode) {
		super(message);
		this.errorCode = errorCode;
	}

	public int getErrorCode() {
		return errorCode;
	}
}

package com.telsano.rrjiazheng;

public final class AppConfig {
	/** 是否进行 debug 调试 */
	public static final boolean DEBUG = false;
}

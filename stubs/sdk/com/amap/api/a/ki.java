// Stand-in for the AMap SDK's (obfuscated) keys of an authentication answer.
package com.amap.api.a;

public class ki {
	public ki(String a, String b, String c) {
	}
}

// Stand-in for the AMap SDK's description of the SDK that makes the requests (name, version,
// parameters), built once by the auth thread.
package com.amap.api.animation;

public class RequestConfig {
	final String name;
	final String version;
	final String fullName;
	String[] params;

	RequestConfig(String name, String version, String fullName, String[] params) {
		this.name = name;
		this.version = version;
		this.fullName = fullName;
		this.params = params;
	}

	public void setParams(String[] params) {
		this.params = params;
	}

	/** The version of the route data asked of the route server. */
	public static String getRouteVersion() {
		return "2.5";
	}

	public static class SdkInfoBuilder {
		private final String name, version, fullName;
		private String[] params;

		public SdkInfoBuilder(String name, String version, String fullName) {
			this.name = name;
			this.version = version;
			this.fullName = fullName;
		}

		public SdkInfoBuilder setParams(String[] params) {
			this.params = params;
			return this;
		}

		public RequestConfig build() throws NaviException {
			if (name == null || version == null) {
				throw new NaviException("sdk info incomplete", 0);
			}
			return new RequestConfig(name, version, fullName, params);
		}
	}
}

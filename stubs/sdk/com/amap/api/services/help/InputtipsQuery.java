// Stand-in for the AMap SDK's com.amap.api.services.help.InputtipsQuery: a typed keyword, the
// city it is typed in, and whether tips stay inside that city.
package com.amap.api.services.help;

public class InputtipsQuery {
	final String keyword;
	final String city;
	boolean cityLimit;

	public InputtipsQuery(String keyword, String city) {
		this.keyword = keyword;
		this.city = city;
	}

	public void setCityLimit(boolean cityLimit) {
		this.cityLimit = cityLimit;
	}
}

// Stand-in for the AMap SDK's com.amap.api.services.district.DistrictSearchQuery. The place list
// holds city centres only, without boundaries, so the level and boundary settings change nothing.
package com.amap.api.services.district;

public class DistrictSearchQuery {
	String keywords;

	public void setKeywords(String keywords) {
		this.keywords = keywords;
	}

	public void setShowBoundary(boolean showBoundary) {
	}

	public void setKeywordsLevel(String keywordsLevel) {
	}
}

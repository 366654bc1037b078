package com.telsano.rrjiazheng.model;

/**
 * 价格配置信息。
 */
public class PriceInfo {

	private String cityId;
	private String districtId;
	private String defaultAmount;
	private String version;
	private String maxAmount;
	private String defaultNoFlag;

	public void setCityId(String cityId) {
		this.cityId = cityId;
	}

	public String getCityId() {
		return cityId;
	}

	public String getSelectedCityId() {
		return cityId;
	}

	public void setDistrictId(String districtId) {
		this.districtId = districtId;
	}

	public String getDistrictId() {
		return districtId;
	}

	public String getSelectedDistrictId() {
		return districtId;
	}

	public void setDefaultAmount(String defaultAmount) {
		this.defaultAmount = defaultAmount;
	}

	public String getDefaultAmount() {
		return defaultAmount;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public String getVersion() {
		return version;
	}

	public String getCurrentVersion() {
		return version;
	}

	public void setMaxAmount(String maxAmount) {
		this.maxAmount = maxAmount;
	}

	public String getMaxAmount() {
		return maxAmount;
	}

	public void setDefaultNoFlag(String defaultNoFlag) {
		this.defaultNoFlag = defaultNoFlag;
	}

	public String getDefaultNoFlag() {
		return defaultNoFlag;
	}
}

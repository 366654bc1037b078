package com.telsano.rrjiazheng.model;

/**
 * 价格与版本配置
 */
public class PriceInfo {

	private String cityId;
	private String districtId;
	/**
	 * Amounts and version are Strings. Parse before comparing, since string order puts "100"
	 * before "20".
	 */
	private String defaultAmount;
	private String version;
	private String maxAmount;
	private String defaultNoFlag;

	public String getCityId() { return cityId; }
	public void setCityId(String cityId) { this.cityId = cityId; }
	public String getDistrictId() { return districtId; }
	public void setDistrictId(String districtId) { this.districtId = districtId; }
	public String getDefaultAmount() { return defaultAmount; }
	public void setDefaultAmount(String defaultAmount) { this.defaultAmount = defaultAmount; }
	public String getVersion() { return version; }
	public void setVersion(String version) { this.version = version; }
	public String getMaxAmount() { return maxAmount; }
	public void setMaxAmount(String maxAmount) { this.maxAmount = maxAmount; }
	public String getDefaultNoFlag() { return defaultNoFlag; }
	public void setDefaultNoFlag(String defaultNoFlag) { this.defaultNoFlag = defaultNoFlag; }
}

package com.telsano.rrjiazheng.model;

/**
 * 用户信息
 */
public class UserInfo {

	private String userId;
	private String password;
	private double latitude;
	private double longitude;
	private String clientInfo;
	private String loginType;
	private String location;
	private String vip;
	private String vipTime;
	private String city;
	private String uid;

	public String getUserId() { return userId; }
	public void setUserId(String userId) { this.userId = userId; }
	public String getPassword() { return password; }
	public void setPassword(String password) { this.password = password; }
	public double getLatitude() { return latitude; }
	public void setLatitude(double latitude) { this.latitude = latitude; }
	public double getLongitude() { return longitude; }
	public void setLongitude(double longitude) { this.longitude = longitude; }
	public String getClientInfo() { return clientInfo; }
	public void setClientInfo(String clientInfo) { this.clientInfo = clientInfo; }
	public String getLoginType() { return loginType; }
	public void setLoginType(String loginType) { this.loginType = loginType; }
	public String getLocation() { return location; }
	public void setLocation(String location) { this.location = location; }
	public String getVip() { return vip; }
	public void setVip(String vip) { this.vip = vip; }
	public String getVipTime() { return vipTime; }
	public void setVipTime(String vipTime) { this.vipTime = vipTime; }
	public String getCity() { return city; }
	public void setCity(String city) { this.city = city; }
	public String getUid() { return uid; }
	public void setUid(String uid) { this.uid = uid; }
}

/*
 * Carries the account across screens. LoginA fills userId, password, coordinates, clientInfo and
 * loginType, and RegisterA fills the first three of those string fields. The remaining fields hold
 * the profile, verification photos, banners and pricing settings. Several getters return a field
 * under another name, so check which field a screen's getter actually reads before changing it.
 */
package com.telsano.rrjiazheng.model;

/**
 * 用户信息
 */
public class UserInfo {

	private String userId;
	/**
	 * After a successful login, LoginHandler reads password, userId and loginType and saves each
	 * one with UserApi.saveSetting.
	 */
	private String password;
	/**
	 * latitude and longitude are primitive doubles that read 0.0 until set. LoginA copies them
	 * from WelcomeA, which reads them from the application object.
	 */
	private double latitude;
	private double longitude;
	private String clientInfo;
	/**
	 * The phone-and-password login sets loginType to "P", and it is saved as login_type on
	 * success.
	 */
	private String loginType;
	/**
	 * location is returned by both getLocation and getRunnerStatus.
	 */
	private String location;
	private String vip;
	private String vipTime;
	private String city;
	private String uid;
	private String localAddress;// 本地地址
	/**
	 * This field is written by both setLocalLongitudeLatitude and setLongitudeLatitude. Neither it
	 * nor localAddress has a getter.
	 */
	private String localLongitudeLatitude;// 本地经纬度
	private String integral;// 积分
	private String balance;// 余额
	private String commission;// 佣金
	/**
	 * getFace returns headPhoto.
	 */
	private String headPhoto;// 头像
	/**
	 * getNickname and getRealName both return name.
	 */
	private String name;// 姓名
	private String creditRating;// 信用度
	/**
	 * status has a setter only.
	 */
	private String status;// 状态
	/**
	 * The photo getters use other names: getWorkPhoto returns photo, getPositivePhoto returns
	 * halfPhoto, getPositiveCard returns cardPositivePhoto and getConCard returns
	 * cardNegativePhoto.
	 */
	private String photo;// 工作照
	private String halfPhoto;// 手持身份证半身照
	private String cardPositivePhoto;// 身份证正面照
	private String cardNegativePhoto;// 身份证反面照
	/**
	 * getArea returns address.
	 */
	private String address;// 联系地址
	private String idCard;// 身份证号
	private String contact;// 紧急联络人
	private String contactPhone;// 紧急联络人手机号码
	/**
	 * getPhone returns selfPhone, not userId, which holds the phone number typed at login.
	 */
	private String selfPhone;// 本人手机号码
	/**
	 * getInviting returns serviceCode.
	 */
	private String serviceCode;// 邀请码
	private String singleTime;
	private String company;
	private String education;// 学历
	private String occupation;// 工作年限
	/**
	 * getVehicle returns traffic.
	 */
	private String traffic;// 服务类型
	/**
	 * serviceTypeId is an int read through getFlag, and it reads 0 until set.
	 */
	private int serviceTypeId;
	/**
	 * banner1 to banner3 pair by position with firstBannerUrl to thirdBannerUrl.
	 */
	private String banner1;// 首页轮播图
	private String banner2;
	private String banner3;
	private String firstBannerUrl;// 轮播图点击打开的页面
	private String secondBannerUrl;
	private String thirdBannerUrl;
	/**
	 * maxLoad, pricingMode and pricingUnit are strings whose getters and setters match their
	 * names.
	 */
	private String maxLoad;// 最大载重
	private String pricingMode;// 计价方式
	private String pricingUnit;// 计价单位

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
	public String getRunnerStatus() { return location; }
	public void setLocation(String location) { this.location = location; }
	public String getVip() { return vip; }
	public void setVip(String vip) { this.vip = vip; }
	public String getVipTime() { return vipTime; }
	public void setVipTime(String vipTime) { this.vipTime = vipTime; }
	public String getCity() { return city; }
	public void setCity(String city) { this.city = city; }
	public String getUid() { return uid; }
	public void setUid(String uid) { this.uid = uid; }
	public void setLocalAddress(String localAddress) { this.localAddress = localAddress; }
	public void setLocalLongitudeLatitude(String localLongitudeLatitude) { this.localLongitudeLatitude = localLongitudeLatitude; }
	public void setLongitudeLatitude(String localLongitudeLatitude) { this.localLongitudeLatitude = localLongitudeLatitude; }
	public String getIntegral() { return integral; }
	public void setIntegral(String integral) { this.integral = integral; }
	public String getBalance() { return balance; }
	public void setBalance(String balance) { this.balance = balance; }
	public String getCommission() { return commission; }
	public void setCommission(String commission) { this.commission = commission; }
	public String getFace() { return headPhoto; }
	public void setHeadPhoto(String headPhoto) { this.headPhoto = headPhoto; }
	public String getNickname() { return name; }
	public String getRealName() { return name; }
	public void setName(String name) { this.name = name; }
	public String getCreditRating() { return creditRating; }
	public void setCreditRating(String creditRating) { this.creditRating = creditRating; }
	public void setStatus(String status) { this.status = status; }
	public String getWorkPhoto() { return photo; }
	public void setPhoto(String photo) { this.photo = photo; }
	public String getPositivePhoto() { return halfPhoto; }
	public void setHalfPhoto(String halfPhoto) { this.halfPhoto = halfPhoto; }
	public String getPositiveCard() { return cardPositivePhoto; }
	public void setCardPositivePhoto(String cardPositivePhoto) { this.cardPositivePhoto = cardPositivePhoto; }
	public String getConCard() { return cardNegativePhoto; }
	public void setCardNegativePhoto(String cardNegativePhoto) { this.cardNegativePhoto = cardNegativePhoto; }
	public String getArea() { return address; }
	public void setAddress(String address) { this.address = address; }
	public String getIdCard() { return idCard; }
	public void setIdCard(String idCard) { this.idCard = idCard; }
	public String getContact() { return contact; }
	public String getContactPhone() { return contactPhone; }
	public void setContactPhone(String contactPhone) { this.contactPhone = contactPhone; }
	public String getPhone() { return selfPhone; }
	public void setSelfPhone(String selfPhone) { this.selfPhone = selfPhone; }
	public String getInviting() { return serviceCode; }
	public void setServiceCode(String serviceCode) { this.serviceCode = serviceCode; }
	public String getSingleTime() { return singleTime; }
	public String getCompany() { return company; }
	public void setCompany(String company) { this.company = company; }
	public String getEducation() { return education; }
	public void setEducation(String education) { this.education = education; }
	public String getOccupation() { return occupation; }
	public void setOccupation(String occupation) { this.occupation = occupation; }
	public String getVehicle() { return traffic; }
	public void setTraffic(String traffic) { this.traffic = traffic; }
	public int getFlag() { return serviceTypeId; }
	public void setServiceTypeId(int serviceTypeId) { this.serviceTypeId = serviceTypeId; }
	public String getBanner1() { return banner1; }
	public void setBanner1(String banner1) { this.banner1 = banner1; }
	public String getBanner2() { return banner2; }
	public void setBanner2(String banner2) { this.banner2 = banner2; }
	public String getBanner3() { return banner3; }
	public void setBanner3(String banner3) { this.banner3 = banner3; }
	public String getFirstBannerUrl() { return firstBannerUrl; }
	public void setFirstBannerUrl(String firstBannerUrl) { this.firstBannerUrl = firstBannerUrl; }
	public String getSecondBannerUrl() { return secondBannerUrl; }
	public void setSecondBannerUrl(String secondBannerUrl) { this.secondBannerUrl = secondBannerUrl; }
	public String getThirdBannerUrl() { return thirdBannerUrl; }
	public void setThirdBannerUrl(String thirdBannerUrl) { this.thirdBannerUrl = thirdBannerUrl; }
	public String getMaxLoad() { return maxLoad; }
	public void setMaxLoad(String maxLoad) { this.maxLoad = maxLoad; }
	public String getPricingMode() { return pricingMode; }
	public void setPricingMode(String pricingMode) { this.pricingMode = pricingMode; }
	public String getPricingUnit() { return pricingUnit; }
	public void setPricingUnit(String pricingUnit) { this.pricingUnit = pricingUnit; }
}

package com.telsano.rrjiazheng.model;

/**
 * 快递人（接单人）资料。
 */
public class AppData {

	private String headPhoto; // 头像
	private String qianmin; // 签名
	private String zhiye; // 职业
	private String creditRating;
	private int integral; // 积分
	private String name;
	private String phone;
	private String dizhi;
	private String weizhi;

	public void setHeadPhoto(String headPhoto) {
		this.headPhoto = headPhoto;
	}

	public String getHeadImg() {
		return headPhoto;
	}

	public void setQianmin(String qianmin) {
		this.qianmin = qianmin;
	}

	public String getSignature() {
		return qianmin;
	}

	public void setZhiye(String zhiye) {
		this.zhiye = zhiye;
	}

	public String getJob() {
		return zhiye;
	}

	public void setCreditRating(String creditRating) {
		this.creditRating = creditRating;
	}

	public void setIntegral(int integral) {
		this.integral = integral;
	}

	public int getIntegral() {
		return integral;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public String getNickName() {
		return name;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getPhone() {
		return phone;
	}

	public void setDizhi(String dizhi) {
		this.dizhi = dizhi;
	}

	public void setWeizhi(String weizhi) {
		this.weizhi = weizhi;
	}
}

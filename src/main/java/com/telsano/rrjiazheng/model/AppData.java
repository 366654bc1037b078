/*
 * Plain holder for a courier's profile: photo, signature, job, credit rating, points, name, phone
 * and two address strings.
 */
package com.telsano.rrjiazheng.model;

/**
 * 快递人（接单人）资料
 */
public class AppData {

	private String headPhoto;// 头像
	private String qianmin;// 签名
	private String zhiye;// 职业
	private String creditRating;
	private int integral;// 积分
	private String name;
	private String phone;
	private String dizhi;
	private String weizhi;

	/**
	 * Getter names differ from the field names: getHeadImg reads headPhoto, getSignature reads
	 * qianmin and getJob reads zhiye.
	 */
	public String getHeadImg() { return headPhoto; }
	public void setHeadPhoto(String headPhoto) { this.headPhoto = headPhoto; }
	public String getSignature() { return qianmin; }
	public void setQianmin(String qianmin) { this.qianmin = qianmin; }
	public String getJob() { return zhiye; }
	public void setZhiye(String zhiye) { this.zhiye = zhiye; }
	/**
	 * creditRating, dizhi and weizhi have setters only, so their values cannot be read back
	 * through this class.
	 */
	public void setCreditRating(String creditRating) { this.creditRating = creditRating; }
	public int getIntegral() { return integral; }
	public void setIntegral(int integral) { this.integral = integral; }
	public String getName() { return name; }
	/**
	 * getName and getNickName both return the same name field.
	 */
	public String getNickName() { return name; }
	public void setName(String name) { this.name = name; }
	public String getPhone() { return phone; }
	public void setPhone(String phone) { this.phone = phone; }
	public void setDizhi(String dizhi) { this.dizhi = dizhi; }
	public void setWeizhi(String weizhi) { this.weizhi = weizhi; }
}

/*
 * Holds a coupon record. Most fields are setter-only, and reads go through a few renamed getters.
 */
package com.telsano.rrjiazheng.model;

/**
 * 优惠券：领取到的优惠券与用户的优惠券记录
 */
public class UserCoupon {

	private int id;
	/**
	 * gettime is written through setGetTime.
	 */
	private String gettime;// 领取时间
	private String status;
	private String userId;
	private int discountId;
	private String city;
	private String type;
	private int orderId;
	private String discountStatus;
	private int discountInfoId;
	private String discountType;
	/**
	 * money is a primitive double. getMoney returns it as a double, while getPrice and getAmount
	 * autobox it to Double, so none of the three returns null and an unset amount reads as 0.0.
	 */
	private double money;// 金额
	private String discountTime;
	private String startTime;
	private String endTime;// 有效期
	private double totalMoney;
	private int discountN;

	public int getId() { return id; }
	public void setId(int id) { this.id = id; }
	public void setGetTime(String gettime) { this.gettime = gettime; }
	public void setStatus(String status) { this.status = status; }
	public void setUserId(String userId) { this.userId = userId; }
	public void setDiscountId(int discountId) { this.discountId = discountId; }
	/**
	 * getArea returns city and getName returns type.
	 */
	public String getArea() { return city; }
	public void setCity(String city) { this.city = city; }
	public String getName() { return type; }
	public void setType(String type) { this.type = type; }
	public void setOrderId(int orderId) { this.orderId = orderId; }
	public void setDiscountStatus(String discountStatus) { this.discountStatus = discountStatus; }
	public void setDiscountInfoId(int discountInfoId) { this.discountInfoId = discountInfoId; }
	public void setDiscountType(String discountType) { this.discountType = discountType; }
	public double getMoney() { return money; }
	public Double getPrice() { return money; }
	public Double getAmount() { return money; }
	public void setMoney(double money) { this.money = money; }
	public void setDiscountTime(String discountTime) { this.discountTime = discountTime; }
	public void setStartTime(String startTime) { this.startTime = startTime; }
	/**
	 * getValidity returns endTime, and startTime has no getter.
	 */
	public String getValidity() { return endTime; }
	public void setEndTime(String endTime) { this.endTime = endTime; }
	public void setTotalMoney(double totalMoney) { this.totalMoney = totalMoney; }
	public void setDiscountN(int discountN) { this.discountN = discountN; }
}

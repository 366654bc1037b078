/*
 * Holds one buy-for-me order as flat fields. Several getters return the same field under different
 * names, and most fields have setters only.
 */
package com.telsano.rrjiazheng.model;

/**
 * 帮我买订单
 */
public class HelpItem {

	/**
	 * id, goodsName and fpingjia can be written but not read back here.
	 */
	private Integer id;
	private String goodsName;// 物品名称
	private String jingwei;// 经纬度：起点|终点
	private String fpingjia;
	private String purchaseAsk;// 采购要求
	private String purchaseLand;// 采购地
	private String receivingLand;// 收货地
	private String remark;// 文字说明
	/**
	 * reward is a boxed Double that stays null until set. getPrice returns it as is, so callers
	 * must check for null before doing arithmetic.
	 */
	private Double reward;// 酬劳
	private String sendTime;
	private String status;
	private String time;
	private String userid;
	private String yuying;// 语音说明
	private String jpingjia;
	private String city;
	private String area;
	private String paymentType;
	private String phone;
	private String liuyan;
	private String type;
	private String cancel;
	private String extraData;

	public void setId(Integer id) { this.id = id; }
	public void setGoodsName(String goodsName) { this.goodsName = goodsName; }
	/**
	 * Per the field comment, jingwei holds the start and end coordinates in one string separated
	 * by a vertical bar. getLocation and getDestination both return that whole string, so a caller
	 * that needs one point must split it.
	 */
	public String getLocation() { return jingwei; }
	public String getDestination() { return jingwei; }
	public void setJingwei(String jingwei) { this.jingwei = jingwei; }
	public void setFpingjia(String fpingjia) { this.fpingjia = fpingjia; }
	/**
	 * getItemLabel and getDisplayText both return purchaseAsk.
	 */
	public String getItemLabel() { return purchaseAsk; }
	public String getDisplayText() { return purchaseAsk; }
	public void setPurchaseAsk(String purchaseAsk) { this.purchaseAsk = purchaseAsk; }
	/**
	 * getStartAddress returns purchaseLand, while receivingLand has no getter.
	 */
	public String getStartAddress() { return purchaseLand; }
	public void setPurchaseLand(String purchaseLand) { this.purchaseLand = purchaseLand; }
	public void setReceivingLand(String receivingLand) { this.receivingLand = receivingLand; }
	/**
	 * getRemark and getTextDescription both read remark.
	 */
	public String getRemark() { return remark; }
	public String getTextDescription() { return remark; }
	public void setRemark(String remark) { this.remark = remark; }
	public Double getPrice() { return reward; }
	public void setReward(Double reward) { this.reward = reward; }
	public void setSendTime(String sendTime) { this.sendTime = sendTime; }
	public String getStatus() { return status; }
	public void setStatus(String status) { this.status = status; }
	public String getTime() { return time; }
	public void setTime(String time) { this.time = time; }
	public void setUserid(String userid) { this.userid = userid; }
	/**
	 * getAudioPath returns yuying, the voice-note field.
	 */
	public String getAudioPath() { return yuying; }
	public void setYuying(String yuying) { this.yuying = yuying; }
	/**
	 * From here on, every field has a setter only.
	 */
	public void setJpingjia(String jpingjia) { this.jpingjia = jpingjia; }
	public void setCity(String city) { this.city = city; }
	public void setArea(String area) { this.area = area; }
	public void setPaymentType(String paymentType) { this.paymentType = paymentType; }
	public void setPhone(String phone) { this.phone = phone; }
	public void setLiuyan(String liuyan) { this.liuyan = liuyan; }
	public void setType(String type) { this.type = type; }
	public void setCancel(String cancel) { this.cancel = cancel; }
	public void setExtraData(String extraData) { this.extraData = extraData; }
}

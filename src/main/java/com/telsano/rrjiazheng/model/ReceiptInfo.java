/*
 * Holds one received order entirely as strings, including the id, cost, value and weight. Callers
 * parse numbers themselves, and a null value means the field was never set. Most fields have a
 * getter that matches their setter, a few getters use other names, and ten fields have setters
 * only.
 */
package com.telsano.rrjiazheng.model;

/**
 * 收单信息（列表与发布结果）
 */
public class ReceiptInfo {

	/**
	 * Unlike HelpOrder's Integer id, this id is a String, and it is read through getOrderId.
	 */
	private String id;
	private String finishTime;
	private String paymentType;
	/**
	 * Values such as shippingCost, itemValue and itemWeight are kept as text. Double.parseDouble
	 * throws NullPointerException on null and NumberFormatException on an empty string.
	 */
	private String shippingCost;
	private String shipper;
	private String deliveryPlace;
	private String consignee;
	private String receivingLand;
	private String textExplain;
	private String itemName;
	private String itemType;
	private String itemValue;
	private String itemWeight;
	private String vehicle;
	/**
	 * jingwei is read back through getCoordinates.
	 */
	private String jingwei;
	private String userid;
	private String voiceExplain;
	private String time;
	private String receiveTime;
	private String type;
	/**
	 * company is read through getKuaidiCompany.
	 */
	private String company;// 快递公司
	/**
	 * fpingjia, area, unitPrice, premium, jpingjia, liuyan, prepaidpay, sendTime, goodsVolume and
	 * receiveCity have setters only.
	 */
	private String fpingjia;
	private String area;
	private String unitPrice;
	private String premium;
	private String flag;
	private String jpingjia;
	private String liuyan;
	private String distance;
	private String prepaidpay;
	private String sendTime;
	private String goodsVolume;
	private String receiveCity;

	/**
	 * getOrderId returns id unchanged, and it returns null until setId has been called.
	 */
	public String getOrderId() { return id; }
	public void setId(String id) { this.id = id; }
	public String getFinishTime() { return finishTime; }
	public void setFinishTime(String finishTime) { this.finishTime = finishTime; }
	public String getPaymentType() { return paymentType; }
	public void setPaymentType(String paymentType) { this.paymentType = paymentType; }
	public String getShippingCost() { return shippingCost; }
	public void setShippingCost(String shippingCost) { this.shippingCost = shippingCost; }
	public String getShipper() { return shipper; }
	public void setShipper(String shipper) { this.shipper = shipper; }
	public String getDeliveryPlace() { return deliveryPlace; }
	public void setDeliveryPlace(String deliveryPlace) { this.deliveryPlace = deliveryPlace; }
	public String getConsignee() { return consignee; }
	public void setConsignee(String consignee) { this.consignee = consignee; }
	public String getReceivingLand() { return receivingLand; }
	public void setReceivingLand(String receivingLand) { this.receivingLand = receivingLand; }
	public String getTextExplain() { return textExplain; }
	public void setTextExplain(String textExplain) { this.textExplain = textExplain; }
	public String getItemName() { return itemName; }
	public void setItemName(String itemName) { this.itemName = itemName; }
	public String getItemType() { return itemType; }
	public void setItemType(String itemType) { this.itemType = itemType; }
	public String getItemValue() { return itemValue; }
	public void setItemValue(String itemValue) { this.itemValue = itemValue; }
	public String getItemWeight() { return itemWeight; }
	public void setItemWeight(String itemWeight) { this.itemWeight = itemWeight; }
	public String getVehicle() { return vehicle; }
	public void setVehicle(String vehicle) { this.vehicle = vehicle; }
	public String getCoordinates() { return jingwei; }
	public void setJingwei(String jingwei) { this.jingwei = jingwei; }
	public String getUserId() { return userid; }
	public void setUserid(String userid) { this.userid = userid; }
	public String getVoiceExplain() { return voiceExplain; }
	public void setVoiceExplain(String voiceExplain) { this.voiceExplain = voiceExplain; }
	public String getTime() { return time; }
	public void setTime(String time) { this.time = time; }
	public String getReceiveTime() { return receiveTime; }
	public void setReceiveTime(String receiveTime) { this.receiveTime = receiveTime; }
	public String getType() { return type; }
	public void setType(String type) { this.type = type; }
	public String getKuaidiCompany() { return company; }
	public void setCompany(String company) { this.company = company; }
	public void setFpingjia(String fpingjia) { this.fpingjia = fpingjia; }
	public void setArea(String area) { this.area = area; }
	public void setUnitPrice(String unitPrice) { this.unitPrice = unitPrice; }
	public void setPremium(String premium) { this.premium = premium; }
	/**
	 * flag and distance are returned exactly as set, with no parsing.
	 */
	public String getFlag() { return flag; }
	public void setFlag(String flag) { this.flag = flag; }
	public void setJpingjia(String jpingjia) { this.jpingjia = jpingjia; }
	public void setLiuyan(String liuyan) { this.liuyan = liuyan; }
	public String getDistance() { return distance; }
	public void setDistance(String distance) { this.distance = distance; }
	/**
	 * setPrepaidPay is the setter for prepaidpay, and its capital P differs from the field name.
	 */
	public void setPrepaidPay(String prepaidpay) { this.prepaidpay = prepaidpay; }
	public void setSendTime(String sendTime) { this.sendTime = sendTime; }
	public void setGoodsVolume(String goodsVolume) { this.goodsVolume = goodsVolume; }
	public void setReceiveCity(String receiveCity) { this.receiveCity = receiveCity; }
}

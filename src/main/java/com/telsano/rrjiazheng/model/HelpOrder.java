/*
 * Holds one order received by a courier, for use on detail and list screens. Most fields are
 * strings kept exactly as set. id, itemValue, shippingCost and itemWeight are boxed types that
 * stay null until set. Many getters are aliases that return one field under two or three names, so
 * changing what a field means affects every alias.
 */
package com.telsano.rrjiazheng.model;

/**
 * 收单（帮送、帮批、帮买）的详情与列表项
 */
public class HelpOrder {

	/**
	 * getId and getOrderId both return this Integer, and unboxing it into an int while it is null
	 * throws NullPointerException.
	 */
	private Integer id;// 订单id
	private String status;
	private String company;
	private String consignee;// 收货人
	private String consigneePhone;
	private String currentCity;
	private String type;
	/**
	 * One string holds both points. getSenderLocation, getSenderPosition and getLatLng all return
	 * it unsplit.
	 */
	private String jingwei;// 经纬度：发货地|收货地
	private String deliveryPlace;// 发货地址
	private String finishTime;
	private String distance;
	private String idCard;
	private String itemName;
	private String itemPhoto;
	private String itemType;
	private String volume;
	private String pickupTime;// 取件时间
	private String receiveTime;
	private String shipper;// 发货人
	private String shipperPhone;
	private String textExplain;// 文字说明
	/**
	 * vehicle is read through getCargoName.
	 */
	private String vehicle;// 车型代码
	/**
	 * voiceExplain is read through getTag and getVoice.
	 */
	private String voiceExplain;// 语音说明
	private String receivingLand;// 收货地址
	private String paymentType;
	private String time;// 发单时间
	private String userid;
	/**
	 * getSpare4 and getEvaluationId both return fpingjia, and getSpare3 returns jpingjia.
	 */
	private String fpingjia;// 评价
	private String area;
	/**
	 * unitPrice and premium are strings that getFee and getExtraFee return unparsed. A total
	 * therefore needs parsing first: "10" plus "2" joined as strings gives "102", not 12.
	 */
	private String unitPrice;
	private String premium;// 加价
	private String flag;
	private String jpingjia;
	private String liuyan;// 异常留言
	/**
	 * shippingCost is read through both getPrice and getReward, and both can return null.
	 */
	private Double shippingCost;// 运费
	private Integer itemValue;
	private Double itemWeight;

	public Integer getId() { return id; }
	public Integer getOrderId() { return id; }
	public void setId(Integer id) { this.id = id; }
	public String getStatus() { return status; }
	public void setStatus(String status) { this.status = status; }
	/**
	 * getItemSubType returns company.
	 */
	public String getItemSubType() { return company; }
	public void setCompany(String company) { this.company = company; }
	public String getReceiverName() { return consignee; }
	public void setConsignee(String consignee) { this.consignee = consignee; }
	public String getReceiverPhone() { return consigneePhone; }
	public void setConsigneePhone(String consigneePhone) { this.consigneePhone = consigneePhone; }
	/**
	 * currentCity, finishTime, idCard, itemPhoto, receiveTime, area and flag have setters only.
	 */
	public void setCurrentCity(String currentCity) { this.currentCity = currentCity; }
	public String getType() { return type; }
	public String getOrderType() { return type; }
	public void setType(String type) { this.type = type; }
	public String getSenderLocation() { return jingwei; }
	public String getSenderPosition() { return jingwei; }
	public String getLatLng() { return jingwei; }
	public void setJingwei(String jingwei) { this.jingwei = jingwei; }
	/**
	 * getSenderAddress and getStartAddress both return deliveryPlace.
	 */
	public String getSenderAddress() { return deliveryPlace; }
	public String getStartAddress() { return deliveryPlace; }
	public void setDeliveryPlace(String deliveryPlace) { this.deliveryPlace = deliveryPlace; }
	public void setFinishTime(String finishTime) { this.finishTime = finishTime; }
	public String getDistance() { return distance; }
	public void setDistance(String distance) { this.distance = distance; }
	public void setIdCard(String idCard) { this.idCard = idCard; }
	public String getItemName() { return itemName; }
	public void setItemName(String itemName) { this.itemName = itemName; }
	public void setItemPhoto(String itemPhoto) { this.itemPhoto = itemPhoto; }
	public String getItemType() { return itemType; }
	public void setItemType(String itemType) { this.itemType = itemType; }
	public String getVolume() { return volume; }
	public void setVolume(String volume) { this.volume = volume; }
	/**
	 * getPickupTime and getTimeRange both return pickupTime.
	 */
	public String getPickupTime() { return pickupTime; }
	public String getTimeRange() { return pickupTime; }
	public void setPickupTime(String pickupTime) { this.pickupTime = pickupTime; }
	public void setReceiveTime(String receiveTime) { this.receiveTime = receiveTime; }
	/**
	 * shipper is read through getSenderName and shipperPhone through getSenderPhone. consignee and
	 * consigneePhone are read through getReceiverName and getReceiverPhone.
	 */
	public String getSenderName() { return shipper; }
	public void setShipper(String shipper) { this.shipper = shipper; }
	public String getSenderPhone() { return shipperPhone; }
	public void setShipperPhone(String shipperPhone) { this.shipperPhone = shipperPhone; }
	/**
	 * getExplain and getContent both return textExplain.
	 */
	public String getExplain() { return textExplain; }
	public String getContent() { return textExplain; }
	public void setTextExplain(String textExplain) { this.textExplain = textExplain; }
	public String getCargoName() { return vehicle; }
	public void setVehicle(String vehicle) { this.vehicle = vehicle; }
	public String getTag() { return voiceExplain; }
	public String getVoice() { return voiceExplain; }
	public void setVoiceExplain(String voiceExplain) { this.voiceExplain = voiceExplain; }
	/**
	 * getReceiverAddress and getEndAddress both return receivingLand.
	 */
	public String getReceiverAddress() { return receivingLand; }
	public String getEndAddress() { return receivingLand; }
	public void setReceivingLand(String receivingLand) { this.receivingLand = receivingLand; }
	/**
	 * getPayType returns paymentType.
	 */
	public String getPayType() { return paymentType; }
	public void setPaymentType(String paymentType) { this.paymentType = paymentType; }
	/**
	 * getCreateTime returns time, which the field comment describes as the time the order was
	 * sent.
	 */
	public String getCreateTime() { return time; }
	public void setTime(String time) { this.time = time; }
	public String getUserId() { return userid; }
	public void setUserid(String userid) { this.userid = userid; }
	public String getSpare4() { return fpingjia; }
	public String getEvaluationId() { return fpingjia; }
	public void setFpingjia(String fpingjia) { this.fpingjia = fpingjia; }
	public void setArea(String area) { this.area = area; }
	public String getFee() { return unitPrice; }
	public void setUnitPrice(String unitPrice) { this.unitPrice = unitPrice; }
	public String getExtraFee() { return premium; }
	public void setPremium(String premium) { this.premium = premium; }
	public void setFlag(String flag) { this.flag = flag; }
	public String getSpare3() { return jpingjia; }
	public void setJpingjia(String jpingjia) { this.jpingjia = jpingjia; }
	/**
	 * getExceptionRemark returns liuyan, the exception note.
	 */
	public String getExceptionRemark() { return liuyan; }
	public void setLiuyan(String liuyan) { this.liuyan = liuyan; }
	public Double getPrice() { return shippingCost; }
	public Double getReward() { return shippingCost; }
	public void setShippingCost(Double shippingCost) { this.shippingCost = shippingCost; }
	/**
	 * itemValue is an Integer and itemWeight a Double. Both are null until set, so check them
	 * before unboxing.
	 */
	public Integer getItemValue() { return itemValue; }
	public void setItemValue(Integer itemValue) { this.itemValue = itemValue; }
	public Double getItemWeight() { return itemWeight; }
	public void setItemWeight(Double itemWeight) { this.itemWeight = itemWeight; }
}

package com.telsano.rrjiazheng.model;

import java.io.Serializable;

/**
 * 家政服务的计价项
 */
public class ServiceItem implements Serializable {

	private static final long serialVersionUID = 1L;

	private String name;
	private String type;
	private String unit;
	private int unitPrice;// 单价
	private int minPrice;// 起步价
	private int quantity;// 数量

	public String getName() { return name; }
	public String getTypeName() { return name; }
	public void setName(String name) { this.name = name; }
	public String getType() { return type; }
	public void setType(String type) { this.type = type; }
	public String getUnit() { return unit; }
	public void setUnit(String unit) { this.unit = unit; }
	public int getUnitPrice() { return unitPrice; }
	public int getPrice() { return unitPrice; }
	public void setUnitPrice(int unitPrice) { this.unitPrice = unitPrice; }
	public int getMinPrice() { return minPrice; }
	public int getStartingPrice() { return minPrice; }
	public void setMinPrice(int minPrice) { this.minPrice = minPrice; }
	public int getQuantity() { return quantity; }
	public int getCount() { return quantity; }
	public int getAmount() { return quantity; }
	public void setQuantity(int quantity) { this.quantity = quantity; }
	public void setCount(int quantity) { this.quantity = quantity; }
	public void setAmount(int quantity) { this.quantity = quantity; }
}

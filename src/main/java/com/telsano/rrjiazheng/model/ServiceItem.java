/*
 * Serializable pricing entry for one housekeeping service: name, item name, category, unit, unit
 * price, starting price and quantity, each with a plain getter and setter.
 */
package com.telsano.rrjiazheng.model;

import java.io.Serializable;

/**
 * 家政服务的计价项
 */
public class ServiceItem implements Serializable {

	/**
	 * A fixed serialVersionUID keeps serialized instances readable across builds as long as the
	 * fields stay compatible.
	 */
	private static final long serialVersionUID = 1L;

	private String name;// 服务名称
	private String typeName;// 项目名称
	private String type;// 大类 R/B/J
	private String unit;
	/**
	 * The prices and quantity are ints, so they read 0 rather than null when unset.
	 */
	private int unitPrice;// 单价
	private int minPrice;// 起步价
	private int quantity;// 数量

	public String getName() { return name; }
	public void setName(String name) { this.name = name; }
	public String getTypeName() { return typeName; }
	public void setTypeName(String typeName) { this.typeName = typeName; }
	public String getType() { return type; }
	public void setType(String type) { this.type = type; }
	public String getUnit() { return unit; }
	public void setUnit(String unit) { this.unit = unit; }
	public int getUnitPrice() { return unitPrice; }
	public void setUnitPrice(int unitPrice) { this.unitPrice = unitPrice; }
	public int getMinPrice() { return minPrice; }
	public void setMinPrice(int minPrice) { this.minPrice = minPrice; }
	public int getQuantity() { return quantity; }
	public void setQuantity(int quantity) { this.quantity = quantity; }
}

package com.telsano.rrjiazheng.model;

/**
 * 积分记录
 */
public class IntegralRecord {

	private String content;
	/**
	 * integral is a String here, unlike AppData's int integral. Parse it before arithmetic.
	 */
	private String integral;
	private String time;

	public String getContent() { return content; }
	public void setContent(String content) { this.content = content; }
	public String getIntegral() { return integral; }
	public void setIntegral(String integral) { this.integral = integral; }
	public String getTime() { return time; }
	public void setTime(String time) { this.time = time; }
}

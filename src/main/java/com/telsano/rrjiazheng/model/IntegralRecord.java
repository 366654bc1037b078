package com.telsano.rrjiazheng.model;

/**
 * 积分记录。
 */
public class IntegralRecord {

	private String content;
	private String integral;
	private String time;

	public void setContent(String content) {
		this.content = content;
	}

	public String getContent() {
		return content;
	}

	public void setIntegral(String integral) {
		this.integral = integral;
	}

	public String getIntegral() {
		return integral;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getTime() {
		return time;
	}
}

/*
 * Plain holder for a city's display name and the index letter used to group and sort it in the
 * picker.
 */
package com.telsano.rrjiazheng.activity.switchcity;

/**
 * 城市实体类
 * 
 */
public class City {

	private String name;
	private String letter;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getLetter() {
		return letter;
	}

	public void setLetter(String letter) {
		this.letter = letter;
	}

}

/*
 * Orders cities by their index letter, putting "@" before every other letter and "#" after it, and
 * comparing all other letters as strings.
 */
package com.telsano.rrjiazheng.activity.switchcity;

import java.util.Comparator;

/**
 * 根据城市首字母A,Z排序
 * 
 */
public class CityComparator implements Comparator<Object> {

	@Override
	public int compare(Object o1, Object o2) {
		City city1 = (City) o1;
		City city2 = (City) o2;
		return compareCities(city1, city2);
	}

	public int compareCities(City city1, City city2) {
		int result;
		// Cities with the same letter compare as equal, so their order within a group is the one
		// the sort keeps from its input.
		if (city1.getLetter().equals(city2.getLetter())) {
			result = 0;
		} else if (city1.getLetter().equals("@") || city2.getLetter().equals("#")) {
			result = -1;
		} else if (city1.getLetter().equals("#") || city2.getLetter().equals("@")) {
			result = 1;
		} else {
			//a-z
			result = city1.getLetter().compareTo(city2.getLetter());
		}

		return result;
	}
}

/*
 * Checks that CityComparator returns 0 for two cities with the same "#" or "@" letter, and that
 * sorting 200 mixed cities puts "@" first and "#" last.
 */
package com.telsano.rrjiazheng.activity.switchcity;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

public class CityComparatorTest {

    private static City city(String letter) {
        City city = new City();
        city.setLetter(letter);
        return city;
    }

    @Test
    public void equalLettersCompareEqualSoSortingManyKeepsTheContract() {
        CityComparator comparator = new CityComparator();
        assertEquals(0, comparator.compare(city("#"), city("#")));
        assertEquals(0, comparator.compare(city("@"), city("@")));

        List<City> cities = new ArrayList<>();
        // Collections.sort can detect a comparator that breaks its contract on longer lists and
        // throw IllegalArgumentException; letters cycle # @ B A, 50 each, so sorted positions 0–49
        // are @, 50–99 A, 100–149 B and 150–199 #.
        for (int i = 0; i < 200; i++) {
            cities.add(city(new String[] { "#", "@", "B", "A" }[i % 4]));
        }
        Collections.sort(cities, comparator);
        assertEquals("@", cities.get(0).getLetter());
        assertEquals("A", cities.get(50).getLetter());
        assertEquals("#", cities.get(199).getLetter());
    }
}

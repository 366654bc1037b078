// Part of the AMap services stand-in (not an SDK class): reads the place list stubs/sdk/places.txt
// (relative to the project root, the working directory of mvn and ./start) and delivers search
// results the way the SDK does, computed on a worker thread and reported on the main looper.
package com.amap.api.services.core;

import android.os.Handler;
import android.os.Looper;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public final class PlaceData {
	public final String kind;
	public final String name;
	public final String city;
	public final String district;
	public final String address;
	public final LatLonPoint point;

	private static List<PlaceData> places;

	private PlaceData(String[] f) {
		kind = f[0];
		name = f[1];
		city = f[2];
		district = f[3];
		address = f[4];
		point = new LatLonPoint(Double.parseDouble(f[5]), Double.parseDouble(f[6]));
	}

	public static synchronized List<PlaceData> all() {
		if (places == null) {
			List<PlaceData> list = new ArrayList<PlaceData>();
			try {
				BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream("stubs/sdk/places.txt"), "UTF-8"));
				for (String line; (line = reader.readLine()) != null;) {
					if (!line.startsWith("#") && line.trim().length() > 0) {
						list.add(new PlaceData(line.split("\\|", -1)));
					}
				}
				reader.close();
			} catch (IOException e) {
				throw new IllegalStateException(e);
			}
			places = list;
		}
		return places;
	}

	/** Whether two city names mean the same city, with or without the trailing "市". */
	public static boolean sameCity(String a, String b) {
		return a != null && b != null && a.replaceAll("市$", "").equals(b.replaceAll("市$", ""));
	}

	/** Runs search on a worker thread and then report on the main looper. */
	public static void deliver(final Runnable search, final Runnable report) {
		final Handler main = new Handler(Looper.getMainLooper());
		new Thread(new Runnable() {
			@Override
			public void run() {
				search.run();
				main.post(report);
			}
		}).start();
	}
}

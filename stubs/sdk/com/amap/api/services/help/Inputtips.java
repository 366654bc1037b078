// Stand-in for the AMap SDK's com.amap.api.services.help.Inputtips: suggests the places of the
// place list (stubs/sdk/places.txt) whose name or address contains the keyword, inside the query's
// city when the query is city-limited, and reports them with code 1000 on the main looper.
package com.amap.api.services.help;

import android.content.Context;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.PlaceData;

import java.util.ArrayList;
import java.util.List;

public class Inputtips {
	private final InputtipsQuery query;
	private InputtipsListener listener;
	private final List<Tip> tips = new ArrayList<Tip>();

	public Inputtips(Context context, InputtipsQuery query) {
		this.query = query;
	}

	public void setInputtipsListener(InputtipsListener listener) {
		this.listener = listener;
	}

	public void requestInputtipsAsyn() {
		final InputtipsListener l = listener;
		PlaceData.deliver(new Runnable() {
			@Override
			public void run() {
				for (PlaceData place : PlaceData.all()) {
					boolean inCity = !query.cityLimit || query.city == null || PlaceData.sameCity(place.city, query.city);
					if (place.kind.equals("place") && inCity
							&& (place.name.contains(query.keyword) || place.address.contains(query.keyword))) {
						tips.add(new Tip(place.name, place.address, place.district, place.point));
					}
				}
			}
		}, new Runnable() {
			@Override
			public void run() {
				if (l != null) {
					l.onGetInputtips(tips, AMapException.CODE_SUCCESS);
				}
			}
		});
	}

	public interface InputtipsListener {
		void onGetInputtips(List<Tip> tips, int code);
	}
}

// Stand-in for the AMap SDK's com.amap.api.services.district.DistrictSearch: looks the keyword up
// among the cities of the place list (stubs/sdk/places.txt) and reports on the main looper.
// A keyword naming no city gives an empty list with AMapException.CODE_NO_MATCH.
package com.amap.api.services.district;

import android.content.Context;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.PlaceData;

import java.util.ArrayList;
import java.util.List;

public class DistrictSearch {
	private DistrictSearchQuery query;
	private OnDistrictSearchListener listener;
	private DistrictResult result;

	public DistrictSearch(Context context) {
	}

	public void setQuery(DistrictSearchQuery query) {
		this.query = query;
	}

	public void setOnDistrictSearchListener(OnDistrictSearchListener listener) {
		this.listener = listener;
	}

	public void searchDistrictAsyn() {
		final DistrictSearchQuery q = query;
		final OnDistrictSearchListener l = listener;
		PlaceData.deliver(new Runnable() {
			@Override
			public void run() {
				List<DistrictItem> items = new ArrayList<DistrictItem>();
				for (PlaceData place : PlaceData.all()) {
					if (place.kind.equals("city") && q != null && PlaceData.sameCity(place.name, q.keywords)) {
						items.add(new DistrictItem(place.point));
					}
				}
				result = new DistrictResult(items, new AMapException(items.isEmpty()
						? AMapException.CODE_NO_MATCH : AMapException.CODE_SUCCESS));
			}
		}, new Runnable() {
			@Override
			public void run() {
				if (l != null) {
					l.onDistrictSearched(result);
				}
			}
		});
	}

	public interface OnDistrictSearchListener {
		void onDistrictSearched(DistrictResult result);
	}
}

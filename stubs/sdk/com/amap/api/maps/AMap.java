// Stand-in for the AMap SDK's com.amap.api.maps.AMap: the state of one map (markers, lines,
// camera, location layer), drawn by its MapView. It may be called from any thread; the location
// source is activated and deactivated on the main looper.
package com.amap.api.maps;

import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class AMap {
	/** Locate once and move the camera to the position. */
	public static final int LOCATION_TYPE_LOCATE = 1;

	final List<Marker> markers = new CopyOnWriteArrayList<Marker>();
	final List<Polyline> polylines = new CopyOnWriteArrayList<Polyline>();
	volatile LatLng target = new LatLng(39.90923, 116.397428);
	volatile float zoom = 10f;
	volatile float tilt;
	volatile MyLocationStyle myLocationStyle = new MyLocationStyle();
	volatile Location myLocation;
	private final UiSettings uiSettings = new UiSettings();
	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	private final Runnable redraw;
	private final Runnable changed = new Runnable() {
		@Override
		public void run() {
			for (Marker marker : markers) {
				if (marker.isRemoved()) {
					markers.remove(marker);
				}
			}
			for (Polyline polyline : polylines) {
				if (polyline.isRemoved()) {
					polylines.remove(polyline);
				}
			}
			redraw.run();
		}
	};
	private final LocationSource.OnLocationChangedListener locationListener = new LocationSource.OnLocationChangedListener() {
		@Override
		public void onLocationChanged(Location location) {
			boolean first = myLocation == null;
			myLocation = location;
			if (first && location != null && myLocationType == LOCATION_TYPE_LOCATE) {
				target = new LatLng(location.getLatitude(), location.getLongitude());
			}
			redraw.run();
		}
	};
	private LocationSource locationSource;
	private boolean myLocationEnabled;
	private int myLocationType = LOCATION_TYPE_LOCATE;

	AMap(Runnable redraw) {
		this.redraw = redraw;
	}

	public Marker addMarker(MarkerOptions options) {
		Marker marker = new Marker(options, changed);
		markers.add(marker);
		redraw.run();
		return marker;
	}

	public Polyline addPolyline(PolylineOptions options) {
		Polyline polyline = new Polyline(options, changed);
		polylines.add(polyline);
		redraw.run();
		return polyline;
	}

	public void moveCamera(CameraUpdate update) {
		if (update.target != null) {
			target = update.target;
		}
		if (!Float.isNaN(update.zoom)) {
			zoom = Math.max(3f, Math.min(20f, update.zoom));
		}
		if (!Float.isNaN(update.tilt)) {
			tilt = update.tilt;
		}
		redraw.run();
	}

	/** Removes every marker and line. */
	public void clear() {
		markers.clear();
		polylines.clear();
		redraw.run();
	}

	public UiSettings getUiSettings() {
		return uiSettings;
	}

	public synchronized void setLocationSource(LocationSource source) {
		if (myLocationEnabled) {
			switchSource(locationSource, false);
			switchSource(source, true);
		}
		locationSource = source;
	}

	/** Turns the location layer on or off, which activates or deactivates the location source. */
	public synchronized void setMyLocationEnabled(boolean enabled) {
		if (enabled != myLocationEnabled) {
			myLocationEnabled = enabled;
			switchSource(locationSource, enabled);
			if (!enabled) {
				myLocation = null;
				redraw.run();
			}
		}
	}

	public void setMyLocationType(int type) {
		myLocationType = type;
	}

	public void setMyLocationStyle(MyLocationStyle style) {
		myLocationStyle = style;
		redraw.run();
	}

	private void switchSource(final LocationSource source, final boolean on) {
		if (source == null) {
			return;
		}
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				if (on) {
					source.activate(locationListener);
				} else {
					source.deactivate();
				}
			}
		});
	}
}

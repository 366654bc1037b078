// Stand-in for the AMap SDK's com.amap.api.maps.MapView: a plain android View (no tiles, no GL)
// that draws its AMap's lines, markers (icon or coloured dot, with title and snippet once the info
// window shows) and the device position, projected (Web Mercator) around the map's camera.
package com.amap.api.maps;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.location.Location;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;

import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Polyline;

import java.util.List;

/**
 * Unlike the SDK's MapView, which pans and zooms by gesture, this view overrides no touch
 * handling.
 */
public class MapView extends View {
	private final AMap map = new AMap(new Runnable() {
		@Override
		public void run() {
			postInvalidate();
		}
	});
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final float density;

	public MapView(Context context) {
		this(context, null);
	}

	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
		density = context.getResources().getDisplayMetrics().density;
		paint.setTextSize(14 * density);
	}

	public AMap getMap() {
		return map;
	}

	// The lifecycle calls have nothing to drive here: there is no surface or tile loader.
	public void onCreate(Bundle savedInstanceState) {
	}

	public void onResume() {
	}

	public void onPause() {
	}

	public void onSaveInstanceState(Bundle outState) {
	}

	public void onDestroy() {
	}

	/** Screen position of a point for the current camera. */
	private PointF project(LatLng point) {
		// Only the camera's zoom and target enter this projection, so a changeTilt update leaves
		// the drawing flat, unlike the SDK, which tilts the map.
		double worldSize = 256 * density * Math.pow(2, map.zoom);
		LatLng target = map.target;
		float x = (float) (getWidth() / 2.0 + (point.longitude - target.longitude) / 360.0 * worldSize);
		float y = (float) (getHeight() / 2.0 - (mercatorY(point.latitude) - mercatorY(target.latitude)) / (2 * Math.PI) * worldSize);
		return new PointF(x, y);
	}

	private static double mercatorY(double latitude) {
		double rad = Math.toRadians(Math.max(-85, Math.min(85, latitude)));
		return Math.log(Math.tan(Math.PI / 4 + rad / 2));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// A flat fill stands where the SDK's MapView shows map tiles.
		canvas.drawColor(Color.rgb(236, 234, 226));
		paint.setStyle(Paint.Style.STROKE);
		for (Polyline line : map.polylines) {
			paint.setColor(line.getColor());
			paint.setStrokeWidth(line.getWidth());
			List<LatLng> points = line.getPoints();
			for (int i = 1; i < points.size(); i++) {
				PointF a = project(points.get(i - 1));
				PointF b = project(points.get(i));
				canvas.drawLine(a.x, a.y, b.x, b.y, paint);
			}
		}
		Location location = map.myLocation;
		if (location != null) {
			MyLocationStyle style = map.myLocationStyle;
			PointF p = project(new LatLng(location.getLatitude(), location.getLongitude()));
			paint.setStyle(Paint.Style.FILL);
			paint.setColor(style.radiusFillColor);
			canvas.drawCircle(p.x, p.y, 30 * density, paint);
			paint.setStyle(Paint.Style.STROKE);
			paint.setColor(style.strokeColor);
			paint.setStrokeWidth(style.strokeWidth);
			canvas.drawCircle(p.x, p.y, 30 * density, paint);
			drawIcon(canvas, style.icon, p, false);
		}
		for (Marker marker : map.markers) {
			if (marker.getPosition() == null) {
				continue;
			}
			PointF p = project(marker.getPosition());
			drawIcon(canvas, marker.getIcon(), p, true);
			if (marker.isInfoWindowShown() && marker.getTitle() != null) {
				String text = marker.getSnippet() == null ? marker.getTitle() : marker.getTitle() + " " + marker.getSnippet();
				float width = paint.measureText(text);
				float top = p.y - 40 * density;
				paint.setStyle(Paint.Style.FILL);
				paint.setColor(Color.WHITE);
				canvas.drawRect(p.x - width / 2 - 4 * density, top - 18 * density, p.x + width / 2 + 4 * density, top + 6 * density, paint);
				paint.setColor(Color.BLACK);
				canvas.drawText(text, p.x - width / 2, top, paint);
			}
		}
		// This button is only painted and no tap reaches it, while the SDK's button moves the
		// camera to the device position.
		if (map.getUiSettings().myLocationButtonEnabled) {
			paint.setStyle(Paint.Style.FILL);
			paint.setColor(Color.WHITE);
			canvas.drawRect(8 * density, getHeight() - 48 * density, 56 * density, getHeight() - 8 * density, paint);
			paint.setColor(Color.BLACK);
			canvas.drawText("定位", 18 * density, getHeight() - 22 * density, paint);
		}
	}

	/** Draws an icon centred on p (bottom-centred for markers), or a dot in its colour. */
	private void drawIcon(Canvas canvas, BitmapDescriptor icon, PointF p, boolean anchorBottom) {
		Bitmap bitmap = null;
		int color = Color.BLUE;
		if (icon != null) {
			bitmap = icon.bitmap != null ? icon.bitmap
					: icon.resourceId != 0 ? BitmapFactory.decodeResource(getResources(), icon.resourceId) : null;
			color = icon.color;
		}
		if (bitmap != null) {
			canvas.drawBitmap(bitmap, p.x - bitmap.getWidth() / 2f, anchorBottom ? p.y - bitmap.getHeight() : p.y - bitmap.getHeight() / 2f, null);
		} else {
			paint.setStyle(Paint.Style.FILL);
			paint.setColor(color);
			canvas.drawCircle(p.x, p.y, 8 * density, paint);
		}
	}
}

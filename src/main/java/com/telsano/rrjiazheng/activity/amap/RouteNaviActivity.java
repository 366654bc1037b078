/*
 * Sets up the map view, the shared AMapNavi instance and a SpeechManager, draws the path that was
 * already computed, and then starts navigation. The map view must get every lifecycle call that
 * the activity gets.
 */
package com.telsano.rrjiazheng.activity.amap;

import android.os.Bundle;
import android.widget.Toast;

import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.model.AMapNaviPath;
import com.amap.api.navi.model.NaviLatLng;
import com.amap.api.navi.view.RouteOverLay;
import com.telsano.rrjiazheng.R;
import com.telsano.rrjiazheng.baseactivity.BaseActivity;

/**
 * 导航页面：沿 AMapRouteShow 算好的路线开始导航（gps 为 true 时实时导航，否则模拟导航），
 * 导航文字交给 SpeechManager 播报。
 */
public class RouteNaviActivity extends BaseActivity {
	private MapView mapView;
	private AMapNavi navi;
	private SpeechManager speechManager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.route_navi);
		mapView = (MapView) findViewById(R.id.navi_view);
		// The map view needs the saved state here, before getMap is used further down.
		mapView.onCreate(savedInstanceState);
		navi = AMapNavi.getInstance(getApplicationContext());
		speechManager = SpeechManager.getInstance(this);
		// init can throw IllegalArgumentException, and catching it lets navigation still start.
		try {
			speechManager.init();
		} catch (IllegalArgumentException e) {
			// 没有讯飞的 app_id 时不能播报，导航照常进行
			Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
		}
		navi.addAMapNaviListener(speechManager);
		AMapNaviPath path = navi.getNaviPath();
		// If the path is null or has no points, nothing is drawn and the camera stays where it is,
		// but startNavi is still called.
		if (path != null && !path.getCoordList().isEmpty()) {
			new RouteOverLay(mapView.getMap(), path, this).addToMap();
			NaviLatLng start = path.getCoordList().get(0);
			mapView.getMap().moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(start.getLatitude(), start.getLongitude()), 16));
		}
		// The "gps" extra defaults to false, so an Intent without it starts emulator mode; a false
		// result from startNavi only shows a toast.
		if (!navi.startNavi(getIntent().getBooleanExtra("gps", false) ? AMapNavi.GPSNaviMode : AMapNavi.EmulatorNaviMode)) {
			Toast.makeText(this, "导航启动失败", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		mapView.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		mapView.onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		mapView.onDestroy();
		// Navigation stops first, then the listener is removed before release, so the released
		// SpeechManager is no longer registered with AMapNavi.
		navi.stopNavi();
		navi.removeAMapNaviListener(speechManager);
		speechManager.release();
	}
}

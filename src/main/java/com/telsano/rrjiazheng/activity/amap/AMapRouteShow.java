/*
 * Shows a driving route on an AMap map between a start point, an optional waypoint and an end
 * point, all read as a double array from the launching intent. Markers and the AMapNavi listener
 * are set up first. The points are then parsed into marker positions and NaviLatLng lists, a drive
 * route is requested, and the camera is zoomed by straight-line distance. Route results come back
 * through the listener callbacks, which draw one RouteOverLay per route into routeOverlays and
 * call switchRoute to highlight one and toast its length and time. The point lists, routeOverlays
 * and routeCalculated are shared by these steps, and onPause resets them.
 */
package com.telsano.rrjiazheng.activity.amap;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.util.SparseArray;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AMapNaviListener;
import com.amap.api.navi.model.AMapLaneInfo;
import com.amap.api.navi.model.AMapNaviCross;
import com.amap.api.navi.model.AMapNaviInfo;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.AMapNaviPath;
import com.amap.api.navi.model.AMapNaviStaticInfo;
import com.amap.api.navi.model.AMapNaviTrafficFacilityInfo;
import com.amap.api.navi.model.AimLessModeCongestionInfo;
import com.amap.api.navi.model.AimLessModeStat;
import com.amap.api.navi.model.NaviInfo;
import com.amap.api.navi.model.NaviLatLng;
import com.amap.api.navi.view.RouteOverLay;
import com.autonavi.tbt.NaviStaticInfo;
import com.autonavi.tbt.TrafficFacilityInfo;
import com.telsano.rrjiazheng.R;
import com.telsano.rrjiazheng.baseactivity.BaseActivity;
import com.telsano.rrjiazheng.util.DistanceCalculator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AMapRouteShow extends BaseActivity implements View.OnClickListener, AMapNaviListener {
    private MapView mapView;
    private AMap map;
    private List<NaviLatLng> startPoints = new ArrayList<NaviLatLng>();
    private List<NaviLatLng> wayPoints = new ArrayList<NaviLatLng>();
    private List<NaviLatLng> endPoints = new ArrayList<NaviLatLng>();
    /**
     * Keyed by the navigation route id, or by -1 when a single route is drawn from
     * onCalculateRouteSuccess.
     */
    private SparseArray<RouteOverLay> routeOverlays = new SparseArray<RouteOverLay>();
    private NaviLatLng startNaviPoint;
    private NaviLatLng wayNaviPoint;
    private NaviLatLng endNaviPoint;
    private LatLng startLatLng;
    private LatLng wayLatLng;
    private LatLng endLatLng;
    private Marker startMarker;
    private Marker wayMarker;
    private Marker endMarker;
    /**
     * Grows by one each time switchRoute highlights a route, so the most recently highlighted
     * overlay draws above earlier ones.
     */
    private int zIndexCounter = 1;
    private boolean routeCalculated = false;
    private AMapNavi navi;
    private boolean routeShown = false;
    public static boolean directRoute = false;
    Button gpsNaviButton;


    public Handler handler = new RouteShowHandler(this);


    /**
     * Position in routeOverlays' key order of the route the next switchRoute call will highlight.
     */
    private int selectedIndex;


    // Distance thresholds; the first one exceeded at index i gives zoom level i + 2.
    private static final float[] zoomLevels = new float[]{3000000, 2000000, 1000000
            , 500000, 200000, 100000, 50000, 20000, 10000, 5000, 2000, 1000, 500
            , 200, 100, 50, 25, 10};


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.amap_route_show);
        mapView = (MapView) findViewById(R.id.navi_view);
        // The MapView must receive onCreate with the saved state before getMap is used; the
        // lifecycle methods below forward resume, pause, save and destroy in the same way.
        mapView.onCreate(savedInstanceState);
        map = mapView.getMap();
        gpsNaviButton = (Button) findViewById(R.id.gpsnavi);

        // onCreate itself creates no markers and requests no route; it only queues message 1 on
        // handler.
        handler.sendEmptyMessage(1);

    }


    /**
     * Must run before initRoute: setStartEndPoints positions startMarker and endMarker,
     * planDirectRoute removes wayMarker, and both route methods use navi, so any of these would
     * be null otherwise.
     */
    final void addMarkers() {
        startMarker = map.addMarker(new MarkerOptions().icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.start))));
        wayMarker = map.addMarker(new MarkerOptions().icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.way))));
        endMarker = map.addMarker(new MarkerOptions().icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.end))));

        navi = AMapNavi.getInstance(getApplicationContext());
        navi.addAMapNaviListener(this);
    }

    final void initRoute() {
        // Expected layout is {startLat, startLng, endLat, endLng}, or six values with a waypoint
        // between; fewer than four values, or a missing extra, fails in setStartEndPoints.
        double[] startEndPoints = this.getIntent().getDoubleArrayExtra("lat");

        setStartEndPoints(startEndPoints);

        // directRoute is static, so a value set once applies to every later instance of this screen
        // in the process.
        if (!directRoute) {

            planRouteViaWaypoint();

        } else {

            planDirectRoute();
        }
    }


    private void planRouteViaWaypoint() {
        int strategy = 0;
        try {
            // If strategyConvert throws, strategy stays 0, which still passes the check below, so
            // a route is requested anyway.
            strategy = navi.strategyConvert(true, false, true, false, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A negative strategy skips the request, but the camera is still moved below.
        if (strategy >= 0) {
            navi.calculateDriveRoute(this.startPoints, this.endPoints, this.wayPoints, strategy);
        }


        // The thresholds are scanned from largest to smallest. For example, a distance of 150000
        // is not above 200000 but is above 100000 at index 5, giving zoom 7; a distance of 10 or
        // less matches no threshold and keeps 12.
        float zoom = 12f;
        double distance = DistanceCalculator.calculateDistance(startLatLng, endLatLng);
        double wayDistance = DistanceCalculator.calculateDistance(wayLatLng, endLatLng);
        // Frames whichever of start-to-end or waypoint-to-end is longer, centred on that pair's
        // midpoint. With four input values the waypoint equals the start, so both distances are
        // equal and the else branch runs.
        if (distance > wayDistance) {
            for (int i = 0; i < zoomLevels.length; i++) {
                if (distance > zoomLevels[i]) {
                    zoom = i + 2;
                    break;
                }
            }

            map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng
                    ((startLatLng.latitude + endLatLng.latitude) / 2, (startLatLng.longitude + endLatLng.longitude) / 2)
                    , zoom));
        } else {
            for (int i = 0; i < zoomLevels.length; i++) {
                if (wayDistance > zoomLevels[i]) {
                    zoom = i + 2;
                    break;
                }
            }

            map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng
                    ((wayLatLng.latitude + endLatLng.latitude) / 2, (wayLatLng.longitude + endLatLng.longitude) / 2)
                    , zoom));
        }


    }

    /**
     * Routes directly from start to end: the waypoint marker is removed and the waypoint list
     * emptied before calculating. The camera uses the same threshold-to-zoom rule as
     * planRouteViaWaypoint.
     */
    private void planDirectRoute() {
        wayMarker.remove();

        // Emptied so calculateDriveRoute gets no waypoint, even when setStartEndPoints added one.
        wayPoints.clear();

        int strategy = 0;
        try {
            strategy = navi.strategyConvert(true, false, true, false, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (strategy >= 0) {
            navi.calculateDriveRoute(this.startPoints, this.endPoints, this.wayPoints, strategy);
        }


        float zoom = 12f;
        double distance = DistanceCalculator.calculateDistance(startLatLng, endLatLng);
        int i = 0;

        // Same threshold search as the for loops in planRouteViaWaypoint, written as a while loop.
        while (true) {
            if (i >= zoomLevels.length) {
                break;
            }

            if (distance > zoomLevels[i]) {
                zoom = i + 2;
                break;
            }
            i++;
        }

        map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng((startLatLng.latitude + endLatLng.latitude) / 2, (startLatLng.longitude + endLatLng.longitude) / 2), zoom));


    }

    private void setStartEndPoints(double[] startEndPoints) {
        // Six values are {start, way, end}; with four the waypoint is the start itself.
        int end = startEndPoints.length >= 6 ? 4 : 2;
        startLatLng = new LatLng(startEndPoints[0], startEndPoints[1]);
        wayLatLng = new LatLng(startEndPoints[end - 2], startEndPoints[end - 1]);
        // Each list is cleared before adding its one point, so repeated calls replace the points
        // instead of adding to them.
        wayPoints.clear();
        if (end == 4) {
            wayNaviPoint = new NaviLatLng(wayLatLng.latitude, wayLatLng.longitude);
            wayPoints.add(wayNaviPoint);
            wayMarker.setPosition(wayLatLng);
        } else {
            // With no separate waypoint, its marker is taken off the map and wayPoints stays
            // empty.
            wayMarker.remove();
        }
        endLatLng = new LatLng(startEndPoints[end], startEndPoints[end + 1]);
        startNaviPoint = new NaviLatLng(startEndPoints[0], startEndPoints[1]);
        startMarker.setPosition(startLatLng);
        startPoints.clear();
        startPoints.add(startNaviPoint);
        endNaviPoint = new NaviLatLng(endLatLng.latitude, endLatLng.longitude);
        endMarker.setPosition(endLatLng);
        endPoints.clear();
        endPoints.add(endNaviPoint);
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

        // The lists stay empty until setStartEndPoints fills them again.
        this.startPoints.clear();
        this.wayPoints.clear();
        this.endPoints.clear();
        this.routeOverlays.clear();
        // With no overlays left, switchRoute shows its prompt instead of reading them.
        routeCalculated = false;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
        // navi comes from AMapNavi.getInstance, so the listener is removed here to stop callbacks
        // reaching this destroyed activity.
        navi.removeAMapNaviListener(this);
    }

    /**
     * Apart from the three route-calculation callbacks, every AMapNaviListener method in this
     * class has an empty body.
     */
    @Override
    public void onInitNaviFailure() {
    }

    @Override
    public void onInitNaviSuccess() {
    }

    @Override
    public void onStartNavi(int type) {
    }

    @Override
    public void onTrafficStatusUpdate() {
    }

    @Override
    public void onLocationChange(AMapNaviLocation location) {
    }

    @Override
    public void onGetNavigationText(int type, String text) {
    }

    @Override
    public void onEndEmulatorNavi() {
    }

    @Override
    public void onArriveDestination() {
    }

    @Override
    public void onArriveDestination(NaviStaticInfo info) {

    }

    @Override
    public void onArriveDestination(AMapNaviStaticInfo staticInfo) {

    }

    @Override
    public void onArrivedWayPoint(int wayPointIndex) {
    }

    @Override
    public void onCalculateMultipleRoutesSuccess(int[] routeIds) {
        // Replaces any earlier entries so that switchRoute cycles only through the routes from
        // this calculation.
        routeOverlays.clear();

        HashMap<Integer, AMapNaviPath> paths = navi.getNaviPaths();
        for (int i = 0; i < routeIds.length; i++) {
            // Ids with no path in getNaviPaths get no overlay.
            AMapNaviPath path = paths.get(routeIds[i]);
            if (path != null) {
                drawRouteOverlay(routeIds[i], path);
            }
        }
        switchRoute();
    }

    @Override
    public void onCalculateRouteSuccess() {
        this.routeOverlays.clear();
        // The single path is stored under key -1, so switchRoute takes its single-route branch and
        // reads getNaviPath.
        this.drawRouteOverlay(-1, navi.getNaviPath());
        switchRoute();
    }

    @Override
    public void onCalculateRouteFailure(int errorCode) {
        // Marks that there is nothing to select, so a later switchRoute shows its prompt.
        routeCalculated = false;
        Toast.makeText(getApplicationContext(), "计算路线失败，errorcode＝"
                + errorCode, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onGpsOpenStatus(boolean enabled) {
    }

    @Override
    public void onNaviInfoUpdate(NaviInfo naviinfo) {
    }

    @Override
    public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo infos) {
    }

    @Override
    public void OnUpdateTrafficFacility(TrafficFacilityInfo info) {
    }

    @Override
    public void showCross(AMapNaviCross aMapNaviCross) {
    }

    @Override
    public void hideCross() {
    }

    @Override
    public void notifyParallelRoad(int parallelRoadType) {
    }

    @Override
    public void onNaviInfoUpdated(final AMapNaviInfo naviInfo) {


    }

    @Override
    public void OnUpdateTrafficFacility(
            AMapNaviTrafficFacilityInfo[] facilityInfos) {
    }

    @Override
    public void showLaneInfo(AMapLaneInfo[] laneInfos, byte[] laneBackgroundInfo,
                             byte[] laneRecommendedInfo) {
    }

    @Override
    public void hideLaneInfo() {
    }

    /**
     * Every successful draw sets routeCalculated. put replaces any overlay already stored under
     * the same routeId.
     */
    private void drawRouteOverlay(int routeId, AMapNaviPath path) {
        routeCalculated = true;
        // Resets the map tilt to a flat view before the route is drawn.
        map.moveCamera(CameraUpdateFactory.changeTilt(0));
        RouteOverLay routeOverlay = new RouteOverLay(map, path, this);
        routeOverlay.setTrafficLine(true);
        routeOverlay.addToMap();
        this.routeOverlays.put(routeId, routeOverlay);
    }

    /**
     * Each call highlights the next route in key order and toasts its total length in metres and
     * time in seconds. With a single overlay it only toasts the current path.
     */
    public void switchRoute() {
        if (!routeCalculated) {
            Toast.makeText(AMapRouteShow.this, "请先算路", Toast.LENGTH_SHORT).show();
        } else {
            if (routeOverlays.size() != 1) {
                // Wraps around. With three routes, successive calls use indices 0, 1 and 2, and
                // the fourth call resets to 0.
                if (selectedIndex >= routeOverlays.size()) {
                    selectedIndex = 0;
                }
                int routeID = routeOverlays.keyAt(selectedIndex);

                // Dims every route first, so only the selected one is drawn opaque.
                for (int i = 0; i < routeOverlays.size(); i++) {
                    int key = routeOverlays.keyAt(i);
                    routeOverlays.get(key).setTransparency(0.7f);
                }
                routeOverlays.get(routeID).setTransparency(0.0f);
                routeOverlays.get(routeID).setZindex(zIndexCounter++);
                // Tells the navigator which calculated route is active, so the length and time
                // read next come from that route.
                navi.selectRouteId(routeID);
                Toast.makeText(AMapRouteShow.this, "导航距离:" + navi.getNaviPaths().get(routeID).getAllLength() + "m\n" + "导航时间:" + navi.getNaviPaths().get(routeID).getAllTime() + "s", Toast.LENGTH_SHORT).show();

                // Advanced after use, so the following call moves on to the next route.
                selectedIndex++;
                routeShown = true;
            } else {
                routeShown = true;
                AMapNaviPath path = navi.getNaviPath();
                Toast.makeText(AMapRouteShow.this, "导航距离:" + path.getAllLength() + "m\n" + "导航时间:" + path.getAllTime() + "s", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Unlike the clear calls elsewhere, this also takes each overlay off the map before forgetting
     * it.
     */
    private void clearRouteOverlays() {
        for (int i = 0; i < routeOverlays.size(); i++) {
            routeOverlays.valueAt(i).removeFromMap();
        }
        routeOverlays.clear();
    }

    @Override
    public void updateAimlessModeStatistics(AimLessModeStat aimLessModeStat) {

    }

    @Override
    public void updateAimlessModeCongestionInfo(AimLessModeCongestionInfo aimLessModeCongestionInfo) {

    }

    @Override
    public void onReCalculateRouteForYaw() {

    }

    @Override
    public void onReCalculateRouteForTrafficJam() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.gpsnavi:
                // Opens RouteNaviActivity with the "gps" extra set to true and closes this screen,
                // so going back does not return here.
                Intent intent = new Intent(getApplicationContext(), RouteNaviActivity.class);
                intent.putExtra("gps", true);
                startActivity(intent);
                finish();
                break;
            default:
                break;
        }
    }
}

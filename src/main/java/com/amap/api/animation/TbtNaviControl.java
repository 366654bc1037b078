/*
 * Controls the native turn-by-turn engines: one shared instance owns a driving engine (TBT) and a
 * walking/riding engine (WTBT). It points engine and engineType at whichever one the last request
 * chose, then forwards route requests, navigation control, GPS fixes and settings to it.
 * initEngine must run before routing: it starts authorization, initializes WTBT and then TBT, and
 * only on full success applies traffic options and starts GPS. After a route is selected,
 * buildNaviPath turns the engine's segments and links into the NaviPath that the getters expose,
 * and destroy releases everything and clears the shared instance.
 */
package com.amap.api.animation;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.amap.api.maps.MapsInitializer;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.navi.AMapNaviListener;
import com.amap.api.navi.IGpsCallback;
import com.amap.api.navi.ITBTControl;
import com.amap.api.navi.TBTEngine;
import com.amap.api.navi.model.AMapNaviCamera;
import com.amap.api.navi.model.AMapNaviGuide;
import com.amap.api.navi.model.AMapNaviLink;
import com.amap.api.navi.model.AMapNaviPath;
import com.amap.api.navi.model.AMapNaviStaticInfo;
import com.amap.api.navi.model.AMapNaviStep;
import com.amap.api.navi.model.AMapTrafficStatus;
import com.amap.api.navi.model.NaviGuide;
import com.amap.api.navi.model.NaviInfo;
import com.amap.api.navi.model.NaviLatLng;
import com.amap.api.navi.model.NaviPath;
import com.amap.api.navi.model.TrafficStatus;
import com.autonavi.tbt.Camera;
import com.autonavi.tbt.IFrameForTBT;
import com.autonavi.tbt.NaviGuideItem;
import com.autonavi.tbt.TBT;
import com.autonavi.tbt.TmcBarItem;
import com.autonavi.wtbt.IFrameForWTBT;
import com.autonavi.wtbt.WTBT;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class TbtNaviControl implements IGpsCallback,ITBTControl {


	/**
	 * Path built by the most recent buildNaviPath call; cleared by routeDestroy and destroy.
	 */
	private NaviPath naviPath;

	private TBT tbt;
	private WTBT wtbt;
	/**
	 * Active engine, either tbt or wtbt; most control methods act on it and do nothing when it is
	 * null.
	 */
	private TBTEngine engine;
	//单例模式
	private static TbtNaviControl instance;
	/**
	 * Frame passed to TBT.init; also used here to report init result, navigation start, route
	 * request state and GPS status.
	 */
	IFrameForTBT tbtFrame;
	private IFrameForWTBT wtbtFrame;
	private GpsLocator gpsManager;
	Context context;
	private Thread authThread;
	/**
	 * Passed unchanged to every pushRouteData call in RouteHandler.
	 */
	private final int mode = 3;
	/**
	 * Stays -1 until startNavi succeeds; setGpsInfo feeds WTBT only while this is 1.
	 */
	private int naviType = -1;

	/**
	 * Reused by getTrafficStatuses: cleared and refilled on each call, so callers get the same
	 * list object, which changes on the next call.
	 */
	private List<AMapTrafficStatus> trafficStatuses = new ArrayList<AMapTrafficStatus>();
	/**
	 * -1 before any request, 0 when TBT is active, 1 when WTBT is active; decides which engine
	 * receives positions and which lists can be built.
	 */
	private int engineType = -1;
	/**
	 * Split by RouteIdUtils.splitRouteId into the two ids that RouteHandler passes to
	 * pushRouteData.
	 */
	int routeId = 0;
	/**
	 * Last positive position given to setCarLocation; 0 means none is cached, which makes
	 * calculateWalkRoute(endPoint) skip its distance check.
	 */
	private double carLongitude = 0;
	private double carLatitude = 0;

	/**
	 * Shared result list of getNaviGuideList, cleared and refilled like trafficStatuses.
	 */
	private List<AMapNaviGuide> naviGuides = new ArrayList<AMapNaviGuide>();
	private List<AMapNaviCamera> cameras = new ArrayList<AMapNaviCamera>();
	/**
	 * Via points of the last drive request; buildNaviPath sizes the via-point index array from
	 * this list.
	 */
	private List<NaviLatLng> wayPoints;
	/**
	 * Set on the first GPS fix and not reset anywhere in this class.
	 */
	private boolean gpsReady = false;
	/**
	 * Rebuilt by createRoutes, keyed by route id.
	 */
	private HashMap<Integer, AMapNaviPath> multiplePaths;
	private boolean multipleRoutes = false;
	/**
	 * Stored together with carNumberSuffix by setCarNumber; both are either set or empty.
	 */
	String carNumber = "";
	String carNumberSuffix = "";
	/**
	 * When false, walk requests longer than 100 km are refused; setRide changes it together with
	 * the WTBT cycling flag.
	 */
	private boolean rideMode = true;

	@Override
	public IFrameForTBT getFrameForTBT() {
		return tbtFrame;
	}
	

	public IFrameForWTBT getFrameForWTBT() {
		return wtbtFrame;
	}

	@Override
	public boolean isCalculateMultipleRoutes() {
		return multipleRoutes;
	}

	@Override
	public void setIsCalculateMultipleRoutes(boolean isCalculateMultipleRoutes) {
		this.multipleRoutes = isCalculateMultipleRoutes;
	}

	@Override
	public boolean isGpsReady() {
		return gpsReady;
	}

	@Override
	public HashMap<Integer, AMapNaviPath> getMultipleNaviPathsCalculated() {
		return multiplePaths;
	}

	/**
	 * Destination of the last request; copied into every path buildNaviPath creates.
	 */
	NaviLatLng endPoint;

	@Override
	public int getEngineType() {
		return engineType;
	}

	/**
	 * 私有构造方法
	 */
	private TbtNaviControl(Context context) {
		// Creates both engines and frames and registers for GPS callbacks. The Handler is bound to
		// the looper of the calling thread, so the first getInstance call needs a thread with a
		// Looper.
		this.context = context;
		Logger.log("TbtControl-->TBTControl(构造函数)");
		tbt = new TBT();
		wtbt = new WTBT();
		tbtFrame = new TbtFrame(this.context, this);
		wtbtFrame = new WtbtFrame(this.context, this);
		gpsManager = GpsLocator.getInstance(this.context);
		gpsManager.setGpsCallback(this);
		handler = new RouteHandler();
	}

	/**
	 * Authorization runs on its own thread; any error starting it is reported and logged, and
	 * initEngine continues.
	 */
	private void initAuth(){
		try {
			authThread = new AuthInitThread(this);
			authThread.setName("AuthThread");
			authThread.start();
		} catch (Throwable e) {
			CryptoUtil.reportError(e);
			ErrorLogger.log(e, "TBTControl", "initAuth()");
		}
	}

	/**
	 * To obtain a instance, the public static method is used
	 * 
	 * @return Instance
	 */
	public static synchronized ITBTControl getInstance(Context context) {
		// Only the context from the first call is kept; later contexts are ignored until destroy
		// clears the instance.
		if (instance == null) {
			instance = new TbtNaviControl(context);
		}
		return instance;
	}

	/**
	 * 初始化内核，写入相关配置文件
	 */
	public void initEngine() {
		// Authorization and SDK setup start before the null-context check, so they run even when
		// init stops early.
		initAuth();
		SdkInitializer.init(context);

		if(context == null){
			return;
		}
		// Re-creates any engine or frame that is null before initialization.
		if (tbt == null) {
			tbt = new TBT();
		}
		if (wtbt == null) {
			wtbt = new WTBT();
		}

		if (tbtFrame == null) {
			tbtFrame = new TbtFrame(context, this);
		}

		if(wtbtFrame == null){
			wtbtFrame = new WtbtFrame(context, this);
		}
		
		// TBT is the default active engine until a walk or ride request switches to WTBT.
		engine = tbt;
		String macAddress = CryptoUtil.getDeviceId(context);
		
		// WTBT is initialized first; if its init or either parameter call returns 0, failure is
		// reported and TBT is never initialized.
		int init_wtbt = wtbt.init(wtbtFrame, Environment.getExternalStorageDirectory().getPath() + "/navigation",
				"AN_AmapSdk_ADR_FC", "0", macAddress);
		int user_wtbt = wtbt.setParam("userid", "AN_AmapSdk_ADR_FC");
		int pwd_wtbt = wtbt.setParam("userpwd", "amapsdk");

		if ((init_wtbt == 0) || (user_wtbt == 0) || (pwd_wtbt == 0)) {
			tbtFrame.initFailure();
		}else{
			int init_tbt = tbt.init(tbtFrame, Environment.getExternalStorageDirectory().getPath() + "/navigation",
					"AN_AmapSdk_ADR_FC", "0", macAddress);
			int user_tbt = tbt.setParam("userid", "AN_AmapSdk_ADR_FC");
			int pwd_tbt = tbt.setParam("userpwd", "amapsdk");

			// key_tbt stays 0 when no API key is found, so an empty key makes the check below
			// report failure even if everything else succeeded.
			int key_tbt = 0;
			String apiKey = CryptoUtil.getApiKey(context);
			if (!TextUtils.isEmpty(apiKey)) {
				key_tbt = tbt.setParam("apisdkkey", apiKey);
				MapsInitializer.setApiKey(apiKey);
			}
			if ((init_tbt == 0) || (user_tbt == 0) || (pwd_tbt == 0) || key_tbt == 0) {
				tbtFrame.initFailure();
			} else {

				// Traffic options and GPS are started only after both engines initialized.
				tbtFrame.initSuccess();
				// 初始化TMC和TTS
				configureTrafficOptions();

				startGPS();
			}
		}



	}

	@Override
	public void createRoutes(int[] iRouteIDs) {
		if (engine != null) {
			multiplePaths = new HashMap<Integer, AMapNaviPath>();
			for (int i = 0; i < iRouteIDs.length; i++) {
				boolean switchFailed = engine.selectRoute(iRouteIDs[i]) == -1;
				if (!switchFailed) {
					multiplePaths.put(iRouteIDs[i], buildNaviPath().amapNaviPath);
				}
			}
		}

	}

	/**
	 * 配置TMC和TTS的选项
	 */
	private void configureTrafficOptions() {
		// Settings go to TBT only; WTBT is left at its defaults.
		if (tbt != null) {
			tbt.closeTrafficPanel();// 关闭TBT内置面板
			tbt.openTrafficRadio();// TTS播报打开
			tbt.openTMC();// TMC状态播报打开
			tbt.openCamera();// 电子摄像头播报打开
			tbt.setCrossDisplayMode(NaviConfig.crossDisplayMode);
			tbt.setTMCRerouteStrategy(1);
		}

	}

	/**
	 * 系统资源回收
	 */
	@Override
	synchronized public void destroy() {
		// Queued handler messages are removed first so no route data is pushed after the engines
		// are released below. Any error during cleanup is logged and the rest of the teardown is
		// skipped.
		try {
			ResourceCleaner.clear();
			if (handler != null) {
				handler.removeCallbacksAndMessages(null);
			}
			if (tbt != null) {
				tbt.destroy();
				tbt = null;
			}
			if(wtbt != null) {
				wtbt.destroy();
				wtbt = null;
			}
			if (gpsManager != null) {
				gpsManager.stopLocation();
				gpsManager.destroy();
				gpsManager = null;
			}
			if (tbtFrame != null) {
				tbtFrame.destroy();
				tbtFrame = null;
			}
			if (wtbtFrame != null) {
				wtbtFrame.destroy();
				wtbtFrame = null;
			}
			if (trafficStatuses != null) {
				trafficStatuses.clear();
				trafficStatuses = null;
			}
			if (cameras != null) {
				cameras.clear();
				cameras = null;
			}
			if (naviGuides != null) {
				naviGuides.clear();
				naviGuides = null;
			}
			if (wayPoints != null) {
				wayPoints.clear();
				wayPoints = null;
			}
			if (multiplePaths != null) {
				multiplePaths.clear();
				multiplePaths = null;
			}
			naviPath = null;
			engine = null;
			
			authThread = null;
			context = null;
			// Clearing the singleton makes the next getInstance build a fresh controller.
			instance = null;
		} catch (Throwable e) {
			e.printStackTrace();
			ErrorLogger.log(e, "TBTControl", "destroy()");
		}
	}

	/**
	 * 开始导航
	 * 
	 * @param naviType 1为实时导航，2为模拟导航
	 */
	public boolean startNavi(int naviType) {
		// Mode 1 starts GPS before asking the engine to navigate; success in either mode means the
		// engine returned 1. Any other value leaves result true, so it is stored and true returned
		// without calling the engine.
		if (engine != null) {
			boolean result = true;
			if (naviType == 1) {
				startGPS();
				result = engine.startGPSNavi() == 1;
				if (result && tbtFrame != null) {
					tbtFrame.onStartNavi(naviType);
				}
			}
			if (naviType == 2) {
				result = engine.startEmulatorNavi() == 1;
				if (result && tbtFrame != null) {
					tbtFrame.onStartNavi(naviType);
				}
			}
			if (result) {
				this.naviType = naviType;
			} else {
				return false;
			}
			return true;
		}
		return false;
	}

	/**
	 * 获取当前导航状态（模拟、实时导航）
	 */
	public int getNaviType() {
		return naviType;
	}

	/**
	 * 导航暂停
	 */
	public void pauseNavi() {
		if (engine != null) {
			engine.pauseNavi();
		}
	}

	/**
	 * 导航停止
	 */
	public void stopNavi() {
		if (engine != null) {
			// GPS is stopped together with navigation, but only when an engine is active.
			engine.stopNavi();
			stopGPS();
		}
	}

	/**
	 * 导航恢复
	 */
	public void resumeNavi() {
		if (engine != null) {
			engine.resumeNavi();
		}
	}

	/**
	 * 手动刷新标签
	 */
	public void refreshTrafficStatuses() {
		if (engine != null) {
			engine.manualRefreshTMC();
		}
	}

	/**
	 * 读取基本导航信息
	 */
	public boolean readNaviInfo() {
		// True only when an engine is active and it returns 1.
		return (engine != null) && (engine.playNaviManual() == 1);
	}

	/**
	 * 手动播报交通信息
	 */
	public boolean readTrafficInfo(int frontDistance) {
		return engine!= null && engine.playTrafficRadioManual(frontDistance) == 1;
	}

	/**
	 * 算路方法
	 * 
	 * @param strategy 大于9时计算多条路线
	 */
	public boolean calculateDriveRoute(List<NaviLatLng> startPoints, List<NaviLatLng> endPoints, List<NaviLatLng> viaPoint, int strategy) {
		// Needs TBT plus at least one start and one end point. Only the first end point is used as
		// the destination.
		if ((tbt == null) || (startPoints == null) || (startPoints.size() <= 0) || (endPoints == null) || (endPoints.size() <= 0)) {
			return false;
		}
		if(strategy > 9){
			multipleRoutes = true;
		}else{
			multipleRoutes = false;
		}
		this.wayPoints = viaPoint;
		// Switches to TBT before the request, so later location updates go to the driving engine.
		engineType = 0;
		engine = tbt;
		boolean routeRequested = false;
		// The request runs on a new thread, so true means only that the request was started, not
		// that a route was found.
		startRouteCalculation(startPoints, endPoints, viaPoint, strategy);
		routeRequested = true;
		return routeRequested;
	}

	@Override
	public void setCarNumber(String carNumber, String lastNumber) {
		// Both empty clears the pair; exactly one empty is ignored and keeps the old values; both
		// given replaces them.
		if (TextUtils.isEmpty(carNumber) && TextUtils.isEmpty(lastNumber)) {
			this.carNumber = "";
			carNumberSuffix = "";
		} else if (TextUtils.isEmpty(carNumber) || TextUtils.isEmpty(lastNumber)) {
			return;
		}else{
			this.carNumber = carNumber;
			carNumberSuffix = lastNumber;
		}
	}

	/**
	 * 通过导航起终点开始算路
	 * 
	 * @param startPointList
	 *            起点
	 * @param endPointList
	 *            终点
	 */
	private void startRouteCalculation(List<NaviLatLng> startPointList, List<NaviLatLng> endPointList, List<NaviLatLng> viaPointList, int strategy) {
		// Only the destination is stored here; the start, via points and strategy go to the
		// background task.
		endPoint = endPointList.get(0);
		Thread thread = new Thread(new RouteRequestTask(this, startPointList, viaPointList, strategy));
		thread.start();
	}

	@Override
	public boolean calculateDriveRoute(List<NaviLatLng> endPoints, List<NaviLatLng> viaPoint, int strategy) {
		// Starts from the last location kept by CryptoUtil; it is rejected unless both latitude
		// and longitude are positive.
		List<NaviLatLng> startPoints = new ArrayList<NaviLatLng>();
		NaviLatLng startPoint = CryptoUtil.lastLocation;
		if ((startPoint == null) || (startPoint.getLatitude() <= 0.0D) || (startPoint.getLongitude() <= 0.0D)) {
			return false;
		}
		startPoints.add(new NaviLatLng(startPoint.getLatitude(), startPoint.getLongitude()));
		return calculateDriveRoute(startPoints, endPoints, viaPoint, strategy);
	}

	/**
	 * 设置车头朝向和当前位置
	 * 
	 * @param direction
	 * @param longitude
	 * @param latitude
	 */
	public void setCarLocation(int direction, double longitude, double latitude) {
		// Only positive coordinates are cached, but the engine chosen by engineType receives every
		// call; with engineType -1 no engine is told.
		if (longitude > 0 && latitude > 0) {
			carLongitude = longitude;
			carLatitude = latitude;
		}
		if (tbt != null && engineType == 0) {
			Logger.log("TBTControl setCarLocation(TBT)");
			tbt.setCarLocation(direction, longitude, latitude);
		}
		if (wtbt != null && engineType == 1) {
			Logger.log("TBTControl setCarLocation(WTBT)");
			wtbt.setCarLocation(direction, longitude, latitude);
		}

	}

	/**
	 * 主动通知重算路口
	 */
	public boolean reCalculateRoute(int routeID) {
		// The combined id is split into two parts for the engine's reroute call; true only when
		// the engine returns 1.
		int[] iRouteIDs = RouteIdUtils.splitRouteId(routeID);
		return engine != null && engine.reroute(iRouteIDs[0], iRouteIDs[1]) == 1;
	}

	@Override
	public boolean calculateWalkRoute(NaviLatLng startPoint, NaviLatLng endPoint) {
		boolean routeRequested = false;
		if (wtbt != null) {
			if (startPoint == null || endPoint == null) {
				return false;
			}
			int distance = (int) CryptoUtil.calculateDistance(startPoint, endPoint);

			//非骑行导航规划起终点不能超过100公里，否则规划失败
			if (!rideMode) {
				if (distance > 100 * 1000) {
					return false;
				}
			}
			// The engine switches to WTBT before the request, so it stays switched even if the
			// request fails.
			engineType = 1;
			engine = wtbt;
			// Arrays hold longitude first, then latitude.
			double startPoints[] = new double[2];
			double endPoints[] = new double[2];
			startPoints[0] = startPoint.getLongitude();
			startPoints[1] = startPoint.getLatitude();
			endPoints[0] = endPoint.getLongitude();
			endPoints[1] = endPoint.getLatitude();
			this.endPoint = endPoint;
			int pathResult = wtbt.requestRouteWithStart(0, 0, 1, startPoints, 1,
					endPoints, 0, null);
			routeRequested = (pathResult == 1);
		}
		return routeRequested;
	}

	@Override
	public boolean calculateWalkRoute(NaviLatLng endPoint) {
		boolean routeRequested = false;

		engineType = 1;
		engine = wtbt;

		if (endPoint != null) {
			// The distance limit can only be checked once a car position is cached; otherwise the
			// request goes out without it.
			if (carLongitude != 0 && carLatitude != 0) {
				int distance = (int) CryptoUtil.calculateDistance(new NaviLatLng(carLatitude, carLongitude), endPoint);
				//非骑行导航规划起终点不能超过100公里，否则规划失败
				if (!rideMode) {
					if (distance > 100 * 1000) {
						return false;
					}
				}
			}
			double endPoints[] = new double[2];
			endPoints[0] = endPoint.getLongitude();
			endPoints[1] = endPoint.getLatitude();
			this.endPoint = endPoint;

			int pathResult = wtbt.requestRoute(0, 0, 1, endPoints, 0, null);
			routeRequested = (pathResult == 1);
		}
		return routeRequested;
	}

	/**
	 * Riding uses the same requests as walking; it differs only by the WTBT cycling flag and by
	 * skipping the distance limit.
	 */
	@Override
	public boolean calculateRideRoute(NaviLatLng startPoint, NaviLatLng endPoint) {
		return calculateWalkRoute(startPoint, endPoint);
	}

	@Override
	public boolean calculateRideRoute(NaviLatLng endPoint) {
		return calculateWalkRoute(endPoint);
	}

	@Override
	public List<AMapTrafficStatus> getTrafficStatuses(int start, int end) {
		if (engineType == 0 && tbt != null) {
			TmcBarItem[] tmc = tbt.createTmcBar(start, end);
			if (tmc != null && tmc.length > 0) {
				trafficStatuses.clear();
				for (int i = 0; i < tmc.length; i++) {
					TrafficStatus trafficStatus = new TrafficStatus(tmc[i]);
					trafficStatuses.add(trafficStatus.trafficStatus);
				}
				return trafficStatuses;
			}
		}
		return null;
	}

	@Override
	public AMapNaviPath getCurrentChosenNaviPath() {
		return naviPath != null ? naviPath.amapNaviPath : null;
	}

	/**
	 * Converts the active engine's guide items through NaviGuide; returns null when there are none
	 * or no engine type is set.
	 */
	public List<AMapNaviGuide> getNaviGuideList() {
		if (engineType == 0 && tbt != null) {
			NaviGuideItem[] iNaviGuides = tbt.getNaviGuideList();
			if (iNaviGuides != null && iNaviGuides.length > 0) {
				naviGuides.clear();
				for (int i = 0; i < iNaviGuides.length; i++) {
					NaviGuide aMapNaviGuide = new NaviGuide(iNaviGuides[i]);
					naviGuides.add(aMapNaviGuide.aMapNaviGuide);
				}
				return naviGuides;
			}
		}
		if (engineType == 1 && wtbt != null) {
			com.autonavi.wtbt.NaviGuideItem[] iNaviGuides = wtbt.getNaviGuideList();
			if (iNaviGuides != null && iNaviGuides.length > 0) {
				naviGuides.clear();
				for (int i = 0; i < iNaviGuides.length; i++) {
					NaviGuide aMapNaviGuide = new NaviGuide(iNaviGuides[i]);
					naviGuides.add(aMapNaviGuide.aMapNaviGuide);
				}
				return naviGuides;
			}
		}
		return null;
	}

	@Override
	public List<AMapNaviCamera> getCameras() {
		if (engineType == 0 && tbt != null) {
			if (cameras != null) {
				cameras.clear();
				Camera[] iCams = tbt.getAllCamera();
				if (iCams != null && iCams.length > 0) {
					for (int i = 0; i < iCams.length; i++) {
						AMapNaviCamera aCam = new AMapNaviCamera(iCams[i]);
						cameras.add(aCam);
					}
					return cameras;
				}
			}
		}
		return null;
	}

	@Override
	public TBT getTBT() {
		return tbt;
	}

	/**
	 * 设置模拟导航速度
	 * 
	 * @param speed
	 */
	public void setEmulatorNaviSpeed(int speed) {
		if (engine != null) {
			engine.setEmulatorSpeed(speed);
		}
	}

	/**
	 * 设置每个字的播报时长
	 */
	@Override
	public void setTimeForOneWord(int delay) {
		// Applied to both engines so the setting holds whichever one is active later.
		if (tbt != null) {
			tbt.setTimeForOneWord(delay);
		}
		if (wtbt != null) {
			wtbt.setTimeForOneWord(delay);
		}
	}


	/**
	 * The listener is added to both frames, so it is registered for driving and for
	 * walking/riding.
	 */
	public void addAMapNaviListener(AMapNaviListener listener) {
		if (tbtFrame != null) {
			Logger.log("TbtControl-->addAMapNaviListener()" + listener.hashCode());
			tbtFrame.addAMapNaviListener(listener);
		}
		if (wtbtFrame != null) {
			wtbtFrame.addAMapNaviListener(listener);
		}
	}

	public void removeNaviListener(AMapNaviListener listener) {
		if (tbtFrame != null) {
			Logger.log("TbtControl-->removeNaviListener()" + listener.hashCode());
			tbtFrame.removeAMapNaviListener(listener);
		}
		if (wtbtFrame != null) {
			wtbtFrame.removeAMapNaviListener(listener);
		}
	}
	
	public void startGPS() {
		if (gpsManager != null) {
			gpsManager.startLocation();
		}
	}

	public void startGPS(final long timeInterval, final int iGpsOpenTimer){
		if (gpsManager != null) {
			gpsManager.startLocationWithInterval(timeInterval);
		}
	}

	public void stopGPS() {
		if (gpsManager != null) {
			gpsManager.stopLocation();
		}
	}

	/**
	 * 选择路线，成功时生成对应的导航路径
	 * 
	 * @param routeID
	 */
	public int selectRoute(int routeID) {
		int nError = -1;
		if (engine != null) {
			nError = engine.selectRoute(routeID);
			boolean switchFailed = nError == -1;
			if (!switchFailed) {
				buildNaviPath();
			}
		}
		return nError;
	}

	@Override
	public int[] getAllRouteID() {
		return engine != null ? engine.getAllRouteID() : null;
	}

	/**
	 * Requires a non-null engine; callers check it first. Path totals come from route-level calls,
	 * then each segment and its links are read by index.
	 */
	private NaviPath buildNaviPath() {

		naviPath = new NaviPath();
		naviPath.setAllLength(engine.getRouteLength());
		naviPath.setAllTime(engine.getRouteTime());
		naviPath.setStepsCount(engine.getSegNum());
		naviPath.setEndPoint(endPoint);
		naviPath.setWayPoint(wayPoints);
		// Engine strategy 5 is stored as 3; every other value is stored unchanged.
		if(engine.getRouteStrategy() == 5) {
            naviPath.setStrategy(3);
        }else{
            naviPath.setStrategy(engine.getRouteStrategy());
        }
		int segNum = engine.getSegNum();
		List<AMapNaviStep> listStep = new ArrayList<AMapNaviStep>();
		List<NaviLatLng> pathPoints = new ArrayList<NaviLatLng>();
		int pointcount = -1;// 从0下标开始
		double minLatitude = Double.MAX_VALUE;
		double maxLatitude = Double.MIN_VALUE;
		double minLongitude = Double.MAX_VALUE;
		double maxLongitude = Double.MIN_VALUE;
		int tollCost = 0;
		// One slot per via point; filled below only for TBT routes.
		if (naviPath.getWayPoint() != null) {
			int size = naviPath.getWayPoint().size();
			naviPath.amapNaviPath.wayPointIndex =new int[size];
		}
		int index = 0;
		for (int i = 0; i < segNum; i++) {

			AMapNaviStep step = new AMapNaviStep();
			step.setChargeLength(engine.getSegChargeLength(i));
			tollCost += engine.getSegTollCost(i);
			step.setTime(engine.getSegTime(i));

			// Coordinates are interleaved as longitude, latitude; example {116.3, 39.9, 116.4,
			// 39.8} yields points (39.9, 116.3) and (39.8, 116.4). The j < length - 1 bound skips
			// an odd trailing value.
			double[] segCoor = engine.getSegCoor(i);
			List<NaviLatLng> listPoint = new ArrayList<NaviLatLng>();

			// 点
			if (segCoor != null) {
				for (int j = 0; j < segCoor.length - 1; j += 2) {
					listPoint.add(new NaviLatLng(segCoor[j + 1],
							segCoor[j]));
				}
			}
			step.setCoords(listPoint);
			step.setLength(engine.getSegLength(i));
			List<AMapNaviLink> listLink = new ArrayList<AMapNaviLink>();
			int segLinkNum = engine.getSegLinkNum(i);
			// pointcount holds the index of the last point added to pathPoints. Starting it at -1 makes
			// the first step start at index 0.
			step.setStartIndex(pointcount + 1);
			// 线路
			for (int j = 0; j < segLinkNum; j++) {
				AMapNaviLink link = new AMapNaviLink();
				link.setLength(engine.getLinkLength(i, j));
				link.setTime(engine.getLinkTime(i, j));
				link.setRoadClass(engine.getLinkRoadClass(i, j));
				link.setRoadType(engine.getLinkFormWay(i, j));
				link.setRoadName(engine.getLinkRoadName(i, j));

				boolean trafficLight = engine.haveTrafficLights(i, j) == 1;
				link.setTrafficLights(trafficLight);
				double[] linkCoor = engine.getLinkCoor(i, j);
				List<NaviLatLng> linkPoint = new ArrayList<NaviLatLng>();
				double latitude;
				double longitude;
				// Example: a first step whose links hold 3 points gets indexes 0 to 2; a next step
				// with 2 points gets 3 to 4. The bounds are tracked over link points only.
				for (int k = 0; k < linkCoor.length - 1; k += 2) {
					latitude = linkCoor[k + 1];
					longitude = linkCoor[k];

					if (minLatitude > latitude)
						minLatitude = latitude;
					if (maxLatitude < latitude)
						maxLatitude = latitude;
					if (minLongitude > longitude)
						minLongitude = longitude;
					if (maxLongitude < longitude)
						maxLongitude = longitude;

					NaviLatLng pointLatLng = new NaviLatLng(latitude,
							longitude);
					linkPoint.add(pointLatLng);
					pathPoints.add(pointLatLng);
					// The step start and end indexes point into the flat pathPoints list. They count
					// only link points, not the segment points in listPoint.
					pointcount++;
				}
				link.setCoords(linkPoint);
				listLink.add(link);

			}
			step.setEndIndex(pointcount);
			// For TBT, each segment whose assist action is 35 records its last point index as the
			// next via-point index. Any other case clears the via points, which then stay cleared
			// for the remaining segments.
			if(naviPath.getWayPoint() != null && engineType == 0) {
				if(tbt.getSegNaviAction(i).m_AssitAction == 35){
					naviPath.amapNaviPath.wayPointIndex[index] = pointcount;
					index ++;
				}
			}else{
				naviPath.setWayPoint(null);
			}
			step.setLinks(listLink);
			listStep.add(step);
		}

		naviPath.getMaxCoordForPath().setLatitude(maxLatitude);
		naviPath.getMaxCoordForPath().setLongitude(maxLongitude);
		naviPath.getMinCoordForPath().setLatitude(minLatitude);
		naviPath.getMinCoordForPath().setLongitude(minLongitude);
		naviPath.setTollCost(tollCost);
		naviPath.setListStep(listStep);
		// With no link points the start point is left unset.
		if (pathPoints != null && pathPoints.size() > 0) {
			NaviLatLng pointLatLng = pathPoints.get(0);
			naviPath.setStartPoint(pointLatLng);
		}

		naviPath.setList(pathPoints);
		NaviLatLng pointLatLng = CryptoUtil.getCenter(naviPath.getMinCoordForPath().getLatitude(), naviPath
				.getMinCoordForPath().getLongitude(), naviPath
				.getMaxCoordForPath().getLatitude(), naviPath
				.getMaxCoordForPath().getLongitude());
		// A failure while building the bounds is logged and the path is still returned, with its
		// center set.
		try {
			LatLng southwest = new LatLng(naviPath.getMinCoordForPath()
					.getLatitude(), naviPath.getMinCoordForPath()
					.getLongitude());

			LatLng northeast = new LatLng(naviPath.getMaxCoordForPath()
					.getLatitude(), naviPath.getMaxCoordForPath()
					.getLongitude());

			LatLngBounds bounds = new LatLngBounds(southwest, northeast);
			naviPath.setBounds(bounds);

		} catch (Throwable e) {
			e.printStackTrace();
			ErrorLogger.log(e, "TBTControl", "initNaviPath()");
		}
		naviPath.setCenter(pointLatLng);
		return naviPath;
	}

	@Override
	public void setGpsInfo(int carDirection, Location location) {

		gpsReady = true;
		Calendar mCalendar = Calendar.getInstance(Locale.CHINA);
		mCalendar.setTimeInMillis(location.getTime());
		int year = mCalendar.get(Calendar.YEAR);
		int month = mCalendar.get(Calendar.MONTH) + 1;
		int date = mCalendar.get(Calendar.DATE);
		int hour = mCalendar.get(Calendar.HOUR_OF_DAY);
		int minute = mCalendar.get(Calendar.MINUTE);
		int second = mCalendar.get(Calendar.SECOND);

		// TBT receives every fix while active; WTBT only during real GPS navigation, and it gets
		// the accuracy as an int.
		if (engineType == 0) {
			Logger.log("TBTControl setGpsInfo(TBT)");
			tbt.setGPSInfo(carDirection, location.getLongitude(),
					location.getLatitude(), location.getSpeed() * 3.6,
					location.getBearing(), year, month, date, hour, minute, second, 1, location.getAccuracy(), -1, -1, -1);
		}
		if (engineType == 1 && naviType == 1) {
			Logger.log("TBTControl setGpsInfo(WTBT)");
			wtbt.setGPSInfo(carDirection,(int) location.getAccuracy(), 0, location.getLongitude(),
					location.getLatitude(), location.getSpeed() * 3.6,
					location.getBearing(), year, month, date, hour, minute, second);
		}
	}

	@Override
	public void setReCalculateRouteForYaw(boolean isReCalculateRouteForYaw) {
		NaviConfig.reCalculateRouteForYaw = isReCalculateRouteForYaw;
	}

	@Override
	public void setReCalculateRouteForTrafficJam(boolean isReCalculateRouteForTrafficJam) {
		NaviConfig.reCalculateRouteForTrafficJam = isReCalculateRouteForTrafficJam;
	}

	@Override
	public void routeDestroy() {
		// Only the current path is dropped; multiplePaths is kept.
		naviPath = null;
	}

	@Override
	public void setTrafficStatusUpdateEnabled(boolean isTrafficStatusUpdateEnabled) {
		// Traffic, radio and camera toggles affect TBT only.
		if (tbt != null) {
			if (isTrafficStatusUpdateEnabled) {
				tbt.openTMC();
			} else {
				tbt.closeTMC();
			}
		}
	}

	@Override
	public void setTrafficInfoUpdateEnabled(boolean isTrafficInfoUpdateEnabled) {
		if (tbt != null) {
			if (isTrafficInfoUpdateEnabled) {
				tbt.openTrafficRadio();
			} else {
				tbt.closeTrafficRadio();
			}
		}
	}

	@Override
	public void setCameraInfoUpdateEnabled(boolean isCameraInfoUpdateEnabled) {
		if (tbt != null) {
			if (isCameraInfoUpdateEnabled) {
				tbt.openCamera();
			} else {
				tbt.closeCamera();
			}
		}
	}

	@Override
	public int switchNaviRoute(int routeId, int curSeg) {
		int nResult = 0;
		if (tbt != null) {
			nResult = tbt.switchNaviRoute(routeId, curSeg);
		} else {
			nResult = -1;
		}
		return nResult;
	}

	@Override
	public NaviInfo getNaviInfo() {
		return tbtFrame != null ? tbtFrame.getNaviInfo() : null;
	}

	@Override
	public void setDetectedMode(int detectedMode) {
		engineType = 0;
		engine = tbt;
		if (tbt != null) {
			tbt.setDetectedMode(detectedMode);
		}
		startGPS();
	}

	public boolean setBroadcastMode(int broadcastMode) {
		// True only when the engine accepts the mode and returns 1.
		return engine!= null && engine.setParam("guidemode", Integer.toString(broadcastMode)) == 1;
	}

	@Override
	public void switchParallelRoad() {
		if (tbt != null) {
			tbt.switchParallelRoad();
		}
	}

	@Override
	public void startAimlessMode(int detectedMode) {
		// Also forces TBT and starts GPS; stopAimlessMode turns the flag off but leaves GPS
		// running.
		engineType = 0;
		engine = tbt;
		if (tbt != null) {
			tbt.setParam("cruise", "1");// 1开启巡航，0关闭
			tbt.setDetectedMode(detectedMode);
		}
		startGPS();
	}

	@Override
	public void stopAimlessMode() {
		if (tbt != null) {
			tbt.setParam("cruise", "0");
		}
	}

	final RouteHandler handler;

	/**
	 * Handles only message 3. A null payload reports state 2; otherwise the bytes are pushed into
	 * TBT under the split routeId, reporting 1 when the engine returns 1 and -1 otherwise.
	 * Exceptions are printed and the message is dropped.
	 */
	class RouteHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case 3:
					try {
						if(msg.obj == null) {
							tbtFrame.setRouteRequestState(2);
							return ;
						}
						byte[] bytes = (byte[]) msg.obj;
						int[] iRouteIDs = RouteIdUtils.splitRouteId(routeId);
						int nError = tbt.pushRouteData(iRouteIDs[0], iRouteIDs[1], mode, bytes, bytes.length);
						if (nError == 1) {
							tbtFrame.setRouteRequestState(1);
						} else {
							tbtFrame.setRouteRequestState(-1);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					break;
			}
		}

	}

	@Override
	public WTBT getWtbt() {
		return wtbt;
	}

	/**
	 * Both the flag and the WTBT setting change only when WTBT exists, so the two stay in step.
	 */
	public void setRide(boolean ride) {
		if(wtbt != null) {
			this.rideMode = ride;
			wtbt.setCyclingNavi(ride);
		}
	}

	@Override
	public AMapNaviStaticInfo getNaviStatics() {
		AMapNaviStaticInfo staticInfo = null;
		if(engineType == 0){
			staticInfo = new AMapNaviStaticInfo(tbt.getNaviStaticInfo());
		}else if(engineType == 1){
			staticInfo = new AMapNaviStaticInfo(wtbt.getNaviStaticInfo());
		}
		return staticInfo;
	}


	@Override
	public void onLocationChanged(int carDirection, Location gpsLocation) {
		setCarLocation(carDirection, gpsLocation.getLongitude(), gpsLocation.getLatitude());
		setGpsInfo(carDirection, gpsLocation);
	}

	@Override
	public void onGpsStarted() {
		LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
			tbtFrame.onGpsOpenStatus(true);
		} else {
			tbtFrame.onGpsOpenStatus(false);
		}
	}
}

/*
 * Wraps the iFlytek speech synthesizer as a process-wide singleton that reads out AMap navigation
 * prompts. getInstance creates the one manager from the application context. init registers the
 * app id, then creates and configures the synthesizer. onGetNavigationText passes each prompt to
 * speak, and every other navigation callback does nothing. speak and stop do nothing until init
 * has run. release destroys the synthesizer and clears the singleton so that the next getInstance
 * starts fresh.
 */
package com.telsano.rrjiazheng.activity.amap;

import android.content.Context;
import android.media.AudioManager;
import android.os.Environment;

import com.amap.api.navi.AMapNaviListener;
import com.amap.api.navi.model.AMapLaneInfo;
import com.amap.api.navi.model.AMapNaviCross;
import com.amap.api.navi.model.AMapNaviInfo;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.AMapNaviStaticInfo;
import com.amap.api.navi.model.AMapNaviTrafficFacilityInfo;
import com.amap.api.navi.model.AimLessModeCongestionInfo;
import com.amap.api.navi.model.AimLessModeStat;
import com.amap.api.navi.model.NaviInfo;
import com.autonavi.tbt.NaviStaticInfo;
import com.autonavi.tbt.TrafficFacilityInfo;
import com.telsano.rrjiazheng.R;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SpeechUtility;

public class SpeechManager implements AMapNaviListener{

	Context context;
	/**
	 * Shared across callers; release clears it, so a later getInstance builds a new manager that
	 * needs init again.
	 */
	private static SpeechManager instance;
	private SpeechSynthesizer synthesizer;// 语音合成对象
	/**
	 * Created with this manager so that its failure toast can reach the application context.
	 */
	private InitListener initListener = new SpeechInitListener(this);// 语音合成初始化监听器
	
	private SpeechManager(Context context) {
		this.context = context.getApplicationContext();//保证SpeechManager只是对Context的包装，不包含任何对Activity对象的引用
	}
	
	/**
	 * The context argument is used only on the first call; later calls return the existing
	 * instance whatever context they pass.
	 */
	public static SpeechManager getInstance(Context context) {
		if (instance == null) {
			instance = new SpeechManager(context);
		}
		return instance;
	}
	
	/**
	 * 初始化讯飞语音合成组件
	 */
	public void init() {
		// Refuses to start while the app_id string resource still equals the placeholder value,
		// and throws before any iFlytek setup happens.
		if("YOUR_IFLYTEK_APP_ID".equals(context.getString(R.string.app_id)))  {
			throw new IllegalArgumentException("你不应该用Demo中默认KEY,去讯飞官网申请吧!");
		}
		// Order matters here: the app id is registered first, then the synthesizer is created with
		// the listener that reports init failures, then parameters are applied to it.
		SpeechUtility.createUtility(context, "appid=" + context.getString(R.string.app_id));
		synthesizer = SpeechSynthesizer.createSynthesizer(context, initListener);
		applyParameters();
	}
	
	/**
	 * 语音播报
	 * @param text
	 */
	public void speak(String text) {
		// The synthesizer is null until init runs, so earlier calls are dropped silently; each
		// call gets its own synthesizer listener.
		if(synthesizer!=null){
			synthesizer.startSpeaking(text, new SpeechSynthesizerListener(this));// 合成监听器
		}
	}
	
	public void stop() {
		if (synthesizer != null) {
			synthesizer.stopSpeaking();
		}
	}
	
	private void applyParameters() {
		String voicer = "xiaoyan";// 设置发音人
		// Clearing all parameters first means only the values set below are in effect, whatever
		// was set earlier.
		synthesizer.setParameter("params", null); // 清空参数
		synthesizer.setParameter("engine_type", "cloud"); // 设置引擎
		// 设置发音人
		synthesizer.setParameter("voice_name", voicer);
		// 设置合成语速
		synthesizer.setParameter("speed", "50");
		// 设置合成音调
		synthesizer.setParameter("pitch", "50");
		// 设置合成音量
		synthesizer.setParameter("volume", "50");
		// 设置播放器音频流类型
		synthesizer.setParameter("stream_type", AudioManager.STREAM_MUSIC + "");
		// 设置播放合成音频打断音乐播放
		synthesizer.setParameter("request_audio_focus", "true");
		// 设置音频保存格式
		synthesizer.setParameter("audio_format", "wav");
		// 保存合成音频的路径及名称
		synthesizer.setParameter("tts_audio_path", Environment.getExternalStorageDirectory() + "/msc/tts.wav");
	}
	
	/**
	 * Stops any speech before destroying the synthesizer. The singleton is cleared only when a
	 * synthesizer exists, so calling release before init keeps the same instance.
	 */
	public void release() {
		if (synthesizer != null) {
			synthesizer.stopSpeaking();
			synthesizer.destroy();// 退出时释放连接
			instance = null;
		}
	}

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

	/**
	 * The only navigation callback with behavior: each text the navigator produces is read aloud,
	 * and the type argument is ignored.
	 */
	@Override
	public void onGetNavigationText(int type, String text) {
		speak(text);
	}

	@Override
	public void onEndEmulatorNavi() {

	}

	@Override
	public void onArriveDestination() {

	}

	@Override
	public void onArriveDestination(NaviStaticInfo arg0) {

	}

	@Override
	public void onArriveDestination(AMapNaviStaticInfo arg0) {

	}

	@Override
	public void onCalculateRouteSuccess() {

	}

	@Override
	public void onCalculateRouteFailure(int errorCode) {

	}

	@Override
	public void onReCalculateRouteForYaw() {

	}

	@Override
	public void onReCalculateRouteForTrafficJam() {

	}

	@Override
	public void onArrivedWayPoint(int wayID) {

	}

	@Override
	public void onGpsOpenStatus(boolean enabled) {

	}

	@Override
	public void onNaviInfoUpdated(AMapNaviInfo naviInfo) {

	}

	@Override
	public void onNaviInfoUpdate(NaviInfo naviinfo) {

	}

	@Override
	public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo trafficFacilityInfo) {

	}

	@Override
	public void OnUpdateTrafficFacility(TrafficFacilityInfo trafficFacilityInfo) {

	}

	@Override
	public void showCross(AMapNaviCross aMapNaviCross) {

	}

	@Override
	public void hideCross() {

	}

	@Override
	public void showLaneInfo(AMapLaneInfo[] laneInfos, byte[] laneBackgroundInfo, byte[] laneRecommendedInfo) {

	}

	@Override
	public void hideLaneInfo() {

	}

	@Override
	public void onCalculateMultipleRoutesSuccess(int[] routeIds) {

	}

	@Override
	public void notifyParallelRoad(int parallelRoadType) {

	}

	@Override
	public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo[] aMapNaviTrafficFacilityInfos) {

	}

	@Override
	public void updateAimlessModeStatistics(AimLessModeStat aimLessModeStat) {

	}

	@Override
	public void updateAimlessModeCongestionInfo(AimLessModeCongestionInfo aimLessModeCongestionInfo) {

	}
}

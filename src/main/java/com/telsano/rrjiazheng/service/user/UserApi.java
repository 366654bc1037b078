/*
 * Wraps the user-related backend calls (login, register, price settings) and parses their JSON
 * replies into UserInfo and PriceInfo. It also stores login data and key/value settings in the
 * private preferences file "loading". saveUserLogin also publishes the user through
 * AppConstants.currentUser. fetchPriceList reads the "City" setting, so a city should be saved
 * with saveSetting before it is called.
 */
package com.telsano.rrjiazheng.service.user;

import android.content.Context;
import android.content.SharedPreferences;

import com.telsano.rrjiazheng.JiaZhengApplication;
import com.telsano.rrjiazheng.model.PriceInfo;
import com.telsano.rrjiazheng.model.UserInfo;
import com.telsano.rrjiazheng.util.AppConstants;
import com.telsano.rrjiazheng.util.HttpResult;
import com.telsano.rrjiazheng.util.HttpUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户登录、价格配置和本地设置
 */
public class UserApi {

	/** 登录用户的 location 标记，"Y" 表示已是自由家政人 */
	public static String cachedLocation;

	/**
	 * 登录
	 */
	public static HttpResult requestLogin(UserInfo info, Context context) {
		// Values are concatenated into the query as they are. HttpUtil percent-encodes only spaces
		// and non-ASCII characters before sending. The context parameter is not used.
		return HttpUtil.get("http://203.0.113.10:80/jiaz/login.action?userid=" + info.getUserId() + "&password="
				+ info.getPassword() + "&latitude=" + info.getLatitude() + "&longitude=" + info.getLongitude()
				+ "&clientInfo=" + info.getClientInfo() + "&loginType=" + info.getLoginType());
	}

	/**
	 * 注册
	 */
	public static HttpResult requestRegister(UserInfo info, Context context) {
		return HttpUtil.get("http://203.0.113.10:80/jiaz/register.action?userid=" + info.getUserId() + "&password="
				+ info.getPassword() + "&clientInfo=" + info.getClientInfo());
	}

	/**
	 * 获取价格配置
	 */
	public static HttpResult fetchPriceList(Context context) {
		// When no "City" setting exists, getSetting returns null and the query carries city=null.
		return HttpUtil.get("http://203.0.113.10:80/jiaz/findPrice.action?city=" + getSetting(context, "City"));
	}

	/**
	 * Keys missing from the entity become "" through optString. Only a body that is not JSON or
	 * lacks messageHelper.entity throws, and then an empty UserInfo is returned.
	 */
	public static UserInfo parseUserInfo(HttpResult result) {
		UserInfo userInfo = new UserInfo();
		try {
			JSONObject entity = entity(result);
			userInfo.setUserId(entity.optString("userid"));
			userInfo.setPassword(entity.optString("password"));
			userInfo.setUid(entity.optString("uid"));
			userInfo.setLocation(entity.optString("location"));
			userInfo.setVip(entity.optString("vip"));
			userInfo.setVipTime(entity.optString("viptime"));
			userInfo.setCity(entity.optString("city"));
			userInfo.setBanner1(entity.optString("banner1"));
			userInfo.setBanner2(entity.optString("banner2"));
			userInfo.setBanner3(entity.optString("banner3"));
			userInfo.setFirstBannerUrl(entity.optString("bannerUrl1"));
			userInfo.setSecondBannerUrl(entity.optString("bannerUrl2"));
			userInfo.setThirdBannerUrl(entity.optString("bannerUrl3"));
			userInfo.setMaxLoad(entity.optString("maxLoad"));
			userInfo.setPricingMode(entity.optString("pricingMode"));
			userInfo.setPricingUnit(entity.optString("pricingUnit"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return userInfo;
	}

	/**
	 * Follows the same rules as parseUserInfo. Missing fields become "", and an unparseable reply
	 * yields an empty PriceInfo.
	 */
	public static PriceInfo parsePriceInfo(HttpResult result) {
		PriceInfo priceInfo = new PriceInfo();
		try {
			JSONObject entity = entity(result);
			priceInfo.setCityId(entity.optString("cityId"));
			priceInfo.setDistrictId(entity.optString("districtId"));
			priceInfo.setDefaultAmount(entity.optString("defaultAmount"));
			priceInfo.setVersion(entity.optString("version"));
			priceInfo.setMaxAmount(entity.optString("maxAmount"));
			priceInfo.setDefaultNoFlag(entity.optString("defaultNoFlag"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return priceInfo;
	}

	/**
	 * Both parsers read the object at messageHelper.entity of the reply body.
	 */
	private static JSONObject entity(HttpResult result) throws JSONException {
		return new JSONObject(result.getBody()).getJSONObject("messageHelper").getJSONObject("entity");
	}

	/** 登录成功后保存用户和位置 */
	public static void saveUserLogin(Context context, UserInfo info, double latitude, double longitude) {
		// This is the same preferences file that getSetting and saveSetting use, so its keys such
		// as "userid" and "location" share a namespace with the settings.
		SharedPreferences.Editor edit = context.getSharedPreferences("loading", Context.MODE_PRIVATE).edit();
		edit.putString("userid", info.getUserId());
		edit.putString("password", info.getPassword());
		edit.putString("uid", info.getUid());
		// Stored as "latitude,longitude". For example, 30.5 and 114.3 become "30.5,114.3".
		edit.putString("location", latitude + "," + longitude);
		edit.putString("address", ((JiaZhengApplication) context.getApplicationContext()).address);
		// commit writes synchronously, so the values can be read as soon as this returns.
		edit.commit();
		// Set only after the preferences are written, so memory and storage agree once the method
		// returns.
		AppConstants.currentUser = info;
	}

	/**
	 * An existing key is overwritten. The write is synchronous, like the login save.
	 */
	public static void saveSetting(Context context, String key, String value) {
		context.getSharedPreferences("loading", Context.MODE_PRIVATE).edit().putString(key, value).commit();
	}

	/** 保存的设置，没有时为 null */
	public static String getSetting(Context context, String key) {
		return context.getSharedPreferences("loading", Context.MODE_PRIVATE).getString(key, null);
	}
}

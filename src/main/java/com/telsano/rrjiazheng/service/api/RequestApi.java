/*
 * Static helpers that wrap the app's HTTP endpoints and parse their JSON replies. Request methods
 * build either a query string for HttpUtil.get or a key/value map for HttpUtil.post. They often
 * fill the user id from UserPrefs.getUserId(context) and the city from UserApi.getSetting(context,
 * "City"). Except for getDiscountRecords, which also attaches parsed coupons, they return the
 * HttpResult as received. Parse methods take an HttpResult, go on only when its status equals "S",
 * and read the body's messageHelper object, either its entity object or its list array. The class
 * has no fields, so calls share no state apart from the private "loading" SharedPreferences file
 * that saveLoadingStatus and saveUserInfo both write.
 */
package com.telsano.rrjiazheng.service.api;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;

import com.telsano.rrjiazheng.model.IntegralRecord;
import com.telsano.rrjiazheng.model.ReceiptInfo;
import com.telsano.rrjiazheng.model.UserInfo;
import com.telsano.rrjiazheng.model.UserCoupon;
import com.telsano.rrjiazheng.service.user.UserApi;
import com.telsano.rrjiazheng.util.UserPrefs;
import com.telsano.rrjiazheng.util.HttpResult;
import com.telsano.rrjiazheng.util.HttpUtil;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 请求接口api
 */
public class RequestApi {

	/**
	 * 提交个人认证信息
	 * 
	 * @param info 用户信息
	 */
	public static HttpResult submitUserInfo(UserInfo info) {
		// Each getter value from info goes into a form map under its own key, and the map is
		// posted to this endpoint.
		String url = "http://203.0.113.10:80/jiaz/ziyoukuaidi.action";
		Map<String, String> map = new HashMap<String, String>();
		map.put("userid", info.getUserId()); 
		map.put("workPhoto", info.getWorkPhoto()); 
		map.put("area", info.getArea()); 
		map.put("realName", info.getRealName()); 
		map.put("idcard", info.getIdCard()); 
		map.put("contact", info.getContact()); 
		map.put("contactPhone", info.getContactPhone());
		map.put("inviting", info.getInviting());
		map.put("positivePhoto", info.getPositivePhoto());
		map.put("positiveCard", info.getPositiveCard());
		map.put("conCard", info.getConCard());
		// The area value is sent a second time here, so "area" and "singleArea" always carry the
		// same text.
		map.put("singleArea", info.getArea());
		map.put("singleTime", info.getSingleTime());
		map.put("company", info.getCompany());
		map.put("education", info.getEducation());
		map.put("occupation", info.getOccupation());
		map.put("vehicle", info.getVehicle());
		// String.valueOf turns the flag into text, so a flag of 1 is posted as "1".
		map.put("flag", String.valueOf(info.getFlag()));
		map.put("city", info.getCity());
		map.put("phone", info.getPhone());
		return HttpUtil.post(url, map); 
	}

	/**
	 * Returns true only for the exact MEDIA_MOUNTED state, so a card that is mounted read-only,
	 * absent or being checked gives false.
	 */
	public static boolean isSdCardMounted() {
		return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
	}

	/** 
	 * 获取我的自由快递列表
	 */
	public static HttpResult getFreeExpressList(Context context) {
		// The user id is read from UserPrefs on every call and is the only query parameter; the
		// reply is returned unparsed.
		return HttpUtil.get("http://203.0.113.10:80/jiaz/myFreeexpress.action?userid="+UserPrefs.getUserId(context));
	}
	
	/**
	 * 获取用户积分记录
	 */
	public static HttpResult getMyPoints(Context context){
		// Returns the raw points-history reply; parseIntegralRecords turns a successful one into
		// IntegralRecord objects.
		return HttpUtil.get("http://203.0.113.10:80/jiaz/myJiFeng.action?userid="+UserPrefs.getUserId(context));
	}
	/**
	 * 解析用户积分记录
	 * @param result
	 */
	public static ArrayList<IntegralRecord> parseIntegralRecords(HttpResult result) {
		// The list is created before the status check, so callers always get a non-null list,
		// which is empty when the status is not "S".
		ArrayList<IntegralRecord> list = new ArrayList<IntegralRecord>();
		if (result.getStatus().equals("S")) {
			try {
				// The expected body is an object whose messageHelper holds a list array, and each
				// element carries content, integral and time.
				JSONObject mapJson = new JSONObject(result.getBody());
				JSONObject messageJson = mapJson.getJSONObject("messageHelper");
				JSONArray listJsonArray = messageJson.getJSONArray("list");
				int len = listJsonArray.length();
				for (int i = 0; i < len; i++) {
					IntegralRecord record = new IntegralRecord();
					JSONObject entityJson = listJsonArray.getJSONObject(i);
					// get(...).toString() accepts any JSON type, so a numeric integral such as 15
					// is stored as "15"; a missing key throws JSONException.
					record.setContent(entityJson.get("content").toString());
					record.setIntegral(entityJson.get("integral").toString());
					record.setTime(entityJson.get("time").toString());
					list.add(record);
				}
				return list;
			} catch (JSONException e) { 
				// Records built before a parse failure stay in the list. With three elements where
				// the third lacks "time", two records are returned by the final return.
				e.printStackTrace();
			} 
		}
		return list;
	}

	/**
	 * 提交反馈
	 * @param content 反馈内容 
	 * @param context
	 */
	public static HttpResult submitFeedback(String content, Context context) {
		// The content text goes into the query string as passed, next to the stored user id.
		return HttpUtil.get("http://203.0.113.10:80/jiaz/feekback.action?userid="+UserPrefs.getUserId(context)+"&content="+content);
	}

	/**
	 * 取消订单
	 * 
	 * @param cancel
	 * @param orderId 订单id
	 */
	public static HttpResult cancelReceipt(String cancel, String orderId) {
		// Only the order id and the cancel value are sent; no user id goes with this request.
		return HttpUtil.get("http://203.0.113.10:80/jiaz/removeReceipt.action?id="+orderId+"&cancel="+cancel);
	}

	/**
	 * 添加评价
	 * 
	 * @param fromUser 评价人id 
	 * @param toUser 被评接单人id
	 * @param type 评价类型
	 * @param orderId 订单号id
	 * @param content 评价内容
	 * @param goodLevel 评价等级
	 * @param currentTime 当前时间
	 */
	public static HttpResult addEvaluation(String fromUser, String toUser, String type, String orderId, String content, String goodLevel, String currentTime) {
		// The arguments go into a POST form; goodLevel travels under "level" and orderId under
		// "orderid".
		String url = "http://203.0.113.10:80/jiaz/addEvaluation.action";
		Map<String, String> map = new HashMap<String, String>();
		map.put("fromUser", fromUser);
		map.put("toUser", toUser);
		map.put("type", type);
		map.put("orderid", orderId);
		map.put("content", content);
		map.put("level", goodLevel); 
		map.put("time", currentTime);
		return HttpUtil.post(url, map);
	} 
	/**
	 * 回复评价
	 * 
	 * @param id 回复的评价id 
	 */
	public static HttpResult replyToEvaluation(String id) {
		// Sends the evaluation id with an empty fpingjia parameter.
		return HttpUtil.get("http://203.0.113.10:80/jiaz/RfpingJia.action?id="+id+"&fpingjia=");
	}
	/**
	 * 回评好评
	 * 
	 * @param content 回评内容
	 * @param id 回评id号
	 */
	public static HttpResult rateEvaluation(String content, String id) {
		// The content is sent as jpingjia for the given id.
		return HttpUtil.get("http://203.0.113.10:80/jiaz/RjpingJia.action?id="+id+"&jpingjia="+content);
	}
	
	/**
	 * 添加订单评价
	 * 
	 * @param fromUser 评价人id 
	 * @param toUser 被评接单人id
	 * @param type 评价类型
	 * @param orderId 订单号id
	 * @param content 评价内容
	 * @param goodLevel 评价等级
	 * @param currentTime 当前时间
	 */
	public static HttpResult addOrderEvaluation(String fromUser, String toUser, String type, String orderId, String content, String goodLevel, String currentTime) {
		// Builds the same form as addEvaluation and posts it to the same endpoint, so both methods
		// send identical requests for identical arguments.
		String url = "http://203.0.113.10:80/jiaz/addEvaluation.action";
		Map<String, String> map = new HashMap<String, String>();
		map.put("fromUser", fromUser);
		map.put("toUser", toUser);
		map.put("type", type);
		map.put("orderid", orderId);
		map.put("content", content);
		map.put("level", goodLevel); 
		map.put("time", currentTime);
		return HttpUtil.post(url, map);
	}
	
	/**
	 * 回复回评
	 * 
	 * @param content 内容
	 * @param id 回复的评价id 
	 */
	public static HttpResult answerEvaluation(String content, String id) { 
		// Uses the same fpingjia parameter name as replyToEvaluation but a different action path.
		return HttpUtil.get("http://203.0.113.10:80/jiaz/HfpingJia.action?id="+id+"&fpingjia="+content);
	}
	

	/**
	 * 回复好评回评
	 * 
	 * @param content 内容
	 * @param id 回复的评价id 
	 */
	public static HttpResult answerRating(String content, String id) {
		// Sends content as jpingjia, like rateEvaluation, but on the HjpingJia action.
		return HttpUtil.get("http://203.0.113.10:80/jiaz/HjpingJia.action?id="+id+"&jpingjia="+content); 
	}
	

	/**
	 * 回复留言
	 * 
	 * @param content 内容 
	 * @param id 回复的留言id
	 */
	public static HttpResult replyLeaveMessage(String content, String id) {
		// replyLeaveMessage and answerLeaveMessage differ only in action path, Rliuyan versus
		// Hliuyan; both send the content as liuyan.
		return HttpUtil.get("http://203.0.113.10:80/jiaz/Rliuyan.action?id="+id+"&liuyan="+content);
	}
	

	/**
	 * 回复留言
	 * 
	 * @param content 内容 
	 * @param id 回复的留言id
	 */
	public static HttpResult answerLeaveMessage(String content, String id) {
		return HttpUtil.get("http://203.0.113.10:80/jiaz/Hliuyan.action?id="+id+"&liuyan="+content);
	}
	

	/**
	 * 确认配送
	 * 
	 * @param id 配送id
	 */
	public static HttpResult confirmShipment(Context mContext, String id) {
		// Sends the shipment id together with the stored user id.
		return HttpUtil.get("http://203.0.113.10:80/jiaz/Hsend.action?id="+id+"&userid="+UserPrefs.getUserId(mContext));
	}
	

	/**
	 * 获取优惠券信息
	 * 
	 * @param id
	 * @param city 城市码
	 * @param type recharge
	 */
	public static HttpResult getDiscountInfo(String id, String city, String type) {
		// The type argument is sent under the name recharge, not type.
		return HttpUtil.get("http://203.0.113.10:80/jiaz/DiscountInfoC.action?id="+id+"&city="+city+"&recharge="+type);
	}


	/**
	 * 领取优惠券
	 * 
	 * @param id
	 * @param city 城市码
	 * @param type
	 */
	public static HttpResult claimDiscount(String id, String city, String type) {
		// Same action as claimDiscountForUser, but this one passes an explicit id and city instead
		// of stored values.
		return HttpUtil.get("http://203.0.113.10:80/jiaz/gotDiscount.action?id="+id+"&city="+city+"&type="+type);
	}
	

	/**
	 * 查询用户的优惠券记录
	 * 
	 * @param userId 用户id
	 */
	public static HttpResult getDiscountRecords(Context mContext, String userId) {
		// The city comes from the stored "City" setting rather than from an argument, while the
		// user id is taken from the caller.
		String url = "http://203.0.113.10:80/jiaz/findDiscountByUserid.action?userid="+userId+"&city="+UserApi.getSetting(mContext, "City"); 
		ArrayList<UserCoupon> list = new ArrayList<UserCoupon>();
		HttpResult result = HttpUtil.get(url); 
		// When the status is not "S", parsing is skipped and the result is returned with no data
		// attached.
		boolean success = result.getStatus().equals("S");
		try {
			if (success) {
				System.out.println("优惠券信息："+result.getBody());
				JSONObject mapJson = new JSONObject(result.getBody());
				JSONObject messageJson = mapJson.getJSONObject("messageHelper");
				// entity is read once, outside the loop, so every coupon gets the same discount
				// fields from it, while the per-coupon fields come from each list item.
				JSONObject entityJson = messageJson.getJSONObject("entity");
				JSONArray listJsonArray = messageJson.getJSONArray("list");
				int len = listJsonArray.length();
				for (int i = 0; i < len; i++) {
					UserCoupon coupon = new UserCoupon();
					JSONObject json = listJsonArray.getJSONObject(i);
					coupon.setId(json.getInt("id"));
					coupon.setGetTime(json.getString("gettime"));
					coupon.setStatus(json.getString("status"));
					coupon.setUserId(json.getString("userid"));
					coupon.setDiscountId(json.getInt("discountid"));
					coupon.setCity(json.getString("city"));
					coupon.setType(json.getString("type"));
					// org.json's getString renders a JSON null as the text "null", so this test
					// leaves orderId unset for a coupon without an order instead of calling getInt
					// on a null.
					String orderId = json.getString("orderid");
					if (!orderId.equals("null")) {
						coupon.setOrderId(json.getInt("orderid"));
					}
					// 获取到优惠券
					coupon.setDiscountStatus(entityJson.getString("status"));
					coupon.setDiscountInfoId(entityJson.getInt("id"));
					coupon.setDiscountType(entityJson.getString("type"));
					// money is taken from the list item, not from entity, so coupons sharing one
					// entity can still carry different amounts.
					coupon.setMoney(json.getDouble("money"));
					coupon.setDiscountTime(entityJson.getString("time"));
					coupon.setStartTime(entityJson.getString("starttime"));
					coupon.setEndTime(entityJson.getString("endtime"));
					// Same "null"-text test as for orderid, so totalMoney stays unset when the
					// entity's total is null.
					String totalmoney = entityJson.getString("totalmoney");
					if (!totalmoney.equals("null")) {
						coupon.setTotalMoney(entityJson.getDouble("totalmoney"));
					}
					list.add(coupon);
				}
				// The list is attached only after a complete parse. A missing key throws before
				// this point, the catch prints it, and the result comes back without parsed data.
				result.setData(list);
				return result;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}


	/**
	 * 绑定手机号
	 * 
	 * @param userid 用户id
	 * @param mobile 手机号
	 */
	public static HttpResult bindPhone(String userid, String mobile) {
		// Appends the user id and the phone number as query parameters.
		return HttpUtil.get("http://203.0.113.10:80/jiaz/bindPhone.action?userid="+userid+"&phone="+mobile);
	}
	

	/**
	 * 取消帮我采购
	 * @param cancel
	 * @param id 帮我采购id
	 */
	public static HttpResult cancelHelpBuy(String cancel, String id) {
		// The same cancel value fills both the cancel and the type query parameters.
		return HttpUtil.get("http://203.0.113.10:80/jiaz/removeHelpmebuy.action?id="+id+"&cancel="+cancel+"&type="+cancel);
	}

	
	/**
	 * @param userid 用户id
	 * @param password 用户密码 
	 * @param verifycode 验证码
	 * @param tixianPassword 要设置的提现密码
	 */
	public static HttpResult setWithdrawPassword(String userid, String password, String verifycode, String tixianPassword) {
		// The login password, verification code and new tixianPassword go as form fields with the
		// user id.
		Map<String, String> map = new HashMap<String, String>();
		map.put("userid", userid);
		map.put("password", password);
		map.put("verifycode", verifycode);
		map.put("tixianPassword", tixianPassword);
		return HttpUtil.post("http://203.0.113.10:80/jiaz/tixiangmima.action", map);
	}
	

	/**
	 * @param userid 用户id
	 * @param password 原密码
	 * @param xpassword 修改后的新密码
	 */
	public static HttpResult updatePassword(String userid, String password, String xpassword) {
		// Posts the user id with the current password and the new one under xpassword.
		Map<String, String> map = new HashMap<String, String>();
		map.put("userid", userid);
		map.put("password", password);
		map.put("xpassword", xpassword);
		return HttpUtil.post("http://203.0.113.10:80/jiaz/updateMiMa.action", map);
	}
	

	/**
	 * 发布手机叫货请求
	 */
	public static HttpResult createReceiptSimple(Context context, String pickupTime,
			String itemType, String itemName, String itemWeight, String itemValue, String vehicle, 
			String currentCity, String area, String deliveryPlace, String receivingLand, 
			String unitPrice, String premium, String shippingCost, String finishTime, String shipper, 
			String shipperPhone, String consignee, String consigneePhone, String paymentType,
			String idCard, String textExplain, String voiceExplain, String itemPhoto, String type,
			String company, String flag, String jingwei) {
		// The user id comes from stored preferences, not from an argument. Every other argument
		// maps to a form key of the same name, except unitPrice, which is sent as "unitprice".
		String userid = UserPrefs.getUserId(context);
		Map<String, String> params = new HashMap<String, String>();
		params.put("userid", userid);
		params.put("pickupTime", pickupTime);
		params.put("itemType", itemType);
		params.put("itemName", itemName);
		params.put("itemWeight", itemWeight);
		params.put("itemValue", itemValue); 
		params.put("vehicle", vehicle);  
		params.put("currentCity", currentCity);
		params.put("area", area);
		params.put("deliveryPlace", deliveryPlace); 	
		params.put("receivingLand", receivingLand);
		params.put("unitprice"    , unitPrice);
		params.put("premium", premium); 
		params.put("shippingCost", shippingCost); 
		params.put("finishTime", finishTime); 
		params.put("shipper", shipper); 
		params.put("shipperPhone", shipperPhone); 
		params.put("consignee", consignee); 
		params.put("consigneePhone", consigneePhone); 
		params.put("paymentType", paymentType);
		params.put("idCard", idCard); 
		params.put("textExplain", textExplain); 
		// voiceExplain is the one optional field: when it is null, its key is left out of the form
		// rather than sent.
		if (voiceExplain != null) {params.put("voiceExplain", voiceExplain);}
		params.put("type", type);
		params.put("company", company);
		params.put("flag", flag);
		params.put("itemPhoto", itemPhoto);
		params.put("jingwei", jingwei);//经纬度
		return HttpUtil.post("http://203.0.113.10:80/jiaz/addReceipts.action", params);
	}
	
	/**
	 * 发布手机叫货请求
	 */
	public static HttpResult createReceiptExtended(Context context, String pickupTime,
			String itemType, String itemName, String itemWeight, String itemValue, String vehicle, 
			String currentCity, String area, String deliveryPlace, String receivingLand, 
			String unitPrice, String premium, String shippingCost, String finishTime, String shipper, 
			String shipperPhone, String consignee, String consigneePhone, String paymentType,
			String idCard, String textExplain, String voiceExplain, String itemPhoto, String type,
			String company, String flag, String jingwei, String prepaidpay,
			String receiveTime, String goodsVolume, String receiveCity, String distance) {
		// Sends the same fields as createReceiptSimple plus prepaidpay, receiveTime, receiveCity,
		// distance and goodsVolume under the key "volume", to the same addReceipts endpoint.
		String userid = UserPrefs.getUserId(context);
		Map<String, String> params = new HashMap<String, String>();
		params.put("userid", userid);
		params.put("pickupTime", pickupTime);
		params.put("itemType", itemType);
		params.put("itemName", itemName);
		params.put("itemWeight", itemWeight);
		params.put("itemValue", itemValue); 
		params.put("vehicle", vehicle);  
		params.put("currentCity", currentCity);
		params.put("area", area);
		params.put("deliveryPlace", deliveryPlace); 	
		params.put("receivingLand", receivingLand);
		params.put("unitprice"    , unitPrice);
		params.put("premium", premium); 
		params.put("shippingCost", shippingCost); 
		params.put("finishTime", finishTime); 
		params.put("shipper", shipper); 
		params.put("shipperPhone", shipperPhone); 
		params.put("consignee", consignee); 
		params.put("consigneePhone", consigneePhone); 
		params.put("paymentType", paymentType);
		params.put("idCard", idCard); 
		params.put("textExplain", textExplain);   
		params.put("prepaidpay"    , prepaidpay);
		params.put("receiveTime"    , receiveTime);
		params.put("volume"    , goodsVolume);
		params.put("receiveCity"    , receiveCity);
		if (voiceExplain != null) {params.put("voiceExplain", voiceExplain);}
		params.put("type", type);
		params.put("company", company);
		params.put("flag", flag);
		params.put("itemPhoto", itemPhoto);
		params.put("jingwei", jingwei);//经纬度
		params.put("distance", distance);
		return HttpUtil.post("http://203.0.113.10:80/jiaz/addReceipts.action", params);
	}
	
	/**
	 * Posts a smaller form to addReceipts without itemWeight, area, unitprice, finishTime, idCard
	 * or company; the prepaid amount uses the key "prepaidPay" with a capital P.
	 */
	public static HttpResult createReceiptCompact(
			Context context, String pickupTime,
			String itemType, String itemName, String itemValue, String vehicle, 
			String currentCity, String deliveryPlace, String receivingLand,  
			String shipper, 
			String shipperPhone, String consignee, String consigneePhone,
			String textExplain,  
			String voiceExplain, String jingwei, String premium,
			String shippingCost, String flag, String paymentType,
			String itemPhoto, String type,
			String receiveTime, String prepaidpay, String distance) {
		String userid = UserPrefs.getUserId(context);
		Map<String, String> params = new HashMap<String, String>();
		params.put("userid", userid);
		params.put("pickupTime", pickupTime);
		params.put("itemType", itemType);
		params.put("itemName", itemName); 
		params.put("itemValue", itemValue); 
		params.put("vehicle", vehicle);  
		params.put("currentCity", currentCity); 
		params.put("deliveryPlace", deliveryPlace); 	
		params.put("receivingLand", receivingLand); 
		params.put("shipper", shipper); 
		params.put("shipperPhone", shipperPhone); 
		params.put("consignee", consignee); 
		params.put("consigneePhone", consigneePhone);  
		params.put("textExplain", textExplain);   
		// As in the other receipt builders, a null voiceExplain leaves the key out entirely.
		if (voiceExplain != null) {
			params.put("voiceExplain", voiceExplain); 
		}
		params.put("jingwei", jingwei);//经纬度
		params.put("premium", premium); 
		params.put("shippingCost", shippingCost); 
		params.put("flag", flag);
		params.put("paymentType", paymentType);
		params.put("itemPhoto", itemPhoto);
		params.put("type", type);
		params.put("receiveTime", receiveTime);
		params.put("prepaidPay", prepaidpay);
		params.put("distance", distance);
		return HttpUtil.post("http://203.0.113.10:80/jiaz/addReceipts.action", params);
	}
	
	

	/**
	 * 解析订单信息
	 * @param result
	 */
	public static ReceiptInfo parseOrderDetail(HttpResult result) {
		// Stays null when the status is not "S", so callers must check for null before use.
		ReceiptInfo orderInfo = null;
		if (result.getStatus().equals("S")) {
			try { 
				// The object is created before parsing, so a JSONException leaves it non-null but
				// partly filled. For example, if "voiceExplain" is missing, id through type are
				// set and the later fields keep their defaults.
				orderInfo = new ReceiptInfo();
				JSONObject mapJson = new JSONObject(result.getBody());
				JSONObject messageJson = mapJson.getJSONObject("messageHelper");
				JSONObject entityJson = messageJson.getJSONObject("entity"); 
				// getString throws JSONException on a missing key, so every one of these keys must
				// be present for the object to be complete.
				orderInfo.setId(entityJson.getString("id"));
				orderInfo.setFinishTime(entityJson.getString("finishTime"));//订单完成时间
				orderInfo.setPaymentType(entityJson.getString("paymentType"));//付款方式
				orderInfo.setShippingCost(entityJson.getString("shippingCost"));//运费
				orderInfo.setShipper(entityJson.getString("shipper"));//发货人
				orderInfo.setDeliveryPlace(entityJson.getString("deliveryPlace"));     //发货地址
				orderInfo.setConsignee(entityJson.getString("consignee"));//收货人
				orderInfo.setReceivingLand(entityJson.getString("receivingLand"));//收货地址
				// 获取订单类型
				orderInfo.setType(entityJson.get("type").toString());
				orderInfo.setVoiceExplain(entityJson.getString("voiceExplain"));//语音信息
				orderInfo.setTextExplain(entityJson.getString("textExplain"));//文字信息
				orderInfo.setItemName(entityJson.getString("itemName"));//货物名称
				orderInfo.setItemType(entityJson.getString("itemType"));//货物类型
				orderInfo.setItemValue(entityJson.getString("itemValue"));//货物价值
				orderInfo.setItemWeight(entityJson.getString("itemWeight"));//货物重量
				orderInfo.setVehicle(entityJson.getString("vehicle"));//车型
				// distance is the last key read; parseOrderDetailExtended reads the same keys plus
				// four more.
				orderInfo.setDistance(entityJson.getString("distance"));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return orderInfo;
	}
	
	/**
	 * 解析订单信息
	 * @param result
	 */
	public static ReceiptInfo parseOrderDetailExtended(HttpResult result) {
		// Same rules as parseOrderDetail: null for a non-"S" status, and a partly filled object
		// when a key is missing.
		ReceiptInfo orderInfo = null;
		if (result.getStatus().equals("S")) {
			try { 
				orderInfo = new ReceiptInfo();
				JSONObject mapJson = new JSONObject(result.getBody());
				JSONObject messageJson = mapJson.getJSONObject("messageHelper");
				JSONObject entityJson = messageJson.getJSONObject("entity"); 
				orderInfo.setId(entityJson.getString("id"));
				orderInfo.setFinishTime(entityJson.getString("finishTime"));//订单完成时间
				orderInfo.setPaymentType(entityJson.getString("paymentType"));//付款方式
				orderInfo.setShippingCost(entityJson.getString("shippingCost"));//运费
				orderInfo.setShipper(entityJson.getString("shipper"));//发货人
				orderInfo.setDeliveryPlace(entityJson.getString("deliveryPlace"));     //发货地址
				orderInfo.setConsignee(entityJson.getString("consignee"));//收货人
				orderInfo.setReceivingLand(entityJson.getString("receivingLand"));//收货地址
				// 获取订单类型
				orderInfo.setType(entityJson.get("type").toString());
				orderInfo.setVoiceExplain(entityJson.getString("voiceExplain"));//语音信息
				orderInfo.setTextExplain(entityJson.getString("textExplain"));//文字信息
				orderInfo.setItemName(entityJson.getString("itemName"));//货物名称
				orderInfo.setItemType(entityJson.getString("itemType"));//货物类型
				orderInfo.setItemValue(entityJson.getString("itemValue"));//货物价值
				orderInfo.setItemWeight(entityJson.getString("itemWeight"));//货物重量
				orderInfo.setVehicle(entityJson.getString("vehicle"));//车型
				// These four keys appear only in this parser; any one of them missing stops
				// filling at that point, and distance is then left unset.
				orderInfo.setPrepaidPay(entityJson.getString("prepaidpay"));
				orderInfo.setSendTime(entityJson.getString("sendTime"));
				orderInfo.setGoodsVolume(entityJson.getString("goodsVolume"));
				orderInfo.setReceiveCity(entityJson.getString("receiveCity"));
				orderInfo.setDistance(entityJson.getString("distance"));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return orderInfo;
	}
	
	/**
	 * 帮我采购发布  
	 */
	public static HttpResult publishHelpBuy(Context context, String type, String itemName,
			String describe, String remark, String sendTime, String deliveryPlace,
			String receivingLand, String reward, String jingwei,
			String voiceExplain, String area, String paymentType, String city,
			String phone) {
		// Several form keys differ from the argument names: itemName as goodsname, describe as
		// PurchaseAsk, deliveryPlace as PurchaseLand, receivingLand as ReceivingLand and reward as
		// Reward.
		String userid = UserPrefs.getUserId(context);
		Map<String, String> params = new HashMap<String, String>();
		params.put("userid", userid);  
		params.put("type", type);
		params.put("city", city);    
		params.put("goodsname", itemName);  
		params.put("PurchaseAsk", describe); 
		params.put("remark", remark);
		params.put("sendTime", sendTime); 
		params.put("PurchaseLand", deliveryPlace);
		params.put("type", "H"); 
		// The voice value is sent under "yuying" only when it is non-null.
		if (voiceExplain != null) {
			params.put("yuying", voiceExplain);
		}
		params.put("ReceivingLand", receivingLand);
		params.put("Reward", reward);
		params.put("jingwei", jingwei);
		params.put("area", area);
		// paymentType is sent in lower case as "paymenttype", unlike the receipt forms.
		params.put("paymenttype", paymentType);
		params.put("phone", phone);
		return HttpUtil.post("http://203.0.113.10:80/jiaz/addHelpmebuy.action", params);
	}
	
	/**
	 * 提现
	 * @param money 提现金额
	 * @param name 姓名
	 * @param cardNumber 卡号
	 */
	public static HttpResult withdraw(Context mContext, String money, String name, String cardNumber) {
		// All four values are appended to the query string after the stored user id.
		return HttpUtil.get("http://203.0.113.10:80/jiaz/tixian.action?userid="+UserPrefs.getUserId(mContext)+"&money="+money+"&name="+name+"&cardNumber="+cardNumber);
	}

	/**
	 * 充值
	 * @param money 金额
	 * @param type
	 */
	public static HttpResult recharge(Context mContext, String money, String type) {
		// Sends the stored user id with the amount and type as query parameters.
		return HttpUtil.get("http://203.0.113.10:80/jiaz/chongzhi.action?userid="+UserPrefs.getUserId(mContext)+"&money="+money+"&type="+type);
	}
	
	/**
	 * 转盘接口
	 */
	public static HttpResult getTurnInfo(Context mContext) {
		// The only parameter is the stored user id.
		return HttpUtil.get("http://203.0.113.10:80/jiaz/turn.action?userid="+UserPrefs.getUserId(mContext));
	}
	
	/**
	 * 获取优惠券
	 * @param recharge 充值金额
	 * @param type
	 */
	public static HttpResult getDiscountInfoByUser(Context mContext, String recharge, String type) {
		// Same DiscountInfoC action as getDiscountInfo, but the user is named by the stored id and
		// the city comes from the "City" setting; recharge and type are separate parameters here.
		return HttpUtil.get("http://203.0.113.10:80/jiaz/DiscountInfoC.action?userid="+UserPrefs.getUserId(mContext)+"&type="+type+"&city="+UserApi.getSetting(mContext, "City")+"&recharge="+recharge);
	}
	/**
	 * 领取优惠券
	 * @param type
	 */
	public static HttpResult claimDiscountForUser(Context mContext, String type) {
		// Same gotDiscount action as claimDiscount, with the stored user id and the stored "City"
		// setting in place of explicit id and city arguments.
		return HttpUtil.get("http://203.0.113.10:80/jiaz/gotDiscount.action?userid="+UserPrefs.getUserId(mContext)+"&city="+UserApi.getSetting(mContext, "City")+"&type="+type);
	}
	
	/**
	 * 修改昵称
	 * @param name 昵称
	 */
	public static HttpResult updateNickname(Context mContext, String name) {
		// Sends the new nickname under the key "name".
		return HttpUtil.get("http://203.0.113.10:80/jiaz/xiuGaiNiChen.action?userid="+UserPrefs.getUserId(mContext)+"&name="+name);
	}
	
	/**
	 * 修改签名
	 * @param qianming 签名
	 */
	public static HttpResult updateSignature(Context mContext, String qianming) {
		// The signature goes under the key "qianmin", which differs from the argument name.
		return HttpUtil.get("http://203.0.113.10:80/jiaz/xiuGaiQianM.action?userid="+UserPrefs.getUserId(mContext)+"&qianmin="+qianming);
	}
	
	/**
	 * 修改职业
	 * @param zhiye 职业
	 */
	public static HttpResult updateOccupation(Context mContext, String zhiye) {
		// Sends the occupation under the key "zhiye".
		return HttpUtil.get("http://203.0.113.10:80/jiaz/xiuGaiZhiye.action?userid="+UserPrefs.getUserId(mContext)+"&zhiye="+zhiye);
	}
	
	/**
	 * 修改头像
	 * @param headPhoto 头像
	 */
	public static HttpResult updateHeadPhoto(Context mContext, String headPhoto) {
		// Unlike the other profile edits, which use GET, the photo is sent in a POST form under
		// "headphoto".
		String userid = UserPrefs.getUserId(mContext);
		 String url = "http://203.0.113.10:80/jiaz/xiuGaiTouXian.action";
		 Map<String, String> params = new HashMap<String, String>();
			params.put("userid", userid);
			params.put("headphoto", headPhoto);
			return HttpUtil.post(url, params);
	}

	/** 
	 * 以下代码是处理图片的 
	 */

	// 加载网上的图片
	public static android.graphics.Bitmap downloadBitmap(String pic) {

		// Remains null when anything below fails, so null is the single failure signal callers
		// get.
		android.graphics.Bitmap bitmap = null;
		try {
			// The pic value is passed through HttpUtil.serverUrl to build the address that is
			// opened.
			URL url = new URL(HttpUtil.serverUrl(pic));
			HttpURLConnection connection = (HttpURLConnection) url.openConnection();
			// 设置http请求的连接超时时间为6s
			connection.setConnectTimeout(6 * 1000);
			// 读取http响应数据之前是否缓存
			connection.setDoInput(true);
			// Turning caches off makes each call fetch the image again rather than reuse a cached
			// response.
			connection.setUseCaches(false);

			// Only a connect timeout of 6 * 1000 = 6000 ms is set, so reading the body has no
			// limit set here. HttpURLConnection's getInputStream throws on error statuses, and the
			// catch turns that into a null return.
			InputStream inputStream = connection.getInputStream();
			// decodeStream returns null when the bytes are not a decodable image, so a non-image
			// reply also yields null.
			bitmap = android.graphics.BitmapFactory.decodeStream(inputStream);

			inputStream.close();
		} catch (Exception e) {
			// Any exception, including a malformed URL or a connect timeout, is printed and the
			// method returns null.
			e.printStackTrace();
		}
		return bitmap;

	}

	/** 保存状态 */
	public static void saveLoadingStatus(Context mContext, String status) {
		// Writes into the same "loading" file that saveUserInfo uses; in this class, only this
		// method writes the "status" key.
		SharedPreferences sp = mContext.getSharedPreferences("loading", Context.MODE_PRIVATE);
		SharedPreferences.Editor edit = sp.edit();
		edit.putString("status", status);
		// commit writes to disk synchronously and blocks the calling thread until it finishes.
		edit.commit();
	}

	public static UserInfo parseUserInfo(HttpResult result) {
		// Created up front, so the result is never null; a non-"S" status yields an empty
		// UserInfo.
		UserInfo userInfo = new UserInfo();
		if (result.getStatus().equals("S")) { 
			try {
				JSONObject mapJson = new JSONObject(result.getBody());
				JSONObject messageJson = mapJson.getJSONObject("messageHelper");
				JSONObject entityJson = messageJson.getJSONObject("entity");
				// getString throws on a missing key, so a reply lacking "headphoto" leaves userid
				// through yongjin set and the later fields empty.
				userInfo.setUserId(entityJson.getString("userid"));// 用户id
				userInfo.setPassword(entityJson.getString("password"));// 密码
				userInfo.setIntegral(entityJson.getString("integral"));// 积分
				userInfo.setBalance(entityJson.getString("balance"));// 余额
				userInfo.setCommission(entityJson.getString("yongjin"));// 佣金
				userInfo.setHeadPhoto(entityJson.getString("headphoto"));// 头像
				userInfo.setName(entityJson.getString("name"));// 姓名
				userInfo.setCreditRating(entityJson.getString("creditrating"));// 信用度
				userInfo.setStatus(entityJson.getString("status"));// 状态

			} catch (JSONException e) {
				e.printStackTrace();
			} 
		}
		return userInfo;
	}

	public static void saveUserInfo(Context context, UserInfo info) {
		// Shares the "loading" file with saveLoadingStatus. All six keys go in one editor and one
		// commit, so they are saved together.
		SharedPreferences sp = context.getSharedPreferences("loading", Context.MODE_PRIVATE);
		SharedPreferences.Editor edit = sp.edit();
		// The stored keys differ from the getters in places: getFace is saved as "face" and
		// getCommission as "yongjin".
		edit.putString("nickname", info.getNickname());// 昵称
		edit.putString("integral", info.getIntegral());// 总积分
		edit.putString("balance", info.getBalance());// 总余额
		edit.putString("creditrating", info.getCreditRating());// 信誉度
		edit.putString("face", info.getFace());// 头像
		edit.putString("yongjin", info.getCommission());// 总佣金
		edit.commit();
	}

	/** 获取优惠券信息 */
	public static UserCoupon parseCoupon(HttpResult result)
	{
		// Null when the status is not "S"; after a JSONException, a partly filled coupon is
		// returned instead.
		UserCoupon coupon = null;
		if (result.getStatus().equals("S")) {
			try {
				coupon = new UserCoupon();
				JSONObject mapJson = new JSONObject(result.getBody());
				JSONObject messageJson = mapJson.getJSONObject("messageHelper");
				JSONObject entityJson = messageJson.getJSONObject("entity");
				// getInt and getDouble throw JSONException when the value cannot be read as a
				// number, which stops filling at that field.
				coupon.setId(entityJson.getInt("id"));
				coupon.setCity(entityJson.getString("city"));// 城市
				coupon.setType(entityJson.getString("type"));
				coupon.setMoney(entityJson.getDouble("money"));// 金额
				coupon.setDiscountN(entityJson.getInt("discountN"));
			} catch (JSONException e) {
				e.printStackTrace();
			} 
		}
		return coupon;
	}
	
	/** 获取优惠券数量信息 */
	public static HttpResult getDiscountCount(Context mContext, String city, String id ){
		// Posts the stored user id together with the given city.
		String userid = UserPrefs.getUserId(mContext);
		String url = "http://203.0.113.10:80/jiaz/findCountDByUserid.action";
		Map<String, String> map = new HashMap<String, String>();
		map.put("userid", userid); 
		map.put("city", city); 
		return HttpUtil.post(url, map);
	}

	/**
	 * 使用优惠券
	 * @param mContext
	 * @param id 优惠券id
	 * @param orderid 订单id
	 * @param type
	 */
	public static HttpResult useDiscount(Context mContext, String id, String orderid, String type )
	{
		UserPrefs.getUserId(mContext);
		// The form carries the coupon id, type and orderid; no user id is put in the map.
		String url = "http://203.0.113.10:80/jiaz/useDiscount.action";
		Map<String, String> map = new HashMap<String, String>();
		map.put("id", id);
		map.put("type", type);
		map.put("orderid", orderid); 
		return HttpUtil.post(url, map);
	}

}

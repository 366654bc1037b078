/*
 * Builds HTTP requests to one order backend and turns its JSON replies into HelpItem, HelpOrder,
 * ReceiptInfo and AppData objects. Most fetch methods only assemble a query URL, call HttpUtil and
 * hand back the raw HttpResult. The parse methods take such a result, read only when its code is
 * "S", and read the array or entity nested under "messageHelper". A caller fetches first and then
 * passes the result to the matching parser. The coordinate helpers split "jingwei" text shaped
 * like "a,b|c,d" into LatLng points for DistanceCalculator, and every member is static with no
 * shared state.
 */
package com.telsano.rrjiazheng.service.order2;

import android.content.Context;
import android.net.Uri;

import com.amap.api.maps.model.LatLng;
import com.telsano.rrjiazheng.model.HelpOrder;
import com.telsano.rrjiazheng.model.ReceiptInfo;
import com.telsano.rrjiazheng.model.HelpItem;
import com.telsano.rrjiazheng.model.AppData;
import com.telsano.rrjiazheng.util.DistanceCalculator;
import com.telsano.rrjiazheng.util.StringUtil;
import com.telsano.rrjiazheng.util.AppConstants;
import com.telsano.rrjiazheng.util.UserPrefs;
import com.telsano.rrjiazheng.util.HttpResult;
import com.telsano.rrjiazheng.util.HttpUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderApi {

    // 批量解析物品列表
    public static ArrayList<HelpItem> parseGoodsList(HttpResult result) {
        // The list stays empty when the code is not "S". Because the try wraps the whole loop, a
        // failure on item n still returns the items added before it.
        ArrayList<HelpItem> list = new ArrayList<>();
        // This check sits outside the try, so a null code throws a NullPointerException to the
        // caller instead of producing an empty list.
        if (result.getCode().equals("S")) {
            try {
                JSONObject root = new JSONObject(result.getData());
                // Expects a body shaped like {"messageHelper":{"list":[...]}}. A missing key
                // throws JSONException, which the catch below absorbs.
                JSONArray jsonArray = root.getJSONObject("messageHelper").getJSONArray("list");
                JSONObject itemJson;
                HelpItem item;
                int arrayCount = jsonArray.length();
                for (int i = 0; i < arrayCount; i++) {
                    itemJson = jsonArray.getJSONObject(i);
                    item = new HelpItem();
                    item.setGoodsName(itemJson.getString("goodsname"));
                    // The id arrives as text, so "17" becomes 17. Non-numeric text throws
                    // NumberFormatException, which the catch (Exception) also absorbs, ending the
                    // loop at this item.
                    item.setId(Integer.valueOf(itemJson.getString("id")));
                    item.setJingwei(itemJson.getString("jingwei"));
                    item.setFpingjia(itemJson.getString("fpingjia"));
                    item.setPurchaseAsk(itemJson.getString("purchaseAsk"));
                    item.setPurchaseLand(itemJson.getString("purchaseLand"));
                    item.setReceivingLand(itemJson.getString("receivingLand"));
                    item.setRemark(itemJson.getString("remark"));
                    // A JSON null can come back as the literal text "null". Both that and the
                    // empty string skip setReward, so the item keeps HelpItem's own default
                    // reward.
                    String tempRewardStr = itemJson.getString("reward");
                    if (!StringUtil.isEqual(tempRewardStr, "null") && !tempRewardStr.equals("")) {
                        // For example, the text "12.5" is stored as the Double 12.5.
                        item.setReward(Double.valueOf(tempRewardStr));
                    }

                    item.setSendTime(itemJson.getString("sendTime"));
                    item.setStatus(itemJson.getString("status"));
                    item.setTime(itemJson.getString("time"));
                    item.setUserid(itemJson.getString("userid"));
                    item.setYuying(itemJson.getString("yuying"));
                    item.setJpingjia(itemJson.getString("jpingjia"));
                    item.setCity(itemJson.getString("city"));
                    item.setArea(itemJson.getString("area"));
                    item.setPaymentType(itemJson.getString("paymenttype"));
                    item.setPhone(itemJson.getString("phone"));
                    item.setLiuyan(itemJson.getString("liuyan"));
                    item.setType(itemJson.getString("type"));
                    list.add(item);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return list;
    }

    /**
     * 更新用户当前位置。
     */
    public static void updateLocation(String userid, String location) {
        // Both values are concatenated into the query without encoding, so callers must pass text
        // that is already valid in a URL.
        String url = "http://203.0.113.10:80/jiaz/xiugaiweizhi.action?userid=" + userid + "&weizhi=" + location;
        try {
            // The response is discarded and failures are only printed, so the caller gets no sign
            // of whether the update reached the server.
            HttpUtil.get(url);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 请求收单详情数据
     * 返回 HttpResult
     */
    public static HttpResult fetchReceiptDetail(int id) {
        // The id is an int, so it needs no encoding. The caller receives the unparsed HttpResult
        // and must check its code itself.
        String url = "http://203.0.113.10:80/jiaz/ReceiptDetail.action?id=" + id;
        return HttpUtil.get(url);
    }

    /**
     * 提交评价
     */
    public static HttpResult submitEvaluation(int id, String userid, int pingjia) {
        // The rating is appended as plain digits, for example id 5, userid "u1", pingjia 3 gives
        // "?id=5&userid=u1&pingjia=3".
        String url = "http://203.0.113.10:80/jiaz/pingJiajson.action?id=" + id + "&userid=" + userid + "&pingjia=" + pingjia;
        return HttpUtil.get(url);
    }

    // 回复评价
    public static HttpResult submitEvaluationReply(int id, String userid, int fpingjia) {
        // The query shape matches submitEvaluation, but this uses another action and sends the
        // value under the name fpingjia.
        String url = "http://203.0.113.10:80/jiaz/HfpingJia.action?id=" + id + "&userid=" + userid + "&fpingjia=" + fpingjia;
        return HttpUtil.get(url);
    }


    //  解析收单细节
    public static HelpOrder parseDeliveryDetail(HttpResult result) {
        String str;
        // This node is returned in every case. On failure the caller gets a fresh HelpOrder
        // holding only the fields set before the exception, and an empty one when the code is not
        // "S".
        HelpOrder node = new HelpOrder();
        // As in the other parsers, a null code throws here before the try is entered.
        boolean success = result.getCode().equals("S");
        try {
            if (success) {
                JSONObject root = new JSONObject(result.getData());
                // Reads a single object at messageHelper.entity rather than a list.
                JSONObject entity = root.getJSONObject("messageHelper").getJSONObject("entity");
                node.setStatus(entity.getString("status").toString());
                node.setCompany(entity.getString("company").toString());
                node.setConsignee(entity.getString("consignee").toString());
                node.setConsigneePhone(entity.getString("consigneePhone").toString());
                node.setCurrentCity(entity.getString("currentCity").toString());
                node.setType(entity.getString("type"));
                node.setJingwei(entity.getString("jingwei"));
                node.setDeliveryPlace(entity.getString("deliveryPlace").toString());
                node.setFinishTime(entity.getString("finishTime").toString());
                node.setDistance(entity.getString("distance"));
                node.setIdCard(entity.getString("idCard").toString());
                node.setItemName(entity.getString("itemName").toString());
                node.setItemPhoto(entity.getString("itemPhoto").toString());
                node.setItemType(entity.getString("itemType").toString());
                node.setVolume(entity.getString("volume"));
                // An empty pickupTime is replaced by the placeholder "面议". parseDeliveryList does
                // not do this and stores the text unchanged.
                str = entity.getString("pickupTime").toString();
                if (!str.equals("")) {
                    node.setPickupTime(str);
                } else {
                    node.setPickupTime("面议");
                }
                // receiveTime gets the same empty-to-"面议" substitution as pickupTime.
                str = entity.getString("receiveTime").toString();
                if (!str.equals("")) {
                    node.setReceiveTime(str);
                } else {
                    node.setReceiveTime("面议");
                }

                node.setShipper(entity.getString("shipper").toString());
                node.setShipperPhone(entity.getString("shipperPhone").toString());
                node.setTextExplain(entity.getString("textExplain").toString());
                node.setVehicle(entity.getString("vehicle").toString());
                node.setVoiceExplain(entity.getString("voiceExplain").toString());
                node.setReceivingLand(entity.getString("receivingLand"));
                node.setPaymentType(entity.getString("paymentType"));

                node.setTime(entity.getString("time"));
                node.setUserid(entity.getString("userid"));
                node.setFpingjia(entity.getString("fpingjia"));
                node.setArea(entity.getString("area"));
                node.setUnitPrice(entity.getString("unitprice"));
                node.setPremium(entity.getString("premium"));
                node.setFlag(entity.getString("flag"));
                node.setJpingjia(entity.getString("jpingjia").toString());
                node.setLiuyan(entity.getString("liuyan"));
                // If the id text is not numeric, the catch ends parsing here, and shippingCost,
                // itemValue and itemWeight below stay unset.
                node.setId(Integer.valueOf(entity.getString("id")));
                // These three numbers are set only when present, so an absent value leaves
                // HelpOrder's default in place instead of storing null.
                str = entity.getString("shippingCost");
                if (!(StringUtil.isEqual(str, "null") || str.equals(""))) {
                    node.setShippingCost(Double.valueOf(str));
                }
                str = entity.getString("itemValue");
                if (!(StringUtil.isEqual(str, "null") || str.equals(""))) {
                    // itemValue is parsed as an Integer, so text such as "30" works, while "30.5"
                    // throws NumberFormatException. That exception is caught and ends parsing.
                    node.setItemValue(Integer.valueOf(str));
                }
                str = entity.getString("itemWeight");
                if (!(StringUtil.isEqual(str, "null") || str.equals(""))) {
                    node.setItemWeight(Double.valueOf(str));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return node;
    }

    /**
     * 返回收单列表
     */
    public static ArrayList<HelpOrder> parseDeliveryList(HttpResult result) {
        // Returns an empty list unless the code is "S". Only JSONException is caught here, so a
        // NumberFormatException from id, itemValue, shippingCost or itemWeight parsing reaches the
        // caller.
        ArrayList<HelpOrder> list = new ArrayList<>();
        boolean success = result.getCode().equals("S");
        try {
            if (success) {
                JSONObject root = new JSONObject(result.getData());
                JSONArray jsonArray = root.getJSONObject("messageHelper").getJSONArray("list");
                JSONObject itemJson;
                HelpOrder node;
                int arrayCount = jsonArray.length();
                String strItemValue;
                String strShippingCost;
                String strItemWeight;
                for (int i = 0; i < arrayCount; i++) {
                    itemJson = jsonArray.getJSONObject(i);
                    node = new HelpOrder();
                    node.setStatus(itemJson.getString("status").toString());
                    node.setCompany(itemJson.getString("company").toString());
                    node.setConsignee(itemJson.getString("consignee").toString());
                    node.setConsigneePhone(itemJson.getString("consigneePhone").toString());
                    node.setCurrentCity(itemJson.getString("currentCity").toString());
                    // receiveTime and, further down, pickupTime are stored as received, with no
                    // "面议" substitution.
                    node.setReceiveTime(itemJson.getString("receiveTime"));
                    node.setType(itemJson.getString("type"));
                    node.setJingwei(itemJson.getString("jingwei"));
                    node.setDeliveryPlace(itemJson.getString("deliveryPlace").toString());
                    node.setFinishTime(itemJson.getString("finishTime").toString());
                    node.setId(Integer.valueOf(itemJson.getString("id")));
                    node.setIdCard(itemJson.getString("idCard").toString());
                    node.setItemName(itemJson.getString("itemName").toString());
                    node.setVoiceExplain(itemJson.getString("voiceExplain"));
                    node.setItemPhoto(itemJson.getString("itemPhoto").toString());
                    node.setItemType(itemJson.getString("itemType").toString());
                    node.setVolume(itemJson.getString("volume").toString());
                    // An absent itemValue or itemWeight is set to null explicitly. shippingCost is
                    // left at HelpOrder's default instead.
                    strItemValue = itemJson.getString("itemValue");
                    if (!(StringUtil.isEqual(strItemValue, "null") || strItemValue.equals(""))) {
                        node.setItemValue(Integer.valueOf(strItemValue));
                    } else {
                        node.setItemValue(null);
                    }
                    strShippingCost = itemJson.getString("shippingCost");
                    if (!(StringUtil.isEqual(strShippingCost, "null") || strShippingCost.equals(""))) {
                        node.setShippingCost(Double.valueOf(strShippingCost));
                    }
                    strItemWeight = itemJson.getString("itemWeight");
                    if (!(StringUtil.isEqual(strItemWeight, "null") || strItemWeight.equals(""))) {
                        node.setItemWeight(Double.valueOf(strItemWeight));
                    } else {
                        node.setItemWeight(null);
                    }
                    node.setPickupTime(itemJson.getString("pickupTime").toString());
                    node.setShipper(itemJson.getString("shipper").toString());
                    node.setShipperPhone(itemJson.getString("shipperPhone").toString());
                    node.setTextExplain(itemJson.getString("textExplain").toString());
                    node.setVehicle(itemJson.getString("vehicle").toString());
                    node.setVoiceExplain(itemJson.getString("voiceExplain").toString());
                    node.setDistance(itemJson.getString("distance"));
                    node.setReceivingLand(itemJson.getString("receivingLand"));
                    node.setPaymentType(itemJson.getString("paymentType"));
                    node.setTime(itemJson.getString("time"));
                    node.setUserid(itemJson.getString("userid"));
                    node.setFpingjia(itemJson.getString("fpingjia"));
                    node.setArea(itemJson.getString("area"));
                    node.setUnitPrice(itemJson.getString("unitprice"));
                    node.setPremium(itemJson.getString("premium"));
                    node.setFlag(itemJson.getString("flag").toString());
                    node.setJpingjia(itemJson.getString("jpingjia"));
                    node.setLiuyan(itemJson.getString("liuyan"));
                    list.add(node);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Holds every item parsed before any JSONException, because the catch stops the loop
        // without clearing the list.
        return list;
    }

    // 请求用户当前位置
    public static HttpResult fetchLocation(String userid) {
        // userid is appended without encoding, and the trailing empty string adds nothing to the
        // URL.
        return HttpUtil.get("http://203.0.113.10:80/jiaz/findWeiZhi.action?userid=" + userid + "");
    }

    // 请求单次订单  参数 type：“helpSend”：帮送  “B”：帮买  其他：帮批
    public static HttpResult fetchSingleOrders(String userid, String type, int page) {
        // Only "helpSend" maps to type=R and only "B" maps to type=B. Every other value, including
        // null and even "R", falls through to type=J.
        String url;
        if ("helpSend".equals(type)) // 帮送
        {
            url = "http://203.0.113.10:80/jiaz/singlejiedanJSON.action" + "?type=R&userid=" +
                    userid + "&pageNo=" + page + "";
        } else if ("B".equals(type)) { // 帮买
            url = "http://203.0.113.10:80/jiaz/singlejiedanJSON.action" + "?type=B&userid=" +
                    userid + "&pageNo=" + page + "";
        } else {
            // 帮批
            url = "http://203.0.113.10:80/jiaz/singlejiedanJSON.action" + "?type=J&userid=" +
                    userid + "&pageNo=" + page + "";
        }
        // The page number goes out as pageNo, unchanged. Any paging base is decided by the server.
        return HttpUtil.get(url);
    }


    /**
     * Uses the same type mapping as fetchSingleOrders against a different action, so passing "R"
     * here also sends type=J.
     */
    public static HttpResult fetchMyPostedOrders(String userid, String type, int page) {
        String url;
        if ("helpSend".equals(type)) // 帮送
        {
            url = "http://203.0.113.10:80/jiaz/wodefadanJSON.action" + "?type=R&userid=" +
                    userid + "&pageNo=" + page + "";
        } else if ("B".equals(type)) { // 帮买
            url = "http://203.0.113.10:80/jiaz/wodefadanJSON.action" + "?type=B&userid=" +
                    userid + "&pageNo=" + page + "";
        } else {
            // 帮批
            url = "http://203.0.113.10:80/jiaz/wodefadanJSON.action" + "?type=J&userid=" +
                    userid + "&pageNo=" + page + "";
        }

        return HttpUtil.get(url);
    }

    /**
     * 已通过的收单
     */
    public static HttpResult fetchPassedReceipts(String currentCity, String type, int page) {
        // Filters by currentCity instead of userid, with the same helpSend/B/other-to-R/B/J
        // mapping. The city is appended unencoded, unlike fetchCityReceipts.
        String url;
        if ("helpSend".equals(type)) // 帮送
        {
            url = "http://203.0.113.10:80/jiaz/listReceiptPass.action" + "?type=R&currentCity=" +
                    currentCity + "&pageNo=" + page + "";
        } else if ("B".equals(type)) {// 帮买
            url = "http://203.0.113.10:80/jiaz/listReceiptPass.action" + "?type=B&currentCity=" +
                    currentCity + "&pageNo=" + page + "";
        } else {
            // 帮批
            url = "http://203.0.113.10:80/jiaz/listReceiptPass.action" + "?type=J&currentCity=" +
                    currentCity + "&pageNo=" + page + "";
        }

        return HttpUtil.get(url);
    }

    /**
     * The city goes through URLEncoder before use, and the context parameter is not read in this
     * body.
     */
    public static HttpResult fetchCityReceipts(Context context, String city) {
        try {
            // URLEncoder uses form encoding, so "New York" becomes "New+York". UTF-8 is a charset
            // every Java runtime must support, and if the catch ever ran, the raw city would be
            // sent.
            city = URLEncoder.encode(city, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        String url = "http://203.0.113.10:80/jiaz/listReceiptTG.action?currentCity=" + city + "";

        return HttpUtil.get(url);
    }


    public static HttpResult fetchBuyHelpTg(Context context, String city) {
        // Uri.encode percent-encodes the city, turning a space into "%20" rather than "+". The
        // type comes from AppConstants.TG_LIST_TYPE.
        String url = "http://203.0.113.10:80/jiaz/listHelpmebuyTG.action?type=" + AppConstants.TG_LIST_TYPE + "&city=" + Uri.encode(city) + "";

        return HttpUtil.get(url);
    }


    public static HttpResult fetchBuyHelpBTg(Context context, String city) {
        // Same action as fetchBuyHelpTg, but the type is fixed to B instead of taken from
        // AppConstants.
        String url = "http://203.0.113.10:80/jiaz/listHelpmebuyTG.action?type=B" + "&city=" + Uri.encode(city) + "";

        return HttpUtil.get(url);
    }

    /**
     * 收单帮送列表
     */
    public static HttpResult fetchReceiptsR(Context context, String city, int page) {
        // Encodes the city the same way as fetchCityReceipts, then requests one page of type R
        // receipts.
        try {
            city = URLEncoder.encode(city, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // The receipt list action with type=R, the encoded city and the page, for example
        // "...?type=R&currentCity=New+York&pageNo=2".
        String url = "http://203.0.113.10:80/jiaz/listReceipt.action?type=R&currentCity="
                + city + "&pageNo=" + page + "";

        return HttpUtil.get(url);
    }

    /**
     * 收单帮批列表
     */
    public static HttpResult fetchReceiptsJ(Context context, String city, int page) {
        // Same as fetchReceiptsR, except for type=J.
        try {
            city = URLEncoder.encode(city, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        String url = "http://203.0.113.10:80/jiaz/listReceipt.action" + "?type=J&currentCity="
                + city + "&pageNo=" + page + "";

        return HttpUtil.get(url);
    }

    /**
     * 收单帮买列表
     */
    public static HttpResult fetchReceiptsB(Context context, String city, int page) {
        // Same as fetchReceiptsR, except for type=B.
        try {
            city = URLEncoder.encode(city, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        String url = "http://203.0.113.10:80/jiaz/listReceipt.action" + "?type=B&currentCity="
                + city + "&pageNo=" + page + "";

        return HttpUtil.get(url);
    }

    /**
     * Every field is read with get(...).toString(), so each value becomes text whatever its JSON
     * type. The number 12.5 becomes "12.5" and a JSON null becomes "null".
     */
    public static ArrayList<ReceiptInfo> parseReceiptList(HttpResult result) {
        ArrayList<ReceiptInfo> list = new ArrayList<>();
        // When the code is not "S" the list stays empty. A missing key throws JSONException, which
        // is caught and returns the items parsed so far.
        if (result.getCode().equals("S")) {
            try {
                JSONObject root = new JSONObject(result.getData());
                JSONArray jsonArray = root.getJSONObject("messageHelper").getJSONArray("list");
                int arrayCount = jsonArray.length();
                for (int i = 0; i < arrayCount; i++) {
                    ReceiptInfo orderInfo = new ReceiptInfo();
                    JSONObject je = jsonArray.getJSONObject(i);

                    orderInfo.setId(je.get("id").toString());
                    orderInfo.setFinishTime(je.get("finishTime").toString());
                    orderInfo.setPaymentType(je.get("paymentType").toString());
                    orderInfo.setShippingCost(je.get("shippingCost").toString());
                    orderInfo.setShipper(je.get("shipper").toString());

                    orderInfo.setDeliveryPlace(je.get("deliveryPlace").toString());
                    orderInfo.setConsignee(je.get("consignee").toString());
                    orderInfo.setReceivingLand(je.get("receivingLand").toString());
                    orderInfo.setTextExplain(je.get("textExplain").toString());
                    orderInfo.setItemName(je.get("itemName").toString());

                    orderInfo.setItemType(je.get("itemType").toString());
                    orderInfo.setItemValue(je.get("itemValue").toString());
                    orderInfo.setItemWeight(je.get("itemWeight").toString());
                    orderInfo.setVehicle(je.get("vehicle").toString());
                    orderInfo.setJingwei(je.get("jingwei").toString());

                    orderInfo.setUserid(je.get("userid").toString());
                    orderInfo.setVoiceExplain(je.get("voiceExplain").toString());
                    orderInfo.setTime(je.get("time").toString());
                    orderInfo.setReceiveTime(je.get("receiveTime").toString());
                    orderInfo.setType(je.get("type").toString());

                    orderInfo.setCompany(je.get("company").toString());
                    orderInfo.setFpingjia(je.get("fpingjia").toString());
                    orderInfo.setArea(je.get("area").toString());
                    orderInfo.setUnitPrice(je.get("unitprice").toString());
                    orderInfo.setPremium(je.get("premium").toString());

                    // flag alone is read with getString. It fails the same way as the others on a
                    // missing key.
                    orderInfo.setFlag(je.getString("flag"));
                    orderInfo.setJpingjia(je.get("jpingjia").toString());
                    orderInfo.setLiuyan(je.get("liuyan").toString());
                    orderInfo.setDistance(je.get("distance").toString());
                    list.add(orderInfo);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return list;
    }

    /**
     * Fills ReceiptInfo from buy-request records under other key names: goodsname becomes
     * itemName, sendTime becomes finishTime, reward becomes shippingCost, purchaseLand becomes
     * deliveryPlace and purchaseAsk becomes textExplain. Only these ten fields are set.
     */
    public static ArrayList<ReceiptInfo> parseHelpBuyList(HttpResult result) {
        ArrayList<ReceiptInfo> list = new ArrayList<>();
        // An empty list comes back when the code is not "S". A partial list comes back when a
        // record lacks one of the ten keys.
        if (result.getCode().equals("S")) {
            try {
                JSONObject root = new JSONObject(result.getData());
                JSONArray jsonArray = root.getJSONObject("messageHelper").getJSONArray("list");
                JSONObject je;
                ReceiptInfo orderInfo;
                int arrayCount = jsonArray.length();
                for (int i = 0; i < arrayCount; i++) {
                    orderInfo = new ReceiptInfo();
                    je = jsonArray.getJSONObject(i);
                    orderInfo.setItemName(je.get("goodsname").toString());
                    orderInfo.setType(je.get("type").toString());
                    orderInfo.setId(je.get("id").toString());
                    orderInfo.setFinishTime(je.get("sendTime").toString());
                    orderInfo.setShippingCost(je.get("reward").toString());

                    orderInfo.setDeliveryPlace(je.get("purchaseLand").toString());
                    orderInfo.setReceivingLand(je.get("receivingLand").toString());
                    orderInfo.setTextExplain(je.get("purchaseAsk").toString());
                    orderInfo.setJingwei(je.get("jingwei").toString());
                    orderInfo.setDistance(je.get("distance").toString());
                    list.add(orderInfo);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return list;
    }


    /*
     * 计算两个坐标间的距离
     */
    public static Double computeDistance(String jingwei) {
        // 0.0 is returned for null input and for any text that can't be read, so callers can't
        // tell it apart from two identical points.
        Double dis = 0.0;
        if (jingwei == null) {
            return dis;
        }
        try {
            // split takes a regex, so the bar is escaped. "30.1,120.2|30.3,120.4" gives
            // LatLng(30.1,120.2) and LatLng(30.3,120.4), with the first number of each pair passed
            // as LatLng's first argument.
            String[] pointStr = jingwei.split("\\|");

            String p1Str = pointStr[0];
            String p2Str = pointStr[1];
            String[] p1 = p1Str.split("\\,");
            String[] p2 = p2Str.split("\\,");
            LatLng p1l = new LatLng(Double.valueOf(p1[0]), Double.valueOf(p1[1]));
            LatLng p2l = new LatLng(Double.valueOf(p2[0]), Double.valueOf(p2[1]));
            // A missing "|" part, fewer than two numbers, or non-numeric text throws inside the
            // try, and the result stays 0.0.
            dis = DistanceCalculator.calculateDistance(p1l, p2l);
        } catch (Exception e) {
        }

        return dis;
    }

    /**
     * 从两个坐标中，取后面的
     */
    public static String extractSecondCoordinate(String jingwei) {
        // Has no guards, so null input throws NullPointerException and text without "|" throws
        // ArrayIndexOutOfBoundsException. "30.1,120.2|30.3,120.4" returns "30.3,120.4".
        String[] ss = jingwei.split("\\|");

        return ss[1];
    }


    // 计算 jingwei 坐标和当前位置的距离
    public static Double computeDistanceFromCurrent(String jingwei, Context context) {
        // Uses only the first point of jingwei and compares it with the position stored by
        // UserPrefs. Any failure to read either value leaves the result at 0.0.
        Double dis = 0.0;
        if (jingwei == null) {
            return dis;
        }
        try {
            String[] pointStr = jingwei.split("\\|");

            String p1Str = pointStr[0];

            String[] p1 = p1Str.split("\\,");
            // The stored value is parsed in the same "a,b" order as a jingwei point, with the
            // first number as LatLng's first argument.
            String p2Str = UserPrefs.getLocalLongitudeLatitude(context);
            String[] p2 = p2Str.split("\\,");
            LatLng p1l = new LatLng(Double.valueOf(p1[0]), Double.valueOf(p1[1]));
            LatLng p2l = new LatLng(Double.valueOf(p2[0]), Double.valueOf(p2[1]));
            dis = DistanceCalculator.calculateDistance(p1l, p2l);
        } catch (Exception e) {
        }

        return dis;
    }

    // 计算两个 jingwei 坐标的距离
    public static Double computeDistanceBetween(String p1, String p2) {
        // Only p1 is checked for null. A null p2 throws inside the try, and the result stays 0.0.
        Double dis = 0.0;
        if (p1 == null) {
            return dis;
        }
        try {
            // Each argument is cut at its first "|". Text without one is used whole, so
            // "30.1,120.2|x" and "30.3,120.4" compare (30.1,120.2) with (30.3,120.4).
            String p1Str = p1.split("\\|")[0];
            String p2Str = p2.split("\\|")[0];

            String[] p1_arr = p1Str.split("\\,");
            String[] p2_arr = p2Str.split("\\,");

            LatLng p1l = new LatLng(Double.valueOf(p1_arr[0]), Double.valueOf(p1_arr[1]));
            LatLng p2l = new LatLng(Double.valueOf(p2_arr[0]), Double.valueOf(p2_arr[1]));

            dis = DistanceCalculator.calculateDistance(p1l, p2l);
        } catch (Exception e) {
        }
        return dis;
    }

    // 请求当前用户与收单的关系
    public static HttpResult fetchSingleRelation(Context context, String receiptid) {
        // The user id comes from UserPrefs, so callers pass only the receipt id. That id is
        // appended without encoding.
        String uid = UserPrefs.getUserId(context);

        return HttpUtil.get("http://203.0.113.10:80/jiaz/singlerelation.action" + "?userid=" +
                uid + "&receiptid=" + receiptid);
    }


    // 请求当前用户与帮买单的关系
    public static HttpResult fetchBuyRelation(Context context, String id, String type) {
        // Like fetchSingleRelation, but sends the id as helpMeId together with a caller-chosen
        // type.
        String uid = UserPrefs.getUserId(context);

        return HttpUtil.get("http://203.0.113.10:80/jiaz/buyrelation.action" + "?userid=" +
                uid + "&helpMeId=" + id + "&type=" + type);
    }

    /**
     * 返回快递员信息
     * 参数 用户id
     */
    public static AppData fetchCourierInfo(String userid) {
        // Unlike the other fetchers, this sends the request itself and parses the reply. It
        // returns a fresh AppData whose fields stay unset when the code is not "S" or parsing
        // fails.
        String url = "http://203.0.113.10:80/jiaz/findkuaidi.action" + "?userid=" + userid;
        AppData info = new AppData();
        HttpResult result = HttpUtil.get(url);
        if (result.getCode().equals("S")) {
            JSONObject root = null;
            try {
                // Prints the raw response body to standard output before parsing.
                System.out.println("快递人信息：" + result.getData());
                root = new JSONObject(result.getData());
                String dizhi = root.getJSONObject("messageHelper").getJSONObject("entity").getString("dizhi");
                String imgName = root.getJSONObject("messageHelper").getJSONObject("entity").getString("headphoto");
                String name = root.getJSONObject("messageHelper").getJSONObject("entity").getString("name");
                String qianmin = root.getJSONObject("messageHelper").getJSONObject("entity").getString("qianmin");
                String zhiye = root.getJSONObject("messageHelper").getJSONObject("entity").getString("zhiye");
                String weizhi = root.getJSONObject("messageHelper").getJSONObject("entity").getString("weizhi");
                String phone = root.getJSONObject("messageHelper").getJSONObject("entity").getString("phone");
                String xinyongdengji = root.getJSONObject("messageHelper").getJSONObject("entity").getString("creditrating");
                // All nine reads finish before any setter runs, so one missing key or an integral
                // not convertible to int leaves the returned AppData entirely unset.
                int jifen = root.getJSONObject("messageHelper").getJSONObject("entity").getInt("integral");

                info.setHeadPhoto(imgName);
                info.setQianmin(qianmin);
                info.setZhiye(zhiye);
                info.setCreditRating(xinyongdengji);
                info.setIntegral(jifen);
                info.setName(name);
                info.setPhone(phone);
                info.setDizhi(dizhi);
                info.setWeizhi(weizhi);
            } catch (Exception e) {

            }
        }
        return info;
    }

    /**
     * 在线金额转换接口，type 为 "R" 时使用帮送接口
     */
    public static HttpResult buildOnlineToMoneyRequest(Context context, String userid, String time, String type) {
        String url;

        // Only "R" selects the Send action. Any other type, including null and "helpSend", uses
        // the general action.
        if ("R".equals(type)) {
            url = "http://203.0.113.10:80/jiaz/changOnlineToMoneySend.action";
        } else {
            url = "http://203.0.113.10:80/jiaz/changOnlineToMoney.action";
        }
        // The two values are sent as POST form fields rather than in the query string. The request
        // is sent here, and its result is returned directly.
        Map<String, String> map = new HashMap<>();
        map.put("userid", userid);
        map.put("time", time);
        return HttpUtil.post(url, map);
    }
}

/*
 * Worker task for the delivery-detail activity that fetches the receipt detail and the taker's
 * location. It writes the parsed order, coordinates, pay type, voice path and evaluation id into
 * the activity's fields. Messages go out in a fixed order: 11 when the voice path is the text
 * "null", then 10, then 9 when an evaluation id is present, and 1 last when run ends.
 */
package com.telsano.rrjiazheng.activity.mine;

import android.os.Message;
import android.util.Log;

import com.telsano.rrjiazheng.service.order2.OrderApi;
import com.telsano.rrjiazheng.util.HttpResult;

class LoadDeliveryInfoTask implements Runnable {

    LoadDeliveryInfoTask(MineHelpMeBuyInfoTG activity) {
        tgInfo = activity;
    }

    public void loadDeliveryInfo() {
        HttpResult h = OrderApi.fetchReceiptDetail(tgInfo.orderId);
        //获取快递人地址
        HttpResult h1=OrderApi.fetchLocation(tgInfo.takerUserId);
        String locationCourier=h1.getMessage();

        // The location message is expected as "latitude,longitude", e.g. "31.2,121.4" gives
        // latitude 31.2 and longitude 121.4; a missing part or bad number is swallowed and leaves
        // the previous coordinates.
        String[] senderLoction = locationCourier.split("\\,");
        if(senderLoction !=null){
           try {
                tgInfo.originLatitude = Double.valueOf(senderLoction[0]);
                tgInfo.originLongitude = Double.valueOf(senderLoction[1]);
            }catch (Exception e){}
        }
        System.out.println("快递人位置："+tgInfo.originLatitude+"----"+tgInfo.originLongitude);
        tgInfo.orderInfo = OrderApi.parseDeliveryDetail(h);
        // The parsed order gets type "2", the activity's shippingCost and a fixed immediate-pickup
        // time before its ids are read back.
        tgInfo.orderInfo.setType("2");
        tgInfo.orderInfo.setShippingCost(Double.valueOf(tgInfo.shippingCost));
        tgInfo.orderInfo.setPickupTime("立即取件");
        tgInfo.evaluationId = tgInfo.orderInfo.getEvaluationId();
        tgInfo.payType = tgInfo.orderInfo.getPayType();
        tgInfo.voicePath = tgInfo.orderInfo.getVoice();
        if(tgInfo.voicePath.equals("null")) {
            tgInfo.uiHandler.sendEmptyMessage(11);
        }
        System.out.println("派送详情的声音：" + tgInfo.voicePath);
        tgInfo.uiHandler.sendEmptyMessage(10);
        Log.e("", tgInfo.evaluationId);
        if(!"null".equals(tgInfo.evaluationId)) {
            MineHelpMeBuyInfoTG.firstLoad = false;
            tgInfo.uiHandler.sendEmptyMessage(9);
            System.out.println("评价ID：" + tgInfo.evaluationId);
        }
    }

    @Override
    public void run() {
        loadDeliveryInfo();
        Message msg = new Message();
        msg.what = 1;
        tgInfo.uiHandler.sendMessage(msg);
    }

    final MineHelpMeBuyInfoTG tgInfo;
}

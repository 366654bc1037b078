/*
 * Handles results posted to ReleaseA by background work, on the thread this handler was created
 * on. Every message first dismisses loadingDialog, and unknown codes do nothing more. On success
 * it copies each field of releasedOrder into an Intent for ReleaseOrderInfoA, tagged with
 * what_from ReleaseA. It then finishes ReleaseA, so the form is gone from the back stack.
 */
package com.telsano.rrjiazheng.activity.homepage;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.telsano.rrjiazheng.model.ReceiptInfo;

import java.util.HashMap;

/**
 * what 7: the express types arrived; 1: the receipt was released, its info screen opens;
 * 2: the release failed.
 */
class ExpressHandler extends Handler {
	final ReleaseA owner;

	ExpressHandler(ReleaseA activity) {
		super();
		owner = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		owner.loadingDialog.dismiss();
		switch (msg.what) {
		case 7:
			// Earlier entries in expressMap are dropped before parseExpressList runs.
			owner.expressMap = new HashMap<String, Integer>();
			owner.parseExpressList();
			break;
		case 1:
			Toast.makeText(owner.getApplicationContext(), "发布成功！", Toast.LENGTH_SHORT).show();
			// releasedOrder must be set before message 1 is sent, or the getters below throw
			// NullPointerException.
			ReceiptInfo order = owner.releasedOrder;
			Intent intent = new Intent(owner, ReleaseOrderInfoA.class);
			intent.putExtra("what_from", "ReleaseA");
			intent.putExtra("id", order.getOrderId());
			intent.putExtra("finishTime", order.getFinishTime());
			intent.putExtra("paymentType", order.getPaymentType());
			intent.putExtra("shippingCost", order.getShippingCost());
			intent.putExtra("shipper", order.getShipper());
			intent.putExtra("deliveryPlace", order.getDeliveryPlace());
			intent.putExtra("consignee", order.getConsignee());
			intent.putExtra("receivingLand", order.getReceivingLand());
			intent.putExtra("textExplain", order.getTextExplain());
			intent.putExtra("itemName", order.getItemName());
			intent.putExtra("itemType", order.getItemType());
			intent.putExtra("itemValue", order.getItemValue());
			intent.putExtra("itemWeight", order.getItemWeight());
			intent.putExtra("vehicle", order.getVehicle());
			intent.putExtra("VoiceExplain", order.getVoiceExplain());
			owner.startActivity(intent);
			owner.finish();
			break;
		case 2:
			Toast.makeText(owner.getApplicationContext(), "发布失败，请重试！", Toast.LENGTH_SHORT).show();
			break;
		}
	}
}

/*
 * Background job that submits a ReleaseA order. It joins up to four Base64 goods images into
 * goodsPhotos, then sends the owner's fields to the server. The raw result and the parsed order
 * are stored on the owner before expressHandler receives what 1 for status "S" or what 2 for
 * anything else.
 */
package com.telsano.rrjiazheng.activity.homepage;

import android.os.Message;

import com.telsano.rrjiazheng.service.api.RequestApi;

class SubmitTask implements Runnable {
	final ReleaseA owner;

	SubmitTask(ReleaseA paramReleaseA) {
		super();
		owner = paramReleaseA;
	}

	@Override
	public void run() {
		// Images are joined in order only while each earlier one exists. For example, with One and
		// Two set and Three null, goodsPhotos becomes "One|Two" and image views 2 and 3 become
		// clickable. If One is null, no later image is used and goodsPhotos keeps its previous
		// value.
		if (owner.goodsImageBase64One != null) {
			owner.goodsPhotos = owner.goodsImageBase64One;
			// Runs off the main thread, so these view changes are posted to the UI thread.
			owner.runOnUiThread(() -> owner.goodsImageView2.setClickable(true));
			if (owner.goodsImageBase64Two != null) {
				owner.runOnUiThread(() -> owner.goodsImageView3.setClickable(true));
				owner.goodsPhotos = (owner.goodsPhotos + "|" + owner.goodsImageBase64Two);
				if (owner.goodsImageBase64Three != null) {
					owner.runOnUiThread(() -> owner.goodsImageView4.setClickable(true));
					owner.goodsPhotos = (owner.goodsPhotos + "|" + owner.goodsImageBase64Three);
					if (owner.goodsImageBase64Four != null) {
						owner.goodsPhotos = (owner.goodsPhotos + "|" + owner.goodsImageBase64Four);
					}
				}
			}
		}
		
		// Coordinates are sent as one "send|get" string, and distance is sent as its text form.
		this.owner.releaseResult = RequestApi.createReceiptExtended(
				owner, owner.sendTime, owner.goodsType,
				owner.pickUpName, owner.weight, owner.goodsValue,
				owner.vehicleType, owner.currentCity, owner.area, owner.sendAddress, owner.receiveAddress, owner.unitPrice,
				owner.premium, owner.freight, owner.finishTime, owner.sendPeople,
				owner.sendPhone, owner.getPeople, owner.getPhone, owner.payFlag, owner.idCard,
				owner.description, owner.voiceExplain, owner.goodsPhotos, owner.unitCode, owner.deliveryMode,
				owner.lineType, owner.sendCoords + "|" + owner.getCoords, owner.prepaidAmount, owner.unloadTime,
				owner.goodsVolume, owner.receiveCity, owner.distance + "");
		// Parsing happens before the status check, so releasedOrder is assigned whatever status
		// comes back.
		this.owner.releasedOrder = RequestApi.parseOrderDetailExtended(owner.releaseResult);
		Message localMessage = new Message();
		if (owner.releaseResult.getStatus().equals("S")) {
			localMessage.what = 1;

		} else {
			localMessage.what = 2;
		}
		owner.expressHandler.sendMessage(localMessage);
		return;

	}
}

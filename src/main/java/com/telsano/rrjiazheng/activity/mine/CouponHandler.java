/*
 * Handles coupon task results on the main thread: code 1 shows the loaded coupon list, and code 2
 * closes the screen after a coupon use attempt. Both cases read the request helper that the task
 * stored on the activity before posting.
 */
package com.telsano.rrjiazheng.activity.mine;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

/**
 * 优惠券消息接收器
 */
class CouponHandler extends Handler {
	final MineYouHuiQuanA activity;

	CouponHandler(MineYouHuiQuanA activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			// Success is signalled by getError() equalling the empty string, and only then is the
			// prepared adapter attached.
			if (activity.requestHelper.getError().equals("")) {
				activity.couponList.setAdapter(activity.couponAdapter);
			} else {
				Toast.makeText(activity,
						   "",
						   Toast.LENGTH_LONG)
						   .show();
			}

			break;
		case 2:
			if (activity.requestHelper.getError().equals("")) {
				Toast.makeText(activity.getApplicationContext(), "\u4f7f\u7528\u4f18\u60e0\u5238\u6210\u529f", Toast.LENGTH_SHORT).show();

				Intent data = new Intent();

				data.putExtra("money", activity.selectedPrice);

				activity.setResult(1, data);

				activity.finish();
			} else {
				Toast.makeText(activity.getApplicationContext(),
						   activity.requestHelper.getData(),
						   Toast.LENGTH_SHORT).show();

				// On failure the caller still gets result code 1, but with a money extra of 0
				// instead of the selected price.
				double discount = 0;

				Intent data = new Intent();

				data.putExtra("money", discount);

				activity.setResult(1, data);

				activity.finish();
			}

			break;
		}
	}
}

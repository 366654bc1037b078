/*
 * Uses BaseSendCourier with a cleaning title and background, and its next() opens the QingXi order
 * screen with a slide transition.
 */
package com.telsano.rrjiazheng.activity.homepage;

import android.content.Intent;
import android.view.View;

import com.telsano.rrjiazheng.R;

public class QingXiSendCourierAct extends BaseSendCourier
{
	@Override
	protected String getTitleText(){
		return "家电清洗";
	}

	@Override
	protected int getBackgroundRes(){
		return R.drawable.qingxi_bg;
	}

	@Override
	public void next(View view){
		Intent intent = new Intent(QingXiSendCourierAct.this, QingXi.class);
		// QingXi reads "currentCity" from the settings (UserApi), not this "city" extra.
		intent.putExtra("city", city);
		startActivity(intent);
		overridePendingTransition(R.anim.tran_in, R.anim.tran_out);
	}
}

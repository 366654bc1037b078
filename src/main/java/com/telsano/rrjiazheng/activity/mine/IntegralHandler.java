/*
 * Turns the points records that the load task left in the activity's integralList into row maps,
 * binds them to the list view through a SimpleAdapter, and closes the loading dialog. The list
 * must be filled before this message arrives.
 */
package com.telsano.rrjiazheng.activity.mine;

import android.os.Handler;
import android.os.Message;
import android.widget.SimpleAdapter;

import com.telsano.rrjiazheng.R;
import com.telsano.rrjiazheng.model.IntegralRecord;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 积分记录消息接收器：把记录显示在列表中
 */
class IntegralHandler extends Handler {
	final MineIntegralA activity;

	IntegralHandler(MineIntegralA activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
		for (IntegralRecord record : activity.integralList) {
			// The keys must match the from array below, which maps content, integral and time to
			// the three text views of item_integral in the same order.
			Map<String, String> row = new HashMap<String, String>();
			row.put("content", record.getContent());
			row.put("integral", record.getIntegral());
			row.put("time", record.getTime());
			rows.add(row);
		}
		activity.integralAdapter = new SimpleAdapter(activity, rows, R.layout.item_integral,
				new String[] { "content", "integral", "time" },
				new int[] { R.id.tv_content, R.id.tv_integral, R.id.tv_time });
		activity.integralListView.setAdapter(activity.integralAdapter);
		activity.loadingDialog.dismiss();
	}
}

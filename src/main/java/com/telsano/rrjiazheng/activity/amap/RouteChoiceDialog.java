/*
 * Two-choice dialog that must be hosted by AMapRouteShow. Tapping tv2 sets
 * AMapRouteShow.directRoute to true, and tapping tv1 sets it to false. Either tap then sends
 * message 1 to the activity's handler and dismisses the dialog. The dialog has no title and a
 * transparent background, cannot be cancelled by touching outside, and is resized on every resume.
 */
package com.telsano.rrjiazheng.activity.amap;

import android.app.Dialog;
import android.app.DialogFragment;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.telsano.rrjiazheng.R;

/**
 * 选择对话框，选择结果写入AMapRouteShow并通知其刷新
 *
 */
public class RouteChoiceDialog extends DialogFragment implements View.OnClickListener {
	/**
	 * Set in onCreateView; onActivityCreated, onResume, onDestroy and onClick all rely on it being
	 * non-null.
	 */
	protected Dialog dialog;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		dialog = getDialog();
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setCanceledOnTouchOutside(false);
		View rootView = inflater.inflate(R.layout.selecte_dialog, container, false);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		rootView.findViewById(R.id.tv1).setOnClickListener(this);
		rootView.findViewById(R.id.tv2).setOnClickListener(this);
		return rootView;
	}

	/**
	 * dialogFragment的onCreate会在这个方法之前执行
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		if (null == dialog) {
			throw new RuntimeException("继承BaseDialogFragment的类在onCreateView必须调用super.onCreateView");
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
		Window window = dialog.getWindow();
		DisplayMetrics dm = getResources().getDisplayMetrics();
		// Sized to 80% of screen width and 20% of height, for example 1080x1920 pixels gives
		// 864x384.
		window.setLayout((int) (dm.widthPixels * 0.8), (int) (dm.heightPixels*0.2));
	}
	

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Dismissing only when showing avoids a second dismiss after onClick has already closed
		// it.
		if (dialog.isShowing()) {
			dialog.dismiss();
		}
	}

	@Override
	public void onClick(View v) {
		if(v.getId()==R.id.tv2){
			AMapRouteShow.directRoute = true;
		}else{
			AMapRouteShow.directRoute = false;
		}
		// The host activity must be AMapRouteShow, or this cast throws ClassCastException.
		AMapRouteShow routeShow = (AMapRouteShow) getActivity();
		routeShow.handler.sendEmptyMessage(1);		
		dialog.dismiss();
	}
}

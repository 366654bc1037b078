/*
 * Shows the details of one order, all read from string extras on the launching Intent. onCreate
 * binds the views first, then copies the extras into fields, then writes them into the views.
 * While the views are bound, a loading dialog is shown and loadTask starts on its own thread. The
 * back icon and the back key both return to MainActivityA. The cancel label opens CancelOrderA
 * unless the screen was opened from ReleaseA. The play button streams the order's voice note, and
 * the last player is kept in a field so it can be released on the next tap or on destroy.
 */
package com.telsano.rrjiazheng.activity.homepage;

import android.app.ProgressDialog;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.telsano.rrjiazheng.R;
import com.telsano.rrjiazheng.baseactivity.BaseActivity;
import com.telsano.rrjiazheng.main.MainActivityA;
import com.telsano.rrjiazheng.util.HttpUtil;
import com.telsano.rrjiazheng.util.LoadingDialog;

import java.io.IOException;

public class ReleaseOrderInfoA extends BaseActivity implements
		View.OnClickListener {
	/**
	 * Raw order values copied from the Intent's string extras by loadIntentExtras; any extra the
	 * Intent lacks stays null.
	 */
	String orderId, finishTime, paymentType, shippingCost, shipper,
			deliveryPlace, consignee, receivingLand, textExplain, itemName,
			itemType, itemValue, itemWeight, vehicle;
	private ImageView backView;
	private TextView cancelView, finishTimeView, paymentTypeView,
			shippingCostView, shipperView, deliveryPlaceView, consigneeView,
			receivingLandView, textExplainView, itemNameView, itemTypeView,
			itemValueView, itemWeightView, vehicleView;
	/**
	 * Server-relative name of the voice note, appended to the download path; the literal
	 * four-letter string "null" marks an order without a note.
	 */
	String voiceExplain;
	private Button playButton;
	MediaPlayer mediaPlayer;//最近一次点播的播放器
	/**
	 * Holds a LoadingDialog that is shown in initViews just before loadTask is started.
	 */
	ProgressDialog loadingDialog;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mine_orderinfo);
		// initViews must run first: loadIntentExtras may disable playButton and fillViews writes
		// into the views, and both need the references bound there.
		initViews();
		loadIntentExtras();
		fillViews();
	}

	private void initViews() {
		backView = (ImageView) findViewById(R.id.iv_back);
		cancelView = (TextView) findViewById(R.id.tv_cancel);
		finishTimeView = (TextView) findViewById(R.id.tv_finishTime);
		playButton = (Button) findViewById(R.id.bt_bofang);
		paymentTypeView = (TextView) findViewById(R.id.tv_paymentType);
		shippingCostView = (TextView) findViewById(R.id.tv_shippingCost);
		shipperView = (TextView) findViewById(R.id.tv_shipper);
		deliveryPlaceView = (TextView) findViewById(R.id.tv_deliveryPlace);
		consigneeView = (TextView) findViewById(R.id.tv_consignee);
		receivingLandView = (TextView) findViewById(R.id.tv_receivingLand);
		textExplainView = (TextView) findViewById(R.id.tv_textExplain);
		itemNameView = (TextView) findViewById(R.id.tv_itemName);
		itemTypeView = (TextView) findViewById(R.id.tv_itemType);
		itemValueView = (TextView) findViewById(R.id.tv_itemValue);
		itemWeightView = (TextView) findViewById(R.id.tv_itemWeight);
		vehicleView = (TextView) findViewById(R.id.tv_vehicle);
		// The dialog is shown before the thread starts, so it is already on screen while the task
		// runs.
		loadingDialog = new LoadingDialog(this, "正在拼命加载中...",
				R.anim.frame_anim);
		loadingDialog.show();
		// loadTask is a field initialiser, so it is created with the activity instance and already
		// exists when onCreate reaches this line; it runs off the main thread.
		new Thread(loadTask).start();
		
		backView.setOnClickListener(this);
		playButton.setOnClickListener(this);
		// getStringExtra returns null when the extra is absent, hence the null check first; only
		// the exact value ReleaseA blanks the cancel text, and onClick reads that blank text as
		// the signal to do nothing.
		if(getIntent().getStringExtra("what_from")!=null&&getIntent().getStringExtra("what_from").equals("ReleaseA")){
			cancelView.setText("");//传过来了就说明是刚发布订单，所以不能点击取消订单
		}
		cancelView.setOnClickListener(this);
	}

	private void loadIntentExtras() {
		orderId = getIntent().getStringExtra("id");
		finishTime = getIntent().getStringExtra("finishTime");
		paymentType = getIntent().getStringExtra("paymentType");
		shippingCost = getIntent().getStringExtra("shippingCost");
		shipper = getIntent().getStringExtra("shipper");
		deliveryPlace = getIntent().getStringExtra("deliveryPlace");
		consignee = getIntent().getStringExtra("consignee");
		receivingLand = getIntent().getStringExtra("receivingLand");
		textExplain = getIntent().getStringExtra("textExplain");
		itemName = getIntent().getStringExtra("itemName");
		itemType = getIntent().getStringExtra("itemType");
		itemValue = getIntent().getStringExtra("itemValue");
		itemWeight = getIntent().getStringExtra("itemWeight");
		vehicle = getIntent().getStringExtra("vehicle");
		voiceExplain = getIntent().getStringExtra("VoiceExplain");
		
		// This compares against the word null sent as text, not a Java null reference.
		if(voiceExplain.equals("null")){//不可点播音的情况
			playButton.setBackgroundResource(R.drawable.bofang_no);
			playButton.setEnabled(false);
		}
	}

	private void fillViews() {
		finishTimeView.setText(finishTime);
		paymentTypeView.setText(paymentType);
		// Payment code Z is shown as the immediate-payment label; any other value is shown exactly
		// as received.
		if(paymentType.equals("Z")){
			paymentTypeView.setText("立即付款");
		}
		shippingCostView.setText(shippingCost);
		shipperView.setText(shipper);
		deliveryPlaceView.setText(deliveryPlace);
		consigneeView.setText(consignee);
		receivingLandView.setText(receivingLand);
		textExplainView.setText(textExplain);
		itemNameView.setText(itemName);
		itemTypeView.setText(itemType);
		itemValueView.setText(itemValue);
		itemWeightView.setText(itemWeight);
		vehicleView.setText(vehicle);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			Intent backintent = new Intent(ReleaseOrderInfoA.this, MainActivityA.class);
			// With CLEAR_TOP, an existing MainActivityA in the task is brought forward and the
			// activities above it are finished.
			backintent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(backintent);
			finish();
			break;
		case R.id.tv_cancel:
			if(!cancelView.getText().equals("")){//若不是刚发布订单过来的，执行该操作
				Intent intent = new Intent(this,CancelOrderA.class);
				// orderId must be a decimal integer string, because Integer.parseInt throws
				// NumberFormatException otherwise; it is passed on as an int extra.
				intent.putExtra("id", Integer.parseInt(orderId));
				intent.putExtra("what_from", "MineHelpMeBuyInfo");// 收单：取消走 removeReceipt
				this.startActivity(intent);
			}
			break;
		case R.id.bt_bofang:
			// The URL is the fixed server base with voiceExplain appended, then run through
			// HttpUtil.serverUrl before Uri.parse.
			String path = "http://203.0.113.10:80/jiaz/"+voiceExplain;//下载地址
			Uri uri = Uri.parse(HttpUtil.serverUrl(path));//将地址用Uri封装
			// A repeated tap releases the earlier player, so only one note plays.
			if (mediaPlayer != null) {
				mediaPlayer.release();
			}
			mediaPlayer = new MediaPlayer();
			try {
				mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
				mediaPlayer.setDataSource(this,uri);
				// prepareAsync() returns at once and start() runs once the stream is ready. The
				// player is released when it ends, or fails (with no error listener a failure ends
				// there too); a failure here is printed, the player released and nothing plays.
				mediaPlayer.setOnPreparedListener(MediaPlayer::start);
				mediaPlayer.setOnCompletionListener(MediaPlayer::release);
				mediaPlayer.prepareAsync();
				System.out.println("bofang ing");
			} catch (IllegalArgumentException e) {
				mediaPlayer.release();
				e.printStackTrace();
			} catch (SecurityException e) {
				mediaPlayer.release();
				e.printStackTrace();
			} catch (IllegalStateException e) {
				mediaPlayer.release();
				e.printStackTrace();
			} catch (IOException e) {
				mediaPlayer.release();
				e.printStackTrace();
			}
			break;
		default:
			break;
		}
	}
	@Override
	public void onBackPressed() {
		// The hardware back key behaves like the back icon: it goes to MainActivityA with
		// CLEAR_TOP and finishes this screen, rather than just popping the back stack.
		Intent intent = new Intent(ReleaseOrderInfoA.this, MainActivityA.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
		finish();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Releases the most recent player when the activity is destroyed, so a note still loading
		// or playing does not keep its player.
		if (mediaPlayer != null) {
			mediaPlayer.release();
		}
	}
	
	/**
	 * The task is handed this activity; it is started from initViews.
	 */
	Runnable loadTask = new LoadOrderTask(this);
	

}

/*
 * Shows a send order's details from Intent extras and offers four actions. Accept runs
 * checkRunnerTask on a new thread. Play streams the order's voice note through one MediaPlayer at
 * a time. View route opens AMapRouteShow using the order's and the device's coordinates. Back
 * returns to MainActivityA. onCreate builds the views before reading the extras, because reading
 * them also disables the play button and may reveal the map button.
 */
package com.telsano.rrjiazheng.activity.orders;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.telsano.rrjiazheng.JiaZhengApplication;
import com.telsano.rrjiazheng.R;
import com.telsano.rrjiazheng.activity.amap.AMapRouteShow;
import com.telsano.rrjiazheng.baseactivity.BaseActivity;
import com.telsano.rrjiazheng.main.MainActivityA;
import com.telsano.rrjiazheng.model.UserInfo;
import com.telsano.rrjiazheng.util.HttpResult;
import com.telsano.rrjiazheng.util.HttpUtil;
import com.telsano.rrjiazheng.util.LoadingDialog;
import com.telsano.rrjiazheng.util.StringUtil;
import com.telsano.rrjiazheng.util.ToastUtil;
import com.telsano.rrjiazheng.util.UserPrefs;

import java.io.IOException;

public class HelpSendOrderInfoA extends BaseActivity implements OnClickListener {
    private TextView finishTimeText;
    private TextView paymentTypeText;
    private TextView shippingCostText;
    private TextView shipperText;
    private TextView deliveryPlaceText;
    private TextView consigneeText;
    private TextView receivingLandText;
    private TextView textExplainText;
    private TextView itemNameText;
    private TextView itemTypeText;
    private TextView itemValueText;
    private TextView itemWeightText;
    private TextView vehicleText;
    private ImageView backImage;
    private TextView acceptText;
    private Button lookMapButton;
    private Dialog dialog;
    private Dialog dialog1;
    private Button playButton;
    private MediaPlayer mp;//最近一次点播的播放器

    String orderId;
    String finishTime;
    String shippingCost;
    String shipper;
    String deliveryPlace;
    String consignee;
    String receivingLand;
    String textExplain;
    String itemName;
    String itemType;
    String itemValue;
    String itemWeight;
    String vehicle;
    String jingWei;

    String currentUserId;
    String userId;
    String paymentType;
    String voiceExplain;

    String runnerStatus;
    private UserInfo userInfo;
    /**
     * These are filled by readAppLocation and stay null until a location parses.
     */
    Double appLat;
    Double appLng;
    HttpResult response;
    ProgressDialog loadingDialog;
    /**
     * These are built at construction with this activity; dismissTask and checkRunnerTask are
     * started on new threads below.
     */
    Runnable dismissTask = new DismissDelayTask(this);
    Runnable acceptTask = new AcceptSendOrderTask(this);
    Handler handler = new SendInfoHandler(this);
    Runnable checkRunnerTask = new CheckRunnerTask(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // This must come before setContentView, which is when Android fixes the window features.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_mine_helpsendorderinfo);

        // The views come first, because readIntentExtras changes playButton and lookMapButton and
        // bindData fills the text views.
        initViews();

        readIntentExtras();

        bindData();
    }

    private void initViews() {
        playButton = (Button) findViewById(R.id.bt_bofang);
        backImage = (ImageView) findViewById(R.id.iv_back);
        acceptText = (TextView) findViewById(R.id.tv_jiedan);
        finishTimeText = (TextView) findViewById(R.id.tv_finishTime);
        paymentTypeText = (TextView) findViewById(R.id.tv_paymentType);
        shippingCostText = (TextView) findViewById(R.id.tv_shippingCost);
        shipperText = (TextView) findViewById(R.id.tv_shipper);
        deliveryPlaceText = (TextView) findViewById(R.id.tv_deliveryPlace);
        consigneeText = (TextView) findViewById(R.id.tv_consignee);
        receivingLandText = (TextView) findViewById(R.id.tv_receivingLand);
        textExplainText = (TextView) findViewById(R.id.tv_textExplain);
        itemNameText = (TextView) findViewById(R.id.tv_itemName);
        itemTypeText = (TextView) findViewById(R.id.tv_itemType);
        itemValueText = (TextView) findViewById(R.id.tv_itemValue);
        itemWeightText = (TextView) findViewById(R.id.tv_itemWeight);
        vehicleText = (TextView) findViewById(R.id.tv_vehicle);
        lookMapButton = (Button) findViewById(R.id.bt_lookmap);
        loadingDialog = new LoadingDialog(this, "正在拼命加载中...", R.anim.frame_anim);
        loadingDialog.show();
        // The loading dialog is shown before dismissTask starts on its own thread.
        new Thread(dismissTask).start();

        backImage.setOnClickListener(this);
        acceptText.setOnClickListener(this);
        playButton.setOnClickListener(this);
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        // flag only controls the map button; any value other than jiePaiSong, or no value, leaves
        // the button's layout visibility as it is.
        String flag = intent.getStringExtra("flag");
        orderId = intent.getStringExtra("id");
        finishTime = intent.getStringExtra("finishTime");
        paymentType = intent.getStringExtra("paymentType");
        shippingCost = intent.getStringExtra("shippingCost");
        shipper = intent.getStringExtra("shipper");
        deliveryPlace = intent.getStringExtra("deliveryPlace");
        consignee = intent.getStringExtra("consignee");
        receivingLand = intent.getStringExtra("receivingLand");
        textExplain = intent.getStringExtra("textExplain");
        itemName = intent.getStringExtra("itemName");
        itemType = intent.getStringExtra("itemType");
        itemValue = intent.getStringExtra("itemValue");
        itemWeight = intent.getStringExtra("itemWeight");
        vehicle = intent.getStringExtra("vehicle");
        jingWei = intent.getStringExtra("jingWei");

        userId = intent.getStringExtra("UserId");
        voiceExplain = intent.getStringExtra("VoiceExplain");
        // The literal string null marks an order without a voice note: the button gets the
        // bofang_no background and is disabled, so the play case below cannot run.
        if (voiceExplain.equals("null"))
        {
            playButton.setBackgroundResource(R.drawable.bofang_no);
            playButton.setEnabled(false);
        }

        // currentUserId is set from the stored user id.
        currentUserId = UserPrefs.getUserId(getApplicationContext());
        // flag is checked for null first because it is null when no flag extra was sent.
        if (flag != null && flag.equals("jiePaiSong")) {
            lookMapButton.setVisibility(View.VISIBLE);
        }
    }

    private void bindData() {

        finishTimeText.setText(finishTime);
        paymentTypeText.setText(paymentType);
        // Code Z is shown as the immediate-payment label; other codes stay as received.
        if (paymentType.equals("Z"))
        {
            paymentTypeText.setText("立即付款");
        }
        shippingCostText.setText(shippingCost);
        shipperText.setText(shipper);
        deliveryPlaceText.setText(deliveryPlace);
        consigneeText.setText(consignee);
        receivingLandText.setText(receivingLand);
        textExplainText.setText(textExplain);
        itemNameText.setText(itemName);
        itemTypeText.setText(itemType);
        itemValueText.setText(itemValue);
        itemWeightText.setText(itemWeight);
        vehicleText.setText(vehicle);


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.bt_bofang:
                // voiceExplain is appended to the media path as is. prepareAsync() returns at
                // once and the player starts when the audio is ready.
                Uri uri = Uri.parse(HttpUtil.serverUrl("http://203.0.113.10:80/media/"+ voiceExplain));
                // A new player is created on every tap; the earlier one is released first, so
                // repeated taps do not overlap playback. Each is released when it ends, or fails
                // (with no error listener a failure ends there too), or on a failure here.
                if (mp != null) {
                    mp.release();
                }
                mp = new MediaPlayer();
                try {
                    mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
                    mp.setDataSource(this, uri);
                    // Both listeners are method references: the prepared player is started and the
                    // finished one is released, each acting on the player that raised the event.
                    mp.setOnPreparedListener(MediaPlayer::start);
                    mp.setOnCompletionListener(MediaPlayer::release);
                    mp.prepareAsync();
                    System.out.println("bofang ing");
                } catch (IllegalArgumentException e) {
                    mp.release();
                    e.printStackTrace();
                } catch (SecurityException e) {
                    mp.release();
                    e.printStackTrace();
                } catch (IllegalStateException e) {
                    mp.release();
                    e.printStackTrace();
                } catch (IOException e) {
                    mp.release();
                    e.printStackTrace();
                }

                break;
            case R.id.tv_jiedan:
                // Each tap starts a new thread running the same checkRunnerTask instance.
                new Thread(checkRunnerTask).start();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent(HelpSendOrderInfoA.this, MainActivityA.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    /**
     * It is public with a View parameter, the form a layout onClick handler takes; the view itself
     * is ignored.
     */
    public void lookmap(View v) {
        lookmap();
    }

    private void lookmap() {
        // readAppLocation fills appLat and appLng, but the route below parses currentLocation
        // again on its own.
        readAppLocation();
        // jingWei holds two points as "lat,lng|lat,lng"
        String[] points = jingWei.split("\\|");
        // Each point splits on its comma into latitude, then longitude.
        String[] startPoint = points[0].split("\\,");
        String[] endPoint = points[1].split("\\,");
        // Only the start point is tested for the text null; for example "null,30.2|31.1,121.5"
        // shows the error toast and opens nothing.
        if (!(StringUtil.isEqual(startPoint[0], "null") || StringUtil.isEqual(startPoint[1], "null"))) {
            Double startLat = Double.valueOf(startPoint[0]);
            Double startLng = Double.valueOf(startPoint[1]);
            Double endLat = Double.valueOf(endPoint[0]);
            Double endLng = Double.valueOf(endPoint[1]);
            // The device position comes from the application's currentLocation, in the same
            // lat,lng form.
            String[] current = ((JiaZhengApplication) getApplication()).currentLocation.split("\\,");
            Double currentLat = Double.valueOf(current[0]);
            Double currentLng = Double.valueOf(current[1]);
            // The route gets four doubles under the key lat: the current latitude and longitude,
            // then the start point's latitude and longitude.
            double[] locations = new double[]{currentLat, currentLng,
                    startLat, startLng};
            Intent intent = new Intent(HelpSendOrderInfoA.this, AMapRouteShow.class);
            intent.putExtra("lat", locations);
            startActivity(intent);
        } else {
            ToastUtil.show(this, "上门地址经纬度有误");
        }
    }

    private void readAppLocation() {
        // currentLocation is read as lat,lng; for "30.5,114.3", appLat becomes 30.5 and appLng
        // becomes 114.3.
        String[] data = ((JiaZhengApplication) this.getApplicationContext()).currentLocation.split("\\,");
        if (data != null) {
            try {
                this.appLat = Double.valueOf(data[0]);
                this.appLng = Double.valueOf(data[1]);
            } catch (Exception e) {
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the activity directly, and the method returns false for every key, back
        // included.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            this.finish();

        }
        return false;

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        System.out.println("onDestroy");
        // Releases the last player if one was created.
        if (mp != null) {
            mp.release();
        }
        // Result code 0 with an empty Intent is set as the activity goes away.
        setResult(0, new Intent());
    }
}

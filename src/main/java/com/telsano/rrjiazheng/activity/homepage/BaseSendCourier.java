/*
 * Shows a service-type landing screen before booking. onCreate sizes the background from the
 * screen width, applies the subclass's image and title, and reads city and location from
 * UserPrefs. It then shows a loading dialog and fetches the staff count on a worker thread, and
 * the count comes back through handler. Subclasses override getTitleText, getBackgroundRes and
 * next; the base next opens SendCourierA.
 */
package com.telsano.rrjiazheng.activity.homepage;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.telsano.rrjiazheng.R;
import com.telsano.rrjiazheng.baseactivity.BaseActivity;
import com.telsano.rrjiazheng.util.LoadingDialog;
import com.telsano.rrjiazheng.util.UserPrefs;

/**
 *
 * 服务人员推送
 */
public class BaseSendCourier extends BaseActivity {
    private ImageView bgImage; // 背景照片
    TextView peopleNumText;// 服务人员人数
    protected String location, city;// 位置

    ProgressDialog loadingDialog;// 加载框
    int peopleCount = 0;// 现有服务人数
    int availableCount = -1;
    /**
     * CourierCountHandler receives the count fetched by FetchNumberRunnable on a worker thread; it
     * keeps it in availableCount, dismisses loadingDialog and counts peopleCount up to it.
     */
    Handler handler = new CourierCountHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_sendcourier);
        initViews();
        // loadLocation sets city and location before showLoading starts the fetch thread.
        loadLocation();
    }

    private void initViews() {
        // 初始化视图
        peopleNumText = (TextView) findViewById(R.id.tv_peopleNum);

        /**
         * 背景宽为屏幕宽度的0.9倍，高为宽的1.6倍
         */
        bgImage = (ImageView) findViewById(R.id.img_bg);
        ViewGroup.LayoutParams params = bgImage.getLayoutParams();

        // For a screen 1080 px wide, the image is 972 px wide and 1555 px high (972 x 1.6 =
        // 1555.2, truncated).
        int width = (int) (getResources().getDisplayMetrics().widthPixels * 0.9);
        int height = (int) (width * 1.6f);

        params.width = width;
        params.height = height;
        bgImage.setLayoutParams(params);

        // Both hooks are called during onCreate, so an override must not depend on subclass state
        // set later.
        bgImage.setImageResource(getBackgroundRes());
        ((TextView) findViewById(R.id.tv_title)).setText(getTitleText());
    }

    /**
     * 获取不同服务类型的背景图片（子类重写）
     */
    protected int getBackgroundRes() {
        return R.drawable.baomu_bg;
    }
    /**
     * 服务类型标题，子类重写
     */
    protected String getTitleText() {
        return "保洁服务";
    }

    /**
     * 加载城市和经纬度
     */
    private void loadLocation() {
        // The city comes from getListItemValue, not from the stored local address.
        city = UserPrefs.getListItemValue(getApplicationContext());
        location = UserPrefs.getLocalLongitudeLatitude(getApplicationContext());
        System.out.println("city:"+city+"---weizhi:"+location);
        showLoading();
    }

    /**
     * 显示加载圈圈
     */
    private void showLoading() {
        loadingDialog = new LoadingDialog(this, "正在拼命加载中...", R.anim.frame_anim);
        loadingDialog.show();
        Thread fetch = new Thread(new FetchNumberRunnable(this));
        fetch.start();
    }

    public void next(View view){
        Intent intent=new Intent(BaseSendCourier.this,SendCourierA.class);
        startActivity(intent);
        overridePendingTransition(R.anim.activity_open,0);
    }

    public void back(View view) {
        finish();
        // Plays the close animation as the screen finishes, with no animation for the screen being
        // revealed.
        overridePendingTransition(0,R.anim.activity_close);
    }

}

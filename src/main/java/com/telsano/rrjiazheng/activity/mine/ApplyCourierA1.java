/*
 * Opens the courier application flow. On creation it reads the saved city and location from
 * UserPrefs, shows a loading dialog and starts ApplyCourierLoadTask on a new thread, which reports
 * back through ApplyCourierHandler. A tap on the must-read row moves on to ApplyCourierA2 and
 * closes this screen.
 */
package com.telsano.rrjiazheng.activity.mine;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telsano.rrjiazheng.R;
import com.telsano.rrjiazheng.baseactivity.BaseActivity;
import com.telsano.rrjiazheng.util.LoadingDialog;
import com.telsano.rrjiazheng.util.UserPrefs;

/**
 * 申请接单人的界面
 */
public class ApplyCourierA1 extends BaseActivity implements View.OnClickListener {
    TextView peopleNumText;
    private RelativeLayout mustReadLayout;
    int counter = 0;

    int requestCode = -1;

    /**
     * The handler is created by the field initialiser, so it exists before onCreate starts the
     * load thread that posts to it.
     */
    Handler handler = new ApplyCourierHandler(this);


    ProgressDialog loadingDialog;
    String city, location;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_applycourier1);

        initViews();
        loadLocation();
    }


    private void initViews() {
        peopleNumText = (TextView) findViewById(R.id.tv_peopleNum);
        mustReadLayout = (RelativeLayout) findViewById(R.id.mustRead_RL);

        mustReadLayout.setOnClickListener(this);
    }

    private void loadLocation() {
        city = UserPrefs.getListItemValue(getApplicationContext());
        location = UserPrefs.getLocalLongitudeLatitude(getApplicationContext());
        System.out.println("city:"+city+"---weizhi:"+location);

       // The dialog is shown before the thread starts, so it is on screen for the whole load.
       showLoadingDialog();
    }

    private void showLoadingDialog() {
        // 显示加载动画
        loadingDialog = new LoadingDialog(ApplyCourierA1.this, "正在拼命加载中...", R.anim.frame_anim); // 等待动画
        loadingDialog.show();

        new Thread(new ApplyCourierLoadTask(this)).start();

    }

    public void back(View v) {
        finish();
        this.overridePendingTransition(0, R.anim.activity_close);
    }

    @Override
    public void onClick(View v) {
        // The clicked view is not checked, because only the must-read row registers this listener.
        startActivity(new Intent(ApplyCourierA1.this, ApplyCourierA2.class));
        overridePendingTransition(
                R.anim.activity_open, 0);
        // Finishing here keeps this screen off the back stack, so going back from the next step
        // skips it.
        finish();

    }

}

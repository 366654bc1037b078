/*
 * Shows a courier's profile for the userId passed in the starting Intent. LoadUserTask fetches it
 * with OrderApi.fetchCourierInfo on a background thread, keeps the head-image path, sends message
 * 2 to InformationHandler and dismisses the loading dialog. LoadFaceTask downloads that image
 * through loadBitmap and sends message 1.
 */
package com.telsano.rrjiazheng.activity.mine;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.telsano.rrjiazheng.R;
import com.telsano.rrjiazheng.baseactivity.BaseActivity;
import com.telsano.rrjiazheng.model.AppData;
import com.telsano.rrjiazheng.service.order2.OrderApi;
import com.telsano.rrjiazheng.util.HttpUtil;
import com.telsano.rrjiazheng.util.LoadingDialog;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;

/**快递人信息详情显示*/

public class KuaiDiRen_Information extends BaseActivity{

    //头像
    ImageView faceView;
    //昵称
    TextView nickNameText;
    //签名
    TextView signatureText;
    //职业
    TextView jobText;
    //手机号码
    TextView phoneText;
    //积分
    TextView integralText;

    private String userId;

    Bitmap bitmap;

    private ProgressDialog loadingDialog;
    AppData courier;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.kuaidirn_information);

        initViews();
        loadData();

    }

    private void initViews() {
        loadingDialog = new LoadingDialog(this, "正在拼命加载中...",
                R.anim.frame_anim); // 等待动画
        loadingDialog.show();
        faceView = (ImageView) findViewById(R.id.iv_face);
        nickNameText = (TextView) findViewById(R.id.tv_nickName);
        signatureText = (TextView) findViewById(R.id.tv_qianMing);
        jobText = (TextView) findViewById(R.id.tv_zhiYe);
        phoneText = (TextView) findViewById(R.id.tv_phoneNumber);
        integralText = (TextView) findViewById(R.id.tv_integral);

    }
    private Bitmap defaultBitmap;

    private void loadData() {
        // The id is read from the extra named userId. loadData runs after initViews, so the dialog
        // is already showing when the thread starts.
        userId = getIntent().getStringExtra("userId");
        new Thread(new LoadUserTask()).start();
    }

    /**
     * This is written on the LoadUserTask thread before message 2 is sent, so it is set by the
     * time the handler sees that message.
     */
    String faceImagePath;
    class LoadUserTask implements Runnable {

        @Override
        public void run() {
            // The fetch runs on a worker thread, so it never blocks the UI thread; courier is
            // shared with the activity through this field.
            courier = OrderApi.fetchCourierInfo(userId);
            System.out.println(courier.toString());
            //获取到courier,取出头像路径供后续加载
            faceImagePath = courier.getHeadImg();

            // The message is sent only after courier and faceImagePath are both assigned.
            handler.sendEmptyMessage(2);
            loadingDialog.dismiss();

        }
    }

    /**
     * The download runs on the thread executing this task. Message 1 is sent after loadBitmap
     * returns, whether or not the image decoded.
     */
    class LoadFaceTask implements Runnable {

        @Override
        public void run() {
            // 获取图片
            loadBitmap(faceImagePath);
            // 发出消息
            handler.sendEmptyMessage(1);

        }
    }

    /**
     * path is relative to the server root. On any failure the method returns whatever bitmap
     * was loaded before, or null if none was.
     */
    public Bitmap loadBitmap(String path) {

        InputStream in;
        try {
            in = new URL(HttpUtil.serverUrl("http://203.0.113.10:80/jiaz/" + path)).openStream();
            bitmap = BitmapFactory.decodeStream(in);
            in.close();
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * The handler is built by the field initialiser, so both tasks can post to it as soon as they
     * start.
     */
    Handler handler = new InformationHandler(this);

    public void back(View v) {
        finish();
    }
}

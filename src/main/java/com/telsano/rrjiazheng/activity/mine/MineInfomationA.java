/*
 * Shows the signed-in user's profile and lets the user change the avatar. onCreate wires the
 * views, then fills the ID and phone at once, starts a worker thread that fetches more user data,
 * and sets the avatar from the "face" extra or from a default image loaded in the background.
 * onResume reloads nickname, signature and job from UserPrefs each time the screen returns. A new
 * avatar goes through camera or gallery, then the system crop screen, then a Base64 JPEG that an
 * upload thread sends. Worker threads report back through the shared handler.
 */
package com.telsano.rrjiazheng.activity.mine;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Base64;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.telsano.rrjiazheng.R;
import com.telsano.rrjiazheng.baseactivity.BaseActivity;
import com.telsano.rrjiazheng.model.AppData;
import com.telsano.rrjiazheng.service.api.RequestApi;
import com.telsano.rrjiazheng.service.order2.OrderApi;
import com.telsano.rrjiazheng.service.user.UserApi;
import com.telsano.rrjiazheng.util.HttpResult;
import com.telsano.rrjiazheng.util.ImageUtil;
import com.telsano.rrjiazheng.util.LoadingDialog;
import com.telsano.rrjiazheng.util.UserPrefs;

import java.io.ByteArrayOutputStream;
import java.io.File;

/**
 * 个人信息界面
 */
public class MineInfomationA extends BaseActivity implements View.OnClickListener {
    /**
     * Assigned in the crop branch of onActivityResult just before uploadTask is started, so it
     * always holds the latest cropped image when the upload thread begins.
     */
    String base64Face;//上传头像用的BASE64编码字符串
    /**
     * 控件及内容变量
     */
    private ImageView backView;
    ImageView faceView;
    private TextView nickNameView, signatureView, jobView, userIdView, phoneView;
    private LinearLayout nickNameLayout, signatureLayout, jobLayout;
    TextView integralView;
    private String userId, phone, faceUrl;

    /**
     * 头像对话框及图片
     */
    private Dialog photoDialog;
    private Bitmap faceBitmap;
    private File tempPhotoFile;
    private Bitmap cropBitmap;

    private ProgressDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, because Android rejects window features requested after
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_mine_information);
        // initViews has to come first, because loadUserInfo writes into the views it looks up.
        initViews();
        loadUserInfo();
    }

    @Override
    protected void onResume() {//在onResume中更新修改之后的个人资料
        // Runs on every resume, not only the first, so values written to UserPrefs while the edit
        // screen was on top appear on return. The literal text "null" counts as unset: the
        // nickname then shows empty, the signature shows the placeholder and the job shows "无职业".
        String nk = UserPrefs.getNickname(this);
        String sgn = UserPrefs.getSignature(this);
        String ocp = UserPrefs.getOccupation(this);
        if (!"null".equals(nk)) {
            nickNameView.setText(nk);
        } else {
            nickNameView.setText("");
        }
        if (!"null".equals(sgn)) {
            signatureView.setText(sgn);
        } else {
            signatureView.setText("这个家伙很懒,什么都没有留下！");
        }
        if (!"null".equals(ocp)) {
            jobView.setText(ocp);
        } else {
            jobView.setText("无职业");
        }
        super.onResume();
    }

    /**
     * 获取页面控件，为用户信息赋值
     */
    private void initViews() {
        backView = (ImageView) findViewById(R.id.iv_back);
        faceView = (ImageView) findViewById(R.id.iv_face);
        nickNameView = (TextView) findViewById(R.id.tv_nickName);
        signatureView = (TextView) findViewById(R.id.tv_qianMing);
        jobView = (TextView) findViewById(R.id.tv_zhiYe);
        phoneView = (TextView) findViewById(R.id.tv_phoneNumber);
        userIdView = (TextView) findViewById(R.id.tv_userid);
        nickNameLayout = (LinearLayout) findViewById(R.id.ll_nickName);
        signatureLayout = (LinearLayout) findViewById(R.id.ll_qianMing);
        jobLayout = (LinearLayout) findViewById(R.id.ll_zhiYe);
        integralView = (TextView) findViewById(R.id.tv_integral);

        loadingDialog = new LoadingDialog(this, "正在拼命加载中...", R.anim.frame_anim);

        backView.setOnClickListener(this);
        faceView.setOnClickListener(this);
        nickNameLayout.setOnClickListener(this);
        signatureLayout.setOnClickListener(this);
        jobLayout.setOnClickListener(this);
    }

    /**
     * 加载用户信息，用户资料在子线程中加载，没有头像时加载默认头像
     */
    private void loadUserInfo() {
        // A failure at any step is only printed, so the views after that step stay unfilled and no
        // default avatar is fetched.
        try {
            userId = UserPrefs.getUserId(this);
            userIdView.setText(userId);

            phone = UserApi.getSetting(this, "user_phone");
            phoneView.setText(phone);

            // The fetch runs off the UI thread, and its result reaches the views only through
            // handler message 2.
            new Thread(new UserInfoLoader()).start();//加载用户信息任务

            faceUrl = getIntent().getStringExtra("face");//获取头像
            // Both a missing extra and the text "null" fall back to the default avatar. Any other
            // value is turned into a bitmap by ImageUtil.toBitmap on the UI thread.
            if (!"null".equals(faceUrl) && faceUrl != null) {
                faceBitmap = ImageUtil.toBitmap(faceUrl);
                faceView.setImageBitmap(faceBitmap);
            } else {
                // Set before the thread starts, because defaultFaceTask is one Runnable built with
                // this activity and started here.
                defaultFaceUrl = "http://203.0.113.10:80/jiaz/images/moren.jpg";
                new Thread(defaultFaceTask).start();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    String defaultFaceUrl;
    Bitmap avatarBitmap;
    //加载默认头像
    Runnable defaultFaceTask = new DefaultFaceLoader(this);

    /**
     * 处理联网任务的回调信息
     */
    Handler handler = new MineInfoHandler(this);

    HttpResult httpHelper;

    //上传用户头像
    Runnable uploadTask = new FaceUploadTask(this);

    /**
     * 根据用户ID 加载用户资料
     */
    AppData userInfo;

    class UserInfoLoader implements Runnable {
        /**
         * userInfo is assigned before message 2 is sent, so the handler sees the fetched data when
         * it processes that message.
         */
        @Override
        public void run() {
            userInfo = OrderApi.fetchCourierInfo(userId);
            handler.sendEmptyMessage(2);
        }
    }

    @Override
    public void onClick(View v) {
        Intent i;
        // The three profile rows open the same edit screen and differ only in the "inforType"
        // extra. The edit screen treats any value other than "nickname" and "qianming" as the job.
        switch (v.getId()) {
            case R.id.iv_back://返回
                finish();
                break;

            case R.id.iv_face://点击用户头像

                showPhotoDialog();
                break;

            case R.id.ll_nickName:
                i = new Intent(MineInfomationA.this, MineInforUpdateA.class);
                i.putExtra("inforType", "nickname");
                startActivity(i);
                break;

            case R.id.ll_qianMing:
                i = new Intent(MineInfomationA.this, MineInforUpdateA.class);
                i.putExtra("inforType", "qianming");
                startActivity(i);
                break;

            case R.id.ll_zhiYe:
                i = new Intent(MineInfomationA.this, MineInforUpdateA.class);
                i.putExtra("inforType", "zhiye");
                startActivity(i);
                break;

            default:
                break;
        }
    }

    /**
     * 显示更换头像对话框
     */
    private void showPhotoDialog() {
        // Index 0 is the local-picture choice and index 1 is the camera. The dialog opens with
        // index 0 preselected.
        String[] items = {"选择本地图片", "拍照"};
        photoDialog = new AlertDialog.Builder(this)
                .setTitle("上传照片")
                .setSingleChoiceItems(items, 0, new PhotoChoiceListener(this))
                .setNegativeButton("取消", new PhotoCancelListener(this))
                .show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            // Request code 1 means the camera returned, 2 means the gallery returned, and 3 means
            // the crop returned. Codes 1 and 2 both lead to startCrop, which asks for code 3.
            switch (requestCode) {
                case 1:// 相机 返回的数据
                    // A cancelled camera returns without cropping or touching the temp file.
                    if (resultCode != RESULT_OK) {
                        break;
                    }
                    if (RequestApi.isSdCardMounted()) {
                        // The camera result is read from the fixed file temp_photo.jpg in external
                        // storage root rather than from the returned intent, so it needs mounted
                        // storage.
                        tempPhotoFile = new File(Environment.getExternalStorageDirectory(), "temp_photo.jpg");
                        startCrop(Uri.fromFile(tempPhotoFile));
                    } else {
                        Toast.makeText(this, "未找到存储卡，无法存储照片！", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 2:// 相册 返回的数据
                    // A cancelled gallery pick gives null data and is ignored.
                    if (data != null) {
                        startCrop(data.getData());
                    }
                    break;
                case 3:// 裁剪 返回的数据
                    // resultCode is not checked here. Any exception from a missing bitmap is
                    // caught below, so no upload starts.
                    cropBitmap = data.getParcelableExtra("data");
                    faceView.setImageBitmap(cropBitmap);
                    // The temp file is deleted only once the cropped bitmap is in hand. After a
                    // gallery pick it may be null or left over from an earlier camera run.
                    if (tempPhotoFile != null) {
                        boolean deleted = tempPhotoFile.delete(); // 删除 临时文件
                        System.out.println("delete = " + deleted);
                    }
                    // The 250x250 crop is compressed at JPEG quality 100. Base64.DEFAULT then
                    // inserts line breaks every 76 characters of output.
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    cropBitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                    baos.flush();
                    baos.close();
                    byte[] bitmapByte = baos.toByteArray();
                    byte[] encode = Base64.encode(bitmapByte, Base64.DEFAULT);
                    base64Face = new String(encode);
                    new Thread(uploadTask).start();
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs after the handling even when it threw, since the catch does not return.
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void startCrop(Uri uri) {
        // Uses the system crop action with a 1:1 box scaled to 250x250. return-data true makes the
        // cropped bitmap come back in the "data" extra, which case 3 reads, instead of being
        // written to a file.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);// 裁剪框比例
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 250);// 输出图片大小
        intent.putExtra("outputY", 250);
        intent.putExtra("outputFormat", "JPEG");
        intent.putExtra("noFaceDetection", true); // no face detection
        intent.putExtra("return-data", true);

        startActivityForResult(intent, 3);
    }

}

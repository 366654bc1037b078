/*
 * Main-thread handler for the courier information screen that dispatches on msg.what. Code 2 fills
 * the text views from the activity's courier object and starts the avatar loader on a background
 * thread; code 1 places the downloaded bitmap into the face view. Both codes read fields that the
 * activity or its tasks set beforehand, so the courier or bitmap must exist before the matching
 * code arrives.
 */
package com.telsano.rrjiazheng.activity.mine;

import android.os.Handler;
import android.os.Message;

//用于显示快递人信息和头像
class InformationHandler extends Handler {

    //锁定Activity
    final KuaiDiRen_Information activity;

    //锁定指定的Activity
    InformationHandler(KuaiDiRen_Information information) {
        activity = information;
    }

    @Override
    public void handleMessage(Message msg) {
        //根据信息不同,选择进行不同的运行
        switch (msg.what) {
            //下载图片完成
            case 1:
                //显示到ImageView控件中
                activity.faceView.setImageBitmap(activity.bitmap);
                break;
            //显示数据到界面上
            case 2:
                //显示头像
                System.out.println(activity.faceImagePath);
                // Missing values are held as the literal text "null", not a Java null, so that
                // string is what gets compared.
                if (!"null".equals(activity.faceImagePath)) {
                    new Thread(activity.new LoadFaceTask()).start();
                } else {
                    // With no head image, the default image path is put into faceImagePath before
                    // the avatar loader starts.
                    activity.faceImagePath = "images/moren.jpg";
                    new Thread(activity.new LoadFaceTask()).start();
                }
                String signature = activity.courier.getSignature();
                String job = activity.courier.getJob();
                //防止些个人信息为空,选择使用默认值来显示
                if ("null".equals(signature)) {
                    signature = "这个家伙很懒,什么都没有留下！";
                }
                if ("null".equals(job)) {
                    job = "无职业";
                }
                activity.nickNameText.setText(activity.courier.getNickName());
                activity.signatureText.setText(signature);
                activity.phoneText.setText(activity.courier.getPhone());
                activity.jobText.setText(job);
                // The integral gets the unit suffix, e.g. 120 becomes "120分".
                activity.integralText.setText(activity.courier.getIntegral() + "分");
                break;
            default:
                break;
        }
    }
}

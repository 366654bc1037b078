/*
 * Main-thread handler for the personal page that dispatches on msg.arg1, which the page's worker
 * tasks set: 1 for the courier status check, 2 after the avatar download, 3 after user info is
 * loaded, 4 after phone binding and 111 for the status refresh. Before sending, the tasks leave
 * their results in fields on the activity, so each case reads those fields rather than the
 * message. Case 3 also starts the avatar download, which later comes back as case 2.
 */
package com.telsano.rrjiazheng.activity.mine;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.telsano.rrjiazheng.R;
import com.telsano.rrjiazheng.service.api.RequestApi;
import com.telsano.rrjiazheng.service.user.UserApi;
import com.telsano.rrjiazheng.util.ToastUtil;

//我的界面数据交互类
class MineHandler extends Handler {
    //该Activity
    final MineA activity;

    //锁定指定的Activity
    MineHandler(MineA mineActivity) {
        activity = mineActivity;
    }

    //处理消息
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        //可以用来标识每一个不同的消息,根据消息的来源选择消息需要干的工作
        switch (msg.arg1) {
            //自由家政人申请状态
            case 1:
                try {
                    //申请自由快递人员通过
                    if (activity.requestStatus.equals("S")) {
                        // Statuses S, T and Z are each saved through RequestApi before the dialog
                        // closes; any other status only shows a failure toast.
                        RequestApi.saveLoadingStatus(activity,
                                activity.requestStatus);
                        //关闭提示窗口
                        activity.loadingDialog.dismiss();
                        //跳转到自由快递人员界面
                        activity.applyCourierIntent = new Intent(
                                activity,
                                ApplyCourierA1.class);
                        activity.startActivity(activity.applyCourierIntent);
                        // The transition is applied through getParent(), so this page is expected
                        // to be hosted inside a parent activity.
                        activity.getParent().overridePendingTransition(
                                R.anim.tran_in,
                                R.anim.tran_out);
                    } else if (activity.requestStatus.equals("T")) {
                        RequestApi.saveLoadingStatus(activity,
                                activity.requestStatus);
                        //关闭提示窗口
                        activity.loadingDialog.dismiss();
                        ToastUtil.show(
                                activity,
                                "你已经是自由家政人了，无需再次申请！");
                    } else if (activity.requestStatus.equals("Z")) {
                        RequestApi.saveLoadingStatus(activity,
                                activity.requestStatus);
                        //关闭提示窗口
                        activity.loadingDialog.dismiss();
                        ToastUtil.show(activity, "正在审核中！");
                    } else {
                        //申请状态获取失败
                        activity.loadingDialog.dismiss();
                        ToastUtil.show(activity, "获取信息失败！");
                    }
                } catch (Exception e) {
                    //申请自由快递人员失败
                    if (activity.requestStatus.equals("F")) {
                        // This is reached only when one of the branches above threw; a toast
                        // appears only if the status was F.
                        ToastUtil.show(activity, "获取信息失败！");
                    }
                    e.printStackTrace();
                }
                break;
            // Any exception while rounding or setting the bitmap falls back to the bundled logo
            // image.
            case 2:
                //头像
                try {
                    // 将图片设置成圆型
                    activity.faceImage.setImageBitmap(activity
                            .toRoundBitmap(activity.avatarBitmap));
                } catch (Exception e) {
                    //当头像设置失败之后,设置成为默认图片
                    activity.faceImage.setImageResource(R.drawable.bwb_logo);
                }
                break;
            case 3:
                //登陆完成后,进行数据的显示
                if (!"".equals(activity.integralValue)) {
                    //积分数
                    activity.integralText.setText(activity.integralValue);
                }
                if (!"".equals(activity.balance)) {
                    //余额数
                    activity.balanceText.setText(activity.balance);
                }
                //头像处理
                if (!"null".equals(activity.faceUrl) && !"".equals(activity.faceUrl)) {
                    // Empty and "null" URLs are excluded above because deleteCharAt(0) throws on
                    // an empty buffer. The call strips the first character in place, so a stored
                    // "/images/a.jpg" becomes "images/a.jpg" appended to the fixed server prefix;
                    // the buffer itself is what gets appended.
                    StringBuffer sb = new StringBuffer(activity.faceUrl);
                    sb.deleteCharAt(0).toString();
                    activity.avatarUrl = "http://203.0.113.10:80/jiaz/" + sb;
                    new Thread(activity.avatarLoadRunnable).start();
                } else {
                    // Without a usable face URL, the default image under the same prefix is
                    // loaded. Both branches start the download, which reports back as case 2.
                    activity.avatarUrl = "http://203.0.113.10:80/jiaz/images/moren.jpg";
                    new Thread(activity.avatarLoadRunnable).start();
                }
                //用户名
                if (!"null".equals(activity.nickNameValue)) {
                    // The VIP or ordinary badge is chosen only when cachedLocation is "Y";
                    // otherwise the name is set and the badges stay as they are.
                    if ("Y".equals(UserApi.cachedLocation)) {
                        activity.nickNameText.setText(activity.nickNameValue);
                        if (UserApi.getSetting(activity, "vip").equals("Y")) {
                            activity.vipRunImage.setVisibility(View.VISIBLE);
                            activity.ordinaryImage.setVisibility(View.GONE);
                            activity.vipTierImage.setVisibility(View.GONE);
                        } else {
                            activity.vipRunImage.setVisibility(View.GONE);
                            //显示普通用户图片
                            activity.ordinaryImage.setVisibility(View.VISIBLE);
                            activity.vipTierImage.setVisibility(View.GONE);
                        }
                    } else {
                        activity.nickNameText.setText(activity.nickNameValue);
                    }
                } else {
                    activity.nickNameText.setText("");
                }

                // This check runs after the name branch whatever its outcome. A stored vip value
                // of "I" therefore overrides the badge chosen above and leaves only the tier badge
                // visible.
                if (UserApi.getSetting(activity, "vip").equals("I")) {
                    //显示VIP帮跑用户图片
                    activity.vipRunImage.setVisibility(View.GONE);
                    activity.ordinaryImage.setVisibility(View.GONE);
                    activity.vipTierImage.setVisibility(View.VISIBLE);
                }
                if ("".equals(activity.creditRating)) {
                }
                break;
            case 4:
                // Reads the status from loadHelper again rather than from requestStatus; on S, the
                // submitted number in lastPhone is stored under user_phone.
                if (activity.loadHelper.getStatus().equals("S")) {
                    UserApi.saveSetting(activity.getApplicationContext(), "user_phone", activity.lastPhone);
                    Toast.makeText(activity.getApplicationContext(), "绑定成功！", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(activity.getApplicationContext(), "绑定失败！", Toast.LENGTH_SHORT).show();
                }
                break;
            case 111:
                // Status S shows the regular apply layout and hides the VIP one; every other
                // status, including failures, shows the VIP layout.
                if (activity.requestStatus.equals("S")) {
                    activity.applyCourierVipLayout.setVisibility(View.GONE);
                    activity.applyCourierLayout.setVisibility(View.VISIBLE);
                } else {
                    activity.applyCourierVipLayout.setVisibility(View.VISIBLE);
                    activity.applyCourierLayout.setVisibility(View.GONE);
                }
                break;
        }
    }

}

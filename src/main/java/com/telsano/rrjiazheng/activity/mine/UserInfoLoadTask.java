/*
 * On a worker thread, logs in with the activity's current userInfo, parses and saves the returned
 * user info, then reads the stored values back into activity fields and posts arg1 3 so the
 * handler can show them.
 */
package com.telsano.rrjiazheng.activity.mine;

import android.os.Message;

import com.telsano.rrjiazheng.service.api.RequestApi;
import com.telsano.rrjiazheng.service.user.UserApi;
import com.telsano.rrjiazheng.util.UserPrefs;

//用于加载用户的个人信息
class UserInfoLoadTask implements Runnable {

    //该Activity
    final MineA activity;

    //锁定指定的Activity
    UserInfoLoadTask(MineA mineActivity) {
        activity = mineActivity;
    }

    @Override
    public void run() {
        //处理整个登陆过程
        activity.dataHelper = UserApi.requestLogin(activity.userInfo, activity);
        //解析返回结果并保存
        activity.userInfo = RequestApi.parseUserInfo(activity.dataHelper);
        // The fields below are read through UserPrefs after this save rather than taken from the
        // parsed object, so this step must come first.
        RequestApi.saveUserInfo(activity, activity.userInfo);
        //积分
        activity.integralValue = UserPrefs.getIntegral(activity);
        //余额
        activity.balance = UserPrefs.getBalance(activity);
        //用户头像
        activity.faceUrl = UserPrefs.getFace(activity);
        //用户名
        activity.nickNameValue = UserPrefs.getNickname(activity);
        //信用等级
        activity.creditRating = UserPrefs.getCreditRating(activity);
        //发送指定的消息编号--->3
        Message msg = new Message();
        msg.arg1 = 3;
        activity.handler.sendMessage(msg);
    }
}

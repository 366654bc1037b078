/*
 * Treats the user as logged in when a user id is stored in preferences. Both null and an empty
 * string count as logged out.
 */
package com.telsano.rrjiazheng.service.user;

import android.text.TextUtils;

import com.telsano.rrjiazheng.JiaZhengApplication;
import com.telsano.rrjiazheng.util.UserPrefs;

/**
 * 是否已登录：登录成功时保存了用户的手机号（偏好 "loading" 的 userid）。
 */
public class LoginCheck {

	public static boolean isLoggedIn() {
		return !TextUtils.isEmpty(UserPrefs.getUserId(JiaZhengApplication.getAppContext()));
	}
}

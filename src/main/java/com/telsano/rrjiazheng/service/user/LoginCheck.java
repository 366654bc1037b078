package com.telsano.rrjiazheng.service.user;

import com.telsano.rrjiazheng.JiaZhengApplication;

/**
 * Whether a user is logged in: a user id is saved.
 */
public class LoginCheck {

	public static boolean isLoggedIn() {
		return !UserApi.getSetting(JiaZhengApplication.getAppContext(), "userid").equals("");
	}
}

/*
 * WebViews that always shows the fixed release-notes page instead of the intent's "payUrl".
 */
package com.telsano.rrjiazheng.test.webview;

/**
 * 发布说明页面
 */
public class shuoming extends WebViews {

	@Override
	String pageUrl() {
		return "http://203.0.113.10:80/jiaz/shuoming.html";
	}
}

package com.telsano.rrjiazheng.baseactivity;

import android.app.Activity;

/**
 * 所有页面的基类：页面只使用 Activity 自身的方法。
 */
public class BaseActivity extends Activity {
}

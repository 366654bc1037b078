/*
 * Shows the signed-in user's messages in a WebView. The page URL is built from the user ID in
 * UserPrefs and passed through HttpUtil.serverUrl. The page loads only when a network is
 * available, otherwise the loading dialog is closed and a toast shown. A share button hands off to
 * ShareHelper, and onActivityResult forwards results to the Umeng share SDK so share callbacks are
 * delivered.
 */
package com.telsano.rrjiazheng.activity.mine;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.telsano.rrjiazheng.R;
import com.telsano.rrjiazheng.baseactivity.BaseActivity;
import com.telsano.rrjiazheng.service.share.ShareHelper;
import com.telsano.rrjiazheng.util.LoadingDialog;
import com.telsano.rrjiazheng.util.NetworkUtil;
import com.telsano.rrjiazheng.util.UserPrefs;
import com.telsano.rrjiazheng.util.HttpUtil;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.utils.ShareBoardlistener;

/**
 * 我的消息页面
 */
public class MineMessageA extends BaseActivity implements View.OnClickListener {
    private TextView shareView;
    private ImageView backView;
    private WebView webView;
    ProgressDialog loadingDialog;
    /**
     * 第三方分享SDK
     */
    UMShareListener shareListener = new MessageShareResultListener(this);
    private ShareBoardlistener shareBoardListener = new MessageShareBoardListener(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_message);
        initViews();
        // Without a network nothing loads and the dialog shown in initViews is closed here. The
        // web client is attached in both cases.
        if (NetworkUtil.isNetworkAvailable(this)) {
            webView.loadUrl(HttpUtil.serverUrl(getMessageUrl()));
        } else {
            loadingDialog.dismiss();
            Toast.makeText(getApplicationContext(), "网络异常，请稍后重试！", Toast.LENGTH_LONG).show();
        }
        webView.setWebViewClient(new MessageWebClient(this));
    }

    /**
     * 页面初始化
     */
    private void initViews() {
        loadingDialog = new LoadingDialog(this, "正在拼命加载中...", R.anim.frame_anim);
        // Shown before any page loads. In the offline branch of onCreate it is dismissed right
        // after.
        loadingDialog.show();
        backView = (ImageView) findViewById(R.id.iv_back);
        webView = (WebView) findViewById(R.id.wv_message);
        shareView = (TextView) findViewById(R.id.tv_fenxiang);
        backView.setOnClickListener(this);
        shareView.setOnClickListener(this);
    }

    /**
     * 消息页面Url接口地址
     */
    public String getMessageUrl() {
        // The user ID is appended as the userid query value without URL encoding, then the whole
        // string goes through HttpUtil.serverUrl.
        return "http://203.0.113.10:80/jiaz/" + "myMessage.action" + "?" + "userid=" + UserPrefs.getUserId(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_fenxiang:
                ShareHelper shareHelper = new ShareHelper();
                // Given both the application context and this activity.
                shareHelper.share(getApplicationContext(), this);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Umeng needs the result passed on, or share results from the platform screens never reach
        // its listeners.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}

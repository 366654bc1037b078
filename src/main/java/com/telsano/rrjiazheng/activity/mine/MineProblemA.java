/*
 * Shows the FAQ page in a WebView from a fixed address passed through HttpUtil.serverUrl. The page
 * loads only when a network is available, otherwise the loading dialog is closed and a toast
 * shown. The only control is the back button.
 */
package com.telsano.rrjiazheng.activity.mine;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.Toast;

import com.telsano.rrjiazheng.R;
import com.telsano.rrjiazheng.baseactivity.BaseActivity;
import com.telsano.rrjiazheng.util.LoadingDialog;
import com.telsano.rrjiazheng.util.NetworkUtil;
import com.telsano.rrjiazheng.util.HttpUtil;

/**
 * 常见问题页面
 */
public class MineProblemA extends BaseActivity implements View.OnClickListener {
    private ImageView backView;
    private WebView webView;
    ProgressDialog loadingDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_problem);
        initViews();
        // Offline, the dialog opened in initViews is dismissed here and nothing loads.
        // ProblemWebClient is attached in both cases.
        if (NetworkUtil.isNetworkAvailable(this)) {
            webView.loadUrl(HttpUtil.serverUrl(getProblemUrl()));
        } else {
            loadingDialog.dismiss();
            Toast.makeText(getApplicationContext(), "网络异常，请稍后重试！", Toast.LENGTH_LONG).show();
        }
        webView.setWebViewClient(new ProblemWebClient(this));
    }

    /**
     * 初始化界面
     */
    private void initViews() {
        loadingDialog = new LoadingDialog(this, "正在拼命加载中...", R.anim.frame_anim);
        // Opened before the network check, so the offline branch in onCreate is what closes it.
        loadingDialog.show();
        backView = (ImageView) findViewById(R.id.iv_back);
        webView = (WebView) findViewById(R.id.wv_problem);
        backView.setOnClickListener(this);
    }

    /**
     * 常见问题Url接口地址
     */
    public String getProblemUrl() {
        // The address is fixed and has no user parameters, so every user sees the same page.
        return "http://203.0.113.10:80/jiaz/web/cszj/cjwenti.html";
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            default:
                break;
        }
    }
}

/*
 * Shows the courier agreement page in a WebView. initViews shows the loading dialog first; when
 * the network is available the page address from getAgreementUrl, passed through
 * HttpUtil.serverUrl, is loaded, otherwise the dialog is dismissed and a toast is shown. The web
 * client is attached after that choice in both cases, and any exception during setup is only
 * printed.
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
 * 跑腿人协议
 */
public class MineAgreementA extends BaseActivity implements View.OnClickListener {

    private WebView webView;
    private ImageView backImage;


    // 进度条
    ProgressDialog loadingDialog;


    /**
     * 加载页面初始化方法
     *
     * @param savedInstanceState 允许操作activity的状态信息
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Any exception here, including one from super.onCreate or the layout, is printed and
        // swallowed, so the screen can stay half set up.
        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_mine_agreement);
            initViews();

            if (NetworkUtil.isNetworkAvailable(MineAgreementA.this)) {
                // loadUrl is called before the WebViewClient below is attached.
                webView.loadUrl(HttpUtil.serverUrl(getAgreementUrl()));
            } else {

                // The dialog shown in initViews is dismissed here because no page will load to end
                // it.
                loadingDialog.dismiss();
                Toast.makeText(getApplicationContext(), "网络异常，请稍后重试！", Toast.LENGTH_LONG)
                        .show();

            }
            webView.setWebViewClient(new AgreementWebViewClient(this));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始化组件
     */
    private void initViews() {
        // 初始化提示对话框
        loadingDialog = new LoadingDialog(MineAgreementA.this, "正在拼命加载中...",
                R.anim.frame_anim);
        // The dialog is shown before the views are looked up, so it is already visible while the
        // network check runs.
        loadingDialog.show();

        backImage = (ImageView) findViewById(R.id.iv_back);
        webView = (WebView) findViewById(R.id.wv_problem);
        backImage.setOnClickListener(this);
    }

    // 获取协议地址
    public String getAgreementUrl() {
        // A fixed, complete page address, which onCreate passes through HttpUtil.serverUrl before
        // loading.
        return "http://203.0.113.10:80/jiaz/web/paotuixieyi.html";
    }

    /**
     * 监听器实现方法
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // 返回按钮
            case R.id.iv_back:
                // The back icon is the only handled view; finishing closes the agreement page.
                finish();
                break;

            default:
                break;
        }
    }


}

/*
 * Lets the user report a problem with an order, identified by the id and biaoji intent extras, or
 * phone customer service. Pressing submit copies the typed reason into a field, shows the loading
 * dialog and starts the submit task on a worker thread. The exception handler created with the
 * activity is held for that task's results. The reason is copied on the UI thread before the
 * thread starts.
 */
package com.telsano.rrjiazheng.activity.mine;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.telsano.rrjiazheng.R;
import com.telsano.rrjiazheng.baseactivity.BaseActivity;
import com.telsano.rrjiazheng.util.HttpResult;
import com.telsano.rrjiazheng.util.LoadingDialog;

public class OrdersException extends BaseActivity implements View.OnClickListener {
    //声明一个EditText类型的控件--->cancelReason_EditText
    private EditText reasonInput;
    //声明一个TextView类型的控件--->submit_TextView
    private TextView submitButton;
    HttpResult requestHelper;
    //订单条目的ID编号
    int orderId;
    private ImageView backButton;
    private ImageView callButton;
    String reason;
    String orderNumber;
    String orderType;
    ProgressDialog progressDialog;
    /**
     * The submit task and handler are created with the activity during field initialisation, so
     * both exist before any click.
     */
    Runnable submitTask = new SubmitExceptionTask(this);
    Handler handler = new ExceptionHandler(this);

    @Override
    protected void onCreate(Bundle paramBundle) {
        super.onCreate(paramBundle);
        //去掉标题;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        //指定Activity显示的布局文件
        setContentView(R.layout.activity_orders_exception);
        //初始化控件
        initViews();
        //接收传过来的订单ID和标记
        loadIntentData();
    }

    private void loadIntentData() {
        // Without an id extra, orderId falls back to 0.
        orderId = getIntent().getIntExtra("id", 0);
        //订单标记
        orderType = getIntent().getStringExtra("biaoji");
    }

    //将xml文件中的控件和该类关联起来
    private void initViews() {
        backButton = (ImageView) findViewById(R.id.iv_back);
        callButton = (ImageView) findViewById(R.id.iv_call);
        reasonInput = (EditText) findViewById(R.id.et_cancelReason);
        submitButton = (TextView) findViewById(R.id.tv_submit);
        //创建加载对话框
        progressDialog = new LoadingDialog(this, "正在提交...", R.anim.frame_anim);
        backButton.setOnClickListener(this);
        callButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
    }

    //处理点击事件
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                //完成动画效果,跳转到之前的Activity
                finish();
                overridePendingTransition(R.anim.tran_previous_in,
                        R.anim.tran_previous_out);
                break;
            case R.id.tv_submit:
                //获取用户所填写的原因，并且保存到变量里面
                reason = reasonInput.getText().toString();
                progressDialog.show();
                //提交异常原因
                new Thread(submitTask).start();
                break;
            case R.id.iv_call:
                //调用拨打电话的方法,该方法会调用指定的Activity
                callService();
                break;
            default:
                break;
        }
    }

    //调用拨打电话客服的方法
    private void callService() {
        //获取拨打电话的字符串,也就是电话号码
        final String num = "01012345678";
        //调用指定的Activity--->ACTION_CALL
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + num));
        // ACTION_CALL dials at once instead of opening the dialer, and it needs the CALL_PHONE
        // permission.
        startActivity(intent);
        overridePendingTransition(R.anim.tran_in,
                R.anim.tran_out);
    }
}

/*
 * One edit screen serves three profile fields, chosen by the "inforType" extra: nickname,
 * signature or job. Save reads the text box into the field for that type and rejects an empty
 * string with a toast. Otherwise it shows the loading dialog and runs saveTask on a new thread.
 * That task is built with this activity and reports through the shared handler.
 */
package com.telsano.rrjiazheng.activity.mine;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.telsano.rrjiazheng.R;
import com.telsano.rrjiazheng.baseactivity.BaseActivity;
import com.telsano.rrjiazheng.util.HttpResult;
import com.telsano.rrjiazheng.util.LoadingDialog;

/**
 * 修改个人资料页面
 */
public class MineInforUpdateA extends BaseActivity implements View.OnClickListener {
    /**
     * 控件及变量
     */
    private ImageView backView;
    private EditText inputView;
    private TextView saveView, titleView;
    /**
     * Only the one matching inforType is filled before saveTask starts, and the other two stay
     * null.
     */
    String inforType, nickName, signature, job;
    ProgressDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_mine_nickname);
        initViews();
    }

    /**
     * 通过Intent传递的参数初始化界面
     */
    private void initViews() {
        // Any value other than "nickname" or "qianming", including a missing extra, is treated as
        // the job. onClick uses the same rule, so the title and the saved field always agree.
        inforType = getIntent().getStringExtra("inforType");
        titleView = (TextView) findViewById(R.id.tv_updateType);
        if ("nickname".equals(inforType)) {
            titleView.setText("昵称");
        } else if ("qianming".equals(inforType)) {
            titleView.setText("签名");
        } else {
            titleView.setText("职业");
        }

        backView = (ImageView) findViewById(R.id.iv_back);
        inputView = (EditText) findViewById(R.id.et_nickName);
        saveView = (TextView) findViewById(R.id.tv_save);

        loadingDialog = new LoadingDialog(this, "正在拼命加载中...", R.anim.frame_anim);

        backView.setOnClickListener(this);
        saveView.setOnClickListener(this);
    }

    HttpResult httpHelper;
    SharedPreferences prefs;

    /**
     * 保存修改后的资料
     */
    Runnable saveTask = new InfoSaveTask(this);

    /**
     * 处理修改资料的任务回调
     */
    Handler handler = new InfoSaveHandler(this);

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_save:
                // Dispatch follows the same three-way test as initViews, so the save always
                // matches the title shown.
                if ("nickname".equals(inforType)) {
                    saveNickName();
                } else if ("qianming".equals(inforType)) {
                    saveSignature();
                } else {
                    saveJob();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 根据文本框的内容 将新的职业保存
     */
    private void saveJob() {
        job = inputView.getText().toString();
        // Only the exact empty string is rejected, so text made only of spaces is still saved.
        if ("".equals(job)) {
            Toast.makeText(getApplicationContext(), "职业不能为空！", Toast.LENGTH_LONG).show();
        } else {
            // Shown before the thread starts, so it is visible for the whole network call.
            loadingDialog.show();
            new Thread(saveTask).start();
        }
    }

    /**
     * 根据文本框的内容 将新的签名保存
     */
    private void saveSignature() {
        signature = inputView.getText().toString();
        if ("".equals(signature)) {
            Toast.makeText(getApplicationContext(), "签名不能为空！", Toast.LENGTH_LONG).show();
        } else {
            loadingDialog.show();
            new Thread(saveTask).start();
        }
    }

    /**
     * 根据文本框的内容 将新的昵称保存
     */
    private void saveNickName() {
        nickName = inputView.getText().toString();
        if ("".equals(nickName)) {
            Toast.makeText(getApplicationContext(), "缺少昵称！", Toast.LENGTH_LONG).show();
        } else {
            loadingDialog.show();
            new Thread(saveTask).start();
        }
    }
}

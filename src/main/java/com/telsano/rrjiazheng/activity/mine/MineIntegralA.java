/*
 * Shows the user's points total and a list of point records. The total comes straight from the
 * "mineIntegral" extra. The list is loaded by loadTask on a worker thread and delivered through
 * the handler. The rule link opens a separate rules screen.
 */
package com.telsano.rrjiazheng.activity.mine;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.telsano.rrjiazheng.R;
import com.telsano.rrjiazheng.baseactivity.BaseActivity;
import com.telsano.rrjiazheng.model.IntegralRecord;
import com.telsano.rrjiazheng.util.HttpResult;
import com.telsano.rrjiazheng.util.LoadingDialog;

import java.util.ArrayList;

/**
 * 我的积分页面
 */
public class MineIntegralA extends BaseActivity implements View.OnClickListener {
    private TextView ruleView, integralView;
    private ImageView backView;
    ListView integralListView;
    ArrayList<IntegralRecord> integralList;
    SimpleAdapter integralAdapter;
    ProgressDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_mine_integral);
        initViews();
        // The list load starts before the total is set. The total does not depend on it, since it
        // only reads the intent extra.
        new Thread(loadTask).start();
        showIntegral();
    }

    /**
     * 初始化界面
     */
    private void initViews() {
        ruleView = (TextView) findViewById(R.id.tv_integralRule);
        integralListView = (ListView) findViewById(R.id.lv_integralInfo);
        integralView = (TextView) findViewById(R.id.tv_integral);
        backView = (ImageView) findViewById(R.id.iv_back);

        loadingDialog = new LoadingDialog(this, "正在拼命加载中...", R.anim.frame_anim);
        // Shown before the load thread starts, so the first frame already shows progress.
        loadingDialog.show();

        ruleView.setOnClickListener(this);
        backView.setOnClickListener(this);
    }

    /**
     * 显示积分总数
     */
    private void showIntegral() {
        // A missing extra gives null, which the TextView displays as empty text.
        integralView.setText(getIntent().getStringExtra("mineIntegral"));
    }

    private HttpResult httpHelper;

    /**
     * Built at field initialisation with this activity, and started once from onCreate.
     */
    Runnable loadTask = new IntegralLoadTask(this);

    Handler handler = new IntegralHandler(this);

    @Override
    public void onClick(View v) {
        Intent i;
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_integralRule:
                i = new Intent(MineIntegralA.this, IntegralRuleA.class);
                startActivity(i);
                break;
            default:
                break;
        }
    }

}

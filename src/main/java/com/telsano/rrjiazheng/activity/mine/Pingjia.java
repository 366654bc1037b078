/*
 * Collects a star rating, tag checkboxes and free text for an order review, then submits them on a
 * worker thread. Tapping one of the five stars repaints the stars up to the tapped one and sets
 * score, which starts at "2" before any tap. Submit joins the checked tag labels and the typed
 * text into comment, stamps currentTime, shows the loading dialog and starts the submit task. The
 * order id, the biaoji flag and the two names come from intent extras.
 */
package com.telsano.rrjiazheng.activity.mine;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.telsano.rrjiazheng.R;
import com.telsano.rrjiazheng.baseactivity.BaseActivity;
import com.telsano.rrjiazheng.util.DateUtil;
import com.telsano.rrjiazheng.util.HttpResult;
import com.telsano.rrjiazheng.util.LoadingDialog;

public class Pingjia extends BaseActivity implements View.OnClickListener {
    //声明5个ImageView类型的控件
    private ImageView starImage1, starImage2, starImage3, starImage4, starImage5;
    //评价标签
    private CheckBox attitudeCheck, speedCheck, damageCheck, wrapCheck, qualityCheck;
    //星星下面的提示内容
    private TextView ratingText;
    //提交按钮
    private TextView submitButton;
    //评价内容输入框
    private EditText contentInput;
    //订单条目的ID编号
    int orderId;
    //发单人的名字
    String senderName;
    //接单人的名字
    String takerName;
    String evaluationType;
    /**
     * score is a code, not a star count: one or two stars give "3", three stars give "2", and four
     * or five stars give "1".
     */
    String score, comment;
    private String tags, contentText, remark;
    HttpResult requestHelper;
    //当前时间
    String currentTime;
    ProgressDialog progressDialog;
    Runnable submitTask = new SubmitReviewTask(this);
    /**
     * Both are created during field initialisation and hold this activity, so they exist before
     * onCreate.
     */
    Handler handler = new ReviewHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_pingjia2);
        //初始化控件
        initViews();
        //接收传过来的值
        loadIntentData();
    }

    //接收传过来的值
    private void loadIntentData() {
        //获取传递过来的订单ID
        orderId = getIntent().getIntExtra("id", 0);
        // A missing id extra leaves orderId at 0; missing string extras leave these fields null.
        evaluationType = getIntent().getStringExtra("biaoji");
        takerName = getIntent().getStringExtra("jiedanren");
        senderName = getIntent().getStringExtra("fadanren");
    }

    //将xml文件中的控件和该类关联起来
    private void initViews() {
        starImage1 = (ImageView) findViewById(R.id.iv_xing1);
        starImage2 = (ImageView) findViewById(R.id.iv_xing2);
        starImage3 = (ImageView) findViewById(R.id.iv_xing3);
        starImage4 = (ImageView) findViewById(R.id.iv_xing4);
        starImage5 = (ImageView) findViewById(R.id.iv_xing5);
        attitudeCheck = (CheckBox) findViewById(R.id.ck_fuWuCha);
        speedCheck = (CheckBox) findViewById(R.id.ck_suDuMang);
        damageCheck = (CheckBox) findViewById(R.id.ck_sunHuai);
        wrapCheck = (CheckBox) findViewById(R.id.ck_wuPingbuFu);
        qualityCheck = (CheckBox) findViewById(R.id.ck_xiaoLvDi);
        ratingText = (TextView) findViewById(R.id.tv_pingjia);
        submitButton = (TextView) findViewById(R.id.tv_submit);
        contentInput = (EditText) findViewById(R.id.et_content);
        //创建加载对话框
        progressDialog = new LoadingDialog(this, "正在提交...", R.anim.frame_anim);
        // Only the stars and the submit button get this listener here.
        starImage1.setOnClickListener(this);
        starImage2.setOnClickListener(this);
        starImage3.setOnClickListener(this);
        starImage4.setOnClickListener(this);
        starImage5.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        // This is the default score before any star is tapped, the same code that three stars set.
        score = "2";
    }

    @Override
    public void onClick(View v) {
        // One listener serves all five stars and the submit button, and the branch is chosen by
        // view id.
        switch (v.getId()) {
            case R.id.iv_xing1:
                // Each star case sets the huoxing image on the stars up to and including the
                // tapped one and the shuixing image on the rest, then sets the matching caption
                // and score.
                starImage1.setImageResource(R.drawable.huoxing);
                starImage2.setImageResource(R.drawable.shuixing);
                starImage3.setImageResource(R.drawable.shuixing);
                starImage4.setImageResource(R.drawable.shuixing);
                starImage5.setImageResource(R.drawable.shuixing);
                ratingText.setText("非常不满意!");
                score = "3";
                break;
            case R.id.iv_xing2:
                starImage1.setImageResource(R.drawable.huoxing);
                starImage2.setImageResource(R.drawable.huoxing);
                starImage3.setImageResource(R.drawable.shuixing);
                starImage4.setImageResource(R.drawable.shuixing);
                starImage5.setImageResource(R.drawable.shuixing);
                ratingText.setText("不太满意!");
                score = "3";
                break;
            case R.id.iv_xing3:
                starImage1.setImageResource(R.drawable.huoxing);
                starImage2.setImageResource(R.drawable.huoxing);
                starImage3.setImageResource(R.drawable.huoxing);
                starImage4.setImageResource(R.drawable.shuixing);
                starImage5.setImageResource(R.drawable.shuixing);
                ratingText.setText("一般!");
                score = "2";
                break;
            case R.id.iv_xing4:
                starImage1.setImageResource(R.drawable.huoxing);
                starImage2.setImageResource(R.drawable.huoxing);
                starImage3.setImageResource(R.drawable.huoxing);
                starImage4.setImageResource(R.drawable.huoxing);
                starImage5.setImageResource(R.drawable.shuixing);
                ratingText.setText("比较满意!");
                score = "1";
                break;
            case R.id.iv_xing5:
                starImage1.setImageResource(R.drawable.huoxing);
                starImage2.setImageResource(R.drawable.huoxing);
                starImage3.setImageResource(R.drawable.huoxing);
                starImage4.setImageResource(R.drawable.huoxing);
                starImage5.setImageResource(R.drawable.huoxing);
                ratingText.setText("非常满意!");
                score = "1";
                break;
            case R.id.iv_back: {
                //返回上一个Activity
                finish();
                overridePendingTransition(R.anim.tran_previous_in,
                        R.anim.tran_previous_out);
                break;
            }
            case R.id.tv_submit:
                // Each checked label gets a trailing comma, and no separator is added before the
                // typed text. For example, with the first and third boxes checked, tags is "A,C,"
                // and comment becomes "A,C,text".
                StringBuilder stringBuilder = new StringBuilder();
                if (attitudeCheck.isChecked()) {
                    stringBuilder.append(attitudeCheck.getText().toString() + ",");
                }
                if (speedCheck.isChecked()) {
                    stringBuilder.append(speedCheck.getText().toString() + ",");
                }
                if (damageCheck.isChecked()) {
                    stringBuilder.append(damageCheck.getText().toString() + ",");
                }
                if (wrapCheck.isChecked()) {
                    stringBuilder.append(wrapCheck.getText().toString() + ",");
                }
                if (qualityCheck.isChecked()) {
                    stringBuilder.append(qualityCheck.getText().toString() + ",");
                }
                // With no box checked, tags is empty and comment is the typed text alone.
                tags = stringBuilder.toString();
                //获取用户所填写的评价，并且保存到变量里面
                contentText = contentInput.getText().toString();
                comment = tags + contentText;
                //生成当前时间
                currentTime = DateUtil.getCurrentDateTime();
                // Shown here on the UI thread; nothing in this class closes it.
                progressDialog.show();
                //提交评价
                new Thread(submitTask).start();
                break;
            default:
                break;
        }
    }
}

/*
 * Collects free-text feedback and submits it. A tap on submit checks that the text box is not
 * empty, shows the loading dialog and starts submitRunnable on a new thread; an empty box only
 * shows a toast. The task and handler are built with this activity, so they work against its
 * content, submitResult and dialog fields.
 */
package com.telsano.rrjiazheng.activity.mine;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.telsano.rrjiazheng.R;
import com.telsano.rrjiazheng.baseactivity.BaseActivity;
import com.telsano.rrjiazheng.util.HttpResult;
import com.telsano.rrjiazheng.util.LoadingDialog;

/**
 * 我的Activity 意见界面
 */
public class MineAdviceA extends BaseActivity implements View.OnClickListener {

	private ImageView backImage;
	
	private TextView submitText;
	
	private EditText contentEditText;
	
	// 进度条
	ProgressDialog loadingDialog;
	
	// http辅助类
	HttpResult submitHelper;
	
	/**
	 * content is reread by isContentFilled on every submit tap, just before submitRunnable is
	 * started.
	 */
	String content, submitResult;

	Runnable submitRunnable = new AdviceLoadTask(this);

	Handler handler = new AdviceHandler(this);
	
	/**
	 * 加载页面初始化方法
	 * @param savedInstanceState	允许操作activity的状态信息
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mine_advice);
		initViews();
	}
	
	/**
	 * 初始化组件
	 */
	private void initViews(){
		backImage = (ImageView) findViewById(R.id.iv_back);
		contentEditText = (EditText) findViewById(R.id.et_content);
		submitText = (TextView) findViewById(R.id.tv_submit);
		// 初始化提示对话框
		loadingDialog = new LoadingDialog(MineAdviceA.this, "正在提交...", R.anim.frame_anim);
		
		backImage.setOnClickListener(this);
		submitText.setOnClickListener(this);
	}

	/**
	 * 监听器实现方法
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		//返回按钮
		case R.id.iv_back:
			finish();
			break;
		case R.id.tv_submit:
			if (isContentFilled()) {
				// initViews always creates the dialog, so this null check only matters if the
				// field is cleared elsewhere.
				if (loadingDialog == null) {
					loadingDialog = new LoadingDialog(MineAdviceA.this, "正在提交...", R.anim.frame_anim);
				}
				// The dialog is shown before the thread starts. Each tap starts another thread,
				// with no guard against repeated submits.
				loadingDialog.show();
				new Thread(submitRunnable).start();
			}else{
				Toast.makeText(MineAdviceA.this, "输入不能为空", Toast.LENGTH_SHORT).show();
			}
			break;
		default:
			break;
		}
	}
	
	// 判断是否输入内容
	private boolean isContentFilled(){
		// Only an exactly empty string is rejected. Input of spaces such as "  " counts as filled
		// and is submitted.
		content = contentEditText.getText().toString();
		if ("".equals(content)) {
			return false;
		} else {
			return true;
		}
	}
}

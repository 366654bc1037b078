/*
 * Shows the ServiceItem list passed in the "list" extra through a CleanClassAdapter and sends that
 * same list object back to the caller. Tapping back or OK, or pressing the hardware back key, puts
 * the list in a result bundle under "list" with result code 1, so any change made to its items
 * here goes back with it.
 */
package com.telsano.rrjiazheng.activity.homepage;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;

import com.telsano.rrjiazheng.R;
import com.telsano.rrjiazheng.baseactivity.BaseActivity;
import com.telsano.rrjiazheng.adapter.CleanClassAdapter;
import com.telsano.rrjiazheng.model.ServiceItem;

import java.util.ArrayList;

/**
 * 切换清洁种类的服务项目界面
 */
public class SwichCleanClassActivity extends BaseActivity implements View.OnClickListener{

	
	private ListView classListView;	//服务类别Listview
	private ArrayList<ServiceItem> cleanClassList;	//服务类别集合
	private CleanClassAdapter classAdapter;	//服务类别适配器
	private Intent resultIntent;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.swich_clean_class);
		initViews();
		
		//加载客户端要显示的服务类型列表
		loadClassList();
	}

	/**
	 * 初始化界面
	 */
	private void initViews() {
		findViewById(R.id.iv_back).setOnClickListener(this);
		findViewById(R.id.tv_ok).setOnClickListener(this);
		classListView = (ListView) findViewById(R.id.lv);
		
	}

	/**
	 * 加载服务类别数据
	 */
	private void loadClassList() {
		// This is an unchecked raw cast, and a missing extras bundle throws NullPointerException.
		cleanClassList = (ArrayList) getIntent().getExtras().get("list");
		classAdapter = new CleanClassAdapter(SwichCleanClassActivity.this, cleanClassList);
		classListView.setAdapter(classAdapter);
	}
	private void buildResult(){
		//设置Activity回传的数据Intent
		resultIntent = new Intent();
		Bundle bundle = new Bundle();
		bundle.putSerializable("list", cleanClassList);
		resultIntent.putExtras(bundle);
	}
	@Override
	public void onClick(View v) {
		//将结果集合回传给启动页
		buildResult();
		// The result code is 1 rather than RESULT_OK, so the caller has to test for 1.
		setResult(1, resultIntent);
		finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(keyCode == KeyEvent.KEYCODE_BACK){
			// The result is set before super handles the key, which finishes the activity on back.
			buildResult();
			setResult(1, resultIntent);
		}
		return super.onKeyDown(keyCode, event);
	}

}

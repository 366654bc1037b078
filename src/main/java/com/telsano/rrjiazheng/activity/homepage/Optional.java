/*
 * Edits the optional details of an item and hands them back to the caller: its name, its value,
 * the receive time, and the consignee's name and phone. onCreate finds the views and fills them
 * from matching intent extras. The receive time comes from a DateTimePicker. Tapping an empty
 * consignee field opens the system contact picker, and its result fills both the name and the
 * phone. Confirm and back both finish with result code 5.
 */
package com.telsano.rrjiazheng.activity.homepage;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.telsano.rrjiazheng.R;
import com.telsano.rrjiazheng.baseactivity.BaseActivity;
import com.telsano.rrjiazheng.util.ViewUtil;
import com.telsano.rrjiazheng.util.timepicker.DateTimePicker;

import java.util.Date;

public class Optional extends BaseActivity implements View.OnClickListener {

	private EditText itemNameEdit, itemValueEdit, consigneeEdit,consigneePhoneEdit;
	TextView receiveTimeView;
	private DateTimePicker timePicker;
	private String itemName, itemValue, pickupTime, receiveTime, consignee,consigneePhone; 
	
	private boolean contactPicked;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		setContentView(R.layout.activity_homepage_tongcheng_optional);
		
		initViews();
		
		fillFields();
		
	}

	private void fillFields() {
		Intent intent = getIntent();
		
		itemName = intent.getStringExtra("itemName");
		itemValue = intent.getStringExtra("itemValue");
		pickupTime = intent.getStringExtra("pickupTime");
		receiveTime = intent.getStringExtra("receiveTime");
		consignee = intent.getStringExtra("consignee");
		consigneePhone=intent.getStringExtra("consigneePhone");
		
		// A field is set only when its extra was supplied, so a missing extra leaves the view's
		// text as it was.
		if (itemName != null) {
			itemNameEdit.setText(itemName);
		}
		if (itemValue != null) {
			itemValueEdit.setText(itemValue);
		}
		if (receiveTime != null) {
			receiveTimeView.setText(receiveTime);
		}
		if (consignee != null) {
			consigneeEdit.setText(consignee);
		}
		if (consigneePhone != null) {
			consigneePhoneEdit.setText(consigneePhone);
		}
	}

	private void initViews() {
		itemNameEdit = (EditText) findViewById(R.id.et_goods_name);
		itemValueEdit = (EditText) findViewById(R.id.et_itemValue);
		consigneeEdit = (EditText) findViewById(R.id.et_consignee);
		consigneePhoneEdit = (EditText) findViewById(R.id.et_consignee_phone);
		receiveTimeView = (TextView) findViewById(R.id.tv_receive_time);
		receiveTimeView.setOnClickListener(this);
		consigneeEdit.setOnClickListener(this);
		consigneePhoneEdit.setOnClickListener(this);
		findViewById(R.id.iv_back).setOnClickListener(this);
		findViewById(R.id.tv_ok).setOnClickListener(this);
		
		ViewUtil.hideSoftInput(this, consigneeEdit);
		ViewUtil.hideSoftInput(this, consigneePhoneEdit);
		initTimePicker();
	}
	
	private void initTimePicker() {
		// The picker opens in Mode.ALL at the current time and its wheels wrap around. The
		// selection goes to DatePickCallback, which is built with this activity.
		timePicker = new DateTimePicker(this, DateTimePicker.Mode.ALL);
        timePicker.setTime(new Date());
        timePicker.setCyclic(true);
        timePicker.setOnTimeSelectListener(new DatePickCallback(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			// Back uses the same result code 5 as confirm but sends no data, so callers tell
			// cancel from confirm by whether data is null.
			setResult(5, null);
			finish();
			break;
		case R.id.tv_receive_time:
			ViewUtil.hideSoftInput(this, receiveTimeView);
			timePicker.show();
			break;
		case R.id.tv_ok:
			// All five fields are returned, even empty ones, as each view's current text.
			// receiveTime is whatever the view shows, including any text it had before a pick.
			Intent intent = new Intent();
			intent.putExtra("itemName", itemNameEdit.getText().toString());
			intent.putExtra("itemValue", itemValueEdit.getText().toString());
			intent.putExtra("receiveTime", receiveTimeView.getText().toString());
			intent.putExtra("consignee", consigneeEdit.getText().toString());
			intent.putExtra("consigneePhone", consigneePhoneEdit.getText().toString());
			
			setResult(5, intent);
			finish();
			break;
		case R.id.et_consignee_phone: {
			contactPicked = false;
			// The contact picker opens only when the field is empty; tapping a filled field does
			// nothing here. Both consignee fields use request code 4, which onActivityResult
			// checks.
			if ("".equals(consigneePhoneEdit.getText().toString())) {
				ViewUtil.hideSoftInput(this, consigneePhoneEdit);
				Intent phoneintent = new Intent(Intent.ACTION_PICK,ContactsContract.Contacts.CONTENT_URI);
				startActivityForResult(phoneintent, 4);
			}
			break;
		}
		case R.id.et_consignee: {
			contactPicked = false;
			if ("".equals(consigneeEdit.getText().toString())) {
				ViewUtil.hideSoftInput(this, consigneeEdit);
				Intent phoneintent = new Intent(Intent.ACTION_PICK,ContactsContract.Contacts.CONTENT_URI);
				startActivityForResult(phoneintent, 4);
			}
			break;
		}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Handles only request code 4 with RESULT_OK; a cancelled pick changes nothing. The cursor
		// is moved to its first row, and both the phone and the name are read from that row.
		if (4 == requestCode && resultCode == Activity.RESULT_OK) {
			getContentResolver();
			Uri contactData = data.getData();
			// 查询联系人数据
			Cursor cursor = managedQuery(contactData, null, null, null, null);
			cursor.moveToFirst();
			// 获取联系人号码
			String phone = ViewUtil.getContactPhone(this, cursor);
			// 获取联系人姓名
			String name = cursor.getString(cursor.getColumnIndex("display_name"));
			// 读取contact_id
			cursor.getString(cursor.getColumnIndex("_id"));
			
			// A non-null value overwrites its field and places the text cursor at the end. Both
			// branches show the keyboard on the phone field.
			if (phone != null) {
				consigneePhoneEdit.setText(phone);
				consigneePhoneEdit.setSelection(phone.length());
				ViewUtil.showKeyboard(this, consigneePhoneEdit);
			}
			if (name != null) {
				consigneeEdit.setText(name);
				consigneeEdit.setSelection(name.length());
				ViewUtil.showKeyboard(this, consigneePhoneEdit);
			}
		}
	}

}

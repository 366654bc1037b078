/*
 * Lets the user tick four extra options and returns them to the calling screen. The caller passes
 * a boolean array under "additionals", and onCreate binds the four check boxes before restoring
 * their state from it. On confirm, the boxes are read back into the array, which is returned with
 * result code 3. Back returns the same code with no data.
 */
package com.telsano.rrjiazheng.activity.homepage;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.CheckBox;

import com.telsano.rrjiazheng.R;
import com.telsano.rrjiazheng.baseactivity.BaseActivity;

public class Additional extends BaseActivity implements OnClickListener {

	private CheckBox banyunBox;
	private CheckBox huidanBox;
	private CheckBox fanchengBox;
	private CheckBox weibanBox;
	/**
	 * Index order is fixed and shared by restore and save: 0 banyun, 1 huidan, 2 fancheng, 3
	 * weiban.
	 */
	private boolean[] selected;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_homepage_tongcheng_additional);
		bindViews();
		restoreSelections();
	}

	private void restoreSelections() {
		// A passed array needs at least four entries or indexing throws; when the extra is absent,
		// a fresh array of four false values is used instead.
		selected = getIntent().getBooleanArrayExtra("additionals");
		if (selected != null) {
			banyunBox.setChecked(selected[0]);
			huidanBox.setChecked(selected[1]);
			fanchengBox.setChecked(selected[2]);
			weibanBox.setChecked(selected[3]);
		} else {
			selected = new boolean[4];
		}
	}

	private void bindViews() {
		findViewById(R.id.iv_back).setOnClickListener(this);
		findViewById(R.id.tv_ok).setOnClickListener(this);
		banyunBox = (CheckBox) findViewById(R.id.ck_banyun);
		huidanBox = (CheckBox) findViewById(R.id.ck_huidan);
		fanchengBox = (CheckBox) findViewById(R.id.ck_fancheng);
		weibanBox = (CheckBox) findViewById(R.id.ck_weiban);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.iv_back) {
			// Uses the same code 3 as confirm, so the caller can tell the two apart only by the
			// null data intent.
			setResult(3, null);
			finish();
		} else {
			Intent intent = new Intent();
			if (selected == null) {
				selected = new boolean[4];
			}
			selected[0] = banyunBox.isChecked();
			selected[1] = huidanBox.isChecked();
			selected[2] = fanchengBox.isChecked();
			selected[3] = weibanBox.isChecked();
			intent.putExtra("additionals", selected);
			setResult(3, intent);
			finish();
		}
	}

}

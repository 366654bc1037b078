/*
 * Shows the become-a-courier layout and adds nothing beyond the setup BaseActivity performs in
 * onCreate.
 */
package com.telsano.rrjiazheng.activity.mine;

import android.os.Bundle;

import com.telsano.rrjiazheng.R;
import com.telsano.rrjiazheng.baseactivity.BaseActivity;

/**成为代取人界面*/

public class ApplyCourierSA extends BaseActivity {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mine_applycouriers);


		
	}

}

/*
 * Second step of the courier application. It shows the reading layout; a tap on the must-read row
 * opens ApplyCourierA and finishes this screen, and back finishes with the close animation.
 */
package com.telsano.rrjiazheng.activity.mine;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;

import com.telsano.rrjiazheng.R;
import com.telsano.rrjiazheng.baseactivity.BaseActivity;

/**
 * 申请接单人阅读
 *
 */
public class ApplyCourierA2 extends BaseActivity implements View.OnClickListener {
    private RelativeLayout mustReadLayout;

    private ProgressDialog loadingDialog;
    private int counter = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_freepaotuiren2);

        initViews();
    }


    private void initViews() {

        mustReadLayout = (RelativeLayout) findViewById(R.id.mustRead_RL);

        mustReadLayout.setOnClickListener(this);
    }

    public void back(View v) {
        // The transition is set right after finish so that the close animation plays as the screen
        // leaves.
        finish();
        this.overridePendingTransition(0, R.anim.activity_close);
    }

    @Override
    public void onClick(View v) {
        // The view argument is ignored, since the must-read row is the only view wired to this
        // listener.
        startActivity(new Intent(ApplyCourierA2.this, ApplyCourierA.class));
        overridePendingTransition(
                R.anim.activity_open, 0);
        finish();

    }
}

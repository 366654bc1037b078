/*
 * Shows one of the user's own posted orders: onCreate inflates the detail layout and binds seven
 * text views to fields. Nothing here writes text into those views.
 */
package com.telsano.rrjiazheng.activity.homepage;

import android.os.Bundle;
import android.widget.TextView;

import com.telsano.rrjiazheng.R;
import com.telsano.rrjiazheng.baseactivity.BaseActivity;

/**
 *我的发单详情
 */
public class ShowMineFadanDetail extends BaseActivity {
    TextView timeView;
    TextView goodsNameView;
    TextView buyAddressView;
    TextView requestView;
    TextView getGoodsAddressView;
    TextView rewardView;
    TextView buyaAlongView;

    public static void initData() {}

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_myfadan_recipe);
        initViews();
    }

    /**
     * Must run after setContentView, because findViewById searches the inflated layout and would
     * return null before it exists.
     */
    void initViews(){
        timeView=(TextView)findViewById(R.id.tv_time);
        goodsNameView=(TextView)findViewById(R.id.et_goodsName);
        buyAddressView=(TextView)findViewById(R.id.tv_buyAddress);
        requestView=(TextView)findViewById(R.id.et_request);
        getGoodsAddressView=(TextView)findViewById(R.id.tv_getGoodsAddres);
        rewardView=(TextView)findViewById(R.id.et_reward);
        buyaAlongView=(TextView)findViewById(R.id.buya_along);
    }
}

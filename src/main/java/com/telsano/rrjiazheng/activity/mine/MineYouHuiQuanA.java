/*
 * Lists the user's coupons and, when opened with type "clickEnable", lets a tap pick one. onCreate
 * reads the intent extras and then starts the coupon loading task on a background thread, with
 * results coming back through the coupon handler. A tap records the chosen coupon's id and price
 * in fields before starting the selection task on its own thread.
 */
package com.telsano.rrjiazheng.activity.mine;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.telsano.rrjiazheng.R;
import com.telsano.rrjiazheng.adapter.CouponAdapter;
import com.telsano.rrjiazheng.model.UserCoupon;
import com.telsano.rrjiazheng.util.HttpResult;

import java.util.ArrayList;

public class MineYouHuiQuanA extends Activity implements View.OnClickListener, AdapterView.OnItemClickListener {
    // 所拥有的优惠券
    ArrayList<UserCoupon> coupons;
    // 列出所拥有的优惠券
    ListView couponList;
    CouponAdapter couponAdapter;
    HttpResult requestHelper;
    //用户ID
    String userId;
    String orderType = "";
    //当前被选中的优惠券ID
    String selectedCouponId = "0";
    //当前被选中的优惠券面额
    double selectedPrice = 0.0;
    private ImageView backButton;
    private String type = "";
    String orderId = "";
    // 加载优惠券数据的任务
    Runnable loadCouponsTask = new LoadCouponsTask(this);
    // 选择优惠券的任务
    Runnable selectCouponTask = new UseCouponTask(this);
    /**
     * The tasks and the handler are built during field initialisation, before onCreate runs, and
     * each holds this activity.
     */
    Handler handler = new CouponHandler(this);

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_youhuiquan);
        //调用该Activity的initViews的方法
        initViews();
        //接收传过来的值
        loadIntentData();
    }

    private void loadIntentData() {
        // The extras are read before the load thread starts, so userId and the other values are
        // already set when the task runs.
        userId = getIntent().getStringExtra("userid");
        type = getIntent().getStringExtra("type");
        orderType = getIntent().getStringExtra("orderType");
        // A missing orderid extra becomes the string "0", since getIntExtra falls back to 0.
        orderId = String.valueOf(getIntent().getIntExtra("orderid", 0));
        //根据userId编号加载该用户所拥有的优惠券数据
        new Thread(loadCouponsTask).start();
    }

    //将xml文件中的控件和该类关联起来
    private void initViews() {
        backButton = (ImageView) findViewById(R.id.iv_back);
        couponList = (ListView) findViewById(R.id.lv_youhuiquan);
        couponList.setOnItemClickListener(this);
        backButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back: {
                //返回上一个Activity
                finish();
                overridePendingTransition(R.anim.tran_previous_in,
                        R.anim.tran_previous_out);
                break;
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        //允许选择时使用该优惠券
        if (type != null && type.equals("clickEnable")) {
            // The tapped position indexes coupons directly, so the list rows must be in the same
            // order as that list.
            selectedCouponId = String.valueOf(coupons.get(position).getId());
            selectedPrice = coupons.get(position).getPrice().doubleValue();
            // 提交所选的优惠券
            new Thread(selectCouponTask).start();
        }
    }
}

/*
 * Order list screen with three tabs (help-send, mine, help-buy) sharing one RefreshListView. The
 * starting intent extra "type", tab taps, pull-to-refresh and load-more each pick a page-loader
 * Runnable by currentTab (1 send, 2 mine, 3 buy) and start it on a new Thread. Every path except
 * load-more first calls resetState, which clears the page counters and rows. buildOrderList turns
 * ReceiptInfo objects into row maps, and initAdapter binds a new OrderListAdapter over orderData.
 * Item taps open MineHelpMeBuyInfo, and result code 4 or 5 from it reloads the list.
 */
package com.telsano.rrjiazheng.activity.orders;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.telsano.rrjiazheng.R;
import com.telsano.rrjiazheng.adapter.PendingOrderAdapter;
import com.telsano.rrjiazheng.activity.mine.MineHelpMeBuyInfo;
import com.telsano.rrjiazheng.baseactivity.BaseActivity;
import com.telsano.rrjiazheng.model.HelpItem;
import com.telsano.rrjiazheng.model.ReceiptInfo;
import com.telsano.rrjiazheng.service.order2.OrderApi;
import com.telsano.rrjiazheng.util.HttpResult;
import com.telsano.rrjiazheng.util.LoadingDialog;
import com.telsano.rrjiazheng.util.PriceCalculator;
import com.telsano.rrjiazheng.util.RefreshListView;
import com.telsano.rrjiazheng.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;

public class OrdersA extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener,
        RefreshListView.OnRefreshListener {

// City switchLayout
    private RelativeLayout orderLayout;// 订单布局
    private LinearLayout cityLayout;

    // top
    private TextView helpSendTab;// 帮我送tab按钮
    private TextView helpBuyTab;// 帮我买tab按钮
    private TextView helpWoTab;// 我的tab按钮

    // ListView
    private ImageView emptyImage;
    private TextView payText;
    private TextView beginAddressText;
    private TextView infoText;
    private TextView timeText;
    private TextView endAddressText;

    /**
     * Filled in initViews in the order send, mine, buy. This differs from the currentTab numbers,
     * where mine is 2 and buy is 3.
     */
    private TextView[] tabViews = new TextView[3];

    private String sendType = "helpSend";
    SimpleAdapter orderAdapter;
    private SimpleAdapter helpAdapter;

    String listItemValue;
    private SharedPreferences prefs;
    private SharedPreferences.Editor prefsEditor;

    private PendingOrderAdapter currentOrder;

    private String orderType;
    HttpResult pageResult;
    HttpResult helpBuyDialog;

    ArrayList<HashMap<String, String>> orderData; // 列表数据
    RefreshListView refreshListView;
    /**
     * Orders in display order. onItemClick indexes this list with the list position minus one.
     */
    ArrayList<ReceiptInfo> loadedOrders;
    private ArrayList<HelpItem> helpBuyList;
    ProgressDialog progressDialog;

    private long lastTime = 0L;
    /**
     * Per-tab page counters. Nothing in this class advances them; resetState sets all three back
     * to 0.
     */
    int sendPage = 0;
    int buyPage = 0;
    int woPage = 0;
    /**
     * 1 is help-send, 2 is mine, 3 is help-buy. onRefresh and onLoadMore use it to choose which
     * loader to rerun.
     */
    private int currentTab = 1;

    /**
     * While either flag is true, onItemClick ignores taps.
     */
    boolean isRefreshing = false;
    boolean isLoadingMore;
    String[] tabTitles = new String[] { "", "", "" };
    /**
     * Each loader is one shared instance, and every start wraps that same object in a new Thread.
     */
    Runnable sendRunnable = new SendPageLoader(this);
    Runnable buyRunnable = new BuyPageLoader(this);
    Runnable woRunnable = new WoPageLoader(this);
    Handler handler = new OrdersHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_orders);

        // orderType comes from the launching intent's "type" extra. loadData calls equals on it,
        // so the extra must be present.
        Intent intent = this.getIntent();
        orderType = intent.getStringExtra("type");

        // initViews must run first: loadData calls resetState, which uses refreshListView, and
        // loadData also reads prefs.
        initViews();
        loadData();
    }

    private void initViews() {
        orderLayout = (RelativeLayout) this.findViewById(R.id.ll_orders);
        cityLayout = (LinearLayout) findViewById(R.id.ll_citySwhitch);

        helpSendTab = (TextView) findViewById(R.id.tv_helpSend);
        helpBuyTab = (TextView) findViewById(R.id.tv_helpBuy);
        helpWoTab = (TextView) findViewById(R.id.tv_helpWo);
        tabViews[0] = helpSendTab;
        tabViews[1] = helpWoTab;
        tabViews[2] = helpBuyTab;

        // The send tab starts active; loadData then sets the real tab from orderType.
        tabViews[0].setActivated(true);
        tabViews[1].setActivated(false);
        tabViews[2].setActivated(false);

        for (int i = 0; i < tabViews.length; i++) {
            // Each listener receives its array index, but its onClick switches only on the view
            // id.
            tabViews[i].setOnClickListener(new TabClickListener(i));
        }

        // ============ListView Item==============
        payText = (TextView) findViewById(R.id.tv_pay);
        beginAddressText = (TextView) (findViewById(R.id.tv_beginAddress));
        timeText = (TextView) findViewById(R.id.tv_time);
        endAddressText = (TextView) findViewById(R.id.tv_endAddress);
        // ===============================================

        refreshListView = (RefreshListView) findViewById(R.id.lv_sendAndBuy);
        emptyImage = (ImageView) findViewById(R.id.iv_wu);

        refreshListView.setOnRefreshListener(this);

        // Shown here, again in loadData's first branch and on every tab tap; nothing in this class
        // dismisses it.
        progressDialog = new LoadingDialog(this, "正在拼命加载中...", R.anim.frame_anim);
        progressDialog.show();

        // These preferences keep the last chosen listItemValue: onActivityResult writes it and
        // loadData reads it back.
        prefs = getSharedPreferences("loading", MODE_PRIVATE);
        prefsEditor = prefs.edit();

        cityLayout.setOnClickListener(this);
        findViewById(R.id.iv_back).setOnClickListener(this);

        refreshListView.setOnItemClickListener(this);

    }

    /**
     * Resets state, restores listItemValue, then chooses the tab from orderType and starts its
     * loader. Because of the else-if chain at most one loader starts. If orderType matches no
     * branch, nothing loads and the list stays in the refreshing display that resetState set.
     */
    private void loadData() {

        resetState();
        /**
         * 上次用户选择的地址选项
         */

        if (prefs != null) {
            listItemValue = prefs.getString("listItemValue", "");
        }

        if (orderType.equals("")) {
            progressDialog.show();
            helpSendTab.setActivated(true);
            helpBuyTab.setActivated(false);
            helpWoTab.setActivated(false);
            // currentTab has to name the loader started here, since onRefresh and onLoadMore rerun
            // whichever tab it holds.
            currentTab = 1;
            new Thread(sendRunnable).start();

        } else if (orderType.equals("")) {
            helpSendTab.setActivated(false);
            helpBuyTab.setActivated(true);
            helpWoTab.setActivated(false);
            currentTab = 3;
            new Thread(buyRunnable).start();

        } else if (orderType.equals("")) {
            helpSendTab.setActivated(false);
            helpBuyTab.setActivated(false);
            helpWoTab.setActivated(true);
            currentTab = 2;
            new Thread(woRunnable).start();

        }
    }

    /**
     * Restarts paging at 0 for all tabs, drops the loaded rows, and puts the list into its
     * refreshing display. Setting orderData to null does not clear the list the current adapter
     * already holds, so the old rows stay until initAdapter installs a new adapter.
     */
    private void resetState() {
        buyPage = 0;
        woPage = 0;
        sendPage = 0;
        orderData = null;
        loadedOrders = null;
        refreshListView.showRefreshing();
        if (orderAdapter != null)
            orderAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        // The city-switch area closes this screen with the back transition; the back icon closes
        // it with the default one.
        case R.id.ll_citySwhitch:
            finish();
            overridePendingTransition(R.anim.tran_previous_in, R.anim.tran_previous_out);
            break;

        case R.id.iv_back:// 点击返回首页按钮
            finish();
            break;
        }

    }

    /**
     * Converts one page of ReceiptInfo into row maps. If firstPage is true or no list exists yet,
     * a fresh list is started; otherwise rows are appended for load-more. The keys match the from
     * array in initAdapter and the UserId key that BuyListAdapter reads.
     */
    final void buildOrderList(boolean firstPage, ArrayList<ReceiptInfo> orders) {
        if (firstPage || orderData == null) {
            orderData = new ArrayList<HashMap<String, String>>();
        }

        for (ReceiptInfo info : orders) {
            HashMap<String, String> data = new HashMap<String, String>();
            data.put("UserId", info.getUserId());
            data.put("", info.getOrderId());
            data.put("shippingCost", info.getShippingCost() + "");
            data.put("deliveryPlace", info.getDeliveryPlace());
            data.put("receivingLand", info.getReceivingLand());
            data.put("voiceExplain", info.getVoiceExplain());
            data.put("kuaidiCompany", info.getKuaidiCompany());// 快递公司
            data.put("time", info.getTime());

            String distanceStr = info.getDistance();

            // A distance supplied with the order is used unless it equals one of two sentinel
            // texts, one of them "null". Only then is it computed from the coordinates and passed
            // through PriceCalculator.divide with 1000 and 2.
            if (!StringUtil.isEqual("", distanceStr) && !StringUtil.isEqual("null", distanceStr)) {
                data.put("", distanceStr + "");
            } else {
                Double dis = OrderApi.computeDistance(info.getCoordinates());
                data.put("", PriceCalculator.divide(dis, 1000, 2) + "");
            }

            // This distance from the device's current position is the value initAdapter binds to
            // tv_distance.
            Double localDistance = OrderApi.computeDistanceFromCurrent(info.getCoordinates(), this);
            data.put("localJingWei", PriceCalculator.divide(localDistance, 1000, 2) + "");
            data.put("flag", info.getFlag());

            data.put("company", info.getKuaidiCompany());
            data.put("receiveTime", info.getReceiveTime());
            data.put("type", info.getType());
            data.put("itemName", info.getItemName());
            orderData.add(data);
        }

    }

    /**
     * Each call creates a new OrderListAdapter over orderData and writes kuaidiText into every
     * row's company view. orderData must be non-null, so buildOrderList has to run first. The
     * empty image shows only when there are no rows.
     */
    final void initAdapter(String kuaidiText) {

        orderAdapter = new OrderListAdapter(this, orderData, R.layout.orders_list_item,
                new String[] { "localJingWei", "itemName", "shippingCost", "deliveryPlace", "receivingLand",
                        "kuaidiCompany", "time" }, new int[] { R.id.tv_distance, R.id.tv_type, R.id.tv_pay,
                        R.id.tv_beginAddress, R.id.tv_content, R.id.tv_kuaidiCompany, R.id.tv_time }, handler,
                kuaidiText);
        refreshListView.setAdapter(orderAdapter);

        if (orderData.size() != 0) {
            emptyImage.setVisibility(View.GONE);
        } else {
            emptyImage.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Each case shows the loading dialog, activates its own tab, sets orderType and currentTab,
     * resets state and starts that tab's loader.
     */
    private class TabClickListener implements View.OnClickListener {

        int tabIndex = 0;

        public TabClickListener(int index) {
            tabIndex = index;
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
            case R.id.tv_helpSend:// 点击帮我送按钮

                progressDialog.show();
                helpSendTab.setActivated(true);
                helpWoTab.setActivated(false);
                helpBuyTab.setActivated(false);
                // onItemClick branches on orderType, so this assignment decides which extras the
                // detail intent gets.
                orderType = "";
                currentTab = 1;

                resetState();
                new Thread(sendRunnable).start();

                break;
            case R.id.tv_helpWo:// 点击我的按钮

                progressDialog.show();
                helpSendTab.setActivated(false);
                helpBuyTab.setActivated(false);
                helpWoTab.setActivated(true);
                orderType = "";
                currentTab = 2;

                resetState();
                new Thread(woRunnable).start();

                break;
            case R.id.tv_helpBuy:// 点击帮我买按钮
                progressDialog.show();
                helpSendTab.setActivated(false);
                helpBuyTab.setActivated(true);
                helpWoTab.setActivated(false);
                orderType = "";
                currentTab = 3;

                resetState();
                new Thread(buyRunnable).start();

                break;

            }

        }

    }

    /**
     * Taps are ignored while a refresh or load-more is running. Positions 0 and
     * loadedOrders.size()+1 are skipped as non-order rows, so position p maps to loadedOrders
     * index p-1; for example, position 1 opens the first order.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        if (isRefreshing || isLoadingMore)
            return;
        if (position == 0 || loadedOrders != null && position == loadedOrders.size() + 1)
            return;
        int index = position - 1;
        Intent intent;
        if (("").equals(orderType)) {
            intent = new Intent(this, MineHelpMeBuyInfo.class);
            // The order id text goes through Integer.valueOf, so it must be numeric, and
            // loadedOrders must be non-null here.
            intent.putExtra("", Integer.valueOf(loadedOrders.get(index).getOrderId()));
            intent.putExtra("userId", "");
            intent.putExtra("what_from", "");

        } else if (("").equals(orderType)) {
            intent = new Intent(this, MineHelpMeBuyInfo.class);
            intent.putExtra("", Integer.valueOf(loadedOrders.get(index).getOrderId()));
            intent.putExtra("userId", "");
            intent.putExtra("what_from", "");
        } else {
            intent = new Intent(this, MineHelpMeBuyInfo.class);
            intent.putExtra("", Integer.valueOf(loadedOrders.get(index).getOrderId()));
            intent.putExtra("userId", "");
            intent.putExtra("what_from", "");
        }
        // Request code 0 links the detail screen to the reload checks in onActivityResult.
        startActivityForResult(intent, 0);
        overridePendingTransition(R.anim.tran_in, R.anim.tran_out);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result codes 4 and 5 from the detail screen both reload from page 0 through loadData.
        if (requestCode == 0 && resultCode == 4) {
            System.out.println("");
            loadData();
        }
        if (requestCode == 0 && resultCode == 5) {
            System.out.println(requestCode + "<---->" + resultCode);
            System.out.println("刷新release_task");
            loadData();
        }
        // Request 1 returns a chosen listItemValue, which is saved with commit so loadData
        // restores it later. data must be non-null for this result.
        if (requestCode == 1 && resultCode == 1) {
            listItemValue = data.getStringExtra("listItemValue");
            prefsEditor.putString("listItemValue", listItemValue);
            prefsEditor.commit();

        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Pull-to-refresh clears the load-more flag, marks a refresh as running, resets the counters
     * and rows, then reloads the current tab. A currentTab outside 1 to 3 starts nothing.
     */
    @Override
    public void onRefresh() {

        isLoadingMore = false;
        isRefreshing = true;

        resetState();

        switch (currentTab) {
        case 1:
            // 帮我送
            new Thread(sendRunnable).start();
            break;
        case 2:
            // 我的
            new Thread(woRunnable).start();
            break;
        case 3:
            // 帮我买
            new Thread(buyRunnable).start();
            break;
        }

    }

    @Override
    public void onLoadMore() {
        // Unlike onRefresh, this skips resetState and leaves isRefreshing alone, so the page
        // counters and orderData survive and buildOrderList can append to them.
        isLoadingMore = true;

        switch (currentTab) {
        case 1:
            // 帮我送
            new Thread(sendRunnable).start();
            break;
        case 2:
            // 我的
            new Thread(woRunnable).start();
            break;
        case 3:
            // 帮我买
            new Thread(buyRunnable).start();
            break;
        }

    }

}

/*
 * Lists the user's service orders under three tabs that share one RefreshListView. A tab is
 * tracked by currentTab (1 send, 2 wo tab, 3 buy tab) and by tabCode (S, B, H). Switching tab
 * clears paging and the list, then starts the tab's loader on a new thread. Load-more restarts
 * that loader without clearing. Pull-to-refresh posts a delayed message to the handler, and a
 * return from another activity reloads the current tab from the start. Loader results come back
 * through JieDanListHandler, which shares fields such as orderList, refreshing and loadingMore.
 */
package com.telsano.rrjiazheng.activity.mine;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.telsano.rrjiazheng.R;
import com.telsano.rrjiazheng.adapter.PendingOrderAdapter;
import com.telsano.rrjiazheng.adapter.ServiceOrderAdapter;
import com.telsano.rrjiazheng.baseactivity.BaseActivity;
import com.telsano.rrjiazheng.model.HelpItem;
import com.telsano.rrjiazheng.model.HelpOrder;
import com.telsano.rrjiazheng.util.HttpResult;
import com.telsano.rrjiazheng.util.LoadingDialog;
import com.telsano.rrjiazheng.util.RefreshListView;
import com.telsano.rrjiazheng.util.UserPrefs;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 我的接单界面
 */
public class MineJieDanA extends BaseActivity implements View.OnClickListener, RefreshListView.OnRefreshListener {
    double locationLng, locationLat, amountThree, amountFour, amountFive, amountSix;

    String[] serviceTypes = new String[]{"保洁", "保姆", "清洗"};
    ProgressDialog loadingDialog;
    private TextView sendTab, buyTab, woTab;
    private ImageView backView, emptyView;
    RefreshListView listView;
    ServiceOrderAdapter sendAdapter;
    private ServiceOrderAdapter buyAdapter;
    private PendingOrderAdapter historyAdapter;
    HttpResult httpHelper, httpHelperTwo;
    private ArrayList<HelpItem> serviceList;
    ArrayList<HelpOrder> orderList;
    String tempType;
    private String userId;
    String loginUserId;
    ArrayList<HashMap<String, String>> dataList = new ArrayList<HashMap<String, String>>();
    /**
     * tabType only ever takes "send" or "buy", since the wo and buy tabs both set "buy". Only
     * tabCode tells them apart: S for send, B for the wo tab, H for the buy tab.
     */
    String tabType = "send", tabCode = "S";
    int sendPage = 0;
    int buyPage = 0;
    int woPage = 0;
    private int currentTab = 1;
    Integer selectedOrderId;
    boolean refreshing, loadingMore;

    Runnable sendTask = new LoadOrderPageTask(this);
    /**
     * buyTask and woTask are two separate instances of the same loader class.
     */
    Runnable buyTask = new LoadAltOrderPageTask(this);
    Runnable woTask = new LoadAltOrderPageTask(this);
    Handler handler = new JieDanListHandler(this);
    Runnable locationTask = new JieDanLocationTask(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_fadan);
        initViews();
        loadData();
    }

    /**
     * 刷新adapter
     */
    public void refreshAdapters() {
        sendAdapter.notifyDataSetChanged();
        historyAdapter.notifyDataSetChanged();
    }

    /**
     * 重置分页和列表数据
     */
    private void resetList() {
        // All three page counters go back to 0 together. Clearing orderList and sendAdapter makes
        // the next load build a fresh list and adapter.
        buyPage = 0;
        woPage = 0;
        sendPage = 0;
        orderList = null;
        sendAdapter = null;
        listView.showFooterLoading();
    }

    /**
     * 加载数据
     */
    private void loadData() {
        loginUserId = UserPrefs.getUserId(this);
        resetList();
        // From onCreate tabType is still "send", so the first load is always the send tab.
        if (tabType.equals("send")) {
            currentTab = 1;
            new Thread(sendTask).start();
        } else {
            currentTab = 2;
            new Thread(buyTask).start();
        }
    }

    /**
     * 初始化视图
     */
    private void initViews() {
        serviceList = new ArrayList<HelpItem>();
        // Created once and bound to serviceList, so it is never null, unlike sendAdapter.
        historyAdapter = new PendingOrderAdapter(this, R.layout.order_item, serviceList);
        loadingDialog = new LoadingDialog(this, "正在拼命加载中...", R.anim.frame_anim);
        loadingDialog.show();
        backView = (ImageView) findViewById(R.id.iv_back);
        emptyView = (ImageView) findViewById(R.id.iv_wu);
        listView = (RefreshListView) findViewById(R.id.wv_fadan);
        listView.setOnRefreshListener(this);
        listView.hideHeader();

        sendTab = (TextView) findViewById(R.id.tv_helpSend);
        buyTab = (TextView) findViewById(R.id.tv_helpBuy);
        woTab = (TextView) findViewById(R.id.tv_helpWo);
        // The active tab starts on send, matching the initial tabType "send" and tabCode "S".
        sendTab.setActivated(true);
        buyTab.setActivated(false);
        woTab.setActivated(false);
        backView.setOnClickListener(this);
        sendTab.setOnClickListener(this);
        buyTab.setOnClickListener(this);
        woTab.setOnClickListener(this);

        listView.setOnItemClickListener(new JieDanItemClickListener(this));
    }

    /**
     * 点击的响应事件
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_helpSend:
                // Each tab case shows the dialog and flips the highlight. It then sets tabType,
                // tabCode and currentTab before resetList and the thread start, so the loader
                // reads the new tab.
                loadingDialog.show();
                sendTab.setActivated(true);
                buyTab.setActivated(false);
                woTab.setActivated(false);
                tabType = "send";
                tabCode = "S";
                currentTab = 1;
                resetList();
                new Thread(sendTask).start();
                break;
            case R.id.tv_helpWo:
                loadingDialog.show();
                sendTab.setActivated(false);
                buyTab.setActivated(false);
                woTab.setActivated(true);
                tabType = "buy";
                tabCode = "B";
                currentTab = 2;
                resetList();
                new Thread(woTask).start();
                break;
            case R.id.tv_helpBuy:
                loadingDialog.show();
                sendTab.setActivated(false);
                buyTab.setActivated(true);
                woTab.setActivated(false);
                tabType = "buy";
                tabCode = "H";
                currentTab = 3;
                resetList();
                new Thread(buyTask).start();
                break;
            default:
                break;
        }
    }

    final void buildAdapter(String type) {
        // orderList must be non-null here, since its size is read. An empty list shows the
        // empty-state image and a non-empty list hides it.
        sendAdapter = new ServiceOrderAdapter(this, R.layout.myfadanhistoryadapter, orderList, type);
        if (orderList.size() != 0) {
            emptyView.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Runs for any request and result code. It reloads the current tab from page 0, chosen by
        // tabCode: B starts woTask, H starts buyTask and S starts sendTask.
        resetList();
        System.out.println("刷新数据");
        if (tabCode.equals("B")) {
            new Thread(woTask).start();
        } else if (tabCode.equals("H")) {
            new Thread(buyTask).start();
        } else if (tabCode.equals("S")) {
            new Thread(sendTask).start();
        }
    }

    @Override
    public void onRefresh() {//下拉刷新
        // The flag is set first, and the empty message reaches the handler 500 ms later, leaving
        // the refresh work to the handler.
        refreshing = true;
        listView.resetHeader();
        handler.sendMessageDelayed(new Message(), 500);
    }

    @Override
    public void onLoadMore() {//上拉加载
        // Paging and orderList are kept, so the task continues from the current page. currentTab 2
        // maps to woTask and 3 to buyTask, and any other value starts nothing.
        loadingMore = true;
        switch (currentTab) {
            case 1:
                new Thread(sendTask).start();
                break;
            case 2:
                new Thread(woTask).start();
                break;
            case 3:
                new Thread(buyTask).start();
                break;
            default:
                break;
        }
    }
}

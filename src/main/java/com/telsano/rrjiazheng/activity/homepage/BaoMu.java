/*
 * Books a household-service worker: the user picks one of four service types from the radio
 * buttons or the expandable grid, sets a half-day or full-day trial with the minus and plus
 * buttons, and picks an address and a monthly salary. A worker thread started by loadPriceData
 * fills the static priceLists, and each price method reads the group under
 * serviceCodes[serviceIndex]; updateShippingCost, updateAmountText and resetSelectedPrices return
 * early until that map is loaded. Picking a type goes through refreshUi, which resets that group's
 * quantities to 1, recomputes the total and refreshes the amount label. On submit, validateInput
 * copies the screen state into the order fields and opens the time picker, and buildSubmitIntent
 * packs those fields into one string array for the Submit screen. onActivityResult feeds back the
 * address, price-detail and remark results and then recomputes the total.
 */
package com.telsano.rrjiazheng.activity.homepage;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.telsano.rrjiazheng.R;
import com.telsano.rrjiazheng.activity.amap.AMapSearch;
import com.telsano.rrjiazheng.activity.message.BaoMuLeftMsgAct;
import com.telsano.rrjiazheng.baseactivity.BaseActivity;
import com.telsano.rrjiazheng.model.ServiceItem;
import com.telsano.rrjiazheng.service.user.UserApi;
import com.telsano.rrjiazheng.util.LoadingDialog;
import com.telsano.rrjiazheng.util.PriceCalculator;
import com.telsano.rrjiazheng.util.StringUtil;
import com.telsano.rrjiazheng.util.ToastUtil;
import com.telsano.rrjiazheng.util.UserPrefs;
import com.telsano.rrjiazheng.util.ViewUtil;
import com.telsano.rrjiazheng.util.timepicker.DateTimePicker;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

/**
 * Booking screen for one household-service category. serviceIndex picks the entry in serviceCodes
 * and serviceTypeNames; priceLists maps each code to its ServiceItem list. Until the background
 * load has filled it (null, or empty after a failed load) the methods that read it do nothing, and
 * the load's message 1 then shows the prices of the selected service.
 */
public class BaoMu extends BaseActivity implements AdapterView.OnItemClickListener, View.OnClickListener {

    /**
     * Shows the selected category while the category list is collapsed; showPriceView hides it
     * when the grid opens.
     */
    private TextView optionText;// 选项
    private TextView amountText;// 数量
    private ImageView addIcon;// 增加标示
    private RelativeLayout paymentRow, deliveryRow;
    TextView paymentTypeText;// 月薪选择
    private TextView cancelText;// 取消\确定
    private TextView remarkText;// 快捷小撇号内容
    private TextView deliveryPlaceText;// 上门地址
    private TextView shippingCostText, priceDetailsText;// 总价、价格明细
    /**
     * The four fixed buttons map to service index 0..3 in onClick, in this order.
     */
    private RadioButton smallVanRadio, midVanRadio, smallTruckRadio, midTruckRadio;
    /**
     * Set to smallVanRadio in findViews, and replaced on every selection so only one button needs
     * unchecking. onItemClick can store a RadioButton from a grid cell here too, so it is not
     * always one of the four fields above.
     */
    private RadioButton selectedRadio;// 被点中的RadioButton
    private ImageView downArrow, upArrow;// 两个向下(上)的箭头
    private View topLine, bottomLine, middleLine; // 布局间的横线
    private Button submitButton;// 提交
    private SimpleAdapter adapter;// 网格适配器
    private GridView gridView;
    private DateTimePicker timePicker;
    private ProgressDialog loadingDialog;
    /**
     * Defaults to 0 and is set from the grid position or a fixed button. It indexes serviceCodes
     * and serviceTypeNames, so it must stay within 0..3.
     */
    private int serviceIndex; // 第几个服务类别
    /**
     * Static, so the value lasts across instances of this screen. It is only set by the four radio
     * buttons (0..3), while serviceIndex is the key the prices use.
     */
    private static int selectedIndex = 0;
    private final String[] houseServiceNames = new String[]{"厨房保养", "卫生间保养", "企业保养"};
    /**
     * serviceCodes and serviceTypeNames are index-aligned with each other, with radio buttons 0..3
     * and with the grid rows.
     */
    private final String[] serviceCodes = new String[]{"YRS", "YS", "BM", "ZFAY"};
    private final String[] serviceTypeNames = new String[]{"育儿嫂", "月嫂", "保姆", "做饭阿姨"};
    /**
     * Total in whole currency units, rebuilt by updateShippingCost and 0 until prices are loaded.
     * It is sent to both PriceDetails and Submit.
     */
    private int shippingCost;
    /**
     * One map per serviceTypeNames entry under the key "item", which the adapter binds to
     * R.id.btn_item.
     */
    private ArrayList<HashMap<String, String>> gridItems = new ArrayList<HashMap<String, String>>();
    /**
     * Static, so it is shared by every instance and outlives this screen; resetSelectedPrices
     * reloads only while it is null. onActivityResult code 9 replaces one group in place.
     */
    static HashMap<String, ArrayList<ServiceItem>> priceLists;

    /** Whether a load has filled priceLists. */
    static boolean pricesLoaded() {
        return priceLists != null && priceLists.size() > 0;
    }

    // 传给提交页面的值
    private String deliveryPlace;// 上门地址
    String city, extraInfo;
    private String location, pickupLocation, pickupPlace;
    private String contactPhone, coordinates,
            orderId, serviceCategory, orderRemark, couponCode,
            orderType, vehicleName, vehicleType, vehicleCategory, serviceType, paymentType, startTime, endTime,
            receiveTime, payMode, priceType;
    private double weight;
    /**
     * quantitySummary is written by validateInput and by onActivityResult codes 2 and 9; the last
     * write wins.
     */
    private String quantitySummary, remark;

    /**
     * Given this activity; it receives the delayed message 1 posted by onItemClick.
     */
    Handler handler = new BaoMuHandler(this);


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must come before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_homepage_baomu);
        // findViews must run first, because initData writes to deliveryPlaceText and
        // shippingCostText and attaches the adapter to gridView.
        findViews();
        initData();
    }

    private void initData() {
        // priceType is sent unchanged to Charges, PriceDetails and Submit.
        priceType = "B";// 默认是B类
        orderType = "O";
        serviceCategory = "保姆";
        // city stays null when the setting is missing, and openAddressPicker then shows a toast
        // instead of opening the map.
        if (UserApi.getSetting(this, "currentCity") != null) {
            city = UserApi.getSetting(this, "currentCity");
        }
        // 加载框
        loadingDialog = new LoadingDialog(this, "正在拼命加载中...", R.anim.frame_anim);
        // 初始化地址
        deliveryPlace = UserPrefs.getLocalAddress(this);
        deliveryPlaceText.setText(deliveryPlace);
        location = UserPrefs.getLocalLongitudeLatitude(this);
        // This exact string is compared literally in validateInput and in the price-details click,
        // so changing it here means changing those checks too.
        shippingCostText.setText("￥ 正在获取");
        // gridItems must be filled before the SimpleAdapter is built over it.
        initServiceList();
        adapter = new SimpleAdapter(this, gridItems, R.layout.traffic_tag_item,
                new String[]{"item"}, new int[]{R.id.btn_item});
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(this);
        // Starts a load on every creation, even when the static priceLists is already filled.
        loadPriceData();
    }

    /**
     * 初始化服务类别
     */
    private void initServiceList() {
        // One grid row per service type in array order, so a grid position equals an index into
        // serviceCodes.
        for (int i = 0; i < serviceTypeNames.length; i++) {
            HashMap<String, String> item = new HashMap<String, String>();
            item.put("item", serviceTypeNames[i]);
            gridItems.add(item);
        }
    }

    /* 网格项被点击时调用 */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        serviceIndex = position;
        // The grid cell's btn_item is a RadioButton whose check state is managed here by hand,
        // sharing selectedRadio with the four fixed buttons.
        RadioButton button = (RadioButton) view.findViewById(R.id.btn_item);
        // 选中的按钮设置选中
        button.setChecked(true);
        // 取消原来按钮的选中
        if (selectedRadio != null && selectedRadio != button) {
            selectedRadio.setChecked(false);
        }
        selectedRadio = button;
        resetSelectedPrices();
        showVehicleView();
        refreshUi();
        // Runs after refreshUi because refreshUi's clearSelectionText would otherwise wipe the
        // "已选择" label.
        updateSelectionText();
        // A delayed refresh through BaoMuHandler 200 ms after the UI is refreshed.
        handler.sendEmptyMessageDelayed(1, 200);
    }

    /**
     * Each call starts a new thread; LoadListRunnable is given this activity.
     */
    final void loadPriceData() {
        Thread loadList = new Thread(new LoadListRunnable(this));
        loadList.start();
    }

    /**
     * 初始化视图
     */
    private void findViews() {
        // 横线
        topLine = findViewById(R.id.line0);
        middleLine = findViewById(R.id.line1);
        bottomLine = findViewById(R.id.line2);
        // 按钮.
        smallVanRadio = (RadioButton) findViewById(R.id.btn_vehicle_smallvan);
        // The small-van button starts as the selection, so the first tap on another button
        // unchecks it.
        selectedRadio = smallVanRadio;
        midVanRadio = (RadioButton) findViewById(R.id.btn_vehicle_midvan);
        smallTruckRadio = (RadioButton) findViewById(R.id.btn_vehicle_smalltruck);
        midTruckRadio = (RadioButton) findViewById(R.id.btn_vehicle_midtruck);
        // 文本.
        optionText = (TextView) findViewById(R.id.tv_xuanxiang);
        amountText = (TextView) findViewById(R.id.tvAmount);
        paymentTypeText = (TextView) findViewById(R.id.tv_payment_type);
        cancelText = (TextView) findViewById(R.id.tv_cancel);
        remarkText = (TextView) findViewById(R.id.tv_shaojuhua);
        // 图片
        downArrow = (ImageView) findViewById(R.id.iv_down);
        addIcon = (ImageView) findViewById(R.id.iv_add2);
        upArrow = (ImageView) findViewById(R.id.iv_up);
        // relativeLayout
        deliveryRow = (RelativeLayout) findViewById(R.id.rl7);
        paymentRow = (RelativeLayout) findViewById(R.id.rl8);
        // 上半文本
        deliveryPlaceText = (TextView) findViewById(R.id.tv_delivery_place);
        shippingCostText = (TextView) findViewById(R.id.tv_shipping_cost);
        priceDetailsText = (TextView) findViewById(R.id.tv_price_details);
        // 其余
        submitButton = (Button) findViewById(R.id.btn_submit);
        gridView = (GridView) findViewById(R.id.grid_view);
        // 公共按钮事件 this
        paymentTypeText.setOnClickListener(this);// 选择月薪
        findViewById(R.id.iv_payment_type).setOnClickListener(this);// 选择月薪
        findViewById(R.id.btnDecrease).setOnClickListener(this);// 减
        findViewById(R.id.btnIncrease).setOnClickListener(this);// 加
        findViewById(R.id.tv_charges).setOnClickListener(this);// 收费标准
        findViewById(R.id.iv_back).setOnClickListener(this);
        // 获取控件和设置监听
        submitButton.setOnClickListener(this);// 提交按钮事件
        priceDetailsText.setOnClickListener(this);// 查看价格明细事件
        remarkText.setOnClickListener(this);// 小撇号
        smallVanRadio.setOnClickListener(this);
        midVanRadio.setOnClickListener(this);
        smallTruckRadio.setOnClickListener(this);
        midTruckRadio.setOnClickListener(this);
        findViewById(R.id.iv_gps1).setOnClickListener(this);
        deliveryPlaceText.setOnClickListener(this);
        deliveryRow.setOnClickListener(this);
        paymentRow.setOnClickListener(this);
        // The time picker is built here, before any submit click can show it.
        initTimePicker();
    }

    /*
     * 高德地图
     */
    public void openAddressPicker(int requestCode) {
        // A null city shows a toast and opens nothing. An empty city opens the map without a city
        // extra, and a set city is passed along. The result comes back to onActivityResult under
        // requestCode.
        Intent it = new Intent();
        it.setClass(this, AMapSearch.class);
        if (city == null) {
            Toast.makeText(getApplicationContext(), "请返回主界面设置所在城市！", Toast.LENGTH_SHORT).show();
        } else {
            if (!city.equals("")) {
                it.putExtra("city", city);
            }
            startActivityForResult(it, requestCode);
            overridePendingTransition(R.anim.tran_in, R.anim.tran_out);

        }
    }

    /**
     * 月薪选择对话框
     */
    Dialog paymentDialog;

    private void showPaymentDialog() {
        final String[] items = {"3000/月", "3500/月", "4000/月", "4500/月", "5000/月", "6000/月", "7000/月",
                "8000/月", "9000/月", "1万以上/月"};
        // The title uses the current service name and item 0 starts checked; ItemClickListener
        // receives this activity and the items array.
        paymentDialog = new AlertDialog.Builder(this)
                .setTitle("选择" + serviceTypeNames[serviceIndex] + "月薪")
                .setSingleChoiceItems(items, 0, new ItemClickListener(this, items))
                .setNegativeButton("取消", new BaoMuEmptyClickListener(this)).show();
    }

    /**
     * 响应视图组件点击事件
     */
    @Override
    public void onClick(View view) {
        // Each fixed button sets selectedIndex and serviceIndex to the same value, checks itself,
        // unchecks the previous selection and calls refreshUi, which resets that group's
        // quantities to 1.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;

            case R.id.tv_charges:
                Intent intent = new Intent(this, Charges.class);
                intent.putExtra("currentCity", city);
                intent.putExtra("type", priceType);
                startActivity(intent);
                break;

            case R.id.btn_vehicle_smallvan:
                selectedIndex = 0;
                serviceIndex = 0;
                smallVanRadio.setChecked(true);
                if (selectedRadio != null && selectedRadio != smallVanRadio) {
                    selectedRadio.setChecked(false);
                }
                selectedRadio = smallVanRadio;
                refreshUi();
                break;

            case R.id.btn_vehicle_midvan:
                selectedIndex = 1;
                serviceIndex = 1;
                midVanRadio.setChecked(true);
                if (selectedRadio != null && selectedRadio != midVanRadio) {
                    selectedRadio.setChecked(false);
                }
                selectedRadio = midVanRadio;
                refreshUi();
                break;

            case R.id.btn_vehicle_smalltruck:
                selectedIndex = 2;
                serviceIndex = 2;
                smallTruckRadio.setChecked(true);
                if (selectedRadio != null && selectedRadio != smallTruckRadio) {
                    selectedRadio.setChecked(false);
                }
                selectedRadio = smallTruckRadio;
                refreshUi();
                break;

            case R.id.btn_vehicle_midtruck:
                selectedIndex = 3;
                serviceIndex = 3;
                midTruckRadio.setChecked(true);
                if (selectedRadio != null && selectedRadio != midTruckRadio) {
                    selectedRadio.setChecked(false);
                }
                selectedRadio = midTruckRadio;
                refreshUi();
                break;

            // The rl7 row expands the category grid and the rl8 row collapses it.
            case R.id.rl7:
                showPriceView();
                break;
            case R.id.rl8:
                showVehicleView();
                break;

            //上门地址
            case R.id.tv_delivery_place:
                // The address text and the GPS icon both open the same picker with request code 1.
                openAddressPicker(1);
                break;
            //定位
            case R.id.iv_gps1:
                openAddressPicker(1);
                break;

            // (-)
            case R.id.btnDecrease:
                // Only the first item of the group carries the quantity. Nothing changes while the
                // prices are still loading.
                if (!pricesLoaded()) break;
                ArrayList<ServiceItem> list = priceLists.get(serviceCodes[serviceIndex]);
                ServiceItem service = list.get(0);
                int serviceNum = service.getQuantity();
                // The quantity has a floor of 1: 2 becomes 1 and 1 stays 1. Only the first item of
                // the group is changed.
                serviceNum = serviceNum - 1 > 0 ? serviceNum - 1 : 1;
                service.setQuantity(serviceNum);
                updateAmountText();
                updateShippingCost();
                break;

            // (+)
            case R.id.btnIncrease:
                if (!pricesLoaded()) break;
                ArrayList<ServiceItem> serviceList = priceLists.get(serviceCodes[serviceIndex]);
                ServiceItem s = serviceList.get(0);
                int num = s.getQuantity();
                // The quantity has a cap of 2: 1 becomes 2 and 2 stays 2. Together with the floor
                // in the minus case, the first item's quantity stays 1 (half day) or 2 (full day).
                num = num + 1 > 2 ? 2 : num + 1;
                s.setQuantity(num);
                updateAmountText();
                updateShippingCost();
                break;

            // 留言
            case R.id.tv_shaojuhua:
                Intent it = new Intent(this, BaoMuLeftMsgAct.class);
                // Request code 10 is handled in onActivityResult, which puts the returned text
                // into remarkText.
                startActivityForResult(it, 10);
                break;
            // 提交
            case R.id.btn_submit:
                // validateInput fills the order fields before the picker opens; BaoMuDateListener
                // handles the chosen time.
                if (validateInput()) {// 信息录入完整后，弹出时间选择器
                    ViewUtil.hideSoftInput(this, submitButton);
                    timePicker.show();
                }
                break;

            // 查看价格明细
            case R.id.tv_price_details:
                // The total label doubles as the load state: the placeholder means no price has
                // been shown yet, and an empty or null map starts a new load.
                String price = shippingCostText.getText().toString();
                // 是否正在获取价格
                if (StringUtil.isEqual(price, "￥ 正在获取")) {
                    ToastUtil.show(this, "正在获取价格明细，请稍后");
                    break;
                }
                if (priceLists == null || priceLists.size() <= 0) {
                    loadPriceData();
                    ToastUtil.show(this, "正在获取价格明细,请稍后");
                    break;
                }
                Intent priceDetails = new Intent(this, PriceDetails.class);
                Bundle bundle = new Bundle();
                // Passes the current group so PriceDetails can show each item.
                bundle.putSerializable("list", priceLists.get(serviceCodes[serviceIndex]));
                priceDetails.putExtras(bundle);
                priceDetails.putExtra("shippingCost", shippingCost);
                priceDetails.putExtra("currentCity", city);
                priceDetails.putExtra("type", priceType);
                startActivity(priceDetails);
                break;
            case R.id.tv_payment_type:
                showPaymentDialog();
                break;
            case R.id.iv_payment_type:
                showPaymentDialog();
                break;

            default:
                break;
        }
    }

    /**
     * 时间选择器
     */
    private void initTimePicker() {
        // Pick date and time, starting at the current moment, with wheels that wrap around.
        timePicker = new DateTimePicker(this, DateTimePicker.Mode.ALL);
        timePicker.setTime(new Date());
        timePicker.setCyclic(true);
        // 选择时间后的回调
        timePicker.setOnTimeSelectListener(new BaoMuDateListener(this));
    }

    /**
     * 构建跳转到Submit组件的Intent
     */
    final Intent buildSubmitIntent() {
        // The values travel by position in one array, so inserting or reordering fields changes
        // the index of each later one. weight is appended as text, so 0.0 is sent as "0.0".
        Intent intent = new Intent(this, Submit.class);
        intent.putExtra("strs", new String[]{city, location, pickupLocation, pickupPlace,
                deliveryPlace, quantitySummary, serviceType, orderRemark, extraInfo, vehicleName,
                vehicleType, vehicleCategory, paymentType, startTime, endTime, receiveTime, remark,
                contactPhone, coordinates, orderId, serviceCategory, orderType, payMode, couponCode,
                priceType, weight + ""});
        intent.putExtra("shippingCost", shippingCost);
        return intent;
    }

    /**
     * 信息录入完整验证
     */
    private boolean validateInput() {
        boolean valid = false;
        // 上门地址
        deliveryPlace = deliveryPlaceText.getText().toString();
        String price = shippingCostText.getText().toString();
        // 是否需要选择类别
        if (StringUtil.isEqual(price, "￥ 请选择类别")) {
            ToastUtil.show(this, "请选择服务具体类别");
        } else if (StringUtil.isEqual(price, "￥ 正在获取")) {
            // No price has been shown yet: the price list has not been loaded.
            ToastUtil.show(this, "正在获取价格，请稍后");
        } else {
            if (!StringUtil.isEqual("", deliveryPlace)) {
                // serviceLen sums the quantities of every item in the group, not only the first.
                // One item at quantity 1 gives "(试用 半天)", and a sum of 2 or more gives "(试用 一天)".
                // A sum of 0 leaves quantitySummary unchanged.
                int serviceLen = 0;
                // 统计每种服务的数量
                ArrayList<ServiceItem> list = priceLists.get(serviceCodes[serviceIndex]);
                for (int i = 0; i < list.size(); i++) {
                    serviceLen += list.get(i).getQuantity();
                }

                if (serviceLen != 0) {
                    if (serviceLen == 1) {
                        quantitySummary = paymentTypeText.getText().toString() + "(试用 半天)";
                    } else {
                        quantitySummary = paymentTypeText.getText().toString() + "(试用 一天)";
                    }
                }
                serviceType = serviceTypeNames[serviceIndex];
                paymentType = paymentTypeText.getText().toString();
                // 用|来分开两个经纬度
                coordinates = location + "|" + pickupLocation;
                orderType = "O";
                // 留言
                remark = remarkText.getText().toString();
                valid = true;
            } else {
                Toast.makeText(this, "请选择上门地址", Toast.LENGTH_SHORT).show();
            }
        }
        return valid;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When data is null (for example the user backed out) the method returns before
        // updateShippingCost, and all state stays as it was.
        if (data == null) {
            return;
        }
        switch (requestCode) {
            // 上门地址
            case 1:
                // resultCode 1 means the user's current location was chosen and is read from
                // "currentLocation"; any other code reads "addressName". "jingwei" carries the
                // coordinates.
                if (resultCode == 1) {
                    deliveryPlace = data.getStringExtra("currentLocation");
                } else {
                    deliveryPlace = data.getStringExtra("addressName");
                }
                location = data.getStringExtra("jingwei");
                deliveryPlaceText.setText(deliveryPlace);
                break;

            // 取货地址
            case 2:
                if (resultCode == 1) {
                    quantitySummary = data.getStringExtra("currentLocation");
                } else {
                    quantitySummary = data.getStringExtra("addressName");
                }
                pickupLocation = data.getStringExtra("jingwei");
                break;

            // 价格明细
            case 9:
                // The group returned by the price-details screen replaces the current one in the
                // shared map, so its quantities are what the total uses next. A quantity sum of 1
                // labels a half-day trial and 2 or more a full day.
                Bundle b = data.getExtras();
                ArrayList<ServiceItem> items = (ArrayList<ServiceItem>) b.get("list");
                priceLists.put(serviceCodes[serviceIndex], items);
                int serviceNums = 0;
                for (int i = 0; i < items.size(); i++) {
                    serviceNums += items.get(i).getQuantity();
                }
                if (serviceNums != 0) {
                    if (serviceNums == 1) {
                        quantitySummary = serviceTypeNames[serviceIndex] + "试用" + "半天";
                    } else {
                        quantitySummary = serviceTypeNames[serviceIndex] + "试用" + "一天";
                    }
                }
                break;

            // 小撇号
            case 10:
                String msg = data.getStringExtra("result").toString();
                remarkText.setText(msg);
                // The add icon is hidden once a non-empty remark is set and shown again when the
                // remark is cleared.
                if (!StringUtil.isEqual("", remarkText.getText().toString())) {
                    addIcon.setVisibility(View.GONE);
                } else {
                    addIcon.setVisibility(View.VISIBLE);
                }
                break;
        }
        // Recomputed after every result that carries data, including the remark.
        updateShippingCost();
    }

    /**
     * 将选中类别的数量重置为1
     */
    private void resetSelectedPrices() {
        // The load is asynchronous, so priceLists can still be null (or empty after a failed
        // load) on the next line; the load's message 1 shows the prices then.
        if (priceLists == null) {
            loadPriceData();
        }
        if (!pricesLoaded()) return;

        // Every item in the group is reset to 1, not only the first, which the plus and minus
        // buttons use.
        ArrayList<ServiceItem> serviceGroup = priceLists.get(serviceCodes[serviceIndex]);

        for (int i = 0; i < serviceGroup.size(); i++) {
            ServiceItem item = serviceGroup.get(i);
            item.setQuantity(1);
        }

    }

    /**
     * 刷新总价
     */
    final void updateShippingCost() {
        if (!pricesLoaded()) return;
        ArrayList<ServiceItem> serviceGroup = priceLists.get(serviceCodes[serviceIndex]);
        // Each item with a positive quantity adds max(unitPrice x quantity truncated to int,
        // minPrice). For example, unitPrice 150 and minPrice 200 give 200 at quantity 1 and 300 at
        // quantity 2.
        shippingCost = 0;
        for (int j = 0; j < serviceGroup.size(); j++) {
            ServiceItem item = serviceGroup.get(j);
            if (item.getQuantity() > 0) {
                int itemCost = (int) PriceCalculator.multiply(item.getUnitPrice(), item.getQuantity());
                shippingCost = shippingCost + (itemCost > item.getMinPrice() ? itemCost
                        : item.getMinPrice());
            }
        }
        if (shippingCost != 0) {
            // The label depends on the total, not the quantity. A total equal to the first item's
            // minPrice is labelled as half a day. In the example, 200 reads 试用半天 and 300 reads
            // 试用一天, but with unitPrice 80 a quantity of 2 gives 160, raised to 200, and so also
            // reads as half a day.
            if (shippingCost == serviceGroup.get(0).getMinPrice()) {
                shippingCostText.setText("试用半天  ￥ " + shippingCost);
            } else {
                shippingCostText.setText("试用一天  ￥ " + shippingCost);
            }
        } else {
            shippingCostText.setText("￥ 0");
        }
    }

    /**
     * 收起服务类别列表
     */
    private void showVehicleView() {
        topLine.setVisibility(View.VISIBLE);
        optionText.setVisibility(View.VISIBLE);
        downArrow.setVisibility(View.VISIBLE);
        middleLine.setVisibility(View.GONE);
        cancelText.setVisibility(View.GONE);
        upArrow.setVisibility(View.GONE);
        bottomLine.setVisibility(View.GONE);
        gridView.setVisibility(View.GONE);
    }

    /**
     * 展开服务类别列表
     */
    private void showPriceView() {
        topLine.setVisibility(View.VISIBLE);
        optionText.setVisibility(View.GONE);
        downArrow.setVisibility(View.GONE);
        gridView.setVisibility(View.VISIBLE);
        middleLine.setVisibility(View.VISIBLE);
        cancelText.setVisibility(View.VISIBLE);
        upArrow.setVisibility(View.VISIBLE);
        bottomLine.setVisibility(View.VISIBLE);
    }

    /**
     * 更新已选择类别的文本
     */
    private void updateSelectionText() {
        // The label text comes from whichever RadioButton was selected last, whether a grid cell
        // or a fixed button.
        optionText.setText("已选择：" + selectedRadio.getText().toString());
        cancelText.setText("确定服务类别");
    }

    /**
     * 清除类别选择文本
     */
    private void clearSelectionText() {
        optionText.setText("");
        cancelText.setText("取消");
    }

    /**
     * 刷新数量(天)
     */
    final void updateAmountText() {
        if (!pricesLoaded()) return;
        ArrayList<ServiceItem> serviceGroup = priceLists.get(serviceCodes[serviceIndex]);
        ServiceItem item = serviceGroup.get(0);
        // The first item alone decides the label: quantity 1 shows half a day and any other value
        // shows a full day.
        if (item.getQuantity() == 1) {
            amountText.setText("半天");
        } else {
            amountText.setText("一天");
        }
    }

    /**
     * 刷新界面
     */
    public void refreshUi() {
        // Quantities are reset before the total and the amount label are computed.
        // clearSelectionText clears the "已选择" text, so callers that want it shown call
        // updateSelectionText afterwards, as onItemClick does.
        showVehicleView();
        resetSelectedPrices();
        updateShippingCost();
        clearSelectionText();
        updateAmountText();
    }
}

/*
 * Lets the user order a cleaning service. One of seven services is picked through four radio
 * buttons or a three-item grid, and a quantity is set in an edit box. The price comes from
 * per-service item lists that LoadPriceTask puts into a static map on a background thread. Each
 * selection change goes through refreshAll, which resets default quantities, recomputes the cost
 * and relabels the quantity row; the price-reading methods return early until the map is filled.
 * Submitting validates the form and opens a date-time picker, while other screens report back
 * through onActivityResult, which stores their result and recomputes the cost.
 */
package com.telsano.rrjiazheng.activity.homepage;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.telsano.rrjiazheng.R;
import com.telsano.rrjiazheng.activity.amap.AMapSearch;
import com.telsano.rrjiazheng.activity.message.BaoJieLeftMsgAct;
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

public class BaoJie extends BaseActivity implements TextWatcher, View.OnClickListener, AdapterView.OnItemClickListener{
    /**
     * Static, so it keeps its value across instances of this screen; the four button cases in
     * onClick set it to 0-3 alongside selectedServiceIndex.
     */
    private static int selectedVehicleIndex = 0;

    private View lineTop, lineMiddle, lineBottom;

    /**
     * selectedVehicleButton holds whichever button shows as checked, a grid cell's button
     * included; the click handlers uncheck it by hand before replacing it, so one button stays
     * checked across the four buttons and the grid.
     */
    private RadioButton selectedVehicleButton,smallVanButton,midVanButton,smallTruckButton,midTruckButton;

    private TextView selectedOptionText,typeText,unitText,cancelText,remarkText;
    private EditText amountEdit;
    private ImageView downIcon,addIcon,upIcon;////下1箭头、2加号、3上箭头

    private RelativeLayout optionsLayout,vehicleLayout;

    private TextView deliveryPlaceText,shippingCostText,priceDetailsText;

    private Button submitButton;

    private GridView gridView;
    private SimpleAdapter gridAdapter;

    /**
     * Total from the last updateShippingCost run; it is sent as an extra to PriceDetails and to
     * Submit.
     */
    private int shippingCost; // price
    /**
     * Index into serviceCodes and serviceTypeNames: 0-3 come from the four buttons and 4-6 from
     * the grid, and it starts at 0, the first button's service.
     */
    private int selectedServiceIndex; // which service type

    /***************************** Location *******************************/
    private String pickupPlace, deliveryPlace;
    /**
     * Coordinates come from the map search result under jingwei; deliveryCoords starts from the
     * saved local position.
     */
    private String deliveryCoords, pickupCoords;

    /**
     * Grid labels; grid position i maps to serviceCodes[i + 4], so these three must stay in the
     * order of the last three service entries.
     */
    private final String[] houseServiceNames = {"厨房保养","卫生间保养","企业保养"};

    //服务
    private final String[] serviceCodes = {
            "RCBJ","CBL","XJKH",
            "SDBJ","CFBY","WSJBY","QYBJ"
    };
    /**
     * Parallel to serviceCodes: both are indexed by selectedServiceIndex, so an entry added to one
     * needs its partner at the same position in the other.
     */
    private final String[] serviceTypeNames = {
            "日常保洁","擦玻璃","新居开荒",
            "深度保洁","厨房保养","卫生间保养","企业保养"
    };

    /************************* Service Details *****************************/
    private String quantitySummary, serviceType;

    /************************** Order *********************************/
    private String orderRemark;
    String extraInfo;
    private String vehicleName, vehicleType, vehicleCategory;

    private String startDate, startTime, endDate, endTime, remark;
    private String contactPhone;
    private String coordinates;
    private String orderId;

    private String serviceCategory;
    private String pricingMode;
    private String payMode;
    private String couponCode;
    private String orderType;
    private double weight;

    private ProgressDialog progressDialog;
    private DateTimePicker timePicker;
    /**
     * Backing list for the grid's SimpleAdapter; each map holds one label under the key item,
     * which the adapter binds to the btn_item view.
     */
    private ArrayList<HashMap<String, String>> gridItems = new ArrayList<HashMap<String, String>>();

    /**
     * Static and filled by LoadPriceTask on another thread; it is keyed by serviceCodes entries.
     * Until a load has filled it (null, or empty after a failed load) the methods that read it do
     * nothing, and the load's message 1 then shows the prices of the selected service.
     */
    static HashMap<String, ArrayList<ServiceItem>> priceItemsByService;

    /** Whether a load has filled priceItemsByService. */
    static boolean pricesLoaded() {
        return priceItemsByService != null && priceItemsByService.size() > 0;
    }
    /**
     * BaoJieHandler receives message 1, which onItemClick sends 200 ms after a grid pick.
     */
    Handler mainHandler = new BaoJieHandler(this);

    String currentCity;
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature has to be requested before setContentView adds content, as Android
        // requires.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_homepage_baojie);
        // Views are bound first because initData writes into them.
        bindViews();
        initData();
    }


    private void fillGridItems() {
        // Appends one map per grid label; initData calls it once, so the list holds three entries.
        for (int i = 0; i < houseServiceNames.length; i++) {
            HashMap<String, String> item = new HashMap<String, String>();
            item.put("item", houseServiceNames[i]);
            gridItems.add(item);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Grid items start at index 4 of the service codes
        selectedServiceIndex = i + 4;
        // The clicked cell's own radio button becomes the selection, and a previously checked
        // button, from the grid or the four buttons, is unchecked.
        RadioButton vb = (RadioButton) view.findViewById(R.id.btn_item);
        vb.setChecked(true);
        if (selectedVehicleButton != null && selectedVehicleButton != vb) {
            selectedVehicleButton.setChecked(false);
        }
        selectedVehicleButton = vb;
        updateItemQuantities();
        showSmallOptionsLayout();
        refreshAll();
        showSelectedOption();

        // Sent even when prices are already loaded; the handler receives it on the main thread 200
        // ms later.
        mainHandler.sendEmptyMessageDelayed(1, 200);
    }


    private void initData() {
        // Order defaults: orderType R is also passed to the charges and price detail screens, and
        // validateInput sets pricingMode to O again.
        orderType = "R";
        pricingMode = "O";
        serviceCategory = "保洁";
        // With no saved city setting currentCity stays null, and openMapSearch then shows a toast
        // instead of opening the map.
        if(UserApi.getSetting(this, "currentCity")!=null){
            currentCity = UserApi.getSetting(this, "currentCity");
        }

        progressDialog = new LoadingDialog(BaoJie.this,"正在拼命加载中...", R.anim.frame_anim);

        // The saved local address and coordinates prefill the delivery place; a map search result
        // in onActivityResult replaces both.
        deliveryPlace = UserPrefs.getLocalAddress(this);
        deliveryPlaceText.setText(deliveryPlace);
        deliveryCoords = UserPrefs.getLocalLongitudeLatitude(this);

        // This placeholder doubles as the not-loaded marker that validateInput and the price
        // detail click compare against; updateShippingCost overwrites it once prices exist.
        shippingCostText.setText("￥ 正在获取");

        // Init GridView data
        fillGridItems();
        gridAdapter = new SimpleAdapter(this, gridItems, R.layout.traffic_tag_item,
                new String[]{"item"}, new int[]{R.id.btn_item});
        gridView.setAdapter(gridAdapter);
        gridView.setOnItemClickListener(this);


        // 加载价格
        loadPriceData();
    }

    /**
     * Returns at once: LoadPriceTask fills the static map on a new thread, so a caller cannot read
     * the prices right after the call; each call starts another thread.
     */
    final void loadPriceData() {
        Thread t = new Thread(new LoadPriceTask(this));
        t.start();
    }


    private void bindViews() {
        lineTop = findViewById(R.id.line0);
        lineMiddle = findViewById(R.id.line1);
        lineBottom = findViewById(R.id.line2);

        smallVanButton = (RadioButton) findViewById(R.id.btn_vehicle_smallvan);
        // The small van button starts as the selection, matching selectedServiceIndex 0.
        selectedVehicleButton = smallVanButton;
        midVanButton = (RadioButton) findViewById(R.id.btn_vehicle_midvan);
        smallTruckButton = (RadioButton) findViewById(R.id.btn_vehicle_smalltruck);
        midTruckButton = (RadioButton) findViewById(R.id.btn_vehicle_midtruck);

        selectedOptionText = (TextView) findViewById(R.id.tv_xuanxiang);
        typeText = (TextView) findViewById(R.id.tvType);
        amountEdit = (EditText) findViewById(R.id.tvAmount);
        // The activity is the watcher, so every setText on this box, including those made by the
        // click handlers, runs the three TextWatcher methods at the end.
        amountEdit.addTextChangedListener(this);
        unitText = (TextView) findViewById(R.id.tvUnit);

        cancelText = (TextView) findViewById(R.id.tv_cancel);
        remarkText = (TextView) findViewById(R.id.tv_shaojuhua);
        downIcon = (ImageView) findViewById(R.id.iv_down);
        addIcon = (ImageView) findViewById(R.id.iv_add2);
        upIcon = (ImageView) findViewById(R.id.iv_up);

        optionsLayout = (RelativeLayout) findViewById(R.id.rl7);
        vehicleLayout = (RelativeLayout) findViewById(R.id.rl8);

        deliveryPlaceText = (TextView) findViewById(R.id.tv_delivery_place);
        shippingCostText = (TextView) findViewById(R.id.tv_shipping_cost);
        priceDetailsText = (TextView) findViewById(R.id.tv_price_details);
        submitButton = (Button) findViewById(R.id.btn_submit);
        gridView = (GridView) findViewById(R.id.grid_view);

        findViewById(R.id.btnDecrease).setOnClickListener(this);//减
        findViewById(R.id.btnIncrease).setOnClickListener(this);//加
        findViewById(R.id.tv_charges).setOnClickListener(this);
        findViewById(R.id.iv_back).setOnClickListener(this);//返回
        submitButton.setOnClickListener(this);
        priceDetailsText.setOnClickListener(this);
        remarkText.setOnClickListener(this);
        smallVanButton.setOnClickListener(this);
        midVanButton.setOnClickListener(this);
        smallTruckButton.setOnClickListener(this);
        midTruckButton.setOnClickListener(this);
        findViewById(R.id.iv_gps1).setOnClickListener(this);
        deliveryPlaceText.setOnClickListener(this);

        optionsLayout.setOnClickListener(this);
        vehicleLayout.setOnClickListener(this);

        // 时间选择器
        initTimePicker();
    }


    /**
     * Opens AMapSearch for a result under requestCode, and onActivityResult treats code 1 as the
     * delivery place. A null city shows a toast and opens nothing; an empty city opens the search
     * without the city extra.
     */
    public void openMapSearch(int requestCode) {
        Intent intent = new Intent();
        // 设置通信的activity
        intent.setClass(this, AMapSearch.class);
        if(currentCity==null){
            Toast.makeText(getApplicationContext(),"请返回主界面设置所在城市！", Toast.LENGTH_SHORT).show();
        }else {
            if(!currentCity.equals(""))
                intent.putExtra("city", currentCity);
            startActivityForResult(intent, requestCode);
            overridePendingTransition(R.anim.tran_in, R.anim.tran_out);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                BaoJie.this.finish();
                break;
            case R.id.tv_charges:
                Intent charge = new Intent(BaoJie.this, Charges.class);
                charge.putExtra("currentCity", currentCity);
                charge.putExtra("type", orderType);
                startActivity(charge);
                break;
            // Each of the four buttons sets both indices to its position, unchecks the previous
            // selection and calls refreshAll, which reloads default quantities, so an edited
            // quantity is reset on every switch.
            case R.id.btn_vehicle_smallvan: // default
                selectedVehicleIndex = 0;
                selectedServiceIndex = 0;
                smallVanButton.setChecked(true);
                if (selectedVehicleButton != null && selectedVehicleButton != smallVanButton) {
                    selectedVehicleButton.setChecked(false);
                }
                selectedVehicleButton = smallVanButton;
                refreshAll();
                break;
            case R.id.btn_vehicle_midvan:
                selectedVehicleIndex = 1;
                selectedServiceIndex = 1;
                midVanButton.setChecked(true);
                if (selectedVehicleButton != null && selectedVehicleButton != midVanButton) {
                    selectedVehicleButton.setChecked(false);
                }
                selectedVehicleButton = midVanButton;
                refreshAll();
                break;
            case R.id.btn_vehicle_smalltruck:
                selectedVehicleIndex = 2;
                selectedServiceIndex = 2;
                smallTruckButton.setChecked(true);
                if (selectedVehicleButton != null && selectedVehicleButton != smallTruckButton) {
                    selectedVehicleButton.setChecked(false);
                }
                selectedVehicleButton = smallTruckButton;
                refreshAll();
                break;
            case R.id.btn_vehicle_midtruck:
                selectedVehicleIndex = 3;
                selectedServiceIndex = 3;
                midTruckButton.setChecked(true);
                if (selectedVehicleButton != null && selectedVehicleButton != midTruckButton) {
                    selectedVehicleButton.setChecked(false);
                }
                selectedVehicleButton = midTruckButton;
                refreshAll();
                break;
            case R.id.rl7: // Expand options
                showGridLayout();
                break;
            case R.id.rl8: // Dismiss options
                showSmallOptionsLayout();
                break;
            case R.id.tv_delivery_place:
                openMapSearch(1);
                break;
            case R.id.iv_gps1:
                openMapSearch(1);
                break;
            case R.id.btnDecrease:
            {
                // Quantities live in the map, so nothing happens before prices load. Only the
                // first item of the selected service changes, and the value never drops below 1,
                // e.g. 3 becomes 2 and 1 stays 1.
                if (!pricesLoaded()) break;
                ServiceItem si = priceItemsByService.get(serviceCodes[selectedServiceIndex]).get(0);
                int q = si.getQuantity();
                if (q - 1 > 0) q = q - 1;
                else q = 1;
                si.setQuantity(q);
                // setText also runs the TextWatcher, which writes the same quantity back and
                // recomputes the cost before the explicit updateShippingCost call.
                amountEdit.setText("" + q);
                amountEdit.setSelection(amountEdit.getText().toString().length());
                updateShippingCost();
            }
            break;
            case R.id.btnIncrease:
            {
                if (!pricesLoaded()) break;
                ServiceItem si = priceItemsByService.get(serviceCodes[selectedServiceIndex]).get(0);
                int q = si.getQuantity();
                q = q + 1;
                si.setQuantity(q);
                amountEdit.setText("" + q);
                updateShippingCost();
                amountEdit.setSelection(amountEdit.getText().toString().length());
            }
            break;
            case R.id.tv_shaojuhua:
                Intent left = new Intent(BaoJie.this, BaoJieLeftMsgAct.class);
                // Request code 10 returns the remark text, which onActivityResult puts into the
                // remark view.
                startActivityForResult(left, 10);
                break;
            case R.id.btn_submit:
                if (validateInput()) {
                    // Repeated clicks are blocked before the picker opens; BaoJieDateListener
                    // continues the order from there.
                    ViewUtil.preventRepeatClick(BaoJie.this, submitButton);
                    timePicker.show();
                }
                break;
            case R.id.tv_price_details:
                // The loading text still showing means no cost has been computed yet, so the
                // details screen is not opened.
                if (StringUtil.isEqual(shippingCostText.getText().toString(), "￥ 正在获取")) {
                    ToastUtil.show(BaoJie.this, "正在获取价格明细，请稍后");
                } else {
                    if (priceItemsByService != null && priceItemsByService.size() > 0) {
                        Intent it = new Intent(BaoJie.this, PriceDetails.class);
                        Bundle bundle = new Bundle();

                        // Only the selected service's item list is passed, together with the
                        // computed total.
                        bundle.putSerializable("list", priceItemsByService.get(serviceCodes[selectedServiceIndex]));
                        it.putExtras(bundle);

                        it.putExtra("shippingCost", shippingCost);
                        it.putExtra("currentCity", currentCity);
                        it.putExtra("type", orderType);
                        startActivity(it);
                    } else {
                        // Just fetch the data again
                        loadPriceData();
                        ToastUtil.show(BaoJie.this, "正在获取价格明细,请稍后");
                        return;
                    }
                }
                break;
        }
    }

    private void initTimePicker() {
        // Created once in bindViews; the submit click only shows it, and the chosen date and time
        // go to BaoJieDateListener, which is given this activity.
        timePicker = new DateTimePicker(this, DateTimePicker.Mode.ALL);
        timePicker.setTime(new Date());
        timePicker.setCyclic(true);
        timePicker.setOnTimeSelectListener(new BaoJieDateListener(this));
    }

    // build submit-next intent
    final Intent buildSubmitIntent() {
        Intent next = new Intent(BaoJie.this, Submit.class);
        // Values travel only by position in this array, so reordering or inserting entries changes
        // which value sits at each index; weight is sent as its decimal text, e.g. 0.0.
        String[] strs = new String[]{
                currentCity, deliveryCoords,
                pickupCoords,pickupPlace,
                deliveryPlace, quantitySummary,
                serviceType,orderRemark,
                extraInfo, vehicleName,
                vehicleType, vehicleCategory,
                startDate, startTime,
                endDate, endTime,
                remark, contactPhone,
                coordinates, orderId,
                serviceCategory, pricingMode,
                payMode, couponCode,
                orderType, weight + ""
        };
        next.putExtra("strs", strs);
        // totalPrice
        next.putExtra("shippingCost", shippingCost);
        return next;
    }

    private boolean validateInput() {
        // Checks run in order: a category must be chosen, prices must be shown, then a delivery
        // place must be filled; only the last branch fills the order fields and passes.
        boolean pass = false;

        // The address is read from the label, which initData and onActivityResult keep in step
        // with deliveryPlace.
        deliveryPlace = deliveryPlaceText.getText().toString();

        if (StringUtil.isEqual(shippingCostText.getText().toString(), "￥ 请选择类别")) {
            ToastUtil.show(BaoJie.this, "请选择服务具体类别");
        } else if (StringUtil.isEqual(shippingCostText.getText().toString(), "￥ 正在获取")) {
            // No price has been shown yet: the price list has not been loaded.
            ToastUtil.show(BaoJie.this, "正在获取价格，请稍后");
        } else if (!StringUtil.isEqual("", deliveryPlace)) {
            // A shown price means updateShippingCost has already run with the map filled and read
            // the selected service's list.
            ArrayList<ServiceItem> serviceItems = priceItemsByService.get(serviceCodes[selectedServiceIndex]);
            int total = 0;
            for (int i = 0; i < serviceItems.size(); i++) {
                total += serviceItems.get(i).getQuantity();
            }

            if (total != 0) {
                // Sum of all item quantities plus the first item's unit, e.g. quantities 3 and 2
                // with unit 小时 give "5 小时"; a zero sum keeps the previous summary.
                quantitySummary =  total + " " + serviceItems.get(0).getUnit();
            }

            serviceType = serviceTypeNames[selectedServiceIndex];
            // Delivery and pickup coordinates are joined by a vertical bar, delivery first.
            coordinates = deliveryCoords + "|" + pickupCoords;
            pricingMode = "O";

            remark = remarkText.getText().toString();

            pass = true;
        }else {
            Toast.makeText(BaoJie.this, "请选择上门地址", Toast.LENGTH_SHORT).show();
        }
        return pass;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A screen closed without data changes nothing, and the cost is not recomputed either.
        if (data == null) {
            return;
        }
        switch (requestCode) {
            case 1:
                // Result code 1 returns the device location under "currentLocation"; other codes
                // return a chosen place under "addressName".
                if (resultCode == 1) {
                    deliveryPlace = data.getStringExtra("currentLocation");
                } else {
                    deliveryPlace = data.getStringExtra("addressName");
                }
                // jingwei carries the coordinates for either result code.
                deliveryCoords = data.getStringExtra("jingwei");
                deliveryPlaceText.setText(deliveryPlace);
                break;
            case 2:
                if (resultCode == 1) {
                    quantitySummary = data.getStringExtra("currentLocation");
                } else {
                    quantitySummary = data.getStringExtra("addressName");
                }

                pickupCoords = data.getStringExtra("jingwei");
                break;
            case 9: // 返回修改价格
                // The price editing screen returns a whole item list that replaces the selected
                // service's entry in the shared map, so later cost and quantity reads use its
                // quantities.
                Bundle b = data.getExtras();
                ArrayList<ServiceItem> items = (ArrayList<ServiceItem>) b.get("list");
                priceItemsByService.put(serviceCodes[selectedServiceIndex], items);

                int total = 0;
                for (int i = 0; i < items.size(); i++) {
                    total += items.get(i).getQuantity();
                }
                if (total != 0) {
                    // This summary names the service, e.g. 厨房保养 followed by the total and unit;
                    // validateInput rebuilds it without the name on submit.
                    quantitySummary = serviceTypeNames[selectedServiceIndex] +
                            " " + total + " " + items.get(0).getUnit();
                }
                break;
            case 10: // 留言
                remarkText.setText(data.getStringExtra("result").toString());
                // The add icon shows only while the remark is empty.
                if (!StringUtil.isEqual("",remarkText.getText().toString())) {
                    addIcon.setVisibility(View.GONE);
                }else{
                    addIcon.setVisibility(View.VISIBLE);
                }
                break;
        }
        // Runs for every request code that returned data, so the cost label follows any replaced
        // item list.
        updateShippingCost();
    }

    /**
     * Resets every item of the selected service to its default quantity, discarding earlier edits;
     * onItemClick and refreshAll call it on each selection.
     */
    private void updateItemQuantities() {
        // loadPriceData only starts a background thread, so the map can still be null (or empty
        // after a failed load) on the next line; the load's message 1 shows the prices then.
        if (priceItemsByService == null) {
            loadPriceData();
        }
        if (!pricesLoaded()) return;

        ArrayList<ServiceItem> serviceItems = priceItemsByService.get(serviceCodes[selectedServiceIndex]);
        for (int i = 0; i < serviceItems.size(); i++) {
            ServiceItem si = serviceItems.get(i);
            // The default quantity is the starting price divided by the unit price in integer
            // division, at least 1 as the load sets it; e.g. starting price 100 and unit price 30
            // give 3, starting price 20 and unit price 30 give 1.
            si.setQuantity(Math.max(1, si.getMinPrice() / si.getUnitPrice()));
        }
    }

    /**
     * Sums, over items with a positive quantity, the larger of unit price times quantity and the
     * item's minimum price; e.g. unit price 30 with minimum 100 adds 100 for quantity 3 and 120
     * for quantity 4.
     */
    final void updateShippingCost() {
        if (!pricesLoaded()) return;
        ArrayList<ServiceItem> serviceItems = priceItemsByService.get(serviceCodes[selectedServiceIndex]);

        // Reset before summing because the field still holds the previous selection's total.
        shippingCost = 0;
        for (int i = 0; i < serviceItems.size(); i++) {
            ServiceItem si = serviceItems.get(i);
            if (si.getQuantity() > 0) {
                int singlePrice = (int) PriceCalculator.multiply(si.getUnitPrice(), si.getQuantity());
                if (singlePrice > si.getMinPrice()) {
                    shippingCost = shippingCost + singlePrice; // amount
                } else {
                    // Default price
                    shippingCost = shippingCost + si.getMinPrice();
                }
            }
        }

        // A total equal to the first item's minimum is marked as the starting price, e.g. one item
        // at minimum 100 with quantity 3 shows 起步价 ￥ 100; a zero total, with no positive quantity,
        // shows ￥ 0.
        if (shippingCost != 0) {
            if (shippingCost == serviceItems.get(0).getMinPrice()) {
                shippingCostText.setText("起步价  ￥ " + shippingCost);
            } else {
                shippingCostText.setText("￥ " + shippingCost);
            }
        } else {
            shippingCostText.setText("￥ 0");
        }
    }

    /**
     * Collapsed state: the summary row and down arrow show, while the grid, middle and bottom
     * dividers, cancel text and up arrow are hidden.
     */
    private void showSmallOptionsLayout() {
        lineTop.setVisibility(View.VISIBLE);
        selectedOptionText.setVisibility(View.VISIBLE);
        downIcon.setVisibility(View.VISIBLE);

        lineMiddle.setVisibility(View.GONE);
        cancelText.setVisibility(View.GONE);
        upIcon.setVisibility(View.GONE);
        lineBottom.setVisibility(View.GONE);
        gridView.setVisibility(View.GONE);
    }

    /**
     * Expanded state, the reverse of showSmallOptionsLayout except lineTop, which both keep
     * visible.
     */
    private void showGridLayout() {
        lineTop.setVisibility(View.VISIBLE);

        selectedOptionText.setVisibility(View.GONE);
        downIcon.setVisibility(View.GONE);

        gridView.setVisibility(View.VISIBLE);
        lineMiddle.setVisibility(View.VISIBLE);
        cancelText.setVisibility(View.VISIBLE);
        upIcon.setVisibility(View.VISIBLE);

        lineBottom.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the chosen button's label and the confirm text; onItemClick calls it after refreshAll,
     * whose resetSelectedOption would otherwise leave the summary empty.
     */
    private void showSelectedOption() {
        selectedOptionText.setText("已选择：" + selectedVehicleButton.getText().toString());
        cancelText.setText("确定服务类别");
        //Edittext 的光标移到最后
        amountEdit.setSelection(amountEdit.getText().toString().length());
    }

    /**
     * Clears the summary and restores the cancel label; refreshAll calls it, so after one of the
     * four buttons the summary stays empty.
     */
    private void resetSelectedOption() {
        selectedOptionText.setText("");
        cancelText.setText("取消");
        amountEdit.setSelection(amountEdit.getText().toString().length());
    }

    /** 根据选择车型刷新类别、服务面积 */
    final void updateUnitLabels() {
        // Labels follow the first item: unit 小时 gives the duration label, and any other unit the
        // area label.
        if (!pricesLoaded()) return;
        ServiceItem si = priceItemsByService.get(serviceCodes[selectedServiceIndex]).get(0);
        String unit = si.getUnit();
        if ((StringUtil.isEqual(unit, "小时"))) {
            typeText.setText("服务时长");
        } else {
            typeText.setText("服务面积");
        }
        // This setText runs the TextWatcher, which stores the same quantity and recomputes the
        // cost.
        amountEdit.setText( (si.getQuantity())+"" );
        unitText.setText(unit);
        amountEdit.setSelection(amountEdit.getText().toString().length());
    }

    //刷新
    public void refreshAll() {
        // Quantities are reset before the cost is computed, and updateUnitLabels runs last so the
        // edit box shows the reset quantity.
        showSmallOptionsLayout();
        updateItemQuantities();
        updateShippingCost();
        resetSelectedOption();
        updateUnitLabels();
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        //Edittext 的光标移到最后
        amountEdit.setSelection(amountEdit.getText().toString().length());
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // Like the other watcher methods it does nothing before prices load, so the box accepts
        // any text until then.
        if (!pricesLoaded()) return;
        if (! StringUtil.isEqual("", amountEdit.getText().toString())) {
            int v = Integer.valueOf(amountEdit.getText().toString());
            int min = priceItemsByService.get(serviceCodes[selectedServiceIndex])
                    .get(0).getQuantity();
            // A value of 0 or less is replaced by the first item's current quantity; the nested
            // setText reruns the watcher, e.g. typing 0 while the quantity is 3 puts 3 back.
            if(v <= 0 ){
                amountEdit.setText(""+min);
            }
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {
        if (!pricesLoaded()) return;
        if (! StringUtil.isEqual("", amountEdit.getText().toString())) {
            // Only the first item's quantity follows the edit box; other items keep the values set
            // by updateItemQuantities or the price editing screen.
            priceItemsByService.get(serviceCodes[selectedServiceIndex]).get(0)
                    .setQuantity(Integer.valueOf(amountEdit.getText().toString()));
            updateShippingCost();
        }
    }
}

/*
 * Builds a same-city delivery order: the user picks pickup and drop-off places, a vehicle type,
 * optional extra services and a remark, sees a price, and then picks a booking time. Any change to
 * an address, the vehicle or the extras goes through refreshShippingCost. When both addresses are
 * set, that starts an asynchronous driving-route search, and onDriveRouteSearched turns the first
 * path's length into baseCost and shippingCost using the static price tables. vehicleIndex is the
 * shared index into all four per-vehicle arrays, and additionals is indexed the same way as
 * serviceNames. On submit, validateInput fills the order fields before the date picker opens, and
 * buildSubmitIntent packs those fields into a positional string array for Submit.
 */
package com.telsano.rrjiazheng.activity.homepage;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.telsano.rrjiazheng.R;
import com.telsano.rrjiazheng.activity.amap.AMapSearch;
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

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;

/**
 * 同城车型选择Activity
 */
public class TongCheng extends BaseActivity implements TextWatcher,
		View.OnClickListener, RadioGroup.OnCheckedChangeListener, RouteSearch.OnRouteSearchListener {


	/**
	 * 选择的车型ID(默认小型面包)
	 */
	private int vehicleIndex = 0;
	/**
	 * 每个车型超出5公里后的每公里价格
	 */
	private static int[] unitSteps = { 3, 4, 4, 5 };
	/**
	 * 初始价格
	 */
	private static int[] basePrices = { 33, 58, 73, 108 };

	/**
	 * 车型名称
	 */
	private static final String[] vehicleNames={"小型面包","中型面包","小货车","中货车"};
	/**
	 * 车型ID
	 */
	private static final String[] vehicleCodes={"SM","MM","SH","MH"};

	/**
	 * 总价格(配送费+附加费)
	 */
	private int shippingCost;
	/**
	 * 原配送费
	 */
	private int baseCost;

	/**
	 * 标记附加项是否被选中
	 */
	private boolean[] additionals;


	/**
	 * 附加服务名称
	 */
	private static final String[] serviceNames={"搬运","回单","返程","尾板"};

	private ProgressDialog loadingDialog;

	/**
	 * Built once by initDatePicker during bindViews; shown only after validateInput succeeds.
	 */
	private DateTimePicker dateTimePicker;//日期选择器

	/**
	 * Separator views that the three spec-panel methods show or hide together with the spec
	 * controls.
	 */
	private View line0, line1, line2;

	private CheckBox fullDismantleBox;// 全拆座
	private TextView fullDismantleText;// 全拆座
	private TextView optionText;// 已选规格
	private TextView cancelText;// 取消
	private TextView deliveryPlaceView;// 发货地
	private TextView receivingPlaceView;// 收货地
	private TextView extraView;// 附加服务

	private TextView shippingCostView;// 配送费用
	private TextView priceDetailsView;// 价格明细
	private ImageView downArrow;
	private ImageView upArrow;
	private RelativeLayout specLayout;
	private RelativeLayout dismantleLayout;
	/**
	 * Stays null when no "currentCity" setting exists, and openMapSearch then refuses to open the
	 * map search; it is also passed on to the charges and price-detail screens.
	 */
	private String currentCity;// 选择地址时的所在城市
	/**
	 * 文本修改
	 */
	private ImageView editIcon;
	private EditText remarkEdit;//备注
	private ImageView deleteIcon;
	private ImageView addIcon;

	private Button submitButton;

	/**
	 * 在同城界面已选规格状态下的调整规格时，判断这个是否全拆座是否被选中
	 */
	boolean fullDismantle;

	/**
	 * 起点地址
	 */
	private String startAddress;

	/**
	 * 发货地坐标经纬度
	 */
	private String startCoords;

	/**
	 * 结束地址
	 */
	private String endAddress;

	/**
	 * 收货地坐标经纬度
	 */
	private String endCoords;

	/**
	 * 用车方式 业务类型 同城（B）
	 */
	private String bizType;

	/**
	 * 订单类型
	 */
	private String orderKind;

	/**
	 * 订单模式
	 */
	private String orderMode;

	/**
	 * 车型ID
	 */
	private String vehicleCode;

	/**
	 * 服务方式
	 */
	private String serviceType;

	/**
	 * 车辆级别
	 */
	private String vehicleLevel;

	String	receiveTimeText;
	/**
	 * 预约时间
	 */
	private String receiveTime;

	/**
	 * 支付渠道
	 */
	private String paymentChannel;

	/**
	 * 发货人姓名
	 */
	private String shipperName;

	/**
	 * 发货人电话
	 */
	private String shipperPhone;

	/**
	 * 优惠券号码
	 */
	private String couponCode;

	/**
	 * 收货人姓名
	 */
	private String consigneeName;

	/**
	 * 收货人电话
	 */
	private String consigneePhone;

	/**
	 * 结算方式
	 */
	private String paymentMode;

	/**
	 * 服务内容以|分割
	 */
	private String services;
	/**
	 * 备注
	 */
	private String remark;
	/**
	 * 订单备注
	 */
	private String orderNote;

	/**
	 * 路线多个坐标 (jing1,wei1|jing2,wei2) 竖线分割的字符串
	 */
	private String coordinates;

	/**
	 * 时间段
	 */
	private String timeSlot;

	/**
	 * 距离(公里)
	 */
	private double distance;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Android requires window features to be requested before setContentView, so these two
		// calls cannot be swapped.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_homepage_tongcheng);

		// Views must be bound first, because initData writes the starting address and price into
		// them.
		bindViews();

		initData();

	}

	private void initData() {
		bizType = "B";// 同城模式
		orderKind = "同城";
		orderMode = "O";
		
		// With no stored city the field stays null, which blocks address search until a city is
		// known.
		if(UserApi.getSetting(this, "currentCity")!=null){
			currentCity = UserApi.getSetting(this, "currentCity");
		}

		loadingDialog = new LoadingDialog(this, "正在拼命加载中...",
				R.anim.frame_anim);

		// The pickup address and coordinates start from the stored local location, so
		// refreshShippingCost only needs a destination before it can search a route.
		startAddress = UserPrefs.getLocalAddress(this);
		deliveryPlaceView.setText(startAddress);// 发货地
		startCoords = UserPrefs.getLocalLongitudeLatitude(this);

		// The starting price is the base fare of vehicle 0, so the screen first shows "￥ 33"; no
		// route has been searched yet.
		baseCost=shippingCost = basePrices[vehicleIndex];// 默认小面
		shippingCostView.setText("￥ " + shippingCost);// 配送费用
	}

	/**
	 * 绑定控件
	 */
	private void bindViews() {
		line0 = findViewById(R.id.line0);
		line1 = findViewById(R.id.line1);
		line2 = findViewById(R.id.line2);

		fullDismantleBox = (CheckBox) findViewById(R.id.ck_quanchaizuo);
		fullDismantleText = (TextView) findViewById(R.id.tv_quanchaizuo);
		optionText = (TextView) findViewById(R.id.tv_xuanxiang);
		cancelText = (TextView) findViewById(R.id.tv_cancel);
		downArrow = (ImageView) findViewById(R.id.iv_down);
		upArrow = (ImageView) findViewById(R.id.iv_up);
		specLayout = (RelativeLayout) findViewById(R.id.rl7);
		dismantleLayout = (RelativeLayout) findViewById(R.id.rl8);
		deliveryPlaceView = (TextView) findViewById(R.id.tv_delivery_place);
		receivingPlaceView = (TextView) findViewById(R.id.tv_receiving_land);
		extraView = (TextView) findViewById(R.id.tv_ewai);
		editIcon = (ImageView) findViewById(R.id.iv_edit);

		remarkEdit = (EditText) findViewById(R.id.et_beizhu);
		deleteIcon = (ImageView) findViewById(R.id.iv_delete);
		addIcon = (ImageView) findViewById(R.id.iv_add1);

		shippingCostView = (TextView) findViewById(R.id.tv_shipping_cost);
		priceDetailsView = (TextView) findViewById(R.id.tv_price_details);

		submitButton = (Button) findViewById(R.id.btn_submit);

		findViewById(R.id.tv_charges).setOnClickListener(this);
		findViewById(R.id.iv_back).setOnClickListener(this);

		RadioGroup radios = (RadioGroup) findViewById(R.id.rg_vehicles);
		radios.setOnCheckedChangeListener(this);

		submitButton.setOnClickListener(this);

		priceDetailsView.setOnClickListener(this);

		remarkEdit.addTextChangedListener(this);

		extraView.setOnClickListener(this);
		deleteIcon.setOnClickListener(this);

		findViewById(R.id.iv_gps1).setOnClickListener(this);
		findViewById(R.id.iv_gps2).setOnClickListener(this);
		deliveryPlaceView.setOnClickListener(this);// 发货地
		receivingPlaceView.setOnClickListener(this);// 收货地

		specLayout.setOnClickListener(this);
		dismantleLayout.setOnClickListener(this);
		fullDismantleText.setOnClickListener(this);

		initDatePicker();

		// Keeps fullDismantle in step with the box; the label click handler toggles the box
		// through setChecked(!fullDismantle), so both paths end here.
		fullDismantleBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				if (isChecked) {
					fullDismantle = true;
					showSpecMode();// 如果CheckBox选中就显示出已选全拆座
				} else {
					fullDismantle = false;
					hideSpecMode();// 不选中  就把已选全拆座隐藏
				}
				// Runs on both check and uncheck, so whenever both addresses are set a new route
				// search starts and the price text becomes "正在计算" again.
				refreshShippingCost();// 配送费用
			}
		});
	}

	/**
	 * 输入起点,终点跳转方法
	 */
	public void openMapSearch(int requestCode) {

		// Request code 1 means the pickup place and 2 means the drop-off place; onActivityResult
		// uses this code to decide which fields the result fills.
		Intent intent = new Intent();
		intent.setClass(this, AMapSearch.class);

		if (currentCity == null) {
			Toast.makeText(getApplicationContext(), "请输入所在城市！", Toast.LENGTH_SHORT).show();
		} else {
			// An empty city still opens the search, just without the "city" extra.
			if (!currentCity.equals("")) {
				intent.putExtra("city", currentCity);
			}

			startActivityForResult(intent, requestCode);
			overridePendingTransition(R.anim.tran_in, R.anim.tran_out);
		}

	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.iv_back:
			// 结束Activity&从栈中移除该Activity
			finish();
			break;

		case R.id.tv_charges:// 收费标准
			Intent charges;
			charges = new Intent(TongCheng.this, Charges.class);
			charges.putExtra("currentCity", currentCity);
			charges.putExtra("type", orderKind);
			startActivity(charges);
			break;

		case R.id.rl7:
			// Tapping the collapsed spec row opens the full panel with the full-seat-removal
			// checkbox.
			showFullSpecPanel();
			break;

		case R.id.rl8:
			// Tapping the expanded panel's row collapses it back to the one-line summary.
			showSpecPanel();
			break;

		case R.id.tv_delivery_place:// 发货地
			openMapSearch(1);
			break;
		case R.id.iv_gps1:// GPS定位
			openMapSearch(1);
			break;

		case R.id.btn_submit:// 提交
			if (validateInput()) {
				ViewUtil.hideSoftInput(this, submitButton);
				// The booking-time picker opens only when every check in validateInput passes; the
				// keyboard is hidden first.
				dateTimePicker.show();// 预约时间
			}
			break;

		case R.id.tv_price_details:// 费用明细
			Intent priceDetails = new Intent(TongCheng.this,
					PriceDetails.class);
			priceDetails.putExtra("distance", distance);
			// shippingCost can include the 1.4x return-trip surcharge, while baseCost is the
			// distance fare alone. For example, 87 as base gives 121 as the actual cost.
			priceDetails.putExtra("shippingCost", shippingCost);// 实际费用
			priceDetails.putExtra("shippingCost2", baseCost);// 配送费用
			priceDetails.putExtra("priceStart", basePrices[vehicleIndex]);// 配送价格（起步价）
			priceDetails.putExtra("vehicle", vehicleNames[vehicleIndex]);// 获取车型名称
			priceDetails.putExtra("currentCity",currentCity);
			priceDetails.putExtra("type", orderKind);
			// 一行明细：车型的里程运费，起步价为车型起步价；总计含返程费
			ServiceItem vanItem = new ServiceItem();
			vanItem.setName(vehicleNames[vehicleIndex]);
			vanItem.setType(orderKind);
			vanItem.setUnit("趟");
			vanItem.setQuantity(1);
			vanItem.setUnitPrice(baseCost);
			vanItem.setMinPrice(basePrices[vehicleIndex]);
			ArrayList<ServiceItem> priceItems = new ArrayList<ServiceItem>();
			priceItems.add(vanItem);
			priceDetails.putExtra("list", priceItems);
			startActivity(priceDetails);
			break;

		case R.id.tv_ewai:
			Intent additiontent = new Intent(TongCheng.this,
					Additional.class);
			// additionals is null until the extras screen has returned once, so the first launch
			// sends a null array.
			additiontent.putExtra("additionals", additionals);
			startActivityForResult(additiontent,3);
			break;

		case R.id.tv_quanchaizuo:
			fullDismantleBox.setChecked(!fullDismantle);
			break;
			
		case R.id.tv_receiving_land:// 收货地
			openMapSearch(2);
			break;
		case R.id.iv_gps2:// GPS定位
			openMapSearch(2);
			break;
		case R.id.iv_delete:// 备注清除
			remarkEdit.setText("");
			deleteIcon.setVisibility(View.GONE);
			break;

		default:
			break;
		}

	}

	/**
	 * 预约时间的配置信息方法
	 */
	private void initDatePicker() {
		dateTimePicker = new DateTimePicker(TongCheng.this, DateTimePicker.Mode.ALL);
		dateTimePicker.setTime(new Date());
		dateTimePicker.setCyclic(true);
		dateTimePicker
				.setOnTimeSelectListener(new DateSelectListener(this));
	}

	/**
	 * 构造提交事件Intent
	 */
	final Intent buildSubmitIntent() {
		// The receiver reads strs by position, so adding, removing or reordering any entry shifts
		// every later index. distance is sent as text, for example "12.35".
		Intent submitIntent;// 提交意图
		String[] strs = new String[] { currentCity, startCoords, endCoords,
				vehicleCode, startAddress, endAddress, serviceType,
				vehicleLevel, receiveTimeText, receiveTime, shipperName,
				consigneeName, consigneePhone, shipperPhone, services,
				paymentMode, remark, orderNote, coordinates, timeSlot, orderKind,
				orderMode, paymentChannel, couponCode, bizType,distance+""};
		submitIntent = new Intent(this, Submit.class);
		submitIntent.putExtra("strs", strs);
		submitIntent.putExtra("shippingCost", shippingCost);// 配送费用
		return submitIntent;
	}

	/**
	 * 验证输入信息
	 * 
	 * @return 返回验证信息
	 */
	private boolean validateInput() {
		
		// 选择车型及到车方式
		vehicleCode=vehicleCodes[vehicleIndex];
		// The vans (indexes 0 and 1), whose spec panel holds the checkbox, get the "C" suffix when
		// full seat removal is checked.
		if(vehicleIndex==0 || vehicleIndex==1){
			if(fullDismantle==true){
				vehicleCode+="C";
			}
		}
		
		// 发货地址
		startAddress = deliveryPlaceView.getText().toString();
		
		// No order goes on while the price is pending.
		if (StringUtil.isEqual(shippingCostView.getText().toString(), "正在计算")) {
			ToastUtil.show(this, "请等待计算完成");
			return false;
		}

		// The starting address comes from stored preferences and may be empty, which blocks the
		// order here.
		if ("".equals(startAddress)) {
			Toast.makeText(this, "请选择起点", Toast.LENGTH_SHORT).show();
			return false;
		}

		// 收货地址
		if (endAddress == null) {
			Toast.makeText(this, "请选择目的地", Toast.LENGTH_SHORT).show();
			return false;
		}


			// 添加附加服务
			services = "";
			if (additionals!=null) {
			for (int i = 0; i < additionals.length; i++) {
				if (additionals[i]) {
					services += serviceNames[i] + "|";
				}
			}
			}
			// The trim runs only when something was added, because substring on an empty string
			// with length-1 would throw.
			if(!"".equals(services)){
				services=services.substring(0,services.length()-1);
			}
			
			//备注
			remark=remarkEdit.getText().toString();

			// [jingdu1,weidu1][jingdu2,weidu2][]
			coordinates = startCoords + "|" + endCoords;
	
			orderMode="O";

		return true;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled picker returns null data, so the method leaves before refreshShippingCost
		// and the price stays as it was.
		if (data == null) return;// 未选择就返回

		switch(requestCode){
		case 1://发货地

			// resultCode 1 means the picker returned the current location under "currentLocation";
			// any other code reads "addressName".
			if(resultCode==1){
				startAddress = data.getStringExtra("currentLocation");
			}else{
				startAddress = data.getStringExtra("addressName");
			}

			startCoords = data.getStringExtra("jingwei");
			deliveryPlaceView.setText(startAddress);
			break;
		case 2://收货地

			if(resultCode==1){
				endAddress = data.getStringExtra("currentLocation");
			}else{
				endAddress = data.getStringExtra("addressName");
			}

			endCoords = data.getStringExtra("jingwei");
			receivingPlaceView.setText(endAddress);
			break;
		case 3://附加服务

			if (data != null) {
				additionals = data.getBooleanArrayExtra("additionals");
				String addEd = "";
				// The display form uses " | " as the separator. For example, only 回单 selected
				// gives "回单 | ", and cutting the last three characters leaves "回单".
				for (int i = 0; i < additionals.length; i++) {
					if (additionals[i]) {
						addEd += serviceNames[i]
								+ " | ";// 已选择的附加服务
					}
				}
				if (!"".equals(addEd)) {
					addEd = addEd.substring(0, addEd.length() - 3);
					extraView.setText(addEd);
					addIcon.setVisibility(View.GONE);
					editIcon.setVisibility(View.VISIBLE);
				} else {
					// With nothing selected the text is cleared and the add icon replaces the edit
					// icon.
					extraView.setText(addEd);
					addIcon.setVisibility(View.VISIBLE);
					editIcon.setVisibility(View.GONE);
				}
			} else {
				return;
			}
			break;

		}
		// Every request code that returns data reaches this point, so a new address or a new set
		// of extras always reprices.
		refreshShippingCost();//刷新
	}

	
	@Override
	public void onBusRouteSearched(BusRouteResult result, int rCode) {
		
	}
	@Override
	public void onDriveRouteSearched(DriveRouteResult result, int rCode) {

		// If the search fails or returns no path, nothing here runs, and the price text stays
		// "正在计算" from refreshShippingCost. validateInput keeps refusing the order until a later
		// search succeeds.
		if (rCode == 1000 && result != null && result.getPaths() != null
				&& result.getPaths().size() > 0) {
			//AMapException.CODE_AMAP_SUCCESS 代表 成功 继续其他操作

			DrivePath drivePath = result.getPaths().get(0);
			// The route length is in metres, and only the first returned path is used.
			float dis= drivePath.getDistance();
			float dur= drivePath.getDuration();

			//传入单位，算公里数
			distance= PriceCalculator.divide(dis,1000,2);
			//保留2位小数
			BigDecimal b = new BigDecimal(distance);
			// Rounds half-up to two places again, so the value stored and sent on has no binary
			// tail.
			distance = b.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();

			//公里数流程控制
			if(distance>5){
				//起步价
				baseCost =shippingCost = (int)PriceCalculator.add(basePrices[vehicleIndex],
			PriceCalculator.multiply( unitSteps[vehicleIndex],PriceCalculator.subtract(distance,5)));
			}else {
				// Any distance up to and including 5 km costs only the base fare.
				baseCost = shippingCost=basePrices[vehicleIndex];
			}

			// Index 2 is 返程 in serviceNames. Only shippingCost is raised, for example 87 × 1.4 =
			// 121.8, truncated to 121, while baseCost keeps 87.
			if (additionals!=null && additionals[2]) {
				// 返程费用
				shippingCost = (int) PriceCalculator.multiply(shippingCost,1.4);
			}

			shippingCostView.setText("￥ " + shippingCost);
		}
	}

	@Override
	public void onRideRouteSearched(RideRouteResult result, int rCode) {

	}

	@Override
	public void onWalkRouteSearched(WalkRouteResult result, int rCode) {

	}

	public void calculateRoute() {

		// Both coordinate strings must be non-null. The first "|"-separated entry of each must
		// hold two comma-separated numbers, and these are passed to LatLonPoint in that order.
		// This parsing is outside the try block.
		String[] sos = startCoords.split("\\|");
		String[] eos = endCoords.split("\\|");
		String[] startParts = sos[0].split("\\,");
		String[] endParts = eos[0].split("\\,");

		LatLonPoint startPoint=new LatLonPoint(Double.valueOf(startParts[0]),Double.valueOf(startParts[1]));
		LatLonPoint endPoint=new LatLonPoint(Double.valueOf(endParts[0]),Double.valueOf(endParts[1]));

		RouteSearch mRouteSearch=new RouteSearch(this);
		// The activity is the listener, so the result arrives in onDriveRouteSearched.
		mRouteSearch.setRouteSearchListener(this);

		try{

			RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(startPoint, endPoint);
			RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(fromAndTo, 2, null,null, "");//第一个参数表示路径规划的起点和终点，第二个参数表示驾车模式，第三个参数表示途经点，第四个参数表示避让区域，第五个参数表示避让道路

			// Returns at once; the price fields are updated only later in the callback.
			mRouteSearch.calculateDriveRouteAsyn(query);//异步路径规划驾车模式查询

		}catch (Exception e){
			e.printStackTrace();
		}

	}

	/**
	 * 刷新配送费用
	 */
	private void refreshShippingCost() {
		// A route is searched only when a non-empty start and some end are known.
		if (startAddress != null && !"".equals(startAddress) && endAddress != null) {
			calculateRoute();
			// This text is set after the async request starts. validateInput checks it to refuse
			// the order while the price is still pending.
			shippingCostView.setText("正在计算");// 配送费用
		} else {
			// Without both addresses, both costs fall back to the selected vehicle's base fare,
			// for example 108 for vehicle 3.
			shippingCost = baseCost = basePrices[vehicleIndex];
			shippingCostView.setText("￥ " + shippingCost);
		}
	}

	/**
	 * Collapsed van state: the summary line and down arrow are shown, and the checkbox, its label
	 * and the cancel text are hidden.
	 */
	private void showSpecPanel() {
		line0.setVisibility(View.VISIBLE);
		optionText.setVisibility(View.VISIBLE);
		downArrow.setVisibility(View.VISIBLE);
		fullDismantleText.setVisibility(View.GONE);
		fullDismantleBox.setVisibility(View.GONE);
		line1.setVisibility(View.VISIBLE);
		cancelText.setVisibility(View.GONE);
		upArrow.setVisibility(View.GONE);
		line2.setVisibility(View.GONE);
	}

	/**
	 * Used for the two trucks, which have no spec options, so every spec control is hidden.
	 */
	private void hideSpecPanel() {
		line0.setVisibility(View.GONE);
		optionText.setVisibility(View.GONE);
		downArrow.setVisibility(View.GONE);
		fullDismantleText.setVisibility(View.GONE);
		fullDismantleBox.setVisibility(View.GONE);
		line1.setVisibility(View.GONE);
		cancelText.setVisibility(View.GONE);
		upArrow.setVisibility(View.GONE);
		line2.setVisibility(View.GONE);
	}

	/**
	 * Expanded van state: the checkbox, its label, the cancel text and the up arrow are shown, and
	 * the summary line is hidden.
	 */
	private void showFullSpecPanel() {
		line0.setVisibility(View.VISIBLE);
		optionText.setVisibility(View.GONE);
		downArrow.setVisibility(View.GONE);
		fullDismantleText.setVisibility(View.VISIBLE);
		fullDismantleBox.setVisibility(View.VISIBLE);
		line1.setVisibility(View.VISIBLE);
		cancelText.setVisibility(View.VISIBLE);
		upArrow.setVisibility(View.VISIBLE);
		line2.setVisibility(View.VISIBLE);
	}

	/**
	 * 当在副界面已选规格状态下的调整规格时，判断这个是否全拆座是否被选中
	 */
	final void showSpecMode() {
		// Called from the checkbox listener when the box becomes checked, so the summary reads
		// that full seat removal is selected.
		optionText.setText("已选规格:全拆座");
		fullDismantleText.setText("全拆座");
		cancelText.setText("确定车型规格");
	}

	final void hideSpecMode() {
		optionText.setText("");
		fullDismantleText.setText("");
		cancelText.setText("取消");
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {

		// Indexes 0 and 1 are the vans and show the spec summary; 2 and 3 are the trucks and hide
		// it.
		switch (checkedId) {
		case R.id.btn_vehicle_smallvan:
			vehicleIndex = 0;
			showSpecPanel();
			break;
		case R.id.btn_vehicle_midvan:
			vehicleIndex = 1;
			showSpecPanel();
			break;
		case R.id.btn_vehicle_smalltruck:
			vehicleIndex = 2;
			hideSpecPanel();
			break;
		case R.id.btn_vehicle_midtruck:
			vehicleIndex = 3;
			hideSpecPanel();
			break;
		default:
			break;

		}
		// Reprices with the new vehicleIndex before the spec state is reset below.
		refreshShippingCost();
		// Holds the display name for now; validateInput replaces it with the code from
		// vehicleCodes before submission.
		vehicleCode=vehicleNames[vehicleIndex];
		hideSpecMode();
		// If the box was checked, unchecking it fires the checkbox listener, which clears
		// fullDismantle and reprices a second time. If it was already unchecked, no callback
		// fires.
		fullDismantleBox.setChecked(false);
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

		// The clear icon shows only while the remark has text. The clear button also empties the
		// field, which brings control back here.
		if (!"".equals(remarkEdit.getText().toString())) {
			deleteIcon.setVisibility(View.VISIBLE);
		} else {
			deleteIcon.setVisibility(View.GONE);
		}
	}

	@Override
	public void afterTextChanged(Editable s) {

	}
}

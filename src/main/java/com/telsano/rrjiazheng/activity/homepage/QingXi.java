/*
 * Runs the order screen for appliance cleaning: the user picks a category (four fixed radio
 * buttons or a grid of five more), optional item quantities, an address and a remark, and the
 * screen shows a running price. The chosen category is kept as selectedIndex, which picks a
 * service code and a price list from the static serviceCache, filled on a worker thread by
 * LoadListTask. Sub-screens return through onActivityResult, which stores what they send and then
 * calls updatePrice. Submit calls validateInput and then opens the date-time picker, whose
 * listener is given this activity; buildSubmitIntent packs the order fields for the Submit screen.
 */
package com.telsano.rrjiazheng.activity.homepage;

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
import com.telsano.rrjiazheng.activity.message.QingXiLeftMsgAct;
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

public class QingXi extends BaseActivity implements View.OnClickListener,
		AdapterView.OnItemClickListener {

	private DateTimePicker timePicker;
	private TextView remarkText;
	private TextView optionText;
	private TextView cancelText;
	private ProgressDialog loadingDialog;
	private View dividerLine0;
	private View dividerLine1;
	private View dividerLine2;
	private GridView gridView;
	private RadioButton smallVanButton;
	private RadioButton midVanButton;
	private RadioButton smallTruckButton;
	private RadioButton midTruckButton;
	private ImageView downArrow;
	private ImageView upArrow;
	private Button submitButton;
	private TextView shippingCostText;
	private TextView extraText;
	/**
	 * The one radio button shown as checked, whether it is a fixed category button or one inside a
	 * grid cell; each selection path checks the new button and unchecks this one. It starts as
	 * smallVanButton, matching selectedIndex's default of 0.
	 */
	private RadioButton selectedButton;
	private SimpleAdapter gridAdapter;
	private TextView priceDetailsText;
	private ImageView editIcon;
	private ImageView addIcon1;
	private ImageView addIcon2;
	private TextView deliveryPlaceText;
	private RelativeLayout serviceLayout;
	private RelativeLayout timeLayout;

	/**
	 * 下单参数
	 */
	String city;// 当前城市
	/**
	 * Set only in validateInput, as deliveryCoords and pickupCoords joined by "|".
	 */
	private String coordinates;
	private String serviceKind;
	private String orderMode;// 下单模式 O:立即下单
	private String payType;
	private String couponCode;
	private String bookingTime;
	private String timeSlot;
	String extraNote;
	private String contactName;
	private String contactPhone;
	private String serviceTitle;
	private String deliveryPlace;// 上门地址
	private String deliveryCoords;
	private String pickupPlace;
	private String pickupCoords;
	private String remark;
	/**
	 * Written by two result paths, the pickup location (request 2) and the quantity summary
	 * (request 9), so the later result wins.
	 */
	private String extraInfo;
	private String floor;
	/**
	 * Integer total shown after "￥"; recomputed from zero on every updatePrice call.
	 */
	private int shippingCost;
	private double distanceKm;
	/**
	 * Index into both serviceCodes and cleanCategoryNames: 0 to 3 come from the radio buttons, 4
	 * to 8 from grid positions 0 to 4.
	 */
	private int selectedIndex;
	private String serviceCategory;
	private String serviceName;
	private String houseArea;

	private String extraRemark;
	private String addressDetail;
	private String remarkValue;

	/**
	 * Static, so the last radio choice outlives this activity instance; grid clicks never change
	 * it.
	 */
	private static int vehicleIndex = 0;// SmallVan,MidVan,SmallTruck,MidTruck

	/**
	 * Filled once by buildGridItems from initData; each map backs one grid cell.
	 */
	private ArrayList<HashMap<String, String>> gridItems = new ArrayList<HashMap<String, String>>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Android only accepts window features before setContentView, so this call must stay above
		// it.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_homepage_qingxi);
		// initViews must run first because initData writes into the views it looks up.
		initViews();
		initData();
	}

	/**
	 * Each map's "item" key is the one SimpleAdapter binds to R.id.btn_item in initData.
	 */
	private void buildGridItems() {
		for (int i = 0; i < cleanItemNames.length; i++) {
			HashMap<String, String> item = new HashMap<String, String>();
			item.put("item", cleanItemNames[i]);
			gridItems.add(item);
		}
	}

	/**
	 * Keys into serviceCache, parallel to cleanCategoryNames by index; entries 4 to 8 line up with
	 * cleanItemNames 0 to 4 through the +4 offset in onItemClick.
	 */
	private final String[] serviceCodes = { "YYJQX", "BXQX", "XYJQX", "KTQX",
			"WBLQX", "YSJQX", "DKXQX", "XDGQX", "DNQX" };

	// 清洗物品类型
	private final String[] cleanItemNames = { "微波炉清洗", "饮水机清洗", "电烤箱清洗",
			"消毒柜清洗", "电脑清洗" };

	/**
	 * Used in the request-9 result to build serviceName; for example, index 5 gives "饮水机" + "清洗".
	 */
	private final String[] cleanCategoryNames = { "油烟机", "冰箱清洗", "洗衣机", "空调",
			"微波炉", "饮水机", "电烤箱", "消毒柜", "电脑" };

	/**
	 * Returns at once, so callers can't read the new cache right afterwards. They either check
	 * pricesLoaded or ask the user to try again.
	 */
	final void loadPrices() {
		new Thread(new LoadListTask(this)).start();
	}

	private void initData() {
		serviceKind = "J";
		orderMode = "O";
		serviceTitle = "家电";

		// city keeps its earlier value (null on a new instance) when no "currentCity" setting
		// exists; openLocationPicker then refuses to open.
		if (UserApi.getSetting(this,
				"currentCity") != null) {
			city = UserApi.getSetting(
					this, "currentCity");
		}
		loadingDialog = new LoadingDialog(this,
				"正在拼命加载中...", R.anim.frame_anim);
		deliveryPlace = UserPrefs.getLocalAddress(this);
		deliveryPlaceText.setText(deliveryPlace);
		deliveryCoords = UserPrefs.getLocalLongitudeLatitude(this);
		// This placeholder text also marks "nothing priced yet": validateInput and the
		// price-details click compare against it, and updatePrice puts it back when the total is
		// 0.
		shippingCostText.setText("￥ 请选择类别");
		buildGridItems();
		gridAdapter = new SimpleAdapter(
				this,
				gridItems,
				R.layout.traffic_tag_item,
				new String[] { "item" },
				new int[] { R.id.btn_item });
		gridView.setAdapter(gridAdapter);
		gridView.setOnItemClickListener(this);
		loadPrices();
	}

	private void initViews() {

		dividerLine0 = findViewById(R.id.line0);
		dividerLine1 = findViewById(R.id.line1);
		dividerLine2 = findViewById(R.id.line2);
		smallVanButton = (RadioButton) findViewById(R.id.btn_vehicle_smallvan);
		selectedButton = smallVanButton;
		midVanButton = (RadioButton) findViewById(R.id.btn_vehicle_midvan);
		smallTruckButton = (RadioButton) findViewById(R.id.btn_vehicle_smalltruck);
		midTruckButton = (RadioButton) findViewById(R.id.btn_vehicle_midtruck);
		optionText = (TextView) findViewById(R.id.tv_xuanxiang);
		cancelText = (TextView) findViewById(R.id.tv_cancel);
		remarkText = ((TextView) findViewById(R.id.tv_shaojuhua));
		downArrow = (ImageView) findViewById(R.id.iv_down);
		upArrow = (ImageView) findViewById(R.id.iv_up);
		addIcon2 = (ImageView) findViewById(R.id.iv_add2);
		serviceLayout = (RelativeLayout) findViewById(R.id.rl7);
		timeLayout = (RelativeLayout) findViewById(R.id.rl8);
		deliveryPlaceText = (TextView) findViewById(R.id.tv_delivery_place);
		extraText = (TextView) findViewById(R.id.tv_ewai);
		editIcon = (ImageView) findViewById(R.id.iv_edit);
		addIcon1 = (ImageView) findViewById(R.id.iv_add1);
		shippingCostText = (TextView) findViewById(R.id.tv_shipping_cost);
		priceDetailsText = (TextView) findViewById(R.id.tv_price_details);
		submitButton = (Button) findViewById(R.id.btn_submit);
		gridView = ((GridView) findViewById(R.id.grid_view));

		findViewById(R.id.tv_charges).setOnClickListener(this);
		findViewById(R.id.iv_back).setOnClickListener(this);
		submitButton.setOnClickListener(this);
		priceDetailsText.setOnClickListener(this);
		remarkText.setOnClickListener(this);
		smallVanButton.setOnClickListener(this);
		midVanButton.setOnClickListener(this);
		smallTruckButton.setOnClickListener(this);
		midTruckButton.setOnClickListener(this);
		extraText.setOnClickListener(this);
		findViewById(R.id.iv_gps1).setOnClickListener(this);
		deliveryPlaceText.setOnClickListener(this);
		serviceLayout.setOnClickListener(this);
		timeLayout.setOnClickListener(this);

		// Built here so it exists before the submit button can call show() on it.
		initTimePicker();
	}

	Handler handler = new QingXiHandler(this);

	/**
	 * The order matters here. selectedIndex must be updated before resetSelection clears that
	 * category's counts, and selectedButton must be reassigned before showSelectedOption reads its
	 * text. For example, grid position 2 gives index 6, which is "DKXQX" and "电烤箱".
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// 网格中的项目排在前四个类别之后
		selectedIndex = position + 4;
		// The radio button lives inside the tapped cell's layout, so it is looked up from that
		// cell's view rather than from the activity.
		RadioButton button = (RadioButton) view
				.findViewById(R.id.btn_item);
		button.setChecked(true);
		if ((selectedButton != null) && (selectedButton != button)) {
			selectedButton.setChecked(false);
		}
		selectedButton = button;
		resetSelection();
		showOptionPanel();
		showSelectedOption();
		// Message 0 is delayed 200 ms; QingXiHandler recomputes the price with it.
		handler.sendEmptyMessageDelayed(0, 200L);
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;
		case R.id.tv_charges: {
			Intent intent = new Intent(this,
					Charges.class);
			intent.putExtra("currentCity", city);
			intent.putExtra("type", serviceKind);
			startActivity(intent);
			break;
		}
		// Each of the four radio cases follows the same steps: store the index in both the static
		// vehicleIndex and selectedIndex, move the check mark, then call resetPanel. Because that
		// zeroes every quantity, the price goes back to the placeholder until extras are chosen.
		case R.id.btn_vehicle_smallvan: // SmallVan
			vehicleIndex = 0;
			selectedIndex = 0;
			smallVanButton.setChecked(true);
			if ((selectedButton != null) && (selectedButton != smallVanButton)) {
				selectedButton.setChecked(false);
			}
			selectedButton = smallVanButton;
			resetPanel();
			break;
		case R.id.btn_vehicle_midvan: // MidVan
			vehicleIndex = 1;
			selectedIndex = 1;
			midVanButton.setChecked(true);
			if ((selectedButton != null) && (selectedButton != midVanButton)) {
				selectedButton.setChecked(false);
			}
			selectedButton = midVanButton;
			resetPanel();
			break;
		case R.id.btn_vehicle_smalltruck: // SmallTruck
			vehicleIndex = 2;
			selectedIndex = 2;
			smallTruckButton.setChecked(true);
			if ((selectedButton != null) && (selectedButton != smallTruckButton)) {
				selectedButton.setChecked(false);
			}
			selectedButton = smallTruckButton;
			resetPanel();
			break;
		case R.id.btn_vehicle_midtruck: // MidTruck
			vehicleIndex = 3;
			selectedIndex = 3;
			midTruckButton.setChecked(true);
			if ((selectedButton != null) && (selectedButton != midTruckButton)) {
				selectedButton.setChecked(false);
			}
			selectedButton = midTruckButton;
			resetPanel();
			break;
		case R.id.rl7:
			showServicePanel();
			break;
		case R.id.rl8:
			showOptionPanel();
			break;
		// Both address controls use request code 1, which onActivityResult treats as the service
		// address.
		case R.id.tv_delivery_place:
			openLocationPicker(1);
			break;
		case R.id.iv_gps1:
			openLocationPicker(1);
			break;
		// Request code 10 comes back with a "result" string that becomes the remark text.
		case R.id.tv_shaojuhua:
			startActivityForResult(new Intent(this,
					QingXiLeftMsgAct.class), 10);
			break;
		// Submitting only opens the time picker; the order continues from the picker's listener.
		case R.id.btn_submit:
			if (validateInput()) {
				ViewUtil.hideSoftInput(this, submitButton);
				timePicker.show();
			}
			break;
		// Two checks come first: a category must be priced (not the placeholder), and the price
		// lists must be loaded. If they aren't loaded yet, a reload is started and the user is
		// asked to try again.
		case R.id.tv_price_details: {
			if (StringUtil.isEqual(shippingCostText.getText().toString(),
							"￥ 请选择类别")) {
				ToastUtil.show(this,
						"请选择服务具体类别,再查看价格明细");
				return;
			}
			if ((serviceCache == null)
					|| (serviceCache.size() <= 0)) {
				loadPrices();
				ToastUtil.show(this,
						"正在获取价格明细,请稍后");
				return;
			}
			Intent intent = new Intent(this,
					PriceDetails.class);
			Bundle extras = new Bundle();
			extras.putSerializable("list",
					serviceCache.get(serviceCodes[selectedIndex]));
			intent.putExtras(extras);
			intent.putExtra("shippingCost", shippingCost);
			intent.putExtra("currentCity", city);
			intent.putExtra("type", serviceKind);
			startActivity(intent);
			break;
		}
		// Sends the current category's price list to the item editor; the list sent back under
		// request code 9 replaces the cache entry.
		case R.id.tv_ewai: {
			if ((serviceCache == null)
					|| (serviceCache.size() <= 0)) {
				loadPrices();
				ToastUtil.show(this,
						"正在获取价格明细,请稍后");
				return;
			}
			Intent intent = new Intent(this, SwichCleanClassActivity.class);
			Bundle extras = new Bundle();
			extras.putSerializable("list",
					serviceCache.get(serviceCodes[selectedIndex]));
			intent.putExtras(extras);
			startActivityForResult(intent, 9);
			break;
		}
		default:
			break;
		}

	}

	/**
	 * The picker opens at the current time, its wheels wrap around, and its listener gets this
	 * activity so it can reach the order fields.
	 */
	private void initTimePicker() {

		timePicker = new DateTimePicker(this, DateTimePicker.Mode.ALL);
		timePicker.setTime(new Date());
		timePicker.setCyclic(true);
		timePicker.setOnTimeSelectListener(new DatePickStartListener(this));

	}

	/**
	 * The receiving screen reads this array by position, so adding or reordering entries means
	 * changing both sides. Fields never set go in as null; distanceKm is turned into text by
	 * concatenation.
	 */
	final Intent buildSubmitIntent() {

		Intent intent = new Intent(this, Submit.class);
		String[] strs = new String[] { city, deliveryCoords,
				pickupCoords, pickupPlace, deliveryPlace, extraInfo,
				serviceName, serviceCategory, extraNote, bookingTime,
				contactName, contactPhone, houseArea, floor, addressDetail,
				remark, remarkValue, extraRemark, coordinates, timeSlot,
				serviceTitle, orderMode, payType, couponCode, serviceKind,
				distanceKm + "" };

		intent.putExtra("strs", strs);
		intent.putExtra("shippingCost", shippingCost);
		return intent;
	}

	/**
	 * Besides checking, this fills fields as a side effect, but only when both checks pass: it
	 * refreshes deliveryPlace from the screen, builds coordinates, resets orderMode and copies the
	 * remark text.
	 */
	private boolean validateInput() {

		deliveryPlace = deliveryPlaceText.getText().toString();
		if (StringUtil.isEqual(shippingCostText.getText().toString(),
						"￥ 请选择类别")) {
			ToastUtil.show(this, "请选择服务具体类别");
			return false;
		}
		if (StringUtil.isEqual("", deliveryPlace)) {
			Toast.makeText(this, "请选择上门地址", Toast.LENGTH_SHORT).show();
			return false;
		}
		coordinates = deliveryCoords + "|" + pickupCoords;
		orderMode = "O";
		remarkValue = remarkText.getText().toString();
		return true;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A result without data (for example, a cancelled sub-screen) returns here, so updatePrice
		// is not run.
		if (data == null) {
			return;
		}
		switch (requestCode) {
		case 1: // 上门地址
			// A resultCode of 1 reads "currentLocation" and any other code reads "addressName";
			// the coordinates come from "jingwei" either way.
			if (resultCode == 1) {
				deliveryPlace = data.getStringExtra("currentLocation");
			} else {
				deliveryPlace = data.getStringExtra("addressName");
			}
			deliveryCoords = data.getStringExtra("jingwei");
			deliveryPlaceText.setText(deliveryPlace);
			break;

		case 2:
			if (resultCode == 1) {
				extraInfo = data.getStringExtra("currentLocation");
			} else {
				extraInfo = data.getStringExtra("addressName");
			}
			pickupCoords = data.getStringExtra("jingwei");
			break;

		case 10:
			// The add icon is hidden once the remark is non-empty and shown again when it is
			// cleared.
			remarkText.setText(data.getStringExtra("result").toString());
			if (!StringUtil.isEqual("", remarkText.getText().toString())) {
				addIcon2.setVisibility(View.GONE);
			} else {
				addIcon2.setVisibility(View.VISIBLE);
			}
			break;

		// The edited list is stored under the current code before updatePrice runs at the end. The
		// summary adds up all quantities and takes the unit from the first item; for example,
		// counts 2 and 1 with unit "台" give "3 台". A total of 0 clears the text and shows the add
		// icon again.
		case 9:
			Bundle extras = data.getExtras();
			ArrayList<ServiceItem> serviceItem = (ArrayList<ServiceItem>) extras.get("list");
			serviceCache.put(serviceCodes[selectedIndex], serviceItem);
			int count = 0;
			for (int i = 0; i < serviceItem.size(); i++) {
				count += serviceItem.get(i).getQuantity();
			}
			if (count != 0) {
				extraInfo = count + " " + serviceItem.get(0).getUnit();
				extraText.setText(extraInfo);
				addIcon1.setVisibility(View.GONE);
				editIcon.setVisibility(View.VISIBLE);
			} else {
				extraInfo = "";
				extraText.setText("");
				addIcon1.setVisibility(View.VISIBLE);
				editIcon.setVisibility(View.GONE);
			}
			serviceName = cleanCategoryNames[selectedIndex] + "清洗";
			break;
		default:
			break;
		}
		// Runs after every result that carries data, whatever the request code.
		updatePrice();
	}

	/**
	 * Sets the counts to zero on the list objects held in the static cache itself. The cleared
	 * counts therefore also show up in later price calculations and in the lists sent to other
	 * screens.
	 */
	private void resetSelection() {

		if (serviceCache == null) {
			loadPrices();
		}
		// loadPrices only starts a thread, so the cache can still be null (or empty after a failed
		// load) here; the loaded lists come with every count at 0, which is what this reset gives.
		if (!pricesLoaded()) {
			return;
		}
		ArrayList<ServiceItem> serviceItems = serviceCache
				.get(serviceCodes[selectedIndex]);
		for (int i = 0; i < serviceItems.size(); i++) {
			serviceItems.get(i).setQuantity(0);
		}
		extraText.setText("");
		addIcon1.setVisibility(View.VISIBLE);
		editIcon.setVisibility(View.GONE);
	}

	/**
	 * Only items with a quantity above 0 are counted. Each one costs unitPrice times quantity
	 * (cast to int), raised to its minimum price if below it. For example, unit 30 and quantity 3
	 * give 90, which is raised to a minimum of 100, while quantity 4 gives 120.
	 */
	final void updatePrice() {
		if (!pricesLoaded()) {
			return;
		}
		ArrayList<ServiceItem> serviceItem = serviceCache
				.get(serviceCodes[selectedIndex]);
		shippingCost = 0;
		for (int i = 0; i < serviceItem.size(); i++) {
			ServiceItem item = serviceItem.get(i);
			if (item.getQuantity() > 0) {
				int count = (int) PriceCalculator.multiply(item.getUnitPrice(),
						item.getQuantity());
				shippingCost += count > item.getMinPrice() ? count
						: item.getMinPrice();// 比较最小值
			}
		}
		if (shippingCost != 0) {
			shippingCostText.setText("￥ " + shippingCost);
		} else {
			shippingCostText.setText("￥ 请选择类别");
		}
	}

	/**
	 * Collapsed state: shows the selected-option line and the down arrow, and hides the grid with
	 * its divider, cancel text and up arrow; showServicePanel does the reverse.
	 */
	private void showOptionPanel() {
		dividerLine0.setVisibility(View.VISIBLE);
		optionText.setVisibility(View.VISIBLE);
		downArrow.setVisibility(View.VISIBLE);
		dividerLine1.setVisibility(View.GONE);
		cancelText.setVisibility(View.GONE);
		upArrow.setVisibility(View.GONE);
		dividerLine2.setVisibility(View.GONE);
		gridView.setVisibility(View.GONE);
	}

	private void showServicePanel() {
		dividerLine0.setVisibility(View.VISIBLE);
		optionText.setVisibility(View.GONE);
		downArrow.setVisibility(View.GONE);
		gridView.setVisibility(View.VISIBLE);
		dividerLine1.setVisibility(View.VISIBLE);
		cancelText.setVisibility(View.VISIBLE);
		upArrow.setVisibility(View.VISIBLE);
		dividerLine2.setVisibility(View.VISIBLE);
	}

	/**
	 * Used after a grid pick, so it labels whatever button selectedButton now holds.
	 */
	private void showSelectedOption() {
		optionText.setText("已选择："
				+ selectedButton.getText().toString());
		cancelText.setText("确定服务类别");
	}

	/**
	 * Reached from the radio path through resetPanel, which clears the selection label.
	 */
	private void showCancelOption() {
		optionText.setText("");
		cancelText.setText("取消");
	}

	/**
	 * type becomes the request code that onActivityResult switches on. A null city shows a toast
	 * and opens nothing; an empty city opens the picker without a "city" extra.
	 */
	public void openLocationPicker(int type) {
		Intent intent = new Intent();
		intent.setClass(this, AMapSearch.class);
		if (city == null) {
			Toast.makeText(getApplicationContext(), "请返回主界面设置所在城市！",
					Toast.LENGTH_SHORT).show();
		} else {
			if (!city.equals("")) {
				intent.putExtra("city", city);
			}
			startActivityForResult(intent, type);
			overridePendingTransition(R.anim.tran_in, R.anim.tran_out);
		}
	}

	/**
	 * resetSelection runs before updatePrice so the price reflects the zeroed counts, which puts
	 * the placeholder back.
	 */
	public void resetPanel() {
		showOptionPanel();
		resetSelection();
		updatePrice();
		showCancelOption();
	}

	/**
	 * Price lists keyed by service code, static and shared across instances; filled by
	 * LoadListTask on a worker thread, so it can still be null or empty when the screen first
	 * responds; resetSelection and updatePrice then do nothing, and the price keeps its
	 * placeholder.
	 */
	static HashMap<String, ArrayList<ServiceItem>> serviceCache;

	/** Whether a load has filled serviceCache. */
	static boolean pricesLoaded() {
		return serviceCache != null && serviceCache.size() > 0;
	}
	
}

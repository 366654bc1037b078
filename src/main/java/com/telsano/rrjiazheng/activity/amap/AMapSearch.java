/*
 * Lets the user pick an address on a map within the city passed in the intent extra "city" and
 * returns it to the caller as a result. On create, an async district search centers the map on
 * that city. Device location is enabled only when that city equals the application's stored city.
 * Text in the search box requests input tips limited to the city, and empty text shows the saved
 * history instead. A location fix (through SearchHandler) or a picked list row fills the shared
 * fields latitude, longitude, poiName, address and district. returnResult, the back key and
 * HistorySaveTask later read those fields.
 */
package com.telsano.rrjiazheng.activity.amap;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.district.DistrictItem;
import com.amap.api.services.district.DistrictResult;
import com.amap.api.services.district.DistrictSearch;
import com.amap.api.services.district.DistrictSearchQuery;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.InputtipsQuery;
import com.amap.api.services.help.Tip;
import com.telsano.rrjiazheng.JiaZhengApplication;
import com.telsano.rrjiazheng.R;
import com.telsano.rrjiazheng.baseactivity.BaseActivity;
import com.telsano.rrjiazheng.util.StringUtil;
import com.telsano.rrjiazheng.util.ToastUtil;
import com.telsano.rrjiazheng.util.ViewUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@SuppressLint("NewApi")
public class AMapSearch extends BaseActivity 
		implements TextWatcher, View.OnClickListener,View.OnTouchListener,AdapterView.OnItemClickListener
			,AMapLocationListener,LocationSource,DistrictSearch.OnDistrictSearchListener,Inputtips.InputtipsListener{

	private TextView titleView, chargesView;
	private ImageView backView;
	private MapView mapView;
	AMap map;
	EditText searchEdit;
	/**
	 * Stays "Original" until a list row is picked in onItemClick, which sets "Change";
	 * returnResult uses it to choose both the text format and the result code.
	 */
	private String mode = "Original";
	LocationSource.OnLocationChangedListener locationChangedListener;
	private AMapLocationClient locationClient;
	private AMapLocationClientOption locationOption;
	/**
	 * Receives what == 1 messages from onLocationChanged carrying the AMapLocation under "loc".
	 */
	private Handler handler = new SearchHandler(this);  //定位结果处理
	/**
	 * onItemClick clears this just before it calls setText, so that text change hides the list
	 * instead of starting a new tip query; onTextChanged sets it back to true at the end of every
	 * call.
	 */
	private boolean handleTextChange = true;
	private Drawable historyIcon;
	private String city;  //页面传递过来的城市
	private ListView districtList;
	private MarkerOptions markerOptions;
	private Marker marker;
	private PlaceAdapter adapter;
	/**
	 * Rows currently backing the list, either the history list or the parsed tips; onItemClick
	 * reads keys name, district, address, append and point from the clicked row.
	 */
	private List<HashMap<String,String>> tipResults;
	private String appendInfo;    //补充信息，如门牌号等
	/**
	 * Zero in either coordinate counts as "no place chosen", which back, the back key and confirm
	 * all check before returning a result.
	 */
	double latitude;
	double longitude;
	private boolean unusedFlag;
	private RadioGroup unusedRadioGroup;
	private EditText unusedEditText;
	private Button unusedButton;
	//定位圆圈的颜色
	private static final int strokeColor = Color.argb(180, 3, 145, 255);// 边框颜色 
	private static final int fillColor = Color.argb(10, 0, 0, 180);// 填充颜色 

	EditText appendEdit;
	
	//保存搜索内容所需参数
	String poiName,district,address;  //地点名称，区县名称，详细地址
	/**
	 * Decides whether list rows, the search text and the returned text show the street address or
	 * the district.
	 */
	private boolean cityMatched; //输入的城市和定位结果的城市是否一致
	/**
	 * Filled by HistoryLoadTask on a background thread; until that finishes it is null, which
	 * onTextChanged treats the same as no history.
	 */
	List<HashMap<String,String>> historyList; 
	//定位描述
	private String locationDescription;
	/**
	 * Result codes passed to setResult: SELECTED for the "Original" mode, CHANGED once a row was
	 * picked.
	 */
	private static final int SELECTED = 1;  //选中
	private static final int CHANGED = 2;   //编辑
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.amap_serch_activity);
        // Views and map must exist first, because initCitySearch writes the title and clears the
        // map.
        initViews(savedInstanceState);
        initCitySearch();
        historyIcon = getResources().getDrawable(R.drawable.icon_history_info);
        loadHistory();
    }
    
    private void loadHistory() {
    	new Thread(new HistoryLoadTask(this)).start();
    }
	
    private void initCitySearch() {
    	if (getIntent() != null) {
    		city = getIntent().getStringExtra("city");
    	}
		map.clear();
		//1.构造DistrictSearchQuery对象，keyword表示搜索关键字为设置的城市，如北京、富阳等
		DistrictSearchQuery query = new DistrictSearchQuery();
		titleView.setText(city);
		query.setKeywords(city);//传入关键字,必选项，中国、四川等
		query.setShowBoundary(true);//是否返回边界值 
		query.setKeywordsLevel("city");
		//2.初始化DistrictSearch对象，通过Context对象，以及设置好的DistrictSearchQuery对象，构造一个行政区域查询的DistrictSearch对象
		DistrictSearch districtSearch = new DistrictSearch(getApplicationContext());
		districtSearch.setQuery(query);
		//3.设置查询结果的监听
		districtSearch.setOnDistrictSearchListener(this);
		 //4.异步查询行政区，设置好监听后，调用searchDistrictAsyn()方法发送请求。调用此方法，开启异步线程获取行政区域数据，并回调返回结果。
		districtSearch.searchDistrictAsyn();
		// Only when the app's stored city equals the requested one is the device location used;
		// otherwise the user must pick a tip to get coordinates.
		cityMatched = StringUtil.isEqual(((JiaZhengApplication)getApplicationContext()).city, city);
		if (cityMatched) {
			enableMyLocation();
		}
    }

	@Override
	public void onClick(View v) {
		// An empty search box blocks the confirm click before the view id is checked.
		if (v.getId() != R.id.iv_back && StringUtil.isEqual(searchEdit.getText().toString(), "")) {
			ToastUtil.show(AMapSearch.this,"请搜索地址");
			return;
		}
		switch (v.getId()) {
		case R.id.iv_back:
			// Without a place, back leaves with no result.
			if (latitude == 0 ||longitude ==0 || StringUtil.isEqual(searchEdit.getText().toString(), "")) {
				finish();
			} else {
				returnResult();
			}
			break;
		case R.id.tv_charges:
			// Confirm without coordinates or search text shows a toast and keeps the page open.
			if (latitude == 0 ||longitude ==0 || StringUtil.isEqual(searchEdit.getText().toString(), "")) {
				ToastUtil.show(AMapSearch.this,"请搜索地址");
			} else {
				returnResult();
			}	
			break;
		default:
			break;
		}
	}
	
	/**
	 * 返回结果值
	 */
	private void returnResult() {
		// In "Change" mode with a matched city, poiName "Station", address "Road 1" and appended
		// text "Gate B" give "Station(Road 1Gate B)". In "Original" mode with a matched city,
		// every ")" is removed from the address, so "Park(Main St5)" plus "Room 3" becomes
		// "Park(Main St5Room 3)".
		Intent intent = new Intent();
		if ("Original".equals(mode)) {
			if (cityMatched) {
				intent.putExtra("currentLocation", address.replace(")", "") + appendEdit.getText().toString() + ")");
			} else {
				intent.putExtra("currentLocation", locationDescription + appendEdit.getText().toString() + ")");
			}
			// Coordinates are sent as one "lat,lng" string, for example 30.25 and 120.16 become
			// "30.25,120.16".
			intent.putExtra("jingwei", new StringBuilder(String.valueOf(latitude)).append(",").append(longitude).toString());
			intent.putExtra("district", district);
			intent.putExtra("currentCity", city);
			intent.putExtra("receiveCity", city);
			setResult(SELECTED, intent);
		} else {
			if (cityMatched) {
				intent.putExtra("addressName", poiName + "(" + address + appendEdit.getText().toString() + ")");
			} else {
				intent.putExtra("addressName", poiName + "(" + district + address + appendEdit.getText().toString() + ")");
			}
			intent.putExtra("jingwei", new StringBuilder(String.valueOf(latitude)).append(",").append(longitude).toString());
			intent.putExtra("district", district);
			intent.putExtra("currentCity", city);
			intent.putExtra("receiveCity", city);
			setResult(CHANGED, intent);		
		}
		ViewUtil.hideSoftInput(AMapSearch.this, appendEdit);
		ViewUtil.hideSoftInput(AMapSearch.this, searchEdit);
		// The save task reads the activity's fields on its own thread after finish has been
		// requested.
		saveHistory();
		finish();	
		overridePendingTransition(R.anim.tran_previous_in, R.anim.tran_previous_out);
	}
	
	/**
	 * 保存历史记录
	 */
	private void saveHistory() {
		new Thread(new HistorySaveTask(this)).start();
	}
	
    @Override
    public boolean onKeyDown(int keyCode,KeyEvent event){
    	boolean result;
    	// Only the first back-key event (repeat count 0) is handled, the same way as the back
    	// icon, and it is consumed; repeats and other keys go to the base class.
    	if(keyCode==KeyEvent.KEYCODE_BACK&&event.getRepeatCount()==0)
    	{
    		if (latitude == 0 ||longitude ==0 || StringUtil.isEqual(searchEdit.getText().toString(), "")) {
    			finish();
    		} else {
    			returnResult();
    		}    		
    		result = true;
    	}else
    	{
    		result = super.onKeyDown(keyCode,event);
    	}
    	return result;
    }
    
    private void initViews(Bundle savedInstanceState) {
		searchEdit = (EditText) this.findViewById(R.id.et_search);
		mapView = (MapView) findViewById(R.id.map);
		backView = (ImageView) findViewById(R.id.iv_back);
		titleView = (TextView) findViewById(R.id.tv_title);
		chargesView = (TextView) findViewById(R.id.tv_charges);
		searchEdit = (EditText) this.findViewById(R.id.et_search);
		appendEdit = (EditText) this.findViewById(R.id.et_append);
		districtList = (ListView) this.findViewById(R.id.lv_district);
		districtList.setOnItemClickListener(this);
		backView.setOnClickListener(this);
		chargesView.setOnClickListener(this);
		searchEdit.addTextChangedListener(this);
		searchEdit.setOnTouchListener(this);
		appendEdit.setOnTouchListener(this);
		mapView.onCreate(savedInstanceState);
		map = mapView.getMap();	
	}
	
	
	
	@SuppressLint("NewApi")
	@Override
	public boolean onTouch(View view, MotionEvent event) {
 		// Returning true consumes the touch, so focus, full-text selection (typing then replaces
 		// the old text) and the soft keyboard are all set here by hand.
 		boolean returnValue = false;
 		if (view.getId() == R.id.et_search) {
			searchEdit.setEnabled(true);
			searchEdit.setFocusable(true);
			searchEdit.setFocusableInTouchMode(true);//不设置成true，setEnabled(false)之后就无法setEnabled(true)了
			searchEdit.requestFocus();
			searchEdit.requestFocusFromTouch();
			searchEdit.selectAll();
			returnValue = true;
 			InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
 			imm.showSoftInput(searchEdit, InputMethodManager.SHOW_FORCED);
 			imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);//弹出虚拟键盘 
 		} else if (view.getId() == R.id.et_append) {
			appendEdit.setEnabled(true);
			appendEdit.setFocusable(true);
			appendEdit.setFocusableInTouchMode(true);//不设置成true，setEnabled(false)之后就无法setEnabled(true)了
			appendEdit.requestFocus();
			appendEdit.requestFocusFromTouch();
			appendEdit.selectAll();
			returnValue = true;
 			InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
 			imm.showSoftInput(searchEdit, InputMethodManager.SHOW_FORCED);
 			imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);//弹出虚拟键盘 
 		}
 		return returnValue;
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// MapView needs each activity lifecycle call forwarded to it, here and in the methods
		// below.
		mapView.onResume();
	}

	
	@Override
	protected void onPause() {
		super.onPause();
		mapView.onPause();
	}

	@Override
	protected void onSaveInstanceState(Bundle savedInstanceState) {
		super.onSaveInstanceState(savedInstanceState);
		mapView.onSaveInstanceState(savedInstanceState);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		mapView.onDestroy();		
		// The location client exists only after activate and is nulled by deactivate, hence the
		// check.
		if (locationClient != null) {
			locationClient.onDestroy();
		}
		ViewUtil.hideSoftInput(AMapSearch.this, appendEdit);
		ViewUtil.hideSoftInput(AMapSearch.this, searchEdit);
	}

	@Override
	public void onDistrictSearched(DistrictResult districtResult) {
		//行政区域查询回调，解析DistrictResult对象，
		if (districtResult == null || districtResult.getDistrict() == null) {
			return;
		}
		
		// The district result is used only when it carries an exception object whose code is
		// success. The first district's center then moves the camera at zoom 12, and an empty
		// district list does nothing.
		if (districtResult.getAMapException() != null && districtResult.getAMapException().getErrorCode() == AMapException.CODE_SUCCESS) {
			DistrictItem item = districtResult.getDistrict().isEmpty() ? null : districtResult.getDistrict().get(0);
			if(item == null) {
				return;
			}
			LatLonPoint lpCenter = item.getCenter();
			if(lpCenter != null) {
				map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(lpCenter.getLatitude(), lpCenter.getLongitude()), 12));
			}
		}else {
			// A failure code is shown as a toast; with no exception object at all, nothing
			// happens.
			if (districtResult.getAMapException() != null) {
				ToastUtil.showError(getApplicationContext(), districtResult.getAMapException().getErrorCode());
			}
		}
	}
	

	/**
	 * 直接开启定位服务
	 */
	private void enableMyLocation() {
		// Runs LocationEnableTask, which waits briefly and then makes this activity the map's
		// location source.
		new Thread(new LocationEnableTask(this)).start();
	}
	
	/**
	 * 设置一些amap的属性
	 */
	final void setLocationStyle() {
		MyLocationStyle myLocationStyle = new MyLocationStyle();
		myLocationStyle.myLocationIcon(BitmapDescriptorFactory
				.fromResource(R.drawable.gps_point));// 设置小蓝点的图标
		myLocationStyle.strokeColor(strokeColor);// 设置圆形的边框颜色
		myLocationStyle.strokeWidth(5.0f);// 设置圆形的边框粗细
		myLocationStyle.radiusFillColor(fillColor);// 设置圆形的填充颜色
		map.setMyLocationStyle(myLocationStyle);	
	}
	
	@Override
	public void onLocationChanged(AMapLocation aLocation) {
		// Fixes are ignored while no map listener is attached, that is, before activate or after
		// deactivate.
		if (locationChangedListener != null && aLocation != null) {
			if (aLocation != null && aLocation.getErrorCode() == 0) {
				latitude = aLocation.getLatitude();
				longitude = aLocation.getLongitude();
				poiName = aLocation.getPoiName();
				city = aLocation.getCity();
				// Built as "AOI(street+number)", for example "Park", "Main St" and "5" give
				// "Park(Main St5)". The description then prefixes the POI name and an opening
				// parenthesis, giving "Shop(Park(Main St5)", which returnResult closes with ")".
				address = aLocation.getAoiName() + "(" + aLocation.getStreet() + aLocation.getStreetNum() + ")";
				district = aLocation.getDistrict();
				locationDescription = poiName + "(" + address;
				// Message code 1 is the only code SearchHandler acts on. Its setText on the search
				// box also fires onTextChanged, which asks for tips on that address.
				Message msg = new Message();
				msg.what = 1;
				Bundle bundle = new Bundle();
				bundle.putParcelable("loc", aLocation);
				msg.setData(bundle);
				// The failure text is only logged; no fields change, so the coordinates stay as
				// they were.
				handler.sendMessage(msg);	
			} else {
				String errText = "定位失败," + aLocation.getErrorCode() + ": " + aLocation.getErrorInfo();
				Log.e("AmapErr",errText);
			}
		}
	}

	@Override
	public void activate(LocationSource.OnLocationChangedListener onLocationChangedListener) {
		this.locationChangedListener = onLocationChangedListener;
		// The client is created when none runs (deactivate drops it). Later activations only replace the listener.
		if (locationClient == null) {
			locationClient = new AMapLocationClient(AMapSearch.this);
			locationOption = createLocationOption();
			//设置定位回调监听
			locationClient.setLocationListener(this);
			//给定位客户端对象设置定位参数
			locationClient.setLocationOption(locationOption);
			//启动定位
			locationClient.startLocation();
		}
	}
	
	/**
	 * Options for a single high-accuracy fix that includes reverse-geocoded address data, which
	 * onLocationChanged reads. The HTTPS protocol is set through a static method, so it applies to
	 * every client, not just this option object.
	 */
	private AMapLocationClientOption createLocationOption() {
		AMapLocationClientOption option = new AMapLocationClientOption();
		option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);//可选，设置定位模式为高精度模式
		option.setGpsFirst(false);//可选，设置不优先使用gps
		option.setHttpTimeOut(30000);//可选，设置网络请求超时时间为30秒
		option.setInterval(2000);//可选，设置定位间隔为2秒
		option.setNeedAddress(true);//可选，设置返回逆地理地址信息
		option.setOnceLocation(true);//可选，设置单次定位
		option.setOnceLocationLatest(false);//可选，设置不等待wifi刷新
		AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTPS);//可选，设置网络请求的协议为HTTPS
		option.setSensorEnable(false);//可选，设置不使用传感器
		option.setWifiScan(true); //可选，设置开启wifi扫描
		return option;
	}

	@Override
	public void deactivate() {
		// Clearing the listener makes later fixes ignored, and nulling the client lets the next
		// activate build a fresh one.
		locationChangedListener = null;
		if (locationClient != null) {
			locationClient.stopLocation();
			locationClient.onDestroy();	
			locationClient = null;
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// When the flag is false because a row was just picked, the list is hidden instead of
		// queried.
		if (handleTextChange) {
			String newText = s.toString().trim();
			// Trimming makes whitespace-only text count as empty. Non-empty text starts an async
			// tip query restricted to the city, with results arriving in onGetInputtips.
			if (!StringUtil.isEqual("", newText)) {
				InputtipsQuery inputquery = new InputtipsQuery(newText, city);
				inputquery.setCityLimit(true);
				Inputtips inputTips = new Inputtips(AMapSearch.this, inputquery);
				inputTips.setInputtipsListener(this);
				inputTips.requestInputtipsAsyn();
			} else {
				if (historyList == null || historyList.size() == 0) {
					
				} else {
					//显示历史地址列表
					tipResults = historyList;
					// History rows are shown with the history icon (withIcon true) and become the
					// rows onItemClick reads.
					adapter = new PlaceAdapter(AMapSearch.this, tipResults,true);
					districtList.setAdapter(adapter);
					districtList.setVisibility(View.VISIBLE);
				}
			}
		} else {
			districtList.removeAllViewsInLayout();
			adapter = null;
			districtList.setVisibility(View.GONE);
		}		
		handleTextChange = true;
	}

	@Override
	public void afterTextChanged(Editable s) {
		
	}

	@Override
	public void onGetInputtips(List<Tip> tipList, int rCode) {
		// Tips without a point are skipped. Names containing "公交站" store the district in the
		// address slot as well. Each kept row stores its point as "lat,lng" and an empty append
		// value.
		if (rCode == AMapException.CODE_SUCCESS) {// 正确返回
			tipResults = new ArrayList<HashMap<String,String>>();
			for (int i = 0; i < tipList.size(); i++) {
				HashMap<String, String> map = new HashMap<String, String>();
				Tip tip = tipList.get(i);
				LatLonPoint point = tip.getPoint();
				String name = tip.getName();
				if (point != null) {
					if (TextUtils.indexOf(name, "公交站")== -1) {
						map.put("name", name);
						map.put("address", tip.getAddress());
						map.put("district", tip.getDistrict());
						map.put("point", tip.getPoint().getLatitude() + "," + tip.getPoint().getLongitude());
						map.put("append", "");
						tipResults.add(map);	
					} else {
						map.put("name", name);
						map.put("address", tip.getDistrict());
						map.put("district", tip.getDistrict());
						map.put("point", tip.getPoint().getLatitude() + "," + tip.getPoint().getLongitude());
						map.put("append", "");
						tipResults.add(map);
					}
				}
			}
			// An empty filtered result hides the list rather than showing an empty one.
			if (tipResults.size() != 0) {
				adapter = new PlaceAdapter(AMapSearch.this, tipResults,false);
				districtList.setAdapter(adapter);
				districtList.setVisibility(View.VISIBLE);
			} else {
				districtList.removeAllViewsInLayout();
				adapter = null;
				districtList.setVisibility(View.GONE);
			}
		} else {
			// Non-success codes only show a toast; the current list is left as it is.
			ToastUtil.showError(getApplicationContext(), rCode);
		}
	}

	/**
	 * Turns the row maps into list items, reusing row views through PlaceViewHolder stored in the
	 * view tag. The second line shows the address when the city matched and the district
	 * otherwise.
	 */
	private class PlaceAdapter extends BaseAdapter {
		private Context context;
		private List<HashMap<String, String>> items;
		private LayoutInflater inflater;
		private boolean withIcon;
		
		public PlaceAdapter(Context context, List<HashMap<String, String>> items,boolean withIcon) {
			this.context = context;
			this.inflater = LayoutInflater.from(context);
			this.items = items;
			this.withIcon = withIcon;
		}
		
		public void setItems(List<HashMap<String, String>> items) {
			this.items = items;
		}

		@Override
		public int getCount() {
			return items.size();
		}

		@Override
		public Object getItem(int position) {
			return items.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			PlaceViewHolder holder;
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.amap_search_list, parent, false);
				holder = new PlaceViewHolder();
				holder.icon = (ImageView) convertView.findViewById(R.id.iv);
				holder.nameView = (TextView) convertView.findViewById(R.id.tv);
				holder.addressView = (TextView) convertView.findViewById(R.id.tv2);
				convertView.setTag(holder);
			} else {
				holder = (PlaceViewHolder) convertView.getTag();
			}
			if (withIcon) {
				// setBackground exists from API 16; older versions use setBackgroundDrawable.
				if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.JELLY_BEAN){
					holder.icon.setBackground(historyIcon);
				} else {
					holder.icon.setBackgroundDrawable(historyIcon);
				}
			}
			holder.nameView.setText(items.get(position).get("name"));
			if (cityMatched) {
				holder.addressView.setText(items.get(position).get("address"));
			} else {
				holder.addressView.setText(items.get(position).get("district"));
			}
			return convertView;
		}
		
	}

	
	private class PlaceViewHolder {
		ImageView icon;
		TextView nameView;
		TextView addressView;
	}


	@Override
	public void onItemClick(AdapterView<?> l, View v, int position, long id) {
		// Hiding the list, switching to "Change" mode and focusing the supplement field happen
		// before the fields are filled, because the setText below relies on the cleared flag.
		handleTextChange = false;
		districtList.removeAllViewsInLayout();
		adapter = null;
		districtList.setVisibility(View.GONE);
		mode = "Change";
		this.appendEdit.setFocusable(true);
		this.appendEdit.setFocusableInTouchMode(true);//不设置成true，setEnabled(false)之后就无法setEnabled(true)了
		this.appendEdit.requestFocus();
		this.appendEdit.requestFocusFromTouch();
		ViewUtil.hideSoftInput(AMapSearch.this, searchEdit);
		ViewUtil.hideSoftInput(AMapSearch.this, appendEdit);
		poiName = tipResults.get(position).get("name");
		district = tipResults.get(position).get("district");
		address = tipResults.get(position).get("address");//详细地址
		appendInfo = tipResults.get(position).get("append");
		String pointInfo = tipResults.get(position).get("point");
		// The point string is split at the comma, so "30.25,120.16" gives latitude 30.25 and
		// longitude 120.16.
		String[] coorInfo = pointInfo.split(",");
		latitude = Double.valueOf(coorInfo[0]);
		longitude = Double.valueOf(coorInfo[1]);
		LatLng coor = new LatLng(latitude, longitude);
		map.moveCamera(CameraUpdateFactory.newLatLngZoom(coor, 16));
		// Clearing after the camera move removes any earlier marker, so only the picked place is
		// marked.
		map.clear();
		showMarker(poiName, district, coor);
		if (cityMatched) {
			// Search text follows the same address-or-district rule as the list rows, for example
			// "Station(Road 1)".
			searchEdit.setText(poiName + "(" + address + ")");
		} else {
			searchEdit.setText(poiName + "(" + district + ")");
		}
		appendEdit.setText(appendInfo);
		// A non-empty supplement is selected so that typing replaces it.
		if (!StringUtil.isEqual(appendInfo,"")) {
			appendEdit.selectAll();
		}
		
	}
	
	private void showMarker(String title, String snippet, LatLng coor) {
		// Default marker tinted with hue 210, titled with the place name, with the district as
		// snippet, and its info window opened at once.
		markerOptions = new MarkerOptions().icon(BitmapDescriptorFactory.defaultMarker(210.0F));
		markerOptions.position(coor).title(title).snippet(snippet).draggable(true);
		marker = map.addMarker(markerOptions);
		// 显示信息窗口
		marker.showInfoWindow();
	}

	
}

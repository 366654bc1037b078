/*
 * Screen for picking a city, run as three parallel flows. initCurrentCity shows a loading dialog
 * and starts CityJsonLoader on a thread; InitHandler then parses the JSON and calls initCityList,
 * which builds, sorts and indexes the list. initViews meanwhile loads hot cities through
 * HotCityLoader and HotCityHandler. Each pick, whether a hot city, the current city or a list row,
 * is stored by persistCity and then returned to the caller or passed on to the map search,
 * depending on the searchMap extra.
 */
package com.telsano.rrjiazheng.activity.switchcity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.telsano.rrjiazheng.JiaZhengApplication;
import com.telsano.rrjiazheng.R;
import com.telsano.rrjiazheng.activity.amap.AMapSearch;
import com.telsano.rrjiazheng.baseactivity.BaseActivity;
import com.telsano.rrjiazheng.util.LoadingDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SwitchCityA extends BaseActivity implements View.OnClickListener {

	ListView cityListView;
	CityAdapter adapter;
	private List<City> cityList;
	private PinyinConverter pinyinConverter;
	private SideBar sideBar;
	private TextView dialogText;
	private ClearEditText filterEdit;
	private CityComparator cityComparator;
	TextView city1View;
	TextView city2View;
	TextView city3View;
	private TextView currentCityView;
	LinearLayout hotCityLayout;

	String cityJson;
	private String pendingCity;
	private String currentCity;
	List<String> hotCities;
	/**
	 * Both handlers are created while the activity is built on the main thread, so their messages
	 * are handled there.
	 */
	Handler initHandler = new InitHandler(this), hotCityHandler = new HotCityHandler(
		this);
	ProgressDialog loadingDialog;
	Runnable initRunnable = new CityJsonLoader(this);
	/**
	 * Filled by InitHandler from parseCityNames; it stays null when the JSON could not be parsed.
	 */
	String[] cityNames;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_switchcity_main);
		initCurrentCity();
		initViews();
	}

	private void initViews() {
		currentCityView = (TextView) findViewById(R.id.tv_current_city);
		city1View = (TextView) findViewById(R.id.tv_city1);
		city2View = (TextView) findViewById(R.id.tv_city2);
		city3View = (TextView) findViewById(R.id.tv_city3);
		hotCityLayout = (LinearLayout) findViewById(R.id.ll);
		currentCityView.setText(currentCity);
		loadHotCities();
		city1View.setOnClickListener(this);
		city2View.setOnClickListener(this);
		city3View.setOnClickListener(this);
		currentCityView.setOnClickListener(this);
	}

	private void loadHotCities() {
		new Thread(new HotCityLoader(this)).start();
	}

	void persistCity(String city) {
		new Thread(new CityPersistTask(this, city)).start();

	}

	/**
	 * 城市点击
	 */
	@Override
	public void onClick(View v) {
		// Only TextViews are registered with this listener, so the cast holds and the text is the
		// city name.
		TextView cityView = (TextView) v;

		Intent intent;
		Bundle extras = getIntent().getExtras();
		if (extras != null && extras.getBoolean("searchMap")) {
			// 保存选择的城市信息
			persistCity(cityView.getText().toString());
			// In map mode the picked name is passed on to AMapSearch, and onActivityResult later
			// forwards that search's result.
			int requestCode = extras.getInt("returnResul");
			startMapSearch(requestCode, cityView.getText().toString());
		} else {
			intent = new Intent();
			intent.putExtra("listItemValue", cityView.getText().toString());
			persistCity(cityView.getText().toString());
			setResult(1, intent);
			finish();
			overridePendingTransition(R.anim.tran_previous_in,
				R.anim.tran_previous_out);
		}
	}

	/**
	 * android按键监听
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK: // 返回键
			// Back returns the current city with result code 1, so the caller always gets a value;
			// the key event still goes on to super.onKeyDown.
			Intent intent = new Intent();
			intent.putExtra("listItemValue", currentCity);
			setResult(1, intent);
			finish();
			overridePendingTransition(R.anim.tran_previous_in,
				R.anim.tran_previous_out);
			break;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * 初始化当前城市数据
	 */
	private void initCurrentCity() {
		loadingDialog = new LoadingDialog(this, "正在拼命加载中...", R.anim.frame_anim);
		loadingDialog.show();
		JiaZhengApplication myApplication = (JiaZhengApplication) getApplicationContext();
		currentCity = myApplication.city;
		// The loading dialog stays open until InitHandler dismisses it after the JSON is handled.
		new Thread(initRunnable).start();
	}

	/**
	 * @Description: 解析城市信息的JSON，出错时返回null
	 * @return 城市名称数组
	 */
	final String[] parseCityNames(String cityJsonStr) {
		String[] cityNamesTemp = null;
		try {
			// Expects an object with messageHelper.list, an array of objects that each have a
			// name; any missing key or bad JSON makes the whole result null.
			JSONArray cityList = new JSONObject(cityJsonStr).getJSONObject(
				"messageHelper").getJSONArray("list");
			cityNamesTemp = new String[cityList.length()];
			for (int i = 0; i < cityList.length(); i++)
				cityNamesTemp[i] = cityList.getJSONObject(i).getString("name");
		} catch (JSONException e) {
			e.printStackTrace();
			cityNamesTemp = null;
		}
		return cityNamesTemp;
	}

	/**
	 * 显示城市列表
	 */
	final void initCityList() {
		pinyinConverter = PinyinConverter.getInstance();
		cityComparator = new CityComparator();
		sideBar = (SideBar) findViewById(R.id.sidrbar);
		dialogText = (TextView) findViewById(R.id.dialog);
		sideBar.setTextView(dialogText);

		// 设置右侧触摸监听
		sideBar.setOnTouchingLetterChangedListener(new SideBarListener(this));

		cityListView = (ListView) findViewById(R.id.country_lvcountry);
		cityListView.setOnItemClickListener(new CityItemClickListener(this));

		// Must run after pinyinConverter is set, as buildCityList uses it for the index letters.
		cityList = buildCityList(cityNames);
		// Sorting by letter must happen before the adapter is built, because header placement and
		// side bar jumps look for the first city with each letter.
		Collections.sort(cityList, cityComparator);
		adapter = new CityAdapter(this, cityList);
		cityListView.setAdapter(adapter);

		filterEdit = (ClearEditText) findViewById(R.id.filter_edit);

		// 根据输入框输入值的改变来过滤搜索
		filterEdit.addTextChangedListener(new FilterTextWatcher(this));
	}

	/**
	 * 地图查找
	 * 
	 * @param requestCode
	 * @param cityName
	 */
	public void startMapSearch(int requestCode, String cityName) {
		Intent intent = new Intent();
		intent.setClass(this, AMapSearch.class);
		// An empty name leaves the city extra out of the intent.
		if (!cityName.equals("")) {
			intent.putExtra("city", cityName);
		}
		startActivityForResult(intent, requestCode);
		this.overridePendingTransition(R.anim.tran_in, R.anim.tran_out);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Whatever the map search returns, code and data alike, is handed to this screen's caller,
		// and the screen then closes.
		setResult(resultCode, data);
		finish();
		overridePendingTransition(R.anim.tran_previous_in,
			R.anim.tran_previous_out);
	}

	/**
	 * 实例化城市List
	 * 
	 * @param cityNames
	 */
	private List<City> buildCityList(String[] cityNames) {

		List<City> cities = new ArrayList<City>();

		City city = null;
		String firstLetter;
		// One City is added for each name, in input order; sorting happens later in initCityList.
		for (int i = 0; i < cityNames.length; i++) {
			try {
				city = new City();
				city.setName(cityNames[i]);
				// The index letter is the upper-cased first character of the name's spelling from
				// PinyinConverter, and anything outside A to Z becomes "#".
				firstLetter = pinyinConverter.getSpelling(cityNames[i]).substring(0, 1)
					.toUpperCase();
				if (firstLetter.matches("[A-Z]")) {
					city.setLetter(firstLetter.toUpperCase());
				} else {
					city.setLetter("#");
				}
			} catch (Exception e) {
				// If the spelling lookup throws, the city is still added, with its name set and
				// its letter unset.
				e.printStackTrace();
			}

			cities.add(city);
		}

		return cities;
	}

	/**
	 * 根据用户的输入来过滤出符合规则的城市
	 * 
	 * @param filterStr
	 */
	final void filterCities(String filterStr) {
		List<City> filteredCities = new ArrayList<City>();
		// An empty query shows the full list again, and the sort below then works on cityList
		// itself.
		if (TextUtils.isEmpty(filterStr)) {
			filteredCities = cityList;
		} else {
			filteredCities.clear();
			for (City city : cityList) {
				String name = city.getName();
				// A city matches when its name contains the query or its spelling begins with it.
				if (name.indexOf(filterStr) != -1
					|| pinyinConverter.getSpelling(name).startsWith(
						filterStr)) {
					filteredCities.add(city);
				}
			}
		}

		Collections.sort(filteredCities, cityComparator);
		adapter.setCities(filteredCities);
	}
}

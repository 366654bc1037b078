/*
 * Screen for choosing service tags from three fixed groups. Each group is shown in the same
 * GridView through its own CheckableAdapter. The radio group selects which adapter and
 * selectedIndex are active, and item clicks toggle entries in that adapter's checkedStates.
 * Because the checked states live in the adapters, they survive switching between groups. On back
 * or OK, the checked names of all groups are joined into one string and returned as the "result"
 * extra with result code 1.
 */
package com.telsano.rrjiazheng.activity.homepage;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SimpleAdapter;

import com.telsano.rrjiazheng.R;
import com.telsano.rrjiazheng.baseactivity.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TrafficTag extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener,
		RadioGroup.OnCheckedChangeListener {
	private RadioGroup radioGroup;
	private RadioButton dailyButton, nannyButton, cleanButton;
	
	private CheckableAdapter dailyAdapter, nannyAdapter, cleanAdapter;
	GridView gridView;
	private Handler handler;
	private String result;
	/**
	 * Index 0 to 2 of the active group. It picks the adapter that onItemClick toggles, so it has
	 * to stay in step with the adapter shown in gridView.
	 */
	int selectedIndex = 0;
	/**
	 * Grid position j of a group maps back to its name by this array's order, so reordering an
	 * array changes which names are returned.
	 */
	private final String[] dailyItems = new String[] {
		"日常保洁","擦玻璃", "新居开荒","深度保洁",  "厨房保养","卫生间保养","企业保洁"
	};
	private final String[] nannyItems = new String[] {
		"保姆","做饭阿姨","月嫂","育儿嫂"
	};
	private final String[] cleanItems = new String[] {
		"油烟机清洗","空调清洗","冰箱清洗","洗衣机清洗",
		"电烤箱清洗","微波炉清洗","饮水机清洗","消毒柜清洗"
	};
	/**
	 * Indexed by group in the same order as adapters and as firstTags in onClick, so checked
	 * position j of group i names allItems[i][j].
	 */
	private final String[][] allItems = { dailyItems, nannyItems, cleanItems };
	/**
	 * One map per item under the single key "item", which each SimpleAdapter binds to
	 * R.id.btn_item.
	 */
	private ArrayList<HashMap<String, String>> dailyData = new ArrayList<HashMap<String,String>>();
	private ArrayList<HashMap<String, String>> nannyData = new ArrayList<HashMap<String,String>>();
	private ArrayList<HashMap<String, String>> cleanData = new ArrayList<HashMap<String,String>>();
	
	RadioButton [] typeButtons = new RadioButton[3];
	/**
	 * For each group, the position of the last item checked, set to -1 after any uncheck even if
	 * other items remain checked.
	 */
	int [] checkedPositions = {-1, -1, -1};
	private CheckableAdapter [] adapters = new CheckableAdapter[3];
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.traffic_tag);

		// initViews must run first because initAdapters sets the adapter and click listener on
		// gridView, which initViews looks up.
		initViews();
		initAdapters();
	}

	private void initAdapters() {
		result = getIntent().getStringExtra("result");
		// The row lists must be filled before the adapters are built, because each
		// CheckableAdapter sizes checkedStates from its data when it is constructed. Empty lists
		// would leave clicks indexing past the end.
		loadData();
		dailyAdapter = new CheckableAdapter(this, dailyData,
				R.layout.traffic_tag_item, new String[] { "item" },
				new int[] { R.id.btn_item });
		nannyAdapter = new CheckableAdapter(this, nannyData,
				R.layout.traffic_tag_item, new String[] { "item" },
				new int[] { R.id.btn_item });
		cleanAdapter = new CheckableAdapter(this, cleanData,
				R.layout.traffic_tag_item, new String[] { "item" },
				new int[] { R.id.btn_item });
		adapters[0] = dailyAdapter;
		adapters[1] = nannyAdapter;
		adapters[2] = cleanAdapter;
		
		// Group 0 is shown first, matching selectedIndex's initial value of 0.
		this.gridView.setAdapter(dailyAdapter);
		this.gridView.setOnItemClickListener(this);
		this.handler = new Handler();
	}

	private void initViews() {
		radioGroup = (RadioGroup) findViewById(R.id.rg_affic);
		radioGroup.setOnCheckedChangeListener(this);
		dailyButton = (RadioButton) findViewById(R.id.btn_length);
		nannyButton = (RadioButton) findViewById(R.id.btn_car_modlels);
		cleanButton = (RadioButton) findViewById(R.id.btn_carriage);
		this.gridView = (GridView) findViewById(R.id.grid_view);
		findViewById(R.id.iv_back).setOnClickListener(this);
		findViewById(R.id.btn_ok).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		// Back and OK share the same code, so leaving through the back icon also returns the
		// current selection.
		switch (v.getId()) {
		case R.id.iv_back:
		case R.id.btn_ok:
			// firstTags[i] labels group i and must line up with adapters and allItems.
			String [] firstTags =new String[]{"保洁服务","保姆月嫂","家电清洗"};
			StringBuilder resultBuilder = new StringBuilder();
			for (int i=0; i<firstTags.length; i++) {
				List<Boolean> states = adapters[i].checkedStates;
				List<String> checkedItems = new ArrayList<String>();
				for (int j=0; j<states.size(); j++) {
					if (states.get(j))
						checkedItems.add(allItems[i][j]);
				}
				String secondTag = "";
				// Names are joined with commas and each group ends with a semicolon. For example,
				// with 擦玻璃 and 新居开荒 checked in group 0, the result is "保洁服务:擦玻璃,新居开荒;". A group
				// with nothing checked adds nothing, and if nothing is checked at all the result
				// is an empty string.
				for (int l=0; l<checkedItems.size()-1; l++) {
					secondTag += checkedItems.get(l) + ",";
				}
				if (checkedItems.size() > 0) {
					secondTag += checkedItems.get(checkedItems.size() - 1) + ";";
				}
				
				if (!"".equals(secondTag)) {
					resultBuilder.append(firstTags[i] + ":" + secondTag);
				}
			}
			
			Log.d("标签", resultBuilder.toString());
			
			intent.putExtra("result", resultBuilder.toString());
			// The result code is 1 rather than RESULT_OK (-1), so the caller has to test for 1.
			TrafficTag.this.setResult(1, intent);
			TrafficTag.this.finish();
			break;
		}
	}

	/**
	 * Unchecks all three group buttons and then checks the given one.
	 */
	private void selectRadio(RadioButton radio) {
		dailyButton.setChecked(false);
		nannyButton.setChecked(false);
		cleanButton.setChecked(false);
		radio.setChecked(true);
	}
	
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		switch (checkedId) {
		case R.id.btn_length:
			this.selectedIndex = 0;
			selectRadio(dailyButton);
			gridView.setAdapter(dailyAdapter);
			break;
		case R.id.btn_car_modlels:
			this.selectedIndex = 1;
			selectRadio(nannyButton);
			gridView.setAdapter(nannyAdapter);
			break;
		case R.id.btn_carriage:
			selectedIndex = 2;
			selectRadio(cleanButton);
			gridView.setAdapter(cleanAdapter);
			break;
		}
		// Refreshing through CheckableAdapter.notifyDataSetChanged also invalidates the grid and
		// posts RestoreCheckedRunnable. CheckRadioRunnable then runs on the main thread 100 ms
		// later.
		BaseAdapter adapter = (BaseAdapter) gridView.getAdapter();
		adapter.notifyDataSetChanged();
		this.handler.postDelayed(new CheckRadioRunnable(this), 100);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// get the checked states for current adapter
		List<Boolean> checkedStates = adapters[this.selectedIndex].checkedStates;
		// The stored state is flipped first, and the row's radio button is then set to match it.
		boolean check = !checkedStates.get(position);
		checkedStates.set(position, check);
		// Unchecking writes -1 regardless of which item was previously recorded.
		checkedPositions[this.selectedIndex] = check ? position : -1;
		RadioButton radio = (RadioButton) view.findViewById(R.id.btn_item);
		radio.setChecked(check);
	}
	
	/**
	 * load data
	 */
	private void loadData() {
		for (int i=0; i<dailyItems.length; i++) {
			HashMap<String, String > map = new HashMap<String, String>();
			map.put("item", dailyItems[i]);
			dailyData.add(map);
		}
		
		for (int i=0; i<nannyItems.length; i++) {
			HashMap<String, String > map = new HashMap<String, String>();
			map.put("item", nannyItems[i]);
			nannyData.add(map);
		}
		
		for (int i=0; i<cleanItems.length; i++) {
			HashMap<String, String > map = new HashMap<String, String>();
			map.put("item", cleanItems[i]);
			cleanData.add(map);
		}
	}
	
	/**
	 * SimpleAdapter that also keeps one Boolean per row, all false at first, recording which rows
	 * are checked by the same position the grid uses.
	 */
	class CheckableAdapter extends SimpleAdapter {
		List<Boolean> checkedStates = new ArrayList<Boolean>();
		final TrafficTag trafficTag = TrafficTag.this;

		public CheckableAdapter(Context context,
				List<? extends Map<String, ?>> data, int resource,
				String[] from, int[] to) {
			super(context, data, resource, from, to);
			for (int i=0; i<data.size(); i++)
				this.checkedStates.add(false);
		}

		/**
		 * After the normal refresh, it invalidates the grid and posts RestoreCheckedRunnable with
		 * zero delay. That runnable therefore runs on a later pass of the main thread's queue
		 * rather than inside this call.
		 */
		@Override
		public void notifyDataSetChanged() {
			super.notifyDataSetChanged();
			TrafficTag.this.gridView.invalidate();
			TrafficTag.this.gridView.postDelayed(new RestoreCheckedRunnable(this), 0);
		}
	}
}

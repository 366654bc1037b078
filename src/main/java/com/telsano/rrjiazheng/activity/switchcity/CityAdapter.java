/*
 * Feeds the sorted city list to a ListView and shows a letter header above the first city of each
 * letter group. Sections are the character codes of the index letters, so finding a header
 * position relies on the list being sorted by letter.
 */
package com.telsano.rrjiazheng.activity.switchcity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.telsano.rrjiazheng.R;

import java.util.List;

public class CityAdapter extends BaseAdapter implements SectionIndexer {

	private List<City> cities = null;
	private Context context;

	public CityAdapter(Context context, List<City> cities) {
		this.context = context;
		this.cities = cities;
	}

	/**
	 * Replaces the backing list with the given list and redraws, which is how filtering reaches
	 * the view.
	 */
	public void setCities(List<City> mCities) {
		this.cities = mCities;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return this.cities.size();
	}

	@Override
	public Object getItem(int position) {
		return cities.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		final City city = cities.get(position);
		ViewHolder viewHolder;
		// Rows are inflated only when no recycled view is given, and the ViewHolder is stored in
		// the tag so recycled rows skip the findViewById calls.
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(
				R.layout.activity_switchcity_item, null);
			viewHolder.title = (TextView) convertView
				.findViewById(R.id.title);
			viewHolder.catalog = (TextView) convertView
				.findViewById(R.id.catalog);

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		int section = getSectionForPosition(position);

		// Example: with letters A, A, B, position 2 has section 66 and the first B is at index 2,
		// so its header shows "B"; position 1 maps to index 0, so its header is hidden.
		if (position == getPositionForSection(section)) {
			viewHolder.catalog.setVisibility(View.VISIBLE);
			viewHolder.catalog.setText(city.getLetter());
		} else {
			viewHolder.catalog.setVisibility(View.GONE);
		}

		viewHolder.title.setText(this.cities.get(position).getName());

		return convertView;

	}

	final static class ViewHolder {
		TextView catalog, title;
	}

	@Override
	public int getSectionForPosition(int position) {
		// Returns the numeric code of the first character of the letter, for example 'B' gives 66.
		return cities.get(position).getLetter().charAt(0);
	}

	@Override
	public int getPositionForSection(int section) {
		// A linear scan from the top returns the first city whose upper-cased letter matches, or
		// -1 when none does.
		for (int i = 0; i < getCount(); i++) {
			String letter = cities.get(i).getLetter();
			char firstChar = letter.toUpperCase().charAt(0);
			if (firstChar == section) {
				return i;
			}
		}
		return -1;
	}

	@Override
	public Object[] getSections() {
		return null;
	}

	private String firstLetter(String name) {

		String str = name.trim().substring(0, 1).toUpperCase();
		if (str.matches("[A-Z]")) {
			return str;
		} else {
			return "#";
		}
	}
}

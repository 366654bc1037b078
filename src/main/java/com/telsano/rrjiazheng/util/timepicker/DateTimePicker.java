package com.telsano.rrjiazheng.util.timepicker;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Calendar;
import java.util.Date;

/**
 * 日期时间选择器：年、月、日、时、分滚轮的对话框，确定后把选中的时间交给监听器
 */
public class DateTimePicker {

	/** ALL：年月日时分 */
	public enum Mode {
		ALL
	}

	public interface OnDateSelectListener {
		void onDateSelect(Date date);
	}

	private final Activity activity;
	private final Calendar calendar = Calendar.getInstance();
	private boolean cyclic;
	private OnDateSelectListener listener;
	private NumberPicker year, month, day, hour, minute;

	public DateTimePicker(Activity activity, Mode mode) {
		this.activity = activity;
	}

	public void setTime(Date date) {
		calendar.setTime(date);
	}

	/** 月、日、时、分滚轮是否循环滚动 */
	public void setCyclic(boolean cyclic) {
		this.cyclic = cyclic;
	}

	public void setOnTimeSelectListener(OnDateSelectListener listener) {
		this.listener = listener;
	}

	public void show() {
		LinearLayout wheels = new LinearLayout(activity);
		int thisYear = Calendar.getInstance().get(Calendar.YEAR);
		year = wheel(wheels, Math.min(thisYear, calendar.get(Calendar.YEAR)), thisYear + 10, calendar.get(Calendar.YEAR));
		year.setWrapSelectorWheel(false);
		month = wheel(wheels, 1, 12, calendar.get(Calendar.MONTH) + 1);
		day = wheel(wheels, 1, calendar.getActualMaximum(Calendar.DAY_OF_MONTH), calendar.get(Calendar.DAY_OF_MONTH));
		hour = wheel(wheels, 0, 23, calendar.get(Calendar.HOUR_OF_DAY));
		minute = wheel(wheels, 0, 59, calendar.get(Calendar.MINUTE));
		NumberPicker.OnValueChangeListener monthDays = new NumberPicker.OnValueChangeListener() {
			@Override
			public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
				Calendar first = Calendar.getInstance();
				first.set(year.getValue(), month.getValue() - 1, 1);
				day.setMaxValue(first.getActualMaximum(Calendar.DAY_OF_MONTH));
			}
		};
		year.setOnValueChangedListener(monthDays);
		month.setOnValueChangedListener(monthDays);
		new AlertDialog.Builder(activity).setTitle("选择时间").setView(wheels)
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						calendar.set(year.getValue(), month.getValue() - 1, day.getValue(), hour.getValue(),
								minute.getValue(), 0);
						if (listener != null) {
							listener.onDateSelect(calendar.getTime());
						}
					}
				}).setNegativeButton("取消", null).show();
	}

	private NumberPicker wheel(LinearLayout wheels, int min, int max, int value) {
		NumberPicker wheel = new NumberPicker(activity);
		wheel.setMinValue(min);
		wheel.setMaxValue(max);
		wheel.setValue(value);
		wheel.setWrapSelectorWheel(cyclic);
		wheels.addView(wheel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
		return wheel;
	}
}

package com.telsano.rrjiazheng.util;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Keyboard, contact and date helpers for the form screens.
 */
public class ViewUtil {

	/** Closes the soft keyboard opened for the window that holds view. */
	public static void hideSoftInput(Activity activity, View view) {
		InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
	}

	/** Puts the focus in the field and opens the soft keyboard for it. */
	public static void showKeyboard(Activity activity, EditText editText) {
		editText.requestFocus();
		InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
	}

	/** Closes the keyboard and blocks the button for a second, so a double tap acts once. */
	public static void preventRepeatClick(Activity activity, final Button button) {
		hideSoftInput(activity, button);
		button.setEnabled(false);
		button.postDelayed(new Runnable() {
			@Override
			public void run() {
				button.setEnabled(true);
			}
		}, 1000);
	}

	/** Date and time to the minute, e.g. "2016-05-20 14:30". */
	public static String formatDate(Date date) {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(date);
	}

	/**
	 * The mobile number of the contact the cursor stands on (a row of the contact picker), or ""
	 * when the contact has none.
	 */
	public static String getContactPhone(Activity activity, Cursor cursor) {
		String phoneNumber = "";
		if (cursor.getInt(cursor.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER)) <= 0) {
			return phoneNumber;
		}
		String contactId = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
		Cursor phones = activity.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
				ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?", new String[] { contactId }, null);
		if (phones == null) {
			return phoneNumber;
		}
		while (phones.moveToNext()) {
			int type = phones.getInt(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.TYPE));
			if (type == ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE) {
				phoneNumber = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
			}
		}
		phones.close();
		return phoneNumber;
	}
}

/*
 * Clears the files in a fixed record directory when its view is clicked. Each file that passes the
 * name check is deleted, and the outcome of each delete is written to a status text view.
 * Afterwards the content layout is hidden and the empty layout is shown. The three views are
 * supplied by the setup activity.
 */
package com.telsano.rrjiazheng.activity.mine;

import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.File;

class ClearRecordsClickListener implements View.OnClickListener {
	final MineSetUpA activity;
	private final TextView statusView;
	private final LinearLayout contentLayout;
	private final LinearLayout emptyLayout;

	ClearRecordsClickListener(MineSetUpA activity, TextView statusView,
			LinearLayout contentLayout, LinearLayout emptyLayout) {
		this.activity = activity;
		this.statusView = statusView;
		this.contentLayout = contentLayout;
		this.emptyLayout = emptyLayout;
	}

	@Override
	public void onClick(View v) {
		clearRecords();
	}

	private void clearRecords() {
		File[] files = new File("/sdcard/KaiXin/Record/").listFiles();

		// listFiles() returns null when the directory does not exist
		for (int i = 0; files != null && i < files.length; i++) {
			if (files[i].toString().endsWith("") ||

			files[i].toString().endsWith("")) {
				// Only the failure branch sets a colour, so after one failed delete the status
				// text stays red for the rest of the loop.
				if (files[i].delete()) {
					this.statusView.setTextSize(10.0F);
					this.statusView.setText(files[i].toString() + "");
				} else {
					this.statusView.setTextSize(10.0F);
					this.statusView.setTextColor(Color.RED);
					this.statusView.setText(files[i].toString()
							+ "--- Failed");
				}
			}
		}

		// This runs whether or not any file was removed, so the screen always ends in the empty
		// state with the per-file status text cleared.
		this.statusView.setText("");
		this.contentLayout.setVisibility(View.GONE);
		this.emptyLayout.setVisibility(View.VISIBLE);
	}
}

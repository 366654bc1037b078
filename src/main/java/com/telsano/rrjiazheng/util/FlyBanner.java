/*
 * ImageView that shows a list of drawables one at a time, moving to the next every 3000 ms while
 * attached to a window. A tap passes the current index to the listener. setImages installs local
 * drawables and resets to the first. setData installs them as placeholders, then downloads remote
 * images on a background thread and swaps each in on the UI thread.
 */
package com.telsano.rrjiazheng.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * 轮播图：依次显示给定的图片（每 3 秒换一张），点击时报告当前图片的位置。
 */
public class FlyBanner extends ImageView {

	public interface ItemClickListener {
		void onItemClick(int position);
	}

	private final List<Drawable> images = new ArrayList<Drawable>();
	private int current;
	private ItemClickListener listener;

	/**
	 * Reposts itself even while the list is empty, so the cycle keeps running until the view is
	 * detached.
	 */
	private final Runnable flip = new Runnable() {
		@Override
		public void run() {
			if (!images.isEmpty()) {
				// Wraps around. With 3 images and current 2, the next index is 0.
				show((current + 1) % images.size());
			}
			postDelayed(this, 3000);
		}
	};

	/**
	 * The two-argument constructor is the one used when the view is inflated from XML.
	 */
	public FlyBanner(Context context, AttributeSet attrs) {
		super(context, attrs);
		setScaleType(ScaleType.CENTER_CROP);
		setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// No callback fires before any image is set or when no listener is registered.
				if (listener != null && !images.isEmpty()) {
					listener.onItemClick(current);
				}
			}
		});
	}

	public void setOnItemClickListener(ItemClickListener listener) {
		this.listener = listener;
	}

	/** 本地图片 */
	public void setImages(List<Integer> resIds) {
		images.clear();
		for (Integer resId : resIds) {
			images.add(getResources().getDrawable(resId));
		}
		// Resets the position to 0, so replacing the images always restarts at the first one.
		show(0);
	}

	/** 网络图片：逐张下载，下载不到的位置显示同一位置的本地图片 */
	public void setData(final List<String> urls, List<Integer> resIds) {
		// Local drawables go in first, so each position shows its placeholder until its download
		// succeeds.
		setImages(resIds);
		new Thread() {
			@Override
			public void run() {
				for (int i = 0; i < urls.size(); i++) {
					try {
						// Runs on the worker thread. A failed download or decode only skips that
						// position.
						InputStream in = new URL(HttpUtil.serverUrl(urls.get(i))).openStream();
						final Bitmap bitmap = BitmapFactory.decodeStream(in);
						in.close();
						final int position = i;
						// A null bitmap means the stream could not be decoded, and the placeholder
						// stays.
						if (bitmap != null) {
							// The list and the view are only changed on the UI thread through
							// post.
							post(new Runnable() {
								@Override
								public void run() {
									setImage(position, new BitmapDrawable(getResources(), bitmap));
								}
							});
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		}.start();
	}

	/**
	 * A position beyond the list is appended at the end, which happens when there are more URLs
	 * than local images.
	 */
	private void setImage(int position, Drawable image) {
		if (position < images.size()) {
			images.set(position, image);
		} else {
			images.add(image);
		}
		// The image on screen is refreshed only when the replaced slot is the one showing.
		if (position == current) {
			show(current);
		}
	}

	private void show(int position) {
		current = position;
		// An empty list clears the drawable instead of indexing into it.
		setImageDrawable(images.isEmpty() ? null : images.get(position));
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// The first flip comes 3000 ms after attaching.
		postDelayed(flip, 3000);
	}

	@Override
	protected void onDetachedFromWindow() {
		// Removing the callback keeps the self-reposting runnable from running while the view is
		// off screen.
		removeCallbacks(flip);
		super.onDetachedFromWindow();
	}
}

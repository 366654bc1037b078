package com.telsano.rrjiazheng.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

/**
 * 下拉刷新、上拉加载更多的列表：列表头在顶部下拉松开后刷新，滚到底部停下时加载下一页。
 */
public class RefreshListView extends ListView implements AbsListView.OnScrollListener {

	public interface OnRefreshListener {
		void onRefresh();

		void onLoadMore();
	}

	/**
	 * Pixels of downward drag, from a touch that began at the top, needed before release starts a
	 * refresh.
	 */
	private static final int PULL_DISTANCE = 60;

	private final TextView headerText;
	private final TextView footerText;
	private OnRefreshListener listener;
	private boolean refreshing;
	private boolean loadingMore;
	private boolean allLoaded;
	private float downY = -1;

	public RefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		headerText = addText(context, true);
		footerText = addText(context, false);
		setOnScrollListener(this);
	}

	private TextView addText(Context context, boolean header) {
		// 放在一个容器里，文字隐藏时容器不占高度
		LinearLayout box = new LinearLayout(context);
		TextView text = new TextView(context);
		text.setGravity(Gravity.CENTER);
		text.setPadding(0, 20, 0, 20);
		text.setVisibility(GONE);
		box.addView(text, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		if (header) {
			// The false makes the header and footer not selectable.
			addHeaderView(box, null, false);
		} else {
			addFooterView(box, null, false);
		}
		return text;
	}

	public void setOnRefreshListener(OnRefreshListener listener) {
		this.listener = listener;
	}

	/** 列表重新加载：列表头显示“正在刷新”，直到新数据到来 */
	public void showRefreshing() {
		refreshing = true;
		// Also clears allLoaded, so paging can start again after the reload.
		showFooterLoading();
		show(headerText, "正在刷新...");
	}

	@Override
	public void setAdapter(android.widget.ListAdapter adapter) {
		super.setAdapter(adapter);
		// Setting a new adapter ends any refresh in progress.
		onRefreshComplete();
	}

	/** 刷新完成，收起列表头 */
	public void onRefreshComplete() {
		refreshing = false;
		headerText.setVisibility(GONE);
	}

	/** 一页加载完成 */
	public void onLoadMoreComplete() {
		loadingMore = false;
		// Once everything is loaded, the "已加载全部" footer stays visible.
		if (!allLoaded) {
			footerText.setVisibility(GONE);
		}
	}

	/** 没有更多数据了，不再加载更多 */
	public void onAllLoaded() {
		allLoaded = true;
		show(footerText, "已加载全部");
	}

	/** 收起列表头，直到下拉刷新时再显示 */
	public void hideHeader() {
		onRefreshComplete();
	}

	public void resetHeader() {
		onRefreshComplete();
	}

	/** 列表头尾回到初始：可以再加载更多 */
	public void showFooterLoading() {
		allLoaded = false;
		loadingMore = false;
		footerText.setVisibility(GONE);
	}

	private void show(TextView text, String msg) {
		text.setText(msg);
		text.setVisibility(VISIBLE);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// A pull only counts if it starts while the first row is visible. -1 means no pull is
			// being tracked.
			downY = getFirstVisiblePosition() == 0 ? ev.getY() : -1;
			break;
		case MotionEvent.ACTION_MOVE:
			if (downY >= 0 && !refreshing && ev.getY() - downY > PULL_DISTANCE) {
				show(headerText, "松开刷新");
			}
			break;
		case MotionEvent.ACTION_UP:
			// The distance is checked again on release, so a drag moved back up does not refresh.
			if (downY >= 0 && !refreshing && ev.getY() - downY > PULL_DISTANCE && listener != null) {
				show(headerText, "正在刷新...");
				refreshing = true;
				listener.onRefresh();
			}
			downY = -1;
			break;
		}
		// The event is always passed on, so normal scrolling keeps working.
		return super.onTouchEvent(ev);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// getCount includes the header and footer. loadingMore blocks repeat calls until
		// onLoadMoreComplete.
		if (scrollState == SCROLL_STATE_IDLE && getLastVisiblePosition() == getCount() - 1
				&& !loadingMore && !allLoaded && !refreshing && listener != null) {
			loadingMore = true;
			show(footerText, "正在加载...");
			listener.onLoadMore();
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}
}

/*
 * A ScrollView that passes each scroll-position change to at most one registered listener, after
 * the platform's own handling has run.
 */
package com.baidu.netdisk.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class ObservableScrollView extends ScrollView {

	public ScrollViewListener mScrollViewListener = null;

	public ObservableScrollView(Context context) {
		super(context);
	}

	public ObservableScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public ObservableScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Replaces any earlier listener; passing null stops forwarding.
	 */
	public void setOnScrollListener(ScrollViewListener l) {
		mScrollViewListener = l;
	}

	/**
	 * The arguments are the new and previous horizontal and vertical scroll offsets, passed
	 * through unchanged.
	 */
	@Override
	public void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		if (mScrollViewListener != null) {
			mScrollViewListener.onScrollChanged(l, t, oldl, oldt);
		}
	}

	public interface ScrollViewListener {
		void onScrollChanged(int l, int t, int oldl, int oldt);
	}
}

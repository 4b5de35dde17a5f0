package com.baidu.netdisk.ui.widget;

import android.view.View;

/**
 * Supplies a list with the pinned header's state and content for each position.
 * getPinnedHeaderState must return one of these three constants.
 */
public interface PinnedHeaderAdapter {

	public static final int PINNED_HEADER_GONE = 0;

	public static final int PINNED_HEADER_VISIBLE = 1;

	public static final int PINNED_HEADER_PUSHED_UP = 2;

	/**
	 * Computes the desired state of the pinned header for the given position.
	 * Allowed return values are
	 * {@link #PINNED_HEADER_GONE}, {@link #PINNED_HEADER_VISIBLE} or
	 * {@link #PINNED_HEADER_PUSHED_UP}.
	 */
	int getPinnedHeaderState(int position);

	/**
	 * Configures the pinned header view for the given position.
	 *
	 * @param header pinned header view.
	 * @param position list position.
	 */
	void configurePinnedHeader(View header, int position);

	void updatePinnedHeader(int position);

}

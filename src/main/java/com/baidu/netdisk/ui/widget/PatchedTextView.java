/*
 * A TextView that, on API 16 and later, turns a maximum of one line into an explicit single-line
 * setting when it is built, whichever constructor is used.
 */
package com.baidu.netdisk.ui.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.TextView;

public class PatchedTextView extends TextView {

	public PatchedTextView(final Context context) {
		super(context);
		init();
	}

	public PatchedTextView(final Context context, final AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public PatchedTextView(final Context context, final AttributeSet attrs, final int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	/**
	 * The version check guards getMaxLines, which exists only from API 16.
	 */
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	private void init() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN && getMaxLines() == 1) {
			setSingleLine(true);
		}
	}


}

/*
 * Relative layout that measures itself as a square whose side is the width it is offered.
 */
package com.baidu.netdisk.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * 正方形布局的相对布局
 */
public class SquareRelativeLayout extends RelativeLayout {
	@SuppressWarnings("unused")
	public static final String TAG = "CategoryItemView";

	public SquareRelativeLayout(Context context) {
		super(context);
	}

	public SquareRelativeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// With 0 as the default, getDefaultSize gives the spec size for EXACTLY or AT_MOST and 0
		// for UNSPECIFIED.
		setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));

		// The width becomes an exact spec for both sides, so a width of EXACTLY 300 with a height
		// of AT_MOST 500 measures as 300 by 300.
		int childsize = MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY);
		super.onMeasure(childsize, childsize);
	}

}

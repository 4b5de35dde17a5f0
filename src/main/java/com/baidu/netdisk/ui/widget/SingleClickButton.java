/*
 * Button that drops clicks arriving within a set number of milliseconds of the last accepted
 * click, 500 by default.
 */
package com.baidu.netdisk.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * 增加了防连击功能的button
 * 
 */
public class SingleClickButton extends Button {
    
    public static final String TAG = "SingleClickButton";

    public static final long DEFAULT_INTERVAL = 500;

    public long mInterval = DEFAULT_INTERVAL;

    public long mLastClickTime;

    public SingleClickButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

    /**
	 * 设置点击间隔时间
	 */
	public void setClickInterval(long interval) {
		mInterval = interval;
	}

	@Override
	public boolean performClick() {
    	// The gap is measured from the last accepted click, and a gap equal to the interval is
    	// also dropped: with 500, clicks at 1000, 1400 and 1501 ms are accepted, dropped and
    	// accepted, and a dropped click returns false without reaching the click listener.
    	if (System.currentTimeMillis() - mLastClickTime <= mInterval) {
			return false;
		}
		mLastClickTime = System.currentTimeMillis();
		return super.performClick();
	}
}

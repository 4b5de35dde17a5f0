/*
 * A vertical seek bar that passes progress and touch tracking from AbsVerticalSeekBar on to one
 * listener of its own interface. Each override forwards only if a listener is set, so with none
 * the callbacks do nothing.
 */
package com.baidu.netdisk.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 上下滑动的Seekbar
 *
 */
public class VerticalSeekBar extends AbsVerticalSeekBar {

    public interface OnSeekBarChangeListener {
        void onProgressChanged(VerticalSeekBar seekBar, int progress, boolean fromUser);

        void onStartTrackingTouch2(VerticalSeekBar seekBar);

        void onStopTrackingTouch2(VerticalSeekBar seekBar);
    }

    /**
     * Holds a single listener; setting another replaces it and null turns reporting off.
     */
    public OnSeekBarChangeListener mOnSeekBarChangeListener;

    public VerticalSeekBar(Context context) {
        this(context, null);
    }

    public VerticalSeekBar(Context context, AttributeSet attrs) {
        // Uses the platform seek bar style as the default style attribute.
        this(context, attrs, android.R.attr.seekBarStyle);
    }

    public VerticalSeekBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onProgressRefresh(float scale, boolean fromUser) {
        // The base refresh runs first; the listener then gets getProgress() and the fromUser flag
        // as passed in.
        super.onProgressRefresh(scale, fromUser);

        if (mOnSeekBarChangeListener != null) {
            mOnSeekBarChangeListener.onProgressChanged(this, getProgress(),
                    fromUser);
        }
    }

    public void setOnSeekBarChangeListener(OnSeekBarChangeListener l) {
        mOnSeekBarChangeListener = l;
    }

    @Override
    public void onStartTrackingTouch() {
        if (mOnSeekBarChangeListener != null) {
            mOnSeekBarChangeListener.onStartTrackingTouch2(this);
        }
    }

    @Override
    public void onStopTrackingTouch() {
        if (mOnSeekBarChangeListener != null) {
            mOnSeekBarChangeListener.onStopTrackingTouch2(this);
        }
    }

}

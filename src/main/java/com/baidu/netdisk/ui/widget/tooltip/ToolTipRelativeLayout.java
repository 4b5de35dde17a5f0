/*
 * A RelativeLayout that passes each configuration change to one optional listener before running
 * the base class's own handling, so outside code can react to things like orientation or
 * screen-size changes without subclassing.
 */
package com.baidu.netdisk.ui.widget.tooltip;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class ToolTipRelativeLayout extends RelativeLayout {
    public static final String TAG = "ToolTipRelativeLayout";

    /**
     * A single slot: each call to setOnConfigurationChangedListener replaces the previous
     * listener, and passing null turns forwarding off.
     */
    public OnConfigurationChangedListener mOnConfigurationChangedListener;

    public ToolTipRelativeLayout(Context context) {
        super(context);
    }

    public ToolTipRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ToolTipRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnConfigurationChangedListener(OnConfigurationChangedListener onConfigurationChangedListener) {
        mOnConfigurationChangedListener = onConfigurationChangedListener;
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // The listener runs before super, so it sees the new configuration before the base class
        // does; with no listener set, only the super call runs.
        if (mOnConfigurationChangedListener != null) mOnConfigurationChangedListener.onConfigurationChanged(newConfig);
        super.onConfigurationChanged(newConfig);
    }

    public interface OnConfigurationChangedListener {
        void onConfigurationChanged(Configuration newConfig);
    }
}

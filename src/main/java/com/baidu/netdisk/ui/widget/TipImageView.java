/*
 * An image view that passes each configuration change, after the superclass has handled it, to one
 * optional listener stored in a field. Setting a listener replaces the previous one, and setting
 * null stops the forwarding.
 */
package com.baidu.netdisk.ui.widget;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

public class TipImageView extends AppCompatImageView {

    public OnConfigurationChangedListener mOnConfigurationChangedListener;


    public OnConfigurationChangedListener getOnConfigurationChangedListener() {
        return mOnConfigurationChangedListener;
    }

    public TipImageView(Context context) {
        super(context);
    }

    public TipImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TipImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The superclass runs first, so the view's own state is updated before the listener reacts.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (mOnConfigurationChangedListener != null) {
            mOnConfigurationChangedListener.onConfigurationChanged(newConfig);
        }
    }

    public void setOnConfigurationChangedListener(OnConfigurationChangedListener onConfigurationChangedListener) {
        mOnConfigurationChangedListener = onConfigurationChangedListener;
    }

    /**
     * Receives the same Configuration object that the view was given.
     */
    public interface OnConfigurationChangedListener {
        void onConfigurationChanged(Configuration newConfig);
    }
}

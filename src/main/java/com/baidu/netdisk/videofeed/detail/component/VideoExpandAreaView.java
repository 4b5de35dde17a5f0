/*
 * Passes every touch it receives to a registered listener and returns the listener's answer as
 * whether the touch was consumed. Without a listener it consumes nothing, so touches fall through
 * to the views below. init only makes the inflated root view visible.
 */
package com.baidu.netdisk.videofeed.detail.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.baidu.netdisk.videofeed.R;
import com.baidu.netdisk.videofeed.detail.component.normal.NormalControlComponentView;

import org.jetbrains.annotations.NotNull;

public class VideoExpandAreaView extends NormalControlComponentView {

    public VideoExpandAreaView(@NotNull Context context) {
        super(context);
    }

    public VideoExpandAreaView(@NotNull Context context,
                               @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public VideoExpandAreaView(@NonNull Context context,
                               @Nullable AttributeSet attrs,
                               int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void init() {
        mRootView.setVisibility(VISIBLE);
    }

    @Override
    public int getLayoutId() {
        return R.layout.video_expand_area_view;
    }

    /**
     * With no listener this returns false, so later touches in the same gesture are not delivered
     * here.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mOnGestureMotionEventListener != null) {
            return mOnGestureMotionEventListener.onMotionEvent(event);
        }
        return false;
    }

    /**
     * Set through setOnOnVideoExpanAreaMotionEventListener; null turns forwarding off.
     */
    public OnVideoExpanAreaMotionEventListener mOnGestureMotionEventListener;

    public void setOnOnVideoExpanAreaMotionEventListener(OnVideoExpanAreaMotionEventListener listener){
        this.mOnGestureMotionEventListener = listener;
    }

    public interface OnVideoExpanAreaMotionEventListener{
        boolean onMotionEvent(MotionEvent event);
    }
}

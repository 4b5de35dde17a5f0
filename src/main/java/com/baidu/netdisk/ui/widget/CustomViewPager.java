/*
 * A ViewPager that can be told to ignore all touch input, to ignore only drag movements, or to
 * size its height to its tallest child. Both touch flags are read on every event by the
 * interception and handling paths, so a change applies from the next event. The wrap-content flag
 * is read only during measure, so it needs a new layout pass to take effect.
 */
package com.baidu.netdisk.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

public class CustomViewPager extends ViewPager {
    public static final String TAG = "CustomViewPager";
    public boolean mScrollable = true;
    public boolean mTouchable = true;
    public boolean isWrapContent = false;
    public CustomViewPager(@NonNull Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIsWrapContent(boolean isWrapContent){
        this.isWrapContent = isWrapContent;
    }
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // When wrap-content is off, the height spec from the parent is passed through unchanged.
        if(!isWrapContent){
            super.onMeasure(widthMeasureSpec,heightMeasureSpec);
            return;
        }
        // 高度自适应：取所有子 view 中最大的测量高度
        int realHeight = 0;
        for(int i=0;i<getChildCount();i++){
            View child = getChildAt(i);
            // Each child is measured with no size limit in either direction, so its height is its
            // natural height. For example, children of 120 and 300 px give realHeight 300, which
            // is then forced as an exact height; with no children it stays 0.
            child.measure(MeasureSpec.makeMeasureSpec(0,MeasureSpec.UNSPECIFIED),MeasureSpec.makeMeasureSpec(0,MeasureSpec.UNSPECIFIED));
            int height = child.getMeasuredHeight();
            if(height>realHeight){
                realHeight = height;
            }
        }

        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(realHeight,MeasureSpec.EXACTLY));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!mTouchable) {
            return false;
        }

        // Masking strips the pointer index bits, so a multi-touch move still compares equal to
        // ACTION_MOVE.
        int action = ev.getAction() & MotionEvent.ACTION_MASK;
        // With scrolling off, only move events are refused; down and up still reach ViewPager,
        // which keeps its touch state consistent.
        if (!mScrollable && action == MotionEvent.ACTION_MOVE) {
            return false;
        } else {
            return super.onInterceptTouchEvent(ev);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!mTouchable) {
            return false;
        }

        int action = ev.getAction() & MotionEvent.ACTION_MASK;
        if (!mScrollable && action == MotionEvent.ACTION_MOVE) {
            return false;
        } else {
            return super.onTouchEvent(ev);
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    @SuppressWarnings("UnusedDeclaration")
    public void setScrollable(boolean scrollable) {
        mScrollable = scrollable;
    }

    public void setTouchable(boolean touchable) {
        mTouchable = touchable;
    }
}

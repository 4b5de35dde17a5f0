package com.baidu.netdisk.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ProgressBar;

/**
 * 上下滑动的Seekbar 的基类：横向进度条转成竖向（底部为 0，顶部为 max），拖动时按触点高度设置进度，
 * 进度变化、开始拖动、结束拖动分别回调 onProgressRefresh、onStartTrackingTouch、onStopTrackingTouch。
 */
public abstract class AbsVerticalSeekBar extends ProgressBar {

    private boolean mFromUser;

    public AbsVerticalSeekBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * @param scale    进度占 max 的比例，0 到 1
     * @param fromUser 是否由拖动引起
     */
    public void onProgressRefresh(float scale, boolean fromUser) {
    }

    public void onStartTrackingTouch() {
    }

    public void onStopTrackingTouch() {
    }

    @Override
    public synchronized void setProgress(int progress) {
        int old = getProgress();
        super.setProgress(progress);
        if (old != getProgress()) {
            onProgressRefresh(getMax() > getMin() ? (getProgress() - getMin()) / (float) (getMax() - getMin()) : 0f,
                    mFromUser);
        }
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(heightMeasureSpec, widthMeasureSpec);
        setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(h, w, oldh, oldw);
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        // drawn as the horizontal bar turned a quarter left, so its start is at the bottom
        canvas.rotate(-90);
        canvas.translate(-getHeight(), 0);
        super.onDraw(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                setPressed(true);
                onStartTrackingTouch();
                trackTouchEvent(event);
                break;
            case MotionEvent.ACTION_MOVE:
                trackTouchEvent(event);
                break;
            case MotionEvent.ACTION_UP:
                trackTouchEvent(event);
                onStopTrackingTouch();
                setPressed(false);
                break;
            case MotionEvent.ACTION_CANCEL:
                onStopTrackingTouch();
                setPressed(false);
                break;
            default:
                break;
        }
        return true;
    }

    private void trackTouchEvent(MotionEvent event) {
        int available = getHeight() - getPaddingTop() - getPaddingBottom();
        if (available <= 0) {
            return;
        }
        float scale = 1f - (event.getY() - getPaddingTop()) / available;
        scale = Math.max(0f, Math.min(1f, scale));
        mFromUser = true;
        setProgress(getMin() + Math.round(scale * (getMax() - getMin())));
        mFromUser = false;
        invalidate();
    }
}

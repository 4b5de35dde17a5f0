package com.baidu.netdisk.ui.widget.floatview;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

/**
 * 悬浮在页面之上的视图，内容由 {@link #initView(Context)} 给出，由 {@link FloatViewManager} 挂到当前页面上。
 * 可拖动时，手指移动超过触摸阈值就跟随移动，否则按点击处理。
 */
public abstract class FloatView extends FrameLayout {
    private boolean mDrag = true;
    private final int mTouchSlop;
    private float mDownX;
    private float mDownY;
    private boolean mMoving;

    public FloatView(@NonNull Context context) {
        super(context);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        View content = initView(context);
        if (content != null) {
            addView(content);
        }
    }

    /**
     * @return 悬浮窗的内容
     */
    public abstract View initView(Context context);

    public void setDrag(boolean drag) {
        mDrag = drag;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return mDrag && trackMove(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mDrag) {
            return super.onTouchEvent(event);
        }
        trackMove(event);
        if (event.getActionMasked() == MotionEvent.ACTION_UP && !mMoving) {
            performClick();
        }
        return true;
    }

    private boolean trackMove(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getRawX() - getTranslationX();
                mDownY = event.getRawY() - getTranslationY();
                mMoving = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - mDownX;
                float dy = event.getRawY() - mDownY;
                if (mMoving || Math.abs(dx - getTranslationX()) > mTouchSlop || Math.abs(dy - getTranslationY()) > mTouchSlop) {
                    mMoving = true;
                    setTranslationX(dx);
                    setTranslationY(dy);
                }
                break;
            default:
                break;
        }
        return mMoving;
    }
}

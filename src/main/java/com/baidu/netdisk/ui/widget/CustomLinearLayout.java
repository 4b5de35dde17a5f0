package com.baidu.netdisk.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.LinearLayout;

/**
 * 路径栏里放各级目录的横排布局：手指向左快速滑动（朝路径的最右端）时告诉监听者滑动速度，
 * 由它把最深一级目录滚进可见区域。The touches are watched, not taken: the items and the scroll
 * view around still get them.
 */
public class CustomLinearLayout extends LinearLayout {

    /** Told of a fling toward the right end of the row, with the fling's speed in px/s. */
    public interface Fling2RightListenner {
        void onFling2Right(int velocityXAbs);
    }

    private Fling2RightListenner mFling2RightListenner;
    private final GestureDetector mGestureDetector;

    public CustomLinearLayout(Context context) {
        this(context, null);
    }

    public CustomLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // the finger moves left, so the row moves toward its right end
                if (velocityX < 0 && Math.abs(velocityX) > Math.abs(velocityY) && mFling2RightListenner != null) {
                    mFling2RightListenner.onFling2Right((int) Math.abs(velocityX));
                    return true;
                }
                return false;
            }
        });
    }

    public void setFling2RightListenner(Fling2RightListenner listener) {
        mFling2RightListenner = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        mGestureDetector.onTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }
}

/*
 * Makes a RelativeLayout draggable inside its parent and reports taps as clicks. The touch
 * listener and gesture detector are installed in onFinishInflate, so this handling is set up only
 * when the view is inflated. On each touch event, onTouch moves the view by the raw-coordinate
 * delta since the previous event and then feeds the event to the gesture detector. Only a
 * confirmed single tap reaches the stored click listener. Position reads and writes use the
 * platform X/Y on Honeycomb and later, and RelativeLayout margins before it.
 */
package com.baidu.netdisk.ui.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

public class FloatLayout extends RelativeLayout implements View.OnTouchListener {

    /**
     * Raw screen coordinates of the previous event; they are reset on down and after each move, so
     * each move applies only its own delta.
     */
    public float mLastX;
    public float mLastY;
    /**
     * Kept here instead of being passed to the superclass, so a drag never triggers a click; only
     * onSingleTapConfirmed calls it.
     */
    public OnClickListener mClickListener;
    public GestureDetector mGestrueDetector;

    // 拖动时与父布局底部保持的距离
    public float mDistanceToBottom = 0;

    public FloatLayout(Context context) {
        super(context);
    }

    public FloatLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FloatLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        this.mClickListener = l;
    }

    public void setDistanceToBottom(float distance) {
        this.mDistanceToBottom = distance;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        setOnTouchListener(this);
        mGestrueDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (mClickListener != null) {
                    mClickListener.onClick(FloatLayout.this);
                }
                return true;
            }
        });
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mLastX = event.getRawX();
            mLastY = event.getRawY();
            animatePressDown();
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            // Moves first and then stores the new coordinates, because updatePosition reads the
            // old values to compute the delta.
            updatePosition(event);
            mLastX = event.getRawX();
            mLastY = event.getRawY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            animatePressUp();
        }

        // Every event goes to the detector so it can tell a tap from a drag; returning true keeps
        // the rest of the gesture coming here.
        mGestrueDetector.onTouchEvent(event);
        return true;
    }

    public void updatePosition(MotionEvent event) {
        View parent = (View) getParent();
        // Example: X 100 and a finger moving from raw 300 to 340 gives 140; in a parent 720 wide
        // with this view 120 wide, X is capped at 600.
        float x = getX() + (event.getRawX() - mLastX);
        if (x < 0) {
            x = 0;
        } else if (x > parent.getWidth() - getWidth()) {
            x = parent.getWidth() - getWidth();
        }
        setX(x);

        float y = getY() + (event.getRawY() - mLastY);
        if (y < 0) {
            y = 0;
        } else if (y > parent.getHeight() - getHeight() - mDistanceToBottom) {
            y = parent.getHeight() - getHeight() - mDistanceToBottom;
        }
        setY(y);
    }

    private boolean aboveHoneyComb() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
    }

    @TargetApi(11)
    @Override
    public void setX(float x) {
        if (aboveHoneyComb()) {
            super.setX(x);
        } else {
            LayoutParams layoutParams = (LayoutParams) getLayoutParams();
            // Before Honeycomb, X is stored as a right margin measured from the parent's right
            // edge: parent right 720, width 120 and x 200 give a margin of 400. getX reverses this
            // formula.
            layoutParams.rightMargin = ((View) getParent()).getRight() - getWidth() - Math.round(x);
            setLayoutParams(layoutParams);
        }
    }

    @TargetApi(11)
    @Override
    public void setY(float y) {
        if (aboveHoneyComb()) {
            super.setY(y);
        } else {
            LayoutParams layoutParams = (LayoutParams) getLayoutParams();
            // Before Honeycomb, Y maps directly onto the top margin; getY reads it back.
            layoutParams.topMargin = Math.round(y);
            setLayoutParams(layoutParams);
        }
    }

    @TargetApi(11)
    @Override
    public float getX() {
        if (aboveHoneyComb()) {
            return super.getX();
        } else {
            LayoutParams layoutParams = (LayoutParams) getLayoutParams();
            return ((View) getParent()).getRight() - getWidth() - layoutParams.rightMargin;
        }
    }

    @TargetApi(11)
    @Override
    public float getY() {
        if (aboveHoneyComb()) {
            return super.getY();
        } else {
            LayoutParams layoutParams = (LayoutParams) getLayoutParams();
            return layoutParams.topMargin;
        }
    }

    /**
     * Empty hooks called on press and release.
     */
    private void animatePressDown() {
    }

    private void animatePressUp() {
    }
}

/*
 * Makes an ImageView draggable within its parent. While a finger is down it shows a pressed icon,
 * and the normal icon returns on release or cancel. onFinishInflate installs the touch listener
 * and a gesture detector. onTouch moves the view by the raw-coordinate delta of each move, clamped
 * so the view stays fully inside the parent. A single tap confirmed by the detector is forwarded
 * to the stored click listener. As in the layout variant, position uses platform X/Y from
 * Honeycomb on and RelativeLayout margins before it.
 */
package com.baidu.netdisk.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.baidu.netdisk.R;

/**
 * The newer-API calls to setX, setY, getX and getY are reached only after the aboveHoneyComb
 * runtime check.
 */
@SuppressLint("NewApi")
public class FloatView extends ImageView implements View.OnTouchListener {

    public float mLastX;
    public float mLastY;
    /**
     * Stored instead of registered with the superclass, so releasing a drag does not count as a
     * click.
     */
    public OnClickListener mClickListener;
    public GestureDetector mGestrueDetector;

    public FloatView(Context context) {
        super(context);
    }

    public FloatView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FloatView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        this.mClickListener = l;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        setOnTouchListener(this);
        mGestrueDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (mClickListener != null) {
                    mClickListener.onClick(FloatView.this);
                }
                return true;
            }
        });
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Down records the starting point so the first move has a delta to apply.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mLastX = event.getRawX();
            mLastY = event.getRawY();
            animatePressDown();
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            // The old coordinates must still be stored when updatePosition runs, because they form
            // the delta base.
            updatePosition(event);
            mLastX = event.getRawX();
            mLastY = event.getRawY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP
                || event.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            // Cancel is handled too, so an interrupted gesture still restores the normal icon.
            animatePressUp();
        }

        // Returning true after feeding the detector keeps move and up events coming to this
        // listener.
        mGestrueDetector.onTouchEvent(event);
        return true;
    }

    private void animatePressDown() {
        // Swapped back to the normal icon in animatePressUp on ACTION_UP or ACTION_CANCEL.
        setImageResource(R.drawable.file_lib_icon_pressed);
    }

    private void animatePressUp() {
        setImageResource(R.drawable.file_lib_icon);
    }

    public void updatePosition(MotionEvent event) {
        View parent = (View) getParent();
        // Example: X 50 and a raw move from 200 to 180 give 30; a negative result would clamp to
        // 0.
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
        } else if (y > parent.getHeight() - getHeight()) {
            // Unlike FloatLayout, there is no bottom gap, so the view may reach the parent's
            // bottom edge.
            y = parent.getHeight() - getHeight();
        }
        setY(y);
    }

    private boolean aboveHoneyComb() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
    }

    @Override
    public void setX(float x) {
        if (aboveHoneyComb()) {
            super.setX(x);
        } else {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) getLayoutParams();
            // Before Honeycomb, X is held as the right margin counted from the parent's right
            // edge; getX applies the inverse formula.
            layoutParams.rightMargin = ((View) getParent()).getRight() - getWidth() - Math.round(x);
            setLayoutParams(layoutParams);
        }
    }

    @Override
    public void setY(float y) {
        if (aboveHoneyComb()) {
            super.setY(y);
        } else {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) getLayoutParams();
            // Before Honeycomb, Y maps straight onto the top margin.
            layoutParams.topMargin = Math.round(y);
            setLayoutParams(layoutParams);
        }
    }

    @Override
    public float getX() {
        if (aboveHoneyComb()) {
            return super.getX();
        } else {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) getLayoutParams();
            // Example: parent right 720, width 96 and right margin 400 give X 224.
            return ((View) getParent()).getRight() - getWidth() - layoutParams.rightMargin;
        }
    }

    @Override
    public float getY() {
        if (aboveHoneyComb()) {
            return super.getY();
        } else {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) getLayoutParams();
            return layoutParams.topMargin;
        }
    }

}

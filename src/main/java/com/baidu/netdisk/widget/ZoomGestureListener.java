/*
 * Turns detected gestures into actions on the handler's image view. A double tap toggles between
 * scale 1 and 2, a drag pans the image and may let a pager parent take over the touch, a fling
 * starts the handler's fling with negated velocities, and a confirmed single tap goes to the
 * view's onClick.
 */
package com.baidu.netdisk.widget;

import android.view.GestureDetector;
import android.view.MotionEvent;

public class ZoomGestureListener extends GestureDetector.SimpleOnGestureListener {

    private final ZoomGestureHandler handler;

    public ZoomGestureListener(ZoomGestureHandler handler) {
        this.handler = handler;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        // Any scale above 1 returns to 1, and a scale at or below 1 zooms to 2.
        if (handler.imageView.getScale() > 1.0F) {
            handler.imageView.zoomTo(1.0F);
        } else {
            handler.imageView.zoomTo(2.0F);
        }
        return true;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // GestureDetector reports distance as previous minus current position, so the values are
        // negated to pan with the finger.
        int value = handler.imageView.postTranslateCenter(-distanceX, -distanceY);
        if (handler.imageView.inViewPager()) {
            // When bits 1 and 2 are both set, the parent may intercept whatever the direction;
            // otherwise only when the drag goes past the edge that was reached.
            boolean intercept = (value & 3) == 3
                    || (value & 1) != 0 && distanceX < 0 || (value & 2) != 0 && distanceX > 0;
            if (intercept) {
                // Passing false allows the parent to intercept touch events again. Example: value
                // 1 with distanceX -10 reaches this line, while distanceX 10 does not.
                handler.imageView.getParent().requestDisallowInterceptTouchEvent(false);
            }
        }
        return true;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // Negated velocities match the sign of the scroller's offsets, which FlingRunnable negates
        // back when panning.
        handler.fling(handler.imageView, (int) -velocityX, (int) -velocityY);
        return false;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        handler.imageView.onClick();
        return true;
    }
}

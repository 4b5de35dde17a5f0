/*
 * Runs one frame of a fling and reposts itself on the view until the handler's Scroller finishes,
 * then asks the handler to stop the fling. Each frame turns the change since scrollPoint into a
 * pan of the view.
 */
package com.baidu.netdisk.widget;

public class FlingRunnable implements Runnable {

    private final ZoomGestureHandler handler;
    private final ZoomImageView view;

    public FlingRunnable(ZoomGestureHandler handler, ZoomImageView view) {
        this.handler = handler;
        this.view = view;
    }

    @Override
    public void run() {
        if (handler.mScroller.computeScrollOffset()) {
            // The delta is measured from scrollPoint, which fling() resets to the origin where the
            // scroller starts. It is negated because the fling runs on negated velocities.
            float dX = handler.mScroller.getCurrX() - handler.scrollPoint.x;
            float dY = handler.mScroller.getCurrY() - handler.scrollPoint.y;
            handler.scrollPoint.set(handler.mScroller.getCurrX(), handler.mScroller.getCurrY());
            view.postTranslateCenter(-dX, -dY);
            view.post(this);
        } else {
            handler.stopFling(view);
        }
    }
}

/*
 * Applies pinch zoom to the handler's image view. At gesture start it stores the current scale and
 * focus in the handler, and each step then sets an absolute zoom around that fixed focus. At the
 * end, a scale below 1 or at or above the maximum is zoomed back to that limit.
 */
package com.baidu.netdisk.widget;

import android.view.ScaleGestureDetector;

public class ZoomScaleListener implements ScaleGestureDetector.OnScaleGestureListener {

    private final ZoomGestureHandler handler;

    public ZoomScaleListener(ZoomGestureHandler handler) {
        this.handler = handler;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        handler.baseScale = handler.imageView.getScale();
        // The focus is fixed at gesture start, so focus movement during the pinch is ignored.
        handler.focusPoint.set(detector.getFocusX(), detector.getFocusY());
        return true;
    }

    /**
     * Returning false keeps the scale factor relative to the gesture start, which baseScale relies on.
     */
    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        // Example: baseScale 1.5 and a cumulative factor of 2 give zoomTo(3.0).
        handler.imageView.zoomTo(handler.baseScale * detector.getScaleFactor(), handler.focusPoint.x, handler.focusPoint.y);
        return false;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
        float scale = handler.imageView.getScale();
        // Scales between 1 and the maximum stay as they are.
        if (scale < 1.0F) {
            handler.imageView.zoomTo(1.0F, handler.focusPoint.x, handler.focusPoint.y, 200.0F);
        } else if (scale >= handler.imageView.getMaxZoom()) {
            handler.imageView.zoomTo(handler.imageView.getMaxZoom(), handler.focusPoint.x, handler.focusPoint.y, 200.0F);
        }
    }
}

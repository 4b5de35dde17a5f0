package com.baidu.netdisk.widget;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.Bitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class ZoomImageViewTest {

    @Test
    public void doubleTapZoomsAndAPinchBelowFitSnapsBack() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ZoomImageView view = new ZoomImageView(activity);
        view.setImageBitmap(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888));
        view.layout(0, 0, 200, 200);
        ZoomGestureHandler handler = new ZoomGestureHandler(activity, view);
        ZoomGestureListener taps = new ZoomGestureListener(handler);

        taps.onDoubleTap(null);
        assertEquals(2F, view.getScale(), 0.01F);
        assertEquals(400F, view.getMapRect().width(), 0.5F);
        // a drag to the right stops where the picture's left edge meets the view's
        int edges = view.postTranslateCenter(1000, 0);
        assertEquals(ZoomImageView.EDGE_LEFT, edges);
        assertEquals(0F, view.getMapRect().left, 0.5F);

        taps.onDoubleTap(null);
        assertEquals(1F, view.getScale(), 0.01F);

        // pinched below the fitted size, the picture grows back to it when the pinch ends
        view.zoomTo(0.5F);
        new ZoomScaleListener(handler).onScaleEnd(null);
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        assertEquals(1F, view.getScale(), 0.01F);
    }
}

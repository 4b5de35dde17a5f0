package com.baidu.netdisk.base.imageloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.baidu.netdisk.Waiting;
import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;

/** The image loader shows pictures through the bundled Glide API, which hands on to Glide. */
@RunWith(RobolectricTestRunner.class)
public class ImageLoaderTest {

    static class Recorder implements GlideLoadingListener<Object> {
        Object resource;
        boolean failed;

        @Override
        public void onResourceReady(View view, Object resource) {
            this.resource = resource;
        }

        @Override
        public void onLoadCleared(View view, Drawable placeholder) {
        }

        @Override
        public void onLoadStarted(View view, Drawable placeholder) {
        }

        @Override
        public void onLoadFailed(View view, Drawable errorDrawable) {
            failed = true;
        }

        boolean done() {
            return resource != null || failed;
        }
    }

    private static void waitFor(Recorder recorder) throws InterruptedException {
        for (long end = Waiting.deadline(); Waiting.before(end) && !recorder.done(); ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void localPictureIsShownAndTheLoadEnds() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File file = new File(app.getCacheDir(), "picture.png");
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ImageLoader loader = ImageLoader.getInstance();
        loader.init(app);
        // the loader is one per process: loads that earlier tests left running are not waited for
        ImageLoader.onTimeout(loader);
        ImageView view = new ImageView(app);
        view.layout(0, 0, 40, 40);
        Recorder recorder = new Recorder();

        loader.displayLocalImage(file.getAbsolutePath(), view, 0, 0, 0, recorder);
        assertEquals(1, loader.getLoadingCount());
        waitFor(recorder);

        assertNotNull("no picture: failed=" + recorder.failed, recorder.resource);
        assertNotNull(view.getDrawable());
        assertEquals(0, loader.getLoadingCount());
    }

    @Test
    public void missingPictureShowsTheFailureImage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ImageLoader loader = ImageLoader.getInstance();
        loader.init(app);
        // the loader is one per process: loads that earlier tests left running are not waited for
        ImageLoader.onTimeout(loader);
        ImageView view = new ImageView(app);
        view.layout(0, 0, 40, 40);
        Recorder recorder = new Recorder();

        loader.displayImage(new File(app.getCacheDir(), "absent.png").getAbsolutePath(), 0, 0,
                android.R.drawable.ic_delete, true, view, recorder);
        waitFor(recorder);

        assertTrue(recorder.failed);
        assertNotNull(view.getDrawable());
        assertEquals(0, loader.getLoadingCount());
    }
}

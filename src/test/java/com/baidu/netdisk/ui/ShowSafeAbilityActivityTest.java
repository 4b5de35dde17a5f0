package com.baidu.netdisk.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;

import com.baidu.netdisk.R;

import com.baidu.netdisk.Waiting;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;

/** The safety description: the saved picture, or an empty view whose refresh loads it again. */
@RunWith(RobolectricTestRunner.class)
public class ShowSafeAbilityActivityTest {

    private static void waitUntilShown(View view) throws InterruptedException {
        for (long end = Waiting.deadline(); Waiting.before(end) && view.getVisibility() != View.VISIBLE; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    @Test
    public void withoutThePictureTheEmptyViewRefreshesToIt() throws Exception {
        ShowSafeAbilityActivity activity = Robolectric.buildActivity(ShowSafeAbilityActivity.class).setup().get();
        View empty = activity.findViewById(R.id.empty_view);
        View image = activity.findViewById(R.id.image_content);
        waitUntilShown(empty);
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals(View.GONE, image.getVisibility());

        File dir = new File(activity.getCacheDir(), "safety");
        dir.mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(new File(dir, "safety_ability.png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        empty.findViewById(R.id.empty_refresh_button).performClick();
        waitUntilShown(image);
        assertEquals(View.VISIBLE, image.getVisibility());
        assertEquals(View.GONE, empty.getVisibility());
    }
}

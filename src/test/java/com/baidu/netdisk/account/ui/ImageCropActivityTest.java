package com.baidu.netdisk.account.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;

import com.baidu.netdisk.Waiting;
import com.baidu.netdisk.account.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** The account center's portrait crop: the picture loads, and saving hands back its square middle as JPEG bytes. */
@RunWith(RobolectricTestRunner.class)
public class ImageCropActivityTest {

    @Test
    public void savingHandsBackTheSquareCrop() throws IOException, InterruptedException {
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "portrait.jpg");
        Bitmap source = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        source.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            source.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImageCropActivity.class)
                .setData(Uri.fromFile(picture))
                .putExtra(ImageCropActivity.EXTRA_PARAM_FROM_BUSINESS, ImageCropActivity.BUSINESS_FROM_ACCOUNT_CENTER);
        ImageCropActivity activity = Robolectric.buildActivity(ImageCropActivity.class, intent).setup().get();
        for (long end = Waiting.deadline(); Waiting.before(end) && activity.cropImageView.getCroppedImage() == null; ) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }

        activity.findViewById(R.id.image_corp_save).performClick();
        for (long end = Waiting.deadline(); Waiting.before(end) && !activity.isFinishing(); ) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        byte[] jpeg = shadowOf(activity).getResultIntent().getByteArrayExtra(ImageCropActivity.EXTRA_IMAGE);
        assertNotNull(jpeg);
        assertTrue(jpeg.length <= ImageCropActivity.UPLOAD_IMAGE_MAX_SIZE);
        Bitmap cropped = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
        assertEquals(300, cropped.getWidth());
        assertEquals(300, cropped.getHeight());
    }
}

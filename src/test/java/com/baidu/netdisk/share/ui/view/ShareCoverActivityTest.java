package com.baidu.netdisk.share.ui.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.netdisk.R;
import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.kernel.AppContext;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.base.storage.config.StorageSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;

/** The QR code card of a share shows the link's code image, the file and when the link ends. */
@RunWith(RobolectricTestRunner.class)
public class ShareCoverActivityTest {

    @Test
    public void theQrCardShowsTheCodeAndTheLinksEnd() {
        Context context = RuntimeEnvironment.getApplication();
        ShareCoverActivity activity = openCard();

        ImageView code = activity.findViewById(R.id.qr_code_image);
        assertEquals(8, ((BitmapDrawable) code.getDrawable()).getBitmap().getWidth());
        assertEquals(context.getString(R.string.expire_time_notice_forever),
                ((TextView) activity.findViewById(R.id.expire_time_notice)).getText().toString());
        ImageView icon = activity.findViewById(R.id.iv_icon);
        assertNotNull(icon.getDrawable());
    }

    /** Saving the card again, once the first image is gone, writes it again. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theCardSavedAgainGivesItsImageAgain() throws Exception {
        // the app context that the app's start sets up, where the images go
        new AppContext().initialize(RuntimeEnvironment.getApplication());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShareCoverActivity activity = openCard();
        File dir = new File(StorageSettings.getDefaultDirectory(activity));
        int before = dir.exists() ? dir.list().length : 0;

        activity.findViewById(R.id.qr_code_download).performClick();
        assertEquals(before + 1, dir.list().length);
        for (File image : dir.listFiles()) {
            image.delete();
        }
        activity.findViewById(R.id.qr_code_download).performClick();

        assertEquals(1, dir.list().length);
    }

    /** Opens the QR code card of a link to one file, as the share makes it. */
    private ShareCoverActivity openCard() {
        Context context = RuntimeEnvironment.getApplication();
        BaseApplication.mContext = context;
        Bitmap qr = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        qr.compress(Bitmap.CompressFormat.PNG, 100, png);
        CloudFile file = new CloudFile();
        file.path = "/docs/plan.pdf";
        file.filename = "plan.pdf";
        ArrayList<CloudFile> files = new ArrayList<>();
        files.add(file);
        Bundle extras = new Bundle();
        extras.putInt("bundle_share_from", ShareCoverActivity.SHARE_FROM_CREATE_QR_CODE);
        extras.putParcelableArrayList("bundle_share_files", files);
        extras.putString("bundle_share_link", "https://pan.example/s/1plan");
        extras.putByteArray(ShareCoverActivity.QR_IMAGE, png.toByteArray());
        extras.putLong(ShareCoverActivity.SHARE_EXPIRE_TIME, 0);

        return Robolectric.buildActivity(ShareCoverActivity.class,
                new Intent(context, ShareCoverActivity.class).putExtras(extras)).setup().get();
    }
}

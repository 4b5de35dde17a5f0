package com.baidu.netdisk.share.ui.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.netdisk.R;
import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.kernel.BaseApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

/** The QR code card of a share shows the link's code image, the file and when the link ends. */
@RunWith(RobolectricTestRunner.class)
public class ShareCoverActivityTest {

    @Test
    public void theQrCardShowsTheCodeAndTheLinksEnd() {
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

        ShareCoverActivity activity = Robolectric.buildActivity(ShareCoverActivity.class,
                new Intent(context, ShareCoverActivity.class).putExtras(extras)).setup().get();

        ImageView code = activity.findViewById(R.id.qr_code_image);
        assertEquals(8, ((BitmapDrawable) code.getDrawable()).getBitmap().getWidth());
        assertEquals(context.getString(R.string.expire_time_notice_forever),
                ((TextView) activity.findViewById(R.id.expire_time_notice)).getText().toString());
        ImageView icon = activity.findViewById(R.id.iv_icon);
        assertNotNull(icon.getDrawable());
    }
}

package com.baidu.netdisk.ui.cloudfile;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;

import com.baidu.flutter.netdisk.recyclebin.RecycleBinAlbumFragment;
import com.baidu.netdisk.StartTest;
import com.baidu.netdisk.cloudfile.SignedInCloud;
import com.baidu.netdisk.cloudfile.io.CloudFileApi;
import com.baidu.netdisk.component.base.provider.FileSystemProvider;
import com.baidu.netdisk.component.base.provider.ProviderContract;
import com.baidu.netdisk.device.devicepush.DeviceRegisterTest;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import java.util.Collections;

/** A deleted photo tapped in the recycle bin's album page opens in the recycle bin's image pager. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartTest.AgreedApplication.class, shadows = DeviceRegisterTest.PostingResultReceiver.class)
public class RecycleBinImagePagerActivityTest {
    @Rule
    public final SignedInCloud cloud = new SignedInCloud();

    @Before
    public void setUp() throws Exception {
        Robolectric.setupContentProvider(FileSystemProvider.class, ProviderContract.AUTHORITY);
        cloud.holdRequests();
        cloud.account().putFile("/beach.jpg", new byte[]{1, 2, 3}, "fail", System.currentTimeMillis() / 1000);
        new CloudFileApi(SignedInCloud.BDUSS, SignedInCloud.UID)
                .deleteFiles(Collections.singletonList("/beach.jpg"), 0, null, null, null);
    }

    @Test
    public void aDeletedPhotoOpensInThePager() throws Exception {
        Intent album = new Intent(cloud.context, RecycleBinActivity.class)
                .putExtra(RecycleBinActivity.FRAGFMENT_INDEX, RecycleBinActivity.ALBUM_RECYCLEBIN_INDEX);
        ActivityController<RecycleBinActivity> bin = Robolectric.buildActivity(RecycleBinActivity.class, album).setup();
        RecycleBinAlbumFragment page = (RecycleBinAlbumFragment) bin.get().mAlbumRecycleBinFragment;
        OpenNetdiskActivityTest.waitFor(cloud.context, () -> page.mCursorAdapter.getItemCount() == 1);

        // the preview needs the phone's storage for its cache
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 100000, 100000);
        page.onItemClick(null, 0, 0);
        Intent open = shadowOf(bin.get()).getNextStartedActivity();
        assertEquals(RecycleBinImagePagerActivity.class.getName(), open.getComponent().getClassName());

        RecycleBinImagePagerActivity pager = Robolectric.buildActivity(RecycleBinImagePagerActivity.class, open).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("beach.jpg", pager.mCurrentBean.getFileName());
        bin.pause().stop().destroy();
    }
}

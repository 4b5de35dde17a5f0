package com.baidu.netdisk.ui.cloudfile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;

import com.baidu.flutter.netdisk.recyclebin.RecycleBinAlbumFragment;
import com.baidu.netdisk.R;
import com.baidu.netdisk.StartTest;
import com.baidu.netdisk.cloudfile.SignedInCloud;
import com.baidu.netdisk.cloudfile.io.CloudFileApi;
import com.baidu.netdisk.cloudfile.storage.config.FileManagerConfig;
import com.baidu.netdisk.component.base.provider.FileSystemProvider;
import com.baidu.netdisk.component.base.provider.ProviderContract;
import com.baidu.netdisk.device.devicepush.DeviceRegisterTest;

import org.junit.After;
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

/** The recycle bin's image pager: its footer restores the previewed photo, or deletes it for good, and the pager closes. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartTest.AgreedApplication.class, shadows = DeviceRegisterTest.PostingResultReceiver.class)
public class RecycleBinImagePagerFooterFragmentTest {
    @Rule
    public final SignedInCloud cloud = new SignedInCloud();
    private ActivityController<RecycleBinActivity> bin;

    @Before
    public void setUp() throws Exception {
        Robolectric.setupContentProvider(FileSystemProvider.class, ProviderContract.AUTHORITY);
        cloud.holdRequests();
        // no file task of an earlier test counts as running
        new FileManagerConfig().markSuccess();
        cloud.account().putFile("/beach.jpg", new byte[]{1, 2, 3}, "fail", System.currentTimeMillis() / 1000);
        new CloudFileApi(SignedInCloud.BDUSS, SignedInCloud.UID)
                .deleteFiles(Collections.singletonList("/beach.jpg"), 0, null, null, null);
    }

    @After
    public void tearDown() {
        if (bin != null) {
            bin.pause().stop().destroy();
        }
    }

    /** Taps the deleted photo in the recycle bin's album page and opens the pager it starts. */
    private RecycleBinImagePagerActivity openDeletedPhoto() throws Exception {
        Intent album = new Intent(cloud.context, RecycleBinActivity.class)
                .putExtra(RecycleBinActivity.FRAGFMENT_INDEX, RecycleBinActivity.ALBUM_RECYCLEBIN_INDEX);
        bin = Robolectric.buildActivity(RecycleBinActivity.class, album).setup();
        RecycleBinAlbumFragment page = (RecycleBinAlbumFragment) bin.get().mAlbumRecycleBinFragment;
        OpenNetdiskActivityTest.waitFor(cloud.context,
                () -> page.mIsServerLoadFinish && page.mCursorAdapter.getItemCount() == 1);

        // the preview keeps its cache on the phone's storage
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 100000, 100000);
        page.onItemClick(null, 0, 0);
        Intent open = shadowOf(bin.get()).getNextStartedActivity();
        RecycleBinImagePagerActivity pager = Robolectric.buildActivity(RecycleBinImagePagerActivity.class, open).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("beach.jpg", pager.mCurrentBean.getFileName());
        return pager;
    }

    @Test
    public void restoreBringsThePhotoBackAndClosesThePager() throws Exception {
        RecycleBinImagePagerActivity pager = openDeletedPhoto();

        pager.mFooterFragment.mButtonRestore.performClick();

        // the only photo is gone from the pager: it closes
        OpenNetdiskActivityTest.waitFor(cloud.context, pager::isFinishing);
        assertTrue(cloud.server.calls.contains("POST /api/recycle/restore"));
        assertNotNull(cloud.account().get("/beach.jpg"));
        assertTrue(cloud.account().recycle.isEmpty());
    }

    @Test
    public void deleteAsksThenRemovesThePhotoForGood() throws Exception {
        RecycleBinImagePagerActivity pager = openDeletedPhoto();

        pager.mFooterFragment.mButtonDelete.performClick();
        Dialog ask = pager.mFooterFragment.mDelDialog;
        assertTrue(ask.isShowing());
        ask.findViewById(R.id.dialog_button_ok).performClick();

        OpenNetdiskActivityTest.waitFor(cloud.context, pager::isFinishing);
        assertTrue(cloud.server.calls.contains("POST /api/recycle/delete"));
        assertTrue(cloud.account().recycle.isEmpty());
        assertNull(cloud.account().get("/beach.jpg"));
    }
}

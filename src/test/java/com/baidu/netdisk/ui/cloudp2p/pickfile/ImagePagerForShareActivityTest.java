package com.baidu.netdisk.ui.cloudp2p.pickfile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;

import com.baidu.netdisk.StartTest;
import com.baidu.netdisk.cloudfile.SignedInCloud;
import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.cloudfile.storage.db.CloudFileContract;
import com.baidu.netdisk.component.base.provider.FileSystemProvider;
import com.baidu.netdisk.component.base.provider.ProviderContract;
import com.baidu.netdisk.filesystem.R;
import com.baidu.netdisk.preview.image.PreviewBeanLoaderParams;
import com.baidu.netdisk.ui.cloudfile.OpenNetdiskActivityTest;
import com.baidu.netdisk.ui.preview.image.ImagePagerActivity;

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

import java.util.HashSet;

/** A picked photo previewed from the cloud-p2p pick list: the preview's bar sends the pick. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartTest.AgreedApplication.class)
public class ImagePagerForShareActivityTest {
    @Rule
    public final SignedInCloud cloud = new SignedInCloud();

    @Before
    public void setUp() throws Exception {
        Robolectric.setupContentProvider(FileSystemProvider.class, ProviderContract.AUTHORITY);
        cloud.holdRequests();
        cloud.account().putFile("/beach.jpg", new byte[]{1, 2, 3}, "fail", System.currentTimeMillis() / 1000);
        OpenNetdiskActivityTest.storeListing(cloud.context, "/");
    }

    @Test
    public void theSendButtonOfThePreviewSendsThePickedPhoto() throws Exception {
        Bundle extras = new Bundle();
        extras.putInt(FileCategoryActivity.EXTRA_FORM_PAGE, SelectNetdiskFileActivity.FORM_PAGE_SELECT_NETDISK_FILE);
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityController<SelectNetdiskFileActivity> controller = Robolectric.buildActivity(SelectNetdiskFileActivity.class,
                SelectNetdiskFileActivity.Companion.getIntent(caller, extras)).setup();
        SelectNetdiskFileActivity activity = controller.get();
        CloudP2PNetdiskFileFragment page = (CloudP2PNetdiskFileFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.fragment_container);
        OpenNetdiskActivityTest.waitFor(cloud.context, () -> page.mCursorAdapter.getCount() == 1);

        // the picked photo opens in the share preview, on the list's rows as a tap in the file list opens them
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 100000, 100000);
        HashSet<Integer> picked = new HashSet<>();
        picked.add(0);
        PreviewBeanLoaderParams params = new PreviewBeanLoaderParams(
                CloudFileContract.Files.getDirectoryChildrenUri("/", SignedInCloud.BDUSS),
                CloudFileContract.Query.PROJECTION, null, null, null, 0, ImagePagerActivity.FILE_IMAGE);
        page.mPresenter.previewSelectedImages(0, params, picked, 100, null);
        Intent open = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(ImagePagerForShareActivity.class.getName(), open.getComponent().getClassName());

        ImagePagerForShareActivity pager = Robolectric.buildActivity(ImagePagerForShareActivity.class, open).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("beach.jpg", pager.mCurrentBean.getFileName());
        ImagePreviewShareOperationFragment bar = pager.mShareFragment;
        assertTrue(bar.mCheckView.isSelected());
        assertEquals(pager.getString(R.string.cloudp2p_share_netdisk_file_button, 1), bar.mShareButton.getText().toString());

        // unpicked, nothing is left to send; picked again, the button sends it
        bar.mCheckLayout.performClick();
        assertFalse(bar.mShareButton.isEnabled());
        bar.mCheckLayout.performClick();
        assertTrue(bar.mShareButton.isEnabled());
        bar.mShareButton.performClick();
        assertTrue(pager.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(pager).getResultCode());
        controller.pause().stop().destroy();
    }
}

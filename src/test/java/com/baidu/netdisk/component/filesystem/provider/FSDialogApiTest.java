package com.baidu.netdisk.component.filesystem.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.baidu.netdisk.R;
import com.baidu.netdisk.StartTest;
import com.baidu.netdisk.cloudfile.SignedInCloud;
import com.baidu.netdisk.component.base.provider.FileSystemProvider;
import com.baidu.netdisk.component.base.provider.ProviderContract;
import com.baidu.netdisk.config.PersonalConfig;
import com.baidu.netdisk.ui.cloudfile.OpenNetdiskActivityTest;
import com.baidu.netdisk.ui.preview.image.ImagePagerActivity;
import com.baidu.netdisk.ui.preview.image.ImagePagerActivityTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The file system component's delete dialog, as the image pager's footer opens it: confirming deletes the photo on the cloud. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartTest.AgreedApplication.class)
public class FSDialogApiTest {
    @Rule
    public final SignedInCloud cloud = new SignedInCloud();

    @Before
    public void setUp() {
        Robolectric.setupContentProvider(FileSystemProvider.class, ProviderContract.AUTHORITY);
        cloud.holdRequests();
        // the recycle bin's first-time guide was shown before: the plain delete dialog comes
        PersonalConfig.getInstance().putBoolean("shown_delete_file_vip_guide", true);
    }

    @After
    public void tearDown() {
        PersonalConfig.getInstance().putBoolean("shown_delete_file_vip_guide", false);
    }

    @Test
    public void theImagePagersDeleteDialogDeletesThePhotoOnTheCloud() throws Exception {
        ImagePagerActivity pager = ImagePagerActivityTest.openPhoto(cloud);
        assertEquals("b.jpg", pager.mCurrentBean.getFileName());

        pager.mBottomToolBarFragment.mDeleteButton.performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertNotNull(ask);
        assertTrue(OpenNetdiskActivityTest.texts(ask.getWindow().getDecorView())
                .contains(pager.getString(R.string.delete_file_dialog_title)));
        ask.findViewById(R.id.dialog_button_ok).performClick();

        OpenNetdiskActivityTest.waitFor(cloud.context, () -> cloud.account().get("/b.jpg") == null);
        assertNotNull(cloud.account().get("/a.jpg"));
    }
}

package com.baidu.netdisk.wap.launch.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import com.baidu.netdisk.StartTest;
import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.account.model.CloudUserInfoBean;
import com.baidu.netdisk.cloudfile.SignedInCloud;
import com.baidu.netdisk.component.base.provider.FileSystemProvider;
import com.baidu.netdisk.component.base.provider.ProviderContract;
import com.baidu.netdisk.config.GlobalConfig;
import com.baidu.netdisk.ui.cloudfile.OpenNetdiskActivityTest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * A web page hands over one of the user's own files: without its values the screen closes; another
 * account's file asks to switch account; the account's own file is looked up by its fsid, shown,
 * and its download starts.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartTest.AgreedApplication.class)
public class SelfFileWapInfoActivityTest {
    @Rule
    public final SignedInCloud cloud = new SignedInCloud();
    private ActivityController<SelfFileWapInfoActivity> open(long uk, long fsid) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        GlobalConfig.getInstance().putInt("KEY_SELF_FILE_OP_TYPE", 257);
        GlobalConfig.getInstance().putLong("WAP_SELF_FILE_UK", uk);
        GlobalConfig.getInstance().putString("WAP_SELF_FILE_FSID", String.valueOf(fsid));
        return Robolectric.buildActivity(SelfFileWapInfoActivity.class).setup();
    }

    @Test
    public void anotherAccountsFileAsksToSwitchAccount() {
        ActivityController<SelfFileWapInfoActivity> none = Robolectric.buildActivity(SelfFileWapInfoActivity.class).setup();
        assertTrue(none.get().isFinishing());
        none.destroy();

        ActivityController<SelfFileWapInfoActivity> page = open(4242L, 77L);
        SelfFileWapInfoActivity activity = page.get();
        assertFalse(activity.isFinishing());
        assertTrue(activity.mShowIdentiyInfoDialog.isShowing());
        page.destroy();
    }

    @Test
    public void ownFileShowsItsInfoAndItsDownloadStarts() throws Exception {
        // The account's cloud profile, as the app stores it once it has asked for it.
        CloudUserInfoBean profile = new CloudUserInfoBean();
        profile.mUK = cloud.account().uk;
        AccountUtils.getInstance().refreshAccountUsedInfo(cloud.context, profile);
        long fsid = cloud.account().putFile("/docs/plan.pdf", new byte[2048], "fail", 1L).fsId;
        cloud.holdRequests();
        Robolectric.setupContentProvider(FileSystemProvider.class, ProviderContract.AUTHORITY);
        ActivityController<SelfFileWapInfoActivity> page = open(cloud.account().uk, fsid);
        SelfFileWapInfoActivity activity = page.get();
        OpenNetdiskActivityTest.waitFor(cloud.context,
                () -> activity.getSupportFragmentManager().findFragmentByTag(FileInfoFragment.TAG) != null);
        shadowOf(android.os.Looper.getMainLooper()).idle();

        FileInfoFragment info = (FileInfoFragment) activity.getSupportFragmentManager().findFragmentByTag(FileInfoFragment.TAG);
        assertEquals("plan.pdf", info.mFileName.getText().toString());
        FileOpFragment op = (FileOpFragment) activity.getSupportFragmentManager().findFragmentByTag(FileOpFragment.TAG);
        op.mDownloadButton.performClick();
        assertTrue(activity.isFinishing());
        assertFalse(GlobalConfig.getInstance().has("WAP_SELF_FILE_FSID"));
        page.destroy();
    }
}

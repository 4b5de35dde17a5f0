package com.baidu.netdisk.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.baidu.netdisk.BaseActivity;
import com.baidu.netdisk.StartTest;
import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.account.model.CloudUserInfoBean;
import com.baidu.netdisk.cloudfile.SignedInCloud;
import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.cloudfile.storage.db.CloudFileContract;
import com.baidu.netdisk.cloudfile.storage.db.CloudFileProviderHelper;
import com.baidu.netdisk.component.base.provider.FileSystemProvider;
import com.baidu.netdisk.component.base.provider.ProviderContract;
import com.baidu.netdisk.ui.cloudfile.MyCategoryActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A small program's link back into the app opens the account's own file, and only for that account. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartTest.AgreedApplication.class)
public class SmallprogramLauncherActivityTest {
    @Rule
    public final SignedInCloud cloud = new SignedInCloud();

    @Before
    public void knownFile() {
        Robolectric.setupContentProvider(FileSystemProvider.class, ProviderContract.AUTHORITY);
        CloudUserInfoBean info = new CloudUserInfoBean();
        info.mUK = 77L;
        AccountUtils.getInstance().refreshAccountUsedInfo(cloud.context, info);
        CloudFile video = new CloudFile("/videos/trip.mp4");
        video.filename = "trip.mp4";
        video.id = 5;
        new CloudFileProviderHelper(SignedInCloud.BDUSS).insertFiles(cloud.context,
                CloudFileContract.Files.getFilesUri(SignedInCloud.BDUSS), new CloudFile[]{video});
    }

    @After
    public void forgetScreens() {
        BaseActivity.getActivityStack().clear();
    }

    private Activity launch(long uk) {
        Intent intent = SmallprogramLauncherActivity.startActivity(cloud.context, uk, "/videos/trip.mp4", "5",
                "action.MYPLAY", "https://example.invalid/p", "swan");
        return Robolectric.buildActivity(SmallprogramLauncherActivity.class, intent).setup().get();
    }

    @Test
    public void theOwnersVideoLinkOpensTheVideosAndAnotherAccountsOpensNothing() {
        Activity own = launch(77L);
        Intent next = shadowOf(own).getNextStartedActivity();
        assertEquals(MyCategoryActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(own.isFinishing());

        Activity other = launch(78L);
        assertNull(shadowOf(other).getNextStartedActivity());
        assertTrue(other.isFinishing());
    }
}

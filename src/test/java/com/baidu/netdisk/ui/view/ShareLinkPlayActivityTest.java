package com.baidu.netdisk.ui.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.baidu.netdisk.BaseActivity;
import com.baidu.netdisk.R;
import com.baidu.netdisk.Waiting;
import com.baidu.netdisk.base.imageloader.ImageLoader;
import com.baidu.netdisk.StartTest;
import com.baidu.netdisk.cloudfile.SignedInCloud;
import com.baidu.netdisk.service.NetdiskService;
import com.baidu.netdisk.share.io.ShareApi;
import com.baidu.netdisk.ui.CopyFileInfoFragmentView;
import com.baidu.netdisk.share.io.api.ShareParser;
import com.baidu.netdisk.share.io.model.ChainShareResponse;
import com.baidu.netdisk.stubserver.CloudStore;
import com.baidu.netdisk.utils.FormatUtil;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.Collections;

/** A shared video opened from its link: the page shows the shared file's name and size, fetched from the share. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartTest.AgreedApplication.class)
public class ShareLinkPlayActivityTest {
    @Rule
    public final SignedInCloud cloud = new SignedInCloud();

    @After
    public void forgetScreens() {
        BaseActivity.getActivityStack().clear();
        // the pictures the screens began to load: their time is up
        ImageLoader.onTimeout(ImageLoader.getInstance());
    }

    @Test
    public void theSharedFileShowsItsNameAndSize() throws Exception {
        ShareLinkPlayActivity activity = openSharedVideo().get();
        CopyFileInfoFragmentView info = (CopyFileInfoFragmentView) activity.getSupportFragmentManager()
                .findFragmentByTag("CopyFileInfoFragmentView");
        assertEquals("trip.mp4", info.mFileNameTV.getText().toString());
        assertEquals(activity.getString(R.string.file_size, FormatUtil.formatSize(2048)),
                info.mFileSizeTV.getText().toString());
    }

    @Test
    public void comingBackToThePageKeepsOneCopyOfItsParts() throws Exception {
        ActivityController<ShareLinkPlayActivity> page = openSharedVideo();

        // the user leaves the page and comes back to it
        page.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();

        int infos = 0;
        for (Fragment fragment : page.get().getSupportFragmentManager().getFragments()) {
            if (fragment instanceof CopyFileInfoFragmentView) {
                infos++;
            }
        }
        assertEquals(1, infos);
    }

    /** Shares a video, opens its page from the link, and waits until the page shows the file's info. */
    private ActivityController<ShareLinkPlayActivity> openSharedVideo() throws Exception {
        CloudStore.Node video = cloud.account().putFile("/movies/trip.mp4", new byte[2048], "overwrite", 1700000000L);
        ShareApi api = new ShareApi(SignedInCloud.BDUSS, null);
        Bundle link = api.setShareSettings(Collections.singletonList("/movies/trip.mp4"), 0,
                Collections.<String>emptyList(), null, 0, -1, 0);
        String url = link.getString(ShareParser.KEY_LINK);
        ChainShareResponse share = api.getShortUrlInfo(url.substring(url.lastIndexOf("/s/1") + 4), null);

        Intent intent = ShareLinkPlayActivity.getShareLinkPlayActivityIntent(cloud.context, share.uk, share.shareId,
                String.valueOf(video.fsId), "");
        ActivityController<ShareLinkPlayActivity> page = Robolectric.buildActivity(ShareLinkPlayActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        CopyFileInfoFragmentView info = (CopyFileInfoFragmentView) page.get().getSupportFragmentManager()
                .findFragmentByTag("CopyFileInfoFragmentView");
        assertNotNull(info);
        for (long end = Waiting.deadline(); Waiting.before(end) && info.mFileSizeTV.getText().length() == 0; ) {
            Intent request = shadowOf(page.get().getApplication()).getNextStartedService();
            if (request != null && request.getIntExtra("com.baidu.netdisk.EXTRA_SERVICE_TYPE", -1) == 9) {
                Robolectric.buildService(NetdiskService.class, request).create().startCommand(0, 1);
            }
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return page;
    }
}

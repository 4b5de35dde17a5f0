package com.baidu.netdisk.module.sharelink;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.baidu.netdisk.BaseActivity;
import com.baidu.netdisk.R;
import com.baidu.netdisk.account.AccountTestApplication;
import com.baidu.netdisk.base.service.ServiceErrorHandler;
import com.baidu.netdisk.cloudfile.SignedInCloud;
import com.baidu.netdisk.cloudfile.io.CloudFileApi;
import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.executor.task.TaskExecutor;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.module.sharelink.preview.ShareLinkDetailFooterFragment;
import com.baidu.netdisk.module.sharelink.preview.ShareLinkUnzipListActivity;
import com.baidu.netdisk.service.ServiceProvider;
import com.baidu.netdisk.share.io.ShareApi;
import com.baidu.netdisk.share.io.api.ShareParser;
import com.baidu.netdisk.share.io.model.ChainShareResponse;
import com.baidu.netdisk.ui.UIKit;
import com.bralatec.themeskin.loader.ThemeSkinLoader;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The share-link page: another account's link opens, its files are listed from the cloud service,
 * with the save or download panel below; an archive of the link, once unzipped, lists in its own page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AccountTestApplication.class)
public class ShareLinkActivityTest {
    private static final String ALICE = "bduss-alice";

    @Rule
    public final SignedInCloud cloud = new SignedInCloud();

    private Application app;
    private FragmentActivity host;

    @Before
    public void setUp() {
        app = (Application) cloud.context;
        BaseApplication.mContext = app;
        UIKit.instance.init(app);
        ThemeSkinLoader.getInstance().init(app);
        ((BaseApplication) app).setSchedulerService(android.app.Service.class);
        BaseActivity.getActivityStack().clear();
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        BaseActivity.getActivityStack().clear();
    }

    /** Alice shares these paths; the short code of her link. */
    private String share(String... paths) throws Exception {
        Bundle link = new ShareApi(ALICE, null).setShareSettings(Arrays.asList(paths), 0,
                Collections.<String>emptyList(), null, 7, -1, 0);
        String url = link.getString(ShareParser.KEY_LINK);
        return url.substring(url.lastIndexOf("/s/1") + 4);
    }

    /** Runs the next request the page sent to the scheduler service, as the service would. */
    private void runRequest(String action) {
        Intent request;
        do {
            request = shadowOf(app).getNextStartedService();
            assertNotNull("no request " + action, request);
        } while (!action.equals(request.getAction()));
        new ServiceProvider(ServiceErrorHandler.getExecutor(app), TaskExecutor.getInstance(), app)
                .getSchedulerService(request).onHandleIntent(request, app);
    }

    private void waitFor(ShareLinkActivity activity, String tag) throws InterruptedException {
        for (int i = 0; i < 200 && activity.getSupportFragmentManager().findFragmentByTag(tag) == null; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void aLinkOfTwoFoldersListsThemAboveTheDownloadPanel() throws Exception {
        CloudFileApi alice = new CloudFileApi(ALICE, "1");
        alice.createDirectory("/docs", 0, null, true);
        alice.createDirectory("/pics", 0, null, true);
        ChainShareResponse info = new ShareApi(SignedInCloud.BDUSS, null).getShortUrlInfo(share("/docs", "/pics"), null);

        Intent intent = ShareLinkActivity.getShareLinkActivityIntent(host, info.shareId, info.uk, "alice", "/",
                "action.DOWNLOAD", null);
        ShareLinkActivity activity = Robolectric.buildActivity(ShareLinkActivity.class, intent).setup().get();
        runRequest("com.baidu.netdisk.ACTION_GET_SHARE_LIST");
        waitFor(activity, "MutilShareFileFragment");

        ListView list = activity.findViewById(R.id.mutil_share_file_list);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            names.add(((CloudFile) list.getAdapter().getItem(i)).filename);
        }
        Collections.sort(names);
        assertEquals(Arrays.asList("docs", "pics"), names);
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("DownloadOPFragment"));
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("CopyByUserFragmentView"));
    }

    @Test
    public void aLinkOfOneFileShowsItWithTheSavePanel() throws Exception {
        cloud.server.store().account(ALICE).putFile("/notes.txt", "hello".getBytes(), "overwrite", 1L);
        ChainShareResponse info = new ShareApi(SignedInCloud.BDUSS, null).getShortUrlInfo(share("/notes.txt"), null);

        Intent intent = ShareLinkActivity.getShareLinkActivityIntent(host, info.shareId, info.uk, "alice", "/",
                "action.SAVE", null);
        ShareLinkActivity activity = Robolectric.buildActivity(ShareLinkActivity.class, intent).setup().get();
        runRequest("com.baidu.netdisk.ACTION_GET_SHARE_LIST");
        waitFor(activity, "SingleShareFileFragment");

        assertEquals("notes.txt", ((TextView) activity.findViewById(R.id.single_share_file_title)).getText().toString());
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("CopyByUserFragmentView"));
    }

    @Test
    public void aLinkThatIsGoneShowsTheExpiredError() throws Exception {
        long aliceUk = cloud.server.store().account(ALICE).uk;
        Intent intent = ShareLinkActivity.getShareLinkActivityIntent(host, "424242", String.valueOf(aliceUk), "alice",
                "/", "action.SAVE", null);
        ShareLinkActivity activity = Robolectric.buildActivity(ShareLinkActivity.class, intent).setup().get();
        runRequest("com.baidu.netdisk.ACTION_GET_SHARE_LIST");

        TextView error = activity.findViewById(R.id.empty_text);
        String expired = app.getString(R.string.sharelink_error_file_expired);
        for (int i = 0; i < 200 && !expired.contentEquals(error.getText()); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(expired, error.getText().toString());
    }

    @Test
    public void anUnzippedArchiveOfALinkListsItAboveTheSaveAndDownloadBar() throws Exception {
        String aliceUk = String.valueOf(cloud.server.store().account(ALICE).uk);
        // as the share-link page starts it once the cloud unzip of the link's archive is done
        ShareLinkUnzipListActivity.startZipFileListActivity(host, "77", aliceUk, "/stuff.zip", "/", "stuff.zip",
                "stuff.zip", "http://dlink/stuff.zip", 1234L, 100, "88");
        Intent open = shadowOf(host).getNextStartedActivity();
        ShareLinkUnzipListActivity zip = Robolectric.buildActivity(ShareLinkUnzipListActivity.class, open).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        ListView list = zip.findViewById(R.id.mutil_share_file_list);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("stuff.zip", ((CloudFile) list.getAdapter().getItem(0)).filename);
        ShareLinkDetailFooterFragment footer = zip.mFooterFragmentView;
        assertEquals("/stuff.zip", footer.mSharePath);
        assertEquals(View.VISIBLE, footer.mfooterSave.getVisibility());
        assertEquals(View.VISIBLE, footer.mfooterDownLoad.getVisibility());
    }
}

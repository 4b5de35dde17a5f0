package com.baidu.netdisk.module.sharelink;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.netdisk.ActivityCallbackImpl;
import com.baidu.netdisk.BaseActivity;
import com.baidu.netdisk.R;
import com.baidu.netdisk.account.AccountTestApplication;
import com.baidu.netdisk.base.imageloader.ImageLoader;
import com.baidu.netdisk.base.service.ServiceErrorHandler;
import com.baidu.netdisk.cloudfile.SignedInCloud;
import com.baidu.netdisk.cloudfile.io.CloudFileApi;
import com.baidu.netdisk.device.devicepush.DeviceRegisterTest;
import com.baidu.netdisk.executor.task.TaskExecutor;
import com.baidu.netdisk.kernel.AppContext;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.kernel.architecture.component.BaseComponentManager;
import com.baidu.netdisk.module.sharelink.preview.ShareLinkImageOperationFragment;
import com.baidu.netdisk.module.sharelink.preview.ShareLinkImagePagerActivity;
import com.baidu.netdisk.service.ServiceProvider;
import com.baidu.netdisk.share.io.ShareApi;
import com.baidu.netdisk.share.io.api.ShareParser;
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
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.Callable;

/**
 * A share link opened from outside: a public one goes on to its info page, which lists the shared
 * files (an image opens in the share-link pager).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AccountTestApplication.class)
public class ChainVerifyActivityTest {
    private static final String ALICE = "bduss-alice";

    @Rule
    public final SignedInCloud cloud = new SignedInCloud();

    private Application app;

    @Before
    public void setUp() throws Exception {
        app = (Application) cloud.context;
        BaseApplication.mContext = app;
        UIKit.instance.init(app);
        ThemeSkinLoader.getInstance().init(app);
        ImageLoader.getInstance().init(app);
        ((BaseApplication) app).setSchedulerService(android.app.Service.class);
        // the app's context and its services for its screens, as NetDiskApplication.onAnyProcessInit sets them up
        new AppContext().initialize(app);
        BaseComponentManager.getInstance().registerActivityCallback(new ActivityCallbackImpl());
        BaseActivity.getActivityStack().clear();
        new CloudFileApi(ALICE, "1").createDirectory("/docs", 0, null, true);
    }

    @After
    public void tearDown() {
        BaseActivity.getActivityStack().clear();
    }

    /** Alice shares the paths with no code; the short code of her link. */
    private String share(String... paths) throws Exception {
        return shareWithCode(null, paths);
    }

    /** Alice shares the paths under the extraction code (none when null); the short code of her link. */
    private String shareWithCode(String password, String... paths) throws Exception {
        Bundle link = new ShareApi(ALICE, null).setShareSettings(Arrays.asList(paths), 0,
                Collections.<String>emptyList(), password, 7, -1, 0);
        String url = link.getString(ShareParser.KEY_LINK);
        return url.substring(url.lastIndexOf("/s/1") + 4);
    }

    /** Runs the next request the page sent to the scheduler service, as the service would. */
    private void runRequest(String action) throws InterruptedException {
        Intent request = null;
        for (int i = 0; i < 200 && (request == null || !action.equals(request.getAction())); i++) {
            request = shadowOf(app).getNextStartedService();
            if (request == null) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idle();
            }
        }
        assertTrue("no request " + action, request != null && action.equals(request.getAction()));
        new ServiceProvider(ServiceErrorHandler.getExecutor(app), TaskExecutor.getInstance(), app)
                .getSchedulerService(request).onHandleIntent(request, app);
    }

    /** Lets the main thread run until the condition holds (or a generous time has passed). */
    private static void settle(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 400 && !done.call(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private Intent nextScreen(Activity from) throws InterruptedException {
        Intent next = null;
        for (int i = 0; i < 200 && next == null; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(from).getNextStartedActivity();
        }
        assertNotNull("no screen opened", next);
        return next;
    }

    @Test
    public void aPublicLinkOpensItsInfoPageWithTheFiles() throws Exception {
        String code = share("/docs");
        ChainVerifyActivity verify = Robolectric.buildActivity(ChainVerifyActivity.class,
                ChainVerifyActivity.getShortShareLinkIntent(app, code, null, null, null)).setup().get();
        runRequest("com.baidu.netdisk.ACTION_GET_CHAIN_SHARE_INFO");
        Intent next = nextScreen(verify);
        assertEquals(ChainInfoActivity.class.getName(), next.getComponent().getClassName());

        listed(Robolectric.buildActivity(ChainInfoActivity.class, next).setup().get(), "docs");
    }

    @Test
    @Config(shadows = DeviceRegisterTest.PostingResultReceiver.class)
    public void aLinkWithACodeAsksForItRefusesAWrongOneAndListsTheFilesForTheRightOne() throws Exception {
        String code = shareWithCode("ab12", "/docs");
        ChainVerifyActivity verify = Robolectric.buildActivity(ChainVerifyActivity.class,
                ChainVerifyActivity.getShortShareLinkIntent(app, code, null, null, null)).setup().get();
        ChainVerifyFragment page = codePage(verify);
        assertEquals(View.VISIBLE, page.getView().getVisibility());
        assertTrue(page.mExtractionText.isShown());

        page.mExtractionText.setText("zz99");
        page.getView().findViewById(R.id.btn_submit).performClick();
        runRequest("com.baidu.netdisk.ACTION_VERIFY_CHAIN_EXTRACTION");
        settle(() -> page.mExtractionErrMsg.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, page.mExtractionErrMsg.getVisibility());
        assertEquals(app.getString(R.string.extraction_code_err), page.mExtractionErrMsg.getText().toString());

        page.mExtractionText.setText("ab12");
        page.getView().findViewById(R.id.btn_submit).performClick();
        runRequest("com.baidu.netdisk.ACTION_VERIFY_CHAIN_EXTRACTION");
        Intent next = nextScreen(verify);
        assertEquals(ChainInfoActivity.class.getName(), next.getComponent().getClassName());
        ChainInfoActivity info = Robolectric.buildActivity(ChainInfoActivity.class, next).setup().get();
        // the link's facts (asked before its list), opened with the key the right code gave
        runRequest("com.baidu.netdisk.ACTION_GET_CHAIN_SHARE_INFO");
        ChainInfoAdapter adapter = (ChainInfoAdapter) ((RecyclerView) info.findViewById(R.id.rv_list)).getAdapter();
        settle(() -> adapter.mChainShareInfoBean != null);
        assertEquals(app.getString(R.string.share_file_count, "1"), adapter.mChainShareInfoBean.getAuthToken());
        listed(info, "docs");
    }

    /** Opens the page of a link (the code given with it, if any) and runs its look-up and diff info: the code page. */
    private ChainVerifyFragment codePage(ChainVerifyActivity verify) throws Exception {
        runRequest("com.baidu.netdisk.ACTION_GET_CHAIN_SHARE_INFO");
        runRequest("com.baidu.netdisk.ACTION_GET_CHAIN_DIFF_INFO");
        settle(() -> verify.getSupportFragmentManager().findFragmentByTag("ChainVerifyFragment") != null);
        ChainVerifyFragment page = (ChainVerifyFragment) verify.getSupportFragmentManager()
                .findFragmentByTag("ChainVerifyFragment");
        assertNotNull("no code prompt", page);
        return page;
    }

    @Test
    @Config(shadows = DeviceRegisterTest.PostingResultReceiver.class)
    public void aCodeGivenWithTheLinkIsCheckedOutOfSightAndAWrongOneShowsThePageWithIt() throws Exception {
        String code = shareWithCode("ab12", "/docs");
        ChainVerifyActivity verify = Robolectric.buildActivity(ChainVerifyActivity.class,
                ChainVerifyActivity.getShortShareLinkIntent(app, code, "qrcode", "zz99", null)).setup().get();
        ChainVerifyFragment page = codePage(verify);
        assertEquals(View.INVISIBLE, page.getView().getVisibility());
        assertTrue(verify.mLoadingDialog.isShowing());

        runRequest("com.baidu.netdisk.ACTION_VERIFY_CHAIN_EXTRACTION");
        settle(() -> page.getView().getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, page.getView().getVisibility());
        assertFalse(verify.mLoadingDialog.isShowing());
        assertEquals("zz99", page.mExtractionText.getText().toString());
        assertEquals(app.getString(R.string.extraction_code_err), page.mExtractionErrMsg.getText().toString());
    }

    @Test
    @Config(shadows = DeviceRegisterTest.PostingResultReceiver.class)
    public void aGoneLinkShowsTheErrorViewAndAnEmptyCodeIsRefusedWithoutAsking() throws Exception {
        ChainVerifyActivity gone = Robolectric.buildActivity(ChainVerifyActivity.class,
                ChainVerifyActivity.getShortShareLinkIntent(app, "nosuchlink", null, null, null)).setup().get();
        runRequest("com.baidu.netdisk.ACTION_GET_CHAIN_SHARE_INFO");
        settle(() -> gone.mChainErrView.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, gone.mChainErrView.getVisibility());
        assertEquals(View.GONE, gone.mChainInfoView.getVisibility());
        assertEquals(app.getString(R.string.sharelink_error_common), gone.mChainErrMsg.getText().toString());

        ChainVerifyActivity verify = Robolectric.buildActivity(ChainVerifyActivity.class,
                ChainVerifyActivity.getShortShareLinkIntent(app, shareWithCode("ab12", "/docs"), null, null, null))
                .setup().get();
        ChainVerifyFragment page = codePage(verify);
        page.getView().findViewById(R.id.btn_submit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, page.mExtractionErrMsg.getVisibility());
        assertEquals(app.getString(R.string.extraction_code_is_empty), page.mExtractionErrMsg.getText().toString());
        for (Intent sent; (sent = shadowOf(app).getNextStartedService()) != null; ) {
            assertFalse(sent.getAction(), "com.baidu.netdisk.ACTION_VERIFY_CHAIN_EXTRACTION".equals(sent.getAction()));
        }
    }

    @Test
    public void anImageOfALinkOpensInTheShareLinkPagerWithItsOperationBar() throws Exception {
        cloud.server.store().account(ALICE).putFile("/beach.jpg", new byte[]{1, 2, 3}, "overwrite", 1L);
        String code = share("/beach.jpg");
        ChainVerifyActivity verify = Robolectric.buildActivity(ChainVerifyActivity.class,
                ChainVerifyActivity.getShortShareLinkIntent(app, code, null, null, null)).setup().get();
        runRequest("com.baidu.netdisk.ACTION_GET_CHAIN_SHARE_INFO");
        ChainInfoActivity info = Robolectric.buildActivity(ChainInfoActivity.class, nextScreen(verify)).setup().get();
        ChainInfoAdapter adapter = listed(info, "beach.jpg");

        // the preview needs the phone's storage for its cache
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 100000, 100000);
        ((FileListInfoFragment) info.getSupportFragmentManager().findFragmentByTag("FileListInfoFragment"))
                .onItemClick(adapter.mCloudFiles.get(0));
        Intent open = nextScreen(info);
        assertEquals(ShareLinkImagePagerActivity.class.getName(), open.getComponent().getClassName());

        ShareLinkImagePagerActivity pager = Robolectric.buildActivity(ShareLinkImagePagerActivity.class, open).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("beach.jpg", pager.mCurrentBean.getFileName());
        ShareLinkImageOperationFragment bar = pager.mFeedFootBarFragment;
        assertTrue(bar.isAdded());
        assertEquals(View.VISIBLE, bar.mSave.getVisibility());
        assertEquals(View.VISIBLE, bar.mDownload.getVisibility());
    }

    /** Runs the info page's list request against the stand-in; its list holds the one shared item. */
    private ChainInfoAdapter listed(ChainInfoActivity info, String name) throws InterruptedException {
        runRequest("com.baidu.netdisk.ACTION_GET_SHARE_LIST");
        RecyclerView list = info.findViewById(R.id.rv_list);
        for (int i = 0; i < 200 && ((ChainInfoAdapter) list.getAdapter()).getRealCloudFileSize() == 0; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        ChainInfoAdapter adapter = (ChainInfoAdapter) list.getAdapter();
        assertEquals(1, adapter.getRealCloudFileSize());
        assertEquals(name, adapter.mCloudFiles.get(0).filename);
        return adapter;
    }
}

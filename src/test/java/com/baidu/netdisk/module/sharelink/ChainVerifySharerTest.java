package com.baidu.netdisk.module.sharelink;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.baidu.netdisk.BaseActivity;
import com.baidu.netdisk.account.AccountTestApplication;
import com.baidu.netdisk.base.imageloader.ImageLoader;
import com.baidu.netdisk.base.service.ServiceErrorHandler;
import com.baidu.netdisk.cloudfile.SignedInCloud;
import com.baidu.netdisk.cloudfile.io.CloudFileApi;
import com.baidu.netdisk.cloudp2p.service.UserInfoJob;
import com.baidu.netdisk.device.devicepush.DeviceRegisterTest;
import com.baidu.netdisk.executor.task.TaskExecutor;
import com.baidu.netdisk.kernel.BaseApplication;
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

import java.util.Arrays;
import java.util.Collections;

/**
 * The code page of a share link shows who shared it: the sharer's name, asked of the cloud by the link's uk
 * (UserInfoJob); a uk that is no user gives no user info.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AccountTestApplication.class, shadows = DeviceRegisterTest.PostingResultReceiver.class)
public class ChainVerifySharerTest {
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
        BaseActivity.getActivityStack().clear();
        new CloudFileApi(ALICE, "1").createDirectory("/docs", 0, null, true);
    }

    @After
    public void tearDown() {
        BaseActivity.getActivityStack().clear();
    }

    @Test
    public void theCodePageShowsTheSharersName() throws Exception {
        Bundle link = new ShareApi(ALICE, null).setShareSettings(Arrays.asList("/docs"), 0,
                Collections.<String>emptyList(), "ab12", 7, -1, 0);
        String url = link.getString(ShareParser.KEY_LINK);
        ChainVerifyActivity verify = Robolectric.buildActivity(ChainVerifyActivity.class,
                ChainVerifyActivity.getShortShareLinkIntent(app, url.substring(url.lastIndexOf("/s/1") + 4),
                        null, null, null)).setup().get();
        runRequest("com.baidu.netdisk.ACTION_GET_CHAIN_SHARE_INFO");
        runRequest("com.baidu.netdisk.ACTION_GET_CHAIN_DIFF_INFO");
        ChainVerifyFragment page = null;
        for (int i = 0; i < 400 && page == null; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
            page = (ChainVerifyFragment) verify.getSupportFragmentManager().findFragmentByTag("ChainVerifyFragment");
        }
        assertNotNull("no code prompt", page);

        runRequest("com.baidu.netdisk.ACTION_GET_USERINFO");
        String sharer = cloud.server.store().account(ALICE).name;
        for (int i = 0; i < 400 && !sharer.equals(page.mUserName.getText().toString()); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(sharer, page.mUserName.getText().toString());
    }

    @Test
    public void anUnknownSharerGivesNoUserRatherThanTheAskersOwn() throws Exception {
        long unknown = cloud.account().uk + 1000;
        assertNull(new UserInfoJob(app, new Intent(), null, SignedInCloud.BDUSS, SignedInCloud.UID)
                .getUserInfo(SignedInCloud.BDUSS, SignedInCloud.UID, new long[] {unknown}, true));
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
}

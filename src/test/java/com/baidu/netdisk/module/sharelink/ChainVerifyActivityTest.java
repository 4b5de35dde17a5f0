package com.baidu.netdisk.module.sharelink;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.netdisk.BaseActivity;
import com.baidu.netdisk.R;
import com.baidu.netdisk.account.AccountTestApplication;
import com.baidu.netdisk.base.service.ServiceErrorHandler;
import com.baidu.netdisk.cloudfile.SignedInCloud;
import com.baidu.netdisk.cloudfile.io.CloudFileApi;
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

import java.util.Collections;

/** A share link opened from outside: a public one goes on to its info page, which lists the shared files. */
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
        ((BaseApplication) app).setSchedulerService(android.app.Service.class);
        BaseActivity.getActivityStack().clear();
        new CloudFileApi(ALICE, "1").createDirectory("/docs", 0, null, true);
    }

    @After
    public void tearDown() {
        BaseActivity.getActivityStack().clear();
    }

    /** Alice shares /docs with no code; the short code of her link. */
    private String share() throws Exception {
        Bundle link = new ShareApi(ALICE, null).setShareSettings(Collections.singletonList("/docs"), 0,
                Collections.<String>emptyList(), null, 7, -1, 0);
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
        String code = share();
        ChainVerifyActivity verify = Robolectric.buildActivity(ChainVerifyActivity.class,
                ChainVerifyActivity.getShortShareLinkIntent(app, code, null, null, null)).setup().get();
        runRequest("com.baidu.netdisk.ACTION_GET_CHAIN_SHARE_INFO");
        Intent next = nextScreen(verify);
        assertEquals(ChainInfoActivity.class.getName(), next.getComponent().getClassName());

        ChainInfoActivity info = Robolectric.buildActivity(ChainInfoActivity.class, next).setup().get();
        runRequest("com.baidu.netdisk.ACTION_GET_SHARE_LIST");
        RecyclerView list = info.findViewById(R.id.rv_list);
        for (int i = 0; i < 200 && ((ChainInfoAdapter) list.getAdapter()).getRealCloudFileSize() == 0; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        ChainInfoAdapter adapter = (ChainInfoAdapter) list.getAdapter();
        assertEquals(1, adapter.getRealCloudFileSize());
        assertEquals("docs", adapter.mCloudFiles.get(0).filename);
    }
}

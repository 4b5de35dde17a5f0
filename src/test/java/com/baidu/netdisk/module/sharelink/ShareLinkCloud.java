package com.baidu.netdisk.module.sharelink;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.baidu.netdisk.ActivityCallbackImpl;
import com.baidu.netdisk.BaseActivity;
import com.baidu.netdisk.Waiting;
import com.baidu.netdisk.base.imageloader.ImageLoader;
import com.baidu.netdisk.base.service.ServiceErrorHandler;
import com.baidu.netdisk.cloudfile.SignedInCloud;
import com.baidu.netdisk.cloudfile.io.CloudFileApi;
import com.baidu.netdisk.executor.task.TaskExecutor;
import com.baidu.netdisk.kernel.AppContext;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.kernel.architecture.component.BaseComponentManager;
import com.baidu.netdisk.service.ServiceProvider;
import com.baidu.netdisk.share.io.ShareApi;
import com.baidu.netdisk.share.io.api.ShareParser;
import com.baidu.netdisk.ui.UIKit;
import com.bralatec.themeskin.loader.ThemeSkinLoader;

import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.Callable;

/**
 * The signed-in cloud of SignedInCloud, with another account, Alice, holding the folder /docs to share,
 * and the app set up for its share-link pages as its start sets it up.
 */
public class ShareLinkCloud extends SignedInCloud {
    public static final String ALICE = "bduss-alice";

    public final Application app = RuntimeEnvironment.getApplication();

    @Override
    protected void before() throws Exception {
        super.before();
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

    @Override
    protected void after() {
        BaseActivity.getActivityStack().clear();
        super.after();
    }

    /** Alice shares the paths under the extraction code (none when null); the short code of her link. */
    public String shareWithCode(String password, String... paths) throws Exception {
        Bundle link = new ShareApi(ALICE, null).setShareSettings(Arrays.asList(paths), 0,
                Collections.<String>emptyList(), password, 7, -1, 0);
        String url = link.getString(ShareParser.KEY_LINK);
        return url.substring(url.lastIndexOf("/s/1") + 4);
    }

    /** Runs the next request the page sent to the scheduler service, as the service would. */
    public void runRequest(String action) throws InterruptedException {
        runRequest(app, action);
    }

    /** Runs the next request of the action sent to the app's scheduler service, as the service would. */
    public static void runRequest(Application app, String action) throws InterruptedException {
        Intent request = null;
        for (long end = Waiting.deadline(); Waiting.before(end)
                && (request == null || !action.equals(request.getAction())); ) {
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
    public static void settle(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 400 && !done.call(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Runs the look-up and diff info of the link the page opened (a link with a code): its code page. */
    public ChainVerifyFragment codePage(ChainVerifyActivity verify) throws Exception {
        runRequest("com.baidu.netdisk.ACTION_GET_CHAIN_SHARE_INFO");
        runRequest("com.baidu.netdisk.ACTION_GET_CHAIN_DIFF_INFO");
        settle(() -> verify.getSupportFragmentManager().findFragmentByTag("ChainVerifyFragment") != null);
        ChainVerifyFragment page = (ChainVerifyFragment) verify.getSupportFragmentManager()
                .findFragmentByTag("ChainVerifyFragment");
        assertNotNull("no code prompt", page);
        return page;
    }
}

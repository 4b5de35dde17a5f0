package com.baidu.netdisk.share.ui.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.GridView;

import androidx.fragment.app.FragmentActivity;

import com.baidu.netdisk.R;
import com.baidu.netdisk.account.AccountTestApplication;
import com.baidu.netdisk.cloudfile.SignedInCloud;
import com.baidu.netdisk.cloudfile.io.CloudFileApi;
import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.executor.task.TaskExecutor;
import com.baidu.netdisk.main.caller.ShareControllerFactory;
import com.baidu.netdisk.service.ServiceProvider;
import com.baidu.netdisk.share.io.ShareApi;
import com.baidu.netdisk.share.io.model.ChainShareResponse;
import com.baidu.netdisk.base.service.ServiceErrorHandler;
import com.baidu.netdisk.ui.UIKit;
import com.baidu.netdisk.ui.share.IFileShareController;
import com.baidu.netdisk.ui.share.ShareOption;
import com.bralatec.themeskin.loader.ThemeSkinLoader;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

/** Sharing a file: the share panel offers the link, the cloud service makes it under a fresh code, and it is copied. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AccountTestApplication.class)
public class FileShareControllerTest {
    @Rule
    public final SignedInCloud cloud = new SignedInCloud();

    @Test
    public void copyingTheLinkMakesACodedShareOnTheServerAndCopiesIt() throws Exception {
        Context context = cloud.context;
        BaseApplication.mContext = context;
        // the ui kit, skin loader and scheduler service that the app's start sets up
        UIKit.instance.init((Application) context);
        ThemeSkinLoader.getInstance().init(context);
        ((BaseApplication) context).setSchedulerService(android.app.Service.class);
        new CloudFileApi(SignedInCloud.BDUSS, SignedInCloud.UID).createDirectory("/docs", 0, null, true);
        CloudFile docs = new CloudFile();
        docs.path = "/docs";
        docs.filename = "docs";
        ArrayList<CloudFile> files = new ArrayList<>();
        files.add(docs);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ShareOption option = new ShareOption.Builder(activity).setSelectList(files)
                .setIsDirectory(new boolean[]{true}).addSecretLink().addOther().build();

        IFileShareController controller = ShareControllerFactory.createFileShareController(activity, option, null, 0);
        controller.showShareDialog();

        Dialog panel = ShadowDialog.getLatestDialog();
        assertTrue(panel.isShowing());
        GridView grid = panel.findViewById(R.id.share_grid);
        assertEquals(2, grid.getAdapter().getCount());
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);

        runStartedRequest();
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        for (int i = 0; i < 400 && !clipboard.hasPrimaryClip(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        String copied = clipboard.getPrimaryClip().getItemAt(0).getText().toString();
        String link = copied.substring(copied.indexOf(cloud.server.baseUrl() + "/s/1"));
        // another account opening the link is asked for the code the panel made
        ChainShareResponse opened = new ShareApi("bduss-bob", null)
                .getShortUrlInfo(link.substring(link.lastIndexOf("/s/1") + 4).trim(), null);
        assertTrue(opened.isExtractionCodeErr());
    }

    /** Hands the request that the share started to its service, as the app's scheduler service does. */
    private void runStartedRequest() {
        Intent intent;
        do {
            intent = shadowOf((Application) cloud.context).getNextStartedService();
            assertNotNull("the share started no request", intent);
        } while (!"com.baidu.netdisk.ACTION_SHARE".equals(intent.getAction()));
        new ServiceProvider(ServiceErrorHandler.getExecutor(cloud.context), TaskExecutor.getInstance(), cloud.context)
                .getSchedulerService(intent).onHandleIntent(intent, cloud.context);
    }
}

package com.baidu.netdisk.share.ui.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.baidu.netdisk.R;
import com.baidu.netdisk.Waiting;
import com.baidu.netdisk.account.AccountTestApplication;
import com.baidu.netdisk.base.service.ServiceErrorHandler;
import com.baidu.netdisk.cloudfile.SignedInCloud;
import com.baidu.netdisk.cloudfile.io.CloudFileApi;
import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.config.GlobalConfig;
import com.baidu.netdisk.config.PersonalConfig;
import com.baidu.netdisk.executor.task.TaskExecutor;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.main.caller.ShareControllerFactory;
import com.baidu.netdisk.service.ServiceProvider;
import com.baidu.netdisk.share.io.ShareApi;
import com.baidu.netdisk.ui.UIKit;
import com.baidu.netdisk.ui.share.ShareOption;
import com.bralatec.themeskin.loader.ThemeSkinLoader;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

/** The view-limited share: the panel's choice opens the screen with the files, and its copy makes a coded link on the cloud service. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AccountTestApplication.class)
public class ShareViewLimitActivityTest {
    @Rule
    public final SignedInCloud cloud = new SignedInCloud();

    @Test
    public void theScreenOpensWithThePanelsFilesAndCopiesALimitedLink() throws Exception {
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
        docs.isDir = 1;
        ArrayList<CloudFile> files = new ArrayList<>();
        files.add(docs);
        // the settings the app opens at its start
        GlobalConfig.instance = null;
        PersonalConfig.getInstance().release();
        GlobalConfig.getInstance().init(context);
        PersonalConfig.getInstance().putInt(ViewCountConstants.PREF_KEY_VIEW_COUNT, 3);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ShareOption option = new ShareOption.Builder(host).setSelectList(files).setIsDirectory(new boolean[]{true}).build();

        ShareControllerFactory.createFileShareController(host, option, null, 0)
                .handleShareFile(ShareOption.SHARE_VIEW_LIMIT, 0);
        Intent started = shadowOf(host).getNextStartedActivity();
        ShareViewLimitActivity activity = Robolectric.buildActivity(ShareViewLimitActivity.class, started).setup().get();

        assertEquals(1, activity.getShareFileList().size());
        assertEquals("3", ((TextView) activity.findViewById(R.id.view_limit)).getText().toString());

        activity.findViewById(R.id.private_copy).performClick();
        Intent request;
        do {
            request = shadowOf((Application) context).getNextStartedService();
            assertNotNull("the copy started no request", request);
        } while (!"com.baidu.netdisk.ACTION_SHARE".equals(request.getAction()));
        new ServiceProvider(ServiceErrorHandler.getExecutor(context), TaskExecutor.getInstance(), context)
                .getSchedulerService(request).onHandleIntent(request, context);
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        for (long end = Waiting.deadline(); Waiting.before(end) && !clipboard.hasPrimaryClip(); ) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        String copied = clipboard.getPrimaryClip().getItemAt(0).getText().toString();
        assertTrue(copied, copied.startsWith(context.getString(R.string.share_view_limit_header)));
        String code = copied.substring(copied.lastIndexOf("/s/1") + 4).split("\\s")[0];
        // another account opening the link is asked for the code
        assertTrue(new ShareApi("bduss-bob", null).getShortUrlInfo(code, null).isExtractionCodeErr());
    }
}

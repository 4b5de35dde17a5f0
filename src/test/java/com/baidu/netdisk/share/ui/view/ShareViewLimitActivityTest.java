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

import org.junit.After;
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

    @After
    public void tearDown() {
        PersonalConfig.getInstance().remove("share_period_mode_key");
    }

    @Test
    public void theScreenOpensWithThePanelsFilesAndCopiesALimitedLink() throws Exception {
        Context context = cloud.context;
        ShareViewLimitActivity activity = openScreen(3);

        assertEquals(1, activity.getShareFileList().size());
        assertEquals("3", ((TextView) activity.findViewById(R.id.view_limit)).getText().toString());

        activity.findViewById(R.id.private_copy).performClick();
        Intent request = startedShareRequest();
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

    /** The custom mode with its date cleared, as an opening leaves it once the date has passed, shares for the 14 days shown. */
    @Test
    public void aCustomPeriodWithoutItsDateSharesForFourteenDays() throws Exception {
        ShareViewLimitActivity activity = openScreen(2);

        assertEquals("14", ((TextView) activity.findViewById(R.id.period_days)).getText().toString());
        activity.findViewById(R.id.private_copy).performClick();
        assertEquals(14, startedShareRequest().getIntExtra("com.baidu.netdisk.EXTRA_PERIOD", -1));
    }

    /** Opens the screen from the share panel's view-limit choice for one folder, with the period mode the settings hold. */
    private ShareViewLimitActivity openScreen(int periodMode) throws Exception {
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
        PersonalConfig.getInstance().putInt("share_period_mode_key", periodMode);
        PersonalConfig.getInstance().putString("share_period_custom_key", "");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ShareOption option = new ShareOption.Builder(host).setSelectList(files).setIsDirectory(new boolean[]{true}).build();

        ShareControllerFactory.createFileShareController(host, option, null, 0)
                .handleShareFile(ShareOption.SHARE_VIEW_LIMIT, 0);
        Intent started = shadowOf(host).getNextStartedActivity();
        return Robolectric.buildActivity(ShareViewLimitActivity.class, started).setup().get();
    }

    /** The share request that the screen started. */
    private Intent startedShareRequest() {
        Intent request;
        do {
            request = shadowOf((Application) cloud.context).getNextStartedService();
            assertNotNull("the copy started no request", request);
        } while (!"com.baidu.netdisk.ACTION_SHARE".equals(request.getAction()));
        return request;
    }
}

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
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.baidu.netdisk.R;
import com.baidu.netdisk.Waiting;
import com.baidu.netdisk.account.AccountTestApplication;
import com.baidu.netdisk.base.storage.config.ServerConfigKey;
import com.baidu.netdisk.cloudfile.SignedInCloud;
import com.baidu.netdisk.cloudfile.io.CloudFileApi;
import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.config.GlobalConfig;
import com.baidu.netdisk.device.devicepush.DeviceRegisterTest;
import com.baidu.netdisk.config.PersonalConfig;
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

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

/** Sharing a file: the share panel offers the link, the cloud service makes it under a fresh code, and it is copied. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AccountTestApplication.class)
public class FileShareControllerTest {
    @Rule
    public final SignedInCloud cloud = new SignedInCloud();

    @Before
    public void setUp() {
        Context context = cloud.context;
        BaseApplication.mContext = context;
        // the ui kit, skin loader and scheduler service that the app's start sets up
        UIKit.instance.init((Application) context);
        ThemeSkinLoader.getInstance().init(context);
        ((BaseApplication) context).setSchedulerService(android.app.Service.class);
    }

    @After
    public void tearDown() {
        PersonalConfig.getInstance().remove("wp_document_config_info");
        PersonalConfig.getInstance().remove(ServerConfigKey.KEY_PREFIX + "wp_document_config");
        PersonalConfig.getInstance().remove("wp_document_share_period_mode_key");
        PersonalConfig.getInstance().remove("wp_document_share_period_custom_key");
    }

    /** One supported document with the server's document switch on gets the document panel (its conversion row); else the usual one. */
    @Test
    public void oneDocumentWithTheSwitchOnGetsTheDocumentPanel() {
        documentSwitchOn();

        assertEquals(View.VISIBLE, conversionRowOfPanel("/plans.docx"));
        assertEquals(View.GONE, conversionRowOfPanel("/plans.docx", "/report.docx"));
        assertEquals(View.GONE, conversionRowOfPanel("/notes.txt"));
        PersonalConfig.getInstance().putString(ServerConfigKey.KEY_PREFIX + "wp_document_config", "{\"wp_document_switch\":false}");
        assertEquals(View.GONE, conversionRowOfPanel("/plans.docx"));
    }

    /** The document panel's period offers the date last chosen; closing it unchanged keeps that date for the next time. */
    @Test
    public void theDocumentPanelsRememberedDateOutlivesClosingItsPeriodUnchanged() {
        documentSwitchOn();
        PersonalConfig.getInstance().putString("wp_document_share_period_custom_key", "2099年01月01日");

        panelOf(true, "/plans.docx").findViewById(R.id.period_container).performClick();
        Dialog period = ShadowDialog.getLatestDialog();
        assertEquals("2099年01月01日", ((TextView) period.findViewById(R.id.custom_tips)).getText().toString());
        period.findViewById(R.id.back).performClick();

        assertEquals("2099年01月01日", PersonalConfig.getInstance().getString("wp_document_share_period_custom_key", null));
    }

    /** The settings the app opens at its start: docx is a supported document, and the server's switch is on. */
    private void documentSwitchOn() {
        GlobalConfig.instance = null;
        PersonalConfig.getInstance().release();
        GlobalConfig.getInstance().init(cloud.context);
        PersonalConfig.getInstance().putString("wp_document_config_info", "[{\"suffix\":\"docx\",\"convert_type\":12,\"open\":true}]");
        PersonalConfig.getInstance().putString(ServerConfigKey.KEY_PREFIX + "wp_document_config", "{\"wp_document_switch\":true}");
    }

    /** The share panel of these files, opened as the file list does. */
    private Dialog panelOf(boolean needPeriod, String... paths) {
        ArrayList<CloudFile> files = new ArrayList<>();
        for (String path : paths) {
            CloudFile file = new CloudFile();
            file.path = path;
            file.filename = path.substring(1);
            files.add(file);
        }
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ShareOption option = new ShareOption.Builder(activity).setSelectList(files)
                .setIsDirectory(new boolean[paths.length]).setNeedPeriod(needPeriod).addSecretLink().addOther().build();
        ShareControllerFactory.createFileShareController(activity, option, null, 0).showShareDialog();
        Dialog panel = ShadowDialog.getLatestDialog();
        assertTrue(panel.isShowing());
        return panel;
    }

    /** Opens the share panel of these files, as the file list does, and gives its conversion row's visibility. */
    private int conversionRowOfPanel(String... paths) {
        return panelOf(false, paths).findViewById(R.id.share_permit_document_convert_layout).getVisibility();
    }

    /** The share panel of one folder, made as the file list makes it, showing. */
    private GridView openPanel(String path, boolean needPeriod) {
        CloudFile folder = new CloudFile();
        folder.path = path;
        folder.filename = path.substring(1);
        ArrayList<CloudFile> files = new ArrayList<>();
        files.add(folder);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ShareOption option = new ShareOption.Builder(activity).setSelectList(files)
                .setIsDirectory(new boolean[]{true}).setNeedPeriod(needPeriod).addSecretLink().addOther().build();

        IFileShareController controller = ShareControllerFactory.createFileShareController(activity, option, null, 0);
        controller.showShareDialog();

        Dialog panel = ShadowDialog.getLatestDialog();
        assertTrue(panel.isShowing());
        GridView grid = panel.findViewById(R.id.share_grid);
        assertEquals(2, grid.getAdapter().getCount());
        return grid;
    }

    @Test
    public void copyingTheLinkMakesACodedShareOnTheServerAndCopiesIt() throws Exception {
        new CloudFileApi(SignedInCloud.BDUSS, SignedInCloud.UID).createDirectory("/docs", 0, null, true);
        GridView grid = openPanel("/docs", false);
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);

        runStartedRequest();
        ClipboardManager clipboard = (ClipboardManager) cloud.context.getSystemService(Context.CLIPBOARD_SERVICE);
        for (long end = Waiting.deadline(); Waiting.before(end) && !clipboard.hasPrimaryClip(); ) {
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

    /** The failure is toasted on the main thread, where the controller's receiver has its handler, as on a device. */
    @Test
    @Config(shadows = DeviceRegisterTest.PostingResultReceiver.class)
    public void sharingAFolderThatIsGoneToastsTheFailure() throws Exception {
        GridView grid = openPanel("/gone", false);
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);

        runStartedRequest();
        for (long end = Waiting.deadline(); Waiting.before(end) && ShadowToast.getLatestToast() == null; ) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(cloud.context.getString(R.string.share_file_interface_failed_error) + "(2)",
                ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aCustomDateThatHasPassedFallsBackToFourteenDays() {
        // the settings the app opens at its start
        GlobalConfig.instance = null;
        PersonalConfig.getInstance().release();
        GlobalConfig.getInstance().init(cloud.context);
        PersonalConfig.getInstance().putInt("share_period_mode_key", 2);
        PersonalConfig.getInstance().putString("share_period_custom_key", "2000年01月01日");

        openPanel("/docs", true);

        TextView days = ShadowDialog.getLatestDialog().findViewById(R.id.period_days);
        assertEquals("14", days.getText().toString());
        assertEquals("", PersonalConfig.getInstance().getString("share_period_custom_key"));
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

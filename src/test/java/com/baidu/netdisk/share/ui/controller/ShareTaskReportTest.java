package com.baidu.netdisk.share.ui.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.GridView;

import androidx.fragment.app.FragmentActivity;

import com.baidu.netdisk.R;
import com.baidu.netdisk.account.AccountTestApplication;
import com.baidu.netdisk.base.service.ServiceErrorHandler;
import com.baidu.netdisk.base.storage.config.ServerConfigKey;
import com.baidu.netdisk.cloudfile.SignedInCloud;
import com.baidu.netdisk.cloudfile.io.CloudFileApi;
import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.config.GlobalConfig;
import com.baidu.netdisk.config.PersonalConfig;
import com.baidu.netdisk.device.devicepush.DeviceRegisterTest;
import com.baidu.netdisk.executor.task.TaskExecutor;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.main.caller.ShareControllerFactory;
import com.baidu.netdisk.onlineactivity.ActivityModel;
import com.baidu.netdisk.onlineactivity.OnlineActivityStorage;
import com.baidu.netdisk.onlineactivity.TaskModel;
import com.baidu.netdisk.service.ServiceProvider;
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
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Collections;

/**
 * A share while an online activity with a share task runs: the task is reported done, its popup
 * opens, and the popup is reported shown (the controller's receivers get both answers on the main
 * thread, where their handlers are, as on a device).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AccountTestApplication.class, shadows = DeviceRegisterTest.PostingResultReceiver.class)
public class ShareTaskReportTest {
    @Rule
    public final SignedInCloud cloud = new SignedInCloud();

    @After
    public void tearDown() {
        PersonalConfig.getInstance().remove(ServerConfigKey.KEY_PREFIX + "activity_settings");
        PersonalConfig.getInstance().remove(ServerConfigKey.KEY_PREFIX + "activity_info");
        OnlineActivityStorage.deleteActivity(42);
        OnlineActivityStorage.deleteActivity(142);
        OnlineActivityStorage.deleteTask(5);
    }

    @Test
    public void copyingALinkReportsTheShareTaskThenOpensAndReportsItsPopup() throws Exception {
        copyALinkWhileActivity42Runs();
    }

    @Test
    public void anActivityWhoseIdEndsAnEarlierOnesIdGetsTheShareTaskToo() throws Exception {
        // activity 142, saved before 42, has ended
        copyALinkWhileActivity42Runs(142);
    }

    private void copyALinkWhileActivity42Runs(long... endedActivities) throws Exception {
        Context context = cloud.context;
        BaseApplication.mContext = context;
        UIKit.instance.init((Application) context);
        ThemeSkinLoader.getInstance().init(context);
        ((BaseApplication) context).setSchedulerService(android.app.Service.class);
        // the settings the app opens at its start
        GlobalConfig.instance = null;
        PersonalConfig.getInstance().release();
        GlobalConfig.getInstance().init(context);
        for (long ended : endedActivities) {
            OnlineActivityStorage.saveActivity(new ActivityModel(ended, 1, 1, 0, null, "5"));
        }
        // activity 42 runs with the share task (5), which this account has not done yet
        PersonalConfig.getInstance().putString(ServerConfigKey.KEY_PREFIX + "activity_settings",
                "{\"share_task_report\":true,\"share_task_popup\":true}");
        PersonalConfig.getInstance().putString(ServerConfigKey.KEY_PREFIX + "activity_info", "{\"xep_type\":\"share\"}");
        OnlineActivityStorage.saveActivity(new ActivityModel(42, 2, 1, 0, null, "5"));
        TaskModel task = new TaskModel(5, 0);
        task.setExtraInfo("https://act.example/share-done");
        OnlineActivityStorage.saveTask(task);
        cloud.server.store().activityTasks.put(42L, Collections.singletonList(5));

        new CloudFileApi(SignedInCloud.BDUSS, SignedInCloud.UID).createDirectory("/docs", 0, null, true);
        CloudFile folder = new CloudFile();
        folder.path = "/docs";
        folder.filename = "docs";
        ArrayList<CloudFile> files = new ArrayList<>();
        files.add(folder);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ShareControllerFactory.createFileShareController(activity, new ShareOption.Builder(activity).setSelectList(files)
                .setIsDirectory(new boolean[]{true}).addSecretLink().addOther().build(), null, 0).showShareDialog();
        Dialog panel = ShadowDialog.getLatestDialog();
        GridView grid = panel.findViewById(R.id.share_grid);
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);

        ServiceProvider services = new ServiceProvider(ServiceErrorHandler.getExecutor(context), TaskExecutor.getInstance(), context);
        String reported = cloud.account().uk + "/42/5";
        for (int i = 0; i < 400 && OnlineActivityStorage.loadTask(5) != null; i++) {
            Intent intent;
            while ((intent = shadowOf((Application) context).getNextStartedService()) != null) {
                services.getSchedulerService(intent).onHandleIntent(intent, context);
            }
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        // the task done and its popup shown, both on the server; the finished task is dropped here
        assertEquals(1, cloud.server.store().taskReports.get(reported).get("task_status"));
        assertEquals(1, cloud.server.store().taskReports.get(reported).get("popup_status"));
        assertNull(OnlineActivityStorage.loadTask(5));
        Intent popup = shadowOf(activity).getNextStartedActivity();
        assertEquals("https://act.example/share-done", popup.getStringExtra("extra_url"));
    }
}

package com.baidu.netdisk.ui.open;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.baidu.netdisk.StartTest;
import com.baidu.netdisk.Waiting;
import com.baidu.netdisk.cloudfile.SignedInCloud;
import com.baidu.netdisk.component.base.provider.FileSystemProvider;
import com.baidu.netdisk.component.base.provider.ProviderContract;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.open.service.CallbackParams;
import com.baidu.netdisk.cloudfile.io.model.CloudFile;

import com.baidu.netdisk.ui.cloudfile.OpenNetdiskActivityTest;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * The open platform's folder screen: another app asks for a file's link, the screen lists the cloud
 * folder it names, and tapping a file hands its path on to the open service and closes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartTest.AgreedApplication.class)
public class OpenDirActivityTest {
    @Rule
    public final SignedInCloud cloud = new SignedInCloud();

    @Before
    public void setUp() {
        Robolectric.setupContentProvider(FileSystemProvider.class, ProviderContract.AUTHORITY);
        ((BaseApplication) cloud.context).setSchedulerService(Service.class);
    }

    @Test
    public void aPickedFileOfTheFolderGoesToTheAskingApp() throws Exception {
        cloud.account().putFile("/docs/plan.pdf", "plan".getBytes(), "overwrite", 1L);
        OpenNetdiskActivityTest.storeListing(cloud.context, "/docs");
        LinkedBlockingQueue<ArrayList<String>> asked = new LinkedBlockingQueue<>();
        BroadcastReceiver openService = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                asked.add(intent.getStringArrayListExtra("PATH"));
            }
        };
        LocalBroadcastManager.getInstance(cloud.context)
                .registerReceiver(openService, new IntentFilter("com.baidu.netdisk.action.GET_DLINK"));

        CallbackParams caller = new CallbackParams("app-42", "com.example.reader", "md5", "binder-1");
        Intent intent = OpenDirActivity.startActivity(cloud.context, new ArrayList<>(Arrays.asList(1, 2, 3, 4, 5, 6, 7)),
                "s1", caller, new CloudFile("/docs"))
                .setAction("com.baidu.netdisk.action.GET_DLINK").putExtra("CHOOSE_TYPE", 1);
        ActivityController<OpenDirActivity> controller = Robolectric.buildActivity(OpenDirActivity.class, intent).setup();
        OpenDirFragment fragment = (OpenDirFragment) controller.get().getSupportFragmentManager()
                .findFragmentByTag(OpenDirFragment.TAG);
        for (long end = Waiting.deadline(); Waiting.before(end) && fragment.mCursorAdapter.getCount() < 1; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < fragment.mCursorAdapter.getCount(); i++) {
            texts.addAll(OpenNetdiskActivityTest.texts(fragment.mCursorAdapter.getView(i, null, fragment.mListView)));
        }
        assertTrue(texts.toString(), texts.contains("plan.pdf"));

        fragment.onItemClick(fragment.mListView, null, fragment.mListView.getHeaderViewsCount(), 0);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Arrays.asList("/docs/plan.pdf"), asked.poll(Waiting.TIMEOUT_SECONDS, TimeUnit.SECONDS));
        assertEquals(Activity.RESULT_OK, shadowOf(controller.get()).getResultCode());
        assertTrue(controller.get().isFinishing());
        LocalBroadcastManager.getInstance(cloud.context).unregisterReceiver(openService);
        controller.pause().stop().destroy();
    }

    @Test
    public void turningThePhoneKeepsOneFolderList() throws Exception {
        CallbackParams caller = new CallbackParams("app-42", "com.example.reader", "md5", "binder-1");
        Intent intent = OpenDirActivity.startActivity(cloud.context, new ArrayList<>(Arrays.asList(1, 2, 3, 4, 5, 6, 7)),
                "s1", caller, new CloudFile("/docs")).setAction("com.baidu.netdisk.action.GET_DLINK");
        ActivityController<OpenDirActivity> controller = Robolectric.buildActivity(OpenDirActivity.class, intent).setup();
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();

        int lists = 0;
        for (Fragment fragment : controller.get().getSupportFragmentManager().getFragments()) {
            if (fragment instanceof OpenDirFragment) {
                lists++;
            }
        }
        assertEquals(1, lists);
        controller.pause().stop().destroy();
    }
}

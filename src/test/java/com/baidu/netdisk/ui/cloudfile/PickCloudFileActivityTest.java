package com.baidu.netdisk.ui.cloudfile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.baidu.netdisk.StartTest;
import com.baidu.netdisk.cloudfile.SignedInCloud;
import com.baidu.netdisk.cloudfile.io.CloudFileApi;
import com.baidu.netdisk.component.base.provider.FileSystemProvider;
import com.baidu.netdisk.component.base.provider.ProviderContract;
import com.baidu.netdisk.filesystem.R;
import com.baidu.netdisk.plugins.PluginCallbackInfo;
import com.baidu.netdisk.plugins.PluginCloudFile;

import org.junit.After;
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

/** A plug-in asks for a cloud file: the picker lists the cloud's files, and the file tapped goes back to it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartTest.AgreedApplication.class)
public class PickCloudFileActivityTest {
    @Rule
    public final SignedInCloud cloud = new SignedInCloud();
    private final List<String> picked = new ArrayList<>();
    private final BroadcastReceiver plugin = new BroadcastReceiver() {
        @Override
        public void onReceive(Context c, Intent intent) {
            ArrayList<PluginCloudFile> files = intent.getParcelableArrayListExtra("com.baidu.netdisk.EXTRA_FILE_BEAN");
            for (PluginCloudFile file : files) {
                picked.add(file.path);
            }
        }
    };

    @Before
    public void setUp() throws Exception {
        Robolectric.setupContentProvider(FileSystemProvider.class, ProviderContract.AUTHORITY);
        cloud.holdRequests();
        cloud.account().putFile("/notes.txt", new byte[]{1, 2}, "fail", System.currentTimeMillis() / 1000);
        OpenNetdiskActivityTest.storeListing(cloud.context, "/");
        LocalBroadcastManager.getInstance(cloud.context).registerReceiver(plugin,
                new IntentFilter(PickCloudFileFragment.ACTION_PICK_FILES));
    }

    @After
    public void tearDown() {
        LocalBroadcastManager.getInstance(cloud.context).unregisterReceiver(plugin);
    }

    @Test
    public void theFileTappedGoesBackToThePlugin() throws Exception {
        Intent open = new Intent(cloud.context, PickCloudFileActivity.class)
                .putExtra(PickCloudFileActivity.EXTRA_CALLBACK_INFO, new PluginCallbackInfo("cb9", null))
                .putExtra("floating_text_extra", "Pick one file");
        ActivityController<PickCloudFileActivity> controller = Robolectric.buildActivity(PickCloudFileActivity.class, open).setup();
        PickCloudFileActivity activity = controller.get();
        assertEquals(View.VISIBLE, activity.mFloatingTextView.getVisibility());
        assertEquals("Pick one file", activity.mFloatingTextView.getText().toString());
        PickCloudFileFragment page = (PickCloudFileFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(PickCloudFileFragment.class.getSimpleName());
        OpenNetdiskActivityTest.waitFor(cloud.context, () -> page.mCursorAdapter.getCount() == 1);

        page.onItemClick(page.mListView, null, page.mListView.getHeaderViewsCount(), 0);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of("/notes.txt"), picked);
        assertTrue(activity.isFinishing());
        controller.pause().stop().destroy();
    }

    @Test
    public void aPluginAskingForDocumentsOfOneSuffixSeesNoAppsFolder() throws Exception {
        new CloudFileApi(SignedInCloud.BDUSS, SignedInCloud.UID).createDirectory("/apps", 0, null, true);
        new CloudFileApi(SignedInCloud.BDUSS, SignedInCloud.UID).createDirectory("/docs", 0, null, true);
        OpenNetdiskActivityTest.storeListing(cloud.context, "/");
        Intent open = new Intent(cloud.context, PickCloudFileActivity.class)
                .putExtra(PickCloudFileActivity.EXTRA_CALLBACK_INFO, new PluginCallbackInfo("cb9", null))
                .putExtra("category_extra", 4)
                .putStringArrayListExtra("suffixes_extra", new ArrayList<>(Arrays.asList(".txt")));
        ActivityController<PickCloudFileActivity> controller = Robolectric.buildActivity(PickCloudFileActivity.class, open).setup();
        PickCloudFileFragment page = (PickCloudFileFragment) controller.get().getSupportFragmentManager()
                .findFragmentByTag(PickCloudFileFragment.class.getSimpleName());
        OpenNetdiskActivityTest.waitFor(cloud.context, () -> page.mCursorAdapter.getCount() >= 2);

        List<String> rows = new ArrayList<>();
        for (int i = 0; i < page.mCursorAdapter.getCount(); i++) {
            rows.addAll(OpenNetdiskActivityTest.texts(page.mCursorAdapter.getView(i, null, page.mListView)));
        }
        assertTrue(rows.toString(), rows.contains("docs") && rows.contains("notes.txt"));
        assertEquals(rows.toString(), 2, page.mCursorAdapter.getCount());
        controller.pause().stop().destroy();
    }
}

package com.baidu.netdisk.audioservice.ui.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.baidu.netdisk.Waiting;
import com.baidu.netdisk.account.AccountTestApplication;
import com.baidu.netdisk.base.imageloader.ImageLoader;
import com.baidu.netdisk.cloudfile.SignedInCloud;
import com.baidu.netdisk.component.base.provider.FileSystemProvider;
import com.baidu.netdisk.component.base.provider.ProviderContract;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.plugins.PluginCloudFile;
import com.baidu.netdisk.ui.cloudfile.OpenNetdiskActivityTest;
import com.baidu.netdisk.ui.cloudfile.PickCloudFileActivity;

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

/** The audio play list's cloud picker lists the account's audio files and hands the tapped one to the player by broadcast. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AccountTestApplication.class)
public class PlayListFilePickFragmentTest {
    @Rule
    public final SignedInCloud cloud = new SignedInCloud();
    private final ArrayList<Intent> picked = new ArrayList<>();
    private final BroadcastReceiver pickReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            picked.add(intent);
        }
    };
    private ActivityController<PickCloudFileActivity> controller;

    @Before
    public void setUp() {
        Robolectric.setupContentProvider(FileSystemProvider.class, ProviderContract.AUTHORITY);
        ((BaseApplication) cloud.context).setSchedulerService(Service.class);
        ImageLoader.getInstance().init(cloud.context);
        LocalBroadcastManager.getInstance(cloud.context).registerReceiver(pickReceiver,
                new IntentFilter(PlayListFilePickFragment.ACTION_PICK_FILES));
    }

    @After
    public void tearDown() {
        LocalBroadcastManager.getInstance(cloud.context).unregisterReceiver(pickReceiver);
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        ((BaseApplication) cloud.context).setSchedulerService(null);
    }

    @Test
    public void theTappedSongGoesToThePlayList() throws Exception {
        cloud.account().putFile("/song.mp3", new byte[]{1, 2}, "overwrite", 1700000000L);
        cloud.account().putFile("/notes.txt", new byte[]{3}, "overwrite", 1700000000L);
        // the root's rows, as the file list brings them from the cloud
        OpenNetdiskActivityTest.storeListing(cloud.context, "/");

        Intent intent = new Intent(cloud.context, PickCloudFileActivity.class)
                .putExtra(PickCloudFileActivity.EXTRA_TARGET_FRAGMENT_TAG, "PlayListFilePickFragment")
                .putExtra("category_extra", 2);
        controller = Robolectric.buildActivity(PickCloudFileActivity.class, intent).setup();
        PlayListFilePickFragment fragment = (PlayListFilePickFragment) controller.get().getSupportFragmentManager()
                .findFragmentByTag("PlayListFilePickFragment");
        for (long end = Waiting.deadline(); Waiting.before(end) && fragment.mCursorAdapter.getCount() == 0; ) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, fragment.mCursorAdapter.getCount());

        int row = fragment.mListView.getHeaderViewsCount();
        fragment.onItemClick(fragment.mListView, null, row, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, picked.size());
        ArrayList<PluginCloudFile> files = picked.get(0).getParcelableArrayListExtra("com.baidu.netdisk.EXTRA_FILE_BEAN");
        assertEquals("/song.mp3", files.get(0).path);
        assertTrue(controller.get().isFinishing());
    }
}

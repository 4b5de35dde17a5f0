package com.baidu.netdisk.ui.cloudfile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.ResultReceiver;

import com.baidu.netdisk.filesystem.R;
import com.baidu.netdisk.StartTest;
import com.baidu.netdisk.cloudfile.SignedInCloud;
import com.baidu.netdisk.cloudfile.io.CloudFileApi;
import com.baidu.netdisk.cloudfile.service.CloudFileServiceHelper;
import com.baidu.netdisk.cloudfile.storage.config.CloudImageDiffConfig;
import com.baidu.netdisk.cloudfile.storage.config.FileManagerConfig;
import com.baidu.netdisk.cloudfile.storage.db.CloudFileProviderHelper;
import com.baidu.netdisk.component.base.provider.FileSystemProvider;
import com.baidu.netdisk.component.base.provider.ProviderContract;
import com.baidu.netdisk.config.PersonalConfig;
import com.baidu.netdisk.device.devicepush.DeviceRegisterTest;
import com.baidu.netdisk.ui.MainActivity;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * The file tab's list (NetdiskFileFragment, the first tab's screen) shows the rows that the file
 * service stored from the cloud.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartTest.AgreedApplication.class, shadows = DeviceRegisterTest.PostingResultReceiver.class)
public class NetdiskFileFragmentTest {
    @Rule
    public final SignedInCloud cloud = new SignedInCloud();
    private final LinkedBlockingQueue<Integer> results = new LinkedBlockingQueue<>();
    private final ResultReceiver receiver = new ResultReceiver(null) {
        @Override
        protected void onReceiveResult(int resultCode, Bundle resultData) {
            results.add(resultCode);
        }
    };

    @Before
    public void setUp() {
        Robolectric.setupContentProvider(FileSystemProvider.class, ProviderContract.AUTHORITY);
        cloud.holdRequests();
        // the settings the file list reads, as a new account has them whatever ran before: no file
        // operation left running, no diff done, no folder listed in the last seconds
        new FileManagerConfig().markSuccess();
        CloudImageDiffConfig.resetDiffState();
        PersonalConfig.getInstance().remove("last_list_path");
        PersonalConfig.getInstance().remove("last_list_time");
    }

    /** The root listing as the app's file service stores it after a refresh. */
    private void storeRootListing(String... folders) throws Exception {
        for (String folder : folders) {
            new CloudFileApi(SignedInCloud.BDUSS, SignedInCloud.UID).createDirectory(folder, 0, null, true);
        }
        OpenNetdiskActivityTest.storeListing(cloud.context, "/");
    }

    /** The file tab's activity, which embeds the file list the file system component makes. */
    private NetdiskFileFragment openFileTab() {
        MyNetdiskActivity tab = Robolectric.buildActivity(MyNetdiskActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return (NetdiskFileFragment) tab.getDefaultFragment();
    }

    /** Runs the main thread until the list's loader has delivered at least count rows. */
    private void awaitRows(NetdiskFileFragment fragment, int count) throws InterruptedException {
        OpenNetdiskActivityTest.waitFor(cloud.context, () -> fragment.mCursorAdapter.getCount() >= count);
    }


    @Test
    public void theFileTabListsTheFoldersTheServiceStored() throws Exception {
        storeRootListing("/photos", "/plans");
        NetdiskFileFragment fragment = openFileTab();
        awaitRows(fragment, 2);

        List<String> texts = new ArrayList<>();
        for (int i = 0; i < fragment.mCursorAdapter.getCount(); i++) {
            texts.addAll(OpenNetdiskActivityTest.texts(fragment.mCursorAdapter.getView(i, null, fragment.mListView)));
        }
        assertTrue(texts.toString(), texts.contains("photos"));
        assertTrue(texts.toString(), texts.contains("plans"));
    }

    @Test
    public void switchingTheMainTabLeavesEditMode() throws Exception {
        storeRootListing("/photos");
        NetdiskFileFragment fragment = openFileTab();
        awaitRows(fragment, 1);
        fragment.onItemLongClick(fragment.mListView, null, fragment.mListView.getHeaderViewsCount(), 0);
        assertFalse(fragment.isViewMode);

        // as the main screen tells of a tab switch
        LocalBroadcastManager.getInstance(cloud.context).sendBroadcastSync(new Intent(MainActivity.ACTION_SWITCH_TAB));
        assertTrue(fragment.isViewMode);
    }

    @Test
    public void listingAFolderWhoseDeleteIsUnderWayIsPutOff() throws Exception {
        new CloudFileApi(SignedInCloud.BDUSS, SignedInCloud.UID).createDirectory("/photos", 0, null, true);
        // the account's files fetched by a whole diff; after it the tab only diffs, and lists nothing itself
        CloudFileServiceHelper.requestDiff(cloud.context, receiver);
        OpenNetdiskActivityTest.runStartedRequests(cloud.context);
        assertEquals(Integer.valueOf(1), results.poll(60, TimeUnit.SECONDS));
        NetdiskFileFragment fragment = openFileTab();
        OpenNetdiskActivityTest.waitFor(cloud.context,
                () -> fragment.mCursorAdapter.getCount() == 1 && !fragment.mPresenter.diffRunning);
        // a delete of the folder under way: DeleteFileJob marks it until the cloud has done
        new CloudFileProviderHelper(SignedInCloud.BDUSS).setOperatingState(cloud.context,
                Collections.singletonList("/photos"));

        fragment.enterDirectory(fragment.getItem(0));
        OpenNetdiskActivityTest.waitFor(cloud.context, () -> !fragment.mPresenter.diffRunning);
        fragment.refresh(); // pulled to refresh
        String deleting = cloud.context.getString(R.string.is_deleting_try_later);
        OpenNetdiskActivityTest.waitFor(cloud.context, () -> ShadowToast.showedToast(deleting));
    }

    @Test
    public void tappingAVideoOpensThePlayer() throws Exception {
        cloud.account().putFile("/clip.mp4", new byte[]{1}, "fail", System.currentTimeMillis() / 1000);
        OpenNetdiskActivityTest.storeListing(cloud.context, "/");
        NetdiskFileFragment fragment = openFileTab();
        awaitRows(fragment, 1);
        // the row is drawn: the tap reads the list cursor where drawing left it
        fragment.mCursorAdapter.getView(0, null, fragment.mListView);

        fragment.onItemClick(fragment.mListView, null, fragment.mListView.getHeaderViewsCount(), 0);
        String[] player = {null};
        OpenNetdiskActivityTest.waitFor(cloud.context, () -> {
            for (Intent started; (started = shadowOf((Application) cloud.context).getNextStartedActivity()) != null; ) {
                if (started.getComponent() != null && started.getComponent().getClassName().endsWith("VideoPlayerActivity")) {
                    player[0] = started.getComponent().getClassName();
                }
            }
            return player[0] != null;
        });
    }
}

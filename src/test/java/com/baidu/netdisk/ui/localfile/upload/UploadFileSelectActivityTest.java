package com.baidu.netdisk.ui.localfile.upload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.ListView;

import com.baidu.netdisk.ActivityCallbackImpl;
import com.baidu.netdisk.Waiting;
import com.baidu.netdisk.account.AccountTestApplication;
import com.baidu.netdisk.account.ui.PrivilegeChangedGuideActivity;
import com.baidu.netdisk.base.imageloader.ImageLoader;
import com.baidu.netdisk.base.utils.ConnectivityUtils;
import com.baidu.netdisk.cloudfile.SignedInCloud;
import com.baidu.netdisk.component.base.provider.FileSystemProvider;
import com.baidu.netdisk.component.base.provider.ProviderContract;
import com.baidu.netdisk.filesystem.R;
import com.baidu.netdisk.kernel.AppContext;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.kernel.architecture.component.BaseComponentManager;
import com.baidu.netdisk.localfile.utility.FilterType;
import com.baidu.netdisk.transfer.storage.db.TransferContract;
import com.baidu.netdisk.ui.UIKit;
import com.baidu.netdisk.ui.localfile.cloudp2p.SDCardAdapter;
import com.baidu.netdisk.ui.localfile.cloudp2p.SDCardFragment;
import com.baidu.netdisk.utils.storage.StorageHelper;
import com.bralatec.themeskin.loader.ThemeSkinLoader;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.nio.file.Files;
import java.util.HashSet;

/**
 * The upload picker: the document page (UploadFileDocumentFragment and its UploadFileDocumentListFragment) lists the
 * storage's documents to pick; the all-files page (SDCardFragment) lists the phone's storage, and a picked file goes
 * through the upload button of SelectPathFragment to the upload list, which closes the picker.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AccountTestApplication.class)
public class UploadFileSelectActivityTest {
    @Rule
    public final SignedInCloud cloud = new SignedInCloud();
    private final Context context = RuntimeEnvironment.getApplication();
    private File root;

    @Before
    public void setUp() {
        Robolectric.setupContentProvider(FileSystemProvider.class, ProviderContract.AUTHORITY);
        // the quota bar asks the scheduler service, which the test does not run
        ((BaseApplication) context).setSchedulerService(Service.class);
        shadowOf((Application) context).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        root = Environment.getExternalStorageDirectory();
        root.mkdirs();
        StorageHelper.refreshInstance(context);
        new AppContext().initialize(RuntimeEnvironment.getApplication());
        UIKit.instance.init(RuntimeEnvironment.getApplication());
        ThemeSkinLoader.getInstance().init(RuntimeEnvironment.getApplication());
        BaseComponentManager.getInstance().registerActivityCallback(new ActivityCallbackImpl());
    }

    @After
    public void tearDown() {
        ((BaseApplication) context).setSchedulerService(null);
        ConnectivityUtils.setWiFiOnlyChecked(true);
    }

    private Activity open(FilterType type) {
        Intent intent = new Intent(context, UploadFileSelectActivity.class)
                .putExtra(UploadFileSelectActivity.FITER_TYPE, type.ordinal());
        return Robolectric.buildActivity(UploadFileSelectActivity.class, intent).setup().get();
    }

    /** The row of the list whose file has the name, once the loader has listed it. */
    static int row(ListView list, String name) throws InterruptedException {
        for (long end = Waiting.deadline(); Waiting.before(end); ) {
            ShadowLooper.idleMainLooper();
            SDCardAdapter adapter = (SDCardAdapter) list.getAdapter();
            for (int i = 0; i < adapter.getCount(); i++) {
                if (adapter.getSelectedFile(i) != null && name.equals(new File(adapter.getSelectedFile(i).getFilePath()).getName())) {
                    return i;
                }
            }
            Thread.sleep(50);
        }
        return -1;
    }

    @Test
    public void aPickedLocalFileIsHandedToTheUploadList() throws Exception {
        byte[] data = new byte[20000];
        for (int i = 0; i < data.length; i++) {
            data[i] = (byte) (i * 5);
        }
        Files.write(new File(root, "notes.bin").toPath(), data);
        // on Wi-Fi, with transfers let on any network: no flow alert stands before the upload
        ConnectivityUtils.setWiFiOnlyChecked(false);
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0,
                        true, NetworkInfo.State.CONNECTED));

        UploadFileSelectActivity activity = (UploadFileSelectActivity) open(FilterType.EAllFiles);
        assertTrue(activity.mContainerFragment instanceof SDCardFragment);
        ListView list = activity.mContainerFragment.getView().findViewById(R.id.file_list);
        int row = row(list, "notes.bin");
        assertTrue("the storage's file is listed", row >= 0);
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
        activity.mSelectPathFragemnt.getView().findViewById(R.id.button_select_ok).performClick();
        ShadowLooper.idleMainLooper();

        assertTrue("the picker closes once the upload is listed", activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // the upload list's worker adds the file as a row to the folder picked (the root)
        String remote = null;
        for (long end = Waiting.deadline(); Waiting.before(end) && remote == null; ) {
            Cursor rows = context.getContentResolver().query(TransferContract.UploadTasks.buildUserUri(SignedInCloud.BDUSS),
                    new String[]{"remote_url"}, null, null, null);
            remote = rows.moveToFirst() ? rows.getString(0) : null;
            rows.close();
            Thread.sleep(50);
        }
        assertEquals("/notes.bin", remote);
    }

    @Test
    public void theDocumentPageListsTheStoragesDocumentsToPick() throws Exception {
        Files.write(new File(root, "plan.txt").toPath(), new byte[]{1, 2});

        UploadFileSelectActivity activity = (UploadFileSelectActivity) open(FilterType.EDocument);
        UploadFileDocumentFragment page = (UploadFileDocumentFragment) activity.mContainerFragment;
        ListView list = null;
        for (long end = Waiting.deadline(); Waiting.before(end)
                && (list == null || list.getAdapter() == null || list.getAdapter().getCount() == 0); ) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
            UploadFileDocumentListFragment all = page.mFragmentList.isEmpty() ? null : page.mFragmentList.get(0);
            list = all == null || all.getView() == null ? null : all.getView().findViewById(R.id.list);
        }
        assertNotNull("the document list is shown", list);
        assertEquals(1, list.getAdapter().getCount());

        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        assertEquals(1, activity.mSelectedCount);
    }

    private void video(long id, File file, String bucket, long modified) throws Exception {
        Files.write(file.toPath(), new byte[]{1, 2, 3});
        ContentValues values = new ContentValues();
        values.put("_id", id);
        values.put("_data", file.getPath());
        values.put("bucket_id", bucket);
        values.put("date_modified", modified);
        context.getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
    }

    @Test
    public void theVideoPageListsTheAlbumsVideosNotUploadingAndGuidesTheUnpaidAccountToMembershipForItsUpload() throws Exception {
        Robolectric.setupContentProvider(VideoMediaStoreProvider.class, MediaStore.AUTHORITY);
        ImageLoader.getInstance().init(context);
        File movies = new File(root, "Movies");
        movies.mkdirs();
        File trip = new File(movies, "trip.mp4");
        File party = new File(movies, "party.mp4");
        video(1, trip, "b1", 2);
        video(2, party, "b1", 1);
        video(3, new File(root, "other.mp4"), "b2", 3);
        // the party video already waits in the upload list
        ContentValues task = new ContentValues();
        task.put("type", 0);
        task.put("size", 3L);
        task.put("local_url", party.getPath());
        task.put("remote_url", "/apps/party.mp4");
        task.put("state", 100);
        context.getContentResolver().insert(TransferContract.UploadTasks.buildDefaultProcessingUri(SignedInCloud.BDUSS), task);

        // what the album picker sends for a video album
        Intent intent = new Intent(context, UploadFileSelectActivity.class)
                .putExtra(UploadFileSelectActivity.FITER_TYPE, FilterType.EVideo.ordinal())
                .putExtra("buket_id", "b1");
        UploadFileSelectActivity activity = Robolectric.buildActivity(UploadFileSelectActivity.class, intent).setup().get();
        UploadFileVideoFragment page = (UploadFileVideoFragment) activity.mContainerFragment;
        for (long end = Waiting.deadline(); Waiting.before(end) && page.gridView.getAdapter().getCount() == 0; ) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }

        // the not-uploaded tab: the album's video that is not in the upload list
        assertEquals(1, page.gridView.getAdapter().getCount());
        assertEquals(context.getString(R.string.backup_label_not_yet_upload, 1), activity.mTabFragment.mUnUploadButton.getText().toString());
        assertEquals(context.getString(R.string.both_unupload_upload, 2), activity.mTabFragment.mAllUploadButton.getText().toString());
        // the all tab lists both, newest first
        activity.mTabFragment.mAllUploadButton.performClick();
        for (long end = Waiting.deadline(); Waiting.before(end) && page.gridView.getAdapter().getCount() < 2; ) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        assertEquals(2, page.gridView.getAdapter().getCount());
        page.gridView.getAdapter().getView(0, null, page.gridView).findViewById(R.id.imageview_checkbox_layout).performClick();
        assertEquals(1, activity.mSelectedCount);
        activity.mSelectPathFragemnt.getView().findViewById(R.id.button_select_ok).performClick();
        ShadowLooper.idleMainLooper();

        // video upload is a member's privilege: the unpaid account is shown the guide to become one, and nothing is queued
        Intent guide = shadowOf(activity).getNextStartedActivity();
        assertEquals(PrivilegeChangedGuideActivity.class.getName(), guide.getComponent().getClassName());
        assertTrue(((HashSet<?>) guide.getSerializableExtra(PrivilegeChangedGuideActivity.EXTRA_TYPES)).contains((byte) 52));
        assertFalse(activity.isFinishing());
        Cursor rows = context.getContentResolver().query(TransferContract.UploadTasks.buildDefaultProcessingUri(SignedInCloud.BDUSS),
                new String[]{"local_url"}, "local_url=?", new String[]{trip.getPath()}, null);
        assertEquals(0, rows.getCount());
        rows.close();
        ShadowLooper.idleMainLooper(ImageLoader.LOAD_TIMEOUT_MILLIS, java.util.concurrent.TimeUnit.MILLISECONDS);
    }
}

package com.baidu.netdisk.ui.localfile.upload;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.GridView;

import androidx.fragment.app.FragmentActivity;

import com.baidu.netdisk.Waiting;
import com.baidu.netdisk.account.AccountTestApplication;
import com.baidu.netdisk.account.TestAccount;
import com.baidu.netdisk.account.storage.AccountContract;
import com.baidu.netdisk.account.storage.AccountProvider;
import com.baidu.netdisk.base.imageloader.ImageLoader;
import com.baidu.netdisk.filesystem.R;
import com.baidu.netdisk.kernel.architecture.data.BaseContract;
import com.baidu.netdisk.transfer.storage.db.TransferContract;
import com.baidu.netdisk.transfer.task.DownloadTasksTestProvider;
import com.baidu.netdisk.ui.localfile.baseui.ISelectChangeListener;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.File;
import java.time.Duration;

/** The photo upload grid lists a folder's photos not in the upload list; a pick past the limit is refused and told. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AccountTestApplication.class)
public class UploadFileImageFragmentTest {

    static String dir;

    /** The media store: three photos in one folder. */
    public static class MediaStoreProvider extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(projection);
            for (int i = 1; i <= 3; i++) {
                cursor.addRow(new Object[]{i, dir + "/" + i + ".jpg"});
            }
            return cursor;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    private int overLimit;
    private int selected;
    private ActivityController<FragmentActivity> host;

    @After
    public void tearDown() throws Exception {
        // the fragment leaves HandlerBroadcaster, to which later tests' image pagers dispatch
        if (host != null) {
            host.pause().stop().destroy();
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ImageLoader.LOAD_TIMEOUT_MILLIS));
        TestAccount.signOut();
    }

    @Test
    public void listsThePhotosNotUploadingAndRefusesAPickPastTheLimit() throws Exception {
        Robolectric.setupContentProvider(AccountProvider.class, AccountContract.AUTHORITY);
        Robolectric.setupContentProvider(DownloadTasksTestProvider.class, BaseContract.CONTENT_AUTHORITY);
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
        ImageLoader.getInstance().init(RuntimeEnvironment.getApplication());
        File folder = new File(RuntimeEnvironment.getApplication().getFilesDir(), "DCIM");
        folder.mkdirs();
        dir = folder.getPath();
        for (int i = 1; i <= 3; i++) {
            new File(folder, i + ".jpg").createNewFile();
        }
        TestAccount.signIn("1001", "bduss-1001", "alice");
        ContentValues task = new ContentValues();
        task.put("type", 0);
        task.put("size", 1L);
        task.put("local_url", dir + "/2.jpg");
        task.put("remote_url", "/apps/2.jpg");
        task.put("state", 100);
        RuntimeEnvironment.getApplication().getContentResolver()
                .insert(TransferContract.UploadTasks.buildDefaultProcessingUri("bduss-1001"), task);

        host = Robolectric.buildActivity(FragmentActivity.class).setup();
        FragmentActivity activity = host.get();
        UploadFileImageFragment fragment = UploadFileImageFragment.newInstance(false, "bucket-1", 1);
        fragment.setSelectChangeListener(new ISelectChangeListener() {
            @Override
            public void onSelectedCountChanged(int count, int all) {
                selected = count;
            }

            @Override
            public void onSelectOverLimit() {
                overLimit++;
            }
        });
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        fragment.initLoader(0, null);
        GridView grid = fragment.getView().findViewById(R.id.folder_grid);
        for (long end = Waiting.deadline(); Waiting.before(end) && grid.getAdapter().getCount() == 0; ) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals(2, grid.getAdapter().getCount());
        fragment.selectImg(grid.getAdapter().getView(0, null, grid), 0);
        assertEquals(1, selected);
        fragment.selectImg(grid.getAdapter().getView(1, null, grid), 1);
        assertEquals(1, overLimit);
        assertEquals(1, fragment.mUploadAdapter.getSelectedFilesCount());
    }
}

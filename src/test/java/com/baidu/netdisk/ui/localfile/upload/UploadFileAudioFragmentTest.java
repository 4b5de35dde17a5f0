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
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.baidu.netdisk.Waiting;
import com.baidu.netdisk.account.AccountTestApplication;
import com.baidu.netdisk.account.TestAccount;
import com.baidu.netdisk.account.storage.AccountContract;
import com.baidu.netdisk.account.storage.AccountProvider;
import com.baidu.netdisk.filesystem.R;
import com.baidu.netdisk.kernel.architecture.data.BaseContract;
import com.baidu.netdisk.transfer.task.DownloadTasksTestProvider;
import com.baidu.netdisk.transfer.storage.db.TransferContract;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The audio upload list: the not-uploaded tab leaves out a song already in the upload list, the all tab shows it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AccountTestApplication.class)
public class UploadFileAudioFragmentTest {

    /** The media store with two songs. */
    public static class MediaStoreProvider extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(projection);
            for (String name : new String[]{"rain.mp3", "snow.mp3"}) {
                MatrixCursor.RowBuilder row = cursor.newRow();
                for (String column : projection) {
                    row.add(column.equals(MediaStore.Audio.Media.DISPLAY_NAME) ? name
                            : column.equals(MediaStore.Audio.Media.DATA) ? "/sdcard/Music/" + name
                            : column.equals(MediaStore.Audio.Media.ARTIST) ? "Band" : "1");
                }
            }
            return cursor;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    @After
    public void tearDown() throws Exception {
        TestAccount.signOut();
    }

    private static int countOnceLoaded(ListView list, int from) throws InterruptedException {
        for (long end = Waiting.deadline(); Waiting.before(end) && list.getAdapter().getCount() == from; ) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return list.getAdapter().getCount();
    }

    @Test
    public void theNotUploadedTabLeavesOutASongInTheUploadList() throws Exception {
        Robolectric.setupContentProvider(AccountProvider.class, AccountContract.AUTHORITY);
        Robolectric.setupContentProvider(DownloadTasksTestProvider.class, BaseContract.CONTENT_AUTHORITY);
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
        TestAccount.signIn("1001", "bduss-1001", "alice");
        ContentValues task = new ContentValues();
        task.put("type", 0);
        task.put("size", 1L);
        task.put("local_url", "/sdcard/Music/rain.mp3");
        task.put("remote_url", "/apps/rain.mp3");
        task.put("state", 100);
        RuntimeEnvironment.getApplication().getContentResolver()
                .insert(TransferContract.UploadTasks.buildDefaultProcessingUri("bduss-1001"), task);

        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        UploadFileAudioFragment fragment = new UploadFileAudioFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        fragment.initLoader(0, null);
        ListView list = fragment.getView().findViewById(R.id.list);

        assertEquals(1, countOnceLoaded(list, 0));
        TextView name = list.getAdapter().getView(0, null, list).findViewById(R.id.info_text);
        assertEquals("snow.mp3", name.getText().toString());

        fragment.changeTabState(1);
        assertEquals(2, countOnceLoaded(list, 1));
    }
}

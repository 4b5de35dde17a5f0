package com.baidu.netdisk.ui.localfile.cloudp2p;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.baidu.netdisk.Waiting;
import com.baidu.netdisk.account.AccountTestApplication;
import com.baidu.netdisk.base.imageloader.ImageLoader;
import com.baidu.netdisk.filesystem.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The video backup's folder picker lists the device's video folders; a tap selects one and reports the count. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AccountTestApplication.class)
public class BucketFragmentTest {

    /** The media store: one folder of three videos (and no photos). */
    public static class MediaStoreProvider extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            String[] columns = new String[projection.length];
            for (int i = 0; i < projection.length; i++) {
                // "COUNT(_data) AS _count" is read back as _count
                columns[i] = projection[i].replaceAll(".* AS ", "");
            }
            MatrixCursor cursor = new MatrixCursor(columns);
            if (!uri.getPath().contains("/video/")) {
                return cursor;
            }
            if (projection.length == 4) {
                // the folders, one row each
                cursor.addRow(new Object[]{1, "Movies", "bucket-7", 3});
            } else {
                // the folder's latest videos
                for (int i = 1; i <= 3; i++) {
                    cursor.addRow(new Object[]{i, "/sdcard/Movies/" + i + ".mp4"});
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
    public void tearDown() {
        // the covers of views never laid out stay loading until the loader's timeout: let it pass
        // so that the shared loader starts the next test idle
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ImageLoader.LOAD_TIMEOUT_MILLIS));
    }

    @Test
    public void listsTheVideoFoldersAndSelectsOne() throws Exception {
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
        // as the app's start does
        ImageLoader.getInstance().init(RuntimeEnvironment.getApplication());
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // as the album picker does for the video backup
        BucketFragment fragment = BucketFragment.newInstanceForBackup(1, true);
        final List<Integer> selected = new ArrayList<>();
        fragment.setOnBucketSelectListener(selected::add);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        GridView grid = fragment.getView().findViewById(R.id.bucket_grid);
        for (long end = Waiting.deadline(); Waiting.before(end)
                && (grid.getAdapter() == null || grid.getAdapter().getCount() == 0); ) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals(1, grid.getAdapter().getCount());
        View folder = grid.getAdapter().getView(0, null, grid);
        assertEquals("Movies", ((TextView) folder.findViewById(R.id.folder_title)).getText().toString());
        assertEquals("3", ((TextView) folder.findViewById(R.id.folder_title_num)).getText().toString());

        grid.performItemClick(folder, 0, grid.getAdapter().getItemId(0));
        // the load reports none selected, the tap one
        assertEquals(List.of(0, 1), selected);
        assertEquals("bucket-7", fragment.getSelectedItems().valueAt(0).getBucketId());
    }
}

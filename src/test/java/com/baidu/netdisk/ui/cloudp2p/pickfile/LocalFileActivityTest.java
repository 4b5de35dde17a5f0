package com.baidu.netdisk.ui.cloudp2p.pickfile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ListView;

import com.baidu.netdisk.StartTest;
import com.baidu.netdisk.base.imageloader.ImageLoader;
import com.baidu.netdisk.Waiting;
import com.baidu.netdisk.filesystem.R;
import com.baidu.netdisk.localfile.model.FileItem;
import com.baidu.netdisk.ui.cloudfile.OpenNetdiskActivityTest;
import com.baidu.netdisk.ui.localfile.cloudp2p.PhotoFragment;
import com.baidu.netdisk.ui.localfile.cloudp2p.SDCardFragment;
import com.baidu.netdisk.utils.storage.StorageHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The phone's files picker of a conversation: the file or album photo ticked goes back to the conversation. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartTest.AgreedApplication.class)
public class LocalFileActivityTest {

    @Test
    public void theFileTickedGoesBackToTheConversation() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File root = Environment.getExternalStorageDirectory();
        root.mkdirs();
        File memo = new File(root, "memo.txt");
        memo.createNewFile();
        StorageHelper.refreshInstance(RuntimeEnvironment.getApplication());
        Intent open = new Intent(RuntimeEnvironment.getApplication(), LocalFileActivity.class)
                .putExtra(LocalFileActivity.EXTRA_FILE_CATEGORY, LocalFileActivity.FILE_CATEGORY_ALL)
                .putExtra(FileCategoryActivity.EXTRA_FORM_PAGE, FileCategoryActivity.FORM_PAGE_CONVERSATION);
        LocalFileActivity activity = Robolectric.buildActivity(LocalFileActivity.class, open).setup().get();
        SDCardFragment files = (SDCardFragment) activity.mLocalFileFragment;
        // the folder is read by a loader on a background thread
        for (long end = Waiting.deadline(); Waiting.before(end) && files.mAdapter.getCount() == 0; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }

        ListView list = files.getView().findViewById(R.id.file_list);
        int row = 0;
        while (!OpenNetdiskActivityTest.texts(files.mAdapter.getView(row, null, list)).contains("memo.txt")) {
            row++;
        }
        files.onItemClick(list, files.mAdapter.getView(row, null, list), row, 0);
        assertTrue(activity.mShareButton.isEnabled());
        activity.mShareButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(activity.isFinishing());
        assertEquals(1, shadowOf(activity).getResultCode());
        ArrayList<FileItem> picked = shadowOf(activity).getResultIntent()
                .getParcelableArrayListExtra(FileCategoryActivity.EXTRA_LOCAL_FILES);
        assertEquals(1, picked.size());
        assertEquals(memo.getAbsolutePath(), picked.get(0).getFilePath());
    }

    /**
     * The media store's photos (Robolectric has no media provider): a table queried with the SQL the
     * platform's provider builds, so that a GROUP BY closed into the selection groups the rows.
     */
    public static class PhotoMediaStoreProvider extends ContentProvider {
        private SQLiteDatabase db;

        @Override public boolean onCreate() {
            db = SQLiteDatabase.create(null);
            db.execSQL("CREATE TABLE images(_id INTEGER PRIMARY KEY, _data TEXT, bucket_id TEXT, datetaken INTEGER)");
            return true;
        }
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
            builder.setTables("images");
            return builder.query(db, projection, selection, args, null, null, order);
        }
        @Override public Uri insert(Uri uri, ContentValues values) {
            return ContentUris.withAppendedId(uri, db.insert("images", null, values));
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    private static void photo(String path, String bucket, long taken) {
        ContentValues values = new ContentValues();
        values.put("_data", path);
        values.put("bucket_id", bucket);
        values.put("datetaken", taken);
        RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }

    @Test
    public void anAlbumsPhotoTickedGoesBackToTheConversation() throws Exception {
        Robolectric.setupContentProvider(PhotoMediaStoreProvider.class, MediaStore.AUTHORITY);
        long march5Noon = 1709640000000L;
        photo("/sdcard/DCIM/Trip/beach.jpg", "trip", march5Noon);
        photo("/sdcard/DCIM/Trip/hill.jpg", "trip", march5Noon + 2 * 24 * 3600 * 1000L);
        photo("/sdcard/DCIM/Camera/cat.jpg", "camera", march5Noon);
        // what BucketFragment's album tap opens
        Intent open = new Intent(RuntimeEnvironment.getApplication(), LocalFileActivity.class)
                .putExtra(LocalFileActivity.EXTRA_FILE_CATEGORY, LocalFileActivity.FILE_CATEGORY_PHOTO)
                .putExtra(LocalFileActivity.EXTRA_BUCKET_ID, "trip")
                .putExtra(LocalFileActivity.EXTRA_BUCKET_NAME, "Trip")
                .putExtra(FileCategoryActivity.EXTRA_FORM_PAGE, FileCategoryActivity.FORM_PAGE_CONVERSATION);
        LocalFileActivity activity = Robolectric.buildActivity(LocalFileActivity.class, open).setup().get();
        PhotoFragment photos = (PhotoFragment) activity.mLocalFileFragment;
        for (long end = Waiting.deadline(); Waiting.before(end) && photos.mAdapter.getCount() == 0; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }

        // a title for each day, newest first, then that day's photos
        ListView list = photos.getView().findViewById(R.id.photo_list);
        List<String> rows = new ArrayList<>();
        for (int row = 0; row < photos.mAdapter.getCount(); row++) {
            rows.add(OpenNetdiskActivityTest.texts(photos.mAdapter.getView(row, null, list)).toString());
        }
        assertEquals(4, rows.size());
        assertEquals("[hill.jpg]", rows.get(1));
        assertEquals("[beach.jpg]", rows.get(3));
        assertFalse(photos.mAdapter.isEnabled(2));
        list.performItemClick(photos.mAdapter.getView(3, null, list), 3, photos.mAdapter.getItemId(3));
        assertTrue(activity.mShareButton.isEnabled());
        activity.mShareButton.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ImageLoader.LOAD_TIMEOUT_MILLIS));

        assertEquals(1, shadowOf(activity).getResultCode());
        ArrayList<FileItem> picked = shadowOf(activity).getResultIntent()
                .getParcelableArrayListExtra(FileCategoryActivity.EXTRA_LOCAL_FILES);
        assertEquals(1, picked.size());
        assertEquals("/sdcard/DCIM/Trip/beach.jpg", picked.get(0).getFilePath());
    }
}

package com.baidu.netdisk.cloudimage.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.baidu.netdisk.Waiting;
import com.baidu.netdisk.account.AccountTestApplication;
import com.baidu.netdisk.cloudfile.SignedInCloud;
import com.baidu.netdisk.cloudimage.storage.db.CloudImageContract;
import com.baidu.netdisk.cloudimage.storage.db.CloudImageProvider;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** An image the app has uploaded goes into the cloud album's rows (what MainActivity asks on an upload's end). */
@RunWith(RobolectricTestRunner.class)
@Config(application = AccountTestApplication.class)
public class CloudImageDelegateTest {
    @Rule
    public final SignedInCloud cloud = new SignedInCloud();

    @Before
    public void setUp() {
        Robolectric.setupContentProvider(CloudImageProvider.class, CloudImageContract.AUTHORITY);
    }

    private boolean hasCloudMedia(String serverPath) {
        Uri uri = CloudImageContract.CloudImageFileUris.buildCloudMediaUri(SignedInCloud.BDUSS);
        Cursor cursor = cloud.context.getContentResolver().query(uri, null, "server_path=?", new String[]{serverPath}, null);
        try {
            return cursor != null && cursor.moveToFirst();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    @Test
    public void anUploadedImageIsSavedToTheCloudAlbum() throws Exception {
        CloudImageDelegate.saveUploadedImage(cloud.context, "/sdcard/DCIM/a.jpg",
                "{\"fs_id\":42,\"path\":\"/photos/a.jpg\",\"ctime\":1700000000,\"mtime\":1700000000,"
                        + "\"size\":1024,\"md5\":\"0123\",\"category\":3}");

        boolean saved = false;
        for (long end = Waiting.deadline(); Waiting.before(end) && !saved; ) {
            Thread.sleep(100);
            saved = hasCloudMedia("/photos/a.jpg");
        }
        assertTrue("the uploaded image is not in the cloud album", saved);
    }

    private void putCloudMedia(String fsId, String serverPath, int category, int duration) {
        ContentValues values = new ContentValues();
        values.put("fs_id", fsId);
        values.put("server_path", serverPath);
        values.put("file_category", category);
        values.put("duration", duration);
        cloud.context.getContentResolver().insert(
                CloudImageContract.CloudImageFileUris.buildCloudMediaUri(SignedInCloud.BDUSS), values);
    }

    private List<String> albumPaths(int viewFilterType) {
        List<String> paths = new ArrayList<>();
        Cursor cursor = cloud.context.getContentResolver().query(
                CloudImageContract.CloudAlbumFileUris.getAlbumFilesUri(SignedInCloud.BDUSS, viewFilterType, 0, 0),
                new String[]{"server_path"}, null, null, null);
        try {
            while (cursor != null && cursor.moveToNext()) {
                paths.add(cursor.getString(0));
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return paths;
    }

    /** The album's image filter lists the cloud's images only, its video filter the cloud's videos only. */
    @Test
    public void theAlbumsImageAndVideoFiltersEachListTheirOwnCloudFiles() {
        putCloudMedia("1", "/photos/a.jpg", 3, 0);
        putCloudMedia("2", "/来自：phone/v.mp4", 1, 5000);

        assertEquals("[/photos/a.jpg]", albumPaths(3).toString());
        assertEquals("[/来自：phone/v.mp4]", albumPaths(4).toString());
    }
}

package com.baidu.netdisk.localfile.expansioncursorloader;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteException;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Pair;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.db.cursor.PairCursorLoader;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.localfile.utility.FilterType;
import com.baidu.netdisk.transfer.task.RefreshTask;

import java.util.HashSet;

/**
 * 本地视频加载cursor
 * 
 */
public class UploadFileVideoLoader extends PairCursorLoader {
    public static final String TAG = "UploadFilePhotoLoader";

    public String bucketId;

    public UploadFileVideoLoader(final Context context, String bucketId) {
        super(context);
        this.bucketId = bucketId;
    }

    @Override
    public Pair<Cursor, MatrixCursor> loadInBackground() {
        ContentResolver resolver = BaseApplication.getInstance().getContentResolver();
        Uri uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        String[] projection = { MediaStore.Video.Media._ID, MediaStore.Video.Media.DATA };
        // This is built even when bucketId is null, but it is only passed to the query when
        // bucketId is not null.
        String[] selectionArgs = new String[] { bucketId };
        MatrixCursor mergeCursor = new MatrixCursor(projection);

        Cursor cursor = null;
        try {
            // A null bucketId returns videos from every bucket. Otherwise only videos in that
            // bucket are returned, newest-modified first in both cases.
            if (bucketId == null) {
                cursor = resolver.query(uri, projection, null, null,
                        MediaStore.Video.Media.DATE_MODIFIED + " DESC");
            } else {
                cursor = resolver.query(uri, projection, MediaStore.Video.Media.BUCKET_ID + " =? ",
                        selectionArgs, MediaStore.Video.Media.DATE_MODIFIED + " DESC");
            }

            // 需要过滤掉的文件路径
            HashSet<String> uploading = new RefreshTask(AccountUtils.getInstance().getBduss(),
                    AccountUtils.getInstance().getUid()).getFilePaths(FilterType.EVideo);

            if (cursor != null) {
                while (cursor.moveToNext()) {
                    String id = cursor.getString(cursor
                            .getColumnIndex(MediaStore.Video.Media._ID));
                    String path = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.DATA));
                    // Rows whose path is in the filter set, or whose path is null or empty, are
                    // left out of the copy.
                    if (!uploading.contains(path) && !TextUtils.isEmpty(path)) {
                        mergeCursor.addRow(new Object[] { id, path });
                    }
                }
                registerContentObserver(cursor);
            }

        } catch (SQLiteException e) {
            // On SQLiteException the cursor is closed and returned as null without logging.
            // mergeCursor keeps any rows copied before the failure.
            if (cursor != null) {
                cursor.close();
                cursor = null;
            }
        }
        // The unfiltered MediaStore cursor comes first and the filtered copy of id and path
        // second.
        return new Pair<Cursor, MatrixCursor>(cursor, mergeCursor);
    }
}

/*
 * Loads images from the media store, either all of them or only those in one bucket, with the most
 * recently modified first. It copies the id and path of each image into an in-memory cursor,
 * leaving out empty paths and paths in the set that the transfer task reports for images. The raw
 * cursor and the filtered copy are returned as a pair, raw first.
 */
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
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.localfile.utility.FilterType;
import com.baidu.netdisk.transfer.task.RefreshTask;

import java.util.HashSet;

/**
 * 本地图片加载cursor
 * 
 */
public class UploadFileImageLoader extends PairCursorLoader {
    public static final String TAG = "UploadFilePhotoLoader";

    /**
     * 是否查询全部路径下的图片
     */
    public boolean queryAll;

    /**
     * 图片所属目录的ID
     */
    public String bucketId;

    /**
     * bucketId is read only when queryAll is false.
     */
    public UploadFileImageLoader(final Context context, boolean queryAll, String bucketId) {
        super(context);
        this.queryAll = queryAll;
        this.bucketId = bucketId;
    }

    @Override
    public Pair<Cursor, MatrixCursor> loadInBackground() {
        ContentResolver resolver = BaseApplication.getInstance().getContentResolver();
        Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        String[] projection = { MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA };
        // This array is built on every call but is passed only to the bucket query.
        String[] selectionArgs = new String[] { bucketId };
        MatrixCursor mergeCursor = new MatrixCursor(projection);
        Cursor cursor = null;
        try {
            if (queryAll) {
                // 查询本地所有图片
                cursor = resolver.query(uri, projection, null, null, MediaStore.Images.Media.DATE_MODIFIED + " DESC");
            } else {
                // The bucket id is bound to the placeholder instead of being joined into the
                // selection text.
                cursor = resolver.query(uri, projection, MediaStore.Images.Media.BUCKET_ID + " =? ",
                        selectionArgs, MediaStore.Images.Media.DATE_MODIFIED + " DESC");
            }

            // 需要过滤掉的文件路径
            HashSet<String> uploading = new RefreshTask(AccountUtils.getInstance().getBduss(),
                    AccountUtils.getInstance().getUid()).getFilePaths(FilterType.EImage);

            if (cursor != null) {
                while (cursor.moveToNext()) {
                    String id = cursor.getString(cursor
                            .getColumnIndex(MediaStore.Images.Media._ID));
                    String path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
                    // A row is kept only when its path is non-empty and is not in the set.
                    if (!uploading.contains(path) && !TextUtils.isEmpty(path)) {
                        mergeCursor.addRow(new Object[] { id, path });
                    }
                }
                registerContentObserver(cursor);
            }
        } catch (SQLiteException e) {
            if (cursor != null) {
                cursor.close();
                cursor = null;
            }
            DebugLog.w(TAG, "onLoadInBackground", e);
        }
        return new Pair<Cursor, MatrixCursor>(cursor, mergeCursor);
    }

}

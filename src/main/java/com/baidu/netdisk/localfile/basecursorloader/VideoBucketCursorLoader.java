package com.baidu.netdisk.localfile.basecursorloader;

import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteException;
import android.net.Uri;
import android.provider.MediaStore;

import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.localfile.BucketColumns;

/**
 * 视频类相册列表cursor数据加载器：与BucketCursorLoader相同的列，数据来自媒体库的视频
 */
public class VideoBucketCursorLoader extends BucketCursorLoader {

    public static final String TAG = "VideoBucketCursorLoader";

    public VideoBucketCursorLoader(Context context) {
        super(context);
    }

    @Override
    public MatrixCursor loadInBackground() {
        Uri uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        // 借助selection中的括号拼接group by，按相册分组
        String[] columns = new String[]{"_id", "bucket_display_name", "bucket_id", "COUNT(_data) AS _count"};
        MatrixCursor bucketCursor = new MatrixCursor(BucketColumns.COLUMNS);
        Cursor c = null;
        try {
            c = getContext().getContentResolver().query(uri, columns, "0=0) group by (bucket_id", null, SORT_ORDER);
            while (c != null && c.moveToNext()) {
                String bucketId = c.getString(c.getColumnIndex("bucket_id"));
                // 该相册中最后修改的4个视频作封面
                Cursor ci = getContext().getContentResolver().query(uri,
                        new String[]{MediaStore.Video.Media._ID, MediaStore.Video.Media.DATA},
                        MediaStore.Video.Media.BUCKET_ID + "=?", new String[]{bucketId}, ORDER_BY_LIMIT);
                if (ci == null) {
                    continue;
                }
                long[] ids = new long[THUMBNAIL_COUNT];
                String[] paths = new String[THUMBNAIL_COUNT];
                try {
                    while (ci.moveToNext() && ci.getPosition() < THUMBNAIL_COUNT) {
                        ids[ci.getPosition()] = ci.getLong(0);
                        paths[ci.getPosition()] = ci.getString(1);
                    }
                } finally {
                    ci.close();
                }
                bucketCursor.addRow(new Object[]{c.getString(c.getColumnIndex("_id")), bucketId,
                        c.getString(c.getColumnIndex("bucket_display_name")), c.getInt(c.getColumnIndex("_count")),
                        ids[0], paths[0], ids[1], paths[1], ids[2], paths[2], ids[3], paths[3]});
            }
        } catch (SQLiteException | SecurityException | IllegalArgumentException e) {
            DebugLog.warn(TAG, "", e);
        } finally {
            if (c != null) {
                c.close();
            }
        }
        // 监听媒体库视频的变化，变化时重新加载
        bucketCursor.registerContentObserver(mObserver);
        bucketCursor.setNotificationUri(getContext().getContentResolver(), uri);
        return bucketCursor;
    }
}

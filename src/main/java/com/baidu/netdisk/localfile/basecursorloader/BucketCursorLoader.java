/*
 * Builds a cursor of image albums from the media store, with one row per bucket holding its image
 * count and up to four of its newest images. loadInBackground runs one grouped query, then one
 * small query per bucket, and writes each result into a MatrixCursor laid out by BucketColumns.
 * The last delivered cursor is kept in mCursor and closed when it is replaced, discarded or reset.
 * A change in the media store reaches mObserver and triggers a new load. ObserverCursorListener
 * objects can be registered and told of changes through notifyCursorObserver.
 */
package com.baidu.netdisk.localfile.basecursorloader;

import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteException;
import android.provider.MediaStore;

import androidx.loader.content.AsyncTaskLoader;
import androidx.loader.content.Loader;

import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.localfile.BucketColumns;
import com.baidu.netdisk.localfile.basecursorloader.cursormanager.MergeCursorManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片类相册列表cursor数据加载器
 */
public class BucketCursorLoader extends AsyncTaskLoader<MatrixCursor> implements MergeCursorManager.LoaderListener {

    /** 相册中显示四张缩略图 */
    public static final int THUMBNAIL_COUNT = 4;

    /** 取最后插入的4张缩略图的SQL语句 */
    public static final String ORDER_BY_LIMIT = "date_modified DESC LIMIT " + THUMBNAIL_COUNT;

    /**
     * Buckets whose display name matches one of these, ignoring case, are listed first, in the
     * order of this array.
     */
    public static final String[] BUCKET_NAMES = new String[]{
            "camera",
            "screenshots",
            "QQ_Images",
            "weibo_filter",
            "save",
            "MTXX",
            "BaiduNetdisk",
    };

    public static final String SORT_ORDER;

    static {
        // 按BUCKET_NAMES中的顺序排在前面，其余相册按名称排序
        StringBuilder order = new StringBuilder("");
        // The result is a CASE expression that gives each listed name its index, e.g. "CASE WHEN
        // bucket_display_name='camera' COLLATE NOCASE THEN 0 WHEN
        // bucket_display_name='screenshots' COLLATE NOCASE THEN 1 ... ELSE 7
        // END,bucket_display_name", so an album named "Camera" sorts at 0.
        order.append("CASE ");
        for (int i = 0; i < BUCKET_NAMES.length; i++) {
            order.append(" WHEN ");
            order.append("bucket_display_name").append("='").append(BUCKET_NAMES[i])
                    .append("' COLLATE NOCASE");
            order.append(" THEN ").append(i);
        }

        // The ELSE value is the array length (7), one past the last listed index, so unlisted
        // albums come after every listed one. The trailing bucket_display_name then orders albums
        // with the same rank by name.
        order.append(" ELSE ").append(BUCKET_NAMES.length)
                .append(" END,").append("bucket_display_name");

        SORT_ORDER = order.toString();
    }

    public static final String TAG = "BucketCursorLoader";

    /**
     * Listeners called by notifyCursorObserver. The list keeps duplicates, and each copy is
     * called.
     */
    public List<ObserverCursorListener> mListeners = new ArrayList<>();

    /**
     * Last delivered cursor. It is handed out again on restart and closed when replaced or on
     * reset.
     */
    public MatrixCursor mCursor;

    /**
     * Created once and registered on every loaded cursor. A media store change then marks the
     * content as changed and forces a reload while the loader is started.
     */
    public Loader<MatrixCursor>.ForceLoadContentObserver mObserver;

    // 是否包括gif文件，默认为包括在内。
    public boolean mIncludeGifs = true;

    public BucketCursorLoader(Context context) {
        super(context);
        mObserver = new ForceLoadContentObserver();
    }

    /**
     * 通过该构造方法创建的加载器不包含GIF文件，参数不影响结果
     */
    public BucketCursorLoader(Context context, boolean includeGifs) {
        this(context);
        this.mIncludeGifs = false;
    }

    @Override
    public MatrixCursor loadInBackground() {
        // Grouped projection: COUNT(_data) gives the number of images in each bucket, read back as
        // _count.
        String[] columns = new String[]{
                "_id",
                "bucket_display_name",
                "bucket_id",
                "COUNT(_data) AS _count"
        };

        Cursor c = null;
        String selection;
        String[] selectionArgs;
        // 借助selection中的括号拼接group by，按相册分组
        if (!mIncludeGifs) {
            // The provider places the selection inside parentheses in its WHERE clause. This text
            // closes that condition early and appends "group by (bucket_id", whose opening
            // parenthesis the provider's own closing one completes. "0=0" keeps the condition true
            // when GIFs are kept.
            selection = "mime_type!= ?) group by (bucket_id";
            selectionArgs = new String[]{"image/gif"};
        } else {
            selection = "0=0) group by (bucket_id";
            selectionArgs = null;
        }

        MatrixCursor bucketCursor = new MatrixCursor(BucketColumns.COLUMNS);
        try {
            // The exceptions caught below are logged and not rethrown. The returned cursor then
            // holds only the albums read before the failure, or none.
            c = getContext().getContentResolver().query(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    columns,
                    selection,
                    selectionArgs,
                    SORT_ORDER);

            if (c != null) {
                while (c.moveToNext()) {
                    // 获取所有列的值
                    String id = c.getString(c.getColumnIndex(
                            "_id"));
                    String bucketId = c.getString(c.getColumnIndex(
                            "bucket_id"));
                    String bucketName = c
                            .getString(c.getColumnIndex(
                                    "bucket_display_name"));
                    int count = c
                            .getInt(c.getColumnIndex("_count"));
                    // 获取该相册中的前4张图片的id和路径
                    final String[] imagesInOrderColumns = new String[]{
                            MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA};
                    // One extra query per album. ORDER_BY_LIMIT returns its newest images first,
                    // at most THUMBNAIL_COUNT of them.
                    Cursor ci = getContext().getContentResolver().query(
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                            imagesInOrderColumns,
                            MediaStore.Images.Media.BUCKET_ID + "=?", new String[]{bucketId}, ORDER_BY_LIMIT);

                    // Slots that are not filled stay 0 and null. For example, an album with two
                    // images fills only slots 0 and 1.
                    long[] bucketIds = new long[THUMBNAIL_COUNT];
                    String[] bucketPaths = new String[THUMBNAIL_COUNT];
                    if (ci != null) {
                        try {
                            while (ci.moveToNext()) {
                                int position = ci.getPosition();
                                // Under the LIMIT, positions run from 0 to 3. This guard keeps a
                                // longer result from writing past the arrays.
                                if (position < 0 || position >= bucketIds.length) {
                                    continue;
                                }
                                long _id = ci.getLong(ci.getColumnIndex(MediaStore.Images.Media._ID));
                                bucketIds[position] = _id;
                                String bucketThumbString = ci.getString(ci.getColumnIndex(MediaStore.Images.Media.DATA));
                                bucketPaths[position] = bucketThumbString;
                            }
                        } finally {
                            ci.close();
                        }

                        // A row is added only when the thumbnail query returned a cursor, so an
                        // album whose query yields null is left out. The order of values must
                        // match BucketColumns.COLUMNS.
                        bucketCursor.addRow(new Object[]{id, bucketId, bucketName,
                                count, bucketIds[0], bucketPaths[0], bucketIds[1], bucketPaths[1], bucketIds[2]
                                , bucketPaths[2], bucketIds[3], bucketPaths[3]});
                    }

                }
            }
        } catch (SQLiteException e) {
            DebugLog.warn(TAG, "", e);
        } catch (SecurityException e) {
            DebugLog.warn(TAG, "", e);
        } catch (IllegalArgumentException e) {
            DebugLog.warn(TAG, "", e);
        } finally {
            if (c != null) {
                c.close();
            }
        }

        // 监听媒体库图片的变化，变化时重新加载
        bucketCursor.registerContentObserver(mObserver);
        // Registering mObserver has no effect until the notification URI is set. From then on, a
        // change under the external images URI notifies the observer.
        bucketCursor.setNotificationUri(getContext().getContentResolver(), MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        return bucketCursor;
    }


    /**
     * 保存并分发新的Cursor，同时关闭被替换的旧Cursor
     */
    @Override
    public void deliverResult(MatrixCursor cursor) {
        // After a reset, results are neither kept nor delivered, so the cursor is closed here to
        // avoid leaking it.
        if (isReset()) {
            if (cursor != null) {
                cursor.close();
            }
            return;
        }

        MatrixCursor oldCursor = mCursor;
        mCursor = cursor;

        if (isStarted()) {
            // Results are delivered only while the loader is started. A stopped loader still
            // caches the cursor for the next onStartLoading.
            super.deliverResult(cursor);
        }

        // The old cursor is closed after the new one has been handed on. The identity check
        // matters because onStartLoading redelivers the same mCursor, which must stay open.
        if (oldCursor != null && oldCursor != cursor && !oldCursor.isClosed()) {
            oldCursor.close();
        }
    }

    @Override
    public void onStartLoading() {
        // The cached cursor is shown at once. A new load runs only if the content changed while
        // the loader was stopped, or if nothing is cached.
        if (mCursor != null) {
            deliverResult(mCursor);
        }
        if (takeContentChanged() || mCursor == null) {
            forceLoad();
        }
    }

    /**
     * Handles a request to stop the Loader.
     */
    @Override
    public void onStopLoading() {
        // Attempt to cancel the current load task if possible.
        cancelLoad();
    }

    @Override
    public void onCanceled(MatrixCursor cursor) {
        // A cancelled load's cursor is never delivered, so it is closed here.
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
    }

    @Override
    public void onReset() {
        super.onReset();

        // Ensure the loader is stopped
        onStopLoading();

        // At this point we can release the resources associated with 'mCursor'.
        if (mCursor != null && !mCursor.isClosed()) {
            mCursor.close();
        }
        // Clearing the cache makes the next start run a fresh load.
        mCursor = null;
    }

    @Override
    public void add(ObserverCursorListener listener) {
        mListeners.add(listener);
    }

    @Override
    public void remove(ObserverCursorListener listener) {
        mListeners.remove(listener);
    }

    @Override
    public void notifyCursorObserver() {
        // Listeners are called in registration order. They must not add or remove listeners from
        // inside onCursorChanged, since this list is iterated directly.
        for (ObserverCursorListener listener : mListeners) {
            listener.onCursorChanged();
        }
    }
}

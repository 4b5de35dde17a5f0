/*
 * Feeds image preview beans from a cursor of cloud files. The factories query the content resolver
 * with the params' uri, projection, selection, selectionArgs and sort. They wrap the result with
 * either the plain CloudFile factory or the recycle-bin factory, returning null when the query
 * gives no cursor. loadItem reads one row and adds a bean only for images that are not
 * directories, at the front or the back of the list. destroy closes the cursor and sets the
 * destroyed flag.
 */
package com.baidu.netdisk.preview.image;

import android.database.Cursor;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.cloudfile.io.model.RecycleBinFileWrapper;
import com.baidu.netdisk.cloudfile.storage.db.CloudFileCursor;
import com.baidu.netdisk.db.cursor.CreatorCursorWrapper;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.kernel.log.DebugLog;

/**
 * 图片预览的数据源的cursor版本加载器
 */
public class FileImagePreviewBeanLoader2 extends FileImagePreviewBeanLoader {

    public static final String TAG = "FileImagePreviewBeanLoader";

    /**
     * A null cursor makes getCount return 0 and loadItem add nothing.
     */
    public CreatorCursorWrapper<CloudFile> cursor;

    public FileImagePreviewBeanLoader2(final CreatorCursorWrapper<CloudFile> cursor,
                                       final int position) {
        super(position);
        this.cursor = cursor;
    }

    /**
     * 子类可重写该方法，自行决定如何包装
     * @param rawCursor 原始cursor
     * @return CreatorCursorWrapper包装的对象
     */
    public CreatorCursorWrapper<CloudFile> wrapCursor(final Cursor rawCursor) {
        // LoadInBackgroundJob calls this to wrap its freshly queried cursor.
        return new CreatorCursorWrapper<CloudFile>(rawCursor, CloudFile.FACTORY);
    }

    @Override
    public void destroy() {
        if (cursor != null) {
            DebugLog.d(TAG, "close cursor");
            cursor.close();
        }
        mIsDestroyed = true;
    }

    @Override
    public int getCount() {
        return (cursor != null) ? cursor.getCount() : 0;
    }

    @Override
    public int loadItem(int position, int targetPos, boolean isPrepend) {
        // A missing or closed cursor, or an unreachable row, returns targetPos unchanged, so
        // nothing is counted.
        if (cursor == null || cursor.isClosed() || !cursor.moveToPosition(position)) {
            return targetPos;
        }

        CloudFile cloudFile = null;
        // A row that fails to build a CloudFile is skipped in the same way.
        try {
            cloudFile = cursor.createItem();
        } catch (Exception e) {
            return targetPos;
        }
        ImageBean bean = null;
        if (cloudFile.isImage() && !cloudFile.isDir()) {
            // The insert happens under the list's lock.
            synchronized (list) {
                if (isPrepend) {
                    bean = loaderState.createForFile(cloudFile);
                    list.add(0, bean);
                } else {
                    bean = loaderState.createForFile(cloudFile);
                    list.add(bean);
                }
                // For example, an image row moves targetPos from 4 to 5, while a directory row
                // leaves it at 4.
                targetPos++;
            }
        }

        return targetPos;
    }

    public static FileImagePreviewBeanLoader2 createFromUri(final PreviewBeanLoaderParams params) {
        // A null uri returns null before any query is made.
        if (null == params.uri) {
            return null;
        }
        Cursor c = BaseApplication.getInstance().getContentResolver()
                .query(params.uri, params.projection, params.selection, params.selectionArgs,
                        params.sort);
        if (c != null) {
            return new FileImagePreviewBeanLoader2(new CreatorCursorWrapper<CloudFile>(c, CloudFile.FACTORY),
                    params.position);
        }
        return null;
    }

    public static FileImagePreviewBeanLoader2 createFromRecycleBin(final PreviewBeanLoaderParams params) {
        Cursor c = BaseApplication.getInstance().getContentResolver()
                .query(params.uri, params.projection, params.selection, params.selectionArgs,
                        params.sort);
        if (c != null) {
            return new FileImagePreviewBeanLoader2(new CloudFileCursor<>(c, RecycleBinFileWrapper.FACTORY),
                    params.position);
        }
        return null;
    }

    @Override
    public boolean isCursorAvailable() {
        // Always reports true.
        return true;
    }
}

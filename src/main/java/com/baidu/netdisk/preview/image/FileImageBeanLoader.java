/*
 * Supplies image preview beans from a CreatorCursorWrapper of CloudFile rows. loadItem moves the
 * cursor to a position, builds that row's CloudFile and, if it is an image and not a directory,
 * adds a bean to the shared list while holding the list's lock. getCount reports the cursor's row
 * count. destroy closes the cursor and marks the loader destroyed, after which loadItem adds
 * nothing because it checks isClosed. Two static helpers query the content resolver and wrap the
 * raw cursor.
 */
package com.baidu.netdisk.preview.image;

import android.database.Cursor;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.cloudfile.io.model.RecycleBinFileWrapper;
import com.baidu.netdisk.cloudfile.storage.db.CloudFileCursor;
import com.baidu.netdisk.cloudimage.CloudImageFileWrapper;
import com.baidu.netdisk.db.cursor.CreatorCursorWrapper;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.kernel.log.DebugLog;

/**
 * 用一个cursor来加载预览数据
 */
public class FileImageBeanLoader extends FileImagePreviewBeanLoader2 {

    public static final String TAG = "FileImagePreviewBeanLoader";
    /**
     * This is the same cursor given to the superclass, kept here so that destroy, loadItem and
     * getCount can use it.
     */
    public CreatorCursorWrapper<CloudFile> cursor;

    public FileImageBeanLoader(CreatorCursorWrapper<CloudFile> cursor, int pos) {
        super(cursor, pos);
        this.cursor = cursor;
    }

    /**
     * Wraps a raw cursor so that createItem builds each row through CloudImageFileWrapper.FACTORY.
     */
    @Override
    public CreatorCursorWrapper<CloudFile> wrapCursor(Cursor cursor) {
        return new CreatorCursorWrapper<>(cursor,
                CloudImageFileWrapper.FACTORY);
    }

    @Override
    public void destroy() {
        if (cursor != null) {
            DebugLog.d("FileImagePreviewBeanLoader", "close cursor");
            cursor.close();
        }
        // Set even when cursor is null, so the loader counts as destroyed either way.
        mIsDestroyed = true;
    }

    /**
     * Returns count plus one when a bean was added and count unchanged otherwise; for example,
     * count 3 with a directory row gives 3. A position past the end makes moveToPosition return
     * false, so nothing is added.
     */
    @Override
    public int loadItem(int position, int count, boolean addFirst) {
        if (cursor != null && !cursor.isClosed()) {
            if (cursor.moveToPosition(position)) {
                CloudFile file = cursor.createItem();
                if (file.isImage() && !file.isDir()) {
                    synchronized (list) {
                        // With addFirst the bean goes to index 0; otherwise it is appended to the
                        // end.
                        if (addFirst) {
                            list.add(0, loaderState.createForFile(file));
                        } else {
                            list.add(loaderState.createForFile(file));
                        }
                        count++;
                    }
                }
            }
        }
        return count;
    }

    @Override
    public int getCount() {
        return cursor != null ? cursor.getCount() : 0;
    }

    @Override
    public boolean isCursorAvailable() {
        return true;
    }

    /**
     * Queries params.uri with its projection, selection, arguments and sort. Returns null when the
     * resolver gives no cursor; otherwise returns a FileImagePreviewBeanLoader2 that starts at
     * params.position.
     */
    public static FileImagePreviewBeanLoader2 createFromUri(PreviewBeanLoaderParams params) {
        Cursor rawCursor =
                BaseApplication.getInstance().getContentResolver().query(params.uri,
                        params.projection, params.selection, params.selectionArgs, params.sort);
        if (rawCursor != null) {
            CreatorCursorWrapper<CloudFile> cloudImageCursor =
                    new CreatorCursorWrapper<>(
                            rawCursor, CloudImageFileWrapper.FACTORY);
            return new FileImagePreviewBeanLoader2(cloudImageCursor, params.position);
        }
        return null;
    }

    /**
     * Runs the same query as createFromUri, but wraps the rows in a CloudFileCursor built with
     * RecycleBinFileWrapper.FACTORY.
     */
    public static FileImagePreviewBeanLoader2 createFromRecycleBin(PreviewBeanLoaderParams params) {
        Cursor rawCursor =
                BaseApplication.getInstance().getContentResolver().query(params.uri,
                        params.projection, params.selection, params.selectionArgs, params.sort);
        if (rawCursor != null) {
            CloudFileCursor<CloudFile> cursor =
                    new CloudFileCursor<>(
                            rawCursor, RecycleBinFileWrapper.FACTORY);
            return new FileImagePreviewBeanLoader2(cursor, params.position);
        }
        return null;
    }
}

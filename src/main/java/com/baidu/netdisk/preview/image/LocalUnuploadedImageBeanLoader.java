/*
 * Loads local images for preview, optionally leaving out those already queued for upload.
 * createUnuploadedLoader queries media rows newest first and copies into an in-memory cursor each
 * row whose path is non-empty and absent from the upload queue. It then hands either that copy or
 * the full query cursor to the constructor. loadItem and getCount work on whichever cursor was
 * chosen, and destroy closes it.
 */
package com.baidu.netdisk.preview.image;

import android.content.ContentResolver;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteException;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.db.cursor.CreatorCursorWrapper;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.localfile.utility.FilterType;
import com.baidu.netdisk.transfer.task.RefreshTask;

import java.io.File;
import java.util.HashSet;

public class LocalUnuploadedImageBeanLoader extends FileImagePreviewBeanLoader {
    public CreatorCursorWrapper<PhotoFileWrapper> cursor;

    public LocalUnuploadedImageBeanLoader(CreatorCursorWrapper<PhotoFileWrapper> cursor, int startPosition) {
        super(startPosition);
        this.cursor = cursor;
        seekToPosition(startPosition);
    }

    /**
     * Advances from the first row, bumping the startPosition field until it matches the argument
     * or the rows end.
     */
    private void seekToPosition(int startPosition) {
        if (cursor.moveToFirst()) {
            do {
                if (this.startPosition == startPosition) {
                    break;
                }
                this.startPosition ++;
            } while (cursor.moveToNext());
        }
    }


    @Override
    public int loadItem(int requestStartPosition, int currentIndex, boolean addToList) {

        if (!this.cursor.moveToPosition(requestStartPosition)) {
            return currentIndex;
        }

        File file = this.cursor.createItem().getFile();
        if (file == null) {
            return currentIndex;
        }

        // Insertion happens under the list's lock; addToList true puts the bean at index 0, false
        // at the end.
        synchronized (list) {
            if (addToList) {
                list.add(0, loaderState.createFromLocalFile(file.getName(), file));
            } else {
                list.add(loaderState.createFromLocalFile(file.getName(), file));
            }
            currentIndex ++;
        }

        return currentIndex;
    }

    @Override
    public int getCount() {
        return cursor.getCount();
    }

    @Override
    public void destroy() {
        super.destroy();
        if (cursor != null) {
            cursor.close();
        }
    }

    public static LocalUnuploadedImageBeanLoader createUnuploadedLoader(PreviewBeanLoaderParams params) {

        String[] uniqueProjections = params.projection;
        Cursor cursor = null;
        // Built on params.projection yet filled with two-value rows of _ID then DATA, so the
        // projection must have exactly those two columns; any other column count makes addRow
        // throw.
        MatrixCursor matrixCursor = new MatrixCursor(uniqueProjections);
        ContentResolver contentResolver = BaseApplication.getInstance().getContentResolver();
        String where = params.selection;
        String[] selArgs = params.selectionArgs;
        Uri uri = params.uri;

        try {
            // The sort order is fixed to newest modification first; params.sort is not used here.
            cursor = contentResolver.query(uri, uniqueProjections, where, selArgs, "date_modified DESC");
            //筛选上传队列中的文件
            RefreshTask refreshTask = new RefreshTask(AccountUtils.getInstance().getBduss(),
                    AccountUtils.getInstance().getUid());
            HashSet<String> pathSetFromTAB_UPLOAD = refreshTask.getFilePaths(FilterType.EImage);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    String rowId = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media._ID));
                    String data = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
                    // Skips rows whose DATA path is empty or appears in the upload queue's image
                    // path set, such as a photo already waiting to upload.
                    if (pathSetFromTAB_UPLOAD.contains(data) || TextUtils.isEmpty(data)) {
                        continue;
                    }
                    Object[] rows = new Object[2];
                    rows[0] = rowId;
                    rows[1] = data;
                    matrixCursor.addRow(rows);
                }
            }
        } catch (SQLiteException e) {
            // After a database error the query cursor is closed and cleared, leaving only the rows
            // copied so far in matrixCursor.
            if (cursor != null) {
                cursor.close();
                cursor = null;
            }
        }
        //若展示未上传图片，则加载未上传列表
        if (params.isShowUnupload) {
            if (cursor != null) {
                cursor.close();
            }
            return new LocalUnuploadedImageBeanLoader(new CreatorCursorWrapper<>(matrixCursor,
                    PhotoFileWrapper.instance), params.position);
        } else {
            //否则加载全部列表
            return new LocalUnuploadedImageBeanLoader(new CreatorCursorWrapper<>(cursor != null ? cursor : matrixCursor,
                    PhotoFileWrapper.instance), params.position);
        }
    }

    @Override
    public boolean isCursorAvailable() {
        return false;
    }
}

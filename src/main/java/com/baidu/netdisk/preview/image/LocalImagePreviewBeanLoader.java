/*
 * Feeds preview beans from a content-provider cursor of photo rows. createLoader runs the query
 * and passes the cursor to the constructor, which steps through it toward the start index.
 * loadItem then turns the row at a requested position into a bean built from that row's local file
 * and adds it to the shared list. The cursor stays open until destroy closes it.
 */
package com.baidu.netdisk.preview.image;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;

import com.baidu.netdisk.db.cursor.CreatorCursorWrapper;

import java.io.File;

public class LocalImagePreviewBeanLoader extends FileImagePreviewBeanLoader {
    public static final String TAG = "SwanPickLocalImagePreviewBeanLoader";

    public CreatorCursorWrapper<PhotoFileWrapper> cursor;

    public LocalImagePreviewBeanLoader(CreatorCursorWrapper<PhotoFileWrapper> cursor, int startPosition) {
        super(startPosition);
        this.cursor = cursor;
        seekToPosition(startPosition);
    }

    /**
     * Moves from the first row, raising the startPosition field by one per row until it equals the
     * argument or the rows run out; an empty cursor leaves the field unchanged.
     */
    private void seekToPosition(int startPosition) {
        if (this.cursor.moveToFirst()) {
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

        // Out-of-range positions and rows without a file return currentIndex unchanged, so the
        // count grows only when a bean is added.
        if (!this.cursor.moveToPosition(requestStartPosition)) {
            return currentIndex;
        }

        File file = this.cursor.createItem().getFile();
        if (file == null) {
            return currentIndex;
        }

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

    @SuppressLint("Recycle")
    public static LocalImagePreviewBeanLoader createLoader(Context context, PreviewBeanLoaderParams params) {
        Cursor cursor = context.getContentResolver().query(params.uri,
                params.projection, params.selection, params.selectionArgs, params.sort);
        // A null query result becomes an empty cursor, so getCount returns 0 and loadItem adds
        // nothing.
        if (cursor == null) {
            cursor = new MatrixCursor(new String[0]);
        }
        return new LocalImagePreviewBeanLoader(new CreatorCursorWrapper<>(cursor,
                PhotoFileWrapper.instance), params.position);
    }

    @Override
    public boolean isCursorAvailable() {
        return false;
    }
}

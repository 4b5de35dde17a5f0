/*
 * Builds a loader over the local database row for one file id and works out its start index.
 * loadForFid queries the current account's files URI for rows with file_category 3 and that fid.
 * When the row count differs from the caller's list size, start is recomputed by scanning the
 * cursor. The loader keeps the open cursor and closes it in destroy, and null is returned when no
 * row is found or matched.
 */
package com.baidu.netdisk.share.preview;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.cloudfile.storage.db.CloudFileContract;
import com.baidu.netdisk.db.cursor.CreatorCursorWrapper;
import com.baidu.netdisk.preview.image.FileImagePreviewBeanLoader2;

import java.util.List;

public class SingleFileImagePreviewBeanLoader extends FileImagePreviewBeanLoader2 {
    private SingleFileImagePreviewBeanLoader(CreatorCursorWrapper<CloudFile> cursor, int start) {
        super(cursor, start);
    }

    public static SingleFileImagePreviewBeanLoader loadForFid(Context context, String singleFid,
            List<String> list) {
        Uri uri = CloudFileContract.Files.getFilesUri(AccountUtils.getInstance().getBduss());
        final String where = "file_category =? AND fid =?";
        Cursor cursor = context.getContentResolver().query(uri,
                CloudFileContract.Query.PROJECTION,
                where,
                new String[] { String.valueOf(3), String.valueOf(singleFid) }, null);
        // This is used as is only when the row count equals the list size; a one-element list
        // holding singleFid gives 0.
        int start = list.indexOf(singleFid);
        if (cursor != null && cursor.moveToFirst()) {
            // Otherwise start counts the rows before the first one whose second projected column
            // equals singleFid.
            if (cursor.getCount() != list.size()) {
                boolean found = false;
                start = 0;
                try {
                    do {
                        if (singleFid.equals(cursor.getString(1))) {
                            found = true;
                            break;
                        } else {
                            start++;
                        }
                    } while (cursor.moveToNext());
                } catch (Exception e) {
                    // do nothing
                } finally {
                    // The cursor is closed here only on the path that returns null; on success the
                    // loader takes ownership.
                    if (!found) {
                        cursor.close();
                    }
                }
                if (!found) {
                    return null;
                }
            }
            return new SingleFileImagePreviewBeanLoader(
                    new CreatorCursorWrapper<CloudFile>(cursor,
                            CloudFile.FACTORY),
                    start);
        }
        if (cursor != null) {
            cursor.close();
        }
        return null;
    }

    @Override
    public boolean isCursorAvailable() {
        return true;
    }

    @Override
    public void destroy() {
        // Only the cursor is closed, and the superclass destroy is not called.
        if (cursor != null) {
            cursor.close();
        }
    }
}

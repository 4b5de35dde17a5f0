/*
 * Builds a loader over local database rows for a batch of file ids and picks the cursor index of
 * the file to show first. loadForFids queries the current account's files URI for rows with
 * file_category 3 and a fid in the list, ordered by list position. The returned loader keeps the
 * open cursor and closes it in destroy. Null comes back when no usable row is found.
 */
package com.baidu.netdisk.share.preview;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.cloudfile.storage.db.CloudFileContract;
import com.baidu.netdisk.db.cursor.CreatorCursorWrapper;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.preview.image.FileImagePreviewBeanLoader2;

import java.util.List;

/**
 * 离线图片查看器数据加载器
 */
public class OfflineImagePreviewBeanLoader extends FileImagePreviewBeanLoader2 {
    public static final String TAG = "OfflineImagePreviewBeanLoader";

    private OfflineImagePreviewBeanLoader(CreatorCursorWrapper<CloudFile> cursor, int start) {
        super(cursor, start);
    }

    public static OfflineImagePreviewBeanLoader loadForFids(Context context, String fid,
            List<String> list) {
        Uri uri = CloudFileContract.Files.getFilesUri(
                AccountUtils.getInstance().getBduss());
        // 批量查询
        StringBuilder selection = new StringBuilder();
        // 结果按 list 中的顺序排列
        StringBuilder order = new StringBuilder();
        order.append("CASE");
        selection.append("( ");
        int length = list.size();
        for (int i = 0; i < length; i++) {
            // Single quotes are doubled so an id cannot end the SQL literal; a'b becomes a''b.
            String escapedFid = String.valueOf(list.get(i)).replace("'", "''");
            selection.append("'" + escapedFid + "'");
            // Each id maps to its list position, so [x, y] gives CASE WHEN fid='x' THEN 0 WHEN
            // fid='y' THEN 1 ELSE 2 END.
            order.append(" WHEN " + "fid" + "='" + escapedFid + "' THEN "
                    + i);
            if (i != length - 1) {
                selection.append(",");
            }
        }
        order.append(" ELSE " + length + " END");
        String finalSelection = "file_category =? AND fid in " + selection.append(" )").toString();
        DebugLog.d(TAG, "OpenImageLoader::onCreateLoader::where = " + finalSelection);
        Cursor cursor = context.getContentResolver().query(uri,
                CloudFileContract.Query.PROJECTION,
                finalSelection,
                new String[] { String.valueOf(3) }, order.toString());

        // When every id has a row, list and cursor positions match, so the list index is used;
        // this is -1 if fid is absent.
        int start = list.indexOf(fid);
        if (cursor != null && cursor.moveToFirst()) {
            // Missing rows shift positions, so start is recounted as the number of rows before the
            // one whose second projected column equals fid.
            if (cursor.getCount() != list.size()) {
                boolean found = false;
                start = 0;
                try {
                    do {
                        if (fid.equals(cursor.getString(1))) {
                            found = true;
                            break;
                        } else {
                            start++;
                        }
                    } while (cursor.moveToNext());
                } catch (Exception e) {
                    // do nothing
                } finally {
                    // Only a cursor that yields no loader is closed here; a matched cursor passes
                    // to the loader.
                    if (!found) {
                        cursor.close();
                    }
                }
                if (!found) {
                    return null;
                }
            }
            return new OfflineImagePreviewBeanLoader(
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
        if (cursor != null) {
            cursor.close();
        }
    }
}

/*
 * Builds a new plain CloudFile from the current row of an album cursor, reading most values by
 * fixed column position and only category and duration by column name. Callers use the shared
 * FACTORY to call createFormCursor, and each call leaves the factory itself unchanged.
 */
package com.baidu.netdisk.cloudimage;

import android.database.Cursor;
import android.text.TextUtils;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.utils.path.FileUtils2;

/**
 * 本地相册和云端相册使用的CloudFile
 *
 */
public class AlbumImageFileWrapper extends CloudFile {
    public static final String TAG = "CloudImageFileWraper";

    public AlbumImageFileWrapper() {

    }

    @Override
    public CloudFile createFormCursor(Cursor cursor) {
        // Positions are fixed, so the query's projection must put md5 at 1, name at 5, local path
        // at 6, times at 7 and 8, path at 9, size at 10, and width and height at 12 and 13.
        String localPath = cursor.getString(6);
        long size = cursor.getLong(10);
        String path = cursor.getString(9);
        String filename = cursor.getString(5);
        String md5 = cursor.getString(1);

        long mServerMTime = cursor.getLong(8);
        long mServerCTime = cursor.getLong(7);
        int mWidth = cursor.getInt(12);
        int mHeight = cursor.getInt(13);

        CloudFile file = new CloudFile(localPath, 0,
                size, path, filename, md5);
        file.serverMTime = mServerMTime;
        file.serverCTime = mServerCTime;
        file.mImageWidth = mWidth;
        file.mImageHeight = mHeight;
        // A parent CloudFile is attached only when the derived parent path is non-empty; otherwise
        // the parent stays unset.
        String parentPath = FileUtils2.getParentPath(path);
        if (!TextUtils.isEmpty(parentPath)) {
            file.setParent(new CloudFile(parentPath));
        }
        // getColumnIndex gives -1 for an absent column, so such cursors get category 3, and
        // duration keeps its default.
        int index = cursor.getColumnIndex("file_category");
        if (index >= 0) {
          file.setCategory(cursor.getInt(index));
        } else {
          file.setCategory(3);
        }

      int durationIndex = cursor.getColumnIndex("duration");
      if (durationIndex >= 0) {
        file.duration = cursor.getInt(durationIndex);
      }
        return file;
    }

    public static final AlbumImageFileWrapper FACTORY = new AlbumImageFileWrapper();
}

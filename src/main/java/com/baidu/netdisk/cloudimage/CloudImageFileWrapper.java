/*
 * Builds a new plain CloudFile from the current row of a cloud image cursor, reading most values
 * by fixed column position and only category and duration by column name. The shared FACTORY
 * exists to call createFormCursor; the factory's own fields are never read or changed.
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
public class CloudImageFileWrapper extends CloudFile {
    public static final String TAG = "CloudImageFileWraper";

    public CloudImageFileWrapper() {

    }

    @Override
    public CloudFile createFormCursor(Cursor cursor) {
        // The projection must match these positions: md5 at 1, name at 10, local path at 12, ctime
        // at 13, mtime at 14, path at 15, size at 16, and width and height at 18 and 19.
        String localPath = cursor.getString(12);
        long size = cursor.getLong(16);
        String path = cursor.getString(15);
        String filename = cursor.getString(10);
        String md5 = cursor.getString(1);

        long mServerMTime = cursor.getLong(14);
        long mServerCTime = cursor.getLong(13);
        int mWidth = cursor.getInt(18);
        int mHeight = cursor.getInt(19);

        CloudFile file = new CloudFile(localPath, 0,
                size, path, filename, md5);
        file.serverMTime = mServerMTime;
        file.serverCTime = mServerCTime;
        file.mImageWidth = mWidth;
        file.mImageHeight = mHeight;
        // A parent is set only when the derived parent path is non-empty.
        String parentPath = FileUtils2.getParentPath(path);
        if (!TextUtils.isEmpty(parentPath)) {
            file.setParent(new CloudFile(parentPath));
        }
        // A -1 index means the column is absent, giving category 3, while duration is then left at
        // its default.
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

    public static final CloudImageFileWrapper FACTORY = new CloudImageFileWrapper();
}

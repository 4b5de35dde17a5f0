/*
 * Builds a new plain CloudFile from the current row of a cursor that mixes local and cloud album
 * data. It fills the same fixed-position fields as the cloud image reader, adds local URLs and
 * date parts, and looks up only category and duration by name. FACTORY is a shared instance whose
 * own fields are never touched.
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
public class HybridAlbumFileWrapper extends CloudFile {

    public static final String TAG = "HybridAlbumFileWrapper";

    public HybridAlbumFileWrapper() {

    }

    @Override
    public CloudFile createFormCursor(Cursor cursor) {
        // Every index here is positional, so reordering the query's projection silently moves
        // values between fields.
        String localPath = cursor.getString(12);
        long size = cursor.getLong(16);
        String path = cursor.getString(15);
        String filename = cursor.getString(10);
        String md5 = cursor.getString(1);

        long mServerMTime = cursor.getLong(14);
        long mServerCTime = cursor.getLong(13);
        int mWidth = cursor.getInt(18);
        int mHeight = cursor.getInt(19);

        // This adds local URL at 22, thumbnail URL at 25, year, month and day at 7, 8 and 9, and
        // date taken at 17.
        String mLocalUrl = cursor.getString(22);
        String mThumbUrl = cursor.getString(25);
        int mDay = cursor.getInt(9);
        int mMonth = cursor.getInt(8);
        int mYear = cursor.getInt(7);
        long mDateTaken = cursor.getLong(17);

        CloudFile file = new CloudFile(localPath, 0,
                size, path, filename, md5);
        file.serverMTime = mServerMTime;
        file.serverCTime = mServerCTime;
        file.mImageWidth = mWidth;
        file.mImageHeight = mHeight;
        file.localUrl = mLocalUrl;
        file.localThumbnailUrl = mThumbUrl;
        file.mDay = mDay;
        file.mMonth = mMonth;
        file.mYear = mYear;
        file.mDateTaken = mDateTaken;
        // A parent CloudFile is attached only for a non-empty parent path.
        String parentPath = FileUtils2.getParentPath(path);
        if (!TextUtils.isEmpty(parentPath)) {
            file.setParent(new CloudFile(parentPath));
        }
        // Absent columns return -1: the category then falls back to 3, and duration is not set.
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

    public static final HybridAlbumFileWrapper FACTORY = new HybridAlbumFileWrapper();
}

/*
 * Builds a new plain CloudFile from the current row of a local album bucket cursor, looking up
 * every value by column name. As a result, the query may omit any column: a missing one leaves
 * that field at the CloudFile default, except the category, which falls back to 3. The shared
 * FACTORY only serves to call createFormCursor.
 */
package com.baidu.netdisk.cloudimage;

import android.database.Cursor;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;

/**
 * 本地相册和云端相册使用的CloudFile
 *
 */
public class LocalAlbumBucketFileWrapper extends CloudFile {
    public static final String TAG = "LocalAlbumBucketFileWrapper";

    public LocalAlbumBucketFileWrapper() {

    }

    @Override
    public CloudFile createFormCursor(Cursor cursor) {
        // The empty CloudFile is filled field by field through direct assignment, so no path, md5
        // or parent is set here.
        CloudFile file = new CloudFile();

        int index = cursor.getColumnIndex("local_url");
        if (index >= 0) {
            file.localUrl = cursor.getString(index);
        }
      // Category is the only field with an explicit fallback; when file_category is absent it
      // becomes 3 rather than the default.
      int categoryIndex = cursor.getColumnIndex("file_category");
      if (categoryIndex >= 0) {
        file.category = cursor.getInt(categoryIndex);
      } else {
        file.category = 3;
      }

        // Each block below repeats one rule: read the named column only when getColumnIndex is not
        // -1, so a projection without it simply skips that field.
        index = cursor.getColumnIndex("thumbnail_url");
        if (index >= 0) {
            file.localThumbnailUrl = cursor.getString(index);
        }
        index = cursor.getColumnIndex("file_size");
        if (index >= 0) {
            file.size = cursor.getLong(index);
        }
        index = cursor.getColumnIndex("image_width");
        if (index >= 0) {
            file.mImageWidth = cursor.getInt(index);
        }
        index = cursor.getColumnIndex("image_height");
        if (index >= 0) {
            file.mImageHeight = cursor.getInt(index);
        }
        index = cursor.getColumnIndex("date_taken");
        if (index >= 0) {
            file.mDateTaken = cursor.getLong(index);
        }

        // Duration is read as a long here, unlike the positional readers, which read it as an int.
        index = cursor.getColumnIndex("duration");
        if (index >= 0) {
            file.duration = cursor.getLong(index);
        }

        index = cursor.getColumnIndex("day");
        if (index >= 0) {
            file.mDay = cursor.getInt(index);
        }
        index = cursor.getColumnIndex("month");
        if (index >= 0) {
            file.mMonth = cursor.getInt(index);
        }
        index = cursor.getColumnIndex("year");
        if (index >= 0) {
            file.mYear = cursor.getInt(index);
        }

        // client_ctime fills the local creation time, not the server time set by the positional
        // readers.
        index = cursor.getColumnIndex("client_ctime");
        if (index >= 0) {
            file.localCTime = cursor.getLong(index);
        }

        index = cursor.getColumnIndex("file_name");
        if (index >= 0) {
            file.filename = cursor.getString(index);
        }
        // The result is a CloudFile, not a bucket wrapper, so callers cannot tell by type which
        // reader built it.
        return file;
    }

    public static final LocalAlbumBucketFileWrapper FACTORY = new LocalAlbumBucketFileWrapper();
}

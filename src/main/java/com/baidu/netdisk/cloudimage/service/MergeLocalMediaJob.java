/*
 * Records a local media file that now has a server copy. Server JSON is parsed, and the result is
 * filled in with date taken, resolution and, for videos, duration read from the device media store
 * by local path. execute then makes three writes in order. It deletes the local-media row for
 * localPath, inserts a tag row, and inserts a cloud-media row. Only that last write sets is_notify
 * to 1. When parseFileInfo returns null because the JSON is invalid or holds no file object,
 * execute writes nothing.
 */
package com.baidu.netdisk.cloudimage.service;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.provider.MediaStore;

import com.baidu.netdisk.base.service.BasicParam;
import com.baidu.netdisk.base.utils.FileType;
import com.baidu.netdisk.cloudimage.io.model.CloudImageInfo;
import com.baidu.netdisk.cloudimage.io.model.ImageResolution;
import com.baidu.netdisk.cloudimage.storage.db.CloudImageContract;
import com.baidu.netdisk.cloudimage.storage.db.CloudImageDao;
import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.utils.DateUtil;

import java.io.IOException;
import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public class MergeLocalMediaJob extends CloudImageJob {
    public static final String TAG = "MergeLocalMediaJob";
    /**
     * Raw JSON text from the server describing the file.
     */
    public String mContent;
    /**
     * Device path of the file; it is the media-store lookup value, the delete key, and decides
     * image versus video.
     */
    public String localPath;
    public Context mContext;
    /**
     * Released and reset to null in parseFileObject's finally block whenever it is non-null.
     */
    public MediaMetadataRetriever retriever;

    public MergeLocalMediaJob(Context context, BasicParam param, String localPath, String content) {
        super(TAG, param);
        this.mContext = context;
        this.localPath = localPath;
        this.mContent = content;
    }

    @Override
    public void execute() throws Exception {
        CloudImageDao dao = new CloudImageDao(mBduss);
        ContentResolver cr = mContext.getContentResolver();

        CloudImageInfo fileInfo = parseFileInfo(mContent, localPath);

        if (fileInfo == null) {
            return;
        }

        // The delete below is limited by local_url, so only rows for this path are removed.
        Uri uri = CloudImageContract.LocalMediaFileUris.getLocalMediaFilesUri(mBduss, 4);
        // 删除数据库的数据
        cr.delete(uri.buildUpon().appendQueryParameter("is_notify", "0").build(),
                "local_url =? ",
                new String[]{localPath});
        // 写入标签数据
        cr.insert(CloudImageContract.CloudImageFileUris.getTagsUri(mBduss)
                        .buildUpon()
                        .appendQueryParameter("is_notify", "0")
                        .build(),
                buildMediaValues(fileInfo, localPath));

        // 写入云端媒体数据
        Uri cuUri = CloudImageContract.CloudImageFileUris.buildCloudMediaUri(mBduss)
                .buildUpon()
                .appendQueryParameter("is_notify", "1")
                .build();
        // These fields are set only after the tag row was built, so they affect just the
        // cloud-media row.
        fileInfo.fromType = "1";
        // serverCTime is in seconds and DateUtil takes milliseconds; for example, 1,600,000,000
        // becomes 1,600,000,000,000.
        fileInfo.actionYear = DateUtil.getYear(fileInfo.serverCTime * 1000);
        fileInfo.actionMonth = DateUtil.getMonth(fileInfo.serverCTime * 1000);
        fileInfo.actionDay = DateUtil.getDayOfMonth(fileInfo.serverCTime * 1000);
        cr.insert(cuUri, dao.toContentValues(fileInfo, null));
    }

    /**
     * 解析服务器返回的文件信息.
     */
    public CloudImageInfo parseFileInfo(String data, String fileName) {

        // Stays null unless one of the two accepted shapes is found.
        CloudImageInfo fileInfo = null;
        try {
            JSONObject jsonObject = new JSONObject(data);
            // A top-level fs_id means the object describes the file itself; otherwise the file is
            // read from the nested info object.
            if (jsonObject.has("fs_id")) {
                fileInfo = parseFileObject(jsonObject, fileName);
            } else if (jsonObject.has("info") && (jsonObject.getJSONObject("info") != null)) {
                fileInfo = parseFileObject(jsonObject.getJSONObject("info"), fileName);
            }
        } catch (JSONException e) {
            KernelLog.e(TAG, "", e);
        }
        return fileInfo;
    }

    /**
     * Server fields are read with opt getters, so missing keys become 0 or an empty string instead
     * of errors. The returned object is never null, and any fields not reached before an exception
     * keep their defaults.
     */
    private CloudImageInfo parseFileObject(JSONObject object, String fileName) {
        CloudImageInfo fileInfo = new CloudImageInfo();
        try {
            long fsId = object.optLong("fs_id");
            long ctime = object.optLong("ctime");
            long mtime = object.optLong("mtime");
            String path = object.optString("path");
            String md5 = object.optString("md5");
            long size = object.optLong("size");
            int category = object.optInt("category");

            fileInfo.fsId = fsId;
            fileInfo.serverCTime = ctime;
            fileInfo.serverMTime = mtime;
            fileInfo.path = path;
            // filename comes from the server path, not from the local path passed in as fileName.
            fileInfo.filename = new File(path).getName();
            fileInfo.size = size;
            fileInfo.md5 = md5;
            fileInfo.category = category;
            Uri uri = null;
            String[] projection = null;
            String where = null;
            // The media-store collection and columns are chosen from the local file name; the
            // video query also asks for DURATION.
            if (FileType.isImage(fileName)) {
                where = MediaStore.Images.Media.DATA + "=?";
                uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                projection = new String[]{
                        MediaStore.MediaColumns._ID,
                        MediaStore.Images.ImageColumns.DATE_TAKEN,
                        MediaStore.MediaColumns.WIDTH,
                        MediaStore.MediaColumns.HEIGHT
                };
            } else if (FileType.isVideo(fileName)) {
                where = MediaStore.Images.Media.DATA + "=?";
                uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                projection = new String[]{
                        MediaStore.MediaColumns._ID,
                        MediaStore.Images.ImageColumns.DATE_TAKEN,
                        MediaStore.MediaColumns.WIDTH,
                        MediaStore.MediaColumns.HEIGHT,
                        MediaStore.MediaColumns.DURATION
                };
            }
            Cursor cursor = null;
            // Stays 0 when no row matches, which skips the date fields below.
            long dateTaken = 0;
            try {
                cursor = mContext.getContentResolver().query(uri,
                        projection, where, new String[]{fileName}, null
                );

                if (FileType.isImage(fileName)) {
                    // Only the first matching row is read.
                    if (cursor != null && cursor.moveToFirst()) {
                        dateTaken = cursor.getLong(cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATE_TAKEN));
                        ImageResolution resolution = new ImageResolution();
                        resolution.width = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns.WIDTH));
                        resolution.height = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns.HEIGHT));
                        fileInfo.resolution = resolution;
                    }
                } else if (FileType.isVideo(fileName)) {
                    if (cursor != null && cursor.moveToFirst()) {
                        dateTaken = cursor.getLong(cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATE_TAKEN));
                        fileInfo.duration = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns.DURATION));
                        ImageResolution resolution = new ImageResolution();
                        resolution.width = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns.WIDTH));
                        resolution.height = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns.HEIGHT));
                        fileInfo.resolution = resolution;
                    }
                }
            } catch (Exception e) {
                KernelLog.e(TAG, "insert error");
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }

            // DATE_TAKEN is in milliseconds. The two taken fields keep seconds, for example
            // 1,500,000,000,123 becomes 1,500,000,000, while day, month and year are derived from
            // the millisecond value.
            if (dateTaken > 0) {
                fileInfo.mDateTaken = dateTaken / 1000;
                fileInfo.dateTakenSeconds = dateTaken / 1000;
                fileInfo.mDay = DateUtil.getDayOfMonth(dateTaken);
                fileInfo.mMonth = DateUtil.getMonth(dateTaken);
                fileInfo.mYear = DateUtil.getYear(dateTaken);
            }

        } catch (Exception e) {
            KernelLog.e(TAG, "", e);
        } finally {
            if (retriever != null) {
                try {
                    retriever.release();
                } catch (IOException e) {
                    KernelLog.e(TAG, "", e);
                }
                retriever = null;
            }
        }
        return fileInfo;
    }

    /**
     * Builds the tag row: tag_id 1101 for images, 1100 for videos, and no tag_id when the name
     * matches neither.
     */
    private ContentValues buildMediaValues(CloudImageInfo info, String fileName) {
        ContentValues values = new ContentValues();
        values.put("fs_id", info.fsId);
        if (FileType.isImage(fileName)) {
            values.put("tag_id", 1101);
        } else if (FileType.isVideo(fileName)) {
            values.put("tag_id", 1100);
        }
        values.put("date_taken", info.getEffectiveDateTaken());
        values.put("parent_path", info.getParentPath());
        return values;
    }

}

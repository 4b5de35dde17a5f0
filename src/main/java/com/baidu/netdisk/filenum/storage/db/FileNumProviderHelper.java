/*
 * Issues ContentResolver calls to the per-user file-number provider. Each request targets a
 * FileNumberContract URI tagged with the bduss given at construction. The calls send a
 * close-database signal, set the flag that hides the album guide for a folder, and sum picture and
 * file counts under a path.
 */
package com.baidu.netdisk.filenum.storage.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.baidu.netdisk.filenum.storage.db.FileNumberContract.FileNumberColumns;
import com.baidu.netdisk.filenum.storage.db.FileNumberContract.GuidePathColumns;
import com.baidu.netdisk.kernel.log.NetDiskLog;
import com.baidu.netdisk.utils.SqlUtils;

/**
 * 文件数ContentProvider帮助类
 */
public class FileNumProviderHelper {

    public final static String TAG = "FileNumProviderHelper";

    /**
     * Appended to every URI built here, so each call is tagged with this user. It is public and
     * can be replaced between calls.
     */
    public String mBduss;

    public FileNumProviderHelper(String bduss) {
        this.mBduss = bduss;
    }

    /**
     * 通知关闭数据库
     * @param context 上下文
     */
    public void closeDatabase(Context context) {
        ContentValues values = new ContentValues();
        // The request is sent as an update on the close-database URI, with values holding only a
        // placeholder _ID of -1.
        values.put(FileNumberColumns._ID, -1);
        context.getContentResolver().update(FileNumberContract.CloseDatabase.getUriWithBduss(
                mBduss), values, null, null);
    }

    /**
     * 忽略引导创建图集提示
     * @param context 上下文
     * @param path 文件夹的路径
     */
    public void ignoreGuidePath(Context context, String path) {
        ContentValues values = new ContentValues(1);
        values.put(GuidePathColumns.IGNORE_GUIDE_NORMAL_ALBUM, 1);
        // COLLATE NOCASE matches the path ignoring case, so "/Photos" also flags a stored
        // "/photos". If no row matches, nothing is written.
        context.getContentResolver().update(FileNumberContract.GuidePath.getUriWithBduss(mBduss),
                values,
                GuidePathColumns.GUIDE_PATH + "=? COLLATE NOCASE ", new String[] {path});
    }


    /**
     * 获取一个文件夹及子目录的 图片数目、文件（图片）数目
     */
    public Cursor queryPictureAndFileNumber(Context context, String path) {
        NetDiskLog.d(TAG, "queryPictureAndFileNumber path:" + path);
        String selection = FileNumberColumns.FILE_PATH + " LIKE " + SqlUtils.escapeLikeWithSuffix(
                path, "%");
        // SUM folds all matching rows into one row with picture_sum and total_sum. The LIKE
        // pattern is the path followed by %, so "/a" also sums "/a/b". SQLite returns NULL sums
        // when no row matches.
        return context.getContentResolver().query(
                FileNumberContract.FileNumber.getUriWithBduss(mBduss),
                new String[] {
                        "SUM(" + FileNumberColumns.PICTURE_SUM + ") AS " + FileNumberColumns.PICTURE_SUM,
                        "SUM(" + FileNumberColumns.TOTAL_SUM + ") AS " + FileNumberColumns.TOTAL_SUM
                },
                selection,
                null,
                null);
    }

}

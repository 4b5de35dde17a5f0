/*
 * Adds the image_orientation and face_info TEXT columns to cloud_image_files only when they are
 * absent. Each check looks up the table's row in sqlite_master and tests its stored CREATE text
 * with LIKE, so a match anywhere in that text, even inside a longer name, counts as present.
 */
package com.baidu.netdisk.cloudimage.storage.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.baidu.netdisk.db.DatabaseUpgrade;
import com.baidu.netdisk.db.TableBuilder;
import com.baidu.netdisk.db.cursor.CursorUtils;
import com.baidu.netdisk.kernel.log.DebugLog;

/**
 * 相册模块数据库升级脚本
 */
public class DbVersion8122 extends DatabaseUpgrade {
    public static final String TAG = "Version8122";

    @Override
    public void onUpgrade(SQLiteDatabase db) {
        Cursor orientationCursor = null;
        Cursor faceInfoCursor = null;
        try {
            TableBuilder tableBuilder = new TableBuilder("cloud_image_files");
            boolean update = false;
            //图片方向字段
            orientationCursor = db.rawQuery("select * from sqlite_master where name = ? and sql like ?",
                    new String[]{"cloud_image_files", "%image_orientation%"});
            // A null cursor or no row means the text was not found, so the column is queued on the
            // shared builder.
            if (orientationCursor == null || !orientationCursor.moveToFirst()) {
                tableBuilder.addColumn("image_orientation", "TEXT");
                update = true;
            }

            //人脸字段
            faceInfoCursor = db.rawQuery("select * from sqlite_master where name = ? and sql like ?",
                    new String[]{"cloud_image_files", "%face_info%"});
            if (faceInfoCursor == null || !faceInfoCursor.moveToFirst()) {
                tableBuilder.addColumn("face_info", "TEXT");
                update = true;
            }

            // execute runs once with every queued column: with only face_info missing it adds just
            // that column, and with both present nothing runs. Errors are logged, not rethrown.
            if (update) {
                tableBuilder.execute(db);
            }
        } catch (Exception ex) {
            DebugLog.e(TAG, ex.getMessage(), ex);
        } finally {
            CursorUtils.closeQuietly(orientationCursor);
            CursorUtils.closeQuietly(faceInfoCursor);
        }
    }
}

/*
 * Ensures cloud_image_files has image_orientation and face_info TEXT columns, adding only those
 * whose names do not appear in the table's CREATE text in sqlite_master. Both lookups feed one
 * TableBuilder, and any exception is logged rather than rethrown.
 */
package com.baidu.netdisk.cloudimage.storage.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.baidu.netdisk.db.DatabaseUpgrade;
import com.baidu.netdisk.db.TableBuilder;
import com.baidu.netdisk.db.cursor.CursorUtils;
import com.baidu.netdisk.kernel.log.DebugLog;

public class DbVersion8128 extends DatabaseUpgrade {
    public static final String TAG = "Version8128";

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
            if (orientationCursor == null || !orientationCursor.moveToFirst()) {
                tableBuilder.addColumn("image_orientation", "TEXT");
                update = true;
            }

            //人脸字段
            faceInfoCursor = db.rawQuery("select * from sqlite_master where name = ? and sql like ?",
                    new String[]{"cloud_image_files", "%face_info%"});
            // A missing match adds face_info regardless of the orientation result; the two checks
            // are independent.
            if (faceInfoCursor == null || !faceInfoCursor.moveToFirst()) {
                tableBuilder.addColumn("face_info", "TEXT");
                update = true;
            }

            // update stays false when both names are found, so execute is skipped and the schema
            // is untouched; the finally block closes both cursors even after a failure.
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

/*
 * Adds file_category and duration columns to the image and cache tables, marks every existing
 * image row as category 3, then defines the image_filter view over those rows. Both steps share
 * one try, so a SQLiteException while adding columns skips the view and is only logged.
 */
package com.baidu.netdisk.cloudimage.storage.db;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import androidx.annotation.NonNull;

import com.baidu.netdisk.db.IVersion;
import com.baidu.netdisk.db.TableBuilder;
import com.baidu.netdisk.kernel.log.DebugLog;

/**
 * 相册模块数据库升级脚本
 */
public class DbVersion830 implements IVersion {
    public static final String TAG = "Version830";

    @Override
    public void upgrade(@NonNull SQLiteDatabase db) {
        try {
            // 增加文件类型和时长字段
            addFileCategoryColumns(db);
            // 增加image_filter视图
            createImageFilterView(db);
        } catch (SQLiteException ex) {
            DebugLog.e(TAG, "Upgrade failed!", ex);
        }
    }

    private void addFileCategoryColumns(SQLiteDatabase db) {
        new TableBuilder("cloud_image_files")
                .addColumn("file_category", "INTEGER")
                .addColumn("duration", "INTEGER")
                .execute(db);
        new TableBuilder("cloud_image_files_cache")
                .addColumn("file_category", "INTEGER")
                .addColumn("duration", "INTEGER")
                .execute(db);

        // Runs after the column additions and touches only cloud_image_files; cache rows keep a
        // NULL file_category.
        db.execSQL("UPDATE cloud_image_files SET file_category=3");
    }

    /**
     * 创建只包含file_category=3记录的视图image_filter
     */
    private void createImageFilterView(SQLiteDatabase db) {
        // The view is evaluated on each read, so it follows later table changes; rows with a NULL
        // or other file_category are excluded because only file_category=3 matches. It exposes
        // neither file_category nor duration.
        db.execSQL("CREATE VIEW IF NOT EXISTS image_filter AS "
                + "SELECT _id"
                + ",city"
                + ",country"
                + ",district"
                + ",province"
                + ",street"
                + ",day"
                + ",month"
                + ",year"
                + ",latitude"
                + ",longitude"
                + ",recovery"
                + ",date_taken"
                + ",client_ctime"
                + ",client_mtime"
                + ",file_md5"
                + ",state"
                + ",0"
                + ",file_name"
                + ",server_ctime"
                + ",server_mtime"
                + ",server_path"
                + ",file_size"
                + ",fs_id"
                + ",image_width"
                + ",image_height"
                + ",parent_path"
                + " FROM cloud_image_files"
                + " WHERE file_category=3"
        );
    }
}

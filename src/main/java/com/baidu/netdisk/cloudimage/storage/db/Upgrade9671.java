package com.baidu.netdisk.cloudimage.storage.db;

import android.database.sqlite.SQLiteDatabase;

import com.baidu.netdisk.db.DatabaseUpgrade;
import com.baidu.netdisk.kernel.KernelLog;

/**
 *
 * 9671升级操作脚本
 */
public class Upgrade9671 extends DatabaseUpgrade {
    public static final String TAG = "Version9671";

    /**
     * Runs only the view creation step, with no try block, so a failure in it propagates out of
     * onUpgrade and skips the closing log line.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db) {
        KernelLog.d(TAG, "9671版本，执行数据库升级操作");
        // 创建全部相册图片的视图
        createAlbumViews(db);

        KernelLog.d(TAG, "9671版本，数据库升级操作完毕");

    }
    /**
     * Executes the same all-album filter statement that Upgrade9650 runs inside its try block.
     */
    private void createAlbumViews(SQLiteDatabase db) {
        KernelLog.d("album_tag", "创建云图相关的视图");
        db.execSQL(AlbumAllViews.createAlbumAllFilterViewSql);
        KernelLog.d("album_tag", "创建云图相关的视图完毕");

    }
}

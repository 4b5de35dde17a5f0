/*
 * Adds a TEXT column named extra_info to the preview_tasks table during this upgrade step.
 */
package com.baidu.netdisk.transfer.storage.db.preview;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import com.baidu.netdisk.db.DatabaseUpgrade;
import com.baidu.netdisk.db.TableBuilder;
import com.baidu.netdisk.kernel.log.DebugLog;

/**
 * 预览任务表升级到8100版本的处理类
 */
public class PreviewTableUpgradeTo8100 extends DatabaseUpgrade {
    public static final String TAG = "Version8100";

    @Override
    public void onUpgrade(SQLiteDatabase db) {
        // 新增extra_info列
        TableBuilder tableBuilder = new TableBuilder("preview_tasks");
        try {
            tableBuilder.addColumn("extra_info", "TEXT").execute(db);
        } catch (SQLiteException e) {
            // Catching the exception keeps a failed column addition from propagating out of
            // onUpgrade; the failure only shows up as a warning under the Version8100 tag.
            DebugLog.w(TAG, "升级失败", e);
        }
    }

}

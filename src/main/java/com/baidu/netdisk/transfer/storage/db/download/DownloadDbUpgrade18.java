/*
 * Version 18 step: a trigger on cachefilelist keeps download_task_files in step when cached file
 * rows are deleted.
 */
package com.baidu.netdisk.transfer.storage.db.download;

import android.database.sqlite.SQLiteDatabase;

import com.baidu.netdisk.db.DatabaseUpgrade;
import com.baidu.netdisk.kernel.log.DebugLog;

public class DownloadDbUpgrade18 extends DatabaseUpgrade {

    public static final String TAG = "Version18";

    public DownloadDbUpgrade18() {
    }

    @Override
    public void upgrade(SQLiteDatabase db) {
        createFileDeleteTrigger(db);
    }


    /**
     * 创建文件删除触发器
     */
    private void createFileDeleteTrigger(SQLiteDatabase db) {
        try {
            // Each deleted cachefilelist row removes every download_task_files row with the same
            // server_path, whatever its local_path. cachefilelist must already exist in this
            // database.
            db.execSQL("CREATE TRIGGER file_delete_download AFTER DELETE ON cachefilelist FOR EACH ROW"
                    + " BEGIN" + " DELETE FROM download_task_files WHERE server_path=OLD.server_path; END;");
        } catch (IllegalStateException e) {
            DebugLog.e(TAG, "ignore", e);
        }
    }

}

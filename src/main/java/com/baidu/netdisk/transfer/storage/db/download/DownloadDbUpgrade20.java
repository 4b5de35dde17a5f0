/*
 * Version 20 step: rebuilds v_download_processing_tasks from download_tasks.
 */
package com.baidu.netdisk.transfer.storage.db.download;

import android.database.sqlite.SQLiteDatabase;

import com.baidu.netdisk.db.DatabaseUpgrade;
import com.baidu.netdisk.kernel.log.DebugLog;

public class DownloadDbUpgrade20 extends DatabaseUpgrade {

    public static final String TAG = "Version20";

    public DownloadDbUpgrade20() {
    }

    @Override
    public void upgrade(SQLiteDatabase db) {
        try {
            // The drop must come first, because CREATE VIEW IF NOT EXISTS leaves an existing view
            // untouched. An IllegalStateException from either statement is logged and ignored.
            db.execSQL("DROP VIEW v_download_processing_tasks");
            createProcessingView(db);
        } catch (IllegalStateException e) {
            DebugLog.e(TAG, "ignore", e);
        }
    }

    private void createProcessingView(final SQLiteDatabase db) {
        db.execSQL("CREATE VIEW IF NOT EXISTS v_download_processing_tasks AS "
                + "SELECT _id,state,offset_size,size,transmitter_type,local_url,remote_url,rate,extra_info_num FROM download_tasks WHERE "
                + "is_visible=1 AND (state=100 OR state=104 OR state=105)");
    }


}

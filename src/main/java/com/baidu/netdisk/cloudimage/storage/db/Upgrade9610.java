/*
 * Rebuilds the image_filter view over cloud_image_files rows whose file_category is 3, now
 * exposing thumbnail_state, fgid and is_optimal, then sets thumbnail_state to 0 on every row. All
 * steps share one try block, so a failure skips the remaining steps and is logged only at info
 * level.
 */
package com.baidu.netdisk.cloudimage.storage.db;

import android.database.sqlite.SQLiteDatabase;

import com.baidu.netdisk.db.DatabaseUpgrade;
import com.baidu.netdisk.kernel.KernelLog;

public class Upgrade9610 extends DatabaseUpgrade {
    public static final String TAG = "Version9610";

    @Override
    public void onUpgrade(SQLiteDatabase db) {
        try {
            final int currentVersion = db.getVersion();
            // Databases at version 5 or above are taken to already hold the view; dropping it lets
            // the IF NOT EXISTS create below build the new column list instead of keeping the old
            // one.
            if (currentVersion >= 5) {
                db.execSQL("DROP VIEW image_filter");
            }

            db.execSQL("CREATE VIEW IF NOT EXISTS image_filter AS SELECT _id,city,country,district,"
                    + "province,street,day,month,year,latitude,longitude,recovery,date_taken,client_ctime,"
                    + "client_mtime,file_md5,state,0,file_name,server_ctime,"
                    + "server_mtime,server_path,file_size,fs_id,image_width,image_height,parent_path,"
                    + "thumbnail_state,fgid,is_optimal FROM cloud_image_files WHERE file_category=3");
            resetThumbnailState(db);
            KernelLog.i(TAG, "update view image_filter success.");
        } catch (Exception e) {
            KernelLog.i(TAG, "update view image_filter fail.");
        }
    }

    private void resetThumbnailState(final SQLiteDatabase db) {
        String updateThumbStateSql = "UPDATE cloud_image_files SET thumbnail_state = 0";
        db.execSQL(updateThumbStateSql);
    }
}

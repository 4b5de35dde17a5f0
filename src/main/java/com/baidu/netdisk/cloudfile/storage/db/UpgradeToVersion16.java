/*
 * Drops two indexes as a database upgrade step, logging and swallowing any SQL error so that the
 * upgrade continues.
 */
package com.baidu.netdisk.cloudfile.storage.db;

import android.database.sqlite.SQLiteDatabase;

import com.baidu.netdisk.db.DatabaseUpgrade;
import com.baidu.netdisk.kernel.KernelLog;

public class UpgradeToVersion16 extends DatabaseUpgrade {

    public static final String TAG = "Version16";
    
    @Override
    public void upgrade(SQLiteDatabase db) {
        KernelLog.DebugLog.d(TAG, "upgradeToVer 16");
        try {
            // IF EXISTS makes each drop a no-op when the index is already gone.
            db.execSQL("DROP INDEX IF EXISTS DIR_CATEGORY");
            db.execSQL("DROP INDEX IF EXISTS FILE_PROPERTY");
        } catch (Exception e) {
            KernelLog.DebugLog.e(TAG, "upgradeToVer 16", e);
        }
    }
}

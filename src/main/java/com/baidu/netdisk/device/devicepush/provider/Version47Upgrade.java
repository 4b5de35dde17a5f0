/*
 * Version 47 step: adds a device_version text column to the bound device list and logs and
 * swallows any failure, such as the column already existing, so upgrade returns normally.
 */
package com.baidu.netdisk.device.devicepush.provider;

import android.database.sqlite.SQLiteDatabase;

import com.baidu.netdisk.db.DatabaseUpgrade;
import com.baidu.netdisk.kernel.KernelLog;

public class Version47Upgrade extends DatabaseUpgrade {
    public static final String TAG = "Version47";

    @Override
    public void upgrade(SQLiteDatabase db) {
        KernelLog.d(TAG, "upgradeToVer 47");
        try {
            addDeviceVersionColumn(db);
        } catch (Exception e) {
            KernelLog.w(TAG, "upgradeToVerSixteen", e);
        }
    }

    /**
     * The column goes at the end of the table, unlike the fresh schema, where it follows
     * device_type.
     */
    public void addDeviceVersionColumn(SQLiteDatabase db) {
        db.execSQL("ALTER TABLE " + DeviceTables.BOUND_DEVICE_LIST_TABLE + " ADD COLUMN "
                + "device_version TEXT");
    }
}

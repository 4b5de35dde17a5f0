/*
 * Builds the version 15 device schema from scratch: the transfer list table, a smaller bound
 * device list table, and the view that joins them. upgrade runs the three creation steps inside
 * one try block, so a failure is logged and swallowed and the steps after it are skipped. For
 * example, if the transfer table already exists, its CREATE throws and neither the bound table nor
 * the view is created. This code neither rolls back nor rethrows, so the caller sees a normal
 * return.
 */
package com.baidu.netdisk.device.devicepush.provider;

import android.database.sqlite.SQLiteDatabase;

import com.baidu.netdisk.db.DatabaseUpgrade;
import com.baidu.netdisk.kernel.KernelLog;

public class Version15Upgrade extends DatabaseUpgrade {
    public static final String TAG = "Version15";

    @Override
    public void upgrade(SQLiteDatabase db) {
        KernelLog.d(TAG, "upgradeToVerFifteen");
        try {
            createVersion15Tables(db);
        } catch (Exception e) {
            KernelLog.e(TAG, "upgradeToVerFifteen", e);
        }
    }

    /**
     * Same creation order as DeviceDatabase: both tables first, then the view that joins them.
     */
    private void createVersion15Tables(SQLiteDatabase db) {
        createTransmissionTable(db);
        createBoundDeviceListTable(db);
        createTransmissionView(db);
    }

    /**
     * Identical to the transfer table DeviceDatabase creates; the later steps leave it unchanged.
     */
    private void createTransmissionTable(SQLiteDatabase db) {
        String createTable = "CREATE TABLE " + DeviceTables.TRANSFER_LIST_TABLE + "("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "task_id TEXT,"
                + "src_device_id TEXT NOT NULL,"
                + "dest_device_id TEXT NOT NULL,"
                + "filename TEXT,"
                + "file_path TEXT,"
                + "size INTEGER" + " DEFAULT 0,"
                + "finish_size INTEGER DEFAULT 0,"
                + "modify_time INTEGER DEFAULT 0,"
                + "create_time INTEGER DEFAULT 0,"
                + "transfer_progress INTEGER DEFAULT 0,"
                + "transfer_state INTEGER DEFAULT 0,"
                + "state_extra INTEGER,"
                + "file_categroy INTEGER,"
                + " UNIQUE(task_id) ON CONFLICT REPLACE)";
        KernelLog.d(TAG, "createTransmissionTable=" + createTable);
        db.execSQL(createTable);
    }

    private void createTransmissionView(SQLiteDatabase db) {
        // Reads device_desc and is_online from the bound table, and this version's bound table
        // already has both, so later steps leave the view as it is.
        String viewSql = "CREATE VIEW " + DeviceTables.TRANSFER_LIST_VIEW + " AS SELECT " + DeviceTables.TRANSFER_LIST_TABLE
                + "._id,task_id,"
                + "filename,file_path,"
                + "size,finish_size,"
                + "modify_time,create_time,"
                + "transfer_progress,transfer_state,"
                + "state_extra,file_categroy,"
                + "src_device_id,dest_device_id,"
                + "device_desc,is_online"
                + " FROM " + DeviceTables.TRANSFER_LIST_TABLE + " INNER JOIN " + DeviceTables.BOUND_DEVICE_LIST_TABLE
                + " ON " + DeviceTables.TRANSFER_LIST_TABLE + ".dest_device_id"
                + "=" + DeviceTables.BOUND_DEVICE_LIST_TABLE + ".device_id";
        KernelLog.d(TAG, "createTransmissionView=" + viewSql);
        db.execSQL(viewSql);
    }

    /**
     * 创建Boundlist表
     */
    private void createBoundDeviceListTable(SQLiteDatabase db) {
        // Twelve columns counting _id. It lacks the status columns that Version16Upgrade adds and
        // the device_version column that Version47Upgrade adds.
        String createDeviceTable = "CREATE TABLE " + DeviceTables.BOUND_DEVICE_LIST_TABLE + "("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "device_id TEXT,"
                + "device_type TEXT,"
                + "status TEXT,"
                + "ctime TEXT,"
                + "mtime TEXT,"
                + "is_auth TEXT,"
                + "device_desc TEXT,"
                + "device_category TEXT,"
                + "has_access_token INTEGER,"
                + "is_online INTEGER,"
                + "device_capacity TEXT)";
        KernelLog.d(TAG, "createBoundDeviceListTable15:" + createDeviceTable);
        db.execSQL(createDeviceTable);
    }
}

/*
 * Brings the device schema to version 16 in two independent phases. The first phase recreates the
 * version 15 tables and view exactly as Version15Upgrade does. On a database that already has
 * them, the first CREATE fails, the failure is logged, and the rest of that phase is skipped. The
 * second phase adds eleven online and network status columns to the bound device list. As a
 * result, a version 15 database and an empty one end with the same bound table layout. Each phase
 * has its own try block, so a failure in the first never stops the second.
 */
package com.baidu.netdisk.device.devicepush.provider;

import android.database.sqlite.SQLiteDatabase;

import com.baidu.netdisk.db.DatabaseUpgrade;
import com.baidu.netdisk.kernel.KernelLog;

public class Version16Upgrade extends DatabaseUpgrade {
    public static final String TAG = "Version16";

    @Override
    public void upgrade(SQLiteDatabase db) {
        KernelLog.d(TAG, "upgradeToVer 16");
        try {
            createVersion16Tables(db);
        } catch (Exception e) {
            KernelLog.w(TAG, "upgradeToVerFifteen", e);
        }

        KernelLog.d(TAG, "upgradeToVer 16");
        // This phase runs whatever the first phase did. On a database that already holds the
        // version 15 tables, it is the only part that changes anything.
        try {
            addOnlineStatusColumns(db);
        } catch (Exception e) {
            KernelLog.w(TAG, "upgradeToVerSixteen", e);
        }
    }

    /**
     * Same three steps and order as Version15Upgrade, building the version 15 layout that
     * addOnlineStatusColumns then extends.
     */
    private void createVersion16Tables(SQLiteDatabase db) {
        createTransmissionTable(db);
        createBoundDeviceListTable(db);
        createTransmissionView(db);
    }

    /**
     * Identical to the version 15 transfer table.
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
        // Identical to the version 15 view; the status columns added later are not in its select
        // list.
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
        // Version 15 layout; the eleven status columns are appended afterwards, whether this table
        // was just created or already existed.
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

    /**
     * SQLite adds one column per ALTER TABLE statement, so these run one by one with no guard. A
     * failing statement throws, the columns before it stay added, and the columns after it are not
     * added. For example, if outer_ip already exists, last_active_time, physical_online and
     * logic_online stay added, and inner_ip through push_channel_id are skipped.
     */
    public void addOnlineStatusColumns(SQLiteDatabase db) {
        db.execSQL("ALTER TABLE " + DeviceTables.BOUND_DEVICE_LIST_TABLE + " ADD COLUMN "
                + "last_active_time INTEGER");
        db.execSQL("ALTER TABLE " + DeviceTables.BOUND_DEVICE_LIST_TABLE + " ADD COLUMN "
                + "physical_online INTEGER");
        db.execSQL("ALTER TABLE " + DeviceTables.BOUND_DEVICE_LIST_TABLE + " ADD COLUMN "
                + "logic_online INTEGER");
        db.execSQL("ALTER TABLE " + DeviceTables.BOUND_DEVICE_LIST_TABLE + " ADD COLUMN "
                + "outer_ip TEXT");
        db.execSQL("ALTER TABLE " + DeviceTables.BOUND_DEVICE_LIST_TABLE + " ADD COLUMN "
                + "inner_ip TEXT");
        db.execSQL("ALTER TABLE " + DeviceTables.BOUND_DEVICE_LIST_TABLE + " ADD COLUMN "
                + "nat_type INTEGER");
        db.execSQL("ALTER TABLE " + DeviceTables.BOUND_DEVICE_LIST_TABLE + " ADD COLUMN "
                + "battery INTEGER");
        db.execSQL("ALTER TABLE " + DeviceTables.BOUND_DEVICE_LIST_TABLE + " ADD COLUMN "
                + "network_type INTEGER");
        db.execSQL("ALTER TABLE " + DeviceTables.BOUND_DEVICE_LIST_TABLE + " ADD COLUMN "
                + "ssid TEXT");
        db.execSQL("ALTER TABLE " + DeviceTables.BOUND_DEVICE_LIST_TABLE + " ADD COLUMN "
                + "signal_strength INTEGER");
        db.execSQL("ALTER TABLE " + DeviceTables.BOUND_DEVICE_LIST_TABLE + " ADD COLUMN "
                + "push_channel_id TEXT");
    }
}

/*
 * Builds the device-push SQLite schema: a transfer list table, a bound device list table, and a
 * view that joins each transfer to its destination device. onCreate creates all three on a new
 * database. getDatabaseUpgrade hands back one upgrade step object, chosen by the existing schema
 * version. Table and view names come from DeviceTables, which the upgrade steps also use.
 */
package com.baidu.netdisk.device.devicepush.provider;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.baidu.netdisk.component.annotation.router.RouterDBOpenable;
import com.baidu.netdisk.db.DatabaseUpgrade;
import com.baidu.netdisk.db.IDatabaseOpenable;
import com.baidu.netdisk.kernel.KernelLog;

@RouterDBOpenable("DeviceDatabase")
public class DeviceDatabase implements IDatabaseOpenable {
    public static final String TAG = "DeviceDatabase";

    /**
     * The context is neither stored nor used.
     */
    public DeviceDatabase(Context contant) {

    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        createTables(db);
    }

    /**
     * Bounds are tested in ascending order, so a version lands in the first range that holds it: 3
     * or 15 gives Version15Upgrade, 16 gives Version16Upgrade, 17 through 47 give
     * Version47Upgrade, and 48 or above gives null. Each call builds a new step object.
     */
    @Override
    public DatabaseUpgrade getDatabaseUpgrade(int version) {
        // Pick the upgrade step for the given database version
        if (version <= 15) {
            return (new Version15Upgrade());
        }
        else if (version <= 16) {
            return (new Version16Upgrade());
        }
        else if (version <= 47) {
            return new Version47Upgrade();
        }
        return null;
    }

    private void createTables(SQLiteDatabase db) {
        // Both tables are created before the view that joins them.
        createTransmissionTable(db);
        createBoundDeviceListTable(db);
        createTransmissionView(db);
    }

    private void createTransmissionTable(SQLiteDatabase db) {
        // ON CONFLICT REPLACE makes an insert with an existing task_id delete the old row and keep
        // the new one, so each non-null task_id has one row. Null task_ids never conflict, because
        // SQLite treats NULLs as distinct.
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
        // The INNER JOIN drops transfers whose dest_device_id matches no bound device_id. It would
        // list a transfer twice if two bound rows shared that device_id.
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

    private void createBoundDeviceListTable(SQLiteDatabase db) {
        // A fresh install gets the full column set at once: the version 15 columns, the status
        // columns added in version 16, and device_version placed after device_type.
        String createDeviceTable = "CREATE TABLE " + DeviceTables.BOUND_DEVICE_LIST_TABLE + "("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "device_id TEXT,"
                + "device_type TEXT,"
                + "device_version TEXT,"
                + "status TEXT,"
                + "ctime TEXT,"
                + "mtime TEXT,"
                + "is_auth TEXT,"
                + "device_desc TEXT,"
                + "device_category TEXT,"
                + "has_access_token INTEGER,"
                + "is_online INTEGER,"
                + "device_capacity TEXT,"
                + "last_active_time INTEGER,"
                + "physical_online INTEGER,"
                + "logic_online INTEGER,"
                + "outer_ip TEXT,"
                + "inner_ip TEXT,"
                + "nat_type INTEGER,"
                + "battery INTEGER,"
                + "network_type INTEGER,"
                + "ssid TEXT,"
                + "signal_strength INTEGER,"
                + "push_channel_id TEXT)";
        KernelLog.d(TAG, "createBackupedFilesTable:" + createDeviceTable);
        db.execSQL(createDeviceTable);
    }
}

/*
 * Opens a per-account SQLite database through the shared helper base class and creates its one
 * transfer-record table when the file is first created. The file name is the account id followed
 * by a fixed suffix, so each account gets its own file. The provider builds one instance per
 * logged-in id and asks it for readable or writable connections. Schema upgrades are routed
 * through the upgrader that getUpgrader returns.
 */
package com.baidu.netdisk.share.storage.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.baidu.netdisk.db.DatabaseHelper;
import com.baidu.netdisk.db.IUpgradable;
import com.baidu.netdisk.kernel.KernelLog;

/**
 * database used save transfer file
 */
public class OfflineResourcesDatabase extends DatabaseHelper {
    // 数据库版本
    public static final int DATABASE_VERSION = 1;

    public static final String DATABASE_NAME = "ntdk_hook_resources.db";

    public static final String TAG = "OfflineResourcesDatabase";


    @Override
    public IUpgradable getUpgrader() {
        // A new upgrader is returned on each call; it holds no instance state.
        return new OfflineResourcesUpgrader();
    }

    /**
     * 不要直接调用此函数初始化，统一通过{@link OfflineResourcesProvider}实现的ContentProvider实例来获取/操作数据
     *
     * @param context
     */
    public OfflineResourcesDatabase(Context context, String userName) {
        // Passes no cursor factory and version 1, the schema version that onCreate builds.
        super(context, buildDatabaseFileName(userName), null, DATABASE_VERSION);
    }

    public static String buildDatabaseFileName(final String uid) {
        // Plain concatenation with no separator: uid "42" gives "42ntdk_hook_resources.db".
        return uid + DATABASE_NAME;
    }


    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {

        // 创建转存记录表
        createTransferFileTable(sqLiteDatabase);

    }

    /**
     * 创建转存记录表
     * @param db
     */
    private void createTransferFileTable(SQLiteDatabase db) {
        StringBuilder resultBuilder = new StringBuilder();
        resultBuilder.append("CREATE TABLE ");
        resultBuilder.append(ResourceTableNames.TABLE_TRANSFER_FILE_RESOURCE);
        resultBuilder.append(" (");

        resultBuilder.append("_id");
        resultBuilder.append(" INTEGER PRIMARY KEY AUTOINCREMENT,");

        resultBuilder.append("server_path");
        resultBuilder.append(" TEXT NOT NULL,");

        resultBuilder.append("task_id");
        resultBuilder.append(" INTEGER NOT NULL,");

        resultBuilder.append("share_id");
        resultBuilder.append(" TEXT NOT NULL,");

        resultBuilder.append("uk");
        resultBuilder.append(" TEXT NOT NULL,");

        //网盘文件服务器识别码
        resultBuilder.append("fsid");
        // fsid is the only optional column; every column except the auto-assigned _id must be
        // supplied on insert, or the insert fails.
        resultBuilder.append(" TEXT,");

        resultBuilder.append("type");
        resultBuilder.append(" INTEGER NOT NULL");

        resultBuilder.append(");");
        KernelLog.debug(TAG,"createHistoryResourceTable=" + resultBuilder.toString());
        // Runs only from onCreate, so the table is created once per database file.
        db.execSQL(resultBuilder.toString());
    }
}

/*
 * Opens the SQLite file under a fixed name at version 1 and, on creation, builds the one
 * strengthen-app table from the contract's column names. getUpgradable supplies no upgrade
 * handler.
 */
package com.baidu.netdisk.strengthenapp.storage;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.provider.BaseColumns;

import com.baidu.netdisk.db.DatabaseHelper;
import com.baidu.netdisk.db.IUpgradable;
import com.baidu.netdisk.kernel.log.DebugLog;

/**
 * 一键加固APP数据库生成类.
 */
public class StrengthenAppDatabase extends DatabaseHelper {

    public static final String TAG = "StrengthenAppDatabaseInfo";
    public static final String DATABASE_NAME = "ntdk_hook_strengthen_app.db";

    public static final int DATABASE_VERSION = 1;

    public StrengthenAppDatabase(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        createTable(db);
    }

    private void createTable(SQLiteDatabase db) {
        // The app_id, title, download_url, type, package_name and is_install columns are NOT NULL,
        // so an insert must supply all six. UNIQUE(app_id) ON CONFLICT IGNORE drops a duplicate
        // app_id only when the statement has no conflict clause of its own. In SQLite, an explicit
        // algorithm such as the REPLACE the provider passes by default overrides it, and then the
        // older row with that app_id is replaced.
        String sql = "CREATE TABLE IF NOT EXISTS " + StrengthenAppTable.TABLE_NAME + " ("
                + BaseColumns._ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + StrengthenAppContract.Columns.APP_ID + " INTEGER NOT NULL,"
                + StrengthenAppContract.Columns.TITLE + " TEXT NOT NULL,"
                + StrengthenAppContract.Columns.APP_DESC + " TEXT,"
                + StrengthenAppContract.Columns.CONTENT + " TEXT,"
                + StrengthenAppContract.Columns.DOWNLOAD_URL + " TEXT NOT NULL,"
                + StrengthenAppContract.Columns.ICON_URL + " TEXT,"
                + StrengthenAppContract.Columns.ORIGINAL_URL + " TEXT,"
                + StrengthenAppContract.Columns.SIZE + " TEXT,"
                + StrengthenAppContract.Columns.TYPE + " INTEGER NOT NULL,"
                + StrengthenAppContract.Columns.PACKAGE_NAME + " TEXT NOT NULL,"
                + StrengthenAppContract.Columns.IS_RECOMMEND + " INTEGER,"
                + StrengthenAppContract.Columns.IS_NEW + " INTEGER, "
                + StrengthenAppContract.Columns.IS_INSTALL + " INTEGER NOT NULL,"
                + "UNIQUE(" + StrengthenAppContract.Columns.APP_ID + ") ON CONFLICT IGNORE)";
        DebugLog.v(TAG, "Create Table SQL is :" + sql);
        // IF NOT EXISTS keeps this from failing if the table is already present.
        db.execSQL(sql);
    }

    @Override
    public IUpgradable getUpgradable() {
        return null;
    }
}

/*
 * Opens a per-user SQLite file for search history and creates its single history table on first
 * open. Each construction also deletes two older database files for the same user.
 */
package com.baidu.netdisk.cloudfile.storage.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.baidu.netdisk.db.DatabaseHelper;
import com.baidu.netdisk.db.IUpgradable;
import com.baidu.netdisk.kernel.KernelLog;

public class SearchHistoryDatabase extends DatabaseHelper {
    public static final String TAG = "SearchHistoryDatabase";

    public static final int DATABASE_VERSION = 1;

    public interface Tables {
        String HISTORY_TABLE = "history";
    }

    public static final String DATABASE_NAME = "search_history.db";

    public SearchHistoryDatabase(final Context context, final String uid) {
        // The file name is the uid followed by the base name, so uid 123 gives
        // 123search_history.db and each account gets its own file.
        super(context, uid + DATABASE_NAME, null, DATABASE_VERSION);

        deleteLegacyDatabases(context, uid);
    }

    @Override
    public IUpgradable getUpgrader() {
        return null;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        KernelLog.DebugLog.d(TAG, "onCreate");
        createHistoryTable(db, Tables.HISTORY_TABLE);
    }

    private void createHistoryTable(final SQLiteDatabase db, String tableName) {
        // UNIQUE on searched_text with ON CONFLICT REPLACE means that inserting existing text
        // removes the old row and adds a new one with a fresh _id and time, so each text is stored
        // once.
        db.execSQL("CREATE TABLE IF NOT EXISTS " + tableName + " ("
                + "_id"
                + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "searched_text"
                + " TEXT,"
                + "searched_time"
                + " INTEGER,"
                + " UNIQUE("
                + "searched_text"
                + ") ON CONFLICT REPLACE);");
    }

    private void deleteLegacyDatabases(Context context, String uid) {
        context.deleteDatabase(DatabaseNames.DATABASE_NAME);
        context.deleteDatabase(uid + DatabaseNames.DATABASE_NAME);
    }
}

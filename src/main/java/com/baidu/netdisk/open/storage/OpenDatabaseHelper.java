/*
 * Defines the SQLite schema for a local store of apps, sessions and the download, preview and
 * upload records tied to them. The constructor opens the named database at version 1 through the
 * DatabaseHelper base, and onCreate builds the five tables first and their indexes after. Sessions
 * refer to apps by app_id, and each transfer table refers to sessions by session_id, as plain text
 * columns with no foreign keys. The join strings in OpenTableNames depend on these column names.
 */
package com.baidu.netdisk.open.storage;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.baidu.netdisk.db.DatabaseHelper;
import com.baidu.netdisk.db.IUpgradable;
import com.baidu.netdisk.transfer.storage.db.DatabaseTimeHelper;

public class OpenDatabaseHelper extends DatabaseHelper {
    public static final String DATABASE_NAME = "ntdk_hook_open.db";
    public static final int DATABASE_VERSION = 1;
    public static final String TAG = "OpenDatabaseInfo";

    public OpenDatabaseHelper(Context context) {
        // Passes a null cursor factory, so queries use the default cursor, and version 1, the same
        // value as DATABASE_VERSION.
        super(context, DATABASE_NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Tables must exist before createIndexes runs, since each CREATE INDEX names one of them.
        createTables(db);
        createIndexes(db);
    }

    private void createTables(SQLiteDatabase db) {
        // ON CONFLICT REPLACE on app_id means inserting a known app_id deletes the old row and
        // inserts the new one, so the app gets a fresh _id rather than an update in place.
        db.execSQL("CREATE TABLE apps("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "app_id TEXT NOT NULL,"
                + "package_name TEXT NOT NULL,"
                + "sign_md5 TEXT NOT NULL,"
                + "is_authenticated BOOLEAN NOT NULL DEFAULT 1,"
                + "UNIQUE(app_id) ON CONFLICT REPLACE"
                + ")");

        // The default time value is concatenated straight into each date column's DEFAULT clause,
        // so it must be text that SQLite accepts as a default.
        DatabaseTimeHelper timeHelper = new DatabaseTimeHelper();

        // ON CONFLICT FAIL makes a second insert with an existing session_id stop with a
        // constraint error instead of overwriting the session.
        db.execSQL("CREATE TABLE sessions("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "session_id TEXT NOT NULL,"
                + "action TEXT NOT NULL,"
                + "binder_id TEXT NOT NULL,"
                + "app_id TEXT NOT NULL,"
                + "date BIGINT NOT NULL DEFAULT "
                + timeHelper.getDefaultTimeValue() + ","
                + "UNIQUE(session_id) ON CONFLICT FAIL"
                + ")");
        // A download is unique per session and URL pair; repeating the same triple replaces the
        // earlier row, which resets is_notified and error_code to their defaults unless new values
        // are given.
        db.execSQL("CREATE TABLE downloads("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "local_url TEXT NOT NULL,"
                + "remote_url TEXT NOT NULL,"
                + "date BIGINT NOT NULL DEFAULT "
                + timeHelper.getDefaultTimeValue() + ","
                + "is_notified BOOLEAN NOT NULL DEFAULT 0,"
                + "error_code INTEGER NOT NULL DEFAULT 0,"
                + "session_id TEXT NOT NULL,"
                + "UNIQUE(session_id,local_url,remote_url) ON CONFLICT REPLACE"
                + ")");
        db.execSQL("CREATE TABLE previews("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "remote_url TEXT NOT NULL,"
                + "date BIGINT NOT NULL DEFAULT "
                + timeHelper.getDefaultTimeValue() + ","
                + "is_notified BOOLEAN NOT NULL DEFAULT 0,"
                + "error_code INTEGER NOT NULL DEFAULT 0,"
                + "session_id TEXT NOT NULL,"
                + "UNIQUE(session_id,remote_url) ON CONFLICT REPLACE"
                + ")");
        // Unlike downloads and previews, a duplicate upload triple is ignored: the first row stays
        // and the insert changes nothing.
        db.execSQL("CREATE TABLE uploads("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "local_url TEXT NOT NULL,"
                + "remote_url TEXT NOT NULL,"
                + "date BIGINT NOT NULL DEFAULT "
                + timeHelper.getDefaultTimeValue() + ","
                + "is_notified BOOLEAN NOT NULL DEFAULT 0,"
                + "error_code INTEGER NOT NULL DEFAULT 0,"
                + "session_id TEXT NOT NULL,"
                + "UNIQUE(session_id,local_url,remote_url) ON CONFLICT IGNORE"
                + ")");
    }

    private void createIndexes(SQLiteDatabase db) {
        // IF NOT EXISTS lets these statements run again without error when an index is already
        // there.
        db.execSQL("CREATE INDEX IF NOT EXISTS " + OpenIndexNames.openAppsAppidPackagenameSignmd5Index +
                " ON " + "apps" + "("
                + "app_id,"
                + "package_name,"
                + "sign_md5"
                + ")");

        db.execSQL("CREATE INDEX IF NOT EXISTS " + OpenIndexNames.openDownloadsLocalUrlIndex +
                " ON " +  "downloads" + "("
                + "remote_url,"
                + "local_url"
                + ")");

        db.execSQL("CREATE INDEX IF NOT EXISTS " + OpenIndexNames.openPreviewsLocalUrlIndex +
                " ON " +  "previews" + "("
                + "remote_url"
                + ")");


        db.execSQL("CREATE INDEX IF NOT EXISTS " + OpenIndexNames.openUploadsRemoteUrlIndex +
                " ON " +  "uploads" + "("
                + "local_url,"
                + "remote_url"
                + ")");
    }

    @Override
    public IUpgradable getUpgradable() {
        return null;
    }
}

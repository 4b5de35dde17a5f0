/*
 * Creates and opens the SQLite store for ad data: onCreate builds six tables, onOpen turns on
 * foreign key enforcement for writable connections, and getUpgradable returns a VersionRegistry
 * that supplies stepwise schema changes. The schedule table is the parent, keyed by advertise_id.
 * The contents, actions and callbacks tables reference it with ON DELETE CASCADE, while personal
 * and downloads have no foreign key. New databases get the full column set here, so every column
 * an Upgrade class adds must also appear in these CREATE statements.
 */
package com.baidu.netdisk.advertise.storage.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.baidu.netdisk.db.DatabaseHelper;
import com.baidu.netdisk.db.IUpgradable;
import com.baidu.netdisk.transfer.storage.db.DatabaseTimeHelper;

/**
 * Database holding the advertise tables.
 */
public class AdvertiseDatabase extends DatabaseHelper {
    /**
     * Passed to the superclass together with NAME; VersionRegistry keys its steps by integers from
     * 2 up to this value.
     */
    public static final int DATABASE_VERSION = 9;

    public static final String NAME = "ntdk_hook_ad.db";

    public static final String TAG = "AdvertiseDatabase";

    public AdvertiseDatabase(Context context) {
        super(context, NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Each create helper issues a plain CREATE TABLE without IF NOT EXISTS, so onCreate works
        // only on an empty database, and an existing table makes execSQL throw SQLiteException.
        createScheduleTable(db);
        createContentsTable(db);
        createActionsTable(db);
        createPersonalTable(db);
        createDownloadsTable(db);
        createCallbacksTable(db); //广告回调表
    }

    @Override
    public void onOpen(SQLiteDatabase db) {
        super.onOpen(db);
        if (!db.isReadOnly()) {
            // Enable foreign key constraints
            db.execSQL("PRAGMA foreign_keys=ON;");
        }

    }

    interface Schema {

        /**
         * Used by the child tables here and by Upgrade10016. The schedule table declares
         * advertise_id UNIQUE, which SQLite requires of the parent key of a foreign key.
         */
        final String referenceScheduleClause = "REFERENCES schedule(advertise_id)";

    }

    @Override
    public IUpgradable getUpgradable() {
        return new VersionRegistry();
    }


    private void createScheduleTable(SQLiteDatabase db) {
        // REPLACE on advertise_id means that storing an ad that already exists deletes the old row
        // and inserts the new one. Columns the new insert leaves out become NULL rather than
        // keeping their old values.
        final String sql = "CREATE TABLE schedule(" +
                "_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                "advertise_id TEXT NOT NULL, " +
                "pos_id TEXT NOT NULL, " +
                "source TEXT NOT NULL, " +
                "type TEXT NOT NULL, " +
                "start_time INTEGER, " +
                "end_time INTEGER, " +
                "flow_rate INTEGER, " +
                "show_time INTEGER, " +
                "switch_time INTEGER, " +
                "img_time INTEGER, " +
                "callback INTEGER, " +
                "can_skip BOOLEAN, " +
                "dsp_name TEXT, " +
                "channel_id TEXT, " +
                "channel_show TEXT, " +
                "channel_click TEXT, " +
                "can_close BOOLEAN, " +
                "ad_warn TEXT," +
                "tag TEXT, " +
                "ad_btn INTEGER,  " +
                "ad_countdown INTEGER,  " +
                "ad_recharge INTEGER,  " +
                "ad_used TEXT,  " +
                "UNIQUE(advertise_id) ON CONFLICT REPLACE)";

        db.execSQL(sql);
    }

    private void createContentsTable(SQLiteDatabase db) {
        // IGNORE turns a duplicate (advertise_id, resolution, url) insert into a silent no-op that
        // keeps the first row. SQLite treats NULLs as distinct in UNIQUE, so rows with a NULL url
        // never collide.
        final String sql = "CREATE TABLE contents(" +
                "_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                "advertise_id TEXT NOT NULL, " +
                "resolution TEXT NOT NULL, " +
                "url TEXT, " +
                "UNIQUE(advertise_id, resolution, url) ON CONFLICT IGNORE, " +
                "FOREIGN KEY(advertise_id) " + Schema.referenceScheduleClause + " " +
                "ON DELETE CASCADE" +
                ")";

        db.execSQL(sql);
    }

    private void createActionsTable(SQLiteDatabase db) {
        // Holds at most one action per ad; a second insert for the same advertise_id replaces the
        // first.
        final String sql = "CREATE TABLE actions(" +
                "_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                "advertise_id TEXT NOT NULL, " +
                "action_type TEXT NOT NULL DEFAULT none, " +
                "action_title TEXT, " +
                "action_url TEXT, " +
                "app_name TEXT, " +
                "app_package TEXT, " +
                "app_version TEXT, " +
                "app_size BIGINT, " +
                "app_ext TEXT, " +
                "web_packages TEXT, " +
                "sdk_ext TEXT, " +
                "UNIQUE(advertise_id) ON CONFLICT REPLACE, " +
                "FOREIGN KEY(advertise_id) " + Schema.referenceScheduleClause + " " +
                "ON DELETE CASCADE" +
                ")";

        db.execSQL(sql);
    }

    private void createCallbacksTable(SQLiteDatabase db) {
        // One ad may hold several callbacks of the same type if their urls differ. Upgrade10016
        // repeats this statement, and the two must stay identical.
        final String sql = "CREATE TABLE callbacks(" +
                "_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                "advertise_id TEXT NOT NULL, " +
                "callback_type INTEGER NOT NULL, " +
                "url TEXT, " +
                "UNIQUE(advertise_id, callback_type, url) ON CONFLICT REPLACE, " +
                "FOREIGN KEY(advertise_id) " + Schema.referenceScheduleClause + " " +
                "ON DELETE CASCADE" +
                ")";

        db.execSQL(sql);
    }

    private void createPersonalTable(SQLiteDatabase db) {
        // Keeps one row per ad and account: inserting (ad "a", uid 7) twice leaves a single row
        // with the second insert's values.
        final String sql = "CREATE TABLE personal(" +
                "_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                "advertise_id TEXT NOT NULL, " +
                "account_uid BIGINT NOT NULL, " +
                "end_time INTEGER NOT NULL DEFAULT 0, " +
                "is_closed BOOLEAN, " +
                "UNIQUE(advertise_id,account_uid) ON CONFLICT REPLACE" +
                ")";

        db.execSQL(sql);
    }

    private void createDownloadsTable(SQLiteDatabase db) {
        // The date default is the SQL text this helper returns, spliced into the DDL, so inserts
        // that omit date take that expression; Upgrade7150 builds the same table this way.
        DatabaseTimeHelper helper = new DatabaseTimeHelper();
        final String sql = "CREATE TABLE downloads(" +
                "_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                "advertise_id TEXT NOT NULL, " +
                "package_name TEXT NOT NULL," +
                "local_url TEXT NOT NULL," +
                "remote_url TEXT NOT NULL," +
                "size INTEGER," +
                "state INTEGER NOT NULL," +
                "offset_size INTEGER NOT NULL DEFAULT 0," +
                "date  BIGINT NOT NULL DEFAULT " + helper.getCurrentTimeSql() + "," +
                "extra_info_num INTEGER NOT NULL DEFAULT 0," +
                "priority INTEGER NOT NULL DEFAULT 0," +
                "UNIQUE(advertise_id,remote_url) ON CONFLICT REPLACE" +
                ")";

        db.execSQL(sql);
    }

}

/*
 * Makes four changes inside one try block: two columns on schedule, web_packages on actions, and
 * the new personal and downloads tables. It then clears and commits the KEY_ADVERTISES_TAB_VERSION
 * config entry. Because all four changes share the try, a SQLiteException in an early step skips
 * the later ones; for example, if adding can_close throws, personal and downloads are never
 * created here. The two CREATE statements copy those in AdvertiseDatabase and must stay identical
 * to them.
 */
package com.baidu.netdisk.advertise.storage.db;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import com.baidu.netdisk.config.GlobalConfig;
import com.baidu.netdisk.db.IVersion;
import com.baidu.netdisk.db.TableBuilder;
import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.transfer.storage.db.DatabaseTimeHelper;

/**
 * 升级到7150版本
 * 
 */
public class Upgrade7150 implements IVersion {
    public static final String TAG = "Version7150";

    @Override
    public void upgrade(SQLiteDatabase db) {
        TableBuilder builder = new TableBuilder("schedule");
        TableBuilder builderActions = new TableBuilder("actions");
        try {
            builder.addColumn("can_close", "BOOLEAN")
                .addColumn("ad_warn", "TEXT")
                    .execute(db);
            builderActions.addColumn("web_packages", "TEXT").execute(db);
            createPersonalTable(db);
            createDownloadsTable(db);
        } catch (SQLiteException e) {
            KernelLog.DebugLog.error(TAG, "Upgrade failed!", e);
        }
        // The config reset sits outside the try, so it runs after both a full and a partial
        // upgrade.
        KernelLog.DebugLog.debug(TAG, "clear advertise tab version!");
        GlobalConfig.getInstance().remove("KEY_ADVERTISES_TAB_VERSION");
        GlobalConfig.getInstance().commit();
    }

    private void createPersonalTable(SQLiteDatabase db){
        // There is no IF NOT EXISTS, so running this on a database that already has a personal
        // table throws and jumps to the catch in upgrade.
        final String sql = "CREATE TABLE personal("+
                "_id INTEGER PRIMARY KEY AUTOINCREMENT, "+
                "advertise_id TEXT NOT NULL, "+
                "account_uid BIGINT NOT NULL, "+
                "end_time INTEGER NOT NULL DEFAULT 0, "+
                "is_closed BOOLEAN, "+
                "UNIQUE(advertise_id,account_uid) ON CONFLICT REPLACE"+
                ")";

        db.execSQL(sql);
    }

    private void createDownloadsTable(SQLiteDatabase db) {
        DatabaseTimeHelper helper = new DatabaseTimeHelper();
        // The date default comes from the SQL text DatabaseTimeHelper returns, spliced into the
        // DDL when the string is built.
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

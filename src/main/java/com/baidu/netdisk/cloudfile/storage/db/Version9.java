/*
 * Installs two SQLite triggers on cachefilelist that keep a directory's descendant rows in step
 * with it: one deletes them after the directory row is deleted, the other rewrites their path
 * prefixes after its server_path changes. Errors are logged and not rethrown.
 */
package com.baidu.netdisk.cloudfile.storage.db;

import android.database.sqlite.SQLiteDatabase;

import com.baidu.netdisk.db.DatabaseUpgrade;
import com.baidu.netdisk.kernel.log.DebugLog;

public class Version9 extends DatabaseUpgrade {
    public static final String TAG = "Version9";

    @Override
    public void onUpgrade(SQLiteDatabase database) {
        DebugLog.debug(TAG, "upgradeToVerNine");
        try {
            // CREATE TRIGGER fails when a trigger of that name exists, so the old one is dropped
            // first.
            database.execSQL("DROP TRIGGER IF EXISTS directories_delete");
            createDirectoriesDeleteTrigger(database);
            createDirectoriesMoveTrigger(database);
        } catch (Exception e) {
            DebugLog.error(TAG, "onUpgrade.newVersion.9:" + e.getMessage(), e);
        }
    }

    /**
     * Example: deleting directory /a also deletes rows whose parent_path starts with "/a/", such
     * as /a/b.
     */
    private void createDirectoriesDeleteTrigger(SQLiteDatabase database) {
        // Delete the children when parent directory has been deleted
        String createTriggerSql = "CREATE TRIGGER directories_delete AFTER DELETE ON "
                + "cachefilelist" + " FOR EACH ROW BEGIN DELETE FROM "
                + "cachefilelist" + " WHERE old." + "isdir" + "="
                + "1" + " AND " + "parent_path" + " LIKE old."
                + "server_path" + "||'/%'; END;";
        database.execSQL(createTriggerSql);
    }

    /**
     * Example: moving /a to /b turns server_path /a/c/d.txt into "/b" plus substr from position 3,
     * giving /b/c/d.txt, and parent_path /a/c into /b/c.
     */
    private void createDirectoriesMoveTrigger(SQLiteDatabase database) {
        // When a directory moved
        String createTriggerSql = "CREATE TRIGGER directories_move AFTER UPDATE ON "
                + "cachefilelist" + " BEGIN UPDATE "
                + "cachefilelist" + " SET " + "server_path"
                + "=new." + "server_path" + "||substr("
                + "server_path" + ",length(old." + "server_path"
                + ")+1)," + "parent_path" + "=new." + "server_path"
                + "||substr(" + "parent_path" + ",length(old."
                + "server_path" + ")+1)" + " WHERE old."
                + "isdir" + "=" + "1" + " AND old."
                + "server_path" + " <> new." + "server_path"
                + " AND " + "parent_path" + " LIKE old." + "server_path"
                + "||'/%'; END;";

        database.execSQL(createTriggerSql);
    }
}

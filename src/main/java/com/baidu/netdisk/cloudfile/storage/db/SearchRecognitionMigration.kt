/*
 * Schema migration that adds per-file recognition results, a table of operators with a weight and
 * an enable flag, a view that joins results from enabled operators to cachefilelist rows, two
 * operator columns on search_result, and a trigger that clears results when a cachefilelist row is
 * deleted. applyMigration runs the steps in a fixed order, so the view and trigger come after the
 * tables they read. The search_result step adds columns to an existing table, so that table must
 * already be there.
 */
package com.baidu.netdisk.cloudfile.storage.db

import android.database.sqlite.SQLiteDatabase
import com.baidu.netdisk.db.DatabaseUpgrade
import com.baidu.netdisk.db.TableBuilder

class SearchRecognitionMigration : DatabaseUpgrade() {
    override fun applyMigration(db: SQLiteDatabase) {
        createRecognitionResultTable(db)
        createRecognitionOperatorTable(db)
        createRecognitionView(db)
        createSearchResultTable(db)
        createDeleteTrigger(db)
    }

    // 添加识别算子数据表
    private fun createRecognitionResultTable(db: SQLiteDatabase) {
        // The composite key allows one result per file and operator pair; inserting the same pair
        // again fails unless the insert names a conflict clause.
        db.execSQL("CREATE TABLE search_recognition_result ("
                + "fid TEXT, "
                + "operator_id INTEGER, "
                + "recognition_result TEXT NOT NULL, "
                + "server_mtime INTEGER, "
                + " PRIMARY KEY (fid, operator_id))")
    }

    // 添加识别算子配置表
    private fun createRecognitionOperatorTable(db: SQLiteDatabase) {
        // New operators default to weight 100 and is_enable 0, so they stay out of the view until
        // they are enabled.
        db.execSQL("CREATE TABLE search_recognition_operator ("
                + "operator_id INTEGER PRIMARY KEY, "
                + "weight INTEGER NOT NULL DEFAULT 100, "
                + "description TEXT, "
                + "is_enable INTEGER NOT NULL DEFAULT 0)")
    }

    // 添加识别算子数据表与cachefilelist关联的视图
    private fun createRecognitionView(db: SQLiteDatabase) {
        // The inner query keeps only results whose operator has is_enable=1 and attaches that
        // operator's weight. The outer join on fid then gives one row per file and enabled
        // operator, e.g. a file with results from two enabled operators appears twice. IF NOT
        // EXISTS leaves an existing view unchanged.
        db.execSQL("CREATE VIEW IF NOT EXISTS v_search_recognition_result AS SELECT " +
                "_id, " +
                "cachefilelist.fid, " +
                "server_path, " +
                "file_name, " +
                "isdir, " +
                "state, " +
                "file_category, " +
                "file_property, " +
                "parent_path, " +
                "blocklist, " +
                "file_md5, " +
                "s3_handle, " +
                "file_size, " +
                "server_ctime, " +
                "server_mtime, " +
                "client_ctime, " +
                "client_mtime, " +
                "is_my_shared_root_directory, " +
                "file_is_collection, " +
                "server_atime, " +
                "wp_file, " +
                "operator_id, " +
                "recognition_result, " +
                "weight " +
                "FROM cachefilelist, " +
                "(SELECT fid, search_recognition_operator.operator_id, " +
                "recognition_result, weight FROM " +
                "search_recognition_result, search_recognition_operator WHERE " +
                "search_recognition_operator.operator_id IN " +
                "( SELECT operator_id FROM search_recognition_operator " +
                "WHERE is_enable=1) AND " +
                "search_recognition_result.operator_id=" +
                "search_recognition_operator.operator_id) as search " +
                " WHERE search.fid=cachefilelist.fid")
    }

    // 为搜索结果表添加算子列
    private fun createSearchResultTable(db: SQLiteDatabase) {
        // TableBuilder adds term_operator as TEXT and content_operator as INTEGER to
        // search_result.
        TableBuilder("search_result")
                .addColumn("term_operator", "TEXT")
                .addColumn("content_operator", "INTEGER")
                .execute(db)
    }

    // 删除文件时触发删除搜索识别文件结果
    private fun createDeleteTrigger(db: SQLiteDatabase) {
        // Each deleted cachefilelist row removes its results for every operator, matched by fid;
        // IF NOT EXISTS lets a repeated run pass this step.
        db.execSQL("CREATE TRIGGER IF NOT EXISTS "
                + "file_delete_trigger_search_recognition AFTER "
                + "DELETE ON cachefilelist FOR EACH ROW BEGIN "
                + "DELETE FROM search_recognition_result "
                + "WHERE fid=OLD.fid;"
                + "END;")
    }
}

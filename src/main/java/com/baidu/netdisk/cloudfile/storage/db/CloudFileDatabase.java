/*
 * Builds the SQLite schema for the cloud file store: the cached file list, a directory refresh
 * table, file manager task and failure tables, the recycle bin, baby and travel info, search
 * results, and recognition result and operator tables with a view joining them. onCreate runs
 * every create step on a fresh database, in an order where each table exists before the indexes,
 * triggers and view built on it. getTable hands out one upgrade object per target version. Two
 * triggers keep rows under a directory in step when that directory is deleted or renamed, and a
 * third drops recognition results of deleted files.
 */
package com.baidu.netdisk.cloudfile.storage.db;

import android.database.sqlite.SQLiteDatabase;

import com.baidu.netdisk.db.DatabaseUpgrade;
import com.baidu.netdisk.db.IDatabaseOpenable;
import com.baidu.netdisk.kernel.log.DebugLog;

/**
 * Supplies the create and upgrade hooks of IDatabaseOpenable; it holds no state, so every call
 * works only on the SQLiteDatabase passed in.
 */
public class CloudFileDatabase implements IDatabaseOpenable {
    
    /**
     * Tag for the DebugLog lines that echo create statements.
     */
    public static final String TAG = "CloudFileDatabase";

    /**
     * Table names shared by every create step, the view and the triggers; changing one renames the
     * table only for new databases, since existing ones keep the name they were created with.
     */
    public interface Tables {
        /** 整个网盘内的所有文件信息表 */
        String CLOUD_FILE_LIST = "cachefilelist";
        /** 刷新文件夹路径表 */
        String REFRESH_DIRECTORY_FILES = "refresh_directory_files";
        /** 文件管理器操作任务表 */
        String FILEMANAGER_TASKS = "filemanager_tasks";
        /** 文件管理器操作失败结果表 */
        String FILE_MANAGER_FAILED_LIST = "file_manager_failed_list";
        /** 回收站 */
        String RECYCLE_BIN_FILES = "recycle_bin_files";
        /** 宝宝类 */
        String BABY_TYPE_INFORMATION = "baby_type_information";
        /** 旅行类 */
        String TRAVEL_TYPE_INFORMATION = "travel_type_information";
        /** 搜索结果 */
        String SEARCH_RESULT = "search_result";

        /** 搜索识别结果表 */
        String SEARCH_RECOGNITION_RESULT = "search_recognition_result";
        /** 搜索识别算子表 */
        String SEARCH_RECOGNITION_OPERATOR = "search_recognition_operator";
    }

    /**
     * 视图
     */
    interface ViewNames {
        /** 搜索文件识别结果视图 */
        String SEARCH_RECOGNITION_VIEW = "v_search_recognition_result";
    }

    /**
     * 索引名称
     */
    interface IndexNames {
        /**
         * These are index names, not column names; createCloudFileIndexes pairs each with the
         * column it indexes, so the INDEX_ prefix carries no meaning.
         */
        String INDEX_PARENT_PATH = "PARENT_PATH";
        String FILE_ID = "FILE_ID";
        String FILE_SERVER_PATH = "FILE_SERVER_PATH";
        String FILE_NAME = "FILE_NAME";
        String FILE_SERVER_MTIME = "FILE_SERVER_MTIME";
        String INDEX_SERVER_ATIME = "FILE_SERVER_ATIME";
        String INDEX_IS_DIRECTORY = "FILE_IS_DIRECTORY";
        String INDEX_IS_COLLECTION = "FILE_IS_COLLECTION";
        String INDEX_CATEGORY = "FILE_CATEGORY";
        /**
         * 文件属性索引
         */
        String INDEX_PROPERTY = "FILE_PROPERTY";
        /**
         * 目录分类索引
         */
        String INDEX_DIR_CATEGORY = "DIR_CATEGORY";
    }


    /**
     * SQLite needs trigger names to be unique in the schema, and the two directory triggers are
     * created without IF NOT EXISTS, so creating them again fails.
     */
    interface TriggerNames {
        /**
         * 目录删除Trigger
         */
        String DIRECTORIES_DELETE_TRIGGER = "directories_delete";
        /**
         * 目录移动Trigger
         */
        String DIRECTORIES_MOVE_TRIGGER = "directories_move";
        /**
         * 文件删除时，删除相应识别结果的Trigger
         */
        String FILE_DELETE_SEARCH_RECOGNITION_TRIGGER = "file_delete_trigger_search_recognition";
    }
    
    /**
     * Expects an empty database: most steps use plain CREATE TABLE or CREATE TRIGGER, which throw
     * when the object already exists, so running it twice on one database fails at the first such
     * step.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        // The file list comes first because the indexes, both directory triggers, the view and the
        // file delete trigger all name it.
        createCloudFileTable(db, Tables.CLOUD_FILE_LIST);
        createRefreshDirectoryFilesTable(db);
        createFileManagerTaskTable(db);
        createFileManagerFailedListTable(db);
        createCloudFileIndexes(db);
        createDirectoriesDeleteTrigger(db);
        createDirectoriesMoveTrigger(db);
        createRecycleBinFilesTable(db);
        createBabyTypeInformationTable(db);
        createTravelTypeInformationTable(db);
        createSearchResultTable(db);

        // The result and operator tables are created before the view that selects from them.
        createSearchRecognitionResultTable(db);
        createSearchRecognitionOperatorTable(db);
        createSearchRecognitionView(db);
        // Created last; it fires on deletes from the file list and clears that fid's recognition
        // results.
        createFileDeleteTrigger(db);
    }

    /**
     * Maps a target schema version to the step that migrates into it; case order does not matter
     * in a switch, and versions with no step here, e.g. 7 or 50, return null.
     */
    @Override
    public DatabaseUpgrade getTable(int dbVersion) {
        switch (dbVersion) {
            case 2:
                return new UpgradeToVersion2();
            case 3:
                return new UpgradeToVersion3();
            case 5:
                return new UpgradeToVersion5();
            case 6:
                return new UpgradeToVersion6();
            case 9:
                return new Version9();
            case 16:
                return new UpgradeToVersion16();
            case 22:
                return new UpgradeToVersion22();
            case 25:
                return new UpgradeToVersion25();
            case 27:
                return new UpgradeToVersion7120();
            case 4:
                return new UpgradeToVersion4();
            case 37:
                return new UpgradeToVersion37();
            case 46:
                return new Version11100Migration();
            case 48:
                return new WpFileMigration();
            case 49:
                return new SearchRecognitionMigration();
            case 44:
                return new Version10140Migration();
            case 31:
                return new Version800();
            case 32:
                return new UpgradeToVersion32();
            default:
                return null;
        }
    }

    /**
     * Every index is on the file list and uses IF NOT EXISTS, so running this again leaves
     * existing indexes alone. parent_path is indexed with COLLATE NOCASE, so that index serves
     * only comparisons made in NOCASE collation, e.g. parent_path = ? COLLATE NOCASE; the others
     * use the column's default binary collation.
     */
    private void createCloudFileIndexes(SQLiteDatabase db) {
        db.execSQL("CREATE INDEX IF NOT EXISTS " + IndexNames.INDEX_PARENT_PATH + " ON "
                + Tables.CLOUD_FILE_LIST + "(" + "parent_path" + " COLLATE NOCASE" + ")");
        db.execSQL("CREATE INDEX IF NOT EXISTS " + IndexNames.FILE_ID + " ON "
                + Tables.CLOUD_FILE_LIST + "(" + "fid" + ")");
        db.execSQL("CREATE INDEX IF NOT EXISTS " + IndexNames.FILE_SERVER_PATH + " ON "
                + Tables.CLOUD_FILE_LIST + "(" + "server_path" + ")");
        db.execSQL("CREATE INDEX IF NOT EXISTS " + IndexNames.FILE_NAME + " ON "
                + Tables.CLOUD_FILE_LIST + "(" + "file_name" + ")");
        db.execSQL("CREATE INDEX IF NOT EXISTS " + IndexNames.FILE_SERVER_MTIME + " ON "
                + Tables.CLOUD_FILE_LIST + "(" + "server_mtime" + ")");
        db.execSQL("CREATE INDEX IF NOT EXISTS " + IndexNames.INDEX_SERVER_ATIME + " ON "
                + Tables.CLOUD_FILE_LIST + "(" + "server_atime" + ")");
        db.execSQL("CREATE INDEX IF NOT EXISTS " + IndexNames.INDEX_CATEGORY + " ON "
                + Tables.CLOUD_FILE_LIST + "(" + "file_category" + ")");
        db.execSQL("CREATE INDEX IF NOT EXISTS " + IndexNames.INDEX_IS_DIRECTORY + " ON "
                + Tables.CLOUD_FILE_LIST + "(" + "isdir" + ")");
    }

    /**
     * task_id is unique with ON CONFLICT REPLACE, so inserting a task whose id already exists
     * deletes the old row and inserts the new one under a fresh, larger _id; inserts thus act as
     * upserts keyed by task_id.
     */
    private void createFileManagerTaskTable(SQLiteDatabase db) {
        // The logged text is the same statement that is executed next; keep the two in step when
        // changing columns.
        DebugLog.d(TAG, "createFileManagerTaskTable:" +
                "CREATE TABLE IF NOT EXISTS " + Tables.FILEMANAGER_TASKS + "("
                + "_id" + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "task_id" + " INTEGER,"
                + "task_opera" + " INTEGER,"
                + "task_error" + " INTEGER,"
                + "task_status" + " TEXT,"
                + "total" + " INTEGER,"
                + "progress" + " INTEGER,"
                + "UNIQUE(" + "task_id" + ") ON CONFLICT REPLACE" + ")");
        // IF NOT EXISTS leaves an existing table and its columns untouched, unlike the plain
        // CREATE TABLE used for the file list.
        db.execSQL("CREATE TABLE IF NOT EXISTS " + Tables.FILEMANAGER_TASKS + "("
                + "_id" + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "task_id" + " INTEGER,"
                + "task_opera" + " INTEGER,"
                + "task_error" + " INTEGER,"
                + "task_status" + " TEXT,"
                + "total" + " INTEGER,"
                + "progress" + " INTEGER,"
                + "UNIQUE(" + "task_id" + ") ON CONFLICT REPLACE" + ")");
    }

    /**
     * Unique on the pair (task_id, from_file_path) with REPLACE, so a task keeps at most one
     * failure row per source path and a later failure for that path replaces the earlier one. The
     * ctime columns are declared BIG INTEGER, which SQLite gives INTEGER affinity because the type
     * name contains INT.
     */
    private void createFileManagerFailedListTable(SQLiteDatabase db) {
        DebugLog.d(TAG, "createFileManagerTaskTable:" +
                "CREATE TABLE IF NOT EXISTS " + Tables.FILE_MANAGER_FAILED_LIST + "("
                + "_id" + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "task_id" + " INTEGER,"
                + "from_file_path" + " TEXT,"
                + "from_file_size" + " INTEGER,"
                + "from_file_ctime" + " BIG INTEGER,"
                + "from_file_isdir" + " INTEGER,"
                + "to_file_path" + " TEXT,"
                + "to_file_size" + " INTEGER,"
                + "to_file_ctime" + " BIG INTEGER,"
                + "to_file_isdir" + " INTEGER,"
                + "failed_type" + " INTEGER,"
                + "UNIQUE(" + "task_id" + ","
                + "from_file_path" + ") ON CONFLICT REPLACE" + ")");
        db.execSQL("CREATE TABLE IF NOT EXISTS " + Tables.FILE_MANAGER_FAILED_LIST + "("
                + "_id" + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "task_id" + " INTEGER,"
                + "from_file_path" + " TEXT,"
                + "from_file_size" + " INTEGER,"
                + "from_file_ctime" + " BIG INTEGER,"
                + "from_file_isdir" + " INTEGER,"
                + "to_file_path" + " TEXT,"
                + "to_file_size" + " INTEGER,"
                + "to_file_ctime" + " BIG INTEGER,"
                + "to_file_isdir" + " INTEGER,"
                + "failed_type" + " INTEGER,"
                + "UNIQUE(" + "task_id" + ","
                + "from_file_path" + ") ON CONFLICT REPLACE" + ")");
    }

    /**
     * Takes the table name as a parameter so the same columns can be created under any name;
     * onCreate passes only the file list. UNIQUE(server_path) with REPLACE keeps one row per path:
     * inserting or updating to a path already present removes the old row, with its _id, first.
     * isdir is the flag both directory triggers test for 1. Rows inserted without file_category or
     * file_property get -1, and without isdir, state, server_atime or wp_file get 0.
     */
    private void createCloudFileTable(final SQLiteDatabase db, final String tableName) {
        db.execSQL("CREATE TABLE " + tableName + " (" + "_id" + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "fid" + " TEXT not null,"
                + "server_path" + " TEXT not null,"
                + "file_name" + " TEXT not null,"
                + "isdir" + " INTEGER NOT NULL DEFAULT 0,"
                + "state" + " INTEGER NOT NULL DEFAULT 0,"
                + "file_category" + " INTEGER NOT NULL DEFAULT -1,"
                + "file_property" + " INTEGER NOT NULL DEFAULT -1,"
                + "parent_path" + " TEXT,"
                + "blocklist" + " TEXT,"
                + "file_md5" + " TEXT,"
                + "s3_handle" + " TEXT,"
                + "file_size" + " INTEGER,"
                + "server_ctime" + " INTEGER,"
                + "server_mtime" + " INTEGER,"
                + "client_ctime" + " INTEGER,"
                + "client_mtime" + " INTEGER,"
                + "is_my_shared_root_directory" + " BOOLEAN,"
                + "file_is_collection" + " BOOLEAN,"
                + "server_atime" + " INTEGER NOT NULL DEFAULT 0,"
                + "wp_file" + " INTEGER NOT NULL DEFAULT 0,"
                + "UNIQUE(" + "server_path" + ") ON CONFLICT REPLACE"
                + ")");
    }

    /**
     * Same core columns as the file list plus thumbnail URLs and left_time, but unique on fid
     * rather than server_path, so two entries at one path can coexist while a repeated fid
     * replaces its row. No trigger or index is created on this table, so deleting a directory row
     * here removes only that row.
     */
    private void createRecycleBinFilesTable(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + Tables.RECYCLE_BIN_FILES + " ("
                + "_id" + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "fid" + " TEXT not null,"
                + "server_path" + " TEXT not null,"
                + "file_name" + " TEXT not null,"
                + "isdir" + " INTEGER NOT NULL DEFAULT 0,"
                + "state" + " INTEGER NOT NULL DEFAULT 0,"
                + "file_category" + " INTEGER NOT NULL DEFAULT -1,"
                + "file_property" + " INTEGER NOT NULL DEFAULT -1,"
                + "parent_path" + " TEXT,"
                + "blocklist" + " TEXT,"
                + "file_md5" + " TEXT,"
                + "s3_handle" + " TEXT,"
                + "file_size" + " INTEGER,"
                + "server_ctime" + " INTEGER,"
                + "server_mtime" + " INTEGER,"
                + "client_ctime" + " INTEGER,"
                + "client_mtime" + " INTEGER,"
                + "small_thumb_url" + " TEXT,"
                + "large_thumb_url" + " TEXT,"
                + "left_time" + " INTEGER,"
                + "UNIQUE(" + "fid" + ") ON CONFLICT REPLACE"
                + ")");
    }


    /**
     * fid, server_path and parent_path are all NOT NULL; REPLACE on server_path keeps one entry
     * per path.
     */
    private void createRefreshDirectoryFilesTable(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + Tables.REFRESH_DIRECTORY_FILES + " ("
                + "_id" + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "fid" + " TEXT not null,"
                + "server_path" + " TEXT not null,"
                + "parent_path" + " TEXT not null,"
                + "UNIQUE(" + "server_path" + ") ON CONFLICT REPLACE"
                + ")");
    }

    /**
     * After each row delete, if that row had isdir 1, removes every row whose parent_path starts
     * with its server_path followed by '/'. Example: deleting directory /a removes rows with
     * parent_path /a/b or /a/b/c in one statement, since the pattern '/a/%' spans all depths. A
     * deleted file has isdir 0, which makes the WHERE false, so nothing else goes. SQLite's LIKE
     * ignores ASCII case by default, so parent_path /A/b also matches.
     */
    private void createDirectoriesDeleteTrigger(SQLiteDatabase db) {
        db.execSQL("CREATE TRIGGER " + TriggerNames.DIRECTORIES_DELETE_TRIGGER + " AFTER DELETE ON "
                + Tables.CLOUD_FILE_LIST
                + " FOR EACH ROW" + " BEGIN"
                + " DELETE FROM " + Tables.CLOUD_FILE_LIST
                + " WHERE old.isdir=" + 1
                + " AND " + "parent_path" + " LIKE old." + "server_path" + "||'/%';"
                + " END;");
    }

    /**
     * When an update changes a directory row's server_path, swaps the old prefix for the new one
     * in server_path and parent_path of every row under it. Example: renaming /a to /bb, a child
     * at /a/c/d.txt under /a/c gets substr from position length('/a')+1 = 3, i.e. '/c/d.txt',
     * giving /bb/c/d.txt and parent /bb/c. The old <> new test keeps updates that leave the path
     * alone, such as a state change, from touching children. SQLite has only row triggers, so the
     * missing FOR EACH ROW changes nothing.
     */
    private void createDirectoriesMoveTrigger(SQLiteDatabase db) {
        db.execSQL("CREATE TRIGGER " + TriggerNames.DIRECTORIES_MOVE_TRIGGER + " AFTER UPDATE ON "
                + Tables.CLOUD_FILE_LIST
                + " BEGIN"
                + " UPDATE " + Tables.CLOUD_FILE_LIST
                + " SET " + "server_path" + "=new." + "server_path"
                + "||substr(" + "server_path" + ",length(old." + "server_path" + ")+1),"
                + "parent_path" + "=" +  "new." + "server_path"
                + "||substr(" + "parent_path" + ",length(old." + "server_path" + ")+1)"
                + " WHERE old." + "isdir" + "=" + 1
                + " AND old." + "server_path" + " <> new." + "server_path"
                + " AND " + "parent_path"
                + " LIKE old." + "server_path" + "||'/%';"
                + " END;");
    }

    /**
     * fid is BIGINT here, INTEGER affinity, while the file tables store fid as TEXT. REPLACE on
     * fid keeps one info row per fid, and name, gender, birthday and relationship are NOT NULL, so
     * an insert lacking any of them fails.
     */
    private void createBabyTypeInformationTable(SQLiteDatabase db) {
        DebugLog.d(TAG, "CREATE TABLE " + Tables.BABY_TYPE_INFORMATION + " ("
                + "_id" + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "fid" + " BIGINT not null,"
                + "c_time" + " TEXT,"
                + "m_time" + " TEXT,"
                + "baby_name" + " TEXT not null,"
                + "baby_gender" + " INTEGER not null,"
                + "cover_image_fid" + " TEXT,"
                + "baby_birthday" + " BIGINT not null,"
                + "baby_relationship" + " TEXT not null,"
                + "UNIQUE(" + "fid" + ") ON CONFLICT REPLACE"
                + ")");
        db.execSQL("CREATE TABLE " + Tables.BABY_TYPE_INFORMATION + " ("
                + "_id" + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "fid" + " BIGINT not null,"
                + "c_time" + " TEXT,"
                + "m_time" + " TEXT,"
                + "baby_name" + " TEXT not null,"
                + "baby_gender" + " INTEGER not null,"
                + "cover_image_fid" + " TEXT,"
                + "baby_birthday" + " BIGINT not null,"
                + "baby_relationship" + " TEXT not null,"
                + "UNIQUE(" + "fid" + ") ON CONFLICT REPLACE"
                + ")");
    }

    /**
     * Same shape as the baby table without its person columns; REPLACE on fid keeps one row per
     * fid.
     */
    private void createTravelTypeInformationTable(SQLiteDatabase db) {
        DebugLog.d(TAG, "CREATE TABLE " + Tables.TRAVEL_TYPE_INFORMATION + " ("
                + "_id" + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "fid" + " BIGINT not null,"
                + "c_time" + " TEXT,"
                + "m_time" + " TEXT,"
                + "cover_image_fid" + " TEXT,"
                + "UNIQUE(" + "fid" + ") ON CONFLICT REPLACE"
                + ")");
        db.execSQL("CREATE TABLE " + Tables.TRAVEL_TYPE_INFORMATION + " ("
                + "_id" + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "fid" + " BIGINT not null,"
                + "c_time" + " TEXT,"
                + "m_time" + " TEXT,"
                + "cover_image_fid" + " TEXT,"
                + "UNIQUE(" + "fid" + ") ON CONFLICT REPLACE"
                + ")");
    }

    /**
     * 搜索结果table
     *
     * @param db database
     */
    private void createSearchResultTable(SQLiteDatabase db) {
        // Mirrors the file list columns without wp_file, adding show_priority, term_operator and
        // content_operator. ON CONFLICT IGNORE, unlike the REPLACE used elsewhere, keeps the first
        // row stored for a server_path and silently drops later inserts for it, so inserting again
        // does not refresh a result.
        db.execSQL("CREATE TABLE " + Tables.SEARCH_RESULT+ " ("
                + "_id" + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "fid" + " TEXT NOT NULL,"
                + "server_path" + " TEXT NOT NULL,"
                + "file_name" + " TEXT NOT NULL,"
                + "isdir" + " INTEGER NOT NULL DEFAULT 0,"
                + "state" + " INTEGER NOT NULL DEFAULT 0,"
                + "file_category" + " INTEGER NOT NULL DEFAULT -1,"
                + "file_property" + " INTEGER NOT NULL DEFAULT -1,"
                + "parent_path" + " TEXT,"
                + "blocklist" + " TEXT,"
                + "file_md5" + " TEXT,"
                + "s3_handle" + " TEXT,"
                + "file_size" + " INTEGER,"
                + "server_ctime" + " INTEGER,"
                + "server_mtime" + " INTEGER,"
                + "client_ctime" + " INTEGER,"
                + "client_mtime" + " INTEGER,"
                + "is_my_shared_root_directory" + " BOOLEAN,"
                + "file_is_collection" + " BOOLEAN,"
                + "server_atime" + " INTEGER NOT NULL DEFAULT 0,"
                + "show_priority" + " INTEGER NOT NULL DEFAULT 0,"
                + "term_operator" + " TEXT,"
                + "content_operator" + " INTEGER,"
                + "UNIQUE(" + "server_path" + ") ON CONFLICT IGNORE"
                + ")");
    }


    /**
     * 智能搜索识别结果table
     *
     * @param db database
     */
    private void createSearchRecognitionResultTable(SQLiteDatabase db) {
        // The composite key (fid, operator_id) allows one result per file per operator; with no
        // conflict clause, a second insert for the same pair fails with a constraint error under
        // SQLite's default ABORT. The table has no _id column.
        db.execSQL(
                "CREATE TABLE " + Tables.SEARCH_RECOGNITION_RESULT + " (" +
                        "fid" + " TEXT" +
                        ", " +
                        "operator_id" + " INTEGER" +
                        ", " +
                        "recognition_result" + " TEXT NOT NULL" +
                        ", " +
                        "server_mtime" + " INTEGER"  +
                        ", " +
                        " PRIMARY KEY (" + "fid" +
                        ", " +
                        "operator_id" +
                        ")" +
                        ")");
    }


    /**
     * 智能搜索识别算子table
     *
     * @param db database
     */
    private void createSearchRecognitionOperatorTable(SQLiteDatabase db) {
        // operator_id as INTEGER PRIMARY KEY is the rowid itself. weight defaults to 100 and
        // is_enable to 0, so a newly inserted operator stays out of the recognition view until
        // is_enable is set to 1.
        db.execSQL(
                "CREATE TABLE " + Tables.SEARCH_RECOGNITION_OPERATOR + " (" +
                        "operator_id" + " INTEGER PRIMARY KEY" +
                        ", " +
                        "weight" + " INTEGER NOT NULL DEFAULT 100" +
                        ", " +
                        "description" + " TEXT" +
                        ", " +
                        "is_enable" + " INTEGER NOT NULL DEFAULT 0" +
                        ")"
        );
    }


    /**
     * 根据算子信息过滤关联文件信息的文件识别结果视图
     *
     * @param db database
     */
    private void createSearchRecognitionView(SQLiteDatabase db) {
        // Joins each file list row to its recognition results from enabled operators, matched on
        // fid. It is an inner join: files with no such result are absent, and a file with results
        // from three enabled operators yields three rows, each with that operator's result and
        // weight. Only fid needs qualifying in the outer select because the subquery exposes just
        // fid, operator_id, recognition_result and weight, so _id and server_mtime resolve to the
        // file list.
        db.execSQL(
                "CREATE VIEW IF NOT EXISTS " + ViewNames.SEARCH_RECOGNITION_VIEW +
                        " AS " +
                        "SELECT " +
                        "_id" +
                        ", " +
                        Tables.CLOUD_FILE_LIST + "." + "fid" +
                        ", " +
                        "server_path" +
                        ", " +
                        "file_name" +
                        ", " +
                        "isdir" +
                        ", " +
                        "state" +
                        ", " +
                        "file_category" +
                        ", " +
                        "file_property" +
                        ", " +
                        "parent_path" +
                        ", " +
                        "blocklist" +
                        ", " +
                        "file_md5" +
                        ", " +
                        "s3_handle" +
                        ", " +
                        "file_size" +
                        ", " +
                        "server_ctime" +
                        ", " +
                        "server_mtime" +
                        ", " +
                        "client_ctime" +
                        ", " +
                        "client_mtime" +
                        ", " +
                        "is_my_shared_root_directory" +
                        ", " +
                        "file_is_collection" +
                        ", " +
                        "server_atime" +
                        ", " +
                        "wp_file" +
                        ", " +
                        "operator_id" +
                        ", " +
                        "recognition_result" +
                        ", " +
                        "weight" +
                        " FROM " +
                        Tables.CLOUD_FILE_LIST +
                        ", (" +
                        "SELECT " +
                        "fid" +
                        ", " +
                        Tables.SEARCH_RECOGNITION_OPERATOR + "." + "operator_id" +
                        ", " +
                        "recognition_result" +
                        ", " +
                        "weight" +
                        " FROM " +
                        Tables.SEARCH_RECOGNITION_RESULT +
                        ", " +
                        Tables.SEARCH_RECOGNITION_OPERATOR +
                        " WHERE " +
                        Tables.SEARCH_RECOGNITION_OPERATOR + "." + "operator_id" + " IN " +
                        "( " +
                        "SELECT " +
                        "operator_id" +
                        " FROM " +
                        Tables.SEARCH_RECOGNITION_OPERATOR +
                        " WHERE " +
                        "is_enable" + "=1" +
                        ")" +
                        " AND " +
                        Tables.SEARCH_RECOGNITION_RESULT + "." + "operator_id"
                        + "=" +
                        Tables.SEARCH_RECOGNITION_OPERATOR + "." + "operator_id" +
                        ")" +

                        " as search " +
                        " WHERE " +
                        "search." + "fid"
                        + "=" +
                        Tables.CLOUD_FILE_LIST + "." + "fid"
        );
    }

    /**
     * Removes the deleted row's recognition results for every operator, matched on fid. IF NOT
     * EXISTS skips creation when a trigger with this name is already present, even one with a
     * different body.
     */
    private void createFileDeleteTrigger(SQLiteDatabase db) {
        db.execSQL("CREATE TRIGGER IF NOT EXISTS " +
                TriggerNames.FILE_DELETE_SEARCH_RECOGNITION_TRIGGER +
                " AFTER DELETE ON " +
                Tables.CLOUD_FILE_LIST +
                " FOR EACH ROW" + " " +
                "BEGIN " +
                "DELETE FROM " +
                Tables.SEARCH_RECOGNITION_RESULT +
                " WHERE " + "fid" + "=OLD." + "fid" +
                ";" +
                "END;");
    }

}

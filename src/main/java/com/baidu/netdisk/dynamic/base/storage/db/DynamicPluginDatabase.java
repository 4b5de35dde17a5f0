/*
 * Defines the local SQLite database for dynamic plugins and builds its schema. onCreate hands the
 * database to createTables, which makes two tables, download_tasks and plugins. Each table has an
 * autoincrement _id and a plugin_id declared UNIQUE ON CONFLICT REPLACE, so a table holds at most
 * one row per plugin, and a second insert for the same plugin_id replaces the earlier row. Both
 * statements use IF NOT EXISTS, so running them against an existing table leaves that table
 * untouched.
 */
package com.baidu.netdisk.dynamic.base.storage.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.baidu.netdisk.db.DatabaseHelper;
import com.baidu.netdisk.db.IUpgradable;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.transfer.storage.db.DatabaseTimeHelper;

/**
 * @description 动态插件DB
 */
public class DynamicPluginDatabase extends DatabaseHelper {
    public static final String TAG = "DynamicPluginDatabase";
    // 数据库名
    public static final String DATABASE_NAME = "ntdk_hook_dynamic.db";
    /* 数据库版本 */
    public static final int DATABASE_VERSION = 1;

    public DynamicPluginDatabase(Context applicationContext) {
        // The database name and version handed to the superclass are the constants above; null is
        // passed in the third position.
        super(applicationContext, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase database) {
        createTables(database);
    }

    /**
     * The two tables are created independently, one statement each, so a logged failure for
     * download_tasks does not stop the plugins table from being created.
     */
    private void createTables(SQLiteDatabase database) {
        // 创建下载任务表
        DatabaseTimeHelper databaseTimeHelper = new DatabaseTimeHelper();
        // Only an IllegalStateException from the download_tasks statement is caught here; it is
        // logged and creation moves on. Any exception from the plugins statement reaches the
        // caller.
        try {
            // The default for date is the value getDefaultTime returned while this SQL string was
            // built, so it is fixed into the schema as a constant rather than computed for each
            // insert. offset_size, extra_info_num and priority become 0 when an insert leaves them
            // out.
            database.execSQL("CREATE TABLE IF NOT EXISTS download_tasks("
                                             + "_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                                             + "plugin_id TEXT NOT NULL," // 插件id
                                             + "local_url TEXT NOT NULL,"
                                             + "remote_url TEXT NOT NULL," // 下载url
                                             + "size INTEGER," // 大小
                                             + "state INTEGER NOT NULL,"
                                             + "offset_size INTEGER NOT NULL DEFAULT 0,"
                                             + "date BIGINT NOT NULL DEFAULT " + databaseTimeHelper.getDefaultTime() + ","
                                             + "extra_info_num INTEGER NOT NULL DEFAULT 0,"
                                             // 优先级
                                             + "priority INTEGER NOT NULL DEFAULT 0 ,"
                                             + "UNIQUE(plugin_id)" + " ON CONFLICT REPLACE)");
        } catch (IllegalStateException e) {
            DebugLog.e(TAG, "ignore", e);
        }

        // 插件表
        database.execSQL("CREATE TABLE IF NOT EXISTS plugins(" + "_id INTEGER PRIMARY KEY AUTOINCREMENT," // 自增id
                                 + "plugin_id TEXT NOT NULL," // 插件id
                                 + "state INTEGER ,"
                                 + "local_state INTEGER," // 本地状态
                                 + "version INTEGER," // 版本号
                                 + "start_time INTEGER," // 插件运行周期-开始时间
                                 + "end_time INTEGER," // 插件运行周期-结束时间
                                 + "type INTEGER," // 插件类型
                                 + "file_size INTEGER," // 插件体积
                                 + "file_md5 TEXT," // 文件md5
                                 + "download_url TEXT," // 下载链接
                                 + "tag TEXT," // 插件标签
                                 + "info TEXT," // 相关信息
                                 + "temp_file_path TEXT," // 临时文件存储路径
                                 + "temp_file_res INTEGER," // 临时文件执行结果
                                 + "install_path TEXT," // 最终文件解压路径
                                 + "ext_info TEXT," // 扩展信息
                                 + "sort INTEGER ," // 排序
                                 + "package_name TEXT," // 对应的插件packageName
                                 + "version_code INTEGER," // 对应的插件VersionCode
                                 + "auto_install INTEGER," // 是否自动安装
                                 + "auto_download INTEGER," // 是否自动下载
                                 + "UNIQUE(plugin_id)" + " ON CONFLICT REPLACE)");
    }

    @Override
    public IUpgradable getUpgradable() {
        // No IUpgradable is returned, so this class supplies no migration steps between schema
        // versions.
        return null;
    }
}

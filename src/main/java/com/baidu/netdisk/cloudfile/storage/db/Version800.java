/*
 * Upgrades the local database in three steps: it adds an is_my_shared_root_directory BOOLEAN
 * column to cachefilelist through TableBuilder, then creates the baby_type_information and
 * travel_type_information tables. The two tables share the _id, fid, c_time, m_time and
 * cover_image_fid columns and both keep one row per fid.
 */
package com.baidu.netdisk.cloudfile.storage.db;

import android.database.sqlite.SQLiteDatabase;

import androidx.annotation.NonNull;

import com.baidu.netdisk.db.DatabaseUpgrade;
import com.baidu.netdisk.db.TableBuilder;
import com.baidu.netdisk.kernel.log.DebugLog;

public class Version800 extends DatabaseUpgrade {
    public static final String TAG = "Version800";

    @Override
    public void onUpgrade(SQLiteDatabase database) {
        addIsMySharedRootDirectoryColumn(database);

        //添加Baby,Travel分类信息表
        createBabyTypeInformationTable(database);
        createTravelTypeInformationTable(database);
    }

    /**
     * 添加与共享相关字段
     */
    private void addIsMySharedRootDirectoryColumn(@NonNull SQLiteDatabase database) {
        TableBuilder tableBuilder = new TableBuilder("cachefilelist");
        tableBuilder.addColumn("is_my_shared_root_directory", "BOOLEAN").execute(database);
    }

    private void createBabyTypeInformationTable(SQLiteDatabase database) {
		// UNIQUE(fid) ON CONFLICT REPLACE makes an insert whose fid is already present delete the
		// old row and store the new one, so each fid has at most one row.
		String createTableSql = "CREATE TABLE baby_type_information ("
				+ "_id INTEGER PRIMARY KEY AUTOINCREMENT,"
				+ "fid BIGINT not null,"
				+ "c_time TEXT,"
				+ "m_time TEXT,"
				+ "baby_name TEXT not null,"
				+ "baby_gender INTEGER not null,"
				+ "cover_image_fid TEXT,"
				+ "baby_birthday BIGINT not null,"
				+ "baby_relationship TEXT not null,"
				+ "UNIQUE(fid) ON CONFLICT REPLACE)";
		DebugLog.debug(TAG, createTableSql);
		// Plain CREATE TABLE: if the table already exists SQLite raises an error, and this method
		// does not catch it.
		database.execSQL(createTableSql);
	}

    private void createTravelTypeInformationTable(SQLiteDatabase database) {
        String createTableSql = "CREATE TABLE travel_type_information ("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "fid BIGINT not null,"
                + "c_time TEXT,"
                + "m_time TEXT,"
                + "cover_image_fid TEXT,"
                + "UNIQUE(fid) ON CONFLICT REPLACE)";
        DebugLog.debug(TAG, createTableSql);
        database.execSQL(createTableSql);
    }
}

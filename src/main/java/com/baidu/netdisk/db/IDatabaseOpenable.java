package com.baidu.netdisk.db;

import android.database.sqlite.SQLiteDatabase;

/**
 * 共用一个数据库文件的一组数据表：建表，以及按版本号给出这组表的升级步骤。
 * 各实现给升级步骤取了不同的名字（getTable、getUpgrade、getDatabaseUpgrade），默认实现依次转交。
 */
public interface IDatabaseOpenable {

    void onCreate(SQLiteDatabase db);

    default DatabaseUpgrade getDatabaseUpgrade(int version) {
        return getUpgrade(version);
    }

    default DatabaseUpgrade getUpgrade(int version) {
        return getTable(version);
    }

    default DatabaseUpgrade getTable(int version) {
        return null;
    }
}

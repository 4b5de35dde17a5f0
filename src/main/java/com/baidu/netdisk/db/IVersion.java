package com.baidu.netdisk.db;

import android.database.sqlite.SQLiteDatabase;

import androidx.annotation.NonNull;

/**
 * 升级到某一个数据库版本要做的修改
 */
public interface IVersion {
    void upgrade(@NonNull SQLiteDatabase db);
}

package com.baidu.netdisk.db;

import android.database.sqlite.SQLiteDatabase;

import androidx.annotation.NonNull;

/**
 * 数据库升级到某一个版本时要做的修改
 */
public interface IVersion {

    void upgrade(@NonNull SQLiteDatabase db);
}

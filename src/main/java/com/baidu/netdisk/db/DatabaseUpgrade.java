package com.baidu.netdisk.db;

import android.database.sqlite.SQLiteDatabase;

import androidx.annotation.NonNull;

/**
 * 一个版本的升级步骤；子类覆写 upgrade、onUpgrade、onHandle 或 applyMigration 之一写入该版本的修改
 */
public abstract class DatabaseUpgrade implements IVersion {

    @Override
    public void upgrade(@NonNull SQLiteDatabase db) {
        onUpgrade(db);
    }

    public void onUpgrade(SQLiteDatabase db) {
        onHandle(db);
    }

    public void onHandle(SQLiteDatabase db) {
        applyMigration(db);
    }

    public void applyMigration(SQLiteDatabase db) {
    }
}

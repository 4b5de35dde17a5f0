package com.baidu.netdisk.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 数据库的打开与升级：从旧版本的下一个版本起，逐个执行升级器给出的各版本修改
 */
public abstract class DatabaseHelper extends SQLiteOpenHelper {

    public DatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    /**
     * 升级器；子类覆写此方法或 getUpgrader 之一，都没有时不做升级
     */
    public IUpgradable getUpgradable() {
        return null;
    }

    public IUpgradable getUpgrader() {
        return getUpgradable();
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        IUpgradable upgrader = getUpgrader();
        if (upgrader == null) {
            return;
        }
        for (int version = oldVersion + 1; version <= newVersion; version++) {
            IVersion step = upgrader.getVersion(version);
            if (step != null) {
                step.upgrade(db);
            }
        }
    }

    /** Whether the database opens non-exclusive (IMMEDIATE) transactions: Android has them from API 11 on. */
    public boolean isNonExclusiveSupported(SQLiteDatabase db) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
    }
}

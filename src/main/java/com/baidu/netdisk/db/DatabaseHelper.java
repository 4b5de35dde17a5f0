package com.baidu.netdisk.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.baidu.netdisk.kernel.log.DebugLog;

/**
 * 应用各数据库的基类：升级时从旧版本的下一版起逐版执行 getUpgrader() 给出的步骤。
 * 子类用 getUpgradable 或 getUpgrader 给出升级步骤（同一个东西的两个名字）。
 */
public abstract class DatabaseHelper extends SQLiteOpenHelper {

    private static final String TAG = "DatabaseHelper";

    public DatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    public IUpgradable getUpgradable() {
        return null;
    }

    public IUpgradable getUpgrader() {
        return getUpgradable();
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        IUpgradable upgradable = getUpgrader();
        if (upgradable == null) {
            return;
        }
        for (int version = oldVersion + 1; version <= newVersion; version++) {
            IVersion step = upgradable.getVersion(version);
            DebugLog.d(TAG, "upgrade to " + version + (step == null ? " (no step)" : ""));
            if (step != null) {
                step.upgrade(db);
            }
        }
    }
}

package com.baidu.netdisk.db;

import android.database.sqlite.SQLiteDatabase;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

/**
 * 把共用一个数据库文件的几组数据表的升级步骤串起来：升级到某个版本时按列表顺序执行每组表的这一步
 */
public class UpgraderChain implements IUpgradable {

    private final List<IDatabaseOpenable> mOpenables = new ArrayList<>();

    public UpgraderChain(List<? extends IDatabaseOpenable> openables) {
        if (openables != null) {
            mOpenables.addAll(openables);
        }
    }

    @Override
    public IVersion getVersion(int version) {
        final List<DatabaseUpgrade> steps = new ArrayList<>();
        for (IDatabaseOpenable openable : mOpenables) {
            DatabaseUpgrade step = openable.getDatabaseUpgrade(version);
            if (step != null) {
                steps.add(step);
            }
        }
        if (steps.isEmpty()) {
            return null;
        }
        return new IVersion() {
            @Override
            public void upgrade(@NonNull SQLiteDatabase db) {
                for (DatabaseUpgrade step : steps) {
                    step.upgrade(db);
                }
            }
        };
    }
}

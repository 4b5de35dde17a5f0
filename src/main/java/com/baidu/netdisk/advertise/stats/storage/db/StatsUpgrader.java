/*
 * Supplies no upgrade steps: getVersion returns null for every version number.
 */
package com.baidu.netdisk.advertise.stats.storage.db;

import com.baidu.netdisk.db.IUpgradable;
import com.baidu.netdisk.db.IVersion;

/**
 * 数据库升级，当前没有需要升级的版本
 */
public class StatsUpgrader implements IUpgradable {

    @Override
    public IVersion getVersion(int i) {
        switch (i) {
            default:
                return null;
        }
    }
}

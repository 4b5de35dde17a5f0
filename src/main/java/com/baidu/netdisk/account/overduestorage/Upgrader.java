/*
 * Maps a version number to an upgrade step: 2 returns Version7150 and every other number returns
 * null, so no step is supplied for it.
 */
package com.baidu.netdisk.account.overduestorage;

import com.baidu.netdisk.db.IUpgradable;
import com.baidu.netdisk.db.IVersion;

/**
 * 公告数据库升级器
 */
public class Upgrader implements IUpgradable{
    public final static String TAG = "Upgrader";

    /**
     * 获取不同的版本升级对象，应用在数据库升级时使用
     *
     * @param version 原数据库版本号
     * @return 数据库升级对象
     */
    @Override
    public IVersion getVersion(int version) {
        switch (version) {
            case 2:
                return new Version7150();
            default:
                return null;
        }
    }
}

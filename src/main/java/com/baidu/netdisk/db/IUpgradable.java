package com.baidu.netdisk.db;

/**
 * 按版本号给出升级步骤；某个版本无需修改时返回 null
 */
public interface IUpgradable {
    IVersion getVersion(int version);
}

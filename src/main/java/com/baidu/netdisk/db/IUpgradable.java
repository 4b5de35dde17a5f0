package com.baidu.netdisk.db;

/**
 * 按目标版本号给出升级步骤，没有这一步时返回 null
 */
public interface IUpgradable {

    IVersion getVersion(int version);
}

/*
 * Gives the database helper its upgrade steps; getVersion returns null for every old version, so
 * no step is supplied.
 */
package com.baidu.netdisk.share.storage.db;

import com.baidu.netdisk.db.IUpgradable;
import com.baidu.netdisk.db.IVersion;

public class OfflineResourcesUpgrader implements IUpgradable {

    public static final String TAG = "Upgrader";

    @Override
    public IVersion getVersion(int oldVersion) {
        IVersion version = null;
        return version;
    }
}

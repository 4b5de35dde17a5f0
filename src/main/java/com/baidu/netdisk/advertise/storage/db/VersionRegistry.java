/*
 * Maps an integer version to the upgrade step to run from it: each value from 2 through 9 gets a
 * new IVersion instance, and any other value yields null. The mapping follows the switch, not the
 * order of the class names, so 5 gives Upgrade830 and 6 gives Upgrade810.
 */
package com.baidu.netdisk.advertise.storage.db;

import com.baidu.netdisk.db.IUpgradable;
import com.baidu.netdisk.db.IVersion;

/**
 * The version registry of {@link IUpgradable}.
 */
public class VersionRegistry implements IUpgradable {

    @Override
    public IVersion getVersion(int fromVersion) {
        switch (fromVersion) {
            case 2:
                return new Upgrade7140();
            case 3:
                return new Upgrade7143();
            case 4:
                return new Upgrade7150();
            case 5:
                return new Upgrade830();
            case 6:
                return new Upgrade810();
            case 7:
                return new Upgrade8110();
            case 8:
                return new Upgrade10016();
            case 9:
                return new AdvertiseTabVersionUpgrade();
        }

        return null;
    }
}

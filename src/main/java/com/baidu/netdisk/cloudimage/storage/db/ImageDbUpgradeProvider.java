/*
 * Maps a stored database version number to the IVersion step for that version, with one fixed
 * class for each of 2 through 18 except 13.
 */
package com.baidu.netdisk.cloudimage.storage.db;

import com.baidu.netdisk.db.IUpgradable;
import com.baidu.netdisk.db.IVersion;

public class ImageDbUpgradeProvider implements IUpgradable {
    @Override
    public IVersion getVersion(int version) {
        // Version 13 has no case, so it falls through to null, like 1 and any value above 18.
        switch (version) {
            case 2:
                return new Version7180Upgrade();
            case 3:
                return new DbVersion800();
            case 4:
                return new DbVersion810();
            case 5:
                return new DbVersion830();
            case 6:
                return new DbVersion860();
            case 7:
                return new DbVersion8120();
            case 8:
                return new DbVersion8122();
            case 9:
                return new DbVersion8128();
            case 10:
                return new Upgrade9200();
            case 11:
                return new Upgrade9610();
            case 12:
                return new Upgrade9650();
            case 14:
                return new Upgrade9670();
            case 15:
                return new Upgrade9671();
            case 16:
                return new Version1040Upgrade();
            case 17:
                return new Version100160Upgrade();
            case 18:
                return new Version100180Upgrade();
        }
        return null;
    }
}

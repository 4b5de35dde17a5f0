/*
 * Asks the MSamsungCloudMigrateApiGen implementation from the CommunicationManager API factory to
 * show a notification. It does nothing when the factory returns none.
 */
package com.baidu.netdisk.component.permission.caller;

import com.baidu.netdisk.component.core.communication.CommunicationManager;

public final class SamsungCloudMigrateCaller {
    public static void showVideoFreeSpaceFullNotify() {
        MSamsungCloudMigrateApiGen moduleApi = CommunicationManager
                .getInstance().getApiFactory().create(MSamsungCloudMigrateApiGen.class);
        if (moduleApi != null) {
            moduleApi.showVideoFreeSpaceFullNotify();
        }

    }


}

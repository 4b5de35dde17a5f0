/*
 * Declares one void, no-argument call, bound through @Caller to the provider class named in the
 * annotation.
 */
package com.baidu.netdisk.component.filesystem.caller;

import androidx.annotation.Keep;

import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.component.annotation.communication.CompApiMethod;

@Caller("com.baidu.netdisk.main.provider.MSamsungCloudMigrateApi")
@Keep
public interface MSamsungCloudMigrateApiGen {

    @CompApiMethod
    void showVideoFreeSpaceFullNotify();

}

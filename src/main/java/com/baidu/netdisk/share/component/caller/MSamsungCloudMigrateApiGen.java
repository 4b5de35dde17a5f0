/*
 * Declares a single no-argument void call made through the provider named in @Caller, so the
 * caller passes no data and gets none back.
 */
package com.baidu.netdisk.share.component.caller;

import androidx.annotation.Keep;

import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.component.annotation.communication.CompApiMethod;

@Caller(value = "com.baidu.netdisk.main.provider.MSamsungCloudMigrateApi")
@Keep
public interface MSamsungCloudMigrateApiGen {

    @CompApiMethod
    public void showVideoFreeSpaceFullNotify();
}

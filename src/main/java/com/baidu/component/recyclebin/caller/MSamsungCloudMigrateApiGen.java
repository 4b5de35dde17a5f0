/*
 * Single-method call interface with a string-named implementation; showVideoFreeSpaceFullNotify
 * takes no arguments and returns void, so the caller gets nothing back.
 */
package com.baidu.component.recyclebin.caller;

import androidx.annotation.Keep;

import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.component.annotation.communication.CompApiMethod;

@Caller("com.baidu.netdisk.main.provider.MSamsungCloudMigrateApi")
@Keep
public interface MSamsungCloudMigrateApiGen {
    @CompApiMethod
    void showVideoFreeSpaceFullNotify();
}

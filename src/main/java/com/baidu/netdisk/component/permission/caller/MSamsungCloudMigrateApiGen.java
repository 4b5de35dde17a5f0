/*
 * Declares one no-argument void call served by the provider class named in @Caller. It shares its
 * name with a three-argument method in MNotificationApiGen but takes no arguments.
 */
package com.baidu.netdisk.component.permission.caller;

import androidx.annotation.Keep;

import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.component.annotation.communication.CompApiMethod;

@Caller("com.baidu.netdisk.main.provider.MSamsungCloudMigrateApi")
@Keep
public interface MSamsungCloudMigrateApiGen {
  @CompApiMethod
  void showVideoFreeSpaceFullNotify();
}

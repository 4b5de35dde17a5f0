package com.baidu.netdisk.baidunetdiskmodules_videofeed_interface.caller;

import androidx.annotation.Keep;

import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.component.annotation.communication.CompApiMethod;

@Caller("com.baidu.netdisk.main.provider.MSamsungCloudMigrateApi")
@Keep
public interface MSamsungCloudMigrateApiGen {

    @CompApiMethod
    public void showVideoFreeSpaceFullNotify();

}

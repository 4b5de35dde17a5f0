package com.baidu.netdisk.backup.component.caller;

import androidx.annotation.Keep;

import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.component.annotation.communication.CompApiMethod;

/**
 * SamsungCloudMigrate 接口定义
 */
@Caller("com.baidu.netdisk.main.provider.MSamsungCloudMigrateApi")
@Keep
public interface MSamsungCloudMigrateApiGen {

	/**
	 * 显示视频剩余空间已满的通知
	 */
	@CompApiMethod
	void showVideoFreeSpaceFullNotify();

}
